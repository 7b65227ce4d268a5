// Stands in for the S-Cover SDK's Scover. A flip cover is a device: this stand-in is a
// device without one, so initialize() reports the SDK unsupported and no feature is enabled.
package com.samsung.android.sdk.cover;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Scover {

    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("This device has no S-Cover");
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}

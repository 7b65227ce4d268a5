// Stands in for the S-Cover SDK's ScoverManager. This device has no cover, so a
// registered listener is never called.
package com.samsung.android.sdk.cover;

import android.content.Context;

public class ScoverManager {

    public interface StateListener {
        void onCoverStateChanged(ScoverState state);
    }

    public ScoverManager(Context context) {
    }

    public void registerListener(StateListener listener) {
    }

    public void unregisterListener(StateListener listener) {
    }
}

// Stands in for the Samsung SDK's SsdkUnsupportedException: thrown when the device
// does not support an SDK (here, by Scover.initialize: this device has no S-Cover).
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {

    public SsdkUnsupportedException(String message) {
        super(message);
    }
}

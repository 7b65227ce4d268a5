// Stands in for the Chord SDK's UdpUnicastReceiver, the thread ChordManager runs only
// on an emulator (InterfaceManager.isEmulator() is always false here). It receives nothing.
package com.samsung.chord.net;

import android.content.Context;

public class UdpUnicastReceiver extends Thread {

    public UdpUnicastReceiver(Context context) {
    }

    public void close() {
    }
}

// Stands in for the Chord SDK's InterfaceManager, which tells Chord which network
// interfaces are up. This one reports the interfaces the machine really has, read from
// java.net.NetworkInterface and matched by name prefix: Wi-Fi "wlan", Wi-Fi P2P "p2p",
// Wi-Fi AP "ap"/"swlan". It is never an emulator and does not watch connectivity
// changes, so the listener is never called.
package com.samsung.chord;

import android.content.Context;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class InterfaceManager {

    public interface InterfaceListener {
        void onConnectivityChanged(int type, int status);

        void onScreenOn();

        void onUpdateWifiLinkProperties();
    }

    public InterfaceManager(Context context) {
    }

    public void setListener(InterfaceListener listener) {
    }

    public boolean isEmulator() {
        return false;
    }

    public boolean isInterfaceAvailable(int interfaceType) {
        return getIpAddress(interfaceType) != null;
    }

    // the name of the first interface of that type that is up and has an IPv4 address
    public String getInterfaceName(int interfaceType) {
        NetworkInterface nif = findInterface(interfaceType);
        return nif == null ? null : nif.getName();
    }

    public String getIpAddress(int interfaceType) {
        NetworkInterface nif = findInterface(interfaceType);
        return nif == null ? null : getIPv4Address(nif).getHostAddress();
    }

    private NetworkInterface findInterface(int interfaceType) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (isOfType(nif.getName(), interfaceType) && nif.isUp() && getIPv4Address(nif) != null) {
                    return nif;
                }
            }
        } catch (SocketException e) {
            Log.e("chord_api", "InterfaceManager : " + e);
        }
        return null;
    }

    private static boolean isOfType(String name, int interfaceType) {
        switch (interfaceType) {
            case ChordManager.INTERFACE_TYPE_WIFI:
                return name.startsWith("wlan");
            case ChordManager.INTERFACE_TYPE_WIFIP2P:
                return name.startsWith("p2p");
            case ChordManager.INTERFACE_TYPE_WIFIAP:
                return name.startsWith("ap") || name.startsWith("swlan");
            default:
                return false;
        }
    }

    private static InetAddress getIPv4Address(NetworkInterface nif) {
        for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
            if (addr instanceof Inet4Address) {
                return addr;
            }
        }
        return null;
    }
}

// Stands in for the Chord SDK's ChordAgent, the native peer-to-peer networking core.
// This stand-in has no networking core: it finds no peers and posts nothing to the
// handler. Every result the callers check (ChordManager, ChordChannelImpl) says "failed":
// ChordInit != 0, ChordStart false, setSendFileLimit false, sendData != 1, the other
// int results != 0, and null for task ids and node addresses.
package com.samsung.android.sdk.chord;

import android.os.Handler;

public class ChordAgent {

    // any non-zero result is "failed" for the callers (sendData's "ok" is 1, so it returns 0)
    private static final int FAILED = 1;

    public int getChordAgentState() {
        return 0;
    }

    public int ChordInit(String tempDir) {
        return FAILED;
    }

    public boolean ChordStart() {
        return false;
    }

    public void ChordStop() {
    }

    public void ChordRelease() {
    }

    public void setHandler(Handler handler) {
    }

    public void setSecureMode(boolean enable) {
    }

    public void setUdpDiscover(boolean enable) {
    }

    public void setNodeExpiry(boolean enable) {
    }

    public void setSmartDiscovery(boolean enable) {
    }

    public void resetSmartDiscoveryPeriod() {
    }

    public boolean setSendFileLimit(int limit) {
        return false;
    }

    public void setLivenessTimeout(long timeoutMs) {
    }

    public void setUsingInterface(String interfaceName) {
    }

    public void setConnectivityState(int status) {
    }

    public int joinChannel(String channelName) {
        return FAILED;
    }

    public int leaveChannelEx(String channelName) {
        return FAILED;
    }

    public int sendData(String toNode, String channelName, String payloadType, byte[][] payload) {
        return 0;
    }

    public String shareFile(String toNode, String channelName, String payloadType, String filePath, long reserved) {
        return null;
    }

    public int acceptFile(String channelName, String taskId, long reserved1, int reserved2, long reserved3) {
        return FAILED;
    }

    public int rejectFile(String channelName, String taskId) {
        return FAILED;
    }

    public int cancelFile(String channelName, String taskId) {
        return FAILED;
    }

    public String multishareFiles(String toNode, String channelName, String payloadType, String[] filePaths, int reserved) {
        return null;
    }

    public int multiacceptFiles(String channelName, String taskId, int fileIndex, int expectedTotalCount, long reserved) {
        return FAILED;
    }

    public int multirejectFiles(String channelName, String taskId) {
        return FAILED;
    }

    public int multicancelFiles(String channelName, String taskId) {
        return FAILED;
    }

    public String getNodeIpAddress(String nodeName, String channelName) {
        return null;
    }
}

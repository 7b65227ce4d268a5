package com.samsung.chord;

/**
 * The interface Listener to receive the event related to the ChordManager
 * instance.
 * 
 */
public interface IChordManagerListener {
    /**
     * The call returns "Started by user".
     */
    int STARTED_BY_USER = 0;
    /**
     * The call returns "Started by reconnection".
     */
    int STARTED_BY_RECONNECTION = 1;

    /**
     * The call returns "Failed to start because of unexpected error".
     */
    int ERROR_START_FAIL = 1000;


    /**
     * The call returns "Unexpected stop because of the error". Do not call
     * {@link ChordManager#stop()} in this callback.
     */
    int ERROR_UNEXPECTED_STOP = 1001;
    

    /**
     * The call returns "Stopped by user".
     */
    int STOPPED_BY_USER = 1002;

    /**
     * The call returns "The network is disconnected". Do not call
     * {@link ChordManager#stop()} in this callback.
     */
    int NETWORK_DISCONNECTED = 1003;

    

    /**
     * Called when Chord is started successfully.
     * 
     * @param localName
     *            The local node name.
     * @param status
     *            The status of start. Check
     *            {@link #STARTED_BY_RECONNECTION} or {@link #STARTED_BY_USER}.
     */
    void onStarted(String localName, int status);

    /**
     * Called when Chord is stopped. Check the reason whether it is
     * stopped by user or not.
     * 
     * @param cause
     *            The reason that cause stop.
     */
    void onStopped(int cause);

    /**
     * Called when the network is disconnected. When this method is called, all
     * channels will be disconnected. In the meanwhile, {@link #onStopped(int)}
     * will be called.
     */
    void onNetworkDisconnected();

    /**
     * Called when a call of method causes an error.
     * 
     * @param error
     *            The error type ({@link #ERROR_START_FAIL} or
     *            {@link #ERROR_UNEXPECTED_STOP}).
     */
    void onError(int error);
}

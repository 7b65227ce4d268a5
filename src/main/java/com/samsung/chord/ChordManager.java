package com.samsung.chord;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.android.sdk.chord.ChordAgent;
import com.samsung.chord.message.ChannelEvent;
import com.samsung.chord.message.ChannelMessage;
import com.samsung.chord.net.UdpUnicastReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ChordManager class manage the communication functions such as node
 * discovery, node join and leave, and send/receive data and files between
 * nodes.
 * 
 */
public class ChordManager {
    /**
     * The application standard call this as default channel.
     */
    public static final String PUBLIC_CHANNEL = "Chord";
    /**
     * The prefix to use secure mode.
     */
    public static final String SECURE_PREFIX = "#";
    /**
     * The call return "No error".
     */
    public static final int ERROR_NONE = 0;
    /**
     * The call return "Failed because of unexpected error occurrence".
     */
    public static final int ERROR_FAILED = 1;
    /**
     * The call return "Invalid argument".
     */
    public static final int ERROR_INVALID_PARAM = 2;
    /**
     * The call return "Invalid state".
     */
    public static final int ERROR_INVALID_STATE = 3;
    /**
     * The call return "Invalid interface".
     */
    public static final int ERROR_INVALID_INTERFACE = 4;
    /**
     * The interface type of Wi-Fi network.
     */
    public static final int INTERFACE_TYPE_WIFI = 0;
    /**
     * The interface type of Wi-Fi P2P network.
     */
    public static final int INTERFACE_TYPE_WIFIP2P = 1;
    /**
     * The interface type of Wi-Fi AP network.
     */
    public static final int INTERFACE_TYPE_WIFIAP = 2;

    /**
     * Lifecycle: IDLE or STOPPED, then STARTING, then STARTED. STARTED can move to
     * NETWORK_DISCONNECTED and back. REQ_STOP and REQ_CLOSE mark a stop or close that waits for
     * the agent's next message.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTING = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_REQ_STOP = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_REQ_CLOSE = 5;
    private static final int STATE_NETWORK_DISCONNECTED = 6;

    /**
     * Both fields are static. mainHandler outlives an instance until the constructor of the next
     * one clears it.
     */
    private static ChordManager instance = null;
    private static Handler mainHandler = null;

    private ChordAgent agent = null;

    /**
     * interfaceType is one of the INTERFACE_TYPE_ values. Calls arrive on the event handler's
     * looper.
     */
    public interface INetworkListener
    {
    	public void onConnected(int interfaceType);
    	public void onDisconnected(int interfaceType);
    }
    
    private Context context = null;
    private String tempDirectory = null;
    private IChordManagerListener listener = null;
    private int state = STATE_IDLE;
    private InterfaceManager interfaceManager = null;
    private int interfaceType = -1;
    private String localName = null;
    private String localIp = null;
    private ArrayList<IChordChannel> joinedChannels = new ArrayList<IChordChannel>();
    private ArrayList<String> channelNames = new ArrayList<String>();
    private INetworkListener networkListener = null;
    /**
     * This holds the last known status per interface type, 0 to 2: 0 means available or connected,
     * 1 means not. It is seeded by setNetworkListener() and updated by message 3400.
     */
    private Integer networkTypes[] = new Integer[3];
    /**
     * 34000 ms is 34 seconds.
     */
    private long keepAliveTimeout = 34000;
    private boolean dhcpRenewPending = false;
    private boolean reconnectPending = false;
    private boolean secureModeEnabled = false;

    private boolean smartDiscoveryEnabled = true;
    private int sendFileLimit = 1;

    private String version = null;
    
    private UdpUnicastReceiver udpReceiver = null;

    private ChordManager(Context context) {
        this.context = context;
        this.version = "1.5.0_20130828_296808";
        this.agent = new ChordAgent();
        this.interfaceManager = new InterfaceManager(this.context);
        this.state = STATE_IDLE;

        // A pending 3001 on the old handler would be delivered to the instance that built that
        // handler, because the handler is an inner class bound to it. It is removed, and the
        // handler is dropped so this instance builds its own.
        if (mainHandler != null && mainHandler.hasMessages(3001)) {
            Log.d("chord_api", "ChordManager : remove stopped");
            mainHandler.removeMessages(3001);
        }
        mainHandler = null;
        Log.d("chord_api", "***********************************************");
        Log.d("chord_api", "* Hi Samsung Chord " + this.version);
        Log.d("chord_api", "***********************************************");
    }

    /**
     * Returns the chord manager instance.
     * 
     * @param context
     *            The context of using instance.
     * @return The chord manager instance.
     */
    public static ChordManager getInstance(Context context) {
        // A call with an equal Context returns the same manager. A call with a different Context
        // closes the old manager and builds a new one.
        if (instance != null) {
            if (instance.isSameContext(context)) {
                return instance;
            } else {
                instance.close();
            }
        }

        Log.d("chord_api", "ChordManager : getInstance");
        instance = new ChordManager(context);
        return instance;
    }

    

    /**
     * Closes and frees the instance after this method is called. Be careful
     * this method calls stop() internally.
     */
    public void close() {
        Log.d("chord_api", "ChordManager : close");
        
        // The instance is cleared first so a getInstance() made from a listener callback builds a
        // new manager. stop() must run before interfaceManager is nulled below, because stop()
        // reads it.
        instance = null;
        this.context = null;
        this.tempDirectory = null;
        this.secureModeEnabled = false;

        stop();     

        if (this.interfaceManager != null) {
            this.interfaceManager.setListener(null);
        }
        this.interfaceManager = null;

        // When stop() had to wait for the agent (STATE_REQ_STOP), the agent is kept and the state
        // becomes STATE_REQ_CLOSE. The later 3000 or 3001 message then calls close() again to
        // finish. Otherwise the agent is dropped at once.
        if (STATE_REQ_STOP == this.state) {
            this.state = STATE_REQ_CLOSE;
        }
        if (STATE_REQ_CLOSE != this.state) {
            this.agent = null;
            this.state = STATE_IDLE;
            Log.d("chord_api", "***********************************************");
            Log.d("chord_api", "* Bye Samsung Chord " + this.version);
            Log.d("chord_api", "***********************************************");
        }
    }

    /**
     * Gets the list of managed interface to use with chord service.
     * 
     * @return The list of managed interface to use with chord service.
     */
    public List<Integer> getAvailableInterfaceTypes() {
        List<Integer> interfaceList = new ArrayList<Integer>();
        if (this.interfaceManager == null) {
            Log.w("chord_api",
                    "ChordManager : getAvailableInterfaceTypes : Invalid condition. Call this after initialize");
        } else {
            if (this.interfaceManager
                    .isInterfaceAvailable(INTERFACE_TYPE_WIFIAP)) {
                interfaceList.add(INTERFACE_TYPE_WIFIAP);
            }

            if (this.interfaceManager.isInterfaceAvailable(INTERFACE_TYPE_WIFI)) {
                interfaceList.add(INTERFACE_TYPE_WIFI);
            }

            if (this.interfaceManager
                    .isInterfaceAvailable(INTERFACE_TYPE_WIFIP2P)) {
                interfaceList.add(INTERFACE_TYPE_WIFIP2P);
            }
        }
        return interfaceList;
    }

    /**
     * Sets a local temporary directory for receiving files from peer nodes.
     * The directory is created if it does not exist.
     * <p>
     * The directory will not be deleted automatically and should be cleared by
     * application.
     * </p>
     * 
     * @param tempDirectory
     *            The temporary directory path.
     */
    public void setTempDirectory(String tempDirectory) {
        this.tempDirectory = tempDirectory;

        if (this.tempDirectory == null || this.tempDirectory.isEmpty()) {
            Log.w("chord_api",
                    "ChordManager : setTempDirectory : ERROR_INVALID_PARAM");            
        } else {
            File tdir = new File(this.tempDirectory);
            if (!tdir.exists()) {
                if (!tdir.mkdirs()) {
                    Log.e("chord_api",
                            "ChordManager : setTempDirectory : fail to create dir");
                }
            }
        }
    }

    /**
     * Sets a Looper to handle events from Chord.<br>
     * If this method is not called, internally main looper will be used.
     * 
     * @param looper
     *            Looper to handle events from Chord.<br>
     *            If null is set, it is ignored.
     */
    public void setHandleEventLooper(Looper looper) {
        if (looper == null) {
            Log.w("chord_api",
                    "ChordManager : setHandleEventLooper : ERROR_INVALID_PARAM");
        } else {
        	mainHandler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ChordManager.this.dispatchMessage(msg);
                }
            };
        }
    }

    /**
     * Sets a listener to be notified when the connectivity of an interface
     * changes.
     * 
     * @param listener
     *            The network listener, or null to remove it.
     * @return False if no event handler has been set yet, otherwise true.
     */
    public boolean setNetworkListener(INetworkListener listener)
    {
    	// Changes reach the network listener as 3400 messages, so a handler must already exist.
    	// The current availability is snapshotted so that only later changes are reported.
    	boolean ret = true;
    	if ( mainHandler == null) {
    		networkListener = null;
    		ret = false;
    	} else {
    		for(int i =0 ;i<3;i++) {
    			networkTypes[i]= (interfaceManager.isInterfaceAvailable(i) ? 0 : 1);
    		}
    		networkListener = listener;
        	if ( networkListener != null) {
        		interfaceManager.setListener(connectivityListener);
        	} else {
        		// While Chord runs, connectivityListener still feeds the agent, so it is detached
        		// only when idle.
        		if ( state == STATE_IDLE) interfaceManager.setListener(null);
        	}
    	}
    	
    	return ret;
    }
    
    /**
     * Starts to run Chord.
     * <p>
     * It is available to start only when given interface is available.
     * Otherwise it will return an error.
     * </p>
     * <p>
     * Also a {@link IChordManagerListener}, which will be called when Chord is
     * started, should be set. Otherwise it will return an error.
     * </p>
     * <p>
     * It is important to understand that the interface should be available and
     * consistent while Chord is running. Therefore, listener will be called
     * when the interface network is disconnected. Note that Chord cannot be
     * used during the network is disconnected.
     * </p>
     * 
     * @param interfaceType
     *            The type of interface to manage.
     * @param listener
     *            The listener to handle the event related to ChordManager.
     * @return {@link ChordManager#ERROR_NONE} Starting has been requested
     *         successfully.<br>
     *         {@link ChordManager#ERROR_FAILED} Internal error.<br>
     *         {@link ChordManager#ERROR_INVALID_PARAM} Given parameters are
     *         invalid.<br>
     *         {@link ChordManager#ERROR_INVALID_STATE} Starting Chord is not
     *         valid in the current state.<br>
     *         {@link ChordManager#ERROR_INVALID_INTERFACE} The given interface
     *         is not available.<br>
     * 
     * @see #setTempDirectory(String)
     */
    public int start(int interfaceType, IChordManagerListener listener) {
        return startInternal(interfaceType, false, listener);
    }

    /**
     * Stops Chord. Note that all joined channels are closed and removed.
     * Hence, all the channels should not be used after this.
     */
    public void stop() {
        Log.d("chord_api", "ChordManager : stop");


        if (this.interfaceManager != null) {

            if (interfaceManager.isEmulator()) {
                Log.d("chord_api", "Stop  Emulator_translator while running in AVD");

                if (this.udpReceiver != null) {
                    Log.d("chord_api", "UDPUnicastReceiver is closed ");
                    this.udpReceiver.close();
                    this.udpReceiver.interrupt();
                    this.udpReceiver = null;
                }
            }

            // connectivityListener is kept while a network listener still needs it.
            if (networkListener == null)
            	this.interfaceManager.setListener(null);
        }        
        this.interfaceType = -1;
        this.dhcpRenewPending = false;
        this.localIp = null;
        
        // Channels are set to state 2 before the list is cleared, so any IChordChannel still held
        // by the application is marked as left.
        if (!this.joinedChannels.isEmpty()) {
            for (IChordChannel channel : this.joinedChannels) {
                ((ChordChannelImpl) channel).setState(2);
            }
        }
        this.joinedChannels.clear();
        this.channelNames.clear();
        this.localName = null;
        // While starting, or while a reconnect is pending, the stop is deferred: STATE_REQ_STOP is
        // finished by the next 3000. A started agent is asked to stop, and 3001 releases it later.
        // When already stopped or disconnected, the agent is released at once and no onStopped()
        // follows. STATE_IDLE does nothing.
        if (STATE_STARTING == this.state
                || this.reconnectPending) {
            this.state = STATE_REQ_STOP;
            Log.w("chord_api",
                    "ChordManager : stop : STATE_REQ_STOP");
        } else if (STATE_STARTED == this.state) {
            this.state = STATE_REQ_STOP;
            this.agent.ChordStop();
        } else if (STATE_STOPPED == state
                || STATE_NETWORK_DISCONNECTED == state) {
            this.agent.setHandler(null);
            this.agent.ChordRelease();
            this.listener = null;
            this.state = STATE_STOPPED;
        }
    }

    /**
     * Joins the channel with the given name and returns it. <br>
     * Chord should be started by {@link #start(int, IChordManagerListener)}
     * before. A channel name starting with {@link #SECURE_PREFIX} is joined
     * as a secure channel.
     * 
     * @param channelName
     *            The channel name.
     * @param listener
     *            The listener to handle the event related to IChordChannel.
     * @return The joined channel, or null on error.
     */
    public IChordChannel joinChannel(String channelName,
            IChordChannelListener listener) {
        // A name starting with "#" is joined as secure, and the join fails unless secure mode is
        // enabled.
        return joinChannelInternal(channelName, channelName.startsWith(SECURE_PREFIX), listener);
    }

    /**
     * Leaves a channel by the given name. <br>
     * Chord should be started by {@link #start(int, IChordManagerListener)}
     * before.
     * 
     * @param channelName
     *            The channel name.
     */
    public void leaveChannel(String channelName) {
        // Leaving is also allowed while the network is disconnected.
        if (STATE_STARTED != this.state
                && STATE_NETWORK_DISCONNECTED != this.state) {
            Log.e("chord_api",
                    "ChordManager : leaveChannel : ERROR_INVALID_STATE - "
                            + this.state);
            return;
        }

        IChordChannel channel = getJoinedChannel(channelName);
        if (channel == null) {
            Log.w("chord_api",
                    "ChordManager : leaveChannel : ERROR_INVALID_PARAM - Have not joined @"
                            + channelName);
        } else {
            ((ChordChannelImpl) channel).setState(2);
            this.joinedChannels.remove(channel);            
            // The public channel was joined only locally, so there is nothing to leave at the
            // agent.
            if(!channelName.equals(ChordManager.PUBLIC_CHANNEL))
            {
	            int ret = this.agent.leaveChannelEx(channelName);
	            if (ret != 0) {
	                Log.e("chord_api",
	                        "ChordManager : leaveChannel : ERROR_FAILED - internal error "
	                                + ret);
	            }
            }
        }
    }

    /**
     * Gets the joined channel with given channel name.
     * 
     * @param channelName
     *            The channel name to get.
     * @return The joined channel with given channel name. null if there is no
     *         joined channel with given channel name, or Chord is not started.
     */
    public synchronized IChordChannel getJoinedChannel(String channelName) {
        if (!this.joinedChannels.isEmpty()) {
            for (IChordChannel channel : this.joinedChannels) {
                if (channel.isName(channelName))
                    return channel;
            }
        }
        return null;
    }

    /**
     * Lists up all joined channels.
     * 
     * @return The unmodifiableList of joined channels.
     */
    public synchronized List<IChordChannel> getJoinedChannelList() {
        // The copy keeps later joins and leaves from changing the returned list.
        return Collections.unmodifiableList((ArrayList<IChordChannel>)joinedChannels.clone());
    }

    /**
     * Gets the local node name.
     * 
     * @return The local node name.
     */
    public String getName() {
        return this.localName;
    }

    /**
     * Gets the local node IP address.
     * 
     * @return The local node IP address.
     */
    public String getIp() {
        return localIp;
    }

    // Options
    /**
     * Sets the duration time in millisecond to remove peer node if the node
     * does not respond within the time. If not set, default is 34 seconds.
     * 
     * @param timeoutMS
     *            The duration time in millisecond.
     */
    public void setNodeKeepAliveTimeout(long timeoutMS) {
        // A zero or negative value restores the 34000 ms default. Outside STARTING/STARTED the
        // value is only stored, and startInternal() passes it on.
        if (timeoutMS > 0) {
            keepAliveTimeout = timeoutMS;
        } else {
            keepAliveTimeout = 34 * 1000;
        }
        if (STATE_STARTING == state || STATE_STARTED == state)
            this.agent
                    .setLivenessTimeout(keepAliveTimeout);
    }

    /**
     * Sets the limit count of files for sendMultiFiles().
     * If not set, default is 1.
     * 
     * @param limit
     *            The limit count of files for sendMultiFiles().
     */
    public void setSendMultiFilesLimitCount(int limit) {
        // The limit is stored as given. It is applied now only when starting or started, and
        // otherwise on the next start.
        this.sendFileLimit = limit;
        if ((STATE_STARTING == state || STATE_STARTED == state)
                && !this.agent.setSendFileLimit(sendFileLimit)) {
            Log.e("chord_api","ChordManager : fail to setSendFileLimit");
        }
    }
    
    /**
     * Enables the secure mode. Channels whose name starts with
     * {@link #SECURE_PREFIX} can be joined only when the secure mode is
     * enabled.
     * 
     * @param enable
     *            True if enable secure mode, otherwise false.
     */
    public void setSecureModeEnabled(boolean enable) {
        // The agent receives this value at the next start. Secure joins check it immediately.
        this.secureModeEnabled = enable;
    }

    /**
     * Enables to use smart discovery for peer discovery.
     * 
     * @param enable
     *            True if enable smart discover, otherwise false.
     */
    public void setSmartDiscoveryEnabled(boolean enable) {
        this.smartDiscoveryEnabled = enable;
        if (STATE_STARTING == state || STATE_STARTED == state) {
            this.agent.setSmartDiscovery(enable);
        }
    }

    /**
     * Checks whether user enables the smart discovery or not. Default is true.
     * 
     * @return True if smart discover is enabled, otherwise false.
     */
    public boolean isSmartDiscoveryEnabled() {
        return this.smartDiscoveryEnabled;
    }

    /**
     * Resets the smart discovery period while Chord is starting or started.
     */
    public void resetSmartDiscoveryPeriod() {
        if (STATE_STARTING == state || STATE_STARTED == state) {
            this.agent.resetSmartDiscoveryPeriod();
        }
    }

    private int startInternal(int interfaceType, boolean isSecure, IChordManagerListener listener) {
        int ret = ERROR_NONE;
        // Start is allowed only from IDLE or STOPPED. The checks run in order: state, interface,
        // listener.
        if (this.state != STATE_IDLE
                && STATE_STOPPED != this.state) {
            Log.e("chord_api",
                    "ChordManager : start : ERROR_INVALID_STATE - "
                            + this.state);
            ret = ERROR_INVALID_STATE;
        } else if (!this.interfaceManager.isInterfaceAvailable(interfaceType)) {
            Log.e("chord_api",
                    "ChordManager : start : ERROR_INVALID_INTERFACE - "
                            + getInterfaceName(interfaceType));
            ret = ERROR_INVALID_INTERFACE;
        } else if (listener == null) {
            Log.e("chord_api",
                    "ChordManager : start : ERROR_INVALID_PARAM - listener is required ");
            ret = ERROR_INVALID_PARAM;
        } else {
            // A missing temp directory only logs a warning, and the start goes on.
            if (this.tempDirectory == null || this.tempDirectory.isEmpty()) {
                Log.w("chord_api",
                        "ChordManager : start : Please call setTempDirectory before start!");
            }
            if (!this.secureModeEnabled && isSecure) {
                Log.e("chord_api",
                        "ChordManager : start : ERROR_INVALID_PARAM - you should call getInstanceWithSecurity before start");
                ret = ERROR_INVALID_PARAM;
            } else {
                int sret = 0;
                String intfc = null;
                Log.w("chord_api",
                        "ChordManager : start : " + agent.getChordAgentState());
                // Any agent state left from an earlier run is released before ChordInit().
                agent.ChordRelease();
                if (0 != (sret = agent.ChordInit(tempDirectory))) {
                    Log.e("chord_api",
                            "ChordManager : start : ERROR_FAILED - internal error "
                                    + sret);
                    ret = ERROR_FAILED;
                } else {
                    this.agent.setSecureMode(this.secureModeEnabled);
                    this.listener = listener;
                    this.interfaceType = interfaceType;
                    // Connectivity changes must reach the agent from the moment it is started.
                    this.interfaceManager.setListener(connectivityListener);
                    // Without setHandleEventLooper(), events are handled on the main looper of the
                    // context.
                    if (mainHandler == null) {
                        setHandleEventLooper(context.getMainLooper());
                    }
                    // The handler is set before ChordStart() because the agent reports back
                    // through it.
                    this.agent.setHandler(mainHandler);
                    this.agent.setUdpDiscover(true);
                    this.agent.setNodeExpiry(true);
                    this.agent
                            .setSmartDiscovery(this.smartDiscoveryEnabled);
                    this.agent.setSendFileLimit(sendFileLimit);
                    this.agent
                            .setLivenessTimeout(this.keepAliveTimeout);
                    intfc = this.interfaceManager
                            .getInterfaceName(this.interfaceType);
                    Log.d("chord_api", "ChordManager : interface(" + intfc
                            + ")");
                    Log.d("chord_api", "ChordManager : smart discover("
                            + this.smartDiscoveryEnabled + ")");

                    this.localIp = this.interfaceManager
                            .getIpAddress(this.interfaceType);
                    agent.setUsingInterface(intfc + ":*");
                    // The state is set before ChordStart() so that a stop() in between is
                    // deferred, and so that the first message is handled as a start result.
                    this.state = STATE_STARTING;
                    
                    // Everything set above is undone, and the state becomes STOPPED so start() can
                    // be called again.
                    if (!this.agent.ChordStart()) {
                        Log.e("chord_api",
                                "start : ERROR_FAILED - internal error (fail to start)");
                        this.listener = null;
                        this.interfaceType = -1;
                        this.localIp = null;
                        this.interfaceManager.setListener(null);
                        this.agent.setHandler(null);
                        this.agent.ChordRelease();
                        this.state = STATE_STOPPED;
                        ret = ERROR_FAILED;
                    }
                    else
                    {
                    	// On an emulator, the UDP unicast receiver is started as well
                    	if(interfaceManager.isEmulator())
                    	{
                    		Log.d("chord_api","Call Emulator_translator while running in AVD");
                    		// The receiver is closed and interrupted again in stop().
                    		udpReceiver = new UdpUnicastReceiver(context);
		            		udpReceiver.start();
                    	}
                    }
                }
            }
        }
        return ret;
    }

    private IChordChannel joinChannelInternal(String channelName, boolean isSecure,
            IChordChannelListener listener) {
        String msg = "";
        if(isSecure)
            msg = "joinSecureChannel : ";
        else
            msg = "joinChannel : ";
        
        Log.d("chord_api", "ChordManager : " + msg + "<" + channelName + ">");
        
        IChordChannel channel = null;
        if (STATE_STARTED != this.state
                && STATE_NETWORK_DISCONNECTED != this.state) {
            Log.e("chord_api",
                    "ChordManager : " + msg + "ERROR_INVALID_STATE - "
                            + this.state);
        } else if (listener == null) {
            Log.e("chord_api",
                    "ChordManager : " + msg + "ERROR_INVALID_PARAM - listener is required ");
        } else if (channelName == null || channelName.isEmpty()) {
            Log.e("chord_api",
                    "ChordManager : " + msg + "ERROR_INVALID_PARAM - invalid channel name");
        } else if (!this.secureModeEnabled && isSecure) {
            Log.e("chord_api",
                    "ChordManager : " + msg + "ERROR_INVALID_PARAM - invalid secure mode");
        } else {
            channel = getJoinedChannel(channelName);
            if (channel != null) {
                // Channel states as used here: 0 is set on (re)start, 1 while the network is
                // disconnected, and 2 after a leave or stop. A state 0 or 1 channel is reused with
                // the new listener, and a state 2 entry is replaced.
                if(((ChordChannelImpl)channel).getState() == 0){
                    Log.w("chord_api", msg + "Already joined!");
                    ((ChordChannelImpl) channel).setListener(listener);
                    return channel;
                }else if(1 == ((ChordChannelImpl)channel).getState()){
                    Log.d("chord_api", msg + "re-joined!");
                    ((ChordChannelImpl) channel).setListener(listener);
                    return channel;
                }else{
                    joinedChannels.remove(channel);
                }
            }

            channel = new ChordChannelImpl(this.agent, channelName, isSecure, listener);
            // A channel joined while disconnected starts in state 1, so the next reconnection
            // (3000) moves it to 0 with the others.
            if (STATE_NETWORK_DISCONNECTED == this.state)
                ((ChordChannelImpl) channel)
                        .setState(1);
            // The channel is listed before the agent join and removed again if that join fails.
            // The caller then gets null.
            this.joinedChannels.add(channel);

            // The public channel is never joined through the agent. Its node list is seeded from
            // channelNames, which the 3101/3102 events keep up to date.
            if (channelName.equals(ChordManager.PUBLIC_CHANNEL)) {
                ((ChordChannelImpl) channel).replaceJoinedNodes(channelNames);
            } else {
                int ret = this.agent.joinChannel(channelName);
                if (ret != 0) {
                    Log.e("chord_api",
                            "ChordManager : " + msg + "ERROR_FAILED - internal error "
                                    + ret);
                    this.joinedChannels.remove(channel);
                    channel = null;
                }
            }
        }
        return channel;
    }

    private boolean isSameContext(Context context) {
        return this.context.equals(context);
    }

    private String getInterfaceName(int interfaceType) {
        if (interfaceType == INTERFACE_TYPE_WIFI)
            return "INTERFACE_TYPE_WIFI";
        else if (INTERFACE_TYPE_WIFIP2P == interfaceType)
            return "INTERFACE_TYPE_WIFIP2P";
        else if (INTERFACE_TYPE_WIFIAP == interfaceType)
            return "INTERFACE_TYPE_WIFIAP";
        return "INTERFACE_TYPE_UNKNOWN";
    }

    private InterfaceManager.InterfaceListener connectivityListener = new InterfaceManager.InterfaceListener() {
        @Override
        public void onConnectivityChanged(int type, int status) {
        	if( networkListener != null && mainHandler != null)
        	{
                Message msg = mainHandler.obtainMessage(3400, type, status);
                mainHandler.sendMessage(msg);
        	}
        	
            if (ChordManager.this.interfaceType == type) {
                Log.d("chord_api",
                        "ChordManager : onChangedConnectivity : "
                                + "interface["
                                + ChordManager.this.interfaceManager
                                        .getInterfaceName(type) + "]"
                                + " status[" + status + "]");
                ChordManager.this.agent.setConnectivityState(status);

                // A reconnect seen while disconnected makes stop() defer until the following 3000.
                if (STATE_NETWORK_DISCONNECTED == ChordManager.this.state
                        && status == 0)
                	ChordManager.this.reconnectPending = true;
            }
        }

        @Override
        public void onScreenOn() {
            Log.d("chord_api", "ChordManager : onScreenOn");
            ChordManager.this.resetSmartDiscoveryPeriod();
        }
        
        @Override
        public void onUpdateWifiLinkProperties() {
            Log.d("chord_api", "ChordManager : onUpdateWifiLinkProperties : interface["
                    + ChordManager.this.interfaceManager.getInterfaceName(ChordManager.this.interfaceType) + "]"
                    + " status[" + ChordManager.this.state + "]");

            if (ChordManager.this.interfaceType == INTERFACE_TYPE_WIFI &&    // WIFI 연결 되어있고,
                ChordManager.this.state == STATE_STARTED) {         // Chord Mgr Started 된 상태 == WIFI 연결 후 Chord Mgr가 start 된 상태
                String msgIp = ChordManager.this.interfaceManager.getIpAddress(INTERFACE_TYPE_WIFI);
                Log.d("chord_api", "ChordManager : onUpdateWifiLinkProperties : old[" + ChordManager.this.localIp + "]" + " => " + "new[" + msgIp + "]");
                // An address change on the Wi-Fi interface in use is handled on the handler thread
                // as 3401.
                if (!ChordManager.this.localIp.equals(msgIp)) {
                    Message msg = mainHandler.obtainMessage(3401);
                    mainHandler.sendMessage(msg);
                }
            }
        }
    };

    private void dispatchMessage(Message msg) {
        switch (msg.what) {
            // Chord started, also after a reconnection
            case 3000:
            	// stop() was requested while starting. The state is set to STARTED and
            	// reconnectPending is cleared so that stop() takes the STARTED branch and calls
            	// ChordStop() rather than deferring again.
            	if (STATE_REQ_STOP == state){
            	    this.state = STATE_STARTED;	
            		this.reconnectPending = false;
            		this.stop();
            	}
                else if(STATE_REQ_CLOSE == state){
                    this.close();
                }else {
                    int isReconnect = 0;
                    this.localName = (String) msg.obj;
                    // This 3000 ends a network disconnection. The local IP is read again, and
                    // onStarted() is given STARTED_BY_RECONNECTION.
                    if (STATE_NETWORK_DISCONNECTED == this.state) {
                        isReconnect = IChordManagerListener.STARTED_BY_RECONNECTION;
                        this.localIp = this.interfaceManager
                                .getIpAddress(this.interfaceType);
                        this.reconnectPending = false;
                        for (IChordChannel channel : this.joinedChannels) {
                            ((ChordChannelImpl) channel)
                                    .setState(0);
                        }
                         
                    }
                    this.state = STATE_STARTED;
                    if (this.listener != null) {
                        Log.d("chord_api", "ChordManager : ****onStarted("
                                + localName + "," + isReconnect + ")");                        
                        this.listener.onStarted(this.localName, isReconnect);
                    }
                }
                break;
            // Chord stopped
            case 3001:
            	Log.d("chord_api", "ChordManager : handleMessages : state is "+state);
                // The start failed before the agent came up. onError() is called and then
                // onStopped(), and stop() in the STOPPED state releases the agent and drops the
                // listener.
                if (STATE_STARTING == this.state) {
                    this.state = STATE_STOPPED;
                    if (this.listener != null) {
                        this.listener.onError(IChordManagerListener.ERROR_START_FAIL);                        
                        Log.d("chord_api", "ChordManager : ****onStopped(IChordManagerListener.ERROR_START_FAIL)");                        
                        this.listener.onStopped(IChordManagerListener.ERROR_START_FAIL);
                    }
                    this.stop();
                } else if (STATE_REQ_STOP == this.state) {
                    // The user asked to stop and the agent has now stopped, so it is released
                    // here. The listener is cleared only if the state is still STOPPED after
                    // onStopped(). The callback may already have called start() again, which sets
                    // a new listener and STATE_STARTING.
                    this.agent.setHandler(null);
                    this.agent.ChordRelease();
                    this.state = STATE_STOPPED;
                    if (this.listener != null) {		   		    
                        Log.d("chord_api", "ChordManager : ****onStopped(IChordManagerListener.STOPPED_BY_USER)");                        
                        this.listener.onStopped(IChordManagerListener.STOPPED_BY_USER);
                        if (STATE_STOPPED == this.state) {
                            this.listener = null;
                        }
                    }
                } else if (STATE_REQ_CLOSE  == this.state ){
                    this.state = STATE_STOPPED;
                    this.close();
                } else {
                    // An unrequested stop while started is treated as a network loss. The agent is
                    // kept, and channels are set to 1 until a later 3000 sets them back to 0.
                    this.state = STATE_NETWORK_DISCONNECTED;
                    if (this.listener != null) {
                        for (IChordChannel channel : this.joinedChannels) {
                            ((ChordChannelImpl) channel)
                                    .setState(1);
                        }

                        this.localIp = null;
                        this.listener.onNetworkDisconnected();

                        Log.d("chord_api", "ChordManager : ****onStopped(IChordManagerListener.NETWORK_DISCONNECTED)");                        
                        this.listener.onStopped(IChordManagerListener.NETWORK_DISCONNECTED);
                    }
                    // After a 3401, status 1 was reported and dhcpRenewPending was set. Now that
                    // the stop has arrived, status 0 is reported so the agent sees the interface
                    // as connected again.
                    if (this.dhcpRenewPending) {
                        this.agent.setConnectivityState(0);
                        this.dhcpRenewPending = false;
                    }
                }

                break;
            // Chord failed
            case 3002:
            case 3004:
                // The listener is captured before stop(), because stop() in the STOPPED state
                // nulls this.listener.
                IChordManagerListener tListener = this.listener;
                this.state = STATE_STOPPED;
                this.stop();
                if (tListener != null) {
                    if (3004 == msg.what) {
                        Log.d("chord_api",
                                "ChordManager : ****onStopped(IChordManagerListener.ERROR_START_FAIL)");                        
                        tListener
                                .onError(IChordManagerListener.ERROR_START_FAIL);
                        tListener
                                .onStopped(IChordManagerListener.ERROR_START_FAIL);
                    } else if (3002 == msg.what) {
                        Log.d("chord_api",
                                "ChordManager : ****onStopped(IChordManagerListener.ERROR_UNEXPECTED_STOP)");                        
                        tListener
                                .onError(IChordManagerListener.ERROR_UNEXPECTED_STOP);
                        tListener
                                .onStopped(IChordManagerListener.ERROR_UNEXPECTED_STOP);
                    }
                }
                break;
            // Channel event carrying only the channel name
            case 3100:
            {
                // For 3100 the message object is the channel name itself.
                ChordChannelImpl channel = (ChordChannelImpl) getJoinedChannel((String) msg.obj);
                if (channel != null) {
                    channel.dispatchEvent(msg.what, msg.obj);
                }
                break;
            }
            // Channel events forwarded to the joined channel
            case 3101:
            case 3102:
            case 3200:
            case 3300:
            case 3301:
            case 3302:
            case 3304:
            case 3305:
            case 3306:
            case 3320:
            case 3321:
            case 3322:
            case 3324:
            case 3325:
            case 3326:
            case 3327:
            {
                String channelName = ((ChannelEvent) msg.obj).getChannelName();

                if (channelName.equals(ChordManager.PUBLIC_CHANNEL)) {
                    // Track the nodes of the public channel
                    if (3101 == msg.what) {
                        // channelNames holds the public channel's node names. It is added to on
                        // 3101 without duplicates and removed from on 3102.
                        String nodeName = ((ChannelMessage) msg.obj).channelName;
                        if(!channelNames.contains(nodeName)) {
                            this.channelNames.add(nodeName);
                        }
                    } else if (3102 == msg.what) {
                        String nodeName = ((ChannelMessage) msg.obj).channelName;
                        this.channelNames.remove(nodeName);
                    }
                }
                ChordChannelImpl channel = (ChordChannelImpl) getJoinedChannel(channelName);                
                if (channel != null) {                    
                    channel.dispatchEvent(msg.what, msg.obj);
                }
                break;
            }
            // Connectivity change reported by connectivityListener
            case 3400:
            	if( networkListener != null)
            	{
            		// networkTypes is indexed by the interface type, so arg1 must be 0 to 2. Only
            		// a change from the stored value is reported. For example, a repeated status 0
            		// for type 0 is just logged.
            		if( networkTypes[msg.arg1] == msg.arg2 )
            		{
            			Log.d("chord_api", "ChordManager : Net Type :  "+msg.arg1+" CUR: "+msg.arg2);
            		}
            	else
            	{
            		networkTypes[msg.arg1] = msg.arg2;
            		if(msg.arg2 ==  0 )
            			networkListener.onConnected(msg.arg1);
            		else
            			networkListener.onDisconnected(msg.arg1);
            	}
            	}
            	break;
            // The Wi-Fi IP address changed
            case 3401:
                // agent is null after close() has completed.
                if(this.agent != null){
                    Log.d("chord_api", "ChordManager : NETWORK_DHCP_IP_RENEW");
                    this.agent.setConnectivityState(1);
                    dhcpRenewPending = true;
                }
                break;
        }
    }
    
}

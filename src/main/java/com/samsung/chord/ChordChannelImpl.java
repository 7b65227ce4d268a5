/*
 * Wraps one named channel around an agent. Outgoing send and file-transfer calls check the channel
 * state and, for calls aimed at one node, that the node is in the local joined-node list. They
 * then pass the channel name to the agent and turn its result codes into booleans, task ids or
 * exceptions. Incoming agent events arrive through dispatchEvent, which keeps the joined-node list
 * current and forwards each event to the listener with this channel's name. setState moves the
 * channel between usable, stopped and released. Single-file calls report failure through their
 * return value, while multi-file calls throw.
 */
package com.samsung.chord;

import android.util.Log;

import com.samsung.android.sdk.chord.ChordAgent;
import com.samsung.chord.event.ChannelMessage;
import com.samsung.chord.event.DataEvent;
import com.samsung.chord.event.FileEvent;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * A new instance starts with state 0, which isStateValid accepts, so the channel can be used as
 * soon as it is built.
 */
class ChordChannelImpl implements IChordChannel {
    private String channelName = null;
    private IChordChannelListener listener = null;
    private ChordAgent agent = null;
    /**
     * Names of nodes known on this channel; dispatchEvent adds a name only when it is absent, and
     * setState(2) replaces the list with null.
     */
    private ArrayList<String> joinedNodes = null;
    /**
     * Only 1 and 2 have meaning here: isStateValid refuses both, and setState clears or drops the
     * node list for them.
     */
    private int state = 0;
    private boolean secure = false;
    /**
     * Built once in the constructor as "<name> " and put in front of every log message from this
     * channel.
     */
    private String logPrefix = null;

    @Override
    public String getName() {
        return channelName;
    }

    @Override
    public boolean isName(String name) {
        // Compares with equals on the stored name, so a null argument gives false rather than a
        // match.
        return channelName.equals(name);
    }

    @Override
    public synchronized List<String> getJoinedNodeList() {
        // After setState(2) the list is null, so callers get a new empty list. Otherwise they get
        // a shallow copy, and changing it does not touch the channel's own list.
        if (joinedNodes == null) {
            return new ArrayList<>();
        }
        return (List<String>) joinedNodes.clone();
    }

    @Override
    public boolean sendData(String nodeName, String payloadType, byte[][] payload) {
        // Checks run in a fixed order: state, then target node, then payloadType. The payload
        // itself is passed to the agent unchecked.
        if (!isStateValid())
            Log.w("chord_api", logPrefix + "sendData - invalid state : " + state);
        else if (isValidNode(nodeName)) {
            if (payloadType == null || payloadType.isEmpty()) {
                Log.e("chord_api", logPrefix + "sendData - invalid payloadType");
            } else {
                int result = agent.sendData(nodeName, channelName, payloadType, payload);
                // For sendData the agent reports success as 1, whereas the file accept, reject and
                // cancel calls below treat 0 as success.
                if (1 == result) {
                    Log.d("chord_api", logPrefix + "sendData -" + payloadType + " to " + nodeName);
                    return true;
                } else {
                    Log.e("chord_api", logPrefix + "Fail to sendData -" + payloadType + " to " + nodeName + '(' + result + ')');
                }
            }
        }

        return false;
    }

    @Override
    public boolean sendDataToAll(String payloadType, byte[][] payload) {
        if (!isStateValid()) {
            Log.w("chord_api", logPrefix + "sendDataToAll - invalid state");
        } else {
            if (payloadType == null || payloadType.isEmpty())
                Log.e("chord_api", logPrefix + "sendDataToAll - invalid payloadType");
            else {
                // A null node name goes to the agent for a send to all nodes. There is no
                // joined-node check, so this works even while the local list is empty.
                int result = agent.sendData(null, channelName, payloadType, payload);
                if (1 == result) {
                    Log.d("chord_api", logPrefix + "sendDataToAll -" + payloadType);
                    return true;
                } else
                    Log.e("chord_api", logPrefix + "sendDataToAll - " + result);
            }

        }

        return false;
    }

    @Override
    public String sendFile(String nodeName, String payloadType, String filePath, long reserved) {
        // Stays null on every failure path, so a null return is the only failure signal for this
        // call.
        String taskId = null;

        if (!isStateValid()) {
            Log.w("chord_api", logPrefix + "sendFile - invalid state");
        } else if (isValidNode(nodeName)) {
            if (filePath == null || filePath.isEmpty()) {
                Log.e("chord_api", logPrefix + "sendFile - invalid filePath");
            } else {
                try {
                    // payloadType is not validated here, unlike in sendData. Any exception from
                    // the agent is caught and logged and leaves taskId null.
                    taskId = agent.shareFile(nodeName, channelName, payloadType, filePath, reserved);
                } catch (Exception e) {
                    Log.e("chord_api", logPrefix + "Fail to sendFile - " + e);
                }
                // Runs after a caught exception too, in which case it logs a null id.
                Log.d("chord_api", logPrefix + "sendFile - " + nodeName + " " + taskId);
            }
        }

        return taskId;
    }

    @Override
    public boolean acceptFile(String taskId, long reserved1, int reserved2, long reserved3) {
        boolean result;

        if (!isStateValid()) {
            result = false;
        } else if (taskId == null || taskId.isEmpty()) {
            Log.e("chord_api", logPrefix + "acceptFile - invalid exchangeId");
            result = false;
        } else {
            // The three reserved values are passed through to the agent unchanged. A result of 0
            // counts as success and any other code as failure.
            int resultCode = agent.acceptFile(channelName, taskId, reserved1, reserved2, reserved3);
            if (resultCode == 0) {
                Log.d("chord_api", logPrefix + "acceptFile - " + taskId);
                result = true;
            } else {
                Log.e("chord_api", logPrefix + "acceptFile - " + resultCode);
                result = false;
            }
        }

        return result;
    }

    @Override
    public boolean rejectFile(String taskId) {
        boolean result = false;
        if (!isStateValid()) {
            // invalid state is already logged
        } else if (taskId == null || taskId.isEmpty()) {
            Log.e("chord_api", logPrefix + "rejectFile - invalid exchangeId");
        } else {
            // Returns true only when the agent answers 0; an invalid state or an empty id gives
            // false without calling the agent.
            int resultCode = agent.rejectFile(channelName, taskId);
            if (resultCode == 0) {
                Log.d("chord_api", logPrefix + "rejectFile - " + taskId);
                result = true;
            } else {
                Log.e("chord_api", logPrefix + "rejectFile - " + resultCode);
            }
        }

        return result;
    }

    @Override
    public boolean cancelFile(String taskId) {
        boolean result = false;
        if (!isStateValid()) {
            // invalid state is already logged
        } else if (taskId == null || taskId.isEmpty()) {
            Log.e("chord_api", logPrefix + "cancelFile - invalid exchangeId");
        } else {
            // Same rule as rejectFile: only an agent result of 0 gives true.
            int resultCode = agent.cancelFile(channelName, taskId);
            if (resultCode == 0) {
                Log.d("chord_api", logPrefix + "cancelFile - " + taskId);
                result = true;
            } else {
                Log.e("chord_api", logPrefix + "cancelFile - " + resultCode);
            }
        }

        return result;
    }

    @Override
    public String sendMultiFiles(String nodeName, String payloadType, List<String> filePathList, int reserved) throws FileNotFoundException, IllegalStateException, IllegalArgumentException, RuntimeException {
        String taskId = null;
        int errCode = 0;

        if (!isStateValid()) {
            // Unlike the single-file calls, each failure here is reported by throwing, and a task
            // id is returned only on success.
            throw new IllegalStateException("Invalid state - " + state);
        } else if (!isValidNode(nodeName)) {
            throw new IllegalArgumentException("Invalid destination");
        } else {
            // Copies the list into an array in iteration order. A list of 3 paths gives an array
            // of length 3, and idx ends at 3 and is logged as the count.
            String[] filePaths = new String[filePathList.size()];
            int idx = 0;
            for (String path : filePathList) {
                filePaths[idx++] = path;
            }
            Log.d("chord_api", logPrefix + "sendMultiFiles to" + nodeName + " (" + idx + ")");
            try {
                taskId = agent.multishareFiles(nodeName, channelName, payloadType, filePaths, reserved);
            } catch (Exception e) {
                Log.e("chord_api", logPrefix + "sendMultiFiles - " + e);
                // The number is taken from the exception's message. If no exception is thrown,
                // errCode stays 0.
                errCode = parseErrorCode(e.getMessage());
            }

            // Known agent codes map to exceptions: 5100 to FileNotFoundException, 5101 to
            // IllegalArgumentException, 5102 to IllegalStateException, and 5104 or 5105 to
            // RuntimeException. Any other code, such as 5103, falls through to the task id check
            // and throws the generic RuntimeException when no id came back.
            if (5100 == errCode) {
                throw new FileNotFoundException("invalid file");
            } else if (5101 == errCode) {
                throw new IllegalArgumentException("invalid destination");
            } else if (5102 == errCode) {
                throw new IllegalStateException("There is no tmpPath");
            } else if (5104 == errCode || 5105 == errCode) {
                throw new RuntimeException("sendMultiFiles - failed!");
            } else if (taskId == null || taskId.isEmpty()) {
                throw new RuntimeException("sendMultiFiles - failed!");
            }

            return taskId;
        }
    }

    @Override
    public void acceptMultiFiles(String taskId, int fileIndex, int expectedTotalCount, long reserved) throws IllegalStateException, IllegalArgumentException, RuntimeException {
        if (!isStateValid()) {
            throw new IllegalStateException("Invalid state - " + state);
        } else if (taskId == null || taskId.isEmpty()) {
            throw new IllegalArgumentException("Invalid taskId");
        } else {
            // fileIndex and expectedTotalCount go to the agent unchanged. A result of 0 only logs,
            // 5103 becomes IllegalArgumentException naming the id and channel, and any other
            // non-zero code becomes RuntimeException.
            int resultCode = agent.multiacceptFiles(channelName, taskId, fileIndex, expectedTotalCount, reserved);
            if (resultCode == 0) {
                Log.d("chord_api", logPrefix + "acceptMultiFiles - " + taskId);
            } else {
                Log.e("chord_api", logPrefix + "acceptMultiFiles - " + resultCode);
                if (5103 == resultCode) {
                    throw new IllegalArgumentException("acceptMultiFiles - Failed! Invalid Id <" + taskId + "> channel <" + channelName + '>');
                } else if (resultCode != 0) {
                    throw new RuntimeException("acceptMultiFiles - Failed! Id <" + taskId + "> channel <" + channelName + '>');
                }
            }
        }
    }

    @Override
    public void rejectMultiFiles(String taskId) throws IllegalStateException, IllegalArgumentException, RuntimeException {
        if (!isStateValid()) {
            throw new IllegalStateException("Invalid state - " + state);
        } else if (taskId == null || taskId.isEmpty()) {
            throw new IllegalArgumentException("Invalid taskId");
        }

        // Reached only when both checks above pass, because each failing branch throws. Result
        // codes map the same way as in acceptMultiFiles.
        int resultCode = agent.multirejectFiles(channelName, taskId);
        if (resultCode == 0) {
            Log.d("chord_api", logPrefix + "rejectMultiFiles - " + taskId);
        } else {
            Log.e("chord_api", logPrefix + "rejectMultiFiles - " + resultCode);
            if (5103 == resultCode) {
                throw new IllegalArgumentException("rejectMultiFiles - Failed! Invalid Id <" + taskId + "> channel <" + channelName + '>');
            } else if (resultCode != 0) {
                throw new RuntimeException("rejectMultiFiles - Failed! Id <" + taskId + "> channel <" + channelName + '>');
            }
        }
    }

    @Override
    public void cancelMultiFiles(String taskId) throws IllegalStateException, IllegalArgumentException, RuntimeException {
        if (!isStateValid()) {
            throw new IllegalStateException("Invalid state - " + state);
        } else if (taskId == null || taskId.isEmpty()) {
            throw new IllegalArgumentException("Invalid taskId");
        }

        // Same code mapping as rejectMultiFiles: 0 succeeds, 5103 throws IllegalArgumentException
        // and other codes throw RuntimeException.
        int resultCode = agent.multicancelFiles(channelName, taskId);
        if (resultCode == 0) {
            Log.d("chord_api", logPrefix + "cancelMultiFiles - " + taskId);
        } else {
            Log.e("chord_api", logPrefix + "cancelMultiFiles - " + resultCode);
            if (5103 == resultCode) {
                throw new IllegalArgumentException("cancelMultiFiles - Failed! Invalid Id <" + taskId + "> channel <" + channelName + '>');
            } else if (resultCode != 0) {
                throw new RuntimeException("cancelMultiFiles - Failed! Id <" + taskId + "> channel <" + channelName + '>');
            }
        }
    }

    @Override
    public String getNodeIpAddress(String nodeName) throws IllegalArgumentException {
        String ipAddr = null;

        // Returns null when the state is refused, when the node is not in the joined list, or when
        // the agent gives no address.
        if (isStateValid() && isValidNode(nodeName)) {
            ipAddr = agent.getNodeIpAddress(nodeName, channelName);
            if (ipAddr == null || ipAddr.isEmpty()) {
                Log.e("chord_api", logPrefix + "fail to getNodeIpAddress : " + nodeName);
                // An empty address is changed to null, so callers only need to test for null.
                ipAddr = null;
            }
        }

        return ipAddr;
    }

    @Override
    public boolean isSecureChannel() {
        return secure;
    }

    /**
     * The listener may be null, in which case dispatchEvent drops events until setListener
     * supplies one.
     */
    public ChordChannelImpl(ChordAgent ca, String name, boolean sec, IChordChannelListener listener) {
        agent = ca;
        channelName = name;
        this.listener = listener;
        joinedNodes = new ArrayList<>();
        secure = sec;
        logPrefix = '<' + this.channelName + "> ";
    }

    // 1 = stopped (joined nodes are cleared), 2 = invalid (channel is released)
    public void setState(int state) {
        // The new value is stored before the list is cleared or dropped. Values other than 1 and 2
        // are stored without touching the agent or the list.
        this.state = state;
        if (1 == this.state) {
            joinedNodes.clear();
        } else if (2 == this.state) {
            agent = null;
            joinedNodes = null;
        }
    }

    public int getState() {
        return state;
    }

    public void setListener(IChordChannelListener listener) {
        // Passing null makes dispatchEvent return early, so incoming joins and leaves are not
        // recorded in joinedNodes while no listener is set.
        this.listener = listener;
    }

    public void replaceJoinedNodes(List<String> nodeList) {
        // Clears and then copies nodeList in order. Duplicates in the input are kept, because this
        // path skips the contains check that dispatchEvent uses.
        joinedNodes.clear();
        for (String node : nodeList)
            joinedNodes.add(node);
    }

    public void dispatchEvent(int evtType, Object evt) {
        // This early return comes before any list update, so joinedNodes changes only when there
        // is a listener to tell.
        if (listener == null || evt == null) {
            return;
        }

        switch (evtType) {
            case 3101: {
                String joinedNode = ((ChannelMessage) evt).nodeName;
                // A repeated join is only logged, so the listener hears about each node once until
                // it leaves.
                if (joinedNodes.contains(joinedNode)) {
                    Log.w("chord_api", logPrefix + "relayEvent : Already added! " + joinedNode);
                } else {
                    joinedNodes.add(joinedNode);
                    Log.d("chord_api", logPrefix + "****onNodeJoined(" + joinedNode + ')');
                    listener.onNodeJoined(joinedNode, channelName);
                }
                break;
            }

            case 3102: {
                String leftNode = ((ChannelMessage) evt).nodeName;
                int reason = ((ChannelMessage) evt).reason;
                // Removing a name that is not in the list has no effect, yet the listener is still
                // told that the node left.
                joinedNodes.remove(leftNode);
                Log.d("chord_api", logPrefix + "****onNodeLeft(" + leftNode + ", " + reason + ')');
                listener.onNodeLeft(leftNode, channelName);
                break;
            }

            case 3200: {
                DataEvent data = (DataEvent) evt;
                // data from a node not yet known counts as a join
                if (!joinedNodes.contains(data.nodeName)) {
                    joinedNodes.add(data.nodeName);
                    Log.d("chord_api", logPrefix + "****onNodeJoined(" + data.nodeName + ") *");
                    listener.onNodeJoined(data.nodeName, channelName);
                }
                Log.d("chord_api", logPrefix + "****onDataReceived(" + data.nodeName + ", " + data.payloadType + ')');
                listener.onDataReceived(data.nodeName, channelName, data.payloadType, data.payload);
                break;
            }

            case 3300: {
                FileEvent willRecv = (FileEvent) evt;
                // As with incoming data, a file offer from a node not yet in the list first adds
                // the node and reports onNodeJoined. The listener therefore sees the join before
                // onFileWillReceive.
                if (!joinedNodes.contains(willRecv.nodeName)) {
                    joinedNodes.add(willRecv.nodeName);
                    Log.d("chord_api", logPrefix + "****onNodeJoined(" + willRecv.nodeName + ") *");
                    listener.onNodeJoined(willRecv.nodeName, channelName);
                }
                Log.d("chord_api", logPrefix + "****onFileWillReceive(" + willRecv.nodeName + ", " + willRecv.exchangeId + ')');
                listener.onFileWillReceive(willRecv.nodeName, channelName, willRecv.fileName, willRecv.hash, willRecv.fileType, willRecv.exchangeId, willRecv.fileSize);
                break;
            }

            case 3301: {
                FileEvent chunkRecv = (FileEvent) evt;
                // Chunk progress is forwarded without logging and without the joined-node check
                // that the offer events perform.
                listener.onFileChunkReceived(chunkRecv.nodeName, channelName, chunkRecv.fileName, chunkRecv.hash, chunkRecv.fileType, chunkRecv.exchangeId, chunkRecv.fileSize, chunkRecv.offset);
                break;
            }

            case 3302: {
                // Completion, sent and failure events pass node names through without adding them
                // to joinedNodes.
                FileEvent recv = (FileEvent) evt;
                Log.d("chord_api", logPrefix + "****onFileReceived(" + recv.nodeName + ", " + recv.exchangeId + ')');
                listener.onFileReceived(recv.nodeName, channelName, recv.fileName, recv.hash, recv.fileType, recv.exchangeId, recv.fileSize, recv.tmpFilePath);
                break;
            }

            case 3304: {
                FileEvent chunkSent = (FileEvent) evt;
                listener.onFileChunkSent(chunkSent.nodeName, channelName, chunkSent.fileName, chunkSent.hash, chunkSent.fileType, chunkSent.exchangeId, chunkSent.fileSize, chunkSent.offset, chunkSent.chunkSize);
                break;
            }

            case 3305: {
                FileEvent sent = (FileEvent) evt;
                Log.d("chord_api", logPrefix + "****onFileSent(" + sent.nodeName + ", " + sent.exchangeId + ')');
                listener.onFileSent(sent.nodeName, channelName, sent.fileName, sent.hash, sent.fileType, sent.exchangeId);
                break;
            }

            case 3306: {
                FileEvent failed = (FileEvent) evt;
                Log.d("chord_api", logPrefix + "****onFileFailed(" + failed.nodeName + ", " + failed.exchangeId + ", " + failed.reason + ')');
                listener.onFileFailed(failed.nodeName, channelName, failed.fileName, failed.hash, failed.exchangeId, failed.reason);
                break;
            }

            case 3320: {
                FileEvent willRecv2 = (FileEvent) evt;
                // A multi-file offer from an unknown node is treated as a join, as in case 3300,
                // before onMultiFilesWillReceive is called.
                if (!joinedNodes.contains(willRecv2.nodeName)) {
                    joinedNodes.add(willRecv2.nodeName);
                    Log.d("chord_api", logPrefix + "****onNodeJoined(" + willRecv2.nodeName + ") *");
                    listener.onNodeJoined(willRecv2.nodeName, channelName);
                }
                Log.d("chord_api", logPrefix + "****onMultiFilesWillReceive(" + willRecv2.nodeName + ", " + willRecv2.taskId + ')');
                listener.onMultiFilesWillReceive(willRecv2.nodeName, channelName, willRecv2.fileName,
                        willRecv2.taskId, willRecv2.fileIndex, willRecv2.fileType, willRecv2.fileSize);
                break;
            }

            case 3321: {
                FileEvent chunkRecv2 = (FileEvent) evt;
                // Multi-file chunk events carry taskId and fileIndex in place of the single-file
                // exchangeId and hash.
                listener.onMultiFilesChunkReceived(chunkRecv2.nodeName, channelName, chunkRecv2.fileName,
                        chunkRecv2.taskId, chunkRecv2.fileIndex, chunkRecv2.fileType, chunkRecv2.fileSize, chunkRecv2.offset);
                break;
            }

            case 3322: {
                FileEvent recv = (FileEvent) evt;
                Log.d("chord_api", logPrefix + "****onMultiFilesReceived(" + recv.nodeName + ", " + recv.taskId + '/' + recv.fileIndex + ')');
                listener.onMultiFilesReceived(recv.nodeName, channelName, recv.fileName,
                        recv.taskId, recv.fileIndex, recv.fileType, recv.fileSize, recv.tmpFilePath);
                break;
            }

            case 3324: {
                FileEvent chunkSend2 = (FileEvent) evt;
                listener.onMultiFilesChunkSent(chunkSend2.nodeName, channelName, chunkSend2.fileName,
                        chunkSend2.taskId, chunkSend2.fileIndex, chunkSend2.fileType, chunkSend2.fileSize, chunkSend2.offset, chunkSend2.chunkSize);
                break;
            }

            case 3325: {
                FileEvent sent = (FileEvent) evt;
                Log.d("chord_api", logPrefix + "****onMultiFilesSent(" + sent.nodeName + ", " + sent.taskId + '/' + sent.fileIndex + ')');
                listener.onMultiFilesSent(sent.nodeName, channelName, sent.fileName,
                        sent.taskId, sent.fileIndex, sent.fileType);
                break;
            }

            case 3326: {
                FileEvent failed = (FileEvent) evt;
                Log.d("chord_api", logPrefix + "****onMultiFilesFailed(" + failed.nodeName + ", " + failed.taskId + ", " + failed.reason + ')');
                listener.onMultiFilesFailed(failed.nodeName, channelName, failed.fileName,
                        failed.taskId, failed.fileIndex, failed.reason);
                break;
            }

            case 3327: {
                FileEvent recv = (FileEvent) evt;
                Log.d("chord_api", logPrefix + "****onMultiFilesFinished(" + recv.nodeName + ", " + recv.taskId + ')');
                // Unlike the per-file multi-file events, this one passes no file name or index,
                // only the task id and reason.
                listener.onMultiFilesFinished(recv.nodeName, channelName, recv.taskId, recv.reason);
                break;
            }

            default:
                // Event types not listed above are ignored, with no log and no change to the node
                // list.
                break;
        }
    }

    private boolean isStateValid() {
        // Accepts any state except 1 and 2. For those it logs a warning for stopped or an error
        // for released, so callers need not log the state again.
        if (1 == state) {
            Log.w("chord_api", logPrefix + "is stopped. It cann't be operated util chord is re-connected");
        } else if (2 == state) {
            Log.e("chord_api", logPrefix + "is invalid. Please remove it!");
        } else {
            return true;
        }

        return false;
    }

    private boolean isValidNode(String nodeName) {
        // Fails for a null or empty name, an empty list, or a name the list does not contain. The
        // name is matched with equals through contains.
        if (nodeName == null || nodeName.isEmpty() || joinedNodes.isEmpty() || !joinedNodes.contains(nodeName)) {
            Log.e("chord_api", logPrefix + "Invalid node name > " + nodeName);
            return false;
        }
        return true;
    }

    // the agent reports multi-share errors as a numeric exception message
    private int parseErrorCode(String message) {
        // A message of "5100" gives 5100, which sendMultiFiles then maps to FileNotFoundException.
        return Integer.parseInt(message);
    }
}

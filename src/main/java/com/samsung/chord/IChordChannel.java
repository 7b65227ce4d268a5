package com.samsung.chord;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * The IChordChannel provides the communication methods such as send/receive
 * data and files between nodes.
 * 
 */
public interface IChordChannel {
    /**
     * Sends a file to given node. The sending file could be a large file, so
     * you can use this method like "download" functionality. The node will
     * receive a file by "pull" method (acceptFile), so this method will be
     * successful just after sending a file send request. By Null or empty
     * fileTag, automatically naming for fileTag. <br>
     * fileTag can be used to identify same data files. This provide the
     * following multimedia contents sending functionality. This is just example
     * senario.<br>
     * 1. Send "movie.phot.thumb" file with fileTag "thumbnail" <br>
     * 2. Send "movie.smil" file with fileTag "script" <br>
     * 3. Send "movie.mpeg" file with fileTag "movie" <br>
     * 4. Send "movie.mp3" file with fileTag "audio" <br>
     * 5. Send "movie.jpg" file with fileTag "image" <br>
     * then, GUI application can show the contents like this. - Thumbnail file
     * for thumbnail list - Movie file for a part of the contents - Mp3 file
     * when a audio icon is clicked - Html file and Movie file for showing them
     * together.
     * 
     * @param nodeName
     *            The destination node name.
     * @param fileTag
     *            The application defines the fileTag which uniquely identify
     *            same data file.
     * @param filePath
     *            The full path of the sending file in the device.
     * @param fileSize
     *            The actual file size in bytes to transfer. Set 0 if you want
     *            to transfer all data of file. Otherwise set any positive value
     *            that this transfer will send partial data of file.
     * @return The generated id to identify file transfer. null when the nodeName
     *         is wrong or not channel is not joined with a given node. If
     *         fileTag is null or empty, this method will generate fileTag
     *         internally.
     * 
     * @see IChordChannelListener#onFileWillReceive(String, String, String,
     *      String, String, String, long)
     * @see #acceptFile(String, long, int, long)
     * @see #rejectFile(String)
     */
    String sendFile(String nodeName, String fileTag, String filePath, long fileSize);

    /**
     * Accepts a file with transfer id and then the transfer will be started.
     * Otherwise, this file transfer will be failed with internal timeout.
     * 
     * @param nodeName
     *            The node name to receive a file.
     * @param transferId
     *            The file transfer id.
     * @param fileSize
     *            The actual file size in bytes to receive. Set 0 if you want to
     *            receive all data of file. Otherwise set any positive value
     *            that this transfer will receive partial data of file.
     * @param receiveBufferSize
     *            The buffer size in bytes. Set negative value or zero, will be
     *            set default size in the middle layer. It may be changed
     *            when the available buffer size is insufficient.
     * @return True if success, otherwise false.
     * 
     * @see IChordChannelListener#onFileWillReceive(String, String, String,
     *      String, String, String, long)
     * @see #sendFile(String, String, String, long)
     * @see #rejectFile(String)
     */
    boolean acceptFile(String nodeName, long transferId, int fileSize, long receiveBufferSize);

    /**
     * Rejects a file with transfer id of sending a file request. This rejected
     * file transfer will be failed internally.
     * 
     * @param transferId
     *            The file transfer id.
     * @return True if success, otherwise false.
     * 
     * @see IChordChannelListener#onFileWillReceive(String, String, String,
     *      String, String, String, long)
     * @see #sendFile(String, String, String, long)
     * @see #acceptFile(String, long, int, long)
     */
    boolean rejectFile(String transferId);

    /**
     * Cancels a file transfer which is currently progress. When the file
     * transfer is cancelled, listener will be called.
     * 
     * @param transferId
     *            The file transfer id.
     * @return True if success, otherwise false.
     * 
     * @see #sendFile(String, String, String, long)
     * @see IChordChannelListener#onFileFailed(String, String, String, String,
     *      String, int)
     * @see IChordChannelListener#onFileChunkSent(String, String, String,
     *      String, String, String, long, long, long)
     * @see IChordChannelListener#onFileChunkReceived(String, String, String,
     *      String, String, String, long, long)
     */
    boolean cancelFile(String transferId);

    /**
     * Sends data to the given node.
     */
    boolean sendData(String fileTag,String nodeName,byte[][] dataArray);

    /**
     * Sends data to all nodes of the channel.
     */
    boolean sendDataToAll(String fileTag,byte[][] dataArray);




    /**
     * [For multi file transfer] <br>
     * Send one or more files to given node with the multiFilesTag. <br>
     * Identically, multiFilesTag(multi file tag) is used to identify each multi file data.
     * 
     * @param nodeName
     *            The destination node name which should be the joined node.
     * @param multiFilesTag
     *            The application defines the multiFilesTag which uniquely identify
     *            same data file.<br>
     *             * e.g. MY:TOTAL:COUNT
     * @param filePathList<br>
     *            The list of full file paths in the device.
     * @param totalSize
     *             The total size of sending files which of each file size is identical. Set 0 if you want
     *            to transfer all data of file. Otherwise set positive value
     *            that this transfer will send partial data of file.   
     * @return The generated id to identify multi files transfer. null when the nodeName
     *         is wrong or not channel is not joined with a given node. If
     *         tag is null or empty, this method will generate tag
     *         internally.
     * 
     * @see IChordChannelListener#onMultiFilesWillReceive(String, String, String, String, int, String, long)
     * @see #acceptMultiFiles(String, int, int, long)
     * @see #rejectMultiFiles(String)
     */
    String sendMultiFiles(String nodeName,String multiFilesTag,List<String> filePathList,int totalSize)
            throws FileNotFoundException;
 
 
    /**
     * [For multi file transfer] <br>
     * 
     * Accepts a file with transfer id and then the transfer will be started.
     * Otherwise, this file transfer will be failed with internal timeout.
     * 
     * @param nodeName
     *            The node name to receive a file.
     * @param transferId
     *            The file transfer id.
     * @param totalSize
     *            The total file size in bytes to receive. Set 0 if you want to
     *            receive all data of files. Otherwise set any positive value
     *            that this transfer will receive partial data of all files.
     * @param receiveBufferSize
     *            The buffer size in bytes. Set negative value or zero, will be
     *            set default size in the middle layer. It may be changed
     *            when the available buffer size is insufficient.
     * 
     * @see IChordChannelListener#onMultiFilesWillReceive(String, String, String, String, int, String, long)
     * @see #sendMultiFiles(String, String, List, int)
     * @see #rejectMultiFiles(String)
     */
    void acceptMultiFiles(String nodeName,int transferId, int totalSize, long receiveBufferSize);
 
 
    /**
     * [For multi file transfer] <br>
     * 
     * Rejects multi files with multiFilesId of sending multi files request. This rejected
     * multiFiles transfer will be failed internally.
     * 
     * @param multiFilesId
     *            The multi file transfer id.
     * @see IChordChannelListener#onMultiFilesWillReceive(String, String, String, String, int, String, long)
     * @see #sendMultiFiles(String, String, List, int)
     * @see #acceptMultiFiles(String, int, int, long)
     */
    void rejectMultiFiles(String multiFilesId);
 
    /**
     * [For multi file transfer] <br>
     * 
     * Cancels multi files transfer which is currently progressed.
     * 
     * @param multiFilesId
     *            The multi file transfer id.
     * @see IChordChannelListener#onMultiFilesFailed(String, String, String, String, int, int)
     * @see IChordChannelListener#onMultiFilesChunkReceived(String, String, String, String, int, String, long, long)
     * @see IChordChannelListener#onMultiFilesChunkSent(String, String, String, String, int, String, long, long, long)
     */
    void cancelMultiFiles(String multiFilesId);
 
 
    /**
     * Gets the node IP address.
     * 
     * @param nodeName
     *            The node name to get IP address.
     * @return The node IP address.
     */
    String getNodeIpAddress(String nodeName);

    /**
     * Gets the joined node list in the channel.
     * 
     * @return The current joined node name list.
     */
    List<String> getJoinedNodeList();

    /**
     * Gets the channel name.
     * 
     * @return The channel name.
     */
    String getName();

    /**
     * Checks whether the channel is secure or not. If this channel is not
     * secure, all nodes in the Wi-Fi network who is not joined this channel can
     * be join and use this channel.
     * 
     * @return True if secure channel, otherwise false.
     */
    boolean isSecureChannel();

    /**
     * Check the channel name
     *
     * @param channelName
     *           The channelName to check
     * @return True if channelName is same, otherwise false
     */

    boolean isName(String channelName);

}

// Stands in for the Chord SDK's FileEvent, the file and multi-file transfer events
// (3300..3306, 3320..3327).
package com.samsung.chord.event;

import com.samsung.chord.message.ChannelEvent;

public class FileEvent extends ChannelEvent {

    public String nodeName;

    public String fileName;

    public String hash;

    public String fileType;

    public String exchangeId;

    public String taskId;

    public String tmpFilePath;

    public long fileSize;

    public long offset;

    public long chunkSize;

    public int fileIndex;

    public int reason;
}

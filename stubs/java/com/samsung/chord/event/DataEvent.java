// Stands in for the Chord SDK's DataEvent, the data received event (3200).
package com.samsung.chord.event;

import com.samsung.chord.message.ChannelEvent;

public class DataEvent extends ChannelEvent {

    public String nodeName;

    public String payloadType;

    public byte[][] payload;
}

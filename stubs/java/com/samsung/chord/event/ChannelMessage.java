// Stands in for the Chord SDK's event.ChannelMessage, the node joined (3101) / left (3102)
// event ChordChannelImpl reads; the same object is cast to message.ChannelMessage and
// message.ChannelEvent in ChordManager, hence the superclass.
package com.samsung.chord.event;

public class ChannelMessage extends com.samsung.chord.message.ChannelMessage {

    public String nodeName;

    public int reason;
}

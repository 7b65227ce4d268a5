// Stands in for the Chord SDK's ChannelEvent, the base of every channel event the agent
// posts (msg.obj of 3101..3327, read at ChordManager:903). channelName is public because
// ChordManager reads it through message.ChannelMessage (CM:908, 913).
package com.samsung.chord.message;

public class ChannelEvent {

    public String channelName;

    public String getChannelName() {
        return channelName;
    }
}

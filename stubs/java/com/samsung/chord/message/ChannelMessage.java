// Stands in for the Chord SDK's message.ChannelMessage, a channel event about a node
// (joined/left); its channelName field is the one inherited from ChannelEvent.
package com.samsung.chord.message;

public class ChannelMessage extends ChannelEvent {
}

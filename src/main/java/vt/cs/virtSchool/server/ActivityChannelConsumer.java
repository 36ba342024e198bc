/*
 * Receives serialized Message objects from a shared-data channel and applies activity and link
 * events to an ActivityContainer. The constructor registers the instance as the channel's consumer
 * for the given client. After that, each incoming Data is decoded and dispatched by message type.
 */
package vt.cs.virtSchool.server;

import SharedData.Channel;
import SharedData.ChannelConsumer;
import SharedData.Client;
import SharedData.Data;

public class ActivityChannelConsumer implements ChannelConsumer
{
private Client client;
private Channel channel;
private ActivityContainer container;

public ActivityChannelConsumer (Client client, Channel channel,
	ActivityContainer container)
{
	this.client = client;
	this.channel = channel;
	this.container = container;
	try { channel.setConsumer (client, this);
	} catch (Exception e) { e.printStackTrace(); }
}

public void dataReceived (Data data)
{
Message m = null;
Activity a = null;
Link link = null;


	if (container != null) {
		m = Message.messageFromData (data);
		// Decoding returns null on any failure, so data that can't be decoded is dropped.
		if (m == null) return;
		switch (m.type) {
			case Message.ACTIVITY_MOVE:
				a = (Activity) m.data;
				container.activityMoved (a);
				break;
			case Message.ACTIVITY_ADD:
				a = (Activity) m.data;
				container.activityAdded (a);
				break;
			case Message.LINK_ADD:
				link = (Link) m.data;
				container.linkAdded (link);
				break;
			case Message.LINK_REMOVE:
				link = (Link) m.data;
				container.linkRemoved (link);
				break;
			// ACTIVITY_REMOVE, CHAT_TEXT and unknown types fall through here and change nothing.
			default:
				break;
		}
	}
}

}

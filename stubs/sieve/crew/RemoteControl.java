// Stand-in for the sieve class sieve.crew.RemoteControl: a participant of a shared-data session
// on one named channel. It joins the session and the channel as a client of its own, consumes
// the channel's data (dataReceived, written by the subclass), sends messages to the other
// participants with notifyParticipants, and leaves with shutdown.
package sieve.crew;

import SharedData.Channel;
import SharedData.ChannelConsumer;
import SharedData.Client;
import SharedData.ClientEvent;
import SharedData.Session;

public abstract class RemoteControl implements Client, ChannelConsumer {
	private static int count = 0;

	private Session session;
	private Channel channel;
	private String name;

	public RemoteControl(Session s, String channelName) {
		session = s;
		// unique in the session: other processes and other instances of this process join it too
		synchronized (RemoteControl.class) {
			name = channelName + "." + Long.toString(System.currentTimeMillis(), 36) + "."
				+ Integer.toString(System.identityHashCode(this), 36) + "." + (++count);
		}
		try {
			session.join(this);
			channel = Channel.join(session, channelName, this);
			channel.setConsumer(this, this);
		}
		catch (Exception e) {
			System.err.println("RemoteControl: cannot join channel " + channelName + ": " + e);
		}
	}

	/** Sends a Message of the type and content to the other participants of the channel. */
	public void notifyParticipants(int type, Object content) {
		try {
			channel.uniformSendToOthers(this, new Message(type, content).toData());
		}
		catch (Exception e) {
			System.err.println("RemoteControl: cannot notify participants: " + e);
		}
	}

	/** Leaves the channel and the session. */
	public void shutdown() {
		try {
			channel.leave(this);
			session.leave(this);
		}
		catch (Exception e) {
			System.err.println("RemoteControl: shutdown: " + e);
		}
	}

	public String getName() {
		return name;
	}

	public void clientChanged(ClientEvent event) {
	}
}

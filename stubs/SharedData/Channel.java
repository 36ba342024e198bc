// Stand-in for the SharedData toolkit's SharedData.Channel: a named channel of a session. Data
// sent on it reaches the consumers of the other joined clients (and of the sender too for
// uniformSendToAll), in this process or any other, through the session's server.
package SharedData;

import java.util.Hashtable;

public class Channel {
    private Session session;
    private String name;
    // client name -> ChannelConsumer
    private Hashtable consumers = new Hashtable();

    Channel(Session session, String name) {
	this.session = session;
	this.name = name;
    }

    /** Joins the client to the named channel of the session, making the channel if it is new. */
    public static Channel join(Session session, String name, Client client)
	throws SharedDataException {
	Channel channel = session.channel(name);
	session.request("cjoin", name, client.getName(), null);
	return channel;
    }

    public void setConsumer(Client client, ChannelConsumer consumer)
	throws SharedDataException {
	consumers.put(client.getName(), consumer);
    }

    public void uniformSendToOthers(Client client, Data data)
	throws SharedDataException {
	data.senderName = client.getName();
	session.request("others", name, client.getName(), data);
    }

    public void uniformSendToAll(Client client, Data data)
	throws SharedDataException {
	data.senderName = client.getName();
	session.request("all", name, client.getName(), data);
    }

    public void leave(Client client) throws SharedDataException {
	session.request("cleave", name, client.getName(), null);
	consumers.remove(client.getName());
    }

    void deliver(String clientName, Data data) {
	ChannelConsumer consumer = (ChannelConsumer) consumers.get(clientName);
	if (consumer != null)
	    consumer.dataReceived(data);
    }
}

// Stand-in for the SharedData toolkit's SharedData.Session: one connection to the session server
// that serves this session. Calls are requests answered by the server; joins, leaves, channel
// data and shared values arrive as events and are passed on, in order, by a dispatcher thread,
// so observers and consumers may call the session again.
package SharedData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import SharedData.primitive.PrimitiveObject;

public class Session implements Manageable, Runnable {
    private String name;
    private Socket socket;
    private ObjectOutputStream out;
    private ObjectInputStream in;
    private boolean closed = false;
    private int lastId = 0;
    // request id -> reply message
    private Hashtable replies = new Hashtable();
    private Vector events = new Vector();
    private Vector observers = new Vector();
    // channel name -> Channel
    private Hashtable channels = new Hashtable();
    private Vector primitives = new Vector();

    Session(String name, InetAddress address, int port) throws IOException {
	this.name = name;
	socket = new Socket(address, port);
	socket.setTcpNoDelay(true);
	out = new ObjectOutputStream(socket.getOutputStream());
	out.writeObject(new Object[] {"hello", null, name, null, null});
	out.flush();
	// a port held by something that is not a session server must not hang us
	socket.setSoTimeout(10000);
	in = new SessionServer.In(socket.getInputStream());
	socket.setSoTimeout(0);
	Thread reader = new Thread(this, "SharedData reader " + name);
	reader.setDaemon(true);
	reader.start();
	Thread dispatcher = new Thread("SharedData dispatcher " + name) {
		public void run() {
		    dispatch();
		}
	    };
	dispatcher.setDaemon(true);
	dispatcher.start();
    }

    public String getName() {
	return name;
    }

    public void join(Client client) throws SharedDataException {
	request("join", client.getName(), null, null);
	client.clientChanged(new ClientEvent(this, client.getName(), SessionEvent.JOINED));
    }

    public void leave(Client client) throws SharedDataException {
	request("leave", client.getName(), null, null);
	client.clientChanged(new ClientEvent(this, client.getName(), SessionEvent.LEFT));
    }

    /** Makes a new channel; a name already in use gives a SharedDataException of type 1007. */
    public Channel createChannel(String channelName, boolean managed)
	throws SharedDataException {
	request("create", channelName, null, null);
	return channel(channelName);
    }

    public String[] listClientNames() throws SharedDataException {
	return (String[]) request("list", null, null, null);
    }

    public void addObserver(SessionObserver observer) {
	if (!observers.contains(observer))
	    observers.addElement(observer);
    }

    public void deleteObserver(SessionObserver observer) {
	observers.removeElement(observer);
    }

    /**
     * Registers a shared primitive for the changes of its name and returns the session's value
     * of that name, which is the given one if the name is new.
     */
    public Number sharePrimitive(PrimitiveObject primitive, String valueName, Number value)
	throws SharedDataException {
	primitives.addElement(primitive);
	return (Number) request("value", valueName, value, null);
    }

    public void setPrimitive(String valueName, Number value) throws SharedDataException {
	request("set", valueName, value, null);
    }

    synchronized Channel channel(String channelName) {
	Channel channel = (Channel) channels.get(channelName);
	if (channel == null) {
	    channel = new Channel(this, channelName);
	    channels.put(channelName, channel);
	}
	return channel;
    }

    Object request(String op, Object a, Object b, Object c) throws SharedDataException {
	Integer id;
	Object[] reply;
	synchronized (replies) {
	    id = new Integer(++lastId);
	}
	try {
	    synchronized (out) {
		out.writeObject(new Object[] {op, id, a, b, c});
		out.reset();
		out.flush();
	    }
	} catch (IOException e) {
	    throw new SharedDataException("connection to session " + name + " lost: " + e, 1003);
	}
	synchronized (replies) {
	    while (!closed && !replies.containsKey(id)) {
		try {
		    replies.wait();
		} catch (InterruptedException e) {
		    throw new SharedDataException("interrupted", 1003);
		}
	    }
	    reply = (Object[]) replies.remove(id);
	}
	if (reply == null)
	    throw new SharedDataException("connection to session " + name + " lost", 1003);
	if (reply[0].equals("error"))
	    throw new SharedDataException((String) reply[2], ((Integer) reply[3]).intValue());
	return reply[2];
    }

    /** Reads the server's messages: replies wake their callers, the rest go to the dispatcher. */
    public void run() {
	try {
	    while (true) {
		Object[] m = (Object[]) in.readObject();
		if (m[0].equals("reply") || m[0].equals("error")) {
		    synchronized (replies) {
			replies.put(m[1], m);
			replies.notifyAll();
		    }
		} else {
		    synchronized (events) {
			events.addElement(m);
			events.notify();
		    }
		}
	    }
	} catch (Exception e) {
	    SessionFactory.forget(this);
	    synchronized (replies) {
		closed = true;
		replies.notifyAll();
	    }
	    try {
		socket.close();
	    } catch (IOException x) {
	    }
	}
    }

    private void dispatch() {
	while (true) {
	    Object[] m;
	    synchronized (events) {
		while (events.isEmpty()) {
		    try {
			events.wait();
		    } catch (InterruptedException e) {
			return;
		    }
		}
		m = (Object[]) events.elementAt(0);
		events.removeElementAt(0);
	    }
	    try {
		if (m[0].equals("data")) {
		    channel((String) m[2]).deliver((String) m[3], (Data) m[4]);
		} else if (m[0].equals("value")) {
		    Vector v = (Vector) primitives.clone();
		    for (int i = 0; i < v.size(); i++) {
			PrimitiveObject p = (PrimitiveObject) v.elementAt(i);
			if (p.getName().equals(m[2]))
			    p.valueChanged((Number) m[3]);
		    }
		} else {
		    SessionEvent event = new SessionEvent(this, (String) m[2],
			m[0].equals("joined") ? SessionEvent.JOINED : SessionEvent.LEFT);
		    Vector v = (Vector) observers.clone();
		    for (int i = 0; i < v.size(); i++)
			((SessionObserver) v.elementAt(i)).sessionChanged(event);
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }
}

// Part of the stand-in for the SharedData toolkit: the server behind every session on one port.
// It keeps, per session name, the connections, their joined clients and channel members, the
// channel names and the shared values, answers each request and sends the events.
package SharedData;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class SessionServer implements Runnable {
    private ServerSocket serverSocket;
    // session name -> ServerSession
    private Hashtable sessions = new Hashtable();

    SessionServer(int port) throws IOException {
	serverSocket = new ServerSocket(port);
	// not a daemon: the process that serves sessions keeps serving them
	new Thread(this, "SharedData server " + port).start();
    }

    public void run() {
	while (true) {
	    try {
		Thread t = new Thread(new Connection(serverSocket.accept()));
		t.setDaemon(true);
		t.start();
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
    }

    static class ServerSession {
	Vector connections = new Vector();
	Hashtable channels = new Hashtable();
	Hashtable values = new Hashtable();
    }

    private synchronized void handle(Connection c, Object[] m) {
	String op = (String) m[0];
	Object result = Boolean.TRUE;
	ServerSession s = c.session;
	if (op.equals("hello")) {
	    s = (ServerSession) sessions.get(m[2]);
	    if (s == null) {
		s = new ServerSession();
		sessions.put(m[2], s);
	    }
	    s.connections.addElement(c);
	    c.session = s;
	    return;
	} else if (op.equals("join")) {
	    if (!c.clients.contains(m[2])) {
		c.clients.addElement(m[2]);
		broadcast(s, new Object[] {"joined", null, m[2], null, null});
	    }
	} else if (op.equals("leave")) {
	    leave(c, (String) m[2]);
	} else if (op.equals("list")) {
	    Vector names = new Vector();
	    for (int i = 0; i < s.connections.size(); i++) {
		Vector v = ((Connection) s.connections.elementAt(i)).clients;
		for (int j = 0; j < v.size(); j++)
		    names.addElement(v.elementAt(j));
	    }
	    String[] a = new String[names.size()];
	    names.copyInto(a);
	    result = a;
	} else if (op.equals("create")) {
	    if (s.channels.containsKey(m[2])) {
		c.send(new Object[] {"error", m[1], "channel " + m[2] + " already exists",
				     new Integer(1007), null});
		return;
	    }
	    s.channels.put(m[2], m[2]);
	} else if (op.equals("cjoin")) {
	    s.channels.put(m[2], m[2]);
	    Vector members = c.members((String) m[2]);
	    if (!members.contains(m[3]))
		members.addElement(m[3]);
	} else if (op.equals("cleave")) {
	    c.members((String) m[2]).removeElement(m[3]);
	} else if (op.equals("others") || op.equals("all")) {
	    for (int i = 0; i < s.connections.size(); i++) {
		Connection d = (Connection) s.connections.elementAt(i);
		Vector members = d.members((String) m[2]);
		for (int j = 0; j < members.size(); j++) {
		    if (op.equals("all") || d != c || !members.elementAt(j).equals(m[3]))
			d.send(new Object[] {"data", null, m[2], members.elementAt(j), m[4]});
		}
	    }
	} else if (op.equals("value")) {
	    if (!s.values.containsKey(m[2]))
		s.values.put(m[2], m[3]);
	    result = s.values.get(m[2]);
	} else if (op.equals("set")) {
	    s.values.put(m[2], m[3]);
	    broadcast(s, new Object[] {"value", null, m[2], m[3], null});
	}
	c.send(new Object[] {"reply", m[1], result, null, null});
    }

    /** Takes a client out of the session and its channels. */
    private void leave(Connection c, String clientName) {
	if (c.clients.removeElement(clientName)) {
	    Enumeration e = c.channels.elements();
	    while (e.hasMoreElements())
		((Vector) e.nextElement()).removeElement(clientName);
	    broadcast(c.session, new Object[] {"left", null, clientName, null, null});
	}
    }

    private synchronized void closed(Connection c) {
	if (c.session == null)
	    return;
	c.session.connections.removeElement(c);
	while (!c.clients.isEmpty())
	    leave(c, (String) c.clients.elementAt(0));
    }

    private void broadcast(ServerSession s, Object[] m) {
	for (int i = 0; i < s.connections.size(); i++)
	    ((Connection) s.connections.elementAt(i)).send(m);
    }

    class Connection implements Runnable {
	Socket socket;
	ObjectOutputStream out;
	ServerSession session;
	Vector clients = new Vector();
	// channel name -> Vector of joined client names
	Hashtable channels = new Hashtable();

	Connection(Socket socket) throws IOException {
	    this.socket = socket;
	    socket.setTcpNoDelay(true);
	}

	Vector members(String channel) {
	    Vector v = (Vector) channels.get(channel);
	    if (v == null) {
		v = new Vector();
		channels.put(channel, v);
	    }
	    return v;
	}

	void send(Object[] m) {
	    try {
		out.writeObject(m);
		out.reset();
		out.flush();
	    } catch (IOException e) {
		// a lost connection is cleaned up by its reader
	    }
	}

	public void run() {
	    try {
		out = new ObjectOutputStream(socket.getOutputStream());
		out.flush();
		ObjectInputStream in = new In(socket.getInputStream());
		while (true)
		    handle(this, (Object[]) in.readObject());
	    } catch (Exception e) {
		closed(this);
		try {
		    socket.close();
		} catch (IOException x) {
		}
	    }
	}
    }

    /** Reads only the classes the messages are made of. */
    static class In extends ObjectInputStream {
	private static final String[] allowed = {
	    "[Ljava.lang.Object;", "[Ljava.lang.String;", "[B", "java.lang.String",
	    "java.lang.Number", "java.lang.Integer", "java.lang.Float", "java.lang.Boolean",
	    "SharedData.Data" };

	In(InputStream in) throws IOException {
	    super(in);
	}

	protected Class resolveClass(ObjectStreamClass desc)
	    throws IOException, ClassNotFoundException {
	    for (int i = 0; i < allowed.length; i++) {
		if (allowed[i].equals(desc.getName()))
		    return super.resolveClass(desc);
	    }
	    throw new InvalidClassException(desc.getName(), "class not permitted in message");
	}
    }
}

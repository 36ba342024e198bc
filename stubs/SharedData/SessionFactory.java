// Stand-in for the SharedData toolkit's SharedData.SessionFactory. A URL
// coll://HOST:PORT/TYPE/Session/NAME names session NAME on the server at HOST:PORT. The first
// process that asks for a session on a free port of this machine serves every session on that
// port; every Session, in that process too, is a TCP connection to the server.
package SharedData;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Hashtable;

public class SessionFactory {
    // url -> Session
    private static Hashtable sessions = new Hashtable();
    // port -> SessionServer run by this process
    private static Hashtable servers = new Hashtable();

    public static synchronized Session createSession(String url)
	throws SharedDataException {
	Session session = (Session) sessions.get(url);
	if (session != null)
	    return session;
	String host, name;
	int port;
	try {
	    int slash = url.indexOf('/', 7);
	    int colon = url.lastIndexOf(':', slash);
	    int tag = url.indexOf("/Session/", slash);
	    if (!url.startsWith("coll://") || tag < 0)
		throw new IllegalArgumentException();
	    host = url.substring(7, colon);
	    port = Integer.parseInt(url.substring(colon + 1, slash));
	    name = url.substring(tag + 9);
	} catch (RuntimeException e) {
	    throw new SharedDataException("bad session URL: " + url, 1001);
	}
	try {
	    InetAddress address = InetAddress.getByName(host);
	    Integer key = new Integer(port);
	    if (servers.get(key) == null && isLocal(address)) {
		try {
		    servers.put(key, new SessionServer(port));
		} catch (IOException e) {
		    // the port is taken: another process serves it
		}
	    }
	    session = new Session(name, address, port);
	} catch (IOException e) {
	    throw new SharedDataException("no session server at " + host + ":" + port
					  + ": " + e, 1002);
	}
	sessions.put(url, session);
	return session;
    }

    /** Forgets a session whose connection is lost, so that the next call connects again. */
    static synchronized void forget(Session session) {
	Enumeration e = sessions.keys();
	while (e.hasMoreElements()) {
	    Object url = e.nextElement();
	    if (sessions.get(url) == session)
		sessions.remove(url);
	}
    }

    private static boolean isLocal(InetAddress address) {
	try {
	    return address.isLoopbackAddress()
		|| NetworkInterface.getByInetAddress(address) != null;
	} catch (IOException e) {
	    return false;
	}
    }
}

package vt.cs.virtSchool.MinimalServer;

import SharedData.SessionFactory;
import SharedData.SharedDataException;

import java.rmi.Naming;
import java.rmi.RMISecurityManager;

import vt.cs.db.rmidb.Server;
import vt.cs.db.rmidb.ServerImpl;

/** MinimalServer is the server for a client/server simulation that
 * communicates using the shared data package.
 */

public class MinimalServer {
    //used in error messages
    public static final String NAME = "MinimalServer";

    // the server stub for the database server
    static Server serverStub = null;
    static ServerImpl dbServer = null;
 
    //default vaule of the port
    public final static int defaultPort = 4445;

    //default value of the host
    public final static String defaultHost = "server.example";

    //default name of the session
    public final static String defaultSessionName = "BnPSession1";
    public final static String defaultChannelName = "SimulationControl";

    private static String sessionName = defaultSessionName;

    private static final boolean debug = true;

    /**
     * The database server is started before the shared data session, and exits the process with
     * status 1 if it can be neither found nor bound.
     */
    public static synchronized void main(String[] argv) {	
	startDBServer(); 
	startSharedDataServer(argv);
	System.out.println(NAME + " started...");
    }

    /**
     * The security manager is installed before any RMI lookup.
     */
    private static void startDBServer() {
	System.setSecurityManager(new RMISecurityManager());
	try {
	    // An existing registration is reused first, so a second start shares a running database
	    // server instead of binding a new one.
	    serverStub = (Server) Naming.lookup(Server.NAME);
	}
	// if the lookup failed, instantiate the server, bind 
	// it to name vt.cs.db.rmidb.server, and try again to get it
	catch (Exception e) {
	    try {
		// Only reached when the lookup fails. The server is bound and then looked up again, so
		// serverStub always holds the stub taken from the registry.
		dbServer = new ServerImpl(Server.NAME);
		Naming.bind(Server.NAME, dbServer);
		serverStub = 
		    (Server) Naming.lookup(Server.NAME);
	    }
	    catch (Exception ex) {
		ex.printStackTrace();
		System.exit(1);
	    }
	}
    }


    private static void startSharedDataServer(String[] argv) {
	debug("startSharedDataServer");

	// the port that the server listens on
	int port = 0;

	// the host where the server is running
	String host = null;
	
        // the type of the server
        String type = null;

	String cpath;

	host = getHost(argv); 
	port = getPort(argv); 
	type = getType(argv);
	getChannel(argv);

	// build the session path
	cpath = "coll://"+ host + ":" + port + "/" + type + "/Session/" + 
	    sessionName;

	try {
	    SessionFactory.createSession(cpath);
	    System.out.println("Setup and bound server.");
	}
	catch (SharedDataException e) {
	    // A failure is printed and the process exits with status 1, so main never prints its
	    // started message.
	    System.out.println(
	      NAME +
	      ".startSharedDataServer(): shared data exception: " + e);
	    e.printStackTrace();
	    System.exit(1);
	}
    }


    /** Get the name of the host.
     */
    private static String getHost(String[] argv) {
	debug("getHost()");

	// the name of the host
	String s = null;

	// get host
	s = getArg("-server", argv);

	if (s == null) {
	    s = defaultHost;
	}

	return s;
    }


    /** Get the name of the channel.
     */
    private static String getChannel(String[] argv) {
	debug("getChannel()");

	// the name of the channel
	String s = null;

	// get channel
	s = getArg("-channel", argv);

	if (s==null) {
	    s = defaultChannelName;
	}

	return s;
    }


    /** Get the port to connect on.
     */
    private static int getPort(String[] argv) {
	debug("getPort");

	// the port to connect on
	int port = 0;

	// get port
	String p = getArg("-port", argv);

	// if it was specified, try to convert it to a number
	if(p != null) {
	    // A non-numeric -port value throws NumberFormatException, which is not caught here, after
	    // the database server is already up.
	    port = Integer.parseInt(p);

	} 

	else {
	    port = defaultPort;
	}

	return port;
    }


    /** Get the type of the server.
      */
    private static String getType(String[] argv) {
	debug("getType.");

	// the type of the server
	String t = null;

	// get type
	t = getArg("-type", argv);

	if (t==null) {
	    t = "socket";
	}

	return t;
    }


    /** Get argument with the specified tag.
     */
    private static String getArg(String st, String[] argv) {
	debug("getArg.");

	int a = 0;
	int aLen = argv.length;
	
	// Returns the argument after the first exact, case-sensitive match of the tag. A tag given as
	// the last argument yields null, so the caller's default applies.
	for(; a < aLen; a++) {
	    if(argv[a].equals(st)) {
		if (++a < aLen) { 
		    return argv[a];
		} 
	    }  
	}
	return null;
    }

    
    /** Print out a debug message.
     */
    private static void debug(String s) {
	if (debug) {
	    System.out.println("sieve.crew.Server: " + s);
	}
    }
}

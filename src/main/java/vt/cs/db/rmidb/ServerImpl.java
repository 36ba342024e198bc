package vt.cs.db.rmidb;

import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * ServerImpl is an implementation of the Server interface.
 */
public class ServerImpl extends UnicastRemoteObject implements Server {

  // private fields
  private String name;

  public ServerImpl(String s)
  throws RemoteException {
    name = s;
  }

  public String newObject(String id, String cls)
  throws RemoteException {

    String URL = null;
    // Naming parses names as URIs, so spaces are written %20.
    id = id.replace(" ", "%20");

    // Only the database sets and databases that DatabaseSetImpl asks for, each
    // under its own prefix
    if (!(cls.equals("vt.cs.db.rmidb.RemoteDatabaseSetVectorImpl") && id.startsWith("DatabaseSet/"))
        && !(cls.equals("vt.cs.db.rmidb.RemoteDatabaseImpl") && id.startsWith(RemoteDatabase.PREFIX + "/")))
      throw new RemoteException("Cannot make " + cls + " as " + id);

    // Bind a new instance of the given class under the given name
    try {
      Class<? extends Remote> type = Class.forName(cls, false,
        ServerImpl.class.getClassLoader()).asSubclass(Remote.class);
      Naming.rebind(id, type.newInstance());
      URL = new String("//" + InetAddress.getLocalHost().getHostName()
        + "/" + id);
    }
    catch (Exception e) {
      throw new RemoteException("Cannot make " + cls + " as " + id, e);
    }
    return URL;

  }

    /** start everything off */
    public static void main(String args[]) {
			System.setSecurityManager(new RMISecurityManager());

			try {
	     	Naming.rebind(Server.NAME, new ServerImpl(Server.NAME));
	    } catch (Exception e) {
				System.out.println("main(): "+e);
	    }

			System.out.println("Remote Database Server started...");
    }
}

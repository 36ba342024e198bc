package vt.cs.db.rmidb;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Server defines the interface to the active component on the server
 * that is responsible to create Java objects on the server along
 * with their programmatic interfaces.
 */
public interface Server extends Remote {
    public static final String NAME = "vt.cs.db.rmidb.server";

    public String newObject(String id, String cls)
    throws RemoteException;
}

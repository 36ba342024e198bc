/*
 * Server object holding the database-name list in a Vector; extending UnicastRemoteObject lets RMI
 * callers reach these methods through the skeleton.
 */
package vt.cs.db.rmidb;

import java.rmi.RemoteException;
import java.util.Vector;

public class RemoteDatabaseSetVectorImpl extends java.rmi.server.UnicastRemoteObject implements RemoteDatabaseSetVector {
	public RemoteDatabaseSetVectorImpl() throws RemoteException {
		super();
	}

	private Vector data = new Vector();

	public void addElement(String db) throws RemoteException {
		data.addElement(db);
	}

	public boolean removeElement(String db) throws RemoteException {
		// Removes only the first equal entry, since addElement allows duplicates, and returns
		// false when nothing matched.
		return data.removeElement(db);
	}

	public boolean contains(String db) throws RemoteException {
		return data.contains(db);
	}

	public Vector get() throws RemoteException {
		// Returns the live Vector; remote callers receive a serialized copy.
		return data;
	}
}

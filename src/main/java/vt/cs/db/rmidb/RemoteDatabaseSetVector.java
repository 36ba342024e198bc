/*
 * Remote interface for a list of database names that clients can add to, remove from, test and
 * fetch over RMI.
 */
package vt.cs.db.rmidb;

import java.util.Vector;

public interface RemoteDatabaseSetVector extends java.rmi.Remote {
	void addElement(String db) throws java.rmi.RemoteException;

	boolean removeElement(String db) throws java.rmi.RemoteException;

	boolean contains(String db) throws java.rmi.RemoteException;

	Vector get() throws java.rmi.RemoteException;
}

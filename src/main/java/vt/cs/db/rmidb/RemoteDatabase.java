/*
 * The RMI interface of a database: a name, key-value attributes, and named tables returned as
 * RemoteTable objects. Every method declares RemoteException for remote-call failures. PREFIX is
 * the registry path part under which databases are bound and looked up by name.
 */
package vt.cs.db.rmidb;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface RemoteDatabase extends Remote {
	public static String PREFIX = "Database";
	public void setName(String name) throws RemoteException;
	public String getName() throws RemoteException;

	/**
	 * Values are typed as Object here, while LocalDatabase casts what getAttribute returns back to
	 * String.
	 */
	public void setAttribute(String key, Object value) throws RemoteException;

	public String removeAttribute(String key) throws RemoteException;

	public Object getAttribute(String key) throws RemoteException;

	public Vector attributeKeys() throws RemoteException;

	public String[] getTables() throws RemoteException;

	public RemoteTable newTable(String newTableName, String[] columnNames, String[]
		columnTypes, String[] columnDescriptions, String description) throws RemoteException;

	/**
	 * Get a table, perform read and write operations on a table
	 *
	 */
	public RemoteTable getTable(String tableName) throws RemoteException;

	public void deleteTable(String tableName) throws RemoteException;

	public void clear() throws RemoteException;

	public void addTable(RemoteTable table) throws RemoteException;
}

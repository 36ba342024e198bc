/*
 * Remote view of a named table: callers read single cells and whole columns by index or by column
 * name, list column names (optionally filtered by type), keep free-form key-value attributes, and
 * add rows one at a time. Every method declares RemoteException because the interface extends
 * Remote and its calls go through RMI.
 */
package vt.cs.db.rmidb;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface RemoteTable extends Remote
{
	public String getName() throws RemoteException;
	public void setName(String name) throws RemoteException;
	public void setAttribute(String key, Object value) throws RemoteException;
	public String removeAttribute(String key) throws RemoteException;
	public Object getAttribute(String key) throws RemoteException;
	public Vector attributeKeys() throws RemoteException;
	public long rowcount() throws RemoteException;
	public Vector columnNames() throws RemoteException;
	public Vector columnNames(String type) throws RemoteException;
	public String description(String columnName) throws RemoteException;
	public Object get(int row, int column) throws RemoteException;
	public Object get(int row, String column) throws RemoteException;
	public Vector getColumn(String column) throws RemoteException;
	public Vector getColumn(int column) throws RemoteException;
	public void appendRow(Object[] m) throws RemoteException;
}

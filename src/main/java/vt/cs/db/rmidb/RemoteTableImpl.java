/*
 * Server-side table kept in memory as a list of RMIColumn objects, each holding its values in a
 * data vector, with columnNames mapping each name to its position in that list. Reads by name look
 * up the position and delegate to the index-based methods, and rowcount takes the first column's
 * length. appendRow adds one value to every column at once, so all columns stay the same length.
 */
package vt.cs.db.rmidb;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings({"serial", "rawtypes"})
public class RemoteTableImpl
	extends UnicastRemoteObject
	implements RemoteTable
{
	private String name;
	private String source;
	private Vector columns;
	private Hashtable columnNames;
	private Hashtable attributes;
	
	RemoteTableImpl(String name, String[] colNames, String[] colTypes, String[] colDescs, String source)
		throws RemoteException
	{
		this.name = name;
		this.source = source;
		this.columnNames = new Hashtable();
		this.columns = new Vector();
		this.attributes = new Hashtable();
		// The three arrays are read in parallel by position, so colTypes and colDescs need at
		// least as many entries as colNames; a repeated name keeps the later index in columnNames.
		for (int i = 0; i < colNames.length; ++i) {
			columns.addElement(new RMIColumn(colNames[i], colTypes[i], colDescs[i], 0));
			columnNames.put(colNames[i], new Integer(i));
		}
	}
	
	public String getName() throws RemoteException
	{
		return name;
	}
	
	public void setName(String name) throws RemoteException
	{
		this.name = name;
	}
	
	public void setAttribute(String key, Object value) throws RemoteException
	{
		attributes.put(key, value);
	}
	
	public String removeAttribute(String key) throws RemoteException
	{
		String value = (String) attributes.get(key);
		attributes.remove(key);
		return value;
	}
	
	public Object getAttribute(String key) throws RemoteException
	{
		return attributes.get(key);
	}
	
	public Vector attributeKeys() throws RemoteException
	{
		Vector v = new Vector();
		Enumeration e = attributes.keys();
		while (e.hasMoreElements()) {
			v.addElement(e.nextElement());
		}
		return v;
	}
	
	public long rowcount() throws RemoteException
	{
		if (columns.size() == 0) return 0;
		// All columns hold the same number of values, so the first column's size is the row count;
		// with no columns there are zero rows.
		return ((RMIColumn) columns.elementAt(0)).data.size();
	}
	
	public Vector columnNames() throws RemoteException
	{
		Vector v = new Vector();
		for (int i = 0; i < columns.size(); ++i) {
			v.addElement(((RMIColumn) columns.elementAt(i)).name);
		}
		return v;
	}
	
	public Vector columnNames(String type) throws RemoteException
	{
		RMIColumn col = null;
		Vector v = new Vector();
		for (int i = 0; i < columns.size(); ++i) {
			col = ((RMIColumn) columns.elementAt(i));
			if (col.type.equals(type)) {
				v.addElement(col.name);
			}
		}
		return v;
	}
	
	public String description(String columnName) throws RemoteException
	{
		Integer ndx = null;
		ndx = (Integer) columnNames.get(columnName);
		// An unknown column name has no entry, so ndx is null and unboxing it throws
		// NullPointerException; get and getColumn by name behave the same way.
		return ((RMIColumn) columns.elementAt(ndx.intValue())).description;
	}
	
	public Object get(int row, int column) throws RemoteException
	{
		return ((RMIColumn) columns.elementAt(column)).data.elementAt(row);
	}
	
	public Object get(int row, String column) throws RemoteException
	{
		Integer ndx = null;
		ndx = (Integer) columnNames.get(column);
		return get(row, ndx.intValue());
	}
	
	public Vector getColumn(String column) throws RemoteException
	{
		Integer ndx = null;
		ndx = (Integer) columnNames.get(column);
		return getColumn(ndx.intValue());
	}
	
	public Vector getColumn(int column) throws RemoteException
	{
		// A shallow copy is returned, so adding or removing entries in the result leaves the
		// column's own vector unchanged.
		return (Vector) ((RMIColumn) columns.elementAt(column)).data.clone();
	}
	
	public synchronized void appendRow(Object[] values) throws RemoteException
	{
		// A row whose length differs from the number of columns is ignored without error; adding
		// all values or none keeps the columns equal in length, which rowcount relies on.
		if (values.length == columns.size()) {
			for (int i = 0; i < values.length; ++i) {
				((RMIColumn) columns.elementAt(i)).data.addElement(values[i]);
			}
		}
	}
}

package vt.cs.db.rmidb;

import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RemoteDatabaseImpl extends UnicastRemoteObject implements RemoteDatabase {
	private Hashtable tables;
	private String name;
	private Hashtable attributes;

	RemoteDatabaseImpl(String initStr) throws java.rmi.RemoteException {
		name = initStr;
		tables = new Hashtable();
		attributes = new Hashtable();
	}

	/**
	 * This name is used until setName is called.
	 */
	RemoteDatabaseImpl() throws java.rmi.RemoteException {
		this("(Unnamed)");
	}

	public void setName(String nameStr) throws RemoteException {
		name = nameStr;
	}

	public String getName() throws RemoteException {
		return name;
	}

	public void setAttribute(String key, Object value) throws RemoteException {
		attributes.put(key, value);
	}

	public String removeAttribute(String key) throws RemoteException {
		String value = (String)attributes.get(key);
		attributes.remove(key);
		return value;
	}

	public Object getAttribute(String key) throws RemoteException {
		return attributes.get(key);
	}

	public Vector attributeKeys() throws RemoteException {
		Vector retval = new Vector();
		Enumeration e = attributes.keys();
		while (e.hasMoreElements()) {
			retval.addElement(e.nextElement());
		}
		return retval;
	}

	public String[] getTables() {
		String[] retval = new String[tables.size()];
		int i = 0;
		for (Enumeration e = tables.keys(); e.hasMoreElements(); ) {
			// The keys are table names, not the rmi URLs kept as values.
			retval[i++] = (String)e.nextElement();
		}
		return retval;
	}

	/**
	 * Make a table with the given name and columns, and register it.
	 *
	 */
	public RemoteTable newTable(String tableName, String[] columnNames, String[]
		columnTypes, String[] columnDescriptions, String description) throws RemoteException {
		RemoteTable retval = null;

		retval = new RemoteTableImpl(tableName, columnNames, columnTypes, columnDescriptions, description);
		addTable(retval);
	    return retval;
	}

	/**
	 * Binds this table in the registry and adds it to the hashtable of tables
	 *
	 */
	public void addTable(RemoteTable lt) throws RemoteException {
		// Binding under Table/<database>/<table> lets two databases hold tables of the same name.
		String tablePath = new String("Table/" + name + "/" + lt.getName()).replace(" ", "%20");
		try {
			// If rebind fails, the table is not recorded and the caller gets the exception.
			Naming.rebind(tablePath, lt);
			// The stored value is a full rmi URL built from this host's name, which getTable and
			// clear pass to Naming.
			tables.put(lt.getName(), "rmi://"+InetAddress.getLocalHost().getHostName( )+"/" + tablePath);
		} catch (Exception e) {
			throw new RemoteException("Cannot bind " + tablePath, e);
		}
	}

	public void deleteTable(String tableName) throws RemoteException {
	}


	/**
	 * Get a table, perform read and write operations on a table
	 *
	 */
	public RemoteTable getTable(String tableName) throws RemoteException {
		RemoteTable rt = null;
		String tlname;

		if ((tlname = (String)tables.get(tableName)) != null) {
			try {
				rt = (RemoteTable)Naming.lookup(tlname);
			} catch (Exception e) {
				throw new RemoteException("Cannot look up " + tlname, e);
			}
		}
		return rt;
	}

	public void clear() throws RemoteException {
		String table;
		try {
			for (Enumeration e = tables.elements(); e.hasMoreElements(); ) {
				table = (String)e.nextElement();
				// The first failed unbind ends the loop, keeps every entry in tables and is
				// passed to the caller.
				Naming.unbind(table);
			}
			tables.clear();
		} catch (Exception e) {
			throw new RemoteException("Cannot clear " + name, e);
		}
	}
}

/*
 * Adapts a RemoteDatabase to the Database interface by forwarding each call to the remote object.
 * Any exception is printed and swallowed. Callers then see null from getters, or nothing from void
 * methods, instead of a failure. Tables from the remote side come back wrapped in LocalTable.
 * addTable unwraps a LocalTable before passing it to the server.
 */
package vt.cs.db.rmidb;

import java.util.Enumeration;
import java.util.Vector;

import vt.cs.db.Database;
import vt.cs.db.Table;

/**
 * Mappings from all of the methods in a Database to the same names
 * in remote database, plus the defaults for deleteTable() and clear().
 *
 */
public class LocalDatabase extends Database {
	public RemoteDatabase db;

	public LocalDatabase(RemoteDatabase rdb) {
		db = rdb;
	}

	public void setName(String name) {
	    try {
	    	db.setName(name);
	    } catch (Exception e) {
			e.printStackTrace();
	    }
	}

	public String getName() {
		String retval = null;
		try {
			retval = db.getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

    public void setAttribute(String name, String value) {
	    try {
	    	db.setAttribute(name, value);
	    } catch (Exception e) {
			e.printStackTrace();
	    }
	}

	public String getAttribute(String name) {
		String retval = null;
		try {
			// The remote side returns an Object; a value that is not a String makes this cast
			// throw, which is caught, so null is returned.
			retval = (String)db.getAttribute(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public String removeAttribute(String name) {
		String retval = null;
		try {
			retval = db.removeAttribute(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public Enumeration attributeKeys() {
		Vector vec = null;
		Enumeration retval = null;

		try {
			vec = db.attributeKeys();
			retval = vec.elements();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public String[] getTables() {
		String[] retval = null;
		try {
			retval = db.getTables();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public Table newTable(String tableName, String[] columnNames, String[] columnTypes,
			String[] columnDescriptions, String description) {
		RemoteTable remoteTable = null;
		LocalTable localTable = null;

		try {
			// If the remote newTable throws, localTable is never built and null is returned.
			remoteTable = db.newTable(tableName, columnNames, columnTypes, columnDescriptions, description);
			localTable = new LocalTable(remoteTable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localTable;
	}

	public Table getTable(String tableName) {
		RemoteTable remoteTable = null;
		LocalTable localTable = null;

		try {
			remoteTable = db.getTable(tableName);
			// An unknown name gives null, as getTable returns for it.
			if (remoteTable != null)
				localTable = new LocalTable(remoteTable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localTable;
	}

	public void deleteTable(String tableName) {
		try {
			db.deleteTable(tableName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The parent's deleteTable runs after the remote call even when that call failed.
		super.deleteTable(tableName);
	}

	public void clear() {
		try {
			db.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The parent's clear runs whether or not the remote clear succeeded.
		super.clear();
	}

	public void addTable(Table table) {
		try {
			// Any Table that is not a LocalTable makes this cast throw a ClassCastException, which
			// is caught and printed, so that table is never added.
			db.addTable(((LocalTable)table).table);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}

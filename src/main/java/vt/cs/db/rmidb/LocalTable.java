/*
 * Adapts a RemoteTable to the Table interface by forwarding each call to the remote object.
 * Exceptions are printed and dropped. Lookups then return null, rowcount returns 0, and the
 * setters and appendRow do nothing. Vectors of attribute keys and column names come back from the
 * remote side and are turned into Enumerations here.
 */
package vt.cs.db.rmidb;

import java.util.Enumeration;
import java.util.Vector;

import vt.cs.db.Table;

/**
 * Mappings from all of the methods in a Table to the same names
 * in remote table.
 *
 */
public class LocalTable extends Table {
	/**
	 * The wrapped remote table; LocalDatabase.addTable reads this field to hand the remote object
	 * back to the server.
	 */
	public RemoteTable table;

	public LocalTable(RemoteTable rtbl) {
		table = rtbl;
	}

	public void setName(String name) {
	    try {
	    	table.setName(name);
	    } catch (Exception e) {
			e.printStackTrace();
	    }
	}

	public String getName() {
		String retval = null;
		try {
			retval = table.getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

    public void setAttribute(String name, String value) {
	    try {
	    	table.setAttribute(name, value);
	    } catch (Exception e) {
			e.printStackTrace();
	    }
	}

	public String getAttribute(String name) {
		String retval = null;
		try {
			// A non-String attribute value makes this cast fail, which is caught, so null is
			// returned.
			retval = (String)table.getAttribute(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public String removeAttribute(String name) {
		String retval = null;
		try {
			retval = table.removeAttribute(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public Enumeration attributeKeys() {
		Vector vec = null;
		Enumeration retval = null;

		try {
			vec = table.attributeKeys();
			retval = vec.elements();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public long rowcount() {
		// 0 is also what a failed call returns, so an empty table and an unreachable one look the
		// same to the caller.
		long retval = 0;
		try {
			retval = table.rowcount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public Enumeration columnNames() {
		Vector vec = null;
		Enumeration retval = null;

		try {
			vec = table.columnNames();
			retval = vec.elements();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	/**
	 * The type name is passed through unchanged; the remote table decides which columns match it.
	 */
	public Enumeration columnNames(String type) {
		Vector vec = null;
		Enumeration retval = null;

		try {
			vec = table.columnNames(type);
			retval = vec.elements();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;

	}

	public String description(String key) {
		String retval = null;
		try {
			retval = table.description(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	/**
	 * Row and column go to the remote table unchanged; any failure returns null, which the caller
	 * cannot tell apart from a stored null.
	 */
	public Object get(int row, int col) {
		Object retval = null;
		try {
			retval = table.get(row, col);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public Object get(int row, String colName) {
		Object retval = null;
		try {
			retval = table.get(row, colName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public Vector getColumn(String colName) {
		Vector retval = null;
		try {
			retval = table.getColumn(colName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	public Vector getColumn(int colNum) {
		Vector retval = null;
		try {
			retval = table.getColumn(colNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	/**
	 * A failed append is only printed, so the caller cannot tell whether the row was stored.
	 */
	public void appendRow(Object[] rowData) {
		try {
			table.appendRow(rowData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

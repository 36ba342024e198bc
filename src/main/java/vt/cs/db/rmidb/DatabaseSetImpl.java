package vt.cs.db.rmidb;

import java.net.URL;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.util.Enumeration;
import java.util.Vector;

import vt.cs.db.Database;
import vt.cs.db.DatabaseException;
import vt.cs.db.DatabaseSet;

public class DatabaseSetImpl extends DatabaseSet {
	private Server server;
	private String host;
	private String url;
	private RemoteDatabaseSetVector dbVector;

	public void init(String initStr) throws DatabaseException {
		setName(initStr);
		url = initStr;
		try {
			// Take the host from initStr and look up the server object there
			host = (new URL("http" + initStr.substring(initStr.indexOf(":")))).getHost();
			server = (Server)Naming.lookup("//" + host
					+ "/" + Server.NAME);
		} catch (Exception e) {
			throw new DatabaseException("No database server for " + initStr + ": " + e);
		}
		try {
			// Try first to see if the database set already existed
			dbVector = (RemoteDatabaseSetVector)Naming.lookup(initStr.replace(" ", "%20"));
		} catch (NotBoundException e1) {
			// DatabaseSet does not exist, so create a new one
			int start = initStr.indexOf("DatabaseSet");
			// The new object is named from "DatabaseSet" onward, so initStr must contain that
			// word; otherwise substring throws and init fails.
			try {
				dbVector = (RemoteDatabaseSetVector)Naming.lookup(server.newObject(initStr.substring(start),
					"vt.cs.db.rmidb.RemoteDatabaseSetVectorImpl"));
			} catch (Exception e2) {
				throw new DatabaseException("Cannot make database set " + initStr + ": " + e2);
			}
		} catch (Exception e) {
			throw new DatabaseException("RMI DatabaseSet(): " + e);
		}
	}

	public void addDatabase(Database db) {
		// Only LocalDatabase instances are registered; other Database types are ignored without
		// notice.
		if (db instanceof LocalDatabase) {
			try {
				dbVector.addElement(db.getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String[] getDatabases() {
		String[] retval = null;
		String dbName = null;
		Vector vec = null;
		int i = 0;

		try {
			// Any remote failure prints a trace and returns null rather than an empty array.
			vec = dbVector.get();
			retval = new String[vec.size()];
			for (Enumeration e = vec.elements(); e.hasMoreElements();) {
				dbName = (String)e.nextElement();
				retval[i++] = dbName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	//! All databases are Local
	public Database newDatabase(String initStr) {
		Database retval = null;
		RemoteDatabase rdb = null;
		LocalDatabase ldb = null;

		try {
			rdb = (RemoteDatabase)Naming.lookup(server.newObject(RemoteDatabase.PREFIX + "/" + initStr,
					"vt.cs.db.rmidb.RemoteDatabaseImpl"));
			rdb.setName(initStr);
			// Tell everyone about a new database
			dbVector.addElement(initStr);
			ldb = new LocalDatabase(rdb);
			retval = ldb;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	//! All databases are Local
	public synchronized Database getDatabase(String dbName) {
		RemoteDatabase rdb = null;
		LocalDatabase ldb = null;

		try {
			// Names not in the shared list fall through to creating a new database; a failed
			// lookup gives null.
			if (dbVector.contains(dbName)) {
				rdb = (RemoteDatabase)Naming.lookup("rmi://" + host + "/" + RemoteDatabase.PREFIX + "/" + dbName.replace(" ", "%20"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if (rdb == null)
			return newDatabase(dbName);
		ldb = new LocalDatabase(rdb);
		return ldb;
	}

	public void deleteDatabase(String dbName){
			try {
				dbVector.removeElement(dbName);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

}

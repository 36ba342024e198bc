/*
 * A database set holding one FileDatabase built from the init string, so init must run before any
 * other call; getDatabase returns that database for any name, newDatabase returns null, and add
 * and delete do nothing.
 */
package vt.cs.db.filedb;

import vt.cs.db.Database;
import vt.cs.db.DatabaseException;
import vt.cs.db.DatabaseSet;

public class DatabaseSetImpl extends DatabaseSet {
	private FileDatabase		db;

	public void init(String initStr) throws DatabaseException {
		setName(initStr);
		db = new FileDatabase(initStr);
	}

	public String[] getDatabases() {
		String[] names = new String[1];
		names[0] = db.getName();
		return names;
	}

	public Database getDatabase(String name) {
		return db;
	}

	public Database newDatabase(String name) {
		return null;
	}

	public void addDatabase(Database db) {
	}

	public void deleteDatabase(String name){
	}
}

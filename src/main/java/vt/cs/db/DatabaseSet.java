package vt.cs.db;

/** A named collection of databases.  Manager creates the concrete
  ** DatabaseSetImpl of a kind and calls init with the rest of the location.
  */

public abstract class DatabaseSet extends AttributeObject {
  public abstract void init(String initStr) throws DatabaseException;
  public abstract String[] getDatabases();
  public abstract Database getDatabase(String name);
  public abstract Database newDatabase(String name);
  public abstract void addDatabase(Database db);
  public abstract void deleteDatabase(String name);
}

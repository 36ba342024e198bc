package vt.cs.db;

/** Thrown when a database, a table or a column cannot be read or built.
  */

public class DatabaseException extends Exception {
  public DatabaseException() {
    super();
  }

  public DatabaseException(String msg) {
    super(msg);
  }
}

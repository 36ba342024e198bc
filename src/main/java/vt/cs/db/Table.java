package vt.cs.db;

import java.util.Enumeration;
import java.util.Vector;

/** A named table of typed columns.  Rows and columns are counted from 0;
  ** a column type is a full class name such as "java.lang.Long".
  */

public abstract class Table extends AttributeObject {
  public abstract long rowcount();
  public abstract Enumeration columnNames();
  public abstract Enumeration columnNames(String type);
  public abstract String description(String colName);
  public abstract Object get(int row, int col);
  public abstract Object get(int row, String colName);
  public abstract void appendRow(Object[] row);

  public Vector getColumn(int col) throws DatabaseException {
    Vector values = new Vector();
    long rows = rowcount();
    for (int i = 0; i < rows; i++)
      values.addElement(get(i, col));
    return values;
  }

  public Vector getColumn(String colName) throws DatabaseException {
    Vector values = new Vector();
    long rows = rowcount();
    try {
      for (int i = 0; i < rows; i++)
	values.addElement(get(i, colName));
    }
    catch (RuntimeException e) {
      throw new DatabaseException("No column " + colName + " in " + getName());
    }
    return values;
  }
}

package vt.cs.db.filedb;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vt.cs.db.Table;

/** A table read from a codebook: its Variables in column order, and its
  ** rows, each an Object[] holding one value (or a MissingVal) per variable.
  */

public class CodebookTable extends Table {
  Vector variables = new Vector();
  private Hashtable columnIndex = new Hashtable();	// name -> Integer
  private Vector rows = new Vector();

  void addVariable(Variable v) {
    columnIndex.put(v.name, new Integer(variables.size()));
    variables.addElement(v);
  }

  private Variable variable(String colName) {
    return (Variable)variables.elementAt(((Integer)columnIndex.get(colName)).intValue());
  }

  public long rowcount() {
    return rows.size();
  }

  public Enumeration columnNames() {
    return columnNames(null);
  }

  /**
   * Takes a full class name such as "java.lang.Long"; null gives every column.
   */
  public Enumeration columnNames(String type) {
    Vector names = new Vector();
    for (Enumeration e = variables.elements(); e.hasMoreElements(); ) {
      Variable v = (Variable)e.nextElement();
      if (type == null || type.equals(v.type.getName()))
	names.addElement(v.name);
    }
    return names.elements();
  }

  public String description(String colName) {
    return variable(colName).description;
  }

  // The codebook's label for a value of the column, or null if it has none.
  public String valueLabel(String colName, int val) {
    Variable v = variable(colName);
    if (v.valLabels == null)
      return null;
    return (String)v.valLabels.get(new Integer(val));
  }

  public Object get(int row, int col) {
    return ((Object[])rows.elementAt(row))[col];
  }

  public Object get(int row, String colName) {
    return get(row, ((Integer)columnIndex.get(colName)).intValue());
  }

  public void appendRow(Object[] row) {
    rows.addElement(row);
  }
}

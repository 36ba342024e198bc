package vt.cs.db.widgets.ifc;

import vt.cs.db.Table;

/** A reference to a database table column.  Because columns are not
 * accessible directly, and we need to be able to reference them, we
 * hold a reference to the table and the column name.
 */

class DatabaseTreeViewColumnRef  {
  public Table table;
  public String columnName;
  
  /**
   * Holds an entry in the tree's items list. performCommand unpacks the table and name.
   */
  public DatabaseTreeViewColumnRef (Table t, String name) {
    table = t;
    columnName = name;
  }
}

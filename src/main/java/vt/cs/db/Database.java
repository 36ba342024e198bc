/*
 * Keeps tables in a hashtable keyed by each table's name, so a table added under a name already
 * present replaces the earlier one. Subclasses supply newTable; the other methods list, find, add
 * and remove tables by name.
 */
package vt.cs.db;

import java.util.Enumeration;
import java.util.Hashtable;

/** A named collection of tables, kept by name.
  */

public abstract class Database extends AttributeObject {
  protected Hashtable tables = new Hashtable();

  public String[] getTables() {
    String[] names = new String[tables.size()];
    int i = 0;
    // Names come out in hashtable order, not the order the tables were added.
    for (Enumeration e = tables.keys(); e.hasMoreElements(); )
      names[i++] = (String)e.nextElement();
    return names;
  }

  public Table getTable(String name) {
    return (Table)tables.get(name);
  }

  public abstract Table newTable(String name,
				 String[] colname,
				 String[] coltype,
				 String[] coldesc,
				 String description);

  public void addTable(Table table) {
    // The key is the name at the time of adding; renaming the table later does not move its entry.
    tables.put(table.getName(), table);
  }

  public void deleteTable(String name) {
    tables.remove(name);
  }

  public void clear() {
    tables.clear();
  }
}

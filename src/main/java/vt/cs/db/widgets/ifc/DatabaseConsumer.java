/*
 * Receives selections from DatabaseTreeView, one callback per kind of tree node; selected is true
 * for an activate command and false for a row selection.
 */
package vt.cs.db.widgets.ifc;

import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Table;

/** Minimalist interface supporting selection
 * in the DatabaseTreeView
 */
public interface DatabaseConsumer {
  public void databaseSetSelected(DatabaseSet dbs, boolean selected);
  public void databaseSelected(Database dbs, boolean selected);
  public void tableSelected(Table table, boolean selected);
  public void columnSelected(Table table, String colName, boolean selected);
}

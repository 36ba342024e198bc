/*
 * Runs the tree view as a whole application window: init builds it from a fixed simplefile source,
 * sizes it to the main root view and registers this object as its consumer, and only column
 * selections produce output.
 */
package vt.cs.db.widgets.ifc;

import netscape.application.Application;

import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Table;

/** Test DatabaseTreeView
  ** 
  */

public class TreeTest extends Application 
                      implements DatabaseConsumer {
  DatabaseTreeView tree;

  public TreeTest() {
  }

  public void init() {
      tree = new DatabaseTreeView("simplefile:http://data.example/~user/popdata.txt");
      tree.sizeTo(mainRootView().width(), mainRootView().height());
      mainRootView().addSubview(tree);
      tree.setConsumer(this);
  }

  public void databaseSetSelected(DatabaseSet dbs, boolean selected){
  }
  public void databaseSelected(Database db, boolean selected){
  }
  public void tableSelected(Table table, boolean selected){
  }
  public void columnSelected(Table table, String colName, boolean selected){
    // Prints for both activation and row selection.
    System.out.println("Selected Column: " + colName);
  }


}

/*
 * Shows a database set as a four-level tree of the set, its databases, tables and columns, fetched
 * through Manager when the view is built. Each added row has an entry in items at the same index,
 * so a grid command's row number finds the object behind it. performCommand then hands that object
 * to the registered consumer, with selected true for an activate command and false for selectRow.
 */
package vt.cs.db.widgets.ifc;

import java.util.Enumeration;
import java.util.Vector;

import mlsoft.mvt.MlGridCommand;
import mlsoft.mvt.MlResources;
import mlsoft.mvt.MlTreeView;

import netscape.application.Target;

import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.db.Table;

/** This is a TreeView specific to displaying the hierarchical
  * structure of a database.
  */

public class DatabaseTreeView extends MlTreeView 
                              implements Target {

  private Thread reader;
  private DatabaseSet dbSet;
  private DatabaseConsumer consumer;
  private String source;
  private Vector items;  // The items represented by the entries in the tree.

  public DatabaseTreeView(String src) {
    MlResources res = null;
    setHorizResizeInstruction(WIDTH_CAN_CHANGE);
    setVertResizeInstruction(HEIGHT_CAN_CHANGE);
    // Route the grid's activate and selectRow commands to this view.
    setTargetAndCommand(this, "activate", "activate");
    setTargetAndCommand(this, "selectRow", "selectRow");
    res = new MlResources();
    // Lets several rows be selected at once.
    res.add("selectionPolicy", "SELECT_MULTIPLE_ROW"); 
    setValues(res);

    source = src; 
    update(source);
  }

  void update(String src) {
    Database db = null;
    String[] tableNames;
    String[] dbNames = null;		
    Enumeration en;
    Table table;
    String name;
    Object subnode;
    int dbCount = -1;
    int tableCount = -1;

    // items is filled in step with addRow; a row added without its matching element would shift
    // every later lookup.
    items = new Vector();

    try {
      dbSet = Manager.getDatabaseSet(src);
      addRow(0,true,dbSet.getName());
      items.addElement(dbSet);
      dbNames = dbSet.getDatabases();
      for (int i = 0; i < dbNames.length; i++) {
	db = dbSet.getDatabase(dbNames[i]);
	addRow(1, true, db.getName());
	items.addElement(db);
	tableNames = db.getTables();
	for (int j = 0; j < tableNames.length; j++) {
	  table = db.getTable(tableNames[j]);
	  addRow(2, true, table.getName());
	  items.addElement(table);
	  // Column rows come in the order the table's enumeration gives them, each wrapped with its
	  // table so a selection can name both.
	  en = table.columnNames();
	  while (en.hasMoreElements()) {
	    name = (String)en.nextElement();
	    addRow(3,false, name);
	    items.addElement(new DatabaseTreeViewColumnRef(table, name));
	  }
	}
      }
    }
    catch (Exception ex) {
      // A failure partway leaves the rows and items added so far.
      ex.printStackTrace();
    }

  }

  public void setConsumer (DatabaseConsumer c) {
    this.consumer = c;
  }

  public void performCommand(String command, Object arg) {
    boolean selected;
    Object selection = null;
    MlGridCommand cmd = (MlGridCommand)arg;

    // Any command other than activate, such as selectRow, reports selected as false.
    selected = command.equals("activate");
    selection = items.elementAt(cmd.row);

    // With no consumer set, commands are ignored; an object of no known kind is only printed.
    if (consumer != null) {
      if (selection instanceof DatabaseSet)
	consumer.databaseSetSelected((DatabaseSet)selection, selected);
      else if (selection instanceof Database)
	consumer.databaseSelected((Database)selection, selected);
      else if (selection instanceof Table)
	consumer.tableSelected((Table)selection, selected);
      else if (selection instanceof DatabaseTreeViewColumnRef)
	consumer.columnSelected(((DatabaseTreeViewColumnRef)selection).table, 
				((DatabaseTreeViewColumnRef)selection).columnName,
				selected);
      else
	System.out.println("Unidentified selection: " + selection);
    }
  }

}

/*
 * A window for choosing a database and then a table from a DatabaseSet fetched through Manager;
 * the chosen Table is handed to the Graph applet. When no set location is given, a modal
 * QueryDialog asks for one, and its textEntered callback runs create. create fills two lists and
 * preselects the database and table named by dbURL and tableURL. It graphs the named table at once
 * if it is found, and otherwise shows the frame. Later list selections and the Graph and Update
 * buttons change the shared db, table and m_TableList fields, in handleEvent and action.
 */
package vt.cs.virtSchool.labapplets.Graph;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.Panel;

import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.db.Table;

public class SelectFrame extends Frame {
       /**
        * Current_Query is never assigned in this class, so it keeps its default of 0 and
        * textEntered treats any input as the location of the database set.
        */
       static final int DBSET = 0;
       Graph app;
       DatabaseSet dbSet;
       Database db;
       Table table;
       String dbsetURL, dbURL, tableURL;
       List m_DatabaseList, m_TableList;
       Button graphBtn, updateBtn;
       QueryDialog qd;
       String graphTitle;
       int Current_Query;
       Panel choice;
       /**
        * Set to true once a database was found and a table was picked from its list.
        */
       public boolean notnull;

    public SelectFrame(String dbsetURL, String dbURL, String tableURL, Graph app) {
	super("Select");
	this.dbsetURL = dbsetURL;
	this.dbURL = dbURL;
	this.tableURL = tableURL;
	this.app = app;
	notnull = false;
	if (this.dbsetURL != null) {
	    create();
	}
	else  {
	    // The dialog calls textEntered with the typed text when OK or Enter is pressed.
	    qd = new QueryDialog(this, 60, "Enter location of database set.");
	    qd.resize(600,150);	//set size of pop up query dialog
	    qd.show();
	}
    }

    public void textEntered(String s) {
	try {
	    switch (Current_Query) {
	    case DBSET:
		dbsetURL = s;
		create();
		break;
	    } // end switch
	} // end try
	catch (Exception ie){
	    ie.printStackTrace();
	}
    }

      private void create(){
	choice = new Panel();
	boolean showtable = false;
	choice.setLayout(new GridLayout(1,2));

	try {
	    if (dbsetURL != null){
		dbSet = Manager.getDatabaseSet(dbsetURL);

		if (dbSet != null){
		    // database list
		    m_DatabaseList = new List(4,false);
		    String[] dbSetList = dbSet.getDatabases();
		    for (int i = 0; i < dbSetList.length; i++){
			m_DatabaseList.addItem(dbSetList[i]);
			// add selection of database passed in
			if (dbSetList[i].equals(dbURL))
			    m_DatabaseList.select(i);
		    }
		    // When dbURL matches no entry, nothing is selected, so the first database is used; for
		    // example, entries {a, b} with dbURL "c" select "a".
		    if (m_DatabaseList.getSelectedItem() == null)
			m_DatabaseList.select(0);

		    db = dbSet.getDatabase(m_DatabaseList.getSelectedItem());

		    if (db != null) {
			// table list
			m_TableList = new List(4,false);
			String[] dbList = db.getTables();
			for (int i = 0; i < dbList.length; i++) {
			    m_TableList.addItem(dbList[i]);
			    // A name that matches tableURL also becomes the graph title and sets showtable, so
			    // the frame is not shown.
			    if (dbList[i].equals(tableURL)){
				graphTitle=dbList[i];
				m_TableList.select(i);
				showtable = true;
			    }
			}
			if (m_TableList.getSelectedItem() == null)
			    m_TableList.select(0);

			table = db.getTable(m_TableList.getSelectedItem());
			notnull = true;
		    }

		    choice.add(m_DatabaseList);
		    choice.add(m_TableList);
		    graphBtn = new Button("Graph");	// select to graph current table
		    updateBtn = new Button("Update");	// select to update information
		    setLayout(new BorderLayout());
		    add("North",updateBtn);
		    add("Center",choice);
		    add("South",graphBtn);

		    resize(300,200);

		    // If tableURL named an existing table, it is graphed directly; otherwise the user
		    // picks one in this frame.
		    if (showtable==true)
			app.graphSelectedTable(table,graphTitle);
		    else
			this.show();
		}
	    }
	}
	catch (Exception e){
	    // Any exception raised while fetching the set or building the lists ends here and is shown
	    // as an alert.
	    AlertDialog alert = new AlertDialog(this,"Unable to locate specified data base set."); // error check
	    alert.resize(300,100);
	    alert.show();
	}
    }

    public boolean handleEvent(Event evt) {
	if (evt.target.equals(m_DatabaseList) && evt.id == Event.LIST_SELECT) {
	    if (dbSet!=null) {
		db = dbSet.getDatabase(m_DatabaseList.getSelectedItem());

		if (db!=null){
		    if (m_TableList !=null) {
		    // The old table list is removed before a new one is built, so choice keeps one
		    // database column and one table column.
		    choice.remove(m_TableList);
		}

		    notnull = true;
		    m_TableList = new List(4,false);
		    String[] dbList = db.getTables();
		    for (int i = 0; i < dbList.length; i++)
			m_TableList.addItem(dbList[i]);
		    m_TableList.select(0);

		    table = db.getTable(m_TableList.getSelectedItem());
		}
		choice.add(m_TableList);
		// validate lays the panel out again after its child was swapped.
		validate();
		}
	    return true;
	}
	else if (evt.target.equals(m_TableList) && evt.id == Event.LIST_SELECT) {
	    if (db!=null)
		table = db.getTable(m_TableList.getSelectedItem());
	    return true;
	}
	else if (evt.id == Event.ACTION_EVENT) {
	    // Button presses are passed to action, and the event is reported as handled whatever
	    // action returns.
	    action(evt, evt.arg);
	    return true;
	}
	else
	    return false;
    }

    public boolean action(Event evt, Object arg) {
	if (arg.equals("Graph")){
            // The title comes from the current selection in the table list, and the frame is
            // hidden after the table is handed over.
            graphTitle = m_TableList.getSelectedItem();	//title of graph given
	    app.graphSelectedTable(table,graphTitle);		//the table
	    hide();
	}
	else if(arg.equals("Update")) {
	    // Update reads db.getTables() again and resets the selection to the first table; it
	    // returns false when no table or database has been chosen yet.
	    if( (table != null) && (db != null) ) {
		choice.remove(m_TableList);
		m_TableList = new List(4,false);
		String[] dbList = db.getTables();
		for (int i = 0; i < dbList.length; i++)
		    m_TableList.addItem(dbList[i]);
		m_TableList.select(0);

		table = db.getTable(m_TableList.getSelectedItem());
		choice.add(m_TableList);
		validate();
	    }
	    else
		return false;
	}
	else
	    return false;
	return true;
    }


}

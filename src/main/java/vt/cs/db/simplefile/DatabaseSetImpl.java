package vt.cs.db.simplefile;

import java.io.DataInputStream;

import vt.cs.db.AttributeObject;
import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;

/** This is a concrete implementation of a database set.
  ** This class insulates the concrete implementation from the 
  ** DatabaseSet interface class.  
  */

public class DatabaseSetImpl extends DatabaseSet {
  private String url;
  private FileDatabase db;

  public void init(String name) {
    url = name;
    setName(name);
    // This set holds exactly one database, opened by treating the set's name as a URL.
    db = new FileDatabase(url);
  }

  public String[] getDatabases() {
    String[] dblist = {db.getName()};
    return dblist;
  }

  public Database getDatabase(String name) { 
    // Only that one database's name matches. Any other name gives null.
    if (name.equals(db.getName())) {
      return db;
    }
    return null;
  }

  public Database newDatabase(String name) {
    return null;      // not implemented
  }
  public void addDatabase(Database db) {
  }
  public void deleteDatabase(String name){};

  // Static helpers that other implementors may call.
  // Reads "key=value" lines until end of stream or a line starting with end;
  // lines starting with '#' are skipped.
  public static void readAttributes(AttributeObject obj, 
				    DataInputStream strm, 
				    String end) {
    String line = null;
    boolean cont = true;
    try {
      while (cont) {
	line = strm.readLine();
	// A null line means end of stream. The marker line is consumed, so the caller resumes after
	// it.
	if (line == null || line.startsWith(end))
	  cont = false;
	else if (!line.startsWith("#")) { 
	  // Splits at the first '=', so a value may itself contain '='. Lines with no '=' are ignored.
	  int pos = line.indexOf("=");
	  if  (pos > -1) 
	    obj.setAttribute(line.substring(0,pos),
			     line.substring(pos+1));
	}
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
	
}

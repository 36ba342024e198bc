package vt.cs.db.simplefile;

import java.io.DataInputStream;
import java.net.URL;

import vt.cs.db.Database;
import vt.cs.db.Table;

/** This represents a file-based database.
  */

class FileDatabase extends Database {
  private URL data;
  private DataInputStream stream;
 
  // The parameter must be a URL
  public FileDatabase(String name) {
    super();
    setName(name);
    try {
      data = new URL(name);
      stream = new DataInputStream(data.openStream());
      // Reads header attributes up to and including the first line starting with "table". The
      // stream then sits at the first table.
      DatabaseSetImpl.readAttributes(this,stream,"table");
      // A "name" attribute overrides the URL as the database name.
      if (attributes.get("name") != null)
	setName((String)attributes.get("name"));
      FileTable tab = new FileTable(stream);
      // All tables read in turn from the shared stream. A table that meets end of stream before
      // its column names, or that fails to parse, is not valid, which ends the loop.
      while (tab.valid()) {
	tables.put(tab.getName(), tab);
	tab = new FileTable(stream);
      }
      stream.close();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  

  // These methods are not implemented.
  public void deleteTable(String name) { }
  public void addTable(Table table) {}
  public Table newTable(String name,
			String[] colname,
			String[] coltype,
			String[] colval,
			String description) { return null;}
  public void clear() {}
}

/*
 * Parses one table from a stream shared with the tables around it: attribute lines up to a format=
 * line, a line of column names, an optional type marker and type line, then data rows until
 * endformat, endtable or end of stream. Values go into per-column Vectors, and columnNames maps
 * each name to its column position. The table is valid only if this whole sequence is read without
 * an exception.
 */
package vt.cs.db.simplefile;

import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vt.cs.db.Table;

/** A look-alike Table for a simple-minded file
 *  readin'.
 *
 */


class FileTable extends  Table {
  private Vector columns;
  private Hashtable columnNames;
  /**
   * FileDatabase stops reading tables at the first one left invalid.
   */
  private boolean isValid = false;

  public FileTable(DataInputStream str) {
    setName("(Untitled)");
    columns = new Vector();
    columnNames = new Hashtable();

    try {
      // First read the formatting information.
      boolean more = true;
      String line;
      String colName;
      String colType;
      StringTokenizer st;
      int colCount = 0;

      DatabaseSetImpl.readAttributes(this, str, "format=");
      if (attributes.get("name") != null)
	setName((String)attributes.get("name"));
      line = null;
      line = str.readLine();
      // End of stream here leaves the table invalid.
      if (line == null) {
	return;
      }

      st = new StringTokenizer(line);
      while (st.hasMoreTokens()) {
	colName = st.nextToken();
	// Every column defaults to Long until a type line says otherwise; a repeated name keeps only
	// its last index in columnNames.
	Column c = new Column(colName, "java.lang.Long");
	columns.addElement(c);
	columnNames.put(colName, new Integer(columns.size() - 1));
      }

      // See if we received type descriptions.
      line = str.readLine();
      // The line after the names is consumed either way. Type names get a java.lang. prefix, so
      // Double becomes java.lang.Double; more type names than columns throw and leave the table
      // invalid.
      if ( line != null && line.startsWith("type")) {
	line = str.readLine();
	colCount = 0;
	st = new StringTokenizer(line);
	while (st.hasMoreTokens() ) {
	  colType = new StringBuffer("java.lang.").
	    append(st.nextToken()).toString();
	  ((Column)columns.elementAt(colCount++)).type = colType;
	}	
	line = str.readLine();
      }

      // Now read in the data values.
      line = null;
      colCount = 0;
      colType = null;
      while (more) {
	line = str.readLine();
	// That end line is consumed, leaving the stream at the next table; the end of
	// the stream also ends the table.
	if ( line == null || line.startsWith("endformat") ||
             line.startsWith("endtable"))
          more = false;
	else {
	  st = new StringTokenizer(line);
	  colCount = 0;
	  while (st.hasMoreTokens()) {
	    String val = st.nextToken();
	    // A value that does not parse, or more tokens than columns, throws and leaves the table
	    // invalid; a column whose type matches no branch drops the value but still advances
	    // colCount.
	    colType = ((Column)columns.elementAt(colCount)).type;
	    if (colType.equals("java.lang.Long")) {
	      Long l = new Long(val);
	      ((Column)columns.elementAt(colCount)).data.addElement(l);
	    }
	    else if (colType.equals("java.lang.Integer")) {
	      Integer i = new Integer(val);
	      ((Column)columns.elementAt(colCount)).data.addElement(i);
	    }
	    else if (colType.equals("java.lang.Double")) {
	      Double d = new Double(val);
	      ((Column)columns.elementAt(colCount)).data.addElement(d);
	    }
	    else if (colType.equals("java.lang.Float")) {
	      Float f = new Float(val);
	      ((Column)columns.elementAt(colCount)).data.addElement(f);
	    }
	    else if (colType.equals("java.lang.Boolean")) {
	      Boolean b = new Boolean(val);
	      ((Column)columns.elementAt(colCount)).data.addElement(b);
	    }
	    else if (colType.equals("java.lang.String")) {
	      // Quoted strings may span several whitespace-separated tokens.
	      if (val.startsWith("\"")) {
		// Tokens are joined with single spaces until one ends in a quote, then the last character
		// is cut: a token "New followed by York" yields New York.
		String temp = null;
		temp = val.substring(1);
		while (st.hasMoreTokens() && ! temp.endsWith("\""))
		  temp = new StringBuffer(temp).append(" ").append((String)st.nextElement()).
		    toString();
		val = temp.substring(0, temp.length() - 1);
	      }
	      String s = new String(val);
	      ((Column)columns.elementAt(colCount)).data.addElement(s);
	    }
	    colCount++;
	  }
	}
      }
      isValid = true;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  // Now we define methods from the parent class.  

  public long rowcount() { 
    // The first column's length stands for all; rows with fewer tokens leave later columns
    // shorter.
    if (columns.size() == 0)
      return 0;
    else
      return ((Column)columns.elementAt(0)).data.size();
  }

  public boolean valid() { return isValid;}
  
  public Enumeration columnNames() {
    return columnNames.keys();
  }

  public Enumeration columnNames(String type) {
    Vector res = new Vector();
    Enumeration en = columns.elements();
    while  (en.hasMoreElements()) {
      Column c = (Column)en.nextElement();
      if (type.equals(c.type)) {
	res.addElement(c.name);
      }
    }
    return res.elements();
  }

  // Description: not implemented.

  public String description(String colName) {
    return "No desciption available";
  } 

  public Object get(int rowno, int colno){
    return ((Column)columns.elementAt(colno)).data.elementAt(rowno);
  } 

  public Object get(int rowno, String colName) { 
    Object result = null;

    // An unknown column name makes the lookup return null and the unboxing throw
    // NullPointerException.
    result = get(rowno, ((Integer)columnNames.get(colName)).intValue());
    return result;
  }
  
  // appendRow: Not implemented
  public void appendRow(Object[] args){ }

}

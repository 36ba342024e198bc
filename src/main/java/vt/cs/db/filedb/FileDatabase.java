package vt.cs.db.filedb;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import vt.cs.db.AttributeObject;
import vt.cs.db.Database;
import vt.cs.db.DatabaseException;
import vt.cs.db.Table;

/** A database read from a codebook file at a URL.  Tags declare each
  ** table's variables and the table's data rows follow them:
  **
  **   # a comment runs to the end of the line
  **   <codebook name="Class survey" author=ann>
  **   <table name=students description="One row per student">
  **   <variable name=id type=Long description="Student number">
  **   <variable name=grade type=Integer description="School grade">
  **   <label value=7 text="Seventh grade">
  **   <variable name=nick type=String>
  **   1 7 "Big Al"
  **   2 8 .
  **
  ** A tag is "<", its name, NAME=VALUE attributes and ">", all on one line.
  ** A value (and a data cell) is a word or a "quoted string"; a word is any
  ** run of characters other than blanks and < > = " #.
  ** codebook (optional): its attributes are the database's; its name
  **   replaces the URL as the database name.
  ** table: starts a table; its attributes are the table's; name is needed.
  ** variable: adds the table's next column, before its first row.  name and
  **   type (Long, Integer, Double, Float, Boolean or String) are needed,
  **   description is optional.
  ** label: the text of an integer value of the variable above it.
  ** Every other line of a table is a data row: one cell per variable, in
  ** their order.  A lone . is a missing cell, read as a MissingVal.
  ** Anything else throws a CodebookSyntaxException naming its line.
  */

class FileDatabase extends Database {
  // When true, every token read is printed (see DebugTokenizer).
  static boolean debug = false;

  // Each of these has a constructor taking a cell's text.
  private static final String TYPES = " Long Integer Double Float Boolean String ";
  private static final MissingVal MISSING = new MissingVal();

  private StreamTokenizer st;

  // The parameter must be a URL
  public FileDatabase(String url) throws DatabaseException {
    setName(url);
    InputStream in;
    try {
      in = new URL(url).openStream();
    }
    catch (IOException ex) {
      throw new DatabaseException("Cannot read codebook " + url + ": " + ex);
    }
    st = debug ? new DebugTokenizer(in) : new StreamTokenizer(in);
    st.resetSyntax();
    st.wordChars(33, 255);
    st.whitespaceChars(0, ' ');
    st.ordinaryChar('<');
    st.ordinaryChar('>');
    st.ordinaryChar('=');
    st.quoteChar('"');
    st.commentChar('#');
    st.eolIsSignificant(true);
    try {
      read();
    }
    catch (CodebookSyntaxException ex) {
      throw ex;
    }
    catch (IOException ex) {
      throw new DatabaseException("Cannot read codebook " + url + ": " + ex);
    }
    catch (Exception ex) {
      // A needed attribute left out, an unknown type, or a cell that is
      // not a value of its type.
      throw new CodebookSyntaxException(line());
    }
    finally {
      try {
	in.close();
      }
      catch (IOException ex) {
      }
    }
  }

  private void read() throws Exception {
    CodebookTable table = null;
    Variable var = null;
    Vector cells = new Vector();

    do {
      st.nextToken();
      if (st.ttype == StreamTokenizer.TT_WORD || st.ttype == '"') {
	if (table == null || cells.size() == table.variables.size())
	  throw new CodebookSyntaxException(line());
	Variable v = (Variable)table.variables.elementAt(cells.size());
	if (st.ttype == StreamTokenizer.TT_WORD && st.sval.equals("."))
	  cells.addElement(MISSING);
	else
	  cells.addElement(v.type.getConstructor(new Class[] {String.class})
			   .newInstance(new Object[] {st.sval}));
      }
      else if (cells.size() > 0) {
	// Only the end of the line ends a row, and only with every cell there.
	if ((st.ttype != StreamTokenizer.TT_EOL && st.ttype != StreamTokenizer.TT_EOF)
	    || cells.size() < table.variables.size())
	  throw new CodebookSyntaxException(line());
	Object[] row = new Object[cells.size()];
	cells.copyInto(row);
	table.appendRow(row);
	cells.removeAllElements();
      }
      else if (st.ttype == '<') {
	Tag tag = readTag();
	if (tag.name.equals("codebook"))
	  setAttributes(this, tag);
	else if (tag.name.equals("table")) {
	  table = new CodebookTable();
	  setAttributes(table, tag);
	  addTable(table);
	  var = null;
	}
	else if (tag.name.equals("variable") && table != null && table.rowcount() == 0
		 && TYPES.indexOf(" " + tag.attribute("type") + " ") >= 0) {
	  var = new Variable(tag.attribute("name"),
			     Class.forName("java.lang." + tag.attribute("type")),
			     tag.attribute("description"));
	  table.addVariable(var);
	}
	else if (tag.name.equals("label") && var != null)
	  var.addValLabel(Integer.parseInt(tag.attribute("value")), tag.attribute("text"));
	else
	  throw new CodebookSyntaxException(line());
      }
      else if (st.ttype != StreamTokenizer.TT_EOL && st.ttype != StreamTokenizer.TT_EOF)
	throw new CodebookSyntaxException(line());
    } while (st.ttype != StreamTokenizer.TT_EOF);
  }

  // Reads the rest of a tag after its "<".
  private Tag readTag() throws IOException, CodebookSyntaxException {
    if (st.nextToken() != StreamTokenizer.TT_WORD)
      throw new CodebookSyntaxException(line());
    Tag tag = new Tag(st.sval);
    while (st.nextToken() == StreamTokenizer.TT_WORD) {
      String name = st.sval;
      if (st.nextToken() != '='
	  || (st.nextToken() != StreamTokenizer.TT_WORD && st.ttype != '"'))
	throw new CodebookSyntaxException(line());
      tag.attlist.put(name, st.sval);
    }
    if (st.ttype != '>')
      throw new CodebookSyntaxException(line());
    return tag;
  }

  private static void setAttributes(AttributeObject obj, Tag tag) {
    for (Enumeration e = tag.attlist.keys(); e.hasMoreElements(); ) {
      String key = (String)e.nextElement();
      obj.setAttribute(key, tag.attribute(key));
    }
    if (tag.attribute("name") != null)
      obj.setName(tag.attribute("name"));
  }

  // The line of the last token; an end of line has already counted its line.
  private int line() {
    if (st.ttype == StreamTokenizer.TT_EOL)
      return st.lineno() - 1;
    return st.lineno();
  }

  // not implemented
  public Table newTable(String name,
			String[] colname,
			String[] coltype,
			String[] coldesc,
			String description) { return null; }
}

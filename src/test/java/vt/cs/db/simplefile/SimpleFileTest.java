/*
 * Writes simplefile text to temporary files and reads it through the Manager. The database name
 * and attributes come from name= lines before the tables, and each table lies between table and
 * endtable, with typed columns and parsed cells. It also checks that a table with an unreadable
 * number is left out, and that an unknown kind before the first colon is refused.
 */
package vt.cs.db.simplefile;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import vt.cs.db.Database;
import vt.cs.db.DatabaseException;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.db.Table;

/** A simplefile database read through the Manager. */
public class SimpleFileTest {
  /**
   * Returns the temporary file's URL as text, for use after the simplefile: prefix.
   */
  static String write(String text) throws Exception {
    File f = File.createTempFile("simple", ".txt");
    f.deleteOnExit();
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f.toURI().toURL().toString();
  }

  @Test
  public void readsNamedTablesWithTypedColumns() throws Exception {
    // the line after the column names (or after the type names) is a separator
    String url = write("# a comment\nname=Lab Data\nauthor=ann\ntable\n"
		       + "name=Runs\nformat=\nrun dist speed ok label\n"
		       + "type\nLong Double Float Boolean String\ndata\n"
		       + "1 2.5 1.5 true \"first run here\"\n"
		       + "2 3.5 2.0 no plain\nendtable\n"
		       + "name=Counts\nformat=\nn\ndata\n5\n7\n9\nendtable\n");
    DatabaseSet set = Manager.getDatabaseSet("simplefile:" + url);
    assertEquals(Arrays.asList(new String[] {"Lab Data"}), Arrays.asList(set.getDatabases()));
    assertNull(set.getDatabase("Other"));
    Database db = set.getDatabase("Lab Data");
    assertEquals("ann", db.getAttribute("author"));
    assertEquals(2, db.getTables().length);

    Table runs = db.getTable("Runs");
    assertEquals(2, runs.rowcount());
    assertEquals(new Long(2), runs.get(1, "run"));
    assertEquals(new Double(2.5), runs.get(0, "dist"));
    // By index, column 2 of row 1 is speed, read as a Float.
    assertEquals(new Float(2.0f), runs.get(1, 2));
    assertEquals(Boolean.TRUE, runs.get(0, "ok"));
    // The word no reads as false.
    assertEquals(Boolean.FALSE, runs.get(1, "ok"));
    // Quotes let a cell hold spaces and are not part of the value.
    assertEquals("first run here", runs.get(0, "label"));
    assertEquals("plain", runs.get(1, "label"));
    assertEquals(Arrays.asList(new String[] {"dist"}), Collections.list(runs.columnNames("java.lang.Double")));

    // no type line: every column is Long
    Table counts = db.getTable("Counts");
    assertEquals(3, counts.rowcount());
    assertEquals(Arrays.asList(new Object[] {new Long(5), new Long(7), new Long(9)}),
		 counts.getColumn("n"));
    try {
      counts.getColumn("missing");
      fail("no such column");
    } catch (DatabaseException e) {
    }
  }

  @Test
  public void aTableWithABadNumberIsNotRead() throws Exception {
    String url = write("table\nname=Bad\nformat=\nn\ndata\n5\nfive\nendtable\n");
    // The file has no name= line before its table, so the database is found under the file's URL.
    // The cell five is not a Long, and the whole table is then absent rather than partly read.
    assertNull(Manager.getDatabaseSet("simplefile:" + url).getDatabase(url).getTable("Bad"));
  }

  @Test(expected = DatabaseException.class)
  public void unknownKindIsRefused() throws Exception {
    Manager.getDatabaseSet("nosuchkind:file:/tmp/x");
  }
}

/*
 * Reads the sample codebook under src/main/web through the Manager's filedb kind. It checks the
 * databases, tables, typed columns, cells, value labels and descriptions. A second test writes
 * broken codebooks to temporary files and checks that each CodebookSyntaxException names the line
 * at fault. A missing file gives a plain DatabaseException instead.
 */
package vt.cs.db.filedb;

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

/** A codebook read through the Manager. */
public class FileDatabaseTest {
  @Test
  public void readsTheShippedSample() throws Exception {
    String path = new File("src/main/web/data.example/~user/sample.codebook").getAbsolutePath();
    DatabaseSet set = Manager.getDatabaseSet("filedb:file:" + path);
    assertEquals(Arrays.asList(new String[] {"Class survey"}), Arrays.asList(set.getDatabases()));
    Database db = set.getDatabase("Class survey");
    assertEquals(2, db.getTables().length);

    CodebookTable students = (CodebookTable)db.getTable("students");
    assertEquals("One row per student", students.getAttribute("description"));
    assertEquals(5, students.rowcount());
    assertEquals(Arrays.asList(new String[] {"id", "name", "grade", "age", "height", "bus"}),
		 Collections.list(students.columnNames()));
    // Only the columns of the given type are listed, in column order.
    assertEquals(Arrays.asList(new String[] {"id", "age"}), Collections.list(students.columnNames("java.lang.Long")));
    assertEquals(new Long(4), students.get(3, "id"));
    assertEquals("Mei Li", students.get(2, "name"));
    // By index, column 2 of row 1 is the grade column, read as an Integer.
    assertEquals(new Integer(8), students.get(1, 2));
    assertEquals(new Double(151.5), students.get(0, "height"));
    assertEquals(Boolean.FALSE, students.get(1, "bus"));
    // The height of row 4 reads as a MissingVal object, not as a Double.
    assertTrue(students.get(4, "height") instanceof MissingVal);
    assertEquals("Seventh grade", students.valueLabel("grade", 7));
    // A value with no label gives null.
    assertNull(students.valueLabel("grade", 9));
    assertEquals("Height in centimetres", students.description("height"));

    assertEquals(Arrays.asList(new Object[] {new Long(71), new Long(75), new Long(74), new Long(80)}),
		 db.getTable("quizzes").getColumn("score"));
  }

  /**
   * Writes the text to a temporary codebook and reads it through its file URL, expecting a syntax
   * error whose message names the given line. The text itself is the assertion's message, so a
   * failure shows the input.
   */
  static void assertBadLine(int line, String text) throws Exception {
    File f = File.createTempFile("bad", ".codebook");
    f.deleteOnExit();
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    try {
      Manager.getDatabaseSet("filedb:" + f.toURI().toURL());
      fail("no syntax error found in:\n" + text);
    } catch (CodebookSyntaxException e) {
      assertEquals(text, "Bad Syntax in Codebook at line " + line, e.getMessage());
    }
  }

  @Test
  public void badSyntaxNamesItsLine() throws Exception {
    String head = "# test\n<table name=t>\n<variable name=n type=Long>\n"
      + "<variable name=s type=String>\n1 a\n";
    assertBadLine(6, head + "2\n3 c\n");		// too few cells
    assertBadLine(7, head + "2 b\n3");		// too few cells, no last newline
    assertBadLine(7, head + "2 b\n2.5 c\n");	// not a Long
    assertBadLine(6, head + "<label value=1 text=one\n2 b\n");	// tag not closed
    assertBadLine(3, "<table name=t>\n\n<variable name=n type=Short>\n");
    assertBadLine(2, "<table name=t>\n<label value=1 text=one>\n");	// no variable yet
    try {
      Manager.getDatabaseSet("filedb:file:/no/such/file.codebook");
      fail("missing file");
    } catch (DatabaseException e) {
      assertFalse(e instanceof CodebookSyntaxException);
    }
  }
}

/*
 * Runs TreeTest as an applet in an AppletFrame, with its data fetched over HTTP from a local file
 * server, and clicks rows of the tree by posting mouse events. The row of each target is worked
 * out from a DatabaseSet read from the same source the tree uses. Whatever each selection prints
 * to System.out is captured and compared.
 */
package vt.cs.db.widgets.ifc;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import org.junit.Test;

import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.widgets.AppletFrame;

/** NetscapeApplet runs TreeTest in AppletFrame; clicks on the tree's rows print selected columns. */
public class TreeTestTest {

  /** The tree's row of a column: set, then each database, its tables and their columns, in the set's order. */
  public static int rowOf(DatabaseSet set, String tableName, String column) throws Exception {
    // Row 0 is the set itself, so the first database is row 1, its first table row 2 and that
    // table's first column row 3. With a null column the table's own row is returned; when nothing
    // matches the result is -1.
    int row = 0;
    String[] dbs = set.getDatabases();
    for (int i = 0; i < dbs.length; i++) {
      Database db = set.getDatabase(dbs[i]);
      row++;
      String[] tables = db.getTables();
      for (int j = 0; j < tables.length; j++) {
        row++;
        if (tables[j].equals(tableName) && column == null)
          return row;
        Enumeration en = db.getTable(tables[j]).columnNames();
        while (en.hasMoreElements()) {
          row++;
          if (en.nextElement().equals(column) && tables[j].equals(tableName))
            return row;
        }
      }
    }
    return -1;
  }

  /** Presses and releases the mouse over a row of a tree at the root view's top left (18 pixel rows in a 1 pixel border). */
  public static void click(Component panel, int row, int clicks) {
    // Aims at the middle of the row, so row 3 gives y = 1 + 54 + 9 = 64.
    int y = 1 + row * 18 + 9;
    long when = System.currentTimeMillis();
    // Both events are queued, so they are handled on the event thread after this returns. The
    // clicks count is how a double click is signalled.
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
      new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, when, 0, 80, y, clicks, false, MouseEvent.BUTTON1));
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
      new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, when, 0, 80, y, clicks, false, MouseEvent.BUTTON1));
  }

  public static String waitFor(ByteArrayOutputStream out, String text) throws Exception {
    // Polls every 50 ms for at most 200 tries, about 10 seconds, and returns the output whatever
    // it holds by then.
    for (int i = 0; i < 200 && out.toString().indexOf(text) < 0; i++)
      Thread.sleep(50);
    return out.toString();
  }

  @Test
  public void selectingAColumnPrintsItsName() throws Exception {
    int port = web.FileServer.start(0, "src/main/web");
    // The proxy properties send the HTTP request for data.example to the local file server, which
    // serves files from src/main/web.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port));
    String src = "simplefile:http://data.example/~user/popdata.txt";
    DatabaseSet set = Manager.getDatabaseSet(src);

    AppletFrame f = AppletFrame.startApplet("vt.cs.db.widgets.ifc.NetscapeApplet", "TreeTest",
      new String[] {"ApplicationClass=vt.cs.db.widgets.ifc.TreeTest", "WIDTH=300", "HEIGHT=300"});
    Component panel = ((Container)f.getComponent(0)).getComponent(0);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream saved = System.out;
    // Output goes to a buffer with autoflush. The finally block restores the old stream even when
    // an assertion fails.
    System.setOut(new PrintStream(out, true));
    try {
      click(panel, rowOf(set, "Census", null), 1);
      click(panel, rowOf(set, "Census", "Births"), 1);
      assertEquals("Selected Column: Births\n", waitFor(out, "Births"));
      out.reset();
      click(panel, rowOf(set, "Census", "Population"), 2);  // select, then activate
      waitFor(out, "Population\nSelected Column: Population\n");
      assertEquals("Selected Column: Population\nSelected Column: Population\n", out.toString());
    } finally {
      System.setOut(saved);
      f.dispose();
    }
  }
}

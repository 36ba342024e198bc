/*
 * Starts an RMI registry on port 1099 in this JVM and runs the database server's main, then uses
 * the rmidb kind as a client would. One test writes a table through one DatabaseSet and reads it
 * through another made from the same URL. Another checks attributes, an unknown table and clear.
 * The last appends from two threads straight to a RemoteTableImpl.
 */
package vt.cs.db.rmidb;

import static org.junit.Assert.*;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.db.Table;

/** The database server in this JVM on the default registry port, as its main starts it. */
public class RemoteDatabaseTest {
  static Registry registry;

  @BeforeClass
  public static void startServer() throws Exception {
    registry = LocateRegistry.createRegistry(1099);
    ServerImpl.main(new String[0]);
  }

  @Test
  public void rowsWrittenByOneClientAreReadByAnother() throws Exception {
    String dbName = "BlockAndPlane (ann.1234 at Thu Dec 17 17:13:29 UTC 2026)";
    String[] cols = {"Distance", "Velocity", "Acceleration", "Time"};
    String[] types = {"java.lang.Long", "java.lang.Long", "java.lang.Long", "java.lang.Long"};

    // The part after DatabaseSet/ names the set and may hold a space. Sets of different names keep
    // separate databases, as the last check shows.
    DatabaseSet set = Manager.getDatabaseSet("rmidb:rmi://localhost/DatabaseSet/x y");
    Database db = set.getDatabase(dbName);
    Table t = db.newTable("Run 1", cols, types, cols, "test");
    t.appendRow(new Object[] {new Long(1), new Long(2), new Long(3), new Long(4)});
    t.appendRow(new Object[] {new Long(5), new Long(6), new Long(7), new Long(8)});
    t.appendRow(new Object[] {new Long(9)});  // wrong width: dropped
    t.setAttribute("Plane1 Angle", "30.0");

    DatabaseSet other = Manager.getDatabaseSet("rmidb:rmi://localhost/DatabaseSet/x y");
    assertEquals(Arrays.asList(new String[] {dbName}), Arrays.asList(other.getDatabases()));
    Database db2 = other.getDatabase(dbName);
    assertEquals(Arrays.asList(new String[] {"Run 1"}), Arrays.asList(db2.getTables()));
    Table t2 = db2.getTable("Run 1");
    // Only the two rows of the right width were stored.
    assertEquals(2, t2.rowcount());
    assertEquals(Arrays.asList(cols), Collections.list(t2.columnNames()));
    // Every column was declared java.lang.Long, so the Long filter lists all 4 columns and the
    // Double filter lists none.
    assertEquals(4, Collections.list(t2.columnNames("java.lang.Long")).size());
    assertEquals(0, Collections.list(t2.columnNames("java.lang.Double")).size());
    assertEquals(new Long(7), t2.get(1, "Acceleration"));
    assertEquals(new Long(4), t2.get(0, 3));
    assertEquals(Arrays.asList(new Object[] {new Long(2), new Long(6)}), t2.getColumn("Velocity"));
    assertEquals("30.0", t2.getAttribute("Plane1 Angle"));

    // another set does not see this one's databases
    assertEquals(0, Manager.getDatabaseSet("rmidb:rmi://localhost/DatabaseSet/other").getDatabases().length);
  }

  @Test
  public void unknownTableIsNullAndClearEmptiesTheDatabase() throws Exception {
    Database db = Manager.getDatabaseSet("rmidb:rmi://localhost/DatabaseSet/clear").getDatabase("Graph (bob)");
    Table t = db.newTable("Run 1", new String[] {"n"}, new String[] {"java.lang.Long"}, new String[] {"n"}, "test");
    t.setAttribute("k", "v");
    assertEquals("v", t.removeAttribute("k"));
    assertNull(t.getAttribute("k"));
    assertNull(db.getTable("Run 2"));
    db.clear();
    assertEquals(0, db.getTables().length);
  }

  @Test
  public void rowsAppendedTogetherStayWhole() throws Exception {
    final RemoteTableImpl t = new RemoteTableImpl("Run 1", new String[] {"a", "b"},
      new String[] {"java.lang.Long", "java.lang.Long"}, new String[] {"a", "b"}, "test");
    Thread[] writers = new Thread[2];
    for (int k = 0; k < writers.length; k++) {
      // Both cells of a writer's row hold the same number k, so a row is whole only if its two
      // cells match.
      final Object[] row = {new Long(k), new Long(k)};
      writers[k] = new Thread() {
        public void run() {
          try {
            for (int i = 0; i < 200000; i++)
              t.appendRow(row);
          } catch (Exception e) {
          }
        }
      };
      writers[k].start();
    }
    for (int k = 0; k < writers.length; k++)
      writers[k].join();
    // 200000 rows from each of the 2 writers give 400000. An exception inside a writer ends its
    // loop without a trace and would show here as a smaller count.
    assertEquals(400000, t.rowcount());
    // Equal columns mean every row has matching cells. Had the cells of rows from the two writers
    // been mixed, some row would hold a 0 and a 1.
    assertTrue(t.getColumn(0).equals(t.getColumn(1)));
  }
}

/*
 * Starts an RMI registry and the database server in this JVM and stores two runs before the lab
 * starts with that database, so the lab's counter begins at 2 and its first run becomes Run 3. A
 * finished run is published as an AppendEvent carrying a SensorTable and is stored as a table
 * whose values are Longs in thousandths, together with the run's parameters as attributes.
 */
package vt.cs.virtSchool.labapplets.BlockAndPlane;

import static org.junit.Assert.*;

import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import sieve.nuggets.LineGraph.SensorTable;
import sieve.sluice.AppendEvent;
import sieve.sluice.TableViewEvent;
import sieve.sluice.TableViewEventListener;

import vt.cs.db.Database;
import vt.cs.db.Manager;
import vt.cs.db.Table;
import vt.cs.db.rmidb.ServerImpl;

/** Block and Plane recorded: runs stored as tables of the remote database server, and published as events. */
public class RecordedRunTest {
  static final String SET = "rmidb:rmi://localhost/DatabaseSet/Room One set";
  /**
   * A fixed database name; the lab is pointed at it through the Database parameter.
   */
  static final String DB = "BlockAndPlane (ann.1234 at Thu Dec 17 17:13:29 UTC 2026)";

  @BeforeClass
  public static void startServer() throws Exception {
    LocateRegistry.createRegistry(1099);
    ServerImpl.main(new String[0]);
  }

  @Test
  public void aResetRunIsATableAndEachRunAnAppendEvent() throws Exception {
    final Database db = Manager.getDatabaseSet(SET).getDatabase(DB);
    String[] cols = {"Distance", "Velocity", "Acceleration", "Time"};
    String[] types = {"java.lang.Long", "java.lang.Long", "java.lang.Long", "java.lang.Long"};
    db.newTable("Run 1", cols, types, cols, "earlier");
    db.newTable("Run 2", cols, types, cols, "earlier");

    final BlockAndPlane b = Lab.start(new String[] {"DatabaseSet=" + SET, "Database=" + DB});
    // The counter starts at the number of runs already stored.
    assertEquals("2", b.RunCounter.getText());
    final Vector events = new Vector();
    b.addTableViewEventListener(new TableViewEventListener() {
      public void tableViewChanged(TableViewEvent e) { events.addElement(e); }
    });

    Lab.press(b.Button_run);
    new Lab() { boolean ok() { return Lab.distance(b, 3, "0.500") >= 0; } }.await("data lines");
    Lab.press(b.Button_reset);
    // The listener was added after start, so only the run just made has been published.
    assertEquals(1, events.size());
    SensorTable sensor = (SensorTable) ((AppendEvent) events.elementAt(0)).getRecords()[0][0];
    assertEquals("Run 3", sensor.toString());
    assertTrue(sensor.recordCount() >= 6);

    new Lab() {
      boolean ok() throws Exception {
        return Arrays.asList(db.getTables()).contains("Run 3") && db.getTable("Run 3").rowcount() >= 6;
      }
    }.await("table Run 3");
    // Times are stored in thousandths: row 1 is 0.1 s, that is 100, and row 5 is 500.
    Table t = db.getTable("Run 3");
    assertEquals(new Long(0), t.get(0, "Distance"));
    assertEquals(new Long(100), t.get(1, "Time"));
    assertEquals(new Long(500), t.get(5, "Time"));
    // The stored distance is the Data line's distance times 1000, within 1 for rounding.
    assertEquals(Lab.distance(b, 3, "0.500") * 1000, ((Long) t.get(5, "Distance")).longValue(), 1);
    assertEquals("0.5", t.getAttribute("Plane1 Height"));
    assertEquals(Float.toString(b.getPlane1().getAngle()), t.getAttribute("Plane1 Angle"));
    // The attribute key keeps the trailing spaces of the parameter's label.
    assertEquals("0.1", t.getAttribute("Time Step    "));

    Lab.press(b.Button_run);
    assertEquals("4", b.RunCounter.getText());
    // Run 4's event is already there straight after Run is pressed, before any reset.
    assertEquals(2, events.size());
    assertEquals("Run 4", ((AppendEvent) events.elementAt(1)).getRecords()[0][0].toString());
    Lab.press(b.Button_reset);
    b.destroy();
  }
}

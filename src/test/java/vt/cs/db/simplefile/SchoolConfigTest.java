package vt.cs.db.simplefile;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import vt.cs.db.Database;
import vt.cs.db.Manager;
import vt.cs.db.Table;

/** The school's web content, read through Manager from the web stand-in set
 ** as the HTTP proxy, as WorldServer reads it. */
public class SchoolConfigTest {
  @BeforeClass
  public static void startWebServer() throws Exception {
    int port = web.FileServer.start(0, "src/main/web");
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port));
  }

  @Test
  public void schoolConfigurationHasRoomsAndActivities() throws Exception {
    Database db = Manager.getDatabaseSet(
      "simplefile:http://school.example/prototype/schoolconfig.txt")
      .getDatabase("Virtual School Configuration");
    Table rooms = db.getTable("Rooms");
    assertEquals(3, rooms.rowcount());
    assertEquals("Physics", rooms.get(0, "RoomName"));
    assertEquals("Mathematics", rooms.get(1, "RoomName"));
    assertEquals("BlockAndPlane,Graph,Histogram,WhiteBoard",
		 rooms.get(0, "Activities"));
    assertEquals("http://school.example/prototype/rooms/Physics.html",
		 rooms.get(0, "DescriptionURL"));

    Table activities = db.getTable("Activities");
    assertEquals(4, activities.rowcount());
    // A quoted string with a space is one value; the columns after it keep
    // their types.
    assertEquals("Block and Plane", activities.get(0, "FullName"));
    assertEquals(Boolean.TRUE, activities.get(0, "ProducesData"));
    assertEquals(Boolean.FALSE, activities.get(0, "ReadsData"));
    assertEquals(new Long(720), activities.get(0, "Width"));
    assertEquals(Boolean.TRUE, activities.get(1, "ReadsData"));
  }
}

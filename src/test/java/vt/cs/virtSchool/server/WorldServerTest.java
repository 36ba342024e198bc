package vt.cs.virtSchool.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import SharedData.SessionFactory;

import vt.cs.db.Manager;
import vt.cs.db.Table;

/** WorldServer's own startup against a registry and the school's web
 ** content served by the web stand-in, then the rooms as a client gets them. */
public class WorldServerTest {
  @Test(timeout = 60000)
  public void startupBindsEveryRoomWithItsShelf() throws Exception {
    LocateRegistry.createRegistry(1099);
    int port = web.FileServer.start(0, "src/main/web");
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port));

    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      WorldServer.main(new String[] {"-server", "localhost"});
    }
    finally {
      System.setOut(out);
    }
    assertTrue(printed.toString().indexOf("WorldServer started...") >= 0);

    // A client's JVM has no tables yet: getRooms loads them itself.
    WorldServer.rooms = null;
    WorldServer.activities = null;
    RoomData[] rooms = WorldServer.getRooms("localhost");

    Table config = Manager.getDatabaseSet(
      "simplefile:http://school.example/prototype/schoolconfig.txt")
      .getDatabase("Virtual School Configuration").getTable("Rooms");
    assertEquals(config.rowcount(), rooms.length);
    for (int i = 0; i < rooms.length; i++) {
      assertEquals(config.get(i, "RoomName"), rooms[i].getRoomName());
      Vector shelf = new Vector();
      Enumeration e = rooms[i].getShelfActivities().elements();
      while (e.hasMoreElements()) {
	Activity a = (Activity)e.nextElement();
	shelf.addElement(a.appletName);
	assertTrue(a.iconURL.startsWith("http://school.example/"));
	if (a.appletName.equals("BlockAndPlane"))
	  assertTrue(a.generatesData() && !a.readsData());
	if (a.appletName.equals("Graph"))
	  assertTrue(a.readsData() && !a.generatesData());
      }
      String[] names = ((String)config.get(i, "Activities")).split(",");
      assertEquals(names.length, shelf.size());
      for (int j = 0; j < names.length; j++)
	assertTrue(shelf.contains(names[j]));
    }

    // The room's session on 6789 has the room in it; a session held for an
    // activity is served on 6792.
    String[] inRoom = SessionFactory.createSession(rooms[0].getSessionURL())
      .listClientNames();
    assertEquals("_" + config.get(0, "RoomName") + " (RoomData Object in Server)",
		 inRoom[0]);
    String activityURL = rooms[0].getSessionURLbase() + "Graph.1.ann.1";
    assertTrue(activityURL.startsWith("coll://localhost:6792/"));
    rooms[0].holdSession(activityURL);
    new java.net.Socket("localhost", 6792).close();
    assertEquals(1, SessionFactory.createSession(activityURL)
		 .listClientNames().length);

    // Started while the school's web content cannot be reached, WorldServer
    // stops with status 1 instead of reporting that it started.
    ServerSocket free = new ServerSocket(0);
    free.close();
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
      "-cp", System.getProperty("java.class.path"), "-Djava.security.manager=allow",
      "-Djava.security.policy=src/main/resources/security.policy", "-Dhttp.proxyHost=127.0.0.1",
      "-Dhttp.proxyPort=" + free.getLocalPort(), "vt.cs.virtSchool.server.WorldServer",
      "-server", "localhost").inheritIO().start();
    try {
      assertTrue(p.waitFor(30, TimeUnit.SECONDS));
      assertEquals(1, p.exitValue());
    }
    finally {
      p.destroy();
    }
  }
}

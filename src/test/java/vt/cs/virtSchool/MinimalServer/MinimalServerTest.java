/*
 * Runs MinimalServer's main once for the class on a free port, with an RMI registry on the default
 * port, and connects socket sessions to it from this JVM. The first test sends data on the default
 * channel of the default session between members on two connections, and checks that a member
 * stops receiving after leaving the channel. The second test watches join and leave events from an
 * observer that never joins. It also checks that a channel name can be created only once per
 * session.
 */
package vt.cs.virtSchool.MinimalServer;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import SharedData.Channel;
import SharedData.ChannelConsumer;
import SharedData.Client;
import SharedData.ClientEvent;
import SharedData.Data;
import SharedData.Session;
import SharedData.SessionEvent;
import SharedData.SessionFactory;
import SharedData.SessionObserver;
import SharedData.SharedDataException;

import vt.cs.db.rmidb.Server;

/** MinimalServer's main serves the Block and Plane session; clients connect to it. */
public class MinimalServerTest {
  static int port;

  @BeforeClass
  public static void startServer() throws Exception {
    LocateRegistry.createRegistry(1099);
    // A free port is found by binding port 0 and closing the socket; the port is then handed to
    // the server.
    ServerSocket free = new ServerSocket(0);
    port = free.getLocalPort();
    free.close();
    MinimalServer.main(new String[] {"-server", "localhost", "-port", "" + port});
  }

  /** A client that keeps what reaches it and the session events it sees. */
  static class Member implements Client, ChannelConsumer, SessionObserver {
    String name;
    Vector received = new Vector();
    Member(String name) { this.name = name; }
    public String getName() { return name; }
    public String authenticate(String challenge) { return null; }
    public void clientChanged(ClientEvent e) { }
    public void dataReceived(Data d) { received.addElement(new String(d.getData()) + " from " + d.getSenderName()); }
    public void sessionChanged(SessionEvent e) { received.addElement(e.getClientName() + (e.getType() == SessionEvent.JOINED ? " joined" : " left")); }
  }

  /**
   * Polls every 10 ms, for at most 500 tries or about 5 seconds, then fails with the vector's
   * contents.
   */
  static void waitFor(Vector v, Object o) throws InterruptedException {
    for (int i = 0; i < 500 && !v.contains(o); i++)
      Thread.sleep(10);
    assertTrue(v + " lacks " + o, v.contains(o));
  }

  static Session session(String host) throws SharedDataException {
    return SessionFactory.createSession("coll://" + host + ":" + port + "/socket/Session/"
                                        + MinimalServer.defaultSessionName);
  }

  @Test
  public void simulationControlDataReachesTheOtherClientUntilItLeaves() throws Exception {
    // The server's main has also bound the rmidb database server in the registry under this name.
    assertNotNull((Server) Naming.lookup("vt.cs.db.rmidb.server"));
    Session first = session("localhost");
    Session second = session("127.0.0.1");   // its own connection
    // A second request for the same URL returns the same Session object.
    assertSame(first, session("localhost"));
    Member a = new Member("a"), b = new Member("b"), c = new Member("c");
    first.join(a);
    second.join(b);
    second.join(c);
    Channel ca = Channel.join(first, MinimalServer.defaultChannelName, a);
    Channel cb = Channel.join(second, MinimalServer.defaultChannelName, b);
    Channel.join(second, MinimalServer.defaultChannelName, c);
    ca.setConsumer(a, a);
    cb.setConsumer(b, b);
    cb.setConsumer(c, c);

    ca.uniformSendToOthers(a, new Data("run".getBytes()));
    waitFor(b.received, "run from a");
    waitFor(c.received, "run from a");
    cb.uniformSendToAll(b, new Data("pause".getBytes()));
    waitFor(a.received, "pause from b");
    waitFor(b.received, "pause from b");
    // uniformSendToOthers skips the sender, while uniformSendToAll also delivers to it, as b's own
    // pause shows.
    assertFalse(a.received.contains("run from a"));

    cb.leave(b);
    ca.uniformSendToOthers(a, new Data("reset".getBytes()));
    waitFor(c.received, "reset from a");   // same connection as b, so b's copy would be here by now
    assertFalse(b.received.contains("reset from a"));
  }

  @Test
  public void observersSeeJoinsAndLeavesAndChannelNamesAreUnique() throws Exception {
    Session watched = SessionFactory.createSession("coll://localhost:" + port + "/socket/Session/Other");
    Member watcher = new Member("watcher");
    watched.addObserver(watcher);   // never joins
    Session s = SessionFactory.createSession("coll://127.0.0.1:" + port + "/socket/Session/Other");
    Member ann = new Member("ann"), bob = new Member("bob");
    s.join(ann);
    s.join(bob);
    waitFor(watcher.received, "bob joined");
    // The watcher's session is on its own connection and still lists the members in the order they
    // joined.
    assertEquals(Arrays.asList(new String[] {"ann", "bob"}), Arrays.asList(watched.listClientNames()));
    s.leave(ann);
    waitFor(watcher.received, "ann left");
    assertEquals(Arrays.asList(new String[] {"bob"}), Arrays.asList(s.listClientNames()));

    s.createChannel("table_events", true);
    try {
      watched.createChannel("table_events", true);
      fail("a second createChannel of one name must fail");
    } catch (SharedDataException e) {
      // Both sessions name the same session, Other, so the second createChannel fails with the
      // error type 1007.
      assertEquals(1007, e.getType());
    }
  }
}

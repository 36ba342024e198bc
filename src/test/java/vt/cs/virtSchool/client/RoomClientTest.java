/*
 * Runs two room clients against a world server inside one JVM: start() brings up the RMI registry,
 * a file server that answers HTTP through the proxy settings, the server itself, and two clients
 * whose root views every test shares. Helpers find views by their position among subviews. They
 * find a view's frame by matching root views across all frames, and turn view coordinates into AWT
 * events that are dispatched, and waited for, on the event thread. Replies from the server arrive
 * on other threads, so those results are polled with Until. Tests leave activities, links and
 * windows behind, so counts are taken relative to the state found.
 */
package vt.cs.virtSchool.client;

import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import SharedData.SessionFactory;

import netscape.application.ExternalWindow;
import netscape.application.ListView;
import netscape.application.Point;
import netscape.application.RootView;
import netscape.application.ScrollGroup;
import netscape.application.TextView;
import netscape.application.View;

import vt.cs.db.Manager;
import vt.cs.virtSchool.server.Activity;
import vt.cs.virtSchool.server.RoomData;
import vt.cs.virtSchool.server.RoomDataImpl;
import vt.cs.virtSchool.server.WorldServer;
import vt.cs.widgets.AppletFrame;

/**
 * Two room clients, ann (logs in by typing) and bob (name parameter), each
 * NetscapeIFCApplet with ApplicationClass=RoomApplet in an AppletFrame, against a WorldServer
 * started here. The views are driven by AWT events sent to the stand-in's panels.
 */
public class RoomClientTest {
  /**
   * Set once in start() and used by every test; open() also compares a client against ann by
   * identity to pick that client's window.
   */
  static RootView ann, bob;

  @BeforeClass
  public static void start() throws Exception {
    // The registry on the default RMI port lives in this JVM and is created before the world
    // server is started below.
    LocateRegistry.createRegistry(1099);
    // Port 0 lets the file server take any free port, and the number it hands back is the one used
    // as the proxy port.
    int http = web.FileServer.start(0, "src/main/web");
    // These standard networking properties send HTTP URL connections made in this JVM through the
    // file server, so pages are answered from src/main/web.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(http));
    // the default ports 6789 and 6792: a free port's neighbour may be taken by a client socket
    WorldServer.main(new String[] {"-server", "localhost"});

    // ann gets only a port parameter, so her root first shows a LoginView; a click in its field
    // and "ann\n" log her in, the newline going out as VK_ENTER.
    ann = root(client("port=6789"));
    LoginView login = (LoginView)ann.subviews().elementAt(0);
    click(login.textField, 10, 10, 1);
    type(login, "ann\n");
    // bob is given his name as a parameter instead of typing it at a login view.
    bob = root(client("name=bob"));
  }

  static Frame client(String parameter) {
    // Every client is a 630 by 300 NetscapeIFCApplet running RoomApplet against localhost; the
    // single extra parameter is what sets ann and bob apart.
    return AppletFrame.startApplet("vt.cs.virtSchool.client.NetscapeIFCApplet", "client", new String[] {
      "ApplicationClass=vt.cs.virtSchool.client.RoomApplet", "server=localhost", "WIDTH=630", "HEIGHT=300", parameter});
  }

  // ---- the views of a client

  static View content(Object scrollGroup) {
    // Callers pass a subview whose type is known only from its position, hence the Object
    // parameter and the cast.
    return ((ScrollGroup)scrollGroup).scrollView().contentView();
  }

  static ListView list(RootView r, int i) {   // 0: user list, 1: room list
    // The index depends on the order in which the root view added its subviews; reordering them
    // there breaks every caller.
    return (ListView)content(r.subviews().elementAt(i));
  }

  static View part(RoomView room, int i) {    // 0: tabs, 1: table, 2: chat
    // The position, not the type, picks the part, so RoomView must keep adding its parts in this
    // order.
    return (View)room.subviews().elementAt(i);
  }

  /** Clicks a row of a list and answers the title then selected (null: no row there). */
  static String row(ListView l, int i) throws Exception {
    // Row i spans i*h to (i+1)*h. With h = 20 and i = 2, the list must be at least 60 high, and
    // the click lands at y = 50.
    int h = l.prototypeItem().minHeight();
    // A row that would reach past the list's bottom answers null without any click, and open() and
    // the Until checks rely on that.
    if ((i + 1) * h > l.height())
      return null;
    click(l, 5, i * h + h / 2, 1);
    return l.selectedItem() == null ? null : l.selectedItem().title();
  }

  /** Double-clicks the room in the client's room list and answers its window's RoomView. */
  static RoomView open(RootView client, String room) throws Exception {
    // A room missing from the list never matches, because row then answers null each time, so only
    // the test's timeout ends the loop.
    int i = 0;
    while (!room.equals(row(list(client, 1), i)))
      i++;
    // The click helper counts presses 1 and 2, so this is a double-click in the middle of the row
    // just selected.
    click(list(client, 1), 5, list(client, 1).rectForItem(list(client, 1).selectedItem()).midY(), 2);
    // Both clients live in one JVM, so two showing frames can carry the room's title.
    Frame frames[] = Frame.getFrames();
    for (i = 0; i < frames.length; i++) {
      if (frames[i].isShowing() && room.equals(frames[i].getTitle())) {
        RoomView v = (RoomView)root(frames[i]).subviews().elementAt(0);
        // The RoomView's name prefix tells which client's window this is.
        if (v.getName().startsWith(client == ann ? "ann." : "bob."))
          return v;
      }
    }
    throw new AssertionError(room + " not open");
  }

  /** The newest activity of the applet (or with the id) in a shelf or table. */
  static ActivityView activity(View container, String appletName, String id) {
    // Walking back from the last subview returns the one added most recently; the argument not
    // used is null, and equals(null) is false, so only the other one can match.
    for (int i = container.subviews().count() - 1; i >= 0; i--) {
      Object v = container.subviews().elementAt(i);
      if (v instanceof ActivityView && (((ActivityView)v).act.appletName.equals(appletName) || ((ActivityView)v).id().equals(id)))
        return (ActivityView)v;
    }
    return null;
  }

  static ActivityView shelfActivity(RoomView room, String appletName) {
    // The shelf is the first subview of the tabs part.
    return activity((View)part(room, 0).subviews().elementAt(0), appletName, null);
  }

  static int count(View container, Class c) {
    // isInstance also counts subclasses of c.
    int n = 0;
    for (int i = 0; i < container.subviews().count(); i++)
      if (c.isInstance(container.subviews().elementAt(i)))
        n++;
    return n;
  }

  static String text(View chat, int i) {      // 0: output, 1: input
    return ((TextView)content(chat.subviews().elementAt(i))).string();
  }

  // ---- AWT events sent to the panel a root view draws on

  static Component panel(Frame f) {
    // A frame with no components gives null, and root() then turns the resulting exception into a
    // null result.
    Component c = f.getComponentCount() == 0 ? null : f.getComponent(0);
    // An applet frame holds the applet, whose first component is the panel; any other frame's
    // first component is taken as the panel itself.
    return c instanceof java.applet.Applet ? ((Container)c).getComponent(0) : c;
  }

  /** The root view of a frame's IFC panel, or null for other frames. */
  static RootView root(Frame f) {
    try {
      // getDeclaredMethod finds only a method declared by the panel's own class, not an inherited
      // one.
      Method m = panel(f).getClass().getDeclaredMethod("rootView");
      m.setAccessible(true);
      return (RootView)m.invoke(panel(f));
    } catch (Exception e) {
      // Any failure, such as a missing method or a null panel, answers null, and that is how
      // frames without an IFC panel are skipped.
      return null;
    }
  }

  static Frame frame(View v) {
    Frame frames[] = Frame.getFrames();
    // Frames are compared through their root views, so a view in a frame whose root() is null is
    // never found.
    for (int i = 0; i < frames.length; i++)
      if (root(frames[i]) == v.rootView())
        return frames[i];
    return null;
  }

  static void send(final AWTEvent e) throws Exception {
    // invokeAndWait returns only after the event has been handled, so the caller's next check sees
    // whatever the handler did right away.
    EventQueue.invokeAndWait(new Runnable() {
      public void run() { ((Component)e.getSource()).dispatchEvent(e); }
    });
  }

  static void mouse(View v, int id, int x, int y, int modifiers, int clicks) throws Exception {
    // Converting with a null target gives the point in the coordinates the event is placed at on
    // the panel.
    Point p = v.convertPointToView(null, new Point(x, y));
    send(new MouseEvent(panel(frame(v)), id, System.currentTimeMillis(), modifiers, p.x, p.y, clicks, false));
  }

  static void click(View v, int x, int y, int clicks) throws Exception {
    // A double-click sends press and release with count 1, then again with count 2, as AWT reports
    // a real one.
    for (int c = 1; c <= clicks; c++) {
      mouse(v, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_MASK, c);
      mouse(v, MouseEvent.MOUSE_RELEASED, x, y, InputEvent.BUTTON1_MASK, c);
    }
  }

  /** Presses in the middle of an activity, drags in steps, releases at x, y of the view to. */
  static void drag(ActivityView from, View to, int x, int y, int modifiers) throws Exception {
    // The press point (16, 16) of from, expressed in to's coordinates, is where the interpolated
    // drags start.
    Point a = from.convertPointToView(to, new Point(16, 16));
    mouse(from, MouseEvent.MOUSE_PRESSED, 16, 16, modifiers, 1);
    // Step i is i/4 of the way from the press point: from (10, 20) to (50, 60) the drags go to
    // (20, 30), (30, 40), (40, 50) and (50, 60).
    for (int i = 1; i <= 4; i++)
      mouse(to, MouseEvent.MOUSE_DRAGGED, a.x + (x - a.x) * i / 4, a.y + (y - a.y) * i / 4, modifiers, 1);
    mouse(to, MouseEvent.MOUSE_RELEASED, x, y, modifiers, 1);
  }

  static void type(View v, String s) throws Exception {
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Only KEY_PRESSED is sent; a newline becomes VK_ENTER, which is what submits a line.
      send(new KeyEvent(panel(frame(v)), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                        c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c), c));
    }
  }

  /** Waits up to 10 s for what another thread brings about. */
  static abstract class Until {
    abstract boolean done() throws Exception;
    void await(String what) throws Exception {
      // At most 1000 polls 10 ms apart, about 10 s in all. done() is checked once more in the
      // assertion, so a condition reached on the last poll still passes.
      for (int i = 0; i < 1000 && !done(); i++)
        Thread.sleep(10);
      assertTrue(what, done());
    }
  }

  // ---- the jobs

  @Test(timeout = 60000)
  public void j6RoomListUsersAndRoomWindow() throws Exception {
    // Rows are read bottom up; the room list order is Physics, Mathematics, Commons.
    assertEquals("Commons", row(list(ann, 1), 2));
    assertEquals("Mathematics", row(list(ann, 1), 1));
    assertEquals("Physics", row(list(ann, 1), 0));
    open(bob, "Commons");
    assertEquals("Commons", row(list(ann, 1), 2));
    // Only bob is in Commons so far; his entry reaches ann's user list from the server, hence the
    // wait.
    new Until() { boolean done() throws Exception {    // the users of the clicked room
      return "bob".equals(row(list(ann, 0), 0)) && row(list(ann, 0), 1) == null; } }.await("not bob alone");

    RoomView room = open(ann, "Commons");
    assertTrue(part(room, 1) instanceof TableView);
    assertTrue(part(room, 2) instanceof ChatView);
    View tabs = part(room, 0);
    assertNotNull(shelfActivity(room, "WhiteBoard"));
    // Three quarters of the width falls on the Users tab, and a quarter, lower down, on
    // Description; the tab's first subview changes with the choice.
    click(tabs, tabs.width() * 3 / 4, 10, 1);          // "Users"
    ListView users = (ListView)content(tabs.subviews().elementAt(0));
    // The order of the two users is not fixed, so only membership is checked.
    List names = Arrays.asList(new String[] {row(users, 0), row(users, 1)});
    assertTrue(names.contains("ann") && names.contains("bob"));
    click(tabs, tabs.width() / 4, 30, 1);              // "Description"
    assertTrue(((TextView)content(tabs.subviews().elementAt(0))).string().startsWith("Commons\n"));

    assertEquals("Commons", row(list(bob, 1), 2));
    // A second row means bob's user list holds two users while ann is in the room.
    assertNotNull(row(list(bob, 0), 1));
    Frame window = frame(room);
    // The closing is dispatched synchronously, so the window is already hidden on the next line,
    // while bob's list only follows once the server reports it.
    send(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
    assertFalse(window.isShowing());
    new Until() { boolean done() throws Exception {
      return "bob".equals(row(list(bob, 0), 0)) && row(list(bob, 0), 1) == null; } }.await("ann still listed");
  }

  @Test(timeout = 60000)
  public void j7ChatLineReachesBothClients() throws Exception {
    final RoomView anns = open(ann, "Mathematics"), bobs = open(bob, "Mathematics");
    View input = content(part(anns, 2).subviews().elementAt(1));
    click(input, 10, 10, 1);
    type(input, "hello bob");
    // Text stays in the input until Return, which sends it as "ann: hello bob" to the output of
    // both clients.
    assertEquals("hello bob", text(part(anns, 2), 1));
    type(input, "\n");
    new Until() { boolean done() {
      return text(part(anns, 2), 0).indexOf("ann: hello bob\n") >= 0
        && text(part(bobs, 2), 0).indexOf("ann: hello bob\n") >= 0; } }.await("chat line missing");
  }

  @Test(timeout = 60000)
  public void j8ActivitiesAddMoveLinkAndOpen() throws Exception {
    RoomView anns = open(ann, "Physics");
    final View table = part(anns, 1), bobsTable = part(open(bob, "Physics"), 1);
    // Earlier tests may have left activities and links in Physics, so later checks add to these
    // counts.
    final int activities = count(bobsTable, ActivityView.class), links = count(table, LinkView.class);
    drag(shelfActivity(anns, "BlockAndPlane"), table, 40, 60, InputEvent.BUTTON1_MASK);
    drag(shelfActivity(anns, "Graph"), table, 40, 200, InputEvent.BUTTON1_MASK);
    ActivityView producer = activity(table, "BlockAndPlane", null);
    final ActivityView reader = activity(table, "Graph", null);
    // The icon was pressed at (16, 16) and dropped at x = 40, so its left edge lands at 40 - 16 =
    // 24.
    assertEquals(24, producer.x());                    // where the icon was under the mouse
    new Until() { boolean done() {
      return count(bobsTable, ActivityView.class) == activities + 2; } }.await("not on bob's table");

    final Activity a = producer.act;
    // The server's first room is taken here; the check that follows finds the activity's id on its
    // table.
    final RoomData room = WorldServer.getRooms("localhost")[0];
    new Until() { boolean done() throws Exception {
      return room.getTableActivities().containsKey(a.id()); } }.await("not on the server's table");
    List held = Arrays.asList(SessionFactory.createSession(a.getSessionURL()).listClientNames());
    // The activity's session lists the room's server side among its clients.
    assertTrue(held.contains("_Physics (RoomData Object in Server)"));
    String set = (String)a.params.get("DatabaseSet");
    assertTrue(Arrays.asList(Manager.getDatabaseSet(set).getDatabases()).contains(a.databaseId()));

    // Dropping at (166, 76) with the press at (16, 16) places the icon at (150, 60), which bob's
    // copy must reach.
    drag(producer, table, 166, 76, InputEvent.BUTTON1_MASK);
    new Until() { boolean done() {
      ActivityView v = activity(bobsTable, null, a.id());
      return v.x() == 150 && v.y() == 60; } }.await("not moved on bob's table");

    // A right-drag onto the reader links the two; the reader's database set then holds the
    // producer's database.
    drag(producer, table, reader.x() + 10, reader.y() + 10, InputEvent.BUTTON3_MASK);   // right-drag
    assertEquals(links + 1, count(table, LinkView.class));
    new Until() { boolean done() { return count(bobsTable, LinkView.class) == links + 1; } }.await("no link for bob");
    String readersSet = (String)reader.act.params.get("DatabaseSet");
    assertTrue(Arrays.asList(Manager.getDatabaseSet(readersSet).getDatabases()).contains(a.databaseId()));

    // a run recorded as Block and Plane records it, so that Graph has a table to offer
    String cols[] = {"Time", "Distance"}, types[] = {"java.lang.Long", "java.lang.Long"};
    // Without a table in the producer's database, Graph would have nothing to offer when opened.
    Manager.getDatabaseSet(set).getDatabase(a.databaseId()).newTable("Run 1", cols, types, cols, "run");
    // The second pass checks that Graph opens again after its window has been closed.
    for (int i = 0; i < 2; i++) {
      click(reader, 16, 16, 2);
      new Until() { boolean done() {
        return reader.getFrame() != null && reader.getFrame().isShowing(); } }.await("Graph not shown");
      Frame f = reader.getFrame();
      assertEquals("Graph", f.getTitle());
      send(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
      // Closing the window is handled synchronously, so the activity has already dropped its
      // frame.
      assertNull(reader.getFrame());
      assertFalse(f.isShowing());
    }
  }

  /** Two activities taken from one shelf icon keep their own session parameters. */
  @Test(timeout = 60000)
  public void eachActivityFromTheShelfHasItsOwnSession() throws Exception {
    RoomView anns = open(ann, "Mathematics");
    View table = part(anns, 1);
    ActivityView graph = shelfActivity(anns, "Graph");
    // The two drops land at different places from the same shelf icon, and each yields a separate
    // activity.
    drag(graph, table, 200, 300, InputEvent.BUTTON1_MASK);
    Activity first = activity(table, "Graph", null).act;
    drag(graph, table, 200, 400, InputEvent.BUTTON1_MASK);
    Activity second = activity(table, "Graph", null).act;
    assertNotSame(first, second);
    assertTrue(first.getSessionURL().endsWith(first.id()));
    assertTrue(second.getSessionURL().endsWith(second.id()));
    // The shelf icon's own activity has neither a session nor a database set; only the dropped
    // copies get them.
    assertNull(graph.act.getSessionURL());
    assertNull(graph.act.params.get("DatabaseSet"));
  }

  /** A link needs one side that produces data and one that reads it, in either order. */
  @Test(timeout = 60000)
  public void linksNeedAProducerAndAReader() throws Exception {
    RoomView anns = open(ann, "Physics");
    View table = part(anns, 1);
    String names[] = {"Histogram", "WhiteBoard", "BlockAndPlane", "Graph"};
    ActivityView v[] = new ActivityView[4];
    for (int i = 0; i < 4; i++) {
      // i % 2 and i / 2 lay the four activities out two by two at x 100 or 200 and y 450 or 520.
      drag(shelfActivity(anns, names[i]), table, 100 + i % 2 * 100, 450 + i / 2 * 70, InputEvent.BUTTON1_MASK);
      v[i] = activity(table, names[i], null);
    }
    int links = count(table, LinkView.class);
    // Each target is hit 5 pixels inside its corner. The three tries before the last add no link,
    // and the last shows that the reader may be the one dragged.
    drag(v[3], table, v[0].x() + 5, v[0].y() + 5, InputEvent.BUTTON3_MASK);   // two readers
    drag(v[2], table, v[1].x() + 5, v[1].y() + 5, InputEvent.BUTTON3_MASK);   // producer, no reader
    drag(v[1], table, v[0].x() + 5, v[0].y() + 5, InputEvent.BUTTON3_MASK);   // reader, no producer
    assertEquals(links, count(table, LinkView.class));
    drag(v[0], table, v[2].x() + 5, v[2].y() + 5, InputEvent.BUTTON3_MASK);   // reader to producer
    assertEquals(links + 1, count(table, LinkView.class));
  }

  /** j.smith opens a room whose description cannot be fetched: it still has its tabs and
   ** table, and the chat labels j.smith's lines with the whole name. */
  @Test(timeout = 60000)
  public void roomWithoutDescriptionAndChatOfADottedName() throws Exception {
    // The RoomView is built directly with a room whose description fetch always throws, to show
    // that the view is built all the same.
    RoomData attic = new RoomDataImpl("Attic.room", "Attic", "", "localhost", 6789) {
      public String getDescriptionURL() throws RemoteException { throw new RemoteException("network down"); }
    };
    final RoomView room = new RoomView(600, 600, attic, "j.smith");
    assertEquals(3, room.subviews().count());
    assertTrue(part(room, 1) instanceof TableView);

    // Placing the room in a shown ExternalWindow gives it a frame, and frame() finds that frame by
    // matching its root view.
    ExternalWindow w = new ExternalWindow();
    w.sizeTo(600, 600);
    w.rootView().addSubview(room);
    w.show();
    View input = content(part(room, 2).subviews().elementAt(1));
    click(input, 10, 10, 1);
    type(input, "hi\n");
    new Until() { boolean done() {
      // The whole dotted name must label the line, not just a part of it.
      return text(part(room, 2), 0).indexOf("j.smith: hi\n") >= 0; } }.await("chat line not by j.smith");
  }

  /** RoomApplet's own main shows the login in a window of its own. */
  @Test(timeout = 60000)
  public void mainShowsTheLogin() throws Exception {
    RoomApplet.main(new String[0]);
    Frame frames[] = Frame.getFrames();
    int logins = 0;
    for (int i = 0; i < frames.length; i++)
      if (frames[i].isShowing() && root(frames[i]) != null && root(frames[i]).subviews().count() > 0
          && root(frames[i]).subviews().elementAt(0) instanceof LoginView)
        logins++;
    assertEquals(1, logins);
  }
}

/*
 * Starts two WhiteBoard applets in one room. The setup uses an RMI registry on 1099, a
 * RoomDataImpl for the room whose session uses a free port, and a local file server as HTTP proxy.
 * ann's board is driven with AWT events on its panel, built from view coordinates. bob's board is
 * then polled until the same change shows. Other tests call graphic and view methods directly on
 * bob's board to cover resizing, stacking order, the drawing's size, peer messages and decoding.
 * The boards are static and shared by every test, so a test that fills bob's view empties it
 * again.
 */
package vt.cs.virtSchool.labapplets.WhiteBoard;

import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;

import org.junit.BeforeClass;
import org.junit.Test;

import netscape.application.Application;
import netscape.application.Color;
import netscape.application.MouseEvent;
import netscape.application.Point;
import netscape.application.Rect;
import netscape.application.View;
import netscape.util.Vector;

import vt.cs.virtSchool.server.RoomDataImpl;
import vt.cs.widgets.AppletFrame;

/** Two whiteboards in one room, started as AppletFrame starts them, driven through their AWT panels. */
public class WhiteBoardTest {
  /**
   * Set once in startTwoBoards. Application.application() is read right after each start, so it
   * yields the board just started.
   */
  static WhiteBoardApplet ann, bob;
  static Component annPanel;

  @BeforeClass
  public static void startTwoBoards() throws Exception {
    LocateRegistry.createRegistry(1099);
    int webPort = web.FileServer.start(0, "src/main/web");
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(webPort));
    // A free port is found by opening a socket on 0 and closing it again.
    ServerSocket free = new ServerSocket(0);
    int port = free.getLocalPort();
    free.close();
    // Bound as WorldServer binds each room: rmi://HOST/room/NAME.room, its session on the port.
    new RoomDataImpl("Physics.room", "Physics", "", "127.0.0.1", port);
    AppletFrame f = start();
    ann = (WhiteBoardApplet)Application.application();
    annPanel = ((Container)f.getComponent(0)).getComponent(0);
    start();
    bob = (WhiteBoardApplet)Application.application();
  }

  static AppletFrame start() {
    return AppletFrame.startApplet("vt.cs.virtSchool.labapplets.WhiteBoard.WhiteBoard", "WhiteBoard",
      new String[] {"ApplicationClass=vt.cs.virtSchool.labapplets.WhiteBoard.WhiteBoardApplet",
                    "RoomURL=rmi://127.0.0.1/room/Physics.room", "WIDTH=600", "HEIGHT=450"});
  }

  /** An AWT event on ann's panel at a point of the view, dispatched as AWT would. */
  static void send(final int id, View view, int x, int y, final int modifiers) throws Exception {
    // Converts the point from view coordinates to window coordinates so the AWT event lands on
    // that view.
    final Point p = view.convertPointToView(null, new Point(x, y));
    // invokeAndWait returns only after the event has been dispatched, so the caller's next assert
    // sees its effect.
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        AWTEvent e;
        // KEY_PRESSED always becomes a Backspace key. Any other id becomes a mouse event with a
        // click count of 1 at the converted point.
        if (id == java.awt.event.KeyEvent.KEY_PRESSED)
          e = new java.awt.event.KeyEvent(annPanel, id, 0, 0, java.awt.event.KeyEvent.VK_BACK_SPACE, '\b');
        else
          e = new java.awt.event.MouseEvent(annPanel, id, 0, modifiers, p.x, p.y, 1, false);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(annPanel, e);
      }
    });
  }

  /**
   * Press, a drag through the midpoint, a drag to the end and a release, all with button 1.
   */
  static void drag(View view, int x1, int y1, int x2, int y2) throws Exception {
    send(java.awt.event.MouseEvent.MOUSE_PRESSED, view, x1, y1, java.awt.event.InputEvent.BUTTON1_MASK);
    send(java.awt.event.MouseEvent.MOUSE_DRAGGED, view, (x1 + x2) / 2, (y1 + y2) / 2, java.awt.event.InputEvent.BUTTON1_MASK);
    send(java.awt.event.MouseEvent.MOUSE_DRAGGED, view, x2, y2, java.awt.event.InputEvent.BUTTON1_MASK);
    send(java.awt.event.MouseEvent.MOUSE_RELEASED, view, x2, y2, java.awt.event.InputEvent.BUTTON1_MASK);
  }

  /**
   * Rows are 36 px tall, so y = row * 36 + 18 is a row's centre. Row 2 gives Rectangle and row 0
   * the pointer.
   */
  static void chooseTool(int row) throws Exception {
    View list = ann.toolController.toolListView;
    drag(list, 18, row * 36 + 18, 18, row * 36 + 18);
  }

  /** bob's copy of ann's graphic, once it has the shape ann's has. */
  static Rectangle bobsCopy(Rectangle r) throws Exception {
    for (int i = 0; i < 500; i++) {
      Rectangle copy = (Rectangle)bob.drawController.drawView.graphicsIDs.get(r.id());
      if (copy != null && copy.rect.toString().equals(r.rect.toString()))
        return copy;
      Thread.sleep(10);
    }
    fail("bob has no " + r.rect);
    return null;
  }

  @Test(timeout = 60000)
  public void drawingMovingResizingFillingAndDeletingReachTheOtherBoard() throws Exception {
    SimpleDrawView view = ann.drawController.drawView;
    chooseTool(2);
    assertEquals("Rectangle", ann.drawController.selectedTool());
    // Dragging from 250,150 to 400,300 makes a 150 × 150 rectangle, which is left selected.
    drag(view, 250, 150, 400, 300);
    Rectangle r = (Rectangle)view.selectedGraphics().elementAt(0);
    assertEquals("Rect(250, 150, 150, 150)", r.rect.toString());
    Rectangle copy = bobsCopy(r);
    assertTrue(bob.drawController.drawView.graphics().indexOf(copy) >= 0);

    chooseTool(0);
    // The pointer drag moves by (20, 30), so 250,150 becomes 270,180.
    drag(view, 300, 200, 320, 230);              // the pointer moves the selected rectangle
    assertEquals("Rect(270, 180, 150, 150)", r.rect.toString());
    bobsCopy(r);
    // The bottom-right corner stays at 420,330 while the top-left goes to 240,160, giving 180 ×
    // 170.
    drag(view, 270, 180, 240, 160);              // its top-left handle: the bottom-right stays
    assertEquals("Rect(240, 160, 180, 170)", r.rect.toString());
    bobsCopy(r);

    // A colour dragged from the fill well onto the rectangle fills it on both boards.
    Color red = new Color(255, 0, 0);
    // The well's colour is set first, so the drop carries red.
    ann.inspectorController.setFillColor(red);
    View well = ann.inspectorController.fillColorWell;
    send(java.awt.event.MouseEvent.MOUSE_PRESSED, well, 10, 10, java.awt.event.InputEvent.BUTTON1_MASK);
    send(java.awt.event.MouseEvent.MOUSE_DRAGGED, well, 20, 20, java.awt.event.InputEvent.BUTTON1_MASK);
    // The drag crosses from the well into the view and is released at 300,250, inside the
    // rectangle.
    send(java.awt.event.MouseEvent.MOUSE_DRAGGED, view, 300, 250, java.awt.event.InputEvent.BUTTON1_MASK);
    send(java.awt.event.MouseEvent.MOUSE_RELEASED, view, 300, 250, java.awt.event.InputEvent.BUTTON1_MASK);
    assertTrue(r.isFilled() && red.equals(r.fillColor()));
    for (int i = 0; i < 500 && !(copy.isFilled() && red.equals(copy.fillColor())); i++)
      Thread.sleep(10);
    assertTrue(copy.isFilled() && red.equals(copy.fillColor()));

    // Backspace deletes the selected rectangle on ann's board, and bob's copy must then vanish.
    send(java.awt.event.KeyEvent.KEY_PRESSED, view, 0, 0, 0);
    assertEquals(0, view.graphics().count());
    for (int i = 0; i < 500 && bob.drawController.drawView.graphics().indexOf(copy) >= 0; i++)
      Thread.sleep(10);
    assertFalse(bob.drawController.drawView.graphics().indexOf(copy) >= 0);
  }

  /**
   * Only x and y are set; the graphic methods below read just the position.
   */
  static MouseEvent at(int x, int y) {
    MouseEvent e = new MouseEvent();
    e.x = x;
    e.y = y;
    return e;
  }

  /** Grabs the graphic at a handle and drags it as the view does, then concludes. */
  static void resize(Graphic g, Point handle, int x, int y) {
    SimpleDrawView view = bob.drawController.drawView;
    g.resizeGraphic(at(handle.x, handle.y), view);
    view.setCurrentOperation(SimpleDrawView.RESIZING);
    g.updateGraphic(at(x, y), view);
    g.concludeGraphic(at(x, y), view);
    view.setCurrentOperation(SimpleDrawView.NONE);
  }

  @Test
  public void eachHandleMovesItsOwnSideOnly() {
    // Each handle is moved by (+3, +4). The handle order is TL, top, TR, left, right, BL, bottom,
    // BR. For example, handle 0 at 10,10 goes to 13,14, while right 50 and bottom 30 stay:
    // Rect(13, 14, 37, 16).
    String expected[] = {"Rect(13, 14, 37, 16)", "Rect(10, 14, 40, 16)", "Rect(10, 14, 43, 16)",
      "Rect(13, 10, 37, 20)", "Rect(10, 10, 43, 20)", "Rect(13, 10, 37, 24)",
      "Rect(10, 10, 40, 24)", "Rect(10, 10, 43, 24)"};
    for (int i = 0; i < 8; i++) {
      Rectangle r = new Rectangle(new Rect(10, 10, 40, 20));
      Point h = (Point)r.handles().elementAt(i);
      // A point 2 px off the handle still counts as a hit.
      assertTrue(r.hitHandle(at(h.x + 2, h.y - 2)));
      resize(r, h, h.x + 3, h.y + 4);
      assertEquals("handle " + i, expected[i], r.rect.toString());
    }
    Rectangle r = new Rectangle(new Rect(10, 10, 40, 20));
    // Dragging the top-left corner past 50,30 to 60,40 is normalised to a 10 × 10 rectangle at
    // 50,30.
    resize(r, new Point(10, 10), 60, 40);        // dragged past the opposite corner
    assertEquals("Rect(50, 30, 10, 10)", r.rect.toString());

    Line l = new Line(new Point(10, 10), new Point(40, 10));
    // 11,9 is near the start point, so only the start moves to 20,30 and the end stays.
    resize(l, new Point(11, 9), 20, 30);
    assertEquals("(20, 30) (40, 10)", "(" + l.start.x + ", " + l.start.y + ") (" + l.end.x + ", " + l.end.y + ")");
    Circle c = new Circle(new Point(50, 50), 10);
    // 40,50 lies on the circle's edge. Dragging it to 50,80 makes the radius the distance from the
    // centre: 30.
    resize(c, new Point(40, 50), 50, 80);
    assertEquals(30, c.radius);
  }

  @Test
  public void moveToBackAndFrontKeepTheSelectionsOrder() {
    SimpleDrawView view = bob.drawController.drawView;
    Vector graphics = view.graphics();
    // bob's board is shared, so it is emptied before and after this test.
    graphics.removeAllElements();
    Graphic g[] = new Graphic[4];
    for (int i = 0; i < 4; i++) {
      g[i] = new Line(new Point(i, 0), new Point(i, 10));
      g[i].setStrokeColor(Color.black);
      view.addGraphic(g[i]);
    }
    view.selectGraphic(g[1]);
    view.selectGraphic(g[3]);
    // moveToBack brings the selection to the front of the vector, keeping 1 before 3; moveToFront
    // sends it to the end in the same order.
    bob.inspectorController.performCommand("moveToBack", null);
    assertArrayEquals(new Object[] {g[1], g[3], g[0], g[2]}, graphics.elementArray());
    bob.inspectorController.performCommand("moveToFront", null);
    assertArrayEquals(new Object[] {g[0], g[2], g[1], g[3]}, graphics.elementArray());
    graphics.removeAllElements();
  }

  @Test
  public void theDrawingIsTwiceTheViewLessTheBars() {
    netscape.application.ScrollGroup group = ann.drawController.scrollGroup;
    View view = ann.drawController.drawView;
    // The drawing is twice the scroll group's size less one scroll bar's thickness on each axis.
    assertEquals(2 * group.width() - group.vertScrollBar().width(), view.width());
    assertEquals(2 * group.height() - group.horizScrollBar().height(), view.height());
  }

  /** A message as carl, a board that joined the room, sends it. */
  static SharedData.Data fromCarl(int type, String id) {
    return new SharedData.Data(WhiteBoardMessage.toByteArray(
        new WhiteBoardMessage(type, id, "", SimpleDrawView.MOVING, 5, 5))) {
      public String getSenderName() { return "carl"; }
    };
  }

  @Test(timeout = 60000)
  public void aPeersMoveIsDrawnAndMessagesForUnknownGraphicsAreDropped() throws Exception {
    SimpleDrawView view = bob.drawController.drawView;
    // An array lets the anonymous subclass change the count.
    final int drawn[] = {0};
    Rectangle r = new Rectangle(new Rect(10, 10, 40, 20)) {
      public void drawGraphic(netscape.application.Graphics g) { drawn[0]++; super.drawGraphic(g); }
    };
    r.setID("carl.1");
    view.addGraphic(r);
    view.graphicsIDs.put("carl.1", r);
    // The test waits for the first draw, then 500 ms more, before clearing the count, so only
    // draws after the move are counted.
    view.draw();
    for (int i = 0; i < 500 && drawn[0] == 0; i++)
      Thread.sleep(10);
    Thread.sleep(500);
    drawn[0] = 0;
    view.dataReceived(fromCarl(WhiteBoardMessage.WHITEBOARD_MOVE, "carl.1"));
    // The move is applied before dataReceived returns: 10,10 plus 5,5.
    assertEquals("Rect(15, 15, 40, 20)", r.rect.toString());
    for (int i = 0; i < 500 && drawn[0] == 0; i++)
      Thread.sleep(10);
    assertTrue(drawn[0] > 0);

    view.dataReceived(fromCarl(WhiteBoardMessage.WHITEBOARD_REMOVE, "carl.1"));
    assertFalse(view.graphics().indexOf(r) >= 0);
    // a graphic carl drew before bob joined is unknown here
    for (int type = WhiteBoardMessage.WHITEBOARD_MOVE; type <= WhiteBoardMessage.WHITEBOARD_RESIZE; type++)
      view.dataReceived(fromCarl(type, "carl.0"));
  }

  @Test
  public void nothingButAMessageDecodes() {
    // A serialized Date is not a WhiteBoardMessage, so decoding yields null.
    assertNull(WhiteBoardMessage.messageFromByteArray(WhiteBoardMessage.toByteArray(new java.util.Date())));
  }
}

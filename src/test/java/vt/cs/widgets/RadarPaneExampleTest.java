/*
 * Starts RadarPaneExample once and finds its MURadarPane by frame title. The tests check that the
 * RadarView overview paints participant views, and that dragging its box or moving a scrollbar
 * both scroll the client and move the box. They also check that an empty RadarPane lays out and
 * that setClientChanged makes the radar copy the client again. Painting and synthetic events run
 * on the event thread through invokeAndWait; box positions, which update later, are polled.
 */
package vt.cs.widgets;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.BeforeClass;
import org.junit.Test;

/** The example's MURadarPane; the radar overview, dragging in it, the scrollbars. */
public class RadarPaneExampleTest {
  /**
   * Filled once in startExample and shared by all tests.
   */
  static MURadarPane pane;
  static RadarView radar;
  static RadarPaneExample client;

  @BeforeClass
  public static void startExample() throws Exception {
    RadarPaneExample.main(new String[0]);
    Frame[] frames = Frame.getFrames();
    for (int i = 0; i < frames.length; i++)
      if ("RadarPane Example".equals(frames[i].getTitle()))
        pane = (MURadarPane)frames[i].getComponent(0);
    radar = pane.radarView;
    client = (RadarPaneExample)pane.muparent;
    // Layout and the first paint happen asynchronously. The loop waits up to 10 s for the radar to
    // have a user box and for the client to have nonzero bounds.
    long end = System.currentTimeMillis() + 10000;
    while ((radar.userRect == null || client.bounds == null || client.bounds.width == 0)
           && System.currentTimeMillis() < end)
      Thread.sleep(20);
  }

  /**
   * Polls every 20 ms for up to 5 s. The assert at the end then fails with the actual location.
   */
  static void waitForBox(int x, int y) throws Exception {
    long end = System.currentTimeMillis() + 5000;
    while ((radar.userRect.x != x || radar.userRect.y != y) && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertEquals(new Point(x, y), radar.userRect.getLocation());
  }

  /**
   * Paints into an offscreen image of the radar's size so that single pixels can be sampled.
   */
  static BufferedImage paint(final RadarView r) throws Exception {
    final BufferedImage img = new BufferedImage(r.getWidth(), r.getHeight(), BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(new Runnable() {
      public void run() { r.paint(img.getGraphics()); }
    });
    return img;
  }

  /**
   * Presses, drags and releases at one radar point, so the box is moved as a single drag to (x,
   * y).
   */
  static void drag(final int x, final int y) throws Exception {
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        radar.dispatchEvent(new MouseEvent(radar, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
        radar.dispatchEvent(new MouseEvent(radar, MouseEvent.MOUSE_DRAGGED, 0, 0, x, y, 0, false));
        radar.dispatchEvent(new MouseEvent(radar, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
      }
    });
  }

  @Test
  public void radarShowsTheViewsAndDraggingScrolls() throws Exception {
    // These scale client coordinates of the 1200x900 client to radar pixels. For example, a radar
    // 240 wide gives fw = 0.2, so client x 700 maps to radar x 140.
    float fw = radar.getWidth() / 1200f, fh = radar.getHeight() / 900f;
    Rectangle view = new Rectangle(0, 0, pane.getViewportSize().width, pane.getViewportSize().height);
    assertEquals(view, client.bounds);

    // The participant Pat's view port (700,450 400x300) is drawn in red over the overview.
    assertEquals(Color.red.getRGB(), paint(radar).getRGB(Math.round(700 * fw), Math.round(600 * fh)));
    assertEquals(new Point(0, 0), radar.userRect.getLocation());

    // Dragging to (60,50) scrolls the client there; the parent hears it and the box follows.
    drag(60, 50);
    // The inverse scaling, radar point back to client point: with fw = 0.2, radar x 60 gives
    // client x 300.
    Point at = new Point(Math.round(60 / fw), Math.round(50 / fh));
    assertEquals(at, pane.getScrollPosition());
    view.setLocation(at);
    assertEquals(view, client.bounds);
    waitForBox(60, 50);

    // Dragging past the corner stops the box at the radar's edge: the far end of the client shows.
    drag(500, 500);
    // The box stops with its far edge one pixel inside the radar: x = width - box width - 1.
    waitForBox(radar.getWidth() - radar.userRect.width - 1, radar.getHeight() - radar.userRect.height - 1);
    // A tolerance of 10 absorbs rounding between radar pixels and client pixels.
    assertEquals(1200 - view.width, pane.getScrollPosition().x, 10);
    assertEquals(900 - view.height, pane.getScrollPosition().y, 10);

    // Moving a scrollbar moves the client, tells the parent and moves the box.
    final Scrollbar h = (Scrollbar)pane.getHAdjustable();
    // Scrollbar.setValue fires no AdjustmentEvent when called from code, so the event is
    // dispatched by hand to reach the listeners.
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        h.setValue(300);
        h.dispatchEvent(new AdjustmentEvent(h, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                            AdjustmentEvent.TRACK, 300, true));
      }
    });
    assertEquals(300, client.bounds.x);
    // Only x changed, so the box's y is expected to stay where it was.
    waitForBox(Math.round(300 * fw), radar.userRect.y);
  }

  @Test
  public void paneWithoutClientLaysOutAndRemovalReleasesPeers() throws Exception {
    final RadarPane p = new RadarPane();
    final Frame f = new Frame("empty");
    f.add(p);
    f.setBounds(300, 300, 200, 200);
    EventQueue.invokeAndWait(new Runnable() {
      // addNotify creates the native peers without showing the frame, and doLayout runs with no
      // client inside the pane.
      public void run() { f.addNotify(); p.doLayout(); }
    });
    assertEquals(new Point(0, 0), p.getScrollPosition());
    Canvas c = new Canvas();
    p.add(c);
    // Removing the pane from a displayable frame releases the peers of the pane and of the canvas
    // added to it.
    f.remove(p);
    assertFalse(p.isDisplayable());
    assertFalse(c.isDisplayable());
    f.dispose();
  }

  /**
   * Read by the canvas's paint; switching it to red shows whether the radar shows a kept copy or
   * repaints the client.
   */
  static Color fill = Color.blue;


  @Test
  public void clientChangedRebuildsTheOverview() throws Exception {
    Canvas c = new Canvas() {
      public void paint(Graphics g) { g.setColor(fill); g.fillRect(0, 0, 600, 600); }
    };
    c.setSize(600, 600);
    MURadarPane p = new MURadarPane(null);
    p.add(c);
    final Frame f = new Frame("changes");
    f.add(p);
    f.setBounds(300, 300, 200, 200);
    // Shown on the event thread, so that no paint copies the client before it shows.
    EventQueue.invokeAndWait(new Runnable() {
      public void run() { f.setVisible(true); }
    });
    long end = System.currentTimeMillis() + 5000;
    while (p.radarView.userRect == null && System.currentTimeMillis() < end)
      Thread.sleep(20);

    int y = p.radarView.getHeight() - 5;   // below the local box
    assertEquals(Color.blue.getRGB(), paint(p.radarView).getRGB(5, y));
    fill = Color.red;
    assertEquals(Color.blue.getRGB(), paint(p.radarView).getRGB(5, y));   // the copy is kept
    // Marks the client as changed, so the next radar paint copies the client again and picks up
    // the red fill.
    p.setClientChanged(true);
    assertEquals(Color.red.getRGB(), paint(p.radarView).getRGB(5, y));
    f.dispose();
  }
}

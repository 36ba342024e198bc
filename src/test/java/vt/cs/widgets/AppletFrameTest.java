/*
 * Drives AppletFrame.startApplet with a recording applet and reads back, from the applet's static
 * fields, what the frame did. It checks that parameters reach getParameter, that the applet is
 * sized from WIDTH and HEIGHT or else from its preferred size, that init and start have run by the
 * time startApplet returns, and that closing the window runs stop and destroy and disposes the
 * frame.
 */
package vt.cs.widgets;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.io.File;

import org.junit.Test;

/** Applets started in AppletFrame: parameters, size, init/start, stop/destroy on close. */
public class AppletFrameTest {
  /**
   * The fields are static so the test can read them without a reference to the applet instance
   * that startApplet creates; they carry over between the two tests.
   */
  public static class Recorder extends Applet {
    static String greeting, events = "";
    public void init() { greeting = getParameter("greeting"); events += "init "; }
    public void start() { events += "start "; }
    public void stop() { events += "stop "; }
    public void destroy() { events += "destroy"; }
    public Dimension getPreferredSize() { return new Dimension(320, 240); }
  }

  /** The window system may report a passing size before the one set settles. */
  static Dimension appletSize(AppletFrame f, Dimension expected) throws Exception {
    // Polls every 50 ms for up to 5 s. It returns the last size even when it never matches, so the
    // caller's assertEquals reports the actual size.
    long end = System.currentTimeMillis() + 5000;
    while (!f.getComponent(0).getSize().equals(expected) && System.currentTimeMillis() < end)
      Thread.sleep(50);
    return f.getComponent(0).getSize();
  }

  @Test
  public void startsWithParametersAndStopsOnClose() throws Exception {
    AppletFrame.exitOnClose = false;
    Recorder.events = "";
    // The parameter is given as "Greeting" but the applet asks for "greeting", so this passes only
    // if the lookup ignores case.
    AppletFrame f = AppletFrame.startApplet("vt.cs.widgets.AppletFrameTest$Recorder", "Recorder",
      new String[] {"Greeting=hello world", "WIDTH=300", "HEIGHT=120"});
    assertEquals("hello world", Recorder.greeting);
    assertEquals("init start ", Recorder.events);
    assertTrue(f.isShowing());
    assertEquals(new Dimension(300, 120), appletSize(f, new Dimension(300, 120)));
    assertEquals(new File(System.getProperty("user.dir")).toURI().toURL(), f.getDocumentBase());

    // dispatchEvent handles the event on this thread before returning, so the stop and destroy
    // calls can be checked straight after.
    f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
    assertEquals("init start stop destroy", Recorder.events);
    assertFalse(f.isDisplayable());
  }

  @Test
  public void withoutWidthAndHeightTakesThePreferredSize() throws Exception {
    AppletFrame.exitOnClose = false;
    AppletFrame f = AppletFrame.startApplet("vt.cs.widgets.AppletFrameTest$Recorder", "Recorder",
      new String[0]);
    assertEquals(new Dimension(320, 240), appletSize(f, new Dimension(320, 240)));
    // init ran again with no parameters and overwrote the greeting with null, whichever test ran
    // first.
    assertNull(Recorder.greeting);
    f.close();
  }
}

package vt.cs.virtSchool.client;

import static org.junit.Assert.*;

import org.junit.Test;

import netscape.application.RootView;

import vt.cs.widgets.AppletFrame;

/** The login view of RoomApplet, run by NetscapeIFCApplet in AppletFrame, refuses an empty name. */
public class LoginViewTest {
  /** RoomApplet that only records the name it would log in with. */
  public static class RecordingRoomApplet extends RoomApplet {
    static RecordingRoomApplet running;
    String loggedIn;

    public RecordingRoomApplet() {
      running = this;
    }

    public void login(String name) {
      loggedIn = name;
    }
  }

  @Test
  public void anEmptyNameIsRefusedAndATypedNameLogsIn() throws Exception {
    AppletFrame f = AppletFrame.startApplet("vt.cs.virtSchool.client.NetscapeIFCApplet", "Login",
      new String[] {"ApplicationClass=vt.cs.virtSchool.client.LoginViewTest$RecordingRoomApplet",
                    "WIDTH=630", "HEIGHT=300"});
    RecordingRoomApplet applet = RecordingRoomApplet.running;
    RootView root = applet.mainRootView();
    LoginView login = (LoginView)root.subviews().elementAt(0);
    assertEquals("Rect(215, 100, 200, 100)", login.bounds().toString());
    PanelDriver driver = new PanelDriver(f);

    driver.click(login, 100, 60);                // "Log in" with nothing typed
    assertNull(applet.loggedIn);
    assertSame(root, login.superview());
    driver.pressReturn();
    assertNull(applet.loggedIn);

    driver.click(login.textField, 20, 10);
    driver.type("ann");
    driver.pressReturn();
    assertEquals("ann", applet.loggedIn);
    assertNull(login.superview());
  }
}

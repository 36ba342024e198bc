package vt.cs.virtSchool.labapplets.BlockAndPlane;

import static org.junit.Assert.*;

import java.net.ServerSocket;

import org.junit.Test;

/** Block and Plane shared: two labs on one session (served by the first, as without MinimalServer). */
public class SharedRunTest {

  @Test
  public void parametersAndRunPauseResetReachTheOtherLab() throws Exception {
    ServerSocket s = new ServerSocket(0);
    int port = s.getLocalPort();
    s.close();
    String[] params = {"SessionURL=coll://localhost:" + port + "/socket/Session/BnPSession1"};
    final BlockAndPlane a = Lab.start(params);
    final BlockAndPlane b = Lab.start(params);

    // a new plane 1 length in one lab moves the other's floor when it refreshes
    Lab.press(a.Button_plane1);
    a.Plane1Dialog.LengthField.setText("1.5");
    Lab.press(a.Plane1Dialog.Ok);
    new Lab() { boolean ok() { return b.getFloor().getLeftEnd() == 1.5f; } }.await("refresh in b");
    assertEquals(1.5f, b.getPlane1().getLength(), 0);

    Lab.press(a.Button_run);
    new Lab() { boolean ok() { return Lab.distance(b, 1, "0.300") >= 0; } }.await("run in b");
    assertFalse(b.Button_run.isEnabled());
    assertEquals("1", b.RunCounter.getText());

    Lab.press(b.Button_pause);
    new Lab() { boolean ok() { return a.Button_run.getLabel().equals("Resume"); } }.await("pause in a");

    Lab.press(a.Button_reset);
    new Lab() {
      boolean ok() { return b.Button_run.getLabel().equals("Run") && b.Button_run.isEnabled(); }
    }.await("reset in b");
    a.destroy();
    b.destroy();
  }
}

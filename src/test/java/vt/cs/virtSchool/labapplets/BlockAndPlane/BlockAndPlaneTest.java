/*
 * Each test starts its own lab through Lab.start, which runs BlockAndPlane.main and waits for the
 * first paint. The test then drives the lab by dispatching button action events and key releases
 * on the event thread and reads results back from the output areas. The block moves while the test
 * waits, so results are awaited with Lab.await and read with Lab.distance, which finds a time's
 * Data line within one run's part of the text. Tests end with destroy; the last test also calls
 * Plane and Block directly.
 */
package vt.cs.virtSchool.labapplets.BlockAndPlane;

import static org.junit.Assert.*;

import java.awt.Dialog;

import org.junit.Test;

/** Block and Plane alone: the lab started as its main starts it, worked through its buttons and dialogs. */
public class BlockAndPlaneTest {

  @Test
  public void runPauseResumeResetAndTheNextRun() throws Exception {
    final BlockAndPlane b = Lab.start(new String[0]);
    final float start = b.MB.getX_CM();

    Lab.press(b.Button_run);
    // The Data line for time 0.800 of run 1 shows that the run has been producing lines for a
    // while.
    new Lab() { boolean ok() { return Lab.distance(b, 1, "0.800") >= 0; } }.await("data lines");
    assertTrue(b.MB.getX_CM() > start);
    assertTrue(b.OutputArea1.getText().indexOf("Time\t Dist\t \tTime\tVel\t \tTime\tAcc") >= 0);
    assertTrue(b.OutputArea2.getText().indexOf("RUN 1\n----------\nPlane1 Length\t1.0\n") >= 0);
    assertTrue(b.OutputArea2.getText().indexOf("Gravity      \t9.8\n") >= 0);
    assertEquals(0, Lab.distance(b, 1, "0.000"), 0);

    Lab.press(b.Button_pause);
    assertEquals("Resume", b.Button_run.getLabel());
    assertTrue(b.Button_run.isEnabled());
    final String paused = b.OutputArea1.getText();
    final float x = b.MB.getX_CM();
    // Neither the text nor the block may change over 400 ms of pause.
    Thread.sleep(400);
    assertEquals(paused, b.OutputArea1.getText());
    assertEquals(x, b.MB.getX_CM(), 0);

    // resuming goes on from where the block and the distance were
    Lab.press(b.Button_run);
    new Lab() { boolean ok() { return b.MB.getX_CM() != x; } }.await("block moving again");
    // The paused text ends in a newline, so the search starts before it: for "a\nb\n" it finds
    // index 1 and the last line is "b\n".
    String last = paused.substring(paused.lastIndexOf('\n', paused.length() - 2) + 1);
    // The first line after the resume is one time step past the last paused line, for example
    // 0.900 + 0.1 giving "1.000".
    String time = Fmt.fmt(Float.parseFloat(last.split("\t")[0]) + b.getTimeStep(), 3, 3);
    final String next = time;
    new Lab() { boolean ok() { return Lab.distance(b, 1, next) >= 0; } }.await("line after resume");
    assertTrue(Lab.distance(b, 1, next) >= Double.parseDouble(last.split("\t")[1].trim()));

    Lab.press(b.Button_reset);
    assertEquals("Run", b.Button_run.getLabel());
    assertTrue(b.Button_run.isEnabled());
    // Reset puts the block back exactly at its starting x.
    new Lab() { boolean ok() { return b.MB.getX_CM() == start; } }.await("block put back");

    // a changed friction slows the next run, which gets the next number
    Lab.press(b.Button_plane1);
    b.Plane1Dialog.MuKField.setText("0.3");
    Lab.press(b.Plane1Dialog.Ok);
    assertFalse(b.Plane1Dialog.isShowing());
    assertEquals(0.3f, b.getPlane1().getMuK(), 0);
    Lab.press(b.Button_run);
    assertEquals("2", b.RunCounter.getText());
    assertTrue(b.OutputArea2.getText().indexOf("RUN 2\n") >= 0);
    assertTrue(b.OutputArea2.getText().indexOf("Plane1 MuK\t0.3\n") >= 0);
    new Lab() { boolean ok() { return Lab.distance(b, 2, "0.500") >= 0; } }.await("run 2 data");
    // At the same time of 0.500, the run with more friction has covered less distance.
    assertTrue(Lab.distance(b, 2, "0.500") < Lab.distance(b, 1, "0.500"));
    Lab.press(b.Button_reset);
    b.destroy();
  }

  @Test
  public void dialogsOpenAndThePlaneDialogKeepsTheAngleInStep() throws Exception {
    BlockAndPlane b = Lab.start(new String[0]);

    Lab.press(b.Button_plane1);
    PlaneDialog d = b.Plane1Dialog;
    assertTrue(d.isShowing());
    d.HeightField.setText("1.0");
    // The angle is recomputed on key release, so setText alone would leave it unchanged.
    Lab.keyUp(d.HeightField);
    assertEquals(45.0, Double.parseDouble(d.AngleField.getText()), 1e-4);
    d.LengthField.setText("2.0");
    Lab.keyUp(d.LengthField);
    // Height 1.0 over length 2.0 gives atan(0.5), which is 26.565 degrees.
    assertEquals(26.565, Double.parseDouble(d.AngleField.getText()), 1e-3);
    Lab.press(d.Cancel);
    assertFalse(d.isShowing());
    // Cancel keeps the plane at height 0.5 and length 1.0 despite the edited fields.
    assertEquals(0.5f, b.getPlane1().getHeight(), 0);
    assertEquals(1.0f, b.getPlane1().getLength(), 0);

    Lab.press(b.Button_floor);
    assertShowing(b.floorDialog, "Change Floor Parameters");
    Lab.press(b.floorDialog.Cancel);
    Lab.press(b.Button_plane2);
    assertShowing(b.Plane2Dialog, "Change Plane Parameters");
    assertEquals("1.0", b.Plane2Dialog.HeightField.getText());
    Lab.press(b.Plane2Dialog.Cancel);
    Lab.press(b.Button_config);
    assertShowing(b.MBDialog, "Parameters");
    Lab.press(b.MBDialog.Cancel);
    Lab.press(b.Button_const);
    assertShowing(b.CDialog, "Change Constants");
    Lab.press(b.CDialog.Cancel);
    Lab.press(b.Button_Data_collect);
    assertShowing(b.DataCDialog, "Data Collection");
    assertEquals("0.1", b.DataCDialog.TimeStepField.getText());
    Lab.press(b.DataCDialog.Cancel);
    assertFalse(b.DataCDialog.isShowing());
    b.destroy();
  }

  @Test
  public void theBlockLeavesPlaneOneAndGoesOnWithoutAJump() throws Exception {
    BlockAndPlane b = Lab.start(new String[0]);
    Lab.press(b.Button_const);
    b.CDialog.GravityField.setText("7");
    Lab.press(b.CDialog.Ok);
    // Gravity 7 and the default step 0.1 make the first run; the second run uses plane height
    // 0.75, step 0.05 and gravity 6.
    slidesOffPlaneOne(b, 1, "2.000", 0.1);

    Lab.press(b.Button_plane1);
    b.Plane1Dialog.HeightField.setText("0.75");
    Lab.keyUp(b.Plane1Dialog.HeightField);
    Lab.press(b.Plane1Dialog.Ok);
    Lab.press(b.Button_Data_collect);
    b.DataCDialog.TimeStepField.setText("0.05");
    Lab.press(b.DataCDialog.Ok);
    Lab.press(b.Button_const);
    b.CDialog.GravityField.setText("6");
    Lab.press(b.CDialog.Ok);
    slidesOffPlaneOne(b, 2, "2.000", 0.05);
    b.destroy();
  }

  @Test
  public void aNewLengthMovesTheEndAndFrictionSlowsTheFloorCrossingEitherWay() throws Exception {
    Plane p = new Plane(.5F, 1, 0, 0, .02F, 0, true);
    p.setLength(2);
    assertTrue(p.inside(1.5f));
    // Height 0.5 over the new length 2 gives atan(0.25).
    assertEquals(Math.atan(0.25), p.getAngle(), 1e-6);

    // entering the 2 m floor leftwards at 2 m/s, slowed at 0.98 m/s²
    BlockAndPlane b = Lab.start(new String[0]);
    Block block = (Block) b.MB;
    // The deceleration on the floor is 0.1 × 9.8 = 0.98 m/s².
    b.getFloor().setMuK(0.1f);
    block.oldplane = null;
    block.nextv0 = -2;
    block.nexttc = 0;
    block.MoveFloor(0);
    // Solving 2 = 2t - 0.49t² gives t = (2 - √0.08) / 0.98, about 1.752 s.
    assertEquals((2 - Math.sqrt(4 - 2 * 0.98 * 2)) / 0.98, block.nexttc, 1e-3);
    b.destroy();
  }

  /** Runs until the time's Data line: distance grows step by step, past plane 1 and the floor. */
  static void slidesOffPlaneOne(final BlockAndPlane b, final int run, final String time, double step)
      throws Exception {
    Lab.press(b.Button_run);
    new Lab() { boolean ok() { return Lab.distance(b, run, time) >= 0; } }.await("run " + run);
    // The lines are read after Reset, which leaves them in the Data area.
    Lab.press(b.Button_reset);
    double last = 0;
    // round(2 / step) lines reach time 2.000: 20 lines for a step of 0.1 and 40 for 0.05.
    for (int i = 1; i <= Math.round(2 / step); i++) {
      double d = Lab.distance(b, run, Fmt.fmt((float)(i * step), 3, 3));
      // A step may grow by at most 4 × step + 0.05, which is 0.45 for a step of 0.1, so a jump at
      // the plane's end fails.
      assertTrue("step to " + d + " at " + i, d >= last && d - last <= 4 * step + 0.05);
      last = d;
    }
    // After 2 s the block has passed plane 1 and is out on the floor.
    assertTrue(last > 2.5);
  }

  static void assertShowing(Dialog d, String title) {
    assertTrue(d.isShowing());
    assertEquals(title, d.getTitle());
  }
}

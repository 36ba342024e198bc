package vt.cs.virtSchool.labapplets.BlockAndPlane;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import vt.cs.widgets.AppletFrame;

/** Starts the lab as its main does and works it through its own event handling. */
abstract class Lab {
  abstract boolean ok() throws Exception;

  /** Waits until ok() holds, failing after ten seconds. */
  void await(String what) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!ok()) {
      if (System.currentTimeMillis() > end)
        throw new AssertionError("timed out waiting for " + what);
      Thread.sleep(20);
    }
  }

  static BlockAndPlane start(String[] params) throws Exception {
    String[] args = new String[params.length + 2];
    System.arraycopy(params, 0, args, 0, params.length);
    args[params.length] = "WIDTH=720";
    args[params.length + 1] = "HEIGHT=480";
    BlockAndPlane.main(args);
    Frame[] frames = Frame.getFrames();
    AppletFrame f = (AppletFrame) frames[frames.length - 1];
    final BlockAndPlane b = (BlockAndPlane) f.getApplets().nextElement();
    // the block takes its place on the first paint
    new Lab() { boolean ok() { return b.MB.getX_CM() > 0; } }.await("first paint");
    return b;
  }

  /** A click: the button's action event, on the event thread. */
  static void press(final Button button) throws Exception {
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
      }
    });
  }

  /** The release of a key typed into a field. */
  static void keyUp(final Component field) throws Exception {
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
                                         0, KeyEvent.VK_1, '1'));
      }
    });
  }

  /** The distance on the Data line of the time in the run's part of the Data area, or -1. */
  static double distance(BlockAndPlane b, int run, String time) {
    String text = b.OutputArea1.getText();
    int i = text.indexOf("RUN " + run + "\n");
    i = i < 0 ? -1 : text.indexOf("\n" + time + "\t", i);
    if (i < 0 || text.indexOf('\n', i + 1) < 0)
      return -1;
    return Double.parseDouble(text.substring(i + 1, text.indexOf('\n', i + 1)).split("\t")[1].trim());
  }
}

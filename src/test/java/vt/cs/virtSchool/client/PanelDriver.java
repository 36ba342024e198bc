package vt.cs.virtSchool.client;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import netscape.application.Point;
import netscape.application.View;

/** Sends AWT mouse and key events to the AWT panel a root view draws on, on the AWT thread. */
public class PanelDriver {
  private Component panel;

  /** The panel of an applet in a frame (AppletFrame). */
  public PanelDriver(Frame frame) {
    panel = ((Container)frame.getComponent(0)).getComponent(0);
  }

  private void send(final AWTEvent e) throws Exception {
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        panel.dispatchEvent(e);
      }
    });
  }

  private void mouse(int id, View view, int x, int y, int modifiers, int clicks) throws Exception {
    Point p = view.convertPointToView(null, new Point(x, y));
    send(new MouseEvent(panel, id, System.currentTimeMillis(), modifiers, p.x, p.y, clicks, false));
  }

  public void click(View view, int x, int y) throws Exception {
    mouse(MouseEvent.MOUSE_PRESSED, view, x, y, InputEvent.BUTTON1_MASK, 1);
    mouse(MouseEvent.MOUSE_RELEASED, view, x, y, InputEvent.BUTTON1_MASK, 1);
  }

  /** Press in one view, four drags on the way, release in the other. */
  public void drag(View from, int x1, int y1, View to, int x2, int y2, int modifiers) throws Exception {
    Point a = from.convertPointToView(to, new Point(x1, y1));
    mouse(MouseEvent.MOUSE_PRESSED, from, x1, y1, modifiers, 1);
    for (int i = 1; i <= 4; i++)
      mouse(MouseEvent.MOUSE_DRAGGED, to, a.x + (x2 - a.x) * i / 4, a.y + (y2 - a.y) * i / 4, modifiers, 1);
    mouse(MouseEvent.MOUSE_RELEASED, to, x2, y2, modifiers, 1);
  }

  public void type(String s) throws Exception {
    for (int i = 0; i < s.length(); i++)
      send(new KeyEvent(panel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                        KeyEvent.getExtendedKeyCodeForChar(s.charAt(i)), s.charAt(i)));
  }

  public void pressReturn() throws Exception {
    send(new KeyEvent(panel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
  }
}

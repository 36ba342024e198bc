/*
 * Starts the telepointer demo through its main, finds its frame by title and drives it with
 * old-style AWT events: a mouse move, the name button's two labels, and a name entered in the text
 * field. After each step it checks the pointer's location, its name display or its participant's
 * name.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.MouseEvent;

import org.junit.Test;

import vt.cs.share.Telepointer;

/** The telepointer demo's window; pointers follow the mouse, names show, hide and change. */
public class TelePointerTestTest {
  /**
   * Searches depth first through nested containers and returns the first component of the given
   * type. With a label, the match must also be a Button with that label. Returns null when nothing
   * matches.
   */
  static Component find(Container c, Class type, String label) {
    Component[] cs = c.getComponents();
    for (int i = 0; i < cs.length; i++) {
      if (type.isInstance(cs[i]) && (label == null || label.equals(((Button)cs[i]).getLabel())))
	return cs[i];
      if (cs[i] instanceof Container) {
	Component found = find((Container)cs[i], type, label);
	if (found != null)
	  return found;
      }
    }
    return null;
  }

  @Test
  public void pointersFollowTheMouseAndNamesChange() throws Exception {
    TelePointerTest.main(new String[0]);
    Frame f = null;
    Frame[] frames = Frame.getFrames();
    for (int i = 0; i < frames.length; i++)
      if ("TelePointerTestFrame".equals(frames[i].getTitle()))
	f = frames[i];
    assertTrue(f.isShowing());
    Telepointer tp = (Telepointer)find(f, Telepointer.class, null);

    // The pointer lands 10 pixels right of and below the mouse, so a move to 100,80 puts it at
    // 110,90.
    f.mouseMove(new Event(f, Event.MOUSE_MOVE, null), 100, 80);
    assertEquals(110, tp.getLocation().x);
    assertEquals(90, tp.getLocation().y);

    Button hide = (Button)find(f, Button.class, "Hide Name");
    f.action(new Event(hide, Event.ACTION_EVENT, "Hide Name"), "Hide Name");
    assertFalse(tp.getShowName());
    f.action(new Event(hide, Event.ACTION_EVENT, "Show Name"), "Show Name");
    assertTrue(tp.getShowName());

    TextField tf = (TextField)find(f, TextField.class, null);
    // Focus arrives asynchronously, so it is asked for again every 100 ms, up to 50 times, before
    // the field's action is sent.
    for (int i = 0; i < 50 && !tf.isFocusOwner(); i++) {
      tf.requestFocus();
      Thread.sleep(100);
    }
    assertTrue(tf.isFocusOwner());
    tf.setText("Ann");
    f.action(new Event(tf, Event.ACTION_EVENT, "Ann"), "Ann");
    assertEquals("Ann", tp.getParticipant().getName());

    // after the field has had the focus, a mouse move as AWT delivers it still moves the pointers
    f.dispatchEvent(new MouseEvent(f, MouseEvent.MOUSE_MOVED, 0, 0, 200, 150, 0, false));
    assertEquals(210, tp.getLocation().x);
    f.dispose();
  }
}

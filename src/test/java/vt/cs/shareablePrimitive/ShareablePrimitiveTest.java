package vt.cs.shareablePrimitive;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.util.Vector;

import org.junit.Test;

import SharedData.Client;
import SharedData.ClientEvent;
import SharedData.Session;
import SharedData.SessionFactory;
import SharedData.primitive.SharedFloatEvent;
import SharedData.primitive.SharedFloatObserver;

/** Shareable floats and integers, shared through a session served in this test, or local. */
public class ShareablePrimitiveTest {

  /** A client that hears the changes of the shared floats it holds, as ParameterControl does. */
  static class Holder implements Client, SharedFloatObserver {
    String name;
    Vector heard = new Vector();
    Holder(String name) { this.name = name; }
    public String getName() { return name; }
    public String authenticate(String challenge) { return null; }
    public void clientChanged(ClientEvent e) { }
    public void floatChanged(SharedFloatEvent e) { heard.addElement(e.getSource().toString()); }
  }

  static void waitFor(Vector heard, String value) throws InterruptedException {
    for (int i = 0; i < 500 && !heard.contains(value); i++)
      Thread.sleep(10);
    assertTrue(heard + " lacks " + value, heard.contains(value));
  }

  @Test
  public void twoClientsOnTwoConnectionsShareOneValuePerName() throws Exception {
    ServerSocket free = new ServerSocket(0);
    int port = free.getLocalPort();
    free.close();
    // the first session on the free local port makes this test the server
    Session s1 = SessionFactory.createSession("coll://localhost:" + port + "/socket/Session/BnP");
    Session s2 = SessionFactory.createSession("coll://127.0.0.1:" + port + "/socket/Session/BnP");
    Holder a = new Holder("a"), b = new Holder("b");

    ShareableFloat fa = new ShareableFloat("Plane1MuK", s1, a, 0.5f);
    ShareableFloat fb = new ShareableFloat("Plane1MuK", s2, b, "2.0");
    assertEquals(0.5f, fb.floatValue(), 0);   // the session's value, not the new initial one

    fb.setValue(0.25f);
    assertEquals(0.25f, fb.floatValue(), 0);
    waitFor(a.heard, "0.25");   // a hears b's change, and its float holds it
    assertEquals(0.25f, fa.floatValue(), 0);
    fa.setValue(1f);
    waitFor(b.heard, "1.0");
    assertEquals(1f, fb.floatValue(), 0);

    ShareableInteger ia = new ShareableInteger("Runs", s1, a, 3);
    ShareableInteger ib = new ShareableInteger("Runs", s2, b, "7");
    assertEquals(3, ib.intValue());
    assertEquals("3", ia.toString());
  }

  @Test
  public void withoutASessionEachValueStaysLocal() {
    Holder a = new Holder("a");
    ShareableFloat f1 = new ShareableFloat("Gravity", null, a, 9.8f);
    ShareableFloat f2 = new ShareableFloat("Gravity", null, a, 9.8f);
    f1.setValue(1.6f);
    assertEquals(1.6f, f1.floatValue(), 0);
    assertEquals(9.8f, f2.floatValue(), 0);
    assertEquals(0, a.heard.size());
    assertEquals(5, new ShareableInteger("Runs", null, a, "5").intValue());
  }
}

/*
 * Wraps a float that lives either in a plain local Float or in a SharedFloat bound to a session,
 * chosen once in the constructor. Every accessor checks local first and otherwise delegates to the
 * shared value. Only floatValue and setValue are synchronized.
 */
package vt.cs.shareablePrimitive;

import SharedData.Client;
import SharedData.Session;
import SharedData.primitive.SharedFloat;
import SharedData.primitive.SharedFloatObserver;

public class ShareableFloat extends Number {
  Float local;
  SharedFloat shared;
  private static final boolean debug = true;
  public ShareableFloat(String name, Session session, Client client, 
			float value) {
    // A missing name, session or client makes the value purely local, so the constructors without
    // a session always take this branch and leave shared null.
    if ((session == null) || (name == null) 
	|| (client == null)) {
      local = new Float(value);
    }
    else {
      shared = new SharedFloat(name, session, client, value);
      // A client that also implements SharedFloatObserver is registered to hear changes to the
      // shared value.
      if (client instanceof SharedFloatObserver) {
	shared.addObserver((SharedFloatObserver)client);
      }
    }
  }
  public ShareableFloat(String name, Session session, Client client, 
			String value) {
    // Parses with Float.valueOf, so a malformed string throws NumberFormatException before any
    // field is set.
    this (name, session, client, Float.valueOf(value).floatValue());
  }
  public ShareableFloat(String value) {
    this (null, null, null, value);
  }
  public ShareableFloat(float value) {
    this (null, null, null, value);
  }
  public int intValue() {
    if (local != null) return local.intValue();
    return shared.intValue();
  }
  public long longValue() {
    if (local != null) return local.longValue();
    return shared.longValue();
  }
  // This one returns a "synchronized" value
  public synchronized float floatValue() {
    if (local != null) return local.floatValue();
    return shared.floatValue();
  }
  public double doubleValue() {
    if (local != null) return local.doubleValue();
    return shared.doubleValue();
  }
  public synchronized void setValue(float value) {
    if (local != null) {
      local = new Float(value);
      return;
    }
    shared.setValue(value);
  }
  public String toString() {
    if (local != null) return local.toString();
    return shared.toString();
  }
  private void debug(String msg) {
    if (debug)
      System.err.println(getClass().getName() + ": " + msg);
  }
}

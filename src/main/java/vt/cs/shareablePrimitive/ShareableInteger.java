/*
 * Wraps an int kept either in a local Integer or in a SharedInteger tied to a session, decided
 * once in the constructor. Every accessor reads local when it is set and otherwise delegates to
 * shared. Unlike ShareableFloat, it offers no setter and registers no observer.
 */
package vt.cs.shareablePrimitive;

import SharedData.Client;
import SharedData.Session;
import SharedData.primitive.SharedInteger;

public class ShareableInteger extends Number {
  /**
   * These equal the int range limits, -2147483648 and 2147483647.
   */
  public static final int MIN_VALUE = 0x80000000;
  public static final int MAX_VALUE = 0x7fffffff;
  Integer local;
  SharedInteger shared;
  private static final boolean debug = true;
  public ShareableInteger(String name, Session session, Client client, 
			  int value) {
    if ((session == null) || (name == null) 
	|| (client == null)) {
      local = new Integer(value);
      // Session and client are concatenated rather than asked for their names, since either may be
      // null in this branch.
      debug("constructor: " + " name: " + name + " session name: " + 
	    session + " client name: " + client + 
	    " value: " + value);
    }
    else {
      shared = new SharedInteger(name, session, client, value);
      if (debug)
	debug("constructor: " + " name: " + name + " session name: " + 
	      session.getName() + " client name: " + 
	      client.getName() + " value: " + value);
    }
  }
  public ShareableInteger(String name, Session session, Client client, 
			  String value) {
    // Integer.parseInt throws NumberFormatException on a string such as "1.5" or an empty one.
    this (name, session, client, Integer.parseInt(value));
  }
  public ShareableInteger(String value) {
    this (null, null, null, value);
  }
  public ShareableInteger(int value) {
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
  public float floatValue() {
    if (local != null) return local.floatValue();
    return shared.floatValue();
  }
  public double doubleValue() {
    if (local != null) return local.doubleValue();
    return shared.doubleValue();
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

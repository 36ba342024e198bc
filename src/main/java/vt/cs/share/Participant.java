/*
 * Holds a participant's name and color as a serializable, observable value. setName and setColor
 * each mark the object changed and notify its observers, which is how a Telepointer learns to
 * resize. Equality compares name and color together, and treats two nulls as equal.
 */
package vt.cs.share;

import java.awt.Color;
import java.io.Serializable;
import java.util.Observable;

public class Participant extends Observable 
  implements Serializable {
  private String name;
  private Color color;
  public static final int CREATE_PARTICIPANT = 53234;
  public static final int CHANGE_PARTICIPANT = 53235;
  public static final int REMOVE_PARTICIPANT = 53236;
  private static final boolean debug = false;
  public Participant(String name, Color color) {
    this.name = name;
    this.color = color;
  }
  public Participant() {
  }
  public String getName() {
    return name;
  }
  public Color getColor() {
    return color;
  }
  public void setName(String name) {
    this.name = name;
    this.setChanged();
    this.notifyObservers();
  }
  public void setColor(Color color) {
    this.color = color;
    this.setChanged();
    this.notifyObservers();
  }
  /**
   * Two participants match only when both names match and both colors match, where a null field
   * matches only a null field; for example, two with name "a" and a null color are equal.
   */
  public boolean equals(Object obj) {
    debug("name = " + name + " color = " + color + " obj = " + obj);
    if (!(obj instanceof Participant)) return false;
    if (obj == null) return false;
    if (name == null) {
      if (((Participant) obj).getName() != null) 
	return false;
    } else if (!name.equals(((Participant) obj).getName())) 
      return false;
    if (color == null) {
      if (((Participant) obj).getColor() != null) 
	return false;
    } else {
      if (!(color.equals(((Participant) obj).getColor())))
	return false;
    }
    return true;
  }
  
  public String toString() {
    return new String("Participant: name: " + name + " color:" + color);
  }
  
  private void debug(String msg) {
    if (debug) 
      System.err.println(getClass().getName() + 
			 ": " + msg);
  }
}

package vt.cs.db;

import java.util.Enumeration;
import java.util.Hashtable;

/** A named object that carries string attributes, the common base of
  ** database sets, databases and tables.
  */

public class AttributeObject {
  private String name;
  protected Hashtable attributes = new Hashtable();

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setAttribute(String name, String value) {
    attributes.put(name, value);
  }

  public String getAttribute(String name) {
    return (String)attributes.get(name);
  }

  public String removeAttribute(String name) {
    return (String)attributes.remove(name);
  }

  public Enumeration attributeKeys() {
    return attributes.keys();
  }
}

/*
 * Describes a variable by name, type and optional description, with value labels keyed by integer
 * value and with named attributes; both tables are created on the first add, so each stays null
 * until then.
 */
package vt.cs.db.filedb;

import java.util.Hashtable;

class Variable {
  public String name;
  public String description;
  public Class type;
  public Hashtable valLabels;
  public Hashtable attributes;

  Variable(String nm, Class t) {
    this(nm, t, null);
  }

  Variable(String nm, Class t, String desc) {
    name = nm;
    description = desc;
    type = t;
  }

  public void addValLabel(int val, String label) {
    if (valLabels == null) {
      valLabels = new Hashtable();
    }
    valLabels.put(new Integer(val),label);
  }

  public void addAttr(String name, String value) {
    if (attributes == null) {
      attributes = new Hashtable();
    }
    attributes.put(name,value);
  }

}

/*
 * A named tag with a table of string attributes, read back by name.
 */
package vt.cs.db.filedb;

import java.util.Hashtable;

class Tag {
  public String name;
  public Hashtable attlist;

  Tag(String nm) {
    name = nm;
    attlist = new Hashtable();
  }//Tag(nm)



  String attribute(String nm) {
    return (String)attlist.get(nm);
  }//attribute(nm)
}

/*
 * Holds one column's name, type name, description and values; startsAt keeps the xsize passed to
 * the constructor, and data starts empty.
 */
package vt.cs.db.rmidb;

import java.util.Vector;

class RMIColumn {
  public int startsAt;
  public String name;
  public String type;
  public String description;
  public Vector data;
/**
 * Builds an empty column
 * 
 */
  public RMIColumn(String columnName, String typeName, String desc, int xsize){
    name = columnName;
    type = typeName;
    description = desc;
    startsAt = xsize;
    data = new Vector();
  }
}

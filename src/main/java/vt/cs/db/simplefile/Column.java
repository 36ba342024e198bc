package vt.cs.db.simplefile;

import java.util.Vector;

/** This represents a column within a table.
  **
  */

class Column {
  public String name;
  public String type;
  /**
   * Row values in file order. rowcount reads its count from the first column only.
   */
  public Vector data;
    
  Column(String name, String type) {
    this.name = name;
    this.type = type;
    data = new Vector();
  }
}

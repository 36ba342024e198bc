/*
 * Runs a low-priority thread, started by its own constructor, that keeps taking items from a
 * Buffer and writing them to a Table.
 */
package vt.cs.util;

import vt.cs.db.Table;

public class TableWriter extends Thread {
  Buffer buffer;
  Table table;
  private static final boolean debug = false;
  public TableWriter(Table table, Buffer buffer) {
    this.buffer = buffer;
    this.table = table;
    setPriority(Thread.MIN_PRIORITY);
    start();
  }
  public void run() {
    while (true) {
      try {
	Object nextObj = buffer.take();
	debug("nextObj = " + nextObj);
	// Attribute items set a table attribute; anything else is cast to Object[] and appended as a
	// row. Any exception, including a failed cast, is printed and the loop goes on.
	if (nextObj instanceof Attribute) {
	  Attribute action = (Attribute) nextObj;
	  table.setAttribute(action.getParameter(),
			     action.getValue());
	}
	else {
	  table.appendRow((Object[]) nextObj);
	}
      }
      catch (Exception e) {
	e.printStackTrace();
      }
    }
  }
  private void debug(String msg) {
    if (debug)
      System.err.println(getClass().getName() + ": " + msg);
  }
}

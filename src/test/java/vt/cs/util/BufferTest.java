/*
 * Checks that BoundedBufferVST and VectorBuffer pass items from a producer thread to a consumer in
 * the order put, and that a bounded buffer refuses a capacity of 0. It also checks that a
 * TableWriter moves attributes and rows from a buffer into a table.
 */
package vt.cs.util;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

import vt.cs.db.Table;

/** Buffers hand items over between threads in order; TableWriter drains one into a table. */
public class BufferTest {
  /**
   * The producer puts 0 to n-1 while this thread takes them and checks each in turn. After the
   * join, which waits at most 5 seconds, the buffer must be empty.
   */
  static void handOver(final Buffer b, int n) throws Exception {
    final int count = n;
    Thread producer = new Thread() {
      public void run() {
	for (int i = 0; i < count; i++)
	  b.put(new Integer(i));
      }
    };
    producer.start();
    for (int i = 0; i < count; i++)
      assertEquals(new Integer(i), b.take());
    producer.join(5000);
    assertEquals(0, b.getCount());
  }

  @Test
  public void boundedBufferWrapsAndBlocksInOrder() throws Exception {
    // capacity 3 makes the producer wait and the indexes wrap many times
    handOver(new BoundedBufferVST(3), 50);
  }

  @Test
  public void vectorBufferHandsOverInOrder() throws Exception {
    handOver(new VectorBuffer(), 50);
  }

  @Test(expected = IllegalArgumentException.class)
  public void boundedBufferNeedsCapacity() {
    new BoundedBufferVST(0);
  }

  /**
   * A table held in memory, with only the members this test reads. appendRow notifies on the table
   * so the test's wait can end early.
   */
  static class MemoryTable extends Table {
    Vector rows = new Vector();
    public long rowcount() { return rows.size(); }
    public Enumeration columnNames() { return null; }
    public Enumeration columnNames(String type) { return null; }
    public String description(String colName) { return null; }
    public Object get(int row, int col) { return ((Object[])rows.elementAt(row))[col]; }
    public Object get(int row, String colName) { return null; }
    public synchronized void appendRow(Object[] row) { rows.addElement(row); notifyAll(); }
  }

  @Test
  public void tableWriterDrainsAttributesAndRows() throws Exception {
    MemoryTable table = new MemoryTable();
    Buffer buffer = new VectorBuffer();
    new TableWriter(table, buffer);
    buffer.put(new Attribute("Plane1 Angle", "30.0"));
    buffer.put(new Object[] {new Long(1), new Long(2)});
    buffer.put("not a row");  // printed and skipped
    buffer.put(new Object[] {new Long(3), new Long(4)});
    long end = System.currentTimeMillis() + 5000;
    synchronized (table) {
      while (table.rowcount() < 2 && System.currentTimeMillis() < end)
	table.wait(100);
    }
    assertEquals(2, table.rowcount());
    // The second row stored is the one put after the skipped string, so its first cell is 3.
    assertEquals(new Long(3), table.get(1, 0));
    assertEquals("30.0", table.getAttribute("Plane1 Angle"));
  }
}

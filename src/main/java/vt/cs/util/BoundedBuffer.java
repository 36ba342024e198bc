/*
 * A Buffer that also reports its fixed maximum number of elements.
 */
package vt.cs.util;

public interface BoundedBuffer extends Buffer {
  int getCapacity();
}

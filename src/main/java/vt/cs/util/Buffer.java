package vt.cs.util;

/**
 * First-in, first-out store shared between threads. take blocks while it is empty.
 */
public interface Buffer {
  int getCount();
  // Add element to the buffer.
  // @param newValue  new element inserted in the buffer.
  void put(Object newValue);
  // Remove an element from the buffer. Until there are elements to 
  // take, this method should block.
  // @return first element extracted from the buffer.
  Object take();
}

package vt.cs.util;

import java.util.Vector;

public class VectorBuffer implements Buffer {
  Vector elements;
  public VectorBuffer() {
    elements = new Vector();
  }
  public int getCount() {
    return elements.size();
  }
  // Add element to the buffer. 
  // @param newValue  new element inserted in the buffer.
  public synchronized void put(Object newValue) {
    elements.addElement(newValue);
    // Only the change from empty to one element needs a wake-up, since takers wait only while
    // empty.
    if (elements.size() == 1) {
      notifyAll();
    }
  }
  // Remove an element from the buffer. Until there are elements to 
  // take, this method should block.
  // @return first element extracted from the buffer.
  public synchronized Object take() {
    while (elements.size() == 0) {
      try {
	wait();
      }
      catch (InterruptedException e) {
	e.printStackTrace();
      }
    }
    Object element = elements.firstElement();
    // removeElement drops the first equal entry, which is this first one, so order stays first-in,
    // first-out.
    elements.removeElement(element);
    return element;
  }
}

package vt.cs.util;

/**
 * Circular array. putIndex and takeIndex wrap modulo capacity, and usedSlots tells full from
 * empty, since the indexes are equal in both cases.
 */
public class BoundedBufferVST implements BoundedBuffer {
  protected Object[] elements;
  protected int putIndex; // index for the next element to be placed 
                          // in elements[] 
  protected int takeIndex; // index for the next element to be taken
                           // from the array
  protected int usedSlots;
  public BoundedBufferVST(int capacity) throws IllegalArgumentException {
    if (capacity <= 0) 
      throw new IllegalArgumentException();
    elements = new Object[capacity];
  }
  public int getCount() {
    return usedSlots;
  }
  public int getCapacity() {
    return elements.length;
  }
  public synchronized void put(Object newValue) {
    // A while loop, because another thread may refill the slot before this one wakes. Interrupts
    // are printed and waiting resumes.
    while (usedSlots == elements.length) {
      try {
	wait();
      } catch (InterruptedException e) {
	e.printStackTrace();
      }
    }
    elements[putIndex] = newValue;
    // With capacity 4, putIndex 3 wraps to 0.
    putIndex = (putIndex + 1) % elements.length;
    // increment usedSlots
    // if it has been zero, notify any waiting
    // threads, since they will be waiting for usedSlots
    // to be non-zero
    if (usedSlots++ == 0)
      notifyAll();
  }
  public synchronized Object take() {
    while (usedSlots == 0) {
      try {
	wait();
      } catch (InterruptedException e) {
	e.printStackTrace();
      }
    }

    Object returnValue = elements[takeIndex];
    // Let garbage collection free this as needed.
    elements[takeIndex] = null;
    takeIndex = (takeIndex + 1) % elements.length;
    // decrement usedSlots
    // if it has been elements.length, notify any waiting
    // threads, since they will be waiting for usedSlots
    // to be less than elements.length
    if (usedSlots-- == elements.length)
      notifyAll();
    return returnValue;
  }
}

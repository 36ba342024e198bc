package vt.cs.util;

/**
 * Has the same methods as Buffer but is not a subtype, so it cannot be passed where a Buffer is
 * expected.
 */
public interface UnBoundedBuffer {
    int getCount();
    // Add element to the buffer. 
    // @param newValue  new element inserted in the buffer.
    void put(Object newValue);
    // Remove an element from the buffer. Until there are elements to 
    // take, this method should block.
    // @return first element extracted from the buffer.
    Object take();
}

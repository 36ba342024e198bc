// Stand-in for the Netscape IFC class netscape.util.Vector: a growable list of objects (count, elementAt, add, insert, remove, elements).
package netscape.util;

public class Vector {
    private java.util.Vector elements = new java.util.Vector();

    public Vector() {
    }

    public int count() {
        return elements.size();
    }

    public Object elementAt(int index) {
        return elements.elementAt(index);
    }

    public void addElement(Object element) {
        elements.addElement(element);
    }

    public void insertElementAt(Object element, int index) {
        elements.insertElementAt(element, index);
    }

    public boolean removeElement(Object element) {
        return elements.removeElement(element);
    }

    public void removeAllElements() {
        elements.removeAllElements();
    }

    public int indexOf(Object element) {
        return elements.indexOf(element);
    }

    /** A copy of the elements, safe to walk while the vector changes. */
    public Object[] elementArray() {
        synchronized (elements) {
            Object array[] = new Object[elements.size()];
            elements.copyInto(array);
            return array;
        }
    }

    public Enumeration elements() {
        final java.util.Enumeration e = elements.elements();
        return new Enumeration() {
            public boolean hasMoreElements() {
                return e.hasMoreElements();
            }
            public Object nextElement() {
                return e.nextElement();
            }
        };
    }
}

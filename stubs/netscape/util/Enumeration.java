// Stand-in for the Netscape IFC interface netscape.util.Enumeration: walks the elements of a netscape.util.Vector.
package netscape.util;

public interface Enumeration extends java.util.Enumeration {
}

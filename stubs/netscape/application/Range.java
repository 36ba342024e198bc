// Stand-in for the Netscape IFC class netscape.application.Range: a run of characters (index, length) in a TextView.
package netscape.application;

public class Range {
    public int index, length;

    public Range(int index, int length) {
        this.index = index;
        this.length = length;
    }
}

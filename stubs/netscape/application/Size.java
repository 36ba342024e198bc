// Stand-in for the Netscape IFC class netscape.application.Size: a width and height.
package netscape.application;

public class Size {
    public int width, height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

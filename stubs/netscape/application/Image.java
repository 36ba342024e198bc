// Stand-in for the Netscape IFC class netscape.application.Image: something with a size that draws itself into a Graphics.
package netscape.application;

public abstract class Image {
    public abstract int width();
    public abstract int height();
    public abstract void drawAt(Graphics g, int x, int y);

    /** Draws the image centred in the rectangle. */
    public void drawCentered(Graphics g, int x, int y, int width, int height) {
        drawAt(g, x + (width - width()) / 2, y + (height - height()) / 2);
    }
}

// Stand-in for the Netscape IFC class netscape.application.Border: draws a frame in a rectangle and says how much room it takes on each side.
package netscape.application;

public abstract class Border {
    public abstract int leftMargin();
    public abstract int rightMargin();
    public abstract int topMargin();
    public abstract int bottomMargin();
    public abstract void drawInRect(Graphics g, int x, int y, int width, int height);
}

// Stand-in for the Netscape IFC class netscape.application.LineBorder: a one-pixel line of one colour.
package netscape.application;

public class LineBorder extends Border {
    private Color color;

    public LineBorder(Color color) {
        this.color = color;
    }

    public int leftMargin() {
        return 1;
    }

    public int rightMargin() {
        return 1;
    }

    public int topMargin() {
        return 1;
    }

    public int bottomMargin() {
        return 1;
    }

    public void drawInRect(Graphics g, int x, int y, int width, int height) {
        g.setColor(color);
        g.drawRect(x, y, width, height);
    }
}

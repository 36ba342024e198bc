// Stand-in for the Netscape IFC class netscape.application.Rect: a rectangle with public x, y, width, height.
package netscape.application;

public class Rect {
    public int x, y, width, height;

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public Rect(Rect r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int midX() {
        return x + width / 2;
    }

    public int midY() {
        return y + height / 2;
    }

    public void moveBy(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public boolean intersects(Rect r) {
        return r.x < x + width && x < r.x + r.width
            && r.y < y + height && y < r.y + r.height;
    }

    public String toString() {
        return "Rect(" + x + ", " + y + ", " + width + ", " + height + ")";
    }
}

// Stand-in for the Netscape IFC class netscape.application.Point: an x, y position.
package netscape.application;

public class Point {
    public int x, y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void moveBy(int dx, int dy) {
        x += dx;
        y += dy;
    }
}

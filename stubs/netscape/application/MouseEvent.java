// Stand-in for the Netscape IFC class netscape.application.MouseEvent: a mouse event at x, y in the receiving view's coordinates.
package netscape.application;

public class MouseEvent extends Event {
    public static final int MOUSE_DOWN = -1;
    public static final int MOUSE_DRAGGED = -2;
    public static final int MOUSE_UP = -3;

    public int x, y;
    int clickCount = 1;

    public MouseEvent() {
        type = MOUSE_DOWN;
    }

    MouseEvent(int type, int x, int y, int modifiers, int clickCount) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.modifiers = modifiers;
        this.clickCount = clickCount;
    }

    public int clickCount() {
        return clickCount;
    }
}

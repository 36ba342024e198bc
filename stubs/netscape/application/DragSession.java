// Stand-in for the Netscape IFC class netscape.application.DragSession: started in mouseDragged, it moves the image with the mouse, finds the DragDestination under it and drops there.
package netscape.application;

public class DragSession {
    private DragSource source;
    private Image image;
    private Object data;
    private RootView rootView;
    /** The mouse position relative to the image's origin. */
    private int offsetX, offsetY;
    /** The mouse position in the root view, and the modifier keys. */
    private int mouseX, mouseY, modifiers;
    private DragDestination destination;
    private View destinationView;

    /**
     * initialX, initialY: where the image starts, mouseDownX, mouseDownY: where the mouse went
     * down, both in the source view's coordinates.
     */
    public DragSession(DragSource source, Image image, int initialX, int initialY,
                       int mouseDownX, int mouseDownY, String dataType, Object data) {
        this.source = source;
        this.image = image;
        this.data = data;
        View sourceView = source.sourceView(this);
        rootView = sourceView.rootView();
        offsetX = mouseDownX - initialX;
        offsetY = mouseDownY - initialY;
        Point o = sourceView.absoluteOrigin();
        mouseX = o.x + mouseDownX;
        mouseY = o.y + mouseDownY;
        if (rootView != null) {
            rootView.dragSession = this;
            mouseMoved(rootView.lastX, rootView.lastY, rootView.lastModifiers);
        }
    }

    public DragSource source() {
        return source;
    }

    public Object data() {
        return data;
    }

    /** Where the image is, in the destination's coordinates. */
    public Rect destinationBounds() {
        Rect r = imageBounds();
        if (destinationView != null) {
            Point o = destinationView.absoluteOrigin();
            r.moveBy(-o.x, -o.y);
        }
        return r;
    }

    /** The mouse position in the root view. */
    public Point absoluteMousePoint() {
        return new Point(mouseX, mouseY);
    }

    public boolean isControlKeyDown() {
        return (modifiers & Event.CONTROL_MASK) != 0;
    }

    private Rect imageBounds() {
        return new Rect(mouseX - offsetX, mouseY - offsetY,
                        image == null ? 0 : image.width(), image == null ? 0 : image.height());
    }

    void drawImage(java.awt.Graphics g) {
        if (image != null) {
            Rect r = imageBounds();
            Graphics ig = new Graphics(g.create());
            image.drawAt(ig, r.x, r.y);
            ig.awt.dispose();
        }
    }

    void mouseMoved(int x, int y, int modifiers) {
        Rect old = imageBounds();
        mouseX = x;
        mouseY = y;
        this.modifiers = modifiers;
        findDestination();
        rootView.redraw(old);
        rootView.redraw(imageBounds());
    }

    /** Asks the views under the mouse, innermost first, for a destination. */
    private void findDestination() {
        DragDestination found = null;
        View foundView = null;
        for (View v = rootView.viewForMouse(mouseX, mouseY); v != null; v = v.superview) {
            Point o = v.absoluteOrigin();
            found = v.acceptsDrag(this, mouseX - o.x, mouseY - o.y);
            if (found != null) {
                foundView = found instanceof View ? (View)found : v;
                break;
            }
        }
        if (found == destination) {
            if (found != null)
                found.dragMoved(this);
            return;
        }
        if (destination != null)
            destination.dragExited(this);
        destination = found;
        destinationView = foundView;
        if (found != null && !found.dragEntered(this)) {
            destination = null;
            destinationView = null;
        }
    }

    void mouseUp(int x, int y, int modifiers) {
        mouseMoved(x, y, modifiers);
        rootView.dragSession = null;
        rootView.redraw(imageBounds());
        boolean accepted = destination != null && destination.dragDropped(this);
        if (accepted)
            source.dragWasAccepted(this);
        else
            source.dragWasRejected(this);
    }
}

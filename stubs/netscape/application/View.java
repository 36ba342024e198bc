// Stand-in for the Netscape IFC class netscape.application.View: a lightweight rectangle with subviews, drawn and sent events through its RootView.
package netscape.application;

import netscape.util.Vector;

public class View {
    /** Resize instructions: how a view follows a change in its superview's size. */
    public static final int RIGHT_MARGIN_CAN_CHANGE = 0;
    public static final int WIDTH_CAN_CHANGE = 2;
    public static final int BOTTOM_MARGIN_CAN_CHANGE = 4;
    public static final int HEIGHT_CAN_CHANGE = 16;

    Rect bounds = new Rect();
    View superview;
    Vector subviews = new Vector();
    int horizResizeInstruction = RIGHT_MARGIN_CAN_CHANGE;
    int vertResizeInstruction = BOTTOM_MARGIN_CAN_CHANGE;
    boolean buffered;

    public View() {
    }

    public View(int x, int y, int width, int height) {
        bounds.setBounds(x, y, width, height);
    }

    // ---- geometry

    public Rect bounds() {
        return new Rect(bounds);
    }

    public int x() {
        return bounds.x;
    }

    public int y() {
        return bounds.y;
    }

    public int width() {
        return bounds.width;
    }

    public int height() {
        return bounds.height;
    }

    /** Tells the superview of a move (subviewDidMove) and the subviews of a resize. */
    public void setBounds(int x, int y, int width, int height) {
        boolean moved = x != bounds.x || y != bounds.y;
        int dw = width - bounds.width, dh = height - bounds.height;
        Rect old = absoluteBounds();
        bounds.x = x;
        bounds.y = y;
        bounds.width = width;
        bounds.height = height;
        if (dw != 0 || dh != 0) {
            didSizeBy(dw, dh);
            if (superview != null)
                superview.subviewDidResize(this);
        }
        if (moved && superview != null)
            superview.subviewDidMove(this);
        if (moved || dw != 0 || dh != 0) {
            repaint(old);
            repaint(absoluteBounds());
        }
    }

    public void moveTo(int x, int y) {
        setBounds(x, y, bounds.width, bounds.height);
    }

    public void sizeTo(int width, int height) {
        setBounds(bounds.x, bounds.y, width, height);
    }

    public void setHorizResizeInstruction(int instruction) {
        horizResizeInstruction = instruction;
    }

    public void setVertResizeInstruction(int instruction) {
        vertResizeInstruction = instruction;
    }

    /** After this view's size changed: the subviews follow their resize instructions. */
    void didSizeBy(int dw, int dh) {
        Object subs[] = subviews.elementArray();
        for (int i = 0; i < subs.length; i++)
            ((View)subs[i]).superviewSizeChanged(dw, dh);
    }

    void superviewSizeChanged(int dw, int dh) {
        Rect r = new Rect(bounds);
        if (horizResizeInstruction == WIDTH_CAN_CHANGE)
            r.width += dw;
        if (vertResizeInstruction == HEIGHT_CAN_CHANGE)
            r.height += dh;
        setBounds(r.x, r.y, r.width, r.height);
    }

    /** Called when a subview has moved. */
    public void subviewDidMove(View subview) {
    }

    void subviewDidResize(View subview) {
    }

    // ---- view hierarchy

    public View superview() {
        return superview;
    }

    public Vector subviews() {
        return subviews;
    }

    public void addSubview(View view) {
        addSubviewAt(view, subviews.count());
    }

    void addSubviewAt(View view, int index) {
        if (view == null || view.superview == this)
            return;
        view.removeFromSuperview();
        view.superview = this;
        subviews.insertElementAt(view, index);
        view.repaint(view.absoluteBounds());
    }

    protected void removeSubview(View view) {
        if (view == null || view.superview != this)
            return;
        Rect old = view.absoluteBounds();
        subviews.removeElement(view);
        view.superview = null;
        repaint(old);
    }

    public void removeFromSuperview() {
        if (superview != null)
            superview.removeSubview(this);
    }

    /** True for this view and the views inside it. */
    public boolean descendsFrom(View view) {
        for (View v = this; v != null; v = v.superview)
            if (v == view)
                return true;
        return false;
    }

    public RootView rootView() {
        View v = this;
        while (v.superview != null)
            v = v.superview;
        return v instanceof RootView ? (RootView)v : null;
    }

    // ---- coordinates

    /** This view's origin in its root view (or topmost superview). */
    Point absoluteOrigin() {
        Point p = new Point();
        for (View v = this; v != null; v = v.superview)
            p.moveBy(v.bounds.x, v.bounds.y);
        return p;
    }

    Rect absoluteBounds() {
        Point p = absoluteOrigin();
        return new Rect(p.x, p.y, bounds.width, bounds.height);
    }

    /** A point in this view's coordinates given in the other view's (the root's when null). */
    public Point convertPointToView(View otherView, Point point) {
        Point from = absoluteOrigin();
        Point to = otherView == null ? new Point() : otherView.absoluteOrigin();
        return new Point(point.x + from.x - to.x, point.y + from.y - to.y);
    }

    /** The deepest view at x, y (this view's coordinates), or null when the point is outside. */
    public View viewForMouse(int x, int y) {
        if (x < 0 || y < 0 || x >= bounds.width || y >= bounds.height)
            return null;
        Object subs[] = subviews.elementArray();
        for (int i = subs.length - 1; i >= 0; i--) {
            View sub = (View)subs[i];
            if (sub.bounds.contains(x, y)) {
                View v = sub.viewForMouse(x - sub.bounds.x, y - sub.bounds.y);
                if (v != null)
                    return v;
            }
        }
        return this;
    }

    /** Asks the enclosing ScrollView to scroll so that the rect (this view's coordinates) shows. */
    public void scrollRectToVisible(Rect rect) {
        if (superview != null)
            superview.scrollRectToVisible(new Rect(rect.x + bounds.x, rect.y + bounds.y, rect.width, rect.height));
    }

    // ---- drawing

    public void setBuffered(boolean flag) {
        buffered = flag;
    }

    /** Overridden to draw this view; subviews are drawn over it afterwards. */
    public void drawView(Graphics g) {
    }

    /** Draws this view and its subviews on the screen now (later when called off the AWT thread). */
    public void draw() {
        RootView root = rootView();
        if (root != null)
            root.redraw(absoluteBounds());
    }

    void repaint(Rect absolute) {
        RootView root = rootView();
        if (root != null)
            root.panel.repaint(absolute.x, absolute.y, absolute.width, absolute.height);
    }

    /** Paints this view and its subviews; g is at this view's origin and clipped to it. */
    void paintTree(java.awt.Graphics g) {
        Graphics vg = new Graphics(g.create());
        try {
            drawView(vg);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            vg.awt.dispose();
        }
        java.awt.Rectangle clip = g.getClipBounds();
        Object subs[] = subviews.elementArray();
        for (int i = 0; i < subs.length; i++) {
            Rect b = ((View)subs[i]).bounds;
            if (b.width <= 0 || b.height <= 0 || (clip != null && !clip.intersects(new java.awt.Rectangle(b.x, b.y, b.width, b.height))))
                continue;
            java.awt.Graphics sg = g.create(b.x, b.y, b.width, b.height);
            try {
                ((View)subs[i]).paintTree(sg);
            } finally {
                sg.dispose();
            }
        }
    }

    // ---- events

    /** Returning true sends the following mouseDragged and mouseUp to this view. */
    public boolean mouseDown(MouseEvent event) {
        return false;
    }

    public void mouseDragged(MouseEvent event) {
    }

    public void mouseUp(MouseEvent event) {
    }

    /** Sent to the focused view. */
    public void keyDown(KeyEvent event) {
    }

    /** Makes this the view that gets the key events. */
    public void setFocusedView() {
        RootView root = rootView();
        if (root != null)
            root.setFocusedView(this);
    }

    void startFocus() {
    }

    void stopFocus() {
    }

    /** The destination for a drag over x, y (this view's coordinates); null when this view takes none. */
    public DragDestination acceptsDrag(DragSession session, int x, int y) {
        return null;
    }
}

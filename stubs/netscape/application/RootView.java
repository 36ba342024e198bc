// Stand-in for the Netscape IFC class netscape.application.RootView: the top view of a window or applet; one AWT panel paints its views (double-buffered) and sends them the mouse and key events.
package netscape.application;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Panel;
import java.awt.image.BufferedImage;

public class RootView extends View {
    Application application;
    AWTPanel panel;
    private Color color = Color.lightGray;
    private View focusedView, mouseView;
    DragSession dragSession;
    int lastX, lastY, lastModifiers;

    public RootView() {
        application = Application.application();
        panel = new AWTPanel();
    }

    public void setColor(Color color) {
        this.color = color;
        draw();
    }

    public void drawView(Graphics g) {
        g.setColor(color);
        g.fillRect(0, 0, width(), height());
    }

    /** Internal windows stay above the other subviews. */
    public void addSubview(View view) {
        int index = subviews.count();
        if (!(view instanceof InternalWindow)) {
            for (int i = 0; i < subviews.count(); i++) {
                if (subviews.elementAt(i) instanceof InternalWindow) {
                    index = i;
                    break;
                }
            }
        }
        addSubviewAt(view, index);
    }

    public void setFocusedView(View view) {
        View old = focusedView;
        if (old == view)
            return;
        focusedView = view;
        if (old != null) {
            old.stopFocus();
            old.draw();
        }
        if (view != null) {
            view.startFocus();
            view.draw();
            panel.requestFocus();
        }
    }

    View focusedView() {
        return focusedView;
    }

    /** Paints the rect (root coordinates) now when on the AWT thread, else asks AWT to. */
    void redraw(Rect r) {
        if (EventQueue.isDispatchThread() && !panel.painting && panel.isShowing()) {
            java.awt.Graphics g = panel.getGraphics();
            if (g != null) {
                g.clipRect(r.x, r.y, r.width, r.height);
                panel.paint(g);
                g.dispose();
                return;
            }
        }
        panel.repaint(r.x, r.y, r.width, r.height);
    }

    // ---- event dispatch, on the AWT event thread

    private MouseEvent eventFor(View view, int type, java.awt.event.MouseEvent e) {
        Point o = view.absoluteOrigin();
        return new MouseEvent(type, e.getX() - o.x, e.getY() - o.y, e.getModifiers(), e.getClickCount());
    }

    void mousePressed(java.awt.event.MouseEvent e) {
        panel.requestFocus();
        if (dragSession != null)
            return;
        lastX = e.getX();
        lastY = e.getY();
        lastModifiers = e.getModifiers();
        mouseView = null;
        for (View v = viewForMouse(e.getX(), e.getY()); v != null; v = v.superview) {
            if (v.mouseDown(eventFor(v, MouseEvent.MOUSE_DOWN, e))) {
                mouseView = v;
                return;
            }
        }
    }

    void mouseDragged(java.awt.event.MouseEvent e) {
        lastX = e.getX();
        lastY = e.getY();
        lastModifiers = e.getModifiers();
        if (dragSession != null)
            dragSession.mouseMoved(lastX, lastY, lastModifiers);
        else if (mouseView != null)
            mouseView.mouseDragged(eventFor(mouseView, MouseEvent.MOUSE_DRAGGED, e));
    }

    void mouseReleased(java.awt.event.MouseEvent e) {
        View view = mouseView;
        mouseView = null;
        if (dragSession != null)
            dragSession.mouseUp(e.getX(), e.getY(), e.getModifiers());
        else if (view != null)
            view.mouseUp(eventFor(view, MouseEvent.MOUSE_UP, e));
    }

    void keyPressed(java.awt.event.KeyEvent e) {
        KeyEvent event = KeyEvent.fromAWT(e);
        View view = focusedView;
        if (event != null && view != null && view.rootView() == this)
            view.keyDown(event);
    }

    /** The AWT component a root view draws on. */
    class AWTPanel extends Panel {
        private BufferedImage buffer;
        boolean painting;

        AWTPanel() {
            setLayout(null);
            setFocusable(true);
            setFocusTraversalKeysEnabled(false);
            // An input method would listen on the frame, which stops the frame's old-style handleEvent.
            enableInputMethods(false);
            enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
                | AWTEvent.KEY_EVENT_MASK | AWTEvent.COMPONENT_EVENT_MASK);
        }

        RootView rootView() {
            return RootView.this;
        }

        public void update(java.awt.Graphics g) {
            paint(g);
        }

        public void paint(java.awt.Graphics g) {
            Dimension d = getSize();
            if (d.width <= 0 || d.height <= 0)
                return;
            if (buffer == null || buffer.getWidth() != d.width || buffer.getHeight() != d.height)
                buffer = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
            java.awt.Rectangle clip = g.getClipBounds();
            java.awt.Graphics bg = buffer.getGraphics();
            if (clip != null)
                bg.clipRect(clip.x, clip.y, clip.width, clip.height);
            boolean outer = painting;
            painting = true;
            try {
                bg.clipRect(0, 0, RootView.this.width(), RootView.this.height());
                paintTree(bg);
                if (dragSession != null)
                    dragSession.drawImage(bg);
            } finally {
                painting = outer;
                bg.dispose();
            }
            g.drawImage(buffer, 0, 0, null);
            super.paint(g);
        }

        protected void processComponentEvent(java.awt.event.ComponentEvent e) {
            if (e.getID() == java.awt.event.ComponentEvent.COMPONENT_RESIZED) {
                Dimension d = getSize();
                RootView.this.sizeTo(d.width, d.height);
            }
            super.processComponentEvent(e);
        }

        protected void processMouseEvent(java.awt.event.MouseEvent e) {
            Application.dispatching = application;
            try {
                if (e.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED)
                    mousePressed(e);
                else if (e.getID() == java.awt.event.MouseEvent.MOUSE_RELEASED)
                    mouseReleased(e);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
            super.processMouseEvent(e);
        }

        protected void processMouseMotionEvent(java.awt.event.MouseEvent e) {
            Application.dispatching = application;
            try {
                if (e.getID() == java.awt.event.MouseEvent.MOUSE_DRAGGED)
                    mouseDragged(e);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
            super.processMouseMotionEvent(e);
        }

        protected void processKeyEvent(java.awt.event.KeyEvent e) {
            Application.dispatching = application;
            try {
                if (e.getID() == java.awt.event.KeyEvent.KEY_PRESSED)
                    keyPressed(e);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
            super.processKeyEvent(e);
        }
    }
}

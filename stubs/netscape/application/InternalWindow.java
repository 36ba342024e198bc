// Stand-in for the Netscape IFC class netscape.application.InternalWindow: a window floating above the other views of a RootView, with a title bar to drag it by and a content view.
package netscape.application;

public class InternalWindow extends View implements Window {
    private static final int TITLE_HEIGHT = 16, EDGE = 1;

    private View contentView;
    private RootView rootView;
    private String title;
    private boolean canBecomeMain = true;
    private int dragX = -1, dragY;

    public InternalWindow(int x, int y, int width, int height) {
        super(x, y, width, height);
        contentView = new View(EDGE, EDGE + TITLE_HEIGHT, width - 2 * EDGE, height - 2 * EDGE - TITLE_HEIGHT);
        contentView.setHorizResizeInstruction(WIDTH_CAN_CHANGE);
        contentView.setVertResizeInstruction(HEIGHT_CAN_CHANGE);
        addSubview(contentView);
    }

    /** The root view the window shows in. */
    public void setRootView(RootView rootView) {
        this.rootView = rootView;
    }

    public View contentView() {
        return contentView;
    }

    public Size windowSizeForContentSize(int width, int height) {
        return new Size(width + 2 * EDGE, height + 2 * EDGE + TITLE_HEIGHT);
    }

    public void setCanBecomeMain(boolean flag) {
        // The flag is only stored in this stub; in IFC it decides whether the window can become
        // the application's main window.
        canBecomeMain = flag;
    }

    public void setTitle(String title) {
        this.title = title;
        draw();
    }

    public String title() {
        return title;
    }

    public void show() {
        // Without a root view set, show does nothing in this stub, whereas IFC shows the window in
        // the application's main root view.
        if (rootView == null)
            return;
        rootView.addSubview(this);
        draw();
    }

    public void hide() {
        removeFromSuperview();
    }

    /**
     * This stub draws only a plain title bar and frame, without the close button or resize parts
     * an IFC window can have.
     */
    public void drawView(Graphics g) {
        g.setColor(Color.lightGray);
        g.fillRect(0, 0, width(), height());
        g.setColor(Color.darkGray);
        g.fillRect(0, 0, width(), TITLE_HEIGHT + EDGE);
        g.drawRect(0, 0, width(), height());
        if (title != null) {
            g.setColor(Color.white);
            g.drawStringInRect(title, 0, EDGE, width(), TITLE_HEIGHT, 0, true);
        }
    }

    /** The title bar drags the window, kept inside the root view. */
    public boolean mouseDown(MouseEvent event) {
        if (event.y > TITLE_HEIGHT + EDGE)
            return false;
        dragX = event.x;
        dragY = event.y;
        return true;
    }

    public void mouseDragged(MouseEvent event) {
        if (dragX < 0 || superview() == null)
            return;
        int x = Math.max(0, Math.min(x() + event.x - dragX, superview().width() - width()));
        int y = Math.max(0, Math.min(y() + event.y - dragY, superview().height() - TITLE_HEIGHT));
        moveTo(x, y);
    }

    public void mouseUp(MouseEvent event) {
        dragX = -1;
    }
}

// Stand-in for the Netscape IFC class netscape.application.ScrollView: shows part of its content view and scrolls it by moving the content's origin.
package netscape.application;

public class ScrollView extends View {
    static final int LINE = 16;

    private View contentView;
    private Color backgroundColor = Color.lightGray;
    ScrollGroup group;

    ScrollView() {
    }

    /** The content view starts scrolled to its top left corner. */
    public void setContentView(View view) {
        if (contentView != null)
            removeSubview(contentView);
        contentView = view;
        if (view != null) {
            addSubview(view);
            view.moveTo(0, 0);
        }
        scrollTo(0, 0);
    }

    public View contentView() {
        return contentView;
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
        draw();
    }

    public void drawView(Graphics g) {
        g.setColor(backgroundColor);
        g.fillRect(0, 0, width(), height());
    }

    int scrollX() {
        return contentView == null ? 0 : -contentView.x();
    }

    int scrollY() {
        return contentView == null ? 0 : -contentView.y();
    }

    int maxScrollX() {
        return contentView == null ? 0 : Math.max(0, contentView.width() - width());
    }

    int maxScrollY() {
        return contentView == null ? 0 : Math.max(0, contentView.height() - height());
    }

    /** Scrolls so that content point x, y is at the top left, within the content's extent. */
    void scrollTo(int x, int y) {
        if (contentView != null)
            contentView.moveTo(-Math.max(0, Math.min(x, maxScrollX())), -Math.max(0, Math.min(y, maxScrollY())));
        if (group != null)
            group.scrollChanged();
    }

    void scrollBy(int dx, int dy) {
        scrollTo(scrollX() + dx, scrollY() + dy);
    }

    /** rect is in this view's coordinates. */
    public void scrollRectToVisible(Rect rect) {
        int x = scrollX(), y = scrollY();
        int cx = rect.x + x, cy = rect.y + y;
        if (cx + rect.width > x + width())
            x = cx + rect.width - width();
        if (cx < x)
            x = cx;
        if (cy + rect.height > y + height())
            y = cy + rect.height - height();
        if (cy < y)
            y = cy;
        scrollTo(x, y);
    }

    void subviewDidResize(View subview) {
        if (subview == contentView)
            scrollTo(scrollX(), scrollY());
    }

    void didSizeBy(int dw, int dh) {
        super.didSizeBy(dw, dh);
        scrollTo(scrollX(), scrollY());
    }
}

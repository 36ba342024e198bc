// Stand-in for the Netscape IFC class netscape.application.ScrollGroup: a ScrollView with optional vertical and horizontal ScrollBars and a border.
package netscape.application;

public class ScrollGroup extends View {
    private ScrollView scrollView;
    private ScrollBar vertScrollBar, horizScrollBar;
    private boolean hasVert, hasHoriz;
    private Border border;

    public ScrollGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
        scrollView = new ScrollView();
        scrollView.group = this;
        vertScrollBar = new ScrollBar(true, scrollView);
        horizScrollBar = new ScrollBar(false, scrollView);
        addSubview(scrollView);
        layoutParts();
    }

    public ScrollGroup(Rect rect) {
        this(rect.x, rect.y, rect.width, rect.height);
    }

    public ScrollView scrollView() {
        return scrollView;
    }

    public void setContentView(View view) {
        scrollView.setContentView(view);
    }

    public ScrollBar vertScrollBar() {
        return vertScrollBar;
    }

    public ScrollBar horizScrollBar() {
        return horizScrollBar;
    }

    public void setHasVertScrollBar(boolean flag) {
        hasVert = flag;
        if (flag)
            addSubview(vertScrollBar);
        else
            removeSubview(vertScrollBar);
        layoutParts();
    }

    public void setHasHorizScrollBar(boolean flag) {
        hasHoriz = flag;
        if (flag)
            addSubview(horizScrollBar);
        else
            removeSubview(horizScrollBar);
        layoutParts();
    }

    public void setBorder(Border border) {
        this.border = border;
        layoutParts();
    }

    /** The scroll view fills the space inside the border that the scroll bars leave. */
    private void layoutParts() {
        int left = 0, top = 0, w = width(), h = height();
        if (border != null) {
            left = border.leftMargin();
            top = border.topMargin();
            w -= left + border.rightMargin();
            h -= top + border.bottomMargin();
        }
        int sw = Math.max(0, w - (hasVert ? ScrollBar.THICKNESS : 0));
        int sh = Math.max(0, h - (hasHoriz ? ScrollBar.THICKNESS : 0));
        scrollView.setBounds(left, top, sw, sh);
        vertScrollBar.setBounds(left + sw, top, ScrollBar.THICKNESS, sh);
        horizScrollBar.setBounds(left, top + sh, sw, ScrollBar.THICKNESS);
        draw();
    }

    void didSizeBy(int dw, int dh) {
        layoutParts();
    }

    void scrollChanged() {
        vertScrollBar.draw();
        horizScrollBar.draw();
    }

    public void drawView(Graphics g) {
        g.setColor(Color.lightGray);
        g.fillRect(0, 0, width(), height());
        if (border != null)
            border.drawInRect(g, 0, 0, width(), height());
    }
}

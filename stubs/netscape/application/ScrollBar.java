// Stand-in for the Netscape IFC class netscape.application.ScrollBar: a track with a knob sized to the visible part; dragging the knob or clicking the track scrolls a ScrollView.
package netscape.application;

public class ScrollBar extends View {
    static final int THICKNESS = 16;
    private static final int MIN_KNOB = 12;

    private boolean vertical;
    private ScrollView scrollView;
    private int dragOffset = -1;

    ScrollBar(boolean vertical, ScrollView scrollView) {
        this.vertical = vertical;
        this.scrollView = scrollView;
    }

    private int track() {
        return vertical ? height() : width();
    }

    private int visible() {
        return vertical ? scrollView.height() : scrollView.width();
    }

    private int scroll() {
        return vertical ? scrollView.scrollY() : scrollView.scrollX();
    }

    private int maxScroll() {
        return vertical ? scrollView.maxScrollY() : scrollView.maxScrollX();
    }

    private int knobLength() {
        int content = visible() + maxScroll();
        if (content <= 0)
            return track();
        return Math.min(track(), Math.max(MIN_KNOB, track() * visible() / content));
    }

    private int knobStart() {
        int max = maxScroll();
        return max == 0 ? 0 : (track() - knobLength()) * scroll() / max;
    }

    public void drawView(Graphics g) {
        g.awt.setColor(new java.awt.Color(160, 160, 160));
        g.awt.fillRect(0, 0, width(), height());
        if (maxScroll() == 0)
            return;
        int start = knobStart(), length = knobLength();
        g.setColor(Color.lightGray);
        if (vertical) {
            g.fillRect(0, start, width(), length);
            BezelBorder.raisedBezel().drawInRect(g, 0, start, width(), length);
        } else {
            g.fillRect(start, 0, length, height());
            BezelBorder.raisedBezel().drawInRect(g, start, 0, length, height());
        }
    }

    private void scrollTo(int value) {
        if (vertical)
            scrollView.scrollTo(scrollView.scrollX(), value);
        else
            scrollView.scrollTo(value, scrollView.scrollY());
    }

    /** On the knob: drag it; on the track: page towards the click. */
    public boolean mouseDown(MouseEvent event) {
        int p = vertical ? event.y : event.x;
        int start = knobStart();
        if (maxScroll() == 0)
            return true;
        if (p >= start && p < start + knobLength())
            dragOffset = p - start;
        else
            scrollTo(scroll() + (p < start ? -1 : 1) * Math.max(ScrollView.LINE, visible() - ScrollView.LINE));
        return true;
    }

    public void mouseDragged(MouseEvent event) {
        if (dragOffset < 0)
            return;
        int room = track() - knobLength();
        if (room <= 0)
            return;
        int start = (vertical ? event.y : event.x) - dragOffset;
        scrollTo(start * maxScroll() / room);
    }

    public void mouseUp(MouseEvent event) {
        dragOffset = -1;
    }
}

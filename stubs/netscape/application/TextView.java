// Stand-in for the Netscape IFC class netscape.application.TextView: multi-line word-wrapped text, editable with the keyboard (through an optional TextFilter); grows in height to fit its text; HTML is imported as plain text.
package netscape.application;

import java.awt.FontMetrics;
import java.io.InputStream;
import java.net.URL;

import netscape.util.Vector;

/** Text changes (possibly from other threads) and drawing are synchronized on the view. */
public class TextView extends View {
    private static final int MARGIN = 3;

    private StringBuffer text = new StringBuffer();
    private int caret;
    private boolean editable = true, focused;
    private Color backgroundColor = Color.white;
    private TextFilter filter;
    private int minHeight;
    /** Start and end index of each laid-out line. */
    private int lineStart[] = new int[0], lineEnd[] = new int[0];

    public TextView(int x, int y, int width, int height) {
        super(x, y, width, height);
        minHeight = height;
        layoutLines();
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
        draw();
    }

    public void setEditable(boolean flag) {
        editable = flag;
    }

    /** The filter sees each key first; when it answers false the key is dropped. */
    public void setFilter(TextFilter filter) {
        this.filter = filter;
    }

    public String string() {
        return text.toString();
    }

    public synchronized void setString(String string) {
        text = new StringBuffer(string == null ? "" : string);
        caret = text.length();
        textChanged();
    }

    public synchronized Range appendString(String string) {
        Range range = new Range(text.length(), string.length());
        text.append(string);
        textChanged();
        return range;
    }

    public synchronized void scrollRangeToVisible(Range range) {
        int line = lineOf(Math.min(text.length(), range.index + range.length));
        int h = Graphics.fontMetrics().getHeight();
        scrollRectToVisible(new Rect(0, MARGIN + line * h, width(), h + MARGIN));
    }

    /** Shows the page at the URL as plain text: tags dropped, block tags as line breaks. */
    public void importHTMLFromURLString(String urlString) {
        StringBuffer html = new StringBuffer();
        try {
            InputStream in = new URL(urlString).openStream();
            byte buffer[] = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0)
                html.append(new String(buffer, 0, n, "ISO-8859-1"));
            in.close();
        } catch (Exception e) {
            System.err.println("TextView: cannot read " + urlString + ": " + e);
            return;
        }
        setString(plainText(html.toString()));
    }

    private static String plainText(String html) {
        String s = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1\\s*>", "");
        s = s.replaceAll("\\s+", " ");
        s = s.replaceAll("(?i)<li\\b[^>]*>", "\n* ");
        s = s.replaceAll("(?i)</?(br|p|div|h[1-6]|ul|ol|tr|table|hr|title)\\b[^>]*>", "\n");
        s = s.replaceAll("<[^>]*>", "");
        s = s.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&nbsp;", " ").replaceAll("&amp;", "&");
        s = s.replaceAll(" *\n *", "\n").replaceAll("\n{3,}", "\n\n");
        return s.trim();
    }

    // ---- layout

    /** Wraps the text at word boundaries to the view's width. */
    private void layoutLines() {
        FontMetrics fm = Graphics.fontMetrics();
        int maxWidth = Math.max(20, width() - 2 * MARGIN);
        java.util.Vector starts = new java.util.Vector(), ends = new java.util.Vector();
        String s = text.toString();
        int i = 0;
        while (true) {
            int newline = s.indexOf('\n', i);
            int paragraphEnd = newline < 0 ? s.length() : newline;
            int start = i;
            do {
                int end = start, w = 0;
                while (end < paragraphEnd && (end == start || w + fm.charWidth(s.charAt(end)) <= maxWidth))
                    w += fm.charWidth(s.charAt(end++));
                if (end < paragraphEnd) {
                    int space = s.lastIndexOf(' ', end);
                    if (space >= start && space <= end)
                        end = space + 1;
                }
                starts.addElement(new Integer(start));
                ends.addElement(new Integer(end));
                start = end;
            } while (start < paragraphEnd);
            if (newline < 0)
                break;
            i = newline + 1;
        }
        lineStart = new int[starts.size()];
        lineEnd = new int[starts.size()];
        for (int l = 0; l < lineStart.length; l++) {
            lineStart[l] = ((Integer)starts.elementAt(l)).intValue();
            lineEnd[l] = ((Integer)ends.elementAt(l)).intValue();
        }
    }

    private void textChanged() {
        layoutLines();
        int needed = 2 * MARGIN + lineStart.length * Graphics.fontMetrics().getHeight();
        int h = Math.max(minHeight, needed);
        if (h != height())
            sizeTo(width(), h);
        draw();
    }

    void didSizeBy(int dw, int dh) {
        super.didSizeBy(dw, dh);
        if (dw != 0)
            layoutLines();
    }

    private int lineOf(int index) {
        for (int l = 0; l < lineStart.length; l++)
            if (index <= lineEnd[l] && (l + 1 == lineStart.length || index < lineStart[l + 1]))
                return l;
        return Math.max(0, lineStart.length - 1);
    }

    private int xOf(int index) {
        int l = lineOf(index);
        return MARGIN + Graphics.fontMetrics().stringWidth(text.substring(lineStart[l], Math.min(index, lineEnd[l])));
    }

    private int indexAt(int line, int x) {
        FontMetrics fm = Graphics.fontMetrics();
        line = Math.max(0, Math.min(line, lineStart.length - 1));
        int i = lineStart[line], w = MARGIN;
        while (i < lineEnd[line] && w + fm.charWidth(text.charAt(i)) / 2 < x)
            w += fm.charWidth(text.charAt(i++));
        if (i == lineEnd[line] && i > lineStart[line] && line + 1 < lineStart.length && text.charAt(i - 1) == ' ')
            i--;
        return i;
    }

    public synchronized void drawView(Graphics g) {
        g.setColor(backgroundColor);
        g.fillRect(0, 0, width(), height());
        FontMetrics fm = Graphics.fontMetrics();
        int h = fm.getHeight();
        g.setColor(Color.black);
        java.awt.Rectangle clip = g.awt.getClipBounds();
        for (int l = 0; l < lineStart.length; l++) {
            int y = MARGIN + l * h;
            if (clip != null && (y + h < clip.y || y > clip.y + clip.height))
                continue;
            g.drawString(text.substring(lineStart[l], lineEnd[l]), MARGIN, y + fm.getAscent());
        }
        if (focused && editable) {
            int y = MARGIN + lineOf(caret) * h, x = xOf(caret);
            g.drawLine(x, y, x, y + h - 1);
        }
    }

    // ---- editing

    void startFocus() {
        focused = true;
    }

    void stopFocus() {
        focused = false;
    }

    public synchronized boolean mouseDown(MouseEvent event) {
        if (!editable)
            return false;
        caret = indexAt((event.y - MARGIN) / Graphics.fontMetrics().getHeight(), event.x);
        setFocusedView();
        draw();
        return true;
    }

    public synchronized void keyDown(KeyEvent event) {
        if (!editable)
            return;
        if (filter != null && !filter.acceptsEvent(this, event, new Vector()))
            return;
        caret = Math.min(caret, text.length());
        int line = lineOf(caret);
        if (event.isReturnKey()) {
            text.insert(caret++, '\n');
        } else if (event.isBackspaceKey()) {
            if (caret > 0)
                text.deleteCharAt(--caret);
        } else if (event.isDeleteKey()) {
            if (caret < text.length())
                text.deleteCharAt(caret);
        } else if (event.key == KeyEvent.LEFT_ARROW_KEY) {
            caret = Math.max(0, caret - 1);
        } else if (event.key == KeyEvent.RIGHT_ARROW_KEY) {
            caret = Math.min(text.length(), caret + 1);
        } else if (event.key == KeyEvent.UP_ARROW_KEY) {
            caret = line == 0 ? 0 : indexAt(line - 1, xOf(caret));
        } else if (event.key == KeyEvent.DOWN_ARROW_KEY) {
            caret = line + 1 >= lineStart.length ? text.length() : indexAt(line + 1, xOf(caret));
        } else if (event.key == KeyEvent.HOME_KEY) {
            caret = lineStart[line];
        } else if (event.key == KeyEvent.END_KEY) {
            caret = lineEnd[line];
        } else if (event.isPrintableKey()) {
            text.insert(caret++, (char)event.key);
        }
        textChanged();
        int h = Graphics.fontMetrics().getHeight();
        scrollRectToVisible(new Rect(0, MARGIN + lineOf(caret) * h, width(), h));
    }
}

// Stand-in for the Netscape IFC class netscape.application.TextField: a one-line editable text box that tells its TextFieldOwner when editing begins and ends (Return).
package netscape.application;

import java.awt.FontMetrics;

public class TextField extends View {
    /** End conditions given to the owner. */
    public static final int RETURN_KEY = 0;
    public static final int TAB_KEY = 2;

    private static final int MARGIN = 3;

    private StringBuffer text = new StringBuffer();
    private int caret;
    private boolean editable = true, focused, editing, changed;
    private Border border = new BezelBorder(BezelBorder.LOWERED, Color.lightGray);
    private Color backgroundColor = Color.white;
    private TextFieldOwner owner;

    public TextField(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setOwner(TextFieldOwner owner) {
        this.owner = owner;
    }

    public void setStringValue(String string) {
        text = new StringBuffer(string == null ? "" : string);
        caret = text.length();
        draw();
    }

    public String stringValue() {
        return text.toString();
    }

    public void setBorder(Border border) {
        this.border = border;
        draw();
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
        draw();
    }

    public void setEditable(boolean flag) {
        editable = flag;
    }

    private int textX() {
        return (border == null ? 0 : border.leftMargin()) + MARGIN;
    }

    public void drawView(Graphics g) {
        g.setColor(backgroundColor);
        g.fillRect(0, 0, width(), height());
        if (border != null)
            border.drawInRect(g, 0, 0, width(), height());
        g.setColor(Color.black);
        g.drawStringInRect(text.toString(), textX(), 0, width() - 2 * textX(), height(), 0, false);
        if (focused && editable) {
            FontMetrics fm = Graphics.fontMetrics();
            int x = textX() + fm.stringWidth(text.substring(0, caret));
            int y = (height() - fm.getHeight()) / 2;
            g.drawLine(x, y, x, y + fm.getHeight() - 1);
        }
    }

    void startFocus() {
        focused = true;
    }

    void stopFocus() {
        focused = false;
    }

    public boolean mouseDown(MouseEvent event) {
        if (!editable)
            return false;
        FontMetrics fm = Graphics.fontMetrics();
        caret = 0;
        while (caret < text.length() && textX() + fm.stringWidth(text.substring(0, caret + 1)) <= event.x + 2)
            caret++;
        setFocusedView();
        draw();
        return true;
    }

    public void keyDown(KeyEvent event) {
        if (!editable)
            return;
        if (event.isReturnKey() || event.key == KeyEvent.TAB_KEY) {
            int condition = event.isReturnKey() ? RETURN_KEY : TAB_KEY;
            if (owner == null || owner.textEditingWillEnd(this, condition, changed)) {
                boolean wasChanged = changed;
                editing = changed = false;
                if (owner != null)
                    owner.textEditingDidEnd(this, condition, wasChanged);
            }
            return;
        }
        if (event.isBackspaceKey() && caret > 0) {
            text.deleteCharAt(--caret);
            modified();
        } else if (event.isDeleteKey() && caret < text.length()) {
            text.deleteCharAt(caret);
            modified();
        } else if (event.key == KeyEvent.LEFT_ARROW_KEY && caret > 0) {
            caret--;
        } else if (event.key == KeyEvent.RIGHT_ARROW_KEY && caret < text.length()) {
            caret++;
        } else if (event.key == KeyEvent.HOME_KEY) {
            caret = 0;
        } else if (event.key == KeyEvent.END_KEY) {
            caret = text.length();
        } else if (event.isPrintableKey()) {
            text.insert(caret++, (char)event.key);
            modified();
        }
        draw();
    }

    private void modified() {
        changed = true;
        if (!editing) {
            editing = true;
            if (owner != null)
                owner.textEditingDidBegin(this);
        }
        if (owner != null)
            owner.textWasModified(this);
    }
}

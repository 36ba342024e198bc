// Stand-in for the Netscape IFC class netscape.application.KeyEvent: a key press sent to the focused view; key is the character or a key code.
package netscape.application;

public class KeyEvent extends Event {
    public static final int RETURN_KEY = 13;
    public static final int BACKSPACE_KEY = 8;
    public static final int DELETE_KEY = 127;
    public static final int TAB_KEY = 9;
    public static final int HOME_KEY = 1000;
    public static final int END_KEY = 1001;
    public static final int UP_ARROW_KEY = 1004;
    public static final int DOWN_ARROW_KEY = 1005;
    public static final int LEFT_ARROW_KEY = 1006;
    public static final int RIGHT_ARROW_KEY = 1007;

    public int key;

    KeyEvent(int key, int modifiers) {
        this.key = key;
        this.modifiers = modifiers;
    }

    /** Maps an AWT key press to the IFC key: its character, or one of the key codes above. */
    static KeyEvent fromAWT(java.awt.event.KeyEvent e) {
        int key;
        switch (e.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_ENTER: key = RETURN_KEY; break;
        case java.awt.event.KeyEvent.VK_BACK_SPACE: key = BACKSPACE_KEY; break;
        case java.awt.event.KeyEvent.VK_DELETE: key = DELETE_KEY; break;
        case java.awt.event.KeyEvent.VK_TAB: key = TAB_KEY; break;
        case java.awt.event.KeyEvent.VK_HOME: key = HOME_KEY; break;
        case java.awt.event.KeyEvent.VK_END: key = END_KEY; break;
        case java.awt.event.KeyEvent.VK_UP: key = UP_ARROW_KEY; break;
        case java.awt.event.KeyEvent.VK_DOWN: key = DOWN_ARROW_KEY; break;
        case java.awt.event.KeyEvent.VK_LEFT: key = LEFT_ARROW_KEY; break;
        case java.awt.event.KeyEvent.VK_RIGHT: key = RIGHT_ARROW_KEY; break;
        default:
            if (e.getKeyChar() == java.awt.event.KeyEvent.CHAR_UNDEFINED)
                return null;
            key = e.getKeyChar();
        }
        return new KeyEvent(key, e.getModifiers());
    }

    public boolean isReturnKey() {
        return key == RETURN_KEY || key == '\n';
    }

    public boolean isBackspaceKey() {
        return key == BACKSPACE_KEY;
    }

    public boolean isDeleteKey() {
        return key == DELETE_KEY;
    }

    /** A character to insert into text: printable, not a control key. */
    boolean isPrintableKey() {
        return key >= 32 && key < 1000 && key != DELETE_KEY;
    }
}

// Stand-in for the Netscape IFC class netscape.application.Event: base of mouse and key events, with a type and modifier keys.
package netscape.application;

public class Event {
    /** The modifier bits are AWT's (java.awt.Event.SHIFT_MASK, CTRL_MASK, META_MASK). */
    public static final int SHIFT_MASK = java.awt.Event.SHIFT_MASK;
    public static final int CONTROL_MASK = java.awt.Event.CTRL_MASK;
    public static final int META_MASK = java.awt.Event.META_MASK;

    protected int type;
    public int modifiers;

    public int type() {
        return type;
    }

    public boolean isShiftKeyDown() {
        return (modifiers & SHIFT_MASK) != 0;
    }

    public boolean isControlKeyDown() {
        return (modifiers & CONTROL_MASK) != 0;
    }

    /** Set with the meta key, and by AWT for the right mouse button. */
    public boolean isMetaKeyDown() {
        return (modifiers & META_MASK) != 0;
    }
}

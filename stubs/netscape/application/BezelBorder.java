// Stand-in for the Netscape IFC class netscape.application.BezelBorder: a two-pixel raised or lowered bevel.
package netscape.application;

public class BezelBorder extends Border {
    public static final int RAISED = 0;
    public static final int LOWERED = 1;

    private static BezelBorder raised;
    private int type;
    private Color color;

    public BezelBorder(int type, Color color) {
        this.type = type;
        this.color = color;
    }

    public static Border raisedBezel() {
        if (raised == null)
            raised = new BezelBorder(RAISED, Color.lightGray);
        return raised;
    }

    public int leftMargin() {
        return 2;
    }

    public int rightMargin() {
        return 2;
    }

    public int topMargin() {
        return 2;
    }

    public int bottomMargin() {
        return 2;
    }

    /** Raised: light top and left, dark bottom and right; lowered the other way round. */
    public void drawInRect(Graphics g, int x, int y, int width, int height) {
        java.awt.Color base = color.awtColor;
        java.awt.Color outerTL = java.awt.Color.white, innerTL = base.brighter();
        java.awt.Color outerBR = base.darker().darker(), innerBR = base.darker();
        if (type == LOWERED) {
            outerTL = base.darker();
            innerTL = base.darker().darker();
            outerBR = java.awt.Color.white;
            innerBR = base;
        }
        java.awt.Graphics a = g.awt;
        int r = x + width - 1, b = y + height - 1;
        a.setColor(outerTL);
        a.drawLine(x, y, r, y);
        a.drawLine(x, y, x, b);
        a.setColor(outerBR);
        a.drawLine(x + 1, b, r, b);
        a.drawLine(r, y + 1, r, b);
        a.setColor(innerTL);
        a.drawLine(x + 1, y + 1, r - 1, y + 1);
        a.drawLine(x + 1, y + 1, x + 1, b - 1);
        a.setColor(innerBR);
        a.drawLine(x + 2, b - 1, r - 1, b - 1);
        a.drawLine(r - 1, y + 2, r - 1, b - 1);
    }
}

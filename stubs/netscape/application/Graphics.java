// Stand-in for the Netscape IFC class netscape.application.Graphics: draws for one view, in its coordinates, through a java.awt.Graphics.
package netscape.application;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class Graphics {
    static final Font FONT = new Font("Dialog", Font.PLAIN, 12);
    private static FontMetrics metrics;

    java.awt.Graphics awt;

    Graphics(java.awt.Graphics awt) {
        this.awt = awt;
        awt.setFont(FONT);
    }

    /** Metrics of the one font views draw text with. */
    static synchronized FontMetrics fontMetrics() {
        if (metrics == null) {
            java.awt.Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
            metrics = g.getFontMetrics(FONT);
            g.dispose();
        }
        return metrics;
    }

    public void setColor(Color color) {
        awt.setColor(color.awtColor);
    }

    public void setXORMode(Color color) {
        awt.setXORMode(color.awtColor);
    }

    public void fillRect(int x, int y, int width, int height) {
        awt.fillRect(x, y, width, height);
    }

    public void fillRect(Rect r) {
        fillRect(r.x, r.y, r.width, r.height);
    }

    /** The outline lies inside the rectangle: a 10 by 10 rect covers pixels 0 to 9. */
    public void drawRect(int x, int y, int width, int height) {
        if (width > 0 && height > 0)
            awt.drawRect(x, y, width - 1, height - 1);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        awt.drawLine(x1, y1, x2, y2);
    }

    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        awt.drawArc(x, y, width, height, startAngle, arcAngle);
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        awt.fillArc(x, y, width, height, startAngle, arcAngle);
    }

    /** y is the baseline. */
    public void drawString(String string, int x, int y) {
        awt.drawString(string, x, y);
    }

    void drawImage(java.awt.Image image, int x, int y) {
        awt.drawImage(image, x, y, null);
    }

    /** Draws the string in the rectangle, vertically centred, from its left edge plus inset. */
    void drawStringInRect(String string, int x, int y, int width, int height, int inset, boolean centred) {
        FontMetrics fm = fontMetrics();
        int sx = centred ? x + (width - fm.stringWidth(string)) / 2 : x + inset;
        int sy = y + (height - fm.getHeight()) / 2 + fm.getAscent();
        java.awt.Shape clip = awt.getClip();
        awt.clipRect(x, y, width, height);
        awt.drawString(string, sx, sy);
        awt.setClip(clip);
    }
}

// Stand-in for the Netscape IFC class netscape.application.Color: an RGB colour backed by java.awt.Color.
package netscape.application;

public class Color {
    public static final Color black = new Color(0, 0, 0);
    public static final Color white = new Color(255, 255, 255);
    public static final Color lightGray = new Color(192, 192, 192);
    public static final Color darkGray = new Color(64, 64, 64);
    public static final Color blue = new Color(0, 0, 255);

    java.awt.Color awtColor;

    public Color(int red, int green, int blue) {
        awtColor = new java.awt.Color(red, green, blue);
    }

    /** rgb as 0xRRGGBB, the value rgb() gives back. */
    public Color(int rgb) {
        awtColor = new java.awt.Color(rgb & 0xffffff);
    }

    public int rgb() {
        return awtColor.getRGB() & 0xffffff;
    }

    public boolean equals(Object o) {
        return o instanceof Color && ((Color)o).rgb() == rgb();
    }

    public int hashCode() {
        return rgb();
    }
}

package vt.cs.virtSchool.labapplets.Graph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * One series of a G2Dint: points kept as interleaved x/y values, drawn as lines and markers in
 * its own settings on the two axes it is attached to.
 */
public class DataSet {
    /** 0 draws no lines; any other value joins the points with solid lines. */
    public int linestyle = 1;

    public Color linecolor = Color.black;

    /** Index into markers; 0 draws no markers. */
    public int marker = 0;

    public double markerscale = 1.0;

    public Color markercolor = Color.black;

    double[] data;

    int length;

    boolean visible = true;

    Axis xaxis, yaxis;

    // Marker outlines about the point; a vertex with draw set is joined to the vertex before it.
    // Marker 1 is a square.
    static MarkerVertex[][] markers = { null,
        { vertex(false, -2, -2), vertex(true, 2, -2), vertex(true, 2, 2),
          vertex(true, -2, 2), vertex(true, -2, -2) } };

    DataSet(double[] data, int length) {
        this.data = data;
        this.length = length;
    }

    private static MarkerVertex vertex(boolean draw, int x, int y) {
        MarkerVertex v = new MarkerVertex();
        v.draw = draw;
        v.x = x;
        v.y = y;
        return v;
    }

    /** Draws the points inside the data area r; hidden or unattached sets draw nothing. */
    void draw(Graphics g, Rectangle r) {
        if (!visible || xaxis == null || yaxis == null)
            return;
        int[] px = new int[length];
        int[] py = new int[length];
        for (int i = 0; i < length; i++) {
            px[i] = xaxis.position(data[2 * i], r);
            py[i] = yaxis.position(data[2 * i + 1], r);
        }
        if (linestyle != 0) {
            g.setColor(linecolor);
            for (int i = 1; i < length; i++)
                g.drawLine(px[i - 1], py[i - 1], px[i], py[i]);
        }
        if (marker > 0 && marker < markers.length) {
            MarkerVertex[] m = markers[marker];
            g.setColor(markercolor);
            for (int i = 0; i < length; i++)
                for (int j = 1; j < m.length; j++)
                    if (m[j].draw)
                        g.drawLine(px[i] + (int) Math.round(m[j - 1].x * markerscale),
                            py[i] + (int) Math.round(m[j - 1].y * markerscale),
                            px[i] + (int) Math.round(m[j].x * markerscale),
                            py[i] + (int) Math.round(m[j].y * markerscale));
        }
    }
}

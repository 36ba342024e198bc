/*
 * Tests the graph axis in three ways. The first test checks how refit turns the visible, attached
 * data sets into a range widened to whole steps. The second checks how ticks, labels and pixel
 * positions map onto a range. The third checks that hidden or detached data sets leave no pixels
 * in a painted image. Each test builds a G2Dint, loads data as flat x,y pairs, attaches the sets
 * to axes, and, where drawing matters, paints into an offscreen BufferedImage whose pixels are
 * counted by colour.
 */
package vt.cs.virtSchool.labapplets.Graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class AxisTest {

    /**
     * Interleaves two arrays into x0,y0,x1,y1 and so on. For example, YEARS with {12, 30, 7, 18}
     * gives {1900, 12, 1930, 30, 1960, 7, 1990, 18}. y must be at least as long as x.
     */
    private static double[] pairs(double[] x, double[] y) {
        double[] d = new double[2 * x.length];
        for (int i = 0; i < x.length; i++) {
            d[2 * i] = x[i];
            d[2 * i + 1] = y[i];
        }
        return d;
    }

    /**
     * Shared x values for every set in this file. They span 1900 to 1990, which refit widens to
     * 1900..2000.
     */
    private static final double[] YEARS = { 1900, 1930, 1960, 1990 };

    /** Range: visible attached sets only, widened to whole steps; Range dialog values hold until Refit. */
    @Test
    public void rangeComesFromVisibleAttachedDataSets() {
        G2Dint g = new G2Dint();
        DataSet small = g.loadDataSet(pairs(YEARS, new double[] { 12, 30, 7, 18 }), 4);
        DataSet big = g.loadDataSet(pairs(YEARS, new double[] { 4210, 5480, 7420, 9035 }), 4);
        // This set is loaded but never attached. Its extremes of -500 and 90000 would widen y if
        // they were counted, and the 0..10000 asserted below shows they are not.
        g.loadDataSet(pairs(YEARS, new double[] { -500, 0, 0, 90000 }), 4); // not attached
        Axis x = g.createXAxis(), y = g.createYAxis();
        x.attachDataSet(small);
        y.attachDataSet(small);
        x.attachDataSet(big);
        y.attachDataSet(big);

        // Across both attached sets y runs from 7 to 9035, widened to whole steps as 0 to 10000.
        y.refit();
        assertEquals(0, y.minimum, 0);
        assertEquals(10000, y.maximum, 0);
        x.refit();
        assertEquals(1900, x.minimum, 0);
        assertEquals(2000, x.maximum, 0);

        // With big hidden only 7..30 is left, and it widens to 5..30.
        g.hideDataSet(big);
        y.refit();
        assertEquals(5, y.minimum, 0);
        assertEquals(30, y.maximum, 0);

        // the range dialog's values stay through repaints until 'R'
        y.setRange(-1, 1);
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // Gives the graph the image's size so paint has an area to draw into.
        g.setSize(400, 300);
        g.paint(img.getGraphics());
        assertEquals(1, y.maximum, 0);
        assertTrue(g.keyDown(null, 'R'));
        g.paint(img.getGraphics());
        assertEquals(30, y.maximum, 0);

        // one value only: a step either side
        G2Dint one = new G2Dint();
        Axis a = one.createYAxis();
        a.attachDataSet(one.loadDataSet(new double[] { 3, 5 }, 1));
        a.refit();
        assertTrue(a.minimum < 5 && a.maximum > 5);
    }

    @Test
    public void ticksAndLabelsSitAtStepMultiples() {
        // 1900..2000 gives six ticks at a step of 20: 1900, 1920 and so on up to 2000.
        Axis x = new Axis(Axis.HORIZONTAL);
        x.setRange(1900, 2000);
        double[] t = x.ticks();
        assertEquals(6, t.length);
        assertEquals(1900, t[0], 1e-9);
        assertEquals(1920, t[1], 1e-9);
        assertEquals("1920", x.label(t[1], 0));
        // The plot is 300 px wide from x 50, so each year is 3 px. 1920 maps to 50 + 20 * 3 = 110,
        // and value inverts this: pixel 200 gives 1900 + 150 / 3 = 1950.
        Rectangle r = new Rectangle(50, 20, 300, 200);
        assertEquals(50, x.position(1900, r));
        assertEquals(110, x.position(1920, r));
        assertEquals(350, x.position(2000, r));
        assertEquals(1950, x.value(200, r), 1e-9);

        // a range not on a step: ticks only inside it; y grows upward
        Axis y = new Axis(Axis.VERTICAL);
        y.setRange(-0.05, 0.93);
        t = y.ticks();
        assertEquals(0, t[0], 1e-9);
        assertEquals(0.8, t[t.length - 1], 1e-9);
        assertEquals("0.2", y.label(t[1], 0));
        assertEquals("-0.050", y.label(-0.05, 2));
        // Vertical axes are flipped: the minimum sits at the bottom edge (20 + 200 = 220) and the
        // maximum at the top (20).
        assertEquals(220, y.position(-0.05, r));
        assertEquals(20, y.position(0.93, r));
    }

    @Test
    public void hiddenDataSetsAreNotDrawn() {
        G2Dint g = new G2Dint();
        DataSet shown = g.loadDataSet(pairs(YEARS, new double[] { 1, 2, 3, 4 }), 4);
        DataSet hidden = g.loadDataSet(pairs(YEARS, new double[] { 4, 3, 2, 1 }), 4);
        // Distinct colours let the pixel counts tell the two sets apart; both share blue markers.
        shown.linecolor = Color.red;
        hidden.linecolor = Color.green;
        shown.marker = hidden.marker = 1;
        shown.markercolor = hidden.markercolor = Color.blue;
        Axis x = g.createXAxis(), y = g.createYAxis();
        x.attachDataSet(shown);
        y.attachDataSet(shown);
        x.attachDataSet(hidden);
        y.attachDataSet(hidden);
        g.hideDataSet(hidden);
        g.setSize(400, 300);

        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        g.paint(img.getGraphics());
        // The thresholds ask only for a line's worth of pixels, not an exact count.
        assertTrue(count(img, Color.red) > 100);
        assertEquals(0, count(img, Color.green));
        assertTrue(count(img, Color.blue) > 0);

        g.showDataSet(hidden);
        g.paint(img.getGraphics());
        assertTrue(count(img, Color.green) > 100);

        // detached sets are gone from the drawing
        g.detachDataSets();
        g.paint(img.getGraphics());
        assertEquals(0, count(img, Color.red));
        assertFalse(count(img, Color.blue) > 0);
    }

    /**
     * Compares only the low 24 RGB bits, so the alpha byte in getRGB cannot spoil a match.
     */
    private static int count(BufferedImage img, Color c) {
        int n = 0;
        for (int i = 0; i < img.getWidth(); i++)
            for (int j = 0; j < img.getHeight(); j++)
                if ((img.getRGB(i, j) & 0xffffff) == (c.getRGB() & 0xffffff))
                    n++;
        return n;
    }
}

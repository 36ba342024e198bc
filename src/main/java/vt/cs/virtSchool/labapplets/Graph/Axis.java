package vt.cs.virtSchool.labapplets.Graph;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

/**
 * An axis of a G2Dint, along the bottom (x) or left (y) edge of the data area. Its range comes
 * from the visible data sets attached to it, widened to whole label steps, unless a range was set
 * by hand. Ticks and labels sit at the multiples of the step inside the range.
 */
public class Axis {
    static final int HORIZONTAL = 0;

    static final int VERTICAL = 1;

    int orientation;

    String title;

    Color titleColor = Color.black;

    Color labelColor = Color.black;

    Vector dataset = new Vector();

    double minimum = 0.0, maximum = 1.0;

    // Set by the range dialog; Refit clears it.
    boolean manualRange = false;

    Axis(int orientation) {
        this.orientation = orientation;
    }

    public void setTitleText(String s) {
        title = s;
    }

    public void setTitleColor(Color c) {
        titleColor = c;
    }

    public void setLabelColor(Color c) {
        labelColor = c;
    }

    public void attachDataSet(DataSet d) {
        dataset.addElement(d);
        if (orientation == HORIZONTAL)
            d.xaxis = this;
        else
            d.yaxis = this;
    }

    public void detachAll() {
        for (int i = 0; i < dataset.size(); i++) {
            DataSet d = (DataSet) dataset.elementAt(i);
            if (orientation == HORIZONTAL)
                d.xaxis = null;
            else
                d.yaxis = null;
        }
        dataset.removeAllElements();
    }

    void setRange(double min, double max) {
        minimum = min;
        maximum = max;
        manualRange = true;
    }

    /** Takes the range from the visible attached data sets, widened to whole steps. */
    void refit() {
        boolean found = false;
        double min = 0.0, max = 1.0;
        for (int i = 0; i < dataset.size(); i++) {
            DataSet d = (DataSet) dataset.elementAt(i);
            if (!d.visible)
                continue;
            for (int j = 0; j < d.length; j++) {
                // HORIZONTAL (0) takes the x of each pair, VERTICAL (1) the y.
                double v = d.data[2 * j + orientation];
                if (!found || v < min)
                    min = v;
                if (!found || v > max)
                    max = v;
                found = true;
            }
        }
        if (min == max) {
            min -= 1.0;
            max += 1.0;
        }
        double s = step(min, max);
        minimum = Math.floor(min / s) * s;
        maximum = Math.ceil(max / s) * s;
    }

    /** The label step: 1, 2 or 5 times a power of ten, giving at most five steps. */
    static double step(double min, double max) {
        double raw = (max - min) / 5;
        double p = Math.pow(10, Math.floor(Math.log(raw) / Math.log(10)));
        if (raw <= p)
            return p;
        if (raw <= 2 * p)
            return 2 * p;
        if (raw <= 5 * p)
            return 5 * p;
        return 10 * p;
    }

    /** The values that get a tick and a label. */
    double[] ticks() {
        double s = step(minimum, maximum);
        long first = (long) Math.ceil(minimum / s - 1e-9);
        long last = (long) Math.floor(maximum / s + 1e-9);
        double[] t = new double[(int) Math.max(0, last - first + 1)];
        for (int i = 0; i < t.length; i++)
            t[i] = (first + i) * s;
        return t;
    }

    /** The value written with as many decimals as the step needs, plus extra. */
    String label(double v, int extra) {
        double s = step(minimum, maximum);
        int decimals = (int) Math.max(0, -Math.floor(Math.log(s) / Math.log(10) + 1e-9)) + extra;
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setGroupingUsed(false);
        nf.setMinimumFractionDigits(decimals);
        nf.setMaximumFractionDigits(decimals);
        return nf.format(v);
    }

    /** The pixel of value v along this axis in the data area r. */
    int position(double v, Rectangle r) {
        double f = (v - minimum) / (maximum - minimum);
        f = Math.max(-10.0, Math.min(10.0, f));
        if (orientation == HORIZONTAL)
            return r.x + (int) Math.round(f * r.width);
        return r.y + r.height - (int) Math.round(f * r.height);
    }

    /** The value at pixel p along this axis in the data area r. */
    double value(int p, Rectangle r) {
        double f;
        if (orientation == HORIZONTAL)
            f = (double) (p - r.x) / r.width;
        else
            f = (double) (r.y + r.height - p) / r.height;
        return minimum + f * (maximum - minimum);
    }

    /** The room the ticks, labels and title take outside the data area. */
    int space(FontMetrics fm) {
        if (orientation == HORIZONTAL)
            return 8 + fm.getHeight() + (title != null ? fm.getHeight() : 0);
        return 11 + labelWidth(fm) + (title != null ? fm.charWidth('W') + 4 : 0);
    }

    private int labelWidth(FontMetrics fm) {
        double[] t = ticks();
        int w = 0;
        for (int i = 0; i < t.length; i++)
            w = Math.max(w, fm.stringWidth(label(t[i], 0)));
        return w;
    }

    void draw(Graphics g, Rectangle r, FontMetrics fm) {
        double[] t = ticks();
        int bottom = r.y + r.height;
        for (int i = 0; i < t.length; i++) {
            int p = position(t[i], r);
            String s = label(t[i], 0);
            if (orientation == HORIZONTAL) {
                g.setColor(Color.black);
                g.drawLine(p, bottom, p, bottom + 4);
                g.setColor(labelColor);
                g.drawString(s, p - fm.stringWidth(s) / 2, bottom + 6 + fm.getAscent());
            } else {
                g.setColor(Color.black);
                g.drawLine(r.x - 4, p, r.x, p);
                g.setColor(labelColor);
                g.drawString(s, r.x - 7 - fm.stringWidth(s), p + fm.getAscent() / 2 - 1);
            }
        }
        if (title == null)
            return;
        g.setColor(titleColor);
        if (orientation == HORIZONTAL)
            g.drawString(title, r.x + (r.width - fm.stringWidth(title)) / 2,
                bottom + 6 + fm.getHeight() + fm.getAscent());
        else {
            // One letter under another, left of the labels.
            int x = r.x - 11 - labelWidth(fm) - fm.charWidth('W');
            int y = r.y + (r.height - title.length() * fm.getHeight()) / 2 + fm.getAscent();
            for (int i = 0; i < title.length(); i++)
                g.drawString(title.substring(i, i + 1), x, y + i * fm.getHeight());
        }
    }
}

/*
 * Draws a graph and answers keys and mouse moves over it. paint lays out the graph each time: it
 * refits every axis without a hand-set range, adds each axis's room to the bottom or left margin,
 * and stores the resulting data area in datarect. It then draws the data sets clipped to that
 * area, the frame, the axes and the title. mouseMove and the range dialog work from the first x
 * and y axes. mouseMove uses the datarect of the last paint. Keys 'R' and 'm' change an axis's
 * manualRange, which decides whether the next paint refits that axis.
 */
package vt.cs.virtSchool.labapplets.Graph;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.util.Vector;

/**
 * An interactive two-dimensional graph: the visible data sets drawn in a data area framed by
 * their axes. Keys: 'm' opens the range dialog, 'R' refits the axes to the data, 'r' redraws and
 * 'c' shows or hides the coordinate panel cpgin, which follows the mouse in data coordinates.
 */
public class G2Dint extends Canvas {
    /**
     * Pixel margins around the data area; paint adds each axis's room to the left or bottom
     * margin.
     */
    public int borderTop = 20, borderBottom = 20, borderLeft = 10, borderRight = 20;

    /**
     * Created on the first 'c' key and null until then, so mouseMove checks it before use.
     */
    public Frame cpgin;

    /**
     * Drawn in order, so later data sets are painted over earlier ones.
     */
    Vector dataset = new Vector();

    Vector axis = new Vector();

    String title;

    Color dataBackground = Color.white, graphBackground = Color.lightGray;

    Rectangle datarect = new Rectangle();

    private Label xcoord, ycoord;

    public void setTitle(String s) {
        title = s;
    }

    public void setDataBackground(Color c) {
        dataBackground = c;
    }

    public void setGraphBackground(Color c) {
        graphBackground = c;
    }

    /** Makes a visible data set of the first n x/y pairs of data. */
    public DataSet loadDataSet(double[] data, int n) {
        DataSet d = new DataSet(data, n);
        dataset.addElement(d);
        return d;
    }

    public void hideDataSet(DataSet d) {
        d.visible = false;
    }

    public void showDataSet(DataSet d) {
        d.visible = true;
    }

    /**
     * Each axis keeps its own list of data sets, so refit still counts these sets until that
     * axis's detachAll.
     */
    public void detachDataSets() {
        dataset.removeAllElements();
    }

    public Axis createXAxis() {
        Axis a = new Axis(Axis.HORIZONTAL);
        axis.addElement(a);
        return a;
    }

    public Axis createYAxis() {
        Axis a = new Axis(Axis.VERTICAL);
        axis.addElement(a);
        return a;
    }

    /**
     * Returns the earliest-created axis of the orientation, or null if there is none.
     */
    Axis firstAxis(int orientation) {
        for (int i = 0; i < axis.size(); i++)
            if (((Axis) axis.elementAt(i)).orientation == orientation)
                return (Axis) axis.elementAt(i);
        return null;
    }

    /**
     * Skips AWT's default clear before painting, because paint fills the whole canvas itself.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        Dimension d = size();
        FontMetrics fm = g.getFontMetrics();
        g.setColor(graphBackground);
        g.fillRect(0, 0, d.width, d.height);

        int left = borderLeft, bottom = borderBottom;
        for (int i = 0; i < axis.size(); i++) {
            Axis a = (Axis) axis.elementAt(i);
            // The refit comes before space because an axis's width depends on the labels of its
            // current range.
            if (!a.manualRange)
                a.refit();
            if (a.orientation == Axis.HORIZONTAL)
                bottom += a.space(fm);
            else
                left += a.space(fm);
        }
        // With a 300x200 canvas, one x axis needing 30 and one y axis needing 40, left = 50 and
        // bottom = 50, giving the rectangle (50, 20, 230, 130).
        datarect = new Rectangle(left, borderTop, d.width - left - borderRight,
            d.height - borderTop - bottom);
        g.setColor(dataBackground);
        g.fillRect(datarect.x, datarect.y, datarect.width, datarect.height);

        // A clipped copy keeps lines and markers outside the range from drawing over the margins.
        // The copy is disposed so the clip does not reach the axes.
        Graphics dg = g.create();
        dg.clipRect(datarect.x, datarect.y, datarect.width, datarect.height);
        for (int i = 0; i < dataset.size(); i++)
            ((DataSet) dataset.elementAt(i)).draw(dg, datarect);
        dg.dispose();

        g.setColor(Color.black);
        g.drawRect(datarect.x, datarect.y, datarect.width, datarect.height);
        for (int i = 0; i < axis.size(); i++)
            ((Axis) axis.elementAt(i)).draw(g, datarect, fm);
        if (title != null)
            g.drawString(title, (d.width - fm.stringWidth(title)) / 2,
                borderTop - fm.getDescent() - 4);
    }

    public boolean keyDown(Event e, int key) {
        if (key == 'm') {
            // The dialog reads both axes' ranges when it is built, so it opens only when both axes
            // exist.
            if (firstAxis(Axis.HORIZONTAL) != null && firstAxis(Axis.VERTICAL) != null)
                new RangeDialog().show();
        } else if (key == 'R') {
            for (int i = 0; i < axis.size(); i++)
                ((Axis) axis.elementAt(i)).manualRange = false;
            repaint();
        } else if (key == 'r')
            repaint();
        else if (key == 'c') {
            if (cpgin == null) {
                cpgin = new Frame("Coordinates");
                cpgin.setLayout(new GridLayout(2, 2));
                cpgin.add(new Label("x"));
                cpgin.add(xcoord = new Label("", Label.RIGHT));
                cpgin.add(new Label("y"));
                cpgin.add(ycoord = new Label("", Label.RIGHT));
                cpgin.resize(200, 80);
            }
            if (cpgin.isVisible())
                cpgin.hide();
            else
                cpgin.show();
        } else
            return false;
        // Returning true marks the key as handled; keys not listed return false above.
        return true;
    }

    public boolean mouseDown(Event e, int x, int y) {
        // Takes the focus so that keyDown receives later keys.
        requestFocus();
        return true;
    }

    public boolean mouseMove(Event e, int x, int y) {
        Axis xa = firstAxis(Axis.HORIZONTAL), ya = firstAxis(Axis.VERTICAL);
        if (cpgin != null && cpgin.isVisible() && xa != null && ya != null
            && datarect.inside(x, y)) {
            // Adds two decimals beyond the label step so the readout is finer than the tick
            // labels.
            xcoord.setText(xa.label(xa.value(x, datarect), 2));
            ycoord.setText(ya.label(ya.value(y, datarect), 2));
        }
        return true;
    }

    /**
     * The 'm' dialog: minimum and maximum of the first x and y axes. OK sets them until Refit;
     * a field that is not a number keeps the dialog open.
     */
    class RangeDialog extends Dialog {
        TextField[] field = new TextField[4];

        /**
         * Fixed when the dialog is created; OK changes these axes even if others were created
         * since.
         */
        Axis xa = firstAxis(Axis.HORIZONTAL), ya = firstAxis(Axis.VERTICAL);

        RangeDialog() {
            // The dialog is modal, so the graph gets no input until it is disposed.
            super(frame(), "Range", true);
            String[] name = { "x minimum", "x maximum", "y minimum", "y maximum" };
            double[] value = { xa.minimum, xa.maximum, ya.minimum, ya.maximum };
            setLayout(new GridLayout(5, 2));
            for (int i = 0; i < 4; i++) {
                add(new Label(name[i]));
                add(field[i] = new TextField(String.valueOf(value[i]), 12));
            }
            add(new Button("OK"));
            add(new Button("Cancel"));
            pack();
        }

        public boolean action(Event e, Object arg) {
            if ("OK".equals(arg)) {
                double[] v = new double[4];
                try {
                    for (int i = 0; i < 4; i++)
                        v[i] = Double.valueOf(field[i].getText().trim()).doubleValue();
                } catch (NumberFormatException ex) {
                    // A bad number leaves the dialog open and changes neither axis.
                    return true;
                }
                // A pair whose minimum is not below its maximum is skipped, and that axis keeps
                // its range. The other pair still applies, and the dialog still closes.
                if (v[0] < v[1])
                    xa.setRange(v[0], v[1]);
                if (v[2] < v[3])
                    ya.setRange(v[2], v[3]);
                G2Dint.this.repaint();
                dispose();
            } else if ("Cancel".equals(arg))
                dispose();
            return true;
        }
    }

    /** The frame holding the graph, owner of the range dialog. */
    Frame frame() {
        Container c = getParent();
        while (c != null && !(c instanceof Frame))
            c = c.getParent();
        // When no Frame encloses the canvas, a new unshown Frame becomes the owner.
        return c != null ? (Frame) c : new Frame();
    }
}

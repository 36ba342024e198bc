/*
 * Plots the numeric columns of a database table in an applet, choosing the table through a
 * SelectFrame built from the DatabaseSet, Database and Table parameters. Every column of type
 * java.lang.Long becomes a line plotted against the values of the last such column.
 * graphSelectedTable is the entry point for each new table: setupNewData discards the previous
 * graph, axes, checkbox panel and vectors and builds empty ones, then runGraph fills them. A
 * separate Legend window holds one checkbox per column plus an axis Choice, gets references to the
 * graph, data sets and axes, and is shown or hidden with the applet's start and stop.
 */
package vt.cs.virtSchool.labapplets.Graph;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import vt.cs.db.DatabaseException;
import vt.cs.db.Table;

/**
 * Applet that graphs the numeric columns of a database table.
 */

public class Graph extends Applet {
    /**
     * Replaced by a fresh instance each time setupNewData runs, so it only ever holds the current
     * table's data sets.
     */
    private G2Dint graph;

    private Axis xaxis, yaxis;

    private Panel checkBoxPanel;

    /**
     * Parallel vectors: index i holds the checkbox and the DataSet for the i-th plotted column,
     * and the Legend receives both.
     */
    private Vector checkBoxVector, dataAttribVec;

    private Legend legend;

    Choice axisChoice;

    MPanel gP;

    SelectFrame selection;

    Label notify;

    public void init() {

        String set = getParameter("DatabaseSet");
        String db = getParameter("Database");
        String table = getParameter("Table");

        gP = new MPanel(this);

        legend = new Legend("= Legend =");
        legend.setLayout(new GridLayout(1, 1));
        setLayout(new BorderLayout());
        setFont(new Font("Helvetica", Font.PLAIN, 12));

        selection = new SelectFrame(set, db, table, this);

        // When the SelectFrame reports notnull as false, a red notice fills the center in place of
        // a graph.
        if (!selection.notnull) {
            gP.setGraph(null);
            gP.disableButtons();
            notify = new Label("Database set not found.", Label.CENTER);
            Font f = new Font("TimesRoman", Font.BOLD, 20);
            notify.setFont(f);
            notify.setForeground(Color.red);
            add("Center", notify);

            add("South", gP);

        }

    }

    public void graphSelectedTable(Table tbl, String title) {
        // setupNewData must run first, because it creates the graph that setTitle and runGraph
        // then use.
        setupNewData();
        graph.setTitle(title);
        runGraph(tbl);
    }

    private void graphAttrib(G2Dint theGraph) {
        theGraph.borderTop = 30;
        theGraph.borderBottom = 10;
        theGraph.borderRight = 40;
        theGraph.setDataBackground(Color.white);
        theGraph.setGraphBackground(Color.lightGray);
    }

    public void showSelect() {
        if (!selection.isShowing() && selection.notnull) {
            selection.resize(300, 200);
            selection.show();
        }
    }

    public void newSelect() {
        // Built with null parameters; it replaces the current selection only if notnull is true,
        // and only then is the notice removed.
        SelectFrame tmp = new SelectFrame(null, null, null, this);
        if (tmp.notnull) {
            if (notify != null)
                remove(notify);
            gP.enableButtons();
            selection = tmp;
        }

    }

    private void runGraph(Table tbl) {

        Vector column_names = new Vector();
        graphAttrib(graph);

        if (tbl != null) {
            // Only columns whose type is java.lang.Long are plotted; a null table leaves the name
            // list empty and takes the no-data branch.
            Enumeration columns = tbl.columnNames("java.lang.Long");

            while (columns.hasMoreElements())
                column_names.addElement((String) columns.nextElement());

        }

        // One grid row per column plus one for the axis Choice added after the loop.
        checkBoxPanel.setLayout(new GridLayout(column_names.size() + 1, 1));

        if (column_names.size() > 0) {

            Component cb;

            int i;
            // the last column supplies the x values
            Vector x_DataSet = null;
            try {
                x_DataSet = tbl.getColumn((String) column_names
                    .elementAt(column_names.size() - 1));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            for (i = 0; i < column_names.size(); ++i) {
                String colName = (String) column_names.elementAt(i);

                axisChoice.addItem(colName);

                // interleaved x/y pairs
                double[] data = new double[2 * (int) tbl.rowcount()];
                int c;

                try {
                    long rowcount = tbl.rowcount();
                    Vector vector = tbl.getColumn(colName);
                    c = 0;
                    // Each row fills one x/y pair; with a rowcount of 3 the array has 6 slots laid
                    // out as x0,y0,x1,y1,x2,y2.
                    for (int a = 0; a < rowcount; a++) {
                        data[c + 1] = ((Number)vector.elementAt(a)).doubleValue();
                        data[c] = ((Number)x_DataSet.elementAt(a))
                                .doubleValue();
                        c += 2;
                    }
                } catch (DatabaseException de) {
                    System.out.println("Caught DatabaseException: " + de);
                }

                // The loaded data set is styled with a per-column line colour from LegendColor,
                // matching the checkbox colour set below.
                DataSet ds = graph.loadDataSet(data, (int) tbl.rowcount());
                ds.linestyle = 1;
                ds.linecolor = LegendColor.getSomeColor(i);
                ds.marker = 1;
                ds.markerscale = 1.5;
                ds.markercolor = new Color(0, 0, 255);
                dataAttribVec.addElement(ds);

                // Both axes are created once, on the first column, and every later data set is
                // attached to those same axes.
                if (i == 0) {
                    xaxis = graph.createXAxis();
                    xaxis.setTitleColor(Color.blue);
                    xaxis.setLabelColor(new Color(170, 0, 255));
                    yaxis = graph.createYAxis();
                    yaxis.setTitleColor(Color.red);
                    yaxis.setLabelColor(Color.black);
                }

                xaxis.attachDataSet(ds);
                yaxis.attachDataSet(ds);

                // Only the first column starts visible; the rest are hidden until their checkbox
                // is ticked in the legend.
                if (i == 0)
                    cb = new Checkbox(colName, null, true);
                else {
                    cb = new Checkbox(colName, null, false);
                    graph.hideDataSet(ds);
                }

                checkBoxPanel.add(cb);
                cb.setForeground(LegendColor.getSomeColor(i));
                checkBoxVector.addElement(cb);
            }

            gP.setGraph(graph);
            add("South", gP);
            add("Center", graph);

            validate();

            // The Choice starts on the last column, which is the one supplying the x values, so
            // the x-axis title matches the plotted data.
            axisChoice.select(column_names.size() - 1);
            xaxis.setTitleText(axisChoice.getSelectedItem());
            checkBoxPanel.add(axisChoice);

            legend.setReferences(graph, checkBoxVector, dataAttribVec,
                axisChoice, tbl, xaxis, yaxis);
            // The legend gets 50 pixels of height per checkbox plus one extra row; three columns
            // give 200 by 200.
            legend.resize(200, 50 * (checkBoxVector.size() + 1));
            legend.add(checkBoxPanel);
            legend.show();
        } else {
            // With no numeric columns the applet switches to a FlowLayout with a notice and
            // button; setupNewData checks for that layout to undo it.
            setLayout(new FlowLayout());
            add(new Label("No data to graph!"));
            Button nd = new Button("   New Data   ");
            nd.setBackground(Color.blue);
            nd.setForeground(Color.white);
            add(nd);
        }
    }

    /**
     * Open the legend window.
     */
    public void start() {
        if (legend != null)
            legend.show();
    }

    /**
     * Close the legend window.
     */
    public void stop() {
        if (legend != null)
            legend.hide();

    }

    private void setupNewData() {
        // A table with nothing to graph left its notice and button in a FlowLayout; they go, and
        // the button panel goes back to the bottom.
        if (getLayout() instanceof FlowLayout) {
            removeAll();
            setLayout(new BorderLayout());
            add("South", gP);
        }
        if (legend != null) {
            if (legend.isShowing()) {
                legend.hide();
            }
            if (checkBoxPanel != null) {
                legend.remove(checkBoxPanel);
            }
        }

        // Old references are dropped before new objects are built, so no state from the previous
        // table reaches runGraph.
        xaxis = yaxis = null;
        if (graph != null) {
            graph.hide();
            remove(graph);
            graph = null;
        }
        checkBoxPanel = null;
        checkBoxVector = null;
        dataAttribVec = null;
        axisChoice = null;

        graph = new G2Dint();
        checkBoxPanel = new Panel();
        checkBoxVector = new Vector();
        dataAttribVec = new Vector();
        axisChoice = new Choice();
    }

    /**
     * Fixed minimum of 500 by 400, which preferredSize also returns.
     */
    public synchronized Dimension minimumSize() {
        return new Dimension(500, 400);

    }

    public Dimension preferredSize() {
        return minimumSize();
    }
}

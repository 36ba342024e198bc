/*
 * Drives the Graph applet without a browser. A stub supplies only the DatabaseSet parameter, and a
 * temporary simplefile holds a database Town with tables Notes and Census. Events are posted
 * straight to the SelectFrame, the legend and the graph panel. The tests check that graphing
 * Census plots its Long columns, and that the legend's checkboxes and axis choice rebuild the
 * plot. They also check that a table with nothing to graph leaves a Label instead of a graph, and
 * that a missing set disables buttons until New loads one. Modal dialogs are answered by
 * background threads, and every window is disposed after each test.
 */
package vt.cs.virtSchool.labapplets.Graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

public class GraphTest {

    /**
     * Writes the simplefile layout: a database name, then table blocks each holding a name, format
     * with column names, type, data rows and endtable. Notes has a single String column, so there
     * is nothing to graph. Census has Place plus three Long columns over three years. The returned
     * "simplefile:" URL is the value given as DatabaseSet.
     */
    private static String dataSet() throws Exception {
        File f = File.createTempFile("graph", ".txt");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write("name=Town\ntable\nname=Notes\nformat=\nnote\ntype\nString\ndata\n\"a b\"\nendtable\n"
            + "table\nname=Census\nformat=\nPlace Population Births Year\ntype\nString Long Long Long\ndata\n"
            + "\"Old Town\" 4210 131 1900\n\"Old Town\" 4655 140 1910\n\"Old Town\" 5030 152 1920\nendtable\n");
        w.close();
        return "simplefile:" + f.toURI().toURL();
    }

    /**
     * Calls init and then start, as a browser would. getParameter answers DatabaseSet alone and
     * returns null for any other name, and for DatabaseSet too when set is null, which the
     * missing-set test relies on.
     */
    private static Graph start(final String set) {
        Graph g = new Graph();
        g.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return "DatabaseSet".equals(name) ? set : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int w, int h) { }
        });
        g.init();
        g.start();
        return g;
    }

    /**
     * Looks only at direct children and returns the first instance of cls, or null. Nested
     * containers need chained calls, as in answer.
     */
    private static Component find(Container c, Class cls) {
        Component[] all = c.getComponents();
        for (int i = 0; i < all.length; i++)
            if (cls.isInstance(all[i]))
                return all[i];
        return null;
    }

    /**
     * Without this, frames and dialogs left open by one test would stay live. The next test's
     * Window.getWindows scan in answer could then act on them.
     */
    @After
    public void closeWindows() {
        Window[] w = Window.getWindows();
        for (int i = 0; i < w.length; i++)
            w[i].dispose();
    }

    /** The Select frame's Graph button plots the Long columns; legend boxes and the x choice act on it. */
    @Test
    public void selectFrameChoiceGraphsLongColumns() throws Exception {
        Graph app = start(dataSet());
        SelectFrame sf = app.selection;
        assertTrue(sf.notnull);
        assertTrue(sf.isShowing());
        assertEquals("Town", sf.m_DatabaseList.getSelectedItem());
        assertEquals(2, sf.m_TableList.getItemCount());

        // The order of tables in the list is not assumed; the index holding Census is chosen.
        sf.m_TableList.select(sf.m_TableList.getItem(0).equals("Census") ? 0 : 1);
        // List.select fires no event of its own, so the selection event is posted by hand.
        sf.handleEvent(new Event(sf.m_TableList, Event.LIST_SELECT, null));
        sf.handleEvent(new Event(sf.graphBtn, Event.ACTION_EVENT, "Graph"));
        assertFalse(sf.isShowing());

        G2Dint graph = (G2Dint) find(app, G2Dint.class);
        assertNotNull(graph);
        assertEquals(graph, app.gP.graph);
        // Population, Births and Year give three sets. Only Population starts visible, and Year is
        // the x axis.
        assertEquals(3, graph.dataset.size());
        DataSet pop = (DataSet) graph.dataset.elementAt(0);
        assertTrue(pop.visible);
        assertFalse(((DataSet) graph.dataset.elementAt(1)).visible);
        Axis x = graph.firstAxis(Axis.HORIZONTAL);
        assertEquals("Year", x.title);
        // data holds x,y pairs, so data[2] and data[3] are the second row: year 1910, population
        // 4655.
        assertEquals(1910, pop.data[2], 0);
        assertEquals(4655, pop.data[3], 0);

        // the legend: tick Births, then plot against Population
        Legend legend = (Legend) ((Component) app.axisChoice).getParent().getParent();
        Checkbox births = (Checkbox) legend.cbVector.elementAt(1);
        births.setState(true);
        // setState posts no event, so the action is posted to make the legend show Births.
        legend.postEvent(new Event(births, Event.ACTION_EVENT, Boolean.TRUE));
        assertTrue(((DataSet) graph.dataset.elementAt(1)).visible);
        app.axisChoice.select("Population");
        legend.postEvent(new Event(app.axisChoice, Event.ACTION_EVENT, app.axisChoice.getSelectedItem()));
        assertEquals("Population", x.title);
        // With Population as x the sets are rebuilt, still three. Births, at index 1, stays
        // visible, and its second point is (4655, 140).
        assertEquals(3, graph.dataset.size());
        DataSet b = (DataSet) graph.dataset.elementAt(1);
        assertTrue(b.visible);
        assertFalse(((DataSet) graph.dataset.elementAt(2)).visible);
        assertEquals(4655, b.data[2], 0);
        assertEquals(140, b.data[3], 0);
    }

    /** A database chosen in the list gets a table list laid out; after a table with nothing to graph the next graph stands alone. */
    @Test
    public void anotherChoiceIsLaidOutAfresh() throws Exception {
        Graph app = start(dataSet());
        SelectFrame sf = app.selection;
        // Selecting a database must lay out the table list with a real height.
        sf.handleEvent(new Event(sf.m_DatabaseList, Event.LIST_SELECT, null));
        assertTrue(sf.m_TableList.getHeight() > 0);

        // Notes puts up a Label in place of a graph. Graphing Census afterwards must remove that
        // Label and put the G2Dint in the Center of a BorderLayout.
        graph(sf, "Notes");
        assertNotNull(find(app, Label.class));
        graph(sf, "Census");
        assertNull(find(app, Label.class));
        assertTrue(app.getLayout() instanceof BorderLayout);
        assertEquals("Center", ((BorderLayout) app.getLayout()).getConstraints(find(app, G2Dint.class)));
    }

    private static void graph(SelectFrame sf, String table) {
        sf.m_TableList.select(sf.m_TableList.getItem(0).equals(table) ? 0 : 1);
        sf.handleEvent(new Event(sf.m_TableList, Event.LIST_SELECT, null));
        sf.handleEvent(new Event(sf.graphBtn, Event.ACTION_EVENT, "Graph"));
    }

    /** No set: the query dialog asks; a bad answer gives the notice and disabled buttons; New with a good one works. */
    @Test
    public void missingSetShowsNoticeUntilNewFindsOne() throws Exception {
        // The answering threads are started before start(). The query and alert dialogs are modal
        // and must be answered while start runs.
        answer("Query", "simplefile:file:/no/such/graph-data.txt");
        // null text means the alert is only confirmed with OK.
        answer("Alert!", null);
        Graph app = start(null);
        assertFalse(app.selection.notnull);
        Label notice = (Label) find(app, Label.class);
        assertEquals("Database set not found.", notice.getText());
        assertFalse(app.gP.rangeBtn.isEnabled());
        assertFalse(app.gP.coordBtn.isEnabled());
        assertTrue(app.gP.newDataBtn.isEnabled());

        // A fresh thread answers the query that New raises, this time with a file that exists.
        answer("Query", dataSet());
        app.gP.action(new Event(app.gP.newDataBtn, Event.ACTION_EVENT, "New"), "New");
        assertTrue(app.selection.notnull);
        assertTrue(app.selection.isShowing());
        assertNull(find(app, Label.class));
        assertTrue(app.gP.rangeBtn.isEnabled());
    }

    /** Answers the next modal dialog of this title: types text and presses OK, or just OK. */
    private static void answer(final String title, final String text) {
        new Thread() {
            public void run() {
                long end = System.currentTimeMillis() + 20000;
                while (System.currentTimeMillis() < end) {
                    Window[] w = Window.getWindows();
                    for (int i = 0; i < w.length; i++)
                        if (w[i] instanceof Dialog && w[i].isShowing()
                            && title.equals(((Dialog) w[i]).getTitle())) {
                            Dialog d = (Dialog) w[i];
                            if (text != null)
                                ((TextField) find((Container) find(d, Container.class),
                                    TextField.class)).setText(text);
                            // OK is delivered through action directly rather than by clicking a
                            // button.
                            d.action(new Event(d, Event.ACTION_EVENT, "OK"), "OK");
                            return;
                        }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }.start();
    }
}

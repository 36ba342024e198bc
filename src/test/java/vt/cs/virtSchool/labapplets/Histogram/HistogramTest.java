/*
 * Runs the Histogram applet inside AppletFrame against the sample codebook. The codebook is served
 * over HTTP by a local file server that is set as the HTTP proxy. The test clicks columns in the
 * applet's tree and checks the chart's bins, its painted image and its refusal of a text column.
 * counts and waitForPaint are also used by the chart-only tests.
 */
package vt.cs.virtSchool.labapplets.Histogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vt.cs.db.widgets.ifc.TreeTestTest.click;
import static vt.cs.db.widgets.ifc.TreeTestTest.rowOf;
import static vt.cs.db.widgets.ifc.TreeTestTest.waitFor;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;

import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.widgets.AppletFrame;

/** The Histogram applet in AppletFrame; a column clicked in its tree is binned and drawn by the chart. */
public class HistogramTest {

  /**
   * Lists each bin's size, separated by spaces; bins of 2, 2, 1, 0, 0 give "2 2 1 0 0". Every
   * element must be a Vector.
   */
  static String counts(Vector bins) {
    String s = "";
    for (int i = 0; i < bins.size(); i++)
      s += ((Vector)bins.elementAt(i)).size() + " ";
    return s.trim();
  }

  /** Waits until the chart has painted the column (update rebuilds the bins and clears dataChanged). */
  static void waitForPaint(HistoChart chart, String column) throws Exception {
    // Waits at most 200 × 50 ms = 10 s for the column to match and dataChanged to clear. Only the
    // column is asserted afterwards.
    for (int i = 0; i < 200 && !(column.equals(chart.column) && !chart.dataChanged); i++)
      Thread.sleep(50);
    assertEquals(column, chart.column);
  }

  /**
   * Looks for opaque pure red in the chart's offscreen image, which must be a BufferedImage.
   */
  static boolean hasRed(HistoChart chart) {
    BufferedImage img = (BufferedImage)chart.offImage;
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
        if (img.getRGB(x, y) == 0xffff0000)
          return true;
    return false;
  }

  @Test
  public void selectedNumericColumnIsDrawnAndAnotherRedrawsIt() throws Exception {
    int port = web.FileServer.start(0, "src/main/web");
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port));
    String src = "filedb:http://data.example/~user/sample.codebook";
    DatabaseSet set = Manager.getDatabaseSet(src);

    AppletFrame f = AppletFrame.startApplet("vt.cs.virtSchool.labapplets.Histogram.Histogram", "Histogram",
      new String[] {"ApplicationClass=vt.cs.virtSchool.labapplets.Histogram.HistogramApplet",
                    "DatabaseSet=" + src, "WIDTH=600", "HEIGHT=360"});
    // The frame's first component holds the applet panel as its first child.
    Container panel = (Container)((Container)f.getComponent(0)).getComponent(0);
    for (int i = 0; i < 200 && panel.getComponentCount() == 0; i++)
      Thread.sleep(50);  // the chart view places the chart on the panel when it is first drawn
    HistoChart chart = (HistoChart)panel.getComponent(0);
    assertTrue(chart.isShowing());
    // 200 is one third of the 600 px width.
    assertEquals(200, chart.getX());  // the tree has the left third

    // System.out is captured to read the non-numeric message, and it is restored in finally.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream saved = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      click(panel, rowOf(set, "students", "age"), 1);
      waitForPaint(chart, "age");
      assertEquals("students", chart.table.getName());
      // Ages 12..14 give a range of 2, so the width is 2 / 5 + 1 = 1: one bin each for 12, 13 and
      // 14, holding 2, 2 and 1.
      assertEquals("2 2 1 0 0", counts(chart.binnedPoints));  // ages 12 12 13 13 14
      assertTrue(hasRed(chart));

      click(panel, rowOf(set, "students", "name"), 1);
      assertTrue(waitFor(out, "Non-numeric column selected").indexOf("Non-numeric") >= 0);
      // A refused text column leaves the previous column charted.
      assertEquals("age", chart.column);

      click(panel, rowOf(set, "quizzes", "score"), 1);
      waitForPaint(chart, "score");
      // Scores 71..80 give a range of 9, so the width is 9 / 5 + 1 = 2. 74 falls in (74 - 71) / 2
      // = 1, 75 in 2, and 80 in 4.
      assertEquals("1 1 1 0 1", counts(chart.binnedPoints));  // 71 74 75 80: width 2
    } finally {
      System.setOut(saved);
      f.dispose();
    }
  }
}

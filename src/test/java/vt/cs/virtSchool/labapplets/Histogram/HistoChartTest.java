package vt.cs.virtSchool.labapplets.Histogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

import vt.cs.db.Manager;
import vt.cs.db.Table;

/** HistoChart's bins: at least five, one per ten points beyond fifty, width range/bins + 1 from the minimum. */
public class HistoChartTest {

  /** A simplefile table T with one column v of the type holding the values. */
  static Table table(String type, String values) throws Exception {
    File f = File.createTempFile("histo", ".txt");
    f.deleteOnExit();
    FileWriter w = new FileWriter(f);
    w.write("name=D\ntable\nname=T\nformat=\nv\ntype\n" + type + "\ndata\n" + values.replace(' ', '\n')
      + "\nendtable\n");
    w.close();
    return Manager.getDatabaseSet("simplefile:" + f.toURI().toURL()).getDatabase("D").getTable("T");
  }

  static HistoChart chart(Table t, String column) {
    HistoChart c = new HistoChart();
    c.columnSelected(t, column, false);
    c.reBuild();
    return c;
  }

  @Test
  public void binWidthAndEdges() throws Exception {
    // range 100 over 5 bins: width 21, so 20 is in bin 0, 21 in bin 1 and the maximum in the last
    HistoChart c = chart(table("Long", "21 0 100 20"), "v");
    assertEquals("2 1 0 0 1", HistogramTest.counts(c.binnedPoints));
    assertEquals(2, c.maxBinSize);

    // negative values are measured from the minimum; fractions are dropped
    c = chart(table("Double", "-5.5 -4.9 4.9 5.9"), "v");
    assertEquals("2 0 0 2 0", HistogramTest.counts(c.binnedPoints));  // -5 -4 | 4 5, width 3
  }

  @Test
  public void equalValuesFillTheFirstBinAndManyPointsMakeMoreBins() throws Exception {
    HistoChart c = chart(table("Long", "7 7 7"), "v");
    assertEquals("3 0 0 0 0", HistogramTest.counts(c.binnedPoints));

    String values = "0";
    for (int i = 1; i < 64; i++)
      values += " " + i;
    c = chart(table("Integer", values), "v");  // 64 points: 6 bins of width 11
    assertEquals("11 11 11 11 11 9", HistogramTest.counts(c.binnedPoints));
  }

  @Test
  public void missingCellEndsTheColumnAndTextIsRefused() throws Exception {
    Table students = Manager.getDatabaseSet("filedb:file:src/main/web/data.example/~user/sample.codebook")
      .getDatabase("Class survey").getTable("students");
    // heights 151.5 160.0 148.2 165.4 then a missing cell: range 17, width 4
    assertEquals("2 0 0 1 1", HistogramTest.counts(chart(students, "height").binnedPoints));

    HistoChart c = chart(students, "name");
    assertNull(c.column);
    assertEquals(0, c.binnedPoints.size());
  }
}

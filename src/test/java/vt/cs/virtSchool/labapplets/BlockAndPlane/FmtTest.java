/*
 * Checks Fmt.fmt against fixed cases: rounding to the decimals, space padding to the width,
 * "0.000" for a tiny negative, and wide numbers kept whole.
 */
package vt.cs.virtSchool.labapplets.BlockAndPlane;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FmtTest {
  @Test
  public void roundsToTheDecimalsAndPadsToTheWidth() {
    assertEquals("0.667", Fmt.fmt(2.0 / 3, 3, 3));
    assertEquals("  1.50", Fmt.fmt(1.499, 6, 2));
    assertEquals("-2.500", Fmt.fmt(-2.4996, 3, 3));
    assertEquals("0.000", Fmt.fmt(-0.0001, 3, 3));
    assertEquals("10", Fmt.fmt(9.6f, 1, 0));
    assertEquals("123.050", Fmt.fmt(123.05, 3, 3));
  }
}

/*
 * Maps an item number to a line color: 0 to 4 give red, blue, green, magenta and orange, 5 to 9
 * give one darker shade of that cycle, 10 to 14 two darker shades, and any other value, including
 * negatives, gives black.
 */
package vt.cs.virtSchool.labapplets.Graph;

import java.awt.Color;

public class LegendColor {

    public LegendColor() {}

    public static Color getSomeColor(int itemnum) {
	if (itemnum == 0)      return Color.red;
	else if (itemnum == 1) return Color.blue;
	else if (itemnum == 2) return Color.green;
	else if (itemnum == 3) return Color.magenta;
	else if (itemnum == 4) return Color.orange;
	else if (itemnum == 5) return Color.red.darker();
	else if (itemnum == 6) return Color.blue.darker();
	else if (itemnum == 7) return Color.green.darker();
	else if (itemnum == 8) return Color.magenta.darker();
	else if (itemnum == 9) return Color.orange.darker();
	else if (itemnum == 10) return Color.red.darker().darker();
	else if (itemnum == 11) return Color.blue.darker().darker();
	else if (itemnum == 12) return Color.green.darker().darker();
	else if (itemnum == 13) return Color.magenta.darker().darker();
	else if (itemnum == 14) return Color.orange.darker().darker();
	else return Color.black;
    }
}

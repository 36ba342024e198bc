package vt.cs.virtSchool.labapplets.BlockAndPlane;

/**
 *  Fmt--formats numbers for the Data output columns.
 *
 *@see	BlockAndPlane
 */

public class Fmt {

	/**
	 *  Format a number with a fixed count of decimals, rounded half away
	 *  from zero, padded on the left with spaces to a minimum width. For
	 *  example, fmt(2.0/3, 3, 3) gives "0.667" and fmt(1.5, 8, 2) gives
	 *  "    1.50". A value that rounds to zero has no sign; NaN and the
	 *  infinities are written as Java writes them.
	 *
	 *@param  d        the value
	 *@param  width    minimum length of the result
	 *@param  decimals digits after the decimal point
	 *@return          the formatted number
	 */
	public static String fmt(double d, int width, int decimals) {
		String s;
		if (Double.isNaN(d) || Double.isInfinite(d)) {
			s = String.valueOf(d);
		}
		else {
			long scale = 1;
			for (int i = 0; i < decimals; i++)
				scale *= 10;
			long n = (long) Math.floor(Math.abs(d) * scale + 0.5);
			String frac = String.valueOf(n % scale);
			while (frac.length() < decimals)
				frac = "0" + frac;
			s = String.valueOf(n / scale);
			if (decimals > 0)
				s = s + "." + frac;
			if (d < 0 && n != 0)
				s = "-" + s;
		}
		while (s.length() < width)
			s = " " + s;
		return s;
	}
}

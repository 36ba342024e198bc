package vt.cs.virtSchool.labapplets.Histogram;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Table;
import vt.cs.db.widgets.ifc.DatabaseConsumer;

/**
 * Canvas that draws a histogram of the numeric column selected through
 * the DatabaseConsumer interface.
 */
public class HistoChart extends Canvas implements DatabaseConsumer {

	private final boolean    debug = false;

	private Rectangle        chartArea,
			title,
			leftReticule,
        leftLabel,
        bottomReticule,
        bottomLabel;
	
	private int              tickLength         = 5,
        reticuleWidth      = 2 * tickLength,
        maxPointSize       = 20,
        minPointSize       = 2,
        pointDiameter      = 2;
	
	Table table;
	String column;
	boolean dataChanged = true;
  
  Vector binnedPoints; // Vector of Vectors of points, binned
  Vector linePoints;
  int maxBinSize = 1;  // Controls the y scaling of the histogram

	Dimension border                     = new Dimension(10,10);
	Dimension offDimension;
	Image offImage;
	Graphics offGraphics;

  private final static int NUMBINS    = 5,
       BINDIVISOR   = 10;


	public void reBuild() {
		binnedPoints = getBins();
		repaint();
	}

	/**
	 * Routes every repaint through update so the chart is always drawn via the off-screen buffer.
	 */
	public void paint(Graphics g) {
		update (g);
	}

	public void update (Graphics g) {
		Dimension size = size();

    // Its result is discarded.
    bounds();

		// Buffer and layout are rebuilt only on first paint or when the canvas size changes;
		// otherwise the cached rectangles are reused.
		if(offGraphics == null || size.width != offDimension.width
			 || size.height != offDimension.height) {

			offDimension = size;
			offImage = createImage(size.width, size.height);
			offGraphics = offImage.getGraphics();
      
			offGraphics.setFont (g.getFont());

      // Title
			title = new Rectangle (0, 
                             0,
                             size.width - 1, 
                             3 * offGraphics.getFontMetrics().getHeight());
      // Y-axis label
			leftLabel = new Rectangle (0, 
                                 title.height + 1,
                                 3 * offGraphics.getFontMetrics().getHeight(),
                                 size.height - (title.height + 3 * offGraphics.getFontMetrics().getHeight()));
      // Y-axis tick marks
			leftReticule = new Rectangle (leftLabel.width + 1,
                                    leftLabel.y,
                                    reticuleWidth, 
                                    leftLabel.height);
      // Actual graph area
			chartArea = new Rectangle (leftReticule.x + leftReticule.width + 1,
                                 leftLabel.y,
                                 0,  
                                 leftLabel.height);
      // The chart fills whatever width is left right of the Y label and tick strip.
      chartArea.width = size.width - chartArea.x - 1;  // Size the graph area
                                                  
      // X-axis tick marks
			bottomReticule =
        new Rectangle (chartArea.x,
                       chartArea.y + chartArea.height,
                       chartArea.width, 
                       reticuleWidth);
      // X-axis label
			bottomLabel = new Rectangle (0, 
                                   bottomReticule.y + bottomReticule.height + 1, 
                                   size.width - 1, 
                                   0);
			// The bottom label takes the remaining height below the X tick strip.
			bottomLabel.height = size.height - bottomLabel.y - 1;
		}

		offGraphics.setColor (Color.white);
		offGraphics.fillRect (0, 0, offDimension.width, offDimension.height);

    // Bins are rebuilt only after a new column is selected; getBins clears the flag once it has
    // read a table.
    if (dataChanged) {
      binnedPoints = getBins();
    }

    // drawBins must run before drawLeftReticule because it sets pointDiameter, which sets the Y
    // tick spacing.
    drawBins(offGraphics.create (chartArea.x, 
                                         chartArea.y, 
                                         chartArea.width, 
                                         chartArea.height));
		drawBottomReticule 
      (offGraphics.create (bottomReticule.x, 
                           bottomReticule.y, 
                           bottomReticule.width, 
                           bottomReticule.height));
		drawLeftReticule
      (offGraphics.create (leftReticule.x, 
                           leftReticule.y, 
                           leftReticule.width, 
                           leftReticule.height));
		drawBottomLabel
      (offGraphics.create (bottomLabel.x, 
                           bottomLabel.y, 
                           bottomLabel.width, 
                           bottomLabel.height));
		drawLeftLabel 
      (offGraphics.create (leftLabel.x, 
                           leftLabel.y, 
                           leftLabel.width, 
                           leftLabel.height));
		drawTitle
      (offGraphics.create (title.x, 
                           title.y, 
                           title.width, 
                           title.height));
		
		// One copy to the screen per paint avoids flicker from drawing each region directly.
		g.drawImage(offImage, 0, 0, null);
	} // end update
  

  // Color the points and connect them with lines
  private void drawBins (Graphics g) {

    Rectangle r = g.getClipRect();
    g.fillRect (0, 0, r.width, r.height);  // paint it white


    if (binnedPoints.size() <= 0)
        return;   // Nothing to do

    // Draw the points
    int binWidth = (r.width - (2 * border.width)) / binnedPoints.size();
    int i = 0;

    linePoints = new Vector ();
    // The polyline starts and ends on the X axis so the curve closes to the baseline.
    linePoints.addElement (new Point (0, r.height)); // Left end at origin

    // Over the bins
		Enumeration en1 = binnedPoints.elements();
		while (en1.hasMoreElements()) {
			Vector v = (Vector) en1.nextElement();
      int ypos = drawBin 
          (g.create (border.width + i * binWidth, 
                     0,
                     binWidth,
                     offDimension.height),
           v);
      // Each vertex sits at the horizontal middle of its bin; an empty bin returns the full
      // height, dropping the line to the axis.
      linePoints.addElement 
        (new Point (border.width + i * binWidth + binWidth/2, ypos));
      i++;
    }

    linePoints.addElement (new Point (r.width - 1, r.height)); // Right end at X axis

    // Connect the points with lines
		Point p = null;
    boolean started = false;
		Enumeration en3 = linePoints.elements();
		while (en3.hasMoreElements()) {
			Point pt = (Point) en3.nextElement();

      if (started) {
        g.setColor (Color.blue);
        g.drawLine (p.x, p.y, pt.x, pt.y);
      } else {
        started = true;
      }
      p = pt;
      i++;
    }
  }


  // Return the drawn pixel location of the center of the highest data point
  private int drawBin (Graphics g, Vector v) {
    Rectangle r = g.getClipRect();
    int center = r.height;

    g.setColor (Color.red);
    // maxBinSize is at least 1, so this never divides by zero; the tallest bin fills the height
    // minus two borders.
    int vertPixPerPoint = (r.height - 2 * border.height) / maxBinSize;

    // Diameter is capped by two thirds of the bin width, by maxPointSize and by two thirds of the
    // per-point height, then raised to minPointSize. Example: width 56 gives 37, capped to 20;
    // height 200 with maxBinSize 10 gives 18, two thirds is 12, so 12.
    pointDiameter = Math.min (2 * r.width / 3, maxPointSize);
    pointDiameter = 
      Math.min (pointDiameter, 
                (int)Math.ceil(vertPixPerPoint * 2/3));
    pointDiameter = Math.max (pointDiameter, minPointSize);

    int i = 0;
    Enumeration en2 = v.elements();
    while (en2.hasMoreElements()) {
      Number n = (Number) en2.nextElement();

      // Height-pointDiameter to give border below first
      g.fillOval ((r.width - pointDiameter)/2, 
                  r.height - 
                  (pointDiameter + i * (pointDiameter + pointDiameter/2)), 
                  pointDiameter, pointDiameter);
      center = r.height - 
        (pointDiameter + i * (pointDiameter + pointDiameter/2));
      i++;
    }
    return center;
  }
  
  
  private void drawBottomReticule (Graphics g) {
    Rectangle r = g.getClipRect();

    g.setColor (Color.black);

    // Line at top of canvas
    g.drawLine (0, 0, r.width, 0);

    if (binnedPoints.size() <= 0)
      return;                   // Nothing else to do

    // One tickmark per bin
    int numBins = binnedPoints.size();
    // Ticks mark the bin edges as drawBins lays the bins out, inside a border on each side.
    int xofs = (r.width - (2 * border.width))/numBins;

    for (int i=0; i < numBins; i++) {
      g.drawLine (border.width + i * xofs, 0, border.width + i * xofs, tickLength);
    }
    // draw a last tickmark at the right edge of the last bin
    g.drawLine (border.width + numBins * xofs, 0, border.width + numBins * xofs, tickLength);
  }

  // Just like mirror image of DrawBottomReticule 
  private void drawLeftReticule (Graphics g) {

    Rectangle r = g.getClipRect();

    g.setColor (Color.black);

    // Vertical line on right side
    g.drawLine (r.width - 1, 0, r.width - 1, r.height);

    // Tick spacing equals the dot stacking step from drawBin, so each tick marks one more point in
    // a bin; it is at least 3 since the diameter is at least 2.
    int yofs = pointDiameter + pointDiameter/2;
    int numYPoints = r.height/yofs;

    for (int i=0; i < numYPoints; i++) {
      // 1 offset at bottom to prevent 0 length horizontal line essentially
      // coinciding with bottom edge of the canvas
      g.drawLine (r.width - tickLength - 1, 
                  r.height - (i*yofs + 1), 
                  r.width, 
                  r.height - (i*yofs + 1));
    }
    // draw a last tickmark at the top edge
    g.drawLine (r.width - tickLength - 1, 0, r.width, 0);
  }

  private void drawBottomLabel (Graphics g) {

    Rectangle r = g.getClipRect();

    g.setColor (Color.black);

    // One label per bin
    int numBins = binnedPoints.size();

    if (numBins <= 0)
      return;                   // Nothing else to do

    // Labels use the tick strip's width and x so they line up with the bottom ticks.
    int xofs = (bottomReticule.width - (2 * border.width))/numBins;

    for (int i=0; i < numBins; i++) {
      g.drawString 
        (("Bin: " + i), 
         bottomReticule.x + border.width + i * xofs, 
         g.getFontMetrics().getHeight() + 2);
    }
  } // end drawBottomLabel


  private void drawTitle (Graphics g) {
    Rectangle r = null;
    r =  g.getClipRect();

    g.setColor (Color.black);

    Font savedFont = g.getFont();
    Font tempFont =  
      new Font (savedFont.getName(), Font.BOLD, savedFont.getSize() + 4);

    g.setFont (tempFont);

    String s;
    if (column != null)
      s = new String (column);
    else
      s = new String ("");

    int stringLen = g.getFontMetrics().stringWidth (s);
    int fontHeight = g.getFontMetrics().getHeight();

    // Center vertically
    int yofs = (r.height - fontHeight)/2 + fontHeight/2;
    // Center horizontally
    g.drawString (s, (r.width - stringLen)/2, yofs);
    g.setFont (savedFont);
  }

	private void drawLeftLabel (Graphics g) {
	}

	/**
	 * Outlines each layout rectangle in its own color; the rectangles are null until update has
	 * run once.
	 */
	public void drawRects (Graphics g) {
		g.setColor (Color.yellow);
		g.drawRect (chartArea.x, 
                chartArea.y, 
                chartArea.width, 
                chartArea.height);
		
		g.setColor (Color.black);
		g.drawRect (title.x, title.y, title.width, title.height);
		
		g.setColor (Color.red);
		g.drawRect (leftReticule.x, leftReticule.y, leftReticule.width, leftReticule.height);
		g.setColor (Color.blue);
		g.drawRect (leftLabel.x, leftLabel.y, leftLabel.width, leftLabel.height);
		g.setColor (Color.green);
		g.drawRect (bottomReticule.x, 
                bottomReticule.y, 
                bottomReticule.width, 
                bottomReticule.height);
		
		g.setColor (Color.darkGray);
		g.drawRect (bottomLabel.x, bottomLabel.y, bottomLabel.width, bottomLabel.height);
	}
  

  // Divide the values in the current Table and Column into bins


  private Vector getBins() {
    /**
     * Read the current table into a Vector
     */

    
    long maxVal = Long.MIN_VALUE;
    long minVal = Long.MAX_VALUE;
    long numBins = 0;
    long binWidth = 0;

    Vector pts = new Vector ();
    Vector bins = new Vector ();

    if ( (table != null) &&  (column != null)) {
    
      try {
        // Values are truncated to long, so fractional parts are dropped before binning.
        long numRows =  table.rowcount();
        
        long i=0;
        while (i < numRows) {
          Number n = (Number)table.get ((int)i, column);
          pts.addElement (n);
          if (n.longValue() < minVal)
            minVal = n.longValue();
          if (n.longValue() > maxVal)
            maxVal = n.longValue();
          i++;
        }

      } catch (Exception e) {
        // If a row fails (e.g. a non-Number value), only the rows read before it are binned.
        e.printStackTrace();
      }

      /**
       * Compute how many bins and their size
       */

      long range = (maxVal - minVal);
      // At least NUMBINS bins, or one bin per BINDIVISOR points
      numBins = Math.max (NUMBINS, pts.size()/BINDIVISOR);
      // The +1 keeps the maximum value inside the last bin and keeps the width nonzero when all
      // values are equal. Example: range 100 over 5 bins gives width 21, so 100 maps to bin 4.
      binWidth = range/numBins + 1;

      for (int i=0; i < numBins; i++) {
        bins.addElement (new Vector ());
      }

      int i = 0;
      Enumeration e1 = pts.elements();
      while (e1.hasMoreElements()) {
        Number n = (Number)e1.nextElement();
        int binNum = (int)((n.longValue() - minVal) / binWidth);
        // "Find" the correct bin in the list of bins and add this point
        ((Vector)bins.elementAt (binNum)).addElement (n);
      }

      // Find the one with the most points in it
      maxBinSize = Integer.MIN_VALUE;
      Enumeration en2 = bins.elements ();
      while (en2.hasMoreElements()) {
        Vector binnedVector = (Vector)en2.nextElement();
        if (binnedVector.size() > maxBinSize) {
          maxBinSize = binnedVector.size();
        }
      }
      // With no points every bin is empty; 1 keeps drawBin's division valid.
      if (maxBinSize <= 0) {
        maxBinSize = 1;
      }

      // Left true when no table or column is set, so bins are retried on the next paint.
      dataChanged = false;
    }

    return (bins);
  }
	
	// Implements the DatabaseConsumer interface

	public void databaseSetSelected (
																		DatabaseSet dbset, 
																		boolean state) {
		//  This method is here only because this class implements the DatabaseConsumer interface
	}

	public void databaseSelected (
															  Database db, 
															  boolean state) {
		
		//  This method is here only because this class implements the DatabaseConsumer interface
	}

	public void tableSelected 
		(Table tbl,
		 boolean state) {
		//  This method is here only because this class implements the DatabaseConsumer interface
		
	}

	public void columnSelected (Table tbl, 
															String colstr,
                              boolean state) {
 
		try {
			// Only row 0 is checked; an empty table throws and is caught, leaving the previous
			// selection in place. The state flag is ignored.
			if (tbl.get(0, colstr) instanceof Number ) {
				table = tbl;
				column = colstr;
				dataChanged = true;
				repaint();
			} else {
				System.out.println("Non-numeric column selected");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

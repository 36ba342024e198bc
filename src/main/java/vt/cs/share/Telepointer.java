/*
 * Draws a participant's pointer as a white outline polygon filled with the participant's color,
 * optionally followed by the name. The constructor registers the component as an observer of its
 * Participant, so any name or color change runs update(Observable, Object), which resizes through
 * getMinimumSize. setShowName and setFont resize the same way, since both change the width.
 */
package vt.cs.share;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

public class Telepointer extends Component 
  implements Serializable, Observer {
  boolean showName = false;
  Font font = new Font("serif", Font.PLAIN, 12);
  FontMetrics fontMetrics = 
    Toolkit.getDefaultToolkit().getFontMetrics(font);
  /**
   * The polygons are static and shared by every Telepointer; each constructor refills the same
   * arrays and rebuilds both polygons from the same points.
   */
  static Polygon outside = null;
  static int outsidePoints = 13;
  static int outsideX[] = new int[outsidePoints];
  static int outsideY[] = new int[outsidePoints];
  static Polygon inside = null;
  static int insidePoints = 9;
  static int insideX[] = new int[insidePoints];
  static int insideY[] = new int[insidePoints];
  Participant participant;
  private static final boolean debug = true;
  public Telepointer(Participant participant) {
    int i;
    
    // define outside Polygon
    i = 0;
    outsideX[i++] = 0;
    outsideX[i++] = 0;
    outsideX[i++] = 9;
    outsideX[i++] = 10;
    outsideX[i++] = 9;
    outsideX[i++] = 18;
    outsideX[i++] = 20;
    outsideX[i++] = 20;
    outsideX[i++] = 12;
    outsideX[i++] = 18;
    outsideX[i++] = 19;
    outsideX[i++] = 1;
    outsideX[i++] = 0;
    i = 0;
    outsideY[i++] = 0;
    outsideY[i++] = 1;
    outsideY[i++] = 18;
    outsideY[i++] = 18;
    outsideY[i++] = 11;
    outsideY[i++] = 20;
    outsideY[i++] = 20;
    outsideY[i++] = 17;
    outsideY[i++] = 9;
    outsideY[i++] = 10;
    outsideY[i++] = 9;
    outsideY[i++] = 0;
    outsideY[i++] = 0;
    // The outside points span 0 to 20 on both axes, so its bounds give the 20 by 20 base size used
    // by paint and getMinimumSize.
    outside = new Polygon(outsideX, outsideY, outsidePoints);
    // define inside Polygon
    i = 0;
    insideX[i++] = 0;
    insideX[i++] = 9;
    insideX[i++] = 8;
    insideX[i++] = 18;
    insideX[i++] = 19;
    insideX[i++] = 19;
    insideX[i++] = 10;
    insideX[i++] = 18;
    insideX[i++] = 0;
    i = 0;
    insideY[i++] = 0;
    insideY[i++] = 17;
    insideY[i++] = 9;
    insideY[i++] = 19;
    insideY[i++] = 19;
    insideY[i++] = 17;
    insideY[i++] = 8;
    insideY[i++] = 9;
    insideY[i++] = 0;
    inside = new Polygon(insideX, insideY, insidePoints);
    debug("constructor()" + participant);
    this.participant = participant;
    participant.addObserver(this);
    setSize(getMinimumSize());
  }
  
  /**
   * Routes repaint requests straight to paint, so drawing is just the two polygons and the
   * optional name.
   */
  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics g) {
    debug("paint" + g.getClipBounds());
    g.setColor(Color.white);
    g.fillPolygon(outside);
    g.setColor(participant.getColor());
    g.fillPolygon(inside);
    if (showName) {
      Rectangle bounds = outside.getBounds();
      // The name starts one pixel right of the 20-pixel-wide polygon, and its baseline sits
      // maxDescent + 1 above the bottom edge, so descenders stay inside the 20-pixel height.
      g.drawString(participant.getName(), bounds.width + 1,
		   bounds.height - (fontMetrics.getMaxDescent() + 1));
    }
  }
  /**
   * Reporting no point as inside makes hit tests skip the pointer, so it does not take mouse
   * events over whatever it covers.
   */
  public boolean contains(int x, int y) {
    return false;
  }
  public Color getColor() {
    return participant.getColor();
  }
  public Participant getParticipant() {
    return participant;
  }
  public void setShowName(boolean showName) {
    this.showName = showName;
    setSize(getMinimumSize());
  }
  public boolean getShowName() {
    return showName;
  }
  public void setFont(Font f) {
    this.font = f;
    fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(f);
    setSize(getMinimumSize());
  }
  public Font getFont() {
    return font;
  }
  /**
   * Example: with showName on and a name 40 pixels wide, the size is 20 + 40 + 15 = 75 by 20; with
   * showName off it is 20 by 20.
   */
  public Dimension getMinimumSize() {
    Rectangle bounds = outside.getBounds();
    int nameSize = 0;
    if (showName) {
      int stringWidth = fontMetrics.stringWidth(participant.getName());
      nameSize = stringWidth + 15;
    }
    return new Dimension(bounds.width + nameSize, bounds.height);
  }
  public Dimension getPreferredSize() {
    return getMinimumSize();
  }
  public void update(Observable obj, Object arg) {
    setSize(getMinimumSize());
  }
  private void debug(String msg) {
    if (debug) 
      System.err.println(getClass().getName() + 
			 ": " + msg);
  }
}

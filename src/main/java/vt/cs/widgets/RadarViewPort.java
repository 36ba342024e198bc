package vt.cs.widgets;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A participant's view of the client, drawn over the radar overview.
 * All coordinates are those of the client component.
 * @see MURadarPane
 * @see ColorRectangle
 */
public interface RadarViewPort
{
   /**
    * The area viewed. For the local view port the radar view sets the
    * returned rectangle to the local view.
    */
   public Rectangle getBounds();

   /** The colour the view port is drawn in. */
   public Color getColor();

   /** The participant's cursor, or null when there is none. */
   public Point getCursorPosition();

   /** The label drawn with the view port, or null to use the participant's name. */
   public String getLabel();
}

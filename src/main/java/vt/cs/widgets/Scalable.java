package vt.cs.widgets;

import java.awt.Rectangle;

/**
 * A user definable scaler for the size and placement of the view boxes
 * within a radar view.
 * @see RadarPane#setScaler(Scalable scaler)
 */
public interface Scalable
{
   /**
    * Returns the rectangle r, given in client coordinates, as it is to be
    * shown over the client's overview, again in client coordinates.
    */
   public Rectangle scale(Rectangle r);
}

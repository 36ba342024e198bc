/*
 * A java.awt.Rectangle that also carries a colour and an optional cursor position, serving as a
 * RadarViewPort whose bounds are the rectangle itself.
 */
package vt.cs.widgets;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A rectangle that is drawn in <i>Color</i>
 */
public class ColorRectangle extends Rectangle
   implements RadarViewPort
{
   private Color color = null;
   /**
    * Null until one of the setters runs.
    */
   private Point cursorPosition;

   public ColorRectangle(Rectangle rect, Color color)
   {
      this(rect.x, rect.y, rect.width, rect.height, color);
   }

   public ColorRectangle(int x, int y, int width, int height, Color color)
   {
      super(x, y, width, height);
      this.color = color;
   }

   public Color getColor()
   {
      return color;
   }

   public void setColor(Color color)
   {
      this.color = color;
   }

   public Point getCursorPosition() 
   {
      return cursorPosition;
   }

   public void setCursorPosition(int x, int y)
   {
      this.setCursorPosition(new Point(x,y));
   }

   public void setCursorPosition(Point p)
   {
      this.cursorPosition = p;
   }

   public Rectangle getBounds()
   {
      // Returns this object, not a copy, so changing the returned Rectangle moves this one.
      return this;
   }

   public String getLabel()
   {
      // This port has no label.
      return null;
   }
}

/*
 * Draws a bevelled frame, border pixels wide, around an AWT panel and keeps its children inside
 * it. insets() reserves room for the frame, and paint clips the children to the inner area before
 * drawing the frame as nested lines. The top and left lines are lighter and the bottom and right
 * darker for RAISED, the reverse for SUNKEN. col1 and col2, when set, replace this shading.
 */
package vt.cs.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Shape;

/**
 * A panel with an perspective border.
 */
public class BorderPanel extends Panel
{
   private static final boolean debug=false;

   /**
    * Defaults: RAISED with a 5-pixel border.
    */
   protected int perspective = RAISED;
   protected int border = 5;

   /**
    * When null, the colours are derived from the background at paint time.
    */
   protected Color col1;
   protected Color col2;

   public static final int SUNKEN = 0;
   public static final int RAISED = 1;

   public BorderPanel()
   {
   }

   public BorderPanel(int border)
   {
      this.border = border;
   }
   public BorderPanel(int border, int perspective)
   {
      this.border = border;
      this.perspective = perspective;
   }

   public BorderPanel(int border, Color col1, Color col2)
   {	super();
      this.border = border;
      this.col1 = col1;
      this.col2 = col2;

   }

   public BorderPanel(Color col1, Color col2)
   {
      this.col1 = col1;
      this.col2 = col2;
   }
   
   public BorderPanel(int border, int perspective,
                      Color col1, Color col2)
   {
      this.border= border;
      this.col1 = col1;
      this.col2 = col2;
      this.perspective= perspective;
   }

   public Insets insets()
   {	
      // Two pixels more than the frame, so a border of 5 reserves 7 on each side.
      return new Insets (border+2, border+2, border+2, border+2);
   }

   public void paint(Graphics g)
   {
      if (debug) System.out.println("BorderPanel.paint()");

      // clip children to the area inside the border
      Dimension d = size();
      Shape oldClip = g.getClip();
      // For example, a 100x80 panel with border 5 clips children to 90x70 at (5,5). The old clip
      // is restored afterwards so the frame itself is not clipped.
      g.setClip(border, border, d.width-2*border, d.height-2*border);
      super.paint(g);			 // paint children
      g.setClip(oldClip);

      // draw perspective border

      int maxX = d.width-1;
      int maxY = d.height-1;

      // paint upper and left border

      if (col1 == null)
         if (perspective==RAISED) 
            g.setColor(this.getBackground().brighter());
         else
            g.setColor(this.getBackground().darker());
      else
         g.setColor(col1);
      // Each pass draws one top line and one left line, one pixel further inward, so border passes
      // fill the frame.
      for (int i=0; i<border; i++)
      {
         g.drawLine(i, i, maxX-i, i);
         g.drawLine(i, i, i, maxY-i);
      }

      // paint lower and right border

      if (col2 == null)
         if (perspective == RAISED)
            g.setColor(this.getBackground().darker());
         else
            g.setColor(this.getBackground().brighter());
      else
         g.setColor(col2);

      for (int i=0; i<border; i++)
      {
         g.drawLine(maxX-i, maxY-i, maxX-i, i);
         g.drawLine(maxX-i, maxY-i, i, maxY-i);
      }
   }

   /**
    * Calls paint directly instead of the default update, which clears the background first.
    */
   public void update (Graphics g)
   {
      this.paint(g);
   }
}

package vt.cs.widgets;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows a large drawing in an MURadarPane. The radar view window shows the
 * overview with the local view box and a participant's view port; dragging
 * in it scrolls the drawing, and the new local bounds are printed.
 *
 *   java vt.cs.widgets.RadarPaneExample
 */
public class RadarPaneExample extends Canvas implements MURadarPaneParent
{
   /** The local bounds last heard from the pane. */
   Rectangle bounds;

   public void paint(Graphics g)
   {
      for (int x = 0; x < 12; x++)
         for (int y = 0; y < 9; y++) {
            g.setColor(new Color(255 - 15 * x, 255 - 20 * y, 200));
            g.fillRect(x * 100, y * 100, 100, 100);
            g.setColor(Color.black);
            g.drawRect(x * 100, y * 100, 100, 100);
            g.drawString(x + "," + y, x * 100 + 40, y * 100 + 55);
         }
   }

   public void updateBounds(Rectangle newBounds)
   {
      bounds = newBounds;
      System.out.println("local bounds " + newBounds);
   }

   public static void main(String args[])
   {
      Frame frame = new Frame("RadarPane Example");
      RadarPaneExample client = new RadarPaneExample();
      client.setSize(1200, 900);
      MURadarPane pane = new MURadarPane(client);
      pane.add(client);
      pane.addParticipant("Pat", new ColorRectangle(700, 450, 400, 300, Color.red));
      pane.setDrawLabels(true);
      pane.setLocalUserColor(Color.white);   // drawn in XOR: inverts the overview under it
      frame.add("Center", pane);
      frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) { System.exit(0); }
      });
      frame.setBounds(220, 0, 400, 300);   // beside the radar view window
      frame.setVisible(true);
   }
}

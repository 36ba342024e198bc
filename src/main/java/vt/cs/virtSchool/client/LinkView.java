/*
 * Small black square handle for a link between two ActivityViews, giving their centres as points.
 * Releasing the mouse on it asks the enclosing TableView to remove the link.
 */
package vt.cs.virtSchool.client;

import netscape.application.Color;
import netscape.application.Graphics;
import netscape.application.MouseEvent;
import netscape.application.Point;
import netscape.application.View;

import vt.cs.virtSchool.server.Link;

public class LinkView extends View {
    public static final int HANDLE_SIZE = 5;
    private ActivityView act1, act2;
    private Link link;

    public LinkView(Link l, ActivityView a1, ActivityView a2) {
      link = l;
      act1 = a1;
      act2 = a2;
      setBounds(0,0,HANDLE_SIZE,HANDLE_SIZE);
      draw();
    }

    public void drawView(Graphics g) {
        g.setColor(Color.black);
	g.fillRect(0,0,width(),height());
    }

    /**
     * The centres come from the activity views' bounds, so they are in their superview's
     * coordinates.
     */
    public Point act1Center() {
      int x = act1.bounds().midX();
      int y = act1.bounds().midY();
      return new Point(x,y);
    }
    
    public Point act2Center() {
      int x = act2.bounds().midX();
      int y = act2.bounds().midY();
      return new Point(x,y);
    }


    public void mouseUp(MouseEvent mouseEvent) {
      ((TableView)superview()).removeLink(link);
    }

    /**
     * Returning true claims the press, so this view gets the mouseUp that removes the link.
     */
    public boolean mouseDown(MouseEvent mouseEvent) {
      return true;
    }

}

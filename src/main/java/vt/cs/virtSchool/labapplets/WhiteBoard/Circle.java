package vt.cs.virtSchool.labapplets.WhiteBoard;

import netscape.application.Graphics;
import netscape.application.MouseEvent;
import netscape.application.Point;
import netscape.application.Rect;
import netscape.util.Vector;

/**
 * A circle kept as a center point and a pixel radius; every handle resizes it about the center.
 */
public class Circle extends Graphic {
    Point	center;
    int		radius;
    private static final int	CENTER = 0;
    
    public Circle() {
    }

    /**
    * This method builds a new Circle on the given center and
    * radius.
    *
    * @param    center    the center of the new <code>Circle</code>
    * @param    radius    the radius in pixels
    */
    public Circle(Point center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    public void createGraphic(MouseEvent event, SimpleDrawView view) {
        super.createGraphic(event, view);
        center = new Point(event.x, event.y);
        radius = 0;
        anchor = CENTER;
    }

    public void updateGraphic(MouseEvent event, SimpleDrawView view) {
        super.updateGraphic(event, view);
        // Only CREATING and RESIZING change the radius; any other operation leaves the shape as it
        // is but still reports it changed below.
        if (view.currentOperation() == SimpleDrawView.CREATING ||
            view.currentOperation() == SimpleDrawView.RESIZING) {
            switch (anchor) {
                case CENTER:
                   	try {
                    	// The radius is the pointer's distance from the center, truncated; a
                    	// pointer 3 right and 4 below the center gives 5.
                    	radius = (int) Math.sqrt(
                        	Math.pow(event.x - center.x, 2.0) +
                            Math.pow(event.y - center.y, 2.0));
                    } catch (ArithmeticException e) {
                    }
                    break;
                default:
                    break;
            }
        }
        view.graphicChanged(this);
    }

    /**
    * This action method draws the <code>Circle</code>.
    *
    * @param    g    the <code>Graphics</code> context
    *                in which the <code>Circle</code> is to be drawn.
    */
    public void drawGraphic(Graphics g) {
        super.drawGraphic(g);

        // While being dragged, a small cross 5 pixels across marks the center.
        if (isBeingManipulated()) {
            g.drawLine(center.x-2, center.y-2, center.x+2, center.y+2);
            g.drawLine(center.x+2, center.y-2, center.x-2, center.y+2);
        }
        // Fill goes first so the outline drawn after it stays visible.
        if (isFilled()) {
            g.setColor(fillColor());
            g.fillArc(center.x - radius, center.y - radius,
                2 * radius, 2 * radius, 0, 360);
        }
        g.setColor(strokeColor());
        g.drawArc(center.x - radius, center.y - radius, 2 * radius, 2 * radius,
            0, 360);
    }

   public Vector handles() {
		// d is the radius times sin 45°, which puts the four diagonal handles on the circle; a
		// radius of 10 gives d = 7.
		int d	= (int) (radius * Math.sin(Math.PI / 4));
		Vector	p	= new Vector();
		
		p.addElement(new Point(center.x - d, center.y - d));
		p.addElement(new Point(center.x + d, center.y - d));
		p.addElement(new Point(center.x - d, center.y + d));
		p.addElement(new Point(center.x + d, center.y + d));
		p.addElement(new Point(center.x, center.y - radius));
		p.addElement(new Point(center.x - radius, center.y));
		p.addElement(new Point(center.x, center.y + radius));
		p.addElement(new Point(center.x + radius, center.y));
		return p;
    }

    /**
     * Whichever handle is hit, the center stays fixed and the drag sets the radius.
     */
    public int anchorForHitHandle(MouseEvent event, SimpleDrawView view) {
        return CENTER;
    }

    public boolean intersectsRect(Rect r) {
        		// Selection tests the bounding square, not the curve, so a region touching only a
        		// corner of the square still selects the circle. The 1-pixel minimum keeps a zero
        		// radius selectable.
        		Rect circleRect	= new Rect(center.x - radius, center.y - radius, 
                   		2 * radius, 2 * radius);
            if (circleRect.width < 1)
                circleRect.width = 1;
            if (circleRect.height < 1)
                circleRect.height = 1;
            if (circleRect.intersects(r))
                return true;
        return false;
    }

    /**
    * @param    dx    the shift value in x coordinates
    * @param    dy    the shift value in y coordinates
    */
    public void moveBy(int dx, int dy) {
        center.moveBy(dx, dy);
    }
}

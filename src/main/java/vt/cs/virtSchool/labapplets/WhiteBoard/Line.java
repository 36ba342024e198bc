package vt.cs.virtSchool.labapplets.WhiteBoard;

import netscape.application.Graphics;
import netscape.application.MouseEvent;
import netscape.application.Point;
import netscape.application.Rect;
import netscape.util.Vector;

/**
 * A segment between two points. The anchor names the endpoint that stays put while the other
 * follows the pointer.
 */
public class Line extends Graphic {
    Point    start;
    Point    end;
    private static final int START_POINT = 0;
    private static final int END_POINT    = 1;
    
    public Line() {
    }
    
    /**
    * This method builds a new line with start and end points
    * equal to the given starting and ending points.
    *
    * @param    start    start point of the new <code>Line</code>
    * @param    end      end point  of the new <code>Line</code>
    */
    public Line(Point start, Point end) {
        this.start = start;
        this.end   = end;
    }

    public void createGraphic(MouseEvent event, SimpleDrawView view) {
        super.createGraphic(event, view);
        start   = new Point(event.x, event.y);
        end     = new Point(event.x, event.y);
        anchor  = START_POINT;
    }
   
    public void updateGraphic(MouseEvent event, SimpleDrawView view) {
        super.updateGraphic(event, view);
        if (view.currentOperation() == SimpleDrawView.CREATING ||
            view.currentOperation() == SimpleDrawView.RESIZING) {
            switch (anchor) {
                case START_POINT:
                    // Anchored at the start, the end follows the pointer; anchored at the end, the
                    // start does.
                    end = new Point(event.x, event.y);
                    break;
                case END_POINT:
                    start = new Point(event.x, event.y);
                    break;
                default:
                    break;
            }
        }
        view.graphicChanged(this);
    }
    
    /**
    * This action method draws the <code>Line</code>.
    *
    * @param    g    the <code>Graphics</code> context
    *                in which the <code>Line</code> is to be drawn.
    */
    public void drawGraphic(Graphics g) {
        super.drawGraphic(g);
        g.setColor(strokeColor());
        g.drawLine(start.x, start.y, end.x, end.y);
    }

    /**
    * @return   the vector of handles of <code>Line</code>
    */
   public Vector handles() {
        Vector vector = new Vector();
        vector.addElement(start);
        vector.addElement(end);
        return vector;
    }

    /**
     * Handle indices follow handles(): 0 is start and 1 is end. Grabbing one endpoint anchors the
     * other. If both handles are hit, as on a very short line, the start wins.
     */
    public int anchorForHitHandle(MouseEvent event, SimpleDrawView view) {
        Vector handles = handles();
        int count = handles.count();
        for (int i = 0; i < count; i++) {
            if (hitHandle(event, (Point) handles.elementAt(i)))
                switch (i) {
                case START_POINT:
                    return END_POINT;
                case END_POINT:
                    return START_POINT;
                default:
                    break;
                }
        }
        // When no handle is hit the anchor is NONE, so the drag changes nothing.
        return super.anchorForHitHandle(event, view);
    }

    /**
    * <code>Line</code> cannot accept the fill color.
    *
    * @return   <code>false</code> for a <code>Line</code>
    */
    public boolean acceptsDraggedFillColor() {
        return false;
    }

    public boolean intersectsRect(Rect r) {
        // Selection tests the bounding box, not the segment, with at least 1 pixel each way so
        // horizontal and vertical lines still count; (10, 5) to (40, 5) gives (10, 5, 30, 1).
        int		x		=	start.x < end.x ? start.x : end.x;
        int		y		=	start.y < end.y ? start.y : end.y;
		int		width	=	Math.abs(start.x - end.x);
		int		height	=	Math.abs(start.y - end.y);
		
        if (width < 1)
            width = 1;
        if (height < 1)
            height = 1;

        if (r.intersects(new Rect(x, y, width, height)))
            return true;

        return false;
    }

    /**
    * @param    dx    the shift value in x coordinates
    * @param    dy    the shift value in y coordinates
    */
    public void moveBy(int dx, int dy) {
        // The Point objects are changed in place, including any that were given to the
        // constructor.
        start.x += dx;
        start.y += dy;
        end.x   += dx;
        end.y   += dy;
    }
}

/*
 * An axis-aligned rectangle whose rect keeps the corner where a drag started plus a signed width
 * and height, which go negative when the drag moves up or left. updateGraphic reshapes rect while
 * creating or resizing, holding still the edge or corner named by anchor. drawGraphic, handles and
 * finishManipulation convert the signed form into a top-left corner with positive sizes, and
 * finishManipulation stores the result back. A resize starts with anchorForHitHandle choosing the
 * anchor opposite the grabbed handle.
 */
package vt.cs.virtSchool.labapplets.WhiteBoard;

import netscape.application.Graphics;
import netscape.application.MouseEvent;
import netscape.application.Point;
import netscape.application.Rect;
import netscape.application.Size;
import netscape.util.Vector;

public class Rectangle extends Graphic {
    Rect            rect;
    Point            origin;
    Size            size;
    /**
     * Each anchor names the corner or edge that stays fixed while the opposite side follows the
     * mouse; UPPER, LOWER, RIGHT and LEFT move a single edge.
     */
    private static final int        UPPER_LEFT        =    0;
    private static final int        LOWER_LEFT        =    1;
    private static final int        UPPER_RIGHT        =    2;
    private static final int        LOWER_RIGHT        =    3;
    private static final int        UPPER            =    4;
    private static final int        LOWER            =    5;
    private static final int        RIGHT            =    6;
    private static final int        LEFT            =    7;    

    public Rectangle() {
    }

    /**
    * This method constructs a <code>Rectangle</code> according
    * to the given rectangle.
    *
    * @param    r    the new <code>Rectangle</code>
    */
    public Rectangle (Rect r) {
        rect = r;
    }

    public void createGraphic(MouseEvent event, SimpleDrawView view) {
        super.createGraphic(event, view);
        // Starts as a zero-size rect at the press point with the upper-left fixed, so dragging
        // stretches it out from there.
        rect    = new Rect(event.x, event.y, 0, 0);
        anchor  = UPPER_LEFT;
    }

    public void updateGraphic(MouseEvent event, SimpleDrawView view) {
        super.updateGraphic(event, view);
        if (view.currentOperation() == SimpleDrawView.CREATING ||
                view.currentOperation() == SimpleDrawView.RESIZING) {
            switch (anchor) {
                case UPPER_LEFT:
                    rect.width  = event.x - rect.x;
                    rect.height = event.y - rect.y;
                    break;
                // Keeps the left and bottom edges fixed; the height changes by however far the top
                // moves.
                case LOWER_LEFT:
                    rect.width  = event.x - rect.x;
                    rect.height = rect.height - event.y + rect.y;
                    rect.y      = event.y;
                    break;
                case UPPER_RIGHT:
                    rect.width  = rect.width - event.x + rect.x;
                    rect.height = event.y - rect.y;
                    rect.x      = event.x;
                    break;
                // Moves the origin while keeping the right and bottom edges. For rect (10, 10, 50,
                // 40) and a drag to (20, 15), width becomes 40, height 35 and origin (20, 15), so
                // the edges stay at 60 and 50.
                case LOWER_RIGHT:
                    rect.width  = rect.width - event.x + rect.x;
                    rect.height = rect.height - event.y + rect.y;
                    rect.x      = event.x;
                    rect.y      = event.y;
                    break;
                case UPPER:
                    rect.height = event.y - rect.y;
                    break;
                case LOWER:
                    rect.height = rect.height - event.y + rect.y;
                    rect.y = event.y;
                    break;
                case RIGHT:
                    rect.width  = rect.width - event.x + rect.x;
                    rect.x      = event.x;
                    break;
                case LEFT:
                    rect.width = event.x - rect.x;
                    break;
                // NONE, set when a resize began away from every handle, changes nothing.
                default:
                    break;
            }
        }
        view.graphicChanged(this);
    }
    
    public void finishManipulation (MouseEvent event, SimpleDrawView view) {
        // x and y are set first because they read the signed sizes that the next two lines make
        // positive; for example (100, 100, -30, 20) becomes (70, 100, 30, 20).
        rect.x      = (rect.x + rect.width < rect.x)
                                ? rect.x + rect.width : rect.x;
        rect.y      = (rect.y + rect.height < rect.y)
                                ? rect.y + rect.height : rect.y;
        rect.width  = Math.abs(rect.width);
        rect.height = Math.abs(rect.height);
    }

    /**
    * This action method draws the <code>Rectangle</code>.
    *
    * @param    g    the <code>Graphics</code> context
    *                in which the <code>Rectangle</code> is to be drawn.
    */
    public void drawGraphic (Graphics g) {
        super.drawGraphic(g);
        int rectx, recty;
        // Normalizes into locals without touching rect, so a drag still in progress draws
        // correctly.
        rectx = (rect.x + rect.width < rect.x)
                                ? rect.x + rect.width : rect.x;
        recty = (rect.y + rect.height < rect.y)
                                ? rect.y + rect.height : rect.y;
        if (isFilled()) {
            g.setColor(fillColor());            
            g.fillRect(rectx, recty, Math.abs(rect.width), Math.abs(rect.height));
        }
        g.setColor(strokeColor());
        g.drawRect(rectx, recty, Math.abs(rect.width), Math.abs(rect.height));
    }

    public Vector handles() {
        Vector vector = new Vector();
        int x, y;
        x = (rect.x + rect.width < rect.x)
                ? rect.x + rect.width : rect.x;
        y = (rect.y + rect.height < rect.y)
                ? rect.y + rect.height : rect.y;
        int w = Math.abs(rect.width);
        int h = Math.abs(rect.height);
        vector.addElement(new Point(x, y));
        // Handles go row by row from the top: corner, midpoint, corner, then the two side
        // midpoints, then the bottom row. Integer halving puts the midpoint of a width of 5 at x +
        // 2.
        vector.addElement(new Point(x + w/2, y));
        vector.addElement(new Point(x + w, y));
        vector.addElement(new Point(x, y + h/2));
        vector.addElement(new Point(x + w, y + h/2));
        vector.addElement(new Point(x, y + h));
        vector.addElement(new Point(x + w/2, y + h));
        vector.addElement(new Point(x + w, y + h));
        return vector;
    }
                
    /**
    * Maps the index of the hit handle to the anchor used for resizing.
    */
    public int anchorForHitHandle(MouseEvent event, SimpleDrawView view) {
        Vector handles = handles();
        int count = handles.count();
        for (int i = 0; i < count; i++) {
            if (hitHandle(event, (Point) handles.elementAt(i)))
                switch (i) {
                // Each handle maps to the anchor on the opposite side, so grabbing the top-left
                // handle fixes the lower-right corner; the first handle hit in list order wins.
                case 0:
                    return LOWER_RIGHT;
                case 1:
                    return LOWER;
                case 2:
                    return LOWER_LEFT;
                case 3:
                    return RIGHT;
                case 4:
                    return LEFT;
                case 5:
                    return UPPER_RIGHT;
                case 6:
                    return UPPER;
                case 7:
                    return UPPER_LEFT;
                default:
                    break;
                }
        }
        return super.anchorForHitHandle(event, view);
    }
    
    public boolean intersectsRect(Rect r) {
                // Works on a copy and widens any side under one pixel to one, so a zero-size
                // rectangle can still be hit.
                Rect local = new Rect(rect);
        if (local.width < 1)
            local.width = 1;
        if (local.height < 1)
            local.height = 1;
        return local.intersects(r);
    }

    /**
    * @param    dx    the shift value in x coordinates
    * @param    dy    the shift value in y coordinates
    */
    public void moveBy(int dx, int dy) {
        // Shifts the origin only; the signed sizes stay the same.
        rect.moveBy(dx, dy);
    }
}

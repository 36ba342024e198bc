package vt.cs.virtSchool.labapplets.WhiteBoard;

import netscape.application.Color;
import netscape.application.Event;
import netscape.application.Graphics;
import netscape.application.MouseEvent;
import netscape.application.Point;
import netscape.application.Rect;
import netscape.util.Vector;

/**
 * Base for every shape. The defaults here give no handles, no hit area and no movement, and
 * subclasses override what they support.
 */
public class Graphic {
    Color        strokeColor;
    Color        fillColor;
    boolean        filled;
    boolean        selected = false;
    boolean        manipulatingGraphic = false;
    int            anchor;
    String        ID;

    public static final int        NONE        = -1;

    /**
     * New graphics take the inspector's current colors and filled state. Subclasses call this
     * first and set their coordinates afterwards, so the graphic is already in the view when its
     * geometry is assigned.
     */
    public void createGraphic(MouseEvent event, SimpleDrawView view) {
        strokeColor = view.currentStrokeColor();
        fillColor = view.currentFillColor();
        filled = view.currentFilledState();
        view.addGraphic(this);
        prepareForManipulation(event, view);
    }

    /**
     * The handle under the pointer decides the anchor; NONE means the following drag changes no
     * geometry.
     */
    public void resizeGraphic(MouseEvent event, SimpleDrawView view) {
        prepareForManipulation(event, view);
        anchor = anchorForHitHandle(event, view);
    }

    public void updateGraphic(MouseEvent event, SimpleDrawView view) {
    }

    public void concludeGraphic(MouseEvent event, SimpleDrawView view) {
        // Finishing comes before the change notice so the view is told about the final, normalized
        // shape; Lasso removes itself at this step.
        finishManipulation(event, view);
        view.graphicChanged(this);
    }

    public void prepareForManipulation(MouseEvent event, SimpleDrawView view) {
        manipulatingGraphic = true;
    }

    public void finishManipulation(MouseEvent event, SimpleDrawView view) {
        manipulatingGraphic = false;
    }

    /**
    * @param    g    the graphic context in which the graphic will be drawn
    */     
    public void drawGraphic(Graphics g) {
    }

    /**
    * @param    g    the graphic context in which the graphic will be drawn
    */     
    public void drawHandles(Graphics g) {
        // Each handle is three 5×5 squares: white offset one pixel up-left, dark gray one pixel
        // down-right, and light gray at the handle's own position on top, which gives a raised
        // edge.
        Vector handles = handles();
        int count = handles.count();
        for (int i = 0; i < count; i++) {
            Rect handleRect = handleRectForPoint((Point) handles.elementAt(i));
            g.setColor(Color.white);
            handleRect.x--;
            handleRect.y--;
            g.fillRect(handleRect);
            g.setColor(Color.darkGray);
            handleRect.x = handleRect.x + 2;
            handleRect.y = handleRect.y + 2;
            g.fillRect(handleRect);
            g.setColor(Color.lightGray);
            handleRect.x--;
            handleRect.y--;
            g.fillRect(handleRect);
        }
    }

    /**
    * This method returns a list of handles of the graphic.
    *
    * @return    a list of handles for <code>Graphic</code> 
    */ 
    public Vector handles() {
        // No handles by default, so nothing is drawn or hit.
        return new Vector();
    }

    public int anchorForHitHandle(MouseEvent event, SimpleDrawView view) {
        return NONE;
    }

    public boolean hitHandle(MouseEvent event) {
        Vector handles = handles();
        int count = handles.count();
        for (int i = 0; i < count; i++)
            if (hitHandle(event, (Point) handles.elementAt(i)))
                return true;
        return false;
    }

    /**
     * A click counts when it falls inside the handle's 5×5 square.
     */
    public boolean hitHandle(MouseEvent event, Point p) {
        Rect tmp = handleRectForPoint(p);
        return tmp.contains(event.x, event.y);
    }

    public Rect handleRectForPoint(Point p) {
        // The square is centered on p; a handle at (10, 10) covers x and y from 8 to 12.
        return new Rect(p.x - 2, p.y - 2, 5, 5);
    }

    public boolean acceptsDraggedStrokeColor() {
        return true;
    }

    public boolean acceptsDraggedFillColor() {
        return true;
    }

    public boolean intersectsRect(Rect r) {
        return false;
    }

    public void moveBy (int dx, int dy) {
    }

    /**
    * @return    the state of manipulating graphic
    */     
    public boolean isBeingManipulated() {
        return manipulatingGraphic;
    }

    public boolean acceptsEvent(Event event) {
       // Only MOUSE_DRAGGED and MOUSE_UP are accepted; the non-short-circuit | gives the same
       // result as || here.
       return (event.type() == MouseEvent.MOUSE_DRAGGED) | (event.type() == MouseEvent.MOUSE_UP);
    }

    /**
    * This method sets the stroke color of the <code>Graphic</code>.
    *
    * @param    newStrokeColor  the new stroke color 
    */ 
    public void setStrokeColor(Color newStrokeColor) {
        strokeColor = newStrokeColor;
    }

    /**
    * This method returns the stroke color of the <code>Graphic</code>.
    *
    * @return   the stroke color of the <code>Graphic</code>
    */ 
    public Color strokeColor() {
        return strokeColor;
    }
    
    /**
    * This method sets the fill color of the <code>Graphic</code>.
    *
    * @param    newFillColor  the new fill color 
    */ 
    public void setFillColor(Color newFillColor) {
        fillColor = newFillColor;
    }

    /**
    * This method returns the fill color of the <code>Graphic</code>.
    *
    * @return   the fill color of the <code>Graphic</code>
    */ 
    public Color fillColor() {
        return fillColor;
    }

    /**
    * This method sets the fill state flag.
    *
    * @param    newFilled  the fill state flag 
    */ 
    public void setFilled(boolean newFilled) {
        filled = newFilled;
    }

    /**
    * @return   the fill state flag
    */ 
    public boolean isFilled() {
        return filled;
    }
    
    /**
    * This method sets the selected flag
    *
    * @param    selected  the value for the selected flag 
    */ 
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
    * @return   the selected flag
    */ 
    public boolean isSelected() {
        return selected;
    }

    /**
    * This method sets the ID string of the <code>Graphic</code>.
    *
    * @param    givenID  the new ID of the <code>Graphic</code> 
    */ 
    public void setID(String givenID) {
        ID = givenID;
    }

    /**
    * This method gets the ID of the <code>Graphic</code>.
    *
    * @return    the ID of the <code>Graphic</code>
    */ 
    public String id() {
        return ID;
    }
    
}

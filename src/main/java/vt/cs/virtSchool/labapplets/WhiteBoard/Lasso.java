/*
 * A rubber-band selector built on Rectangle. On each drag update it resizes the inherited rect,
 * then reselects every graphic that intersects it. It draws as a light gray outline with no fill
 * or handles, and removes itself from the view when the drag ends.
 */
package vt.cs.virtSchool.labapplets.WhiteBoard;

import netscape.application.Color;
import netscape.application.MouseEvent;
import netscape.application.Rect;
import netscape.util.Vector;

public class Lasso extends Rectangle {

    public void updateGraphic(MouseEvent event, SimpleDrawView view) {
        super.updateGraphic(event, view);
        Rect rect = new Rect();
        // The inherited rect keeps signed sizes while dragging, so it is normalized here: x 100
        // with width -30 becomes x 70 with width 30.
        rect.x = this.rect.width < 0
            ? this.rect.x + this.rect.width : this.rect.x;
        rect.y = this.rect.height < 0
            ? this.rect.y + this.rect.height : this.rect.y;
        rect.width = Math.abs(this.rect.width);
        rect.height = Math.abs(this.rect.height);
        // Clearing first lets graphics drop out of the selection as the lasso shrinks.
        view.unselectAllGraphics();
        Vector graphics = view.graphics();
        int count = graphics.count();
        for (int i = 0; i < count; i++) {
            Graphic g = (Graphic) graphics.elementAt(i);
            if (g.intersectsRect(rect))
                view.selectGraphic(g);
        }
        view.draw();
    }

    /**
    * @return   the value of the stroke color for the <code>Lasso</code>
    */
    public Color strokeColor() {
        return Color.lightGray;
    }
    
    /**
    * This method tests whether the <code>Lasso</code> filled state flag
    * is set.
    *
    * @return   always <code>false</code> for the <code>Lasso</code>
    */
    public boolean isFilled() {
        return false;
    }

   public Vector handles() {
		Vector	p	= new Vector();
		return p;
    }

    public void finishManipulation(MouseEvent event, SimpleDrawView view) {
        super.finishManipulation(event, view);
        view.removeGraphic(this);
    }
    
}

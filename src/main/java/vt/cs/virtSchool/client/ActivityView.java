/*
 * Draws one activity as its icon on a TableView and turns mouse gestures into table actions. A
 * double click without the meta key asks the table to open the activity, and the icon is inverted
 * while that call runs. A meta-drag asks the table to draw a link line. A meta-release over
 * another ActivityView asks it to make the link, and linking ends either way. A plain drag starts
 * one DragSession of type "activity", which is cleared when the drop is accepted or rejected.
 */
package vt.cs.virtSchool.client;

import netscape.application.Bitmap;
import netscape.application.Color;
import netscape.application.DragSession;
import netscape.application.DragSource;
import netscape.application.Graphics;
import netscape.application.MouseEvent;
import netscape.application.Point;
import netscape.application.View;

import vt.cs.virtSchool.server.Activity;

public class ActivityView extends View implements DragSource {
    public Activity act;
    private DragSession dragSession;
    private Bitmap icon;
    private boolean doubleClick = false;
    private String user;
    private int downX, downY;
    private ActivityFrame frame;


    public ActivityView(Activity activity, String username) {
	act = activity;
	user = username;

        // The bounds take the activity's position and the icon's size. update keeps the icon, so
        // only the position follows a new activity.
        icon = act.iconBitmap();
        setBounds(act.x, act.y, icon.width(), icon.height());
    }

    public void update(Activity activity) {
        act = activity;
        setBounds(act.x, act.y, icon.width(), icon.height());
    }

    public void mouseUp(MouseEvent mouseEvent) {
	Point point = null;
	View view   = null;

	if (mouseEvent.isMetaKeyDown() && 
	    superview() instanceof TableView) {

	    // The release point is converted to the table's coordinates so viewForMouse can find the
	    // view under the pointer.
	    point = convertPointToView(superview(), 
	               new Point(mouseEvent.x,mouseEvent.y));  

	    view = superview().viewForMouse(point.x, point.y);
	    if (view instanceof ActivityView) {
	       ((TableView)superview()).makeLink(this, (ActivityView)view);
	    }
	    ((TableView)superview()).linkFinished();
	}
    }

    public void setFrame(ActivityFrame f) {  frame = f; } 

    public ActivityFrame getFrame() { return frame; } 

    public boolean mouseDown(MouseEvent mouseEvent) {
        downX = mouseEvent.x;
        downY = mouseEvent.y;

	if (!mouseEvent.isMetaKeyDown() && 
	    mouseEvent.clickCount() == 2 &&
	    superview() instanceof TableView) {
	    doubleClick = true;
	    draw();
	    ((TableView)superview()).openActivity(this); 
	    doubleClick = false;
	    draw();
	}
	return true;
    }

    public void mouseDragged(MouseEvent mouseEvent) {
        if (mouseEvent.isMetaKeyDown()) {
	    if (superview() instanceof TableView)
	      ((TableView)superview()).drawLink(this, mouseEvent.x, mouseEvent.y);
	    return;
	}

        // Only one drag session exists at a time. Further drag events are ignored until
        // dragWasAccepted or dragWasRejected clears the field.
        if (dragSession != null) {
            return;
        }

        dragSession =
            new DragSession(this, icon, 0, 0, downX, downY, "activity", null);
    }

    public void dragWasAccepted(DragSession dragSession) {
        this.dragSession = null;
    }

    public void moveActivityTo(int x, int y) {
	// The view moves and redraws only when the position has changed, and the activity's own x and
	// y are updated to match.
	if (act.x!=x || act.y!=y) {
	    act.x = x;
	    act.y = y;
	    moveTo(x, y);
	    draw();
	}
    }

    public boolean dragWasRejected(DragSession dragSession) {
        this.dragSession = null;
        return true;
    }

    public View sourceView(DragSession dragSession) {
        return this;
    }

    public void drawView(Graphics g) {
	if (icon != null) {
          icon.drawCentered(g, 0, 0, width(), height());
	}
	else { 
	    g.setColor(Color.blue);
	    g.fillRect(0,0,width(), height());
	}

	// While an open is in progress, an XOR fill darkens the icon.
	if (doubleClick) {
	    g.setXORMode(Color.white);
	    g.setColor(Color.darkGray);
	    g.fillRect(0,0,width(), height());
	}
    } 

    public String id() { return act.id(); }

}

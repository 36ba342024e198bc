/*
 * A drop area holding a room's activities that are not placed on the table. Activities given to
 * activityAdded at load time, or reported through the shelf channel, are wrapped in ActivityViews
 * that are kept by activity id and added as subviews. It accepts only drops of ActivityViews that
 * are already inside it, moving them. Every move of an ActivityView subview is sent to the other
 * clients as an activity-move message, and move reports from others update the matching view.
 */
package vt.cs.virtSchool.client;

import SharedData.Channel;
import SharedData.Client;
import SharedData.Data;

import netscape.application.Color;
import netscape.application.DragDestination;
import netscape.application.DragSession;
import netscape.application.Graphics;
import netscape.application.Rect;
import netscape.application.View;
import netscape.util.Hashtable;

import vt.cs.virtSchool.server.Activity;
import vt.cs.virtSchool.server.ActivityChannelConsumer;
import vt.cs.virtSchool.server.ActivityContainer;
import vt.cs.virtSchool.server.Link;
import vt.cs.virtSchool.server.Message;

public class ShelfView extends View implements DragDestination, ActivityContainer {

  /**
   * Keyed by activity id so that move reports can find the view that shows each activity.
   */
  private Hashtable activities; // Maps from activity id to ActivityView object.

  private Client client;
  private Channel channel;
  private ActivityChannelConsumer consumer;

  public ShelfView(Client c, Channel channel, int x, int y, 
		   int width, int height) 
  {
    super(x,y,width,height);

    client = c;
    this.channel = channel;
    // The consumer is given the channel and this container; incoming activity events reach the
    // shelf through the ActivityContainer methods below.
    consumer = new ActivityChannelConsumer(client, channel, this);
		
    activities = new Hashtable();
    setHorizResizeInstruction(WIDTH_CAN_CHANGE);
  }

  public void drawView(Graphics g) {
    g.setColor(Color.white);
    g.fillRect(0, 0, width(), height());
    g.setColor(Color.black);
    g.drawRect(0, 0, width(), height());
  }

  /**
   * Accepts a drag at any point; whether the drop is taken is decided only in dragDropped.
   */
  public DragDestination acceptsDrag(DragSession session, int x, int y) {
    return(this);
  }

  public boolean dragEntered(DragSession session) {
    return(true);
  }

  public boolean dragMoved(DragSession session) {
    return(true);
  }

  public void dragExited(DragSession session) {
  }

  public boolean dragDropped(DragSession session) {
    ActivityView av=null;

    if (session.source() instanceof ActivityView) {
      av = (ActivityView)session.source();
      // Views from another container, such as the table, are refused, so dropping here never takes
      // an activity off the table.
      if (av.descendsFrom(this)==true) {
	Rect dest = session.destinationBounds();
	av.moveActivityTo(dest.x, dest.y);
	draw();
	return(true);
      }
      else {
	return(false);
      }
    }

    return(false);
  }

  /**
   * Runs after any subview moves; only ActivityView moves are broadcast, and only to other
   * clients, since this one already shows the new place.
   */
  public void subviewDidMove(View sub) {

   if(sub instanceof ActivityView) {
    try {
      channel.uniformSendToOthers(client, 
				  new Data(
					   Message.toByteArray(
							       new Message
							       (Message.ACTIVITY_MOVE, 
								((ActivityView)sub).act))));
    }
    catch(Exception e) {
      e.printStackTrace();
    }
   }
  }

  /***********************************************************/
	
  public void activityAdded(Activity activity) 
  {
    ActivityView activityView = null;

    activityView = new ActivityView(activity, client.getName());
    // An activity whose id is already present replaces the map entry, while the earlier view stays
    // on screen as a subview.
    activities.put(activity.id(), activityView);
    addSubview(activityView);
  }

  public void activityMoved(Activity activity)
  {
    ActivityView activityView = null;
	
    activityView = (ActivityView) activities.get(activity.id());
	
    // Move reports for ids the shelf does not hold are ignored.
    if (activityView != null) {
      activityView.update(activity);
      draw();
    }
  }
	
  public void activityRemoved(Activity activity)
  {
  }

  public void activityClaimed(Activity activity)
  {
  }

  public void activityReleased(Activity activity)
  {
  }

  public void linkAdded(Link link)
  {
  }

  public void linkRemoved(Link link)
  {
  }

}

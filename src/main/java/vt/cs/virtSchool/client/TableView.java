/*
 * Holds the room's table: the ActivityViews placed on it and the LinkViews joining pairs of them,
 * kept in step with other clients through the table channel. Dropping a view from outside the
 * table creates a new Activity with its own held session and database set, while dropping one
 * already on the table moves it; either change is broadcast. makeLink and removeLink add or delete
 * shared databases between the two activities' database sets and then add or remove the LinkView
 * and broadcast it. drawView paints the table, a gray line while a link is being dragged (between
 * drawLink and linkFinished), and a line with a centered handle for each link.
 */
package vt.cs.virtSchool.client;

import SharedData.Channel;
import SharedData.Client;
import SharedData.Data;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.Hashtable;

import netscape.application.Color;
import netscape.application.DragDestination;
import netscape.application.DragSession;
import netscape.application.Graphics;
import netscape.application.Point;
import netscape.application.Rect;
import netscape.application.View;
import netscape.util.Enumeration;

import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.virtSchool.server.Activity;
import vt.cs.virtSchool.server.ActivityChannelConsumer;
import vt.cs.virtSchool.server.ActivityContainer;
import vt.cs.virtSchool.server.Link;
import vt.cs.virtSchool.server.Message;
import vt.cs.virtSchool.server.RoomData;

public class TableView extends View implements DragDestination, ActivityContainer {
  /* Mapping from activity id to ActivityView. */
  private Hashtable activities;
  private Hashtable links;
  /**
   * drawLink sets both points together and linkFinished clears both, so drawView checks only the
   * start point.
   */
  private Point linkStartPoint, linkEndPoint;
 	
  private Client client;
  private Channel channel;
  private ActivityChannelConsumer consumer;
  /**
   * Holds the room's database set name followed by "/DatabaseSet/"; an activity's set name is this
   * plus its databaseId, so a room set "R" and an id "a7" give "R/DatabaseSet/a7".
   */
  private String databaseSetRoot;
  private String sessionURLbase;
  private RoomData room;

  private final static boolean debug=false;

  public TableView(Client c, Channel channel, RoomData rm, int x, int y, 
		   int width, int height) 
  {
    super(x,y,width,height);
    room = rm;
    client = c;
    this.channel = channel;
    consumer = new ActivityChannelConsumer(client, channel, this);
    try {
      sessionURLbase = rm.getSessionURLbase();
      databaseSetRoot = 
	rm.getDatabaseSetName()+"/"+"DatabaseSet"+"/";
    }
    catch(RemoteException re) {
      System.out.println("TableView Error getting room information: "+re);
      re.printStackTrace();
    }
			
    activities = new Hashtable();
    links = new Hashtable();
    setHorizResizeInstruction(WIDTH_CAN_CHANGE);
    setBuffered(true);
  }

  public void drawView(Graphics g) {
    g.setColor(Color.white);
    g.fillRect(0, 0, width(), height());
    g.setColor(Color.black);
    g.drawRect(0, 0, width(), height());
    if (linkStartPoint != null) {
      g.setColor(Color.lightGray);
      g.drawLine(linkStartPoint.x, linkStartPoint.y,
		 linkEndPoint.x, linkEndPoint.y);
    }
    g.setColor(Color.darkGray);
    // Handles are placed again on each paint so they follow moved activities: with centers (10,20)
    // and (110,60) the handle's corner goes to ((120-HANDLE_SIZE)/2, (80-HANDLE_SIZE)/2), which
    // puts its middle at (60,40).
    Enumeration enumeration = subviews().elements();
    while (enumeration.hasMoreElements()) {
      View v = (View)enumeration.nextElement();
      if (v instanceof LinkView) {
	Point p1 = ((LinkView)v).act1Center();
	Point p2 = ((LinkView)v).act2Center();
	g.drawLine(p1.x,p1.y, p2.x,p2.y);
	((LinkView)v).moveTo((p1.x+p2.x-LinkView.HANDLE_SIZE)/2, (p1.y+p2.y-LinkView.HANDLE_SIZE)/2);
      }
    }
  }

  public boolean dragDropped(DragSession session) {
    ActivityView av=null;
    Activity a = null;

    if (session.source() instanceof ActivityView) {
      av = (ActivityView)session.source();
      Rect dest = session.destinationBounds();
				
      //Picking up an activity from the ShelfView:
      if (av.descendsFrom(this)!=true) {
        // A view from outside the table is copied into a new Activity made by this client; the
        // source view and its activity are left as they were.
        a = new Activity(av.act, client.getName());
				
        // Set the activity's permanent home:
        a.setSessionURLbase(sessionURLbase);
				
        // Set the activity's location:
        a.x = dest.x;
        a.y = dest.y;
				
        // Hold the session permanently:
        try {
          // Asks the room to hold the new activity's session; if that throws, the activity is
          // still set up and added below.
          room.holdSession(a.getSessionURL());
        }
        catch(RemoteException re) {
          System.out.println("Error creating activity session: "+
            a.getSessionURL());
          re.printStackTrace();
        }
				
        // Add the activity and broadcast it to the others; if its database set cannot be made or
        // the broadcast fails, it is added nowhere:
        try {
          // Each activity gets its own database set under databaseSetRoot, named by its
          // databaseId.
          String databaseSetName =
          databaseSetRoot+a.databaseId();
          DatabaseSet ds = Manager.getDatabaseSet(databaseSetName);
          debug("databaseSetName = "+databaseSetName);
          a.addURLParameter("DatabaseSet", databaseSetName);
          // Only activities that generate data get a database of their own inside their set, named
          // by the same databaseId, and only they get the Database URL parameter.
          if (a.generatesData()==true) {
	    ds.newDatabase(a.databaseId());
	    a.addURLParameter("Database",a.databaseId());
          }
          channel.uniformSendToOthers(client, 
		  new Data(
			   Message.toByteArray(
			     new Message(Message.ACTIVITY_ADD, a))));
          activityAdded(a);
        }
        catch(Exception e) {
          e.printStackTrace();
        }
      }
      else {
        // A view already on the table is only moved to the drop point and the move is sent to the
        // others.
        av.moveActivityTo(dest.x, dest.y);
        try {
	  channel.uniformSendToOthers(client, 
	    new Data(
		     Message.toByteArray(
		       new Message(Message.ACTIVITY_MOVE, av.act))));
        }
        catch(Exception e) {
	  e.printStackTrace();
        }
      }
      draw();
      return(true);
    }

    return(false);
  }

  /***************** Drag & Drop ********************/
  public DragDestination acceptsDrag(DragSession session, int x, int y) {
    return(this);
  }

  /**
   * Returns without a link unless at least one side generates data and at least one side reads it,
   * which may be the same side. Each generating side's database is added to the other side's set:
   * if a1 generates and a2 only reads, a1's database goes into a2's set and nothing goes into
   * a1's. The link is added here before it is broadcast.
   */
  public void makeLink(ActivityView a1, ActivityView a2) {
    Link newLink=null;

    // At least one side must generate data
    if ((a1.act.generatesData()==false) && (a2.act.generatesData()==false)) return;
    // At least one side must read data
    if ((a1.act.readsData()==false) && (a2.act.readsData()==false)) return;

    // The link is recorded as made by whoever instantiated the first activity.
    newLink = new Link(a1.act.instantiatedBy, a1.id(), a2.id());

    try {

      DatabaseSet ds1 =
        Manager.getDatabaseSet(databaseSetRoot+a1.act.databaseId());
      DatabaseSet ds2 =
        Manager.getDatabaseSet(databaseSetRoot+a2.act.databaseId());

      if (a1.act.generatesData()==true) {
	ds2.addDatabase(ds1.getDatabase(a1.act.databaseId()));
      }
      if (a2.act.generatesData()==true) {
	ds1.addDatabase(ds2.getDatabase(a2.act.databaseId()));
      }
      linkAdded(newLink);
      channel.uniformSendToOthers(client, 
				  new Data(
					   Message.toByteArray(
							       new Message(Message.LINK_ADD, newLink))));
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  } 

  /**
   * Undoes makeLink: each generating side's database is deleted, by its databaseId, from the other
   * side's set, and then the link view is removed and the removal broadcast.
   */
  public void removeLink(Link l) {
    ActivityView a1;
    ActivityView a2;
    a1 = (ActivityView)activities.get(l.activity1ID);
    a2 = (ActivityView)activities.get(l.activity2ID);

    try {

      DatabaseSet ds1 =
	Manager.getDatabaseSet(databaseSetRoot+a1.act.databaseId());
      DatabaseSet ds2 =
	Manager.getDatabaseSet(databaseSetRoot+a2.act.databaseId());
			
      if (a1.act.generatesData()==true) {
	ds2.deleteDatabase(a1.act.databaseId());
      }
      if (a2.act.generatesData()==true) {
	ds1.deleteDatabase(a2.act.databaseId());
      }

      linkRemoved(l);
      channel.uniformSendToOthers(client, 
				  new Data(
					   Message.toByteArray(
							       new Message(Message.LINK_REMOVE, l))));
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void linkFinished() {
    linkStartPoint = linkEndPoint = null;
    draw();
  }

  public boolean dragEntered(DragSession session) {
    return(true);
  }

  public boolean dragMoved(DragSession session) {
    return(true);
  }

  public void dragExited(DragSession session) {
  }

  /**
   * The pointer position comes in the activity's own coordinates and is converted to table
   * coordinates; the start point is the activity's center, already in table coordinates.
   */
  public void drawLink(ActivityView a1, int x, int y) {
    Point p;

    p = new Point(x,y);
    p = a1.convertPointToView(this, p);
    linkEndPoint = p;
    linkStartPoint = new Point(a1.bounds().midX(), a1.bounds().midY());
    draw();
  }

  /**
   * Puts the link handle back midway between the two activity centers, by the same formula
   * drawView uses.
   */
  public void moveLink(LinkView v, ActivityView a1, ActivityView a2) {
    Point p1 = v.act1Center();
    Point p2 = v.act2Center();
    v.moveTo((p1.x+p2.x-LinkView.HANDLE_SIZE)/2, (p1.y+p2.y-LinkView.HANDLE_SIZE)/2);
  }

  /**
   * If the activity's window is still open it is brought to the front; otherwise the activity is
   * started through Environment and its window is kept on the view, so the next open reuses it.
   */
  public void openActivity(ActivityView a) {
    Window w = a.getFrame();
    if (w!=null) {
      w.toFront();
      return;
    }
    a.setFrame(Environment.execute(a.act, this));
 
  }

  /**
   * Clearing the view's window means the next openActivity starts the activity anew.
   */
  public void closeActivity(Activity a) {
    ActivityView av;
    av = (ActivityView)activities.get(a.id()); 
    av.setFrame(null);
  }

  /***************** Channel & Client related routines.***************/
  public void shutdown() {
  }
	
  public void activityAdded(Activity activity){

    ActivityView activityView = null;

    activityView = new ActivityView(activity, client.getName());
    activities.put(activity.id(), activityView);
    addSubview(activityView);
    // The table redraws at once after each addition.
    draw();
  }

  public void activityMoved(Activity activity){

    ActivityView activityView = null;
	
    activityView = (ActivityView) activities.get(activity.id());
	
    if (activityView != null) {
      activityView.update(activity);
      draw();
    }
  }
	
  public void activityRemoved(Activity activity)
  {
  }

  public void activityClaimed(Activity activity) {
  }

  public void activityReleased(Activity activity) {
  }

  /**
   * A link whose activities are not both on the table is reported and dropped, so activities must
   * be added before the links between them.
   */
  public void linkAdded(Link link) {
    ActivityView a1View, a2View;
    LinkView lv = null;

    a1View = (ActivityView)activities.get(link.activity1ID);
    if (a1View==null) {
      System.out.println("No activity (1) with ID: "+link.activity1ID);
      return;
    }
    a2View = (ActivityView)activities.get(link.activity2ID);
    if (a2View==null) {
      System.out.println("No activity (2) with ID: "+link.activity2ID);
      return;
    }
    // Add link...
    lv = new LinkView(link, a1View,a2View);
    Point linkStartMid = lv.act1Center();
    Point linkEndMid = lv.act2Center();
    addSubview(lv);
    lv.moveTo((linkStartMid.x+linkEndMid.x-LinkView.HANDLE_SIZE)/2, 
	      (linkStartMid.y+linkEndMid.y-LinkView.HANDLE_SIZE)/2);
    draw();

    // Kept by link id so that linkRemoved can find the view to take off the table.
    links.put(link.id(), lv);
  }

  public void linkRemoved(Link link)	{
    // Takes the view off the table before dropping its entry, then repaints so the connecting line
    // is gone.
    removeSubview(((LinkView)links.get(link.id())));
    links.remove(link.id());
    draw();
  }

  /************ Debug related routines ***************/
  private void debug(String st) {
    if (debug) System.out.println("TableView Debug: "+st);
  } 
}

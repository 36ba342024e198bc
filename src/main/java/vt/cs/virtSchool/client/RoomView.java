/*
 * Builds the content of one room's window. It joins the room's shared session under a name unique
 * among the room's clients, and joins the shelf and table event channels on that session. It then
 * lays out a tab view holding the activity shelf, the user list and an HTML description, an
 * activity table, and a chat view, and loads the room's existing shelf and table activities into
 * them. As a window owner it passes show and hide notices on to the owner set by setOtherOwner.
 * Once its window has hidden, it stops user updates, shuts down the chat and leaves the channels
 * and the session.
 */
package vt.cs.virtSchool.client;

import SharedData.Channel;
import SharedData.Client;
import SharedData.ClientEvent;
import SharedData.Session;
import SharedData.SessionFactory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import mlsoft.mvt.MlTabView;

import netscape.application.Color;
import netscape.application.LineBorder;
import netscape.application.ScrollGroup;
import netscape.application.Size;
import netscape.application.TextView;
import netscape.application.View;
import netscape.application.Window;
import netscape.application.WindowOwner;

import vt.cs.virtSchool.server.Activity;
import vt.cs.virtSchool.server.ActivityContainer;
import vt.cs.virtSchool.server.Link;
import vt.cs.virtSchool.server.RoomData;

public class RoomView extends View implements Client, WindowOwner {
  private MlTabView tabView;
  /**
   * Channel and session fields are set in the constructor's first try block; if any call there
   * throws, the rest of that block is skipped and the views below are still built with whatever
   * was set.
   */
  private ShelfView shelf; // Activities not at location of significance.
  private TableView table; // Permanent arrangements of activities.
  private UserList users;
  private TextView description;
  private ChatView chat;
  private RoomData room;
  private Session roomSession;
  private Channel table_events, shelf_events;
  private String name;
  private WindowOwner otherOwner;
  private final static boolean debug=false;

  public RoomView(int width, int height, RoomData rm, String nm) {
    super();
    setBuffered(true);
    sizeTo(width,height);
    room = rm;
    try {
      // The room adjusts the requested name so it is unique among its clients; getName returns
      // this name when the session asks who this client is.
      name = rm.getUniqueClientName(nm);
      roomSession = SessionFactory.createSession(room.getSessionURL());
      roomSession.join(this);

      shelf_events = Channel.join(roomSession, RoomData.SHELF_CHANNEL, this);
      table_events = Channel.join(roomSession, RoomData.TABLE_CHANNEL, this);
    }
    catch(Exception e) {
      e.printStackTrace();
    }

    // Tabs fill the upper right quarter: for 600 by 600 content they start at x=310, y=10 and are
    // 270 by 270.
    tabView = new MlTabView(width/2+10, 10, width/2-30, height/2-30);
    tabView.setValue("tabsPerRow",2);

    // Create shelf area.
    shelf = new ShelfView(this, shelf_events, 0,0, 
			  width/2-30, height/2-30);
    tabView.add("Activities", shelf);

    // Create User List area:
    users = new UserList(0,0,20,50);
    ScrollGroup usersScrollGroup = new ScrollGroup(0,0,20,50);
    usersScrollGroup.scrollView().setContentView(users);
    usersScrollGroup.setHasVertScrollBar(true);
    usersScrollGroup.setHasHorizScrollBar(true);
    usersScrollGroup.setBorder(new LineBorder(Color.black));
    tabView.add("Users", usersScrollGroup);
    
    ScrollGroup descScrollGroup = new ScrollGroup(0,0,20,50);
    descScrollGroup.setHasVertScrollBar(true);
    descScrollGroup.setHasHorizScrollBar(true);

    // Display description:
    description = new TextView(0,0,
			       descScrollGroup.scrollView().width()-
			       descScrollGroup.vertScrollBar().width()+250,
			       300);
    // The text view is made 250 pixels wider than the scroll view's space beside the vertical
    // scroll bar, so long lines can be reached with the horizontal scroll bar.
    descScrollGroup.scrollView().setBackgroundColor(Color.white);
    description.setBackgroundColor(Color.white);
    description.setEditable(false);
    // If the description import throws, the description stays empty; the table, the tabs and the
    // activity views are still created.
    try {
      description.importHTMLFromURLString(rm.getDescriptionURL());
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    try {
      description.setVertResizeInstruction(HEIGHT_CAN_CHANGE);
      descScrollGroup.scrollView().setContentView(description);
      descScrollGroup.setBorder(new LineBorder(Color.black));
      tabView.add("Description", descScrollGroup);

      // Create table of activities:
      table = new TableView(this, table_events, rm, 10, 10, width/2-20, 
			    height-50);
      // The table fills the left half, from (10,10) down to 50 pixels short of the bottom.
      addSubview(tabView);
      addSubview(table);

      // Populate the shelf & table with activities:
      createActivityViews(rm.getShelfActivities(), shelf);
      // Shelf activities are loaded before table activities, each container getting only its own
      // set.
      createActivityViews(rm.getTableActivities(), table);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // Create chat view:
    chat = new ChatView(this, roomSession, (width/2)+10, height/2, width/2-30, (height/2)-40);
    // Chat fills the lower right quarter below the tabs: for 600 by 600 content it starts at
    // (310,300) and is 270 by 260.
    addSubview(chat);

    // Update & display user list:
    users.update(roomSession);
  }
 
  /**
   * Adds every Activity first and every other element, taken to be a Link, second, because a link
   * can only be drawn once both of its activities are known to the container; TableView.linkAdded
   * drops a link whose activities it cannot find.
   */
  void createActivityViews(Hashtable activities, ActivityContainer container) {
    Vector linkList = new Vector();

    // For all activities already in the room, create the views:
    Enumeration enumeration = activities.elements();
    Object element;
		
    while (enumeration.hasMoreElements()) {
      element = enumeration.nextElement();
      
      if (element instanceof Activity) {
        container.activityAdded((Activity)element);	
      }
      else {
        linkList.addElement(element);
      }		
    }
	
    enumeration = linkList.elements();

    while (enumeration.hasMoreElements()) {
      container.linkAdded((Link)enumeration.nextElement());	    
    }
  }

  /**
   * Gives no answer to any challenge; the challenge is only logged when debugging.
   */
  public String authenticate(String content) {
    debug("RoomView challenged = "+content);
    return(null);
  }

  public String getName() {
    debug("getName - "+name);
    return(name);
  }

  public void clientChanged(ClientEvent event) {
    debug("RoomView clientChanged = "+event);
  }

  /**
   * RoomList sets itself here so that its window table also hears when this room's window shows or
   * hides.
   */
  public void setOtherOwner(WindowOwner ro) {
    otherOwner = ro;
  }

  public boolean windowWillShow(Window w) {
    if (otherOwner!= null) {
      otherOwner.windowWillShow(w);
    }
    return(true);
  }
  public void windowDidShow(Window w) {
  }
  public boolean windowWillHide(Window w) {
    if (otherOwner!= null) {
      otherOwner.windowWillHide(w);
    }
    return(true);
  }
  /**
   * Stops the user list observing the session and shuts the chat before leaving both channels and
   * then the session; a throw at any step skips the steps after it.
   */
  public void windowDidHide(Window w) {
    // Leave the room:
    try {
      roomSession.deleteObserver(users);
      chat.shutdown();
      table_events.leave(this);
      shelf_events.leave(this);
      roomSession.leave(this);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  public void windowDidBecomeMain(Window w) {
  }
  public void windowDidResignMain(Window w) {
  }
  public void windowWillSizeBy(Window w, Size s) {
  }

  /************ Debug related routines ***************/
  private void debug(String st) {
    // debug is a false constant, so nothing is printed unless it is changed.
    if (debug) System.out.println("Debug: "+st);
  } 
}

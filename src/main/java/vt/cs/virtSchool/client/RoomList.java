/*
 * Shows the rooms a host reports as a single-selection list and ties it to a user list and to room
 * windows. update reloads the room names from the server and refreshes the user list for the
 * current session. A click on a newly selected row opens a session for that room and shows its
 * users. A double click shows that room's window if one is recorded, or else builds a new 600 by
 * 600 window holding a RoomView. Open windows are kept in a table keyed by window title, which the
 * window-owner callbacks keep in step as windows show and hide.
 */
package vt.cs.virtSchool.client;

import SharedData.Session;
import SharedData.SessionFactory;

import java.util.Hashtable;

import netscape.application.ExternalWindow;
import netscape.application.ListItem;
import netscape.application.ListView;
import netscape.application.Size;
import netscape.application.Target;
import netscape.application.Window;
import netscape.application.WindowOwner;

import vt.cs.virtSchool.server.RoomData;
import vt.cs.virtSchool.server.WorldServer;

 class RoomList extends ListView implements Target, WindowOwner {
  private UserList userList;
  private String hostname;
  private String clientName;
  private RoomData rooms[];
  /**
   * Maps a room title to its ExternalWindow; entries are added when a window is built or shown and
   * removed when it is about to hide.
   */
  private Hashtable windows;
  /**
   * Row whose session was last opened; starting at -1 lets the constructor's first click count as
   * a change of selection.
   */
  private int lastIndex=-1;
  private Session session;

  public RoomList(int x, int y, int width, int height,
		  String nm, String hname, UserList ulist) {
    super(x,y,width,height);
    hostname = hname;
    userList = ulist;
    clientName = nm;
    windows = new Hashtable();
    setPrototypeItem(new ListItem());
    setCommand("click");
    setDoubleCommand("doubleclick");
    setTarget(this);
    setAllowsEmptySelection(false);
    setAllowsMultipleSelection(false);
    setTransparent(false);
    setHorizResizeInstruction(WIDTH_CAN_CHANGE);
    setVertResizeInstruction(HEIGHT_CAN_CHANGE);
    update();
    // Simulates a click once the list is filled, so a room session and its users are loaded at
    // start.
    performCommand("click", this);
  }

  void update() {
    removeAllItems();
    // Keeps the fetched array so row i of the list matches rooms[i]; both click handlers index it
    // by selectedIndex.
    rooms = WorldServer.getRooms(hostname);

    try {
      for(int i=0; i < rooms.length; i++) {
	addItem(rooms[i].getRoomName());
      }

      if (session != null) {
	userList.update(session);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    draw();
  }

  public void addItem(String nm) {
    addItem().setTitle(nm);
  }

  public void performCommand(String comm, Object data) {
    ListItem item;
    if (comm.equals("click")==true) {
      // A click on the row already selected does nothing, so a new session is made only when the
      // selection changes.
      if (selectedIndex()!=lastIndex) {
	try {
	  session = SessionFactory.createSession(rooms[selectedIndex()].
					  getSessionURL());
	  userList.update(session);
	}
	catch (Exception e) {
	  e.printStackTrace();
	}
	lastIndex = selectedIndex();
	return;
      }
    }
    else if (comm.equals("doubleclick")==true) {
      Size size;
      item = selectedItem();
      ExternalWindow externalWindow = ((ExternalWindow)windows.get(item.title()));
      if (externalWindow!=null) {
	externalWindow.show();
      }
      else {
	externalWindow = new ExternalWindow();
	size = externalWindow.windowSizeForContentSize(600,600);
	externalWindow.sizeTo(size.width,size.height);
	RoomView roomView = 
	  new RoomView(size.width, 
		       size.height, 
		       rooms[selectedIndex()],
		       clientName);
	roomView.setOtherOwner(this);
	externalWindow.setOwner(roomView);
	externalWindow.rootView().addSubview(roomView);
	// The index is saved before update clears and refills the list, and the item is then fetched
	// again at that index so the title comes from the refreshed rows.
	int index = selectedIndex();
	update();
	item = itemAt(index);
	externalWindow.setTitle(item.title());
	windows.put(item.title(), externalWindow);

	externalWindow.show();
      }
      selectItem(item);
      draw();
    }
  }

  public void windowDidBecomeMain(Window w) {
  }
  public void windowDidHide(Window w) {
  }
  public void windowDidResignMain(Window w) {
  }
  public void windowDidShow(Window w) {
  }
  /**
   * Dropping the title means a later double click builds a fresh window instead of showing the
   * hidden one.
   */
  public boolean windowWillHide(Window w) {
    windows.remove(w.title()); 
    return(true);
  }
  public boolean windowWillShow(Window w) {
    if (w.title() != null) { 
      if (windows.get(w.title()) == null) {
	windows.put(w.title(), w);
      }
    }
    return(true);
  }
  public void windowWillSizeBy(Window w, Size s) {
  }
}

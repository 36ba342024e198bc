package vt.cs.virtSchool.client;

import SharedData.Manageable;
import SharedData.Session;
import SharedData.SessionEvent;
import SharedData.SessionObserver;
import SharedData.SharedDataEvent;

import netscape.application.ListItem;
import netscape.application.ListView;
import netscape.application.Rect;
import netscape.application.Target;
import netscape.application.View;

//======================================================================
//= Declarations                                                       =
//======================================================================

public class UserList extends ListView
implements Target, SessionObserver {

/**
 * The session this list observes. It is replaced on each update, and the old observer is removed
 * before the new one is added.
 */
private Session session;

//----------------------------------------------------------------------
public UserList(int x,int y,int width,int height) {
//----------------------------------------------------------------------
// Construct the empty list.
// Initialize the prototype item with a title.
super( x, y, width, height);
	setPrototypeItem(new UserListItem());
	prototypeItem().setTitle("User Name");
	setAllowsEmptySelection(true);
	setAllowsMultipleSelection(false);
	// Single and double clicks reach performCommand under these two command names.
	setCommand("click");
	setDoubleCommand("doubleclick");
	// Set the list view to be its own target
	setTarget(this);
	// Set the clipping view to resize along with the main view
	setHorizResizeInstruction(WIDTH_CAN_CHANGE);
	// Adjust the size of the list view to minimum reasonable size
	sizeToMinSize();

}

//----------------------------------------------------------------------
public void update(Session aSession) {
//----------------------------------------------------------------------
// Remove any existing items from the user list.
	removeAllItems();
	// Set the size of the list to the minimum reasonable
	sizeToMinSize();
	// Force a redraw
	draw();
	
	try {
		// Detach from the previous session before switching, so its events stop refilling this
		// list. Any failure is printed, and the list is still refilled below.
		if (session != null)
			((Manageable)session).deleteObserver(this);
		session = aSession;
		((Manageable)session).addObserver(this);
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	
	// Names are read from the new session even if registering the observer failed.
	try { 
		String[] clientNames;
		clientNames = ((Manageable)aSession).listClientNames();
		// A null name array leaves the list empty.
		if (clientNames != null) { 
			for(int nIndex=0;nIndex < clientNames.length;nIndex++) {
				addItem(clientNames[nIndex]);
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	// Force a redraw
	draw();
}

//----------------------------------------------------------------------
public void addItem(String aUser) {
//----------------------------------------------------------------------
// Attempt to create a new user list item.
	if (!aUser.startsWith("_")) {
		// Names starting with '_' are skipped. Every other name must contain a '.'. The title is
		// the part before the last one, so 'ann.lab.2' shows as 'ann.lab'.
		ListItem item = addItem();
		// Set the title of the new user, dropping the part after the last '.'
		item.setTitle(aUser.substring(0, aUser.lastIndexOf('.')));
		// Set the size of the list view to the minimum reasonable size
		sizeToMinSize();
		// Scroll to the bottom of the list
		Rect rect = rectForItem(item);
		// Only the item's vertical position matters here. A 10-pixel-wide rect keeps the scroll
		// from shifting sideways to fit the whole item width.
		rect.width = 10;
		scrollRectToVisible(rect);
		draw();
	}
}


//----------------------------------------------------------------------
public void performCommand(String command, Object object) {
//----------------------------------------------------------------------
// Perform the single or double click.
	if (command.equals("click")) {
		// Nothing to do on a single click
	} else if (command.equals("doubleclick")) {
		System.out.println("Double-Clicked");
	}
}
//----------------------------------------------------------------------
public String getName() {
//----------------------------------------------------------------------
return null;
}

public void sessionChanged(SessionEvent se) {
	// Every event delivered here must be a SharedDataEvent. The list is rebuilt from the session
	// it carries.
	update(((SharedDataEvent)se).getSession());
}
}
//=    End of UserList.java                                             =
//======================================================================

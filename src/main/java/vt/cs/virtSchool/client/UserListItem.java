package vt.cs.virtSchool.client;

import netscape.application.Color;
import netscape.application.Graphics;
import netscape.application.ListItem;
import netscape.application.Rect;

//======================================================================
//= Declarations                                                       =
//======================================================================
/**
  *  The UserListItem class defines a class derived from ListItem that
  *  can be used to draw the user items with a background color that
  *  is white if the item is selected.
  */
class UserListItem extends ListItem {
/**
  *  This constructor takes no arguments.
  */
//----------------------------------------------------------------------
public UserListItem() {

}
/**
  *  The minHeight() method returns the minimum height to for this
  *  object.  Since this is a graphical item - text - the default
  *  anticipation for growth in size is very small.  This method
  *  return a height of 20 to allow this item to be easier to
  *  select.
  */
//----------------------------------------------------------------------
public int minHeight() {

    // A fixed 20 pixels, independent of the title text, keeps each row tall enough to click.
    return 20;

}
/**
  *  The minWidth() method returns the minimum width to for this
  *  object.  Since this is a graphical item - text - the default
  *  anticipation for growth in size is very small.  This method
  *  return a width of 100.
  */
//----------------------------------------------------------------------
public int minWidth() {

    // Fixed at 100 pixels whatever the title length.
    return 100;

}
/**
  *  The drawBackground() method supplies the graphic context and the
  *  clipping rectangle.  If the item is not selected, the background
  *  is filled with the list view's background color; otherwise it is
  *  filled with white.
  *  @param graphics -- graphical context for the Graphics object
  *  @param rect     -- rectangle being displayed
  */
//----------------------------------------------------------------------
 protected void drawBackground(Graphics graphics, Rect rect) {
//----------------------------------------------------------------------
// Draw the item with a white background if it is selected
    if (!isSelected()) {
		// listView() must return a view here, so the item can only be drawn after it has been
		// placed in a list.
		graphics.setColor(listView().backgroundColor());
		graphics.fillRect(rect);
    } else {
		// Both branches fill the whole rect, so a change of selection leaves no pixels of the
		// previous background.
		graphics.setColor(Color.white);
		graphics.fillRect(rect);
	}
	
}

}
//=    End of UserListItem.java                                         =
//======================================================================

package vt.cs.virtSchool.labapplets.WhiteBoard;

import SharedData.Channel;
import SharedData.ChannelConsumer;
import SharedData.Client;
import SharedData.ClientEvent;
import SharedData.Data;
import SharedData.Session;
import SharedData.SessionFactory;

import java.rmi.Naming;

import netscape.application.Application;
import netscape.application.Color;
import netscape.application.DragDestination;
import netscape.application.DragSession;
import netscape.application.Graphics;
import netscape.application.KeyEvent;
import netscape.application.MouseEvent;
import netscape.application.Point;
import netscape.application.Rect;
import netscape.application.RootView;
import netscape.application.View;
import netscape.util.Hashtable;
import netscape.util.Vector;

import vt.cs.virtSchool.server.RoomData;

/**
 * The view in which all of the graphics are drawn.
 */
public class SimpleDrawView extends View implements DragDestination, Client, ChannelConsumer
{
    // The controller responsible for executing commands and routing events.
    DrawController drawController;
    // The collection of graphics being drawn in the view.
    Vector graphics;
    // The graphic a user is either creating by dragging or resizing.
    Graphic currentGraphic;
    // The current high-level operation the user is performing.
    int currentOperation;
    // The last position of the mouse drag used to move selected graphics.
    Point lastMouseLocation;
	
	Hashtable graphicsIDs;
	
	String roomURL;
	RoomData room;
	Session roomSession;
	Channel wbChannel;
	String name;
	
    // Operation flags
    public final static int NONE = -1;
    public final static int CREATING = 0;
    public final static int RESIZING = 1;
    public final static int MOVING = 2;
	RootView rootView;
    /**
     * Initialize the DrawView with its bounds and join the room's
     * whiteboard channel.
     */
    public SimpleDrawView(DrawController newDrawController, int x, int y, int width, int height, String newRoomURL)
    {
	super(x, y, width, height);
		drawController = newDrawController;
		graphics = new Vector();
		graphicsIDs = new Hashtable();
		currentOperation = NONE;
		
		roomURL = newRoomURL;
		name = new String("_Whiteboard" + System.currentTimeMillis());

		try
		{
			room = (RoomData)Naming.lookup(roomURL);
			roomSession = SessionFactory.createSession(room.getSessionURL());
			roomSession.join(this);
			wbChannel = Channel.join(roomSession, RoomData.WHITEBOARD_CHANNEL, this);
			wbChannel.setConsumer(this, this);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
    }

    /**
     * Draw all of the graphics and selection handles.
     */
    public void drawView(Graphics g)
    {
	// Get the selected graphics.
	Vector selectedGraphics = selectedGraphics();
	
	// Clear the view.
	g.setColor(Color.white);
	g.fillRect(bounds());
	
	System.out.println("SimpleDrawView bounds()" + bounds());
	
	// Draw all of the graphics.
	int count = graphics.count();
	for (int i = 0; i < count; i++)
	{
	    Graphic graphic = (Graphic)graphics.elementAt(i);
	    
	    graphic.drawGraphic(g);
	}
	
	// Draw the handles on selected graphics.
	count = selectedGraphics.count();
	for (int i = 0; i < count; i++)
	{
	    Graphic graphic = (Graphic)selectedGraphics.elementAt(i);
	    
	    graphic.drawHandles(g);
	}
    }

    /**
     * Return a Vector of the Graphics being drawn in the view.
     */
    public Vector graphics()
    {
	return graphics;
    }

    /**
     * Return a Vector of the selected Graphics.
     */
    public Vector selectedGraphics()
    {
	Vector selected = new Vector();
	int count = graphics.count();
	
	for (int i = 0; i < count; i++)
	{
	    Graphic graphic = (Graphic)graphics.elementAt(i);
	    
	    if (graphic.isSelected())
		selected.addElement(graphic);
	}

	return selected;
    }

    /**
     * Add a Graphic to the view.
     */
    public void addGraphic(Graphic graphic)
    {
	graphics.addElement(graphic);
    }

    /**
     * Remove a Graphic from the view, if possible.
     */
    public void removeGraphic(Graphic graphic)
    {
	graphics.removeElement(graphic);
	if (graphic.id() != null)
	    graphicsIDs.remove(graphic.id());
    }

    /**
     * Select all of the Graphics.
     */
    public void selectAllGraphics()
    {
	int count = graphics.count();
	
	for (int i = 0; i < count; i++)
	{
	    Graphic graphic = (Graphic)graphics.elementAt(i);
	    
	    selectGraphic(graphic);
	}
    }

    /**
     * Unselect all of the Graphics.
     */
    public void unselectAllGraphics()
    {
	int count = graphics.count();
	
	for (int i = 0; i < count; i++)
	{
	    Graphic graphic = (Graphic)graphics.elementAt(i);
	    
	    unselectGraphic(graphic);
	}
    }
    
    /**
     * Select the specified Graphic.
     */
    public void selectGraphic(Graphic graphic)
    {
	graphic.setSelected(true);
    }

    /**
     * Unselect the specified Graphic.
     */
    public void unselectGraphic(Graphic graphic)
    {
	graphic.setSelected(false);
    }

    /**
     * Update the inspector to reflect the currently seleced Graphic.
     */
    public void updateInspector()
    {
	drawController.updateInspector();
    }

    
    /**
     * Set the current high-level operation being performed by the user.
     */
    public void setCurrentOperation(int operation)
    {
	currentOperation = operation;
    }

    /**
     * Return the current high-level operation being performed by the user.
     */
    public int currentOperation()
    {
	return currentOperation;
    }

    /**
     * Return the current stroke color of the tool in the inspector.
     */
    public Color currentStrokeColor()
    {
	return drawController.currentStrokeColor();
    }

    /**
     * Return the current fill color of the tool in the inspector.
     */
    public Color currentFillColor()
    {
	return drawController.currentFillColor();
    }

    /**
     * Return the current filled state of the tool in the inspector.
     */
    public boolean currentFilledState()
    {
	return drawController.currentFilledState();
    }
    
    /**
     * Provides notification when the graphic has changed.
     */
    public void graphicChanged(Graphic changedGraphic)
    {
	draw();
    }

    /**
     * Process the mouseDown event according to the selected tool:
     * select, move or resize with the pointer, otherwise create a
     * new graphic and announce it on the whiteboard channel.
     */
    public boolean mouseDown(MouseEvent event)
    {
	String selectedTool = drawController.selectedTool();
	Vector selected;
	int count;
	
	// Make sure the view is the focus view.
	rootView().setFocusedView(this);

	if (selectedTool.equals("Pointer"))
	{
	    // Create an intersection rectangle for the mouseDown.
	    Rect intersect = new Rect(event.x - 1, event.y - 1, 3, 3);
	    Point mouseLocation = new Point(event.x, event.y);
	    selected = selectedGraphics();

	    if (event.isShiftKeyDown())
	    {
		count = graphics.count();

		// Select the topmost graphic intersected by the mouseDown.
		for (int i = count - 1; i >= 0; i--)
		{
		    Graphic graphic = (Graphic)graphics.elementAt(i);
	
		    if (graphic.intersectsRect(intersect))
		    {
			if (graphic.isSelected())
			    unselectGraphic(graphic);
			else
			    selectGraphic(graphic);
			
			graphicChanged(graphic);
		
			return true;
		    }
		}
	    }

	    count = selected.count();
	    
	    // Check handles of selected objects.
	    for (int i = count - 1; i >= 0; i--)
	    {
		Graphic graphic = (Graphic)selected.elementAt(i);
		
		if (graphic.hitHandle(event))
		{
		    currentOperation = RESIZING;
		    currentGraphic = graphic;
		    currentGraphic.resizeGraphic(event, this);
		    
			// The other boards take the same handle, so their update moves the same side.
			try
			{
				WhiteBoardMessage wbMessage = new WhiteBoardMessage(WhiteBoardMessage.WHITEBOARD_RESIZE,graphic.id(),"",currentOperation, event.x, event.y);
				wbChannel.uniformSendToAll(this,wbMessage.toData());
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		    return true;
		}
	    }
	    
	    // Check to see if the user has moved a selected graphic.
	    count = graphics.count();

	    for (int i = count - 1; i >= 0; i--)
	    {
		Graphic graphic = (Graphic)graphics.elementAt(i);
		
		if (graphic.intersectsRect(intersect))
		{
		    if (graphic.isSelected())
		    {
			currentOperation = MOVING;
			currentGraphic = graphic;
			lastMouseLocation = new Point(event.x, event.y);
			
			return true;
		    }
		    else
			break;
		}
	    }

	    // Deselect the selected objects.
	    unselectAllGraphics();

	    // Check to see if the user is moving an unselected graphic.
	    count = graphics.count();
	    
	    for (int i = count - 1; i >= 0; i--)
	    {
		Graphic graphic = (Graphic)graphics.elementAt(i);
		
		if (graphic.intersectsRect(intersect))
		{
		    selectGraphic(graphic);
		    currentOperation = MOVING;
		    currentGraphic = graphic;
		    lastMouseLocation = new Point(event.x, event.y);
		    
		    return true;
		}
	    }

	    // If we're not in the middle of an operation we're lassoing.
	    if (currentOperation == NONE)
	    {
		currentGraphic = new Lasso();
		currentOperation = CREATING;
		currentGraphic.createGraphic(event, this);
		
		return true;
	    }
	}
	else
	{
	    Class graphicClass;
	    
	    // Instantiate a graphic by name. If the graphic can't be found
	    // cancel the mouseDown.
	    try
	    {	
			graphicClass = Class.forName("vt.cs.virtSchool.labapplets.WhiteBoard."+selectedTool);
	    }
	    catch (ClassNotFoundException exception)
	    {
		return false;
	    }
	    
	    try
	    {
		currentGraphic = (Graphic)graphicClass.newInstance();
	    }
	    catch (java.lang.InstantiationException exception)
	    {
		return false;
	    }
	    catch (java.lang.IllegalAccessException exception)
	    {
		return false;
	    }
	    
	    // Unselect all of the other graphics.
	    unselectAllGraphics();
	    
	    // Select the newly created graphic.
	    selectGraphic(currentGraphic);
	    
	    currentOperation = CREATING;
	    currentGraphic.createGraphic(event, this);
	    
		String graphicID = new String(currentGraphic.toString()+"."+System.currentTimeMillis());
		graphicsIDs.put(graphicID,currentGraphic);
		currentGraphic.setID(graphicID);
		
		try
		{
			System.out.println("Adding graphic ID: " + graphicID);
			WhiteBoardMessage wbMessage = new WhiteBoardMessage(WhiteBoardMessage.WHITEBOARD_ADD,graphicID,selectedTool,currentOperation, event.x, event.y);
			wbChannel.uniformSendToAll(this,wbMessage.toData());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return true; 
	}

	return false;
    }

    /**
     * Track mouseDragged events based on the current operation.
     */
    public void mouseDragged(MouseEvent event)
    {
	switch (currentOperation)
	{
	    case CREATING:
		currentGraphic.updateGraphic(event, this);
		break;
	    case RESIZING:
		currentGraphic.updateGraphic(event, this);
		break;
	    case MOVING:
	    {
		Point mouseLocation = new Point(event.x, event.y);
		int deltaX = mouseLocation.x - lastMouseLocation.x;
		int deltaY = mouseLocation.y - lastMouseLocation.y;
		lastMouseLocation = mouseLocation;
		Vector selected = selectedGraphics();
		int count = selected.count();
		
		// Move each of the selected graphics.
		for (int i = 0; i < count; i++)
		{
		    Graphic graphic = (Graphic)selected.elementAt(i);
		    
		    graphic.moveBy(deltaX, deltaY);
		    
			try
			{
				if (graphic.id() != null)
				{
					WhiteBoardMessage wbMessage = new WhiteBoardMessage(WhiteBoardMessage.WHITEBOARD_MOVE,graphic.id(),"",currentOperation, deltaX, deltaY);
					wbChannel.uniformSendToAll(this,wbMessage.toData());
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		// Draw the updated graphics.
		draw();
		
		break;
	    }
	}
    }

    /**
     * Send the final state of the current graphic to the channel,
     * conclude it and reset the current operation to NONE.
     */
    public void mouseUp(MouseEvent event)
    {
		if (currentGraphic != null)
		{
			
			WhiteBoardMessage wbMessage;
			try
			{
				String selectedTool = drawController.selectedTool();

				if (currentGraphic.id() != null)
				{
					wbMessage = new WhiteBoardMessage(WhiteBoardMessage.WHITEBOARD_UPDATE,currentGraphic.id(),selectedTool,currentOperation, event.x, event.y);
					wbChannel.uniformSendToAll(this,wbMessage.toData());
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			currentGraphic.concludeGraphic(event, this);
		}
		updateInspector();
		currentOperation = NONE;
		currentGraphic = null;
    }

    /**
     * Delete the selected Graphics if the backspace key
     * was pressed.
     */
    public void keyDown(KeyEvent event)
    {
	if (event.isBackspaceKey())
	{
	    Vector selected = selectedGraphics();
	    int count = selected.count();

	    // Remove each of the selected graphics.
	    for (int i = count - 1; i >= 0; i--)
	    {
		Graphic graphic = (Graphic)selected.elementAt(i);
	
		removeGraphic(graphic);
		
		try
		{
			WhiteBoardMessage wbMessage = new WhiteBoardMessage(WhiteBoardMessage.WHITEBOARD_REMOVE,graphic.id(),"",currentOperation, 0, 0);
			wbChannel.uniformSendToAll(this,wbMessage.toData());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	    }

	    // Draw the view to clear the deleted graphics.
	    draw();
	}
    }

    /**
     * Return the graphic view if the proposed drop image is a
     * Color.
     */
    public netscape.application.DragDestination acceptsDrag(DragSession ds, int x, int y)
    {
	if (ds.data() instanceof Color)
	    return this;

	return super.acceptsDrag(ds, x, y);
    }

    /**
     * Notify the view the dragged color has entered its bounds.
     */
    public boolean dragEntered(DragSession ds)
    {
	return true;
    }

    /**
     * Track the location of the dragged color as it moves.
     */
    public boolean dragMoved(DragSession ds)
    {
	return true;
    }

    /**
     * Take no action when the drag token leaves the graphic view.
     */
    public void dragExited(DragSession ds)
    {
    }

    /**
     * Apply the dropped color to the topmost graphic under the drop
     * point: as stroke color with the control key down, otherwise as
     * fill color.
     */
    public boolean dragDropped(DragSession ds)
    {
	if (!(ds.data() instanceof Color))
	    return false;

	Color color = (Color)ds.data();

	Point dropLocation =
            Application.application().mainRootView().convertPointToView(this, ds.absoluteMousePoint());

	Rect dropRect = new Rect(dropLocation.x, dropLocation.y, 1, 1);
	int count = graphics.count();

	// Drop the color on the topmost graphic.
	for (int i = count - 1; i >= 0; i--)
	{
	    Graphic graphic = (Graphic)graphics.elementAt(i);
	    
	    if (graphic.intersectsRect(dropRect))
	    {
		int whiteBoardMessageType = -1;
		
		if (ds.isControlKeyDown())
		{
		    if (!graphic.acceptsDraggedStrokeColor())
			return false;
		    
		    graphic.setStrokeColor(color);
			whiteBoardMessageType = WhiteBoardMessage.WHITEBOARD_SET_STROKE_COLOR;
		}
		else
		{
		    if (!graphic.acceptsDraggedFillColor())
			return false;
		    
		    graphic.setFilled(true);
		    graphic.setFillColor(color);
			whiteBoardMessageType = WhiteBoardMessage.WHITEBOARD_SET_FILL_COLOR;
		}
		
		try
		{
			WhiteBoardMessage wbMessage = new WhiteBoardMessage(whiteBoardMessageType,graphic.id(),color.rgb());
			wbChannel.uniformSendToAll(this,wbMessage.toData());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		draw();
		updateInspector();
		
		return true;
	    }
	}
	
	return false;
    }

	

	/**
	* Called by the SharedData.Session to get this clients
	* primary name.
	*
	* @param p_AlternateName This is *not* a user name.  It is either the name of the SessionFactory that was used to join a session, or the name used to join the session.  It can be used to hold different name information in different SharedData.Sessions.
	* @return The primary name for this client.
	*/
    public String authenticate(String p_AlternateName)
	{
		return null;
	}

	/**
	* Called by the SharedData.Session to the name of this client in this session.
	*
	* @return The name of this client.
	*/
    public String getName()
	{
		return name;
	}

	/**
	* Called by the SharedData.Session when an event takes place (e.g. client joins, exits session)
	*
	* @param p_Event 
	*/
    public void clientChanged(ClientEvent p_Event)
	{
	}

	/**
	* Called by the SharedData.Channel when data comes over the channel.
	*
	* @param p_Data WhiteBoardMessage Object as SharedData.Data.
	*/
	public void dataReceived(Data p_Data)
	{	
		MouseEvent fauxEvent = null;
		Graphic graphic = null;
		
		Graphic lastGraphic = currentGraphic;
		int lastOperation = currentOperation;
		
		fauxEvent = new MouseEvent();
		
		if (p_Data.getSenderName().equals(name))
			return;
		
		WhiteBoardMessage wbMessage = WhiteBoardMessage.messageFromData(p_Data);
		
		fauxEvent.x = wbMessage.x;
		fauxEvent.y = wbMessage.y;
		
		if (wbMessage.id != null)
			graphic = (Graphic)graphicsIDs.get(wbMessage.id);
		
		// A graphic made before this board joined, or already removed, is not known here.
		if ((graphic == null) && (wbMessage.type != WhiteBoardMessage.WHITEBOARD_ADD))
		{
			System.out.println("Couldn't find graphic id = " + wbMessage.id);
			return;
		}
		
		if (wbMessage.type == WhiteBoardMessage.WHITEBOARD_ADD)	
		{
			System.out.println("Got ADD");
			if (!graphicsIDs.containsKey(wbMessage.id))
			{
				Class graphicClass;
				try
				{	
					graphicClass = Class.forName("vt.cs.virtSchool.labapplets.WhiteBoard."+wbMessage.tool);
				}
				catch (ClassNotFoundException exception)
				{
					exception.printStackTrace();
					return;
				}
				try
				{
					currentGraphic = (Graphic)graphicClass.newInstance();
				}
				catch (java.lang.InstantiationException exception)
				{
					return;
				}
				catch (java.lang.IllegalAccessException exception)
				{
					return;
				}
				currentGraphic.setID(wbMessage.id);
				
				currentGraphic.createGraphic(fauxEvent,this);
				
				graphicsIDs.put(wbMessage.id,currentGraphic);
			}
		}
		else if (wbMessage.type == WhiteBoardMessage.WHITEBOARD_UPDATE)
		{
			System.out.println("Got UPDATE");
			currentGraphic = graphic;
			currentOperation = wbMessage.operation;
		if (currentGraphic != null)
		{
			currentGraphic.updateGraphic(fauxEvent,this);
			currentGraphic = (Graphic)graphicsIDs.get(wbMessage.id);
			currentOperation = wbMessage.operation;
			currentGraphic.concludeGraphic(fauxEvent, this);
		}
		else
			System.out.println("Couldn't find graphic id = " + wbMessage.id);
		}
		else if (wbMessage.type == WhiteBoardMessage.WHITEBOARD_MOVE)
		{
			System.out.println("Got MOVE");
			graphic.moveBy(wbMessage.x, wbMessage.y);
			draw();
		}
		else if (wbMessage.type == WhiteBoardMessage.WHITEBOARD_RESIZE)
		{
			graphic.resizeGraphic(fauxEvent, this);
		}
		else if (wbMessage.type == WhiteBoardMessage.WHITEBOARD_REMOVE)
		{
			System.out.println("Got REMOVE");
			if (graphic.isSelected())
				unselectGraphic(graphic);
				
			removeGraphic(graphic);
				
			draw();
		}
		else if (wbMessage.type == WhiteBoardMessage.WHITEBOARD_SET_FILL_COLOR)
		{
			System.out.println("Got SET FILL COLOR");
			graphic.setFilled(true);
			graphic.setFillColor(new Color(wbMessage.rgb));
			draw();
		}
		else if (wbMessage.type == WhiteBoardMessage.WHITEBOARD_SET_STROKE_COLOR)
		{
			System.out.println("Got SET STROKE COLOR");
			graphic.setStrokeColor(new Color(wbMessage.rgb));
			draw();
		}
		else
		{
			System.out.println("Got *Unknown* message type");
		}
		currentGraphic = lastGraphic;
		currentOperation = lastOperation;
	}
}

package vt.cs.widgets;

import java.awt.Adjustable;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * RadarPane is a container like ScrollPane but includes 
 * a birds eye view in the form of a RadarView component.
 * @see vt.cs.widgets.RadarView
 */
public class RadarPane extends Panel
	implements Serializable, ViewWindowParent
{
	private
	static String revisionString = "$Revision: 1.23 $";

	private void copyright(){
	}
	public final static int SCROLLBARS_AS_NEEDED = 0;
	public final static int SCROLLBARS_ALWAYS = 1;
	public final static int SCROLLBARS_NEVER = 2;
	protected int scrollbarDisplayPolicy;
	protected Scrollbar vAdjustable, hAdjustable;
	protected RadarPaneClientPanel clientPanel;
	protected Checkbox radarToggle;
	protected RadarView radarView;
	protected ViewWindow radarViewWindow;
	protected boolean radarViewAttached;
	private static final boolean debug = false ;
	
	public RadarPane(){
		this(SCROLLBARS_AS_NEEDED);
	}
	
	public RadarPane(int scrollbarDisplayPolicy){
		// The first "$"-delimited token drops the keyword markers, giving "Revision: 1.23 ". The
		// result holds no "$", so later constructions leave it unchanged.
		revisionString = new StringTokenizer(revisionString, "$").nextToken();
		clientPanel = new RadarPaneClientPanel();
		radarViewAttached = true;
		copyright();
		// Reject unknown policies before any component is built, so the field only ever holds one
		// of the three constants.
		switch(scrollbarDisplayPolicy){
			case SCROLLBARS_AS_NEEDED:
			case SCROLLBARS_ALWAYS:
			case SCROLLBARS_NEVER:
				this.scrollbarDisplayPolicy = scrollbarDisplayPolicy;
				break;
			default:
				throw new IllegalArgumentException("illegal scrollbar display policy");
		}
		// setLayout is final and drops every manager that is not a RadarPaneLayout, so this is the
		// only layout the pane can have.
		setLayout(new RadarPaneLayout(2,2));
		// The "Client" constraint routes the panel through super.addImpl rather than into the
		// client panel itself.
		add(clientPanel, "Client");
		if(scrollbarDisplayPolicy != SCROLLBARS_NEVER){
			vAdjustable = new Scrollbar(Scrollbar.VERTICAL);
			hAdjustable = new Scrollbar(Scrollbar.HORIZONTAL);
			add(vAdjustable, "Vertical");
			add(hAdjustable, "Horizontal");
		}
		radarView = new RadarView(clientPanel, this);
		clientPanel.setRadarView(radarView);
	}

	public RadarPane(ScrollPane scrollPane){
		revisionString = new StringTokenizer(revisionString, "$").nextToken();
		clientPanel = new RadarPaneClientPanel();
		radarViewAttached = true;
		copyright();
		scrollbarDisplayPolicy = SCROLLBARS_ALWAYS;
		setLayout(new RadarPaneLayout(2,2));
		add(clientPanel, "Client");
		if(scrollbarDisplayPolicy != SCROLLBARS_NEVER){
			vAdjustable = new Scrollbar(Scrollbar.VERTICAL);
			hAdjustable = new Scrollbar(Scrollbar.HORIZONTAL);
			// The new scrollbars copy the scroll pane's range and value, so the client keeps its
			// scroll offset.
			copyAdjustable(scrollPane.getVAdjustable(), vAdjustable);
			copyAdjustable(scrollPane.getHAdjustable(), hAdjustable);
			add(vAdjustable, "Vertical");
			add(hAdjustable, "Horizontal");
		}
		radarView = new RadarView(clientPanel, this);
		Component clientComp = null;
		try{
			clientComp = scrollPane.getComponent(0);
			Rectangle clientBounds = clientComp.getBounds();
			debug("Client Comp = " + clientComp);
			// No constraint is given, so addImpl moves the component into the client panel. AWT
			// removes it from the scroll pane first.
			add(clientComp);
		}catch(Exception e){
			System.out.println("Exception in scrollPane.getComponent(0)" + e);
			e.printStackTrace();
		}
		validate();
		Rectangle bounds = scrollPane.getBounds();
		setBounds(bounds.x,bounds.y,bounds.width,bounds.height);
		debug("scrollPane Bounds = " + bounds);
	}

	private void copyAdjustable(Adjustable source, Adjustable target){
		target.setBlockIncrement(source.getBlockIncrement());
		target.setUnitIncrement(source.getUnitIncrement());
		target.setMaximum(source.getMaximum());
		target.setMinimum(source.getMinimum());
		target.setVisibleAmount(source.getVisibleAmount());
		// The value is set last so Scrollbar clamps it against the final range and visible amount.
		target.setValue(source.getValue());
	}

	protected void addImpl(Component comp, Object constraints, int index) {
		debug("addImpl Comp=" + comp + ", constraints=" + constraints + 
						   ", index=" + index);
		// Only these four constraints place a component in the pane itself. Anything else, null
		// included, goes into the client panel.
		if( "Vertical".equals(constraints) 
		 || "Horizontal".equals(constraints)
		 || "Client".equals(constraints)
		 || "RadarToggle".equals(constraints) ){
			super.addImpl(comp, constraints, index);
		}else{
			clientPanel.addImpl(comp, constraints, index);
		}
	}

	public Component add(Component component){
		debug("add( " + component + " )" );
		return super.add(component);
	}

	/**
	 * Removes the RadarView from the internal view window and returns it
	 * so that the parent can add it to its own container.
	 **/
	public Component detachRadarView(){
		if(radarViewWindow != null){
			radarViewWindow.setVisible(false);
			radarViewWindow.remove(getRadarView());
			radarViewWindow = null;
		}
		if(radarToggle != null){
			remove(radarToggle);
			radarToggle = null;
		}
		radarViewAttached = false;
		return getRadarView();
	}

	/**
	 * Accesors the RadarView so that the developer can add it to 
	 * their own container.
	 * @see vt.cs.widgets.RadarView
	 */
	public Component getRadarView(){
		return radarView;
	}

	/**
	 * Attaches the internal viewwindow with the RadarView 
	 * added to it, if detachRadarView had been used. 
	 */
	public void attachRadarView(){
		if(radarView != null){
			radarView.setLocalUser();
		}
		if(radarViewWindow == null){
			Component component = this;
			// Precondition: some ancestor is a Frame, which becomes the owner of the view window.
			while(! (component instanceof Frame) ){
				component = component.getParent();
			}
			radarViewWindow = new ViewWindow( (Frame) component, 
										"Radar View Window",
										radarView, 
										this );
		}
		radarViewWindow.setVisible(true);
		radarView.setVisible(true);
		// No toggle is made under SCROLLBARS_NEVER. While a toggle exists the view window is
		// non-null, because detach clears both.
		if(radarToggle == null
		&& scrollbarDisplayPolicy != SCROLLBARS_NEVER ){
			radarToggle = new Checkbox();
			radarToggle.setState(true);
			add(radarToggle, "RadarToggle");
		}
		radarViewAttached = true;
	}
	
	/**
	 * Other managers are ignored, including any passed during Panel construction.
	 */
	public final void setLayout(LayoutManager manager){
		if(manager instanceof RadarPaneLayout){
			super.setLayout(manager);
			return;
		}
	}
	
	public int getScrollbarDisplayPolicy(){
		return scrollbarDisplayPolicy;
	}
	
	/**
	 * Returns the size of the view port.
	 */
	public Dimension getViewportSize(){
		return clientPanel.getSize();
	}

	/**
	 * Returns the allocated height for a horizontal scrollbar within the radar pane.
	 */
	public int getHScrollbarHeight(){
		if(hAdjustable != null){
			return hAdjustable.getSize().height;
		}
		// With no scrollbar, the whole pane height is returned.
		return getSize().height;
	}
	
	/**
	 * Returns the allocated width for a vertical scrollbar within the radar pane.
	 */
	public int getVScrollbarWidth(){
		if(vAdjustable != null){
			return vAdjustable.getSize().width;
		}
		return getSize().width;
	}
	
	public Adjustable getVAdjustable(){
		return vAdjustable;
	}
	
	public Adjustable getHAdjustable(){
		return hAdjustable;
	}

	/**
	 * Move the client component to a position x,y in the view port. 
	 */
	public void setScrollPosition(int x, int y){
		// With scrollbars, the position passes through the scrollbar values, which Scrollbar
		// clamps, and is then read back. Without them it is applied unclamped.
		if(scrollbarDisplayPolicy != SCROLLBARS_NEVER){
			hAdjustable.setValue(x);
			vAdjustable.setValue(y);
			scrollMoveClient();
		}else{
			// The client's location is the negated scroll position. Scrolling to (30,40) puts the
			// client at (-30,-40).
			moveClient(-x,-y);
		}
		debug("x = " + x + " y = " + y);
		debug("hAdjustable = " + hAdjustable + ", vAdjustable = " + vAdjustable);
		if(radarView != null){
			radarView.setLocalUser();
		}
	}

	/**
	 * Move the client component to a position in the view port. 
	 */
	public void setScrollPosition(Point point){
		setScrollPosition(point.x, point.y);
	}
	
	/**
	 * Get the client positioning information. 
	 */
	public Point getScrollPosition(){
		Component comp = clientPanel.getComponent();
		if (comp != null){
			Point p = comp.getLocation();
			return new Point(-p.x,-p.y);
		}else{
			return new Point(0,0);
		}
	}

	/**
	 * Scroll events from either scrollbar reposition the client from both current values. Every
	 * event still reaches super.handleEvent.
	 */
	public boolean handleEvent(Event event){
		switch(event.id){
			case Event.SCROLL_LINE_UP:
			case Event.SCROLL_LINE_DOWN:
			case Event.SCROLL_PAGE_UP:
			case Event.SCROLL_PAGE_DOWN:
			case Event.SCROLL_ABSOLUTE:
				scrollMoveClient();
				break;
			case Event.ACTION_EVENT:
				if(event.target == radarToggle){
					radarViewWindow.setVisible(radarToggle.getState());
				}
				break;
			default:
				break;
		}
		return super.handleEvent(event);
	}

	public void hideViewWindow(){
		if(radarToggle != null){
			radarToggle.setState(false);
		}
		if(radarViewWindow != null){
			radarViewWindow.setVisible(false);
		}
		radarView.setVisible(false);
	}

	private void scrollMoveClient(){
		// Requires both scrollbars, so this must not run under SCROLLBARS_NEVER.
		moveClient(-hAdjustable.getValue(), -vAdjustable.getValue());
	}

	private void moveClient(int x, int y){
		// Only the first child of the client panel is moved.
		final Component component = clientPanel.getComponent(0);
		component.setLocation(x, y);
		clientPanel.repaint();
		if(radarView != null){
			radarView.repaint();
			radarView.setLocalUser();
			debug("moveClient(" + x + ", " + y + ")");
		}
	}
	
	/**
	 * Paints without clearing the background first.
	 */
	public void update(Graphics g){
		paint(g);
	}

	/**
	 * Allows the radar view to reflect changes to the client.
	 */
	public void paint(Graphics g){
		super.paint(g);
		if(radarView != null){
			radarView.repaint();
		}
	}

	/**
	 * Allows the radar view to reflect changes to the client.
	 */
	public void invalidate(){
		debug("invalidate()");
		// The radar view is invalidated first. The change flag is set only after the pane's own
		// invalidation.
		if(radarView != null){
			radarView.invalidate();
		}
		super.invalidate();
		if(radarView != null){
			radarView.setRadarPaneChange(true);
		}
	}
	
	/**
	 * Allows the radar view to reflect changes to the client.
	 */
	public void validate(){
		debug("validate()");
		if(radarView != null){
			radarView.validate();
			// After detaching, the parent is the caller's container rather than the view window.
			// It is revalidated either way.
			if(radarView.getParent() != null){
				radarView.getParent().validate();
			}
		}
		super.validate();
		if(radarView != null){
			radarView.setRadarPaneChange(true);
		}
	}
	
	/**
	 * Sets up a radar view within a pane.
	 */
	public void addNotify(){
		debug("addNotify");
		// This runs before super.addNotify, once the pane is in a hierarchy, so the Frame search
		// can succeed.
		if(radarViewAttached){
			attachRadarView();
		}
		super.addNotify();
	}
	
	/**
	 * Removes the radar view from the pane.
	 */
	public void removeNotify(){
		// Detaching clears radarViewAttached, so a later addNotify does not reopen the view
		// window.
		detachRadarView();
		super.removeNotify();
	}

	public Dimension getMinimumSize(){
		debug("getMinimumSize()");
		// Each side is capped at 200. A 500x120 pane gives 200x120.
		Dimension dim = getSize();
		return new Dimension(Math.min(dim.width, 200),
							 Math.min(dim.height, 200));
	}

	public Dimension getPreferredSize(){
		debug("getPreferredSize()");
		Dimension dim = getSize();
		// The minimum never exceeds the current size, so this always yields the current size, for
		// example 0x0 before layout.
		Dimension minDim = getMinimumSize();
		return new Dimension(Math.max(dim.width, minDim.width),
							 Math.max(dim.height, minDim.height));
	}
	
	/**
	 * sets the user definable scalar used to scale the size 
	 * and placement of the view window within the radar view.
	 * @see vt.cs.widgets.RadarView#setScaler(Scalable scaler)
	 * @see vt.cs.widgets.Scalable
	 */
	public void setScaler(Scalable scaler){
		radarView.setScaler(scaler);
	}

	/**
	 * returns the user definable scalar used to scale the size
	 * and placement of the view window within the radar view.
	 * @see vt.cs.widgets.RadarView#getScaler()
	 * @see vt.cs.widgets.Scalable
	 */
	public Scalable getScaler(){
		return radarView.getScaler();
	}
	
	public void setBounds(int x, int y, int width, int height){
		debug("setBounds(" + x + ", " + y + ", " + width + 
						   ", " + height + ")");
		super.setBounds(x,y,width,height);
		if(radarView != null){
			radarView.setRadarPaneChange(true);
		}
		debug("bounds=" + getBounds());
	}

	public String paramString(){
		String scrollDisplayPolicyText = null;
		switch(scrollbarDisplayPolicy){
			case SCROLLBARS_AS_NEEDED:
				scrollDisplayPolicyText = "as-needed";
				break;
			case SCROLLBARS_ALWAYS:
				scrollDisplayPolicyText = "always";
				break;
			case SCROLLBARS_NEVER:
				scrollDisplayPolicyText = "never";
				break;
			default:
				scrollDisplayPolicyText = "invalid display policy";
				break;
		}
		Point scrollPos = new Point(0,0) ;
		Component comp = clientPanel.getComponent();
		if(comp != null){
			scrollPos = getScrollPosition();
		}
		Insets insets = getInsets();
		return super.paramString() + 
			",ScrollPosition=(" + scrollPos.x + "," + scrollPos.y + ")" +
			",Insets=(" + insets.top + "," + insets.left + "," + insets.bottom + "," + insets.right + ")" + 
			",ScrollbarDisplayPolicy=" + scrollDisplayPolicyText;
	}
		
	public void setClientChanged(boolean changed){
		radarView.setClientChanged(changed);
	}

	private void debug(String text){
		if(debug){
			System.out.println(text);
		}
	}
}

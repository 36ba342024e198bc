/*
 * Holds the scroll pane's client component in a panel with no layout manager, so the client keeps
 * whatever location it is given. setRadarView hands one radar view to both this panel and its
 * container listener. Each bounds change marks the radar view's client as changed, and each
 * validate also validates the parent.
 */
package vt.cs.widgets;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Panel;

class RadarPaneClientPanel extends Panel{
	ClientPanelListener listener;
	RadarView radarView;
	private static final boolean debug = false;

	RadarPaneClientPanel(){
		super();
		setLayout(null);
		listener = new ClientPanelListener();
		addContainerListener(listener);
	}

	public void setRadarView(RadarView rView){
		radarView = rView;
		listener.setRadarView(rView);
	}

	protected
	void addImpl(Component comp, Object constraints, int index) {
		debug("addImpl Comp=" + comp + ", constraints=" + constraints + 
						   ", index=" + index);
		// Only index 0 or -1 reaches the superclass; any larger index throws.
		if(index > 0){
			throw new IllegalArgumentException("position greater than 0");
		}
		super.addImpl(comp, constraints, index);
	}
	
	public void update(Graphics g){
		debug("update");
		paint(g);
	}

	Component getComponent(){
		// Null until a client component has been added.
		return (getComponentCount() > 0) ? getComponent(0) : null;
	}
	
	public void validate(){
		super.validate();
		// Needs a parent: validating before the panel is added throws NullPointerException.
		getParent().validate();
	}
	
	public void setBounds(int x, int y, int width, int height){
		debug("setBounds(" + x + ", " + y + ", " + width + 
						   ", " + height + ")");
		super.setBounds(x,y,width,height);
		// Stays null until setRadarView runs, so bounds set before then notify nothing.
		if(radarView != null){
			radarView.setClientChanged(true);
		}
		debug("bounds=" + getBounds());
	}

		
	private void debug(String text){
		if(debug){
			System.out.println(text);
		}
	}

}

package vt.cs.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;

/**
 * The ViewWindow is a Dialog that includes only the Component requested by
 * the RadarPane client panel.
 * @see RadarPane
 * @see RadarPaneClientPanel
 */
public class ViewWindow extends Dialog {

	/** ViewWindow's parent. Used to close the window appropriately. */
	private ViewWindowParent parent;

	/** the debugging state */
	private static final boolean debug = false;

	/**
	 * Constructs a new ViewWindow associated with the parent ViewWindowParent.
	 */
	public ViewWindow(Frame parentFrame, String title, 
							 Component c, ViewWindowParent parent) {

		super(parentFrame, title);
		this.parent = parent;
		setLayout(new BorderLayout());
		// The view is added before sizing so the preferred size includes it.
		setView(c);
		resize(getPreferredSize());
	}

	/**
	 * Sets the view associated with this ViewWindow.
	 */
	public void setView(Component c) {
		add("Center", c);
	}

	/**
	 * Handle Windows events only, so far.
	 */
	public boolean handleEvent(Event event) {
		switch (event.id) {

			// Closing and such.
			case Event.WINDOW_DESTROY:
				// Closing only asks the parent to hide this window; the event still goes on to the
				// superclass.
				parent.hideViewWindow();
				break;

			// Window moved.
			case Event.WINDOW_MOVED:
				// Re-applies the unchanged current size whenever the window moves.
				setSize(size());
				break;

			// Otherwise, don't bother.
			default:
				break;
		}
		return super.handleEvent(event);
	}

	/**
	 * Paints without clearing the background first.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Debugging hook; does nothing.
	 */
	private void debug(String msg) {
	}
}

package vt.cs.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.io.Serializable;

/**
 * RadarPaneLayout is the default layout manager for the RadarPane class.
 * The layout manager is only ever applied to one component that is
 * included in the RadarPane.
 */
class RadarPaneLayout implements LayoutManager, Serializable {

	/** 
	 * The client's horizontal-axis gap. Is controlled by the client. 
	 */
	int hgap;

	/** 
	 * The client's vertical-axis gap. Is controlled by the client. 
	 */
	int vgap;

	/**
	 * Component taking up the main portion of the RadarPaneClientPanel, in
	 * case a client wants its own layout.
	 */
	RadarPaneClientPanel clientPanel;

	/**
	 * Horizontal scrollbar taking up the bottom of the RadarPane.
	 */
	Scrollbar horizScroll;

	/**
	 * Vertical scrollbar taking up the right side of the RadarPane.
	 */
	Scrollbar vertScroll;

	/**
	 * Component taking up the lower right corner of the RadarPane. 
	 * at the intersection of the horiz and vert scrollbars.
	 */
	Component radarToggle;

	/** The debugging state. */
	private static final boolean debug = false;

	/**
	 * Leaves both gaps at zero; the parts are then laid out edge to edge.
	 */
	RadarPaneLayout() {}

	/**
	 * Constructs a new RadarPaneLayout with the designed horizontal and
	 * vertical gap sizes.
	 */
	RadarPaneLayout(int hgap, int vgap) {
		this.hgap = hgap;
		this.vgap = vgap;
	}


	/**
	 * Adds the specified component to the layout under the given name.
	 * @param name the name of the component
	 * @param toAdd the component to be added
	 */
	public void addLayoutComponent(String name, Component toAdd) {
		// The name picks the slot. An unrecognised name is ignored, and a repeated name replaces
		// the earlier component. A wrong type for "Client", "Horizontal" or "Vertical" throws
		// ClassCastException.
		debug("addLayoutComponent");
		if ("Client".equals(name)) {
			this.clientPanel = (RadarPaneClientPanel) toAdd;
		} else if ("Horizontal".equals(name)) {
			this.horizScroll = (Scrollbar) toAdd;
		} else if ("Vertical".equals(name)) {
			this.vertScroll = (Scrollbar) toAdd;
		} else if ("RadarToggle".equals(name)) {
			this.radarToggle = toAdd;
		}
	}

	/**
	 * Removes the specified component from the layout.
	 * @param toRemove the component to remove
	 */
	public void removeLayoutComponent(Component toRemove) {
		// Only the client panel and the two scrollbars are cleared here; radarToggle stays
		// assigned.
		if (toRemove == this.clientPanel) {
			this.clientPanel = null;
		} else if (toRemove == this.horizScroll) {
			this.horizScroll = null;
		} else if (toRemove == this.vertScroll) {
			this.vertScroll = null;
		}
	}

	/**
	 * Calculates the minimum size for this layout.
	 * @return the minimum dimensions needed
	 * to lay out the subcomponents of the specified container.
	 */
	public Dimension minimumLayoutSize(Container target) {
		debug("minimumLayoutSize");

		// Return value.
		Dimension dim = new Dimension(0,0);

		// Client Area size.
		if ((clientPanel != null) && (clientPanel.isVisible())) {
			Dimension clientSize = clientPanel.getMinimumSize();
			dim.width += (clientSize.width + hgap);
			dim.height = clientSize.height + vgap;
		}

		// Horizontal Scrollbar size.
		if ((horizScroll != null) && (horizScroll.isVisible())) {
			Dimension horizSize = horizScroll.getMinimumSize();
			dim.width = Math.max(horizSize.width, dim.width);
			dim.height += (horizSize.height + vgap);
		}

		// Vertical scrollbar size.
		if ((vertScroll != null) && (vertScroll.isVisible())) {
			Dimension vertSize = vertScroll.getMinimumSize();
			dim.width += (vertSize.width + hgap);
			dim.height = Math.max(vertSize.height, dim.height);
		}

		Insets insets = target.getInsets();
		dim.width += insets.left + insets.right;
		dim.height += insets.top + insets.bottom;
		return dim;
	}


	/**
	 * Returns the preferred dimensions for this layout given the components
	 * in the specified target container.
	 * @param target the component which needs to be laid out
	 * @return    the preferred dimensions to lay out the
	 * subcomponents of the specified container.
	 */
	public Dimension preferredLayoutSize(Container target) {
		debug("preferredLayoutSize");
		// Same sums as minimumLayoutSize, but built from preferred sizes.
		Dimension dim = new Dimension(0,0);

		// Client Area size.
		if ((clientPanel != null) && (clientPanel.isVisible())) {
			Dimension clientSize = clientPanel.getPreferredSize();
			dim.width += (clientSize.width + hgap);
			dim.height = clientSize.height + vgap;
		}

		// Horizontal Scrollbar size.
		if ((horizScroll != null) && (horizScroll.isVisible())) {
			Dimension horizSize = horizScroll.getPreferredSize();
			dim.width = Math.max(horizSize.width, dim.width);
			dim.height += (horizSize.height + vgap);
		}

		// Vertical scrollbar size.
		if ((vertScroll != null) && (vertScroll.isVisible())) {
			Dimension vertSize = vertScroll.getPreferredSize();
			dim.width += (vertSize.width + hgap);
			dim.height = Math.max(vertSize.height, dim.height);
		}

		Insets insets = target.getInsets();
		dim.width += insets.left + insets.right;
		dim.height += insets.top + insets.bottom;
		return dim;
	}

	/**
	 * Arranges the components of the RadarPane into a viewable
	 * unit, given the client's size.
	 * @param target the specified component being laid out
	 */
	public void layoutContainer(Container target) {
		debug("layoutContainer");

		RadarPane rp = (RadarPane) target;

		Insets insets = target.getInsets();
		Dimension size = target.size();

		// Border coordinates of the unit.
		int top = insets.top;
		int bottom = size.height - insets.bottom;
		int left = insets.left;
		int right = size.width - insets.right;

		// SCROLLBARS_NEVER skips all scrollbar and toggle placement, so only the client panel is
		// positioned below. Any other policy lays the bars out; only SCROLLBARS_AS_NEEDED
		// recomputes their visibility first.
		if (rp.getScrollbarDisplayPolicy() != RadarPane.SCROLLBARS_NEVER) {
			debug("layoutContainer scrollbarDisplayPolicy=" 
				  + rp.getScrollbarDisplayPolicy());

			// Sizes of the compound parts.
			Component client = clientPanel.getComponent();
			Dimension clientSize = (client != null) ? client.size() : new Dimension(0, 0);
			// Available area inside the insets, before any scrollbar takes space.
			Dimension radarSize = new Dimension((right - left), 
												(bottom - top));

			// Compute which scrollbars need to be visible, if necessary.
			if (rp.getScrollbarDisplayPolicy() == RadarPane.SCROLLBARS_AS_NEEDED) {
				boolean needsHoriz = false;
				boolean needsVert = false; 

				if (clientSize.width > radarSize.width) {
					needsHoriz = true;
				}
				if (clientSize.height > radarSize.height) {
					needsVert = true;
				}

				// If one axis needs a scrollbar, maybe the inclusion
				// of that scrollbar pushes the other one over the edge.
				if (!needsHoriz && needsVert &&
					clientSize.width > 
					radarSize.width - vertScroll.getPreferredSize().width) {
					needsHoriz = true;
				} else if (!needsVert && needsHoriz &&
						   clientSize.height > 
						   radarSize.height - horizScroll.getPreferredSize().height) {
					needsVert = true;
				}

				// Set visibility.
				horizScroll.setVisible(needsHoriz);
				vertScroll.setVisible(needsVert);
				// The corner toggle shows whenever either bar shows.
				radarToggle.setVisible((needsHoriz == true) || 
										   (needsVert == true));
			}
			debug("Visible: hsb=" + horizScroll.isVisible() +
							  " vsb=" + vertScroll.isVisible() +
							  " radarToggle=" + radarToggle.isVisible());

			// Do layout.
			if ((horizScroll != null) && (horizScroll.isVisible()))	{
				// The horizontal bar goes first so that bottom has already shrunk when the
				// vertical bar's height is computed.
				Dimension dim = horizScroll.size();
				horizScroll.setSize(right - left, dim.height);
				// Width kept free at the right end of the horizontal bar for the vertical bar or
				// the corner toggle.
				int radarWidth;
				if (vertScroll != null) {
					radarWidth = ((vertScroll.isVisible() == true) ||
								  (radarToggle.isVisible() == true)) ? 
						vertScroll.getPreferredSize().width : 0;
				} else {
					radarWidth = ((radarToggle != null) && 
								  (radarToggle.isVisible() == true)) ? 
						radarToggle.getPreferredSize().width : 0;
				}
				Dimension hsize = horizScroll.getPreferredSize();
				horizScroll.setBounds(left, bottom - hsize.height, 
									  (right - left) - (radarWidth + hgap), 
									  hsize.height);
				// Everything placed after this, including the client, ends above the horizontal
				// bar and its gap.
				bottom -= hsize.height + vgap;
			}
			if ((vertScroll != null) && (vertScroll.isVisible())) {
				Dimension dim = vertScroll.size();
				vertScroll.setSize(dim.width, bottom - top);
				Dimension vsize = vertScroll.getPreferredSize();
				int radarHeight;
				// Space kept below the vertical bar. It is zero when the horizontal bar is
				// visible, because bottom already excludes that strip.
				if (horizScroll != null) {
					radarHeight = (horizScroll.isVisible() ||
								   (radarToggle.isVisible() == false)) ? 0 : 
						horizScroll.getPreferredSize().height;
				} else {
					radarHeight = ((radarToggle == null) || 
								   (radarToggle.isVisible() == false)) ? 0 : 
						radarToggle.getPreferredSize().height;
				}
				vertScroll.setBounds(right - vsize.width, top, 
									 vsize.width, bottom - top - radarHeight);
				// The client area now ends left of the vertical bar and its gap.
				right -= vsize.width + hgap;
			}
			if ((radarToggle != null) && (radarToggle.isVisible() == true)) {

				if (horizScroll.isVisible() && vertScroll.isVisible()) {
					// The toggle fills the corner cell right of right and below bottom, inset by
					// one gap on each side.
					radarToggle.setBounds(right + hgap, bottom + vgap, 
										  size.width - right - 2*hgap, 
										  size.height - bottom - 2*vgap);
				} else if (horizScroll.isVisible()) {
					int offset = left + horizScroll.getSize().width + hgap;
					radarToggle.setBounds(offset+hgap, bottom+vgap, 
										  size.width - offset - 2*hgap, 
										  size.height - bottom - 2*vgap);
				} else if (vertScroll.isVisible()) {
					int offset = top + vertScroll.getSize().height + vgap;
					radarToggle.setBounds(right + hgap, offset + vgap, 
										  size.width - right - 2*hgap, 
										  size.height - offset - 2*vgap);
				}
			}
		}

		// Change client area - with RadarPane dimensions - in case
		// the scrollbars are out of sync.
		if ((clientPanel != null) && (clientPanel.isVisible())) {
			// Runs for every policy, after right and bottom have been reduced by any visible bars.
			clientPanel.setBounds(left, top, (right - left), (bottom - top));
			if (clientPanel.getComponent() != null) {
				checkClientPosition(clientPanel.getComponent().size(), 
									clientPanel.size(), target);	
			}
		}
		target.repaint();
	}

	/** 
	 * Checks the client's location in the panel, to move it if necessary.
	 */
	private void checkClientPosition(Dimension clientSize, 
									 Dimension visibleSize,
									 Component target) {
		debug("checkClientPosition: clientSize=" + clientSize + 
			  " visible=" + visibleSize);

		// Make sure there's something visible to change.
		if ( (visibleSize.width <= 0) || (visibleSize.height <= 0)) {
			return;
		}

		// Make sure there's a Component.
		if ((clientSize.width <= 0) || (clientSize.height <= 0)) {
			return;
		}

		Rectangle bounds = clientPanel.getComponent().getBounds();
		int x = bounds.x;
		int y = bounds.y;

		// Content no wider than the view is pinned to the left edge.
		if (visibleSize.width >= bounds.width) {
			x = 0;
		} else if ((horizScroll != null) && (horizScroll.isVisible()) &&
				   (-bounds.x + visibleSize.width > bounds.width)) {
			// Assert: We're off to the left.
			x = -(bounds.width - visibleSize.width);
		}

		if (visibleSize.height >= bounds.height) {
			y = 0;
		} else if ((vertScroll != null) && (vertScroll.isVisible()) &&
				   (-bounds.y + visibleSize.height > bounds.height)) {
			// Assert: We're off the top.
			y = -(bounds.height - visibleSize.height);
		}

		// Update the scrollbars.
		if (horizScroll != null) {
			// The scroll value is the positive offset, -x, and the maximum is the content width;
			// Scrollbar keeps the value at most the content width minus the view width.
			horizScroll.setValues(-x, visibleSize.width, 
								  0, clientSize.width);
		}
		if (vertScroll != null) {
			vertScroll.setValues(-y, visibleSize.height, 
								 0, clientSize.height);
		}


		// If necessary, change the client's location.
		clientPanel.getComponent(0).setLocation(x, y);
		debug("checkClientPosition cPan.getComp.setLoc(" + x + ", " + y +
					   ") ");
	}

	/**
	 * Returns the String representation of this object.
	 */
	public String toString() {
		String str = getClass().getName();
		return str + "[hgap=" + hgap + ",vgap=" + vgap + "]";
	}

	private void debug(String msg) {
	}
}

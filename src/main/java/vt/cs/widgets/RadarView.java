package vt.cs.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The RadarView visually overviews the client area and displays the current
 * user location. The user may directly move the area of interest by
 * dragging or clicking directly on the RadarView.
 * @see Component
 * @see RadarPane
 *
 */
class RadarView extends Panel {

	/**
	 * The default scaleFactor for the radar image sizes. The Radar's size 
	 * is by default one third of the RadarPaneClientPanel component's size. 
	 */
	public static final int defaultScaleFactor = 3;

	/**
	 * The client panel for the RadarView.
	 */
	private RadarPaneClientPanel clientPanel;

	/**
	 * The RadarPane, primarily for determining its location and scroller-ness.
	 */
	private RadarPane scroller;

	/**
	 * The background image, a full replica of the client component.
	 */
	private Image bgImage;

	/**
	 * The background image, scaled to the size of the RadarView
	 */
	private Image scaledBgImage;

	/**
	 * The client's dimensions.
	 */
	Dimension clientSize;

	/**
	 * The RadarView's dimensions.
	 */
	Dimension size;

	/**
	 * The image's x-offset within the RadarView (a direct function of insets).
	 */
	int imgX;

	/**
	 * The image's y-offset within the RadarView (a direct function of insets). 
	 */
	int imgY;

	/**
	 * The image's width within the RadarView.
	 */
	int imgWidth;

	/**
	 * The image's height within the RadarView.
	 */
	int imgHeight;

	/**
	 * The image's size.
	 */
	Dimension imgSize;

	/**
	 * The RadarView's insets, to ensure correct actions.
	 */
	Insets insets;

	/**
	 * Current user rectangle.
	 */
	Rectangle userRect;

	/**
	 * The memorized graphics of the image, to reuse as necessary.
	 */
	Graphics scaledBgGraphics;

	/**
	 * Set when the client or the pane changed: the next paint rebuilds the
	 * background image or the scaled image.
	 */
	boolean clientChanged, radarPaneChange;

	/**
	 * Told of the local user's new bounds.
	 */
	private MURadarPaneParent muparent;

	/**
	 * The participants' view ports, keyed by their domain objects.
	 */
	private Hashtable participants = new Hashtable();

	/**
	 * The local user's view port, kept at the local view.
	 */
	private RadarViewPort localViewPort;

	/**
	 * The local view in client coordinates, as last told to muparent.
	 */
	private Rectangle localBounds;

	private Color localUserColor = Color.green;
	private boolean drawCursors, drawLabels;
	private Scalable scaler;

	/**
	 * The RadarView's debug state.
	 */
	private static final boolean debug = false;

	// Constructors.
	// ------------

	/**
	 * Constucts a RadarView with a specified RadarPaneClientPanel parent.
	 */
	RadarView(RadarPaneClientPanel cPan, RadarPane pane) {

		this.clientPanel = cPan;
		this.scroller = pane;
	}

	// Paint methods.
	// --------------

	/**
	 * Redraws the RadarView to the correct dimensions and such.
	 */
	public void update(Graphics g) {
		// Paints without clearing first; the scaled image is redrawn over the whole inset area
		// each time.
		paint(g);
	}

	/**
	 * Paints the RadarView.
	 */
	public void paint(Graphics g) {

		/* What we do, then, is:
		 * - On need, create a background image and fill it
		 * - On need, create a scaled background image 
		 * - Draw the scaled image and the user box.
		 */

		debug("paint()");

		// Check to make sure the client's still valid
		if (!clientPanel.getComponent(0).isValid()) {
			// An invalid or zero-sized client is skipped, which leaves the previous drawing in
			// place.
			return;
		}

		// Determine client's size.
		Dimension cliSize = clientPanel.getComponent(0).size();
		if (cliSize.equals(new Dimension(0,0))) {
			return;
		}

		// Need a background image?
		if ((bgImage == null) || (clientSize == null) || 
			(!clientSize.equals(cliSize)) || clientChanged) {
			clientSize = cliSize;
			clientChanged = false;
			// Full-size copy of the client, rebuilt when the client size changes or the client is
			// marked changed. Clearing the scaled image forces the rescale below.
			bgImage = createImage(clientSize.width,clientSize.height);
			Graphics g1 = bgImage.getGraphics();
			Component c1 = clientPanel.getComponent(0);
			c1.printAll(g1);
			g1.dispose();

			scaledBgImage = null; // To force recalculation
		}

		// Reset my size.
		Dimension thisSize = this.size();
		// Rescales when this view's size changes, the pane is marked changed or after a new
		// background; otherwise the cached scaled image is reused.
		if ((size == null) || (scaledBgImage == null) || 
			(!size.equals(thisSize)) || radarPaneChange) {
			radarPaneChange = false;

			// Reset my insets.
			size = thisSize;
			insets = this.getInsets();
			imgX = insets.left;
			imgY = insets.top;
			imgWidth = size.width - (insets.left + insets.right);
			imgHeight = size.height - (insets.top + insets.bottom);
			imgSize = new Dimension(imgWidth, imgHeight);

			// Rescale the image to fit.
			scaledBgImage = createImage(imgWidth, imgHeight);
			scaledBgGraphics = scaledBgImage.getGraphics();
			scaledBgGraphics.drawImage(bgImage, 0, 0, imgWidth, imgHeight, 
									   this);
		}

		// Done! Output image and box!
		g.drawImage(scaledBgImage, imgX, imgY, this);
		drawUserRects(g);
	}

	/**
	 * Updates the user rectangle contents. I.e. the current location of
	 * the user.
	 */
	private void drawUserRects(Graphics g) {

		if (clientPanel == null) {
			return;
		}
		Component client = clientPanel.getComponent(0);
		if (client == null) {
			return;
		}
		Point clientPos = client.getLocation();
		Dimension vSize = clientPanel.size();

		// Draw user rect
		g.setXORMode(Color.black);
		g.setColor(localUserColor);

		float imgW = (float) imgSize.width;
		float imgH = (float) imgSize.height;
		float cliW = (float) clientSize.width;
		float cliH = (float) clientSize.height;

		// Maps client coordinates to image coordinates. With a 200-wide image and a 600-wide
		// client the factor is 1/3, so location x -300 and a 300-wide view give boxX = left + 100
		// and boxW 100.
		float factorW = imgW / cliW;
		float factorH = imgH / cliH;
		Rectangle r = scale(new Rectangle(-clientPos.x, -clientPos.y, vSize.width, vSize.height));
		int boxX = insets.left + Math.round(r.x * factorW);
		int boxW = Math.round(r.width * factorW);

		// Clips the box so its right and bottom edges stay on the image's last pixel.
		if (boxW + boxX > imgSize.width + insets.left - 1) {
			boxW = (imgSize.width + insets.left - 1) - boxX; 
		}
		int boxY = insets.top + Math.round(r.y * factorH);
		int boxH = Math.round(r.height * factorH);
		if (boxH + boxY > imgSize.height + insets.top - 1) {
			boxH = (imgSize.height + insets.top - 1) - boxY;
		}
		userRect = new Rectangle(boxX, boxY, boxW, boxH);

		g.drawRect(boxX, boxY, boxW, boxH);
		g.setPaintMode();

		// Participants' view ports, in their own colours.
		Enumeration e = participants.keys();
		while (e.hasMoreElements()) {
			Object who = e.nextElement();
			RadarViewPort port = (RadarViewPort) participants.get(who);
			r = scale(new Rectangle(port.getBounds()));
			int x = insets.left + Math.round(r.x * factorW);
			int y = insets.top + Math.round(r.y * factorH);
			g.setColor(port.getColor());
			g.drawRect(x, y, Math.round(r.width * factorW), Math.round(r.height * factorH));
			Point p = port.getCursorPosition();
			if (drawCursors && p != null) {
				r = scale(new Rectangle(p.x, p.y, 0, 0));
				int cx = insets.left + Math.round(r.x * factorW);
				int cy = insets.top + Math.round(r.y * factorH);
				g.drawLine(cx - 3, cy, cx + 3, cy);
				g.drawLine(cx, cy - 3, cx, cy + 3);
			}
			if (drawLabels) {
				String label = (port.getLabel() != null) ? port.getLabel() : who.toString();
				g.drawString(label, x + 2, y + 1 + g.getFontMetrics().getAscent());
			}
		}
	}

	/**
	 * Returns the rectangle, in client coordinates, through the scaler if one is set.
	 */
	private Rectangle scale(Rectangle r) {
		return (scaler == null) ? r : scaler.scale(r);
	}

	/**
	 * Returns the desired minimum size for this RadarView. Typically
	 * the function of the desired client size.
	 */
	public Dimension getMinimumSize() {
		Dimension dim = null;
		if ((clientPanel != null) && (clientPanel.isValid())) {
			// One third of the client size, so a 600x450 client gives 200x150. Without a valid
			// panel it falls back to 200x200.
			Dimension cliSize = clientPanel.getComponent(0).size();
			dim = new Dimension(cliSize.width/defaultScaleFactor, 
								cliSize.height/defaultScaleFactor);
		} else {
			dim = new Dimension(200,200); // Default sizing
		}
		debug("getMinimumSize() returning " + dim);
		return dim;
	}

	/**
	 * Returns the preferred size of the Panel, which is the same as the
	 * minimum size.
	 */
	public Dimension getPreferredSize() {
		debug("getPreferredSize()");
		return getMinimumSize();
	}

	// User interface.
	// ---------------

	/**
	 * Respond to user dragging the mouse.
	 */
	public boolean mouseDrag(Event event, int x, int y) {
		// Both sizes are set only after a first successful paint; until then mouse events are not
		// consumed.
		if ((clientSize == null) || (imgSize == null)) {
			return false;
		}
		moveBox(x, y);
		return true;
	}

	/** 
	 * Respond to user mouse up by moving the box there.
	 */
	public boolean mouseUp(Event event, int x, int y) {
		if ((clientSize == null) || (imgSize == null)) {
			return false;
		}
		moveBox(x, y);
		return true;
	}

	/**
	 * Actually moves the user box, when called.
	 */
	private void moveBox(int x, int y) {

		// Bound check.
		x = Math.max(x, 0);
		if (userRect != null) {
			x = Math.min(x, size().width - userRect.width - 1);
		}
		y = Math.max(y, 0);
		if (userRect != null) {
			y = Math.min(y, size().height - userRect.height - 1);
		}

		// Reset the scrollbar.
		float xFactor = ((float) clientSize.width) / ((float) imgSize.width);
		float yFactor = ((float) clientSize.height) / ((float) imgSize.height);
		int x1 = Math.round((x - insets.left) * xFactor);
		int y1 = Math.round((y - insets.top) * yFactor);
		scroller.setScrollPosition(x1, y1);
		this.repaint();
	}

	// The local user and the participants.
	// ------------------------------------

	/**
	 * Follows the client's scroll position: the local view port is set to
	 * the local view, and the MURadarPaneParent hears of new bounds.
	 */
	void setLocalUser() {
		if ((clientPanel.getComponentCount() == 0) || (clientPanel.getWidth() == 0)) {
			return;
		}
		Point p = clientPanel.getComponent(0).getLocation();
		Dimension vSize = clientPanel.getSize();
		Rectangle r = new Rectangle(-p.x, -p.y, vSize.width, vSize.height);
		if (localViewPort != null) {
			localViewPort.getBounds().setBounds(r);
		}
		if (!r.equals(localBounds)) {
			localBounds = r;
			if (muparent != null) {
				muparent.updateBounds(new Rectangle(r));
			}
			repaint();
		}
	}

	/**
	 * Marks the client as changed, so the next paint copies it again.
	 */
	void setClientChanged(boolean changed) {
		clientChanged = changed;
		if (changed) {
			repaint();
		}
	}

	/**
	 * Marks the pane as changed, so the next paint rescales the overview.
	 * The local view may have changed with it.
	 */
	void setRadarPaneChange(boolean changed) {
		radarPaneChange = changed;
		setLocalUser();
	}

	void setMURadarPaneParent(MURadarPaneParent parent) {
		muparent = parent;
	}

	void addParticipant(Object domainObject, RadarViewPort port) {
		participants.put(domainObject, port);
		repaint();
	}

	void addLocalViewPort(RadarViewPort port) {
		localViewPort = port;
		localBounds = null;
		setLocalUser();
	}

	void removeParticipant(Object domainObject) {
		participants.remove(domainObject);
		repaint();
	}

	void setLocalUserColor(Color color) {
		localUserColor = color;
		repaint();
	}

	void setDrawCursors(boolean b) {
		drawCursors = b;
		repaint();
	}

	void setDrawLabels(boolean b) {
		drawLabels = b;
		repaint();
	}

	/**
	 * Sets the scaler for the size and placement of the view boxes.
	 */
	void setScaler(Scalable scaler) {
		this.scaler = scaler;
		repaint();
	}

	Scalable getScaler() {
		return scaler;
	}

	// Debugging.
	// ----------

	/**
	 * Debugging hook; does nothing.
	 * @param message The debugging message
	 */
	private void debug(String message) {
	}

}

package vt.cs.virtSchool.labapplets.BlockAndPlane;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 *  ButtonCanvas--Draws the inclines that the block is sliding on.
 *
 *@see Plane
 *@see Block
 *@see SimulationThread
 *@see BlockAndPlane
 */

class ButtonCanvas extends Canvas {
	Dimension offDimension;
	Image offImage;
	Graphics offGraphics;

	/**
	 *  Draw the two inclines and the floor between them.
	 *
	 *@param  g Graphics used for drawing the inclines.
	 */
	public void update(Graphics g) {
		Dimension d = size();

		// The offscreen image is rebuilt only on the first paint or after a resize. Drawing
		// offscreen and copying once avoids flicker.
		if ((offGraphics == null) || (d.width != offDimension.width) ||                                                                                                 (d.height != offDimension.height)) {
			offDimension = d;
			offImage = createImage(d.width, d.height); 
			offGraphics = offImage.getGraphics();
			offGraphics.setFont(g.getFont());
		}
			offGraphics.setColor(Color.lightGray);

		offGraphics.fillRect(0, 0, d.width, d.height);
		int xCor[] = new int[3];
		int yCor[] = new int[3];
		// Left incline: a right triangle running from the top-left corner down to x=50 on the
		// bottom edge.
		xCor[0] = 0;  yCor[0] = d.height;
		xCor[1] = 0;   yCor[1] = 0;
		xCor[2] = 50; yCor[2] = d.height;
		Polygon poly1 = new Polygon(xCor, yCor, 3);
			offGraphics.setColor(Color.red);
		offGraphics.fillPolygon(poly1);
		// The floor is drawn as two pixel rows along the bottom, from x=50 to x=100, still in red.
		offGraphics.drawLine(50, d.height-1, 100, d.height-1);
		offGraphics.drawLine(50, d.height-2, 100, d.height-2);
		// Right incline: it rises from x=100 at the bottom to the top-right corner. At the minimum
		// width of 150 it is 50 pixels wide.
		xCor[0] = 100;  yCor[0] = d.height;
		xCor[1] = d.width;   yCor[1] = 0;
		xCor[2] = d.width; yCor[2] = d.height;
		Polygon poly2 = new Polygon(xCor, yCor, 3);
		offGraphics.fillPolygon(poly2);
		g.drawImage(offImage, 0, 0, null);
	}

	/**
	 *  Specify the minimum size of the canvas.
	 *
	 *@return		Dimension specifying minimum size of canvas.
	 */
	public Dimension minimumSize() {
		return new Dimension(150, 15);
	}
	
	/**
	 *  Specify the preferred size of the canvas, the same
	 *  as the minimum size.
	 *
	 *@return		Dimension specifying preferred size of canvas.
	 */
	public Dimension preferredSize() {
		return(minimumSize());
	}

	/**
	 *  Paint the canvas by delegating to update.
	 *
	 *@param  g Graphics object for drawing.
	 */
	public void paint(Graphics g) {
           // Routing paint through update means every repaint uses the offscreen buffer, with no
           // background clear in between.
           update(g);
	}
}

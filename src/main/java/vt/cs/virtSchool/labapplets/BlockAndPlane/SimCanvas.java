package vt.cs.virtSchool.labapplets.BlockAndPlane;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

 /**
  * class:       SimCanvas
  * package:     vt.cs.virtSchool.labapplets.BlockAndPlane
  *
  * remarks:     This class displays the planes and objects at given times.
  *              
  * constructors: SimCanvas( vt.cs.virtSchool.labapplets.BlockAndPlane.Plane  P1, 
  *                          vt.cs.virtSchool.labapplets.BlockAndPlane.Plane  P2, 
  *                          vt.cs.virtSchool.labapplets.BlockAndPlane.Plane  floor, 
  *                          vt.cs.virtSchool.labapplets.BlockAndPlane.MovingBody MB )
  *                         creates an instance of a SimCanvas
  *
  * methods:   update, paint, minimumSize, preferredSize
  *
  * fields:  private   vt.cs.virtSchool.labapplets.BlockAndPlane.Plane    plane1;
  *          private   vt.cs.virtSchool.labapplets.BlockAndPlane.Plane    plane2;
  *          private   vt.cs.virtSchool.labapplets.BlockAndPlane.Plane    floor;
  *          private   vt.cs.virtSchool.labapplets.BlockAndPlane.MovingBody MB
  *          public    static final       float ScaleFactor
  *          Dimension                           offDimension;
  *          Graphics                            offGraphics;
  *          Image                               offImage;
  *
  */

class SimCanvas extends Canvas {
  /**
   * The same 100 px per meter scale is hard-coded in Surface and SimulationThread.
   */
  public static final float ScaleFactor = 100;   //In px per meter
  private Plane    plane1;
  private Plane    plane2;
  private Plane    floor;
  private MovingBody MB;
  Dimension offDimension;
  Image     offImage;
  Graphics  offGraphics;
    
  /**
   * SimCanvas:  Constructor method.  
   */
  SimCanvas(Plane P1, Plane P2 , Plane P3, MovingBody inMB) {
    plane1 = P1;
    plane2 = P2;
    floor  = P3;
    MB     = inMB;
  }

  /**
   * update: This method repaints the sim by clearing the image and adding all the
   *         new objects to the double-buffer graphics.
   */
  public void update(Graphics g) {
    Dimension d = size();

    // The off-screen buffer is built on the first paint and rebuilt whenever the canvas size
    // changes. Each rebuild also resets the moving body.
    if ((offGraphics == null) || (d.width != offDimension.width) || (d.height != offDimension.height)) {
      offDimension = d;
      offImage = createImage(d.width, d.height);
      offGraphics = offImage.getGraphics();
      offGraphics.setFont(g.getFont());
      MB.reset();
    }

    offGraphics.setColor(Color.black);
    // Clears the whole buffer each frame so the previous frame does not show through.
    offGraphics.fillRect(0, 0, d.width, d.height);

    //Fill double buffer with own graphic components
    offGraphics.setColor(Color.red);

    plane1.paint(offGraphics, d);
    plane2.paint(offGraphics, d);
    MB.paint(offGraphics, d);
    // The floor is painted last, so it draws over the planes and the body.
    floor.paint(offGraphics, d);

    // Draw a line at the bottom of the canvas for the floor.
    offGraphics.drawLine( Math.round(ScaleFactor * plane1.getRightEnd()), d.height-1, 
			  Math.round(ScaleFactor * (plane1.getRightEnd() + floor.getLength())),
			  d.height-1);
    

    g.drawImage(offImage, 0, 0, null);

  }

  /**
   * minimumSize: returns the minimum dimensions(needed by layout managers)
   */
  public Dimension minimumSize() {
    return new Dimension(500, 250);
  }

  /**
   * preferredSize: returns the preferred dimensions(needed by layout managers)
   */
  public Dimension preferredSize() {
     return minimumSize();
  }


  public void paint(Graphics g) {
    // Painting goes through update so both paths draw via the same double buffer.
    update(g);
  }

 
}

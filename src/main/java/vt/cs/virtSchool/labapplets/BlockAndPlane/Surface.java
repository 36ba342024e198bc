package vt.cs.virtSchool.labapplets.BlockAndPlane;

import SharedData.Client;
import SharedData.Session;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

import vt.cs.shareablePrimitive.ShareableFloat;

 /**
  * class:       Surface
  * package:     vt.cs.virtSchool.labapplets.BlockAndPlane
  *
  * remarks:     an abstract class that establishes basic functionality for all 
  *              applet surfaces, such as the sliding blocks, the horizontal plane, 
  *              the ramp, and any further surfaces an applet may need to simulate
  *              friction.  A Surface is capable of drawing its self, updating 
  *              any information associated with it, is height and length aware,
  *              can give information on its friction coefficients, and can 
  *              tell the applet if a position is within its horizontal extent. 
  * 
  *
  * constructors: Surface(float initHeight, float initLength, float initMuS, float initMuK, float initMuR, int initleft)
  *                         construct a new instance of a Surface with height initHeight, 
  *                         length initLength, static coefficient initMuS, 
  *                         dynamic coefficient initMuK, rolling coefficient
  *                         initMuR located at x position initLeft without
  *                         session sharing capabilities
  *   
  *             Surface(float initHeight, float initLength, float initMuS, float initMuK, float initMuR , int initLeft, Session session, Client client, String name) 
  *                         construct a new session sharing instance of a Surface 
  *                         with height initHeight, length initLength, 
  *                         static coefficient initMuS, dynamic coefficient
  *                         initMuK, rolling coefficient initMuR, located at 
  *                         x position initLeft.  The new surface is registered
  *                         as a session sharing object by passing the session
  *                         and client as well.  name is a unique name used 
  *                         internally to control session communication.
  *
  * methods: abstract void paint(Graphics inG, Dimension d)
  *                         paint self in double-buffer graphics inG using
  *                         dimension d
  *
  *          void setHeight(float newHeight) 
  *                         set self height to newHeight
  *
  *          float getHeight() 
  *                         return current height
  *
  *          void setLength(float newLength)
  *                         set self length to newLength
  *
  *          float getLength()
  *                         return current length
  *
  *          void setMuS(float MuS)
  *                         set static coefficient of friction to MuS
  *
  *          float getMuS()
  *                         return current static coefficient of friction
  *
  *          void setMuK(float MuK)
  *                         set dynamic coefficient of friction to MuK
  *
  *          float getMuK()
  *                         return current dynamic coefficient of friction
  *
  *          void setMuR(float MuR)
  *                         set rolling coefficient of friction to MuR
  *
  *          float getMuR() 
  *                         return current rolling coefficient of friction
  *
  *          void setLeftEnd(int LeftX)
  *                         set left end of surface to pixel column LeftX 
  *
  *          void setLeftEnd(float LeftX)
  *                         set left end of surface to position LeftX
  *
  *          float getLeftEnd()
  *                         return left end of surface
  *
  *          float getRightEnd()
  *                         return right end of surface
  *
  *          boolean inside(float x)
  *                         return true if x is within the surface's extent, false otherwise
  *
  * fields:  protected ShareableFloat height
  *         Height of self in meters
  *  
  *          protected ShareableFloat length
  *          Length of self in meters
  *  
  *          protected ShareableFloat MuS; 
  *          coefficient of static friction
  *   
  *          protected ShareableFloat MuK; 
  *          coefficient of kinetic friction
  *
  *          protected ShareableFloat MuR;
  *          coefficient of rolling friction
  *
  *          protected float angle;
  *          Angle of surface (used internally)
  *
  *          protected float SurfaceLength;
  *          length of the diagonal edge of the surface (used internally)
  *
  *          protected int LeftEnd;
  *          X position of left edge of surface
  *
  *          protected int RightEnd;
  *          X position of right edge of surface
  *
  *          protected Polygon PlanePoly;
  *          Outline of surface for drawing.
  */

public abstract class Surface {

    // Shareable Data
    protected ShareableFloat height; 
    /**
     * Lengths are in meters. LeftEnd and RightEnd are in pixels at 100 px per meter.
     */
    protected ShareableFloat length; 
    protected ShareableFloat MuS; 
    protected ShareableFloat MuK; 
    protected ShareableFloat MuR; 

    // Internal data for convenience of painting and initialization
    protected float angle;
    protected float SurfaceLength;
    protected int LeftEnd;
    protected int RightEnd;
    protected Polygon PlanePoly;
    


    /** 
     * Method:  Surface - constructor method
     */
    public Surface(float initHeight, float initLength, float initMuS, float initMuK, float initMuR, int initLeft) {

	// A null session and client with the prefix "NoName" create a surface that does not share its
	// values.
	this(initHeight, initLength, initMuS, initMuK, initMuR, initLeft, null, null,"NoName");
    }
    
    
    public Surface(float initHeight, float initLength, float initMuS, float initMuK, float initMuR, int initLeft,
		   Session s, Client c, String DataMapName) {
	//instantiate all public data types, given dataMapName to distinguish public data from store to store
	height = new ShareableFloat(DataMapName+"Height", s, c, initHeight);
	length = new ShareableFloat(DataMapName+"Length", s, c, initLength);
	MuS    = new ShareableFloat(DataMapName+"MuS", s, c, initMuS);
	MuK    = new ShareableFloat(DataMapName+"MuK", s, c, initMuK);
	MuR    = new ShareableFloat(DataMapName+"MuR", s, c, initMuR);

	//set up internal data with initial values
	LeftEnd = initLeft;
	// Truncated here, but init overwrites it with a rounded value. For example, length 1.999 m
	// gives 199 here and 200 after init.
	RightEnd = initLeft + (int)(initLength * 100.0f);

	// init is protected and called from the constructor, so a subclass override runs before that
	// subclass's own field initializers.
	init();

    }
    

    /**
     * method:  init
     *
     * description:   
     * The init method establishes all data needed to draw the surface, such as angle
     * surfacelength from the primary properties, in addition to everything else like
     * setting left and right ends.
     */
 

    protected void init() {

	//set up Surface length, angle, and reset the surface polygon
	SurfaceLength = (float)Math.sqrt(getLength() * getLength()
					 + getHeight() * getHeight());
	// Both values are derived from height and length. For example, height 3 and length 4 give
	// SurfaceLength 5 and angle about 0.6435 rad.
	angle         = (float)Math.atan((double) getHeight()/ (double) getLength());
	PlanePoly     = null;

	//set RightEnd based on LeftEnd and new length
	RightEnd =  LeftEnd + Math.round(getLength() * 100.0f);
    }


    /**
     * Method paint:  Method that each Surface can call to cause a draw of the
     *                surface to a specified Graphics instance g, using dimension
     *                d as the area to draw in.
     */
   
    public abstract void paint(Graphics g, Dimension d);

    /**
     * Method setHeight:  Method to modify the height of the surface and cause
     *                    all the necessary internal information to be modified.
     */

    //Getter/setter methods for all data fields in Surface class.
    public void setHeight(float inHeight) {
	height.setValue(inHeight);
	// Running init keeps angle, SurfaceLength and RightEnd consistent with the new height.
	init();
    }
    
    public float getHeight() {
	  return height.floatValue();
    }
    
    public void setLength(float inLength) {
	length.setValue(inLength);
	// Running init keeps angle, SurfaceLength and RightEnd consistent with the new length.
	init();
    }

    public float getLength() {
      return length.floatValue();
    }

    /**
     * The angle is in radians, and height is derived from it. For example, length 2 at pi/4 gives
     * height 2. Because init is not run here, SurfaceLength keeps its previous value.
     */
    public void setAngle(float inAngle) {
      angle = inAngle;
      height.setValue((float)(getLength() * Math.tan(angle)));
    }

    public float getAngle() {
      return angle;
    }
    
    public float getSurfaceLength() {
      return SurfaceLength;
    }

    public void setMuS(float Mus) {
      MuS.setValue(Mus);
    }

    public float getMuS() {
      return MuS.floatValue();
    }

    public void setMuK(float Muk) {
      MuK.setValue(Muk);
    }

    public float getMuK() {
      return MuK.floatValue();
    }

    public void setMuR(float Mur) {
      MuR.setValue(Mur);
    }

    public float getMuR() {
      return MuR.floatValue();
    }

    /**
     * Takes a pixel column. RightEnd truncates length * 100.
     */
    public void setLeftEnd(int LE) {
      LeftEnd = LE;
      RightEnd = (int)(LeftEnd + getLength() * 100.0f);
    }

    public void setLeftEnd(float LEinMeters) {
      // Converts meters to pixels. For example, 1.5 m becomes 150 px. The fractional pixel is
      // truncated.
      LeftEnd = (int)(LEinMeters * 100.0f);
      RightEnd = (int)(LeftEnd + getLength() * 100.0f);
    }

    public float getLeftEnd() {
      // Converts back to meters, so positions resolve only to 0.01 m.
      return LeftEnd/100.0f;
    }
    
    public float getRightEnd() {
      return RightEnd/100.0f;
    }

  /**
   * Method: inside
   *
   * Description: This method determines whether a given position lies
   *              horizontally within the bounds of the surface
   *              (from the left end inclusive to the right end exclusive).
   *
   */ 
    public boolean inside(float pos) {

 
	// The range is half-open and compared in pixels. For example, with LeftEnd 100 and RightEnd
	// 300, a position of 1.0 is inside and 3.0 is not.
	if ( (pos * 100.0f >= LeftEnd) && (pos * 100.0f < RightEnd) ){
       //If the object is wholey or partially over the plane
	    return true;
      
	}
	return false; //The object is not on top of the plane
    } //end of Method - inside

  
}

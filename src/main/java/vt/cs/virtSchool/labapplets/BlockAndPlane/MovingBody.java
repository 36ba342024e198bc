package vt.cs.virtSchool.labapplets.BlockAndPlane;

import SharedData.Client;
import SharedData.Session;

import java.awt.Dimension;
import java.awt.Graphics;

import vt.cs.shareablePrimitive.ShareableFloat;

/**
 * Base for bodies moving on a Plane; subclasses supply move and paint.
 */
public abstract class MovingBody 
{
	protected ShareableFloat Gravity;
	
	/**
	 * Set by reset(); nothing in this class clears it.
	 */
	protected boolean reset = false;
	
	protected float x;
	protected float y;
	protected float a;
	protected float v;
	protected Plane plane;
	protected Plane oldplane;
	protected float MuS;
	protected float MuK;
	protected Dimension D;
	protected BlockAndPlane bnp;
	

	//=============================================================================
	// name: MovingBody
	//
	// description: 
	//        Constructor for a moving body with no shared session, named "NoName".
	// 
	public MovingBody(BlockAndPlane b) 
	{	
		this( b, null, null, "NoName" );
	}

	//=============================================================================
	// name: MovingBody
	//
	// description: 
	//        Constructor for a moving body. Gravity is shared under pName+"Gravity";
	// 		  friction coefficients come from the applet's first plane if there is one.
	// 
	public MovingBody(BlockAndPlane b, Session session, Client pShareableDataContainer, 
						String pName ) 
	{
		bnp = b;
		// Gravity starts at 9.8 m/s^2 and is keyed by pName+"Gravity" in the session.
		Gravity = new ShareableFloat( pName+"Gravity", session, pShareableDataContainer, 9.8f );
				
		// MuS and MuK are copied once here; nothing in this class updates them when the plane's
		// values change later.
		if( bnp.getPlane1() != null )
		{
			plane = bnp.getPlane1();
			MuS = plane.getMuS();
			MuK = plane.getMuK();
		}
		else
		{
			plane = null;
			MuS = .4f;
			MuK = .35f;
		}
		
	}

	// accessor methods //
	public float getGravity()
	{
		return Gravity.floatValue();
	}
	
	public void setGravity(float f)
	{
		Gravity.setValue( f );
	}
	
	public void reset()
	{
		reset = true;
	}

	public float getX_CM()
	{
		return x;
	}
	/**
	 * D is assigned nowhere in this class, so it must be set before this is called. Example:
	 * D.height 400 and y 1.5 give (400 - 150) / 100 = 2.5.
	 */
	public float getY_CM()
	{
		return (D.height - 100*y)/100;
	}
	
	// abstract methods //
	abstract public void move( float t);
	abstract public void paint(Graphics g, Dimension D);
	
}

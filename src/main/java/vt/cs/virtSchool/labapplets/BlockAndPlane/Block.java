package vt.cs.virtSchool.labapplets.BlockAndPlane;

import SharedData.Client;
import SharedData.Session;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

import vt.cs.shareablePrimitive.ShareableFloat;

/**
 * A block drawn as a four-corner polygon that slides across plane1, the floor and plane2. Corners
 * are in pixels at 100 pixels per meter, and screen y grows downward.
 */
public class Block extends MovingBody {

	// class attributes

	Polygon BlockPoly;

	/**
	 * v0 and tc are the start velocity and start time of the current motion segment. nextv0 and
	 * nexttc are handed over when the block changes surface.
	 */
	float v0, tc, nextv0, nexttc;

	/**
	 * Shared through the session under names prefixed by the id, so each block in one session
	 * needs its own id.
	 */
	protected ShareableFloat height, length;

	float angle;

	float[] x0; // x value of point 0 when block is rotated, 0 with respect to original coordinates
	float[] y0; // y value of point 0 when block is rotated, 0 with respect to original coordinates

	int[] xarr = new int[4]; // x values of points 0-3 at the current time - rotated when necessary
	int[] yarr = new int[4]; // y values of points 0-3 at the current time - rotated when necessary

	private static final boolean debug = false;


	// constructors

	public Block(float h_value, float l_value, BlockAndPlane bnp) {
		this(h_value,l_value,bnp,null,null,"NoName");
	}


	public Block(float h_value, float l_value, BlockAndPlane bnp, Session session, Client client, String id) {

		super(bnp, session, client, id);

		height = new ShareableFloat(id+"Height",session, client, h_value);
		length = new ShareableFloat(id+"Length",session, client, l_value);
		// A null plane makes the first Move call see a surface change and load its starting
		// conditions.
		oldplane = null;
		plane = null;
		v0 = 0;
		nextv0 = 0;
		nexttc = 0;

	}

	// set block properties

	public void setHeight(float h_value) {
		height.setValue(h_value);
	}

	public float getHeight() {
		return height.floatValue();
	}



	public void setLength(float l_value) {
		length.setValue(l_value);
	}

	public float getLength() {
		return length.floatValue();
	}


	//	MISC FUNCTIONS

	// Set the 4 vertices of the block to be correct. Should be
	// called only once at initialization.

	public void ComputeInitialPos (Dimension D) {

		debug("ComputeInitialPos()");

		x0 = new float[4];
		y0 = new float[4];

		int xtemp, ytemp;
		// x,y are the 0 in terms of pixels, 100 pixels / meter

		plane = bnp.getPlane1();

		xtemp = plane.LeftEnd;
		// Pixel y of the plane's top. For example, D.height 400 and a plane height of 1.5 m give
		// 250.
		ytemp = (int) (D.height-100* plane.getHeight());
		// set initial positions of
		// the 4 rectangular sides in terms of pixels
		x0[0] = plane.LeftEnd;
		y0[0] = (int) (D.height-100* plane.getHeight());
		x0[1] = plane.LeftEnd;
		y0[1] = (int) (D.height-100* (plane.getHeight()+getHeight()));
		x0[2] = (int) (plane.LeftEnd+100*getLength());
		y0[2] = (int) (D.height-100* (plane.getHeight()+getHeight()));
		x0[3] = (int) (plane.LeftEnd+100*getLength());
		y0[3] = (int) (D.height-100* plane.getHeight());

		// now shift to origin
		for (int i=0;i<4;i++) {
			// Corner 0 sits at this origin, so the rotation below turns the block about that
			// corner.
			x0[i] -= xtemp;
			y0[i] -= ytemp;
		}

		for (int i=0;i<4;i++) {
			float x = x0[i];
			float y = y0[i];
			x0[i] = (int) Math.round(x*Math.cos(plane.getAngle())-y*Math.sin(plane.getAngle()));
			y0[i] = (int) Math.round(x*Math.sin(plane.getAngle())+y*Math.cos(plane.getAngle()));
		}

		// now shift back
		for (int i=0;i<4;i++) {
			x0[i] += xtemp;
			y0[i] += ytemp;
		}

		for (int i=0;i<4;i++) {
			xarr[i] = Math.round(x0[i]);
			yarr[i] = Math.round(y0[i]);
		}

		angle = plane.getAngle();

		// Estimate x&v at the beginning of the movie.
		x = (xarr[0]+xarr[2])/2;
		y = (yarr[0]+yarr[2])/2;

		// The center is the midpoint of corners 0 and 2, halved with integer division: (301+402)/2
		// = 351 pixels, then divided by 100 for meters.
		x /= 100; // convert to meters
		y /= 100;

		// Clearing plane again makes the next move start a fresh segment at zero velocity and time
		// 0.
		oldplane = null;
		plane = null;
		v0 = 0;
		nextv0 = 0;
		nexttc = 0;

	}

	/**
	 * Rotates the four corners about corner 0 by angle radians, changing the caller's arrays in
	 * place.
	 */
	public void rotate(float angle, Plane plane, int [] xarr, int[] yarr) {
		// angle is in radians
		int xtemp, ytemp;

		xtemp = xarr[0];
		ytemp = yarr[0];

		for (int i=0;i<4;i++) {
			xarr[i] -= xtemp;
			yarr[i] -= ytemp;
		}

		for (int i=0;i<4;i++) {
			int x = xarr[i];
			int y = yarr[i];
			xarr[i] = (int) Math.round(x*Math.cos(angle)-y*Math.sin(angle));
			yarr[i] = (int) Math.round(x*Math.sin(angle)+y*Math.cos(angle));
		}

		// now shift back
		for (int i=0;i<4;i++) {
			xarr[i] += xtemp;
			yarr[i] += ytemp;
		}
	}

	public void computeCM() {
		x = (xarr[0]+xarr[2])/2;
		y = (yarr[0]+yarr[2])/2;

		x /= 100; // convert to meters
		y /= 100;
	}

	public void move(float time) {

		// Surfaces are tested in the order plane1, floor, plane2. Only the first one containing
		// the center moves the block on each call.
		if (bnp.getPlane1().inside(x)) {
			MovePlane1(time);
			computeCM();
			if (!bnp.getPlane1().inside(x)) {
				// Leaving plane1 lays the block flat on the floor with its center where it is; the
				// floor takes over from now with nextv0, the speed at the plane's end. Friction slows
				// it at g times the floor's kinetic coefficient.
				nexttc = time;
				a = -1*(getGravity()*bnp.getFloor().getMuK());
				yarr[0] = yarr[3] = D.height;
				yarr[1] = yarr[2] = D.height - (int) (100*getHeight());
				xarr[0] = xarr[1] = Math.round(100*x) - Math.round(100*getLength())/2;
				xarr[2] = xarr[3] = Math.round(xarr[0]+100*getLength());
			}
			computeCM();
			return;
		}

		if (bnp.getFloor().inside(x)) {
			MoveFloor(time);
			computeCM();
			if (bnp.getPlane2().inside(x)) {
				float angle;
				float slope;
				// translate block to left/right end of plane2 with no angle
				// rotate block about first corner to be parallel to plane2

				angle = -1*bnp.getPlane2().getAngle();

				// Rise over run of plane2, used to lift corner 0 onto the slope before rotating.
				slope = bnp.getPlane2().getHeight()/bnp.getPlane2().getLength();

				yarr[0] = (int) (D.height - slope*(xarr[0]-100*bnp.getPlane2().getLeftEnd()));
				yarr[1] = (int) (yarr[0] - 100*getHeight());
				yarr[2] = yarr[1];
				yarr[3] = yarr[0];

				rotate(angle,bnp.getPlane2(),xarr,yarr);
			}
			if(bnp.getPlane1().inside(x)) {
				float angle;
				float slope;
				float offset;
				// translate block to left/right end of plane1 with no angle
				// rotate block about first corner to be parallel to plane1

				angle = bnp.getPlane1().getAngle();

				slope = bnp.getPlane1().getHeight()/bnp.getPlane1().getLength();

				// Horizontal pixel distance from corner 0 back to plane1's right end.
				offset = 100*bnp.getPlane1().getRightEnd()-xarr[0];
				yarr[0] = (int) (D.height - slope*offset);
				yarr[1] = (int) (yarr[0] - 100*getHeight());
				yarr[2] = yarr[1];
				yarr[3] = yarr[0];

				rotate(angle,bnp.getPlane1(),xarr,yarr);
			}
			computeCM();
			// A plane entered from the floor starts at its end, at the time the block crossed it
			// there, with the block's speed.
			nextv0 = v;
			nexttc = time - (x - (v > 0 ? bnp.getPlane2().getLeftEnd() : bnp.getPlane1().getRightEnd()))/v;
			return;
		}

		if (bnp.getPlane2().inside(x)) {
			// on plane2 three part motion--before slide, slide down to floor, move on the floor

			MovePlane2(time);

			debug("1 - x="+x);

			computeCM();

			debug("2 - x="+x);

			if (! bnp.getPlane2().inside(x)) {

				debug("1d - a="+a);

				a = getGravity()*(bnp.getFloor().getMuK());

				debug("2d - a="+a);

				yarr[0] = yarr[3] = D.height;
				yarr[1] = yarr[2] = D.height - (int) (100*getHeight());
				// Laid flat with its center where it is, going on from now with nextv0, the speed at
				// the plane's end.
				nexttc = time;
				xarr[0] = xarr[1] = Math.round(100*x) - Math.round(100*getLength())/2;
				xarr[2] = xarr[3] = Math.round(xarr[0]+100*getLength());
			}
			computeCM();
			return;
		}
	}

	// The next 3 functions specify the 3 ways the block can
	// behave on plane1, the floor and plane2. Taking into
	// acount friction if the angle of the plane is greater
	// than the thetaMax.



	public void MovePlane1(float time) {
		// block sliding on plane 1, a constant

		plane = bnp.getPlane1();

		// Entering plane1 takes over the end velocity and end time of the previous segment.
		if (oldplane != plane) {
			// we have moved onto plane1, set up starting conditions

			oldplane = plane;

			v0 = nextv0;
			tc = nexttc;

			// starting from rest, not from a launch onto plane1

			if (v0 == 0) {
				float h0;
				h0 = getY_CM()-getHeight()/2;
				// height of block above plane1

				nextv0 = (float) Math.sqrt(2*getGravity()*(h0-plane.getMuK()*plane.getLength()));

				debug("1e - a="+a);

				a = (float) (getGravity()*(Math.sin(plane.getAngle()) - bnp.getPlane1().getMuK()*Math.cos(plane.getAngle())));

				debug("2e - a="+a);

				// From s = a t²/2. For example, a 2 m surface with a = 4 m/s² takes 1 s.
				nexttc = tc+(float) Math.sqrt(2*plane.getSurfaceLength()/a);
			}
		}
		// on plane 1 and angle has changed, reset it's velocity using friction

		if (angle != plane.getAngle()) {
			angle = plane.getAngle();
			if (v0 != 0) {
				computeCM();
				float h0, l0;
				l0 = plane.getRightEnd()-x;

				h0 = (float) (l0*Math.tan(plane.getAngle()));

				l0 *= 100; h0 *= 100;
				for (int i=0;i<4;i++) {
					x0[i] = xarr[i] + l0;
					y0[i] = yarr[i] + h0;
				}

				a = (float) (getGravity()*(Math.sin(plane.getAngle()) + bnp.getPlane1().getMuK()*Math.cos(plane.getAngle())));
				nexttc = tc+(-v0/a);

				v = (xarr[0]+xarr[2])/2;
				v /= 100;
				v = (float) Math.sqrt(v0*v0 - 2*plane.getMuK()*getGravity()*v);
			}
		}

		// Static friction holds a block at rest when muS >= tan(angle). It stays still and its
		// corners are not moved; a block coming up from the floor slows to rest first.
		if ((v0 == 0) && (plane.getMuS() >= Math.tan(plane.getAngle()))) {
			v = 0;
			return;
		}

		if ((time > nexttc) && (v0 != 0)) {
			// time to slide off plane
			float sl;
			// distance back down to the end of plane1, which the block came up from with v0
			sl = v0*v0/(2*a);

			// position block at end of plane1

			for (int i=0;i<4;i++) {
				// Advance the start corners to the block's position at nexttc, so they become the
				// start of the next segment.
				x0[i] = (int)Math.round(100*Math.cos(angle)*0.5*a*(nexttc-tc)*(nexttc-tc)+
						100*v0*(nexttc-tc)*Math.cos(angle)+x0[i]);
				y0[i] = (int)Math.round(100*Math.sin(angle)*0.5*a*(nexttc-tc)*(nexttc-tc)+
						100*v0*(nexttc-tc)*Math.sin(angle)+y0[i]);
			}

			// compute quantities at end of slide on plane 1

			tc = nexttc;
			a = (float) (getGravity()*(Math.sin(plane.getAngle()) - plane.getMuK()*Math.cos(plane.getAngle())));
			nexttc = tc + (float) Math.sqrt(2*sl/a);
			// End speed of the slide, a times t, with t = sqrt(2·sl/a).
			nextv0 = (float) (a*Math.sqrt(2*sl/a));

			v0 = 0;
		}

		v = (a)*(time-tc)+v0;

		// position block using constant-acceleration motion along the plane
		for (int i=0;i<4;i++) {
			// Each corner = start corner + 100·(a t²/2 + v0 t), split along the plane by cos and
			// sin. For example, a = 2, t = 1, v0 = 0 and angle 0 move it 100 pixels right.
			xarr[i] = (int)Math.round(100*Math.cos(angle)*0.5*a*(time-tc)*(time-tc)+
					100*v0*(time-tc)*Math.cos(angle)+x0[i]);
			yarr[i] = (int)Math.round(100*Math.sin(angle)*0.5*a*(time-tc)*(time-tc)+
					100*v0*(time-tc)*Math.sin(angle)+y0[i]);
		}

	}


	public void MoveFloor(float time) {
		// block sliding on the floor -- a always constant
		plane = bnp.getFloor();

		if (oldplane != plane) {
			// we have moved onto the floor, set up starting conditions

			oldplane = plane;

			v0 = nextv0;
			tc = nexttc;
			x0[0] = xarr[0];

			// Speed at the floor's far end, from v² = v0² − 2·muK·g·L. Its sign is matched to v0
			// below.
			nextv0 = (float) Math.sqrt(v0*v0 - 2*plane.getMuK()*getGravity()*plane.getLength());

			if (v0 < 0) {
				nextv0 *= -1; // so our force on the block is correctly in the direction of force
			}

			if (v0 > 0)
				a = -1*(getGravity()*plane.getMuK());
			else
				a = getGravity()*plane.getMuK();

			// On a frictionless floor the block crosses at constant speed. Otherwise nexttc solves
			// L = |v0| t - |a| t²/2, as friction slows the block either way.
			if (a == 0)
				nexttc = tc + plane.getLength()/Math.abs(v0);
			else
				nexttc = (float) (tc + (Math.abs(v0) - Math.sqrt(v0*v0 - 2*Math.abs(a)*plane.getLength()))/Math.abs(a));
		}

		angle = plane.getAngle();

		yarr[0] = yarr[3] = D.height;
		yarr[1] = yarr[2] = D.height - (int) (100*getHeight());

		// Calculate current velocity
		v = (a)*(time-tc)+v0;

		// if we have changed direction then we would have a v = 0 for a small
		// period of time. However, since we are hitting something the v was
		// not really 0 at that exact time.

		if (v/v0 < 0) v = 0;

		// A zero v leaves the corners unchanged, so the block rests. Float division does not throw
		// when v0 is 0; the ratio above is then NaN or infinite.
		if (v > 0 || v < 0) {
			// translate block along the floor, either way, from where it came onto it
			xarr[0] = xarr[1] = Math.round(100*(0.5f*a*(time-tc)*(time-tc)+v0*(time-tc))+x0[0]);
			xarr[2] = xarr[3] = Math.round(xarr[0] + 100*getLength());
		}

		float xCM = (xarr[0]+xarr[2])/2/100.0f;

	}


	public void MovePlane2(float time) {
		// block sliding on plane2 -- this plane's on which we have to consider friction
		// if we can slide down and then, below this part, when on floor we slide.

		plane = bnp.getPlane2();

		if (oldplane != plane) {
			// we have moved onto plane2, set up starting conditions

			oldplane = plane;

			v0 = nextv0;
			tc = nexttc;

			debug("v0="+v0+" tc="+tc);

			debug("1b - a="+a);

			// Going up plane2, gravity and friction both oppose the motion. nexttc is when the
			// speed reaches zero.
			a = (float) (-1*getGravity()*(Math.sin(plane.getAngle()) + plane.getMuK()*Math.cos(plane.getAngle())));

			debug("2b - a="+a);

			nexttc = tc+(-v0/a);
		}

		// on plane 2 and angle has changed, reset it's velocity using friction

		if (angle != -1*plane.getAngle()) {
			// Plane2 tilts the other way, so its angle is stored negated.
			angle = -1*plane.getAngle();

			computeCM();
			float h0, l0;
			l0 = x-plane.getLeftEnd();

			h0 = (float) (l0*Math.tan(plane.getAngle()));

			l0 *= 100; h0 *= 100;
			for (int i=0;i<4;i++) {
				x0[i] = xarr[i] - l0;
				y0[i] = yarr[i] + h0;
			}

			debug("1a - a="+a);

			a = (float) (-1*getGravity()*(Math.sin(plane.getAngle()) + plane.getMuK()*Math.cos(plane.getAngle())));

			debug("2a - a="+a);

			v = (xarr[0]+xarr[2])/2;
			v /= 100;
			v = (float) Math.sqrt(v0*v0 - 2*plane.getMuK()*getGravity()*v);

			debug("a="+a+" v="+v);
		}

		if ((time> nexttc)&&(v0 != 0)) {
			// time to slide off plane

			float sl;
			// distance back down to the end of plane2, which the block came up from with v0
			sl = -v0*v0/(2*a);

			// position block at end of plane2

			for (int i=0;i<4;i++) {
				x0[i] = (int)Math.round(100*Math.cos(angle)*0.5*a*(nexttc-tc)*(nexttc-tc)+
						100*v0*(nexttc-tc)*Math.cos(angle)+x0[i]);
				y0[i] = (int)Math.round(100*Math.sin(angle)*0.5*a*(nexttc-tc)*(nexttc-tc)+
						100*v0*(nexttc-tc)*Math.sin(angle)+y0[i]);
			}

			// compute quantities at end of slide on plane 2

			tc = nexttc;

			debug("1 - a="+a);

			// Sliding back down, friction now opposes gravity. a must stay negative for the square
			// roots below.
			a = (float) (-1*getGravity()*(Math.sin(plane.getAngle()) - plane.getMuK()*Math.cos(plane.getAngle())));

			debug("2 - a="+a);

			nexttc = tc + (float) Math.sqrt(2*sl/-a);
			nextv0 = (float) (a*Math.sqrt(2*sl/-a));
			v0 = 0;
		}

		debug("1 - a="+a+" v="+v);

		v = (a)*(time-tc)+v0;

		debug("2 - a="+a+" v="+v);

		// Stopped where static friction holds: return before moving the corners.
		if ((v <= 0)&&(plane.getMuS() >= Math.tan(plane.getAngle()))) return;

		// position block using constant-acceleration motion along the plane

		for (int i=0;i<4;i++) {
			xarr[i] = (int)Math.round(100*Math.cos(angle)*0.5*a*(time-tc)*(time-tc)+
					100*v0*(time-tc)*Math.cos(angle)+x0[i]);
			yarr[i] = (int)Math.round(100*Math.sin(angle)*0.5*a*(time-tc)*(time-tc)+
					100*v0*(time-tc)*Math.sin(angle)+y0[i]);
		}

	}


	// Simple paint method to draw block

	public void paint(Graphics g, Dimension D) {

		if (reset) {
			reset = false;
			ComputeInitialPos(D);
		}

		// Corners are built from the window size on the first paint and after a reset.
		if (x0 == null) ComputeInitialPos(D);

		if ((this.D == null) || (this.D.width != D.width) || (this.D.height != D.height)) {
			// move() reads this.D, so paint must run once before the first move.
			this.D = D;
		}

		BlockPoly = new Polygon(xarr,yarr,4);

		g.setColor(Color.cyan);
		g.fillPolygon(BlockPoly);

		g.setColor(Color.white);



	}

	private void debug(String s) {
		if (debug) System.out.println(s);
	}

}

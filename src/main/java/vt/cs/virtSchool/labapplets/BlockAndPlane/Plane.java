/*
 * Surface drawn as a filled red right triangle whose base lies on the bottom edge of the drawing
 * area, scaled at 100 pixels per metre from LeftEnd. LeftHanded raises the corner above the left
 * end; otherwise it rises above the right end.
 */
package vt.cs.virtSchool.labapplets.BlockAndPlane;

import SharedData.Client;
import SharedData.Session;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

public class  Plane extends Surface
{
	boolean LeftHanded;

	public Plane(float pHeight, float pLength, float pMuS, float pMuK, float pMuR, int pLeft, boolean pLeftHanded)
	{
		super(pHeight, pLength, pMuS, pMuK, pMuR, pLeft);
		LeftHanded=pLeftHanded;
	}

	public Plane(float pHeight, float pLength, float pMuS, float pMuK, float pMuR, int pLeft, boolean pLeftHanded,
				Session pSession, Client pShareableDataContainer, String pName )
	{
		super(pHeight, pLength, pMuS, pMuK, pMuR, pLeft, pSession, pShareableDataContainer, pName);
		LeftHanded=pLeftHanded;
	}
	
	public void paint(Graphics g, Dimension D)
	{
		init();
		int[] fourx = new int[3];
		int[] foury = new int[3];
		
		// The triangle is built only while PlanePoly is null and reused afterwards. For example,
		// height 1.5, length 2, LeftEnd 50 and D.height 400 give (50,250),(50,400),(250,400) when
		// left-handed, and an apex of (250,250) otherwise.
		if(PlanePoly==null)
		{
			if(LeftHanded)
			{
				fourx[0]=LeftEnd;
				foury[0]=(int)(D.height-getHeight()*100);
				fourx[1]=LeftEnd;
				foury[1]=D.height;
				fourx[2]=(int) (getLength()*100)+LeftEnd;
				foury[2]=D.height;
				PlanePoly=new Polygon ( fourx, foury, 3 );
			}
			else
			{
				fourx[0]=(int) (LeftEnd+getLength()*100);
				foury[0]=(int)(D.height-getHeight()*100);
				fourx[1]=LeftEnd;
				foury[1]=D.height;
				fourx[2]=(int) (getLength()*100)+LeftEnd;
				foury[2]=D.height;
				PlanePoly=new Polygon(fourx,foury, 3);
			}
		}
		g.setColor(Color.red);
		g.fillPolygon(PlanePoly);
	}

} // end class Plane

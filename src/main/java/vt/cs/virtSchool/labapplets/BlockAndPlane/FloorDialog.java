/*
 * Non-modal dialog that edits a plane's length in metres and its static and kinetic friction
 * coefficients, prefilled from the plane's getters when built. Ok copies the three parsed fields
 * into the plane, then hides the dialog and refreshes the applet. Cancel refreshes and hides
 * without touching the plane.
 */
package vt.cs.virtSchool.labapplets.BlockAndPlane;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class FloorDialog extends Dialog
{
	Button Cancel;
	Button Ok;

	Plane plane;
	
	Label LengthLabel;
	TextField LengthField;
	Label MuSLabel;
	TextField MuSField;
	Label MuKLabel;
	TextField MuKField;
	BlockAndPlane bnp;

	public FloorDialog(Plane p, Frame F, BlockAndPlane b)
	{
		super(F, "Change Floor Parameters", false);
		Cancel = new Button("Cancel");
		Ok = new Button("Ok");
		bnp= b;
		plane = p;
		Panel q = new Panel();
		q.setLayout(new GridLayout(0,2));
		LengthLabel = new Label("Length: (m) ", Label.LEFT);
		Float Len = new Float(plane.getLength());
		LengthField = new TextField(Len.toString(), 10);
		q.add(LengthLabel);
		q.add(LengthField);
		MuSLabel = new Label("MuS: ", Label.LEFT);
		Float MuS = new Float(plane.getMuS());
		MuSField = new TextField(MuS.toString(), 10);
		q.add(MuSLabel);
		q.add(MuSField);
		MuKLabel = new Label("MuK: ", Label.LEFT);
		Float MuK = new Float(plane.getMuK());
		MuKField = new TextField(MuK.toString(), 10);
		q.add(MuKLabel);
		q.add(MuKField);
		q.add(Ok);
		q.add(Cancel);
		setLayout(new GridLayout(0,1));
		add(q);
		this.pack();
	}

	/**
	 * Returning true marks the button event as handled. Other targets return false so the event
	 * can propagate.
	 */
	public boolean action(Event evt,Object someObject)
	{
		if(evt.target == Cancel)
		{
			bnp.refresh();
			hide();
			return true;
		}else if(evt.target == Ok)
		{
			// Each setter runs as soon as its own field parses, in the order length, MuS, MuK. If
			// a later field is not a number, the earlier values are already stored in the plane
			// and the dialog stays visible.
			plane.setLength(Float.valueOf(LengthField.getText()).floatValue());
			plane.setMuS(Float.valueOf(MuSField.getText()).floatValue());
			plane.setMuK(Float.valueOf(MuKField.getText()).floatValue());
			hide();
			bnp.refresh();
			return true;
		}
		
		return false;
	}			
}

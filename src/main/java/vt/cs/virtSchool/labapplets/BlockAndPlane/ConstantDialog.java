/*
 * Non-modal dialog that shows the moving body's gravity in a text field. On Ok it writes the
 * parsed value back through the body's setter, flags the body for reset and redraws the applet.
 * Cancel only hides it.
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

public class ConstantDialog extends Dialog
{
	Button Cancel;
	Button Ok;

	MovingBody MB;
	
	Label GravityLabel;
	TextField GravityField;
	BlockAndPlane bnp;

	public ConstantDialog(MovingBody mb, Frame F, BlockAndPlane b)
	{
		super(F, "Change Constants", false);
		Cancel = new Button("Cancel");
		Ok = new Button("Ok");
		bnp= b;
		Panel p = new Panel();
		MB = mb;
		p.setLayout(new GridLayout(0,2));
		GravityLabel = new Label("Gravity: (m/s^2) ", Label.LEFT);
		Float g = new Float(MB.getGravity());
		GravityField = new TextField(g.toString(), 10);
		p.add(GravityLabel);
		p.add(GravityField);

		p.add(Ok);
		p.add(Cancel);
		setLayout(new GridLayout(0,1));
		add(p);
		this.pack();
	}

	/**
	 * Returns true for its two buttons, so the AWT 1.0 event counts as handled. Any other target
	 * returns false and goes on to other handlers.
	 */
	public boolean action(Event evt,Object someObject)
	{
		if(evt.target == Cancel)
		{
			hide();
			return true;
		}else if(evt.target == Ok)
		{
			MB.setGravity(Float.valueOf(GravityField.getText()).floatValue());
			hide();
			MB.reset();
			bnp.refresh();
			return true;
		}
		
		return false;
	}			
}

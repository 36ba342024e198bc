/*
 * Non-modal dialog that edits a block's height and length in metres, prefilled from the block's
 * getters. Ok stores both values, hides the dialog, resets the block and redraws the applet.
 * Cancel only redraws and hides.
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

public class MovingBodyDialog extends Dialog
{
	Button Cancel;
	Button Ok;

	Block block;
	
	Label HeightLabel;
	TextField HeightField;
	Label LengthLabel;
	TextField LengthField;
	BlockAndPlane bnp;

	public MovingBodyDialog(Block b, Frame F, BlockAndPlane bp)
	{
		super(F, "Parameters", false);
		Cancel = new Button("Cancel");
		Ok = new Button("Ok");
		bnp= bp;
		block = b;
		Panel q = new Panel();
		q.setLayout(new GridLayout(0,2));
		HeightLabel = new Label("Height: (m) ", Label.LEFT);
		Float h = new Float(block.getHeight());
		HeightField = new TextField(h.toString(), 10);
		q.add(HeightLabel);
		q.add(HeightField);
		LengthLabel = new Label("Length: (m) ", Label.LEFT);
		Float L = new Float(block.getLength());
		LengthField = new TextField(L.toString(), 10);
		q.add(LengthLabel);
		q.add(LengthField);
		q.add(Ok);
		q.add(Cancel);
		setLayout(new GridLayout(0,1));
		add(q);
		this.pack();
	}

	public boolean action(Event evt,Object someObject)
	{
		if(evt.target == Cancel)
		{
			bnp.refresh();
			hide();
			return true;
		}else if(evt.target == Ok)
		{
			// Length is stored before height. Both are in place before block.reset() runs and
			// before the applet redraws.
			block.setLength(Float.valueOf(LengthField.getText()).floatValue());
			block.setHeight(Float.valueOf(HeightField.getText()).floatValue());
			hide();
			block.reset();
			bnp.refresh();
			return true;
		}
		
		return false;
	}			
}

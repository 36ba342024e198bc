/*
 * Non-modal dialog for the applet's data-collection time step in seconds. It is prefilled from the
 * applet when built. Ok writes the entered value back with a floor of 0.01 s, then hides and
 * refreshes. Cancel only hides and refreshes.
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

public class DataCollectDialog extends Dialog
{
	Button Cancel;
	Button Ok;

	Block block;
	
	Label TimeStepLabel;
	TextField TimeStepField;
	BlockAndPlane bnp;

	public DataCollectDialog(Frame F, BlockAndPlane b)
	{
		super(F, "Data Collection", false);
		Cancel = new Button("Cancel");
		Ok = new Button("Ok");
		bnp= b;
		Panel p = new Panel();
		p.setLayout(new GridLayout(0,2));
		TimeStepLabel = new Label("Time Step: (s) ", Label.LEFT);
		Float t = new Float(b.getTimeStep());
		TimeStepField = new TextField(t.toString(), 10);
		p.add(TimeStepLabel);
		p.add(TimeStepField);
		p.add(Ok);
		p.add(Cancel);
		setLayout(new GridLayout(0,1));
		add(p);
		this.pack();
	}

	public boolean action(Event evt,Object someObject)
	{
		if(evt.target == Cancel)
		{
			hide();
			bnp.refresh();
			return true;
		}else if(evt.target == Ok)
		{
			// Entries below 0.01 are replaced by 0.01, so 0.005 becomes 0.01 while 0.25 passes
			// unchanged. Text that is not a number makes Float.valueOf throw before anything is
			// set.
			if (Float.valueOf(TimeStepField.getText()).floatValue() >= .01)
			{
				bnp.setTimeStep(Float.valueOf(TimeStepField.getText()).floatValue());
			}
			else
			{
				bnp.setTimeStep(.01f);
			}
			hide();
			bnp.refresh();
			return true;
		}
		
		return false;
	}			
}

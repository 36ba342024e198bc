/*
 * Shows a modal "Alert!" dialog with the message centered and one OK button below it; the OK
 * action disposes the dialog.
 */
package vt.cs.virtSchool.labapplets.Graph;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

class AlertDialog extends Dialog
{

    public AlertDialog (Frame parent, String message) 
    {
	super (parent, "Alert!", true);
	  
        add("Center", new Label(message));
        Container p = new Panel();
        p.add(new Button("OK"));
        add("South", p);
    }

    public boolean action(Event evt, Object arg) 
    { 
        if("OK".equals(arg))
        {
	    this.dispose();
        }
	// Returns true for every action, not just OK, so all actions count as handled here.
	return true;
    }
}

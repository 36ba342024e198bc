package vt.cs.virtSchool.labapplets.Graph;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class QueryDialog extends Dialog {

   private TextField tf_textField;
   private String text;
   private SelectFrame sf;

  /**
   * The label "labelText" is displayed directly above a text
   * field with "columns" number of columns. The dialog accepts
   * input until the OK button is pressed or Enter is pressed,
   * then it passes the entered text to the textEntered
   * function of its owner and closes.
   */
  public QueryDialog(SelectFrame w, int columns, String labelText) {
      // The dialog is modal, blocking input to the application's other windows until it closes.
      super(w, "Query", true);
      sf = w;
      setLayout(new GridLayout(2, 1, 15, 10));
      Label Q_Label = new Label(labelText);
      add(Q_Label);
      Container p = new Panel();
      p.setLayout(new FlowLayout(FlowLayout.CENTER));
      tf_textField = new TextField(columns);
      p.add(tf_textField);
      p.add(new Button("OK"));
      add(p);
      tf_textField.requestFocus();
  }

    /**
     * OK and Enter do the same thing: pass the field's text to the owning SelectFrame, then close
     * the dialog.
     */
    public boolean action(Event evt, Object arg) {
     if ("OK".equals(arg))
      {
         text = new String(tf_textField.getText());
	 sf.textEntered(text);
         dispose();
         return true;
      }
      return false;
    }

    /**
     * Keys other than Enter return false and are left unhandled here.
     */
    public boolean keyDown(Event e, int key) {
	if (key == Event.ENTER) {
	    text = new String(tf_textField.getText());
	    sf.textEntered(text);
	    dispose();
	    return true;
	}
	return false;
    }


}

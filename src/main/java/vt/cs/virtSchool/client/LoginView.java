/*
 * Centres a name field above a Log in button. A non-empty name removes the panel and passes the
 * name to RoomApplet.login. An empty name leaves the panel up with focus back in the field.
 */
package vt.cs.virtSchool.client;

import netscape.application.Button;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.TextFieldOwner;
import netscape.application.View;

/**
 * Login panel. The button, or ending text editing with Return or Tab, submits the name.
 */
public class LoginView extends View implements TextFieldOwner, Target {
    public TextField textField;
    private Button button;
    private RoomApplet applet;
    private static final boolean debug = false;

    public LoginView(int x, int y, int width, int height,
	RoomApplet room) {
	super(x, y, width, height);

	applet = room;

	// The field gets the top half less 30 pixels and the button starts just below mid-height. For
	// example, height 100 gives a 20-pixel field at y 5 and a 30-pixel button at y 45.
	textField = new TextField(0, 5, width, height/2-30);
	textField.setOwner(this);
	addSubview(textField);

	button = Button.createPushButton(5, height/2-5, width-10, height/2-20);
	button.setTarget(this);
	button.setCommand("buttonClick");
	button.setTitle("Log in");
	addSubview(button);

	textField.setFocusedView();

	draw();
	debug("LoginView");
	textField.setFocusedView();
    }

    public void textEditingDidBegin(TextField textField) {
	debug("textEditingDidBegin:");
    }


    public void textEditingDidEnd(TextField textField, 
				  int endConition, 
				  boolean commandKeyPressed) {
	debug("textEditingDidEnd: endConition=" + endConition);
	// Return and Tab are sent through the button, so they take the same buttonClick path as a
	// mouse click.
	if (endConition == TextField.RETURN_KEY || endConition == TextField.TAB_KEY) {
	    button.click(); 
	} 
    }


    public boolean textEditingWillEnd(TextField textField, 
				      int endConition, 
				      boolean commandKeyPressed) {
	debug("textEditingWillEnd: endConition=" + endConition);
	return true;
    }

    public void textWasModified(TextField textField) {
    }


    public void performCommand(String command, Object arg) {

	 debug("performCommand: " + command);

	if (command.equals("buttonClick")) {
	    debug("performCommand, checking textfield length");
	    if (textField.stringValue().length() > 0) {
		// The panel is detached before login adds the room and user lists to the root view.
		removeFromSuperview();
		applet.login(textField.stringValue());
	    }
	    textField.setFocusedView();
	}
    }


    private void debug(String s) {
	if (debug) {
	    System.err.println(s);
	}
    }

}

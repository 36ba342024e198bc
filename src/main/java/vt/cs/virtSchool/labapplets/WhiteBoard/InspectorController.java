/*
 * Builds the floating inspector window and relays its widget actions to the current
 * DrawController. Each color well, the Filled check box and the two ordering buttons target this
 * object with a command string, and performCommand maps that string to the matching DrawController
 * method. The widgets themselves hold the current stroke color, fill color and filled state. The
 * getters read them, and the setters overwrite them when DrawController mirrors a selection.
 */
package vt.cs.virtSchool.labapplets.WhiteBoard;

import netscape.application.Button;
import netscape.application.Color;
import netscape.application.ColorWell;
import netscape.application.InternalWindow;
import netscape.application.RootView;
import netscape.application.Target;
import netscape.application.TextField;

import vt.cs.virtSchool.client.Environment;

public class InspectorController implements Target {
    /**
     * Created with the object, before the constructor body runs, at fixed position 48, 5 and size
     * 125 by 195.
     */
    InternalWindow         inspectorWindow = new InternalWindow(48, 5, 125, 195);
    ColorWell            strokeColorWell;
    ColorWell            fillColorWell;
    Button                filledStateButton;
    DrawController        currentDrawController;

    /**
     * Lays out widgets from top to bottom in the window's content view at fixed coordinates, then
     * shows the window once everything has been added.
     */
    public InspectorController(RootView rootView) { 
        inspectorWindow.setRootView(rootView);
        inspectorWindow.setTitle("Inspector");
  
      TextField text = new TextField(5, 5, 100, 18);
      text.setBorder(null);
      text.setBackgroundColor(Color.lightGray);
      text.setEditable(false);
      text.setStringValue("Stroke Color");
      inspectorWindow.contentView().addSubview(text);

        strokeColorWell = new ColorWell(5, 22, 112, 30);
        strokeColorWell.setColor(Color.black);
        strokeColorWell.setTarget(this);
        // The command string must match a branch in performCommand; any other string is silently
        // ignored.
        strokeColorWell.setCommand("strokeColorChanged");
        inspectorWindow.contentView().addSubview(strokeColorWell);

      text = new TextField(5, 57, 100, 18);
      text.setBorder(null);
      text.setBackgroundColor(Color.lightGray);
      text.setEditable(false);
      text.setStringValue("Fill Color");
      inspectorWindow.contentView().addSubview(text);
       
        fillColorWell = new ColorWell(5, 74, 112, 30);
        fillColorWell.setColor(Color.white);
        fillColorWell.setTarget(this);
        fillColorWell.setCommand("fillColorChanged");
        inspectorWindow.contentView().addSubview(fillColorWell);
         
        // The check button's on/off state is the filled flag that filledState reads.
        filledStateButton = Button.createCheckButton(5, 109, 100, 16);
        filledStateButton.setTitle("Filled");
        filledStateButton.setTarget(this);
        filledStateButton.setCommand("filledStateChanged");
        inspectorWindow.contentView().addSubview(filledStateButton);
        
    	Button	toBack	= new Button(5, 130, 36, 36);
    	toBack.setBordered(true);
        // Both ordering buttons show bitmaps loaded by name through Environment.
        toBack.setImage(Environment.getBitmap("MoveToBack.gif"));
     	toBack.setTarget(this);
        toBack.setCommand("moveToBack");
        inspectorWindow.contentView().addSubview(toBack);    	
  
  		Button	toFront	= new Button(45, 130, 36, 36);
    	toFront.setBordered(true);
    	toFront.setImage(Environment.getBitmap("MoveToFront.gif"));
    	toFront.setTarget(this);
    	toFront.setCommand("moveToFront");
    	inspectorWindow.contentView().addSubview(toFront);
	    inspectorWindow.setBuffered(true);
    	inspectorWindow.setCanBecomeMain(false);
    	inspectorWindow.show();
    }

    public void performCommand (String command, Object argument) {
        // Compares the command against each known string in turn, and an unmatched command does
        // nothing. setCurrentDrawController must have been called first, which DrawController's
        // constructor does.
        if (command.equals("strokeColorChanged"))
            currentDrawController.strokeColorChanged();
        else if (command.equals("fillColorChanged")) 
            currentDrawController.fillColorChanged();
        else if (command.equals("filledStateChanged"))
            currentDrawController.filledStateChanged();
        else if (command.equals("moveToBack"))
            currentDrawController.moveToBack();
        else if (command.equals("moveToFront"))
            currentDrawController.moveToFront();
    }
    
    public void setCurrentDrawController(DrawController drawController) {
        currentDrawController = drawController;
    }

    /**
     * These setters only change what the widgets show; DrawController.updateInspector uses them to
     * reflect the selection.
     */
    public void setStrokeColor(Color strokeColor) {
        strokeColorWell.setColor(strokeColor);
    }
      
    /**
    * @return   the stroke color
    */  
    public Color strokeColor() {
        return strokeColorWell.color();
    }

    public void setFillColor(Color fillColor) {
        fillColorWell.setColor(fillColor);
     }

    /**
    * @return   the fill color
    */  
    public Color fillColor() {
        return fillColorWell.color();
    }
    
    public void setFilledState(boolean filledState) {
        filledStateButton.setState(filledState);
    }

    /**
    * @return   the filled state
    */     
    public boolean filledState() {
        return filledStateButton.state();
    }
}

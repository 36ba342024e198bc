package vt.cs.virtSchool.labapplets.BlockAndPlane;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Class:  PlaneDialog
 * Package: vt.cs.virtSchool.labapplets.BlockAndPlane
 *
 * Desc:    This class sets up a dialog box that allows the user to 
 *          change the parameters of the specified plane.
 *
 * Members: Button Cancel;
 *          Button Ok;
 *          Plane  plane;
 *          Label  HeightLabel;
 *          TextField HeightField;
 *          Label  LengthLabel;
 *          TextField LengthField;
 *          Label  AngleLabel;
 *          TextField AngleField;
 *          Label  MuSLabel;
 *          TextField MuSField;
 *          Label  MuKLabel;
 *          TextField MuKField;
 *          BlockAndPlane bnp;
 *
 * Methods: PlaneDialog (Plane plane, Frame frame, BlockAndPlane bnp) - Constructor: Sets up the basic dialog box
 *          boolean keyUp(Event e, int key) - Allow for update of the Angle/Height fields 
 *    when the user modifies either of the two.
 *
 *          boolean action (Event e,Object o) - Closes the dialog if they push Cancel, or
 *    changes the parameters if they push Ok, then closes the dialog.
 */

public class PlaneDialog extends Dialog  {

  //Members:
    Button Cancel = new Button("Cancel");
    Button Ok = new Button("Ok");
    Plane  plane;

    Label    HeightLabel;
    TextField  HeightField;

    Label    LengthLabel;
    TextField  LengthField;
      
    Label    AngleLabel;
    TextField  AngleField;

    Label    MuSLabel;
    TextField  MuSField;

    Label    MuKLabel;
    TextField  MuKField;
    
    BlockAndPlane bnp;

    //DEBUG Control:
    private final static boolean debug =  false;

  //Methods:
 /**
  * PlaneDialog(): Constructor method.  Creates the actual dialog, and adds the whole mess
  */
  public PlaneDialog(Plane inPlane, Frame f, BlockAndPlane inbnp){
    // Non-modal, so the main applet window stays usable while this dialog is open.
    super(f, "Change Plane Parameters", false);

    bnp = inbnp;
    plane = inPlane;

    //Create Components (Labels, TextFields, etc.)
    Container top = new Panel();

    // Zero rows means any number of rows with two columns: each label sits beside its field, and
    // Ok and Cancel share the last row.
    top.setLayout(new GridLayout  (0,2));

    HeightLabel = new Label("Height: (m) ", Label.LEFT);
    Float inHeight = new Float(plane.getHeight());
    HeightField = new TextField(inHeight.toString(), 10);
    top.add(HeightLabel);
    top.add(HeightField);

    LengthLabel = new Label("Length: (m) ", Label.LEFT);
    Float inLength = new Float(plane.getLength());
    LengthField = new TextField(inLength.toString(),10);
    top.add(LengthLabel);
    top.add(LengthField);

    AngleLabel = new Label("Angle: (deg) ", Label.LEFT);
    // The plane stores its angle in radians, but the field shows degrees. For example, 0.5236 rad
    // is shown as about 30.0.
    Float inAngle = new Float(plane.getAngle() * 180.0f / Math.PI);
    AngleField = new TextField(inAngle.toString(), 10);
    top.add(AngleLabel);
    top.add(AngleField);

    MuSLabel = new Label("MuS: ", Label.LEFT);
    Float inMuS = new Float(plane.getMuS());
    MuSField = new TextField(inMuS.toString(), 10);
    top.add(MuSLabel);
    top.add(MuSField);

    MuKLabel = new Label("MuK: ", Label.LEFT);
    Float inMuK = new Float(plane.getMuK());
    MuKField = new TextField(inMuK.toString(), 10);
    top.add(MuKLabel);
    top.add(MuKField);

    //Add Buttons at bottom
    top.add(Ok);
    top.add(Cancel);
    
    //Add components in Panel.
    setLayout( new GridLayout  (0,1));
    add(top);
    pack();
 }

 /**
  * KeyUp(e,k): Updates the Angle field from the Height/Length fields, or the
  * Height field from the Length/Angle fields.
  */
  public boolean keyUp(Event e, int k) {
    Float height = null;
    Float length = null;
    Float angle  = null;
    // Editing height or length recomputes the angle as atan(height/length). For example, height 3
    // and length 4 give about 36.87 degrees. A length of 0 gives 90 degrees, and both 0 gives NaN.
    // Text that is not a number makes the Float constructor throw NumberFormatException.
    if (e.target == HeightField || e.target == LengthField) {
      height = new Float(HeightField.getText());
      length = new Float(LengthField.getText());

      Double degAngle = new Double(180.0 / java.lang.Math.PI * java.lang.Math.atan((double)height.floatValue()/(double)length.floatValue())); 

      AngleField.setText(degAngle.toString());
    }
    // Editing the angle recomputes height as length * tan(angle). For example, length 2 at 45
    // degrees gives a height of about 2.0.
    if (e.target == AngleField) {
   
      length = new Float(LengthField.getText());
      angle  = new Float(AngleField.getText());

      Float RadianAngle = new Float((Math.PI/180.0f) * angle.floatValue());
      Double newHeight = new Double((double)length.floatValue() 
			   * java.lang.Math.tan(RadianAngle.floatValue()));

      HeightField.setText(newHeight.toString());
    }
    // Returning false leaves the key event unhandled, so normal text-field processing and parent
    // handling still see it.
    return false;
  }

 /**
  * Action(e,o): Method that handles where the user pushes the "Ok" button or the "Cancel" button
  */
  public boolean action(Event e, Object o){
    // Cancel leaves the plane untouched but still refreshes the view.
    if (e.target == Cancel){
      //hide() will be called and the dialog will be closed.
      hide();
      bnp.refresh();
      return true;
    }
    if (e.target == Ok) {
      debug("Height = "+ HeightField.getText() 
	    + " Length = " + LengthField.getText()
	    + " Angle = " + AngleField.getText()
	    + " MuS = " + MuSField.getText()
	    + " MuK = " + MuKField.getText());
      
      //Grab user values and store them in the plane object
      plane.setLength(Float.valueOf(LengthField.getText()).floatValue());
      plane.setHeight(Float.valueOf(HeightField.getText()).floatValue());
      plane.setAngle((float)(Math.PI/180.0f)*Float.valueOf(AngleField.getText()).floatValue());
      plane.setMuS(Float.valueOf(MuSField.getText()).floatValue());
      plane.setMuK(Float.valueOf(MuKField.getText()).floatValue());

      //Cleanup
      debug("pre Hide");
      hide();
      debug("post Hide");
      bnp.refresh();
      return true;
    }
    // Actions from other components are passed on unhandled.
    return false;
  }

  //debug - Local debugging method. 
    private void debug(String outStr){
      if (debug) System.out.println(outStr);
    }
}

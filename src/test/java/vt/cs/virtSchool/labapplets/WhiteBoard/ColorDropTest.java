package vt.cs.virtSchool.labapplets.WhiteBoard;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;

import org.junit.Test;

import netscape.application.Application;
import netscape.application.Color;

import vt.cs.virtSchool.client.PanelDriver;
import vt.cs.widgets.AppletFrame;

/** A colour dragged from an inspector well and dropped on a graphic (a DragSession into SimpleDrawView). */
public class ColorDropTest {
  @Test
  public void aDroppedColourFillsTheGraphicOrWithControlStrokesIt() throws Exception {
    AppletFrame f = AppletFrame.startApplet("vt.cs.virtSchool.labapplets.WhiteBoard.WhiteBoard", "WhiteBoard",
      new String[] {"ApplicationClass=vt.cs.virtSchool.labapplets.WhiteBoard.WhiteBoardApplet",
                    "WIDTH=500", "HEIGHT=400"});
    WhiteBoardApplet app = (WhiteBoardApplet)Application.application();
    SimpleDrawView view = app.drawController.drawView;
    PanelDriver driver = new PanelDriver(f);

    driver.click(app.toolController.toolListView, 18, 2 * 36 + 18);    // Rectangle
    driver.drag(view, 200, 100, view, 300, 200, InputEvent.BUTTON1_MASK);
    Graphic r = (Graphic)view.graphics().elementAt(0);
    assertFalse(r.isFilled());

    driver.click(app.toolController.toolListView, 18, 18);             // Pointer
    driver.click(view, 400, 300);                                       // nothing selected now
    assertEquals(0, view.selectedGraphics().count());

    // The white fill well dropped beside the rectangle changes nothing, on it fills it.
    driver.drag(app.inspectorController.fillColorWell, 20, 10, view, 350, 250, InputEvent.BUTTON1_MASK);
    assertFalse(r.isFilled());
    driver.drag(app.inspectorController.fillColorWell, 20, 10, view, 250, 150, InputEvent.BUTTON1_MASK);
    assertTrue(r.isFilled());
    assertEquals(Color.white, r.fillColor());
    assertEquals(Color.black, r.strokeColor());

    // With Control held the drop sets the stroke colour.
    driver.drag(app.inspectorController.fillColorWell, 20, 10, view, 250, 150,
                InputEvent.BUTTON1_MASK | InputEvent.CTRL_MASK);
    assertEquals(Color.white, r.strokeColor());
  }
}

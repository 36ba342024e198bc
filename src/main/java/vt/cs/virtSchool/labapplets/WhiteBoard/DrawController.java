/*
 * Owns the scrolling drawing surface and turns inspector edits into changes on the selected
 * graphics. The constructor wraps a SimpleDrawView in a ScrollGroup that fills the root view, and
 * registers itself with the InspectorController. The inspector's command handlers then call the
 * color, fill and ordering methods here; each one walks the view's current selection, updates it
 * and redraws the whole view. updateInspector works the other way, copying the selection's
 * attributes back into the inspector widgets.
 */
package vt.cs.virtSchool.labapplets.WhiteBoard;

import netscape.application.Color;
import netscape.application.Rect;
import netscape.application.RootView;
import netscape.application.ScrollGroup;
import netscape.application.View;
import netscape.util.Vector;

public class DrawController {
    ScrollGroup                scrollGroup;
    SimpleDrawView            drawView;
    ToolController            toolController;
    InspectorController        inspectorController;


    /**
    * This method builds a new <code>DrawController</code>
    * on the given view.
    */
    public DrawController (ToolController toolController,
    InspectorController inspectorController, RootView rootView, String roomName) {
        this.toolController = toolController;
        this.inspectorController = inspectorController;
        // This must happen before any inspector widget fires, because InspectorController forwards
        // every command to whichever controller was registered most recently.
        this.inspectorController.setCurrentDrawController(this);

        Rect scrollGroupRect = rootView.bounds();
        scrollGroup = new ScrollGroup(scrollGroupRect);
        scrollGroup.setHasHorizScrollBar(true);
        scrollGroup.setHasVertScrollBar(true);

        // The drawing area is twice the root view in each direction, less the vertical bar's
        // width and the horizontal bar's height, so there is room to scroll.
        Rect contentViewRect = new Rect(0, 0,
        (scrollGroupRect.width * 2 - scrollGroup.vertScrollBar().width()),
        (scrollGroupRect.height * 2 - scrollGroup.horizScrollBar().height()));
        // For example, a 400 by 300 root view with 16-pixel scroll bars gives a 784 by 584 drawing
        // view.
        drawView = new SimpleDrawView(this, 0, 0, contentViewRect.width,
        contentViewRect.height, roomName);
        drawView.setBuffered(true);
        drawView.setHorizResizeInstruction(View.WIDTH_CAN_CHANGE);
        drawView.setVertResizeInstruction(View.HEIGHT_CAN_CHANGE);
        scrollGroup.setContentView(drawView);
        rootView.addSubview(scrollGroup);
    }


    public void strokeColorChanged() {
        Vector selectedGraphics = drawView.selectedGraphics();
        int count = selectedGraphics.count();
        // Every selected graphic takes the same inspector color; with nothing selected only the
        // redraw happens.
        for (int i = 0; i < count; i++)
            ((Graphic) (selectedGraphics.elementAt(i))).setStrokeColor(inspectorController.strokeColor());
        drawView.draw();
    }
    
    public void fillColorChanged() {
        Vector selectedGraphics = drawView.selectedGraphics();
        int count = selectedGraphics.count();
        for (int i = 0; i < count; i++)
            ((Graphic) (selectedGraphics.elementAt(i))).setFillColor(inspectorController.fillColor());
        drawView.draw();
    }
    
    public void filledStateChanged() {
        Vector selectedGraphics = drawView.selectedGraphics();
        int count = selectedGraphics.count();
        for (int i = 0; i < count; i++)
            ((Graphic) (selectedGraphics.elementAt(i))).setFilled(inspectorController.filledState());
        drawView.draw();
    }

    public void moveToBack() {
        Vector selectedGraphics = drawView.selectedGraphics();
        Vector graphics         = drawView.graphics();
        // Walks the selection backwards so the selected graphics keep their relative order at the
        // head of the list: with selection [A, B], B goes to index 0 first, then A goes in front
        // of it, giving [A, B, ...].
        for (int i = selectedGraphics.count() - 1; i >= 0; i--) {
            Graphic graphic = (Graphic) selectedGraphics.elementAt(i);
            graphics.removeElement(graphic);
            graphics.insertElementAt(graphic, 0);
        }
        drawView.draw();
    }

    public void moveToFront() {
        Vector selectedGraphics = drawView.selectedGraphics();
        Vector graphics         = drawView.graphics();
        int count = selectedGraphics.count();
        // Walks forwards and appends, so selection [A, B] ends the list as [..., A, B]; removing
        // each one first keeps every graphic listed once.
        for (int i = 0; i < count; i++) {
            Graphic graphic = (Graphic) selectedGraphics.elementAt(i);
            graphics.removeElement(graphic);
            graphics.addElement(graphic);
        }
        drawView.draw();
    }

    public void updateInspector() {
        Vector selectedGraphics = drawView.selectedGraphics();
        int count = selectedGraphics.count();
        // Several selected graphics may differ, so the inspector is reset to white, white and
        // unfilled; with exactly one it mirrors that graphic; with none it keeps its current
        // values.
        if (count > 1) {
            inspectorController.setStrokeColor(Color.white);
            inspectorController.setFillColor(Color.white);
            inspectorController.setFilledState(false);
        }
        else {
            if (count == 1) {
                Graphic g = (Graphic) selectedGraphics.elementAt(0);
                inspectorController.setStrokeColor(g.strokeColor());
                inspectorController.setFillColor(g.fillColor());
                inspectorController.setFilledState(g.isFilled());
            }
        }
    }
      
    /**
     * Pass-throughs to the tool and inspector controllers, so callers holding only this controller
     * can read the current tool and attributes.
     */
    public String selectedTool() {
        return toolController.selectedTool();
    }
    
    public Color currentStrokeColor() {
        return inspectorController.strokeColor();
    }
    
    public Color currentFillColor() {
        return inspectorController.fillColor();
    }
    
    public boolean currentFilledState() {
        return inspectorController.filledState();
    }
}

/*
 * A six-button control panel, laid out as a 2-by-3 grid, for the Graph applet. The action method
 * turns each button press into a key code passed to the attached G2Dint's keyDown, or into a call
 * back to the applet for the New and Select buttons. Until setGraph supplies a graph, button
 * events are still consumed, but only New does anything. The Coord button's label switches between
 * "Coord" and "Hide Coord" so that it tracks the coordinate display that the 'c' key turns on and
 * off.
 */
package vt.cs.virtSchool.labapplets.Graph;

import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Panel;

/** part of the graph applet
 */
public class MPanel extends Panel {

   Button rangeBtn;	//range of graph
   Button fitBtn;		//refit graph
   Button redrawBtn;	//redraw graph
   Button newDataBtn;	//new data to plot
   Button selectBtn;	//select from database
   Button coordBtn;	//display coordinates
   Font font = new Font("TimesRoman", Font.BOLD, 16);
   Graph gApplet;
   G2Dint graph;

   /** Create a panel for the buttons
    */

   public MPanel(Graph g2dApplet) {

      gApplet = g2dApplet;
      setFont(font);
      setLayout(new GridLayout(2,3));
      setBackground(gApplet.getBackground());
      setForeground(Color.white);

      rangeBtn = new Button("Range");
      rangeBtn.setBackground(Color.blue);
      add(rangeBtn);
      fitBtn = new Button("Refit");
      fitBtn.setBackground(Color.blue);
      add(fitBtn);
      redrawBtn = new Button("Redraw");
      redrawBtn.setBackground(Color.blue);
      add(redrawBtn);
      newDataBtn = new Button("New");
      newDataBtn.setBackground(Color.blue);
      add(newDataBtn);
      selectBtn = new Button("Select");
      selectBtn.setBackground(Color.blue);
      add(selectBtn);
      coordBtn = new Button("Coord");
      coordBtn.setBackground(Color.blue);
      add(coordBtn);
   }

   /** set graph for the buttons to call the functions of
    * @param graph G2Dint graph object
    */

    public void setGraph(G2Dint graph) {
	// Once this is set, action forwards presses of the Range, Refit, Redraw and coordinate buttons
	// to this graph.
	this.graph = graph;
    }

    /**
     * enable all the buttons
     */

    public void enableButtons()
    {
	if (!rangeBtn.isEnabled())
	    rangeBtn.enable();
	if (!fitBtn.isEnabled())
	    fitBtn.enable();
	if (!redrawBtn.isEnabled())
	    redrawBtn.enable();
	if (!newDataBtn.isEnabled())
	    newDataBtn.enable();
	if (!selectBtn.isEnabled())
	    selectBtn.enable();
	if (!coordBtn.isEnabled())
	    coordBtn.enable();
    }

    public void disableButtons()
    {
	// newDataBtn is not checked here, so the New button stays usable while the others are
	// disabled.
	if (rangeBtn.isEnabled())
	    rangeBtn.disable();
	if (fitBtn.isEnabled())
	    fitBtn.disable();
	if (redrawBtn.isEnabled())
	    redrawBtn.disable();
	if(selectBtn.isEnabled())
	    selectBtn.disable();
	if(coordBtn.isEnabled())
	    coordBtn.disable();
    }

    public boolean action(Event evt, Object arg) {
	if (graph != null){
	    if (evt.target instanceof Button) {
		if ((String)arg == "Range")
		    graph.keyDown(evt,'m');
		else if ((String)arg == "Refit")
		    graph.keyDown(evt,'R');
		else if ((String)arg == "Redraw")
		    graph.keyDown(evt,'r');
		else if ((String)arg == "New") {
		    // If the coordinate panel is showing, 'c' hides it and the label is reset first, so
		    // the label and the panel stay in step when the data is replaced.
		    if ( (graph.cpgin != null) &&
			 (graph.cpgin.isVisible()) ) {
			graph.keyDown(evt,'c');
			coordBtn.setLabel("Coord");
		    }
		    gApplet.newSelect();
		}
		else if ((String)arg == "Select") {
		    if ( (graph.cpgin != null) &&
			 (graph.cpgin.isVisible()) ) {
			graph.keyDown(evt,'c');
			coordBtn.setLabel("Coord");
		    }
		    gApplet.showSelect();
		}
		else if ((String)arg == "Coord") {
		    // The relabel means the next press of this button arrives with the argument "Hide
		    // Coord" and takes the branch below.
		    graph.keyDown(evt,'c');
		    coordBtn.setLabel("Hide Coord");
		}
		else if ((String)arg == "Hide Coord") {
		    graph.keyDown(evt,'c');
		    coordBtn.setLabel("Coord");
		}
		// With a graph set, only Button targets are consumed; any other event falls through to
		// return false.
		return true;
	    }
	}
	else if (graph == null){
	    if (evt.target instanceof Button) {
		if ((String)arg == "New") {
		    gApplet.newSelect();
		}
	    }
	    // Before a graph exists, every event is reported as handled, and New is the only button
	    // that acts.
	    return true;
	}
	return false;
    }
}

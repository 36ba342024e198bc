/*
 * Shows a frame of checkboxes and an axis choice that control which data sets a G2Dint graph draws
 * and which table column is plotted along X. setReferences must run before any event arrives,
 * because the other methods read the vectors, choice, axes and table it stores. Checkbox i toggles
 * data set i; picking a new X item rebuilds every data set from the table.
 */
package vt.cs.virtSchool.labapplets.Graph;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.util.Vector;

import vt.cs.db.Table;

public class Legend extends Frame {
    G2Dint graph;
    Vector cbVector;
    Vector daVector;
    Choice axisChoice;
    Axis xaxis;
    Axis yaxis;
    Table table;
    String oldchoice;

    Font font = new Font("TimesRoman", Font.BOLD | Font.ITALIC, 15);

    public Legend(String title) {
	super(title);
	setFont(font);
	setBackground(Color.lightGray);
    }

    /** Set the references for the object **/
    public void setReferences(G2Dint g, Vector cb, Vector da, Choice ac, 
			      Table t, Axis xa, Axis ya) {
        graph = g;
	cbVector = cb;
	daVector = da;
        axisChoice = ac;
	xaxis = xa;
	yaxis = ya;
        table = t;
	// Remembers the current X item so action can tell when the selection changes.
	oldchoice = axisChoice.getSelectedItem();
    }
   /** Handle events in the legend. **/
    public boolean action (Event event, Object arg) {

	// Here look for selection/deselection of DataSets as well as
	// changing the X axis item.
	for (int i=0; i < cbVector.size(); i++) {
	    // Checkboxes and data sets are paired by index, so cbVector and daVector must stay in the
	    // same order.
	    if (event.target.equals(cbVector.elementAt(i))) {
		if (!((Checkbox) cbVector.elementAt(i)).getState()) {
		    graph.hideDataSet( (DataSet) daVector.elementAt(i) );
		}
		else {
		    graph.showDataSet( (DataSet) daVector.elementAt(i) );
		}
		graph.repaint();
		return true;
	    }
	}
	if (event.target.equals(axisChoice) &&
	    ((String) arg != oldchoice)) {
	    oldchoice = axisChoice.getSelectedItem();
	    xaxis.setTitleText(axisChoice.getSelectedItem());
	    recalculateGraph();
	    graph.repaint();
	}
	return true;
    }

    /** Override minimumSize() **/
    public synchronized Dimension minimumSize() {
        // Allows 50 pixels per checkbox plus one extra row; with 4 checkboxes the height is 250.
        int height = 50 * (cbVector.size() + 1);
	return new Dimension(200, height);
    }

   /** Refresh graph data when X axis item changes. **/
   private void recalculateGraph() {
       daVector = new Vector();
        graph.detachDataSets();
        xaxis.detachAll();
	yaxis.detachAll();
        for (int i=0; i < axisChoice.countItems(); i++) {
	    // One data set per choice item holds x,y pairs, with x from the selected column and y from
	    // column i, so 3 rows give 6 doubles.
	    double[] values = new double[2*(int) table.rowcount()];
	    try {
		int k = 0;
		for (int j=0; j < table.rowcount(); j++) {
		    values[k+1] = ((Number) table.get(j, axisChoice.getItem(i))).doubleValue();
		    values[k] = ((Number) table.get(j, axisChoice.getSelectedItem())).doubleValue();
		    k += 2;
		}
	    }
	    catch (Exception e) { e.printStackTrace(); }
            DataSet da;
	    da = graph.loadDataSet(values, (int) table.rowcount()); 
            da.linestyle = 1;
	    da.linecolor = LegendColor.getSomeColor(i);
	    da.marker = 1;
	    da.markerscale = 1.5;
	    da.markercolor = new Color(0,0,255);
	    daVector.addElement(da);
            xaxis.attachDataSet(da);
	    yaxis.attachDataSet(da);
	    // Reapplies each checkbox state so hidden sets stay hidden after rebuilding; cbVector
	    // needs at least as many entries as the choice has items.
	    if (!((Checkbox) cbVector.elementAt(i)).getState()) {
		graph.hideDataSet( (DataSet) daVector.elementAt(i) );
	    }
         }
   }
}

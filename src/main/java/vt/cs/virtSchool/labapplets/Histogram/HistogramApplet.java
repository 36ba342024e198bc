/*
 * Lays out a database tree in the left third of the root view and a histogram canvas, wrapped in
 * an AWT component view, across the right two thirds.
 */
package vt.cs.virtSchool.labapplets.Histogram;

import netscape.application.AWTComponentView;
import netscape.application.Application;

import vt.cs.db.widgets.ifc.DatabaseTreeView;

public class HistogramApplet extends Application {
	
	DatabaseTreeView tree;
	HistoChart chart;
	AWTComponentView chartView;
	
	public void init( )
	{
		tree = new DatabaseTreeView(parameterNamed("DatabaseSet"));
		tree.sizeTo(mainRootView().width() / 3 - 3,mainRootView().height());
		mainRootView().addSubview(tree);
		
		chart = new HistoChart();
		chartView = 
			new AWTComponentView(mainRootView().width() / 3, 0, 
													 2 * mainRootView().width() / 3, mainRootView().height());
		chartView.setAWTComponent(chart);
		mainRootView().addSubview (chartView);
		
		// Registers the chart as the tree's DatabaseConsumer, whose columnSelected sets the
		// chart's table and column.
		tree.setConsumer(chart);
	}
}

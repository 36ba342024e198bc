package vt.cs.virtSchool.labapplets.WhiteBoard;

import netscape.application.Application;
import netscape.application.ExternalWindow;
import netscape.application.RootView;
import netscape.application.Size;
import netscape.application.AWTCompatibility;

import vt.cs.virtSchool.client.Environment;

/**
 * The WhiteBoardApplet is the primary applet class. It is responsible
 * for initializing the application environment and creating the tool,
 * inspector, and draw controllers.
 */
public class WhiteBoardApplet extends netscape.application.Application
{
	ToolController toolController;
	InspectorController inspectorController;
	DrawController drawController;
	ExternalWindow win;
	
	RootView winRoot;
	
	netscape.application.Size size;
	
	String roomURL;
    /**
     * Initialize the applet with its tool, inspector, and draw controllers.
     */
    public void init()
    {
		super.init();
		winRoot = mainRootView();
		roomURL = parameterNamed("RoomURL");
		Environment.init(AWTCompatibility.awtApplet());
		toolController = new ToolController(winRoot);
		inspectorController = new InspectorController(winRoot);
		drawController = new DrawController(toolController, inspectorController, winRoot, roomURL);
    }
}

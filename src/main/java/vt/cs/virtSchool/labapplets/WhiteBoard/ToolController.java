package vt.cs.virtSchool.labapplets.WhiteBoard;

import netscape.application.InternalWindow;
import netscape.application.ListView;
import netscape.application.RootView;
import netscape.application.Size;
import netscape.application.View;

/**
 * The ToolController class controls the creation of the tool
 * window and manages the selection of tools.
 */
public class ToolController
{
    InternalWindow toolWindow;
    
    /**
     * A ToolController manages application tool selection. Set up
     * the tool ListView with its tools and create the floating
     * internal window the view is placed in.
     */
    public ToolController(RootView rootView)
    {
	toolListView.setRowHeight(36);
	toolListView.setPrototypeItem(new ToolItem(null));
	
	((ToolItem)toolListView.addItem()).setToolTitle("Pointer");
	((ToolItem)toolListView.addItem()).setToolTitle("Line");
	((ToolItem)toolListView.addItem()).setToolTitle("Rectangle");
	((ToolItem)toolListView.addItem()).setToolTitle("Circle");

	Size toolSize = toolListView.minSize();
	
	toolListView.sizeTo(toolSize.width, toolSize.height);
	
	toolWindow = new InternalWindow(5, 5, 100, 100);

	toolWindow.setRootView(rootView);
	
	Size windowSize = toolWindow.windowSizeForContentSize(toolSize.width, toolSize.height);
	toolWindow.sizeTo(windowSize.width, windowSize.height - 1);
	toolWindow.contentView().addSubview(toolListView);
	toolWindow.setBuffered(true);
	toolWindow.setCanBecomeMain(false);
	toolWindow.show();
    }

    ListView toolListView = new ListView(0, 0, 36, 1000);

    /**
     * Return the title of the selected tool.
     */
    public String selectedTool()
    {
	return ((ToolItem)toolListView.selectedItem()).toolTitle();
    }
}

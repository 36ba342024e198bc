package vt.cs.virtSchool.labapplets.WhiteBoard;

import java.net.URL;

import netscape.application.AWTCompatibility;
import netscape.application.BezelBorder;
import netscape.application.Border;
import netscape.application.Graphics;
import netscape.application.Image;
import netscape.application.ListItem;
import netscape.application.Rect;

import vt.cs.virtSchool.client.Environment;

/**
 * The ToolItem class represents a tool in the tool
 * selection window.
 */
public class ToolItem extends ListItem
{
    String toolTitle;
	Image toolImage;
	Image altToolImage;

    /**
     * Create a tool item with a title.
     */
    public ToolItem(String newToolTitle)
    {
	super();
	
	setToolTitle(newToolTitle);
    }

    /**
     * Set the title of the tool item and load its images.
     */
    public void setToolTitle(String newToolTitle)
    {
	toolTitle = newToolTitle;	
	if (toolTitle != null)
	{
		try
		{
			System.out.println("Trying to load image: " + "http://images.example/whiteboard/" + toolTitle + ".gif");
			String toolURLString = new String("http://images.example/whiteboard/" + toolTitle + ".gif");
			URL toolURL = new URL(toolURLString);
			System.out.println("Applet: " + AWTCompatibility.awtApplet());
			System.out.println("URL: " + toolURL);
			System.out.println("Image: " + Environment.getImage(toolURL));
			
			setImage(AWTCompatibility.bitmapForAWTImage(Environment.getImage(toolURL)));
			setSelectedImage(AWTCompatibility.bitmapForAWTImage(Environment.getImage(new URL("http://images.example/whiteboard/" + toolTitle + "H.gif"))));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
    }

    /**
     * Return the title of the tool item.
     */
    public String toolTitle()
    {
	return toolTitle;
    }

    /**
     * Draw a bevelled border around the item, then draw the
     * image and label inside it.
     */
    public void drawInRect(Graphics g, Rect rect)
    {
	Border bezel = BezelBorder.raisedBezel();
	
	bezel.drawInRect(g, rect.x, rect.y, rect.width, rect.height);

	Rect fillRect = new Rect(rect);

	fillRect.x += bezel.leftMargin();
	fillRect.y += bezel.topMargin();
	fillRect.width -= bezel.leftMargin() + bezel.rightMargin();
	fillRect.height -= bezel.topMargin() + bezel.bottomMargin();
	
	super.drawInRect(g, fillRect);
    }
}

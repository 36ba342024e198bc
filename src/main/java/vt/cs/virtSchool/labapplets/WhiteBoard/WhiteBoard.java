/*
 * Applet class whose classForName looks up names with Class.forName, using the loader that loaded
 * WhiteBoard.
 */
package vt.cs.virtSchool.labapplets.WhiteBoard;

import netscape.application.FoundationApplet;

public class WhiteBoard extends FoundationApplet
{
    public WhiteBoard()
    {
		super();
    }
    
    public Class classForName(String className) throws ClassNotFoundException
    {
		return Class.forName(className);
    }
}

package vt.cs.db.widgets.ifc;

import netscape.application.FoundationApplet;

/** Necessary for Class.forName to do its job.
 */
public class NetscapeApplet extends FoundationApplet {
    /**
     * Class.forName resolves names through this class's own loader.
     */
    public Class classForName(String s) throws ClassNotFoundException {
	return Class.forName(s);
    }
}

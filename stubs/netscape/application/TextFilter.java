// Stand-in for the Netscape IFC interface netscape.application.TextFilter: sees each key event a TextView gets; false drops the key.
package netscape.application;

import netscape.util.Vector;

public interface TextFilter {
    public boolean acceptsEvent(Object textObject, KeyEvent event, Vector events);
}

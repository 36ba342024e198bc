// Stand-in for the Netscape IFC interface netscape.application.DragDestination: a place a DragSession can drop on.
package netscape.application;

public interface DragDestination {
    public boolean dragEntered(DragSession session);
    public boolean dragMoved(DragSession session);
    public void dragExited(DragSession session);
    public boolean dragDropped(DragSession session);
}

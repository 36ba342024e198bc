// Stand-in for the Netscape IFC interface netscape.application.DragSource: the object a DragSession drags from; told whether the drop was taken.
package netscape.application;

public interface DragSource {
    public View sourceView(DragSession session);
    public void dragWasAccepted(DragSession session);
    public boolean dragWasRejected(DragSession session);
}

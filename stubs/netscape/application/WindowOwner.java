// Stand-in for the Netscape IFC interface netscape.application.WindowOwner: asked before and told after a window shows or hides.
package netscape.application;

public interface WindowOwner {
    public boolean windowWillShow(Window window);
    public void windowDidShow(Window window);
    public boolean windowWillHide(Window window);
    public void windowDidHide(Window window);
}

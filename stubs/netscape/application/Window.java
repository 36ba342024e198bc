// Stand-in for the Netscape IFC interface netscape.application.Window: what ExternalWindow and InternalWindow share.
package netscape.application;

public interface Window {
    public void show();
    public void hide();
    public String title();
    public void setTitle(String title);
    public void setOwner(WindowOwner owner);
}

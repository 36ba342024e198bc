// Stand-in for the Netscape IFC interface netscape.application.Window: what ExternalWindow and InternalWindow share: a title.
package netscape.application;

public interface Window {
    public String title();
}

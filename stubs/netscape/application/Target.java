// Stand-in for the Netscape IFC interface netscape.application.Target: receives the commands that controls send.
package netscape.application;

public interface Target {
    public void performCommand(String command, Object data);
}

// Stand-in for the SharedData toolkit's SharedData.SessionObserver: told when a client joins or
// leaves an observed session.
package SharedData;

public interface SessionObserver {
    public void sessionChanged(SessionEvent event);
}

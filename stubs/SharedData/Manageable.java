// Stand-in for the SharedData toolkit's SharedData.Manageable: the names, clients and observers
// of a session.
package SharedData;

public interface Manageable {
    public String getName();
    public String[] listClientNames() throws SharedDataException;
    public void addObserver(SessionObserver observer);
    public void deleteObserver(SessionObserver observer);
}

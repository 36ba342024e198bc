// Stand-in for the SharedData toolkit's SharedData.Client: a participant in sessions and
// channels, known by its name.
package SharedData;

public interface Client {
    public String getName();
    public void clientChanged(ClientEvent event);
}

// Stand-in for the SharedData toolkit's SharedData.ClientEvent: told to a client when it has
// joined or left a session.
package SharedData;

public class ClientEvent extends SessionEvent {
    public ClientEvent(Session session, String clientName, int type) {
	super(session, clientName, type);
    }
}

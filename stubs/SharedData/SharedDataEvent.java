// Stand-in for the SharedData toolkit's SharedData.SharedDataEvent: an event from a session.
package SharedData;

import java.util.EventObject;

public class SharedDataEvent extends EventObject {
    public SharedDataEvent(Session session) {
	super(session);
    }

    public Session getSession() {
	return (Session) getSource();
    }
}

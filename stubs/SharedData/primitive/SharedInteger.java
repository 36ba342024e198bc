// Stand-in for the SharedData toolkit's SharedData.primitive.SharedInteger: an int shared under a
// name by every client of a session.
package SharedData.primitive;

import SharedData.Client;
import SharedData.Session;

public class SharedInteger extends PrimitiveObject {
    public SharedInteger(String name, Session session, Client client, int value) {
	super(name, session, new Integer(value));
    }
}

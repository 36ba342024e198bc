// Stand-in for the SharedData toolkit's SharedData.primitive.SharedFloat: a float shared under a
// name by every client of a session.
package SharedData.primitive;

import SharedData.Client;
import SharedData.Session;

public class SharedFloat extends PrimitiveObject {
    public SharedFloat(String name, Session session, Client client, float value) {
	super(name, session, new Float(value));
    }

    public void setValue(float value) {
	set(new Float(value));
    }
}

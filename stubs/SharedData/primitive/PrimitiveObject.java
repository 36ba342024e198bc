// Stand-in for the SharedData toolkit's SharedData.primitive.PrimitiveObject: a number kept under
// a name in a session, one value per name for every client of the session. Observers hear each
// change, made by any client.
package SharedData.primitive;

import java.util.Vector;

import SharedData.Session;
import SharedData.SharedDataException;

public abstract class PrimitiveObject extends Number {
    private String name;
    private Session session;
    private Number value;
    private Vector observers = new Vector();

    protected PrimitiveObject(String name, Session session, Number value) {
	this.name = name;
	this.session = session;
	this.value = value;
	try {
	    this.value = session.sharePrimitive(this, name, value);
	} catch (SharedDataException e) {
	    e.printStackTrace();
	}
    }

    public String getName() {
	return name;
    }

    public void addObserver(SharedFloatObserver observer) {
	if (!observers.contains(observer))
	    observers.addElement(observer);
    }

    protected void set(Number newValue) {
	value = newValue;
	try {
	    session.setPrimitive(name, newValue);
	} catch (SharedDataException e) {
	    e.printStackTrace();
	}
    }

    /** Called by the session when the value of this name has changed. */
    public void valueChanged(Number newValue) {
	value = newValue;
	Vector v = (Vector) observers.clone();
	for (int i = 0; i < v.size(); i++)
	    ((SharedFloatObserver) v.elementAt(i)).floatChanged(new SharedFloatEvent(this));
    }

    public int intValue() {
	return value.intValue();
    }

    public long longValue() {
	return value.longValue();
    }

    public float floatValue() {
	return value.floatValue();
    }

    public double doubleValue() {
	return value.doubleValue();
    }

    public String toString() {
	return value.toString();
    }
}

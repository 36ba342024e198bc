// Stand-in for the SharedData toolkit's SharedData.primitive.SharedFloatEvent: a shared value
// has changed; the source is the PrimitiveObject, which holds the new value.
package SharedData.primitive;

import java.util.EventObject;

public class SharedFloatEvent extends EventObject {
    public SharedFloatEvent(PrimitiveObject source) {
	super(source);
    }
}

// Stand-in for the mlsoft.mvt class MlResources: named settings (such as "selectionPolicy") handed to a grid with setValues.
package mlsoft.mvt;

import java.util.Hashtable;

public class MlResources {
    Hashtable values = new Hashtable();

    public MlResources() {
    }

    public void add(String name, String value) {
        values.put(name, value);
    }
}

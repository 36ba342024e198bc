// Stand-in for the Netscape IFC class netscape.util.Hashtable: a map from keys to objects (put, get, containsKey, remove).
package netscape.util;

public class Hashtable {
    private java.util.Hashtable table = new java.util.Hashtable();

    public Hashtable() {
    }

    public Object put(Object key, Object value) {
        return table.put(key, value);
    }

    public Object get(Object key) {
        return table.get(key);
    }

    public boolean containsKey(Object key) {
        return table.containsKey(key);
    }

    public Object remove(Object key) {
        return table.remove(key);
    }
}

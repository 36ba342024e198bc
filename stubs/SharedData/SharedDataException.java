// Stand-in for the SharedData toolkit's SharedData.SharedDataException. Types used here:
// 1001 bad session URL, 1002 host not found or no connection, 1003 connection lost,
// 1007 channel already exists.
package SharedData;

public class SharedDataException extends Exception {
    private int type;

    public SharedDataException(String message, int type) {
	super(message);
	this.type = type;
    }

    public int getType() {
	return type;
    }

    public String toString() {
	return getClass().getName() + " (" + type + "): " + getMessage();
    }
}

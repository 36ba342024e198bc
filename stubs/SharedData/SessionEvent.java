// Stand-in for the SharedData toolkit's SharedData.SessionEvent: a client joined or left a
// session.
package SharedData;

public class SessionEvent extends SharedDataEvent {
    public static final int JOINED = 1;
    public static final int LEFT = 2;
    private String clientName;
    private int type;

    public SessionEvent(Session session, String clientName, int type) {
	super(session);
	this.clientName = clientName;
	this.type = type;
    }

    public String getClientName() {
	return clientName;
    }

    public int getType() {
	return type;
    }

    public String toString() {
	return getClass().getName() + "[" + getSession().getName() + ": " + clientName
	    + (type == JOINED ? " joined]" : " left]");
    }
}

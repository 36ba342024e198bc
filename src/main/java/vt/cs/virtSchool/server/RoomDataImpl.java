/*
 * Server-side room object that is exported over RMI and also acts as a shared-data Client. The
 * constructor derives the session and RMI URLs, then creates and joins a session and its table,
 * shelf, chat and whiteboard channels. It hooks ActivityChannelConsumers to the table and shelf
 * channels, so events received there update the two ActivityTables, and binds itself in the RMI
 * registry only at the end. Remote callers then read the tables, have the object hold extra
 * sessions and channels, and claim or release table activities under a lock on tableActivities.
 */
package vt.cs.virtSchool.server;

import SharedData.Channel;
import SharedData.Client;
import SharedData.ClientEvent;
import SharedData.Session;
import SharedData.SessionFactory;
import SharedData.SharedDataException;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

public class RoomDataImpl extends UnicastRemoteObject implements RoomData, Client {
    private String shortname = "UnnamedRoom";
    private String longname = "(Unnamed Room)";
    private String hostname;
    private String descriptionURL;
    private String objectURL;
    private String sessionURLbase;
    private String sessionURL;
    private int port;
    private Session session;
    private Session clientSession;
    private Channel shelfChannel;

    private ActivityChannelConsumer shelfConsumer;
    private Channel tableChannel;
    private ActivityChannelConsumer tableConsumer;
    private Channel chatChannel;
    private Channel wbChannel;

    /**
     * Filled by the channel consumers from table and shelf events; addShelfActivity also writes to
     * shelfActivities directly.
     */
    private ActivityTable shelfActivities;
    private ActivityTable tableActivities;

    public String getRoomName() throws RemoteException {
        return longname;
    }

    public String getSessionURL() throws RemoteException {
        return sessionURL;
    }

    public String getSessionURLbase() throws RemoteException {
        return sessionURLbase;
    }

    public String getDescriptionURL() throws RemoteException {
        return descriptionURL;
    }

    public String getDatabaseSetName() throws RemoteException {
        return "rmidb:rmi://" + hostname;
    }

    /**
     * RMI passes a Hashtable by value, so a remote caller gets a snapshot, and changes it makes
     * don't reach this table.
     */
    public Hashtable getShelfActivities() throws RemoteException {
        return this.shelfActivities;
    }

    public Hashtable getTableActivities() throws RemoteException {
        return this.tableActivities;
    }

    /**
     * Sessions held for clients, keyed by the URL given to holdSession; kept apart from the room's
     * own clientSession.
     */
    private Hashtable sessions = new Hashtable();

    public void holdSession(String url) throws RemoteException {
        debug("holdSession: " + url);
        try {
            // Any failure here is only logged, and the session is stored only if both creating and
            // joining succeed.
            Session s = SessionFactory.createSession(url);
            s.join(this);
            // A second call with the same URL replaces the entry, so closeSession later leaves
            // only the newest Session.
            sessions.put(url, s);
        } catch (Exception x) {
            System.out.println(
                    "Error creating session: " + url + " Exception: " + x
            );
            x.printStackTrace();
        }
    }

    public void closeSession(String url) throws RemoteException {
        Session s = (Session) sessions.remove(url);
        if (s != null) {
            try {
                s.leave(this);
            } catch (Exception x) {
                System.out.println(
                        "Error leaving session: " + url + " Exception: " + x
                );
                x.printStackTrace();
            }
        }
    }

    public void holdChannel(String sessionURL, String channelName) throws RemoteException {
        debug("holdChannel: " + sessionURL + " : " + channelName);
        Session s = (Session) sessions.get(sessionURL);
        if (s == null) {
            System.out.println(
                    "Session not found: " + sessionURL + " (call holdSession() first)"
            );
            return;
        } else {
            try {
                // If creating the channel throws, the join below is skipped too, because both
                // calls sit in one try block.
                s.createChannel(channelName, true);
                debug("Channel successfully created: " + channelName);
                Channel.join(s, channelName, this);
                debug("Channel successfully joined: " + channelName);
            } catch (Exception e) {
                // Only SharedDataExceptions whose type is not 1007 print a stack trace; type 1007
                // and all other exception classes are dropped silently.
                if ((e instanceof SharedDataException) && ((SharedDataException)e).getType() != 1007)
                    e.printStackTrace();
            }
        }
    }

    public void closeChannel(String sessionURL, String channelName) throws RemoteException {

    }

    public String authenticate(String challenge) {
        debug("authenticate called challenge = " + challenge);
        return null;
    }

    public void clientChanged(ClientEvent e) {
        debug("clientChanged " + e);
    }

    public String getName() {
        String s = "_" + longname + " (RoomData Object in Server)";
        debug("getName: " + s);
        return s;
    }

    public String getUniqueClientName(String name) throws RemoteException {
        // Appends the last four digits of the clock, e.g. "ann" at 1234567 ms gives "ann.4567".
        return name.concat("." + (System.currentTimeMillis() % 10000));
    }

    /**
     * A constructor to create a RoomData object for a room.
     */
    public RoomDataImpl(String shortname,
            String longname,
            String descriptionURL,
            String hostname, int port) throws RemoteException {
        debug("Creating Room shortname=" + shortname);
        this.longname = longname;
        this.shortname = shortname;
        this.hostname = hostname;
        this.descriptionURL = descriptionURL;
        this.port = port;

        // Created before the session so that the consumers attached below have containers to feed.
        shelfActivities = new ActivityTable();
        tableActivities = new ActivityTable();

        // the room session uses the given port; the session URL base
        // handed out to activities uses port + 3
        sessionURLbase = "coll://" + hostname + ":" + port
                + "/" + "socket" + "/Session/";
        sessionURL = sessionURLbase + shortname;

        sessionURLbase = "coll://" + hostname + ":" + (port+3)
                + "/" + "socket" + "/Session/";
        objectURL = "rmi://" + hostname + "/" + ROOMTAG + "/" + shortname;
        try {
            clientSession = SessionFactory.createSession(sessionURL);
            debug("session created: " + sessionURL);
            clientSession.join(this);
            debug("joined session " + sessionURL);

            // Each channel is created before it is joined, and the joined Channel is the one the
            // consumer registers on.
            clientSession.createChannel(TABLE_CHANNEL, true);
            debug("created channel " + TABLE_CHANNEL + " on session " + sessionURL);
            tableChannel = Channel.join(clientSession, TABLE_CHANNEL, this);
            debug("joined channel " + TABLE_CHANNEL + " on session " + sessionURL);
            tableConsumer = new ActivityChannelConsumer(this, tableChannel, tableActivities);
            
            clientSession.createChannel(SHELF_CHANNEL, true);
            shelfChannel = Channel.join (clientSession, SHELF_CHANNEL, this);
            shelfConsumer = new ActivityChannelConsumer(this, shelfChannel, shelfActivities);

            clientSession.createChannel(CHAT_CHANNEL, true);
            chatChannel = Channel.join(clientSession, CHAT_CHANNEL, this);

            clientSession.createChannel(WHITEBOARD_CHANNEL, true);
            wbChannel = Channel.join(clientSession, WHITEBOARD_CHANNEL, this);

            debug("created channels on session " + sessionURL);

            // Binding comes last, so the room is reachable through the registry only once its
            // session and channels exist; rebind replaces any object already bound under this
            // name.
            Naming.rebind(objectURL, this);
            debug("Bound RoomDataImpl to " + objectURL);

        } catch (Exception e) {
            // Any setup failure aborts construction as a RemoteException that carries the cause.
            throw new RemoteException("Cannot set up room " + shortname, e);
        }
        debug("ending Construction of RoomDataImpl" + sessionURL);
    }

    private static final boolean debug = false;

    private void debug(String str) {
        if (debug) {
            System.out.println("RoomDataImpl: " + str);
        }
    }

    /**
     * Claims an Activity on the table of this room for the given user.
     * 
     * @param a The Activity that the user is attempting to claim.
     * @param executedBy The Id of the User who is trying to Launch the Applet.
     * @return boolean Returns true if the Activity was unclaimed, or if it
     * was already claimed by the specified user.
     */
    public boolean permissionToLaunchActivity(Activity a, String executedBy)
            throws RemoteException {
        boolean retval = false;
        // Locking the table makes the check and the claim one step, so two users can't both find
        // the activity unclaimed.
        synchronized (tableActivities) {
            // pull activity from hash
            Activity a2 = (Activity) tableActivities.get(a.id());
            // Example: while the activity is unclaimed, "ann" gets true and becomes executedBy;
            // "bob" then gets false, and "ann" asking again still gets true.
            if (a2.executedBy == null || a2.executedBy.equals(executedBy)) {
                // This Activity is either unclaimed, or already claimed by the user who
                // requested it.
                retval = true;
                a2.executedBy = executedBy;
            }
        }
        return retval;
    }

    /**
     * Activities call this method when they terminate.
     *
     * @param a The Activity that has been closed.
     * @param executedBy The Id of the User who executed the Activity.
     */
    public void activityClosed(Activity a, String executedBy)
            throws RemoteException {
        synchronized (tableActivities) {
            // pull activity from hash
            Activity a2 = (Activity) tableActivities.get(a.id());
            // Only the user holding the claim can release it; a close from anyone else leaves
            // executedBy unchanged.
            if (a2.executedBy != null && a2.executedBy.equals(executedBy)) {
                // release the claim held by this user
                a2.executedBy = null;
            }
        }
    }

    public void addShelfActivity(Activity activity) {
        // Appends RoomURL with this room's RMI name to the launch URL and params, then stores the
        // activity under its id.
        activity.addURLParameter("RoomURL", objectURL);
        shelfActivities.put(activity.id(), activity);
    }
}

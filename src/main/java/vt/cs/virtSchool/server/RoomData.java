/*
 * Remote interface of a room object, reached over RMI. Clients read the room's names, URLs and
 * activity tables, ask the server object to hold sessions and channels, and claim or release table
 * activities to launch them.
 */
package vt.cs.virtSchool.server;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

public interface RoomData extends Remote {
	/**
	 * Path segment for the room's RMI name, followed by the names of the four channels created in
	 * the room session.
	 */
	public static final String ROOMTAG = "room";
	public static final String TABLE_CHANNEL = "table_events";
	public static final String SHELF_CHANNEL = "shelf_events";
	public static final String CHAT_CHANNEL = "chat_data";
	public static final String WHITEBOARD_CHANNEL = "whiteboard_data";

	public String getRoomName() throws RemoteException;
	public String getSessionURL() throws RemoteException;
	public String getSessionURLbase() throws RemoteException;
	public String getUniqueClientName(String name) throws RemoteException;
	public String getDescriptionURL() throws RemoteException;
	public String getDatabaseSetName() throws RemoteException;

	public Hashtable getShelfActivities() throws RemoteException;
	public Hashtable getTableActivities() throws RemoteException;

	/**
	 * holdChannel expects the session to have been held first through holdSession.
	 */
	public void holdSession(String session) throws RemoteException;
	public void closeSession(String session) throws RemoteException;
	public void holdChannel(String session, String channel) throws RemoteException;
	public void closeChannel(String session, String channel) throws RemoteException;

	public boolean permissionToLaunchActivity(Activity a, String executer)
		throws RemoteException;
	public void activityClosed(Activity a, String executer) throws RemoteException;
}

/*
 * Starts the world server and lets clients fetch its rooms over RMI. main ensures a database
 * Server stub is in the RMI registry, builds a session URL from the -server and -port flags and
 * opens two sessions on it. It then loads the Rooms and Activities tables from a configuration
 * database and builds one RoomDataImpl per room, with shelf activities. getRooms is the
 * client-side half: it loads the same tables if needed, waits until the last room is registered,
 * then looks up a RoomData for each row. The tables are static state shared by both methods, which
 * are synchronized on the class.
 */
package vt.cs.virtSchool.server;

import SharedData.Session;
import SharedData.SessionFactory;

import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.util.StringTokenizer;

import vt.cs.db.Database;
import vt.cs.db.Manager;
import vt.cs.db.Table;
import vt.cs.db.rmidb.Server;
import vt.cs.db.rmidb.ServerImpl;

public class WorldServer 
{
    /**
     * Default port, used when no -port flag is given.
     */
    public static final int PORT = 6789;

    public static final String NAME = "WorldServer";
    /**
     * Forms a path segment of the session URL built in main.
     */
    public static final String sessionType ="socket";

    /**
     * Both sessions are created from the same URL in main.
     */
    static Session serverSession = null;
    static Session clientSession = null;

    /**
     * Set by startServers, from an existing registry binding or from a newly bound ServerImpl.
     */
    static Server serverStub = null;

    static Thread serverThread = null;
    
    /**
     * Loaded in main, or lazily in getRooms while still null.
     */
    static Table rooms     = null;
    static Table activities = null;

    public static synchronized void main(String args[])
    {
        serverThread = Thread.currentThread();

        // Installed before any RMI call, since RMI loads classes from a remote codebase only when
        // a security manager is present.
        System.setSecurityManager(new RMISecurityManager());
        // Runs before the flags are read; the process exits with status 1 if no Server can be
        // found or bound.
        startServers();

        // Process command line flags
        String server = getArg(args, "server");
        // If the local host name cannot be found, the trace is printed and the process exits with
        // status 1.
        if (server == null)
        {
            try
            {
                server = InetAddress.getLocalHost().getHostName();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                System.exit(1);
            }
        }

        int port = PORT;
        String portArg = getArg(args, "port");
        if (portArg != null)
        {
            // A non-numeric value makes parseInt throw NumberFormatException, which is outside the
            // try below and so is not caught.
            port = Integer.parseInt(portArg);
        }

        String url = "coll://"+ server +":"+ port +"/"+ sessionType +"/Session/"+ NAME;
        try
        {
            serverSession = SessionFactory.createSession(url);

            clientSession = SessionFactory.createSession(url);

            // load database that contains room information
            Database database = Manager.getDatabaseSet( "simplefile:http://school.example/prototype/schoolconfig.txt" ).
                                getDatabase( "Virtual School Configuration" );
            // Cells are read by column name and cast to String, Boolean or Long below; a column of
            // another type throws ClassCastException, handled by the catch at the end.
            activities = database.getTable("Activities");
            rooms = database.getTable("Rooms");

           for (int ii = 0; ii < rooms.rowcount(); ii++) 
           {
              // Each room is named RoomName + "." + ROOMTAG, the same name getRooms looks up under
              // the ROOMTAG path.
              RoomDataImpl newRoom = new RoomDataImpl(
                                  ((String) rooms.get(ii, "RoomName")) + "."  + RoomData.ROOMTAG,
                                  (String) rooms.get(ii,"RoomName"),
                                  (String) rooms.get(ii,"DescriptionURL"),
                                  server,
                                  port);

                 // find the activities named in the list "Activities" in the Activities table.
                 StringTokenizer st2 = new StringTokenizer((String)rooms.get(ii, "Activities"),",");
   
                 String tmpActivity = null;
                 // Only the comma is a delimiter, so spaces stay in a token: "Draw, Paint" yields
                 // " Paint", which does not equal "Paint". A token with no matching AppletName
                 // adds nothing.
                 while (st2.hasMoreTokens()) {
                       tmpActivity = st2.nextToken();
                       int fi = 0;
                       // find the matching row in the table and add the activity to the shelf.
                       for (int jj = 0; jj < activities.rowcount() && fi == 0; jj++) {
                              if (tmpActivity.equals((String) activities.get(jj, "AppletName"))) {
                                 // activity found.  Now add to room.  Set the activity type 
                                 // accordingly.
                                 int act = Activity.NO_IO;
                                 // Two flags give the type: ReadsData and ProducesData both true
                                 // gives READS_AND_WRITES_DATA, only ProducesData gives
                                 // WRITES_DATA, and neither gives NO_IO.
                                 if (((Boolean) activities.get(jj, "ReadsData")).booleanValue()) {
                                    act = Activity.READS_DATA;
                                 }
                                 if (((Boolean) activities.get(jj, "ProducesData")).booleanValue()) {
                                    if (act == Activity.READS_DATA)
                                       act = Activity.READS_AND_WRITES_DATA;
                                    else
                                       act = Activity.WRITES_DATA;
                                 }
                                 // Long cells are narrowed to int for position and size, and the
                                 // icon path is resolved against the site base.
                                 newRoom.addShelfActivity(new Activity(
                                                       ((Long) activities.get(jj, "XPosition")).intValue(),
                                                       ((Long) activities.get(jj, "YPosition")).intValue(),
                                                       ((Long) activities.get(jj, "Width")).intValue(),
                                                       ((Long) activities.get(jj,"Height")).intValue(),
                                                       (String) activities.get(jj, "AppletName"),
                                                       "http://school.example/" + (String) activities.get(jj, "IconURL"),
                                                       "",
                                                       (String) activities.get(jj, "FullName"),
                                                       act));
                              }
                       }
                 }

           }
        }
        catch (Exception e)
        {
            // A failure in session setup, table loading or room binding is printed, and the process
            // exits with status 1 instead of reporting that it started.
            e.printStackTrace();
            System.exit(1);
        }

        // Reached only when the whole setup above completed without an exception.
        System.out.println(NAME +" started...");

    }

    /**
     * Returns the token after the first exact, case-sensitive "-" + lookFor. For example
     * {"-port","7000"} gives "7000". A flag in last place with no value yields null.
     */
    private static String getArg(String[] args, String lookFor)
    {
        int count = args.length;

        for (int i = 0; i < count; i++)
        {
            if (args[i].equals("-"+ lookFor))
            {
                if (++i < count)
                {
                    return args[i];
                }
            }
        }

        return null;
    }

    /**
     * Returns null if a failure happens before the array is created. If a lookup fails partway,
     * the array keeps nulls from that row on.
     */
    public static synchronized RoomData[] getRooms(String host)
    {
        RoomData[] pList = null;
        boolean foundServer = false;

        try
        {

            // Loads the tables when main has not run in this JVM.
            if (rooms == null) {
               Database database = Manager.getDatabaseSet( "simplefile:http://school.example/prototype/schoolconfig.txt" ).
                                   getDatabase( "Virtual School Configuration" );
               activities = database.getTable("Activities");
               rooms = database.getTable("Rooms");
            }


            try 
            {
               // Probes the registry at host for the room in the last row. Only NotBoundException
               // means "not yet"; other failures go to the outer catch.
               Naming.lookup("rmi://" + host + "/" + RoomData.ROOMTAG + "/"
                                     + ((String) rooms.get((int)rooms.rowcount() - 1,"RoomName"))+"."+RoomData.ROOMTAG); 
               foundServer=true;
            }
            catch (NotBoundException nbe)
            { 
                    foundServer = false; 
            }
             
            // Polls once a second with no retry limit. It ends only when the lookup succeeds or a
            // different exception escapes.
            while (! foundServer) {
                    System.out.println("Waiting for server to come up.");
                    Thread.sleep(1000);
                    try {
                        Naming.lookup("rmi://" + host + "/" + 
                           RoomData.ROOMTAG + "/" + ((String)rooms.get((int)rooms.rowcount() - 1,"RoomName"))+"."+RoomData.ROOMTAG); 
                        foundServer=true;
                    }
                    catch (NotBoundException nbe2) { }
            }

            // The array follows the table's row order.
            pList = new RoomData[(int) rooms.rowcount()];
            for (int ii = 0; ii < rooms.rowcount(); ii++) 
            {
                pList[ii] = (RoomData) Naming.lookup("rmi://"+ host + "/" + RoomData.ROOMTAG + "/" + ((String)rooms.get(ii,"RoomName"))+"."+RoomData.ROOMTAG);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return pList;
    }

    static void startServers()
    {
        try
        {
            serverStub = (Server) Naming.lookup(Server.NAME);
        }
        catch (Exception e)
        {
            try
            {
                // After binding, it looks the name up again so the field holds what the registry
                // returns for it.
                Naming.bind(Server.NAME, new ServerImpl(Server.NAME));
                serverStub = (Server) Naming.lookup(Server.NAME);
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
                System.exit(1);
            }
        }
    }

    public static void shutdown()
    {
    }
}

package vt.cs.virtSchool.server;

import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.Hashtable;

import netscape.application.Bitmap;

public class Activity implements Serializable {
    public final static int NO_IO = 0;
    public final static int READS_DATA = 1;
    public final static int WRITES_DATA = 2;
    public final static int READS_AND_WRITES_DATA = 3;

    // location/size on screen
    public int x, y;
    public int width, height;

    // data I/O kind of this activity (NO_IO, READS_DATA, WRITES_DATA, READS_AND_WRITES_DATA)
    public int type;

    // entity that created this Activity
    public String instantiatedBy;

    // entity that executed this Activity
    public String executedBy;

    // name of this activity
    public String name;

    // unique identifier
    private String ID;

    // human-readable identifier for use in database
    private String DatabaseID;

    // applet launch information
    public String appletName;
    public String url;
    public String iconURL;
    public Hashtable params;

    private final static boolean debug = false;

    /**
     * Creates a new Activity as a copy of the Activity passed to the
     * constructor.
     */
    public Activity(Activity a, String instantiatedBy) {
        x = a.x;
        y = a.y;
        width = a.width;
        height = a.height;
        type = a.type;
        this.instantiatedBy = instantiatedBy;
        if(a.executedBy != null) {
            executedBy = new String(a.executedBy);
        }
        name = new String(a.name);

        // make unique identifier
        ID = new String(name + "." + Integer.toString(type) 
                + "." + this.instantiatedBy
                + "." + System.currentTimeMillis());
        debug("ID = " + ID);

        // make database identifier
        DatabaseID = new String(name + " (" + this.instantiatedBy
                + " at " + new Date() + ")");

        appletName = a.appletName;
        url = a.url;
        iconURL = a.iconURL;

        // parameter that will be passed to Applet when it is instantiated
        params = (Hashtable) a.params.clone();
    }

    public Activity (int x, int y, int width, int height, String appletName,
            String iconURL, String instantiatedBy, String name, int type)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.name = name;
        this.type = type;
        this.instantiatedBy = instantiatedBy;
        this.appletName = appletName;

        // parameter that will be passed to Applet when it is instantiated
        params = new Hashtable();
        
        // make unique identifier
        ID = new String(name + "." + Integer.toString(type) 
                + "." + instantiatedBy
                + "." + System.currentTimeMillis());

        // make database identifier
        DatabaseID = new String(name + " (" + instantiatedBy
                + " at " + new Date() + ")");

        try {
            url = Configuration.AppletLauncherScript
                    + "?title=\"" + DatabaseID + "\":::"
                    + "codebase=\"" + Configuration.CodeBase + "\":::"
                    + "code=\"" + Configuration.LabAppletsPackage + "."
                    + appletName + "." + appletName + ".class\"";

                    // pass the fully qualified applet class name
                    // <package>.<appletname>.<appletname>Applet to the launcher
                    addURLParameter("ApplicationClass",
                            Configuration.LabAppletsPackage + "." + appletName + "." + appletName + "Applet");
                    this.iconURL = iconURL;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void setSessionURLbase(String sessionURLbase) {
        addURLParameter("SessionURLbase", sessionURLbase);
        addURLParameter("SessionURL", sessionURLbase + ID);
        params.put("ControlChannel", "ControlChannel");
    }

    public String getSessionURL() {
        return (String) params.get("SessionURL");
    }

    public String getControlChanneName() {
        return (String) params.get("ControlChannel");
    }

    public void addURLParameter(String paramName, String paramValue) {
        url = url.concat(":::" + paramName + "=\"" + paramValue + "\"");
        params.put(paramName, paramValue);
    }

    public Bitmap iconBitmap() {
        try {
            URL u = new URL(iconURL);
            return Bitmap.bitmapFromURL(u);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String id() {
        return ID;
    }

    public String databaseId() {
        return DatabaseID;
    }

    public boolean generatesData() {
        if(type == WRITES_DATA || type == READS_AND_WRITES_DATA) {
            return true;
        }
        return false;
    }

    public boolean readsData() {
        debug("readsData() Activity: " + this + " = " + (type == READS_DATA || type == READS_AND_WRITES_DATA));
        if(type == READS_DATA || type == READS_AND_WRITES_DATA) {
            return true;
        }
        return false;
    }

    private void debug(String str) {
        if(debug) {
            System.out.println("Activity: " + str);
        }
    }
}

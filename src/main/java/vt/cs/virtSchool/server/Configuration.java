package vt.cs.virtSchool.server;

public class Configuration {
	/** The AppletViewer program to be run within which applets are launched
      (same name as Java Runtime Applet Viewer). */
	public static final String AppletViewer = "appletviewer";

        /** The URL of the CGI script that launches Applets on behalf of
            remote clients. */
	public static final String AppletLauncherScript =
		"http://school.example/proto-cgi/applet";

	/** The URL of the directory in which the Applet class files are located
      (same as Java codebase URL). */
	public static final String CodeBase =
		"http://school.example/~labuser/";

	/** Location of database containing configuration information. */
	public static final String ConfigDatabaseURL =
		"simplefile:http://school.example/~labuser/prototype/schoolconfig.txt";

	/** Package name prefix for all labApplets */
	public static final String LabAppletsPackage = "vt.cs.virtSchool.labapplets";

        /** JSDA registry port number. */
        public static final int JSDARegistryPort = 4561;

	/** RMIRegistry port number. */
	public static final int RMIRegistryPort = 1099;
}

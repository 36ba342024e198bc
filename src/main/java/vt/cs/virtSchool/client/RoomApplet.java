/*
 * init reads the server, port and name parameters. A supplied name logs in at once; otherwise a
 * centred LoginView collects one and calls login. login builds a user list and a room list tied to
 * the name, host and user list, each in a bordered scroll group side by side. As a SharedData
 * Client it reports the name, answers every challenge with null and only prints client events.
 * main runs it outside a browser in an external window under an RMI security manager.
 */
package vt.cs.virtSchool.client;

import SharedData.Client;
import SharedData.ClientEvent;

import java.net.InetAddress;
import java.rmi.RMISecurityManager;

import netscape.application.AWTCompatibility;
import netscape.application.Application;
import netscape.application.Color;
import netscape.application.ExternalWindow;
import netscape.application.LineBorder;
import netscape.application.ScrollGroup;
import netscape.application.Size;

/** Room Applet - the entry point.
  */
public class RoomApplet extends Application implements Client {

    private String hostname;
    private int hostport;
    private String name;
    private RoomList roomList;
    private UserList userList;
    private LoginView loginView;

    public void init() {

	 super.init();

        // get host name and port number from this Applet's parameters
        if (parameterNamed("server") != null) {
            hostname = parameterNamed("server");
        } else {
	   // With no server parameter the local host name is used. A failed lookup is printed and
	   // leaves hostname null.
	   try{ 
	     hostname = InetAddress.getLocalHost().getHostName();
	   } catch(Exception e ) { e.printStackTrace(); }
	}

        if (parameterNamed("port") != null) {
            // A port value that is not a number makes parseInt throw out of init. Without the
            // parameter the port is 6789.
            hostport = Integer.parseInt(parameterNamed("port"));
        } else {
            hostport = 6789;
        }

        if(parameterNamed("name") != null) {
            name = parameterNamed("name");
            login(name);
        } 

	// name is still null here only when no name parameter was given.
	if (name == null) {
	    loginView = new LoginView(
		    (mainRootView().width() - 200)/2, 
		    (mainRootView().height() - 100)/2, 200, 100, this);
	    mainRootView().addSubview(loginView);
	    loginView.textField.setFocusedView();
	}

	// Initialize the environment
	Environment.init(AWTCompatibility.awtApplet());

    }

    public void login(String username) {
	name = username;
        ScrollGroup userScrollGroup;
        ScrollGroup roomScrollGroup;

	// The room list sits at x 10 and the user list at x 320, each 300 by 200, which fits the 630
	// by 300 content size that main gives its window.
	userList = new UserList(320,10,300,200);
        roomList = new RoomList( 10,10,300,200,name,hostname,userList);

	userScrollGroup = new ScrollGroup(320,10,300,200);
	roomScrollGroup = new ScrollGroup(10,10,300,200);
	userScrollGroup.scrollView().setContentView(userList);
	userScrollGroup.setHasVertScrollBar(true);
	userScrollGroup.setHasHorizScrollBar(true);
	userScrollGroup.setBorder(new LineBorder(Color.black));
	roomScrollGroup.setContentView(roomList);
	roomScrollGroup.setHasVertScrollBar(true);
	roomScrollGroup.setHasHorizScrollBar(true);
	roomScrollGroup.setBorder(new LineBorder(Color.black));

	mainRootView().addSubview(userScrollGroup);
	mainRootView().addSubview(roomScrollGroup);
	mainRootView().setColor(Color.lightGray);
	mainRootView().draw();
    }

    public void stop() { }


    // Methods in Client interface
    public String authenticate(String challenge) {
	System.out.println("RoomApplet: athenticate: challenge=" 
			   + challenge);
	// Every challenge gets null.
	return null;
    }

    public String getName() { return name; }


    public void clientChanged(ClientEvent evt) { 
	System.out.println("RoomApplet: clientChanged. event=" + evt);
    }

    static public void main(String args[]) {
       RoomApplet applet = null;
       ExternalWindow externalWindow = null;

       System.setSecurityManager(new RMISecurityManager());
       applet = new RoomApplet();
       externalWindow = new ExternalWindow();
       Size windowSize = externalWindow.windowSizeForContentSize(630,300);
       externalWindow.sizeTo(windowSize.width,windowSize.height);
       externalWindow.show();
       applet.setMainRootView(externalWindow.rootView());
       applet.run();

       applet.loginView.setFocusedView();
   }

}

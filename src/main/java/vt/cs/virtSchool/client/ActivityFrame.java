/*
 * Runs a lab applet in its own AWT window and serves as that applet's stub, so the applet gets its
 * parameters, context and base URLs from here. The constructor sets the stub, builds the Activity
 * menu, adds the applet and starts a thread that runs init, resize, start and show. Restart stops
 * and destroys the applet, then runs the same thread body again in the same thread group. Closing
 * through the window or the menu goes through shutdown, which ends with TableView.closeActivity.
 */
package vt.cs.virtSchool.client;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.net.URL;

import vt.cs.virtSchool.server.Activity;

public class ActivityFrame extends Frame implements Runnable, AppletStub {

    private Applet app;
    private Activity act;
    private Thread life;
    private ThreadGroup threadGroup;
    private AppletContext context;
    private Dimension appSize;
    private TableView tableView;  

    public ActivityFrame(Applet applet, Activity a, AppletContext ctx,
			 TableView tv) {
	super (a.name);

	Menu m;

	app = applet;
	act = a;
	context = ctx;
	tableView = tv;
	
	// The stub has to be in place before the thread calls init, because getParameter reads the
	// activity's params through this frame.
	app.setStub(this);

	MenuBar mb = new MenuBar();
	m = new Menu("Activity");
	m.add(new MenuItem("Restart"));
	m.add(new MenuItem("Move to Back"));
	m.add(new MenuItem("Close"));
	mb.add(m);
	setMenuBar(mb);

	setLayout(new BorderLayout());
	add("Center", app);

	pack();
	validate();

	// Every thread started for this activity, including each Restart, lives in one group named by
	// the activity id.
	threadGroup = new ThreadGroup(a.id());
	life = new Thread(threadGroup, this);
	life.start();
    }

    public void run() {
	app.init(); 

	validate(); 

	// The applet's size before the resize is kept so appletResize can grow the frame by the
	// difference. For example, an applet recorded 200 wide that asks for 260 widens the frame by
	// 60.
	appSize = app.size();
	app.resize(act.width, act.height);

	app.start();

	validate();

	app.show();
	show();
    }

    public boolean handleEvent(Event evt) {

	   switch (evt.id) {
	       case Event.WINDOW_DESTROY:
		   shutdown();
		   break;

	       case Event.ACTION_EVENT:

		   if (evt.arg.equals("Restart")) {
		       app.stop();
		       app.destroy();
		       life = new Thread(threadGroup, this);
		       life.start();  
		   }
		   else if(evt.arg.equals("Move to Back")) {
		       toBack();
		   }
		   else if (evt.arg.equals("Close")) {
		       shutdown();
		   }
		   break;
	   }
	return super.handleEvent(evt);
    }


    /**
     * The applet is hidden and detached first, then it and its thread are stopped and it is
     * destroyed. Only after that is the table told the activity closed, and the frame is disposed
     * last.
     */
    void shutdown() {
	hide();
	remove(app);
	app.stop();
	life.stop();
	app.destroy();
	tableView.closeActivity(act);
	dispose();
    }

    public void appletResize (int width, int height) {
	Dimension size = size();
	size.width += width - appSize.width;
	size.height += height - appSize.height;
	resize(size);
	appSize = app.size();
    }

    // AppletStub methods
    public AppletContext getAppletContext() { return context; }
    public URL getCodeBase() {
	URL url = null;
	try {
	  url = new URL("http://server.example/labs/");
	} catch (Exception e) {
	  e.printStackTrace();
	}
	return url;
    }
    public URL getDocumentBase() {
	URL url = null;
	try {
	  url = new URL("http://server.example/labs/");
	} catch (Exception e) {
	  e.printStackTrace();
	}
	return url;
    }
    public String getParameter (String name) {
	return (String)act.params.get(name);
    }
    public boolean isActive() { return true; }
}

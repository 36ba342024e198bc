// Stand-in for the Netscape IFC class netscape.application.Application: an IFC program with a main root view and its applet's parameters.
package netscape.application;

import java.applet.Applet;

public class Application {
    /** The application whose init runs on this thread. */
    private static ThreadLocal initializing = new ThreadLocal();
    /** The application whose root view is handling an event. */
    static Application dispatching;
    private static Application latest;

    Applet applet;
    private RootView mainRootView;

    public Application() {
        latest = this;
    }

    /** The current application: the one initializing on this thread, else the one handling an event, else the newest. */
    public static Application application() {
        Application a = (Application)initializing.get();
        if (a == null)
            a = dispatching;
        if (a == null)
            a = latest;
        return a;
    }

    public void init() {
    }

    /** Runs init; afterwards the root views send events to the views on the AWT event thread. */
    public void run() {
        Object outer = initializing.get();
        initializing.set(this);
        try {
            init();
        } finally {
            initializing.set(outer);
        }
    }

    public RootView mainRootView() {
        return mainRootView;
    }

    public void setMainRootView(RootView rootView) {
        mainRootView = rootView;
        rootView.application = this;
    }

    /** The hosting applet's parameter, or null without an applet. */
    public String parameterNamed(String name) {
        return applet == null ? null : applet.getParameter(name);
    }
}

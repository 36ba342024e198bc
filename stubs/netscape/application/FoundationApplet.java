// Stand-in for the Netscape IFC class netscape.application.FoundationApplet: an applet that runs the Application named by its ApplicationClass parameter in its area.
package netscape.application;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Dimension;

public class FoundationApplet extends Applet {
    private RootView rootView;
    private Application application;

    public FoundationApplet() {
    }

    /** Places the root view in the applet's area. */
    public void init() {
        removeAll();
        setLayout(new BorderLayout());
        rootView = new RootView();
        add("Center", rootView.panel);
        application = null;
    }

    /**
     * Creates and runs the application once the applet has its size (a host may resize the
     * applet between init and start).
     */
    public void start() {
        if (application != null)
            return;
        if (rootView == null)
            init();
        String name = getParameter("ApplicationClass");
        try {
            application = (Application)classForName(name).newInstance();
        } catch (Exception e) {
            System.err.println("FoundationApplet: cannot create ApplicationClass " + name + ": " + e);
            return;
        }
        application.applet = this;
        validate();
        Dimension size = getSize();
        rootView.sizeTo(size.width, size.height);
        application.setMainRootView(rootView);
        application.run();
        rootView.draw();
    }

    public void destroy() {
        application = null;
        rootView = null;
        removeAll();
    }

    public Class classForName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}

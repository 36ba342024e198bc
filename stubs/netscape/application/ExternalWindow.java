// Stand-in for the Netscape IFC class netscape.application.ExternalWindow: a real AWT Frame holding a RootView; closing it asks the WindowOwner (windowWillHide) and then tells it (windowDidHide).
package netscape.application;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ExternalWindow implements Window {
    private Frame frame;
    private RootView rootView;
    private WindowOwner owner;
    private String title;

    public ExternalWindow() {
        frame = new Frame();
        rootView = new RootView();
        frame.setLayout(new BorderLayout());
        frame.add("Center", rootView.panel);
        frame.addNotify();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                Application.dispatching = rootView.application;
                hide();
            }
        });
    }

    public RootView rootView() {
        return rootView;
    }

    public void setOwner(WindowOwner owner) {
        this.owner = owner;
    }

    public void setTitle(String title) {
        this.title = title;
        frame.setTitle(title == null ? "" : title);
    }

    public String title() {
        return title;
    }

    /** The window size that gives a content (root view) of the given size. */
    public Size windowSizeForContentSize(int width, int height) {
        Insets i = frame.getInsets();
        return new Size(width + i.left + i.right, height + i.top + i.bottom);
    }

    /** Sizes the window; the root view takes the content size at once. */
    public void sizeTo(int width, int height) {
        frame.setSize(width, height);
        Insets i = frame.getInsets();
        rootView.sizeTo(width - i.left - i.right, height - i.top - i.bottom);
    }

    public void show() {
        if (owner != null && !owner.windowWillShow(this))
            return;
        frame.setVisible(true);
        frame.toFront();
        rootView.panel.requestFocus();
        if (owner != null)
            owner.windowDidShow(this);
    }

    public void hide() {
        if (owner != null && !owner.windowWillHide(this))
            return;
        frame.setVisible(false);
        if (owner != null)
            owner.windowDidHide(this);
    }
}

// Stand-in for the Netscape IFC class netscape.application.AWTComponentView: a view that holds an AWT component, placed over the view's area on the root view's panel.
package netscape.application;

import java.awt.Component;

public class AWTComponentView extends View {
    private Component component;

    public AWTComponentView(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setAWTComponent(Component component) {
        if (this.component != null && this.component.getParent() != null)
            this.component.getParent().remove(this.component);
        this.component = component;
        place();
    }

    /** Puts the component on the root view's panel over this view. */
    private void place() {
        RootView root = rootView();
        if (component == null || root == null)
            return;
        if (component.getParent() != root.panel) {
            root.panel.add(component);
            root.panel.validate();
        }
        Rect r = absoluteBounds();
        if (!component.getBounds().equals(new java.awt.Rectangle(r.x, r.y, r.width, r.height)))
            component.setBounds(r.x, r.y, r.width, r.height);
    }

    public void drawView(Graphics g) {
        place();
    }
}

// Stand-in for the mlsoft.mvt class MlTabView: rows of tabs (tabsPerRow to a row) above a page that shows the chosen tab's view.
package mlsoft.mvt;

import java.util.Vector;

import netscape.application.Color;
import netscape.application.Graphics;
import netscape.application.MouseEvent;
import netscape.application.View;

public class MlTabView extends View {
    private static final int TAB_HEIGHT = 20;

    private Vector titles = new Vector(), views = new Vector();
    private int tabsPerRow = 0, selected = -1;

    public MlTabView(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /** "tabsPerRow": how many tabs share a row (0, the default, puts all in one). */
    public void setValue(String name, int value) {
        if (name.equals("tabsPerRow")) {
            tabsPerRow = value;
            layoutPages();
        }
    }

    /** Adds a tab; its view is sized to the page. The first tab added is shown. */
    public void add(String title, View view) {
        titles.addElement(title);
        views.addElement(view);
        layoutPages();
        if (selected < 0)
            select(0);
        draw();
    }

    private int perRow() {
        return tabsPerRow > 0 ? tabsPerRow : Math.max(1, titles.size());
    }

    private int tabRows() {
        return (titles.size() + perRow() - 1) / perRow();
    }

    private void layoutPages() {
        int top = tabRows() * TAB_HEIGHT;
        for (int i = 0; i < views.size(); i++)
            ((View)views.elementAt(i)).setBounds(2, top + 2, width() - 4, height() - top - 4);
    }

    private void select(int index) {
        if (selected >= 0)
            ((View)views.elementAt(selected)).removeFromSuperview();
        selected = index;
        addSubview((View)views.elementAt(index));
        draw();
    }

    public void drawView(Graphics g) {
        int rows = tabRows(), per = perRow(), w = width() / per;
        g.setColor(Color.lightGray);
        g.fillRect(0, 0, width(), height());
        java.awt.FontMetrics fm = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB)
            .getGraphics().getFontMetrics(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        for (int i = 0; i < titles.size(); i++) {
            int x = (i % per) * w, y = (i / per) * TAB_HEIGHT;
            g.setColor(i == selected ? Color.white : Color.lightGray);
            g.fillRect(x + 1, y + 1, w - 2, TAB_HEIGHT - 1);
            g.setColor(Color.black);
            g.drawRect(x, y, w, TAB_HEIGHT + 1);
            String title = (String)titles.elementAt(i);
            g.drawString(title, x + (w - fm.stringWidth(title)) / 2, y + (TAB_HEIGHT - fm.getHeight()) / 2 + fm.getAscent());
        }
        g.setColor(Color.black);
        g.drawRect(0, rows * TAB_HEIGHT, width(), height() - rows * TAB_HEIGHT);
    }

    /** A click on a tab shows its view. */
    public boolean mouseDown(MouseEvent event) {
        int per = perRow(), w = width() / per;
        if (event.y < 0 || event.y >= tabRows() * TAB_HEIGHT || w <= 0)
            return false;
        int i = (event.y / TAB_HEIGHT) * per + event.x / w;
        if (i < titles.size() && event.x < per * w && i != selected)
            select(i);
        return true;
    }
}

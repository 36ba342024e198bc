// Stand-in for the Netscape IFC class netscape.application.ListView: a column of ListItems (copies of a prototype) with selection; a click sends the command, a double-click the double command, to the target.
package netscape.application;

import netscape.util.Vector;

/**
 * Keeps items as clones of the prototype, all drawn at one row height, which is either the set
 * height or the tallest minHeight. mouseDown divides y by that height to find the row, then
 * replaces or toggles the selection and redraws. It sends the double command on a second click and
 * the command otherwise. Selection is kept in the items' own flags, so selectedIndex reports the
 * first selected row.
 */
public class ListView extends View {
    private Vector items = new Vector();
    private ListItem prototypeItem = new ListItem();
    private Target target;
    private String command, doubleCommand;
    private boolean allowsEmptySelection, allowsMultipleSelection;
    private boolean transparent;
    private int rowHeight;
    private Color backgroundColor = Color.lightGray;

    public ListView(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setPrototypeItem(ListItem item) {
        prototypeItem = item;
    }

    public ListItem prototypeItem() {
        return prototypeItem;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setDoubleCommand(String command) {
        doubleCommand = command;
    }

    /** Without empty selection, a list that gets items selects its first one. */
    public void setAllowsEmptySelection(boolean flag) {
        allowsEmptySelection = flag;
    }

    public void setAllowsMultipleSelection(boolean flag) {
        allowsMultipleSelection = flag;
    }

    public void setTransparent(boolean flag) {
        transparent = flag;
    }

    boolean isTransparent() {
        return transparent;
    }

    public Color backgroundColor() {
        return backgroundColor;
    }

    /** 0 means the tallest item's minHeight. */
    public void setRowHeight(int height) {
        rowHeight = height;
    }

    int rowHeight() {
        if (rowHeight > 0)
            return rowHeight;
        int h = prototypeItem.minHeight();
        Object all[] = items.elementArray();
        for (int i = 0; i < all.length; i++)
            h = Math.max(h, ((ListItem)all[i]).minHeight());
        return h;
    }

    /** Appends a copy of the prototype item. */
    public ListItem addItem() {
        ListItem item = (ListItem)prototypeItem.clone();
        item.listView = this;
        items.addElement(item);
        if (!allowsEmptySelection && selectedItem() == null)
            item.setSelected(true);
        return item;
    }

    public void removeAllItems() {
        items.removeAllElements();
    }

    public ListItem itemAt(int index) {
        return (ListItem)items.elementAt(index);
    }

    public ListItem selectedItem() {
        int i = selectedIndex();
        return i < 0 ? null : (ListItem)items.elementAt(i);
    }

    /** The first selected row, or -1. */
    public int selectedIndex() {
        Object all[] = items.elementArray();
        for (int i = 0; i < all.length; i++)
            if (((ListItem)all[i]).isSelected())
                return i;
        return -1;
    }

    public void selectItem(ListItem item) {
        if (!allowsMultipleSelection)
            deselectAll();
        if (item != null)
            item.setSelected(true);
        draw();
    }

    private void deselectAll() {
        Object all[] = items.elementArray();
        for (int i = 0; i < all.length; i++)
            ((ListItem)all[i]).setSelected(false);
    }

    public Rect rectForItem(ListItem item) {
        int i = items.indexOf(item);
        if (i < 0)
            return null;
        return new Rect(0, i * rowHeight(), width(), rowHeight());
    }

    /** As wide as the widest item (at least the present width), as high as all rows. */
    public Size minSize() {
        int w = width();
        Object all[] = items.elementArray();
        for (int i = 0; i < all.length; i++)
            w = Math.max(w, ((ListItem)all[i]).minWidth());
        return new Size(w, all.length * rowHeight());
    }

    public void sizeToMinSize() {
        Size s = minSize();
        sizeTo(s.width, s.height);
    }

    public void drawView(Graphics g) {
        if (!transparent) {
            g.setColor(backgroundColor);
            g.fillRect(0, 0, width(), height());
        }
        Object all[] = items.elementArray();
        int h = rowHeight();
        for (int i = 0; i < all.length; i++)
            ((ListItem)all[i]).drawInRect(g, new Rect(0, i * h, width(), h));
    }

    /** Selects the row under the mouse (shift adds with multiple selection) and sends the command. */
    public boolean mouseDown(MouseEvent event) {
        int h = rowHeight();
        int i = h <= 0 || event.y < 0 ? -1 : event.y / h;
        ListItem item = i >= 0 && i < items.count() ? (ListItem)items.elementAt(i) : null;
        if (item == null) {
            if (allowsEmptySelection) {
                deselectAll();
                draw();
            }
            return true;
        }
        if (allowsMultipleSelection && event.isShiftKeyDown())
            item.setSelected(!item.isSelected());
        else {
            deselectAll();
            item.setSelected(true);
        }
        draw();
        String c = event.clickCount() == 2 ? doubleCommand : command;
        if (target != null && c != null)
            target.performCommand(c, this);
        return true;
    }
}

// Stand-in for the Netscape IFC class netscape.application.ListItem: one row of a ListView with a title and images; copied from the list's prototype item.
package netscape.application;

public class ListItem implements Cloneable {
    static final Color SELECTED_COLOR = new Color(170, 190, 230);

    private String title;
    private Image image, selectedImage;
    private boolean selected;
    ListView listView;

    public ListItem() {
    }

    public void setTitle(String title) {
        this.title = title;
        if (listView != null)
            listView.draw();
    }

    public String title() {
        return title;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /** Shown instead of the image while the item is selected. */
    public void setSelectedImage(Image image) {
        selectedImage = image;
    }

    public boolean isSelected() {
        return selected;
    }

    void setSelected(boolean flag) {
        selected = flag;
    }

    public ListView listView() {
        return listView;
    }

    private Image shownImage() {
        return selected && selectedImage != null ? selectedImage : image;
    }

    public int minWidth() {
        Image i = shownImage();
        int w = 4 + (i == null ? 0 : i.width() + 2);
        if (title != null)
            w += Graphics.fontMetrics().stringWidth(title) + 2;
        return w;
    }

    public int minHeight() {
        Image i = shownImage();
        return Math.max(Graphics.fontMetrics().getHeight() + 2, i == null ? 0 : i.height() + 2);
    }

    /** A selected item gets a highlight; an unselected one the list's colour. */
    protected void drawBackground(Graphics g, Rect rect) {
        if (selected) {
            g.setColor(SELECTED_COLOR);
            g.fillRect(rect);
        } else if (listView != null && !listView.isTransparent()) {
            g.setColor(listView.backgroundColor());
            g.fillRect(rect);
        }
    }

    /** Background, then the image at the left, then the title. */
    public void drawInRect(Graphics g, Rect rect) {
        drawBackground(g, rect);
        int x = rect.x + 2;
        Image i = shownImage();
        if (i != null) {
            i.drawAt(g, x, rect.y + (rect.height - i.height()) / 2);
            x += i.width() + 2;
        }
        if (title != null) {
            g.setColor(Color.black);
            g.drawStringInRect(title, x, rect.y, rect.x + rect.width - x, rect.height, 0, false);
        }
    }

    protected Object clone() {
        try {
            ListItem copy = (ListItem)super.clone();
            copy.listView = null;
            copy.selected = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}

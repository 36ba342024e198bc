// Stand-in for the Netscape IFC class netscape.application.Button: a push or check button with a title or image; a click sends its command to its target.
package netscape.application;

public class Button extends View {
    private static final int PUSH = 0, CHECK = 1;

    private int type = PUSH;
    private String title = "";
    private Image image;
    private Target target;
    private String command;
    private boolean state, bordered = true, highlighted;

    public Button(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public static Button createPushButton(int x, int y, int width, int height) {
        return new Button(x, y, width, height);
    }

    /** A check box with its title at the right; a click flips its state. */
    public static Button createCheckButton(int x, int y, int width, int height) {
        Button button = new Button(x, y, width, height);
        button.type = CHECK;
        button.bordered = false;
        return button;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        draw();
    }

    public void setImage(Image image) {
        this.image = image;
        draw();
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setBordered(boolean flag) {
        bordered = flag;
        draw();
    }

    public void setState(boolean flag) {
        state = flag;
        draw();
    }

    public boolean state() {
        return state;
    }

    /** As if the user clicked it: a check button flips, then the command goes to the target. */
    public void click() {
        if (type == CHECK)
            state = !state;
        draw();
        if (target != null)
            target.performCommand(command, this);
    }

    public void drawView(Graphics g) {
        g.setColor(highlighted && type == PUSH ? Color.darkGray : Color.lightGray);
        g.fillRect(0, 0, width(), height());
        if (type == CHECK) {
            int s = Math.min(12, height()), y = (height() - s) / 2;
            g.setColor(highlighted ? Color.lightGray : Color.white);
            g.fillRect(1, y, s, s);
            new BezelBorder(BezelBorder.LOWERED, Color.lightGray).drawInRect(g, 1, y, s, s);
            if (state) {
                g.setColor(Color.black);
                for (int i = 0; i < 2; i++) {
                    g.drawLine(4, y + s / 2 - 1 + i, s / 2, y + s - 5 + i);
                    g.drawLine(s / 2, y + s - 5 + i, s - 2, y + 3 + i);
                }
            }
            g.setColor(Color.black);
            g.drawStringInRect(title, s + 5, 0, width() - s - 5, height(), 0, false);
            return;
        }
        if (bordered) {
            Border b = highlighted ? new BezelBorder(BezelBorder.LOWERED, Color.lightGray) : BezelBorder.raisedBezel();
            b.drawInRect(g, 0, 0, width(), height());
        }
        if (image != null)
            image.drawCentered(g, 0, 0, width(), height());
        g.setColor(highlighted ? Color.white : Color.black);
        g.drawStringInRect(title, 0, 0, width(), height(), 0, true);
    }

    public boolean mouseDown(MouseEvent event) {
        highlighted = true;
        draw();
        return true;
    }

    public void mouseDragged(MouseEvent event) {
        boolean inside = event.x >= 0 && event.y >= 0 && event.x < width() && event.y < height();
        if (inside != highlighted) {
            highlighted = inside;
            draw();
        }
    }

    public void mouseUp(MouseEvent event) {
        boolean inside = highlighted;
        highlighted = false;
        if (inside)
            click();
        else
            draw();
    }
}

// Stand-in for the Netscape IFC class netscape.application.ColorWell: shows a colour; a click opens a palette to pick one (then the command goes to the target), a drag carries the colour in a DragSession.
package netscape.application;

import java.awt.image.BufferedImage;

/**
 * Holds a colour and paints it with a lowered bezel. A press and release that moves no more than 3
 * pixels opens a 4-by-4 palette window just under the well, kept inside the root view; clicking a
 * swatch there sets the colour and sends the command to the target. A larger move starts a
 * DragSession that carries the colour with a 16-pixel swatch image.
 */
public class ColorWell extends View implements DragSource {
    private static final int SWATCH = 20, COLUMNS = 4;
    private static final int PALETTE[] = {
        0x000000, 0x404040, 0x808080, 0xc0c0c0,
        0xffffff, 0xff0000, 0x00c000, 0x0000ff,
        0xffff00, 0x00ffff, 0xff00ff, 0xff8000,
        0x800000, 0x006000, 0x000080, 0x800080
    };

    private Color color = Color.white;
    private Target target;
    private String command;
    private int downX, downY;
    private boolean dragging;
    private InternalWindow palette;

    public ColorWell(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setColor(Color color) {
        this.color = color;
        draw();
    }

    public Color color() {
        return color;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void drawView(Graphics g) {
        g.setColor(color);
        g.fillRect(0, 0, width(), height());
        new BezelBorder(BezelBorder.LOWERED, Color.lightGray).drawInRect(g, 0, 0, width(), height());
    }

    public boolean mouseDown(MouseEvent event) {
        downX = event.x;
        downY = event.y;
        dragging = false;
        return true;
    }

    /** A move of more than 3 pixels starts dragging the colour. */
    public void mouseDragged(MouseEvent event) {
        if (dragging || (Math.abs(event.x - downX) <= 3 && Math.abs(event.y - downY) <= 3))
            return;
        dragging = true;
        BufferedImage swatch = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = swatch.getGraphics();
        g.setColor(color.awtColor);
        g.fillRect(0, 0, 16, 16);
        g.setColor(java.awt.Color.black);
        g.drawRect(0, 0, 15, 15);
        g.dispose();
        new DragSession(this, new Bitmap(swatch), downX - 8, downY - 8, downX, downY, "Color", color);
    }

    public void mouseUp(MouseEvent event) {
        if (!dragging)
            showPalette();
    }

    /** A small window of colour swatches below the well; picking one sets the colour and sends the command. */
    private void showPalette() {
        RootView root = rootView();
        if (root == null)
            return;
        if (palette != null)
            palette.hide();
        int rows = PALETTE.length / COLUMNS;
        palette = new InternalWindow(0, 0, 10, 10);
        Size size = palette.windowSizeForContentSize(COLUMNS * SWATCH, rows * SWATCH);
        Point p = convertPointToView(null, new Point(0, height()));
        palette.setBounds(Math.max(0, Math.min(p.x, root.width() - size.width)),
                          Math.max(0, Math.min(p.y, root.height() - size.height)), size.width, size.height);
        palette.setTitle("Colors");
        palette.setRootView(root);
        palette.contentView().addSubview(new View(0, 0, COLUMNS * SWATCH, rows * SWATCH) {
            public void drawView(Graphics g) {
                for (int i = 0; i < PALETTE.length; i++) {
                    g.setColor(new Color(PALETTE[i]));
                    g.fillRect((i % COLUMNS) * SWATCH, (i / COLUMNS) * SWATCH, SWATCH, SWATCH);
                    g.setColor(Color.darkGray);
                    g.drawRect((i % COLUMNS) * SWATCH, (i / COLUMNS) * SWATCH, SWATCH, SWATCH);
                }
            }
            public boolean mouseDown(MouseEvent event) {
                int i = (event.y / SWATCH) * COLUMNS + event.x / SWATCH;
                if (i >= 0 && i < PALETTE.length && event.x >= 0 && event.x < COLUMNS * SWATCH) {
                    palette.hide();
                    palette = null;
                    setColor(new Color(PALETTE[i]));
                    if (target != null)
                        target.performCommand(command, ColorWell.this);
                }
                return true;
            }
        });
        palette.show();
    }

    public View sourceView(DragSession session) {
        return this;
    }

    public void dragWasAccepted(DragSession session) {
        dragging = false;
    }

    public boolean dragWasRejected(DragSession session) {
        dragging = false;
        return true;
    }
}

// Stand-in for the mlsoft.mvt class MlTreeView: a scrolling tree grid of rows added with a level; expandable rows open and close, a click selects ("selectRow"), a double-click or Return activates ("activate").
package mlsoft.mvt;

import java.util.Vector;

import netscape.application.Color;
import netscape.application.Graphics;
import netscape.application.KeyEvent;
import netscape.application.LineBorder;
import netscape.application.MouseEvent;
import netscape.application.ScrollGroup;
import netscape.application.Target;
import netscape.application.View;

public class MlTreeView extends View {
    private static final int ROW_HEIGHT = 18, INDENT = 16, BOX = 9;
    private static final Color SELECTED = new Color(40, 60, 140);

    /** One row: its level, whether it can open, whether it is open, and its text. */
    static class Row {
        int level;
        boolean expandable, expanded = true, selected;
        String text;
    }

    private Vector rows = new Vector();
    private ScrollGroup scrollGroup;
    private View rowsView;
    private Target activateTarget, selectTarget;
    private String activateCommand, selectCommand;
    private String selectionPolicy = "SELECT_BROWSE_ROW";
    private int focusRow = -1;

    public MlTreeView() {
        scrollGroup = new ScrollGroup(0, 0, 0, 0);
        scrollGroup.setHasVertScrollBar(true);
        scrollGroup.setBorder(new LineBorder(Color.black));
        scrollGroup.setHorizResizeInstruction(WIDTH_CAN_CHANGE);
        scrollGroup.setVertResizeInstruction(HEIGHT_CAN_CHANGE);
        rowsView = new View() {
            public void drawView(Graphics g) {
                drawRows(g, width());
            }
            public boolean mouseDown(MouseEvent event) {
                setFocusedView();
                clickRow(event);
                return true;
            }
            public void keyDown(KeyEvent event) {
                keyRow(event);
            }
        };
        rowsView.setHorizResizeInstruction(WIDTH_CAN_CHANGE);
        scrollGroup.setContentView(rowsView);
        scrollGroup.scrollView().setBackgroundColor(Color.white);
        addSubview(scrollGroup);
    }

    /** Appends a row at the given depth (0 is the top). */
    public void addRow(int level, boolean expandable, String text) {
        Row row = new Row();
        row.level = level;
        row.expandable = expandable;
        row.text = text;
        rows.addElement(row);
        rowsChanged();
    }

    /** which is "activate" or "selectRow"; the command goes to target with an MlGridCommand. */
    public void setTargetAndCommand(Target target, String which, String command) {
        if (which.equals("activate")) {
            activateTarget = target;
            activateCommand = command;
        } else if (which.equals("selectRow")) {
            selectTarget = target;
            selectCommand = command;
        }
    }

    /** "selectionPolicy": SELECT_MULTIPLE_ROW (control or shift click adds); otherwise one row. */
    public void setValues(MlResources resources) {
        String policy = (String)resources.values.get("selectionPolicy");
        if (policy != null)
            selectionPolicy = policy;
    }

    /** Indexes of the rows not hidden inside a closed row. */
    private Vector visibleRows() {
        Vector visible = new Vector();
        int closedLevel = Integer.MAX_VALUE;
        for (int i = 0; i < rows.size(); i++) {
            Row row = (Row)rows.elementAt(i);
            if (row.level > closedLevel)
                continue;
            closedLevel = Integer.MAX_VALUE;
            visible.addElement(new Integer(i));
            if (row.expandable && !row.expanded)
                closedLevel = row.level;
        }
        return visible;
    }

    private void rowsChanged() {
        rowsView.sizeTo(rowsView.width(), visibleRows().size() * ROW_HEIGHT);
        draw();
    }

    private void drawRows(Graphics g, int width) {
        java.awt.FontMetrics fm = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB)
            .getGraphics().getFontMetrics(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        g.setColor(Color.white);
        g.fillRect(0, 0, width, rowsView.height());
        Vector visible = visibleRows();
        for (int j = 0; j < visible.size(); j++) {
            Row row = (Row)rows.elementAt(((Integer)visible.elementAt(j)).intValue());
            int y = j * ROW_HEIGHT, x = 4 + row.level * INDENT, by = y + (ROW_HEIGHT - BOX) / 2;
            if (row.expandable) {
                g.setColor(Color.darkGray);
                g.drawRect(x, by, BOX, BOX);
                g.drawLine(x + 2, by + BOX / 2, x + BOX - 3, by + BOX / 2);
                if (!row.expanded)
                    g.drawLine(x + BOX / 2, by + 2, x + BOX / 2, by + BOX - 3);
            }
            int tx = x + BOX + 5;
            if (row.selected) {
                g.setColor(SELECTED);
                g.fillRect(tx - 2, y + 1, fm.stringWidth(row.text) + 4, ROW_HEIGHT - 2);
                g.setColor(Color.white);
            } else
                g.setColor(Color.black);
            g.drawString(row.text, tx, y + (ROW_HEIGHT - fm.getHeight()) / 2 + fm.getAscent());
        }
    }

    private void clickRow(MouseEvent event) {
        Vector visible = visibleRows();
        int j = event.y / ROW_HEIGHT;
        if (event.y < 0 || j >= visible.size())
            return;
        int index = ((Integer)visible.elementAt(j)).intValue();
        Row row = (Row)rows.elementAt(index);
        int x = 4 + row.level * INDENT;
        if (row.expandable && event.x >= x - 2 && event.x <= x + BOX + 2) {
            row.expanded = !row.expanded;
            rowsChanged();
            return;
        }
        select(index, selectionPolicy.equals("SELECT_MULTIPLE_ROW") && (event.isControlKeyDown() || event.isShiftKeyDown()));
        if (event.clickCount() == 2)
            send(activateTarget, activateCommand, index);
    }

    private void keyRow(KeyEvent event) {
        if (event.isReturnKey() && focusRow >= 0)
            send(activateTarget, activateCommand, focusRow);
    }

    private void select(int index, boolean adding) {
        Row row = (Row)rows.elementAt(index);
        if (adding)
            row.selected = !row.selected;
        else {
            for (int i = 0; i < rows.size(); i++)
                ((Row)rows.elementAt(i)).selected = false;
            row.selected = true;
        }
        focusRow = index;
        rowsView.draw();
        send(selectTarget, selectCommand, index);
    }

    private void send(Target target, String command, int index) {
        if (target != null && command != null)
            target.performCommand(command, new MlGridCommand(index));
    }
}

/*
 * A button labelled Test that draws a telepointer over itself, moving it one step along a
 * ten-position diagonal on each repaint.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;

import vt.cs.share.Participant;
import vt.cs.share.Telepointer;

class TPPanel extends Button { 
	Telepointer tp;
	int c;

	TPPanel() {
		super("Test");
		tp = new Telepointer(new Participant("Banana",Color.yellow));
		tp.move(5,5);
	}

	public void update(Graphics g) { paint(g); }
	public void paint(Graphics g) {
		super.paint(g);
		c = (c+1) % 10;
		tp.move(c,c);
		tp.paint(g);
	}
}

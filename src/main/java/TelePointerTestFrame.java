/*
 * Shows a demo window where two telepointers, a black square and a TPPanel button follow the mouse
 * at fixed offsets. The frame has no layout manager, so each component sits wherever setSize,
 * setBounds and move put it. The Show Name and Hide Name buttons turn the name labels on both
 * pointers on or off. Pressing Enter in the text field renames the red pointer's participant.
 * mouseMove moves everything on each old-style mouse-move event.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;

import vt.cs.share.Participant;
import vt.cs.share.Telepointer;

class TelePointerTestFrame extends Frame {

	Telepointer tp;
	Telepointer tp2;
	TextField tf;

	Panel p;
	TPPanel tpp;

	public TelePointerTestFrame() {
		super("TelePointerTestFrame");
		p = new Panel();
		tpp = new TPPanel();

		setLayout(null);
		resize(500,300);
		add(tp = new Telepointer(new Participant("Bo",Color.red)));
		add(p);
		p.setBackground(Color.black);
		p.setSize(new Dimension(30,30));
		add(tpp);
		tpp.setSize(new Dimension(40,40));

		Panel controlPanel = new Panel();
		controlPanel.setLayout(new BorderLayout());
		controlPanel.add("North",new Button("Show Name"));
		controlPanel.add("South",new Button("Hide Name"));
		controlPanel.add("Center",tf = new TextField(20));
		// With input methods on, focusing the field adds the input context as a listener to
		// this Frame, and from then on the old-style mouseMove below is no longer called.
		tf.enableInputMethods(false);
		controlPanel.setBounds(30,30,100,75);
		add(controlPanel);
		add(tp2 = new Telepointer(new Participant("Craig",Color.green)));

		tp.setShowName(true);

		setBackground(Color.blue);

		show();
	}

	public boolean action(Event evt,Object arg) {
		if ("Show Name".equals(arg)) {
			tp.setShowName(true);
			tp2.setShowName(true);
			return true;
		}
		if ("Hide Name".equals(arg)) {
			tp.setShowName(false);
			tp2.setShowName(false);
			return true;
		}
		// A TextField sends an action event when Enter is pressed in it; only the red pointer's
		// participant is renamed.
		if (evt.target == tf) {
			tp.getParticipant().setName(tf.getText());
			return true;
		}
		return false;
	}

	public boolean mouseMove(Event evt, int x, int y) {
		// For a mouse at (100,50), tp goes to (110,60), tp2 to (125,25), the square to (75,75) and
		// tpp to (75,25).
		if (tp!=null) tp.move(x + 10, y + 10);
		if (tp2!=null) tp2.move(x + 25, y - 25);
		if (p!=null) p.move(x - 25, y + 25);
		if (tpp!=null) tpp.move(x - 25, y - 25);
		return true;
	}

}

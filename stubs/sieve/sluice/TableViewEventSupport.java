// Stand-in for the sieve class sieve.sluice.TableViewEventSupport: keeps a TableView's
// listeners and passes each fired event to every one of them.
package sieve.sluice;

import java.util.Vector;

public class TableViewEventSupport {
	private Vector listeners = new Vector();

	public synchronized void addTableViewEventListener(TableViewEventListener l) {
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public synchronized void removeTableViewEventListener(TableViewEventListener l) {
		listeners.removeElement(l);
	}

	public void fireTableViewEvent(TableViewEvent e) {
		Vector v;
		synchronized (this) {
			v = (Vector) listeners.clone();
		}
		for (int i = 0; i < v.size(); i++)
			((TableViewEventListener) v.elementAt(i)).tableViewChanged(e);
	}
}

// Stand-in for the sieve class sieve.sluice.TableViewEvent: a change of a TableView; the
// source is the view that changed.
package sieve.sluice;

import java.util.EventObject;

public class TableViewEvent extends EventObject {
	public TableViewEvent(Object source) {
		super(source);
	}
}

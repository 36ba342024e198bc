// Stand-in for the sieve interface sieve.sluice.TableViewEventListener: hears the changes of
// a TableView.
package sieve.sluice;

import java.util.EventListener;

public interface TableViewEventListener extends EventListener {
	void tableViewChanged(TableViewEvent e);
}

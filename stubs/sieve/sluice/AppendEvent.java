// Stand-in for the sieve class sieve.sluice.AppendEvent: records appended to a TableView,
// one Object[] per record.
package sieve.sluice;

public class AppendEvent extends TableViewEvent {
	private Object[][] records;

	public AppendEvent(Object source, Object[][] records) {
		super(source);
		this.records = records;
	}

	public Object[][] getRecords() {
		return records;
	}
}

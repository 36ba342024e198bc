// Stand-in for the sieve interchange interface sieve.sluice.TableView: a source of records
// with named fields, read with get, which tells its listeners about changes and may take
// other views as its sources. Written from the Block and Plane applet, which implements it.
package sieve.sluice;

public interface TableView extends TableViewEventListener {
	TableView table() throws NoSourceException;
	TableDescriptor getTableDescriptor() throws NoSourceException;
	String[] fieldNames() throws NoSourceException;
	FieldDescriptor getFieldDescriptor(String name) throws InterchangeException;
	int recordCount() throws NoSourceException;
	Object[][] get(String[] names, int startingAt, int numberOfRecords) throws InterchangeException;
	Object[][] get(String[] names, int startingAt) throws InterchangeException;
	void addTableViewEventListener(TableViewEventListener listener);
	void removeTableViewEventListener(TableViewEventListener listener);
	void addSourceView(TableView view) throws TooManySourcesException;
	void removeSourceView(TableView view);
}

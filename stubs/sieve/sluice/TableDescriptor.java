// Stand-in for the sieve class sieve.sluice.TableDescriptor: describes a TableView; holds
// the label of the field that names its records.
package sieve.sluice;

public class TableDescriptor {
	private String labelField;

	public void setLabelField(String name) {
		labelField = name;
	}
}

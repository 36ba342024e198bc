// Stand-in for the sieve class sieve.sluice.FieldDescriptor: describes one named field of
// a TableView.
package sieve.sluice;

public class FieldDescriptor {
	private String name;

	public FieldDescriptor(String name) {
		this.name = name;
	}
}

// Stand-in for the sieve class sieve.sluice.InterchangeException: a TableView request that
// cannot be served, such as reading past the last record.
package sieve.sluice;

public class InterchangeException extends Exception {
	public InterchangeException() {
		super();
	}

	public InterchangeException(String s) {
		super(s);
	}
}

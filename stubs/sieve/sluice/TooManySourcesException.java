// Stand-in for the sieve class sieve.sluice.TooManySourcesException: a TableView refuses
// another source view.
package sieve.sluice;

public class TooManySourcesException extends InterchangeException {
	public TooManySourcesException() {
		super();
	}
}

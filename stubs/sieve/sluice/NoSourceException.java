// Stand-in for the sieve class sieve.sluice.NoSourceException: a TableView has no source
// to read from.
package sieve.sluice;

public class NoSourceException extends InterchangeException {
	public NoSourceException() {
		super();
	}
}

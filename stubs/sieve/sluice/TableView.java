// Stand-in for the sieve interchange interface sieve.sluice.TableView: a source of records
// that tells its listeners about changes. Written from the Block and Plane applet, which
// implements it; nothing calls the applet's other TableView methods through the interface.
package sieve.sluice;

public interface TableView extends TableViewEventListener {
}

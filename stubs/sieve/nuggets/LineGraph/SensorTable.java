// Stand-in for the sieve class sieve.nuggets.LineGraph.SensorTable: a named table of sensor
// readings, one Object[] row per sample, that a line graph plots.
package sieve.nuggets.LineGraph;

import java.util.Vector;

public class SensorTable {
	private String name;
	private Vector records = new Vector();

	public SensorTable(String name) {
		this.name = name;
	}

	public synchronized void appendRecord(Object[] row) {
		records.addElement(row);
	}

	public synchronized int recordCount() {
		return records.size();
	}

	public String toString() {
		return name;
	}
}

/*
 * Stand-in for the query client of the ZIMon performance collector (Spectrum Scale), which no
 * public registry serves. It reaches the stand-in collector started at the host and port
 * (StandInCollector), or served by address there, and reads the answer to a query as a table: column 0 the bucket's time, one
 * column per series of a metric asked for, one row per bucket.
 */
package com.ibm.zimon.qh;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class QueryHandler {

	private StandInCollector collector;
	private QHLogInterface log;
	private List<String> columnNames = new ArrayList<String>();
	private List<ArrayList<ArrayList<String>>> columnKeys = new ArrayList<ArrayList<ArrayList<String>>>();
	private List<List<Number>> rows = new ArrayList<List<Number>>();
	private int nextRow;

	/** Connects to the collector; 0 when it answers, else an error code. */
	public int init(String host, int port, QHLogInterface log) {
		this.log = log;
		collector = StandInCollector.reach(host, port);
		if (collector == null) {
			log.log(Level.SEVERE, "no collector answers at " + host + ":" + port);
			return 1;
		}
		return 0;
	}

	/** Runs the query; 0 when the collector answered it, else an error code. */
	public int runQuery(Query query) {
		terminateCurrentQuery();
		if (collector == null) {
			return 1;
		}
		if (!collector.answer(query, columnNames, columnKeys, rows)) {
			log.log(Level.WARNING, "the collector can't answer " + query);
			terminateCurrentQuery();
			return 2;
		}
		return 0;
	}

	public int getNumberOfRows() {
		return rows.size();
	}

	public int getNumberOfColumns() {
		return columnNames.size();
	}

	public String getColumnName(int column) {
		return columnNames.get(column);
	}

	/** The keys of the series of a column (one list per series, a key is "entity|…|metric"). */
	public ArrayList<ArrayList<String>> getColumnKeys(int column) {
		return columnKeys.get(column);
	}

	public boolean hasNext() {
		return nextRow < rows.size();
	}

	public List<Number> getRow() {
		return rows.get(nextRow++);
	}

	public void terminateCurrentQuery() {
		columnNames.clear();
		columnKeys.clear();
		rows.clear();
		nextRow = 0;
	}
}

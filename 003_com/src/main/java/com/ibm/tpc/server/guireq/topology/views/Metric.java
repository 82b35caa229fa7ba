/*
 * Plain holder pairing a query with a name key and table name; the three short fields stay zero
 * unless assigned directly.
 */
package com.ibm.tpc.server.guireq.topology.views;

class Metric {
	String query;
	String nameKey;
	String tableName;
	short unitType;
	short dataType;
	short precision;
	
	public Metric(String q, String n, String t){
		query = q;
		nameKey = n;
		tableName = t;
	}
}

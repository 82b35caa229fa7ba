/*
 * Holds one row of the reorg-check table statistics result set. populate copies the row's named
 * columns into the fields, and header and toString render those fields in one fixed order with a
 * caller-chosen separator. That shared order lets each data line line up under its header line,
 * both in the tab-separated trace output and in the comma-separated statistics log, where the
 * reorg thread appends further columns after each.
 */
package com.syrerio.itsrm.tools.tpcdbmaintenance;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds the table statistics returned by reorgchk.
 */
public class TableStats {
	String schemaName = null;
	String tableName = null;
	int card;
    int overflow;
    int npages;
    int fpages;
    int activeblocks;
    /**
     * Compared against the minimum and maximum reorg table sizes; a negative value bypasses both
     * limits.
     */
    int tsize;
    int f1;
    int f2;
    int f3;
    /**
     * Its first three characters are checked for '*' against the f1, f2 and f3 switches to choose
     * tables for reorg.
     */
    String reorg = null;    
    
	public TableStats() {
		super();
	}
	
	public void populate(ResultSet resultSet) throws SQLException {
		schemaName = resultSet.getString("TABLE_SCHEMA");
		tableName = resultSet.getString("TABLE_NAME");
		card = resultSet.getInt("CARD");
		overflow = resultSet.getInt("OVERFLOW");
		npages = resultSet.getInt("NPAGES");
		fpages = resultSet.getInt("FPAGES");
		activeblocks = resultSet.getInt("ACTIVE_BLOCKS");		
		// JDBC getInt returns 0 for SQL NULL, so a missing size reads as 0.
		tsize = resultSet.getInt("TSIZE");
		f1 = resultSet.getInt("F1");
		f2 = resultSet.getInt("F2");
		f3 = resultSet.getInt("F3");
		reorg = resultSet.getString("REORG");		
	}

	/**
	 * Build a header string using the specified separator.
	 * @param separator The separator string.
	 * @return A String containing the header.
	 */
	public String header(String separator) {
		// Column names must stay in the same order as the values in toString, or the statistics
		// log columns misalign.
		StringBuffer sb = new StringBuffer();
		sb.append("SCHEMA");
		sb.append(separator);
		sb.append("TABLE");
		sb.append(separator);
		sb.append("CARD");
		sb.append(separator);
		sb.append("OVERFLOW");
		sb.append(separator);	
		sb.append("NPAGES");
		sb.append(separator);	
		sb.append("FPAGES");
		sb.append(separator);
		sb.append("ACTIVE_BLOCKS");		
		sb.append(separator);
		sb.append("TSIZE");
		sb.append(separator);		
		sb.append("F1");
		sb.append(separator);		
		sb.append("F2");
		sb.append(separator);			
		sb.append("F3");
		sb.append(separator);	
		sb.append("REORG");
		
		return sb.toString();
	}
	
	/**
	 * The separator is used to separate all the statistics fields. 
	 * @param separator The separator string.
	 * @return A String containing the statistics.
	 */
	public String toString(String separator) {
		StringBuffer sb = new StringBuffer();			
		
		sb.append(this.schemaName);
		sb.append(separator);
		sb.append(this.tableName);
		sb.append(separator);
		sb.append(this.card);
		sb.append(separator);
		sb.append(this.overflow);
		sb.append(separator);
		sb.append(this.npages);
		sb.append(separator);
		sb.append(this.fpages);
		sb.append(separator);	
		sb.append(this.activeblocks);
		sb.append(separator);		
		sb.append(this.tsize);
		sb.append(separator);		
		sb.append(this.f1);
		sb.append(separator);		
		sb.append(this.f2);
		sb.append(separator);		
		sb.append(this.f3);
		sb.append(separator);		
		// StringBuffer.append writes "null" when reorg was never populated.
		sb.append(this.reorg);

		return sb.toString();
	}
}

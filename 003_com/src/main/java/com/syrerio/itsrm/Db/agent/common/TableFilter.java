package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;

/**
 * An abstract base class for filters that decide which
 * tables are of interest during a database scan.
 */
public abstract class TableFilter {
	public TableFilter next; 
	public CuStatDef statDef;
	public AgentDbScan scanDef;
	public Rdbms rdbms;

	public TableFilter(
			final CuStatDef statDef, 
			final Rdbms rdbms,
			final AgentDbScan scanDef) {

		this.statDef = statDef;
		this.rdbms = rdbms;
		this.scanDef = scanDef;
	}

	/**
	 * Called to begin processing of a tablespace
	 * @param tablespace
	 */
	public void openTablespace(Tablespace tablespace) {

	}

	/**
	 * Called to filter table
	 * @param tb = table to be filtered
	 * @return true or false
	 */
	public abstract boolean filter(Table tb);

	/**
	 * Called to notify filter implementor, that analyzeSegment
	 * 	is to run.
	 * 
	 * @param segment
	 */
	public void analyzeSegment(
			Segment segment,Table tb) {

	}

	public void analyzeTableIndex(
			TableIndex tbix, Table tb) {
	}

	/**
	 * Callback for subclasses to implement to clean up
	 * at the end of a scan.
	 *
	 */
	public void scanComplete() {

	}
}

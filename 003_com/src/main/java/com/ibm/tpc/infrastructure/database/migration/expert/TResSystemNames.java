/*
 * Copies one system name per migrateRow call into T_RES_SYSTEM_NAMES. migrateRow stores the ID and
 * name in fields, and createTuple writes them as a literal INSERT through
 * targetConnection.doUpdate.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

public class TResSystemNames
{

	private short	 systemNamesID;
	private String	 systemName;
	private DBConnection sourceConnection;
	private DBConnection targetConnection;
	private int rowCounter = 0;
	private StringBuffer sql = new StringBuffer(50);
	
	private Logger logger;
	private Tracer tracer;
	private String METHOD;

	private String METHOD_MR = "migrateRow";
	private String METHOD_CT = "createTuple";

	public TResSystemNames( DBConnection sConnection, DBConnection tConnection, Logger log, Tracer trac ) throws MigrationException {
		this.logger = log;
		this.tracer = trac;
		METHOD = "TResSystemNames";
		tracer.traceEntry( this, METHOD );
		this.sourceConnection = sConnection;
		this.targetConnection = tConnection;

	}//TResSystemNames

	
	public void createTuple() throws MigrationException
	{
		tracer.traceEntry( this, METHOD_CT );

		sql.delete(0, sql.length());

		sql.append("INSERT INTO T_RES_SYSTEM_NAMES (SYSTEM_NAMES_ID, SYSTEM_NAME) VALUES(");
		sql.append(systemNamesID);
		sql.append(", '");
		// Quotes inside the name are doubled so the literal stays intact
		sql.append(systemName == null ? null : systemName.replace("'", "''"));
		sql.append("')");

		int c = 0;
		c = targetConnection.doUpdate( sql.toString() );
		// The count from doUpdate only decides whether the row is traced.
		if( c > 0 )
	    tracer.trace( 8, this, METHOD, "Inserted row : "+ rowCounter + " SYSTEM_NAMES_ID = " + systemNamesID + " SYSTEM_NAME = " + systemName );
		
		tracer.traceExit( this, METHOD_CT );
	}//createTuple


	public void migrateRow(
		short sysnamesSeq,
		String mmSubSystemSN
		
	)
	throws MigrationException {
		tracer.traceEntry( this, METHOD_MR );
		
		systemNamesID = sysnamesSeq;
		systemName = mmSubSystemSN;
		
		// The counter is incremented before the insert, so the trace shows this row's 1-based
		// number.
		rowCounter++;
		createTuple();
		
		tracer.traceExit( this, METHOD_MR );

	}//migrateRow
	

	public int getCount(){
	    return rowCounter;
	}

}//class

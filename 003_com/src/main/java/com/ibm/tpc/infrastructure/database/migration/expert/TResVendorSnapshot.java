/*
 * Writes one T_RES_VENDOR_SNAPSHOT row per migrateRow call, using the snapshot and vendor IDs
 * passed in and a vendor name that migrateRow sets to IBM on each call. migrateRow fills the
 * fields. createTuple formats them into a literal INSERT in the reused sql buffer and runs it with
 * targetConnection.doUpdate. cleanup clears that buffer, so it has to follow the last migrateRow.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TResVendorSnapshot
{
	private int snapshotID;
	private short vendorID;
	private String vendorName;
	private String vendorDescription;
	private ResultSet rs;
	private DBConnection sourceConnection;
	private DBConnection targetConnection;
	private int rowCounter = 0;
	private StringBuffer sql = new StringBuffer();

	private String[] sourceTables = {"T_RES_SNAPSHOT_METADATA", "T_RES_VENDOR"};
	private String[] sourceColumns = {"SNAPSHOT_ID", "VENDOR_ID", "VENDOR_NAME"};

	private Logger logger;
	private Tracer tracer;
	private String METHOD;

	private String METHOD_MR = "migrateRow";
	private String METHOD_CT = "createTuple";


	public TResVendorSnapshot( DBConnection sConnection, DBConnection tConnection, Logger log, Tracer trac ) throws MigrationException
	{
		this.logger = log;
		this.tracer = trac;
		METHOD = "TResVendorSnapshot";
		tracer.traceEntry( this, METHOD );
		this.sourceConnection = sConnection;
		this.targetConnection = tConnection;
		tracer.traceExit( this, METHOD );

	}

	public void createTuple() throws MigrationException
	{
		tracer.traceEntry( this, METHOD_CT );

		// The shared buffer is emptied first so that the previous row's statement is not left in
		// front of this one.
		sql.delete(0, sql.length());

		sql.append("INSERT INTO T_RES_VENDOR_SNAPSHOT (SNAPSHOT_ID, VENDOR_ID, VENDOR_NAME) VALUES (");
		// Example: snapshot 7 and vendor 3 give VALUES (7, 3, 'IBM').
		sql.append(snapshotID);
		sql.append(", ");
		sql.append(vendorID);
		sql.append(", '");
		sql.append(vendorName);
		sql.append("')");

		int c = 0;
		c = targetConnection.doUpdate( sql.toString() );
		if( c > 0 )
		tracer.trace(8, this, METHOD, "Inserted row : "+ rowCounter + " SNAPSHOT_ID = " + snapshotID + " VENDOR_ID = " + vendorID + " VENDOR_NAME = " + vendorName );

		tracer.traceExit( this, METHOD_CT );

	}//createTuple

	public void migrateRow( int snapshot, short vendor ) throws MigrationException
	{
		tracer.traceEntry( this, METHOD_MR );

		this.vendorName = "IBM";


		this.snapshotID = snapshot;
		this.vendorID = vendor;

		createTuple();
		// The counter is incremented after the insert, so the createTuple trace shows the number
		// of rows written before this one, starting at 0, and an insert that throws is not
		// counted.
		this.rowCounter++;

		tracer.traceExit( this, METHOD );

	}

	public void cleanup() throws MigrationException
	{
		METHOD = "cleanup";
		tracer.traceEntry( this, METHOD );
		try {
			if( rs != null )
				rs.getStatement().close();
		}
		catch (SQLException se)
		{
			throw new MigrationException( se, (short) 20 );
		}

		sql = null;
		sourceTables = null;
		sourceColumns = null;
		METHOD = null;
		METHOD_MR = null;
		METHOD_CT = null;
		tracer.traceExit( this, METHOD_MR );
	}

	public int getCount(){
		return rowCounter;
	}
}

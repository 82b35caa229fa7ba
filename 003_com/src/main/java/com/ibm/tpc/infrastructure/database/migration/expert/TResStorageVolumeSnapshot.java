/*
 * Turns one source volume record per migrateRow call into a row of T_RES_STORAGE_VOLUME_SNAPSHOT
 * on the target connection. The constructor prepares a single parameterised INSERT. migrateRow
 * derives the serial number, names and identifiers from its arguments into instance fields, and
 * createTuple then binds 24 of those fields to the placeholders and executes the statement. The
 * fields therefore act as a one-row buffer that the two methods share. cleanup closes the
 * statement and clears the working buffers, so it must be the last call.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TResStorageVolumeSnapshot
{
	private int snapshotID;
	private int svid;
	private long capacity;
	private short packageRedundancy;
	private short dataRedundancy;
	private float sizeAllocated;
	private long blockSize;
	private long consumableBlocks;
	private short nativeStatus;
	private long numberOfBlocks;
	private long throttle;
	private short vdiskType;
	private String name;
	private short nameFormat;
	private int subsystemID;
	private int poolID;
	private String logicalDiskType;
	private short mirrorCount;
	private String isSwap;
	private short useCount;
	private int snapSourceID;
	private String isVcmdb;
	private String replicationMode;
	private String notExposed;
	private long overhead;
	private String lunIdentity;
	private int lss;
	private String serialNumber;
	private String displayName;
	private int vcid;
	private short detectable;
	private int operationalStatus;
	private short consolidatedStatus;
	private String userAttrib1;
	private String userAttrib2;
	private String userAttrib3;
	private Timestamp updateTimestamp;
	private short underlyingRedundancy;
	private int deltaReservation;
	private int ioGroupID;
	private short redundancy;
	private long logicalCapacity;
	private long logicalFree;
	private short format;
	private short isAssigned;
	private String flashCopyID;
	private String flashCopyName;
	private String metroMirrorID;
	private String metroMirrorName;
	private int fastWriteStatus;
	private String preferredNode;
	private String uniqueID;
	private int mdiskID;
	private short isFormatted;
	private String elementName;
	private short noSinglePtFailure;
	private short volumeNumber;
	private short reserved;
	

	private ResultSet rs;
	private int rowCounter = 0;
	private DBConnection sourceConnection;
	private DBConnection targetConnection;
	private StringBuffer sql = new StringBuffer(200);
	private java.sql.Date date = new java.sql.Date(0);

	private String[] sourceTables = {};
	private String[] sourceColumns = {};

	private Logger logger;
	private Tracer tracer;
	private String METHOD;
	private String s;
	private PreparedStatement insertStmt;

	/**
	 * Creates the TResStorageVolumeSnapshot object with the source and target connections
	 * and Logger and Tracer object references
	 * @param sConnection
	 * @param tConnection
	 * @param log
	 * @param trac
	 * @throws MigrationException
	 */
	public TResStorageVolumeSnapshot( DBConnection sConnection, DBConnection tConnection, Logger log, Tracer trac ) throws MigrationException {
		this.logger = log;
		this.tracer = trac;
		this.sourceConnection = sConnection;
		this.targetConnection = tConnection;
		METHOD = "TResStorageVolumeSnapshot";
		tracer.traceEntry( this, METHOD );
		insertStmt = null;
	
		StringBuffer sql = null;
	
		try
		{	
			sql = new StringBuffer();
			sql.append("INSERT INTO T_RES_STORAGE_VOLUME_SNAPSHOT (");
			sql.append("SNAPSHOT_ID, SVID, NAME, NAME_FORMAT, SUBSYSTEM_ID, POOL_ID, SNAP_SOURCE_ID, IS_VCMDB, ");
			sql.append("REPLICATION_MODE, LSS, SERIAL_NUMBER, DISPLAY_NAME, CONSOLIDATED_STATUS, FORMAT, UNIQUE_ID, ");
			sql.append("ELEMENT_NAME, VOLUME_NUMBER, DETECTABLE, OPERATIONAL_STATUS, UPDATE_TIMESTAMP, CAPACITY, ");
			sql.append("LOGICAL_DISK_TYPE, IS_ASSIGNED, RESERVED) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	
			
			// The statement is prepared once here and reused by every createTuple call, so the 24
			// placeholders must stay in the same order as the column list above; a failure to
			// prepare is rethrown as MigrationException code 1.
			insertStmt = tConnection.getConnection().prepareStatement(sql.toString());
		}
		catch(SQLException e)
		{
			tracer.traceException( this, METHOD, e );
			throw new MigrationException( e, (short) 1 );
		}
		tracer.traceExit( this, METHOD );
	}//TResStorageVolumeSnapshot
	
	/**
	 * Creates an entry into the table T_RES_STORAGE_VOLUME_SNAPSHOT
	 */
	public void createTuple() throws MigrationException {

		tracer.traceEntry( this, METHOD_CT );

		// Placeholder positions start at 1 and advance once per bind, so the setters below must
		// follow the column order of the constructor's INSERT; adding or dropping one setter
		// shifts every later value into the wrong column.
		int index = 1;
		
		try {
			insertStmt.setInt(index++, snapshotID);
			insertStmt.setInt(index++, svid);
			insertStmt.setString(index++, name);
			insertStmt.setShort(index++, nameFormat);
			insertStmt.setInt(index++, subsystemID);

			insertStmt.setInt(index++, poolID);
			insertStmt.setInt(index++, snapSourceID);
			
			insertStmt.setString(index++, isVcmdb);
			insertStmt.setString(index++, replicationMode);
			insertStmt.setInt(index++, lss);
			insertStmt.setString(index++, serialNumber);
			insertStmt.setString(index++, displayName);
			insertStmt.setShort(index++, consolidatedStatus);
			insertStmt.setShort(index++, format);
			insertStmt.setString(index++, uniqueID);
			insertStmt.setString(index++, elementName);
			insertStmt.setShort(index++, volumeNumber);
			insertStmt.setShort(index++, detectable);
			insertStmt.setInt(index++, operationalStatus);

			insertStmt.setTimestamp(index++, updateTimestamp);
			insertStmt.setLong(index++, capacity);
			
			insertStmt.setString(index++, logicalDiskType);
	
			insertStmt.setShort(index++, isAssigned);
		
		    insertStmt.setShort(index++, reserved);
		    
			// executeUpdate returns the affected row count, and the trace is written only when
			// that count is positive; an SQLException is rethrown as code 3.
			int i = insertStmt.executeUpdate();
	
			if( i > 0 )
				tracer.trace(8, this, METHOD, "Inserted row : "+ rowCounter + " NAME = " + name + " SUBSYSTEM_ID = " + subsystemID + " SNAPSHOT_ID = " + snapshotID );
		} catch (SQLException e)
		{
			tracer.traceException( this, METHOD_CT, e );
			throw new MigrationException( e, (short) 3 );
		}
		tracer.traceExit( this, METHOD_CT );
	}//createTuple

	
	private String METHOD_MR = "migrateRow";
	private String METHOD_CT = "createTuple";


	/** Migrates one row of data from the source table(s) and transforms it for the target
	 *  table.
	 * @throws MigrationException
	 * @return void
	 */
	public void migrateRow( 
		int snapshotId,
		int svid,
		int subsystemId,
		String mMachSn,
		int mLssLa,
		String iVolAddr,
		String iVolType,
		short iVolNum,
		int poolID,
		Timestamp timestamp
		
	) throws MigrationException {
	
		tracer.traceEntry( this, METHOD_MR );
	
	
		// Reset the SQL buffer
		sql.delete(0, sql.length());
		
		// Volumes of type "C" take their serial number from the LSS and the address, all others from the address only
		if( iVolType.equalsIgnoreCase("C") ) {
			// Example: with mLssLa 17 and iVolAddr "00A1B2" this yields "017B2" with format 6;
			// iVolAddr needs at least six characters, or substring throws
			// StringIndexOutOfBoundsException.
			serialNumber = "0" + mLssLa + iVolAddr.substring(4, 6);
			format = 6;
		}
		else {
			// Example: iVolAddr "00A1B2" gives "100A" with format 1; only the first three
			// characters are used, so three are required.
			serialNumber = "1" + iVolAddr.substring(0, 3);
			format = 1;
		}
		
		snapshotID = snapshotId;
		this.svid = svid;
		this.poolID = poolID;
		// The name is the serial number behind 28 zero characters, for example 28 zeros followed
		// by "017B2".
		name = "0000000000000000000000000000" + serialNumber;
		nameFormat = 6;
		subsystemID = subsystemId;
		lss = mLssLa;
		displayName = serialNumber;
		snapSourceID = -1;
		elementName = "Volume: LSS " + mLssLa + ", VolumeID " + serialNumber.toLowerCase();
	
		// mMachSn must have at least four characters because everything from index 4 on is kept;
		// "ABCD1234" with serial "017B2" gives "1234/017b2".
		uniqueID = mMachSn.substring(4).toLowerCase() + "/" + serialNumber.toLowerCase();
	
		isVcmdb = "0";
		replicationMode = "0";
		volumeNumber = iVolNum;
		detectable = 1;
		operationalStatus = 4;
		consolidatedStatus = 0;
		// The leading '0' is removed only after name, displayName, elementName and uniqueID were
		// built, so for type C the stored SERIAL_NUMBER "17B2" differs from DISPLAY_NAME "017B2";
		// other serials start with '1' and stay unchanged.
		if(serialNumber.charAt(0) == '0')
			serialNumber = serialNumber.substring(1);
	
		updateTimestamp = timestamp;
		capacity = 0L;
		logicalDiskType = "1";
		isAssigned = 0;
		// The counter is incremented before the insert, so the createTuple trace reports this
		// row's 1-based number.
		rowCounter++;
		createTuple();
	
		tracer.traceExit( this, METHOD_MR );
	}

	public void cleanup() throws MigrationException {
		METHOD = "cleanup";
		tracer.traceEntry( this, METHOD );

		// Closes the statement behind rs when one was set, then the prepared insert; any
		// SQLException is rethrown as code 20 before the buffers are cleared.
		try {
			if( rs != null )
				rs.getStatement().close();
			if( insertStmt != null )
				insertStmt.close();
		}
		catch (SQLException se)
		{
			throw new MigrationException( se, (short) 20 );
		}

		// With sql cleared, a later migrateRow call fails at the buffer reset, so no row can be
		// migrated after cleanup.
		sql = null;
		sourceTables = null;
		sourceColumns     = null;
		METHOD = null;
		METHOD_MR = null;
		METHOD_CT = null;
		tracer.traceExit( this, METHOD );
	}

	/**Returns the total number of rows inserted
	 * @return
	 */
	public int getCount() {
		// The value counts migrateRow calls, not the row counts returned by executeUpdate.
		return rowCounter;
	}

}//class

package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Title: TResStorageVolume<p>
 * Description: Class TResStorageVolume is used to migrate data from the ESS Master to the TPC
 * T_RES_STORAGE_VOLUME table<p>
 */

public class TResStorageVolume {
	
	/**
	 * Only the fields set in migrateRow reach the INSERT; the other fields are never written.
	 */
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
	private int lss;
	private String serialNumber;
	private String lunIdentity;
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
	private int fastWriteState;
	private String preferredNode;
	private String uniqueID;
	private int mdiskID;
	private short isFormatted;
	private String elementName;
	private short noSinglePtFailure;
	private short volumeNumber;
	
	private ResultSet  rs;
	private DBConnection sourceConnection;
	private DBConnection targetConnection;
	private int rowCounter = 0;
	/**
	 * Holds the epoch date 1970-01-01 in the default time zone.
	 */
	private Date date = new Date(0);
	private StringBuffer sql = new StringBuffer(100);
	private Logger logger;
	private Tracer tracer;
	private String METHOD;
	private String METHOD_MR =  "migrateRow";
	private String METHOD_CT = "createTuple";
	
	private String s;
	
	/**
	 * Constructor method:  initialize the T_RES_STORAGE_VOLUME table
	 * @param sConnection source host database connection
	 * @param tConnection target host database connection
	 * @param log migrate log
	 * @param trac migrate trace
	 * @exception MigrationException general Exception during processing
	 */
	public TResStorageVolume(DBConnection sConnection, DBConnection tConnection,Logger log,
							 Tracer trac) throws MigrationException {

		// initialize trace
		logger = log;
		tracer = trac;
		METHOD = "TResStorageVolume";
		tracer.traceEntry(this, METHOD);

		// save connection objects
		sourceConnection = sConnection;
		targetConnection = tConnection;

		tracer.traceExit(this, METHOD);

	}

	/**
	 * creates a table tuple
	 * @exception MigrationException general Exception during processing
	 */
	public void createTuple() throws MigrationException  {
		tracer.traceEntry(this, METHOD_CT);

		// construct the INSERT command
		sql.delete(0, sql.length());
		// The column list and the values must stay in the same order, one value for each column.
		sql.append("INSERT INTO T_RES_STORAGE_VOLUME (SVID, NAME, NAME_FORMAT, SUBSYSTEM_ID, ");
		sql.append("POOL_ID, SNAP_SOURCE_ID, IS_VCMDB, REPLICATION_MODE, LSS, ");
		sql.append("SERIAL_NUMBER, DISPLAY_NAME, CONSOLIDATED_STATUS, FORMAT, ");
		sql.append("UNIQUE_ID, ELEMENT_NAME, VOLUME_NUMBER, DETECTABLE, OPERATIONAL_STATUS, ");
		sql.append("UPDATE_TIMESTAMP, CAPACITY, ");
		sql.append("LOGICAL_DISK_TYPE, IS_ASSIGNED) VALUES (");
		sql.append(svid);
		sql.append(", '");
		sql.append(escapeLiteral(name));
		sql.append("', ");
		sql.append(nameFormat);
		sql.append(", ");
		sql.append(subsystemID);
		sql.append(", ");
		sql.append(poolID);
		sql.append(", ");
		sql.append(snapSourceID);
		sql.append(", '");
		sql.append(escapeLiteral(isVcmdb));
		sql.append("', '");
		sql.append(escapeLiteral(replicationMode));
		sql.append("', ");
		sql.append(lss);
		sql.append(", '");
		sql.append(escapeLiteral(serialNumber));
		sql.append("', '");
		sql.append(escapeLiteral(displayName));
		sql.append("', ");
		sql.append(consolidatedStatus);
		sql.append(", ");
		sql.append(format);
		sql.append(", '");
		sql.append(escapeLiteral(uniqueID));
		sql.append("', '");
		sql.append(escapeLiteral(elementName));
		sql.append("', ");
		sql.append(volumeNumber);
		sql.append(", ");
		sql.append(detectable);
		sql.append(", ");
		sql.append(operationalStatus);
		// The Timestamp is quoted using its toString form.
		sql.append(", '");
		sql.append(updateTimestamp);
		sql.append("', ");
		sql.append(capacity);
		sql.append(", '");
		sql.append(escapeLiteral(logicalDiskType));
		sql.append("', ");
		sql.append(isAssigned);
		sql.append(")");
		
		// insert the row into the target table
		if (targetConnection.doUpdate(sql.toString()) > 0)
			// trace tuple contents
			tracer.trace(8, this, METHOD,
				"Inserted row : " + rowCounter +
				" NAME = " + name +
				" SUBSYSTEM_ID = " + subsystemID);

		tracer.traceExit(this, METHOD_CT);

	}

	/**
	 * builds the tuple contents and insert into the target table
	 * @param svid T_RES_STORAGE_VOLUME table primary key
	 * @param subsystemId subsystem ID
	 * @param mLssLa LSS address
	 * @param iVolAddr volume address
	 * @param iVolType volume type
	 * @param iVolNum volume number
	 * @param mMachSn machine serial number
	 * @param poolID pool ID
	 * @param timestamp update timestamp
	 * @exception MigrationException general Exception during processing
	  */
	public void migrateRow(int svid,
						   int subsystemId,
						   int mLssLa,
						   String iVolAddr,
						   String iVolType,
						   short iVolNum,
						   String mMachSn,
						   int poolID,
						   Timestamp timestamp)
			throws MigrationException {
		tracer.traceEntry(this, METHOD_MR);

		// reset the SQL command
		sql.delete(0, sql.length());

		// determine the FORMAT and add leading 0 if necessary
		if (iVolType.equalsIgnoreCase("C")) {

			// iVolAddr needs at least 6 characters; with mLssLa 17 and "ABCD0A" the serial number
			// is "0170A".
			this.serialNumber = "0" + mLssLa + iVolAddr.substring(4,6);
			this.format = 6;

		} else {

			// Uses the first 3 characters of iVolAddr; "ABCD0A" gives "1ABC".
			this.serialNumber = "1" + iVolAddr.substring(0,3);
			this.format = 1;

		}

		// set the necessary variables to the correct values
		this.svid = svid;
		this.poolID = poolID;
		// A fixed run of 28 zeros is placed before the serial number, before any leading 0 is
		// removed.
		this.name = "0000000000000000000000000000" + this.serialNumber;
		this.nameFormat = 6;
		this.subsystemID = subsystemId;
		this.lss = mLssLa;
		this.displayName = this.serialNumber;
		this.snapSourceID = -1;
		// Built from the serial number while it still carries its leading 0.
		this.elementName = "Volume: LSS " + mLssLa + ", VolumeID " + this.serialNumber.toLowerCase();
		// mMachSn must have at least 4 characters; the part after the fourth character is
		// lowercased.
		this.uniqueID = (mMachSn.substring(4)).toLowerCase() + "/" + this.serialNumber.toLowerCase();
		this.isVcmdb = "0";
		this.replicationMode = "0";
		this.volumeNumber = iVolNum;
		this.detectable = 1;
		this.operationalStatus = 4;
		this.consolidatedStatus = 0;
		// For format 6 the leading 0 is removed only from the stored serial number; name,
		// displayName, elementName and uniqueID keep it, so "0170A" is stored as "170A".
		if (this.serialNumber.charAt(0) == '0')
			this.serialNumber = this.serialNumber.substring(1);

		this.updateTimestamp = timestamp;
		this.capacity = 0;
		this.logicalDiskType = "1";
		this.isAssigned = 0;

		// Unlike the subsystem classes, this method catches no SQLException, because it runs no
		// source queries.
		rowCounter++;
		createTuple();

	}

	/**
	 *
	 * Cleanup database cursors and outstanding resources
	 * @exception MigrationException general Exception during processing
	 */
	public void cleanup() throws MigrationException {
		METHOD = "cleanup";
		tracer.traceEntry(this, METHOD);

		// close the ResultSet cursor
		try {
			if (rs != null)
				rs.getStatement().close();
			// rs is never set in this class, so the close here is skipped; the nulled sql buffer
			// makes the object unusable afterwards.
			sql = null;
			METHOD = null;
			METHOD_MR = null;
			METHOD_CT = null;
		} catch (SQLException se) {
			throw new MigrationException(se, (short)20);
		}
		tracer.traceExit(this, METHOD);
	}

	// accessors
	/**
	 * returns the number of rows added to the target table
	 * @return rowcount
	 */
	public int getCount() {
		return rowCounter;
	}

	/**
	 * doubles single quotes so the value can be placed inside an SQL string literal
	 * @param value the string value
	 * @return the value with single quotes doubled
	 */
	private static String escapeLiteral(String value) {
		if (value == null)
			return null;
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'')
				buf.append('\'');
			buf.append(c);
		}
		return buf.toString();
	}
}

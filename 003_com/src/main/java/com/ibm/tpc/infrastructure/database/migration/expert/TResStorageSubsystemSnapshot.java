package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Title: TResStorageSubsystemSnapshot<p>
 * Description: Class TResStorageSubsystemSnapshot is used to migrate data from the ESS Master
 * to the TPC T_RES_STORAGE_SUBSYSTEM_SNAPSHOT table<p>
 */


public class TResStorageSubsystemSnapshot {
	
	private int snapshotID;
	private int subsystemID;
	private long allocatedCapacity;
	private long availableCapacity;
	private long backendStorageCapacity;
	private short vendorID;
	private short modelID;
	private String name;
	private short nameFormat;
	private long cache;
	private long nvs;
	private long dgFreespace;
	private int nDisks;
	private int nLuns;
	private Timestamp lastProbeTime;
	private String probeStatus;
	private int groupID;
	private int probingHostID;
	private long vgCapacity;
	private long vgFreespace;
	private short osType;
	private String productStates;
	private String type;
	private String ipAddress;
	private String codeLevel;
	private String serialNumber;
	private int physicalPackageID;
	private BigDecimal lgldiskAssignedCapacity;
	private BigDecimal lunCapacityZos;
	private String displayName;
	private short detectable;
	private int operationalStatus;
	private short consolidatedStatus;
	private short propagatedStatus;
	private String userAttrib1;
	private String userAttrib2;
	private String userAttrib3;
	private Timestamp changedTimestamp;
	private Timestamp updateTimestamp;
	private String accessInfo;
	private String userProvidedLocation;
	private String userProvidedName;
	private int collectionStatus;
	private String timeZone;
	
	private ResultSet  rs;
	private DBConnection sourceConnection;
	private DBConnection targetConnection;
	private int rowCounter = 0;
	/**
	 * Starts at -1 so that, if the first probe date has no VPVPD row, the next query runs with
	 * P_TASK = -1.
	 */
	private int lastPTask = -1;
	private int pTask;
	/**
	 * One buffer is reused by every query and by the INSERT, so each step clears it first; a trace
	 * after an SQLException shows whichever statement was built last.
	 */
	private StringBuffer sql = new StringBuffer(200);
	private String [] sourceTables = { "T_RES_VENDOR",
									   "T_RES_MODEL",
									   "VPVPD" };
	private String [] sourceColumns = { "VENDOR_ID",
							   		    "MODEL_ID",
							   	  	    "M_NVS",
							   	  	    "P_TASK" };

	private Logger logger;
	private Tracer tracer;
	private String METHOD;
	private String METHOD_MR =  "migrateRow";
	private String METHOD_CT = "createTuple";
	/**
	 * Constructor method:  initialize the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT table
	 * @param sConnection source host database connection
	 * @param tConnection target host database connection
	 * @param log migrate log
	 * @param trac migrate trace
	 * @exception MigrationException general Exception during processing
	 */
	public TResStorageSubsystemSnapshot(DBConnection sConnection, DBConnection tConnection, Logger log,
				Tracer trac) throws MigrationException {

		// initialize trace
		logger = log;
		tracer = trac;
		METHOD = "TResStorageSubsystemSnapshot";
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
		// Unlike the subsystem table, this INSERT sends no OS_TYPE, so the osType set in
		// migrateRow is not stored.
		sql.append("INSERT INTO T_RES_STORAGE_SUBSYSTEM_SNAPSHOT (SNAPSHOT_ID, ");
		sql.append("SUBSYSTEM_ID, VENDOR_ID, MODEL_ID, ");
		sql.append("NAME, NAME_FORMAT, NVS, TYPE, SERIAL_NUMBER, ");
		sql.append("LGLDISK_ASSIGNED_CAPACITY, LUN_CAPACITY_ZOS, DISPLAY_NAME, DETECTABLE, ");
		sql.append("OPERATIONAL_STATUS, CONSOLIDATED_STATUS, UPDATE_TIMESTAMP) VALUES (");
		sql.append(snapshotID);
		sql.append(", ");
		sql.append(subsystemID);
		sql.append(", ");
		sql.append(vendorID);
		sql.append(", ");
		sql.append(modelID);
		// Strings go inside single quotes and pass through escapeLiteral, which doubles any
		// embedded quote.
		sql.append(", '");
		sql.append(escapeLiteral(name));
		sql.append("', ");
		sql.append(nameFormat);
		sql.append(", ");
		sql.append(nvs);
		sql.append(", '");
		sql.append(escapeLiteral(type));
		sql.append("', '");
		sql.append(escapeLiteral(serialNumber));
		sql.append("', ");
		sql.append(lgldiskAssignedCapacity);
		sql.append(", ");
		sql.append(lunCapacityZos);
		sql.append(", '");
		sql.append(escapeLiteral(displayName));
		sql.append("', ");
		sql.append(detectable);
		sql.append(", ");
		sql.append(operationalStatus);
		sql.append(", ");
		sql.append(consolidatedStatus);
		sql.append(", '");
		sql.append(updateTimestamp);
		sql.append("')");

		// insert the row into the target table
		if (targetConnection.doUpdate(sql.toString()) > 0)
			// trace tuple contents
			tracer.trace(8, this, METHOD,
				"Inserted row : " + rowCounter +
				" SNAPSHOT_ID = " + snapshotID +
				" NAME = " + name);

		tracer.traceExit(this, METHOD_CT);
	}

	/**
	 * builds the tuple contents and insert into the target table
	 * @param snapshot T_RES_STORAGE_SUBSYSTEM_SNAPSHOT table primary key
	 * @param subsystem T_RES_STORAGE_SUBSYSTEM table primary key
	 * @param name  machine serial number
	 * @param dPrDate probe date
	 * @param iClusterNo cluster ID
	 * @param vendorID vendor ID
	 * @param modelID model ID
	 * @param timestamp update timestamp
	 * @exception MigrationException general Exception during processing
	  */
	public void migrateRow(int snapshot, int subsystem, String name, Date dPrDate, short iClusterNo,
							short vendorID, short modelID, Timestamp timestamp)
			throws MigrationException {
		tracer.traceEntry(this, METHOD_MR);

		// reset the SQL command
		sql.delete(0, sql.length());

		// gather the resulting data and construct the INSERT SQL command
		try {
			// set the necessary variables to the correct values
			snapshotID = snapshot;
			subsystemID = subsystem;
			nameFormat = 0;
			type = "ESS";
			// name must be at least 4 characters long, or substring throws; for "ABCD12345" the
			// stored name is "2105.12345".
			this.name = "2105." + name.substring(4);
			displayName = "ESS-2105-" + name.substring(4) + "-IBM";
			osType = 12;
			this.vendorID = vendorID;
			this.modelID = modelID;
			lgldiskAssignedCapacity = new BigDecimal(-1);
			lunCapacityZos = new BigDecimal(-1);
			detectable = 1;
			operationalStatus = 4;
			consolidatedStatus = 0;

			// get the probe task for the probe date
			sql.append("SELECT ");
			sql.append(sourceColumns[3]);
			sql.append(" FROM ");
			sql.append(sourceTables[2]);
			sql.append(" WHERE P_CDATE = '");
			sql.append(dPrDate);
			// There is no FETCH FIRST here, so when several rows match only the first row read is
			// used.
			sql.append("'");

			rs = sourceConnection.queryDatabase(sql.toString());

			if (rs.next()) {
				pTask = rs.getInt(sourceColumns[3]);
				lastPTask = pTask;
			} else {
				// If no row matches the date, the task from the previous call is reused; before
				// any match that value is -1.
				pTask = lastPTask;
			}
			// The statement is closed before rs is reassigned, so at most one cursor stays open.
			rs.getStatement().close();
			rs = null;
			
			// get the NVS size of the machine cluster
			sql.delete(0, sql.length());
			sql.append("SELECT ");
			sql.append(sourceColumns[2]);
			sql.append(" FROM ");
			sql.append(sourceTables[2]);
			sql.append(" WHERE M_MACH_SN = '");
			// The unstripped source serial is used to match M_MACH_SN.
			sql.append(escapeLiteral(name));
			sql.append("' AND P_TASK = ");
			sql.append(pTask);
			sql.append(" AND M_CLUSTER_N = ");
			// Without a row limit, the first row returned supplies NVS.
			sql.append(iClusterNo);
			// execute the Query
			rs = sourceConnection.queryDatabase(sql.toString());

			if (rs.next()) {
				// M_NVS times 2 MiB; for example 4 gives 8388608.
				nvs = rs.getLong(sourceColumns[2])*1024*1024*2; 
			} else 
				nvs = 0;

			rs.getStatement().close();
			rs = null;

			serialNumber = name.substring(4);
			updateTimestamp = timestamp;

			// The counter is incremented before the INSERT, so a failed insert is still counted.
			rowCounter++;
			createTuple();
		} catch (SQLException se) {
			// trace SQL exception
			tracer.trace(8, this, METHOD, sql.toString());
			// throw new MigrationException
			throw new MigrationException(se, (short)10);
		}

		tracer.traceExit(this, METHOD_MR);
	}

	/**
	 *
	 * Cleanup database cursors and outstanding resources
	 * @exception MigrationException general Exception during processing
	 */
	public void cleanup() throws MigrationException {
		// This overwrites METHOD, which later traces also use as their method name.
		METHOD = "cleanup";
		tracer.traceEntry(this, METHOD);

		// close the ResultSet cursor
		try {
			if (rs != null)
				rs.getStatement().close();
			// After this call the object cannot be reused, because the nulled buffer would fail on
			// the next migrateRow.
			sql = null;
			sourceTables = null;
			sourceColumns = null;
			METHOD = null;
			METHOD_MR = null;
			METHOD_CT = null;
		} catch(SQLException se) {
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

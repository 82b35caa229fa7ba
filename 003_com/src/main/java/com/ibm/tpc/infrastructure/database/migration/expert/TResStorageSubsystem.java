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
 * Title: TResStorageSubsystem<p>
 * Description: Class TResStorageSubsystem is used to migrate data from the ESS Master to the TPC
 * T_RES_STORAGE_SUBSYSTEM table<p>
 */


public class TResStorageSubsystem {
	
	/**
	 * Only the fields written by migrateRow reach the INSERT; the rest keep their Java defaults
	 * and are never sent.
	 */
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
	private String userProvidedName;
	private String userProvidedLocation;
	private int collectionStatus;
	private String timeZone;
	
	/**
	 * Both connections belong to the caller; cleanup closes only the statement of the last query
	 * and leaves the connections open.
	 */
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
	private ResultSet  rs;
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
	 * Constructor method:  initialize the T_RES_STORAGE_SUBSYSTEM table
	 * @param sConnection source host database connection
	 * @param tConnection target host database connection
	 * @param log migrate log
	 * @param trac migrate trace
	 */
	public TResStorageSubsystem(DBConnection sConnection, DBConnection tConnection,
									Logger log, Tracer trac) {
		// initialize trace
		logger = log;
		tracer = trac;
		METHOD = "TResStorageSubsystem";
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
		// The column list and the appended values must stay in the same order; every added column
		// needs a value at the matching position.
		sql.append("INSERT INTO T_RES_STORAGE_SUBSYSTEM (SUBSYSTEM_ID, VENDOR_ID, MODEL_ID, ");
		sql.append("NAME, NAME_FORMAT, NVS, OS_TYPE, TYPE, SERIAL_NUMBER, LGLDISK_ASSIGNED_CAPACITY, ");
		sql.append("LUN_CAPACITY_ZOS, DISPLAY_NAME, DETECTABLE, ");
		sql.append("OPERATIONAL_STATUS, CONSOLIDATED_STATUS, UPDATE_TIMESTAMP) VALUES (");
		sql.append(subsystemID);
		sql.append(", ");
		sql.append(vendorID);
		sql.append(", ");
		sql.append(modelID);
		// Strings go inside single quotes and pass through escapeLiteral, so a value such as
		// O'Neil becomes O''Neil.
		sql.append(", '");
		sql.append(escapeLiteral(name));
		sql.append("', ");
		sql.append(nameFormat);
		sql.append(", ");
		sql.append(nvs);
		sql.append(", ");
		sql.append(osType);
		sql.append(", '");
		sql.append(escapeLiteral(type));
		sql.append("', '");
		sql.append(escapeLiteral(serialNumber));
		sql.append("', ");
		// A BigDecimal of -1 is appended as the plain text -1.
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
		// The Timestamp is quoted using its toString form, for example 2005-03-01 10:15:00.0.
		sql.append(", '");
		sql.append(updateTimestamp);
		sql.append("')");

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
	 * @param subsystem T_RES_STORAGE_SUBSYSTEM table primary key
	 * @param name  machine serial number
	 * @param dPrDate probe date
	 * @param iClusterNo cluster ID
	 * @param vendorId vendor ID
	 * @param modelId model ID
	 * @param timestamp update timestamp
	 * @exception MigrationException general Exception during processing
	  */
	public void migrateRow(int subsystem, String name, Date dPrDate, short iClusterNo, short vendorId, short modelId,
						   Timestamp timestamp)
			throws MigrationException {
		tracer.traceEntry(this, METHOD_MR);
		// reset the SQL command
		sql.delete(0, sql.length());
		// gather the resulting data and construct the INSERT SQL command

		try { // set the necessary variables to the correct values
			subsystemID = subsystem;
			nameFormat = 0;
			osType = 12;
			type = "ESS";
			vendorID = vendorId;
			modelID = modelId;
			// name must be at least 4 characters long, or substring throws
			// StringIndexOutOfBoundsException; for "ABCD12345" the stored name is "2105.12345".
			this.name = "2105." + name.substring(4);
			// With the same input the display name is "ESS-2105-12345-IBM".
			displayName = "ESS-2105-" + name.substring(4) + "-IBM";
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
			// The Date is quoted using its toString form, yyyy-mm-dd.
			sql.append(" WHERE P_CDATE = '");
			sql.append(dPrDate);
			sql.append("' FETCH FIRST 1 ROWS ONLY");
			// execute the Query
			rs = sourceConnection.queryDatabase(sql.toString());
			// If no row matches the date, the task from the previous call is reused, which makes
			// results depend on call order.
			if (rs.next()) {
				pTask = rs.getInt(sourceColumns[3]);
				lastPTask = pTask;
			} else {
				pTask = lastPTask;
			}
			// The statement is closed before rs is reassigned, so only one cursor is open at a
			// time.
			rs.getStatement().close();
			rs = null;
			
			// get the NVS size of the machine cluster
			sql.delete(0, sql.length());
			sql.append("SELECT ");
			sql.append(sourceColumns[2]);
			sql.append(" FROM ");
			sql.append(sourceTables[2]);
			sql.append(" WHERE M_MACH_SN = '");
			// The full source serial is used here, not the stripped form stored in NAME.
			sql.append(escapeLiteral(name));
			sql.append("' AND P_TASK = ");
			sql.append(pTask);
			sql.append(" AND M_CLUSTER_N = ");
			sql.append(iClusterNo);
			sql.append(" FETCH FIRST 1 ROWS ONLY");
			// execute the Query
			rs = sourceConnection.queryDatabase(sql.toString());

			if (rs.next()) {
				// M_NVS times 2 MiB; for example 4 gives 4*1048576*2 = 8388608. The multiplication
				// is done in long.
				nvs = rs.getLong(sourceColumns[2])*1024*1024*2; 
			} else 
				nvs = 0;

			rs.getStatement().close();
			rs = null;

			// set remaining fields
			this.serialNumber = name.substring(4);
			this.updateTimestamp = timestamp;

			// increment the row counter and create the tuple
			rowCounter++;
			createTuple();

		} catch (SQLException se) {
			// trace SQL exception
			tracer.trace(8, this, METHOD, sql.toString());
			// throw the MigrationException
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
			// After this call the object cannot be reused, because migrateRow would hit the nulled
			// sql buffer.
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
		// null is passed through and then appended as the four letters null inside quotes.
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

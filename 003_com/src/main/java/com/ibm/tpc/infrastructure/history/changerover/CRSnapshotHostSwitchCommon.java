package com.ibm.tpc.infrastructure.history.changerover;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResAgentSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResAgentTable;
import com.ibm.tpc.infrastructure.database.tables.TResDeviceAgentSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResDeviceAgentTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * <P>
 * Responsible for creating/deleting snapshot rows for the device agent
 * and agent tables for changerover.
 * </P>
*/
public class CRSnapshotHostSwitchCommon extends CRCommon {
	// Tablename cache.
	protected static final String DEVICE_AGENT_TABLE = TResDeviceAgentTable.getTablename();
	protected static final String AGENT_TABLE = TResAgentTable.getTablename();
	// View constants.
	private static final short systemType_ = 97;
	private static final String systemName_ = "HostSwitchCommon View";
	/**
	 * One shared static instance; concurrent create or delete calls restart and time the same
	 * counters.
	 */
	private static CRInstrumenter viewInst_ = new CRInstrumenter("Type: 97(HostSwitchCommon View)");
	// Tracing variables.
    private static ILogger traceLogger = null;
    private static final String CLASSNAME = CRSnapshotHostSwitchCommon.class.getName();
    /**
     * Read once at class load, so turning the logger on or off later does not change tracing here.
     */
    private static boolean TRACE = false;
    static {
        traceLogger = LogManagerFactory.getTraceLogger( "san.ChangeRoverTraceLogger" );
        // With no trace logger, TRACE stays false and no trace call is ever made.
        if (traceLogger != null) {
        	TRACE = traceLogger.isLogging();
        }
    }
	
	/**
	 * <P>
	 * Creates ChangeRover snapshot data for the device agent and agent
     * tables for a ChangeRover collection and commits it. On an SQL error
     * the work is rolled back and the exception re-thrown.
	 * </P>
	 * @param sqlConn Connection object for executing SQL statements.
	 * @param snapshotId Snapshot ID.
	 * @exception SQLException if the create fails.
    */
	public static void create(DBConnection sqlConn, int snapshotId) throws Exception {
    	// Built even when tracing is off; it is only used in trace records.
    	String methodName = new StringBuffer(" create( ").append(snapshotId).append(" )").toString();
        if (TRACE) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }
		try {
			// Restart instrumentation timers.
			viewInst_.restart(sqlConn);
			// Create device agent snapshot rows.
			createDeviceAgentSnapshot(sqlConn, snapshotId, DEVICE_AGENT_TABLE);
			// Create agent snapshot rows.
			createAgentSnapshot(sqlConn, snapshotId, AGENT_TABLE);
			// Both tables are committed together, so a failure in either leaves no partial
			// snapshot behind.
			sqlConn.commit();
			// Stop instrumentation timers.
			if (TRACE) {
				// The end timestamp is set only while tracing is on, so with tracing off the
				// timers stay as restart left them.
				viewInst_.setEndTs(sqlConn);
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			}
		} catch (SQLException sqle) {
			// Rollback.
			try {
				// A failed rollback is ignored so the original SQLException, not the rollback
				// error, reaches the caller.
				sqlConn.rollback();
			} catch (SQLException e) {
				// IGNORE
			}
	        if (TRACE) {
	        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqle);
	        }
			// Re-throw exception.
			throw sqle;
		}
		// Only SQLException is caught; any other exception from the helpers passes through with no
		// rollback.
		return;
	}
	
	/**
	 * <P>
	 * Deletes all changerover snapshot data for the device agent and
     * agent tables for the given snapshotId. 
	 * </P>
	 * @param sqlConn Connection object for executing SQL statements.
	 * @param snapshotId Snapshot ID.
	 * @exception SQLException if the delete fails.
	 */
	public static void delete(DBConnection sqlConn, int snapshotId) throws SQLException {
    	String methodName = new StringBuffer(" delete( ").append(snapshotId).append(" )").toString();
        if (TRACE) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }
		// Unlike create, this path never commits; the caller owns the commit, and only the
		// rollback on failure happens here.
		try {
			// Restart instrumentation timers.
			viewInst_.restart(sqlConn);
			// Delete all of the device agent snapshot rows.
			deleteEntitySnapshot(sqlConn, snapshotId, DEVICE_AGENT_TABLE, systemType_, viewInst_);
			// Delete all of the agent snapshot rows.
			deleteEntitySnapshot(sqlConn, snapshotId, AGENT_TABLE, systemType_, viewInst_);
			// Stop instrumentation timers.
			if (TRACE) {
				// Same as in create: the end time is recorded only under tracing.
				viewInst_.setEndTs(sqlConn);
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			}
		} catch (SQLException sqle) {
			// Rollback.
			try {
				sqlConn.rollback();
			} catch (SQLException e) {
				// IGNORE
			}
	        if (TRACE) {
	        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqle);
	        }
			// Re-throw exception.
			throw sqle;
		}
		return;
	}
	
	/**
	 * <P>
	 * Returns a copy of the instrumentation data for this view.
	 * </P>
	 * @return Copy of instrumentation data for this view.
	 */
	public static CRInstrumenter getStats() {
		// A copy is returned so callers cannot change the shared static timers.
		return new CRInstrumenter(viewInst_);
	}
	
	/**
     * <P>
     * Sets the view specific snapshot id parameter into sqlParams_.
     * </P>
     * @param sqlParams Not used; the value is placed into sqlParams_.
     * @param tableName Table name for which we are doing the SQL method.
     * @param snapshotId Snapshot id value to set.
     * @param snapshotColType Used to indicate which snapshot id column to
     *        use: 1 for SNAPSHOT_ID, 2 for DELETION_SS_ID.
     * @exception throws IllegalArgumentException if snapshotColType is not
     *            one of the supported ones or tableName is invalid. 
	 */
	protected static void placeTableSpecificSnapshotIdSqlParam(
			Hashtable sqlParams, 
			String tableName, 
			int snapshotId, 
			int snapshotColType) 
	throws IllegalArgumentException {
		// The snapshot id and column type are appended with no separator, so id 12 with type 1
		// shows as "121" in the message.
		final String methodName = new StringBuffer("placeTableSpecific")
		.append("snapshotIdSqlParams(")
		.append(tableName)
		.append(", ")
		.append(snapshotId)
		.append(snapshotColType)
		.append(", ")
		.append(")")
		.toString();
		// The id is stored as a String because every value placed into sqlParams_ here is a
		// String.
		final String snapshotIdStr = String.valueOf(snapshotId);
		boolean illegalArgument = false;
		// Switch on the tablename.
		if (tableName.equals(DEVICE_AGENT_TABLE)) {
			// 1 selects the SNAPSHOT_ID column and 2 the DELETION_SS_ID column; any other value is
			// rejected after the table check, so nothing is put for it.
			if (snapshotColType == 1) {
				// The value goes into the inherited sqlParams_ map, never into the sqlParams
				// argument, so callers must read sqlParams_ afterwards.
				sqlParams_.put(TResDeviceAgentSnapshotTable.getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
			} else if (snapshotColType == 2) {
				sqlParams_.put(TResDeviceAgentSnapshotTable.getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
			} else {
				illegalArgument = true; 
			}
		} else if (tableName.equals(AGENT_TABLE)) {
			if (snapshotColType == 1) {
				sqlParams_.put(TResAgentSnapshotTable.getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
			} else if (snapshotColType == 2) {
				sqlParams_.put(TResAgentSnapshotTable.getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
			} else {
				illegalArgument = true;
			}
		} else {
			illegalArgument = true;
		}
		if (illegalArgument) {
			// Generate the exception and throw it.
			throw new IllegalArgumentException(
					new StringBuffer(methodName).append(": Invalid/Unsupported table name or snapshot column type.").toString()
			);
		}
	}

	/**
	 * <P>
	 * Sets the table specific unique id parameter into sqlParams_.
	 * </P>
	 * @param sqlParams Not used; the value is placed into sqlParams_.
	 * @param tableName Table name for which we are doing the SQL method
	 *        (select, insert, delete, etc).
	 * @param entityIdAryLst ArrayList containing the entity id 
	 *        values as String objects; only the first one is used.
	 * @exception throws IllegalArgumentException if tableName is invalid. 
	 */
	protected static void placeTableSpecificUniqueIdSqlParam(
			Hashtable sqlParams, 
			String tableName, 
			ArrayList entityIdAryLst) 
	throws IllegalArgumentException {
		// Built before the table check, so a null list fails here with NullPointerException
		// instead of IllegalArgumentException.
		final String methodName = new StringBuffer("placeTableSpecific")
			.append("UniqueIdSqlParams(")
			.append(tableName)
			.append(", ")
			.append(entityIdAryLst.toString())
			.append(")")
			.toString();
		// Iterate over the entity ids.
		Iterator iterator = entityIdAryLst.iterator();
		// Switch on the tablename.
		if (tableName.equals(DEVICE_AGENT_TABLE)) {
			// The cast needs the list to hold Strings; any other element type throws
			// ClassCastException.
			sqlParams_.put(TResDeviceAgentTable.getColumnInfo("DEVICE_AGENT_ID"), (String)iterator.next());
		} else if (tableName.equals(AGENT_TABLE)) {
			sqlParams_.put(TResAgentTable.getColumnInfo("COMPUTER_ID"), (String)iterator.next());
		} else {
			// Generate the exception and throw it.
			throw new IllegalArgumentException(
					new StringBuffer(methodName).append(": Invalid/Unsupported table name.").toString()
            );
		}
	}

	/**
	 * <P>
	 * Sets the table specific unique id parameter into sqlParams_.
	 * </P>
	 * @param sqlParams Not used; the value is placed into sqlParams_.
	 * @param tableName Table name for which we are doing the SQL method
	 *        (select, insert, delete, etc).
	 * @param entityIdStr Entity id value as a String object.
	 * @exception throws IllegalArgumentException if tableName is invalid. 
	 */
	private static void placeTableSpecificUniqueIdSqlParam(
			Hashtable sqlParams, 
			String tableName, 
			String entityIdStr) 
	throws IllegalArgumentException {
		final String methodName = new StringBuffer("placeTableSpecific")
			.append("UniqueIdSqlParams(")
			.append(tableName)
			.append(", ")
			.append(entityIdStr)
			.append(")")
			.toString();
		// Switch on the tablename.
		if (tableName.equals(DEVICE_AGENT_TABLE)) {
			// Same mapping as the list overload, for callers that already hold a single id.
			sqlParams_.put(TResDeviceAgentTable.getColumnInfo("DEVICE_AGENT_ID"), entityIdStr);
		} else if (tableName.equals(AGENT_TABLE)) {
			sqlParams_.put(TResAgentTable.getColumnInfo("COMPUTER_ID"), entityIdStr);
		} else {
			// Generate the exception and throw it.
			throw new IllegalArgumentException(
					new StringBuffer(methodName).append(": Invalid/Unsupported table name.").toString()
            );
		}
	}

	/**
	 * <P>
	 * Sets the table specific deletion_ss_id parameter into sqlParams_.
	 * </P>
	 * @param sqlParams Not used; the value is placed into sqlParams_.
	 * @param tableName Table name for which we are doing the SQL method
	 *        (select, insert, delete, etc).
	 * @param deletionSsId deletion_ss_id value to be used in the sql.
	 * @exception throws IllegalArgumentException if tableName is invalid. 
	 */
	private static void placeTableSpecificDeletionSsIdSqlParam(
			Hashtable sqlParams, 
			String tableName, 
			int deletionSsId) 
	throws IllegalArgumentException {
		final String methodName = new StringBuffer("placeTableSpecific")
		.append("DeletionSsIdSqlParams(")
		.append(tableName)
		.append(", ")
		.append(deletionSsId)
		.append(")")
		.toString();
		final String deletionSsIdStr = String.valueOf(deletionSsId);
		// Switch on the tablename.
		if (tableName.equals(DEVICE_AGENT_TABLE)) {
			// The deletion id goes into the snapshot table's column, not the live table's,
			// matching the snapshot columns used for type 2 above.
			sqlParams_.put(TResDeviceAgentSnapshotTable.getColumnInfo("DELETION_SS_ID"), deletionSsIdStr);
		} else if (tableName.equals(AGENT_TABLE)) {
			sqlParams_.put(TResAgentSnapshotTable.getColumnInfo("DELETION_SS_ID"), deletionSsIdStr);
		} else {
			// Generate the exception and throw it.
			throw new IllegalArgumentException(
					new StringBuffer(methodName).append(": Invalid/Unsupported table name.").toString()
            );
		}
	}

	// HELPER METHODS FOR CREATING SNAPSHOT ROWS FOR A COLLECTION.
	
	/**
	 * <P>
	 * Creates ChangeRover snapshot data for the device agent table for 
     * a ChangeRover collection. 
	 * </P>
	 * @param sqlConn Connection object for executing SQL statements.
	 * @param snapshotId Snapshot ID.
	 * @param tableName Fully qualified tablename.
	 * @exception SQLException if the create fails.
	 */
	private static void createDeviceAgentSnapshot(
            DBConnection sqlConn,
            int snapshotId,
            String tableName) 
    throws SQLException {
    	String methodName = new StringBuffer("createDeviceAgentSnapshot")
		.append("(")
		.append(snapshotId)
		.append(", ")
		.append(tableName)
		.append(")")
		.toString();
        if (TRACE) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }
        // The device agent table has no special handling; the inherited generic routine does the
        // work, keyed by table name and system type.
        createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);
        if (TRACE) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
        return;
	}
	
	/**
	 * <P>
	 * Creates ChangeRover snapshot data for the agent table for 
     * a ChangeRover collection. 
	 * </P>
	 * @param sqlConn Connection object for executing SQL statements.
	 * @param snapshotId Snapshot ID.
	 * @param tableName Fully qualified tablename.
	 * @exception SQLException if the create fails.
	 */
	private static void createAgentSnapshot(
            DBConnection sqlConn,
            int snapshotId,
            String tableName) 
    throws SQLException {
    	String methodName = new StringBuffer("createAgentSnapshot")
		.append("(")
		.append(snapshotId)
		.append(", ")
		.append(tableName)
		.append(")")
		.toString();
        if (TRACE) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }
        // Same generic routine as for device agents; the two helpers differ only in their trace
        // names.
        createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);
        if (TRACE) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
        return;
	}
}

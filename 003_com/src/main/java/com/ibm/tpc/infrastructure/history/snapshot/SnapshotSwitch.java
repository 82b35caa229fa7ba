package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.ParameterizedSql;
import com.ibm.tpc.infrastructure.database.objects.Blade2portSnapshot;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPortSnapshot;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitchSnapshot;
import com.ibm.tpc.infrastructure.database.objects.ModelSnapshot;
import com.ibm.tpc.infrastructure.database.objects.PortSnapshot;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2portSnapshot;
import com.ibm.tpc.infrastructure.database.objects.SwitchBladeSnapshot;
import com.ibm.tpc.infrastructure.database.objects.SwitchSnapshot;
import com.ibm.tpc.infrastructure.database.objects.VendorSnapshot;
import com.ibm.tpc.infrastructure.database.tables.TResBlade2PortSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResModelSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResVendorSnapshotTable;
import com.ibm.tpc.infrastructure.history.changerover.CRSnapshotUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Builds a point-in-time copy of one logical switch and its related rows into the snapshot tables,
 * and removes such a copy again. No method here commits; the caller owns the transaction and
 * decides when the copied rows become permanent.
 */
public class SnapshotSwitch {
	
	// table names
	private static String SWITCH_TABLE = "T_RES_SWITCH";
	private static String SWITCH2PORT_TABLE = "T_RES_SWITCH2PORT";
	private static String PORT_TABLE = "T_RES_PORT";
	private static String CIMKEY_SWITCH_TABLE = "T_RES_CIMKEY_SWITCH";
	private static String CIMKEY_PORT_TABLE = "T_RES_CIMKEY_PORT";
	private static String VENDOR_TABLE = "T_RES_VENDOR";
	private static String MODEL_TABLE = "T_RES_MODEL";
	private static String SWITCH_BLADE_TABLE = "T_RES_SWITCH_BLADE";
	private static String BLADE2PORT_TABLE = "T_RES_BLADE2PORT";

	// the logger for uniform logging
	private static ILogger traceLogger = null;
	private static String className;
	/**
	 * Stays false when no logger is available, so every trace call below is guarded by this flag
	 * and never reaches a null logger.
	 */
	private static boolean TRACE = false;
	
	/**
	 * Creates a logical switch snapshot
	 * <p>
	 * @param sqlConn the database connection
	 * @param switchId the switch to take the snapshot of
	 * @return the snapshot id
	 * @exception java.lang.Exception general exception is thrown
	 */
	static int create(DBConnection sqlConn, int switchId) throws Exception {
		// The method name carries the argument, so trace records for different switches can be
		// told apart.
		final String methodName = new StringBuffer().append("create(").append(switchId).append(")").toString();
		// The -1 is never returned: the method either returns a generated id or throws.
		int snapshotId=-1;
		Hashtable htWhereClause = new Hashtable();
		Switch mySwitch = null;
	    Switch.SwitchCursor myCursor = null;
	        
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// The metadata row is written first and the detail tables after it, all under the same
		// snapshot id and switch. Every create step selects by the switch WWN, so each copies only
		// the rows of this switch.
		try
		{
			// get the switch object
			htWhereClause.put(TResSwitchTable.getColumnInfo("SWITCH_ID"), String.valueOf(switchId));
			// Only the first matching row is used; further rows for the same id are ignored.
			myCursor = Switch.getCursor(sqlConn, htWhereClause, null);
			if (myCursor.next()) {
				mySwitch=myCursor.getAttributes();
			}						
			// An unknown id ends the method here, before any id is generated or any snapshot row
			// is written.
			if(mySwitch==null){
				Exception ex = new Exception("Bad system ID: "+switchId);
				if (TRACE) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
				}
				// This is not an SQLException, so the catch below does not run and no rollback is
				// issued for it.
				throw ex;
			}	
			// generate unique snapshot id
			snapshotId = AutoIdentifier.getIdentifier(9, 1);
			
			// The time comes from the database connection rather than the local clock, so the
			// metadata row is stamped with the database's own time.
			Timestamp currTs = CurrentTime.getTimestamp(sqlConn);
			
			// create snapshot metadata row
			CRSnapshotUtil.createSnapshotMetadata(sqlConn, snapshotId, currTs, switchId, 2, 
					false, (short) 1, null);
			
			// create the logical switch snapshot
			createSwitchSnapshot(sqlConn, mySwitch, snapshotId, SWITCH_TABLE);
			
			// create the logical CIMKEY_SWITCH snapshot
			createCimkeySwitchSnapshot(sqlConn, mySwitch, snapshotId, CIMKEY_SWITCH_TABLE);
			
			// create the logical VENDOR snapshot
			createVendorSnapshot(sqlConn, mySwitch, snapshotId, VENDOR_TABLE);
			
			// create the logical MODEL snapshot
			createModelSnapshot(sqlConn, mySwitch, snapshotId, MODEL_TABLE);
			
			// create the logical PORT snapshot
			createPortSnapshot(sqlConn, mySwitch, snapshotId, PORT_TABLE);
			
			// create the logical SWITCH2PORT snapshot
			createSwitch2PortSnapshot(sqlConn, mySwitch, snapshotId, SWITCH2PORT_TABLE);

			// create the logical CIMKEY_PORT snapshot
			createCimkeyPortSnapshot(sqlConn, mySwitch, snapshotId, CIMKEY_PORT_TABLE);

			// create the logical SWITCH_BLADE snapshot
			createSwitchBladeSnapshot(sqlConn, mySwitch, snapshotId, SWITCH_BLADE_TABLE);
			
			// create the logical BLADE2PORT snapshot
			createBlade2PortSnapshot(sqlConn, mySwitch, snapshotId, BLADE2PORT_TABLE);
		}
		catch (SQLException sqlEx) {
			// Any SQL failure part-way through leaves some snapshot tables filled and others
			// empty; the rollback discards that partial snapshot on this connection. A failure of
			// the rollback itself is swallowed so the original error is the one reported.
			try {
				sqlConn.rollback();
			} catch (SQLException e) {
				//Ignore any exception from rolling back
			}
			
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			// The original exception is rethrown unchanged, so callers see the real database
			// error.
			throw sqlEx;
		}
		finally
		{
			// Closed on every path, including the bad-id path, so the cursor is not left open on
			// the shared connection.
			if (myCursor != null)
				myCursor.close();
		}
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		// Returned only after every detail table has been filled without an SQL error.
		return snapshotId;
	}
	
	/**
	 * Deletes the snapshot for a logical switch
	 * <p>
	 * @param sqlConn the database connection
	 * @param snapshotId the id of the snapshot that is to be deleted
	 * @exception java.sql.SQLException SQL exception is thrown
	 */
	static void delete(DBConnection sqlConn, int snapshotId) throws SQLException {
		// Removes every row carrying this snapshot id from the metadata table and each detail
		// table. Deleting an id that has no rows is not treated as an error.
		final String methodName = new StringBuffer().append("delete(").append(snapshotId).append(")").toString();
		Hashtable htWhereClause = new Hashtable();
			        
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		try {
			// remove row from CIMKEY_PORT snapshot table
			htWhereClause.clear();
			htWhereClause.put(TResCimkeyPortSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			// Port-level rows are removed before the switch-level rows they were copied alongside.
			CimkeyPortSnapshot.deletes(sqlConn, htWhereClause);
			htWhereClause.clear();
			
			// remove row from SWITCH2PORT snapshot table
			htWhereClause.put(TResSwitch2portSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			Switch2portSnapshot.deletes(sqlConn, htWhereClause);
			htWhereClause.clear();
			
			// remove row from PORT snapshot table
			htWhereClause.put(TResPortSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			PortSnapshot.deletes(sqlConn, htWhereClause);
			htWhereClause.clear();
			
			// remove row from MODEL snapshot table	
			htWhereClause.put(TResModelSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			ModelSnapshot.deletes(sqlConn, htWhereClause);
			htWhereClause.clear();
			
			// remove row from VENDOR snapshot table
			htWhereClause.put(TResVendorSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			VendorSnapshot.deletes(sqlConn, htWhereClause);
			htWhereClause.clear();
			
			// remove row from CIMKEY_SWITCH snapshot table
			htWhereClause.put(TResCimkeySwitchSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			CimkeySwitchSnapshot.deletes(sqlConn, htWhereClause);
			
			// remove row from logical switch snapshot table	
			htWhereClause.put(TResSwitchSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			SwitchSnapshot.deletes(sqlConn, htWhereClause);
			
			// delete snapshot metadata related to this snapshot
			htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			SnapshotMetadata.deletes(sqlConn, htWhereClause);		
			htWhereClause.clear();
			
			// remove row from SWITCH_BLADE snapshot table	
			htWhereClause.put(TResSwitchBladeSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			SwitchBladeSnapshot.deletes(sqlConn, htWhereClause);
			htWhereClause.clear();
			
			// remove row from BLADE2PORT snapshot table	
			htWhereClause.put(TResBlade2PortSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			Blade2portSnapshot.deletes(sqlConn, htWhereClause);
		}
		catch (SQLException sqlEx) {
			// As in create, a failed delete is rolled back so the snapshot is not left half
			// removed, and a rollback failure is ignored in favour of the original error.
			try {
				sqlConn.rollback();
			} catch (SQLException e) {
				//Ignore any exception from rolling back
			}
			
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			throw sqlEx;
		}
		
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Creates a logical switch snapshot for a particular logical switch in snapshot table
	 * @param sqlConn The database connection
	 * @param mySwitch the switch to take the snapshot of
	 * @param snapshotId the id of the snapshot that is being created
	 * @param tableName the name of the snapshot table
	 * @exception java.sql.SQLException SQL exception is thrown
	 */
	private static void createSwitchSnapshot(DBConnection sqlConn, Switch mySwitch,
			int snapshotId, String tableName) throws SQLException {
		// Copies this switch's row into the snapshot table named by tableName, tagged with the
		// snapshot id.
		final String methodName = new StringBuffer().append("createSwitchSnapshot(").append(snapshotId).append(", ").append(tableName).append(")").toString();
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable();
		
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		try {
			// the snapshot creation statement
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(2, tableName);
			if (snapCreateSqlStmt != null) {
				// The snapshot id is substituted as text into the statement, while the switch WWN
				// is passed as a bound SQL parameter.
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				sqlParams.put(TResSwitchTable.getColumnInfo("SWITCH_WWN"), mySwitch.getSwitchWwn());
				// Executes the copy. No rows for this switch means nothing is copied, which is not
				// an error.
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		}
		catch (SQLException sqlEx) {	
			// No rollback here; create handles the rollback and the error is only traced and
			// passed up.
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			throw sqlEx;
		}
	
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Creates a logical switch-to-port snapshot for a particular logical switch in snapshot table
	 * @param sqlConn The database connection
	 * @param mySwitch the switch to take the snapshot of
	 * @param snapshotId the id of the snapshot that is being created
	 * @param tableName the name of the snapshot table
	 * @exception java.sql.SQLException SQL exception is thrown
	 */
	private static void createSwitch2PortSnapshot(DBConnection sqlConn, Switch mySwitch,
			int snapshotId, String tableName) throws SQLException {
		// Copies the switch-to-port rows of this switch into the snapshot table, keyed by the same
		// snapshot id.
		final String methodName = new StringBuffer().append("createSwitch2PortSnapshot(").append(snapshotId).append(", ").append(tableName).append(")").toString();
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable();
		
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		try {
			// the snapshot creation statement
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(2, tableName);
			if (snapCreateSqlStmt != null) {
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				sqlParams.put(TResSwitch2portTable.getColumnInfo("SWITCH_WWN"), mySwitch.getSwitchWwn());
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		}
		catch (SQLException sqlEx) {	
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			throw sqlEx;
		}
	
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Creates a logical port snapshot for a particular logical switch in snapshot table
	 * @param sqlConn The database connection
	 * @param mySwitch the switch to take the snapshot of
	 * @param snapshotId the id of the snapshot that is being created
	 * @param tableName the name of the snapshot table
	 * @exception java.sql.SQLException SQL exception is thrown
	 */
	private static void createPortSnapshot(DBConnection sqlConn, Switch mySwitch,
			int snapshotId, String tableName) throws SQLException {
		// Copies the port rows belonging to this switch, selected through the switch WWN, into the
		// snapshot table.
		final String methodName = new StringBuffer().append("createPortSnapshot(").append(snapshotId).append(", ").append(tableName).append(")").toString();
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable();
		
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		try {
			// the snapshot creation statement
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(2, tableName);
			if (snapCreateSqlStmt != null) {
				
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				sqlParams.put(TResSwitch2portTable.getColumnInfo("SWITCH_WWN"), mySwitch.getSwitchWwn());		
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		}
		catch (SQLException sqlEx) {	
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			throw sqlEx;
		}
	
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Creates a logical CIMKEY switch snapshot for a particular logical switch in snapshot table
	 * @param sqlConn The database connection
	 * @param mySwitch the switch to take the snapshot of
	 * @param snapshotId the id of the snapshot that is being created
	 * @param tableName the name of the snapshot table
	 * @exception java.sql.SQLException SQL exception is thrown
	 */
	private static void createCimkeySwitchSnapshot(DBConnection sqlConn, Switch mySwitch,
			int snapshotId, String tableName) throws SQLException {
		// Copies the CIM key rows of this switch into the snapshot table.
		final String methodName = new StringBuffer().append("createCimkeySwitchSnapshot(").append(snapshotId).append(", ").append(tableName).append(")").toString();
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable();
		
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		try {
			// the snapshot creation statement
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(2, tableName);
			if (snapCreateSqlStmt != null) {
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				sqlParams.put(TResCimkeySwitchTable.getColumnInfo("SWITCH_WWN"), mySwitch.getSwitchWwn());
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		}
		catch (SQLException sqlEx) {	
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			throw sqlEx;
		}
	
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Creates a logical CIMKEY port snapshot for a particular logical switch in snapshot table
	 * @param sqlConn The database connection
	 * @param mySwitch the switch to take the snapshot of
	 * @param snapshotId the id of the snapshot that is being created
	 * @param tableName the name of the snapshot table
	 * @exception java.sql.SQLException SQL exception is thrown
	 */
	private static void createCimkeyPortSnapshot(DBConnection sqlConn, Switch mySwitch,
			int snapshotId, String tableName) throws SQLException {
		// Copies the CIM key rows of this switch's ports into the snapshot table.
		final String methodName = new StringBuffer().append("createCimkeyPortSnapshot(").append(snapshotId).append(", ").append(tableName).append(")").toString();
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable();
		
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		try {
			// the snapshot creation statement
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(2, tableName);
			if (snapCreateSqlStmt != null) {
				
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				sqlParams.put(TResSwitch2portTable.getColumnInfo("SWITCH_WWN"), mySwitch.getSwitchWwn());
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		}
		catch (SQLException sqlEx) {	
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			throw sqlEx;
		}
	
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Creates a logical vendor snapshot for a particular logical switch in snapshot table
	 * @param sqlConn The database connection
	 * @param mySwitch the switch to take the snapshot of
	 * @param snapshotId the id of the snapshot that is being created
	 * @param tableName the name of the snapshot table
	 * @exception java.sql.SQLException SQL exception is thrown
	 */
	private static void createVendorSnapshot(DBConnection sqlConn, Switch mySwitch,
			int snapshotId, String tableName) throws SQLException {
		// Copies the vendor row related to this switch into the snapshot table.
		final String methodName = new StringBuffer().append("createVendorSnapshot(").append(snapshotId).append(", ").append(tableName).append(")").toString();
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable();
		
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		try {
			// the snapshot creation statement
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(2, tableName);
			if (snapCreateSqlStmt != null) {
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				sqlParams.put(TResSwitchTable.getColumnInfo("SWITCH_WWN"), mySwitch.getSwitchWwn());
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		}
		catch (SQLException sqlEx) {	
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			throw sqlEx;
		}
	
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Creates a logical model snapshot for a particular logical switch in snapshot table
	 * @param sqlConn The database connection
	 * @param mySwitch the switch to take the snapshot of
	 * @param snapshotId the id of the snapshot that is being created
	 * @param tableName the name of the snapshot table
	 * @exception java.sql.SQLException SQL exception is thrown
	 */
	private static void createModelSnapshot(DBConnection sqlConn, Switch mySwitch,
			int snapshotId, String tableName) throws SQLException {
		// Copies the model row related to this switch into the snapshot table.
		final String methodName = new StringBuffer().append("createModelSnapshot(").append(snapshotId).append(", ").append(tableName).append(")").toString();
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable();
		
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		try {
			// the snapshot creation statement
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(2, tableName);
			
			if (snapCreateSqlStmt != null) {
				
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				sqlParams.put(TResSwitchTable.getColumnInfo("SWITCH_WWN"), mySwitch.getSwitchWwn());
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		}
		catch (SQLException sqlEx) {	
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			throw sqlEx;
		}
	
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Creates a logical switch blade snapshot for a particular logical switch in snapshot table
	 * @param sqlConn The database connection
	 * @param mySwitch the switch to take the snapshot of
	 * @param snapshotId the id of the snapshot that is being created
	 * @param tableName the name of the snapshot table
	 * @exception java.sql.SQLException SQL exception is thrown
	 */
	private static void createSwitchBladeSnapshot(DBConnection sqlConn, Switch mySwitch,
			int snapshotId, String tableName) throws SQLException {
		// Copies the blade rows of this switch into the snapshot table.
		final String methodName = new StringBuffer().append("createSwitchBladeSnapshot(").append(snapshotId).append(", ").append(tableName).append(")").toString();
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable();
		
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		try {
			// the snapshot creation statement
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(2, tableName);
			if (snapCreateSqlStmt != null) {
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				sqlParams.put(TResSwitchBladeTable.getColumnInfo("SWITCH_WWN"), mySwitch.getSwitchWwn());		
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		}
		catch (SQLException sqlEx) {	
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			throw sqlEx;
		}
	
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Creates a logical Blade2Port snapshot for a particular logical switch in snapshot table
	 * @param sqlConn The database connection
	 * @param mySwitch the switch to take the snapshot of
	 * @param snapshotId the id of the snapshot that is being created
	 * @param tableName the name of the snapshot table
	 * @exception java.sql.SQLException SQL exception is thrown
	 */
	private static void createBlade2PortSnapshot(DBConnection sqlConn, Switch mySwitch,
			int snapshotId, String tableName) throws SQLException {
		// Copies the blade-to-port rows of this switch's blades into the snapshot table.
		final String methodName = new StringBuffer().append("createBlade2PortSnapshot(").append(snapshotId).append(", ").append(tableName).append(")").toString();
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable();
		
		// add a trace entry
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		try {
			// the snapshot creation statement
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(2, tableName);
			
			if (snapCreateSqlStmt != null) {
				
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				sqlParams.put(TResSwitchBladeTable.getColumnInfo("SWITCH_WWN"), mySwitch.getSwitchWwn());
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		}
		catch (SQLException sqlEx) {	
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
			}
			
			throw sqlEx;
		}
	
		// add a trace exit
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	static {
		// the class name
		className = SnapshotSwitch.class.getName();
		
		// The logger and trace flag are read once when the class loads. A later change in the
		// logger's state is not picked up.
		traceLogger = DBConstants.getLogger();
		if (traceLogger != null) {
			// get the trace flag
			TRACE = traceLogger.isLogging();
		}
	}
}

package com.ibm.tpc.infrastructure.history.changerover;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResBlade2PortSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResBlade2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResControllerSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResControllerTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResModelSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResModelTable;
import com.ibm.tpc.infrastructure.database.tables.TResNode2hbaSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResNode2hbaTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPe2nodeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResPe2nodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhyPeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhyPeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2portSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResServerTable;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibrarySnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResVendorSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResVendorTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZsetSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Provides basic snapshot generation method for creating and deleting snapshots for the base
 * managed objects of a view.
 * 
 */
public class CRSnapshotBase extends CRCommon {
   // CONSTANTS
	// Tables
	protected static final String PORT_TABLE = TResPortTable.getTablename();
	protected static final String NODE_TABLE = TResNodeTable.getTablename();
	protected static final String NODE2HBA_TABLE = TResNode2hbaTable.getTablename();
	protected static final String PE2NODE_TABLE = TResPe2nodeTable.getTablename();
	protected static final String TAPE_LIBRARY_TABLE = TResTapeLibraryTable.getTablename();
	protected static final String SWITCH_BLADE_TABLE = TResSwitchBladeTable.getTablename();
	protected static final String BLADE2PORT_TABLE = TResBlade2portTable.getTablename();
	protected static final String PHY_PE_TABLE = TResPhyPeTable.getTablename();
	protected static final String STORAGE_SUBSYSTEM_TABLE = TResStorageSubsystemTable.getTablename();
	protected static final String SWITCH2PORT_TABLE = TResSwitch2portTable.getTablename();
	protected static final String CONTROLLER_TABLE = TResControllerTable.getTablename();
	protected static final String VENDOR_TABLE = TResVendorTable.getTablename();
	protected static final String MODEL_TABLE = TResModelTable.getTablename();
	protected static final String PORT2PORT_TABLE = TResPort2portTable.getTablename();
	protected static final String FABRIC2SWITCH_TABLE = TResFabric2switchTable.getTablename();
	protected static final String FABRIC_TABLE = TResFabricTable.getTablename();
	protected static final String ZSET2ZONE_TABLE = TResZset2zoneTable.getTablename();
	protected static final String ZONE_TABLE = TResZoneTable.getTablename();
	protected static final String ZONE2MEMBER_TABLE = TResZone2memberTable.getTablename();
	protected static final String ZONE2ALIAS_TABLE = TResZone2aliasTable.getTablename();
	protected static final String ALIAS2MEMBER_TABLE = TResAlias2memberTable.getTablename();
	protected static final String ZONE_MEMBER_TABLE = TResZoneMemberTable.getTablename();
	protected static final String ZSET_TABLE = TResZsetTable.getTablename();
	protected static final String SERVER_TABLE = TResServerTable.getTablename();
	protected static final String HOST_TABLE = TResHostTable.getTablename();
	protected static final String SWITCH_TABLE = TResSwitchTable.getTablename();
	protected static final String CIMKEY_PORT_TABLE = TResCimkeyPortTable.getTablename();
	protected static final String CIMKEY_SWITCH_TABLE = TResCimkeySwitchTable.getTablename();
	protected static final String CIMKEY_SUBSYSTEM_TABLE = TResCimkeySubsystemTable.getTablename();
	protected static final String SS_METADATA_TABLE = TResSnapshotMetadataTable.getTablename();
	
	/**
	 * The same type value is passed to delta detection, the metadata row, and the instrumenter
	 * label. All three must agree for deltas to be matched against the right view.
	 */
	private static final short systemType_ = 51;
	private static final String systemName_ = "Base View";
	
	// Temporary Values for arrays
	private static final int DEFAULT_ARRAYLIST_SIZE = 100;
	
	// Results
	private static final int DBRS_UNIQUE_ID_IDX = 1; // Index for getting the unique ID from db result sets
	/**
	 * This is shared by every call on the class. Concurrent calls would replace each other's open
	 * result set, so delta detection assumes one caller at a time.
	 */
	private static DBResultSet dbrs_ = null; 
	/**
	 * There is one instrumenter for the whole class. Each create or delete restarts it, so it only
	 * ever describes the most recent run.
	 */
	private static CRInstrumenter viewInst_ = new CRInstrumenter("Type: "+systemType_+"("+systemName_+")"); 

	// Tracing
	private static ILogger traceLogger = null;
	private static final String CLASSNAME = CRSnapshotBase.class.getName();
	private static boolean TRACE = false;
	
	/**
	 * This is allocated only when the trace level is nonzero. traceTableOperations touches it only
	 * at level 1, so it is non-null wherever it is used.
	 */
	private static StringBuffer msgSbuf_ = null;
	
	static {
		traceLogger = LogManagerFactory.getTraceLogger( "san.ChangeRoverTraceLogger");
		if( traceLogger != null) {
			TRACE = traceLogger.isLogging();
		}
		if (ChangeRover.CR_TRACE_LEVEL != 0){
			// The initial capacity reuses the array-size constant. The buffer grows as needed, so
			// the value only affects the first allocations.
			msgSbuf_ = new StringBuffer(DEFAULT_ARRAYLIST_SIZE);
		}
		
		// Set variable initial values in the super class
		CRCommon.initStructuresAndVariables( targetSsIds_, tokenParams_, sqlParams_, sqlQueryStmt_, numInserts_, numUpdates_, numDeletes_);
	}

	
	/**************** P U B L I C   M E T H O D S **************************/

	/**
	 * Create a base view snapshot.  This snapshot will contain the ports, nodes, subsystems, 
	 * switches, hosts and zoning/fabric information known at the time of creation.
	 * 
	 * @param sqlConn DBConnection used to store snapshot
	 * @param snapshotName Name to be associated with the snapshot
	 * @return SnapshotMetadata object.  The snapshot ID used in creating the snapshot tables can
	 * be retrieved using the object's getSnapshotId method.
	 * @throws Exception On SQL error (only)
	 */
	public static SnapshotMetadata create( DBConnection sqlConn, String snapshotName) throws Exception {
		final String methodName = " create";
		
		// Exactly one identifier is requested from the generator for each snapshot.
		final int NUM_IDS = 1;
		int snapshotId = -1;
		SnapshotMetadata snapMd = null;
		
		// Entry and exit are traced only when the trace logger exists and reports that it is
		// logging.
		if( TRACE) traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);

		// Ordering matters here. The metadata row is committed on its own before any table rows
		// are written. A later SQLException rolls back only the table rows written since that
		// commit, and the committed metadata row stays in place.
		try{	
			// Create instrumentation for determining deltas
			viewInst_.restart( sqlConn);
							
			// Get next ID for the snapshot table ID column value
			snapshotId = AutoIdentifier.getIdentifier( 9, NUM_IDS);
			
			// The timestamp is read through the connection, so it reflects the database's clock
			// rather than the local JVM's.
			Timestamp currTs = CurrentTime.getTimestamp( sqlConn);
			snapMd = CRSnapshotUtil.createSnapshotMetadata( sqlConn, 
													 		snapshotId, 
													 		currTs, 
													 		-9,
													 		systemType_, 
													 		false,
													 		(short) 51,
													 		null);
			
			// Give the created snapshot a user-friendly name if provided.
			if( snapMd != null && snapshotName != null) {
				snapMd.setName( snapshotName);
				snapMd.update( sqlConn);
			}
			// Ensure that the snapshot metadata we just added got committed
			sqlConn.commit();

			// Create managed object snapshot tables
			createPortSnapshot( sqlConn, snapshotId, PORT_TABLE);
			// Each table is snapshotted in turn against the same snapshot ID. A failure part-way
			// stops the sequence, and the later tables are not touched.
			createNodeSnapshot( sqlConn, snapshotId, NODE_TABLE);
			createNode2HbaSnapshot( sqlConn, snapshotId, NODE2HBA_TABLE);
			createPE2NodeSnapshot( sqlConn, snapshotId, PE2NODE_TABLE);
			createTapeLibrarySnapshot( sqlConn, snapshotId, TAPE_LIBRARY_TABLE);
			createSwitchBladeSnapshot( sqlConn, snapshotId, SWITCH_BLADE_TABLE);
			createBlade2PortSnapshot( sqlConn, snapshotId, BLADE2PORT_TABLE);
			createPhyPESnapshot( sqlConn, snapshotId, PHY_PE_TABLE);
			createStorageSubsystemSnapshot( sqlConn, snapshotId, STORAGE_SUBSYSTEM_TABLE);
			createSwitch2PortSnapshot( sqlConn, snapshotId, SWITCH2PORT_TABLE);
			createControllerSnapshot( sqlConn, snapshotId, CONTROLLER_TABLE);
			createVendorSnapshot( sqlConn, snapshotId, VENDOR_TABLE);
			createModelSnapshot( sqlConn, snapshotId, MODEL_TABLE);
			createPort2PortSnapshot( sqlConn, snapshotId, PORT2PORT_TABLE);
			createFabric2SwitchSnapshot( sqlConn, snapshotId, FABRIC2SWITCH_TABLE);
			createFabricSnapshot( sqlConn, snapshotId, FABRIC_TABLE);
			createZSet2ZoneSnapshot( sqlConn, snapshotId, ZSET2ZONE_TABLE);
			createZoneSnapshot( sqlConn, snapshotId, ZONE_TABLE);
			createZone2MemberSnapshot( sqlConn, snapshotId, ZONE2MEMBER_TABLE);
			createZone2AliasSnapshot( sqlConn, snapshotId, ZONE2ALIAS_TABLE);
			createAlias2MemberSnapshot( sqlConn, snapshotId, ALIAS2MEMBER_TABLE);
			createZoneMemberSnapshot( sqlConn, snapshotId, ZONE_MEMBER_TABLE);
			createZoneSetSnapshot( sqlConn, snapshotId, ZSET_TABLE);
			createHostSnapshot( sqlConn, snapshotId, HOST_TABLE);
			createSwitchSnapshot( sqlConn, snapshotId, SWITCH_TABLE);
			
			// This single commit covers the rows for all 24 tables, so they become visible
			// together.
			sqlConn.commit();
			
			// Get the end time for view snapshot creation.
			if( TRACE) {
				// The end timestamp is recorded only when tracing is on. With tracing off,
				// getStats reports no end time for this run.
				viewInst_.setEndTs( sqlConn);
				traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			}
		}
		catch( SQLException sqlEx) {
			// A rollback failure is ignored so that the original SQLException is the one rethrown.
			try { sqlConn.rollback(); } catch( SQLException ignoreEx1) { }
			if( TRACE) traceLogger.exception( IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqlEx);
			throw sqlEx;
		}
		// This can be null if metadata creation returned null. The table snapshots are still
		// written in that case.
		return snapMd;
	}
	
	
	/**
	 * Remove all snapshot records from a single base view snapshot
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId ID of the snapshot to be deleted.
	 * @throws SQLException
	 */
	public static void delete( DBConnection sqlConn, int snapshotId) throws SQLException {
		// The snapshot ID is folded into the trace name, so log entries for separate deletions can
		// be told apart.
		final String methodName = " delete( " + snapshotId + " )";

		if( TRACE) {
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

		// There is no commit in this method. The deletions become permanent only when the caller
		// commits, and on failure the rollback undoes every deletion since the last commit.
		try {
			// Create instrumentation for determining deltas
			viewInst_.restart( sqlConn);

			// Tables are cleared in the same order create fills them. A failure part-way leaves
			// the later tables untouched until the rollback.
			deleteEntitySnapshot( sqlConn, snapshotId, PORT_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, NODE_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, NODE2HBA_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, PE2NODE_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, TAPE_LIBRARY_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, SWITCH_BLADE_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, BLADE2PORT_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, PHY_PE_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, STORAGE_SUBSYSTEM_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, SWITCH2PORT_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, CONTROLLER_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, VENDOR_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, MODEL_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, PORT2PORT_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, FABRIC2SWITCH_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, FABRIC_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, ZSET2ZONE_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, ZONE_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, ZONE2MEMBER_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, ZONE2ALIAS_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, ALIAS2MEMBER_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, ZONE_MEMBER_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, ZSET_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, HOST_TABLE);
			deleteEntitySnapshot( sqlConn, snapshotId, SWITCH_TABLE);

			// Get the end time for view snapshot deletion.
			if( TRACE) {
				viewInst_.setEndTs( sqlConn);
				traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			}
		}
		catch( SQLException sqlEx) {
			// A rollback failure is ignored so the caller receives the SQLException that caused
			// it.
			try { sqlConn.rollback(); } catch ( SQLException eatEx) { }
			if( TRACE) traceLogger.exception( IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqlEx);	
			throw sqlEx;
		}
	}

	/**
	 * Return a copy of the viewInst_ data variable that was last created 
	 * 
	 * @return CRInstrumenter - Instrumenter tied to the last view's snapshot creation.
	 */
	public static CRInstrumenter getStats() {
		// A new instance is returned, so a later restart of the shared instrumenter does not
		// change what the caller already holds.
		return new CRInstrumenter( viewInst_);
	}
	
	/*************** H E L P E R   M E T H O D S ************************/	

	/**
	 * The method allows the displaying of table statics and if logging 
	 * is turned on - logging of the number of inserts/updates based on
	 * the string given for the tableName.  
	 * 
	 * @param tableName String - Used to indicate the name of the table 
	 * the statistics/number of inserts & updates refers to.
	 * @param methodName String - String of data to use for tracing.
	 * @param numDetected int - total number of entities detected in the table.
	 * @param numInserts int - number of inserts into the table.
	 * @param numUpdates int - number of updates of the table rows.
	 * 
	 */
		protected static void traceTableOperations( String tableName, String methodName, 
				int numDetected, int numInserts, int numUpdates){
			// Output is produced only at trace level 1. Any other level, including 0, produces
			// nothing.
			if (ChangeRover.CR_TRACE_LEVEL == 1){
				// number detected
				msgSbuf_.delete(0,msgSbuf_.length());
				msgSbuf_.append(tableName).append(" - Detected: ").append(numDetected).append(" rows (modified & added entities)");
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, 
						msgSbuf_.toString());
				
				// number inserted
				msgSbuf_.delete(0,msgSbuf_.length());
				msgSbuf_.append(tableName).append(" - Inserted: ").append(numInserts).append(" rows (modified & added entities)");
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, 
						msgSbuf_.toString());

				// number updated
				msgSbuf_.delete(0,msgSbuf_.length());
				msgSbuf_.append(tableName).append(" - Updated: ").append(numUpdates).append(" rows (deleted entities)");
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, 
						msgSbuf_.toString());
			}
		}
	
	
		/**
		 * Trace entry to a method and initialize variables to be used in 
		 *  modifying snapshot data.
		 * 
		 * @param methodName String - String of data to use for tracing.
		 * @param targetSsIds - ArrayList of IDs of entities that were modified or added
		 * based on the snapshot comparison.
		 * @param tokenParams Hashtable - Reference to token/param values , Key = token value, value by param value 
		 * @param sqlParams Hashtable - Reference to sql/param value pairs, Key = SQL statement variable, value by param value 
		 * @param numInserts int - number of inserts 
		 * @param numUpdates int - number of updates to be performed 
		 */
	protected static void traceEntryAndInitVariables( String methodName, 
			ArrayList targetSsIds, Hashtable tokenParams, Hashtable sqlParams, 
			int numInserts, int numUpdates){
		
		// Tracing follows the same flag as everywhere else in the class.
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		System.out.println("Entry: "+CLASSNAME+methodName);
		
		// The shared list and both maps are emptied, so IDs and parameters from the previous table
		// do not leak into the next one.
		targetSsIds.clear(); numInserts++; numUpdates++; tokenParams.clear(); sqlParams.clear();
	}
	
	
	/**
	 * Close the database results which were opened when trying to determine
	 * which unique entity IDs have been modified or added. 
	 * 
	 * @param dbrs - references the database results to be closed
	 * @return null once the results were closed, otherwise the passed in value
	 * @throws SQLException
	 */
	protected static DBResultSet closeDBResultSet( DBResultSet dbrs) throws SQLException{

		// Closing the statement also closes the result set it produced. A null argument is
		// returned unchanged, and nothing is closed.
		if( dbrs != null) {
			dbrs.getStatement().close();
			dbrs = null;
		}
		// This is always null. Callers assign the result back so their reference no longer points
		// at a closed set.
		return dbrs;
	}

	
	/**
	 * Determine the set of unique entity IDs modified or added since the last
	 * snapshot was taken for the given table.
	 * 
	 * @param sqlConn DBConnection
	 * @param tableName String - Name of the table to perform the test on
	 * @param targetSsIds ArrayList - Will be filled with unique string IDs 
	 * that indicate the entities that were modified or added.
	 * @return int - number of unique entity IDs in the targetSsIds array list
	 * @throws SQLException
	 */
	private static int getModifiedNAddedEntitiesToBeSnapshoted( DBConnection sqlConn, 
			String tableName, ArrayList targetSsIds) throws SQLException{
		// This is reassigned for each row. It must be one of "int", "short", "long" or "String"
		// for the ID to be recorded.
		String dataType = null;
		String sqlQueryStmt = null;
		final String methodName = "getModifiedNAddedEntitiesToBeSnapshoted()";
		int numSsIds = 0;
		
		try{
			// Determine all entities that were added (need to be inserted)

			// The complex query is built off the core deltas statement
			sqlQueryStmt = null;
			// Pass 1 asks for entities added since the last snapshot. Pass 2 asks for entities
			// that were modified. Both passes append to the same caller-supplied list, so an ID
			// returned by both queries appears twice.
			sqlQueryStmt = CRSnapshotUtil.getDeltaDetectionStmt( 1, systemType_, tableName);
			// A null statement means no delta query exists for this table and pass, so the pass is
			// skipped and contributes nothing to the list or the count.
			if( sqlQueryStmt != null){
				// The open result set is held in the static dbrs_ rather than a local, so the
				// finally block can still reach and close it if next() or a getter throws
				// mid-loop.
				dbrs_ = ComplexQuery.sqlQuery( sqlConn, sqlQueryStmt, null);
				while( dbrs_.next()) {
					// The column type is looked up again for every row. Every ID is stored as a
					// String whatever its SQL type, so later parameter placement can treat all
					// tables alike.
					dataType = CRSnapshotUtil.getUniqueIdColDataType( systemType_, tableName);
					// The getter must match the column's SQL type. For example, an int ID of 305
					// is stored as "305".
					if ( dataType.equals("int") ){
						targetSsIds.add( String.valueOf( dbrs_.getInt(DBRS_UNIQUE_ID_IDX)));
					}
					else if ( dataType.equals("short") ){
						targetSsIds.add( String.valueOf( dbrs_.getShort(DBRS_UNIQUE_ID_IDX)));
					}
					else if ( dataType.equals("long") ){
						targetSsIds.add( String.valueOf( dbrs_.getLong(DBRS_UNIQUE_ID_IDX)));
					}
					else if ( dataType.equals("String") ){
						targetSsIds.add( dbrs_.getString(DBRS_UNIQUE_ID_IDX));
					}
					// This counts every row read across both passes and is the value returned to
					// the caller.
					numSsIds++;
				}
				// Clean up open resources
				dbrs_ = closeDBResultSet( dbrs_);
			}
			
			// Determine all entities that were updated/modifided (need to be deleted then inserted)

			// The complex query is built off the core deltas statement
			sqlQueryStmt = CRSnapshotUtil.getDeltaDetectionStmt( 2, systemType_, tableName);
			if( sqlQueryStmt != null){
				dbrs_ = ComplexQuery.sqlQuery( sqlConn, sqlQueryStmt, null);
				while( dbrs_.next()) {
					dataType = CRSnapshotUtil.getUniqueIdColDataType( systemType_, tableName);
					if ( dataType.equals("int") ){
						targetSsIds.add( String.valueOf( dbrs_.getInt(DBRS_UNIQUE_ID_IDX)));
					}
					else if ( dataType.equals("short") ){
						targetSsIds.add( String.valueOf( dbrs_.getShort(DBRS_UNIQUE_ID_IDX)));
					}
					else if ( dataType.equals("long") ){
						targetSsIds.add( String.valueOf( dbrs_.getLong(DBRS_UNIQUE_ID_IDX)));
					}
					else if ( dataType.equals("String") ){
						targetSsIds.add( dbrs_.getString(DBRS_UNIQUE_ID_IDX));
					}
					numSsIds++;
				}
				// Clean up open resources
				dbrs_ = closeDBResultSet( dbrs_);
			}

		}catch( SQLException sqlEx){
			if( TRACE) traceLogger.exception( IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqlEx);
			throw sqlEx;
		}finally{
			// On the normal path dbrs_ is already null here and this call does nothing. On the
			// exception path it closes whichever statement was open when the failure occurred.
			closeDBResultSet( dbrs_);
		}
		return numSsIds;
	}


	/**
	 * Create a STORAGE SUBSYSTEM table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createStorageSubsystemSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createStorageSubsystemSnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create a PORT table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createPortSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createPortSnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	/**
	 * Create a NODE table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createNodeSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createNodeSnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	/**
	 * Create a NODE2HBA table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createNode2HbaSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createNode2HbaSnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create a PE2NODE table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createPE2NodeSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createPE2NodeSnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create a TAPE_LIBRARY table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createTapeLibrarySnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createTapeLibrarySnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}

	
	/**
	 * Create a SWITCH_BLADE table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createSwitchBladeSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createSwitchBladeSnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create a BLADE2PORT table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createBlade2PortSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createBlade2PortSnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create a PHY_PE table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createPhyPESnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createPhyPESnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create a SWITCH2PORT table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createSwitch2PortSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createSwitch2PortSnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	

	/**
	 * Create a CONTROLLER table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createControllerSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = "createControllerSnapshot(" 
									+ snapshotId + ", " + tableName 
									+ ")";
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create a table snapshot given an entity.
	 *   
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createEntitySnapshot( DBConnection sqlConn, 
				int snapshotId, String tableName) throws SQLException{
		// Every per-table create delegates here with this view's type and instrumenter, so counts
		// and deltas are recorded under the base view.
		createEntitySnapshot( sqlConn, snapshotId, tableName, systemType_, viewInst_);
	}

	/**
	 * Delete a table snapshot given an entity.
	 *   
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void deleteEntitySnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{
		// This is the same delegation as for create, so deletions are counted against this view's
		// instrumenter.
		deleteEntitySnapshot( sqlConn, snapshotId, tableName, systemType_, viewInst_);
	}
	
	
	/**
	 * Place a subsystem snapshot table specific SQL parameter into the passed in Hashtable
	 * 
	 * @param sqlParams	Repository for SQL parameters, Key = SQL set method variable, Value = SQL value  
	 * @param tableName	Table name for retrieving the column name
	 * @param snapshotId Snapshot identifier value to be placed into the snapshot table's SQL parameters (respectively)
	 * @param snapshotColType Type of column to place the snapshot ID value into
	 * @throws IllegalArgumentException - Invalid tableName passed in
	 */
	protected static void placeTableSpecificSnapshotIdSqlParam( Hashtable sqlParams, String tableName, 
			int snapshotId, int snapshotColType)
	throws IllegalArgumentException{
		// The trace name is built eagerly, even when nothing is traced and no exception follows.
		final String methodName = new StringBuffer().append("placeTableSpecificsnapshotIdSqlParams(")
									.append(tableName).append(", ").append(snapshotId)
									.append(snapshotColType).append(", ").append(")").toString();
		String snapshotIdStr = String.valueOf(snapshotId);
		boolean illegalArgument = false;	
		
		// A column type of 1 targets the SNAPSHOT_ID column, and 2 targets the DELETION_SS_ID
		// column. Any other type, or a table not in this chain, sets the flag, and the method
		// throws only after the whole chain has been walked. For example, snapshotId 42 with type
		// 1 stores "42" under the port snapshot table's SNAPSHOT_ID column.
		if( tableName.equals( PORT_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				// Values go into the shared static sqlParams_. Entries stay there until something
				// clears them, so a later call can overwrite a key but never removes keys set for
				// other tables.
				sqlParams_.put( TResPortSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResPortSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( NODE_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResNodeSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResNodeSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( NODE2HBA_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResNode2hbaSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResNode2hbaSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( PE2NODE_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResPe2nodeSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResPe2nodeSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		  else if( tableName.equals( TAPE_LIBRARY_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResTapeLibrarySnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResTapeLibrarySnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( SWITCH_BLADE_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResSwitchBladeSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResSwitchBladeSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( BLADE2PORT_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResBlade2PortSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResBlade2PortSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( PHY_PE_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResPhyPeSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResPhyPeSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( STORAGE_SUBSYSTEM_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResStorageSubsystemSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResStorageSubsystemSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( SWITCH2PORT_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResSwitch2portSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResSwitch2portSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( CONTROLLER_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResControllerSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResControllerSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( VENDOR_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResVendorSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResVendorSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( MODEL_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResModelSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResModelSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( PORT2PORT_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResPort2portSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResPort2portSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( FABRIC2SWITCH_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResFabric2switchSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResFabric2switchSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( FABRIC_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResFabricSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResFabricSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( ZSET2ZONE_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResZset2zoneSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResZset2zoneSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( ZSET_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResZsetSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResZsetSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( ZONE_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResZoneSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResZoneSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( ZONE2MEMBER_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResZone2memberSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResZone2memberSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( ZONE2ALIAS_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResZone2aliasSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResZone2aliasSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( ALIAS2MEMBER_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResAlias2memberSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResAlias2memberSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( ZONE_MEMBER_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResZoneMemberSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResZoneMemberSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( HOST_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResHostSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResHostSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else if( tableName.equals( SWITCH_TABLE) ){
			if( snapshotColType == 1 ){ // added entity
				sqlParams_.put( TResSwitchSnapshotTable.getColumnInfo( "SNAPSHOT_ID"), snapshotIdStr);
			}else if( snapshotColType == 2 ){ // deleted entity
				sqlParams_.put( TResSwitchSnapshotTable.getColumnInfo( "DELETION_SS_ID"), snapshotIdStr);
			}else {
				illegalArgument = true;
			}
		}
		else{ illegalArgument = true; }		

		// Throwing is deferred until this point, so an unsupported column type and an unknown
		// table both produce the same message. SERVER and CIMKEY tables are not accepted by this
		// method.
		if( illegalArgument){
			throw new IllegalArgumentException( methodName + ": Invalid/Unsupported table name or snapshot column type.");
		}
	}
	
	/**
	 * Place a subsystem table specific SQL parameter into the passed in Hashtable
	 * 
	 * @param sqlParams	Repository for SQL parameters, Key = SQL set method variable, Value = SQL value  
	 * @param tableName	Table name for retrieving the column name
	 * @param entityIdAryLst	Array list containing one or more unique identifier values that reference the 
	 * subsystem table's specific id (or potentially a pattern of ids that can be used to create a
	 * set of SQL parameters). This parameter is used "only" when there is a need to map more than one 
	 * table specific id value (in a similar pattern).  In this case, the i'th SQL parameter is created 
	 * by taking the i'th item from the array (for 1 <= i <= array size).
	 * @throws IllegalArgumentException - Invalid tableName passed in
	 */
	protected static void placeTableSpecificUniqueIdSqlParam( Hashtable sqlParams, String tableName, 
			ArrayList entityIdAryLst)
	throws IllegalArgumentException{
		// toString on the list is called here, so a null list throws NullPointerException before
		// any branch is tested.
		final String methodName = new StringBuffer().append("placeTableSpecificUniqueIdSqlParams(")
									.append(tableName).append(", ").append(entityIdAryLst.toString())
									.append(")").toString();
		Iterator iterator = entityIdAryLst.iterator();
		
		if( tableName.equals( PORT_TABLE) ){
			// Each branch takes only the first item the iterator yields, except the controller
			// branch. An empty list makes next() throw NoSuchElementException. A non-String item
			// causes a ClassCastException.
			sqlParams_.put( TResPortTable.getColumnInfo( "PORT_ID"), (String)iterator.next());
		}
		else if( tableName.equals( NODE_TABLE) ){
			sqlParams_.put( TResNodeTable.getColumnInfo( "NODE_ID"), (String)iterator.next());
		}
		else if( tableName.equals( NODE2HBA_TABLE) ){
			sqlParams_.put( TResNode2hbaTable.getColumnInfo( "NODE2HBA_ID"), (String)iterator.next());
		}
		else if( tableName.equals( PE2NODE_TABLE) ){
			sqlParams_.put( TResPe2nodeTable.getColumnInfo( "PE2NODE_ID"), (String)iterator.next());
		}
		  else if( tableName.equals( TAPE_LIBRARY_TABLE) ){
			sqlParams_.put( TResTapeLibraryTable.getColumnInfo( "TAPE_LIBRARY_ID"), (String)iterator.next());
		}
		else if( tableName.equals( SWITCH_BLADE_TABLE) ){
			sqlParams_.put( TResSwitchBladeTable.getColumnInfo( "SWITCH_BLADE_ID"), (String)iterator.next());
		}
		else if( tableName.equals( BLADE2PORT_TABLE) ){
			sqlParams_.put( TResBlade2portTable.getColumnInfo( "BLADE2PORT_ID"), (String)iterator.next());
		}
		else if( tableName.equals( PHY_PE_TABLE) ){
			sqlParams_.put( TResPhyPeTable.getColumnInfo( "PHY_PE_ID"), (String)iterator.next());
		}
		else if( tableName.equals( STORAGE_SUBSYSTEM_TABLE) ){
			// The storage subsystem table's unique ID column is SUBSYSTEM_ID, not a name built
			// from the table constant.
			sqlParams_.put( TResStorageSubsystemTable.getColumnInfo( "SUBSYSTEM_ID"), (String)iterator.next());
		}
		else if( tableName.equals( SWITCH2PORT_TABLE) ){
			sqlParams_.put( TResSwitch2portTable.getColumnInfo( "SWITCH2PORT_ID"), (String)iterator.next());
		}
		else if( tableName.equals( CONTROLLER_TABLE) ){
			// Controller rows take two IDs from the list, in this order: the first item goes to
			// COMPUTER_ID and the second to CONTROLLER_ID. The list must therefore hold at least
			// two items, and they must be in that order.
			sqlParams_.put( TResControllerTable.getColumnInfo( "COMPUTER_ID"), (String)iterator.next());
			sqlParams_.put( TResControllerTable.getColumnInfo( "CONTROLLER_ID"), (String)iterator.next());
		}
		else if( tableName.equals( VENDOR_TABLE) ){
			sqlParams_.put( TResVendorTable.getColumnInfo( "VENDOR_ID"), (String)iterator.next());
		}
		else if( tableName.equals( MODEL_TABLE) ){
			sqlParams_.put( TResModelTable.getColumnInfo( "MODEL_ID"), (String)iterator.next());
		}
		else if( tableName.equals( PORT2PORT_TABLE) ){
			sqlParams_.put( TResPort2portTable.getColumnInfo( "PORT2PORT_ID"), (String)iterator.next());
		}
		else if( tableName.equals( FABRIC2SWITCH_TABLE) ){
			sqlParams_.put( TResFabric2switchTable.getColumnInfo( "FABRIC2SWITCH_ID"), (String)iterator.next());
		}
		else if( tableName.equals( FABRIC_TABLE) ){
			sqlParams_.put( TResFabricTable.getColumnInfo( "FABRIC_ID"), (String)iterator.next());
		}
		else if( tableName.equals( ZSET2ZONE_TABLE) ){
			sqlParams_.put( TResZset2zoneTable.getColumnInfo( "ZSET2ZONE_ID"), (String)iterator.next());
		}
		else if( tableName.equals( ZONE_TABLE) ){
			sqlParams_.put( TResZoneTable.getColumnInfo( "ZONE_ID"), (String)iterator.next());
		}
		else if( tableName.equals( ZONE2MEMBER_TABLE) ){
			sqlParams_.put( TResZone2memberTable.getColumnInfo( "ZONE2MEMBER_ID"), (String)iterator.next());
		}
		else if( tableName.equals( ZONE2ALIAS_TABLE) ){
			sqlParams_.put( TResZone2aliasTable.getColumnInfo( "ZONE2ALIAS_ID"), (String)iterator.next());
		}
		else if( tableName.equals( ALIAS2MEMBER_TABLE) ){
			sqlParams_.put( TResAlias2memberTable.getColumnInfo( "ALIAS2MEMBER_ID"), (String)iterator.next());
		}
		else if( tableName.equals( ZONE_MEMBER_TABLE) ){
			sqlParams_.put( TResZoneMemberTable.getColumnInfo( "ZONE_MEMBER_ID"), (String)iterator.next());
		}
		else if( tableName.equals( ZSET_TABLE) ){
			sqlParams_.put( TResZsetTable.getColumnInfo( "ZSET_ID"), (String)iterator.next());
		}
		else if( tableName.equals( SERVER_TABLE) ){
			sqlParams_.put( TResServerTable.getColumnInfo( "SERVER_ID"), (String)iterator.next());
		}
		else if( tableName.equals( HOST_TABLE) ){
			// The host table is keyed by COMPUTER_ID, the same column name the controller branch
			// uses for its first ID.
			sqlParams_.put( TResHostTable.getColumnInfo( "COMPUTER_ID"), (String)iterator.next());
		}
		else if( tableName.equals( SWITCH_TABLE) ){
			sqlParams_.put( TResSwitchTable.getColumnInfo( "SWITCH_ID"), (String)iterator.next());
		}
		else if( tableName.equals( CIMKEY_PORT_TABLE) ){
			sqlParams_.put( TResCimkeyPortTable.getColumnInfo( "CIMKEY_PORT_ID"), (String)iterator.next());
		}
		else if( tableName.equals( CIMKEY_SWITCH_TABLE) ){
			sqlParams_.put( TResCimkeySwitchTable.getColumnInfo( "CIMKEY_SWITCH_ID"), (String)iterator.next());
		}
		else if( tableName.equals( CIMKEY_SUBSYSTEM_TABLE) ){
			sqlParams_.put( TResCimkeySubsystemTable.getColumnInfo( "CIMKEY_SUBSYSTEM_ID"), (String)iterator.next());
		}
		else{ 
			// This is reached for any table name not listed above. No parameter has been placed
			// when it throws.
			throw new IllegalArgumentException( methodName + ": Invalid/Unsupported table name.");
		}		
	}
	

	/**
	 * Place a subsystem table specific SQL parameter into the passed in Hashtable
	 * 
	 * @param sqlParams	Repository for SQL parameters, Key = SQL set method variable, Value = SQL value  
	 * @param tableName	Table name for retrieving the column name
	 * @param entityIdStr Unique identifier value to be placed into the subsystem table's SQL parameters (respectively)
	 * @throws IllegalArgumentException - Invalid tableName passed in
	 */
	private static void placeTableSpecificUniqueIdSqlParam( Hashtable sqlParams, String tableName, 
			String entityIdStr)
	throws IllegalArgumentException{
		// The trace name embeds the ID as given. A null ID appears as "null", and it is still
		// placed into the map.
		final String methodName = new StringBuffer().append("placeTableSpecificUniqueIdSqlParams(")
									.append(tableName).append(", ").append(entityIdStr)
									.append(")").toString();

		// This overload has no branch for BLADE2PORT or ZSET tables. Passing either of those falls
		// through to the IllegalArgumentException below.
		if( tableName.equals( PORT_TABLE) ){
			// This places exactly one value under the table's ID column. A later call for the same
			// table overwrites it in the shared map.
			sqlParams_.put( TResPortTable.getColumnInfo( "PORT_ID"), entityIdStr);
		}
		else if( tableName.equals( NODE_TABLE) ){
			sqlParams_.put( TResNodeTable.getColumnInfo( "NODE_ID"), entityIdStr);
		}
		else if( tableName.equals( NODE2HBA_TABLE) ){
			sqlParams_.put( TResNode2hbaTable.getColumnInfo( "NODE2HBA_ID"), entityIdStr);
		}
		else if( tableName.equals( PE2NODE_TABLE) ){
			sqlParams_.put( TResPe2nodeTable.getColumnInfo( "PE2NODE_ID"), entityIdStr);
		}
		  else if( tableName.equals( TAPE_LIBRARY_TABLE) ){
			sqlParams_.put( TResTapeLibraryTable.getColumnInfo( "TAPE_LIBRARY_ID"), entityIdStr);
		}
		else if( tableName.equals( SWITCH_BLADE_TABLE) ){
			sqlParams_.put( TResSwitchBladeTable.getColumnInfo( "SWITCH_BLADE_ID"), entityIdStr);
		}
		else if( tableName.equals( PHY_PE_TABLE) ){
			sqlParams_.put( TResPhyPeTable.getColumnInfo( "PHY_PE_ID"), entityIdStr);
		}
		else if( tableName.equals( STORAGE_SUBSYSTEM_TABLE) ){
			sqlParams_.put( TResStorageSubsystemTable.getColumnInfo( "SUBSYSTEM_ID"), entityIdStr);
		}
		else if( tableName.equals( SWITCH2PORT_TABLE) ){
			sqlParams_.put( TResSwitch2portTable.getColumnInfo( "SWITCH2PORT_ID"), entityIdStr);
		}
		else if( tableName.equals( CONTROLLER_TABLE) ){
			// Unlike the list-based overload, the controller case here sets only CONTROLLER_ID. A
			// caller that needs COMPUTER_ID as well must use the list-based version.
			sqlParams_.put( TResControllerTable.getColumnInfo( "CONTROLLER_ID"), entityIdStr);
		}
		else if( tableName.equals( VENDOR_TABLE) ){
			sqlParams_.put( TResVendorTable.getColumnInfo( "VENDOR_ID"), entityIdStr);
		}
		else if( tableName.equals( MODEL_TABLE) ){
			sqlParams_.put( TResModelTable.getColumnInfo( "MODEL_ID"), entityIdStr);
		}
		else if( tableName.equals( PORT2PORT_TABLE) ){
			sqlParams_.put( TResPort2portTable.getColumnInfo( "PORT2PORT_ID"), entityIdStr);
		}
		else if( tableName.equals( FABRIC2SWITCH_TABLE) ){
			sqlParams_.put( TResFabric2switchTable.getColumnInfo( "FABRIC2SWITCH_ID"), entityIdStr);
		}
		else if( tableName.equals( FABRIC_TABLE) ){
			sqlParams_.put( TResFabricTable.getColumnInfo( "FABRIC_ID"), entityIdStr);
		}
		else if( tableName.equals( ZSET2ZONE_TABLE) ){
			sqlParams_.put( TResZset2zoneTable.getColumnInfo( "ZSET2ZONE_ID"), entityIdStr);
		}
		else if( tableName.equals( ZONE_TABLE) ){
			sqlParams_.put( TResZoneTable.getColumnInfo( "ZONE_ID"), entityIdStr);
		}
		else if( tableName.equals( ZONE2MEMBER_TABLE) ){
			sqlParams_.put( TResZone2memberTable.getColumnInfo( "ZONE2MEMBER_ID"), entityIdStr);
		}
		else if( tableName.equals( ZONE2ALIAS_TABLE) ){
			sqlParams_.put( TResZone2aliasTable.getColumnInfo( "ZONE2ALIAS_ID"), entityIdStr);
		}
		else if( tableName.equals( ALIAS2MEMBER_TABLE) ){
			sqlParams_.put( TResAlias2memberTable.getColumnInfo( "ALIAS2MEMBER_ID"), entityIdStr);
		}
		else if( tableName.equals( ZONE_MEMBER_TABLE) ){
			sqlParams_.put( TResZoneMemberTable.getColumnInfo( "ZONE_MEMBER_ID"), entityIdStr);
		}
		else if( tableName.equals( SERVER_TABLE) ){
			sqlParams_.put( TResServerTable.getColumnInfo( "SERVER_ID"), entityIdStr);
		}
		else if( tableName.equals( HOST_TABLE) ){
			sqlParams_.put( TResHostTable.getColumnInfo( "COMPUTER_ID"), entityIdStr);
		}
		else if( tableName.equals( SWITCH_TABLE) ){
			sqlParams_.put( TResSwitchTable.getColumnInfo( "SWITCH_ID"), entityIdStr);
		}
		else if( tableName.equals( CIMKEY_PORT_TABLE) ){
			sqlParams_.put( TResCimkeyPortTable.getColumnInfo( "CIMKEY_PORT_ID"), entityIdStr);
		}
		else if( tableName.equals( CIMKEY_SWITCH_TABLE) ){
			sqlParams_.put( TResCimkeySwitchTable.getColumnInfo( "CIMKEY_SWITCH_ID"), entityIdStr);
		}
		else if( tableName.equals( CIMKEY_SUBSYSTEM_TABLE) ){
			sqlParams_.put( TResCimkeySubsystemTable.getColumnInfo( "CIMKEY_SUBSYSTEM_ID"), entityIdStr);
		}
		else{ 
			throw new IllegalArgumentException( methodName + ": Invalid/Unsupported table name.");
		}		
	}

	
	/**
	 * Builds the trace name and the deletion snapshot ID string for a table; 
	 * no SQL parameter is placed.
	 * 
	 * @param sqlParams	Repository for SQL parameters, Key = SQL set method variable, Value = SQL value  
	 * @param tableName	Table name for retrieving the column name
	 * @param deletionSsId - Identifier of the snapshot that this deleted entity will be considered "identified" against.
	 * @throws IllegalArgumentException
	 */
	private static void placeTableSpecificDeletionSsIdSqlParam( Hashtable sqlParams, String tableName, 
			int deletionSsId)
	throws IllegalArgumentException{
		final String methodName = new StringBuffer().append("placeTableSpecificDeletionSsIdSqlParams(")
									.append(tableName).append(", ").append(deletionSsId)
									.append(")").toString();
		// The string is built from the given ID, e.g. 7 gives "7".
		String deletionSsIdStr = String.valueOf(deletionSsId);
	}
	
	
	/**
	 * Create VENDOR table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createVendorSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createVendorSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create MODEL table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createModelSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createModelSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create PORT2PORT table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createPort2PortSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createPort2PortSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create FABRIC2SWITCH table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createFabric2SwitchSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createFabric2SwitchSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create FABRIC table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createFabricSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createFabricSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create ZSET2ZONE table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createZSet2ZoneSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createZSet2ZoneSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create ZONE table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createZoneSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createZoneSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create ZONE2MEMBER table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createZone2MemberSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createZone2MemberSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create ZONE2ALIAS table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createZone2AliasSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createZone2AliasSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create ALIAS2MEMBER table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createAlias2MemberSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createAlias2MemberSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create ZONE_MEMBER table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createZoneMemberSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createZoneMemberSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create ZSET table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createZoneSetSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createZoneSetSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create SERVER table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createServerSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createServerSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create HOST table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createHostSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createHostSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create SWITCH table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createSwitchSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createSwitchSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create CIMKEY_PORT table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createCimkeyPortSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createCimkeyPortSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create CIMKEY_SWITCH table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createCimkeySwitchSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createCimkeySwitchSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * Create CIMKEY_SUBSYSTEM table snapshot 
	 * 
	 * @param sqlConn DBConnection
	 * @param snapshotId int - the snapshot identifier number
	 * @param tableName String - Name of the table the snapshots created against.
	 * @throws SQLException
	 */
	private static void createCimkeySubsystemSnapshot( DBConnection sqlConn, 
			int snapshotId, String tableName) throws SQLException{	
		
		final String methodName = new StringBuffer().append("createCimkeySubsystemSnapshot(")
									.append(snapshotId).append(", ").append(tableName)
									.append(")").toString();
		if( TRACE) { 
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Create 'add' and 'delete' entity snapshots
		createEntitySnapshot( sqlConn, snapshotId, tableName);

		if( TRACE) { 
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}
}

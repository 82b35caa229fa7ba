package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.ParameterizedSql;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This is common functionality that is shared between SnapshotBase and Snapshot
 */
public class SnapshotCommon {

	protected static final int DEFAULT_ARRAYLIST_SIZE = 100;

	// Sometimes need to distinguish between which particular snapshot id
	// value to (optionally) include for a particular parameter token to
	// be replaced when generating the "real" SQL.
	protected static final int SS_PARAM_TYPE_SNAPSHOT_ID = 1;
	protected static final int SS_PARAM_TYPE_SNAPSHOT_TO_ID = 2;

	private static final int DBRS_UNIQUE_ID_IDX = 1;

	private static final int DBRS_REC_COUNT_IDX = 1;
	private static final int DBRS_CHNK_KEY_MIN_VAL_IDX = 2;
	private static final int DBRS_CHNK_KEY_MAX_VAL_IDX = 3;

	// Keep performance instrumentation information for each device
	/** 
	 * Key: device name, Value: instrumentation for that devices CR data-collection 
	 */
	protected static ConcurrentHashMap<String, Instrumenter> deviceInstrumentation_ = 
			new ConcurrentHashMap<String, Instrumenter>(DEFAULT_ARRAYLIST_SIZE);
	/** 
	 * Key: device name, Value: instrumentation for the shared CR+PM tables
	 */
	protected static ConcurrentHashMap<String, Instrumenter> pmSharedInstrumentation_ = 
			new ConcurrentHashMap<String, Instrumenter>(DEFAULT_ARRAYLIST_SIZE);

	private static ILogger traceLogger = null;
	private static final String CLASSNAME = SnapshotCommon.class.getName();
	// destination for logging API usage trace messages
	private static boolean TRACE = false;

	static {
		traceLogger = LogManagerFactory
				.getTraceLogger("san.logger.trace.ChangeRoverTraceLogger");
		if (traceLogger != null) {
			TRACE = traceLogger.isLogging();
		}
	}

	/**
	 * This variable is used to keep track of initializing instrumentation.
	 */
	protected static AtomicBoolean initInstrumentation_ =  new AtomicBoolean(true);
	/**
	 * This variable is used to keep track of number of threads running
	 * pmCreateCommonTables. 
	 */
	protected static AtomicInteger pmCreateThreadCount_ =  new AtomicInteger(0);

	/**
	 * This variable is used to keep track of number of threads running
	 * pmDeleteCommonTables. 
	 */
	protected static AtomicInteger pmDeleteThreadCount_ =  new AtomicInteger(0);
	/**
	 * This variable is used to keep track of number of threads running
	 * crCreateTables. 
	 */
	protected static AtomicInteger crCreateThreadCount_ =  new AtomicInteger(0);
    /**
     * This variable is used to keep track of number of threads running
     * crpmCreateTables. 
     */
    protected static AtomicInteger crpmCreateThreadCount_ =  new AtomicInteger(0);

	/**
	 * This variable is used to keep track of number of threads running
	 * crDeleteTables. 
	 */
	protected static AtomicInteger crDeleteThreadCount_ =  new AtomicInteger(0);
    /**
     * This variable is used to keep track of number of threads running
     * crpmDeleteTables. 
     */
    protected static AtomicInteger crpmDeleteThreadCount_ =  new AtomicInteger(0);
	/**
	 * Thread counter for snapshot creation.
	 */
	protected static AtomicInteger createThreadCount_ =  new AtomicInteger(0);
	/**
	 * Thread counter for snapshot creation and deletion.
	 */
	protected static AtomicInteger createDeleteThreadCount_ =  new AtomicInteger(0);

	/**
	 * This variable is used to let the CR Delete thread that initialization is
	 * complete
	 */
	protected static AtomicBoolean crInitVariables_ =  new AtomicBoolean(false);

	/**
	 * Device name used for the instrumentation of the CR shared tables
	 */
	public static final String CR_SHARED_TABLES = "CR Shared Tables";
	/**
	 * Name given to the per-device instrumentation objects
	 */
	public static final String DEVICE_INSTRUMENTATION = "Device Instrumentation View";

	/**
	 * Specifies the CMM Snapshot DB operation is a generation with insert
	 */
	protected static final int CR_DB_OP_TYPE_SS_GEN_INSERT = 1;
	/**
	 * Specifies the CMM Snapshot DB operation is a generation without insert
	 */
	protected static final int CR_DB_OP_TYPE_SS_GEN_UPDATE = 2;
	/**
	 * Specifies the CMM Snapshot DB operation is an Overlapping purge
	 */
	protected static final int CR_DB_OP_TYPE_SS_PRG_UPDATE = 3;
	/**
	 * Specifies the CMM Snapshot DB operation is an Non-Overlapping purge
	 */
	protected static final int CR_DB_OP_TYPE_SS_PRG_DELETE = 4;

	/** Specifies the CMM Trace ChangeOver Snapshot operation is a generation */
	public static final int CR_TRACE_OP_TYPE_SS_GENERATION = 1;
	/** Specifies the CMM Trace ChangeOver Snapshot operation is a purge */
	public static final int CR_TRACE_OP_TYPE_SS_PURGE = 2;

	/** PM wait period */
	protected static final long PM_WAIT_TIME = 10000;
	/**
	 * This variable is used to synchronize the creation of tables the PM
	 * and CR threads.
	 */
	protected static AtomicBoolean crCommonTableCreateThreadActive_ =  new AtomicBoolean(false);
	/**
	 * Lock for PM common table creaton
	 */
	protected static Lock pmCreateTableLock_ = new ReentrantLock();
	/**
	 * Lock for PM common table deletion
	 */
	protected static Lock pmDeleteTableLock_ = new ReentrantLock();
	/**
	 * This variable is used to synchronize the deletion of tables between
	 * PM and CR threads.
	 */
	protected static AtomicBoolean crCommonTableDeleteThreadActive_ =  new AtomicBoolean(false);
	/**
	 * This lock is used to synchronize access to purging CR deleted 
	 * entities from the shared CR/PM tables.
	 */
	protected static Lock crSharedDeleteTableLock_ = new ReentrantLock();
	/**
	 * This variable is used to check if there is a Delete happening. 
	 */
	protected static AtomicBoolean crDeleteThreadActive_ =  new AtomicBoolean(false);
	/**
	 * This lock is used to synchronize access to delete CR snapshots.
	 */
	protected static Lock crDeleteTableLock_ = new ReentrantLock();

	/**
	 * This lock is used to synchronize access to delete vendor model snapshots.
	 */
	protected static Lock vendorModelTableLock_ = new ReentrantLock();

	/**
	 * This lock is used to synchronize access to delete PM Shared CR tables.
	 */
	protected static Lock sharedDeletionTableLock_ = new ReentrantLock();

	/**
	 * This lock is used to synchronize access to create CR snapshots.
	 */
	protected static Lock crCreateLock_ = new ReentrantLock();

	/**
	 * This lock is used to synchronize access to delete CR snapshots.
	 */
	protected static Lock crDeleteLock_ = new ReentrantLock();

	/**
	 * This lock is used to synchronize access to CR SwitchPort snapshots.
	 */
	protected static Lock crSwitchPortLock_ = new ReentrantLock();

	/**
	 * This lock is used to synchronize access to CR Switch Blade
	 * Port snapshots.
	 */
	protected static Lock crSwitchBladePortLock_ = new ReentrantLock();

	/**
	 *  Traces the table operation counts.
	 * @param tableName The name of the table.
	 * @param methodName The name of the method.
	 * @param numDetected Number of entities detected from the table.
	 * @param numInserts Number of entities inserted into the table.
	 * @param numUpdates Number of entities updated in the table.
	 */
	protected static void traceTableOperations(String tableName, String methodName,
			int numDetected, int numInserts, int numUpdates) {
		StringBuffer msgSbuf_ = new StringBuffer(DEFAULT_ARRAYLIST_SIZE);

		// This overload traces only at level exactly 1, while the purge overload below traces at
		// level 1 or higher.
		if (Snapshot.CR_TRACE_LEVEL == 1) {
			// Clear stringbuffer.
			msgSbuf_.delete(0, msgSbuf_.length());
			msgSbuf_.append(tableName)
			.append(" - Detected: ")
			.append(numDetected)
			.append(" rows (modified & added entities)");
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
					msgSbuf_.toString());
			// Clear stringbuffer.
			msgSbuf_.delete(0, msgSbuf_.length());
			msgSbuf_.append(tableName)
			.append(" - Inserted: ")
			.append(numInserts)
			.append(" rows (modified & added entities)");
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
					msgSbuf_.toString());
			// Clear stringbuffer.
			msgSbuf_.delete(0, msgSbuf_.length());
			msgSbuf_.append(tableName)
			.append(" - Updated: ")
			.append(numUpdates)
			.append(" rows (deleted entities)");
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
					msgSbuf_.toString());
		}

		return;
	}

	/**
	 *  Traces the table operation counts.
	 * @param tableName The name of the table.
	 * @param methodName The name of the method.
	 * @param numUpdates Number of entities updated in the table.
	 * @param numDeletes Number of entities deleted in the table.
	 */
	protected static void traceTableOperations(String tableName, String methodName,
			int numUpdates, int numDeletes) {
		StringBuffer msgSbuf_ = new StringBuffer(DEFAULT_ARRAYLIST_SIZE);

		if (Snapshot.CR_TRACE_LEVEL >= 1) {
			// Clear stringbuffer.
			msgSbuf_.delete(0, msgSbuf_.length());
			msgSbuf_.append(tableName)
			.append(" - Detected & Updated: ")
			.append(numUpdates)
			.append(" rows (# 'brought forward' entities)");
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
					msgSbuf_.toString());
			// Clear stringbuffer.
			msgSbuf_.delete(0, msgSbuf_.length());
			msgSbuf_.append(tableName)
			.append(" - Deleted: ")
			.append(numDeletes)
			.append(" rows (# entities purged)");
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
					msgSbuf_.toString());
		}

		return;
	}

	/**
	 *  Traces the statistics of an instrumenter.
	 * @param tableName The name of the table.
	 * @param methodName The name of the method.
	 * @param className The name of the class.
	 * @param localInst
	 * @param globalInst
	 * @param opType Type of operation
	 */
	protected static void traceTableOpsStats(String tableName, String methodName,
			String className, Instrumenter localInst, Instrumenter globalInst, 
			int opType) {

		Instrumenter traceInst = null;
		// Trace processing statistics for each table targetted
		if ( localInst != null )  {
			// The local counts are folded into the global instrumenter before tracing, so
			// globalInst must not be null when localInst is given.
			globalInst.advanceCounters(localInst);
			traceInst = localInst;
		} else {
			traceInst = globalInst;
		}
		StringBuffer msgSbuf_ = new StringBuffer(DEFAULT_ARRAYLIST_SIZE);

		if ( TRACE ) {
			msgSbuf_.delete(0, msgSbuf_.length());
			msgSbuf_.append(traceInst.toString(3));
			msgSbuf_.append(traceInst.toString(2));
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					msgSbuf_.toString());


			// TRACE the statistics for info detected & processed
			msgSbuf_.delete(0, msgSbuf_.length());
			switch(opType) {
				case CR_TRACE_OP_TYPE_SS_GENERATION:
					msgSbuf_.append(tableName)
					.append(" Detected: ")
					.append(traceInst.getNumModificationsDetected())
					.append(" rows (modified entities), ")
					.append(" ")
					.append(traceInst.getNumAdditionsDetected())
					.append(" rows (added entities), ");
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
							msgSbuf_.toString());
					msgSbuf_.delete(0, msgSbuf_.length());
					msgSbuf_.append(tableName)
					.append(" - Inserted: ")
					.append(traceInst.getNumActuallyModified() + traceInst.getNumActuallyAdded())
					.append(" rows (modified & added entities)");
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
							msgSbuf_.toString());
					msgSbuf_.delete(0, msgSbuf_.length());
					msgSbuf_.append(tableName)
					.append(" - Updated: ")
					.append(traceInst.getNumActuallyDeleted())
					.append(" rows (deleted entities)");
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
							msgSbuf_.toString());
					break;
				case CR_TRACE_OP_TYPE_SS_PURGE:
					msgSbuf_.append(tableName)
					.append(" - Detected & Updated: ")
					.append(traceInst.getNumActuallyModified())
					.append(" rows (# 'brought forward' entities)");
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
							msgSbuf_.toString());
					msgSbuf_.delete(0, msgSbuf_.length());
					msgSbuf_.append(tableName)
					.append(" - Deleted: ")
					.append(traceInst.getNumActuallyDeleted())
					.append(" rows (# entities purged)");
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
							msgSbuf_.toString());
					break;
				default:
					break;

			}
		}
		return;
	}

	// Clear the given collections before reuse
	protected static void initVariables(ArrayList targetSsIds,
			Hashtable tokenParams,
			Hashtable sqlParams) {

		targetSsIds.clear();
		tokenParams.clear();
		sqlParams.clear();
		return;

	}
	// Clear the given collections before reuse
	protected static void initVariables(Hashtable tokenParams,
			Hashtable sqlParams) {

		tokenParams.clear();
		sqlParams.clear();
		return;

	}

	// Cleanup from a query
	protected static DBResultSet closeDBResultSet(DBResultSet dbrs)
			throws SQLException {

		// Closing the statement is assumed to release the result set. The method always returns
		// null so callers can clear their reference in one assignment.
		if(dbrs != null) {
			dbrs.getStatement().close();
			dbrs = null;
		}

		return (dbrs);
	}

	// Find all entities that have been modified or added since last snapshot
	protected static int getModifiedNAddedEntitiesToBeSnapshoted(DBConnection sqlConn,
			String tableName,
			ArrayList targetSsIds,
			short systemType)
					throws SQLException {

		DBResultSet dbrs = null;

		String sqlQueryStmt = null;
		String methodName = "getModifiedNAddedEntitiesToBeSnapshoted("+tableName+", "+systemType+")";

		// Retrieve the <<BASE_TBL_UNIQUE_ID_COLS>> values
		ArrayList uidColValues = null; // for creating a new holding place for <<BASE_TBL_UNIQUE_ID_COLS>>

		int numSsIds = 0;

		try {

			sqlQueryStmt = null;

			// Put the modifications delta detection query, if any, into sqlQueryStmt.
			sqlQueryStmt = SnapshotUtil.getDeltaDetectionStmt(1,
					systemType,
					tableName);

			if ( sqlQueryStmt != null) {

				// Run table query to obtain list of entitiy ID's to be considered,
				// and place them in targetSsIds
				dbrs = ComplexQuery.sqlQuery(sqlConn, sqlQueryStmt, null);

				while (dbrs.next()) {

					uidColValues = getUniqueIdValuesForResultSetElement(systemType,
							tableName, dbrs);
					targetSsIds.add(uidColValues);
					numSsIds++;
				}
				// Clean up result set when all extracted into the local ArrayList
				dbrs = closeDBResultSet(dbrs);
			}

			// Put the additions delta detection query, if any, into sqlQueryStmt.
			sqlQueryStmt = SnapshotUtil.getDeltaDetectionStmt(2,
					systemType,
					tableName);
			if ( sqlQueryStmt != null) {

				// Run table query to obtain list of entitiy ID's to be considered,
				// and place them in targetSsIds
				dbrs = ComplexQuery.sqlQuery(sqlConn, sqlQueryStmt, null);

				while (dbrs.next()) {

					// note: getUniqueIdValuesForResultSetElement builds a new ArrayList
					uidColValues = getUniqueIdValuesForResultSetElement(systemType,
							tableName, dbrs);
					targetSsIds.add(uidColValues);
					numSsIds++;
				}
				// Clean up result set when all extracted into the local ArrayList
				dbrs = closeDBResultSet(dbrs);
			}

			if( TRACE ) {
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
						methodName,
						" constructed targetSsIds with contents: "+targetSsIds.toString());
			}

			// Return rec count value
			return(numSsIds);


		} catch(SQLException sqlEx) {
			if( TRACE ) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						CLASSNAME, methodName,
						sqlEx);
			}

			throw sqlEx;

		} finally {

			closeDBResultSet(dbrs);

		}
	}
	// Find all entities that have been modified or added since last snapshot
	@SuppressWarnings("unchecked")
	protected static int getModifiedNAddedEntitiesToBeSnapshoted(DBConnection sqlConn,
			String tableName,
			ArrayList targetSsIds,
			short systemType,
			Instrumenter inst,
			int numProcessedSinceLastCommit)
					throws SQLException {

		DBResultSet dbrs = null;

		String sqlQueryStmt = null;
		String methodName = " getModifiedNAddedEntitiesToBeSnapshoted("+tableName+", "+systemType+")";

		int numSsIds = 0;

		boolean chunkingNotNeededOrPossible = true;
		int numRec = 0;
		int minChunkKeyVal = 0;
		int maxChunkKeyVal = 0;
		int numChunks = 0;
		int chunkKeyValRange = 0;
		int chunkKeyLowerVal = 0;
		int chunkKeyUpperVal = 0;
		int numStepSsIds = 0;
		ArrayList extractedSsIds = null;
		String sqlChunkQueryStmt = null;
		Hashtable chunkTokenParams_ = new Hashtable();

		try {

			// ...Handle Modifications Detection

			sqlQueryStmt = null;
			if ( Snapshot.chunkedDeltaDetectionEnabled ) {
				sqlQueryStmt = SnapshotUtil.getBaseTblRecCountNKeyRangeStmt(systemType, tableName);
				if ( sqlQueryStmt == null ) {
					// Couldnt get base table chunking key min and max values for this table ... 
					// detect all modifications directly instead.
					chunkingNotNeededOrPossible = true;
				} else {
					// Retrieve information needed for chunking
					dbrs = ComplexQuery.sqlQuery(sqlConn, sqlQueryStmt, null);
					// The count query is expected to return one row. If it returns several, only
					// the last row's values are kept.
					while(dbrs.next()) {
						// be sure to use columns numbers here
						numRec = dbrs.getInt(DBRS_REC_COUNT_IDX);
						minChunkKeyVal = dbrs.getInt(DBRS_CHNK_KEY_MIN_VAL_IDX);
						maxChunkKeyVal = dbrs.getInt(DBRS_CHNK_KEY_MAX_VAL_IDX);

					}
					if ( TRACE ) {traceLogger.text(IRecordType.TYPE_INFO,
							CLASSNAME,  methodName, 
							" table has: "+numRec+" records, Chunk key(min,max)"+
							" values: ("+minChunkKeyVal+", "+maxChunkKeyVal+")...");}
					dbrs = closeDBResultSet(dbrs);

					// Use chunking only when the table has more records than one chunk
					if ( numRec > Snapshot.chunkSize ) {

						chunkingNotNeededOrPossible = false;

						// Compute the number of chunks from the record count
						numChunks = (numRec /Snapshot.chunkSize) +1;

						// get chunked delta detection statement
						sqlChunkQueryStmt = SnapshotUtil.getChunkedDeltaDetectionStmt(1,
								systemType,
								tableName);

						if ( sqlChunkQueryStmt!= null ) {

							// Extract chunk key range for each chunk:
							chunkKeyValRange = ((maxChunkKeyVal - minChunkKeyVal)/numChunks)+1; // change to get inclusive range values
							if( TRACE ) {
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
										methodName,
										" # Chunks to be used for table:"+numChunks+" , key value range per chunk: "+chunkKeyValRange+" ....");
							}
							// Initialize chunkKeyRangeValue;
							chunkKeyLowerVal = minChunkKeyVal-1; // change to get inclusive range values
							chunkKeyUpperVal = chunkKeyLowerVal + chunkKeyValRange;

							// now iterate over each statement for each chunk
							for ( int i = 0 ; i < numChunks ; i++ ) {

								// Refresh statement
								sqlQueryStmt = "";
								sqlQueryStmt = sqlQueryStmt.concat(sqlChunkQueryStmt);
								chunkTokenParams_.put("<<BASE_TBL_INT_KEY_COL_LOW_VAL>>", String.valueOf(chunkKeyLowerVal));
								chunkTokenParams_.put("<<BASE_TBL_INT_KEY_COL_HIGH_VAL>>", String.valueOf(chunkKeyUpperVal));
								dbrs = ParameterizedSql.sqlQuery(sqlConn, sqlQueryStmt, chunkTokenParams_,
										null);

								// While not at the end of this cursor results set ...
								extractedSsIds = extractAndAccumulateResultSsIds(systemType,
										tableName, dbrs, targetSsIds, true);

								// ...Extract the number of entries detected in this particular step
								numStepSsIds = extractedSsIds.size();
								if ( TRACE ) {traceLogger.text(IRecordType.TYPE_INFO,
										CLASSNAME,  methodName, 
										" Chunk #:"+(i+1)+", key bounds: ("+chunkKeyLowerVal+", "+chunkKeyUpperVal+") ... detected: "+
										numStepSsIds+" modified"+
										" entries.");}

								// Increment the # of entries processed
								numSsIds = numSsIds + numStepSsIds;

								// Increment the Instrumentation Statistics for # of detected
								// into the total for # of entries modified.
								inst.setNumModificationsDetected
								(inst.getNumModificationsDetected()+numStepSsIds);

								// ...advance bounds to next chunk key range
								chunkKeyLowerVal = chunkKeyUpperVal;
								chunkKeyUpperVal = chunkKeyLowerVal + chunkKeyValRange;

								// ...perform a commit
								numProcessedSinceLastCommit += Snapshot.chunkSize;
								sqlConn.commit();
								if (TRACE)
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
										methodName,
										"Commit Done; numProcessedSinceLastCommit= "+numProcessedSinceLastCommit);
								numProcessedSinceLastCommit = 0;

							}// end for chunks
						} else { // no chunked delta detection query, scan the whole table
							chunkingNotNeededOrPossible = true;
							if ( TRACE ) {traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
									methodName,
									" Couldnt find chunked delta detection query ... will scan entire table instead ...");
							}
						}
					} else { 
						chunkingNotNeededOrPossible = true;
						if ( TRACE ) {traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
								methodName,
								" Table doesnt have enough records to use chunking ...");}
					}
				} // end else
			} // end if chunkedDeltaDetectionEnabled

			if ( chunkingNotNeededOrPossible ) {
				// get non-chunked delta detection statement
				sqlQueryStmt = SnapshotUtil.getDeltaDetectionStmt(1,
						systemType,
						tableName);

				if ( sqlQueryStmt != null) {
					// Run table query to obtain list of entitiy ID's to be considered,
					// and place them in targetSsIds
					dbrs = ComplexQuery.sqlQuery(sqlConn, sqlQueryStmt, null); 

					// While not at the end of this cursor results set ...
					extractedSsIds = extractAndAccumulateResultSsIds(systemType,
							tableName, dbrs, targetSsIds, true);

					// ...Extract the number of entries detected in this particular step
					numStepSsIds = extractedSsIds.size();

					// Increment the # of entries processed
					numSsIds = numSsIds + numStepSsIds;

					// Increment the Instrumentation Statistics for # of detected into the total for # of entries modified
					inst.setNumModificationsDetected
					(inst.getNumModificationsDetected()+numStepSsIds);

					// commit once enough entries have been processed
					numProcessedSinceLastCommit += numStepSsIds;
					if(numProcessedSinceLastCommit >= Snapshot.chunkSize) {
						sqlConn.commit();
						if (TRACE)
						traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
								methodName,
								"Commit Done:numProcessedSinceLastCommit="+numProcessedSinceLastCommit);
						numProcessedSinceLastCommit = 0;
					}

				}
			} // end if chunking not needed

			// ...Handle Addition Detection

			// Put the additions delta detection query, if any, into sqlQueryStmt.
			sqlQueryStmt = SnapshotUtil.getDeltaDetectionStmt(2,
					systemType,
					tableName);

			if ( sqlQueryStmt != null) {
				// Run table query to obtain list of entitiy ID's to be considered,
				// and place them in targetSsIds
				dbrs = ComplexQuery.sqlQuery(sqlConn, sqlQueryStmt, null);

				// While not at the end of this cursor results set ...
				extractedSsIds = extractAndAccumulateResultSsIds(systemType,
						tableName, dbrs, targetSsIds, true);

				// ...Extract the number of entries detected in this particular step
				numStepSsIds = extractedSsIds.size();

				// Increment the # of entries processed
				numSsIds = numSsIds + numStepSsIds;

				// Increment the Instrumentation Statistics for # of detected into the 
				// total for # of entries added.
				inst.setNumAdditionsDetected(inst.getNumAdditionsDetected()+numStepSsIds);

				// commit once enough entries have been processed
				numProcessedSinceLastCommit += numStepSsIds;
				// Additions commit at a tenth of chunkSize, which is a lower threshold than the
				// chunkSize used for modifications above.
				if(numProcessedSinceLastCommit >= (Snapshot.chunkSize/10)) {
					sqlConn.commit();
					if (TRACE)
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
							methodName,
							"Commit Done:numProcessedSinceLastCommit="+numProcessedSinceLastCommit);
					numProcessedSinceLastCommit = 0;
				}
			}

			if( TRACE ) {
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
						methodName,
						" constructed targetSsIds with contents: "+targetSsIds.toString());
			}

			return(numSsIds);


		} catch(SQLException sqlEx) {

			if( TRACE ) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						CLASSNAME, methodName,
						sqlEx);
			}

			throw sqlEx;

		} finally {

			closeDBResultSet(dbrs);

		}
	}
	private static ArrayList extractAndAccumulateResultSsIds(short systemType,
			String tableName,
			DBResultSet dbrs,
			ArrayList targetSsIds,
			boolean accumulate) throws SQLException {

		ArrayList uidColValues = null;

		// A new list is returned for this step's count alone. When accumulate is true, the same
		// element lists are also appended to targetSsIds.
		ArrayList extractedUids = new ArrayList();

		while(dbrs.next()) {

			// note: getUniqueIdValuesForResultSetElement builds a new ArrayList
			uidColValues = getUniqueIdValuesForResultSetElement(systemType,
					tableName, dbrs);
			extractedUids.add(uidColValues);

			// accumulate if indicated
			if (accumulate) {
				targetSsIds.add(uidColValues);
			}

		}

		dbrs = closeDBResultSet(dbrs);

		return(extractedUids);

	}

	/**
	 * Sets the values for unique ID's for the rows being scanned in the database
	 *
	 */
	private static ArrayList getUniqueIdValuesForResultSetElement(short systemType,
			String tableName,
			DBResultSet dbrs)
					throws SQLException {

		int numUidCols = -1;
		String dataType = null;
		ArrayList uidColValues = null;
		uidColValues = new ArrayList();
		// Extract an ordered set of unique-id columns according to the
		// column count and datatypes known for this table.
		numUidCols = SnapshotUtil.getNumUniqueIdCols(systemType, tableName);
		for ( int i=0; i < numUidCols ; i++ ) {
			dataType = SnapshotUtil.getUniqueIdColDataType(systemType, tableName, i);
			// Unknown type names add nothing, which makes the id list shorter than numUidCols.
			// Columns are read from position 1 onward in order.
			if ( dataType.equals("int") ) {
				uidColValues.add(String.valueOf(dbrs.getInt(DBRS_UNIQUE_ID_IDX+i)));
			} else if ( dataType.equals("short") ) {
				uidColValues.add(String.valueOf(dbrs.getShort(DBRS_UNIQUE_ID_IDX+i)));
			} else if ( dataType.equals("long") ) {
				uidColValues.add(String.valueOf(dbrs.getLong(DBRS_UNIQUE_ID_IDX+i)));
			} else if ( dataType.equals("String") ) {
				uidColValues.add(dbrs.getString(DBRS_UNIQUE_ID_IDX+i));
			} else if ( dataType.equals("char") ) {
				uidColValues.add(dbrs.getString(DBRS_UNIQUE_ID_IDX+i));
			} else if ( dataType.equals("Timestamp")) {
				uidColValues.add(String.valueOf(dbrs.getTimestamp(DBRS_UNIQUE_ID_IDX+i)));
			}
		}
		return (uidColValues);
	}

	protected static Instrumenter accumulateStatistics(Instrumenter tableInst, 
			int numProcessed, int dbOpType) {

		// Fill in the actual counts of the table instrumenter based on the dbOpType
		switch(dbOpType) {
		case CR_DB_OP_TYPE_SS_GEN_INSERT:
			// When the processed count matches the detection totals, the detected split is used.
			// Otherwise the count is halved, with the odd row going to additions. For example, 7
			// gives 3 modified and 4 added.
			if ( numProcessed == (tableInst.getNumModificationsDetected()+tableInst.getNumAdditionsDetected())) {

				// We know how many modifications and adds we have. 
				tableInst.setNumActuallyModified(tableInst.getNumModificationsDetected());
				tableInst.setNumActuallyAdded(tableInst.getNumAdditionsDetected());
			} else {
				// Split the processed count between modifications and adds. 
				tableInst.setNumActuallyModified(numProcessed/2);
				tableInst.setNumActuallyAdded(numProcessed - (numProcessed/2));
			}

			break;
		case CR_DB_OP_TYPE_SS_GEN_UPDATE:
			tableInst.setNumDeletionsDetected(numProcessed);
			tableInst.setNumActuallyDeleted(numProcessed);
			break;
		case CR_DB_OP_TYPE_SS_PRG_UPDATE:
			tableInst.setNumModificationsDetected(numProcessed);
			tableInst.setNumActuallyModified(numProcessed);

			break;
		case CR_DB_OP_TYPE_SS_PRG_DELETE:
			tableInst.setNumDeletionsDetected(numProcessed);
			tableInst.setNumActuallyDeleted(numProcessed);
			break;
		default:
			break;
		}

		return(tableInst);
	}

	/**
	 * Tracing change rover operation statistics
	 * @param snapshotId The snapshotId of the snapshot which is calling
	 * @param stats  The instrumentation statistics keyed by snapshot id
	 * @param opType indicates whether generation or purge
	 * @param methodName The method performing the logging
	 * @param className The class performing the logging
	 */
	public static String traceOpsStats(int snapshotId, ConcurrentHashMap<Integer, Instrumenter> stats, 
			int opType, String methodName, String className){


		Instrumenter globalInst = null;


		// -1 means no snapshot, and the method returns null without tracing.
		if( snapshotId == -1 ) {
			return(null);

		}

		// If we are unable to retrieve the counters for the snapshot
		// then simply skip recording information.
		globalInst = stats.get(new Integer(snapshotId));
		if (globalInst == null) {
			return(null);
		}
		traceTableOpsStats((String)null, methodName, className, (Instrumenter)null, globalInst, opType);

		int totalChanges = globalInst.getNumActuallyAdded() + 
				globalInst.getNumActuallyModified() +
				globalInst.getNumActuallyDeleted() +
				globalInst.getNumAdditionsDetected() + 
				globalInst.getNumModificationsDetected() +
				globalInst.getNumDeletionsDetected();
		// The change flag is set only when some counter is positive and is never cleared here, so
		// an earlier true value stays.
		if (totalChanges > 0) {
			globalInst.setChangeDetected(true);
		}
		// Build the summary message
		StringBuffer msgSbuf_ = new StringBuffer(DEFAULT_ARRAYLIST_SIZE);
		msgSbuf_.delete(0, msgSbuf_.length());
		msgSbuf_.append("Processed: ")
			.append("Total:")
			.append(globalInst.getNumActuallyAdded() + 
					globalInst.getNumActuallyModified() +
					globalInst.getNumActuallyDeleted())
			.append(" A:")
			.append(globalInst.getNumActuallyAdded())
			.append(" M:")
			.append(globalInst.getNumActuallyModified())
			.append(" D:")
			.append(globalInst.getNumActuallyDeleted())
			.append(" ; ")
			.append("Detected: ")
			.append("Total:")
			.append(globalInst.getNumAdditionsDetected() + 
					globalInst.getNumModificationsDetected() +
					globalInst.getNumDeletionsDetected())
			.append(" A:")
			.append(globalInst.getNumAdditionsDetected())
			.append(" M:")
			.append(globalInst.getNumModificationsDetected())
			.append(" D:")
			.append(globalInst.getNumDeletionsDetected());

		return(msgSbuf_.toString());
	}

	public static void setChangeDetected(Instrumenter inst) {
		int totalChanges = inst.getNumActuallyAdded() + 
				inst.getNumActuallyModified() +
				inst.getNumActuallyDeleted() +
				inst.getNumAdditionsDetected() + 
				inst.getNumModificationsDetected() +
				inst.getNumDeletionsDetected();
		if (totalChanges > 0) {
			inst.setChangeDetected(true);
		}
	}

	/**
	 * Tracing change rover operation statistics
	 * @param globalInst The instrumentation statistics to trace
	 * @param opType indicates whether generation or purge
	 * @param methodName The method performing the logging
	 * @param className The class performing the logging
	 */
	public static String traceOpsStats(Instrumenter globalInst, 
			int opType, String methodName, String className){

		if (globalInst == null) {
			return(null);
		}
		traceTableOpsStats((String)null, methodName, className, (Instrumenter)null, globalInst, opType);

		setChangeDetected(globalInst);

		// Build the summary message
		StringBuffer msgSbuf_ = new StringBuffer(DEFAULT_ARRAYLIST_SIZE);
		msgSbuf_.delete(0, msgSbuf_.length());
		msgSbuf_.append("Processed: ")
			.append("Total:")
			.append(globalInst.getNumActuallyAdded() + 
					globalInst.getNumActuallyModified() +
					globalInst.getNumActuallyDeleted())
			.append(" A:")
			.append(globalInst.getNumActuallyAdded())
			.append(" M:")
			.append(globalInst.getNumActuallyModified())
			.append(" D:")
			.append(globalInst.getNumActuallyDeleted())
			.append(" ; ")
			.append("Detected: ")
			.append("Total:")
			.append(globalInst.getNumAdditionsDetected() + 
					globalInst.getNumModificationsDetected() +
					globalInst.getNumDeletionsDetected())
			.append(" A:")
			.append(globalInst.getNumAdditionsDetected())
			.append(" M:")
			.append(globalInst.getNumModificationsDetected())
			.append(" D:")
			.append(globalInst.getNumDeletionsDetected());

		return(msgSbuf_.toString());
	}

	// Copy entities into the target snapshots
	protected static int createEntitySnapshot(DBConnection sqlConn,
			int snapshotId,
			String tableName,
			short systemType_,
			Instrumenter viewInst_,
			String deviceKey,
			int upperBound,
			int numProcessedSinceLastCommit)
					throws SQLException {

		String methodName = "createEntitySnapshot("+snapshotId+", "+tableName+", "+upperBound+")";

		String snapUpdateSqlStmt = null;
		ArrayList<Object> entityIdAryLst = null;
		int numNewSsEntries = 0;
		Instrumenter tableInst = null;  // holds table-based processing statistics to be rolled up to/merged with deviceInstr
		int numProcessed = 0;
		int count = 0;
		String snapCreateSqlStmt = null;
		ArrayList< ArrayList<Object> > targetSsIds_ = new ArrayList< ArrayList<Object> >(DEFAULT_ARRAYLIST_SIZE);
		/** Used to collect SQL statement tokens <key,value> to be substituted with their actual values. */
		Hashtable<String,String> tokenParams_ = new Hashtable<String,String>();
		Hashtable sqlParams_ = new Hashtable();

		// Initialize target snapshots before proceeding
		initVariables(targetSsIds_, tokenParams_, sqlParams_);

		try {
			
			// Instrumenter capturing the statistics for this table
			tableInst = new Instrumenter(tableName, sqlConn);
			
			// ...Find the entities modified since the last snapshot
			DBModifications newEntries = getModifiedEntitiesToBeSnapshoted(sqlConn, tableName, targetSsIds_, systemType_,
					tableInst, deviceKey, numProcessedSinceLastCommit);
			numNewSsEntries = newEntries.getNumDetected();
			// The commit counter is carried through each detection helper and back, so the
			// commit-every-tenth-of-a-chunk pacing spans the whole method.
			numProcessedSinceLastCommit = newEntries.getNumProcessed();

			// If any were detected ...
			if ( targetSsIds_ != null && targetSsIds_.size() > 0) {

					// ...Close the existing rows of the modified entities at the upper bound
					snapUpdateSqlStmt = SnapshotUtil.getSnapshotUpdateStmt(systemType_, tableName);

					// If one was retrieved
					if ( snapUpdateSqlStmt != null ) {

						// set tokens
						tokenParams_.clear();
						tokenParams_.put("<<SNAPSHOT_TO_ID>>", String.valueOf(upperBound));

						// for each modified entity ....
						Iterator s = targetSsIds_.iterator();
						while ( s.hasNext() ) {

							entityIdAryLst = (ArrayList<Object>) s.next();
							// reset sql params
							sqlParams_.clear();
							// place <<key,value>> pairs based on information obtained from 
							// targetSsIds entity id specifier
							sqlParams_ = SnapshotBase.placeTableSpecificUniqueIdSqlParam(tableName, entityIdAryLst);

							// run the update on the snapshot table
							count = ParameterizedSql.sqlUpdate(sqlConn, snapUpdateSqlStmt, tokenParams_, sqlParams_);


							// update processing counts towards frequent commits
							numProcessed += count;
							numProcessedSinceLastCommit += count;
							if(numProcessedSinceLastCommit >= (Snapshot.chunkSize/10)) {
								sqlConn.commit();
								if (TRACE)
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,	methodName,
										"Commit Done:numProcessedSinceLastCommit="+numProcessedSinceLastCommit);
								numProcessedSinceLastCommit = 0;
							}
						}


					}
					// Increment the number of counters  processed here
					tableInst.setNumActuallyModified(numProcessed);
					numProcessed = 0;


					// ... for all of the modified entities, create new rows
					snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(systemType_, tableName);


					// If the we retrieved one
					if ( snapCreateSqlStmt != null ) {

						// Restrict these tables to subsystems that still exist
						if(tableName.equals("T_RES_STORAGE_EXTENT") || tableName.equals("T_RES_STORAGE_VOLUME") || 
								tableName.equals("T_RES_IO_GROUP")|| tableName.equals("T_RES_STORAGE_POOL") ||
								tableName.equals("T_RES_REDUNDANCY")){
							snapCreateSqlStmt = snapCreateSqlStmt + " and subsystem_id in (select subsystem_id from t_res_storage_subsystem) ";
						}
						// set tokens
						tokenParams_.clear();
						tokenParams_.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
						// New rows are left open-ended with SNAPSHOT_TO_ID -1, until a later
						// snapshot closes them at its upper bound.
						tokenParams_.put("<<SNAPSHOT_TO_ID>>", String.valueOf(-1));

						// for each entity id in the collection above, add new rows ...
						Iterator s = targetSsIds_.iterator();
						while ( s.hasNext() ) {

							entityIdAryLst = (ArrayList<Object>) s.next();
							// reset sql params
							sqlParams_.clear();
							// place <<key,value>> pairs based on information obtained from 
							// targetSsIds entity id specifier
							sqlParams_ = SnapshotBase.placeTableSpecificUniqueIdSqlParam(tableName, entityIdAryLst);
							// run the insert into the destination snapshot
							count = ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams_, sqlParams_);

							// update processing counts towards frequent commits
							numProcessed += count;
							numProcessedSinceLastCommit += count;
							if(numProcessedSinceLastCommit >= (Snapshot.chunkSize/10)) {
								sqlConn.commit();
								if (TRACE)
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,	methodName,
										"Commit Done:numProcessedSinceLastCommit="+numProcessedSinceLastCommit);
								numProcessedSinceLastCommit = 0;
							}

						}

					}

					// Increment the number of counters  processed here
					tableInst.setNumActuallyAdded(numProcessed);
					numProcessed = 0;
			
			} // end if new entity entries were detected
			// Flush records processed to DB
			sqlConn.commit();
			numProcessedSinceLastCommit = 0;

			// ... Perform addition of new entries for totally new entities
			// clear table result collection before doing another delta detect technique in order to collect added entries
			targetSsIds_.clear();
			// Obtain values for all of the added entries
				newEntries = getAddedEntitiesToBeSnapshoted(sqlConn, tableName, targetSsIds_,
					systemType_, tableInst, deviceKey, numProcessedSinceLastCommit);
				numNewSsEntries = newEntries.getNumDetected();
				numProcessedSinceLastCommit = newEntries.getNumProcessed();

				if ( targetSsIds_ != null && targetSsIds_.size() > 0) {
					// construct sql for creating rows of the added entities
					snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(systemType_, tableName);

					if ( snapCreateSqlStmt != null ) {

						// set tokens
						tokenParams_.clear();
						tokenParams_.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
						tokenParams_.put("<<SNAPSHOT_TO_ID>>", String.valueOf(-1));


						// for each of the entries in the just detected list ...
						Iterator s = targetSsIds_.iterator();
						while ( s.hasNext() ) {

							entityIdAryLst = (ArrayList<Object>) s.next();
							// reset sql params
							sqlParams_.clear();
							// place <<key,value>> pairs based on information obtained from 
							// targetSsIds entity id specifier
							sqlParams_ = SnapshotBase.placeTableSpecificUniqueIdSqlParam(tableName, entityIdAryLst);

							// run the insert into the destination snapshot
							count = ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams_,
									sqlParams_);


							// update processing counts towards frequent commits
							numProcessed += count;
							numProcessedSinceLastCommit += count;
							if(numProcessedSinceLastCommit >= (Snapshot.chunkSize/10)) {
								sqlConn.commit();
								if (TRACE)
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,	methodName,
										"Commit Done:numProcessedSinceLastCommit="+numProcessedSinceLastCommit);
								numProcessedSinceLastCommit = 0;
							}

						}


					}
				}
				// Increment the number of counters  processed here
				tableInst.setNumActuallyAdded(tableInst.getNumActuallyAdded() + numProcessed);
				numProcessed = 0;
			// Flush records processed to DB
			sqlConn.commit();
			numProcessedSinceLastCommit = 0;
				// ... Perform completion of deletions since snapshot
				// ...All of the deletions will have their upper snapshot
				// value set to the upper bound.
				// clear table result collection before doing another delta detect technique in order to collect deletions
				targetSsIds_.clear();
				
				newEntries = getDeletedEntities(sqlConn, tableName, targetSsIds_,
						systemType_, tableInst, deviceKey, numProcessedSinceLastCommit);
				numNewSsEntries = newEntries.getNumDetected();
				numProcessedSinceLastCommit = newEntries.getNumProcessed();

				if ( targetSsIds_ != null && targetSsIds_.size() > 0) {
			
					// construct sql for deleted entities being updated from existing snapshot
					snapUpdateSqlStmt = SnapshotUtil.getSnapshotUpdateStmt(systemType_, tableName);

					if ( snapUpdateSqlStmt != null ) {

						// set tokens
						tokenParams_.clear();
						tokenParams_.put("<<SNAPSHOT_TO_ID>>", String.valueOf(upperBound));

						// for each of the entries in the just detected list ...
						Iterator s = targetSsIds_.iterator();
						while ( s.hasNext() ) {

							entityIdAryLst = (ArrayList<Object>) s.next();
							// reset sql params
							sqlParams_.clear();
							// place <<key,value>> pairs based on information obtained from 
							// targetSsIds entity id specifier
							sqlParams_ = SnapshotBase.placeTableSpecificUniqueIdSqlParam(tableName, entityIdAryLst);

							// run the update on the snapshot table
							count = ParameterizedSql.sqlUpdate(sqlConn, snapUpdateSqlStmt, tokenParams_, sqlParams_);

							// update processing counts towards frequent commits
							numProcessed += count;
							numProcessedSinceLastCommit += count;
							if(numProcessedSinceLastCommit >= (Snapshot.chunkSize/10)) {
								sqlConn.commit();
								if (TRACE)
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,	methodName,
										"Commit Done:numProcessedSinceLastCommit="+numProcessedSinceLastCommit);
								numProcessedSinceLastCommit = 0;
							}

						}


					}
				}
			sqlConn.commit();
			numProcessedSinceLastCommit = 0;

			// Save numProcessed count here
			tableInst.setNumDeletionsDetected(numProcessed);
			tableInst.setNumActuallyDeleted(numProcessed);
			
			// Call the End timestamp table 
			if ( TRACE ) {
				tableInst.setEndTs(sqlConn);
			}
			
			// Trace processing statistics from this table
			traceTableOpsStats(tableName, methodName, CLASSNAME, tableInst, viewInst_, CR_TRACE_OP_TYPE_SS_GENERATION);
			traceTableOperations(tableName, methodName, numNewSsEntries,(viewInst_.getNumActuallyAdded() + viewInst_.getNumActuallyModified()), viewInst_.getNumActuallyDeleted() );

		} catch(SQLException sqlEx) {

			if( TRACE ) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						CLASSNAME, methodName,
						sqlEx);
			}

			throw sqlEx;

		}
        if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		// The return value is normally 0, because the method always commits before tracing.
		// Callers chain it into the next table's numProcessedSinceLastCommit.
		return(numProcessedSinceLastCommit);

	}

	// Ensure all missing entities from the snapshot have been purged
	protected static void deleteEntitySnapshot(DBConnection sqlConn,
			int snapshotId,
			String tableName,
			short systemType_,
			String deviceKey,
			Instrumenter viewInst_,
			int[] boundarySnapshotId)
					throws SQLException {

		String methodName = " deleteEntitySnapshot("+snapshotId+", "+tableName+", "+deviceKey+", ";
		for(int i = 0;i < boundarySnapshotId.length;i++){
			methodName += boundarySnapshotId[i] + ", ";
		}
		// This strips the trailing ", " added after the last boundary id. The code expects
		// boundarySnapshotId to hold at least four entries: min, max, lower bound and upper bound,
		// in that order.
		methodName = methodName.substring(0, methodName.length()-2);
		methodName += ")";
		
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

		String snapPurgeUpdateSqlStmt = null;
		Instrumenter tableInst = null;
		int numProcessed = 0;
		int count = 0;
		int numProcessedSinceLastCommit = 0;
		int minSnapshotId = boundarySnapshotId[0];
		int maxSnapshotId = boundarySnapshotId[1];
		int lowerBoundSnapshotId = boundarySnapshotId[2];
		int upperBoundSnapshotId = boundarySnapshotId[3];

		try {
			// Instrumenter capturing the statistics for this table
			tableInst = new Instrumenter(tableName, sqlConn);

			// Case 1 ... move the boundary of rows up to the upper bound snapshot
			snapPurgeUpdateSqlStmt = SnapshotUtil.getSnapshotPurgeStmt(systemType_, tableName, 1);

			if ( snapPurgeUpdateSqlStmt != null ) {
				//  ....      AND      #upperBound   <>         -1                   AND # deleteId  < #maxId
				snapPurgeUpdateSqlStmt = snapPurgeUpdateSqlStmt +
						" AND " + upperBoundSnapshotId +
						" != "+ -1 +
						" AND " + snapshotId + " < " + maxSnapshotId;

				// This function requires the union of the parameters for *BOTH* function of "update" and function of "delete"
				if ( systemType_ == 99 ) {
					count = updateOrDeleteSnapshotTable(sqlConn, snapPurgeUpdateSqlStmt,
							new int[] {upperBoundSnapshotId, // for update
							snapshotId,
							upperBoundSnapshotId // for delete
					});
				} else {
					count = updateOrDeleteSnapshotTable(sqlConn, snapPurgeUpdateSqlStmt,
							systemType_,
							new int[] {upperBoundSnapshotId, // for update
							snapshotId,
							upperBoundSnapshotId // for delete
					}, deviceKey);
				}

				// Collect count of CASE 1 records processed, so far.
				numProcessed += count;

				// Increment number processed since last commit
				numProcessedSinceLastCommit += count;
				if (numProcessedSinceLastCommit > 0) {
					// Flush records processed to DB
					sqlConn.commit();
					if (TRACE)
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,  methodName, 
							"Update Commit Done: numProcessedSinceLastCommit = "+
							numProcessedSinceLastCommit);
					numProcessedSinceLastCommit = 0; // reset commit count
				}
			}
			tableInst.setNumModificationsDetected(numProcessed);
			tableInst.setNumActuallyModified(numProcessed);
			numProcessed = 0; 

			// Case 2 ... move the boundary of rows to the lower bound snapshot
			snapPurgeUpdateSqlStmt = SnapshotUtil.getSnapshotPurgeStmt(systemType_, tableName, 2);

			if ( snapPurgeUpdateSqlStmt != null ) {
				//  ....      AND       #lowerBound    <>         -1                   AND # delId   >     #minId
				snapPurgeUpdateSqlStmt = snapPurgeUpdateSqlStmt +
						" AND " + lowerBoundSnapshotId +
						" != "+ -1 +
						" AND " + snapshotId + " > " + minSnapshotId;

				// This function requires the union of the parameters for *BOTH* function of "update" and function of "delete"
				if ( systemType_ == 99 ) {
					count = updateOrDeleteSnapshotTable(sqlConn, snapPurgeUpdateSqlStmt,
							new int[] {lowerBoundSnapshotId, // for update
							snapshotId,
							lowerBoundSnapshotId // for delete
					});
				} else {
					count = updateOrDeleteSnapshotTable(sqlConn, snapPurgeUpdateSqlStmt,
							systemType_,
							new int[] {lowerBoundSnapshotId, // for update
							snapshotId,
							lowerBoundSnapshotId // for delete
					}, deviceKey);
				}

				// Collect count of CASE 2 records processed, so far.
				numProcessed += count;

				// Increment number processed since last commit
				numProcessedSinceLastCommit += count;
				if (numProcessedSinceLastCommit > 0) {
					// Flush records processed to DB
					sqlConn.commit();
					if (TRACE)
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,  methodName, 
							"Update Commit Done: numProcessedSinceLastCommit = "+
							numProcessedSinceLastCommit);
					numProcessedSinceLastCommit = 0; // reset commit count

				}
			}
			//Add numProcessed to number modified in tableInst
			tableInst.setNumModificationsDetected
			(tableInst.getNumModificationsDetected() + numProcessed);
			tableInst.setNumActuallyModified
			(tableInst.getNumActuallyModified() + numProcessed);
			numProcessed = 0; // reset

			// Case 3 ... remove the rows of the snapshot being deleted
			snapPurgeUpdateSqlStmt = SnapshotUtil.getSnapshotPurgeStmt(systemType_, tableName, 3);

			if ( snapPurgeUpdateSqlStmt != null ) {
				// Case 3 removes the deleted snapshot's own rows, so the only parameter is the
				// snapshot id, plus the device key for types other than 99.
				if ( systemType_ == 99 ) {
					count = updateOrDeleteSnapshotTable(sqlConn, snapPurgeUpdateSqlStmt,
							new int[] {snapshotId});
				} else {
					count = updateOrDeleteSnapshotTable(sqlConn, snapPurgeUpdateSqlStmt,
							systemType_,
							new int[] {snapshotId}, deviceKey);
				}
				// Collect count of CASE 3 records processed, so far.
				numProcessed += count;

				// Increment number processed since last commit
				numProcessedSinceLastCommit += count;
				if (numProcessedSinceLastCommit > 0) {
					// Flush records processed to DB
					sqlConn.commit();
					if (TRACE)
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,  methodName, 
							"Update Commit Done: numProcessedSinceLastCommit = "+
							numProcessedSinceLastCommit);
					numProcessedSinceLastCommit = 0; // reset commit count
				}
			}

			// Save numProcessed count here
			tableInst.setNumDeletionsDetected(numProcessed);
			tableInst.setNumActuallyDeleted(numProcessed);
			
			// Call the End timestamp table  
			if ( TRACE ) {
				tableInst.setEndTs(sqlConn);
			}

			// Trace processing statistics from this table
			traceTableOpsStats(tableName, methodName, CLASSNAME, tableInst, viewInst_, CR_TRACE_OP_TYPE_SS_PURGE);
			traceTableOperations(tableName, methodName, tableInst.getNumActuallyModified(),viewInst_.getNumActuallyDeleted());

		} catch(SQLException sqlEx) {

			if( TRACE ) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						CLASSNAME, methodName,
						sqlEx);
			}

			throw sqlEx;

		}

		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		return;

	}

	// Find all entities that have been modified since last snapshot
	protected static DBModifications getModifiedEntitiesToBeSnapshoted(DBConnection sqlConn,
			String tableName,
			ArrayList targetSsIds,
			short systemType,
			Instrumenter inst,
			String deviceKey,
			int numProcessedSinceLastCommit)
					throws SQLException {

		DBResultSet dbrs = null;

		String sqlQueryStmt = null;
		String methodName = " getModifiedEntitiesToBeSnapshoted("+tableName+", "+systemType+", "+ deviceKey + ")";

		int numSsIds = 0;

		boolean chunkingNotNeededOrPossible = true;
		int numRec = 0;
		int minChunkKeyVal = 0;
		int maxChunkKeyVal = 0;
		int numChunks = 0;
		int chunkKeyValRange = 0;
		int chunkKeyLowerVal = 0;
		int chunkKeyUpperVal = 0;
		int numStepSsIds = 0;
		ArrayList extractedSsIds = null;
		String sqlChunkQueryStmt = null;
		Hashtable chunkTokenParams_ = new Hashtable();
		DBModifications numChanged = new DBModifications(0, numProcessedSinceLastCommit);

		try {

			// ...Handle Modifications Detection

			sqlQueryStmt = null;
			if ( Snapshot.chunkedDeltaDetectionEnabled ) {
				sqlQueryStmt = SnapshotUtil.getBaseTblRecCountNKeyRangeStmt(systemType, tableName);
				if ( sqlQueryStmt == null ) {
					// Couldnt get base table chunking key min and max values for this table ... 
					// detect all modifications directly instead.
					chunkingNotNeededOrPossible = true;
				} else {
					// Retrieve information needed for chunking
					Hashtable params = null;
					// The device-key filter depends on systemType. Types 1 and 7 use an integer
					// SYSTEM_ID for the node table and SUBSYSTEM_ID for the others, type 2 uses a
					// VARCHAR SWITCH_WWN, and type 6 uses an integer SUBSYSTEM_ID. The vendor and
					// model tables, and every other system type, run without the filter.
					if(systemType == 1 || systemType == 7){
						if (tableName.equals(SnapshotBase.VENDOR_TABLE)
								|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
							params = null;
						} else {
							params = new Hashtable();
							ColumnInfo colInfo = new ColumnInfo();
							if(tableName.equals(SnapshotBase.NODE_TABLE)){
								colInfo.setName("SYSTEM_ID");
							}else{
								colInfo.setName("SUBSYSTEM_ID");
							}
							colInfo.setDataType(Types.INTEGER);
							params.put(colInfo, String.valueOf(deviceKey));
						}
					}else if(systemType == 2) {
						if (tableName.equals(SnapshotBase.VENDOR_TABLE)
								|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
							params = null;
						} else {
							params = new Hashtable();
							ColumnInfo colInfo = new ColumnInfo();
							colInfo.setName("SWITCH_WWN");
							colInfo.setDataType(Types.VARCHAR);
							params.put(colInfo, String.valueOf(deviceKey));
						}
					}else if(systemType == 6) {
						if (tableName.equals(SnapshotBase.VENDOR_TABLE)
								|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
							params = null;
						} else {
							params = new Hashtable();
							ColumnInfo colInfo = new ColumnInfo();
							colInfo.setName("SUBSYSTEM_ID");
							colInfo.setDataType(Types.INTEGER);
							params.put(colInfo, String.valueOf(deviceKey));
						}
					}
					
					dbrs = ComplexQuery.sqlQuery(sqlConn, sqlQueryStmt, params);
					while(dbrs.next()) {
						// be sure to use columns numbers here
						numRec = dbrs.getInt(DBRS_REC_COUNT_IDX);
						minChunkKeyVal = dbrs.getInt(DBRS_CHNK_KEY_MIN_VAL_IDX);
						maxChunkKeyVal = dbrs.getInt(DBRS_CHNK_KEY_MAX_VAL_IDX);

					}
					if ( TRACE ) {traceLogger.text(IRecordType.TYPE_INFO,
							CLASSNAME,  methodName, 
							" table has: "+numRec+" records, Chunk key(min,max)"+
							" values: ("+minChunkKeyVal+", "+maxChunkKeyVal+")...");}
					dbrs = closeDBResultSet(dbrs);

					// Use chunking only when the table has more records than one chunk
					if ( numRec > Snapshot.chunkSize ) {

						chunkingNotNeededOrPossible = false;

						// Compute the number of chunks from the record count
						numChunks = (numRec /Snapshot.chunkSize) +1;

						// get chunked delta detection statement
						sqlChunkQueryStmt = SnapshotUtil.getChunkedDeltaDetectionStmt(1,
								systemType,
								tableName);

						if ( sqlChunkQueryStmt!= null ) {

							// Extract chunk key range for each chunk:
							chunkKeyValRange = ((maxChunkKeyVal - minChunkKeyVal)/numChunks)+1; // change to get inclusive range values
							if( TRACE ) {
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
										methodName,
										" # Chunks to be used for table:"+numChunks+" , key value range per chunk: "+chunkKeyValRange+
										" ....");
							}
							// Initialize chunkKeyRangeValue;
							chunkKeyLowerVal = minChunkKeyVal-1; // change to get inclusive range values
							chunkKeyUpperVal = chunkKeyLowerVal + chunkKeyValRange;

							// now iterate over each statement for each chunk
							for ( int i = 0 ; i < numChunks ; i++ ) {

								// Refresh statement
								sqlQueryStmt = "";
								sqlQueryStmt = sqlQueryStmt.concat(sqlChunkQueryStmt);
								chunkTokenParams_.put("<<BASE_TBL_INT_KEY_COL_LOW_VAL>>", String.valueOf(chunkKeyLowerVal));
								chunkTokenParams_.put("<<BASE_TBL_INT_KEY_COL_HIGH_VAL>>", String.valueOf(chunkKeyUpperVal));
								
								// The parameter table is rebuilt for each chunk with the same
								// rules as the count query above, so both queries filter on the
								// same device.
								Hashtable param = null;
								if(systemType == 1 || systemType == 7){
									if (tableName.equals(SnapshotBase.VENDOR_TABLE)
											|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
										param = null;
									} else {
										param = new Hashtable();
										ColumnInfo colInfo = new ColumnInfo();
										if(tableName.equals(SnapshotBase.NODE_TABLE)){
											colInfo.setName("SYSTEM_ID");
										}else{
											colInfo.setName("SUBSYSTEM_ID");
										}
										colInfo.setDataType(Types.INTEGER);
										param.put(colInfo, String.valueOf(deviceKey));
									}
								}else if(systemType == 2) {
									if (tableName.equals(SnapshotBase.VENDOR_TABLE)
											|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
										param = null;
									} else {
										param = new Hashtable();
										ColumnInfo colInfo = new ColumnInfo();
										colInfo.setName("SWITCH_WWN");
										colInfo.setDataType(Types.VARCHAR);
										param.put(colInfo, String.valueOf(deviceKey));
									}
								}else if(systemType == 6) {
									if (tableName.equals(SnapshotBase.VENDOR_TABLE)
											|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
										param = null;
									} else {
										param = new Hashtable();
										ColumnInfo colInfo = new ColumnInfo();
										colInfo.setName("SUBSYSTEM_ID");
										colInfo.setDataType(Types.INTEGER);
										param.put(colInfo, String.valueOf(deviceKey));
									}
								}
								
								dbrs = ParameterizedSql.sqlQuery(sqlConn, sqlQueryStmt, chunkTokenParams_,
										param);

								// While not at the end of this cursor results set ...
								extractedSsIds = extractAndAccumulateResultSsIds(systemType,
										tableName, dbrs, targetSsIds, true);

								// ...Extract the number of entries detected in this particular step
								numStepSsIds = extractedSsIds.size();
								if ( TRACE ) {traceLogger.text(IRecordType.TYPE_INFO,
										CLASSNAME,  methodName, 
										" Chunk #:"+(i+1)+", key bounds: ("+chunkKeyLowerVal+", "+chunkKeyUpperVal+") ... detected: "+
										numStepSsIds+" modified"+
										" entries.");}

								// Increment the # of entries processed
								numSsIds = numSsIds + numStepSsIds;

								// Increment the Instrumentation Statistics for # of detected
								// into the total for # of entries modified.
								inst.setNumModificationsDetected
								(inst.getNumModificationsDetected()+numStepSsIds);

								// ...advance bounds to next chunk key range
								chunkKeyLowerVal = chunkKeyUpperVal;
								chunkKeyUpperVal = chunkKeyLowerVal + chunkKeyValRange;

								// ...perform a commit
								numProcessedSinceLastCommit += Snapshot.chunkSize;
								sqlConn.commit();
								if (TRACE)
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
										methodName,
										"Commit Done; numProcessedSinceLastCommit= "+numProcessedSinceLastCommit);
								numProcessedSinceLastCommit = 0;

							}// end for chunks
						} else { // no chunked delta detection query, scan the whole table
							chunkingNotNeededOrPossible = true;
							if ( TRACE ) {traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
									methodName,
									" Couldnt find chunked delta detection query ... will scan entire table instead ...");
							}
						}
					} else { 
						chunkingNotNeededOrPossible = true;
						if ( TRACE ) {traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
								methodName,
								" Table doesnt have enough records to use chunking ...");}
					}
				} // end else
			} // end if chunkedDeltaDetectionEnabled

			if ( chunkingNotNeededOrPossible ) {
				// get non-chunked delta detection statement
				sqlQueryStmt = SnapshotUtil.getDeltaDetectionStmt(1,
						systemType,
						tableName);

				if ( sqlQueryStmt != null) {
					// Run table query to obtain list of entitiy ID's to be considered,
					// and place them in targetSsIds
					Hashtable params = null;
					if(systemType == 1 || systemType == 7){
						if (tableName.equals(SnapshotBase.VENDOR_TABLE)
								|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
							params = null;
						} else {
							params = new Hashtable();
							ColumnInfo colInfo = new ColumnInfo();
							if(tableName.equals(SnapshotBase.NODE_TABLE)){
								colInfo.setName("SYSTEM_ID");
							}else{
								colInfo.setName("SUBSYSTEM_ID");
							}
							colInfo.setDataType(Types.INTEGER);
							params.put(colInfo, String.valueOf(deviceKey));
						}
					}else if(systemType == 2) {
						if (tableName.equals(SnapshotBase.VENDOR_TABLE)
								|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
							params = null;
						} else {
							params = new Hashtable();
							ColumnInfo colInfo = new ColumnInfo();
							colInfo.setName("SWITCH_WWN");
							colInfo.setDataType(Types.VARCHAR);
							params.put(colInfo, String.valueOf(deviceKey));
						}
					}else if(systemType == 6) {
						if (tableName.equals(SnapshotBase.VENDOR_TABLE)
								|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
							params = null;
						} else {
							params = new Hashtable();
							ColumnInfo colInfo = new ColumnInfo();
							colInfo.setName("SUBSYSTEM_ID");
							colInfo.setDataType(Types.INTEGER);
							params.put(colInfo, String.valueOf(deviceKey));
						}
					}
					dbrs = ComplexQuery.sqlQuery(sqlConn, sqlQueryStmt, params); 


					// While not at the end of this cursor results set ...
					extractedSsIds = extractAndAccumulateResultSsIds(systemType,
							tableName, dbrs, targetSsIds, true);

					// ...Extract the number of entries detected in this particular step
					numStepSsIds = extractedSsIds.size();

					// Increment the # of entries processed
					numSsIds = numSsIds + numStepSsIds;

					// Increment the Instrumentation Statistics for # of detected into the total for # of entries modified
					inst.setNumModificationsDetected
					(inst.getNumModificationsDetected()+numStepSsIds);

					// commit once enough entries have been processed
					numProcessedSinceLastCommit += numStepSsIds;
					if(numProcessedSinceLastCommit >= (Snapshot.chunkSize/10)) {
						sqlConn.commit();
						if (TRACE)
						traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
								methodName,
								"Commit Done:numProcessedSinceLastCommit="+numProcessedSinceLastCommit);
						numProcessedSinceLastCommit = 0;
					}

				}
			} // end if chunking not needed

			if( TRACE ) {
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
						methodName,
						" constructed targetSsIds with contents: "+targetSsIds.toString());
			}
			numChanged.setNumDetected(numSsIds);
			numChanged.setNumProcessed(numProcessedSinceLastCommit);
			return numChanged;


		} catch(SQLException sqlEx) {

			if( TRACE ) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						CLASSNAME, methodName,
						sqlEx);
			}

			throw sqlEx;

		} finally {

			closeDBResultSet(dbrs);

		}
	}

	// Find all entities that have been added since last snapshot
	protected static DBModifications getAddedEntitiesToBeSnapshoted(DBConnection sqlConn,
			String tableName,
			ArrayList targetSsIds,
			short systemType,
			Instrumenter inst,
			String deviceKey,
			int numProcessedSinceLastCommit)
					throws SQLException {

		DBResultSet dbrs = null;
		DBPreparedStatement sqlStatement = null;	
        String sqlQueryStmt = null;
		String methodName = " getAddedEntitiesToBeSnapshoted("+tableName+", "+systemType+")";

		int numSsIds = 0;
		int numStepSsIds = 0;
		ArrayList extractedSsIds = null;
		DBModifications numChanged = new DBModifications(0, numProcessedSinceLastCommit);

		try {

			sqlQueryStmt = SnapshotUtil.getDeltaDetectionStmt(2,
					systemType,
					tableName);
			if ( sqlQueryStmt != null) {
                // Get list of tables which require subquery
        		ArrayList<String> tabNeedSubQueryList = new ArrayList<String>();
        		tabNeedSubQueryList.addAll(SnapshotUtil.pmTabNeedSuQueryList);
        		// Prepare the statement
        		sqlStatement = sqlConn.prepareStatement(sqlQueryStmt);
				// How many times the device key is bound depends on whether the table and scenario
				// name is in the subquery list. Listed tables bind it once at index 1, and the
				// others bind it at indexes 1 and 2. Types 1, 6 and 7 parse the key as an int, so
				// a non-numeric key throws NumberFormatException.
				if(systemType == 1 || systemType == 6 || systemType == 7){
					if (tableName.equals(SnapshotBase.VENDOR_TABLE)
							|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
						// No need to handle here
					} else {
                        // The suffix is _PM_SUBSYSTEM_ for type 1, _PM_SONAS_ for type 6 and
                        // _PM_IFS_ for type 7. It must match the entries in pmTabNeedSuQueryList.
                        String scenario = ((systemType == 1 )?"_PM_SUBSYSTEM_":((systemType == 6 )?"_PM_SONAS_":"_PM_IFS_"));
                        if (tabNeedSubQueryList.contains(tableName + scenario)) {
                        	// The device key is bound once
                            sqlStatement.setInt(1, Integer.parseInt(deviceKey));
                        } else {
                        	// The device key is bound twice
                            sqlStatement.setInt(1, Integer.parseInt(deviceKey));
                            sqlStatement.setInt(2, Integer.parseInt(deviceKey));
                        }
					}
				}else if(systemType == 2) {
					if (tableName.equals(SnapshotBase.VENDOR_TABLE)
							|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
						// No need to handle here
					} else {
                        String scenario =  "_PM_SWITCH_";
                        if (tabNeedSubQueryList.contains(tableName + scenario)) {
                        	// The device key is bound once
                            sqlStatement.setString(1, deviceKey);
                        } else {
                        	// The device key is bound twice
                            sqlStatement.setString(1, deviceKey);
                            sqlStatement.setString(2, deviceKey);
                        }
					}
				}

                dbrs = sqlStatement.executeQuery();

				// While not at the end of this cursor results set ...
				extractedSsIds = extractAndAccumulateResultSsIds(systemType,
						tableName, dbrs, targetSsIds, true);

				// ...Extract the number of entries detected in this particular step
				numStepSsIds = extractedSsIds.size();

				// Increment the # of entries processed
				numSsIds = numSsIds + numStepSsIds;

				// Increment the Instrumentation Statistics for # of detected into the 
				// total for # of entries added.
				inst.setNumAdditionsDetected(inst.getNumAdditionsDetected()+numStepSsIds);

				// commit once enough entries have been processed
				numProcessedSinceLastCommit += numStepSsIds;
				if(numProcessedSinceLastCommit >= (Snapshot.chunkSize/10)) {
					sqlConn.commit();
					if (TRACE)
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
							methodName,
							"Commit Done:numProcessedSinceLastCommit="+numProcessedSinceLastCommit);
					numProcessedSinceLastCommit = 0;
				}

			}

			if( TRACE ) {
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
						methodName,
						" constructed targetSsIds with contents: "+targetSsIds.toString());
			}
			numChanged.setNumDetected(numSsIds);
			numChanged.setNumProcessed(numProcessedSinceLastCommit);
			return numChanged;


		} catch(SQLException sqlEx) {

			if( TRACE ) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						CLASSNAME, methodName,
						sqlEx,"SQL="+((sqlQueryStmt == null)?"null":sqlQueryStmt));
			}

			throw sqlEx;

		} finally {

			closeDBResultSet(dbrs);

		}
	}

	/**
	 * Runs an "update" or "delete" statement on a snapshot table, binding the
	 * given int parameters in order.
	 *
	 * @param sqlConn The database connection
	 * @param sqlStmt The SQL Statement used for "updating" or "deleting" the snapshot
	 * @param params The int parameters for this SQL statement
	 * @return count The number of rows updated or deleted
	 * @throws SQLException
	 */
	@SuppressWarnings("resource")
	public static int updateOrDeleteSnapshotTable(DBConnection sqlConn, String sqlStmt, int[] params) throws SQLException {
			String methodName = "updateOrDeleteSnapshotTable";
			if (TRACE) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
			}
			int count = 0;
			DBPreparedStatement sqlStatement = null;

			try {
				sqlStatement = sqlConn.prepareStatement(sqlStmt);
				for ( int i=0 ; i< params.length ; i++ ) {
					// Set the parameter to the statement
					sqlStatement.setInt((i+1), params[i]);
				}
				count = sqlStatement.executeUpdate();
			} catch (SQLException e) {

				if (TRACE) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							CLASSNAME, methodName,
							e,"SQL="+sqlStmt);
				}            
				throw e;
			} finally {
				try {
					// Close the statement to release resource.
					if(sqlStatement!=null)
						sqlStatement.close();
				} catch (Exception ignore) {}
			}
			if (TRACE) {
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, count);
			}
			return count;
		}

    /**
     * Runs an "update" or "delete" statement on a snapshot table, binding the
     * given String parameters in order.
     *
     * @param sqlConn The database connection
     * @param sqlStmt The SQL Statement used for "updating" or "deleting" the snapshot
     * @param params The String parameters for this SQL statement
     * @return count The number of rows updated or deleted
     * @throws SQLException
     */
    @SuppressWarnings("resource")
    public static int updateOrDeleteSnapshotTable(DBConnection sqlConn, String sqlStmt, String[] params) throws SQLException {
            String methodName = "updateOrDeleteSnapshotTable";
            if (TRACE) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
            }
            int count = 0;
            DBPreparedStatement sqlStatement = null;

            try {
                sqlStatement = sqlConn.prepareStatement(sqlStmt);
                for ( int i=0 ; i< params.length ; i++ ) {
                    // Set the parameter to the statement
                    sqlStatement.setString((i+1), params[i]);
                }
                count = sqlStatement.executeUpdate();
            } catch (SQLException e) {

                if (TRACE) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            CLASSNAME, methodName,
                            e,"SQL="+sqlStmt);
                }            
                throw e;
            } finally {
                try {
                    // Close the statement to release resource.
                    if(sqlStatement!=null)
                        sqlStatement.close();
                } catch (Exception ignore) {}
            }
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, count);
            }
            return count;
        }
	/**
	 * Runs an "update" or "delete" statement on a snapshot table, binding the
	 * given int parameters in order, followed by the device key.
	 *
	 * @param sqlConn The database connection
	 * @param sqlStmt The SQL Statement used for "updating" or "deleting" the snapshot
	 * @param systemType The type of system; switches bind the device key as a String
	 * @param params The int parameters for this SQL statement
	 * @param deviceKey The key of the device, bound as the last parameter
	 * @return count The number of rows updated or deleted
	 * @throws SQLException
	 */
	@SuppressWarnings("resource")
	public static int updateOrDeleteSnapshotTable(DBConnection sqlConn, String sqlStmt, short systemType, int[] params, String deviceKey) throws SQLException {
			String methodName = "updateOrDeleteSnapshotTable("+deviceKey+")";
			if (TRACE) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
			}
			int count = 0;
			DBPreparedStatement sqlStatement = null;

			try {
				sqlStatement = sqlConn.prepareStatement(sqlStmt);
				// i is declared outside the loop so the device key goes into the next placeholder
				// after the ints. For example, three ints take indexes 1 to 3, and the key goes at
				// 4.
				int i = 0;
				for ( i=0 ; i< params.length ; i++ ) {
					// Set the parameter to the statement
					sqlStatement.setInt((i+1), params[i]);
				}
				// Switches (type 2) bind the key as a String. All other types parse it as an int,
				// and a non-numeric key throws NumberFormatException.
				if ( systemType == 2) {
					sqlStatement.setString((i+1), deviceKey);
				} else {
					sqlStatement.setInt((i+1), Integer.parseInt(deviceKey));
				}
				count = sqlStatement.executeUpdate();
			} catch (SQLException e) {

				if (TRACE) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							CLASSNAME, methodName,
							e,"SQL="+sqlStmt);
				}            
				throw e;
			} finally {
				try {
					// Close the statement to release resource.
					if(sqlStatement!=null)
						sqlStatement.close();
				} catch (Exception ignore) {}
			}
			if (TRACE) {
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, count);
			}
			return count;
		}
	public static void deleteSnapshot4VendorModel(DBConnection sqlConn, int systemType, 
			int systemId, Instrumenter viewInst_) {

		String methodName = "deleteSnapshot4VendorModel ("+String.valueOf(systemId)+")";
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		String sql = null;
		DBResultSet dbr = null;
		try {
			// systemId is concatenated into the query as an integer literal.
			sql = "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE " +
					"SYSTEM_ID = " + systemId;
			dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
			int snapshotId = -1;
			while ( dbr.next() ) {
				snapshotId = dbr.getInt(1);

				// Acquire exclusive shared purge and Vendor Model Lock
				try{

					// The two locks are taken in the order shared deletion, then vendor/model, and
					// released in reverse. The lock order must stay the same wherever both locks
					// are held, to avoid deadlock.
					sharedDeletionTableLock_.lock();
					vendorModelTableLock_.lock();

					// Boundaries of the snapshot to be deleted
					int[] allBoundary = SnapshotUtil.getMinMaxAndLowUpperBoundSnapshot(sqlConn, systemType, 
							1, snapshotId, systemId);

					// Remove History 
					deleteEntitySnapshot(sqlConn, snapshotId, SnapshotBase.MODEL_TABLE,(short)99,
							String.valueOf(-1),viewInst_, allBoundary);
					// Remove History 
					deleteEntitySnapshot(sqlConn, snapshotId, SnapshotBase.VENDOR_TABLE,(short)99,
							String.valueOf(-1),viewInst_, allBoundary);

					Hashtable<Object, String> htWhereClause = new Hashtable<Object, String>();
					htWhereClause.put(TResSnapshotMetadataTable.
							getColumnInfo("SNAPSHOT_ID"),
							String.valueOf(snapshotId));
					// The metadata row is deleted only after both history tables are purged. The
					// commit is inside the lock, so each snapshot is handled as one unit.
					SnapshotMetadata.deletes(sqlConn, htWhereClause);
					sqlConn.commit();

				} finally { // Release lock for Vendor Model delete
					vendorModelTableLock_.unlock();

					// Release exclusive shared purge and Vendor Model Lock
					sharedDeletionTableLock_.unlock();

				}
			}


		} catch (Exception e) {

			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName,
						e,"SQL="+sql);
			}
			return;
		} finally {
			try {
				// Close the result set to release resource.
				if(dbr!=null)
					dbr.getStatement().close();
			} catch (Exception ignore) {}
			if (TRACE) {
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			}
		}
	}
	/**
	 * 
	 * @param systemType
	 * @param systemId
	 * @param snapshotId
	 * @param viewInst_ 
	 * @return systemId systemId of the snapshot being deleted
	 */
	public static int deleteSnapshot4VendorModel(DBConnection sqlConn, int systemType, int systemId, int snapshotId, Instrumenter viewInst_) {

		String methodName = "deleteSnapshot4VendorModel ("+String.valueOf(systemId)+ " , " + String.valueOf(snapshotId) +")";
		int deviceKey = systemId;
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		DBResultSet dbr = null;
		try {
			// For non-99 types, an id of -1 means the device key is looked up from the snapshot.
			// It is then returned to the caller even if a later step fails.
			if(systemType != 99 && systemId == -1){
				deviceKey = SnapshotUtil.getSystemIdFromSnapshot(sqlConn, snapshotId);
			}
				
			int[] allBoundary = SnapshotUtil.getMinMaxAndLowUpperBoundSnapshot(sqlConn, systemType, 1, snapshotId, deviceKey);
			// Remove History 
			deleteEntitySnapshot(sqlConn, snapshotId, SnapshotBase.MODEL_TABLE,(short)99,
					String.valueOf(deviceKey),viewInst_, allBoundary);
			// Remove History 
			deleteEntitySnapshot(sqlConn, snapshotId, SnapshotBase.VENDOR_TABLE,(short)99,
					String.valueOf(deviceKey),viewInst_, allBoundary);
		} catch (Exception e) {
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName,
						e);
			}
			return (deviceKey);
		} finally {
			try {
				// Close the result set to release resource.
				if(dbr!=null)
					dbr.getStatement().close();
			} catch (Exception e) {
				if (TRACE) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							CLASSNAME, methodName,
							e);
				}
			}
			if (TRACE) {
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			}
		}
		return(deviceKey);
	}

	/**
	 * This method is called at the end of a data-collection to integrate the
	 * results into the device instrumentation counters.  
	 * 
	 * @param sqlConn Database connections for use by the method
	 * @param inst Instrumented changes to be processed
	 * @param deviceKey Device being processed on this data-collection
	 * @param snapshotId Snapshot whose description receives the statistics
	 */	
	public static Instrumenter updateSharedInstrumentation(DBConnection sqlConn, 
			Instrumenter inst,
			String deviceKey,
			int snapshotId) {
		
		String methodName = "updateSharedInstrumentation";
		Instrumenter pmInst = null;
		
		if (TRACE) {traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);}

		// Lazy one-time setup. Two threads can both see true before either sets false, so
		// initInstrumentation may run twice.
		if (initInstrumentation_.get()) {
			initInstrumentation_.set(false);
			initInstrumentation(sqlConn);
		}

		if (deviceKey != null) {
			// Update instrumentation information for the device key passed (PM device)
			Instrumenter tempInst = pmSharedInstrumentation_.get(deviceKey);
			if (tempInst != null) {
				tempInst.advanceCounters(inst);
			} else {
				tempInst = inst;
			}
			String tag = traceOpsStats(tempInst, CR_DB_OP_TYPE_SS_GEN_INSERT, methodName, CLASSNAME);
			Hashtable<Object, String> htWhereClause = new Hashtable<Object, String>();
			htWhereClause.put(TResSnapshotMetadataTable.
				getColumnInfo("SNAPSHOT_ID"),
						String.valueOf(snapshotId));
			try {
				SnapshotMetadata snapMd = SnapshotMetadata.retrieve(sqlConn, htWhereClause);
				snapMd.setDescription(tag);
				snapMd.update(sqlConn);
				sqlConn.commit();
			} catch (Exception e) {
				if (TRACE) { traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e); }
			}
			// When no change was detected, the method returns early and the per-device CR counters
			// are left untouched.
			if (!tempInst.getChangeDetected()) {
				// No change detected so do not update the CR counters.
				pmInst = updateSharedPMInstrumentation(sqlConn, deviceKey);
				if (TRACE) {traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);}
				return pmInst;
			}
		}
		
		// Update shared CR instrumentation so get a list of all device names
		ArrayList<String> deviceNames = SnapshotUtil.getdeviceNames(sqlConn);
		// The pseudo-device name is appended so the shared CR tables get their own counters.
		deviceNames.add(SnapshotCommon.CR_SHARED_TABLES);
	    Iterator<String> dvNames = deviceNames.iterator();
	    
	    while(dvNames.hasNext()) {
	    	// Update each device instrumentation with the latest CR statistics
	    	String deviceName =  dvNames.next();
			if (deviceName == null) {
				if (TRACE) {
					traceLogger.text(IRecordType.TYPE_WARN, CLASSNAME, methodName,
					" Device Key is null ");			
				}
				continue;
			}
			// Check if instrumentation already exists for device, if not create object and add to hash map
			Instrumenter dvInstrumentation = deviceInstrumentation_.get(deviceName);
			if (dvInstrumentation == null) {
				dvInstrumentation = new Instrumenter(DEVICE_INSTRUMENTATION);
				try {
					dvInstrumentation.restart(sqlConn);
				} catch (Exception e) {
					if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
				}
				dvInstrumentation.setInstrumentationType((short) 1);
				deviceInstrumentation_.put(deviceName, dvInstrumentation);
			}
			// If we are not updating device instrumentation, then update statistics
			if (deviceKey == null || !deviceName.equals(deviceKey)) {
				dvInstrumentation.advanceCounters(inst);
			} 
			if ((deviceKey != null) ) {
				Instrumenter pmSharedInst = pmSharedInstrumentation_.get(deviceName);
				// If data for the system already exists and we are not currently updating
				// the PM statistics for that device, then update statistics
				if ((pmSharedInst != null) && (!deviceName.equals(deviceKey))) {
					pmSharedInst.advanceCounters(inst);
				}
				// Incorporate the shared PM counters for the device being processed
				if (deviceName.equals(deviceKey)) {
					pmInst = updateSharedPMInstrumentation(sqlConn, deviceKey);
				}
			}
			
			// Trace the statistics for all CR operations
			traceTableOpsStats(null, methodName, CLASSNAME, null, dvInstrumentation, CR_TRACE_OP_TYPE_SS_GENERATION);
	    }
	    if (TRACE) {traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);}
	    return pmInst;

	}
		
	/**
	 * This method returns the shared PM counters of the specified device and
	 * resets them. 
	 *
	 * @param sqlConn
	 * @param deviceKey
	 */	
	public static Instrumenter updateSharedPMInstrumentation(DBConnection sqlConn, String deviceKey) {
		
		String methodName = "updateSharedPMInstrumentation";
		Instrumenter pmInst = null;
		
		if (TRACE) {traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);}

		if (deviceKey == null) {
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_WARN, CLASSNAME, methodName,
				" Device Key is null ");			
				}
			return pmInst;
		}
		
		// Check if specified PM instrumentation exists for device, if not create object and add to hash map
		Instrumenter pmSharedInst = pmSharedInstrumentation_.get(deviceKey);
		if (pmSharedInst == null) {
			pmSharedInst = new Instrumenter(DEVICE_INSTRUMENTATION);
			try {
				pmSharedInst.restart(sqlConn);
			} catch (Exception e) {
				if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
			}
			pmSharedInst.setInstrumentationType((short) 1);
			pmSharedInstrumentation_.put(deviceKey, pmSharedInst);
		} 

	// Update totals for device
		pmInst = new Instrumenter(DEVICE_INSTRUMENTATION);
		try {
			pmInst.restart(sqlConn);
		} catch (Exception e) {
			if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
		}
		pmInst.setInstrumentationType((short) 1);
		pmInst.advanceCounters(pmSharedInst);
		traceTableOpsStats(null, methodName, CLASSNAME, null, pmInst, CR_TRACE_OP_TYPE_SS_GENERATION);
	  
	// Reset the shared pm counters
		try {
			pmSharedInst.restart(sqlConn);
			pmSharedInst.setInstrumentationType((short) 1);
		} catch (Exception e) {
			if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
		}
	    
	    if (TRACE) {traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);}
	    return pmInst;

	}
	
	/**
	 * This method is called at the end of a data-collection process to check if a
	 * device name that is used to persist data to the database has any CR instrumentation 
	 *  associated with it. 
	 * 
	 * @param sqlConn Database connections for use by the method
	 * @param deviceName Device being processed on this data-collection
	 */	
	public static Instrumenter detectCRInstrumentation(DBConnection sqlConn, String deviceName) {
		
		String methodName = "detectCRInstrumentation";
		if (TRACE) {traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);}
		
		// Create instrumentation object that will store the CR statistics
		Instrumenter crInst = new Instrumenter(DEVICE_INSTRUMENTATION);
		try {
			crInst.restart(sqlConn);
		} catch (Exception e) {
			if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
		}
		
		// If device name is null, return without checking device instrumentation
		if (deviceName == null) {
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_WARN, CLASSNAME, methodName,
				" Device Key is null ");			
				}
			return crInst;
		}
		
		// Check if specified instrumentation exists for device, if not create object and add to hash map
		Instrumenter dvInstrumentation = deviceInstrumentation_.get(deviceName);
		if (dvInstrumentation == null) {
			dvInstrumentation = new Instrumenter(DEVICE_INSTRUMENTATION);
			try {
				dvInstrumentation.restart(sqlConn);
			} catch (Exception e) {
				if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
			}
			dvInstrumentation.setInstrumentationType((short) 2);
			// Types 1, 2 and 3 form a small state machine. detectCR marks the entry 2, detectPM
			// marks it 3, and 1 is set by the shared update paths. Each detect call passes on the
			// counts gathered under the other state, or under 1, and resets them only when they
			// came from the other detector.
			deviceInstrumentation_.put(deviceName, dvInstrumentation);
		// If the type of an existing counter is 3 or 1, pass its counts to the
		// returned instrumenter; type 3 counters are reset.
		} else if ((dvInstrumentation.getInstrumentationType() == 3) ||
		  (dvInstrumentation.getInstrumentationType() == 1)) {
			crInst.advanceCounters(dvInstrumentation);
			if (dvInstrumentation.getInstrumentationType() == 3) {
				try {
					dvInstrumentation.restart(sqlConn);
				} catch (Exception e) {
					if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
				}
			}
			dvInstrumentation.setInstrumentationType((short) 2);
		}
		traceTableOpsStats(null, methodName, CLASSNAME, null, dvInstrumentation, CR_TRACE_OP_TYPE_SS_GENERATION);
		
	    if (TRACE) {traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);}
	    return crInst;
	}
	/**
	 * This method is called at the end of a data-collection process to check if a
	 * device name that is used to persist data to the database has any PM instrumentation 
	 *  associated with it. 
	 * 
	 * @param sqlConn Database connections for use by the method
	 * @param deviceName Device being processed on this data-collection
	 */	
	public static Instrumenter detectPMInstrumentation(DBConnection sqlConn, String deviceName) {
		
		String methodName = "detectPMInstrumentation";
		if (TRACE) {traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);}
		
		// Create instrumentation object that will store the PM statistics
		Instrumenter pmInst = new Instrumenter(DEVICE_INSTRUMENTATION);
		try {
			pmInst.restart(sqlConn);
		} catch (Exception e) {
			if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
		}
		
		// If device name is null, return without checking device instrumentation
		if (deviceName == null) {
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_WARN, CLASSNAME, methodName,
				" Device Key is null ");			
				}
			return pmInst;
		}
		
		// Check if specified instrumentation exists for device, if not create object and add to hash map
		Instrumenter dvInstrumentation = deviceInstrumentation_.get(deviceName);
		if (dvInstrumentation == null) {
			dvInstrumentation = new Instrumenter(DEVICE_INSTRUMENTATION);
			try {
				dvInstrumentation.restart(sqlConn);
			} catch (Exception e) {
				if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
			}
			dvInstrumentation.setInstrumentationType((short) 3);
			deviceInstrumentation_.put(deviceName, dvInstrumentation);
		// If the type of an existing counter is 2 or 1, pass its counts to the
		// returned instrumenter; type 2 counters are reset.
		} else if ((dvInstrumentation.getInstrumentationType() == 2) ||
		  (dvInstrumentation.getInstrumentationType() == 1)) {
			pmInst.advanceCounters(dvInstrumentation);
			if (dvInstrumentation.getInstrumentationType() == 2) {
				try {
					dvInstrumentation.restart(sqlConn);
				} catch (Exception e) {
					if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
				}
			}
			dvInstrumentation.setInstrumentationType((short) 3);
		}
		traceTableOpsStats(null, methodName, CLASSNAME, null, dvInstrumentation, CR_TRACE_OP_TYPE_SS_GENERATION);
		
	    if (TRACE) {traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);}
	    return pmInst;
	}
	/**
	 * This method is called to add the counters from the passed instrumenter to the existing device 
	 * instrumenter. If a device instrumenter for the device does not exist, then it is created.
	 * 
	 * @param sqlConn Database connections for use by the method
	 * @param inst The instrumenter that needs to be added to the existing 
	 * @param deviceName The device that has data being persisted to the database, so that the device
	 * instrumentation that matches the device are updated.
	 * @param instrumentationType The type of a newly created device instrumenter
	 */	
	public static void addInstrumentation(DBConnection sqlConn,
			Instrumenter inst, String deviceName, short instrumentationType) {
		
		String methodName = "addInstrumentation";
		if(TRACE){traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);}

		// If device name is null, return without checking device instrumentation
		if (deviceName == null) {
			if (TRACE){traceLogger.text(IRecordType.TYPE_WARN, CLASSNAME, methodName,
				" Device Key is null ");			
				}
			return;
		}
		
		// Check if specified instrumentation exists for device, if not create object and add to hash map
		Instrumenter dvInstrumentation = deviceInstrumentation_.get(deviceName);
		if (dvInstrumentation == null) {
			dvInstrumentation = new Instrumenter(DEVICE_INSTRUMENTATION);
			try {
				dvInstrumentation.restart(sqlConn);
			} catch (Exception e) {
				if (TRACE){traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);}					
			}
			dvInstrumentation.setInstrumentationType(instrumentationType);
			deviceInstrumentation_.put(deviceName, dvInstrumentation);
		} 
		
		dvInstrumentation.advanceCounters(inst);
		traceTableOpsStats(null, methodName, CLASSNAME, null, dvInstrumentation, CR_TRACE_OP_TYPE_SS_GENERATION);
        if (TRACE) {traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);}
	}
		
	/**
	 * This method counts the shared snapshot entries of the device for the given
	 * snapshot and adds them to the device instrumentation.
	 * 
	 * @param sqlConn Database connections for use by the method
	 * @param snapshotId The CR snapshotId 
	 * @param snapshotBound The upper snapshot range for the shared entity
	 * @param systemType The type of CMM device
	 * @param deviceKey The key of the device 
	 */	
	public static void setCRModifications(DBConnection sqlConn,
			int snapshotId,
			int snapshotBound,
			short systemType,
			String deviceKey) {
		
		String methodName = "setCRModificiations";
		int numModifications = 0;
		if(TRACE){traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);}

		String sqlSwitch = "SELECT COUNT(*) FROM  (SELECT SNAPSHOT_ID, PORT_ID AS UNIQUE_ID " +
				"FROM T_RES_PORT_SNAPSHOT   WHERE (SNAPSHOT_ID = " + snapshotId + " OR SNAPSHOT_TO_ID = " +snapshotBound+ ")" +
				"  AND PORT_ID IN (SELECT PORT_ID FROM T_RES_SWITCH2PORT_SNAPSHOT WHERE SWITCH_WWN = ? GROUP BY PORT_ID)" +
				"  GROUP BY SNAPSHOT_ID, PORT_ID " + 
				"  UNION " +
				"  SELECT SNAPSHOT_ID, SWITCH_BLADE_ID AS UNIQUE_ID FROM T_RES_BLADE2PORT_SNAPSHOT " +
				"  WHERE (SNAPSHOT_ID = " + snapshotId + " OR SNAPSHOT_TO_ID = " + snapshotBound+ ")" +
				"  AND SWITCH_BLADE_ID IN (SELECT SWITCH_BLADE_ID FROM T_RES_SWITCH_BLADE_SNAPSHOT WHERE SWITCH_WWN = ? GROUP BY SWITCH_BLADE_ID) " +
				"  GROUP BY SNAPSHOT_ID, SWITCH_BLADE_ID) AS UNIQUEIDS " ;

		String sqlSS = "SELECT COUNT(*) FROM  (SELECT SNAPSHOT_ID, PORT_ID AS UNIQUE_ID " +
				"FROM T_RES_PORT_SNAPSHOT   WHERE (SNAPSHOT_ID = " + snapshotId + " OR SNAPSHOT_TO_ID = " +snapshotBound+ ")" +
				"  AND SUBSYSTEM_ID = ? " +
				"  GROUP BY SNAPSHOT_ID, PORT_ID " + 
				"  UNION " +
				"  SELECT SNAPSHOT_ID, NODE_ID AS UNIQUE_ID FROM T_RES_NODE_SNAPSHOT " +
				"  WHERE (SNAPSHOT_ID = " + snapshotId + " OR SNAPSHOT_TO_ID = " + snapshotBound+ ")" +
				"  AND SYSTEM_ID = ? " +
				"  GROUP BY SNAPSHOT_ID, NODE_ID) AS UNIQUEIDS " ;
		
		String ifsSS = "SELECT COUNT(*) FROM  (SELECT SNAPSHOT_ID, PORT_ID AS UNIQUE_ID " +
                "FROM T_RES_PORT_SNAPSHOT   WHERE (SNAPSHOT_ID = " + snapshotId + " OR SNAPSHOT_TO_ID = " +snapshotBound+ ")" +
                "  AND SUBSYSTEM_ID = ? " +
                "  GROUP BY SNAPSHOT_ID, PORT_ID " + 
                "  UNION " +
                "  SELECT SNAPSHOT_ID, NODE_ID AS UNIQUE_ID FROM T_RES_NODE_SNAPSHOT " +
                "  WHERE (SNAPSHOT_ID = " + snapshotId + " OR SNAPSHOT_TO_ID = " + snapshotBound+ ")" +
                "  AND SYSTEM_ID = ? "+
                "  GROUP BY SNAPSHOT_ID, NODE_ID " + 
                "  UNION " +
                "  SELECT SNAPSHOT_ID, COMPUTER_ID AS UNIQUE_ID FROM T_RES_HOST_SNAPSHOT " +
                "  WHERE (SNAPSHOT_ID = " + snapshotId + " OR SNAPSHOT_TO_ID = " + snapshotBound+ ")" +
                "  AND COMPUTER_ID = ? "+
                "  GROUP BY SNAPSHOT_ID, COMPUTER_ID " + 
                "  UNION " +
                "  SELECT SNAPSHOT_ID, FILESYSTEM_ID AS UNIQUE_ID FROM T_RES_FILESYSTEM_SNAPSHOT " +
                "  WHERE (SNAPSHOT_ID = " + snapshotId + " OR SNAPSHOT_TO_ID = " + snapshotBound+ ")" +
                "  AND COMPUTER_ID = ? "+
                "  GROUP BY SNAPSHOT_ID, FILESYSTEM_ID) AS UNIQUEIDS " ;
		

		String sqlStmt = null;
		// Switches bind the WWN twice. Type 1 binds an int twice. Types 6 and 7 bind an int four
		// times, once per placeholder in their query. Any other type returns at once without
		// counting.
		if ( systemType == 2) {
			sqlStmt = sqlSwitch;
		} else if ( systemType == 1) {
			sqlStmt = sqlSS;
		} else if (systemType == 6
				|| systemType == 7) {
			sqlStmt = ifsSS;
		} else {
			// Other system types are not counted
			return;
		}
		DBResultSet dbr = null;
		DBPreparedStatement sqlStatement = null;
		try {

			// Prepare the statement
			sqlStatement = sqlConn.prepareStatement(sqlStmt);
			// Bind the device key to each parameter
			if ( systemType == 2) {
				sqlStatement.setString(1, deviceKey);
				sqlStatement.setString(2, deviceKey);
			} else if (systemType == 1) {
				sqlStatement.setInt(1, Integer.valueOf(deviceKey));
				sqlStatement.setInt(2, Integer.valueOf(deviceKey));
			} else {
                sqlStatement.setInt(1, Integer.valueOf(deviceKey));
                sqlStatement.setInt(2, Integer.valueOf(deviceKey));
                sqlStatement.setInt(3, Integer.valueOf(deviceKey));
                sqlStatement.setInt(4, Integer.valueOf(deviceKey));
			}

			dbr = sqlStatement.executeQuery();
			if (dbr.next()) {
				numModifications = dbr.getInt(1);
				
			}
		} catch (SQLException e) {

			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName,
						e,"SQL="+sqlStmt);
			}

		} finally {
			try {
				if(sqlStatement!=null)
					sqlStatement.close();
			} catch (Exception e) {
				if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							CLASSNAME, methodName, e);}
				}
			try {
				if(dbr!=null)
					dbr.close();
			} catch (Exception e) {
				if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							CLASSNAME, methodName, e);}
				}
		}
		// The count is added only to device instrumentation that already exists. Unknown devices
		// are not created here.
		if (numModifications > 0) {
			Instrumenter dvInst = deviceInstrumentation_.get(deviceKey);
			if (dvInst != null) {
				Instrumenter devInst = new Instrumenter(DEVICE_INSTRUMENTATION);
				try {
					devInst.restart(sqlConn);
				} catch (Exception e) {
					if (TRACE) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							CLASSNAME, methodName, e);}		
				}
				devInst.setNumActuallyAdded(numModifications);
				devInst.setNumAdditionsDetected(numModifications);
				dvInst.advanceCounters(devInst);
				traceTableOpsStats(null, methodName, CLASSNAME, null, dvInst, CR_TRACE_OP_TYPE_SS_GENERATION);
			}							
		}
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, "NumberOfModifications("+numModifications+")");
        }
	}

	/**
	 * This method is called to initialize the shared PM & CR table instrumentation
	 * of every device.
	 * 
	 * @param sqlConn Database connections for use by the method
	 */	
	private static void initInstrumentation(DBConnection sqlConn) {
		
		String methodName = "initInstrumentation";
		
		if (TRACE){traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);}
		
		// Create new shared PM instrumentation for each device
		ArrayList<String> deviceNames = SnapshotUtil.getdeviceNames(sqlConn);
	    Iterator<String> dvNames = deviceNames.iterator();
	    
	    while(dvNames.hasNext()) {
	    	String deviceName = dvNames.next();
			Instrumenter pmInstrumentation = new Instrumenter(DEVICE_INSTRUMENTATION);
			try {
				pmInstrumentation.restart(sqlConn);
			} catch (Exception e) {
				if (TRACE){traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, 
						methodName, e);}					
			}
			pmInstrumentation.setInstrumentationType((short) 1);
			// Every device starts with one addition, so its first shared update reports a change.
			pmInstrumentation.setNumActuallyAdded(1);
			pmInstrumentation.setNumAdditionsDetected(1);
			pmSharedInstrumentation_.put(deviceName, pmInstrumentation);
			traceTableOpsStats(null, methodName, CLASSNAME, null, pmInstrumentation, CR_TRACE_OP_TYPE_SS_GENERATION);
	    }
        if (TRACE) {traceLogger.exit(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);}
	}
	
	

	// This inner class is used for record the number of entries detected as changed
	// and the number of those entries processed since last commit in processing the changes
	private static class DBModifications {
		/**
		 * Carries the detected count and the updated commit counter back together, because Java
		 * passes int arguments by value.
		 */
		int numDetected;
		int numProcessedSinceLastCommit;
		public DBModifications(int nDetected, int nProcessed) {
			numDetected = nDetected;
			numProcessedSinceLastCommit = nProcessed;
		}
		public int getNumDetected() {
			return numDetected;
		}
		public void setNumDetected(int nDetected) {
			numDetected = nDetected;
		}
		public int getNumProcessed() {
			return numProcessedSinceLastCommit;
		}
		public void setNumProcessed(int nProcessed) {
			numProcessedSinceLastCommit = nProcessed;
		}
	}
	protected static DBModifications getDeletedEntities(DBConnection sqlConn,
			String tableName,
			ArrayList targetSsIds,
			short systemType,
			Instrumenter inst,
			String deviceKey,
			int numProcessedSinceLastCommit)
					throws SQLException {

		DBResultSet dbrs = null;
		DBPreparedStatement sqlStatement = null;
		String sqlQueryStmt = null;
		String methodName = " getDeletedEntities("+tableName+", "+systemType+")";

		int numSsIds = 0;
		int numStepSsIds = 0;
		ArrayList extractedSsIds = null;
		DBModifications numChanged = new DBModifications(0, numProcessedSinceLastCommit);

		try {

			sqlQueryStmt = SnapshotUtil.getDeltaDetectionStmt(3,
					systemType,
					tableName);
			if ( sqlQueryStmt != null) {
                // Get list of tables which require subquery
        		ArrayList<String> tabNeedSubQueryList = new ArrayList<String>();
        		tabNeedSubQueryList.addAll(SnapshotUtil.pmTabNeedSuQueryList);
        		// Prepare the statement
        		sqlStatement = sqlConn.prepareStatement(sqlQueryStmt);
				// This uses the same binding rules as the additions query, here applied to the
				// deletion delta statement (kind 3).
				if(systemType == 1 || systemType == 6 || systemType == 7){
					if (tableName.equals(SnapshotBase.VENDOR_TABLE)
							|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
						// No need to handle here
					} else {
                        String scenario = ((systemType == 1 )?"_PM_SUBSYSTEM_":((systemType == 6 )?"_PM_SONAS_":"_PM_IFS_"));
                        if (tabNeedSubQueryList.contains(tableName + scenario)) {
                        	// The device key is bound once
                            sqlStatement.setInt(1, Integer.parseInt(deviceKey));
                        } else {
                        	// The device key is bound twice
                            sqlStatement.setInt(1, Integer.parseInt(deviceKey));
                            sqlStatement.setInt(2, Integer.parseInt(deviceKey));
                        }
					}
				}else if(systemType == 2) {
					if (tableName.equals(SnapshotBase.VENDOR_TABLE)
							|| tableName.equals(SnapshotBase.MODEL_TABLE)) {
						// No need to handle here
					} else {
                        String scenario =  "_PM_SWITCH_";
                        if (tabNeedSubQueryList.contains(tableName + scenario)) {
                        	// The device key is bound once
                            sqlStatement.setString(1, deviceKey);
                        } else {
                        	// The device key is bound twice
                            sqlStatement.setString(1, deviceKey);
                            sqlStatement.setString(2, deviceKey);
                        }
					}
				}

                dbrs = sqlStatement.executeQuery();
				// While not at the end of this cursor results set ...
				extractedSsIds = extractAndAccumulateResultSsIds(systemType,
						tableName, dbrs, targetSsIds, true);

				// ...Extract the number of entries detected in this particular step
				numStepSsIds = extractedSsIds.size();

				// Increment the # of entries processed
				numSsIds = numSsIds + numStepSsIds;

				// Increment the Instrumentation Statistics for # of detected into the 
				// total for # of entries deleted.
				inst.setNumDeletionsDetected(inst.getNumDeletionsDetected()+numStepSsIds);

				// commit once enough entries have been processed
				numProcessedSinceLastCommit += numStepSsIds;
				if(numProcessedSinceLastCommit >= (Snapshot.chunkSize/10)) {
					sqlConn.commit();
					if (TRACE)
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
							methodName,
							"Commit Done:numProcessedSinceLastCommit="+numProcessedSinceLastCommit);
					numProcessedSinceLastCommit = 0;
				}

			}

			if( TRACE ) {
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
						methodName,
						" constructed targetSsIds with contents: "+targetSsIds.toString());
			}
			numChanged.setNumDetected(numSsIds);
			numChanged.setNumProcessed(numProcessedSinceLastCommit);
			return numChanged;


		} catch(SQLException sqlEx) {

			if( TRACE ) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						CLASSNAME, methodName,
						sqlEx,"SQL="+((sqlQueryStmt == null)?"null":sqlQueryStmt));
			}

			throw sqlEx;

		} finally {

			closeDBResultSet(dbrs);

		}
	}
}

/*
 * Captures and purges history snapshots of base tables, with static helpers that subclasses call
 * once per table. createEntitySnapshot runs in a fixed order: cleanse inconsistent history rows,
 * detect modified and added entities by collecting their unique id values into targetSsIds_,
 * insert one history row per collected id, then run the transition update. deleteEntitySnapshot
 * first updates and then deletes the history rows of a snapshot. Both take their SQL text from
 * CRSnapshotUtil and their bind parameters from the per-system helper chosen by systemType. They
 * share static state: the token and bind maps, the id list, running counters, a trace buffer and
 * numProcessedSinceLastCommit_, which decides when con.commit() runs across all these calls.
 * Per-table CRInstrumenter counters are added into a view-level instrumenter and written to the
 * trace logger.
 */
package com.ibm.tpc.infrastructure.history.changerover;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.ParameterizedSql;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
	Change Rover Common Superclass to Change Rover implementation of base tables...
 */
public class CRCommon {
	
	/**
	 * Sets only the initial capacity of targetSsIds_ and of the trace buffer msgSbuf_; it never
	 * caps how many ids or characters they hold.
	 */
	protected static final int DEFAULT_ARRAYLIST_SIZE = 100;

	/**
	 * Passed as snapshotColType to the per-system placeTableSpecificSnapshotIdSqlParam helpers to
	 * pick which snapshot column a bind value targets. The purge update binds both this and the
	 * deletion selector to the same snapshotId.
	 */
	protected static final int SS_PARAM_TYPE_SNAPSHOT_ID      = 1;
	
	/**
	 * The transition update in createEntitySnapshot binds only this selector, with the new
	 * snapshotId as its value.
	 */
	protected static final int SS_PARAM_TYPE_DELETION_SS_ID   = 2;
	
	/**
	 * Id column i of a table's key is read from result column 1 + i, so a two-column key uses
	 * columns 1 and 2 of every detection row.
	 */
	private static final int DBRS_UNIQUE_ID_IDX = 1; // The first unique id column always starts at 1
	
	/**
	 * These three indexes describe the single row returned by the record-count-and-key-range
	 * statement: the count comes first, followed by the minimum and maximum chunk key.
	 */
	private static final int DBRS_REC_COUNT_IDX = 1; // count(*)
	
	private static final int DBRS_CHNK_KEY_MIN_VAL_IDX = 2; // min(chunkKey)
	
	private static final int DBRS_CHNK_KEY_MAX_VAL_IDX = 3; // max(chunkKey)
	
	// Chunk processing uses it's own set of token params as well
	private static Hashtable   chunkTokenParams_;
	
	/****************************************/	
	/** Trace related definitions and stuff */									
	private static ILogger traceLogger = null;
	/**
	 * Used as the class name on most trace records; traceAndAccumulateTableOpsStats and
	 * traceGlobalCROperationStats log their instrumenter summary under a caller-supplied className
	 * instead.
	 */
	private static final String CLASSNAME = CRCommon.class.getName();			
	/**
	 * Set once at class load from traceLogger.isLogging(). It guards the entry, exit, exception
	 * and detail traces. The two traceTableOperations overloads ignore it and test
	 * ChangeRover.CR_TRACE_LEVEL instead.
	 */
	private static boolean      TRACE  = false;
	/**
	 * One shared buffer that every trace method reuses. Each method empties it with delete(0,
	 * length) before appending, so no text from the previous message remains. It stays null when
	 * no logger was found and the trace level is 0, which is why traceAndAccumulateViewOpsStats
	 * creates it on demand.
	 */
	private static StringBuffer msgSbuf_ = null;
	
	static {			
		// Tracing depends on this logger. When it is absent, TRACE stays false and the buffer is
		// only created at load if the ChangeRover trace level is non-zero.
		traceLogger = LogManagerFactory.getTraceLogger("san.ChangeRoverTraceLogger");

		// Without a logger, TRACE keeps its default false, so every TRACE-guarded call below is
		// skipped and traceLogger is never dereferenced on those paths.
		if ( traceLogger != null ) {
			TRACE = traceLogger.isLogging();
			
			msgSbuf_ = new StringBuffer(DEFAULT_ARRAYLIST_SIZE);
		}
	}
	
	/*************************************/
	protected static final int CR_DB_OP_TYPE_SS_GEN_INSERT = 1;
	/**
	 * These three codes, together with the insert code above, select the branch in
	 * accumulateStatistics. Generation update and purge delete both fill the deletion counters,
	 * and purge update fills the modification counters.
	 */
	protected static final int CR_DB_OP_TYPE_SS_GEN_UPDATE = 2;
	protected static final int CR_DB_OP_TYPE_SS_PRG_UPDATE = 3;
	protected static final int CR_DB_OP_TYPE_SS_PRG_DELETE = 4;
	
	/**
	 * Selects the set of messages written by traceAndAccumulateTableOpsStats and
	 * traceGlobalCROperationStats. Any other value writes only the instrumenter summary.
	 */
	public static final int CR_TRACE_OP_TYPE_SS_GENERATION = 1;
	public static final int CR_TRACE_OP_TYPE_SS_PURGE      = 2;
	
	/******************************************/
	/*  Common CR class variables.            */
	/******************************************/ 
	
	protected static ArrayList targetSsIds_  = new ArrayList(DEFAULT_ARRAYLIST_SIZE);	
	
	/**
	 * tokenParams_ is handed to ParameterizedSql as its token map (snapshot id and deletion
	 * snapshot id). sqlParams_ holds the bind values filled in by the per-system helpers. Both
	 * maps are emptied at the start of each create or delete call.
	 */
	protected static Hashtable tokenParams_ = new Hashtable();
	protected static Hashtable sqlParams_  = new Hashtable();
	
	protected static String  sqlQueryStmt_ = null;
	
	/**
	 * These static totals are added to by createEntitySnapshot and deleteEntitySnapshot, and
	 * traceTableOperations receives them as the figures it logs.
	 */
	protected static int numInserts_ = 0;
	protected static int numUpdates_ = 0;
	protected static int numDeletes_ = 0;
	
	/**
	 * Counts rows written since the last con.commit(), carried across methods and across calls.
	 * Each commit point compares it with ChangeRover.chunkSize, or with a tenth of it, and resets
	 * it to 0 right after committing.
	 */
	protected static int numProcessedSinceLastCommit_ = 0;
	
	static {
		
		initStructuresAndVariables(targetSsIds_, tokenParams_, sqlParams_, sqlQueryStmt_, numInserts_, numUpdates_, numDeletes_);
		
		// Starts the pending-commit count at zero, so the first commit threshold is measured from
		// class load.
		numProcessedSinceLastCommit_ = 0;
		
		// This block runs after the first static block in textual order, so it may replace the
		// buffer created there. Either way, a buffer exists whenever the logger was found or a
		// trace level is set.
		if(ChangeRover.CR_TRACE_LEVEL != 0) {
		    msgSbuf_ = new StringBuffer(DEFAULT_ARRAYLIST_SIZE);
		}
		// Kept separate from tokenParams_, so writing the chunk bounds never disturbs the snapshot
		// tokens. It is never cleared, and each chunk simply overwrites its two keys.
		chunkTokenParams_ = new Hashtable();
	}	
	
	
	public static void initStructuresAndVariables(ArrayList targetSsIds, 
			Hashtable tokenParams, Hashtable sqlParams,
			String sqlQueryStmt, 
			int numInserts, int numUpdates, int numDeletes) {
		
		sqlQueryStmt = null;
		
		numInserts = 0;
		numUpdates = 0;
		numDeletes = 0;
	}
	
	
	/**
	 * Generation summary: writes three INFO records (detected, inserted, updated) for a table, and
	 * only when the trace level is exactly 1. createEntitySnapshot passes the running totals
	 * numInserts_ and numUpdates_ rather than this table's own counts.
	 */
	protected static void traceTableOperations(String baseTableName, String methodName, int newSsEntries, int numInserts, int numUpdates) {
		
		if ( ChangeRover.CR_TRACE_LEVEL == 1 && traceLogger != null) {
			
			// Each record reuses the shared buffer, so it is emptied before each message is built
			// and then copied out with toString() before the next delete.
			msgSbuf_.delete(0, msgSbuf_.length());
			msgSbuf_.append(baseTableName)
			        .append(" - Detected: ")
			        .append(newSsEntries)
			        .append(" rows (modified & added entities)");
        	
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
        	        		 msgSbuf_.toString());
			
			msgSbuf_.delete(0, msgSbuf_.length());
        	msgSbuf_.append(baseTableName)
        	        .append(" - Inserted: ")
        	        .append(numInserts)
        	        .append(" rows (modified & added entities)");
        	
        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
        	        		 msgSbuf_.toString());
            
        	msgSbuf_.delete(0, msgSbuf_.length());
        	msgSbuf_.append(baseTableName)
        	        .append(" - Updated: ")
        	        .append(numUpdates)
        	        .append(" rows (deleted entities)");
        	
        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
        	        		 msgSbuf_.toString());

        }
		
	}

	/**
	 * Purge summary: writes two INFO records, the brought-forward update count and the purged
	 * delete count. Unlike the generation overload, this one logs at any trace level of 1 or more,
	 * provided the logger exists.
	 */
	protected static void traceTableOperations(String baseTableName, String methodName, int numUpdates, int numDeletes) {
	
        if ( ChangeRover.CR_TRACE_LEVEL >= 1 && traceLogger != null) {
			
			msgSbuf_.delete(0, msgSbuf_.length());
			msgSbuf_.append(baseTableName)
			        .append(" - Detected & Updated: ")
			        .append(numUpdates)
			        .append(" rows (# 'brought forward' entities)");
        	
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
        	        		 msgSbuf_.toString());
        	
			
        	msgSbuf_.delete(0, msgSbuf_.length());
        	
        	msgSbuf_.append(baseTableName)
        	        .append(" - Deleted: ")
        	        .append(numDeletes)
        	        .append(" rows (# entities purged)");
        	        		 
        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
        	        		 msgSbuf_.toString());
		}
	}
	
	/**
	 * The local counters are added into the global instrumenter before the TRACE check, so
	 * aggregation happens even when tracing is off. When tracing is on, the method logs the local
	 * summary from toString(3) and toString(2) under className, then the operation-specific lines
	 * under CLASSNAME. baseTableName may be null, as the view-level caller passes it;
	 * StringBuffer.append then writes the text "null".
	 */
	protected static void traceAndAccumulateTableOpsStats(String baseTableName, String methodName, String className,
			                         CRInstrumenter localInstrumenter, CRInstrumenter globalInstrumenter, int opType) {
		
	    globalInstrumenter.advanceCounters(localInstrumenter);	
	    
	    if (TRACE) {
			msgSbuf_.delete(0, msgSbuf_.length());
			msgSbuf_.append(localInstrumenter.toString(3));
			msgSbuf_.append(localInstrumenter.toString(2));
	    	
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
	    	        		 msgSbuf_.toString());
			
			msgSbuf_.delete(0, msgSbuf_.length());
	    
			// Generation writes four lines. Its Inserted figure is actually-modified plus
			// actually-added, for example 3 + 4 = 7, because both kinds of entity are inserted as
			// new history rows.
			switch(opType) {
				case (CR_TRACE_OP_TYPE_SS_GENERATION): { 
					msgSbuf_.append(baseTableName)
					        .append(" - Detected: ")
					        .append(localInstrumenter.getNumModificationsDetected())
					        .append(" rows (modified entities),  ")
							          				
					        .append(localInstrumenter.getNumAdditionsDetected())
					        .append(" rows (added entities), ")
							          				
					        .append(localInstrumenter.getNumInconsistenciesDetected())
					        .append(" rows (inconsistent entities)");
		                	
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
			                		 msgSbuf_.toString());
		            
		        	msgSbuf_.delete(0, msgSbuf_.length());
					msgSbuf_.append(baseTableName)
					        .append(" - Inserted: ")
					        .append((localInstrumenter.getNumActuallyModified() + localInstrumenter.getNumActuallyAdded()))
					        .append(" rows (modified & added entities)");
		                	
		        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
					                 msgSbuf_.toString());

		        	msgSbuf_.delete(0, msgSbuf_.length());
					msgSbuf_.append(baseTableName)
					        .append(" - Updated: ")
					        .append(localInstrumenter.getNumActuallyDeleted())
					        .append(" rows (deleted entities)");
					
		        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
					                 msgSbuf_.toString());
		        	
		        	msgSbuf_.delete(0, msgSbuf_.length());
					msgSbuf_.append(baseTableName)
					        .append(" - Cleansed: ")
					        .append(localInstrumenter.getNumInconsistenciesCleansed())
					        .append(" rows (inconsistent entities)");
					
		        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
					                 msgSbuf_.toString());					
					break;
				}
				
				// Purge writes two lines: the modified count is reported as brought-forward rows
				// and the deleted count as purged rows.
				case (CR_TRACE_OP_TYPE_SS_PURGE): { 
					msgSbuf_.append(baseTableName)
					        .append(" - Detected & Updated: ")
					        .append(localInstrumenter.getNumActuallyModified())
					        .append(" rows (# 'brought forward' entities)");
		                	
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
   			                		 msgSbuf_.toString());
		        	msgSbuf_.delete(0, msgSbuf_.length());
					msgSbuf_.append(baseTableName)
					        .append(" - Deleted: ")
					        .append(localInstrumenter.getNumActuallyDeleted())
					        .append(" rows (# entities purged)");
		                	
		        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
					                 msgSbuf_.toString());
					break;
				}
			} // end-switch
	    }
	}
	
	
	/**
	 *  Common "entry" tracing, as well as variable initializations
	 */
	protected static void traceEntryAndInitVariables(String methodName, ArrayList targetSsIds, Hashtable tokenParams, Hashtable sqlParams, int numInserts, int numUpdates) {
	
		// Entry is traced before any state changes, so the trace shows the call even if a later
		// step throws.
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
    	
		// The shared id list must be empty before detection; otherwise ids left from the previous
		// table would be inserted again under this table's statement.
		targetSsIds.clear();
        
	    numInserts = 0;
		numUpdates = 0;
        
		// Both maps are shared by every call, so clearing them stops a key left from an earlier
		// table's statement from being bound into this one.
		tokenParams.clear();
		sqlParams.clear();
	}
	
	/**
	 *  Common "entry" tracing and variable initializations for purge operations
	 */
	protected static void traceEntryAndInitVariables(String methodName, Hashtable tokenParams, Hashtable sqlParams, int numUpdates, int numDeletes) {
	
		// The purge variant leaves targetSsIds_ untouched, because purging works by snapshot id
		// and never uses the entity id list.
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
    
		numDeletes = 0;
		numUpdates = 0;
		
		tokenParams.clear();
		sqlParams.clear();
	}		
	
	
	/**
	 * Closes the statement obtained from the result set and always returns null. Callers assign
	 * the result back to their variable, so the later call in their finally block receives null
	 * and does nothing. Null input returns null with no work done.
	 */
	protected static DBResultSet closeDBResultSet(DBResultSet dbrs) throws SQLException {
		
		if (dbrs != null) {
			dbrs.getStatement().close();
			dbrs = null;
		}
		return dbrs;
	}
	
	
	
	/**
	 * Simple detection: runs delta statement 1 (modified entities) and then statement 2 (added
	 * entities). Each row's unique id values are appended to targetSsIds as one list. A null
	 * statement skips that pass. The return value is the number of rows appended across both
	 * passes, for example 3 modified plus 2 added gives 5. Nothing is committed here.
	 */
	protected static int getModifiedNAddedEntitiesToBeSnapshoted(DBConnection con, String baseTableName, ArrayList targetSsIds, int systemType) throws SQLException {
		DBResultSet  dbrs            = null;
		
		String dataType              = null;
		String sqlQueryStmt          = null;
		String methodName = new StringBuffer().append("getModifiedNAddedEntitiesToBeSnapshoted(").append(baseTableName).append(", ").append(systemType).append(")").toString();
		
	    int numUidCols = -1;
	    
		ArrayList uidColValues       = null;
		
		int numSsIds = 0;
		
		try {
				
			/**
			 * Read entries for modified entities into target snapshot
			 */
			
			sqlQueryStmt = null;
			
			sqlQueryStmt = CRSnapshotUtil.getDeltaDetectionStmt(1, systemType, baseTableName);
   
			
			if (sqlQueryStmt != null) {
				dbrs = ComplexQuery.sqlQuery(con, sqlQueryStmt, null);
				
				// Each row yields one list of key values, in the column order given by
				// getUniqueIdValuesForResultSetElement.
				while (dbrs.next()) {
				
			    	uidColValues = getUniqueIdValuesForResultSetElement(systemType, baseTableName, dbrs);
					targetSsIds.add(uidColValues);
					numSsIds++;
				}
				// Reassigning to null means the finally block does not close the same statement a
				// second time.
				dbrs = closeDBResultSet(dbrs);
			}
			
			
			/**
			 * Read entries for newly added entities into target snapshot
			 */
			sqlQueryStmt = CRSnapshotUtil.getDeltaDetectionStmt(2, systemType, baseTableName);
			
			if (sqlQueryStmt != null) {
				dbrs = ComplexQuery.sqlQuery(con, sqlQueryStmt, null);
	
				while (dbrs.next()) {

			    	uidColValues = getUniqueIdValuesForResultSetElement(systemType, baseTableName, dbrs);
					targetSsIds.add(uidColValues);
					numSsIds++;

				}
				dbrs = closeDBResultSet(dbrs);
			}		
			
			// Logs the whole id list, whose text grows with the number of detected entities.
			if (TRACE) traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
	        		                      new StringBuffer().append(" constructed targetSsIds with contents: ").append(targetSsIds.toString()).toString());
			
		} catch (SQLException sqlEx) {
			if (TRACE) {
    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqlEx);
			} 
			// The exception is rethrown unchanged after tracing, so the caller decides what to do.
			// The finally block still closes any result set left open.
			throw sqlEx;
		}
		finally {
			closeDBResultSet(dbrs);
		}
		return numSsIds;
	}

	/**
	 * Detection with optional chunking and commits, used by createEntitySnapshot. When chunking is
	 * enabled and the table has more than chunkSize records, modified entities are found by
	 * running the chunk statement over successive key ranges, committing after each range.
	 * Otherwise one full modified scan runs. Added entities always come from one full run of
	 * statement 2. Counts go into the instrumenter's modification and addition detection counters,
	 * and the return value is their sum for this call.
	 */
	protected static int getModifiedNAddedEntitiesToBeSnapshoted(
			DBConnection con, String baseTableName, ArrayList targetSsIds,
			int systemType, CRInstrumenter localInstrumenter) throws SQLException {
		DBResultSet dbrs = null;

		String sqlQueryStmt = null;
		String methodName = new StringBuffer().append(" getModifiedNAddedEntitiesToBeSnapshoted(").append(baseTableName).append(", ").append(systemType).append(")").toString();

		int numSsIds = 0;
		
		// Starts true so that every path that does not explicitly choose chunking falls through to
		// the full modified scan.
		boolean notEnoughChunkSpaceForSomeRows        = true;
		/** for determining if table has enough records to warrant the use of chunking */
		int numRec                 = 0;
		int minChunkKeyVal         = 0;
		int maxChunkKeyVal         = 0;
		/** for defining chunk range boundaries */
		int numChunks              = 0;
		int chunkKeyValRange       = 0;
		int chunkKeyLowerVal       = 0;
		int chunkKeyUpperVal       = 0;
		
        /** for tracking chunk iteration statistics */
		int numStepSsIds = 0;
		
		/** chunk extraction results */
		ArrayList extractedSsIds = null;
		
        String sqlChunkQueryStmt = null;

		try {
			sqlQueryStmt = null;
			
			// When this flag is off, the block is skipped and the flag above stays true, so only
			// the full scans run.
			if ( ChangeRover.chunkedDeltaDetectionEnabled ) {

				sqlQueryStmt = CRSnapshotUtil.getBaseTblRecCountNKeyRangeStmt(systemType, baseTableName);
				if ( sqlQueryStmt == null) {
					notEnoughChunkSpaceForSomeRows = true;
				} else {
                    dbrs = ComplexQuery.sqlQuery(con, sqlQueryStmt, null);					
					// The loop keeps the values of the last row, since the statement is expected
					// to return a single row. If it returns no rows, numRec stays 0 and chunking
					// is not chosen.
					while(dbrs.next()) {
						numRec = dbrs.getInt(DBRS_REC_COUNT_IDX);
						
						minChunkKeyVal = dbrs.getInt(DBRS_CHNK_KEY_MIN_VAL_IDX);
						maxChunkKeyVal = dbrs.getInt(DBRS_CHNK_KEY_MAX_VAL_IDX);
					}
					
					if (TRACE) traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                                  new StringBuffer().append(" table has: ").append(numRec).append(" records, Chunk key(min,max)").append(" values: (").append(minChunkKeyVal).append(", ").append(maxChunkKeyVal).append(")...").toString());
					
					dbrs = closeDBResultSet(dbrs);
					
					/**
					 * If table has more records than the configured chunk size, then choose to use chunking approach
					 */
					if ( numRec > ChangeRover.chunkSize ) {
						// Chunking is chosen only when the record count strictly exceeds
						// chunkSize. A table with exactly chunkSize records is scanned whole.
						notEnoughChunkSpaceForSomeRows = false;
                        
						// Integer division plus one, for example 2500 / 1000 + 1 = 3 chunks. With
						// exactly 3000 records it gives 4, so there is always one chunk more than
						// the quotient.
						numChunks = (numRec/ChangeRover.chunkSize) + 1;
						
						// Obtain the chunked partition de-multiplexed query based on system type and table name
                        sqlChunkQueryStmt = CRSnapshotUtil.getChunkedDeltaDetectionStmt(1, systemType, baseTableName);
                    
                        if ( sqlChunkQueryStmt != null ) {
							// For example, keys 10 to 400 in 3 chunks give (390 / 3) + 1 = 131 per
							// chunk. The +1 makes 131 × 3 = 393 exceed the 390 span, so the
							// highest key falls inside the last range despite integer truncation.
							chunkKeyValRange = ((maxChunkKeyVal - minChunkKeyVal)/numChunks) + 1;
							
							if (TRACE) traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
    				                                       new StringBuffer().append(" # Chunks to be used for table:").append(numChunks).append(" , key value range per chunk: ").append(chunkKeyValRange).append(" ....").toString());						
							
							// With the example above, the bounds are (9, 140), (140, 271) and
							// (271, 402). Each upper bound becomes the next lower bound.
							chunkKeyLowerVal = minChunkKeyVal - 1; /** To make it inclusive for first chunk */
							
							chunkKeyUpperVal = chunkKeyLowerVal + chunkKeyValRange;
							
							for(int i=0; i < numChunks; i++) {
								// Each pass starts from a fresh copy of the chunk template, so the
								// template text is reused unchanged for every chunk.
								sqlQueryStmt = "";
                                sqlQueryStmt = sqlQueryStmt.concat(sqlChunkQueryStmt);

								// Both bound tokens are overwritten on every pass, so the map
								// always carries only the current chunk's range.
								chunkTokenParams_.put("<<BASE_TBL_INT_KEY_COL_LOW_VAL>>"
		                		                      , String.valueOf(chunkKeyLowerVal));

								chunkTokenParams_.put("<<BASE_TBL_INT_KEY_COL_HIGH_VAL>>"
                				                      , String.valueOf(chunkKeyUpperVal));

								dbrs = ParameterizedSql.sqlQuery(con,sqlQueryStmt,chunkTokenParams_,null);
                        	
								// The helper reads every row, appends each id list to targetSsIds,
								// closes the result set and returns only this chunk's ids. The
								// size of that list is this chunk's detected count.
								extractedSsIds  = extractAndAccumulateResultSsIds(systemType, baseTableName, dbrs, targetSsIds, true);
							    numStepSsIds    = extractedSsIds.size();

							     if (TRACE) traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
    	                              new StringBuffer().append(" Chunk #:").append(i+1).append(", key bounds: (").append(chunkKeyLowerVal).append(", ").append(chunkKeyUpperVal).append(") ... detected: ").append(numStepSsIds).append(" modified").append(" entries.").toString());
							    numSsIds += numStepSsIds;
							    // Rows found by chunking are counted only as modifications; added
							    // entities are detected later by statement 2.
							    localInstrumenter.setNumModificationsDetected(localInstrumenter.getNumModificationsDetected() + numStepSsIds);
							    
	                    
							    // Advances both bounds by one range width, keeping the range width
							    // constant for all chunks.
							    chunkKeyLowerVal      = chunkKeyUpperVal;                        	
								chunkKeyUpperVal      = chunkKeyLowerVal + chunkKeyValRange;
                        	
								// Commit after every chunk
								numProcessedSinceLastCommit_ += ChangeRover.chunkSize;
								con.commit();
								if (TRACE)
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
										new StringBuffer().append("Commit Done")
		                              				.append("; numProcessedSinceLastCommit= ").append(numProcessedSinceLastCommit_).toString());
							    //Reset the counters to 0, as commit is complete.
                                numProcessedSinceLastCommit_ = 0;
							}
                    	} else {
                    		// No chunk statement exists for this table, so the flag routes it to
                    		// the full modified scan below.
                    		notEnoughChunkSpaceForSomeRows = true;
                    		if (TRACE) traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                    				                   " Couldnt find chunked delta detection query ... will scan entire table instead ...");
                    	}
                    } else {
                    	// Too few records for chunking, so the flag routes the table to the full
                    	// modified scan below.
                    	notEnoughChunkSpaceForSomeRows = true;
                    	if (TRACE) traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                    			                    " Table doesnt have enough records to use chunking ...");
                    }
				}
			}
			
			// Reached when chunking is disabled, when no count statement exists, when records do
			// not exceed chunkSize, or when no chunk statement exists.
			if ( notEnoughChunkSpaceForSomeRows ) {
				
			    /**
			     * Read entries for modified entities into target snapshot, scanning the entire table
			     */
			    
			    sqlQueryStmt = CRSnapshotUtil.getDeltaDetectionStmt(1, systemType, baseTableName);
			    
			    if (sqlQueryStmt != null) {
				    dbrs = ComplexQuery.sqlQuery(con, sqlQueryStmt, null);
				    
				    extractedSsIds  = extractAndAccumulateResultSsIds(systemType, baseTableName, dbrs, targetSsIds, true);
				    numStepSsIds    = extractedSsIds.size();
				    numSsIds       += numStepSsIds;
				    localInstrumenter.setNumModificationsDetected(localInstrumenter.getNumModificationsDetected() + numStepSsIds);
				    
				    /*
				     * add to # processed since last commit
				     */
				    numProcessedSinceLastCommit_ += numStepSsIds;
				    
				    // The full modified scan commits only once chunkSize rows are pending; for
				    // example, with chunkSize 1000, 600 pending rows carry over to the next commit
				    // point.
				    if (numProcessedSinceLastCommit_ >= ChangeRover.chunkSize) {
	    				con.commit();
	    				if (TRACE)
	    				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, 
	    					new StringBuffer().append("Commit Done:")
	              				.append("numProcessedSinceLastCommit=")
	              				.append(numProcessedSinceLastCommit_).toString());	    				
	    				//Reset the counters as commit is complete.
                         numProcessedSinceLastCommit_ = 0;
				    } 
			    }
			}
			
			/**
			 * Read entries for newly added entities into target snapshot
			 */
			sqlQueryStmt = CRSnapshotUtil.getDeltaDetectionStmt(2, systemType, baseTableName);
			if (sqlQueryStmt != null) {
				dbrs = ComplexQuery.sqlQuery(con, sqlQueryStmt, null);
				
				extractedSsIds = extractAndAccumulateResultSsIds(systemType, baseTableName, dbrs, targetSsIds, true);				
				numStepSsIds = extractedSsIds.size();
				numSsIds += numStepSsIds;
				localInstrumenter.setNumAdditionsDetected(localInstrumenter.getNumAdditionsDetected() + numStepSsIds);	

				/**
				 * Add to # processed since last commit
				 */
				numProcessedSinceLastCommit_ += numStepSsIds;
				// Additions commit at a tenth of chunkSize, for example 100 when chunkSize is
				// 1000. Integer division makes the threshold 0 for chunkSize below 10, so every
				// pass commits.
				if (numProcessedSinceLastCommit_ >= ChangeRover.chunkSize/10) {
    				con.commit();
    				if (TRACE)
    				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
	              			new StringBuffer().append("Commit Done:")
   	              				.append("numProcessedSinceLastCommit=")
   	              				.append(numProcessedSinceLastCommit_).toString());
    				
    				//Reset the counters as commit is complete.
                    numProcessedSinceLastCommit_ = 0;
				}
			}
			
            if (TRACE) traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                        new StringBuffer().append(" constructed targetSsIds with contents: ").append(targetSsIds.toString()).toString());
			
        } catch (SQLException sqlEx) {
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqlEx);
			}
			throw sqlEx;
		} finally {
			// Closes a result set left open only if an exception interrupted a pass; after a
			// normal run dbrs is already null.
			closeDBResultSet(dbrs);
		}
		
		// Equals the number of id lists this call appended to targetSsIds: all chunk or full-scan
		// modifications plus additions.
		return numSsIds;
	}

	/**
	 * Reads the unique ids of all rows in the result set, optionally adding them to targetSsIds,
	 * and closes the result set.
	 */
	private static ArrayList extractAndAccumulateResultSsIds(int systemType,String baseTableName,DBResultSet dbrs,ArrayList targetSsIds, boolean accumulate) throws SQLException {
		String methodName = new StringBuffer().append(" extractAndAccumulateResultSsIds(")
				       .append(baseTableName)
				       .append(", ")
				       .append(systemType)
				       .append(", ")
				       .append(", dbrs, targteSsIds," )
				       .append(accumulate)
				       .append(")").toString();
		
		ArrayList uidColValues = null;
		// A new list for every call, so the returned size counts only this result set's rows, even
		// when accumulate also appends them to the shared target list.
		ArrayList extractedUids = new ArrayList();
		
		while (dbrs.next()) {

			uidColValues = getUniqueIdValuesForResultSetElement(systemType, baseTableName, dbrs);	
			extractedUids.add(uidColValues);	
			// The same inner list object is placed in both lists, so the caller's returned list
			// and targetSsIds share entries.
			if (accumulate) {
				targetSsIds.add(uidColValues);
            }
		}
		// The result set is consumed and closed here, so callers must not read from dbrs
		// afterwards.
		dbrs = closeDBResultSet(dbrs);
		
		return extractedUids;
	}

	/**
	 * Returns the unique id column values of the current result set row as strings.
	 */
	private static ArrayList getUniqueIdValuesForResultSetElement(int systemType, String baseTableName, DBResultSet dbrs) throws SQLException {
		int numUidCols = -1;
		String dataType = null;
		ArrayList uidColValues = null;
		
		uidColValues = new ArrayList();
	    // The column count and the type of each column are looked up again for every row.
	    numUidCols   = CRSnapshotUtil.getNumUniqueIdCols(systemType, baseTableName);	    	

		for ( int i = 0; i < numUidCols; i++) {
			dataType = CRSnapshotUtil.getUniqueIdColDataType(systemType, baseTableName, i);
			// Numeric types are read with typed getters and turned into strings. String and char
			// columns are read as strings, and a Timestamp goes through String.valueOf, so a null
			// timestamp becomes the text "null". A type not listed adds nothing, leaving the list
			// shorter than numUidCols. A null dataType throws NullPointerException at equals.
			if ( dataType.equals("int") ) {
				uidColValues.add(String.valueOf(dbrs.getInt(DBRS_UNIQUE_ID_IDX + i)));
			} else if ( dataType.equals("short") ) {
				uidColValues.add(String.valueOf(dbrs.getShort(DBRS_UNIQUE_ID_IDX + i)));
			} else if ( dataType.equals("long") ) {
				uidColValues.add(String.valueOf(dbrs.getLong(DBRS_UNIQUE_ID_IDX + i)));
			} else if ( dataType.equals("String") ) { 
				uidColValues.add(dbrs.getString(DBRS_UNIQUE_ID_IDX + i));
			} else if ( dataType.equals("char") ) {
				uidColValues.add(dbrs.getString(DBRS_UNIQUE_ID_IDX + i));							    
			} else if ( dataType.equals("Timestamp") ) {
				uidColValues.add(String.valueOf(dbrs.getTimestamp(DBRS_UNIQUE_ID_IDX + i)));
			}
		}
		return uidColValues;
	}
	
	/**
	 * generic call for use by snapshot generation and purge routines..
 	 */
	protected static CRInstrumenter accumulateStatistics(CRInstrumenter localInstrumenter, int numProcessed, int dbOpType) {
		
		// Only the counters for the chosen operation are set, overwriting earlier values rather
		// than adding to them. An unknown dbOpType leaves the instrumenter unchanged.
		switch (dbOpType) {
			case (CR_DB_OP_TYPE_SS_GEN_INSERT): {
	        	/**
	        	 * Assumes 1/2 and 1/2 if the "numProcessed" differs from the detected
	        	 * modifications+additions. If the values ARE equal, then that is exactly
	        	 * what we will use for the modifications/additions...
	        	 */
	        	if (numProcessed == (localInstrumenter.getNumModificationsDetected()+localInstrumenter.getNumAdditionsDetected())) {
		            localInstrumenter.setNumActuallyModified(localInstrumenter.getNumModificationsDetected());
		            localInstrumenter.setNumActuallyAdded(localInstrumenter.getNumAdditionsDetected());
		            
		        } else {
		            /**
		             * Since there is no real way of confirming what the # inserted and updated really were..
		             * for now, just take the numProcessed/2 for purposes of the trace statement...
		             */
		            localInstrumenter.setNumActuallyModified((numProcessed/2));                                                        
		            // Splits an unmatched total so that the two parts still sum to numProcessed,
		            // with any odd remainder going to added. For example, 7 processed against 6
		            // detected gives modified 3 and added 4.
		            localInstrumenter.setNumActuallyAdded(numProcessed - (numProcessed/2));		 		        	
		        }
	        
	            break;
			}
			
			// Generation update rows are the transitioned entities, so they count as both detected
			// and actual deletions.
			case (CR_DB_OP_TYPE_SS_GEN_UPDATE): {
				localInstrumenter.setNumDeletionsDetected(numProcessed);
				localInstrumenter.setNumActuallyDeleted(numProcessed);
		        break;
			}
			
			case (CR_DB_OP_TYPE_SS_PRG_UPDATE): {
				localInstrumenter.setNumModificationsDetected(numProcessed);
				localInstrumenter.setNumActuallyModified(numProcessed);
		        break;
			}
			
			case (CR_DB_OP_TYPE_SS_PRG_DELETE): {
				localInstrumenter.setNumDeletionsDetected(numProcessed);
				localInstrumenter.setNumActuallyDeleted(numProcessed);
		        break;
			}		            
		}
		
		// Returns the same instrumenter that was passed in, so callers may chain calls or ignore
		// the return value.
		return localInstrumenter;
	}
	
	/**
	 * Routine to aggregate the stats collected at the table level by the view related routines
	 */
	public static String traceAndAccumulateViewOpsStats(ArrayList crStats, int globalStatsIdx, int opType, String methodName, String className) {
		
		CRInstrumenter localInstrumenter = null;
		CRInstrumenter globalInstrumenter = null;
		
		// A null list or a null global entry returns null without touching the buffer.
		if(crStats == null) {
			return null;
		}
		
		// An index past the end of the list throws IndexOutOfBoundsException, as ArrayList.get
		// does.
		globalInstrumenter = (CRInstrumenter)crStats.get(globalStatsIdx);
		
		if (globalInstrumenter == null) {
			return null;
		}
		
		// Only the entries after globalStatsIdx are treated as per-table instrumenters. Entries
		// before it are ignored, and null entries are skipped.
		for(int idx = (globalStatsIdx+1);idx < crStats.size(); idx++) {

			localInstrumenter = (CRInstrumenter)crStats.get(idx);
			if (localInstrumenter != null) {
				// Each table's counters are added into the global instrumenter, so calling this
				// twice over the same list adds them twice.
				traceAndAccumulateTableOpsStats(null, methodName, className, localInstrumenter, globalInstrumenter, opType);
			}
		}
		
	    // The buffer is created here because this summary is built even when tracing is off and
	    // the static blocks left the buffer null.
	    if (msgSbuf_ == null) {
	    	msgSbuf_ = new StringBuffer(DEFAULT_ARRAYLIST_SIZE);
	    }
	    msgSbuf_.delete(0, msgSbuf_.length());
	    
	    msgSbuf_.append("Processed: ")
	            .append("Total:")
	            .append((globalInstrumenter.getNumActuallyAdded()+globalInstrumenter.getNumActuallyModified()+globalInstrumenter.getNumActuallyDeleted()))
	            .append(" A:")
	            .append(globalInstrumenter.getNumActuallyAdded())
	            .append(" M:")
	            .append(globalInstrumenter.getNumActuallyModified())
	            .append(" D:")
	            .append(globalInstrumenter.getNumActuallyDeleted())
	            .append(" I:")
	            .append(globalInstrumenter.getNumInconsistenciesCleansed())

        .append(" ; Detected: ")
	    .append("Total:")
	    .append((globalInstrumenter.getNumAdditionsDetected() + globalInstrumenter.getNumModificationsDetected() + globalInstrumenter.getNumDeletionsDetected() ))
	    .append(" A:")
	    .append(globalInstrumenter.getNumAdditionsDetected())
	    .append(" M:")
	    .append(globalInstrumenter.getNumModificationsDetected())
	    .append(" D:")
	    .append(globalInstrumenter.getNumDeletionsDetected())
	    .append(" I:")
	    .append(globalInstrumenter.getNumInconsistenciesDetected());
	    
	
        // toString() copies the text, so later trace calls that clear the shared buffer do not
        // alter the returned string.
        return msgSbuf_.toString();
	}
	
    /**
     * Tracing common for all operations, based on the operation type.
     * 
     * This is at the aggregate - view - level.. so no details at the tables level.
     */
	public static void traceGlobalCROperationStats(ArrayList crStats, int globalStatsIdx, int opType, Timestamp ts, String methodName, String className) {
		
		CRInstrumenter globalInstrumenter = null;
		
		if(crStats == null) 
			return;
		
		// Unlike traceAndAccumulateViewOpsStats, this only reads the global instrumenter and adds
		// nothing into it.
		globalInstrumenter = (CRInstrumenter)crStats.get(globalStatsIdx);
		
		if (globalInstrumenter == null) {
			return;
		}
		
		// Nothing is logged unless TRACE is on; the null checks above still run.
		if (TRACE) {
    		msgSbuf_.delete(0, msgSbuf_.length());
    		msgSbuf_.append(globalInstrumenter.toString(3));
    		msgSbuf_.append(globalInstrumenter.toString(2));
        	
    		traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
        	        		 msgSbuf_.toString());
    		
    		msgSbuf_.delete(0, msgSbuf_.length());
        
    		switch(opType) {
    			// Same message layout as the table-level method but without a table name, so every
    			// line starts with " - ".
    			case (CR_TRACE_OP_TYPE_SS_GENERATION): { 
    				msgSbuf_.append(" - Detected: ")
    				        .append(globalInstrumenter.getNumModificationsDetected())
    				        .append(" rows (modified entities),  ")
    								          				
    				        .append(globalInstrumenter.getNumAdditionsDetected())
    				        .append(" rows (added entities), ")
    								          				
    				        .append(globalInstrumenter.getNumInconsistenciesDetected())
    				        .append(" rows (inconsistent entities)");
    	                	
    				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
    		                		 msgSbuf_.toString());
    	            
    	        	msgSbuf_.delete(0, msgSbuf_.length());
    				msgSbuf_.append(" - Inserted: ")
    				        .append((globalInstrumenter.getNumActuallyModified() + globalInstrumenter.getNumActuallyAdded()))
    				        .append(" rows (modified & added entities)");
    	                	
    	        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
    				                 msgSbuf_.toString());
    
    	        	msgSbuf_.delete(0, msgSbuf_.length());
    				msgSbuf_.append(" - Updated: ")
    				        .append(globalInstrumenter.getNumActuallyDeleted())
    				        .append(" rows (deleted entities)");
    				
    	        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
    				                 msgSbuf_.toString());
    	        	
    	        	msgSbuf_.delete(0, msgSbuf_.length());
    				msgSbuf_.append(" - Cleansed: ")
    				        .append(globalInstrumenter.getNumInconsistenciesCleansed())
    				        .append(" rows (inconsistent entities)");
    				
    	        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
    				                 msgSbuf_.toString());					
    				break;
    			}
    			
    			// Purge lines report the aggregate modified count as brought forward and the
    			// aggregate deleted count as purged.
    			case (CR_TRACE_OP_TYPE_SS_PURGE): { 
    				msgSbuf_.append(" - Detected & Updated: ")
    				        .append(globalInstrumenter.getNumActuallyModified())
    				        .append(" rows (# 'brought forward' entities)");
    	                	
    				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
   			                		 msgSbuf_.toString());
    	        	msgSbuf_.delete(0, msgSbuf_.length());
    				msgSbuf_.append(" - Deleted: ")
    				        .append(globalInstrumenter.getNumActuallyDeleted())
    				        .append(" rows (# entities purged)");
    	                	
    	        	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
    				                 msgSbuf_.toString());
    				break;
    			}
    		} // end-switch
	    } // end-if		
	}
	
	/** 
	 * Snapshot creation routine:
	 * (1) Cleanse inconsistent history table entries
	 * (2) Snapshot the data of modified & added entities into the history table
	 * (3) Transition the current history table entries for modified entities
	 */
	protected static void createEntitySnapshot(DBConnection con, int snapshotId, String baseTableName, short systemType_, CRInstrumenter viewInstrumenter) throws SQLException {

		// The method name embeds the snapshot id and table, so trace records from different tables
		// can be told apart.
		String methodName = new StringBuffer().append("createEntitySnapshot(").append(snapshotId).append(", ").append(baseTableName).append(")").toString();

		String snapUpdateSqlStmt                 = null;
		
		String entityIdStr                       = null;

		ArrayList entityIdAryLst                 = null;

		int   numNewSsEntries                    = 0;
		
		CRInstrumenter localInstrumenter = null;
		
		int count = 0;
		
		int numProcessed = 0;

		String snapCleanseInconsistentEntriesSqlStmt = null;
		
		// Must run before detection: it empties the shared id list and maps so that targetSsIds_
		// ends up holding only this table's ids.
		CRCommon.traceEntryAndInitVariables(methodName, targetSsIds_, tokenParams_, sqlParams_, numInserts_, numUpdates_);

		try {
			    localInstrumenter = new CRInstrumenter(baseTableName, con);
			    
			    /** Set up the cleanse inconsistent operations statement for the current table */	    				   
			    snapCleanseInconsistentEntriesSqlStmt = CRSnapshotUtil.getCleanseInconsistentSsStmt(systemType_, baseTableName);
			    
			    // A null cleanse statement skips cleansing, and both inconsistency counters stay
			    // at the instrumenter's initial values.
			    if (snapCleanseInconsistentEntriesSqlStmt != null) {
			        // The cleanse update count is recorded as both detected and cleansed
			        // inconsistencies. numProcessed is then reset so it does not leak into the
			        // insert count.
			        numProcessed += ComplexQuery.sqlUpdate(con, snapCleanseInconsistentEntriesSqlStmt, null);
			        
			        localInstrumenter.setNumInconsistenciesDetected(numProcessed);
			        localInstrumenter.setNumInconsistenciesCleansed(numProcessed);
			        
			        numProcessed = 0;
			    }	    			    
			    	
			    /*Snapshot the newly added and modified entities for the current history table */
	
			    numNewSsEntries = CRCommon.getModifiedNAddedEntitiesToBeSnapshoted(con, baseTableName, targetSsIds_, systemType_, localInstrumenter);
			
				/*
				 * Snapshot the data for modified & added entities to the history table
				 */
				String snapCreateSqlStmt = CRSnapshotUtil.getSnapshotCreationStmt(systemType_, baseTableName);
				
				if (snapCreateSqlStmt != null) {
					
					// These tokens are the same for every entity: the new snapshot id, and -1 as
					// the deletion snapshot id of the inserted rows.
					tokenParams_.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
					tokenParams_.put("<<DELETION_SS_ID>>", String.valueOf(-1));
					
					Iterator s = targetSsIds_.iterator();
                    
					while(s.hasNext()) {
	
						entityIdAryLst = (ArrayList)(s.next());
	
						// The bind map is cleared for each entity before the per-system helper
						// places this entity's id values into it.
						sqlParams_.clear();
						
						CRCommon.placeTableSpecificUniqueIdSqlParam(sqlParams_, baseTableName, entityIdAryLst, systemType_);
						// Runs one insert per detected id, so numProcessed sums the rows reported
						// by each update.
						count = ParameterizedSql.sqlUpdate(con, snapCreateSqlStmt, tokenParams_, sqlParams_);  
						numProcessed += count;
						
						numProcessedSinceLastCommit_+= count;
						
						// Commits once a tenth of chunkSize rows are pending. The counter is
						// shared with detection, so rows pending from detection count toward this
						// threshold.
						if (numProcessedSinceLastCommit_ >= ChangeRover.chunkSize/10) {
							con.commit();
							if (TRACE)
		    				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
		              			new StringBuffer().append("Commit Done:")
		    	              				.append("numProcessedSinceLastCommit=")
		    	              				.append(numProcessedSinceLastCommit_).toString());
		    				//Reset the counters as commit is complete.
                            numProcessedSinceLastCommit_ = 0;
						}
					}
				}
				
				// Adds this table's insert count to the static running total that
				// traceTableOperations reports.
				numInserts_ += numProcessed;
				
				// Uses the same exact-or-halved split as the GEN_INSERT branch of
				// accumulateStatistics.
				if (numProcessed == (localInstrumenter.getNumModificationsDetected()+localInstrumenter.getNumAdditionsDetected())) {
		            localInstrumenter.setNumActuallyModified(localInstrumenter.getNumModificationsDetected());
		            localInstrumenter.setNumActuallyAdded(localInstrumenter.getNumAdditionsDetected());
		            
		        } else {
		            /**
		             * Since there is no real way of confirming what the # inserted and updated really were..
		             * for now, just take the numProcessed/2 for purposes of the trace statement...
		             */
		            localInstrumenter.setNumActuallyModified((numProcessed/2));                                                        
		            localInstrumenter.setNumActuallyAdded(numProcessed - (numProcessed/2));		 		        	
		        }
				
				numProcessed = 0;
				
				/* 
				 * Transition current history table entries for modified entities
				 */
				
				snapUpdateSqlStmt = CRSnapshotUtil.getDeltaDetectionStmt(3, systemType_, baseTableName);
				
				// A null statement leaves numProcessed at 0, so deletions are recorded as 0.
				if (snapUpdateSqlStmt != null) {
					sqlParams_.clear();
					
					// Transition current updated entities
					CRCommon.placeTableSpecificSnapshotIdSqlParam(sqlParams_, baseTableName, snapshotId, CRCommon.SS_PARAM_TYPE_DELETION_SS_ID, systemType_);
	
					count = ComplexQuery.sqlUpdate(con, snapUpdateSqlStmt, sqlParams_);  
					numProcessed += count;
					
					numProcessedSinceLastCommit_+= count;
					
					if (numProcessedSinceLastCommit_ >= ChangeRover.chunkSize/10) {
						con.commit();
						if (TRACE)
	    				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
	              			new StringBuffer().append("Commit Done:")
	    	              				.append("numProcessedSinceLastCommit=")
	    	              				.append(numProcessedSinceLastCommit_).toString());
	    				//Reset the counters as commit is complete.
	                    numProcessedSinceLastCommit_ = 0;
					}
				}
				
				numUpdates_ += numProcessed;
				
				// Transitioned rows count as both detected and actual deletions, matching
				// GEN_UPDATE in accumulateStatistics.
				localInstrumenter.setNumDeletionsDetected(numProcessed);
		        localInstrumenter.setNumActuallyDeleted(numProcessed);
		        
		        // The end timestamp is set only when tracing is on.
		        if (TRACE)
		        	localInstrumenter.setEndTs(con);
		        
		        /**
		         * Accumulate the counters.
		         */
		        CRCommon.traceAndAccumulateTableOpsStats(baseTableName, methodName, CLASSNAME, localInstrumenter, viewInstrumenter, CR_TRACE_OP_TYPE_SS_GENERATION);
				
				// Passes the static running totals, not this table's counts, together with the
				// number of ids found in this call.
				CRCommon.traceTableOperations(baseTableName, methodName, numNewSsEntries, numInserts_, numUpdates_);
				
		} catch (SQLException sqlEx) {
			if (TRACE) {
	        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME
	        			              , methodName, sqlEx);
	        	
			}
			throw sqlEx;	
		}
        // The exit record is written only on success; the exception path rethrows before reaching
        // it.
        if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);	
	}
	
	/**
	 * Snapshot purge routine: updates the entries of this snapshot of a base table,
	 * then deletes the flagged entries.
	 */
	protected static void deleteEntitySnapshot(DBConnection con, int snapshotId, String baseTableName, short systemType_, CRInstrumenter viewInstrumenter) throws SQLException {

		// Built the same way as in createEntitySnapshot, so create and purge traces use the same
		// naming pattern.
		String methodName = new StringBuffer().append("deleteEntitySnapshot(").append(snapshotId).append(", ").append(baseTableName).append(")").toString();

		/** Modify "non-removed" entries for this snapshot og a base table */
		String snapPurgeUpdateSqlStmt                 = null;
		/** Delete flagged entries for this snapshot of a base table... */
		String snapPurgeDeleteSqlStmt                 = null;

		String entityIdStr                       = null;

		int   numNewSsEntries                    = 0;
		
		CRInstrumenter localInstrumenter = null;
		
		int count = 0;
		int numProcessed = 0;
		// The purge variant clears only the two maps; the entity id list plays no part in purging.
		CRCommon.traceEntryAndInitVariables(methodName, tokenParams_, sqlParams_, numUpdates_, numDeletes_);

		try {

			/*
			 * Prepare the statistics collection handler for the base table
			 */
	    	localInstrumenter = new CRInstrumenter(baseTableName, con);
	    	
			/* 
			 * Update the current history table entries based on the snapshot ID and the "deletion" snapshot ID
			 */
			
			snapPurgeUpdateSqlStmt = CRSnapshotUtil.getSnapshotPurgeStmt(systemType_, baseTableName, 1);
			
			// A null update statement skips this step, and the modification counters are set to 0
			// below.
			if (snapPurgeUpdateSqlStmt != null) {
					sqlParams_.clear();
					
					// Set current snapshot entries to "non-deleted" entities
					CRCommon.placeTableSpecificSnapshotIdSqlParam(sqlParams_, baseTableName, snapshotId, SS_PARAM_TYPE_SNAPSHOT_ID, systemType_);
					// Both snapshot selectors are bound to the same snapshotId, so this update can
					// match rows by either column.
					CRCommon.placeTableSpecificSnapshotIdSqlParam(sqlParams_, baseTableName, snapshotId, CRCommon.SS_PARAM_TYPE_DELETION_SS_ID, systemType_);
					
					count = ComplexQuery.sqlUpdate(con, snapPurgeUpdateSqlStmt, sqlParams_);
					
					numProcessed += count;
					
					numProcessedSinceLastCommit_+= count;
					
					// Uses the shared pending-commit counter and the tenth-of-chunkSize threshold
					// used for snapshot creation.
					if (numProcessedSinceLastCommit_ >= ChangeRover.chunkSize/10) {
						con.commit();
						if (TRACE)
	    				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
	              			new StringBuffer().append("Commit Done:")
	    	              				.append("numProcessedSinceLastCommit=")
	    	              				.append(numProcessedSinceLastCommit_).toString());
	    				//Reset the counters as commit is complete.
	                    numProcessedSinceLastCommit_ = 0;
					}
			}
			
			// Updated rows are recorded as both detected and actual modifications.
			numUpdates_ += numProcessed;
			
			localInstrumenter.setNumModificationsDetected(numProcessed);
	        localInstrumenter.setNumActuallyModified(numProcessed);
	        
			// Reset so the delete count below is not mixed with the update count.
			numProcessed = 0;
			
			// Purge statement kind 2 is the delete step, bound only with the snapshot id selector.
			snapPurgeDeleteSqlStmt = CRSnapshotUtil.getSnapshotPurgeStmt(systemType_, baseTableName, 2);
			
			if (snapPurgeDeleteSqlStmt != null) {
				sqlParams_.clear();
				
				// Delete all deleted entities
				CRCommon.placeTableSpecificSnapshotIdSqlParam(sqlParams_, baseTableName, snapshotId, SS_PARAM_TYPE_SNAPSHOT_ID, systemType_);
				
				
				numProcessed += ComplexQuery.sqlUpdate(con, snapPurgeDeleteSqlStmt, sqlParams_);
			}
			
			// Deleted rows are recorded in the running total and as both detected and actual
			// deletions.
			numDeletes_ += numProcessed;
            localInstrumenter.setNumDeletionsDetected(numProcessed);
	        localInstrumenter.setNumActuallyDeleted(numProcessed);
	        
	        // The end timestamp is set only when tracing is on.
	        if (TRACE)
	        	localInstrumenter.setEndTs(con);
	        
	        /**
	         * Accumulate the counters.
	         */
	        CRCommon.traceAndAccumulateTableOpsStats(baseTableName, methodName, CLASSNAME, localInstrumenter, viewInstrumenter, CR_TRACE_OP_TYPE_SS_PURGE);
			
			// Logs the static running totals of updates and deletes through the purge overload.
			CRCommon.traceTableOperations(baseTableName, methodName, numUpdates_, numDeletes_);

		} catch (SQLException sqlEx) {
			if (TRACE) {
	        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME
	        			              , methodName, sqlEx);
		
			}
			// Rethrown after tracing; the exit record is skipped on failure.
			throw sqlEx;			
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
	}
	
	
	/**
	 * Routines for Table specific ordering of parameters and tokens...
     */
	protected static void placeTableSpecificSnapshotIdSqlParam(Hashtable sqlParams, String baseTableName, int snapshotId, int snapshotColType, short systemType) throws IllegalArgumentException {
		
		// Each of the six systemType codes goes to its own per-system helper, which puts the
		// snapshot id into sqlParams under that table's parameter layout.
		if (systemType == 51) {
				CRSnapshotBase.placeTableSpecificSnapshotIdSqlParam(sqlParams, baseTableName, snapshotId, snapshotColType);

		} else if (systemType == 54) {
			CRSnapshotHost.placeTableSpecificSnapshotIdSqlParam(sqlParams, baseTableName, snapshotId, snapshotColType);
		} else if (systemType == 98) {
			CRSnapshotHostSubsysCommon.placeTableSpecificSnapshotIdSqlParam(sqlParams, baseTableName, snapshotId, snapshotColType);
		} else if (systemType == 97) {
			CRSnapshotHostSwitchCommon.placeTableSpecificSnapshotIdSqlParam(sqlParams, baseTableName, snapshotId, snapshotColType);
		} else if (systemType == 52) {
			CRSnapshotStorageSubsystem.placeTableSpecificSnapshotIdSqlParam(sqlParams, baseTableName, snapshotId, snapshotColType);
		} else if (systemType == 56) {
			CRSnapshotTape.placeTableSpecificSnapshotIdSqlParam(sqlParams, baseTableName, snapshotId, snapshotColType);
		} else {
    	   // Any other code throws before sqlParams is changed.
    	   throw new IllegalArgumentException("Incorrect systemType");
		}
	}
	
	/**
	 * Uses the same six-way dispatch as above, placing one entity's unique id values into
	 * sqlParams for that table. Any other systemType throws IllegalArgumentException.
	 */
	protected static void placeTableSpecificUniqueIdSqlParam(Hashtable sqlParams, String baseTableName, ArrayList entityIdAryLst, short systemType) throws IllegalArgumentException {
		
		if (systemType == 51) {
			CRSnapshotBase.placeTableSpecificUniqueIdSqlParam(sqlParams, baseTableName, entityIdAryLst);
		} else if (systemType == 54) {
		    CRSnapshotHost.placeTableSpecificUniqueIdSqlParam(sqlParams, baseTableName, entityIdAryLst);
		} else if (systemType == 98) {
			CRSnapshotHostSubsysCommon.placeTableSpecificUniqueIdSqlParam(sqlParams, baseTableName, entityIdAryLst);
		} else if (systemType == 97) {
			CRSnapshotHostSwitchCommon.placeTableSpecificUniqueIdSqlParam(sqlParams, baseTableName, entityIdAryLst);			
		} else if (systemType == 52) {
			CRSnapshotStorageSubsystem.placeTableSpecificUniqueIdSqlParam(sqlParams, baseTableName, entityIdAryLst);
		} else if (systemType == 56) {
			CRSnapshotTape.placeTableSpecificUniqueIdSqlParam(sqlParams, baseTableName, entityIdAryLst);
		} else {
    	   throw new IllegalArgumentException("Incorrect systemType");
		}
	}
	
}

package com.ibm.tpc.infrastructure.history.snapshot;
import com.ibm.tpc.infrastructure.database.ClassHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class SnapshotUtil {

	/**
	 * The leading space lets these labels be concatenated directly after a keyword or a comma in
	 * the generated SQL.
	 */
	private static String BASE_TABLE_LABEL = " L."; //$NON-NLS-1$
	private static String SS_TABLE_LABEL = " SS."; //$NON-NLS-1$

	private static String deltaDetectSelectClauseStmtTemplate = 
		       "SELECT <<SS_TBL_KEY_COL_NAME>> FROM <<BASE_TABLENAME>> L, <<BASE_TABLENAME>>_SNAPSHOT SS "; //$NON-NLS-1$

	/**
	 * The open parenthesis here is closed later by the terminating " ) ) " template. Only snapshot
	 * rows whose SNAPSHOT_TO_ID is -1 are compared with the base table.
	 */
	private static String deltaDetectWhereClauseStartStmtTemplate = 
	       "WHERE ( SS.SNAPSHOT_TO_ID = -1 AND L.<<KEY_COL_NAME>> = SS.<<KEY_COL_NAME>> "; //$NON-NLS-1$

	private static String deltaDetectWhereClauseRptgIdStmtTemplate = 
	       "AND <<BASE_TBL_KEY_COL_NAME>> = <<SS_TBL_KEY_COL_NAME>> "; //$NON-NLS-1$

	/**
	 * Two parentheses are closed here: the one opened by the where clause start and one from the
	 * surrounding case template. Changing either template means changing this one too.
	 */
	private static String deltaDetectTerminateSelectStmtTemplate = " ) ) " ; //$NON-NLS-1$
	private static String deltaDetectGroupByStmtTemplate = " GROUP BY (<<SS_TBL_KEY_COL_NAME>>) " ; //$NON-NLS-1$
    
    /**
     * The lookup is case sensitive, so only these three spellings are replaced by the quoted
     * lowercase identifier. Any other mixed casing passes through unchanged.
     */
    private static final String[][] reservedDBWords = {
            {"PARTITION", "\"partition\""},   //$NON-NLS-1$ //$NON-NLS-2$
            {"partition", "\"partition\""},   //$NON-NLS-1$ //$NON-NLS-2$
            {"Partition", "\"partition\""}    //$NON-NLS-1$ //$NON-NLS-2$
    };

	////////////////////////////////////////////////////////////////////////////////////
	// enclosing classname.method name

	private static ILogger traceLogger = null;
	private static final String CLASSNAME = SnapshotUtil.class.getName();
	private static boolean TRACE = false;
	////////////////////////////////////////////////////////////////////////////////////


	////////////////////////////////////////////////////////////////////////////////////

	/**
	 * <p> Hashtable containing snapshot Table Name mapped to the
	 *   corresponding SQL that updates SNAPSHOT_TO_ID \n
	 */
	private static Hashtable<String, String> snapshotUpdateSnapshotToIdSqlHtab = 
			new Hashtable<String, String>();

	/**
	 * <p> Hashtable containing containing information about snapshot Table Name mapped to 
	 *     corressponding Unique ID's data type \n
	 */
	private static Hashtable<String, String[]> snapshotUniqueIdColTypeHtab = 
		new Hashtable<String, String[]>();


	/**
	 * <p> Hashtable containing snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix) mapped to corresponding delta detection SQL \n
	 */
	private static Hashtable<String, String> snapshotDeltaDetectionSqlHtab = 
		new Hashtable<String, String>();

	/**
	 * <p> Hashtable containing snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix) mapped to an SQL statement used by change rover
	 *   to detect infra objects added in current snap \n
	 */
	private static Hashtable<String, String> snapshotAddedEntitiesDetectionSqlHtab = 
		new Hashtable<String, String>();


	/**
	 * <p> Hashtable containing snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix) mapped to an SQL statement used by change rover
	 *   to detect infra objects removed in current snap\n
	 */
	private static Hashtable<String, String> snapshotDeletedEntitiesDetectSqlHtab = 
		new Hashtable<String, String>();


	/**
	 * <p> Hashtable containing containing information about snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix)/ mapped to corressponding snapshot insert SQL\n
	 */
	private static Hashtable<String, String> snapshotSqlHtab = 
		new Hashtable<String, String>();

	////////////////////////////////////////////////////////////////////////////////////
	private static Hashtable<String, String> snapshotIdToBeDeletedSqlHtab = 
		new Hashtable<String, String>();

	private static Hashtable<String, String> snapshotToIdToBeDeletedSqlHtab = 
		new Hashtable<String, String>();

	private static Hashtable<String, String> snapshotIdDeletedSqlHab = 
		new Hashtable<String, String>();


	private static Hashtable<String, String> sharedSnapshotIdToBeDeletedSqlHtab = 
		new Hashtable<String, String>();

	private static Hashtable<String, String> sharedSnapshotToIdToBeDeletedSqlHtab = 
		new Hashtable<String, String>();

	private static Hashtable<String, String> sharedSnapshotIdDeletedSqlHab = 
		new Hashtable<String, String>();

	////////////////////////////////////////////////////////////////////////////////////
	// ... for purging snapshots using PMSnapshot System Id  ...
	////////////////////////////////////////////////////////////////////////////////////
	private static Hashtable<String, String> snapshotIdDeletedViaSystemIdSqlHab = 
		new Hashtable<String, String>();


	////////////////////////////////////////////////////////////////////////////////////
	/**
	 * <p> Hashtable containing snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix) mapped to corresponding chunked delta detection SQL\n
	 */
	private static Hashtable<String, String> snapshotChunkedDeltaDetectionSqlHtab = 
		new Hashtable<String, String>();

	/**
	 * <p> Hashtable containing snapshot Table Name
	 *   (minus the "_SNAPSHOT" suffix) mapped to corresponding SQL needed
	 *   in determining if CHUNKING is required (also, to specify key ranges in determining 
	 *   the logical chunks) \n
	 */
	private static Hashtable<String, String> snapshotChunkRangeDeterminantSqlHtab = 
		new Hashtable<String, String>();

	////////////////////////////////////////////////////////////////////////////////////
    // Converting some reserved DB words, if they turn up as a column names ...
	private static Hashtable<String, String> convertReservedDBWordHtab = 
		new Hashtable<String, String>();


	////////////////////////////////////////////////////////////////////////////////////
    // Exclude conditions for PM Snapshots 
	private static Hashtable<String, String> pmSnapshotWhereClauseCondition = 
		new Hashtable<String, String>();

	private static Hashtable<String, String> pmSnapshotWhereClauseCondition2 = 
		new Hashtable<String, String>();

	private static Hashtable<String, String> pmSnapshotWhereClauseCondition3 = 
		new Hashtable<String, String>();

	private static Hashtable<String, String> pmSnapshotWhereClauseCondition4 = 
		new Hashtable<String, String>();
	

	private static Hashtable<String, String> pmTabNeedSubQueryMap = 
		new Hashtable<String, String>();
	
	protected static ArrayList<String> pmTabNeedSuQueryList = 
		new ArrayList<String>();
	////////////////////////////////////////////////////////////////////////////////////

	/**
	 * <p> static snapshot-related initializations 
	 * 
	 */
	static {

		// TRACE stays false when no logger is returned. Every traceLogger call in this class is
		// guarded by TRACE, so a missing logger causes no calls on null.
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.ChangeRoverTraceLogger"); //$NON-NLS-1$
		if (traceLogger != null) {
		    TRACE = traceLogger.isLogging();
		}

		// The PM where clause maps are built first because delta detection generation reads
		// pmSnapshotWhereClauseCondition while it builds each PM table's statement.
		SnapshotUtil.genPmSnapshotWhereClauseCondition(SnapshotUtil.pmSnapshotWhereClauseCondition);
		SnapshotUtil.genPmSnapshotWhereClauseCondition2(SnapshotUtil.pmSnapshotWhereClauseCondition2);
		SnapshotUtil.genPmSnapshotWhereClauseCondition3(SnapshotUtil.pmSnapshotWhereClauseCondition3);
		SnapshotUtil.genPmSnapshotWhereClauseCondition4(SnapshotUtil.pmSnapshotWhereClauseCondition4);
		SnapshotUtil.genHash4TabNeedSubQuery(SnapshotUtil.pmTabNeedSubQueryMap, SnapshotUtil.pmTabNeedSuQueryList);

		// The column type table has to be filled before genDeltaDetectionSqlStmts with type 1 and
		// genGetTblCountAndKeyRangeSqlStmts run, because both look up each table by its name in
		// it.
		int i = 0;
		for (i=0; i<snapshotTablesUniqueIdType.length; i++) {

			snapshotUniqueIdColTypeHtab.put(snapshotTablesUniqueIdType[i][0],  
					snapshotTablesUniqueIdType[i]);
		}
		
		// The reserved word table has to be filled before any delta detection SQL is generated,
		// because column renaming looks names up here.
		for (int k=0; k<reservedDBWords.length; k++) {
			convertReservedDBWordHtab.put(reservedDBWords[k][0], reservedDBWords[k][1]);
		}


		if (TRACE) {
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, "static init block",  //$NON-NLS-1$
		    		"populated id hash tables; invoking SQL statement creation  ..."); //$NON-NLS-1$
		}


		// 2 = regular delta detection
		SnapshotUtil.genDeltaDetectionSqlStmts(snapshotDeltaDetectionSqlHtab, snapshotTablesUniqueId,
		                                       snapshotTablesPrimaryKeyCols, 2,
		                                       snapshotUniqueIdColTypeHtab);

		// Delta detection and added or deleted entity detection both work from the same unique id
		// list, so a table has to be listed there to get any of these statements.
		SnapshotUtil.genAddedDeletedEntitiesDetectionSqlStmts(snapshotAddedEntitiesDetectionSqlHtab,
		                                                      snapshotDeletedEntitiesDetectSqlHtab, snapshotTablesUniqueId);

	    ///////////////////////////////////////////////////////////////////////////////////////////////
	    //
		SnapshotUtil.genSnapshotCreationSqlStmts(snapshotSqlHtab, snapshotCreationStmtTemplates, snapshotTablesUniqueId);

		SnapshotUtil.genSnapshotPurgeSqlStmts(snapshotIdToBeDeletedSqlHtab, snapshotToIdToBeDeletedSqlHtab, 
                                              snapshotIdDeletedSqlHab, tablesHavingCRSnapshot);

		SnapshotUtil.genSnapshotPurgeViaSystemIdSqlStmts(snapshotIdDeletedViaSystemIdSqlHab, tablesHavingPMSnapshot);

		SnapshotUtil.genSharedSnapshotPurgeSqlStmts(sharedSnapshotIdToBeDeletedSqlHtab, sharedSnapshotToIdToBeDeletedSqlHtab,
				                                    sharedSnapshotIdDeletedSqlHab, tablesHavingPMSnapshot);


		// 1 = delta detection using chunking
		SnapshotUtil.genDeltaDetectionSqlStmts(snapshotChunkedDeltaDetectionSqlHtab, snapshotTablesUniqueId,
		                                       snapshotTablesPrimaryKeyCols, 1,
		                                       snapshotUniqueIdColTypeHtab);

	    SnapshotUtil.genGetTblCountAndKeyRangeSqlStmts(snapshotChunkRangeDeterminantSqlHtab, 
	    		                                   snapshotTablesUniqueId, snapshotUniqueIdColTypeHtab);

		SnapshotUtil.genSnapshotUpdateStmts(snapshotUpdateSnapshotToIdSqlHtab, snapshotTablesUniqueId);

	}

	///////////////////////////////////////////////////////////////////////////////////
	// helpers

	private static boolean isColExcludedFromDeltaDetection(ColumnInfo col) {

		// A column is excluded if either test matches. The two checks are independent and neither
		// stops the other.
		boolean exclude = false;

		////////////////
		// timestamp type cols (java.sql.Types.TIMESTAMP)

		if (col.getDataType() == 93) {
			exclude = true;
		}

		//////////////////////////////////////////////////////////
		// Column names for special handling ...

		if (col.getName().equals("PROBE_STATUS")) { //$NON-NLS-1$
			exclude = true;
		}

		return exclude;
	}

	private static boolean isColNameAReservedWord(String colName) {

		// A null name is never treated as reserved, so convertReservedToNonReservedNameIfNecessary
		// returns it unchanged.
		if (colName == null) { return false;}

		if (convertReservedDBWordHtab.containsKey(colName)) {
			return true;
		}

		return false;
	}

	/**
	 * Type 99 and any value not listed here both give an empty tag, so unknown types map to the
	 * untagged table name.
	 */
	protected static String getTagForType(short systemType) {

		String tag = ""; //$NON-NLS-1$

		if (systemType == 99) {
		// default type

		    tag = "";      //$NON-NLS-1$
		} else if (systemType == 1) {
	        tag = "_PM_SUBSYSTEM_"; //$NON-NLS-1$
		} else if (systemType == 2) {
	        tag = "_PM_SWITCH_"; //$NON-NLS-1$
		} else if (systemType == 6) { 
	        tag = "_PM_SONAS_"; //$NON-NLS-1$
		} else if (systemType == 7) {
	        tag = "_PM_IFS_"; //$NON-NLS-1$
		}

		return tag;
	}


	private static boolean canColBeUsedAsAChunkedDeltaDetectionKey(String[] uniqueIdColTypes, String[] uniqueIds, 
                                                                   int colIdx) {
		
		boolean colCanBeUsed = true;
		
		// For the volume-to-extent table, STORAGE_EXTENT_ID may not serve as the chunking key. All
		// other tables and columns are allowed.
		if (uniqueIds[0].equals(SnapshotBase.VOLUME2EXTENT_TABLE)) {
		    if (uniqueIdColTypes[2+colIdx].equals(TResVolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID").getName())) { //$NON-NLS-1$
		    	colCanBeUsed = false;
		    }
		}
		
		return colCanBeUsed;
	}

	private static String convertReservedToNonReservedNameIfNecessary(String colName) {

        if (isColNameAReservedWord(colName)) {
        	return convertReservedDBWordHtab.get(colName); 
        }

        return colName;
	}

	private static String getCSVUniqueIdColNamesList(String[] uniqueIds, String prefix) {

		// UniqueIds[]'s structure:
		//  [0] - table name
		//  [1] - number of keys (columns) in the key / set
		//  [2] - thru [numKeys+2] - list of cols in the unique key (for a given table)

		int j;
		// The count in entry 1 must be a decimal integer, or parseInt throws a
		// NumberFormatException.
		int numUidCols = Integer.parseInt(uniqueIds[1]);


		// Here, we want the parsed list *with prefix* (as SS table's col name prefix)
		String uidColListStr;

		if (prefix != null) { 
		    uidColListStr = prefix;
		} else {
		    uidColListStr = null;
		}

		// This builds a comma separated list of key columns. For example, {"T","2","A","B"} with
		// prefix " SS." gives " SS.A,  SS.B", and with a null prefix it gives "A, B". The first
		// column is always read, so the array needs at least three entries even when the count is
		// below 2.
		uidColListStr = ((uidColListStr != null) ? uidColListStr: "") + uniqueIds[2]; //$NON-NLS-1$
		for (j=1; j<numUidCols; j++) {
			if (prefix != null) {
				uidColListStr = uidColListStr.concat(", ").concat(prefix).  //$NON-NLS-1$
				    concat(uniqueIds[2+j]);
			} else {
				uidColListStr = uidColListStr.concat(", ").concat(uniqueIds[2+j]);  //$NON-NLS-1$
			}
		}

		return uidColListStr;
	}


	/**
	 * <p> Delta detection Sql statements generator
	 * 
	 * @param deltaDetectionSqlHtab -  Hashtable having delta detection sql stmt
	 * @param uniqueIds             -  table names / unique id(s)
	 * @param primaryKeyCols        -  table names / id(s) corresponding to primary keys 
	 * @param deltaDetectionType    -  1 for chunked delta detection, otherwise regular
	 * @param uniqueIdTypeHtab      -  table names mapped to unique id column types
	 */
	private static void genDeltaDetectionSqlStmts(Hashtable<String, String> deltaDetectionSqlHtab,  String [][] uniqueIds, 
			                                      String [][] primaryKeyCols, int deltaDetectionType,
			                                      Hashtable<String, String[]> uniqueIdTypeHtab) {

		String methodName =  " genDeltaDetectionSqlStmts()"; //$NON-NLS-1$
		// deltaStr retains an incomplete / template SQL stmt string ...
		// ... which is completed in place to get the actual SQL statement ...
		String deltaStr = null;
		String caseClauseStr = null;
		String ssTblUidColListStr = null;  // csv of base table unique id cols (SS_ prefix) string
		String uidColStr = null;

		int j = 0, numUidCols = 0;
		String [] uniqueIdColTypes = null;
		int idxOfFirstIntKeyCol = -9;	
		String deltaTempStr = null;
		StringBuffer deltaStrSbuf = new StringBuffer(100);
		StringBuffer dbgSbuf      = new StringBuffer(100);
		Class<?> tableClass = null;
		String colName = null;
		boolean foundFirstNonKeyNonSSCol = false;
		ColumnInfo col = null;

	    String ssTableName = null;

		if (TRACE) {
			traceLogger.entry( IRecordType.TYPE_ENTRY, CLASSNAME, methodName );
		}

		for(int i=0; i<uniqueIds.length; i++) {  // it shld be the #tables

			// The buffer is reused for every table, so it must be emptied before the next
			// statement is built. Otherwise each table's SQL would be appended to the text left
			// over from the previous table.
			if (deltaStrSbuf.length() > 0) {
			    deltaStrSbuf.delete(0, deltaStrSbuf.length());
			} 

			// after this setting to (boolean) false, this flag is used to mark selection of a first 
			// non key value non-ss column name; the handling of which is different from subsequent 
			// non key/non-ss cols - which subsequently uses the "OR" connector;
			foundFirstNonKeyNonSSCol = false;

			deltaStr = deltaDetectSelectClauseStmtTemplate;

			// replaceAll treats the replacement as a regex replacement string, so table and column
			// names placed into templates must not contain '$' or '\'.
			deltaStr = deltaStr.replaceAll("<<BASE_TABLENAME>>", uniqueIds[i][0]); //$NON-NLS-1$

			numUidCols = Integer.parseInt(uniqueIds[i][1]);

			// ssTblUidColListStr is a csv of unique id col names, used in the last group by clause as well
			ssTblUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[i], SS_TABLE_LABEL);

			deltaStr = deltaStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", ssTblUidColListStr); //$NON-NLS-1$
			deltaStrSbuf.append(deltaStr);  // completed select clause for current table

			// Chunking, if applicable (type = 1), otherwise the regular delta detection SQL

			if (deltaDetectionType == 1) {

                // get first integer type unique id col index (idxOfFirstIntKeyCol)
				deltaStr = deltaDetectWithChunkingWhereClauseStartStmtTemplate;

				// The type array's entry 0 holds the table name, so the type of key column n is at
				// index 2+n, matching the layout of uniqueIds.
				uniqueIdColTypes = uniqueIdTypeHtab.get(uniqueIds[i][0]);

				// uniqueIdColTypes array's 0-indexed entry is used to hold the table name
				idxOfFirstIntKeyCol = SnapshotUtil.getIdxOfFirstIntTypeUniqueId(uniqueIdColTypes, uniqueIds[i]);
				if (idxOfFirstIntKeyCol < 0) {
					if (TRACE) {
					traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName,  //$NON-NLS-1$
							" NOTE: no qualified columns detected for building delta " + //$NON-NLS-1$
							"detection query using chunking for table: " +   //$NON-NLS-1$
							uniqueIds[i][0] + "; hence no query for " +      //$NON-NLS-1$
							"detecting modified attributes will be generated for it... "); //$NON-NLS-1$
					}
					// When no integer unique id column exists, no chunked statement is built for
					// this table and it has no entry in the chunked map.
					continue;
				}


		  	    if ((uniqueIds[i][0].indexOf("_PM_SUBSYSTEM_") != -1) && //$NON-NLS-1$
		  	    	(uniqueIds[i][0].indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE) != -1) ) {        			
	            
				  // subsystem volume tables use the next key column
		  	      deltaStr = deltaStr.replaceAll("<<BASE_TBL_INT_ KEY_COL_NAME>>", uniqueIds[i][2 + idxOfFirstIntKeyCol + 1]); //$NON-NLS-1$
		  	    } else {
		  	    	
				  //for the rest
	  	          deltaStr = deltaStr.replaceAll("<<BASE_TBL_INT_ KEY_COL_NAME>>", uniqueIds[i][2 + idxOfFirstIntKeyCol]); //$NON-NLS-1$
		  	    }

			} else {
			    deltaStr = deltaDetectWhereClauseStartStmtTemplate;
			}

			// first unique id col joins the base table and the snapshot table
			uidColStr = uniqueIds[i][2];
			deltaStr = deltaStr.replaceAll("<<KEY_COL_NAME>>", uidColStr); //$NON-NLS-1$
			deltaStrSbuf.append(deltaStr);

			// Key column 0 was already joined by the start template, so the extra equality
			// conditions begin with the second key column.
			for (j=1; j<numUidCols; j++) {

				deltaStr = deltaDetectWhereClauseRptgIdStmtTemplate;

				uidColStr = BASE_TABLE_LABEL.concat(uniqueIds[i][2+j]);
				deltaStr = deltaStr.replaceAll("<<BASE_TBL_KEY_COL_NAME>>", uidColStr); //$NON-NLS-1$

				uidColStr = SS_TABLE_LABEL.concat(uniqueIds[i][2+j]); 
				deltaStr = deltaStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", uidColStr);  //$NON-NLS-1$
				deltaStrSbuf.append(deltaStr); 
			}

			// The case template wraps everything built so far. deltaTempStr captures that text
			// before the column clauses are appended to the buffer.
			deltaStr = deltaDetectWhereClauseCaseStartStmtTemplate;
			deltaStr = deltaStr.replaceAll("<<BASE_TABLENAME>>", uniqueIds[i][0]); //$NON-NLS-1$
			deltaStr = deltaStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", ssTblUidColListStr); //$NON-NLS-1$
			deltaTempStr = deltaStrSbuf.toString();

			// populated partial sql stmt
			deltaStr = deltaStr.replaceAll("<<DELTA_DETECT_INTERMEDIATE_STMT>>", deltaTempStr); //$NON-NLS-1$


			try 
			{ 
                String tablenameTmp = uniqueIds[i][0]; 
                String corectTablename = tablenameTmp;
                
                // strip the PM tags to get the base table name
                if (corectTablename.indexOf("_PM_SUBSYSTEM_") != -1) { //$NON-NLS-1$
                    corectTablename = corectTablename.substring(0, 
                    		corectTablename.indexOf("_PM_SUBSYSTEM_")); //$NON-NLS-1$
                } else if (corectTablename.indexOf("_PM_SWITCH_") != -1) { //$NON-NLS-1$
                    corectTablename = corectTablename.substring(0, 
                    		corectTablename.indexOf("_PM_SWITCH_")); //$NON-NLS-1$
                } else if (corectTablename.indexOf("_PM_SONAS_") != -1) { //$NON-NLS-1$
                	corectTablename = corectTablename.substring(0, 
                			corectTablename.indexOf("_PM_SONAS_")); //$NON-NLS-1$
                    if(corectTablename.indexOf("_LGDISK") != -1){ //$NON-NLS-1$
                        corectTablename = corectTablename.replaceAll("_LGDISK", ""); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    if(corectTablename.indexOf("_PLGDISK") != -1){ //$NON-NLS-1$
                        corectTablename = corectTablename.replaceAll("_PLGDISK", ""); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                } else if (corectTablename.indexOf("_PM_IFS_") != -1) //$NON-NLS-1$
                {
                	corectTablename = corectTablename.substring(0, 
                			corectTablename.indexOf("_PM_IFS_")); //$NON-NLS-1$
                    if(corectTablename.indexOf("_LGDISK") != -1){ //$NON-NLS-1$
                        corectTablename = corectTablename.replaceAll("_LGDISK", ""); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    if(corectTablename.indexOf("_PLGDISK") != -1){ //$NON-NLS-1$
                        corectTablename = corectTablename.replaceAll("_PLGDISK", ""); //$NON-NLS-1$ //$NON-NLS-2$
                    }                	
                }
                
			    //  ... get table snapshot's all columns
			    //  ... build sql for all the cols
                ssTableName = corectTablename + "_SNAPSHOT"; //$NON-NLS-1$
			    if (TRACE) {
			    	traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "i=" + i + "; Table: " + ssTableName); //$NON-NLS-1$ //$NON-NLS-2$
			    }			    

                // tableClass will be the actual table class
			    tableClass = ClassHelper.getObject(ssTableName).getClass().getSuperclass();

			    Hashtable<String, ColumnInfo> h = (Hashtable<String, ColumnInfo>) 
			    		tableClass.getDeclaredMethod("getColumns", null).invoke(tableClass, null); //$NON-NLS-1$

			    Enumeration<ColumnInfo> e = h.elements();

			    while (e.hasMoreElements())
			    {
				  col = e.nextElement(); // gets all columns
				  colName = col.getName();

				  // skip SNAPSHOT_ID, SNAPSHOT_TO_ID, and all primaryKey columns
				  if (!colName.equals("SNAPSHOT_ID")            &&  //$NON-NLS-1$
				   (!colName.equals("SNAPSHOT_TO_ID"))          &&  //$NON-NLS-1$
				   (primaryKeyCols[i][1].indexOf(colName) == -1)) {

				    	if (TRACE) {
				    		traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "Column (name, type): (" + //$NON-NLS-1$
				    				colName + ", " + col.getDataType() + ") " ); //$NON-NLS-1$ //$NON-NLS-2$
				    	}


				    	// get a "renamed (replacement) col name" if needed (reserved DB word) ...
				    	// ...  and store for use by generated sql statement ...

				    	String newColName = convertReservedToNonReservedNameIfNecessary(colName);

				    	if (!colName.equals(newColName)) {
				    		colName = newColName;
				    		if (TRACE) {
				    			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, 
				    					"changed Column name to: " + colName + ", as it is "+ //$NON-NLS-1$ //$NON-NLS-2$
				    					"a reserved database identifier." ); //$NON-NLS-1$
				    		}
				    	}

				    	// The exclusion check uses the ColumnInfo rather than the possibly renamed
				    	// name. A quoted reserved name therefore does not change whether the
				    	// column is skipped.
				    	if (isColExcludedFromDeltaDetection(col)) {
						    // skip timestamp cols and PROBE_STATUS
						    if (TRACE) {
						    	traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName, " NOTE: No delta to be computed for column: " + colName + //$NON-NLS-1$
				    				" ... Skipping ... " ); //$NON-NLS-1$
						    }
						    continue;  // dont use this col for detecting changes ...
				    	} 

	                    // The first qualifying column fills the COL_NAME slot of the case
	                    // template, which already wraps the select and where text built so far.
	                    // Each later column appends its own OR clause instead.
	                    if (!foundFirstNonKeyNonSSCol) {
	                    	foundFirstNonKeyNonSSCol = true; 
				            deltaStr = deltaStr.replaceAll("<<COL_NAME>>", colName); //$NON-NLS-1$
				            deltaStrSbuf.append(deltaStr);
	                    } else {
	                    	// port OPERATIONAL_STATUS uses its own case template
							caseClauseStr = deltaDetectCaseOrClauseTemplate;
							// In the port table, OPERATIONAL_STATUS uses a separate case template.
							// Every other column, including OPERATIONAL_STATUS in other tables,
							// uses the common OR template.
							if (corectTablename.equalsIgnoreCase(Port.getTablename()) &&
									colName.equalsIgnoreCase("OPERATIONAL_STATUS")){ //$NON-NLS-1$
								caseClauseStr = deltaDetect4OpStatusCaseOrClauseTemplate;
							}

				    	    caseClauseStr = caseClauseStr.replaceAll("<<COL_NAME>>", colName); //$NON-NLS-1$
				    	    deltaStrSbuf.append(caseClauseStr);
	                    }
				    } 
			    }

				// at least one column other than the key/set cols ... 
	            if (foundFirstNonKeyNonSSCol) {
	                // there was a non-key, non-snapshot col that we used;
	            	// so generate "select" statement ...
	                deltaStr = deltaDetectTerminateSelectStmtTemplate;
	                deltaStrSbuf.append(deltaStr);
	                // => " ) ) "

	    		    if ( (tablenameTmp.indexOf("_PM_SUBSYSTEM_") != -1) || //$NON-NLS-1$
	    		    		
				         (tablenameTmp.indexOf("_PM_SWITCH_") != -1) || //$NON-NLS-1$
	    		    		
				         (tablenameTmp.indexOf("_PM_SONAS_") != -1)|| //$NON-NLS-1$
                         
					     (tablenameTmp.indexOf("_PM_IFS_")!= -1))	{ //$NON-NLS-1$
                           
                        // extra clause for PM snapshot tables
				        Object addObj = SnapshotUtil.pmSnapshotWhereClauseCondition.get(tablenameTmp);

				        if (addObj != null) {
				        	String addedConditionStr = (String)addObj;
				        	deltaStrSbuf.append(addedConditionStr);
				        }
                     }


	                deltaStr = deltaDetectGroupByStmtTemplate;
	                deltaStr = deltaStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", ssTblUidColListStr); //$NON-NLS-1$
	                deltaStrSbuf.append(deltaStr);

					// An entry is stored only when at least one column qualified, so a lookup for
					// a table with no comparable columns returns null.
					deltaDetectionSqlHtab.put(uniqueIds[i][0], deltaStrSbuf.toString());

	            } else {

					if (TRACE) {
					traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName,  //$NON-NLS-1$
							" NOTE: no qualified columns detected for delta computations " + //$NON-NLS-1$
							" for entity modifications for table: " +   //$NON-NLS-1$
							ssTableName + "; hence no query for detecting modified " + //$NON-NLS-1$
							"attributes will be generated for it... "); //$NON-NLS-1$
					}
	            }


			} catch (Exception ex) {

				if (TRACE) {
					dbgSbuf.setLength(0);
					dbgSbuf.append(" WARNING: Error in accessing content of ").  //$NON-NLS-1$
					        append("database table: ").  //$NON-NLS-1$
					        append(uniqueIds[i][0]).append("_SNAPSHOT").  //$NON-NLS-1$
					        append(". No SQL statement will get generated."); //$NON-NLS-1$

					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, ex, dbgSbuf.toString());
				} 
			}
		}

		if (TRACE) {
			traceLogger.exit( IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}



}

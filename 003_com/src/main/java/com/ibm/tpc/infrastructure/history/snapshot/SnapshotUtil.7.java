package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.ClassHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class SnapshotUtil {
	/*
	 * The following 2 labels are for appropriate use in the SQL generation methods in this class.
	 */
	private static String BASE_TABLE_LABEL = " L.";
	private static String SS_TABLE_LABEL   = " SS.";

	/**
	 * Placeholders in <<...>> are filled with replaceAll by the generator methods. Optional AND,
	 * WHERE and ON text is added between Part1 and Part2.
	 */
	private static String addedEntitiesDetectSelectStmtTemplatePart1
		= "  SELECT <<BASE_TBL_KEY_COL_NAME>>"
		+ "   FROM   <<BASE_TABLENAME>> L"
		+ "   LEFT OUTER JOIN <<BASE_TABLENAME>>_SNAPSHOT SS ON SS.SNAPSHOT_TO_ID = -1";
	private static String addedEntitiesDetectSelectStmtTemplatePart2
		= "  GROUP BY <<BASE_TBL_KEY_COL_NAME>>";
	

	private static String deletedEntitiesDetectStmtTemplatePart1
		= " SELECT <<SS_TBL_KEY_COL_NAME>>"
		+ "    FROM   <<BASE_TABLENAME>>_SNAPSHOT SS"
		+ "   LEFT OUTER JOIN <<BASE_TABLENAME>> L ";
	private static String deletedEntitiesDetectStmtTemplatePart2
		= "  WHERE SS. SNAPSHOT_TO_ID = -1";
	private static String deletedEntitiesDetectStmtTemplatePart3
		= "  GROUP BY <<SS_TBL_KEY_COL_NAME>>";
	
	private static String insertStmtRptgWhereClauseStmt 
		= "AND L.<<KEY_COL_NAME>> = ? ";
	/**
	 * Placeholders bound in order: the new SNAPSHOT_ID, the SNAPSHOT_ID being deleted, then the
	 * lowest SNAPSHOT_TO_ID that must still be covered. -1 marks a row that is still open.
	 */
	public static String updateStmtTemplate4SnapIdIfToBeDeleted 
		= "UPDATE <<BASE_TABLENAME>>_SNAPSHOT SET SNAPSHOT_ID =  ? WHERE SNAPSHOT_ID =  ? AND (SNAPSHOT_TO_ID >= ?  OR SNAPSHOT_TO_ID = -1)";
	public static String updateStmtTemplate4SnapToIdIfToBeDeleted 
		= "UPDATE <<BASE_TABLENAME>>_SNAPSHOT SET SNAPSHOT_TO_ID =  ? WHERE SNAPSHOT_TO_ID =  ? AND SNAPSHOT_ID <= ? ";
	public static String deleteStmtTempate4SnapIdDeletion 
		= "DELETE FROM <<BASE_TABLENAME>>_SNAPSHOT WHERE SNAPSHOT_ID =  ? ";
	
	private static ILogger traceLogger;
	private static final String CLASSNAME;
	private static boolean TRACE;

	private static Hashtable<String, String> snapshotSqlHtab;
	private static Hashtable<String, String> snapshotIdToBeDeletedSqlHtab;
    private static Hashtable<String, String> snapshotToIdToBeDeletedSqlHtab;
    private static Hashtable<String, String> snapshotIdDeletedSqlHab;
    
    private static Hashtable<String, String> pmSnapshotWhereClauseCondition;
    private static Hashtable<String, String> pmSnapshotWhereClauseCondition4;
    private static Hashtable<String, String> pmTabNeedSubQueryMap;
    protected static ArrayList<String> pmTabNeedSuQueryList;

    private static void genAddedDeletedEntitiesDetectionSqlStmts(
    		Hashtable<String, String> addedEntitiesDetectionSqlHtab, 
    		Hashtable<String, String> deletedEntitiesDetectionSqlHtab, 
    		String[][] uniqueIds) {
    	String methodName = " genAddedDeletedEntitiesDetectionSqlStmts()";
    	String queryStr = null;
    	String baseUidColListStr = null;
    	String ssUidColListStr = null;
    	String compareUidColListStr = null;
    	String nullValColListStr = null;
       	boolean deviceSnapshot = false;
    	if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}    	
    	for (int i = 0; i < uniqueIds.length; i++) {
    		deviceSnapshot = false;
    		// Tables listed in pmTabNeedSuQueryList get no SQL here; only their row index is
    		// recorded, as a string, for genAddedDeletedEntitiesSqlStmts4TabNeedSubQuery, which
    		// runs after this loop.
    		if ( pmTabNeedSuQueryList.contains(uniqueIds[i][0])) {
    			pmTabNeedSubQueryMap.put(uniqueIds[i][0], i + "");
    		} else {
    			queryStr = addedEntitiesDetectSelectStmtTemplatePart1;
    			// The infix test here must match the names handled in genSnapshotCreationSqlStmts;
    			// a table left out of this check gets none of the pmSnapshotWhereClauseCondition
    			// text.
    			if (uniqueIds[i][0].indexOf("_PM_SUBSYSTEM_") != -1 || uniqueIds[i][0].indexOf("_PM_SWITCH_") != -1 || uniqueIds[i][0].indexOf("_PM_SONAS_") != -1 || uniqueIds[i][0].indexOf("_PM_IFS_") != -1) {
    				deviceSnapshot = true;
    				Object addObj = pmSnapshotWhereClauseCondition4.get(uniqueIds[i][0]);
    				if (addObj != null) {
    					queryStr = queryStr + (String) addObj;
    				} 
    			} 
    			compareUidColListStr = getCompareColList(uniqueIds[i]);
        		if (compareUidColListStr != null) {
        			queryStr = queryStr + " AND " + compareUidColListStr;
        		}
    			nullValColListStr = getNullValColList(uniqueIds[i], "SS");
    			if (deviceSnapshot) {
    				Object addObj = pmSnapshotWhereClauseCondition.get(uniqueIds[i][0]);
    				// The extra device condition joins the null-column WHERE text only when that
    				// text exists, so it can never start a WHERE clause on its own.
    				if (addObj != null && nullValColListStr != null) {
    					nullValColListStr = nullValColListStr + (String) addObj;
    				} 
    			}
    			if (nullValColListStr != null) {
    				queryStr = queryStr + " WHERE " + nullValColListStr;
    			}
    			queryStr = queryStr + addedEntitiesDetectSelectStmtTemplatePart2;
    			// replaceAll reads its first argument as a regex and its second as a replacement,
    			// so a table or column name holding '$' or '\' would be rewritten or throw.
    			queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", uniqueIds[i][0]);
            	baseUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[i], BASE_TABLE_LABEL);
            	queryStr = queryStr.replaceAll("<<BASE_TBL_KEY_COL_NAME>>", baseUidColListStr);
            	addedEntitiesDetectionSqlHtab.put(uniqueIds[i][0], queryStr);
            	
            	// This statement finds snapshot rows that are still open (SNAPSHOT_TO_ID = -1) and
            	// have no matching base row; compareUidColListStr becomes the ON condition of the
            	// outer join.
            	queryStr = deletedEntitiesDetectStmtTemplatePart1;
            	if (compareUidColListStr != null) {
        			queryStr = queryStr + " ON " + compareUidColListStr;
        		}    		
            	if (deviceSnapshot) {
    				Object addObj = pmSnapshotWhereClauseCondition.get(uniqueIds[i][0]);
    				if (addObj != null) {
    					queryStr = queryStr + (String) addObj;
    				} 
    			}     	    	
            	queryStr = queryStr + deletedEntitiesDetectStmtTemplatePart2;
            	// Null checks here are on the L side, the reverse of the added-entities statement,
            	// which checks SS.
            	nullValColListStr = getNullValColList(uniqueIds[i], "L");
            	if (nullValColListStr != null) {
            		queryStr = queryStr + " AND " +  nullValColListStr;
            	}
            	if (deviceSnapshot) {
        		    Object addObj = pmSnapshotWhereClauseCondition4.get(uniqueIds[i][0]);
        			if (addObj != null) {
        				queryStr = queryStr + (String) addObj;
        			}
            	}
            	queryStr = queryStr + deletedEntitiesDetectStmtTemplatePart3;
            	queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", uniqueIds[i][0]);
            	ssUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[i], SS_TABLE_LABEL);
            	queryStr = queryStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", ssUidColListStr);
            	deletedEntitiesDetectionSqlHtab.put(uniqueIds[i][0], queryStr);
    		} 	    	
    	}
    	genAddedDeletedEntitiesSqlStmts4TabNeedSubQuery(addedEntitiesDetectionSqlHtab, deletedEntitiesDetectionSqlHtab, uniqueIds);
 
    	if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
    }
        
    private static void genSnapshotCreationSqlStmts(
    		Hashtable<String, String> snapshotSqlHtab,
    		String[][] tablesAndWhereClauses, 
    		String[][] uniqueIds) 
    {
    	String methodName = " genSnapshotCreationSqlStmts()";
    	String insertStr = null;
    	StringBuffer colList = new StringBuffer(100);  // Contains just Col Names - Unqualified with table name.
    	StringBuffer qualColList = new StringBuffer(100);   // Contains Qualified Col Names (with the L. table label)
    	StringBuffer dbgSbuf = new StringBuffer(100);
    	StringBuffer whereClauseStrSbuf = new StringBuffer(100);
    	String whereClauseRptgStr = null;
    	String uidColStr = null;
    	String colName = null; 
    	Class tableClass = null;
    	int numUidCols = -1;
    	
    	if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

    	for (int i = 0; i < tablesAndWhereClauses.length; i++) {
    		// The buffers are reused across tables, so they are cleared first; otherwise columns
    		// from earlier tables would build up.
    		if (colList.length() > 0) {
    			colList.delete(0, colList.length());
    		} 
    		if (qualColList.length() > 0) {
    			qualColList.delete(0, qualColList.length());
    		} 
    		if (whereClauseStrSbuf.length() > 0) {
    			whereClauseStrSbuf.delete(0, whereClauseStrSbuf.length());
    		}
    		insertStr = insertStmtTemplate;
    		try {
    			String tablename = tablesAndWhereClauses[i][0];
    			String correctTabname = tablesAndWhereClauses[i][0];
    			if (tablename.indexOf("_PM_SUBSYSTEM_") != -1) {
    				// The snapshot class name is the part of the table name before the PM infix;
    				// e.g. "X_PM_SWITCH_Y" resolves to X_SNAPSHOT, while the INSERT still names
    				// the full table.
    				correctTabname = tablename.substring(0, tablename.indexOf("_PM_SUBSYSTEM_"));
    			} else if (tablename.indexOf("_PM_SWITCH_") != -1) {
    				correctTabname = tablename.substring(0, tablename.indexOf("_PM_SWITCH_"));
    			} else if (tablename.indexOf("_PM_SONAS_") != -1) {
    				correctTabname = tablename.substring(0, tablename.indexOf("_PM_SONAS_"));
    				// For SONAS and IFS tables the LGDISK and PLGDISK markers are also stripped,
    				// so several disk tables share one snapshot class.
    				if (correctTabname.indexOf("_LGDISK") != -1) {
    					correctTabname = correctTabname.replaceAll("_LGDISK", "");
    				}
    				if (correctTabname.indexOf("_PLGDISK") != -1) {
    					correctTabname = correctTabname.replaceAll("_PLGDISK", "");
    				}
       			} else if (tablename.indexOf("_PM_IFS_") != -1) {
    				correctTabname = tablename.substring(0, tablename.indexOf("_PM_IFS_"));
    				if (correctTabname.indexOf("_LGDISK") != -1) {
    					correctTabname = correctTabname.replaceAll("_LGDISK", "");
    				}
    				if (correctTabname.indexOf("_PLGDISK") != -1) {
    					correctTabname = correctTabname.replaceAll("_PLGDISK", "");
    				}    				
    			}
    			if (TRACE) {
    				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "i=" + i + "; "
    						+ "Table: " + correctTabname + "_SNAPSHOT");
    			}
    			// The superclass is used because getColumns is looked up with getDeclaredMethod,
    			// which only sees methods declared on that exact class.
    			tableClass = ClassHelper.getObject(
    					correctTabname + "_SNAPSHOT").getClass().getSuperclass();
    			Hashtable h = (Hashtable)(tableClass.getDeclaredMethod("getColumns", null).invoke(tableClass, null ));
    			Enumeration e = h.elements();
    			while (e.hasMoreElements()) {
					colName = ((ColumnInfo)e.nextElement()).getName();
					// SNAPSHOT_ID and SNAPSHOT_TO_ID are left out of the copied columns. Every
					// other column is added with a leading ", ", so the template must supply the
					// text in front of the first one.
					if (!(colName.equals("SNAPSHOT_ID") || colName.equals("SNAPSHOT_TO_ID"))) {
						String newColName = convertReservedToNonReservedNameIfNecessary(colName);
						if (!colName.equals(newColName)) {
							colName = newColName;
							if (TRACE) {
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "changed Column name to: " + colName
										+ ", " + "as it is a reserved database identifier.");
							}
						}
						colList.append(", " + colName);
						qualColList.append(", L." + colName);
 					}
    			}
    			insertStr = insertStr.replaceAll("<<BASE_TABLE>>", tablename);
    			insertStr = insertStr.replaceAll("<<COLLIST>>", colList.toString());
    			insertStr = insertStr.replaceAll("<<QUALIFIED_COLLIST>>", qualColList.toString());
    			whereClauseStrSbuf.append(tablesAndWhereClauses[i][1]);
    			/* Use the uniqueIds array to map BASE_TABLE colname with SNAPSHOT table colname dynamically. */
    			numUidCols = Integer.parseInt(uniqueIds[i][1]);
    			// Only columns from index 1 upward are added here, so the first unique-id column
    			// never gets an extra AND; e.g. numUidCols = 3 adds the names at uniqueIds[i][3]
    			// and uniqueIds[i][4]. The row layout assumed is [table, count, first key, further
    			// keys...].
    			for (int j = 1; j < numUidCols; j++) {
    				uidColStr = uniqueIds[i][2 + j];
    				whereClauseRptgStr = insertStmtRptgWhereClauseStmt;
    				whereClauseRptgStr = whereClauseRptgStr.replaceAll("<<KEY_COL_NAME>>", uidColStr);
    				whereClauseStrSbuf.append(whereClauseRptgStr);
    			}
    			insertStr = insertStr.replaceAll("<<WHERE_CLAUSE>>", whereClauseStrSbuf.toString());
    			snapshotSqlHtab.put(tablesAndWhereClauses[i][0], insertStr);
    		} catch (Exception ex) {
    			if (TRACE) {
    				dbgSbuf.setLength(0);
    				dbgSbuf.append("WARNING: Error in accessing/content of ")
    				.append("database table: ").append(tablesAndWhereClauses[i][0])
    				.append("_SNAPSHOT").append(". No SQL statement will get generated.");
    				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
    						CLASSNAME, methodName, ex, dbgSbuf.toString());
    			}
    		}
    	}
    	if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
    }
    
	private static void genSnapshotPurgeSqlStmts(
    		Hashtable<String, String> snapshotIdToBeDeletedSqlHtab,
    		Hashtable<String, String> snapshotToIdToBeDeletedSqlHtab,
    		Hashtable<String, String> snapshotIdDeletedSqlHab,
    		String[] uniqueTables) {
    	String methodName = " genSnapshotPurgeSqlStmts()";
    	String queryStr = null;
    	String tableName = null;
    	
    	if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
    	for (int i = 0; i < uniqueTables.length; i++) {
    		String whereClause = null;
    		tableName = uniqueTables[i];
    		// The node, port, filesystem and host tables get an extra filter, so purging leaves
    		// out rows that are still tied to other resources as the subqueries describe.
    		if (tableName.equals(SnapshotBase.NODE_TABLE)) {
    			whereClause = " AND SYSTEM_ID IS NULL ";
    		} else if (tableName.equals(SnapshotBase.PORT_TABLE)) { 
    			whereClause = " AND PORT_ID NOT IN (SELECT PORT_ID FROM T_RES_SWITCH2PORT_SNAPSHOT) AND SUBSYSTEM_ID IS NULL ";
    		} else if (tableName.equals(SnapshotBase.FILESYSTEM_TABLE) || tableName.equals(SnapshotBase.HOST_TABLE)) {
    			whereClause = " AND COMPUTER_ID NOT IN (SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY DP, T_RES_STORAGE_SUBSYSTEM SS WHERE SS.OS_TYPE = 39 AND DP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID)";
    		}
    		// The same filter is added to all three purge statements, so the update and delete
    		// steps always act on the same set of rows.
    		queryStr = updateStmtTemplate4SnapIdIfToBeDeleted;
    		if (whereClause != null) {
    			queryStr = queryStr + whereClause;
    		}
			queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
			snapshotIdToBeDeletedSqlHtab.put(uniqueTables[i], queryStr);

    		queryStr = updateStmtTemplate4SnapToIdIfToBeDeleted;
    		if (whereClause != null) {
    			queryStr = queryStr + whereClause;
    		}
			queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
    		snapshotToIdToBeDeletedSqlHtab.put(uniqueTables[i], queryStr);
    		
    		queryStr = deleteStmtTempate4SnapIdDeletion;
    		if (whereClause != null) {
    			queryStr = queryStr + whereClause;
    		}
    		queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
    		snapshotIdDeletedSqlHab.put(uniqueTables[i], queryStr);
    	}
    	if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
    }
}

package com.ibm.tpc.infrastructure.history.snapshot;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.Hashtable;

public class SnapshotUtil {

    

    /**
     * The placeholder must match the text passed to replaceAll in
     * genGetTblCountAndKeyRangeSqlStmts character for character, including the space after "INT_".
     * If one side changes and the other does not, the token is left in the SQL unreplaced.
     */
    private static String getRecCountAndValueRangeOfIntKeyStmtTemplate = "SELECT COUNT(*), MIN(<<BASE_TBL_INT_ KEY_COL_NAME>>), MAX(<<BASE_TBL_INT_ KEY_COL_NAME>>) FROM <<BASE_TABLENAME>> ";
    
    
    // Snapshot purge related
    public static String updateStmtTemplate4SnapIdIfToBeDeleted = "UPDATE <<BASE_TABLENAME>>_SNAPSHOT SET SNAPSHOT_ID =  ? " +
                                                                  "WHERE SNAPSHOT_ID =  ? AND (SNAPSHOT_TO_ID >= ?  OR SNAPSHOT_TO_ID = -1)";
    /**
     * This is the mirror of the statement above. Rows that end at the old id and started at or
     * before the cut-off get a new end id.
     */
    public static String updateStmtTemplate4SnapToIdIfToBeDeleted = "UPDATE <<BASE_TABLENAME>>_SNAPSHOT SET SNAPSHOT_TO_ID =  ? " +
                                                                    "WHERE SNAPSHOT_TO_ID =  ? AND SNAPSHOT_ID <= ? ";
    
    /**
     * This runs after the two updates have re-pointed the surviving rows, so only rows still
     * carrying the old id are removed.
     */
    public static String deleteStmtTempate4SnapIdDeletion = "DELETE FROM <<BASE_TABLENAME>>_SNAPSHOT " +
                                                            "WHERE SNAPSHOT_ID =  ? ";
                                                            
    public static String deleteStmtTemplate4SnapIdDeletionViaSystemId = "DELETE FROM <<BASE_TABLENAME>>_SNAPSHOT " +
                                                                        "WHERE <<WHERE_CLAUSE_TOKEN>>";
    private static ILogger traceLogger;
    private static final String CLASSNAME;
    
    private static boolean TRACE;
    private static Hashtable<String, String> sharedSnapshotIdToBeDeletedSqlHtab;
    private static Hashtable<String, String> sharedSnapshotToIdToBeDeletedSqlHtab;
    private static Hashtable<String, String> sharedSnapshotIdDeletedSqlHab;
    
    
    private static Hashtable<String, String> pmSnapshotWhereClauseCondition3;

    
   
    /**
     * The parameters have the same names as the static maps and hide them. Results go into the
     * maps passed in, with one entry per name in uniqueTables.
     */
    private static void genSharedSnapshotPurgeSqlStmts(Hashtable<String, String> sharedSnapshotIdToBeDeletedSqlHtab, Hashtable<String, String> sharedSnapshotToIdToBeDeletedSqlHtab,
                              Hashtable<String, String> sharedSnapshotIdDeletedSqlHab, String[] uniqueTables){
        String methodName = " genSharedSnapshotPurgeSqlStmts()";
        String queryStr = null;
        String tableName = null;
        
        if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        
        for (int i = 0; i < uniqueTables.length; i++) {
            tableName = uniqueTables[i];
            String whereClauseExtension = null;
            
            if (tableName.indexOf("_PM_SUBSYSTEM_") != -1) {  // PM subsystem-specific base tables
                tableName = tableName.substring(0, tableName.indexOf("_PM_SUBSYSTEM_"));
                if (tableName.indexOf(SnapshotBase.NODE_TABLE) != -1){
                    whereClauseExtension = " AND SYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_PORT_TABLE) != -1){
                    whereClauseExtension = " AND PORT_ID IN (SELECT PORT_ID FROM T_RES_PORT_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY PORT_ID) ";
                }  else if (tableName.indexOf(SnapshotBase.VOLUME2EXTENT_TABLE) != -1){
                    whereClauseExtension = " AND STORAGE_EXTENT_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClauseExtension = " AND VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID IS NULL AND SUBSYSTEM_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE) != -1){
                    whereClauseExtension = " AND VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClauseExtension = " AND POOL_ID IS NULL and SUBSYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE) != -1){
                    whereClauseExtension = " AND POOL_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE) != -1){
                    whereClauseExtension = " AND STORAGE_EXTENT_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.VOLMAP_TABLE) != -1){
                    whereClauseExtension = " AND MASKING_INFO_ID IN (SELECT MASKING_INFO_ID FROM T_RES_MASKING_INFO_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY MASKING_INFO_ID) ";
                } else if (tableName.indexOf(SnapshotBase.SS_VOLUME_GROUP_TABLE) != -1){
                    whereClauseExtension = " AND SSID = ? ";
                } else {
                    whereClauseExtension = " AND SUBSYSTEM_ID = ? ";
                }
            } else if (tableName.indexOf("_PM_SWITCH_") != -1) {  // PM switch-specific base tables
                tableName = tableName.substring(0, tableName.indexOf("_PM_SWITCH_"));
                // Exact equals is used here, unlike the substring tests in the subsystem branch,
                // so only the bare port and blade tables get the sub-select filters. Every other
                // switch table filters directly on SWITCH_WWN.
                if ( tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE) || tableName.equals(SnapshotBase.PORT_TABLE)){
                    whereClauseExtension = " AND PORT_ID IN (SELECT PORT_ID FROM T_RES_SWITCH2PORT_SNAPSHOT WHERE SWITCH_WWN = ? GROUP BY PORT_ID) ";
                } else if ( tableName.equals(SnapshotBase.BLADE2PORT_TABLE)){
                    whereClauseExtension = " AND SWITCH_BLADE_ID IN (SELECT SWITCH_BLADE_ID FROM T_RES_SWITCH_BLADE_SNAPSHOT WHERE SWITCH_WWN = ? GROUP BY SWITCH_BLADE_ID) ";
                } else {
                    whereClauseExtension = " AND SWITCH_WWN = ? ";
                }
            } else if (tableName.indexOf("_PM_SONAS_") != -1) {  // PM sonas-specific base tables
                tableName = tableName.substring(0, tableName.indexOf("_PM_SONAS_"));
                // This test runs before the logical-disk test, so any table that uses a computer
                // id gets the COMPUTER_ID filter even if its name also contains another table
                // constant.
                if (SnapshotUtil.isTableUsingComputerId(tableName) == true){
                    whereClauseExtension = " AND COMPUTER_ID IN (SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY COMPUTER_ID ) ";
                } else if (tableName.indexOf(SnapshotBase.LOGICAL_DISK_TABLE) != -1){
                    // following is to handle SONAS_PLGDISK and SONAS_LGDISK
                    if (tableName.indexOf("_LGDISK") != -1){ // SONAS_LGDISK
                        whereClauseExtension = " AND LOGICAL_DISK_ID IN (SELECT LD.LOGICAL_DISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + "_SNAPSHOT" + " LD, " +
                                                  SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSD " +
                                                  "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? " +
                                                  "GROUP BY LD.LOGICAL_DISK_ID )";
                    } else if (tableName.indexOf("_PLGDISK") != -1){  // SONAS_PLGDISK
                        // This selects parent logical disks of NSD-backed disks. Rows with
                        // PARENT_LOGDISK_ID = -1 have no parent and are excluded.
                        whereClauseExtension = " AND LOGICAL_DISK_ID IN (SELECT LD.PARENT_LOGDISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + "_SNAPSHOT" + " LD, " +
                                   SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSD " +
                                   "WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? " +
                                   "GROUP BY LD.PARENT_LOGDISK_ID )";
                    }
                } else {
                    whereClauseExtension = " AND SUBSYSTEM_ID = ? ";
                }
            }
            else if (tableName.indexOf("_PM_IFS_") != -1){  // PM IFS-specific base tables
                tableName = tableName.substring(0, tableName.indexOf("_PM_IFS_"));
                
                if (SnapshotUtil.isTableUsingComputerId(tableName) == true){
                    whereClauseExtension = " AND COMPUTER_ID IN (SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY COMPUTER_ID ) ";
                }
                else if (tableName.indexOf(SnapshotBase.NODE_TABLE) != -1){
                    whereClauseExtension = " AND SYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_PORT_TABLE) != -1){
                    whereClauseExtension = " AND PORT_ID IN (SELECT PORT_ID FROM T_RES_PORT_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY PORT_ID) ";
                }  else if (tableName.indexOf(SnapshotBase.VOLUME2EXTENT_TABLE) != -1){
                    whereClauseExtension = " AND STORAGE_EXTENT_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClauseExtension = " AND VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID IS NULL AND SUBSYSTEM_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE) != -1){
                    whereClauseExtension = " AND VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClauseExtension = " AND POOL_ID IS NULL and SUBSYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE) != -1){
                    whereClauseExtension = " AND POOL_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.LOGICAL_DISK_TABLE) != -1){
                    // following is to handle IFS_PLGDISK and IFS_LGDISK
                    if (tableName.indexOf("_LGDISK") != -1){ // IFS_LGDISK
                        whereClauseExtension = " AND LOGICAL_DISK_ID IN (SELECT LD.LOGICAL_DISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + "_SNAPSHOT" + " LD, " +
                                                  SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSD " +
                                                  "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? " +
                                                  "GROUP BY LD.LOGICAL_DISK_ID )";
                    } else if (tableName.indexOf("_PLGDISK") != -1){  // IFS_PLGDISK
                        whereClauseExtension = " AND LOGICAL_DISK_ID IN (SELECT LD.PARENT_LOGDISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + "_SNAPSHOT" + " LD, " +
                                   SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSD " +
                                   "WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? " +
                                   "GROUP BY LD.PARENT_LOGDISK_ID )";
                    }
                } else if (tableName.indexOf(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE) != -1){
                    whereClauseExtension = " AND STORAGE_EXTENT_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.VOLMAP_TABLE) != -1){
                    whereClauseExtension = " AND MASKING_INFO_ID IN (SELECT MASKING_INFO_ID FROM T_RES_MASKING_INFO_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY MASKING_INFO_ID) ";
                } else {
                    whereClauseExtension = " AND SUBSYSTEM_ID = ? ";
                }
            }
            
            // post-processing: remove the suffix from tableName if any
            if (tableName.indexOf("_NULL_POOL_") != -1){
                tableName = tableName.substring(0, tableName.indexOf("_NULL_POOL_"));
            }
            
            // cache UPDATE stmt for snapshot-id-to-be-deleted case
            queryStr = updateStmtTemplate4SnapIdIfToBeDeleted;            
            // replaceAll treats its replacement as a regex replacement string, so a '$' or '\' in
            // a table name would be read as a group reference or escape rather than copied
            // literally.
            queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
            // The extension's '?' comes after the template's three, so the system id is bound as
            // the fourth parameter. Example: new id, old id, cut-off id, then the subsystem id.
            queryStr = queryStr + whereClauseExtension;
            // The key is the original suffixed name from uniqueTables, but the SQL targets the
            // stripped base table. Several keys can therefore share one base table, each with its
            // own filter. Callers must look up statements by the suffixed name.
            sharedSnapshotIdToBeDeletedSqlHtab.put(uniqueTables[i], queryStr);
            
            // cache UPDATE stmt for snapshot-to-id-to-be-deleted case
            queryStr = updateStmtTemplate4SnapToIdIfToBeDeleted;            
            queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
            queryStr = queryStr + whereClauseExtension;
            sharedSnapshotToIdToBeDeletedSqlHtab.put(uniqueTables[i], queryStr);
            
            // cache DELETE stmt for snapshot-id-deleted case
            queryStr = deleteStmtTempate4SnapIdDeletion;            
            queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
            queryStr = queryStr + whereClauseExtension;
            sharedSnapshotIdDeletedSqlHab.put(uniqueTables[i], queryStr);
        }
        if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    }
    
    /**
     * Builds one DELETE per table that removes every snapshot row for a single subsystem or
     * switch, keyed by the suffixed table name.
     */
    private static void genSnapshotPurgeViaSystemIdSqlStmts(Hashtable<String, String> snapIdDeletedViaSystemIdSqlHab, String[] uniqueTables){
        String methodName = " genSnapshotPurgeViaSystemIdSqlStmts()";
        String queryStr = null;
        String tableName = null;
        
        if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        
        for (int i = 0; i < uniqueTables.length; i++) {
            queryStr = deleteStmtTemplate4SnapIdDeletionViaSystemId;
            
            tableName = uniqueTables[i];
            String whereClause = null;
    
            if (tableName.indexOf("_PM_SONAS_") != -1) {
                continue;  // exclude sonas base tables
            } else if (tableName.indexOf("_PM_IFS_") != -1){
                continue;  // exclude IFS base tables
            } else if (tableName.indexOf("_PM_SUBSYSTEM_") != -1) {  // PM subsystem-specific base tables
                tableName = tableName.substring(0, tableName.indexOf("_PM_SUBSYSTEM_"));
                if (tableName.indexOf(SnapshotBase.NODE_TABLE) != -1){
                    whereClause = "SYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_PORT_TABLE) != -1){
                    whereClause = "PORT_ID IN (SELECT PORT_ID FROM T_RES_PORT_SNAPSHOT WHERE SUBSYSTEM_ID = ? GROUP BY PORT_ID) ";
                }  else if (tableName.indexOf(SnapshotBase.VOLUME2EXTENT_TABLE) != -1){
                    whereClause = "STORAGE_EXTENT_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClause = "VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID IS NULL AND SUBSYSTEM_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE) != -1){
                    whereClause = "VOLUME_ID IN (SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT WHERE POOL_ID = ? GROUP BY SVID) ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE+"_NULL_POOL_") != -1){
                    whereClause = "POOL_ID IS NULL and SUBSYSTEM_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.STORAGE_VOLUME_TABLE) != -1){
                    whereClause = "POOL_ID = ? ";
                } else if (tableName.indexOf(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE) != -1){
                    whereClause = "STORAGE_EXTENT_ID = ? ";
                } else {
                    whereClause = "SUBSYSTEM_ID = ? ";
                }
            } else if (tableName.indexOf("_PM_SWITCH_") != -1) {  // PM switch-specific base tables
                tableName = tableName.substring(0, tableName.indexOf("_PM_SWITCH_"));
                if ( tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE) || tableName.equals(SnapshotBase.PORT_TABLE)){
                    whereClause = "PORT_ID IN (SELECT PORT_ID FROM T_RES_SWITCH2PORT_SNAPSHOT WHERE SWITCH_WWN = ? GROUP BY PORT_ID) ";
                } else if ( tableName.equals(SnapshotBase.BLADE2PORT_TABLE)){
                    whereClause = "SWITCH_BLADE_ID IN (SELECT SWITCH_BLADE_ID FROM T_RES_SWITCH_BLADE_SNAPSHOT WHERE SWITCH_WWN = ? GROUP BY SWITCH_BLADE_ID) ";
                } else {
                    whereClause = "SWITCH_WWN = ? ";
                }
            }
            
    
            // post-processing: remove the suffix from tableName if any
            if (tableName.indexOf("_NULL_POOL_") != -1){
                tableName = tableName.substring(0, tableName.indexOf("_NULL_POOL_"));
            }
            
            // Both replacements are regex replacements, so '$' or '\' in a table name or where
            // clause would be interpreted rather than copied.
            queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
            // The where clause carries exactly one '?', which is the subsystem id or switch WWN.
            queryStr = queryStr.replaceAll("<<WHERE_CLAUSE_TOKEN>>", whereClause);
            
            // cache DELETE stmt for snapshot-id-deleted-via-system-id case
            snapIdDeletedViaSystemIdSqlHab.put(uniqueTables[i], queryStr);
        }
        
        if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    }
    
    //
    // genGetTblCountAndKeyRangeSqlStmts()
    //
    // For each table in uniqueIds (table name in entry 0), builds a query for the row count and the
    // MIN/MAX of the table's first int-type unique-id column, appends the PM where-clause patch if
    // the table has one, and stores it in chunkRangeDeterminantSqlHtab keyed by table name.
    // Tables without an int-type unique-id column get no query.
    //
    private static void genGetTblCountAndKeyRangeSqlStmts(Hashtable<String, String> chunkRangeDeterminantSqlHtab, String[][] uniqueIds, Hashtable<String, String[]> uniqueIdTypeHtab){
        String queryStr = null;
        String methodName = " genGetTblCountAndKeyRangeSqlStmts()";
        String[] uniqueIdColTypes = null;
        
        String tableName = null;
        
        // This initial value is overwritten on every iteration before it is read.
        int idxOfFirstIntKeyCol = -9;
        
        if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        
        for (int i = 0; i < uniqueIds.length; i++) {
            queryStr = SnapshotUtil.getRecCountAndValueRangeOfIntKeyStmtTemplate;
            // Entry 0 of each uniqueIds row is the table name. The key column names begin at entry
            // 2, which is the offset added below.
            tableName = uniqueIds[i][0];
            // The name is used as given, suffix included, both in FROM and as the map key, unlike
            // the purge statements, which strip the suffix.
            queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName);
            
            uniqueIdColTypes =  (String[])uniqueIdTypeHtab.get(tableName);
            // A negative result means no int-type unique-id column exists. Such tables get no
            // query and no map entry.
            idxOfFirstIntKeyCol = SnapshotUtil.getIdxOfFirstIntTypeUniqueId(uniqueIdColTypes, uniqueIds[i]);
            
            if (idxOfFirstIntKeyCol >= 0){
                // For the subsystem volume key table, the first int column found is followed by
                // the one actually used, so one more is added. Example: index 0 reads entry 3
                // instead of entry 2.
                if (tableName.indexOf("_PM_SUBSYSTEM_") != -1 && (tableName.indexOf(SnapshotBase.CIMKEY_VOLUME_TABLE) != -1)){  // for < subsystem id, pool id, volume id >
                    queryStr = queryStr.replaceAll("<<BASE_TBL_INT_ KEY_COL_NAME>>", uniqueIds[i][2 + idxOfFirstIntKeyCol + 1]);
                } else {
                    queryStr = queryStr.replaceAll("<<BASE_TBL_INT_ KEY_COL_NAME>>", uniqueIds[i][2 + idxOfFirstIntKeyCol]);
                }
                
                // Only PM-category tables are looked up for a where-clause patch. Other tables
                // count and range over the whole table.
                if (tableName.indexOf("_PM_SUBSYSTEM_") != -1 || 
                    tableName.indexOf("_PM_SWITCH_") != -1 ||
                    tableName.indexOf("_PM_SONAS_") != -1 ||
                    tableName.indexOf("_PM_IFS_") != -1) {  // PM category
                    Object pmSnapshotWhereClausePatch = pmSnapshotWhereClauseCondition3.get(tableName);
                    if (pmSnapshotWhereClausePatch != null){
                        String addStr = (String)pmSnapshotWhereClausePatch;
                        // The snapshot-table token is removed, so the patch refers to columns of
                        // the queried table without a qualifier.
                        addStr = addStr.replaceAll("<<SNAPSHOT_TABLE_TOKEN>>", "");
                        // The patch is appended directly after the FROM clause, so it has to
                        // supply its own WHERE or AND text and any '?' it needs.
                        queryStr = queryStr + addStr;
                    }
                }
                // A later entry with the same table name replaces an earlier one.
                chunkRangeDeterminantSqlHtab.put(tableName, queryStr);
            } else {
                if (TRACE) traceLogger.text(IRecordType.TYPE_INFORMATION, CLASSNAME, methodName, " NOTE: no qualified columns detected for determining record counts and chunking range for table: " + tableName + "; hence no query for " + "determing these attributes will be generated for it... ");
            }
        }
        
        if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    }
    

}

/*
 * Keeps the T_MDISK and T_STORAGE_VOLUME tables in step with the resource tables by re-running
 * detail queries and MERGE-ing their rows into those tables. The batch path takes a subsystem id
 * and a map from resource table name to changed row ids. updateMDiskTable merges managed-disk rows
 * for changed extents and pools. The first updateStorageVolumeTable resolves every changed row in
 * the volume-dependent tables to affected volume or copy ids, then merges the details of those ids
 * in one statement. The per-event path, the second updateStorageVolumeTable, applies one named
 * operation for a single id, on a caller's connection or on one it opens itself. All three methods
 * share the table-name constants, the parseId helper and the detail queries from
 * EntitySchemaQuery, and none of them lets an SQLException escape: failures are logged and the
 * method returns normally.
 */
package com.ibm.tpc.monitor;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.EntitySchemaQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.DBStatement;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResSonasNsdTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResTieringInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupTable;
import com.ibm.tpc.infrastructure.database.tables.TStorageVolumeTable;
import com.syrerio.itsrm.common.GeneralException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All members are static, so callers use the update methods on the class itself. No state is kept
 * between calls. Each method obtains and releases its own database resources, except that the
 * per-event method uses a connection handed in by its caller when there is one.
 */
public class BaseTablesEventProcessor {    
    /**
     * Class name passed to every tracer call so log entries can be attributed to this class.
     */
    private static final String CLASS_NAME = BaseTablesEventProcessor.class.getName(); 
    /**
     * Shared process tracer, used by the batch methods and as the fallback when the per-event
     * method is given no tracer.
     */
    private static final ITracer logger = LogAndTraceManager.getProcessTracer();
    //Tables dependant on T_RES_STORAGE_EXTENTS
    public static final String STORAGE_EXTENT = TResStorageExtentTable.getTablename();
    /**
     * The table-name constants are also the keys the batch methods look for in their id maps.
     * Lookups use Map.get with these exact strings, so a key that differs only in case is not
     * found, even though later comparisons use equalsIgnoreCase.
     */
    public static final String STORAGE_POOL = TResStoragePoolTable.getTablename();
    
    //Tables dependant on T_RES_STORAGE_VOLUME
    public static final String STORAGE_VOLUME = TResStorageVolumeTable.getTablename();
    /**
     * Listed in VOLUME_DEPENDENT_TABLES but has no branch in the volume lookup, so ids supplied
     * under this name build no query and add no volumes.
     */
    public static final String STORAGE_SUBSYSTEM =  TResStorageSubsystemTable.getTablename();    
    /**
     * Rows of this table resolve to their own VDISK_COPY_ID values, which go into the same id set
     * as volume SVIDs.
     */
    public static final String VDISK_COPY = TResVdiskCopyTable.getTablename();    
    /**
     * The volume lookup matches these ids against NSD.LOGICAL_DISK_ID, so the map entry under this
     * name carries logical disk ids.
     */
    public static final String SONAS_NSD = TResSonasNsdTable.getTablename();
    /**
     * Logical disk changes reach volumes through the NSD rows that reference the logical disk.
     */
    public static final String LOGICAL_DISK = TResLogicalDiskTable.getTablename();
    /**
     * Volume group changes reach volumes through logical disks and NSDs, and only for groups whose
     * DETECTABLE is null or 1.
     */
    public static final String VOL_GROUP = TResVolgroupTable.getTablename();
    /**
     * Redundancy rows are tied to volumes either by pool rank group or by io group and preferred
     * node; see the lookup branch below.
     */
    public static final String REDUNDANCY = TResRedundancyTable.getTablename();
    /**
     * I/O group ids are compared with SV.IO_GROUP_ID directly.
     */
    public static final String IO_GROUP = TResIoGroupTable.getTablename();
    /**
     * Tiering rows are matched by ENTITY_ID against both volume SVIDs and vdisk copy ids.
     */
    public static final String TIERING_INFO = TResTieringInfoTable.getTablename();
    /**
     * Masking rows reach volumes through the volume map, so one masking id can yield several
     * SVIDs.
     */
    public static final String MASKING_INFO = TResMaskingInfoTable.getTablename();
    
    /**
     * The two resource tables whose changed ids drive the T_MDISK merge. Iteration order of this
     * HashSet decides the order in which the two IN filters and their bound ids are written. The
     * field is package-private, so code in the same package can read it.
     */
    static final Set<String> T_MDISK_TABLES = 
            new HashSet<String>(Arrays.asList(STORAGE_EXTENT,
                                      STORAGE_POOL));
    
    /**
     * The tables the batch volume method checks, twelve in all. The method walks them in HashSet
     * order and runs at most one lookup query per table that has an id list in the map.
     */
    static final Set<String> VOLUME_DEPENDENT_TABLES = 
    		new HashSet <String>(Arrays.asList(STORAGE_EXTENT,
                                               STORAGE_POOL,
                                               STORAGE_VOLUME,                                           
                                               STORAGE_SUBSYSTEM,                                           
                                               VDISK_COPY,                                            
                                               SONAS_NSD,                                          
                                               LOGICAL_DISK,
                                               VOL_GROUP,
                                               REDUNDANCY,
                                               IO_GROUP,
                                               TIERING_INFO,
                                               MASKING_INFO));
    
    
    /**
     * Operation names matched by the switch in the per-event updateStorageVolumeTable. Any other
     * string, including one that differs only in case, reaches the default branch and is logged as
     * unsupported.
     */
    public static final String CREATE_VOLUME = "CREATE_VOLUME";
    /**
     * Removes every T_STORAGE_VOLUME row whose PRIMARY_VOLUME_ID equals the id.
     */
    public static final String DELETE_VOLUME = "DELETE_VOLUME";
    /**
     * Handled exactly like CREATE_VOLUME; the two cases share one merge.
     */
    public static final String MODIFY_VOLUME = "MODIFY_VOLUME";
    /**
     * Recomputes the connected-host columns of one volume row from the masking and volume-map
     * tables.
     */
    public static final String ADD_HOST_CONNECTION_TO_VOLUME = "ADD_HOST_CONNECTION_TO_VOLUME";
    /**
     * Lowers the host count and clears the connected-device columns, without reading the masking
     * tables.
     */
    public static final String REMOVE_HOST_CONNECTION_FROM_VOLUME = "REMOVE_HOST_CONNECTION_FROM_VOLUME";
    /**
     * Runs two statements: it detaches the pool from volumes that use it as child pool, then
     * deletes volumes whose POOL_ID is the id.
     */
    public static final String DELETE_POOL = "DELETE_POOL";
    /**
     * Re-merges every volume tied to the pool as main pool, as the pool of a non-primary copy, or
     * as child pool.
     */
    public static final String MODIFY_POOL = "MODIFY_POOL";
    
    /**
     * Turns a string id from the maps into an int for binding. Surrounding blanks are trimmed, so
     * " 42 " gives 42. Null, "", "4a" or a value beyond int range become an SQLException that
     * carries the bad text. Because the error is an SQLException, callers handle bad ids in the
     * same catch block as database errors.
     */
    private static int parseId(final String id) throws SQLException {
        try {
            return Integer.parseInt(id.trim());
        } catch (final NumberFormatException | NullPointerException e) {
            // The original exception is kept as the cause, so the log shows whether the id was
            // null or not numeric.
            throw new SQLException("Invalid id: " + id, e);
        }
    }
    
            
    /**
     * Refreshes the T_MDISK rows of one subsystem whose extents or pools changed. It builds an OR
     * of IN filters from the STORAGE_EXTENT and STORAGE_POOL entries of the map and appends them
     * to the managed-disk detail query, restricted to subsystemId. It then merges the result: rows
     * whose ID already exists are overwritten column by column, and the others are inserted. Rows
     * of T_MDISK that the query no longer returns are left untouched.
     */
    public static void updateMDiskTable(int subsystemId, Map<String, List<String>> updatedTablesAndIdList)
    throws GeneralException{
        // Name used in log entries only.
        final String methodName = "updateMDiskTable";
        
        // Declared outside the retry loop so the finally block can close whichever statement the
        // latest attempt prepared.
        DBPreparedStatement pstmt = null;
        
        // A null map means nothing changed; no connection is opened.
        if (updatedTablesAndIdList==null) {
            return;
        }
        
        // True only while one more attempt is due. The catch block clears it when a second attempt
        // fails, so the merge runs at most twice.
        boolean deadlockRetry = false;
        
        // Accumulates the SQL filter text. It starts empty and stays empty unless one of the two
        // tables has a list, which the check after the loop relies on.
        String filterCond = "";
        // Ids in the exact order their "?" markers are written. The bind loop walks this list
        // starting from parameter 2.
        final List<String> filterIds = new ArrayList<String>();
        // Set when the current table produced an IN( prefix, so the placeholder step runs only for
        // the two recognised tables.
        boolean tableAdded = false;
        
        // HashSet order is unspecified, so the two IN filters may be appended in either order.
        // This is fine because each id is added to filterIds in the same pass that writes its "?".
        // The filters are joined with OR, so a row matching either list is merged.
        for (final String modifyTable: T_MDISK_TABLES) {
            // A missing key skips that table. If both keys are missing, filterCond stays empty and
            // the method returns before building the merge.
            if (updatedTablesAndIdList.get(modifyTable)==null) {
                continue;
            }
            
            // Copying into a HashSet drops duplicate ids, so ["5","5","7"] binds two parameters,
            // not three. The ids are then bound in set order rather than list order.
            final Set<String> modRowAutoIds = 
                    new HashSet<> (updatedTablesAndIdList.get(modifyTable));
            
            if (modRowAutoIds == null) {
                continue;
            }
            
            // The first filter opens with " AND (" and later ones with " OR ". With both tables
            // present the text is " AND (X IN(...) OR Y IN(...) ", and the "(" is closed by the ")
            // " placed after filterCond in the merge.
            if (modifyTable.equalsIgnoreCase(STORAGE_EXTENT)) {
                filterCond += (filterCond.isEmpty() ? " AND (" : " OR ") + "MDISK.STORAGE_EXTENT_ID IN(";
                tableAdded = true;
            } else if (modifyTable.equalsIgnoreCase(STORAGE_POOL)) {
                // Pool changes select managed disks by their pool rather than by extent id.
                filterCond += (filterCond.isEmpty() ? " AND (" : " OR ") + "POOL.POOL_ID IN(";
                tableAdded = true;
            }
                
            // For ids {"5","7"} this appends "?,?," and adds 5 and 7 to filterIds in that same
            // order, keeping markers and values paired.
            if (tableAdded) {
                for (final String modRowAutoId: modRowAutoIds) {
                    filterCond += "?,";
                    filterIds.add(modRowAutoId);
                }
                
                // Drops the trailing comma and closes the IN list, so "...IN(?,?," becomes
                // "...IN(?,?) ". The length test holds here because a prefix was just appended.
                if(filterCond.length() > 0) {
                    filterCond = filterCond.substring(0, filterCond.length() - 1);
                    filterCond = filterCond + ") ";
                }

                // Reset so the next table starts without a pending prefix.
                tableAdded = false;
            }
        }
        
        // Reached when neither table had an id list; no SQL is run.
        if(filterCond.isEmpty()) {
            return;
        }
        
        // The USING subquery is the managed-disk detail query with two filters appended, so the
        // text from getMdiskDetails(false) must end where an AND condition can follow. The first
        // "?" is the subsystem id and the rest are those in filterCond. The ") " after filterCond
        // closes the group opened by " AND (", and " ) AS MDISK" closes the subquery. The UPDATE,
        // INSERT and VALUES lists pair by position, so a column added to one list needs the same
        // place in the others.
        final String MERGE_MDISK_DETAILS = "MERGE INTO T_MDISK MDISK_DETAILS USING ("+
                                  EntitySchemaQuery.getMdiskDetails(false) + 
                                  "AND SS.SUBSYSTEM_ID = ?  " + filterCond + ") " +          
                                  " ) AS MDISK ON (MDISK.ID = MDISK_DETAILS.ID) "+
                                  "WHEN MATCHED THEN UPDATE SET (SUBSYSTEM_ID, "+
                                  "STORAGE_SYSTEM_TYPE, "+
                                  "STORAGE_SYSTEM_NAME, "+
                                  "POOL, "+
                                  "POOL_ID, "+
                                  "NO_OF_CHILDREN, "+
                                  "IS_VIRTUAL, "+
                                  "NAME, "+
                                  "CONSOLIDATED_STATUS, "+
                                  "ACK_STATUS, "+
                                  "NATIVE_STATUS, "+
                                  "TOTAL_SPACE, "+
                                  "AVAILABLE_SPACE, "+
                                  "VOLUMES, "+
                                  "MODE, "+
                                  "CLASS, "+
                                  "RAID_LEVEL, "+
                                  "TIER, "+
                                  "BACKEND_SUBSYSTEM_ID, "+
                                  "BACKEND_STORAGE_SYSTEM_NAME, "+
                                  "BACKEND_STORAGE_SYSTEM_TYPE, "+
                                  "BACKEND_VOLUME_ID, "+
                                  "BACKEND_VOLUME, "+
                                  "BE_VOL_ENCRYPTION, "+
                                  "BE_VOL_THIN_PROV, "+
                                  "BACKEND_POOL_ID, "+
                                  "BACKEND_POOL, "+
                                  "NO_CHILDREN_BE_POOL, "+
                                  "UPDATE_TIMESTAMP, "+
                                  "ACTIVE_QUORUM, "+
                                  "IS_COMPRESSED, "+
                                  "PHYSICAL_CAPACITY, "+
                                  "PHYSICAL_CAPACITY_FREE, "+
                                  "COMPRESSION_SAVING_PERCENT "+
                                  ") = (MDISK.SUBSYSTEM_ID, "+
                                  "MDISK.STORAGE_SYSTEM_TYPE, "+
                                  "MDISK.STORAGE_SYSTEM_NAME, "+
                                  "MDISK.POOL, "+
                                  "MDISK.POOL_ID, "+
                                  "MDISK.NO_OF_CHILDREN, "+
                                  "MDISK.IS_VIRTUAL, "+
                                  "MDISK.NAME, "+
                                  "MDISK.CONSOLIDATED_STATUS, "+
                                  "MDISK.ACK_STATUS, "+
                                  "MDISK.NATIVE_STATUS, "+
                                  "MDISK.TOTAL_SPACE, "+
                                  "MDISK.AVAILABLE_SPACE, "+
                                  "MDISK.VOLUMES, "+
                                  "MDISK.MODE, "+
                                  "MDISK.CLASS, "+
                                  "MDISK.RAID_LEVEL, "+
                                  "MDISK.TIER, "+
                                  "MDISK.BACKEND_SUBSYSTEM_ID, "+
                                  "MDISK.BACKEND_STORAGE_SYSTEM_NAME, "+
                                  "MDISK.BACKEND_STORAGE_SYSTEM_TYPE, "+
                                  "MDISK.BACKEND_VOLUME_ID, "+
                                  "MDISK.BACKEND_VOLUME, "+
                                  "MDISK.BE_VOL_ENCRYPTION, "+
                                  "MDISK.BE_VOL_THIN_PROV, "+
                                  "MDISK.BACKEND_POOL_ID, "+
                                  "MDISK.BACKEND_POOL, "+
                                  "MDISK.NO_CHILDREN_BE_POOL, "+
                                  "MDISK.UPDATE_TIMESTAMP, "+
                                  "MDISK.ACTIVE_QUORUM, "+
                                  "MDISK.IS_COMPRESSED, "+
                                  "MDISK.PHYSICAL_CAPACITY, "+
                                  "MDISK.PHYSICAL_CAPACITY_FREE, "+
                                  "MDISK.COMPRESSION_SAVING_PERCENT) "+
                                  "WHEN NOT MATCHED THEN INSERT  ("+
                                  "ID, "+
                                  "SUBSYSTEM_ID, "+
                                  "STORAGE_SYSTEM_TYPE, "+
                                  "STORAGE_SYSTEM_NAME, "+
                                  "POOL, "+
                                  "POOL_ID, "+
                                  "NO_OF_CHILDREN, "+
                                  "IS_VIRTUAL, "+
                                  "NAME, "+
                                  "CONSOLIDATED_STATUS, "+
                                  "ACK_STATUS, "+
                                  "NATIVE_STATUS, "+
                                  "TOTAL_SPACE, "+
                                  "AVAILABLE_SPACE, "+
                                  "VOLUMES, "+
                                  "MODE, "+
                                  "CLASS, "+
                                  "RAID_LEVEL, "+
                                  "TIER, "+
                                  "BACKEND_SUBSYSTEM_ID, "+
                                  "BACKEND_STORAGE_SYSTEM_NAME, "+
                                  "BACKEND_STORAGE_SYSTEM_TYPE, "+
                                  "BACKEND_VOLUME_ID, "+
                                  "BACKEND_VOLUME, "+
                                  "BE_VOL_ENCRYPTION, "+
                                  "BE_VOL_THIN_PROV, "+
                                  "BACKEND_POOL_ID, "+
                                  "BACKEND_POOL, "+
                                  "NO_CHILDREN_BE_POOL, "+
                                  "UPDATE_TIMESTAMP, "+
                                  "ACTIVE_QUORUM, "+
                                  "IS_COMPRESSED, "+
                                  "PHYSICAL_CAPACITY, "+
                                  "PHYSICAL_CAPACITY_FREE, "+
                                  "COMPRESSION_SAVING_PERCENT) "+ 
                                  "values ("+
                                  "MDISK.ID, "+
                                  "MDISK.SUBSYSTEM_ID, "+
                                  "MDISK.STORAGE_SYSTEM_TYPE, "+
                                  "MDISK.STORAGE_SYSTEM_NAME, "+
                                  "MDISK.POOL, "+
                                  "MDISK.POOL_ID, "+
                                  "MDISK.NO_OF_CHILDREN, "+
                                  "MDISK.IS_VIRTUAL, "+
                                  "MDISK.NAME, "+
                                  "MDISK.CONSOLIDATED_STATUS, "+
                                  "MDISK.ACK_STATUS, "+
                                  "MDISK.NATIVE_STATUS, "+
                                  "MDISK.TOTAL_SPACE, "+
                                  "MDISK.AVAILABLE_SPACE, "+
                                  "MDISK.VOLUMES, "+
                                  "MDISK.MODE, "+
                                  "MDISK.CLASS, "+
                                  "MDISK.RAID_LEVEL, "+
                                  "MDISK.TIER, "+
                                  "MDISK.BACKEND_SUBSYSTEM_ID, "+
                                  "MDISK.BACKEND_STORAGE_SYSTEM_NAME, "+
                                  "MDISK.BACKEND_STORAGE_SYSTEM_TYPE, "+
                                  "MDISK.BACKEND_VOLUME_ID, "+
                                  "MDISK.BACKEND_VOLUME, "+
                                  "MDISK.BE_VOL_ENCRYPTION, "+
                                  "MDISK.BE_VOL_THIN_PROV, "+
                                  "MDISK.BACKEND_POOL_ID, "+
                                  "MDISK.BACKEND_POOL, "+
                                  "MDISK.NO_CHILDREN_BE_POOL, "+
                                  "MDISK.UPDATE_TIMESTAMP, "+
                                  "MDISK.ACTIVE_QUORUM, "+
                                  "MDISK.IS_COMPRESSED, "+
                                  "MDISK.PHYSICAL_CAPACITY, "+
                                  "MDISK.PHYSICAL_CAPACITY_FREE, "+
                                  "MDISK.COMPRESSION_SAVING_PERCENT"+
                                  ") ";
        
        // Each pass opens a new connection. A second pass happens only when the first one failed
        // with an error the helper classifies as a deadlock.
        do {
            // Try-with-resources closes the connection at the end of each pass, before the catch
            // and finally blocks run.
            try (DBConnection dbCon = ServiceUtils.getConnectionOrException()) {
            	// With auto-commit on, the merge commits as soon as it succeeds, so no work is
            	// left pending when the connection closes.
            	dbCon.setAutoCommit(true);
                // The statement is prepared again on every pass because each pass has a new
                // connection.
                pstmt = dbCon.prepareStatement(MERGE_MDISK_DETAILS);
                
                // Parameter 1 is the subsystem filter, which comes before filterCond in the text.
                pstmt.setInt(1, subsystemId);
                // Filter ids start at 2 and follow filterIds order, matching the markers as
                // written. With extents {5,7} and then pool {3}, the values 5, 7 and 3 go to
                // parameters 2, 3 and 4.
                int paramIndex = 2;
                for (final String filterId : filterIds) {
                    // A non-numeric id raises SQLException here, before executeUpdate, and goes
                    // through the same catch block as a database error.
                    pstmt.setInt(paramIndex++, parseId(filterId));
                }
                // The affected row count is not read; a merge that matches nothing is a normal
                // outcome.
                pstmt.executeUpdate();
                // Clears the flag after a successful retry so the loop ends.
                deadlockRetry = false;
            } catch (final SQLException sqle) {
                // A failure on the retry clears the flag and stops the loop; on the first attempt
                // the flag is set only for a deadlock. With two deadlocks in a row, the first sets
                // true and the second sets false, so the loop exits after logging both.
                if (deadlockRetry)
                    deadlockRetry = false;
                else
                    deadlockRetry = SQLExceptionHelper.isDeadlock(sqle);
                // Every failure is logged, and the message says when a retry follows. The
                // exception is not rethrown, so callers see a normal return.
                logger.error(CLASS_NAME, methodName, 
                             "Error in populating T_MDISK data for subsystemId = "+subsystemId + (deadlockRetry ? " retry because of deadlock." : "") , sqle);                
            } finally {
                // Errors while closing are ignored so they cannot hide the merge outcome or break
                // out of the retry loop.
                if (pstmt != null) {
                    try {
                    	pstmt.close();
                    } catch (final Exception ignore) {}
                }
            }
        } while (deadlockRetry);    
    }
    
    /**
     * Refreshes T_STORAGE_VOLUME for everything affected by a batch of changed rows. For each
     * table in VOLUME_DEPENDENT_TABLES that has an id list in the map, it runs a lookup that maps
     * those ids to volume or vdisk copy ids and collects them in one set. It then runs a single
     * merge of the volume detail query, filtered to that set. subsystemId appears only in the
     * error log here. Any SQLException, including a bad id from parseId, ends the method at that
     * point, so lookups not yet run and the final merge are skipped.
     */
    public static void updateStorageVolumeTable(int subsystemId, Map<String, List<String>> updatedTablesAndIdList)
    throws GeneralException {
        // Name used in log entries only.
        final String methodName = "updateStorageVolumeTable";
        
        // Plain statement used for the final merge, whose ids are written straight into the SQL
        // text.
        DBStatement stmt = null;
        // Declared outside the try so the finally block can close it whatever step fails.
        DBConnection dbCon = null;
        // Set back to null after each successful lookup, so the finally block only closes a result
        // set left open by a failure.
        DBResultSet dbRS = null;
        
        try {
            // A null map skips all work; the finally block still runs, with nothing to close.
            if (updatedTablesAndIdList != null) {              
                // One Integer set gathers ids from every table. A volume reached through both its
                // pool and its extent is therefore merged once.
                final Set<Integer> svidSet = new HashSet<Integer>();
                // The connection and statement are obtained before knowing whether any lookup will
                // match; both are closed in finally either way.
                dbCon = ServiceUtils.getConnection();
                stmt = dbCon.createStatement();
                
                // Each pass builds its own query. HashSet order decides only the order in which
                // lookups run, not the result, since all ids land in one set.
                for (final String modifyTable: VOLUME_DEPENDENT_TABLES) {
                    // Main lookup text. It stays empty for tables with no branch below, and the
                    // length check later treats that as a skip.
                    final StringBuffer relatedVolSQL = new StringBuffer();
                    // Optional UNION part, set only for pools and tiering info, where ids can
                    // match vdisk copies as well as volumes.
                    String relatedVolSQLOR = "";
                    // Exact-key lookup, as in updateMDiskTable.
                    if (updatedTablesAndIdList.get(modifyTable)==null) {
                        continue;
                    }
                    // Deduplicated copy of this table's ids; it fixes how many placeholders are
                    // written.
                    final Set<String> modRowAutoIds = 
                            new HashSet<> (updatedTablesAndIdList.get(modifyTable));
                    
                    if (modRowAutoIds == null) {
                        continue;
                    }
                    // Each branch ends with an open "IN (", to which the placeholders and ") " are
                    // appended below.
                    if (modifyTable.equalsIgnoreCase(STORAGE_VOLUME)) {
                        // Changed volumes map to themselves, but only if the SVID still exists in
                        // T_RES_STORAGE_VOLUME.
                        relatedVolSQL.append("SELECT SVID FROM T_RES_STORAGE_VOLUME WHERE SVID in (");
                    } else if (modifyTable.equalsIgnoreCase(STORAGE_EXTENT)) {
                        // The id filter sits in the join condition: it keeps volumes whose
                        // MDISK_ID is one of the ids and has a matching extent row.
                        relatedVolSQL.append("SELECT SV.SVID FROM T_RES_STORAGE_VOLUME SV INNER JOIN T_RES_STORAGE_EXTENT VEXTENT ON VEXTENT.STORAGE_EXTENT_ID = SV.MDISK_ID and SV.MDISK_ID  in (");
                    } else if (modifyTable.equalsIgnoreCase(STORAGE_POOL)) {
                        // Returns volumes in the given pools, and through the UNION the vdisk
                        // copies placed in them. UNION also removes ids that both halves return.
                        relatedVolSQL.append("SELECT SV.SVID FROM T_RES_STORAGE_VOLUME SV INNER JOIN T_RES_STORAGE_POOL SP ON SV.POOL_ID = SP.POOL_ID WHERE SP.POOL_ID IN (");
                        relatedVolSQLOR = " UNION SELECT VC.VDISK_COPY_ID FROM T_RES_VDISK_COPY VC INNER JOIN T_RES_STORAGE_POOL SP ON VC.POOL_ID = SP.POOL_ID WHERE SP.POOL_ID IN (";
                    } else if(modifyTable.equalsIgnoreCase(VDISK_COPY)) {
                        // Copies map to their own id, provided the copy row still exists.
                        relatedVolSQL.append("SELECT VDISK_COPY_ID FROM T_RES_VDISK_COPY WHERE VDISK_COPY_ID IN (");
                    } else if(modifyTable.equalsIgnoreCase(SONAS_NSD)) {
                        // The map entry for this table holds logical disk ids, which are matched
                        // on the NSD row.
                        relatedVolSQL.append("SELECT SV.SVID FROM T_RES_STORAGE_VOLUME SV INNER JOIN T_RES_SONAS_NSD NSD ON NSD.SVID = SV.SVID WHERE NSD.LOGICAL_DISK_ID IN (");
                    } else if(modifyTable.equalsIgnoreCase(LOGICAL_DISK)) {
                        // Goes from logical disk to NSD to volume, and requires the logical disk
                        // row to exist.
                        relatedVolSQL.append("SELECT SV.SVID FROM T_RES_STORAGE_VOLUME SV INNER JOIN T_RES_SONAS_NSD NSD ON NSD.SVID = SV.SVID INNER JOIN T_RES_LOGICAL_DISK LD ON LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID WHERE LD.LOGICAL_DISK_ID IN (");
                    } else if(modifyTable.equalsIgnoreCase(VOL_GROUP)) {
                        // Only volume groups with DETECTABLE null or 1 can match; ids of other
                        // groups return no rows.
                        relatedVolSQL.append("SELECT SV.SVID FROM T_RES_STORAGE_VOLUME SV INNER JOIN T_RES_SONAS_NSD NSD ON NSD.SVID = SV.SVID INNER JOIN T_RES_LOGICAL_DISK LD ON LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID INNER JOIN T_RES_VOLGROUP VG ON VG.VOLGROUP_ID = LD.VOLGROUP_ID AND (VG.DETECTABLE IS NULL OR VG.DETECTABLE = 1) WHERE VG.VOLGROUP_ID IN (");
                    } else if(modifyTable.equalsIgnoreCase(REDUNDANCY)) {
                        // A redundancy row matches a volume in one of two ways. First, for
                        // subsystems with an OS_TYPE in the listed set, the last character of
                        // COMPONENT_ID must equal the pool's RANK_GROUP as one character: "R7" has
                        // length 2, and SUBSTR from 2 gives "7", matching RANK_GROUP 7. Second,
                        // the io group must match and PREFERRED_NODE must equal the text after the
                        // first ':' in RED.NAME, so "x:3" gives "3". Under SQL precedence,
                        // DETECTABLE = 1 binds only to the second way.
                        relatedVolSQL.append("SELECT SV.SVID FROM T_RES_STORAGE_VOLUME SV INNER JOIN T_RES_STORAGE_POOL SP ON SP.POOL_ID = SV.POOL_ID INNER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = SV.SUBSYSTEM_ID INNER JOIN T_RES_REDUNDANCY RED "
                                +"    ON (SS.OS_TYPE IN (25, 27, 12) AND "
                                +"     RED.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND "
                                +"     CAST(SP.RANK_GROUP AS CHAR(1)) = SUBSTR(RED.COMPONENT_ID, LENGTH(RED.COMPONENT_ID)))"
                                +"    OR (RED.IO_GROUP_ID = SV.IO_GROUP_ID"
                                +" AND SV.PREFERRED_NODE = SUBSTR(RED.NAME, LOCATE(':', RED.NAME) + 1)) AND RED.DETECTABLE = 1"                                   
                                +" WHERE RED.REDUNDANCY_ID IN (");
                    } else if(modifyTable.equalsIgnoreCase(IO_GROUP)) {
                        // Matches on the volume's IO_GROUP_ID; the join only requires the io group
                        // row to exist.
                        relatedVolSQL.append("SELECT SV.SVID FROM T_RES_STORAGE_VOLUME SV INNER JOIN T_RES_IO_GROUP IOG ON IOG.IO_GROUP_ID = SV.IO_GROUP_ID WHERE SV.IO_GROUP_ID IN (");
                    } else if(modifyTable.equalsIgnoreCase(TIERING_INFO)) {
                        // ENTITY_ID is compared with both volume SVIDs and vdisk copy ids, and
                        // both halves bind the same id list.
                        relatedVolSQL.append("SELECT SV.SVID FROM T_RES_STORAGE_VOLUME SV INNER JOIN T_RES_TIERING_INFO TI ON SV.SVID = TI.ENTITY_ID WHERE TI.ENTITY_ID IN (");
                        // The UNION half gets its own IN list and is bound in a second pass over
                        // the same ids.
                        relatedVolSQLOR = " UNION SELECT VC.VDISK_COPY_ID FROM T_RES_VDISK_COPY VC INNER JOIN T_RES_TIERING_INFO TI ON VC.VDISK_COPY_ID = TI.ENTITY_ID WHERE TI.ENTITY_ID IN (";
                    } else if(modifyTable.equalsIgnoreCase(MASKING_INFO)) {
                        // The CD common table expression joins each volume-map entry to its
                        // masking row and to any host or storage system behind it. The final
                        // select reads only SVID and MASKING_INFO_ID from it and returns every
                        // volume mapped through one of the changed masking ids. The left outer
                        // joins and the OR in the CTE's WHERE keep masking rows with no known
                        // host, so such volumes still match.
                        relatedVolSQL.append("WITH CD AS ( SELECT  "
                                                   + " VM.SVID AS SVID,  "
                                                   + " MI.MASKING_INFO_ID AS MASKING_INFO_ID,  "
                                                   + " ROW_NUMBER() OVER (PARTITION BY VM.SVID) AS ROW,  "
                                                   + " MAX(DENSE_RANK() OVER (PARTITION BY VM.SVID ORDER BY MI.HOST_ID)) OVER (PARTITION BY VM.SVID) AS NUM_HOSTS,  "
                                                   + " COALESCE(H.COMPUTER_ID, CSS.SUBSYSTEM_ID, MI.MASKING_INFO_ID) AS CONNECTED_DEVICE_ID,  "
                                                   + " COALESCE(H.HOST_NAME, CSS.USER_PROVIDED_NAME, CSS.DISPLAY_NAME, MI.HOST_ELEMENT_NAME) AS CONNECTED_DEVICE_NAME,  "
                                                   + " COALESCE(H.OS_TYPE, CSS.OS_TYPE, 0) AS CONNECTED_DEVICE_OS_TYPE,  "
                                                   + " SC.IS_VM AS CONNECTED_DEVICE_IS_VM "
                                           + "FROM  "
                                                   + " T_RES_STORAGE_VOLMAP VM  "
                                                   + " JOIN T_RES_MASKING_INFO MI     "
                                                   + " ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID   "
                                                   + "LEFT OUTER JOIN T_RES_CONTROLLER C  "
                                                   + " ON C.WWN_STR = MI.WWPN OR C.WWN_STR = MI.IQN   "
                                                   + "LEFT OUTER JOIN T_RES_HOST H  "
                                                   + " ON H.COMPUTER_ID = C.COMPUTER_ID   "
                                                   + "LEFT OUTER JOIN T_STAT_COMPUTER SC  "
                                                   + " ON SC.COMPUTER_ID = H.COMPUTER_ID   "
                                                   + "LEFT OUTER JOIN T_RES_PORT P  "
                                                   + " ON P.NAME = MI.WWPN AND P.DETECTABLE = 1   "
                                                   + "LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM CSS  "
                                                   + " ON CSS.SUBSYSTEM_ID = P.SUBSYSTEM_ID "
                                           + "WHERE  "
                                                   + " (H.COMPUTER_ID IS NOT NULL "
                                                   + "OR CSS.SUBSYSTEM_ID IS NOT NULL OR MI.MASKING_INFO_ID IS NOT NULL)) "
                                           + "SELECT SV.SVID FROM T_RES_STORAGE_VOLUME SV "
                                           + "INNER JOIN CD ON CD.SVID = SV.SVID WHERE CD.MASKING_INFO_ID IN (");
                    }
                    
                    // One "?" per distinct id; three ids give "?,?,?," before trimming.
                    String resIds = "";
                    // Fixed list, so the placeholders and the bound values come from the same
                    // iteration order.
                    final List<String> boundIds = new ArrayList<String>(modRowAutoIds);
                    // Writes exactly as many markers as boundIds holds, which the bind loop relies
                    // on.
                    for (int i = 0; i < boundIds.size(); i++) {
                        resIds += "?,";
                    }
                    
                    // Skips tables without a branch and empty id lists. With an empty list, the
                    // trimming step would cut into the SQL instead of a comma.
                    if(relatedVolSQL.length() > 0 && !boundIds.isEmpty()) {
                        // "?,?,?," becomes "?,?,?) ", which closes the IN list.
                        resIds = resIds.substring(0, resIds.length() - 1);
                        resIds = resIds + ") ";
                        relatedVolSQL.append(resIds);
                        // Number of times the id list is bound: 1 normally, 2 when a UNION half
                        // repeats the same IN list.
                        int idLists = 1;
                        if(relatedVolSQLOR.length()>0) {
                            // The UNION half reuses the same placeholder text, so three ids give
                            // six parameters, bound in two identical passes by the nested loop
                            // below.
                            relatedVolSQL.append(relatedVolSQLOR);
                            relatedVolSQL.append(resIds);
                            idLists = 2;
                        }

                        // Each lookup gets its own prepared statement, closed in the inner finally
                        // even when binding or the query fails.
                        DBPreparedStatement relatedVolStmt = null;
                        try {
                            relatedVolStmt = dbCon.prepareStatement(relatedVolSQL.toString());
                            // Parameters run 1..n for the first list and n+1..2n for the second.
                            // With ids {4,9} and a UNION, 4 and 9 go to parameters 1 and 2 and
                            // again to 3 and 4.
                            int paramIndex = 1;
                            for (int list = 0; list < idLists; list++) {
                                for (final String boundId : boundIds) {
                                    // A bad id throws here, before the query runs; the inner
                                    // finally closes the statement and the outer catch logs the
                                    // error.
                                    relatedVolStmt.setInt(paramIndex++, parseId(boundId));
                                }
                            }
                            // The result set is kept in the method-level field so the outer
                            // finally can close it if reading fails.
                            dbRS = relatedVolStmt.executeQuery();

                            // Each row's first column, a volume or copy id, goes into the shared
                            // set, where duplicates collapse.
                            while (dbRS.next()) {
                                svidSet.add(dbRS.getInt(1));
                            }
                            // Closed before the next table so at most one result set is open at a
                            // time; close errors are ignored.
                            try {
                                dbRS.close();
                            } catch (final Exception ignore) {}
                            // Cleared so the outer finally does not close this result set a second
                            // time.
                            dbRS = null;
                        } finally {
                            // Errors while closing the statement are ignored so they do not abort
                            // the remaining tables.
                            if (relatedVolStmt != null) {
                                try {
                                    relatedVolStmt.close();
                                } catch (final Exception ignore) {}
                            }
                        }
                    }
                }
            
            
                // With no affected ids the merge is skipped entirely.
                if (!svidSet.isEmpty()) {
                    // The merge commits on its own as soon as it succeeds.
                    dbCon.setAutoCommit(true);                  
                    // Ids are written as literals rather than bound, so {12, 40} gives "(12,40) ".
                    // They come from getInt on the lookup results, so the text holds only
                    // integers.
                    String ids = "(";
                    for (final int svid : svidSet) {
                        ids += svid + ",";
                    }
                    // Removes the trailing comma. The set is non-empty here, so at least one id
                    // and one comma are present.
                    ids = ids.substring(0, ids.length() - 1);
                    ids = ids + ") ";                    
                    // Debug entry listing the ids about to be merged.
                    logger.debug(CLASS_NAME, methodName, "Mini probe post process updating volumes: " , new Object[]{svidSet.toString()});
                    
                    // The source is the volume detail query with a WHERE on SV.SVID added, so
                    // SELECT_VOLUME_DETAILS must end where a WHERE clause can follow. Rows of
                    // T_STORAGE_VOLUME with a matching ID are overwritten, and unmatched source
                    // rows are inserted. Target rows the query no longer returns are left in
                    // place. The UPDATE, INSERT and VALUES lists pair by position; the same three
                    // lists appear in the per-event merges.
                    final String MERGE_VOLUME_DETAILS = "MERGE INTO T_STORAGE_VOLUME VOLUME_DETAILS USING ("+
                                                  EntitySchemaQuery.SELECT_VOLUME_DETAILS + 
                                                  " WHERE SV.SVID in "+ ids +
                                                  ") AS VOLUME ON (VOLUME.ID = VOLUME_DETAILS.ID) "+
                                                  "WHEN MATCHED THEN UPDATE SET (PRIMARY_VOLUME_ID, "+
                                                  "UPDATE_ID, "+
                                                  "NAME, "+
                                                  "CONSOLIDATED_STATUS, "+
                                                  "ACK_STATUS, "+
                                                  "IS_ASSIGNED, "+
                                                  "IS_COMPRESSED, "+
                                                  "IS_RESERVED, "+
                                                  "IS_FORMATTED, "+
                                                  "IS_AUTOEXPAND, "+
                                                  "IS_PRIMARY, "+
                                                  "IS_META, "+
                                                  "IS_PRIVATE, "+
                                                  "ENCRYPTION, "+
                                                  "RAID_LEVEL, "+
                                                  "THIN_PROVISIONED, "+
                                                  "FORMAT, "+
                                                  "VDISK_TYPE, "+
                                                  "DEVICE_ID, "+
                                                  "VOLUME_NUMBER, "+
                                                  "LOGICAL_SS_OR_CONTROL_UNIT, "+
                                                  "STORAGE_SYSTEM_ID, "+
                                                  "STORAGE_SYSTEM_OS_TYPE, "+
                                                  "STORAGE_SYSTEM_NAME, "+
                                                  "POOL_ID, "+
                                                  "POOL_NAME, "+
                                                  "POOL_NUM_CHILD_POOLS, "+
                                                  "FILE_POOL_NAME, "+
                                                  "FILE_POOL_ID, "+
                                                  "CHILD_POOL_ID, "+
                                                  "STORAGE_VIRTUAL_MACHINE_ID, "+
                                                  "STORAGE_VIRTUAL_MACHINE_NAME, "+
                                                  "NUM_HOSTS, "+
                                                  "CONNECTED_DEVICE_ID, "+
                                                  "CONNECTED_DEVICE_NAME, "+
                                                  "CONNECTED_DEVICE_OS_TYPE, "+
                                                  "CONNECTED_DEVICE_IS_VM, "+
                                                  "ASSIGNED_NODE_ID, "+
                                                  "ASSIGNED_NODE_NAME, "+
                                                  "ASSIGNED_IO_GROUP_ID, "+
                                                  "ASSIGNED_IO_GROUP_NAME, "+
                                                  "VIRTUALIZER_NAME, "+
                                                  "VIRTUALIZER_ID, "+
                                                  "VIRTUALIZER_TYPE, "+
                                                  "VIRTUALIZER_DISK_NAME, "+
                                                  "VIRTUALIZER_DISK_ID, "+
                                                  "FAST_WRITE_STATE, "+
                                                  "NUM_MIRROR_COPIES, "+
                                                  "FLASH_COPY_RELATIONSHIP, "+
                                                  "BLOCK_SIZE, "+
                                                  "GRAIN_SIZE, "+
                                                  "WARNING_LEVEL, "+
                                                  "NAME_FORMAT, "+
                                                  "VPD_PAGE83_DATA, "+
                                                  "LOGICAL_DISK_ID, "+
                                                  "COPY_ID, "+
                                                  "SYNC, "+
                                                  "SYNC_RATE, "+
                                                  "EASY_TIER, "+
                                                  "EASY_TIER_STATUS, "+
                                                  "USER_ATTRIB1, "+
                                                  "USER_ATTRIB2, "+
                                                  "USER_ATTRIB3, "+
                                                  "CAPACITY, "+
                                                  "USED_SPACE, "+
                                                  "SVC_UNUSED_SPACE, "+
                                                  "UNCOMPRESSED_USED_SPACE, "+
                                                  "ALLOCATED_SPACE, "+
                                                  "UNALLOCATED_SPACE, "+
                                                  "UNALLOCATABLE_SPACE, "+
                                                  "UNREDUCED_SPACE, "+
                                                  "SSD_ALLOCATED_SPACE, "+
                                                  "SSD_RI_ALLOCATED_SPACE, "+
                                                  "ENTERPRISE_HDD_ALLOCATED_SPACE, "+                                                 
                                                  "NEARLINE_HDD_ALLOCATED_SPACE, "+
                                                  "PHYSICAL_ALLOCATION_PERCENT, "+
                                                  "USED_ALLOCATED_SPACE_PERCENT, "+
                                                  "COMPRESSION_SAVING_PERCENT, "+
                                                  "SHORTFALL_PERCENT, "+
                                                  "VIRTUAL_ALLOCATION_PERCENT, "+
                                                  "SSD_ALLOCATED_SPACE_PERCENT, "+
                                                  "SSD_RI_ALLOCATED_SPACE_PERCENT, "+
                                                  "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
                                                  "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
                                                  "SERVICE_CLASS_ID, "+
                                                  "SERVICE_CLASS_NAME, "+
                                                  "TICKET_ID, "+                                                  
                                                  "UPDATE_TIMESTAMP, "+
                                                  "DETAILED_STATUS, "+
                                                  "REMOTE_COPY_RELATIONSHIP, "+
                                                  "IS_DATAREDUCTION, "+
                                                  "IS_IN_DRP_POOL, "+
                                                  "SCM_ALLOCATED_SPACE, "+
                                                  "SCM_ALLOCATED_SPACE_PERCENT, "+
                                                  "CUSTOM_VOLUME_NAME, "+
                                                  "TIER2FLASH_ALLOCATED_SPACE, " +
                                                  "TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
                                                  "VOLSER, " +
                                                  "SGCOPY_PROTECTED, " +
                                                  "SGCOPY_ALLOC_CAPACITY, " +
                                                  "SGCOPY_POOL_ID, " +
                                                  "SGCOPY_POOL_NAME " +
                                                  ") = (VOLUME.PRIMARY_VOLUME_ID, "+
                                                  "VOLUME.UPDATE_ID, "+
                                                  "VOLUME.NAME, "+
                                                  "VOLUME.CONSOLIDATED_STATUS, "+
                                                  "VOLUME.ACK_STATUS, "+
                                                  "VOLUME.IS_ASSIGNED, "+
                                                  "VOLUME.IS_COMPRESSED, "+
                                                  "VOLUME.IS_RESERVED, "+
                                                  "VOLUME.IS_FORMATTED, "+
                                                  "VOLUME.IS_AUTOEXPAND, "+
                                                  "VOLUME.IS_PRIMARY, "+
                                                  "VOLUME.IS_META, "+
                                                  "VOLUME.IS_PRIVATE, "+
                                                  "VOLUME.ENCRYPTION, "+
                                                  "VOLUME.RAID_LEVEL, "+
                                                  "VOLUME.THIN_PROVISIONED, "+
                                                  "VOLUME.FORMAT, "+
                                                  "VOLUME.VDISK_TYPE, "+
                                                  "VOLUME.DEVICE_ID, "+
                                                  "VOLUME.VOLUME_NUMBER, "+
                                                  "VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, "+
                                                  "VOLUME.STORAGE_SYSTEM_ID, "+
                                                  "VOLUME.STORAGE_SYSTEM_OS_TYPE, "+
                                                  "VOLUME.STORAGE_SYSTEM_NAME, "+
                                                  "VOLUME.POOL_ID, "+
                                                  "VOLUME.POOL_NAME, "+
                                                  "VOLUME.POOL_NUM_CHILD_POOLS, "+
                                                  "VOLUME.FILE_POOL_NAME, "+
                                                  "VOLUME.FILE_POOL_ID, "+
                                                  "VOLUME.CHILD_POOL_ID, "+
                                                  "VOLUME.STORAGE_VIRTUAL_MACHINE_ID, "+
                                                  "VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, "+
                                                  "VOLUME.NUM_HOSTS, "+
                                                  "VOLUME.CONNECTED_DEVICE_ID, "+
                                                  "VOLUME.CONNECTED_DEVICE_NAME, "+
                                                  "VOLUME.CONNECTED_DEVICE_OS_TYPE, "+
                                                  "VOLUME.CONNECTED_DEVICE_IS_VM, "+
                                                  "VOLUME.ASSIGNED_NODE_ID, "+
                                                  "VOLUME.ASSIGNED_NODE_NAME, "+
                                                  "VOLUME.ASSIGNED_IO_GROUP_ID, "+
                                                  "VOLUME.ASSIGNED_IO_GROUP_NAME, "+
                                                  "VOLUME.VIRTUALIZER_NAME, "+
                                                  "VOLUME.VIRTUALIZER_ID, "+
                                                  "VOLUME.VIRTUALIZER_TYPE, "+
                                                  "VOLUME.VIRTUALIZER_DISK_NAME, "+
                                                  "VOLUME.VIRTUALIZER_DISK_ID, "+
                                                  "VOLUME.FAST_WRITE_STATE, "+
                                                  "VOLUME.NUM_MIRROR_COPIES, "+
                                                  "VOLUME.FLASH_COPY_RELATIONSHIP, "+
                                                  "VOLUME.BLOCK_SIZE, "+
                                                  "VOLUME.GRAIN_SIZE, "+
                                                  "VOLUME.WARNING_LEVEL, "+
                                                  "VOLUME.NAME_FORMAT, "+
                                                  "VOLUME.VPD_PAGE83_DATA, "+
                                                  "VOLUME.LOGICAL_DISK_ID, "+
                                                  "VOLUME.COPY_ID, "+
                                                  "VOLUME.SYNC, "+
                                                  "VOLUME.SYNC_RATE, "+
                                                  "VOLUME.EASY_TIER, "+
                                                  "VOLUME.EASY_TIER_STATUS, "+
                                                  "VOLUME.USER_ATTRIB1, "+
                                                  "VOLUME.USER_ATTRIB2, "+
                                                  "VOLUME.USER_ATTRIB3, "+
                                                  "VOLUME.CAPACITY, "+
                                                  "VOLUME.USED_SPACE, "+
                                                  "VOLUME.SVC_UNUSED_SPACE, "+
                                                  "VOLUME.UNCOMPRESSED_USED_SPACE, "+
                                                  "VOLUME.ALLOCATED_SPACE, "+
                                                  "VOLUME.UNALLOCATED_SPACE, "+
                                                  "VOLUME.UNALLOCATABLE_SPACE, "+
                                                  "VOLUME.UNREDUCED_SPACE, "+
                                                  "VOLUME.SSD_ALLOCATED_SPACE, "+
                                                  "VOLUME.SSD_RI_ALLOCATED_SPACE, "+
                                                  "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, "+                                                 
                                                  "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, "+
                                                  "VOLUME.PHYSICAL_ALLOCATION_PERCENT, "+
                                                  "VOLUME.USED_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.COMPRESSION_SAVING_PERCENT, "+
                                                  "VOLUME.SHORTFALL_PERCENT, "+
                                                  "VOLUME.VIRTUAL_ALLOCATION_PERCENT, "+
                                                  "VOLUME.SSD_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.SERVICE_CLASS_ID, "+
                                                  "VOLUME.SERVICE_CLASS_NAME, "+
                                                  "VOLUME.TICKET_ID, "+                                                   
                                                  "VOLUME.UPDATE_TIMESTAMP, "+
                                                  "VOLUME.DETAILED_STATUS, "+
                                                  "VOLUME.REMOTE_COPY_RELATIONSHIP, "+
                                                  "VOLUME.IS_DATAREDUCTION, "+
                                                  "VOLUME.IS_IN_DRP_POOL, "+
                                                  "VOLUME.SCM_ALLOCATED_SPACE, "+
                                                  "VOLUME.SCM_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.CUSTOM_VOLUME_NAME, "+
                                                  "VOLUME.TIER2FLASH_ALLOCATED_SPACE, " +
                                                  "VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
                                                  "VOLUME.VOLSER, " +
                                                  "VOLUME.SGCOPY_PROTECTED, " +
                                                  "VOLUME.SGCOPY_ALLOC_CAPACITY, " +
                                                  "VOLUME.SGCOPY_POOL_ID, " +
                                                  "VOLUME.SGCOPY_POOL_NAME " +
                                                  ") WHEN NOT MATCHED THEN INSERT "+
                                                  "(ID, "+
                                                  "PRIMARY_VOLUME_ID, "+
                                                  "UPDATE_ID, "+
                                                  "NAME, "+
                                                  "CONSOLIDATED_STATUS, "+
                                                  "ACK_STATUS, "+
                                                  "IS_ASSIGNED, "+
                                                  "IS_COMPRESSED, "+
                                                  "IS_RESERVED, "+
                                                  "IS_FORMATTED, "+
                                                  "IS_AUTOEXPAND, "+
                                                  "IS_PRIMARY, "+
                                                  "IS_META, "+
                                                  "IS_PRIVATE, "+
                                                  "ENCRYPTION, "+
                                                  "RAID_LEVEL, "+
                                                  "THIN_PROVISIONED, "+
                                                  "FORMAT, "+
                                                  "VDISK_TYPE, "+
                                                  "DEVICE_ID, "+
                                                  "VOLUME_NUMBER, "+
                                                  "LOGICAL_SS_OR_CONTROL_UNIT, "+
                                                  "STORAGE_SYSTEM_ID, "+
                                                  "STORAGE_SYSTEM_OS_TYPE, "+
                                                  "STORAGE_SYSTEM_NAME, "+
                                                  "POOL_ID, "+
                                                  "POOL_NAME, "+
                                                  "POOL_NUM_CHILD_POOLS, "+
                                                  "FILE_POOL_NAME, "+
                                                  "FILE_POOL_ID, "+
                                                  "CHILD_POOL_ID, "+
                                                  "STORAGE_VIRTUAL_MACHINE_ID, "+
                                                  "STORAGE_VIRTUAL_MACHINE_NAME, "+
                                                  "NUM_HOSTS, "+
                                                  "CONNECTED_DEVICE_ID, "+
                                                  "CONNECTED_DEVICE_NAME, "+
                                                  "CONNECTED_DEVICE_OS_TYPE, "+
                                                  "CONNECTED_DEVICE_IS_VM, "+
                                                  "ASSIGNED_NODE_ID, "+
                                                  "ASSIGNED_NODE_NAME, "+
                                                  "ASSIGNED_IO_GROUP_ID, "+
                                                  "ASSIGNED_IO_GROUP_NAME, "+
                                                  "VIRTUALIZER_NAME, "+
                                                  "VIRTUALIZER_ID, "+
                                                  "VIRTUALIZER_TYPE, "+
                                                  "VIRTUALIZER_DISK_NAME, "+
                                                  "VIRTUALIZER_DISK_ID, "+
                                                  "FAST_WRITE_STATE, "+
                                                  "NUM_MIRROR_COPIES, "+
                                                  "FLASH_COPY_RELATIONSHIP, "+
                                                  "BLOCK_SIZE, "+
                                                  "GRAIN_SIZE, "+
                                                  "WARNING_LEVEL, "+
                                                  "NAME_FORMAT, "+
                                                  "VPD_PAGE83_DATA, "+
                                                  "LOGICAL_DISK_ID, "+
                                                  "COPY_ID, "+
                                                  "SYNC, "+
                                                  "SYNC_RATE, "+
                                                  "EASY_TIER, "+
                                                  "EASY_TIER_STATUS, "+
                                                  "USER_ATTRIB1, "+
                                                  "USER_ATTRIB2, "+
                                                  "USER_ATTRIB3, "+
                                                  "CAPACITY, "+
                                                  "USED_SPACE, "+
                                                  "SVC_UNUSED_SPACE, "+
                                                  "UNCOMPRESSED_USED_SPACE, "+
                                                  "ALLOCATED_SPACE, "+
                                                  "UNALLOCATED_SPACE, "+
                                                  "UNALLOCATABLE_SPACE, "+
                                                  "UNREDUCED_SPACE, "+
                                                  "SSD_ALLOCATED_SPACE, "+
                                                  "SSD_RI_ALLOCATED_SPACE, "+
                                                  "ENTERPRISE_HDD_ALLOCATED_SPACE, "+                                                 
                                                  "NEARLINE_HDD_ALLOCATED_SPACE, "+
                                                  "PHYSICAL_ALLOCATION_PERCENT, "+
                                                  "USED_ALLOCATED_SPACE_PERCENT, "+
                                                  "COMPRESSION_SAVING_PERCENT, "+
                                                  "SHORTFALL_PERCENT, "+
                                                  "VIRTUAL_ALLOCATION_PERCENT, "+
                                                  "SSD_ALLOCATED_SPACE_PERCENT, "+
                                                  "SSD_RI_ALLOCATED_SPACE_PERCENT, "+
                                                  "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
                                                  "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
                                                  "SERVICE_CLASS_ID, "+
                                                  "SERVICE_CLASS_NAME, "+  
                                                  "TICKET_ID, "+
                                                  "UPDATE_TIMESTAMP, "+
                                                  "DETAILED_STATUS, "+
                                                  "REMOTE_COPY_RELATIONSHIP, "+
                                                  "IS_DATAREDUCTION, "+
                                                  "IS_IN_DRP_POOL, "+
                                                  "SCM_ALLOCATED_SPACE, "+
                                                  "SCM_ALLOCATED_SPACE_PERCENT, "+
                                                  "CUSTOM_VOLUME_NAME, "+
                                                  "TIER2FLASH_ALLOCATED_SPACE, " +
                                                  "TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
                                                  "VOLSER, " +
                                                  "SGCOPY_PROTECTED, " +
                                                  "SGCOPY_ALLOC_CAPACITY, " +
                                                  "SGCOPY_POOL_ID, " +
                                                  "SGCOPY_POOL_NAME " +
                                                  ") VALUES (VOLUME.ID, "+
                                                  "VOLUME.PRIMARY_VOLUME_ID, "+
                                                  "VOLUME.UPDATE_ID, "+
                                                  "VOLUME.NAME, "+
                                                  "VOLUME.CONSOLIDATED_STATUS, "+
                                                  "VOLUME.ACK_STATUS, "+
                                                  "VOLUME.IS_ASSIGNED, "+
                                                  "VOLUME.IS_COMPRESSED, "+
                                                  "VOLUME.IS_RESERVED, "+
                                                  "VOLUME.IS_FORMATTED, "+
                                                  "VOLUME.IS_AUTOEXPAND, "+
                                                  "VOLUME.IS_PRIMARY, "+
                                                  "VOLUME.IS_META, "+
                                                  "VOLUME.IS_PRIVATE, "+
                                                  "VOLUME.ENCRYPTION, "+
                                                  "VOLUME.RAID_LEVEL, "+
                                                  "VOLUME.THIN_PROVISIONED, "+
                                                  "VOLUME.FORMAT, "+
                                                  "VOLUME.VDISK_TYPE, "+
                                                  "VOLUME.DEVICE_ID, "+
                                                  "VOLUME.VOLUME_NUMBER, "+
                                                  "VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, "+
                                                  "VOLUME.STORAGE_SYSTEM_ID, "+
                                                  "VOLUME.STORAGE_SYSTEM_OS_TYPE, "+
                                                  "VOLUME.STORAGE_SYSTEM_NAME, "+
                                                  "VOLUME.POOL_ID, "+
                                                  "VOLUME.POOL_NAME, "+
                                                  "VOLUME.POOL_NUM_CHILD_POOLS, "+
                                                  "VOLUME.FILE_POOL_NAME, "+
                                                  "VOLUME.FILE_POOL_ID, "+
                                                  "VOLUME.CHILD_POOL_ID, "+
                                                  "VOLUME.STORAGE_VIRTUAL_MACHINE_ID, "+
                                                  "VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, "+
                                                  "VOLUME.NUM_HOSTS, "+
                                                  "VOLUME.CONNECTED_DEVICE_ID, "+
                                                  "VOLUME.CONNECTED_DEVICE_NAME, "+
                                                  "VOLUME.CONNECTED_DEVICE_OS_TYPE, "+
                                                  "VOLUME.CONNECTED_DEVICE_IS_VM, "+
                                                  "VOLUME.ASSIGNED_NODE_ID, "+
                                                  "VOLUME.ASSIGNED_NODE_NAME, "+
                                                  "VOLUME.ASSIGNED_IO_GROUP_ID, "+
                                                  "VOLUME.ASSIGNED_IO_GROUP_NAME, "+
                                                  "VOLUME.VIRTUALIZER_NAME, "+
                                                  "VOLUME.VIRTUALIZER_ID, "+
                                                  "VOLUME.VIRTUALIZER_TYPE, "+
                                                  "VOLUME.VIRTUALIZER_DISK_NAME, "+
                                                  "VOLUME.VIRTUALIZER_DISK_ID, "+
                                                  "VOLUME.FAST_WRITE_STATE, "+
                                                  "VOLUME.NUM_MIRROR_COPIES, "+
                                                  "VOLUME.FLASH_COPY_RELATIONSHIP, "+
                                                  "VOLUME.BLOCK_SIZE, "+
                                                  "VOLUME.GRAIN_SIZE, "+
                                                  "VOLUME.WARNING_LEVEL, "+
                                                  "VOLUME.NAME_FORMAT, "+
                                                  "VOLUME.VPD_PAGE83_DATA, "+
                                                  "VOLUME.LOGICAL_DISK_ID, "+
                                                  "VOLUME.COPY_ID, "+
                                                  "VOLUME.SYNC, "+
                                                  "VOLUME.SYNC_RATE, "+
                                                  "VOLUME.EASY_TIER, "+
                                                  "VOLUME.EASY_TIER_STATUS, "+
                                                  "VOLUME.USER_ATTRIB1, "+
                                                  "VOLUME.USER_ATTRIB2, "+
                                                  "VOLUME.USER_ATTRIB3, "+
                                                  "VOLUME.CAPACITY, "+
                                                  "VOLUME.USED_SPACE, "+
                                                  "VOLUME.SVC_UNUSED_SPACE, "+
                                                  "VOLUME.UNCOMPRESSED_USED_SPACE, "+
                                                  "VOLUME.ALLOCATED_SPACE, "+
                                                  "VOLUME.UNALLOCATED_SPACE, "+
                                                  "VOLUME.UNALLOCATABLE_SPACE, "+
                                                  "VOLUME.UNREDUCED_SPACE, "+
                                                  "VOLUME.SSD_ALLOCATED_SPACE, "+
                                                  "VOLUME.SSD_RI_ALLOCATED_SPACE, "+
                                                  "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, "+                                                 
                                                  "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, "+
                                                  "VOLUME.PHYSICAL_ALLOCATION_PERCENT, "+
                                                  "VOLUME.USED_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.COMPRESSION_SAVING_PERCENT, "+
                                                  "VOLUME.SHORTFALL_PERCENT, "+
                                                  "VOLUME.VIRTUAL_ALLOCATION_PERCENT, "+
                                                  "VOLUME.SSD_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.SERVICE_CLASS_ID, "+
                                                  "VOLUME.SERVICE_CLASS_NAME, "+ 
                                                  "VOLUME.TICKET_ID, "+
                                                  "VOLUME.UPDATE_TIMESTAMP, "+
                                                  "VOLUME.DETAILED_STATUS, "+
                                                  "VOLUME.REMOTE_COPY_RELATIONSHIP, "+
                                                  "VOLUME.IS_DATAREDUCTION, "+
                                                  "VOLUME.IS_IN_DRP_POOL, "+
                                                  "VOLUME.SCM_ALLOCATED_SPACE, "+
                                                  "VOLUME.SCM_ALLOCATED_SPACE_PERCENT, "+
                                                  "VOLUME.CUSTOM_VOLUME_NAME, "+
                                                  "VOLUME.TIER2FLASH_ALLOCATED_SPACE, " +
                                                  "VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
                                                  "VOLUME.VOLSER, " +
                                                  "VOLUME.SGCOPY_PROTECTED, " +
                                                  "VOLUME.SGCOPY_ALLOC_CAPACITY, " +
                                                  "VOLUME.SGCOPY_POOL_ID, " +
                                                  "VOLUME.SGCOPY_POOL_NAME " +                                                
                                                  " )"; 
                    
                    // Runs on the plain statement because this SQL has no placeholders.
                    stmt.executeUpdate(MERGE_VOLUME_DETAILS);
                }
            }
        } catch (final SQLException sqle) {
            // Logged and swallowed, so the caller gets a normal return and cannot tell which step
            // failed.
            logger.error(CLASS_NAME, methodName, 
                         "Error in populating T_STORAGE_VOLUME data for subsystemId = "+subsystemId, sqle);                
        } finally {
            // Non-null only if a lookup failed before its own close.
            if (dbRS != null) {
                try {
                    dbRS.close();
                } catch (final Exception ignore) {}
            }
            // Closing order is result set, then statement, then connection; each close error is
            // ignored so the later closes still run.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final Exception ignore) {}
            }
            // The connection was opened by this method, so it is always released here.
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (final Exception ignore) {}
            }
        }
    }

    /**
     * Applies one change event for one id to T_STORAGE_VOLUME. The operation string selects a
     * statement; every placeholder is then bound to id, and the statement runs with auto-commit
     * on. When dbCon is null, the method opens and closes its own connection; otherwise it uses
     * the caller's connection and restores its auto-commit setting at the end. Nothing is thrown:
     * SQL errors, an unknown or null operation and a null id are all logged through the given
     * tracer or the class logger.
     */
    public static void updateStorageVolumeTable(final DBConnection dbCon, final Integer id, 
    		final String operation, final ITracer tracer) {
    	// Name used in log entries only.
    	final String methodName = "updateStorageVolumeTable";
    	
    	// A null tracer falls back to the shared process tracer, so the logging calls below need
    	// no null check.
    	final ITracer loggerToUse = tracer == null ? logger : tracer;
    	// Logged before any database work, so the event is recorded even if no connection can be
    	// obtained.
    	loggerToUse.info(CLASS_NAME, methodName, 
        		"Performing operation " + operation + " on T_STORAGE_VOLUME for id:", new Object[]{id});
    	
    	// Stays null until the switch selects a statement.
    	String statement = null;
    	// The caller's connection if one was given; replaced below by a new connection when it is
    	// null.
    	DBConnection dbConToUse = dbCon;
    	// Holds the statement prepared last, which the finally block closes.
    	DBPreparedStatement stmt = null;
    	// The connection's auto-commit value, restored in finally; it stays false only if the read
    	// below never happens.
    	boolean autoCommit = false;
    	// True only when this method opened the connection, which it must then close rather than
    	// restore.
    	boolean closeDB = false;
        try {
        	if (dbConToUse == null) {
        		dbConToUse = ServiceUtils.getConnection();
        		// Marks the connection as owned here, so the finally block closes it instead of
        		// restoring its setting.
        		closeDB = true;
        	}
        	// Read before auto-commit is forced on, so the finally block can put the setting back.
        	autoCommit = dbConToUse.getAutoCommit();
        	// Each statement below commits as soon as it runs. On a caller's connection with
        	// auto-commit off, JDBC commits any pending work when the mode changes, so the
        	// caller's earlier statements are committed too.
        	dbConToUse.setAutoCommit(true);
        	
        	// Target table name taken from the table class and used by every branch.
        	final String TABLE_NAME = TStorageVolumeTable.getTablename();
        	
            // A switch on a String compares with equals, so case matters. A null operation throws
            // NullPointerException here, which the generic handler below catches and logs.
            switch(operation) {
            	// Falls through to CREATE_VOLUME, so both operations run the same merge.
            	case(MODIFY_VOLUME):        	
	            case(CREATE_VOLUME):
	            	// Source rows are the volume detail query limited to the volume with SVID =
	            	// id, plus any rows where a non-primary copy has VDISK_COPY_ID = id; both
	            	// placeholders receive id. Matched rows are overwritten and missing ones are
	            	// inserted. The column lists pair by position, as in the batch merge.
	            	statement = "MERGE INTO "+ TABLE_NAME +" VOLUME_DETAILS USING ("+
	                   EntitySchemaQuery.SELECT_VOLUME_DETAILS + 
	                   " WHERE (VC.IS_PRIMARY = 0 AND VC.VDISK_COPY_ID  = ?) OR SV.SVID = ?) AS VOLUME ON " +
	                   "(VOLUME.ID = VOLUME_DETAILS.ID) "+
	                   "WHEN MATCHED THEN UPDATE SET (PRIMARY_VOLUME_ID, "+
	                   "UPDATE_ID, "+
	                   "NAME, "+
	                   "CONSOLIDATED_STATUS, "+
	                   "ACK_STATUS, "+
	                   "IS_ASSIGNED, "+
	                   "IS_COMPRESSED, "+
	                   "IS_RESERVED, "+
	                   "IS_FORMATTED, "+
	                   "IS_AUTOEXPAND, "+
	                   "IS_PRIMARY, "+
	                   "IS_META, "+
	                   "IS_PRIVATE, "+
	                   "ENCRYPTION, "+
	                   "RAID_LEVEL, "+
	                   "THIN_PROVISIONED, "+
	                   "FORMAT, "+
	                   "VDISK_TYPE, "+
	                   "DEVICE_ID, "+
	                   "VOLUME_NUMBER, "+
	                   "LOGICAL_SS_OR_CONTROL_UNIT, "+
	                   "STORAGE_SYSTEM_ID, "+
	                   "STORAGE_SYSTEM_OS_TYPE, "+
	                   "STORAGE_SYSTEM_NAME, "+
	                   "POOL_ID, "+
	                   "POOL_NAME, "+
	                   "POOL_NUM_CHILD_POOLS, "+
	       			   "FILE_POOL_NAME, "+
	       			   "FILE_POOL_ID, "+
	       			   "CHILD_POOL_ID, "+
	       			   "STORAGE_VIRTUAL_MACHINE_ID, "+
	       			   "STORAGE_VIRTUAL_MACHINE_NAME, "+
	                   "NUM_HOSTS, "+
	                   "CONNECTED_DEVICE_ID, "+
	                   "CONNECTED_DEVICE_NAME, "+
	                   "CONNECTED_DEVICE_OS_TYPE, "+
	                   "CONNECTED_DEVICE_IS_VM, "+
	                   "ASSIGNED_NODE_ID, "+
	                   "ASSIGNED_NODE_NAME, "+
	                   "ASSIGNED_IO_GROUP_ID, "+
	                   "ASSIGNED_IO_GROUP_NAME, "+
	                   "VIRTUALIZER_NAME, "+
	                   "VIRTUALIZER_ID, "+
	                   "VIRTUALIZER_TYPE, "+
	                   "VIRTUALIZER_DISK_NAME, "+
	                   "VIRTUALIZER_DISK_ID, "+
	                   "FAST_WRITE_STATE, "+
	                   "NUM_MIRROR_COPIES, "+
	                   "FLASH_COPY_RELATIONSHIP, "+
	                   "BLOCK_SIZE, "+
	                   "GRAIN_SIZE, "+
	                   "WARNING_LEVEL, "+
	                   "NAME_FORMAT, "+
	                   "VPD_PAGE83_DATA, "+
	                   "LOGICAL_DISK_ID, "+
	                   "COPY_ID, "+
	                   "SYNC, "+
	                   "SYNC_RATE, "+
	                   "EASY_TIER, "+
	                   "EASY_TIER_STATUS, "+
	                   "USER_ATTRIB1, "+
	                   "USER_ATTRIB2, "+
	                   "USER_ATTRIB3, "+
	                   "CAPACITY, "+
	                   "USED_SPACE, "+
	                   "SVC_UNUSED_SPACE, "+
	                   "UNCOMPRESSED_USED_SPACE, "+
	                   "ALLOCATED_SPACE, "+
	                   "UNALLOCATED_SPACE, "+
	                   "UNALLOCATABLE_SPACE, "+
	                   "UNREDUCED_SPACE, "+
	                   "SSD_ALLOCATED_SPACE, "+
	                   "SSD_RI_ALLOCATED_SPACE, "+
	                   "ENTERPRISE_HDD_ALLOCATED_SPACE, "+
	                   "NEARLINE_HDD_ALLOCATED_SPACE, "+
	                   "PHYSICAL_ALLOCATION_PERCENT, "+
	                   "USED_ALLOCATED_SPACE_PERCENT, "+
	                   "COMPRESSION_SAVING_PERCENT, "+
	                   "SHORTFALL_PERCENT, "+
	                   "VIRTUAL_ALLOCATION_PERCENT, "+
	                   "SSD_ALLOCATED_SPACE_PERCENT, "+
	                   "SSD_RI_ALLOCATED_SPACE_PERCENT, "+
	                   "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
	                   "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
	                   "SERVICE_CLASS_ID, "+
	                   "SERVICE_CLASS_NAME, "+  
	                   "TICKET_ID, "+
	                   "UPDATE_TIMESTAMP, "+
	                   "DETAILED_STATUS, "+
	                   "REMOTE_COPY_RELATIONSHIP, "+
	                   "IS_DATAREDUCTION, "+
	                   "IS_IN_DRP_POOL, "+
	                   "SCM_ALLOCATED_SPACE, "+
	                   "SCM_ALLOCATED_SPACE_PERCENT, "+
	                   "CUSTOM_VOLUME_NAME, "+
	                   "TIER2FLASH_ALLOCATED_SPACE, " +
	                   "TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
	                   "VOLSER, " +
	                   "SGCOPY_PROTECTED, " +
                       "SGCOPY_ALLOC_CAPACITY, " +
                       "SGCOPY_POOL_ID, " +
                       "SGCOPY_POOL_NAME " +
	                   ") = (VOLUME.PRIMARY_VOLUME_ID, "+
	                   "VOLUME.UPDATE_ID, "+
	                   "VOLUME.NAME, "+
	                   "VOLUME.CONSOLIDATED_STATUS, "+
	                   "VOLUME.ACK_STATUS, "+
	                   "VOLUME.IS_ASSIGNED, "+
	                   "VOLUME.IS_COMPRESSED, "+
	                   "VOLUME.IS_RESERVED, "+
	                   "VOLUME.IS_FORMATTED, "+
	                   "VOLUME.IS_AUTOEXPAND, "+
	                   "VOLUME.IS_PRIMARY, "+
	                   "VOLUME.IS_META, "+
	                   "VOLUME.IS_PRIVATE, "+
	                   "VOLUME.ENCRYPTION, "+
	                   "VOLUME.RAID_LEVEL, "+
	                   "VOLUME.THIN_PROVISIONED, "+
	                   "VOLUME.FORMAT, "+
	                   "VOLUME.VDISK_TYPE, "+
	                   "VOLUME.DEVICE_ID, "+
	                   "VOLUME.VOLUME_NUMBER, "+
	                   "VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, "+
	                   "VOLUME.STORAGE_SYSTEM_ID, "+
	                   "VOLUME.STORAGE_SYSTEM_OS_TYPE, "+
	                   "VOLUME.STORAGE_SYSTEM_NAME, "+
	                   "VOLUME.POOL_ID, "+
	                   "VOLUME.POOL_NAME, "+
	                   "VOLUME.POOL_NUM_CHILD_POOLS, "+
	                   "VOLUME.FILE_POOL_NAME, "+
	                   "VOLUME.FILE_POOL_ID, "+
	                   "VOLUME.CHILD_POOL_ID, "+
	                   "VOLUME.STORAGE_VIRTUAL_MACHINE_ID, "+
	                   "VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, "+
	                   "VOLUME.NUM_HOSTS, "+
	                   "VOLUME.CONNECTED_DEVICE_ID, "+
	                   "VOLUME.CONNECTED_DEVICE_NAME, "+
	                   "VOLUME.CONNECTED_DEVICE_OS_TYPE, "+
	                   "VOLUME.CONNECTED_DEVICE_IS_VM, "+
	                   "VOLUME.ASSIGNED_NODE_ID, "+
	                   "VOLUME.ASSIGNED_NODE_NAME, "+
	                   "VOLUME.ASSIGNED_IO_GROUP_ID, "+
	                   "VOLUME.ASSIGNED_IO_GROUP_NAME, "+
	                   "VOLUME.VIRTUALIZER_NAME, "+
	                   "VOLUME.VIRTUALIZER_ID, "+
	                   "VOLUME.VIRTUALIZER_TYPE, "+
	                   "VOLUME.VIRTUALIZER_DISK_NAME, "+
	                   "VOLUME.VIRTUALIZER_DISK_ID, "+
	                   "VOLUME.FAST_WRITE_STATE, "+
	                   "VOLUME.NUM_MIRROR_COPIES, "+
	                   "VOLUME.FLASH_COPY_RELATIONSHIP, "+
	                   "VOLUME.BLOCK_SIZE, "+
	                   "VOLUME.GRAIN_SIZE, "+
	                   "VOLUME.WARNING_LEVEL, "+
	                   "VOLUME.NAME_FORMAT, "+
	                   "VOLUME.VPD_PAGE83_DATA, "+
	                   "VOLUME.LOGICAL_DISK_ID, "+
	                   "VOLUME.COPY_ID, "+
	                   "VOLUME.SYNC, "+
	                   "VOLUME.SYNC_RATE, "+
	                   "VOLUME.EASY_TIER, "+
	                   "VOLUME.EASY_TIER_STATUS, "+
	                   "VOLUME.USER_ATTRIB1, "+
	                   "VOLUME.USER_ATTRIB2, "+
	                   "VOLUME.USER_ATTRIB3, "+
	                   "VOLUME.CAPACITY, "+
	                   "VOLUME.USED_SPACE, "+
	                   "VOLUME.SVC_UNUSED_SPACE, "+
	                   "VOLUME.UNCOMPRESSED_USED_SPACE, "+
	                   "VOLUME.ALLOCATED_SPACE, "+
	                   "VOLUME.UNALLOCATED_SPACE, "+
	                   "VOLUME.UNALLOCATABLE_SPACE, "+
	                   "VOLUME.UNREDUCED_SPACE, "+
	                   "VOLUME.SSD_ALLOCATED_SPACE, "+
	                   "VOLUME.SSD_RI_ALLOCATED_SPACE, "+
	                   "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, "+
	                   "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, "+
	                   "VOLUME.PHYSICAL_ALLOCATION_PERCENT, "+
	                   "VOLUME.USED_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.COMPRESSION_SAVING_PERCENT, "+
	                   "VOLUME.SHORTFALL_PERCENT, "+
	                   "VOLUME.VIRTUAL_ALLOCATION_PERCENT, "+
	                   "VOLUME.SSD_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.SERVICE_CLASS_ID, "+
	                   "VOLUME.SERVICE_CLASS_NAME, "+
	                   "VOLUME.TICKET_ID, "+                                                   
	                   "VOLUME.UPDATE_TIMESTAMP, "+
	                   "VOLUME.DETAILED_STATUS, "+
	                   "VOLUME.REMOTE_COPY_RELATIONSHIP, "+
	                   "VOLUME.IS_DATAREDUCTION, "+
	                   "VOLUME.IS_IN_DRP_POOL, "+
	                   "VOLUME.SCM_ALLOCATED_SPACE, "+
	                   "VOLUME.SCM_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.CUSTOM_VOLUME_NAME, "+
	                   "VOLUME.TIER2FLASH_ALLOCATED_SPACE, " +
	                   "VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
	                   "VOLUME.VOLSER, " +
	                   "VOLUME.SGCOPY_PROTECTED, " +
	                   "VOLUME.SGCOPY_ALLOC_CAPACITY, " +
	                   "VOLUME.SGCOPY_POOL_ID, " +
	                   "VOLUME.SGCOPY_POOL_NAME " +
	                   ") WHEN NOT MATCHED THEN INSERT "+
	                   "(ID, "+
	                   "PRIMARY_VOLUME_ID, "+
	                   "UPDATE_ID, "+
	                   "NAME, "+
	                   "CONSOLIDATED_STATUS, "+
	                   "ACK_STATUS, "+
	                   "IS_ASSIGNED, "+
	                   "IS_COMPRESSED, "+
	                   "IS_RESERVED, "+
	                   "IS_FORMATTED, "+
	                   "IS_AUTOEXPAND, "+
	                   "IS_PRIMARY, "+
	                   "IS_META, "+
	                   "IS_PRIVATE, "+
	                   "ENCRYPTION, "+
	                   "RAID_LEVEL, "+
	                   "THIN_PROVISIONED, "+
	                   "FORMAT, "+
	                   "VDISK_TYPE, "+
	                   "DEVICE_ID, "+
	                   "VOLUME_NUMBER, "+
	                   "LOGICAL_SS_OR_CONTROL_UNIT, "+
	                   "STORAGE_SYSTEM_ID, "+
	                   "STORAGE_SYSTEM_OS_TYPE, "+
	                   "STORAGE_SYSTEM_NAME, "+
	                   "POOL_ID, "+
	                   "POOL_NAME, "+
	                   "POOL_NUM_CHILD_POOLS, "+
	                   "FILE_POOL_NAME, "+
	       			   "FILE_POOL_ID, "+
	       			   "CHILD_POOL_ID, "+
	       			   "STORAGE_VIRTUAL_MACHINE_ID, "+
	       			   "STORAGE_VIRTUAL_MACHINE_NAME, "+
	                   "NUM_HOSTS, "+
	                   "CONNECTED_DEVICE_ID, "+
	                   "CONNECTED_DEVICE_NAME, "+
	                   "CONNECTED_DEVICE_OS_TYPE, "+
	                   "CONNECTED_DEVICE_IS_VM, "+
	                   "ASSIGNED_NODE_ID, "+
	                   "ASSIGNED_NODE_NAME, "+
	                   "ASSIGNED_IO_GROUP_ID, "+
	                   "ASSIGNED_IO_GROUP_NAME, "+
	                   "VIRTUALIZER_NAME, "+
	                   "VIRTUALIZER_ID, "+
	                   "VIRTUALIZER_TYPE, "+
	                   "VIRTUALIZER_DISK_NAME, "+
	                   "VIRTUALIZER_DISK_ID, "+
	                   "FAST_WRITE_STATE, "+
	                   "NUM_MIRROR_COPIES, "+
	                   "FLASH_COPY_RELATIONSHIP, "+
	                   "BLOCK_SIZE, "+
	                   "GRAIN_SIZE, "+
	                   "WARNING_LEVEL, "+
	                   "NAME_FORMAT, "+
	                   "VPD_PAGE83_DATA, "+
	                   "LOGICAL_DISK_ID, "+
	                   "COPY_ID, "+
	                   "SYNC, "+
	                   "SYNC_RATE, "+
	                   "EASY_TIER, "+
	                   "EASY_TIER_STATUS, "+
	                   "USER_ATTRIB1, "+
	                   "USER_ATTRIB2, "+
	                   "USER_ATTRIB3, "+
	                   "CAPACITY, "+
	                   "USED_SPACE, "+
	                   "SVC_UNUSED_SPACE, "+
	                   "UNCOMPRESSED_USED_SPACE, "+
	                   "ALLOCATED_SPACE, "+
	                   "UNALLOCATED_SPACE, "+
	                   "UNALLOCATABLE_SPACE, "+
	                   "UNREDUCED_SPACE, "+
	                   "SSD_ALLOCATED_SPACE, "+
	                   "SSD_RI_ALLOCATED_SPACE, "+
	                   "ENTERPRISE_HDD_ALLOCATED_SPACE, "+
	                   "NEARLINE_HDD_ALLOCATED_SPACE, "+
	                   "PHYSICAL_ALLOCATION_PERCENT, "+
	                   "USED_ALLOCATED_SPACE_PERCENT, "+
	                   "COMPRESSION_SAVING_PERCENT, "+
	                   "SHORTFALL_PERCENT, "+
	                   "VIRTUAL_ALLOCATION_PERCENT, "+
	                   "SSD_ALLOCATED_SPACE_PERCENT, "+
	                   "SSD_RI_ALLOCATED_SPACE_PERCENT, "+
	                   "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
	                   "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
	                   "SERVICE_CLASS_ID, "+
	                   "SERVICE_CLASS_NAME, "+  
	                   "TICKET_ID, "+
	                   "UPDATE_TIMESTAMP, "+
	                   "DETAILED_STATUS, "+
	                   "REMOTE_COPY_RELATIONSHIP, "+
	                   "IS_DATAREDUCTION, "+
	                   "IS_IN_DRP_POOL, "+
	                   "SCM_ALLOCATED_SPACE, "+
	                   "SCM_ALLOCATED_SPACE_PERCENT, "+
	                   "CUSTOM_VOLUME_NAME, "+
	                   "TIER2FLASH_ALLOCATED_SPACE, " +
	                   "TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
	                   "VOLSER, " +
	                   "SGCOPY_PROTECTED, " +
	                   "SGCOPY_ALLOC_CAPACITY, " +
	                   "SGCOPY_POOL_ID, " +
	                   "SGCOPY_POOL_NAME " +
	                   ") VALUES (VOLUME.ID, "+
	                   "VOLUME.PRIMARY_VOLUME_ID, "+
	                   "VOLUME.UPDATE_ID, "+
	                   "VOLUME.NAME, "+
	                   "VOLUME.CONSOLIDATED_STATUS, "+
	                   "VOLUME.ACK_STATUS, "+
	                   "VOLUME.IS_ASSIGNED, "+
	                   "VOLUME.IS_COMPRESSED, "+
	                   "VOLUME.IS_RESERVED, "+
	                   "VOLUME.IS_FORMATTED, "+
	                   "VOLUME.IS_AUTOEXPAND, "+
	                   "VOLUME.IS_PRIMARY, "+
	                   "VOLUME.IS_META, "+
	                   "VOLUME.IS_PRIVATE, "+
	                   "VOLUME.ENCRYPTION, "+
	                   "VOLUME.RAID_LEVEL, "+
	                   "VOLUME.THIN_PROVISIONED, "+
	                   "VOLUME.FORMAT, "+
	                   "VOLUME.VDISK_TYPE, "+
	                   "VOLUME.DEVICE_ID, "+
	                   "VOLUME.VOLUME_NUMBER, "+
	                   "VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, "+
	                   "VOLUME.STORAGE_SYSTEM_ID, "+
	                   "VOLUME.STORAGE_SYSTEM_OS_TYPE, "+
	                   "VOLUME.STORAGE_SYSTEM_NAME, "+
	                   "VOLUME.POOL_ID, "+
	                   "VOLUME.POOL_NAME, "+
	                   "VOLUME.POOL_NUM_CHILD_POOLS, "+
	                   "VOLUME.FILE_POOL_NAME, "+
	                   "VOLUME.FILE_POOL_ID, "+
	                   "VOLUME.CHILD_POOL_ID, "+
	                   "VOLUME.STORAGE_VIRTUAL_MACHINE_ID, "+
	                   "VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, "+
	                   "VOLUME.NUM_HOSTS, "+
	                   "VOLUME.CONNECTED_DEVICE_ID, "+
	                   "VOLUME.CONNECTED_DEVICE_NAME, "+
	                   "VOLUME.CONNECTED_DEVICE_OS_TYPE, "+
	                   "VOLUME.CONNECTED_DEVICE_IS_VM, "+
	                   "VOLUME.ASSIGNED_NODE_ID, "+
	                   "VOLUME.ASSIGNED_NODE_NAME, "+
	                   "VOLUME.ASSIGNED_IO_GROUP_ID, "+
	                   "VOLUME.ASSIGNED_IO_GROUP_NAME, "+
	                   "VOLUME.VIRTUALIZER_NAME, "+
	                   "VOLUME.VIRTUALIZER_ID, "+
	                   "VOLUME.VIRTUALIZER_TYPE, "+
	                   "VOLUME.VIRTUALIZER_DISK_NAME, "+
	                   "VOLUME.VIRTUALIZER_DISK_ID, "+
	                   "VOLUME.FAST_WRITE_STATE, "+
	                   "VOLUME.NUM_MIRROR_COPIES, "+
	                   "VOLUME.FLASH_COPY_RELATIONSHIP, "+
	                   "VOLUME.BLOCK_SIZE, "+
	                   "VOLUME.GRAIN_SIZE, "+
	                   "VOLUME.WARNING_LEVEL, "+
	                   "VOLUME.NAME_FORMAT, "+
	                   "VOLUME.VPD_PAGE83_DATA, "+
	                   "VOLUME.LOGICAL_DISK_ID, "+
	                   "VOLUME.COPY_ID, "+
	                   "VOLUME.SYNC, "+
	                   "VOLUME.SYNC_RATE, "+
	                   "VOLUME.EASY_TIER, "+
	                   "VOLUME.EASY_TIER_STATUS, "+
	                   "VOLUME.USER_ATTRIB1, "+
	                   "VOLUME.USER_ATTRIB2, "+
	                   "VOLUME.USER_ATTRIB3, "+
	                   "VOLUME.CAPACITY, "+
	                   "VOLUME.USED_SPACE, "+
	                   "VOLUME.SVC_UNUSED_SPACE, "+
	                   "VOLUME.UNCOMPRESSED_USED_SPACE, "+
	                   "VOLUME.ALLOCATED_SPACE, "+
	                   "VOLUME.UNALLOCATED_SPACE, "+
	                   "VOLUME.UNALLOCATABLE_SPACE, "+
	                   "VOLUME.UNREDUCED_SPACE, "+
	                   "VOLUME.SSD_ALLOCATED_SPACE, "+
	                   "VOLUME.SSD_RI_ALLOCATED_SPACE, "+
	                   "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, "+
	                   "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, "+
	                   "VOLUME.PHYSICAL_ALLOCATION_PERCENT, "+
	                   "VOLUME.USED_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.COMPRESSION_SAVING_PERCENT, "+
	                   "VOLUME.SHORTFALL_PERCENT, "+
	                   "VOLUME.VIRTUAL_ALLOCATION_PERCENT, "+
	                   "VOLUME.SSD_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.SERVICE_CLASS_ID, "+
	                   "VOLUME.SERVICE_CLASS_NAME, "+ 
	                   "VOLUME.TICKET_ID, "+
	                   "VOLUME.UPDATE_TIMESTAMP, "+
	                   "VOLUME.DETAILED_STATUS, "+
	                   "VOLUME.REMOTE_COPY_RELATIONSHIP, "+
	                   "VOLUME.IS_DATAREDUCTION, "+
	                   "VOLUME.IS_IN_DRP_POOL, "+
	                   "VOLUME.SCM_ALLOCATED_SPACE, "+
	                   "VOLUME.SCM_ALLOCATED_SPACE_PERCENT, "+
	                   "VOLUME.CUSTOM_VOLUME_NAME, "+
	                   "VOLUME.TIER2FLASH_ALLOCATED_SPACE, " +
	                   "VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
	                   "VOLUME.VOLSER, " +
	                   "VOLUME.SGCOPY_PROTECTED, " +
	                   "VOLUME.SGCOPY_ALLOC_CAPACITY, " +
	                   "VOLUME.SGCOPY_POOL_ID, " +
	                   "VOLUME.SGCOPY_POOL_NAME " + 
	                   " )";
	                   break;                		
       			// One placeholder. Removes every row whose PRIMARY_VOLUME_ID equals id, which can
       			// be more than one row.
       			case(DELETE_VOLUME) : statement = "DELETE FROM "
       					+ TABLE_NAME +" WHERE PRIMARY_VOLUME_ID = ?";
		       		   break;
	       		// Three placeholders, all bound to id, select three sets of rows to re-merge: rows
	       		// where a non-primary copy has CPOOL.POOL_ID = id, rows with SPOOL.POOL_ID = id,
	       		// and rows whose SV.CHILD_POOL_ID is id. The merge body matches the volume merge
	       		// above.
	       		case(MODIFY_POOL) : statement = "MERGE INTO "+ TABLE_NAME +" VOLUME_DETAILS USING ("+
		               EntitySchemaQuery.SELECT_VOLUME_DETAILS + 
		               " WHERE (VC.IS_PRIMARY = 0 AND CPOOL.POOL_ID = ?) OR SPOOL.POOL_ID = ? OR SV.CHILD_POOL_ID = ?) AS VOLUME ON " +
		               "(VOLUME.ID = VOLUME_DETAILS.ID) "+
		               "WHEN MATCHED THEN UPDATE SET (PRIMARY_VOLUME_ID, "+
		               "UPDATE_ID, "+
		               "NAME, "+
		               "CONSOLIDATED_STATUS, "+
		               "ACK_STATUS, "+
		               "IS_ASSIGNED, "+
		               "IS_COMPRESSED, "+
		               "IS_RESERVED, "+
		               "IS_FORMATTED, "+
		               "IS_AUTOEXPAND, "+
		               "IS_PRIMARY, "+
		               "IS_META, "+
		               "IS_PRIVATE, "+
		               "ENCRYPTION, "+
		               "RAID_LEVEL, "+
		               "THIN_PROVISIONED, "+
		               "FORMAT, "+
		               "VDISK_TYPE, "+
		               "DEVICE_ID, "+
		               "VOLUME_NUMBER, "+
		               "LOGICAL_SS_OR_CONTROL_UNIT, "+
		               "STORAGE_SYSTEM_ID, "+
		               "STORAGE_SYSTEM_OS_TYPE, "+
		               "STORAGE_SYSTEM_NAME, "+
		               "POOL_ID, "+
		               "POOL_NAME, "+
		               "POOL_NUM_CHILD_POOLS, "+
		   			   "FILE_POOL_NAME, "+
		   			   "FILE_POOL_ID, "+
		   			   "CHILD_POOL_ID, "+
		   			   "STORAGE_VIRTUAL_MACHINE_ID, "+
		   			   "STORAGE_VIRTUAL_MACHINE_NAME, "+
		               "NUM_HOSTS, "+
		               "CONNECTED_DEVICE_ID, "+
		               "CONNECTED_DEVICE_NAME, "+
		               "CONNECTED_DEVICE_OS_TYPE, "+
		               "CONNECTED_DEVICE_IS_VM, "+
		               "ASSIGNED_NODE_ID, "+
		               "ASSIGNED_NODE_NAME, "+
		               "ASSIGNED_IO_GROUP_ID, "+
		               "ASSIGNED_IO_GROUP_NAME, "+
		               "VIRTUALIZER_NAME, "+
		               "VIRTUALIZER_ID, "+
		               "VIRTUALIZER_TYPE, "+
		               "VIRTUALIZER_DISK_NAME, "+
		               "VIRTUALIZER_DISK_ID, "+
		               "FAST_WRITE_STATE, "+
		               "NUM_MIRROR_COPIES, "+
		               "FLASH_COPY_RELATIONSHIP, "+
		               "BLOCK_SIZE, "+
		               "GRAIN_SIZE, "+
		               "WARNING_LEVEL, "+
		               "NAME_FORMAT, "+
		               "VPD_PAGE83_DATA, "+
		               "LOGICAL_DISK_ID, "+
		               "COPY_ID, "+
		               "SYNC, "+
		               "SYNC_RATE, "+
		               "EASY_TIER, "+
		               "EASY_TIER_STATUS, "+
		               "USER_ATTRIB1, "+
		               "USER_ATTRIB2, "+
		               "USER_ATTRIB3, "+
		               "CAPACITY, "+
		               "USED_SPACE, "+
		               "SVC_UNUSED_SPACE, "+
		               "UNCOMPRESSED_USED_SPACE, "+
		               "ALLOCATED_SPACE, "+
		               "UNALLOCATED_SPACE, "+
		               "UNALLOCATABLE_SPACE, "+
		               "UNREDUCED_SPACE, "+
		               "SSD_ALLOCATED_SPACE, "+
		               "SSD_RI_ALLOCATED_SPACE, "+
		               "ENTERPRISE_HDD_ALLOCATED_SPACE, "+
		               "NEARLINE_HDD_ALLOCATED_SPACE, "+
		               "PHYSICAL_ALLOCATION_PERCENT, "+
		               "USED_ALLOCATED_SPACE_PERCENT, "+
		               "COMPRESSION_SAVING_PERCENT, "+
		               "SHORTFALL_PERCENT, "+
		               "VIRTUAL_ALLOCATION_PERCENT, "+
		               "SSD_ALLOCATED_SPACE_PERCENT, "+
		               "SSD_RI_ALLOCATED_SPACE_PERCENT, "+
		               "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
		               "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
		               "SERVICE_CLASS_ID, "+
		               "SERVICE_CLASS_NAME, "+  
		               "TICKET_ID, "+
		               "UPDATE_TIMESTAMP, "+
		               "DETAILED_STATUS, "+
		               "REMOTE_COPY_RELATIONSHIP, "+
		               "IS_DATAREDUCTION, "+
		               "IS_IN_DRP_POOL, "+
		               "SCM_ALLOCATED_SPACE, "+
		               "SCM_ALLOCATED_SPACE_PERCENT, "+
		               "CUSTOM_VOLUME_NAME, "+
		               "TIER2FLASH_ALLOCATED_SPACE, " +
		               "TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
		               "VOLSER, " +
		               "SGCOPY_PROTECTED, " +
		               "SGCOPY_ALLOC_CAPACITY, " +
		               "SGCOPY_POOL_ID, " +
		               "SGCOPY_POOL_NAME " +
		               ") = (VOLUME.PRIMARY_VOLUME_ID, "+
		               "VOLUME.UPDATE_ID, "+
		               "VOLUME.NAME, "+
		               "VOLUME.CONSOLIDATED_STATUS, "+
		               "VOLUME.ACK_STATUS, "+
		               "VOLUME.IS_ASSIGNED, "+
		               "VOLUME.IS_COMPRESSED, "+
		               "VOLUME.IS_RESERVED, "+
		               "VOLUME.IS_FORMATTED, "+
		               "VOLUME.IS_AUTOEXPAND, "+
		               "VOLUME.IS_PRIMARY, "+
		               "VOLUME.IS_META, "+
		               "VOLUME.IS_PRIVATE, "+
		               "VOLUME.ENCRYPTION, "+
		               "VOLUME.RAID_LEVEL, "+
		               "VOLUME.THIN_PROVISIONED, "+
		               "VOLUME.FORMAT, "+
		               "VOLUME.VDISK_TYPE, "+
		               "VOLUME.DEVICE_ID, "+
		               "VOLUME.VOLUME_NUMBER, "+
		               "VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, "+
		               "VOLUME.STORAGE_SYSTEM_ID, "+
		               "VOLUME.STORAGE_SYSTEM_OS_TYPE, "+
		               "VOLUME.STORAGE_SYSTEM_NAME, "+
		               "VOLUME.POOL_ID, "+
		               "VOLUME.POOL_NAME, "+
		               "VOLUME.POOL_NUM_CHILD_POOLS, "+
		               "VOLUME.FILE_POOL_NAME, "+
		               "VOLUME.FILE_POOL_ID, "+
		               "VOLUME.CHILD_POOL_ID, "+
		               "VOLUME.STORAGE_VIRTUAL_MACHINE_ID, "+
		               "VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, "+
		               "VOLUME.NUM_HOSTS, "+
		               "VOLUME.CONNECTED_DEVICE_ID, "+
		               "VOLUME.CONNECTED_DEVICE_NAME, "+
		               "VOLUME.CONNECTED_DEVICE_OS_TYPE, "+
		               "VOLUME.CONNECTED_DEVICE_IS_VM, "+
		               "VOLUME.ASSIGNED_NODE_ID, "+
		               "VOLUME.ASSIGNED_NODE_NAME, "+
		               "VOLUME.ASSIGNED_IO_GROUP_ID, "+
		               "VOLUME.ASSIGNED_IO_GROUP_NAME, "+
		               "VOLUME.VIRTUALIZER_NAME, "+
		               "VOLUME.VIRTUALIZER_ID, "+
		               "VOLUME.VIRTUALIZER_TYPE, "+
		               "VOLUME.VIRTUALIZER_DISK_NAME, "+
		               "VOLUME.VIRTUALIZER_DISK_ID, "+
		               "VOLUME.FAST_WRITE_STATE, "+
		               "VOLUME.NUM_MIRROR_COPIES, "+
		               "VOLUME.FLASH_COPY_RELATIONSHIP, "+
		               "VOLUME.BLOCK_SIZE, "+
		               "VOLUME.GRAIN_SIZE, "+
		               "VOLUME.WARNING_LEVEL, "+
		               "VOLUME.NAME_FORMAT, "+
		               "VOLUME.VPD_PAGE83_DATA, "+
		               "VOLUME.LOGICAL_DISK_ID, "+
		               "VOLUME.COPY_ID, "+
		               "VOLUME.SYNC, "+
		               "VOLUME.SYNC_RATE, "+
		               "VOLUME.EASY_TIER, "+
		               "VOLUME.EASY_TIER_STATUS, "+
		               "VOLUME.USER_ATTRIB1, "+
		               "VOLUME.USER_ATTRIB2, "+
		               "VOLUME.USER_ATTRIB3, "+
		               "VOLUME.CAPACITY, "+
		               "VOLUME.USED_SPACE, "+
		               "VOLUME.SVC_UNUSED_SPACE, "+
		               "VOLUME.UNCOMPRESSED_USED_SPACE, "+
		               "VOLUME.ALLOCATED_SPACE, "+
		               "VOLUME.UNALLOCATED_SPACE, "+
		               "VOLUME.UNALLOCATABLE_SPACE, "+
		               "VOLUME.UNREDUCED_SPACE, "+
		               "VOLUME.SSD_ALLOCATED_SPACE, "+
		               "VOLUME.SSD_RI_ALLOCATED_SPACE, "+
		               "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, "+
		               "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, "+
		               "VOLUME.PHYSICAL_ALLOCATION_PERCENT, "+
		               "VOLUME.USED_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.COMPRESSION_SAVING_PERCENT, "+
		               "VOLUME.SHORTFALL_PERCENT, "+
		               "VOLUME.VIRTUAL_ALLOCATION_PERCENT, "+
		               "VOLUME.SSD_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.SERVICE_CLASS_ID, "+
		               "VOLUME.SERVICE_CLASS_NAME, "+
		               "VOLUME.TICKET_ID, "+                                                   
		               "VOLUME.UPDATE_TIMESTAMP, "+
		               "VOLUME.DETAILED_STATUS, "+
		               "VOLUME.REMOTE_COPY_RELATIONSHIP, "+
		               "VOLUME.IS_DATAREDUCTION, "+
		               "VOLUME.IS_IN_DRP_POOL, "+
		               "VOLUME.SCM_ALLOCATED_SPACE, "+
		               "VOLUME.SCM_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.CUSTOM_VOLUME_NAME, "+
		               "VOLUME.TIER2FLASH_ALLOCATED_SPACE, " +
		               "VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
		               "VOLUME.VOLSER, " +
		               "VOLUME.SGCOPY_PROTECTED, " +
		               "VOLUME.SGCOPY_ALLOC_CAPACITY, " +
		               "VOLUME.SGCOPY_POOL_ID, " +
		               "VOLUME.SGCOPY_POOL_NAME " +
		               ") WHEN NOT MATCHED THEN INSERT "+
		               "(ID, "+
		               "PRIMARY_VOLUME_ID, "+
		               "UPDATE_ID, "+
		               "NAME, "+
		               "CONSOLIDATED_STATUS, "+
		               "ACK_STATUS, "+
		               "IS_ASSIGNED, "+
		               "IS_COMPRESSED, "+
		               "IS_RESERVED, "+
		               "IS_FORMATTED, "+
		               "IS_AUTOEXPAND, "+
		               "IS_PRIMARY, "+
		               "IS_META, "+
		               "IS_PRIVATE, "+
		               "ENCRYPTION, "+
		               "RAID_LEVEL, "+
		               "THIN_PROVISIONED, "+
		               "FORMAT, "+
		               "VDISK_TYPE, "+
		               "DEVICE_ID, "+
		               "VOLUME_NUMBER, "+
		               "LOGICAL_SS_OR_CONTROL_UNIT, "+
		               "STORAGE_SYSTEM_ID, "+
		               "STORAGE_SYSTEM_OS_TYPE, "+
		               "STORAGE_SYSTEM_NAME, "+
		               "POOL_ID, "+
		               "POOL_NAME, "+
		               "POOL_NUM_CHILD_POOLS, "+
		               "FILE_POOL_NAME, "+
		               "FILE_POOL_ID, "+
		               "CHILD_POOL_ID, "+
		               "STORAGE_VIRTUAL_MACHINE_ID, "+
		               "STORAGE_VIRTUAL_MACHINE_NAME, "+
		               "NUM_HOSTS, "+
		               "CONNECTED_DEVICE_ID, "+
		               "CONNECTED_DEVICE_NAME, "+
		               "CONNECTED_DEVICE_OS_TYPE, "+
		               "CONNECTED_DEVICE_IS_VM, "+
		               "ASSIGNED_NODE_ID, "+
		               "ASSIGNED_NODE_NAME, "+
		               "ASSIGNED_IO_GROUP_ID, "+
		               "ASSIGNED_IO_GROUP_NAME, "+
		               "VIRTUALIZER_NAME, "+
		               "VIRTUALIZER_ID, "+
		               "VIRTUALIZER_TYPE, "+
		               "VIRTUALIZER_DISK_NAME, "+
		               "VIRTUALIZER_DISK_ID, "+
		               "FAST_WRITE_STATE, "+
		               "NUM_MIRROR_COPIES, "+
		               "FLASH_COPY_RELATIONSHIP, "+
		               "BLOCK_SIZE, "+
		               "GRAIN_SIZE, "+
		               "WARNING_LEVEL, "+
		               "NAME_FORMAT, "+
		               "VPD_PAGE83_DATA, "+
		               "LOGICAL_DISK_ID, "+
		               "COPY_ID, "+
		               "SYNC, "+
		               "SYNC_RATE, "+
		               "EASY_TIER, "+
		               "EASY_TIER_STATUS, "+
		               "USER_ATTRIB1, "+
		               "USER_ATTRIB2, "+
		               "USER_ATTRIB3, "+
		               "CAPACITY, "+
		               "USED_SPACE, "+
		               "SVC_UNUSED_SPACE, "+
		               "UNCOMPRESSED_USED_SPACE, "+
		               "ALLOCATED_SPACE, "+
		               "UNALLOCATED_SPACE, "+
		               "UNALLOCATABLE_SPACE, "+
		               "UNREDUCED_SPACE, "+
		               "SSD_ALLOCATED_SPACE, "+
		               "SSD_RI_ALLOCATED_SPACE, "+
		               "ENTERPRISE_HDD_ALLOCATED_SPACE, "+
		               "NEARLINE_HDD_ALLOCATED_SPACE, "+
		               "PHYSICAL_ALLOCATION_PERCENT, "+
		               "USED_ALLOCATED_SPACE_PERCENT, "+
		               "COMPRESSION_SAVING_PERCENT, "+
		               "SHORTFALL_PERCENT, "+
		               "VIRTUAL_ALLOCATION_PERCENT, "+
		               "SSD_ALLOCATED_SPACE_PERCENT, "+
		               "SSD_RI_ALLOCATED_SPACE_PERCENT, "+
		               "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
		               "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
		               "SERVICE_CLASS_ID, "+
		               "SERVICE_CLASS_NAME, "+  
		               "TICKET_ID, "+
		               "UPDATE_TIMESTAMP, "+
		               "DETAILED_STATUS, "+
		               "REMOTE_COPY_RELATIONSHIP, "+
		               "IS_DATAREDUCTION, "+
		               "IS_IN_DRP_POOL, "+
		               "SCM_ALLOCATED_SPACE, "+
		               "SCM_ALLOCATED_SPACE_PERCENT, "+
		               "CUSTOM_VOLUME_NAME, "+
		               "TIER2FLASH_ALLOCATED_SPACE, " +
		               "TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
		               "VOLSER, " +
		               "SGCOPY_PROTECTED, " +
		               "SGCOPY_ALLOC_CAPACITY, " +
		               "SGCOPY_POOL_ID, " +
		               "SGCOPY_POOL_NAME " +
		               ") VALUES (VOLUME.ID, "+
		               "VOLUME.PRIMARY_VOLUME_ID, "+
		               "VOLUME.UPDATE_ID, "+
		               "VOLUME.NAME, "+
		               "VOLUME.CONSOLIDATED_STATUS, "+
		               "VOLUME.ACK_STATUS, "+
		               "VOLUME.IS_ASSIGNED, "+
		               "VOLUME.IS_COMPRESSED, "+
		               "VOLUME.IS_RESERVED, "+
		               "VOLUME.IS_FORMATTED, "+
		               "VOLUME.IS_AUTOEXPAND, "+
		               "VOLUME.IS_PRIMARY, "+
		               "VOLUME.IS_META, "+
		               "VOLUME.IS_PRIVATE, "+
		               "VOLUME.ENCRYPTION, "+
		               "VOLUME.RAID_LEVEL, "+
		               "VOLUME.THIN_PROVISIONED, "+
		               "VOLUME.FORMAT, "+
		               "VOLUME.VDISK_TYPE, "+
		               "VOLUME.DEVICE_ID, "+
		               "VOLUME.VOLUME_NUMBER, "+
		               "VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, "+
		               "VOLUME.STORAGE_SYSTEM_ID, "+
		               "VOLUME.STORAGE_SYSTEM_OS_TYPE, "+
		               "VOLUME.STORAGE_SYSTEM_NAME, "+
		               "VOLUME.POOL_ID, "+
		               "VOLUME.POOL_NAME, "+
		               "VOLUME.POOL_NUM_CHILD_POOLS, "+
		               "VOLUME.FILE_POOL_NAME, "+
		               "VOLUME.FILE_POOL_ID, "+
		               "VOLUME.CHILD_POOL_ID, "+
		               "VOLUME.STORAGE_VIRTUAL_MACHINE_ID, "+
		               "VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, "+
		               "VOLUME.NUM_HOSTS, "+
		               "VOLUME.CONNECTED_DEVICE_ID, "+
		               "VOLUME.CONNECTED_DEVICE_NAME, "+
		               "VOLUME.CONNECTED_DEVICE_OS_TYPE, "+
		               "VOLUME.CONNECTED_DEVICE_IS_VM, "+
		               "VOLUME.ASSIGNED_NODE_ID, "+
		               "VOLUME.ASSIGNED_NODE_NAME, "+
		               "VOLUME.ASSIGNED_IO_GROUP_ID, "+
		               "VOLUME.ASSIGNED_IO_GROUP_NAME, "+
		               "VOLUME.VIRTUALIZER_NAME, "+
		               "VOLUME.VIRTUALIZER_ID, "+
		               "VOLUME.VIRTUALIZER_TYPE, "+
		               "VOLUME.VIRTUALIZER_DISK_NAME, "+
		               "VOLUME.VIRTUALIZER_DISK_ID, "+
		               "VOLUME.FAST_WRITE_STATE, "+
		               "VOLUME.NUM_MIRROR_COPIES, "+
		               "VOLUME.FLASH_COPY_RELATIONSHIP, "+
		               "VOLUME.BLOCK_SIZE, "+
		               "VOLUME.GRAIN_SIZE, "+
		               "VOLUME.WARNING_LEVEL, "+
		               "VOLUME.NAME_FORMAT, "+
		               "VOLUME.VPD_PAGE83_DATA, "+
		               "VOLUME.LOGICAL_DISK_ID, "+
		               "VOLUME.COPY_ID, "+
		               "VOLUME.SYNC, "+
		               "VOLUME.SYNC_RATE, "+
		               "VOLUME.EASY_TIER, "+
		               "VOLUME.EASY_TIER_STATUS, "+
		               "VOLUME.USER_ATTRIB1, "+
		               "VOLUME.USER_ATTRIB2, "+
		               "VOLUME.USER_ATTRIB3, "+
		               "VOLUME.CAPACITY, "+
		               "VOLUME.USED_SPACE, "+
		               "VOLUME.SVC_UNUSED_SPACE, "+
		               "VOLUME.UNCOMPRESSED_USED_SPACE, "+
		               "VOLUME.ALLOCATED_SPACE, "+
		               "VOLUME.UNALLOCATED_SPACE, "+
		               "VOLUME.UNALLOCATABLE_SPACE, "+
		               "VOLUME.UNREDUCED_SPACE, "+
		               "VOLUME.SSD_ALLOCATED_SPACE, "+
		               "VOLUME.SSD_RI_ALLOCATED_SPACE, "+
		               "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, "+
		               "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, "+
		               "VOLUME.PHYSICAL_ALLOCATION_PERCENT, "+
		               "VOLUME.USED_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.COMPRESSION_SAVING_PERCENT, "+
		               "VOLUME.SHORTFALL_PERCENT, "+
		               "VOLUME.VIRTUAL_ALLOCATION_PERCENT, "+
		               "VOLUME.SSD_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.SERVICE_CLASS_ID, "+
		               "VOLUME.SERVICE_CLASS_NAME, "+ 
		               "VOLUME.TICKET_ID, "+
		               "VOLUME.UPDATE_TIMESTAMP, "+
		               "VOLUME.DETAILED_STATUS, "+
		               "VOLUME.REMOTE_COPY_RELATIONSHIP, "+
		               "VOLUME.IS_DATAREDUCTION, "+
		               "VOLUME.IS_IN_DRP_POOL, "+
		               "VOLUME.SCM_ALLOCATED_SPACE, "+
		               "VOLUME.SCM_ALLOCATED_SPACE_PERCENT, "+
		               "VOLUME.CUSTOM_VOLUME_NAME, "+
		               "VOLUME.TIER2FLASH_ALLOCATED_SPACE, " +
		               "VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
		               "VOLUME.VOLSER, " +
		               "VOLUME.SGCOPY_PROTECTED, " +
		               "VOLUME.SGCOPY_ALLOC_CAPACITY, " +
		               "VOLUME.SGCOPY_POOL_ID, " +
		               "VOLUME.SGCOPY_POOL_NAME " +
		               " )";
	       			   break;
       			case(DELETE_POOL) : 
            						// The first statement detaches the pool from volumes that name
            						// it as child pool and lowers their child-pool count. The
            						// count never goes below zero: COALESCE(NULLIF(n,0),1)-1 gives
            						// 2 for 3, and 0 for both 0 and null.
            						statement = "UPDATE "
       					+ TABLE_NAME +" VOLUME_DETAILS SET CHILD_POOL_ID = NULL, CHILD_POOL_NAME = NULL, "
       					+ "POOL_NUM_CHILD_POOLS = COALESCE(NULLIF(POOL_NUM_CHILD_POOLS, 0), 1) - 1 WHERE VOLUME_DETAILS.CHILD_POOL_ID = ?";
       					// Run inside the switch because the shared code after the switch executes
       					// only one statement. It is closed at once because stmt is reassigned
       					// below.
       					stmt = dbConToUse.prepareStatement(statement);
       					// One placeholder, the pool id. A null id fails here on unboxing and is
       					// logged by the generic handler.
       					stmt.setInt(1, id);
       					stmt.executeUpdate();
       					stmt.close();
       					// The delete is left in statement for the shared prepare, bind and execute
       					// step. With auto-commit on, the detach above is already committed even if
       					// this delete fails.
       					statement =   "DELETE FROM "+ TABLE_NAME +" WHERE POOL_ID = ?";
		        		break;
       			// Recomputes the connected-host columns of row id from the first matching
       			// volume-map row; both placeholders, VM.SVID and VOLUME_DETAILS.ID, receive id.
       			// NUM_HOSTS is the same on every candidate row: DENSE_RANK over HOST_ID gives host
       			// ids 4, 4, 9 the ranks 1, 1, 2, and the windowed MAX gives 2 to all of them. The
       			// device columns come from whichever row FETCH FIRST returns, since there is no
       			// ORDER BY. OS type falls back to -1.
       			case(ADD_HOST_CONNECTION_TO_VOLUME) : statement = "UPDATE "+ TABLE_NAME +" VOLUME_DETAILS SET "
       					+ " (NUM_HOSTS, CONNECTED_DEVICE_ID, CONNECTED_DEVICE_NAME, CONNECTED_DEVICE_OS_TYPE, "
       					+ "CONNECTED_DEVICE_IS_VM) = ("
       					+ " SELECT  "
   						+ "  MAX(DENSE_RANK() OVER (PARTITION BY VM.SVID ORDER BY MI.HOST_ID)) OVER (PARTITION BY VM.SVID) AS NUM_HOSTS, "
   						+ "  COALESCE(H.COMPUTER_ID, CSS.SUBSYSTEM_ID, MI.MASKING_INFO_ID) AS CONNECTED_DEVICE_ID,  "
   						+ "  COALESCE(H.HOST_NAME, CSS.USER_PROVIDED_NAME, CSS.DISPLAY_NAME, MI.HOST_ELEMENT_NAME) AS CONNECTED_DEVICE_NAME,  "
   						+ "  COALESCE(H.OS_TYPE, CSS.OS_TYPE, -1) AS CONNECTED_DEVICE_OS_TYPE,  "
   						+ "  SC.IS_VM AS CONNECTED_DEVICE_IS_VM "
   						+ " FROM  "
   						+ "  T_RES_STORAGE_VOLMAP VM  "
   						+ "  JOIN T_RES_MASKING_INFO MI     "
   						+ "  ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID   "
   						+ " LEFT OUTER JOIN T_RES_CONTROLLER C  "
   						+ "  ON C.WWN_STR = MI.WWPN OR C.WWN_STR = MI.IQN   "
   						+ " LEFT OUTER JOIN T_RES_HOST H  "
   						+ "  ON H.COMPUTER_ID = C.COMPUTER_ID   "
   						+ " LEFT OUTER JOIN T_STAT_COMPUTER SC  "
   						+ "  ON SC.COMPUTER_ID = H.COMPUTER_ID   "
   						+ " LEFT OUTER JOIN T_RES_PORT P  "
   						+ "  ON P.NAME = MI.WWPN AND P.DETECTABLE = 1   "
   						+ " LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM CSS  "
   						+ "  ON CSS.SUBSYSTEM_ID = P.SUBSYSTEM_ID "
   						+ " WHERE  "
   						+ "  (VM.SVID = ? AND (H.COMPUTER_ID IS NOT NULL OR CSS.SUBSYSTEM_ID IS NOT NULL OR MI.MASKING_INFO_ID IS NOT NULL))"
   						+ "FETCH FIRST ROW ONLY) WHERE VOLUME_DETAILS.ID = ?";
       					break;
       			// One placeholder. NUM_HOSTS drops by one with a floor of zero, as in DELETE_POOL,
       			// so 2 becomes 1 and both 0 and null become 0. The connected-device columns,
       			// including CONNECTED_DEVICE_IS_CLUSTER, are always set to null.
       			case(REMOVE_HOST_CONNECTION_FROM_VOLUME) : statement = "UPDATE "
       					+ TABLE_NAME +" VOLUME_DETAILS SET NUM_HOSTS = COALESCE(NULLIF(NUM_HOSTS,0), 1) - 1, CONNECTED_DEVICE_ID = NULL, "
       					+ "CONNECTED_DEVICE_NAME = NULL, CONNECTED_DEVICE_OS_TYPE = NULL, CONNECTED_DEVICE_IS_VM = NULL, "
       					+ "CONNECTED_DEVICE_IS_CLUSTER = NULL WHERE VOLUME_DETAILS.ID = ?";
       					break;
       			// The IllegalArgumentException is caught by the generic handler below, so an
       			// unknown operation is logged, not thrown to the caller.
       			default : throw new IllegalArgumentException("Unsupported operation type: "+operation );
	        }
            // every placeholder in the chosen statement is bound to the same id
            stmt = dbConToUse.prepareStatement(statement);
            // The placeholder count comes from the driver's metadata. The texts written here
            // contain 2 markers for the volume merge, 3 for the pool merge, 2 for host addition,
            // and 1 each for the volume delete, the pool delete and host removal.
            final int numParams = stmt.getParameterMetaData().getParameterCount();
            // setInt unboxes id, so a null id throws NullPointerException here; the generic
            // handler catches it.
            for (int index = 1; index <= numParams; index++)
            	stmt.setInt(index, id);
            // Commits immediately because auto-commit is on. The row count is not checked, so a
            // statement that affects no rows is not treated as an error.
            stmt.executeUpdate();
        } catch (final SQLException sqle) {
        	// SQL errors are logged with the operation and id and are not rethrown.
        	loggerToUse.error(CLASS_NAME, methodName, 
				"Error performing operation " + operation + " on T_STORAGE_VOLUME for id:", sqle, new Object []{id});                
        } catch (final Exception e) {
        	// Catches everything else, including the unsupported-operation error and null-related
        	// exceptions, so the method never throws to its caller.
        	loggerToUse.error(CLASS_NAME, methodName, 
        			"Exception triggered during operation: " + operation + " on id: " , e, new Object [] {id});
        } finally {
                // Closes the statement prepared last. For DELETE_POOL the first statement was
                // already closed inside the switch.
                if (stmt != null) {
					try {
	                  stmt.close();
					} catch (final Exception ignore) {}
                }
                // On a caller's connection, puts back the auto-commit value read at the start; an
                // error while doing so is ignored.
                if (!closeDB) {
					try {
          	        	dbConToUse.setAutoCommit(autoCommit);
					} catch (final Exception ignore) {}
                }
                // Only a connection opened by this method is closed; a caller's connection stays
                // open and remains the caller's to close.
                if (closeDB && dbConToUse != null) {
					try {
                		dbConToUse.close();
					} catch (final Exception ignore) {}
            }        	
        }
    }
}

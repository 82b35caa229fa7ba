/*
 * Copies one subsystem's discovered resource data into reporting tables after a probe.
 * populateTables merges the subsystem row into T_STORAGE_SYSTEM, merges volumes into
 * T_STORAGE_VOLUME and managed disks into T_MDISK depending on the subsystem type, prunes volume
 * rows whose ids are gone from the resource tables, and ends with
 * ConfigurationLookupRelationshipPopulator. Each step takes the caller's DBConnection, or opens
 * and closes its own when given null, and runs with auto-commit on so each statement commits by
 * itself. SQL failures inside a step are traced and swallowed, so a failed step does not stop the
 * steps after it. On a connection it opened itself, the storage-system step can delete a stale
 * subsystem that blocks its MERGE and retry once.
 */
package com.ibm.tpc.disk.discovery;

import com.datastax.driver.core.utils.UUIDs;
import com.ibm.db2.jcc.am.SqlIntegrityConstraintViolationException;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.EntitySchemaQuery;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.resources.configlookup.ConfigurationLookupRelationshipPopulator;
import com.syrerio.itsrm.common.GeneralException;

import java.sql.SQLException;
import java.util.Map;

public class PopulateTables_PostProcess {
    /**
     * Class name passed to every ITracer call in this class, so trace entries from each step are
     * attributed here.
     */
    static final String className = PopulateTables_PostProcess.class.getName();


    /**
     * Convenience overload that passes null parameters, so no probe time is printed and
     * writeTopLevelSystem receives a null map.
     */
    public static TPCResult populateTables(DBConnection mDBConn, String mDeviceID, 
            String mSubsysType, ILoggerAndITracer loggerAndTracer) 
                    throws GeneralException {
    	return populateTables(mDBConn, mDeviceID, mSubsysType, loggerAndTracer, null);
    }  
    
    /**
     * Runs the steps in a fixed order: storage system first, then volumes and managed disks where
     * the type allows, then the prune of missing volumes, then the top-level-system write.
     * mDeviceID must parse as an int; otherwise Integer.parseInt in populateStorageSystem throws
     * NumberFormatException before any table is touched. The same mDBConn is handed to every step;
     * with null, each step opens and closes a connection of its own.
     */
    public static TPCResult populateTables(DBConnection mDBConn, String mDeviceID, 
                                           String mSubsysType, ILoggerAndITracer loggerAndTracer, Map pParameters) 
                                               throws GeneralException {
        String methodName = "populateTables()";
        // Created with 0 and returned unchanged; failures inside the steps are traced there and do
        // not alter it.
        TPCResult mResult = new TPCResult (0);

        // Lowercased once so the type checks below can use plain equals and contains; a null type
        // fails here with NullPointerException.
        mSubsysType = mSubsysType.toLowerCase ();

        // populate T_STORAGE_SYSTEM
        populateStorageSystem (mDBConn, mDeviceID, loggerAndTracer);
        // Volumes are merged for every type except THIRD_PARTY, and for the NETAPP type only when
        // the device is not filer-only or the toggle is on. Example: NETAPP, isFilerOnly true,
        // toggle off gives false || false || false, so the block is skipped; the same device with
        // the toggle on is merged. isFilerOnly is only called for NETAPP because the first operand
        // short-circuits.
        if( ((!StorageSubsystemType.NETAPP.toString().toLowerCase().equals(mSubsysType)) 
        		|| !SubsystemDBHelper.isFilerOnly(Integer.parseInt(mDeviceID)) 
        		|| Toggles.ThirdParty_NetApp_Napi.isToggleOn()) 
        		&& !StorageSubsystemType.THIRD_PARTY.toString().equalsIgnoreCase(mSubsysType) ) {        		
        	populateStorageVolumes(mDBConn, mDeviceID, loggerAndTracer);
        }
        // && binds tighter than ||, so this reads isVirtualizer(type) || (contains "hitachi" &&
        // contains "vsp"); a lowercased type holding both substrings gets the MDisk merge even
        // when isVirtualizer is false.
        if (StorageSubsystemType.isVirtualizer(mSubsysType) ||
                mSubsysType.contains("hitachi") && mSubsysType.contains("vsp")){
            populateMDisks (mDBConn, mDeviceID, loggerAndTracer);
        }
        // delete any records from t_storage_volume that are not in t_res_storage_volume
        deleteMissingStorageVolumes (mDBConn, mDeviceID, loggerAndTracer);
        
        // device_time is read only for the console message; the cast expects a String and would
        // throw ClassCastException for another type, while a missing key prints null.
        if (pParameters != null) {
        	String deviceProbeTime = (String) pParameters.get("device_time");
        	System.out.println("Device probe time: " + deviceProbeTime);
        }
        // Reached even when earlier steps hit SQL errors, since those are only traced;
        // pParameters, possibly null, is forwarded unchanged.
        ConfigurationLookupRelationshipPopulator.writeTopLevelSystem(Integer.parseInt(mDeviceID), loggerAndTracer, pParameters);
        return mResult;
    }   

    /**
     * Upserts the subsystem's T_STORAGE_SYSTEM row from T_RES_STORAGE_SUBSYSTEM joined with
     * T_RES_DEVICE_PERSONALITY. If the MERGE raises an integrity-constraint violation on a
     * connection this method opened, it looks for a stale row carrying the same name under an id
     * the resource table no longer has. It deletes that subsystem and runs the MERGE once more.
     * Public and callable on its own; a null dbCon is allowed.
     */
    public static void populateStorageSystem (DBConnection dbCon, String mDeviceID, ILoggerAndITracer loggerAndTracer) 
            throws GeneralException {
        String methodName = "populateStorageSystem()";
        // A non-numeric id throws NumberFormatException here, which is not caught by this method.
        Integer subsystemID = Integer.parseInt (mDeviceID);

        ITracer.info (loggerAndTracer, className, methodName, 
                "Populating T_STORAGE_SYSTEM for subsystem ID ", subsystemID);

        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        // Caller's auto-commit setting, captured before it is forced to true and put back in
        // finally only on a caller-owned connection.
        boolean autoCommit = false;
        boolean closeDB = false;
        // tryAgain drives the do-while and retried caps it at one repeat. The first successful
        // cleanup sets tryAgain true and retried true. A second violation's cleanup then sets
        // tryAgain to !true, which is false, so the loop ends.
        boolean tryAgain=false;
        boolean retried=false;
        try
        {
            // A null connection means this method owns one; closeDB records that, so finally
            // closes it instead of restoring auto-commit.
            if (dbCon == null) {
                dbCon = ServiceUtils.getConnection();
                closeDB = true;
            }
            
            autoCommit = dbCon.getAutoCommit();
            // With auto-commit on, the MERGE commits as soon as it runs, and no explicit commit
            // call is needed here.
            dbCon.setAutoCommit(true);
        } catch (SQLException sqle) {
            
            ITracer.error (loggerAndTracer, className, methodName, 
                    "Error populating T_STORAGE_SYSTEM for subsystem ID = ", sqle, subsystemID);
            // An SQLException while reading or setting auto-commit ends the step after tracing,
            // before T_STORAGE_SYSTEM is touched.
            return;
        }      
        // retry once a stale subsystem with the same name has been removed
        do
        {
            try
            {
            	// Reset at the top of every pass, so only a cleanup that succeeds in this pass can
            	// request another one.
            	tryAgain=false;
                // DISTINCT collapses repeated joined rows, and the USING result is matched on ID.
                // UPDATE_ID is filled from the resource subsystem's NAME, which the stale-row
                // lookup below compares against.
                String MERGE_SUBSYSTEM_DETAILS = "MERGE INTO T_STORAGE_SYSTEM SUBSYSTEM_DETAILS USING "
                        + "(SELECT DISTINCT "
                        + " SS.SUBSYSTEM_ID AS ID, "
                        + " SS.NAME AS UPDATE_ID, "
                        + " DP.IS_BLOCK_STORAGE AS IS_BLOCK_STORAGE, "
                        + " DP.IS_NAS_FILER AS IS_FILE_STORAGE, "
                        + " DP.IS_OBJECT_STORAGE AS IS_OBJECT_STORAGE, "
                        + " SS.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP "
                        + "FROM "
                        + " T_RES_STORAGE_SUBSYSTEM SS "
                        + " JOIN T_RES_DEVICE_PERSONALITY DP "
                        + "   ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID "
                        + "WHERE SS.SUBSYSTEM_ID = ?) AS SUBSYSTEM ON (SUBSYSTEM.ID = SUBSYSTEM_DETAILS.ID) ";               
                // A new time-based UUID is generated per pass. On the update branch, COALESCE
                // keeps a UUID already stored on the row, so an existing row's UUID is not
                // replaced.
                String uuid = UUIDs.timeBased().toString();
                MERGE_SUBSYSTEM_DETAILS += "WHEN MATCHED THEN UPDATE SET " + " (UPDATE_ID, IS_BLOCK_STORAGE, IS_FILE_STORAGE, IS_OBJECT_STORAGE, UPDATE_TIMESTAMP, UUID) "
                        + " = "
                        + " (SUBSYSTEM.UPDATE_ID, SUBSYSTEM.IS_BLOCK_STORAGE, SUBSYSTEM.IS_FILE_STORAGE, SUBSYSTEM.IS_OBJECT_STORAGE, SUBSYSTEM.UPDATE_TIMESTAMP, COALESCE(UUID, ?)) "
                        + "WHEN NOT MATCHED THEN INSERT "
                        + " (ID, UPDATE_ID, IS_BLOCK_STORAGE, IS_FILE_STORAGE, IS_OBJECT_STORAGE, UPDATE_TIMESTAMP, UUID) "
                        + " VALUES "
                        + " (SUBSYSTEM.ID, SUBSYSTEM.UPDATE_ID, SUBSYSTEM.IS_BLOCK_STORAGE, SUBSYSTEM.IS_FILE_STORAGE, SUBSYSTEM.IS_OBJECT_STORAGE, SUBSYSTEM.UPDATE_TIMESTAMP, COALESCE(UUID, ?))";
                stmt = dbCon.prepareStatement (MERGE_SUBSYSTEM_DETAILS);
                // Parameter 1 is the subsystem id in the USING subquery; 2 and 3 are the same UUID
                // for the WHEN MATCHED and WHEN NOT MATCHED branches, in the order they appear in
                // the SQL text.
                stmt.setInt (1, subsystemID);
                stmt.setString(2, uuid);
                stmt.setString(3, uuid);
                // A successful MERGE is committed here and, with tryAgain false, the loop ends
                // after the finally block.
                stmt.executeUpdate ();
            } catch (SqlIntegrityConstraintViolationException sqlivex) {
                ITracer.error (loggerAndTracer, className, methodName, 
                        "Error populating T_STORAGE_SYSTEM for subsystem ID = ", sqlivex, subsystemID); 
        
                // Id of the stale T_STORAGE_SYSTEM row; it stays 0 in the trace message if cleanup
                // fails before a row is read.
                int oldId = 0;
                try {
                    stmt.close();
                    // Stale-row cleanup only happens on a connection this method opened; with a
                    // caller's connection the violation is just traced and the loop ends.
                    if (closeDB) {
                        // Auto-commit was forced on above, so this rollback runs only if the
                        // connection has left that mode; it clears any open work before the
                        // lookup.
                        if (!dbCon.getAutoCommit()) {
                            dbCon.rollback();
                        }
                                                
                    // Finds a T_STORAGE_SYSTEM id whose UPDATE_ID equals this subsystem's current
                    // name but which is absent from T_RES_STORAGE_SUBSYSTEM, i.e. a row left under
                    // an id the resource table no longer has.
                    stmt = dbCon.prepareStatement
                            ("select id from t_storage_system tss, t_res_storage_subsystem trs where tss.UPDATE_ID = trs.name and " +
                                    "tss.id not in (select subsystem_id from t_res_storage_subsystem) and trs.subsystem_id = ?");
                        stmt.setInt (1, subsystemID);
                        rs = stmt.executeQuery ();
                                                
                        // Only the first stale row found is handled in a pass.
                        if (rs.next ()) {    
                            oldId = rs.getInt (1);
                            // Loads the current subsystem by subsystemID, then relabels the object
                            // with oldId. The deletion and the external key, which is built after
                            // the relabel, therefore target the stale id rather than the current
                            // one.
                            StorageSubsystem ss = new StorageSubsystem ();
                            boolean found = ss.retrieve(dbCon, subsystemID);    
                            if (found) {
                                ss.setSubsystemId(oldId);
                                new SubSystemDeletion().deleteStorageSubsystem(
                                            (String)ExternalKeyConverter.getStorageSubsystemKey (ss), true, ss);           
                                // Requests one more MERGE pass only if none was made yet; if
                                // retrieve finds nothing, tryAgain stays false and the loop ends.
                                tryAgain=!retried;
                                retried=true;
                            }
                        }
                        rs.close();
                        rs = null;
                    }
                } catch (Exception ex) {
                   // Any failure during cleanup, including one from the deletion, is traced with
                   // oldId rather than the current id; unless tryAgain was already set, the loop
                   // then ends.
                   ITracer.error(loggerAndTracer, className, methodName, 
                          "Error cleaning the old subsystem for subsystem ID = ", ex, oldId);
                } 
                finally {
                   // Closes the result set if an exception skipped the explicit close in the try.
                   if (rs != null){
                     try{
                       rs.close();                       
                     }catch (Exception e){
                     }
                  }
               }
            } catch (SQLException sqle) {
                // Any other SQL error ends the step after tracing, with no retry.
                ITracer.error (loggerAndTracer, className, methodName, 
                        "Error populating T_STORAGE_SYSTEM for subsystem ID = ", sqle, subsystemID); 
            } finally {
                // Runs on every pass, so the statement from a failed pass is closed before the
                // next pass prepares a new one.
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {}
                }
    
                // Auto-commit is restored only on a caller-owned connection. An owned connection
                // is closed instead, once no retry follows.
                if (!closeDB) {
                    try {	
                        dbCon.setAutoCommit (autoCommit);
                    } catch (Exception e) {}
                }
    
                // The next pass prepares its statement on the same dbCon, which is why closing
                // waits for !tryAgain.
                if (closeDB && dbCon != null && !tryAgain) {
                    try {
                        dbCon.close();
                    } catch (Exception e) {}
                }
            }
        }while(tryAgain);
    }


    /**
     * Upserts T_MDISK rows for the subsystem, keyed on ID alone, from the managed-disk query
     * supplied by EntitySchemaQuery.getMdiskDetails(false). It uses the same connection-ownership
     * and auto-commit handling as the other steps; an SQL error is traced and the step ends with
     * no retry.
     */
    private static void populateMDisks (DBConnection dbCon, String mDeviceID, ILoggerAndITracer loggerAndTracer) 
            throws GeneralException {
    	
        String methodName = "populateMDisks()";
        Integer subsystemID = Integer.parseInt (mDeviceID);

        DBPreparedStatement pstmt = null;
        boolean autoCommit = false;
        boolean closeDB = false;

        try {
            // As in the other steps, a null connection is opened here and owned by this method,
            // which closes it in finally.
            if (dbCon == null) {
                dbCon = ServiceUtils.getConnection();
                closeDB = true;
            }
            
            autoCommit = dbCon.getAutoCommit ();
            dbCon.setAutoCommit (true);

            // push data into t_mdisk
            String MERGE_MDISK_DETAILS = "MERGE INTO T_MDISK MDISK_DETAILS USING ("
                    + EntitySchemaQuery.getMdiskDetails (false) 
                    + "AND SS.SUBSYSTEM_ID = ? ) AS MDISK ON (MDISK.ID = MDISK_DETAILS.ID) "
                    + "WHEN MATCHED THEN UPDATE SET (SUBSYSTEM_ID, STORAGE_SYSTEM_TYPE, STORAGE_SYSTEM_NAME, POOL, POOL_ID, NO_OF_CHILDREN, IS_VIRTUAL, NAME, "
                    + "CONSOLIDATED_STATUS, ACK_STATUS, NATIVE_STATUS, TOTAL_SPACE, AVAILABLE_SPACE, " 
                    + "VOLUMES, MODE, CLASS, RAID_LEVEL, TIER, BACKEND_SUBSYSTEM_ID, " 
                    + "BACKEND_STORAGE_SYSTEM_NAME, BACKEND_STORAGE_SYSTEM_TYPE, BACKEND_VOLUME_ID, BACKEND_VOLUME, " 
                    + "BE_VOL_ENCRYPTION, BE_VOL_THIN_PROV, BACKEND_POOL_ID, BACKEND_POOL, " 
                    + "NO_CHILDREN_BE_POOL, UPDATE_TIMESTAMP, ACTIVE_QUORUM, IS_COMPRESSED, PHYSICAL_CAPACITY, PHYSICAL_CAPACITY_FREE," 
                    + " COMPRESSION_SAVING_PERCENT" 
                    + " ) = (MDISK.SUBSYSTEM_ID, MDISK.STORAGE_SYSTEM_TYPE, " 
                    + "MDISK.STORAGE_SYSTEM_NAME, MDISK.POOL, MDISK.POOL_ID, MDISK.NO_OF_CHILDREN, "
                    + "MDISK.IS_VIRTUAL, MDISK.NAME, MDISK.CONSOLIDATED_STATUS, MDISK.ACK_STATUS, MDISK.NATIVE_STATUS, MDISK.TOTAL_SPACE, "
                    + "MDISK.AVAILABLE_SPACE, MDISK.VOLUMES, MDISK.MODE, MDISK.CLASS, MDISK.RAID_LEVEL, MDISK.TIER, MDISK.BACKEND_SUBSYSTEM_ID, "
                    + "MDISK.BACKEND_STORAGE_SYSTEM_NAME, MDISK.BACKEND_STORAGE_SYSTEM_TYPE, MDISK.BACKEND_VOLUME_ID, "
                    + "MDISK.BACKEND_VOLUME, MDISK.BE_VOL_ENCRYPTION, MDISK.BE_VOL_THIN_PROV, MDISK.BACKEND_POOL_ID, MDISK.BACKEND_POOL, "
                    + "MDISK.NO_CHILDREN_BE_POOL, MDISK.UPDATE_TIMESTAMP, MDISK.ACTIVE_QUORUM, MDISK.IS_COMPRESSED, MDISK.PHYSICAL_CAPACITY,"
                    + " MDISK.PHYSICAL_CAPACITY_FREE, MDISK.COMPRESSION_SAVING_PERCENT)" 
                    + " WHEN NOT MATCHED THEN INSERT "
                    + " (ID, SUBSYSTEM_ID, STORAGE_SYSTEM_TYPE, STORAGE_SYSTEM_NAME, POOL, POOL_ID, NO_OF_CHILDREN, IS_VIRTUAL, NAME, "
                    + "CONSOLIDATED_STATUS, ACK_STATUS, NATIVE_STATUS, TOTAL_SPACE, AVAILABLE_SPACE, "
                    + "VOLUMES, MODE, CLASS, RAID_LEVEL, TIER, BACKEND_SUBSYSTEM_ID, "
                    + "BACKEND_STORAGE_SYSTEM_NAME, BACKEND_STORAGE_SYSTEM_TYPE, BACKEND_VOLUME_ID, BACKEND_VOLUME, "
                    + "BE_VOL_ENCRYPTION, BE_VOL_THIN_PROV, BACKEND_POOL_ID, BACKEND_POOL, "
                    + "NO_CHILDREN_BE_POOL, UPDATE_TIMESTAMP, ACTIVE_QUORUM, IS_COMPRESSED, PHYSICAL_CAPACITY, PHYSICAL_CAPACITY_FREE," 
                    + " COMPRESSION_SAVING_PERCENT)"       
                    + " values (MDISK.ID, MDISK.SUBSYSTEM_ID, MDISK.STORAGE_SYSTEM_TYPE, "
                    + "MDISK.STORAGE_SYSTEM_NAME, MDISK.POOL, MDISK.POOL_ID, MDISK.NO_OF_CHILDREN, "
                    + "MDISK.IS_VIRTUAL, MDISK.NAME, MDISK.CONSOLIDATED_STATUS, MDISK.ACK_STATUS, MDISK.NATIVE_STATUS, "
                    + "MDISK.TOTAL_SPACE, MDISK.AVAILABLE_SPACE, "
                    + "MDISK.VOLUMES, MDISK.MODE, MDISK.CLASS, MDISK.RAID_LEVEL, MDISK.TIER, MDISK.BACKEND_SUBSYSTEM_ID, "
                    + "MDISK.BACKEND_STORAGE_SYSTEM_NAME, MDISK.BACKEND_STORAGE_SYSTEM_TYPE, MDISK.BACKEND_VOLUME_ID, "
                    + "MDISK.BACKEND_VOLUME, MDISK.BE_VOL_ENCRYPTION, MDISK.BE_VOL_THIN_PROV, MDISK.BACKEND_POOL_ID, MDISK.BACKEND_POOL, "
                    + "MDISK.NO_CHILDREN_BE_POOL, MDISK.UPDATE_TIMESTAMP, MDISK.ACTIVE_QUORUM, MDISK.IS_COMPRESSED, MDISK.PHYSICAL_CAPACITY," 
                    + " MDISK.PHYSICAL_CAPACITY_FREE, MDISK.COMPRESSION_SAVING_PERCENT) " 
            ;                                      
            // The subsystem filter is joined with AND, so this SQL is valid only when the text
            // from getMdiskDetails(false) ends inside a WHERE clause; the following parenthesis
            // closes the USING subquery. The UPDATE SET column list and the MDISK value list are
            // paired by position, as are the two INSERT lists, so a column added to one must go in
            // the same place in its partner.
            pstmt = dbCon.prepareStatement(MERGE_MDISK_DETAILS);
            // The only placeholder is the subsystem id in the USING subquery.
            pstmt.setInt (1, subsystemID);
            pstmt.executeUpdate (); 

        } catch (SQLException sqle) {
            ITracer.error (loggerAndTracer, className, methodName, 
                    "Error populating T_MDISK data for subsystem ID = ", sqle, subsystemID);          
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e) {}
            }

            // A caller's connection gets its original auto-commit back; an owned one skips this
            // and is closed below.
            if (!closeDB) {
                try {	
                    dbCon.setAutoCommit (autoCommit);
                } catch (SQLException e) {}	
            }

            if (closeDB && dbCon != null) {
                try {
                    dbCon.close();
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Upserts T_STORAGE_VOLUME for one subsystem from EntitySchemaQuery.SELECT_VOLUME_DETAILS. A
     * target row matches on either ID or UPDATE_ID, so a row whose UPDATE_ID already exists is
     * updated in place and keeps its ID, because ID is not in the SET list. When the MERGE fails
     * with error code -788, the method removes older duplicate primary copies from
     * t_res_vdisk_copy for the subsystem and runs the same MERGE once more.
     */
    private static void populateStorageVolumes (DBConnection dbCon,String mDeviceID, ILoggerAndITracer loggerAndTracer) 
            throws GeneralException {
        String methodName = "populateStorageVolumes()";
        Integer subsystemID = Integer.parseInt (mDeviceID);

        ITracer.info (loggerAndTracer, className, methodName, 
                      "Populating T_STORAGE_VOLUME for subsystem ID ", subsystemID);

        DBPreparedStatement stmt = null;
        boolean autoCommit = false;
        boolean closeDB = false;

        try {
            // A null connection is opened and owned here, and closed in finally.
            if (dbCon == null) {
                dbCon = ServiceUtils.getConnection();
                closeDB = true;
            }
            
            autoCommit = dbCon.getAutoCommit();
            dbCon.setAutoCommit(true);

            // populate T_STORAGE_VOLUME for the subsystem
        	String MERGE_VOLUME_DETAILS = "MERGE INTO T_STORAGE_VOLUME VOLUME_DETAILS USING (" + EntitySchemaQuery.SELECT_VOLUME_DETAILS 
                    + " WHERE SS.SUBSYSTEM_ID = ?) AS VOLUME ON (VOLUME.ID = VOLUME_DETAILS.ID OR VOLUME.UPDATE_ID=VOLUME_DETAILS.UPDATE_ID) "   
                    + "WHEN MATCHED THEN UPDATE SET "
                    + "(PRIMARY_VOLUME_ID, UPDATE_ID, NAME, CONSOLIDATED_STATUS, ACK_STATUS, IS_ASSIGNED, IS_COMPRESSED, IS_RESERVED, " 
                    + "IS_FORMATTED, IS_AUTOEXPAND, IS_PRIMARY, IS_META, IS_PRIVATE, ENCRYPTION, RAID_LEVEL, THIN_PROVISIONED, FORMAT, VDISK_TYPE, DEVICE_ID, "
                    + "VOLUME_NUMBER, LOGICAL_SS_OR_CONTROL_UNIT, STORAGE_SYSTEM_ID, STORAGE_SYSTEM_OS_TYPE, STORAGE_SYSTEM_NAME, POOL_ID, POOL_NAME, "  
                    + "POOL_NUM_CHILD_POOLS, FILE_POOL_NAME, FILE_POOL_ID, CHILD_POOL_ID, STORAGE_VIRTUAL_MACHINE_ID, STORAGE_VIRTUAL_MACHINE_NAME, "
                    + "NUM_HOSTS, CONNECTED_DEVICE_ID, CONNECTED_DEVICE_NAME, CONNECTED_DEVICE_OS_TYPE, CONNECTED_DEVICE_IS_VM, ASSIGNED_NODE_ID, "
                    + "ASSIGNED_NODE_NAME, ASSIGNED_IO_GROUP_ID, ASSIGNED_IO_GROUP_NAME, VIRTUALIZER_NAME, VIRTUALIZER_ID, VIRTUALIZER_TYPE," 
                    + " VIRTUALIZER_DISK_NAME, VIRTUALIZER_DISK_ID, FAST_WRITE_STATE, NUM_MIRROR_COPIES, FLASH_COPY_RELATIONSHIP, BLOCK_SIZE, "
                    + "GRAIN_SIZE, WARNING_LEVEL, NAME_FORMAT, VPD_PAGE83_DATA, LOGICAL_DISK_ID, COPY_ID, SYNC, SYNC_RATE, EASY_TIER, EASY_TIER_STATUS, "
                    + "USER_ATTRIB1, USER_ATTRIB2, USER_ATTRIB3, CAPACITY, USED_SPACE, SVC_UNUSED_SPACE, UNCOMPRESSED_USED_SPACE, ALLOCATED_SPACE, "
                    + "UNALLOCATED_SPACE, UNALLOCATABLE_SPACE, UNREDUCED_SPACE, SSD_ALLOCATED_SPACE, SSD_RI_ALLOCATED_SPACE, ENTERPRISE_HDD_ALLOCATED_SPACE, "
                    + "NEARLINE_HDD_ALLOCATED_SPACE, PHYSICAL_ALLOCATION_PERCENT, USED_ALLOCATED_SPACE_PERCENT, COMPRESSION_SAVING_PERCENT, "
                    + "SHORTFALL_PERCENT, VIRTUAL_ALLOCATION_PERCENT, SSD_ALLOCATED_SPACE_PERCENT, SSD_RI_ALLOCATED_SPACE_PERCENT, "
                    + "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, SERVICE_CLASS_ID, SERVICE_CLASS_NAME, TICKET_ID, "
                    + "UPDATE_TIMESTAMP, DETAILED_STATUS, REMOTE_COPY_RELATIONSHIP, IS_DATAREDUCTION, IS_IN_DRP_POOL, SCM_ALLOCATED_SPACE, "
                    + "SCM_ALLOCATED_SPACE_PERCENT, CUSTOM_VOLUME_NAME, TIER2FLASH_ALLOCATED_SPACE, TIER2FLASH_ALLOCATED_SPACE_PERCENT, VOLSER, "
                    + "SGCOPY_PROTECTED, SGCOPY_ALLOC_CAPACITY, SGCOPY_POOL_ID, SGCOPY_POOL_NAME ) "
                    +"= (VOLUME.PRIMARY_VOLUME_ID, "
                    +"VOLUME.UPDATE_ID, VOLUME.NAME, VOLUME.CONSOLIDATED_STATUS, VOLUME.ACK_STATUS, VOLUME.IS_ASSIGNED, VOLUME.IS_COMPRESSED, "
                    +"VOLUME.IS_RESERVED, VOLUME.IS_FORMATTED, VOLUME.IS_AUTOEXPAND, VOLUME.IS_PRIMARY, VOLUME.IS_META, VOLUME.IS_PRIVATE, "
                    +"VOLUME.ENCRYPTION, VOLUME.RAID_LEVEL, VOLUME.THIN_PROVISIONED, VOLUME.FORMAT, VOLUME.VDISK_TYPE, VOLUME.DEVICE_ID, "
                    +"VOLUME.VOLUME_NUMBER, VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, VOLUME.STORAGE_SYSTEM_ID, VOLUME.STORAGE_SYSTEM_OS_TYPE, "
                    +"VOLUME.STORAGE_SYSTEM_NAME, VOLUME.POOL_ID, VOLUME.POOL_NAME, VOLUME.POOL_NUM_CHILD_POOLS, VOLUME.FILE_POOL_NAME, "
                    +"VOLUME.FILE_POOL_ID, VOLUME.CHILD_POOL_ID, VOLUME.STORAGE_VIRTUAL_MACHINE_ID, VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, "
                    +"VOLUME.NUM_HOSTS, VOLUME.CONNECTED_DEVICE_ID, VOLUME.CONNECTED_DEVICE_NAME, VOLUME.CONNECTED_DEVICE_OS_TYPE, "
                    +"VOLUME.CONNECTED_DEVICE_IS_VM, VOLUME.ASSIGNED_NODE_ID, VOLUME.ASSIGNED_NODE_NAME, VOLUME.ASSIGNED_IO_GROUP_ID, "
                    +"VOLUME.ASSIGNED_IO_GROUP_NAME, VOLUME.VIRTUALIZER_NAME, VOLUME.VIRTUALIZER_ID, VOLUME.VIRTUALIZER_TYPE, "
                    +"VOLUME.VIRTUALIZER_DISK_NAME, VOLUME.VIRTUALIZER_DISK_ID, VOLUME.FAST_WRITE_STATE, VOLUME.NUM_MIRROR_COPIES, " 
                    +"VOLUME.FLASH_COPY_RELATIONSHIP, VOLUME.BLOCK_SIZE, VOLUME.GRAIN_SIZE, VOLUME.WARNING_LEVEL, VOLUME.NAME_FORMAT, "
                    +"VOLUME.VPD_PAGE83_DATA, VOLUME.LOGICAL_DISK_ID, VOLUME.COPY_ID, VOLUME.SYNC, VOLUME.SYNC_RATE, VOLUME.EASY_TIER, " 
                    +"VOLUME.EASY_TIER_STATUS, VOLUME.USER_ATTRIB1, VOLUME.USER_ATTRIB2, VOLUME.USER_ATTRIB3, VOLUME.CAPACITY, " 
                    +"VOLUME.USED_SPACE, VOLUME.SVC_UNUSED_SPACE, VOLUME.UNCOMPRESSED_USED_SPACE, VOLUME.ALLOCATED_SPACE, " 
                    +"VOLUME.UNALLOCATED_SPACE, VOLUME.UNALLOCATABLE_SPACE, VOLUME.UNREDUCED_SPACE, VOLUME.SSD_ALLOCATED_SPACE, "
                    +"VOLUME.SSD_RI_ALLOCATED_SPACE, VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, "
                    +"VOLUME.PHYSICAL_ALLOCATION_PERCENT, VOLUME.USED_ALLOCATED_SPACE_PERCENT, VOLUME.COMPRESSION_SAVING_PERCENT, "
                    +"VOLUME.SHORTFALL_PERCENT, VOLUME.VIRTUAL_ALLOCATION_PERCENT, VOLUME.SSD_ALLOCATED_SPACE_PERCENT, "
                    +"VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "
                    +"VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, VOLUME.SERVICE_CLASS_ID, VOLUME.SERVICE_CLASS_NAME, " 
                    +"VOLUME.TICKET_ID, VOLUME.UPDATE_TIMESTAMP, VOLUME.DETAILED_STATUS, VOLUME.REMOTE_COPY_RELATIONSHIP, "
                    +"VOLUME.IS_DATAREDUCTION, VOLUME.IS_IN_DRP_POOL, VOLUME.SCM_ALLOCATED_SPACE, VOLUME.SCM_ALLOCATED_SPACE_PERCENT," 
                    +" VOLUME.CUSTOM_VOLUME_NAME, VOLUME.TIER2FLASH_ALLOCATED_SPACE, VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, VOLUME.VOLSER,  "
                    + "VOLUME.SGCOPY_PROTECTED,  VOLUME.SGCOPY_ALLOC_CAPACITY, VOLUME.SGCOPY_POOL_ID, VOLUME.SGCOPY_POOL_NAME ) "
                    + "WHEN NOT MATCHED THEN INSERT (ID, PRIMARY_VOLUME_ID, UPDATE_ID, NAME, CONSOLIDATED_STATUS, ACK_STATUS, IS_ASSIGNED, IS_COMPRESSED, IS_RESERVED, " 
                    + "IS_FORMATTED, IS_AUTOEXPAND, IS_PRIMARY, IS_META, IS_PRIVATE, ENCRYPTION, RAID_LEVEL, THIN_PROVISIONED, FORMAT, VDISK_TYPE, DEVICE_ID, "
                    + "VOLUME_NUMBER, LOGICAL_SS_OR_CONTROL_UNIT, STORAGE_SYSTEM_ID, STORAGE_SYSTEM_OS_TYPE, STORAGE_SYSTEM_NAME, POOL_ID, POOL_NAME, "  
                    + "POOL_NUM_CHILD_POOLS, FILE_POOL_NAME, FILE_POOL_ID, CHILD_POOL_ID, STORAGE_VIRTUAL_MACHINE_ID, STORAGE_VIRTUAL_MACHINE_NAME, "
                    + "NUM_HOSTS, CONNECTED_DEVICE_ID, CONNECTED_DEVICE_NAME, CONNECTED_DEVICE_OS_TYPE, CONNECTED_DEVICE_IS_VM, ASSIGNED_NODE_ID, "
                    + "ASSIGNED_NODE_NAME, ASSIGNED_IO_GROUP_ID, ASSIGNED_IO_GROUP_NAME, VIRTUALIZER_NAME, VIRTUALIZER_ID, VIRTUALIZER_TYPE," 
                    + " VIRTUALIZER_DISK_NAME, VIRTUALIZER_DISK_ID, FAST_WRITE_STATE, NUM_MIRROR_COPIES, FLASH_COPY_RELATIONSHIP, BLOCK_SIZE, "
                    + "GRAIN_SIZE, WARNING_LEVEL, NAME_FORMAT, VPD_PAGE83_DATA, LOGICAL_DISK_ID, COPY_ID, SYNC, SYNC_RATE, EASY_TIER, EASY_TIER_STATUS, "
                    + "USER_ATTRIB1, USER_ATTRIB2, USER_ATTRIB3, CAPACITY, USED_SPACE, SVC_UNUSED_SPACE, UNCOMPRESSED_USED_SPACE, ALLOCATED_SPACE, "
                    + "UNALLOCATED_SPACE, UNALLOCATABLE_SPACE, UNREDUCED_SPACE, SSD_ALLOCATED_SPACE, SSD_RI_ALLOCATED_SPACE, ENTERPRISE_HDD_ALLOCATED_SPACE, "
                    + "NEARLINE_HDD_ALLOCATED_SPACE, PHYSICAL_ALLOCATION_PERCENT, USED_ALLOCATED_SPACE_PERCENT, COMPRESSION_SAVING_PERCENT, "
                    + "SHORTFALL_PERCENT, VIRTUAL_ALLOCATION_PERCENT, SSD_ALLOCATED_SPACE_PERCENT, SSD_RI_ALLOCATED_SPACE_PERCENT, "
                    + "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, SERVICE_CLASS_ID, SERVICE_CLASS_NAME, TICKET_ID, "
                    + "UPDATE_TIMESTAMP, DETAILED_STATUS, REMOTE_COPY_RELATIONSHIP, IS_DATAREDUCTION, IS_IN_DRP_POOL, SCM_ALLOCATED_SPACE, "
                    + "SCM_ALLOCATED_SPACE_PERCENT, CUSTOM_VOLUME_NAME, TIER2FLASH_ALLOCATED_SPACE, TIER2FLASH_ALLOCATED_SPACE_PERCENT, VOLSER, "
                    + "SGCOPY_PROTECTED, SGCOPY_ALLOC_CAPACITY, SGCOPY_POOL_ID, SGCOPY_POOL_NAME ) "
                    + "VALUES (VOLUME.ID, VOLUME.PRIMARY_VOLUME_ID, "
            +"VOLUME.UPDATE_ID, VOLUME.NAME, VOLUME.CONSOLIDATED_STATUS, VOLUME.ACK_STATUS, VOLUME.IS_ASSIGNED, VOLUME.IS_COMPRESSED, "
            +"VOLUME.IS_RESERVED, VOLUME.IS_FORMATTED, VOLUME.IS_AUTOEXPAND, VOLUME.IS_PRIMARY, VOLUME.IS_META, VOLUME.IS_PRIVATE, "
            +"VOLUME.ENCRYPTION, VOLUME.RAID_LEVEL, VOLUME.THIN_PROVISIONED, VOLUME.FORMAT, VOLUME.VDISK_TYPE, VOLUME.DEVICE_ID, "
            +"VOLUME.VOLUME_NUMBER, VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, VOLUME.STORAGE_SYSTEM_ID, VOLUME.STORAGE_SYSTEM_OS_TYPE, "
            +"VOLUME.STORAGE_SYSTEM_NAME, VOLUME.POOL_ID, VOLUME.POOL_NAME, VOLUME.POOL_NUM_CHILD_POOLS, VOLUME.FILE_POOL_NAME, "
            +"VOLUME.FILE_POOL_ID, VOLUME.CHILD_POOL_ID, VOLUME.STORAGE_VIRTUAL_MACHINE_ID, VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, "
            +"VOLUME.NUM_HOSTS, VOLUME.CONNECTED_DEVICE_ID, VOLUME.CONNECTED_DEVICE_NAME, VOLUME.CONNECTED_DEVICE_OS_TYPE, "
            +"VOLUME.CONNECTED_DEVICE_IS_VM, VOLUME.ASSIGNED_NODE_ID, VOLUME.ASSIGNED_NODE_NAME, VOLUME.ASSIGNED_IO_GROUP_ID, "
            +"VOLUME.ASSIGNED_IO_GROUP_NAME, VOLUME.VIRTUALIZER_NAME, VOLUME.VIRTUALIZER_ID, VOLUME.VIRTUALIZER_TYPE, "
            +"VOLUME.VIRTUALIZER_DISK_NAME, VOLUME.VIRTUALIZER_DISK_ID, VOLUME.FAST_WRITE_STATE, VOLUME.NUM_MIRROR_COPIES, " 
            +"VOLUME.FLASH_COPY_RELATIONSHIP, VOLUME.BLOCK_SIZE, VOLUME.GRAIN_SIZE, VOLUME.WARNING_LEVEL, VOLUME.NAME_FORMAT, "
            +"VOLUME.VPD_PAGE83_DATA, VOLUME.LOGICAL_DISK_ID, VOLUME.COPY_ID, VOLUME.SYNC, VOLUME.SYNC_RATE, VOLUME.EASY_TIER, " 
            +"VOLUME.EASY_TIER_STATUS, VOLUME.USER_ATTRIB1, VOLUME.USER_ATTRIB2, VOLUME.USER_ATTRIB3, VOLUME.CAPACITY, " 
            +"VOLUME.USED_SPACE, VOLUME.SVC_UNUSED_SPACE, VOLUME.UNCOMPRESSED_USED_SPACE, VOLUME.ALLOCATED_SPACE, " 
            +"VOLUME.UNALLOCATED_SPACE, VOLUME.UNALLOCATABLE_SPACE, VOLUME.UNREDUCED_SPACE, VOLUME.SSD_ALLOCATED_SPACE, "
            +"VOLUME.SSD_RI_ALLOCATED_SPACE, VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, "
            +"VOLUME.PHYSICAL_ALLOCATION_PERCENT, VOLUME.USED_ALLOCATED_SPACE_PERCENT, VOLUME.COMPRESSION_SAVING_PERCENT, "
            +"VOLUME.SHORTFALL_PERCENT, VOLUME.VIRTUAL_ALLOCATION_PERCENT, VOLUME.SSD_ALLOCATED_SPACE_PERCENT, "
            +"VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "
            +"VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, VOLUME.SERVICE_CLASS_ID, VOLUME.SERVICE_CLASS_NAME, " 
            +"VOLUME.TICKET_ID, VOLUME.UPDATE_TIMESTAMP, VOLUME.DETAILED_STATUS, VOLUME.REMOTE_COPY_RELATIONSHIP, "
            +"VOLUME.IS_DATAREDUCTION, VOLUME.IS_IN_DRP_POOL, VOLUME.SCM_ALLOCATED_SPACE, VOLUME.SCM_ALLOCATED_SPACE_PERCENT," 
            +" VOLUME.CUSTOM_VOLUME_NAME, VOLUME.TIER2FLASH_ALLOCATED_SPACE, VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, VOLUME.VOLSER, "
            + "VOLUME.SGCOPY_PROTECTED,  VOLUME.SGCOPY_ALLOC_CAPACITY, VOLUME.SGCOPY_POOL_ID, VOLUME.SGCOPY_POOL_NAME  )";

            // SELECT_VOLUME_DETAILS gets a WHERE clause appended directly, so that constant must
            // end where a WHERE can start. The SET, VOLUME value and INSERT column lists are
            // paired by position and must keep the same order.
            stmt = dbCon.prepareStatement (MERGE_VOLUME_DETAILS);
            // The single placeholder is the subsystem id; it stays bound on stmt for the second
            // attempt in the catch block.
            stmt.setInt (1, subsystemID);
            stmt.executeUpdate ();
        } catch (SQLException sqle) {
            ITracer.error (loggerAndTracer, className, methodName, 
                    "Error populating T_STORAGE_VOLUME for subsystem ID = ", sqle, subsystemID);
            // Only this error code triggers the duplicate cleanup and second attempt; any other
            // SQL error is just traced.
            if (sqle.getErrorCode() == -788) {	    
        ITracer.info (loggerAndTracer, className, methodName, 
                  "Deleting duplicated entries from t_res_vdisk_copy for ", subsystemID);	    	    
        // Deletes, within this subsystem, every primary copy that has a newer primary copy with
        // the same svid. Example: primary copies 10 (older) and 11 (newer) share svid 7; the pair
        // c1=10, c2=11 qualifies, so 10 is deleted and 11 stays. With 10, 11 and 12, both 10 and
        // 11 go. The inner pair search is not limited by subsystem; only the outer delete is.
        String CLEANUP = " delete from t_res_vdisk_copy where SUBSYSTEM_ID = ? and  VDISK_COPY_ID in ( " 
            + " select c1.VDISK_COPY_ID from t_res_vdisk_copy c1, t_res_vdisk_copy c2 where c1.is_primary=1 and "
            + "c2.is_primary=1 and c1.svid = c2.svid and  c1.update_timestamp < c2.update_timestamp and "
            + "c2.vdisk_copy_id <> c1.vdisk_copy_id ) ";
        // try-with-resources closes cleanupStmt; stmt is not recreated, so the second MERGE reuses
        // the prepared statement and its bound parameter.
        try (DBPreparedStatement cleanupStmt = dbCon.prepareStatement(CLEANUP)) {
            
            // drop the older duplicate primary copies, then retry the merge
            if (!dbCon.getAutoCommit()) {
                // Auto-commit was set on before the first MERGE, so this rollback runs only if the
                // connection has left that mode.
                dbCon.rollback();
            }
            cleanupStmt.setInt(1, subsystemID);
            cleanupStmt.execute();
            stmt.executeUpdate ();	            	    
        } catch (SQLException sqle2) {
            ITracer.error (loggerAndTracer, className, methodName, 
                    "Error populating T_STORAGE_VOLUME for subsystem ID = ", sqle2, subsystemID);
        }
            }
        } finally {
            // Closed only here, after the optional second attempt, which is why stmt stays open
            // through the catch block.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {}
            }

            if (!closeDB) {
                try {	
                    dbCon.setAutoCommit (autoCommit);
                } catch (Exception e) {}
            }

            if (closeDB && dbCon != null)  {
                try {
                    dbCon.close();
                } catch (Exception e) {}
            }
        }
    }


    /**
     * Removes T_STORAGE_VOLUME rows of this subsystem whose ID appears neither as an SVID in
     * T_RES_STORAGE_VOLUME nor as a non-primary copy id in T_RES_VDISK_COPY. Rows keyed by a
     * secondary copy id are therefore kept as long as that copy exists. Example: stored ids 5, 6
     * and 9, with resource volumes 5 and 6 and no secondary copies, means row 9 is deleted. Unlike
     * the other steps, it declares no GeneralException.
     */
    private static void deleteMissingStorageVolumes (DBConnection dbCon,String mDeviceID, ILoggerAndITracer loggerAndTracer) {
        String methodName = "deleteMissingStorageVolumes()";
        Integer subsystemID = Integer.parseInt (mDeviceID);

        ITracer.info (loggerAndTracer, className, methodName, 
        "Deleting missing T_STORAGE_VOLUME entries for subsystem ID ", subsystemID);

        DBPreparedStatement stmt = null;
        boolean autoCommit = false;
        boolean closeDB = false;

        try {
            // A null connection is opened and owned here, and closed in finally.
            if (dbCon == null) {
                dbCon = ServiceUtils.getConnection();
                closeDB = true;
            }
            
            autoCommit = dbCon.getAutoCommit();
            dbCon.setAutoCommit(true);

            String DELETE_MISSING_VOLUMES = "DELETE FROM T_STORAGE_VOLUME "
                                          + "WHERE STORAGE_SYSTEM_ID = ? AND ID NOT IN "
                                          + " (SELECT SVID FROM T_RES_STORAGE_VOLUME WHERE SUBSYSTEM_ID = ? "
                                          + "\tUNION  "
                                          + " SELECT VDISK_COPY_ID FROM T_RES_VDISK_COPY WHERE IS_PRIMARY = 0 AND SUBSYSTEM_ID = ?)";
            stmt = dbCon.prepareStatement (DELETE_MISSING_VOLUMES);
            // All three placeholders take the same subsystem id: the outer STORAGE_SYSTEM_ID
            // filter and each branch of the UNION. If either branch yields a NULL id, NOT IN is
            // never true and nothing is deleted.
            stmt.setInt (1, subsystemID);
            stmt.setInt (2, subsystemID);
            stmt.setInt (3, subsystemID);
            stmt.executeUpdate ();

        } catch (SQLException sqle) {
            // The error is traced and nothing propagates, so populateTables still goes on to
            // writeTopLevelSystem.
            ITracer.error (loggerAndTracer, className, methodName, 
            "Error deleting missing entries from T_STORAGE_VOLUME for subsystem ID = ", sqle, subsystemID);
        } finally {

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {}
            }

            if (!closeDB) {
                try {	
                    dbCon.setAutoCommit (autoCommit);
                } catch (Exception e) {}
            }

            if (closeDB && dbCon != null)  {
                try {
                    dbCon.close();
                } catch (Exception e) {}
            }
        }

    }
}

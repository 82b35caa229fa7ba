/*
 * Builds and maintains the local rollup row for one storage subsystem in
 * t_res_ru_storage_subsystem, always under tpc_server_id -1. The row is keyed by a string made
 * from the subsystem's serial number and name format. copyLocalValues passes a remove statement
 * and an insert statement, both built from the subsystem id given to the constructor, to the
 * inherited standard copy, then refreshes the summary row of each group that holds that subsystem.
 * processLatest runs the inherited latest-row step and then the group step. The static methods use
 * their own pooled connections to either delete rows by key or mark them undetectable.
 */
package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * RUProcessingInfo extension specifically for storage subsystem entities
 * 
 * 
 */
public class RUProcessingInfoSS extends RULatestPostProcessingInfo {
    /**
     * One processor shared by every instance of this class and returned by getProcessor.
     */
    private static RULatestPostProcessor ssProcessor = new RULatestPostProcessor();
    private static final String PROCESS_MISSING_SS_TABLE = "T_RES_RU_STORAGE_SUBSYSTEM";
    private static final String SET_SS_AS_MISSING_SQL = "update t_res_ru_storage_subsystem "
            + "set detectable = 0 " + "where tpc_server_id = -1 " + "and TPC_SUBSYSTEM_ID = ?";
    private static final String DELETE_SS_SQL = "delete from t_res_ru_storage_subsystem "
            + "where tpc_server_id = -1 " + "and TPC_SUBSYSTEM_ID = ?";
    /**
     * Subsystem id spliced into both copy statements; it stays 0 when the no-argument constructor
     * is used.
     */
    int id;
    /**
     * Set only by the id constructor; when it is null, copyLocalValues and processLatest skip
     * their group steps.
     */
    RUProcessingInfoSSGroup ssg;

    /**
     * Leaves ssg null, so an instance made here does no group work; the static deletion path uses
     * one only to call updateLatest.
     */
    public RUProcessingInfoSS() {

    }

    public RUProcessingInfoSS(int subsystemId) {
        this.id = subsystemId;
        this.ssg = new RUProcessingInfoSSGroup();
    }

    public void copyLocalValues(DBConnection dbc) throws SQLException {
        standardCopyLocalValues(getStorageSubsystemRemoveSql(), getStorageSubsystemInsertSql(),
                dbc);
    	// Group summaries are refreshed only when ssg exists and the result so far is below 8.
    	if (null != ssg && getResult() < 8)
    	{
    		TGroup2Res g2r = new TGroup2Res(dbc.getConnection());
    		// Two passes look up this subsystem's groups, first under resource type 78 and then
    		// under 170; every entry returned in either pass is copied.
    		for (int loop = 0;  loop < 2;  loop++)
    		{
    			short resType = 78;
    			if (loop == 1)
    				resType = 170;
    			ArrayList g2rList = g2r.getGroupsFromResourceID(this.id, resType);
    			if (null != g2rList)
    			{
    				int size = g2rList.size();
    				for (int i = 0;  i < size;  i++)
    				{
    					Group2Res g2rData = (Group2Res) g2rList.get(i);
    					// Each group gets its own info object, which locks on the group name and
    					// upserts its summary row on the same connection.
    					RUProcessingInfoSSGroup ssGroup = new RUProcessingInfoSSGroup(g2rData.g2resGroupID, g2rData.groupName);
    					ssGroup.copyLocalValues(dbc);
    					// Folds each group's result into this object's result through
    					// updateResult.
    					this.updateResult(ssGroup.getResult());
    				}
    			}
    		}
    	}
    }

    public void processLatest(DBConnection dbc) throws SQLException {
    	// Passes the table name and TPC_SUBSYSTEM_ID as the key columns to the inherited
    	// latest-row processing.
    	standardProcessLatest(dbc, PROCESS_MISSING_SS_TABLE, "TPC_SUBSYSTEM_ID",
                "TPC_SUBSYSTEM_ID");
    	if (null != ssg && getResult() < 8)
    	{
    		// ssg here is the group object made by the id constructor, with groupID -1 and no
    		// name, not one of the groups copied in copyLocalValues.
    		ssg.processLatest(dbc);
    		this.updateResult(ssg.getResult());
    	}
    }

    
    private String getStorageSubsystemInsertSql() {
        // tpc_subsystem_id is the serial number with each backslash doubled and each plus sign
        // escaped, then a plus, then the right-trimmed name format; serial AB+1 with name format X
        // gives AB\+1+X, and escaping backslashes first keeps the added backslashes from being
        // doubled. The join with the one-row sysibm.sysdummy1 table leaves the row count
        // unchanged, and entity_probe_time falls back to the current timestamp when
        // last_probe_time is null.
        String s = " "
                + "insert into "
                + "t_res_ru_storage_subsystem("
                + " tpc_server_id,"
                + " tpc_subsystem_id,"
                + " ru_probe_time,"
                + " entity_probe_time,"
                + " latest,"
                + " display_name,"
                + " disk_capacity,"
                + " disk_unalloc_space,"
                + " n_disks,"
                + " n_luns,"
                + " lun_capacity,"
                + " usable_lun_capacity,"
                + " datamgr_visible_lun_capacity,"
                + " overhead,"
                + " formatted_capacity,"
                + " formatted_space_no_vols,"
                + " undef_cap_dg_arraysite,"
                + " cache,"
                + " manufacturer_name,"
                + " model_name,"
                + " serial_number,"
                + " firmware_rev,"
                + " ss_assigned_lun_capacity,"
                + " lun_capacity_zos,"
                + " os_type,"
                + " flashcopy_target_capacity,"
                + " physical_disk_capacity,"
                + " backend_capacity,"
                + " display_product_label,"
                + " display_machine_type,"
                + " display_model_number)"
                + " select -1 , "
                /* tpc_server_id */
                + "cast(concat(replace(replace(serial_number, '\\', '\\\\'),'+','\\+') || '+',  "
                + "rtrim(cast(name_format as char(128)))) as varchar(512))"
                + " ," /* tpc_subsystem_id = serial_number+name_format */
                + " current timestamp"
                + " , case when last_probe_time is not null   then last_probe_time "
                + "   else current timestamp   end ," /* entity_probe_time */
                + "'Y'," /* latest */
                + " display_name, "
                + " disk_capacity,"
                + " disk_unalloc_space,"
                + " n_disks,"
                + " n_luns,"
                + " lun_capacity,"
                + " usable_lun_capacity,"
                + " datamgr_visible_lun_capacity,"
                + " overhead,"
                + " formatted_capacity,"
                + " formatted_space_no_vols,"
                + " undef_cap_dg_arraysite,"
                + " cache,"
                + " manufacturer_name,"
                + " model_name,"
                + " serial_number,"
                + " firmware_rev,"
                + " ss_assigned_lun_capacity,"
                + " lun_capacity_zos,"
                + " os_type,"
                + " flashcopy_target_capacity,"
                + " physical_disk_capacity,"
                + " backend_capacity, "
                + " display_product_label,"
                + " display_machine_type,"
                + " display_model_number"
                + " from"
                + " t_view_ss_capacity, sysibm.sysdummy1  "
                + "where subsystem_id =  " + id;

        return s;
    }

    private String getStorageSubsystemRemoveSql() {
        // Deletes the local row whose tpc_subsystem_id matches the key built from the same view
        // row as the insert; if no view row has this subsystem id, the scalar subquery gives null
        // and no row matches.
        String s = " delete from t_res_ru_storage_subsystem"
                + " where tpc_server_id = -1 "
                + "and tpc_subsystem_id = cast((select concat(replace(replace(serial_number, '\\', '\\\\'),'+','\\+') || '+'  "
                + ", rtrim(cast(name_format as char(254)))) from t_view_ss_capacity where subsystem_id = " + id
                + " ) as varchar(512))";

        return s;
    }

    protected RULatestPostProcessor getProcessor() {
        return ssProcessor;
    }

    public String getMissingProceesorTableName() {
        return PROCESS_MISSING_SS_TABLE;
    }

    /**
     * Chooses deletion or marking from shouldDeleteMissing; any exception, including one from that
     * check, is printed to the thread log and not rethrown.
     */
    public static void markSubSystemMissing(String subsystemId) {
        try {
            boolean deleting = shouldDeleteMissing();
            handleMissingOrDeletion(subsystemId, deleting);
        } catch (Exception e) {
            e.printStackTrace(MessageLog.getThreadLog());
        }
    }

    /**
     * Delete subsystem from RU
     * 
     * @param subsystemId
     *            string of serialnumber+all name_format values
     */
    public static void handleSSDeletion(String[] subsystemId) {
        // Each id is handled on its own pooled connection; an empty array does nothing.
        for (int i = 0; i < subsystemId.length; i++) {
            handleMissingOrDeletion(subsystemId[i], true);
        }
    }

    private static void handleMissingOrDeletion(String subsystemId, boolean deleting) {
        DBPreparedStatement stmt = null;
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection dbc = null;
        try {
            dbc = (DBConnection) ds.getPooledConnection();
            // Deletion removes the row; otherwise the row stays, with detectable set to 0.
            if (deleting) {
                stmt = dbc.prepareStatement(DELETE_SS_SQL);
            } else {
                stmt = dbc.prepareStatement(SET_SS_AS_MISSING_SQL);
            }
            stmt.setString(1, subsystemId);
            stmt.executeUpdate();
            if (deleting) {
                // Only deletion triggers updateLatest, on a fresh instance that has no id or
                // group.
                new RUProcessingInfoSS().updateLatest();
            }
        } catch (SQLException e) {
            e.printStackTrace(MessageLog.getThreadLog());
        } finally {
            // Statement and connection are closed in separate try blocks, so a failed statement
            // close still lets the connection close.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
                ignore.printStackTrace(MessageLog.getThreadLog());
            }
            try {
                if (dbc != null) {
                    dbc.close();
                }
            } catch (SQLException ignore) {
                ignore.printStackTrace(MessageLog.getThreadLog());
            }
        }

    }
}

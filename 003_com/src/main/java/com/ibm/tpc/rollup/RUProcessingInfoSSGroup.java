/*
 * Keeps one summary row per storage subsystem group in t_res_ru_ssgroup under tpc_server_id -1,
 * holding capacity totals summed over the subsystems in that group. copyWholeTable and
 * handleDeletedSS recompute the row through the inherited upsert, using an update and an insert
 * built from groupID and groupName, so both fields must be set first. markGroupMissing either
 * deletes the row or marks it undetectable. Each of these paths holds a LockManager lock on
 * RU_SSGROUP_LOCAL_LOCK_RESOURCE for a group name while it writes, and releases it in a finally
 * block.
 */
package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * RUProcessingInfo extension specifically for storage subsystem group entities
 * 
 * 
 */

public class RUProcessingInfoSSGroup extends RULatestPostProcessingInfo implements
		RUWholeTableCopyable {

	/**
	 * Group id spliced into the aggregate statements; it stays -1 until a constructor or
	 * handleDeletedSS sets it.
	 */
	int groupID = -1;

	/**
	 * Name used as the lock key and to match the existing local row in the update statement.
	 */
	String groupName = null;
    boolean deleteOnly;
    private static final String PROCESS_MISSING_SS_TABLE = "T_RES_RU_SSGROUP";
    private static final String SET_SS_GROUP_AS_MISSING_SQL = "update t_res_ru_ssgroup "
            + "set detectable = 0 " + "where tpc_server_id = -1 " + "and group = ? and creator = ?";
    private static final String DELETE_SS_GROUP_SQL = "delete from t_res_ru_ssgroup "
            + "where tpc_server_id = -1 " + "and group = ? and creator = ?";

    /**
     * Resource name passed together with a group name to every lock and unlock call in this class.
     */
    private static final String RU_SSGROUP_LOCAL_LOCK_RESOURCE = "RU_SSGROUP_LOCAL_LOCK_RESOURCE";

	public RUProcessingInfoSSGroup() {
		
	}
	
	public RUProcessingInfoSSGroup(int groupID, String name) {
		this.groupID = groupID;
		groupName = name;
	}

	public void copyLocalValues(DBConnection dbc) throws SQLException {
		// The local copy is just the whole-group upsert, with no separate remove statement as in
		// the subsystem class.
		copyWholeTable(dbc);
	}
	
	public void copyWholeTable(DBConnection dbc) throws SQLException {
		try {
		    // Prevent multiple dbconnections from simultaneously acting on the same ssgroup
		    LockManager.lock((short) 0, RU_SSGROUP_LOCAL_LOCK_RESOURCE, groupName,
                (byte) 1, true);
			standardUpSert(getSSGroupUpdateSql(), getSSGroupInsertSql(), dbc);
		} finally {
		    // Unlock runs in finally, so a failed upsert still releases the group's lock.
		    LockManager.unLock((short) 0, RU_SSGROUP_LOCAL_LOCK_RESOURCE, groupName);
		}
	}

	private String getSSGroupInsertSql() {
		// Each derived column subtracts one sum from another and treats a null subtrahend as 0.
		// For example, lun_capacity summing to 1000 and lun_capacity_zos summing to 300 gives
		// lun_capacity_open 700; with no zos values it gives 1000. datamgr_notvisible_lun_cap and
		// ss_unassigned_lun_capacity follow the same pattern, detectable is written as 1, and
		// group and creator come from t_group. A group with no member subsystems yields no joined
		// rows, so nothing is inserted.
		String s = 
	" insert into t_res_ru_ssgroup( "
	+ " tpc_server_id   , "
	+ " ru_probe_time   , "
	+ " disk_capacity   , "
	+ " disk_unalloc_space   , "
	+ " n_disks   , "
	+ " n_luns  , "
	+ " lun_capacity  , "
	+ " usable_lun_capacity  , "
	+ " flashcopy_target_capacity  , "
	+ " datamgr_visible_lun_capacity  , "
	+ " datamgr_notvisible_lun_cap  , "
	+ " overhead  , "
	+ " formatted_capacity  , "
	+ " formatted_space_no_vols  , "
	+ " undef_cap_dg_arraysite  , "
	+ " cache  , "
	+ " ss_assigned_lun_capacity  , "
	+ " ss_unassigned_lun_capacity  , "
	+ " lun_capacity_zos  , "
	+ " lun_capacity_open  , "
	+ " detectable  , "
	+ " physical_disk_capacity  , "
	+ " backend_capacity  , "
	+ " group  , "
	+ " creator  "
	+ " )  "
	+ "select  "
	+ " -1  "
	+ " , current timestamp "
	+ " , SUM(disk_capacity) "
	+ " , SUM(disk_unalloc_space) "
	+ " , SUM(n_disks) "
	+ " , SUM(n_luns) "
	+ " , SUM(lun_capacity) "
	+ " , SUM(usable_lun_capacity) "
	+ " , SUM(flashcopy_target_capacity) "
	+ " , SUM(datamgr_visible_lun_capacity) "
	+ " , SUM(usable_lun_capacity) - case when SUM(datamgr_visible_lun_capacity) is null then 0 else SUM(datamgr_visible_lun_capacity) end "
	+ " , SUM(overhead) "
	+ " , SUM(formatted_capacity) "
	+ " , SUM(formatted_space_no_vols) "
	+ " , SUM(undef_cap_dg_arraysite) "
	+ " , SUM(cache) "
	+ " , SUM(ss_assigned_lun_capacity) "
	+ " , SUM(lun_capacity) - case when SUM(ss_assigned_lun_capacity) is null then 0 else SUM(ss_assigned_lun_capacity) end "
	+ " , SUM(lun_capacity_zos) "
	+ " , SUM(lun_capacity) - case when SUM(lun_capacity_zos) is null then 0 else SUM(lun_capacity_zos) end "
	+ " , 1 "
	+ " , SUM(physical_disk_capacity) "
	+ " , SUM(backend_capacity) "
	+ " , g.name "
	+ " , g.creator "
	+ " FROM "
	+ "    t_group g, "
	+ "		t_view_group2res g2r, "
	+ "		t_view_ss_capacity sscap "
	+ " WHERE g.group_id = " + groupID + "		"
	+ "  and g2r.resource_id = sscap.subsystem_id "
	+ " 	  and g.group_id = g2r.group_id "
	+ " GROUP BY g.group_id, g.name, g.creator "
	;

		return s;
	}

	/**
	 * Same aggregates as the insert, applied to the existing local row that matches the group
	 * name and creator. The name goes through fixApostrophesInSQL because it is spliced into the SQL as a
	 * quoted literal.
	 */
	private String getSSGroupUpdateSql() {
		// All listed columns are assigned at once from a one-row aggregate subquery with the same
		// joins as the insert; the creator to match is looked up in t_group by the same group id.
		String s = 
	" update t_res_ru_ssgroup as russg set( "
	+ " ru_probe_time   , "
	+ " disk_capacity   , "
	+ " disk_unalloc_space   , "
	+ " n_disks   , "
	+ " n_luns  , "
	+ " lun_capacity  , "
	+ " usable_lun_capacity  , "
	+ " flashcopy_target_capacity  , "
	+ " datamgr_visible_lun_capacity  , "
	+ " datamgr_notvisible_lun_cap  , "
	+ " overhead  , "
	+ " formatted_capacity  , "
	+ " formatted_space_no_vols  , "
	+ " undef_cap_dg_arraysite  , "
	+ " cache  , "
	+ " ss_assigned_lun_capacity  , "
	+ " ss_unassigned_lun_capacity  , "
	+ " lun_capacity_zos  , "
	+ " lun_capacity_open  , "
	+ " detectable  , "
	+ " physical_disk_capacity  , "
	+ " backend_capacity  "
	+ " ) =  "
	+ "(select "
	+ " current timestamp "
	+ " , SUM(disk_capacity) "
	+ " , SUM(disk_unalloc_space) "
	+ " , SUM(n_disks) "
	+ " , SUM(n_luns) "
	+ " , SUM(lun_capacity) "
	+ " , SUM(usable_lun_capacity) "
	+ " , SUM(flashcopy_target_capacity) "
	+ " , SUM(datamgr_visible_lun_capacity) "
	+ " , SUM(usable_lun_capacity) - case when SUM(datamgr_visible_lun_capacity) is null then 0 else SUM(datamgr_visible_lun_capacity) end "
	+ " , SUM(overhead) "
	+ " , SUM(formatted_capacity) "
	+ " , SUM(formatted_space_no_vols) "
	+ " , SUM(undef_cap_dg_arraysite) "
	+ " , SUM(cache) "
	+ " , SUM(ss_assigned_lun_capacity) "
	+ " , SUM(lun_capacity) - case when SUM(ss_assigned_lun_capacity) is null then 0 else SUM(ss_assigned_lun_capacity) end "
	+ " , SUM(lun_capacity_zos) "
	+ " , SUM(lun_capacity) - case when SUM(lun_capacity_zos) is null then 0 else SUM(lun_capacity_zos) end "
	+ " , 1 "
	+ " , SUM(physical_disk_capacity) "
	+ " , SUM(backend_capacity) "
	+ " FROM "
	+ "    t_group g, "
	+ "		t_view_group2res g2r, "
	+ "		t_view_ss_capacity sscap "
	+ " WHERE g.group_id = " + groupID + "		"
	+ "  and g2r.resource_id = sscap.subsystem_id "
	+ " 	  and g.group_id = g2r.group_id "
	+ " GROUP BY g.group_id, g.name, g.creator) "
	+ "	where "
	+ "	  russg.tpc_server_id = -1 "
	+ " 	  and russg.group = '" + fixApostrophesInSQL(groupName) + "'"
	+ " 	  and russg.creator = (select gc.creator from t_group gc where gc.group_id = " + groupID + ")"
	    ;

		return s;
	}

	/**
	 * Because this override is empty, the updateLatest call in markGroupMissing has no effect.
	 */
	protected void updateLatest() {
		/* Summary table updating has been done in copyWholeTable() */
	}	
    
    public boolean isShouldWait()
    {
        return false;
    }
    
    public String getMissingProceesorTableName()
    {
        return PROCESS_MISSING_SS_TABLE;
    }  
    
    public static void markGroupMissing(String groupName)
    {
        // The name is split on dots into owner and then group, so admin.grpA gives owner admin and
        // group grpA. Any tokens after the second are ignored, and a name with no dot throws here,
        // before the lock is taken.
        StringTokenizer st = new StringTokenizer(groupName, ".");
        String owner = st.nextToken();
        String group = st.nextToken();
        DBPreparedStatement stmt = null;
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection dbc = null;
        try {
            // Locks on the group part alone, not on the full dotted name.
            LockManager.lock((short) 0, RU_SSGROUP_LOCAL_LOCK_RESOURCE, group,
                (byte) 1, true);
            dbc = (DBConnection) ds.getPooledConnection();
            // When deletion is chosen the row is removed; otherwise it stays, with detectable set
            // to 0.
            boolean deleting = shouldDeleteMissing();
            
            //if they want drop missing then actulaly delete. other wise just mark as missing.
            if (deleting) {
                stmt = dbc.prepareStatement(DELETE_SS_GROUP_SQL);
            } else {
                stmt = dbc.prepareStatement(SET_SS_GROUP_AS_MISSING_SQL);
            }
            // Binds group and then owner, matching the order of the group and creator placeholders
            // in both statements.
            stmt.setString(1, group);
            stmt.setString(2, owner);
            stmt.executeUpdate();
            if (deleting) {
                new RUProcessingInfoSSGroup().updateLatest();
            }
        } catch (SQLException e) {
            e.printStackTrace(MessageLog.getThreadLog());
        } finally {
            // Unlock runs even when the statement fails; the closes that follow each sit in their
            // own try block.
            LockManager.unLock((short) 0, RU_SSGROUP_LOCAL_LOCK_RESOURCE, group);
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
    
    //Refreshes or removes the group summary row after a subsystem was deleted
    public void handleDeletedSS(int group_ID, String group_Name, DBConnection dbc) {
        String selSQL = "select count(group_id) FROM  "
                + " t_view_group2res WHERE group_id = ?";
        // The fields are overwritten here so that the lock and the SQL builders below use the
        // group passed in.
        groupID = group_ID;
        groupName = group_Name;
        
        String lastSQL = null;
        String msgArg = null;
        String updateSQL = "update t_res_ru_ssgroup set detectable=0  "
                + "where tpc_server_id=-1 and group= ?";
        String deleteSQL = "delete from t_res_ru_ssgroup where tpc_server_id = -1 "
               + "and group = ?";
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
            LockManager.lock((short) 0, RU_SSGROUP_LOCAL_LOCK_RESOURCE, groupName,
                (byte) 1, true);
            // Counts how many resources still map to this group in t_view_group2res.
            ps = dbc.prepareStatement(selSQL);
            ps.setInt(1, group_ID);
            // msgArg and lastSQL record the last statement tried and its argument, for the log
            // message if anything fails.
            msgArg = (new Integer(group_ID)).toString(); 
            lastSQL = selSQL;
            rs = ps.executeQuery();

            if (rs.next()) {
                int groupCount = rs.getInt(1);
                // Closed early so that ps can be reused for the delete; the finally block closes
                // them again.
                ps.close();
                rs.close();

                /*
                 * If the group has no subsystems left delete the
                 * internal summary row, otherwise recompute it
                 */
                if (groupCount == 0) {
                    // With zero members, the row is deleted by group name alone and committed at
                    // once; the upsert branch issues no commit here.
                    lastSQL = deleteSQL;
                    msgArg = groupName;
                    ps = dbc.prepareStatement(lastSQL);
                    ps.setString(1, groupName);
                    ps.executeUpdate();
                    dbc.commit();
                } else {
                    standardUpSert(getSSGroupUpdateSql(), getSSGroupInsertSql(), dbc);
                }
            }

        } catch (Exception ignore) {
            // Any failure, including one from the lock, is logged as SRV0799I, first without
            // arguments and then with the last SQL and its argument, and its stack trace is
            // printed; nothing is rethrown.
            String args[] = null;
            MessageLog.logMessage("SRV0799I", args);
            args = new String[] { lastSQL, msgArg };
            MessageLog.getThreadLog().print(MessageLog.getMessage("SRV0799I", args));
            ignore.printStackTrace(MessageLog.getThreadLog());

        } finally {
            // The caller's connection is left open; only the lock, the result set and the
            // statement are released here.
            LockManager.unLock((short) 0, RU_SSGROUP_LOCAL_LOCK_RESOURCE, groupName);
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ignore) {
                ;
            }
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception ignore) {
                ;
            }
        }
    }
}

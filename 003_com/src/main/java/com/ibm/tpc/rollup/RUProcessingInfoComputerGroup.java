/*
 * Keeps the local rollup row for one computer group in t_res_ru_compgroup current, and hands the
 * matching database-group rows to a companion RUProcessingInfoDBComputerGroup. copyWholeTable
 * deletes the group's old row and inserts a freshly aggregated one built from per-computer
 * attributes and filesystem totals. copyLocalValues wraps that copy and the companion's copy in a
 * named lock. markGroupMissing and handleDeletedComptuer either delete a group's rows or set
 * detectable to 0, choosing by shouldDeleteMissing. Every row written or removed here has
 * tpc_server_id -1, and the three locking methods share one lock resource keyed by group name.
 */
package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.StringTokenizer;

public class RUProcessingInfoComputerGroup extends RULatestPostProcessingInfo implements RUWholeTableCopyable {

	/**
	 * Stays -1 until set by the two-argument constructor, setGroupID or handleDeletedComptuer; it
	 * is the value bound into DELETE_RU_GROUP and the aggregation query.
	 */
	private int groupID = -1;
	private String groupName = null;

	private static final String PROCESS_MISSING_COMPUTER_GROUPS_TABLE = "T_RES_RU_COMPGROUP";

	/**
	 * Lock resource shared by copyLocalValues, markGroupMissing and handleDeletedComptuer; the
	 * group name is passed as the lock key.
	 */
	private static final String RU_COMPUTERGROUP_LOCAL_LOCK_RESOURCE = "RU_COMPUTERGROUP_LOCAL_LOCK_RESOURCE";

	/**
	 * Marks rows rather than removing them; parameter 1 is the group name and parameter 2 the
	 * creator, which markGroupMissing binds as group then owner.
	 */
	private static final String SET_COMP_GROUP_AS_MISSING_SQL = "update t_res_ru_compgroup set detectable = 0 where tpc_server_id = -1 and group_name = ? and creator = ?";

	private static final String SET_DB_COMP_GROUP_AS_MISSING_SQL = "update t_res_ru_dbcompgroup set detectable = 0 where tpc_server_id = -1 and group = ? and creator = ?";

	private static final String DELETE_COMP_GROUP_SQL = "delete from t_res_ru_compgroup where tpc_server_id = -1 and group_name = ? and creator = ?";

	private static final String DELETE_DB_COMP_GROUP_SQL = "delete from t_res_ru_dbcompgroup where tpc_server_id = -1 and group = ? and creator = ?";

	/**
	 * The temp CTE sums file, directory and inode counts per computer over t_res_filesystem. The
	 * left join keeps computers with no filesystem rows; their temp columns are null and add
	 * nothing to the sums. Group type 99 is excluded, and grouping by the single bound group_id
	 * gives at most one row, or none when the group has no computer members. The 20 columns come
	 * back in INSERT_GROUP_SQL's order, ending with the current timestamp as ru_probe_time.
	 */
	private static final String GET_GROUP_INFO_FROM_BASE_SQL = "with temp (computer_id, file_count, directory_count, used_inodes, free_inodes) "
		+ " as "
			+ " (select"
			+ "     f.computer_id "
			+ " as computer_id "
			+ " , sum(f.file_count) "
			+ " , sum(f.directory_count) "
			+ " , sum(f.used_inodes) "
			+ ", sum(f.free_inodes)"
			+ " from t_res_filesystem f "
			+ " group by f.computer_id"
			+ ") "
		+ " select "
			+ "distinct "
			+ " -1 tpc_server_id "
			+ " , g.creator "
			+ " , g.name "
			+ " , sum(cview.disk_capacity) disk_capacity "
			+ " , sum(cview.disk_free_space) disk_free_space "
			+ " , sum(cview.owned_disk_cap) owned_disk_cap "
			+ " , sum(cview.owned_disk_free_sp) owned_disk_free_sp "
			+ " , sum(cview.fs_capacity) fs_capacity "
			+ " , sum(cview.fs_used_space) fs_used_space "
			+ " , sum(temp.file_count) fs_file_count "
			+ " , sum(temp.directory_count) fs_dir_count "
			+ " , sum(temp.used_inodes) used_inodes "
			+ " , sum(temp.free_inodes) free_inodes "
			+ " , sum(cview.num_fs) num_fs "
			+ " , sum(cview.TOT_OTHER_ATTACHED_CAP) other_attached_capacity "
			+ " , sum(cview.tot_other_attached_unalloc_sp) other_attached_unalloc "
			+ " , sum(cview.tot_fc_attached_cap) fc_attached_capacity "
			+ " , sum(cview.tot_fc_attached_unalloc_sp) fc_attached_unalloc "
			+ " , sum(cview.num_disks) num_disks"
			+ " , current timestamp "
		+ " from " + " t_view_group2res as g2r " + " , t_group as g "
				+ " , t_view_computer_attrs cview left join " + " temp "
				+ " on cview.computer_id=temp.computer_id "
				+ " where " + " g.group_id = ? "
				+ "and cview.computer_id = g2r.resource_id "
				+ " and g2r.group_id = g.group_id "
				+ " and g.group_type <> 99 "
				+ "and g2r.res_type = 1 "
				+ //TYPE_COMPUTER
				"group by g.group_id, g.creator "
				+ " , g.name ";
	private static final String INSERT_GROUP_SQL = "insert into t_res_ru_compgroup (   tpc_server_id  , creator  , group_name , disk_capacity , disk_free_space , disk_owned_capacity , disk_owned_unalloc_cap , fs_capacity  , fs_used_capacity , fs_filecount  , fs_dircount  , used_inodes  , free_inodes  , num_fs , other_attached_capacity , other_attached_unalloc , fc_attached_capacity , fc_attached_unalloc , num_disks , ru_probe_time )  values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches the old row by creator and name through t_group, because the rollup row stores those
	 * columns and no group id.
	 */
	private static final String DELETE_RU_GROUP = "delete from T_RES_RU_COMPGROUP where tpc_server_id = -1 and exists (select 1 from t_group g where g.group_id = ? and g.creator = T_RES_RU_COMPGROUP.creator and g.name = T_RES_RU_COMPGROUP.group_name)";
	/**
	 * Built with the same id and name as this object; setGroupID and setGroupName change only this
	 * object's fields, not the companion's.
	 */
	RUProcessingInfoDBComputerGroup dbcg;

	public RUProcessingInfoComputerGroup() {
		dbcg = new RUProcessingInfoDBComputerGroup();
	}

	public RUProcessingInfoComputerGroup(int groupID, String name) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUProcessingInfoComputerGroup.class.getName(),
					"RUProcessingInfoComputerGroup", groupID + "," + name);

		this.groupID = groupID;
		this.groupName = name;
		dbcg = new RUProcessingInfoDBComputerGroup(groupID, name);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUProcessingInfoComputerGroup.class.getName(),
					"RUProcessingInfoComputerGroup", "");
	}

	/**
	 * Runs the whole-table copy and then the companion copy while holding the lock on groupName.
	 * The finally releases the lock even when copyWholeTable rethrows, and in that case the
	 * companion copy is skipped.
	 */
	@Override
	public void copyLocalValues(DBConnection dbc) throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUProcessingInfoComputerGroup.class.getName(),
					"copyLocalValues", dbc.toString());
		try {
			LockManager.lock((short) 0,
					RU_COMPUTERGROUP_LOCAL_LOCK_RESOURCE, groupName,
					(byte) 1, true);
			copyWholeTable(dbc);
			// 8 marks a database failure in copyWholeTable
			if (getResult() != 8) {
				dbcg.copyLocalValues(dbc);
			}
		} finally {
			LockManager.unLock((short) 0,
					RU_COMPUTERGROUP_LOCAL_LOCK_RESOURCE, groupName);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUProcessingInfoComputerGroup.class.getName(),
					"copyLocalValues", "");
	}

	/**
	 * Delete-then-insert refresh of this group's row. Commit runs only after the insert, so on a
	 * SQLException the rollback also undoes the delete; the result is then set to 8 and the
	 * exception is rethrown. When the query returns no row, only the delete runs and commit is not
	 * called here.
	 */
	public void copyWholeTable(DBConnection dbc) throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUProcessingInfoComputerGroup.class.getName(),
					"copyWholeTable", dbc.toString());

		DBPreparedStatement fetchStmt = null;
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try {
			deleteStmt = dbc.prepareStatement(DELETE_RU_GROUP);
			deleteStmt.setInt(1, groupID);
			deleteStmt.executeUpdate();

			fetchStmt = dbc.prepareStatement(GET_GROUP_INFO_FROM_BASE_SQL);
			fetchStmt.setInt(1, groupID);
			DBResultSet rs = fetchStmt.executeQuery();
			// The aggregation yields at most one row, so a single next() suffices.
			if (rs.next()) {
				int i = 1;
				insertStmt = dbc.prepareStatement(INSERT_GROUP_SQL);
				// result columns map one-to-one onto the insert parameters
				insertStmt.setInt(i, rs.getInt(i));
				i++;
				insertStmt.setString(i, rs.getString(i));
				i++;
				insertStmt.setString(i, rs.getString(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				// Position 14 (num_fs) and position 19 (num_disks) are read as int; every other
				// numeric column from position 4 to 18 is long.
				insertStmt.setInt(i, rs.getInt(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setLong(i, rs.getLong(i));
				i++;
				insertStmt.setInt(i, rs.getInt(i));
				i++;
				insertStmt.setTimestamp(i, rs.getTimestamp(i));
				insertStmt.executeUpdate();
				dbc.commit();
			}
		} catch (SQLException ex) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(RUProcessingInfoComputerGroup.class
						.getName(), "copyWholeTable", ex);
			updateResult(8);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(RUProcessingInfoComputerGroup.class.getName(),
						"copyWholeTable", "throwing exception");
			dbc.rollback();
			throw ex;
		} finally {
			try {
				if (insertStmt != null)
					insertStmt.close();
				if (deleteStmt != null)
					deleteStmt.close();
				if (fetchStmt != null)
					fetchStmt.close();
			} catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUProcessingInfoComputerGroup.class.getName(),
					"copyWholeTable", "");

	}

	/**
	 * Empty here, so the call in markGroupMissing has no effect for this class.
	 */
	@Override
	protected void updateLatest() {
	}

	/**
	 * Always false, so callers never wait on a computer-group rollup.
	 */
	@Override
	public boolean isShouldWait() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUProcessingInfoComputerGroup.class.getName(),
					"isShouldWait", "");
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUProcessingInfoComputerGroup.class.getName(),
					"isShouldWait", "false");
		return false;
	}

	@Override
	public String getMissingProceesorTableName() {
		return PROCESS_MISSING_COMPUTER_GROUPS_TABLE;
	}

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Static, so it opens and closes its own pooled connection instead of using a caller's. Errors
	 * are printed to the thread log and not rethrown, so a caller cannot tell whether any row
	 * changed.
	 */
	public static void markGroupMissing(String groupName) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUProcessingInfoComputerGroup.class.getName(),
					"markGroupMissing", groupName);
		// groupName has the form "owner.group"
		StringTokenizer st = new StringTokenizer(groupName, ".");
		// Only the first two dot-separated tokens are used: "admin.Servers" gives owner "admin"
		// and group "Servers", and "a.b.c" gives group "b". A name without a dot makes nextToken
		// throw NoSuchElementException before the lock is taken.
		String owner = st.nextToken();
		String group = st.nextToken();

		DBPreparedStatement stmt = null;
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = null;

		// Read once before locking; true deletes the rows from both tables, false sets detectable
		// to 0 in both.
		boolean deleting = shouldDeleteMissing();
		try {
			LockManager.lock((short) 0,
					RU_COMPUTERGROUP_LOCAL_LOCK_RESOURCE, groupName,
					(byte) 1, true);
			dbc = (DBConnection) ds.getPooledConnection();
			// Each branch applies the same group/owner pair to t_res_ru_compgroup first and then
			// to t_res_ru_dbcompgroup.
			if (deleting) {
				stmt = dbc.prepareStatement(DELETE_COMP_GROUP_SQL);
				stmt.setString(1, group);
				stmt.setString(2, owner);
				stmt.executeUpdate();
				stmt = dbc.prepareStatement(DELETE_DB_COMP_GROUP_SQL);
				stmt.setString(1, group);
				stmt.setString(2, owner);
				stmt.executeUpdate();
				RUProcessingInfoComputerGroup ruglPostInfo = new RUProcessingInfoComputerGroup();
				ruglPostInfo.updateLatest();
			} else {
				stmt = dbc.prepareStatement(SET_COMP_GROUP_AS_MISSING_SQL);
				stmt.setString(1, group);
				stmt.setString(2, owner);
				stmt.executeUpdate();
				stmt = dbc.prepareStatement(SET_DB_COMP_GROUP_AS_MISSING_SQL);
				stmt.setString(1, group);
				stmt.setString(2, owner);
				stmt.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace(MessageLog.getThreadLog());
		} finally {
			// The lock is released before the statement and connection are closed; each close has
			// its own try, so a failed statement close still lets the connection close.
			LockManager.unLock((short) 0,
					RU_COMPUTERGROUP_LOCAL_LOCK_RESOURCE, groupName);

			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
			try {
				if (dbc != null)
					dbc.close();
			} catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUProcessingInfoComputerGroup.class.getName(),
					"markGroupMissing", "");
	}

	//=======================================================================================
	// Called after computers have been removed from the group: an empty group is
	//   deleted or marked missing, otherwise its rollup row is recopied
	//=======================================================================================
	public void handleDeletedComptuer(int group_ID, String group_Name,
			DBConnection dbc) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUProcessingInfoComputerGroup.class.getName(),
					"handleDeletedComptuer", group_ID + "," + group_Name + ","
							+ dbc);
		groupID = group_ID;
		groupName = group_Name;
		// Counts memberships of any resource type, not only computers, so the group counts as
		// empty only when it has no members at all.
		String selSQL = "select count(group_id) "
				+ "FROM  t_view_group2res WHERE group_id = ?";
		String lastSQL = null;
		String msgArg = null;
		// Both statements match by group name alone, without the creator filter that
		// markGroupMissing applies.
		String updateSQL = "update t_res_ru_compgroup set detectable=0 "
				+ " where tpc_server_id=-1 and group_name= ?";
		String deleteSQL = "delete from t_res_ru_compgroup where tpc_server_id = -1 and group_name = ?";
		DBPreparedStatement ps = null;
		DBResultSet rs = null;

		try {
			LockManager.lock((short) 0,
					RU_COMPUTERGROUP_LOCAL_LOCK_RESOURCE, groupName,
					(byte) 1, true);
			ps = dbc.prepareStatement(selSQL);
			ps.setInt(1, group_ID);
			// lastSQL and msgArg track the step in progress so the failure message names the
			// failing statement and its argument: the group id for the count and the group name
			// for the update or delete.
			msgArg = (new Integer(group_ID)).toString();
			lastSQL = selSQL;
			rs = ps.executeQuery();
			if (rs.next()) {
				int groupCount = rs.getInt(1);
				ps.close();
				rs.close();
				// A count of 0 deletes or marks the row, as shouldDeleteMissing decides; any other
				// count rebuilds the row through copyWholeTable, which commits itself.
				if (groupCount == 0) {
					if (RUProcessingInfoComputerGroup.shouldDeleteMissing()) {
						lastSQL = deleteSQL;
					} else {
						lastSQL = updateSQL;
					}
					msgArg = groupName;
					ps = dbc.prepareStatement(lastSQL);
					ps.setString(1, groupName);
					ps.executeUpdate();
					dbc.commit();
				} else {
					copyWholeTable(dbc);
				}
			}
		} catch (Exception srve) {
			String msg = "SRV0799I";
			String[] args = null;
			MessageLog.logMessage(msg, args);
			args = new String[2];
			args[0] = lastSQL;
			args[1] = msgArg;

			MessageLog.getThreadLog().print(
					MessageLog.getMessage(msg, args));
			srve.printStackTrace(MessageLog.getThreadLog());

			if (TraceLogger.enableTrace)
				TraceLogger.exit(RUProcessingInfoComputerGroup.class.getName(),
						"handleDeletedComptuer", "");
			return; // this is an abnormal return
		} finally {
			LockManager.unLock((short) 0,
					RU_COMPUTERGROUP_LOCAL_LOCK_RESOURCE, groupName);
			try {
				if (rs != null)
					rs.close();
			} catch (Exception srve2) {
			}
			try {
				if (ps != null)
					ps.close();
			} catch (Exception srve2) {
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUProcessingInfoComputerGroup.class.getName(),
					"handleDeletedComptuer", "");
	}
}

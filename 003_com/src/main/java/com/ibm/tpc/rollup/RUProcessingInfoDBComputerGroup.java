package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;

/**
 * Copies the database totals of a Computer Group from the local roll up view ('t_view_ru_rdbms_local') to master roll up table ('T_RES_RU_DBCOMPGROUP')
 *
 */
public class RUProcessingInfoDBComputerGroup extends RULatestPostProcessingInfo implements RUWholeTableCopyable {
	/**
	 * Stays -1 until the two-argument constructor or handleDeletedComptuer sets it, so the select
	 * then binds -1 as the group id.
	 */
	private int groupID = -1;
	private String groupName = null;

	/**
	 * Name handed back by getMissingProceesorTableName so missing-entry cleanup targets the master
	 * computer group database table.
	 */
	private static final String PROCESS_MISSING_DB_COMPUTER_GROUPS_TABLE = "T_RES_RU_DBCOMPGROUP";
	/**
	 * Lock resource shared by copyLocalValues and handleDeletedComptuer, keyed by group name, so a
	 * copy and a deletion of the same group do not interleave.
	 */
	private static final String RU_DBCOMPUTERGROUP_LOCAL_LOCK_RESOURCE = "RU_DBCOMPUTERGROUP_LOCAL_LOCK_RESOURCE";

	/**
	 * SQL to get results from local rollup table
	 */
	private String selectSQL = " SELECT  " +
			" distinct " +
			"   g.creator " +
			"  , g.name " +
			"  , cast(d.rdbms_type as smallint) " +
			"  , SUM(d.total_size) " +
			"  , SUM(d.file_capacity) " +
			"  , SUM(d.file_free_space) " +
			"  , SUM(d.db_ts_count) " +
			"  , SUM(d.file_count) " +
			"  , SUM(d.log_file_count) " +
			"  , current timestamp " +
			" FROM " +
			" t_view_group2res g2r " +
			"       ,t_group  g, t_view_ru_rdbms_local  d " +
			" WHERE " +
			" g.group_id = ? " +
			"  and d.computer_id  = g2r.resource_id " +
			"   and g2r.group_id = g.group_id " +
			" and g.group_type <> 99 and g2r.res_type = 1 " +
			" GROUP BY g.creator, " +
			"          g.group_id, " +
			"          g.name," +
			"          d.rdbms_type";

	/**
	 * SQL to update master roll up table with results from local roll up table
	 */
	private String updateSQL = "   update t_res_ru_dbcompgroup as rudbcg set (" +
			"   creator, total_capacity" +
			"    , file_capacity, file_freespace" +
			"    , tbsp_count, file_count" +
			"    , log_file_count, ru_probe_time" +
			"    , detectable" +
			") =  (" +
			"?, ?, ?, ?, ?, ?, ?" + ", current timestamp" +
			", 1" +
			") " +
			" where rudbcg.tpc_server_id = -1 " +
			" 		and rudbcg.group = ? " +
			"         and rudbcg.rdbms_type = ?" +
			"         and rudbcg.creator = ?";

	/**
	 * SQL to insert entries into master roll up table for objects that are not yet in the master roll up table
	 */
	private String insertSQL = " insert into t_res_ru_dbcompgroup(" +
			"   tpc_server_id " +
			"  , creator " +
			"  , group " +
			"  , rdbms_type " +
			"  , total_capacity " +
			"  , file_capacity " +
			"  , file_freespace " +
			"  , tbsp_count " +
			"  , file_count " +
			"  , log_file_count " +
			"  , ru_probe_time " +
			") values (" +
			"-1, ?, ?, ?, ?, ?, ?, ?, ?, ?" +
			", current timestamp" +
			")";


	/**
	 * No parameter constructor
	 */
	public RUProcessingInfoDBComputerGroup() {
		super();
	}

	/**
	 * Constructor to setup for roll up
	 *
	 * @param aGroupId id of computer group that is a result to process
	 * @param aGroupName name of computer group that is the result to process
	 */
	public RUProcessingInfoDBComputerGroup(int aGroupId,
			String aGroupName) {
		super();
		// Traces the id and name before they are stored, so the entry line shows exactly what the
		// caller passed.
		if(TraceLogger.enableTrace) TraceLogger.entry(RUProcessingInfoDBComputerGroup.class.getName(), "RUProcessingInfoDBComputerGroup", aGroupId + "," + aGroupName);

		this.groupID      = aGroupId;
		this.groupName = aGroupName;

		if(TraceLogger.enableTrace) TraceLogger.exit(RUProcessingInfoDBComputerGroup.class.getName(), "RUProcessingInfoDBComputerGroup", "");
	}

	/**
	 * Locks the computer group and copies all its rows from the local roll up table
	 *
	 * @param aDBConnection open local roll up database connection
	 * @throws SQLException this is throw
	 */
	public void copyLocalValues(DBConnection aDBConnection) throws SQLException {
		if(TraceLogger.enableTrace) TraceLogger.entry(RUProcessingInfoDBComputerGroup.class.getName(), "copyLocalValues", aDBConnection.toString());

		try {
			// The lock is taken before the copy and released in the finally block, so an
			// SQLException leaving copyWholeTable still frees it.
			LockManager.lock((short) 0, RU_DBCOMPUTERGROUP_LOCAL_LOCK_RESOURCE, groupName, (byte) 1, true);
			copyWholeTable(aDBConnection);
		} finally {
			LockManager.unLock((short) 0, RU_DBCOMPUTERGROUP_LOCAL_LOCK_RESOURCE, groupName);
		}

		if(TraceLogger.enableTrace) TraceLogger.exit(RUProcessingInfoDBComputerGroup.class.getName(), "copyLocalValues", "");
	}

	/**
	 * Translate all rows in local roll up table
	 *
	 * @param aDBConnection open local roll up database connection
	 * @throws SQLException this is throw
	 */
	public void copyWholeTable(DBConnection aDBConnection) throws SQLException {
		if(TraceLogger.enableTrace) TraceLogger.entry(RUProcessingInfoDBComputerGroup.class.getName(), "copyWholeTable", aDBConnection.toString());

		DBPreparedStatement selectPStmt = null;
		DBPreparedStatement updatePStmt = null;
		DBPreparedStatement insertPStmt = null;

		DBResultSet resultSet = null;
		String sql = null;
		String msgArgs = null;

		try  {
			selectPStmt = aDBConnection.prepareStatement(selectSQL);
			//Prepare the Select/Update/Insert statements
			updatePStmt = aDBConnection.prepareStatement(updateSQL);
			insertPStmt = aDBConnection.prepareStatement(insertSQL);
			sql = selectSQL;
			// Message arguments follow the statement being run, so a failure logs the select
			// together with the group id.
			msgArgs = (new Integer(groupID)).toString();
			selectPStmt.setInt(1, groupID);

			resultSet = selectPStmt.executeQuery();
			// Each row is one group and rdbms_type pair; the row is updated if it exists,
			// otherwise inserted, and then committed on its own.
			while (resultSet.next()) {
				//Set the fields from rs to updatePS
				int columnIndex = 1;
				int updateParamIndex = 1;

				sql = updateSQL;
				msgArgs = "";
				// Read order must match the select list: creator, name, type, then the six sums;
				// name and type are held back because the update binds them last, in its where
				// clause.
				String creator= resultSet.getString(columnIndex++);
				updatePStmt.setString(updateParamIndex++, creator);

				String name= resultSet.getString(columnIndex++);

				short rdbmsType= resultSet.getShort(columnIndex++);

				updatePStmt.setLong(updateParamIndex++, resultSet.getLong(columnIndex++));
				updatePStmt.setLong(updateParamIndex++, resultSet.getLong(columnIndex++));
				updatePStmt.setLong(updateParamIndex++, resultSet.getLong(columnIndex++));
				updatePStmt.setInt(updateParamIndex++, resultSet.getInt(columnIndex++));
				updatePStmt.setInt(updateParamIndex++, resultSet.getInt(columnIndex++));
				updatePStmt.setInt(updateParamIndex++, resultSet.getInt(columnIndex++));
				// Parameters 8 to 10 are the where-clause keys, group name, rdbms_type and creator,
				// after the seven set values.
				updatePStmt.setString(updateParamIndex++, name);
				updatePStmt.setShort(updateParamIndex++, rdbmsType);
				updatePStmt.setString(updateParamIndex++, creator);

				//Do the update.  If the field is there it is updated.
				int returnValue = updatePStmt.executeUpdate();

				//Check the return value 0=failed, could not find row to update
				//                       >=1=success, row found and updated
				if (returnValue < 1) {
					//Set the fields from rs to insertPS
					sql = insertSQL;
					msgArgs = "";
					// The insert reads the same row again from column 1, since its column order
					// (creator, group, type, sums) differs from the update's.
					columnIndex = 1;
					int insertParamIndex = 1;

					insertPStmt.setString(insertParamIndex++, resultSet.getString(columnIndex++));
					insertPStmt.setString(insertParamIndex++, resultSet.getString(columnIndex++));
					insertPStmt.setShort(insertParamIndex++, resultSet.getShort(columnIndex++));
					insertPStmt.setLong(insertParamIndex++, resultSet.getLong(columnIndex++));
					insertPStmt.setLong(insertParamIndex++, resultSet.getLong(columnIndex++));
					insertPStmt.setLong(insertParamIndex++, resultSet.getLong(columnIndex++));
					insertPStmt.setInt(insertParamIndex++, resultSet.getInt(columnIndex++));
					insertPStmt.setInt(insertParamIndex++, resultSet.getInt(columnIndex++));
					insertPStmt.setInt(insertParamIndex++, resultSet.getInt(columnIndex++));

					//Do the insert.
					insertPStmt.executeUpdate();
				}

				// Committing per row keeps rows already written if a later row fails; the rollback
				// in the catch only undoes the row in progress.
				aDBConnection.commit();

			}
		} catch (SQLException ex) {
			String[] args = {sql, msgArgs};
			MessageLog.getThreadLog().println(MessageLog.getMessage("SRV0799I", args));
			ex.printStackTrace(MessageLog.getThreadLog());
			// The SQLException is logged and swallowed, so callers see a normal return even when
			// the copy stopped part way.
			aDBConnection.rollback();
			//all we can do is give up
		}  //end try resultSet
		finally {
			try {
				// The select statement is closed through the result set, so it stays open if
				// executeQuery failed before a result set existed.
				if (resultSet != null) resultSet.getStatement().close();
			} catch (Exception e) {
				//ignore
			}
			try {
				if (updatePStmt != null) updatePStmt.close();
			} catch (Exception e) {
				//ignore
			}
			try {
				if (insertPStmt != null) insertPStmt.close();
			} catch (Exception e) {
				//ignore
			}
		}

		if(TraceLogger.enableTrace) TraceLogger.exit(RUProcessingInfoDBComputerGroup.class.getName(), "copyWholeTable", "");
	}

	/**
	 * Nothing updated
	 */
	protected void updateLatest() {

	}

	/**
	 * Never waits for a report in the latest table
	 * @return false
	 */
	public boolean isShouldWait() {
		// Never wait, unlike processors that hold back for a pending report in the latest table.
		return false;
	}

	/**
	 * Return name of roll up table for cleaning up missing entries
	 *
	 * @return  name of roll up table for cleaning up missing entries
	 */
	public String getMissingProceesorTableName() {
		return PROCESS_MISSING_DB_COMPUTER_GROUPS_TABLE;
	}

	/**
	 * Handle report that a computer group has been deleted from the database
	 *
	 * @param aGroupID  id of deleted computer group
	 * @param aGroupName   name of deleted computer group
	 * @param aDBConnection open local roll up database connection
	 */
	public void handleDeletedComptuer(int aGroupID, String aGroupName, DBConnection aDBConnection) {
		// Stores the id and name in the fields because copyWholeTable reads groupID and the lock
		// and statements use groupName.
		if(TraceLogger.enableTrace) TraceLogger.entry(RUProcessingInfoDBComputerGroup.class.getName(), "handleDeletedComptuer", aGroupID + "," + aGroupName + "," + aDBConnection);

		groupID      = aGroupID;
		groupName = aGroupName;

		String sql = null;
		String msgArgs = null;

		String updateSql = "update t_res_ru_dbcompgroup set detectable=0 where tpc_server_id=-1 and group = ?";
		String deleteSql = "delete from t_res_ru_dbcompgroup where tpc_server_id = -1 and group = ?";
		DBPreparedStatement pstmt = null;
		DBResultSet rs = null;
		try {
			// Same lock resource as copyLocalValues; copyWholeTable is called below without it
			// being taken again.
			LockManager.lock((short) 0, RU_DBCOMPUTERGROUP_LOCAL_LOCK_RESOURCE, groupName, (byte) 1, true);

			pstmt = aDBConnection.prepareStatement(selectSQL);
			pstmt.setInt(1, aGroupID);
			msgArgs = (new Integer(groupID)).toString();
			sql = selectSQL;
			rs = pstmt.executeQuery();

			// Any remaining row means the group still has database totals, so they are copied
			// again rather than marked missing or deleted.
			if (rs.next()) {
				//group still has matching rows, copy them
				pstmt.close();
				rs.close();
				this.copyWholeTable(aDBConnection);
			}
			else {
				//no rows left for the group
				if (shouldDeleteMissing()) {
					sql = deleteSql;
				} else {
					sql = updateSql;
				}
				msgArgs = groupName;

				pstmt = aDBConnection.prepareStatement(sql);
				pstmt.setString(1, groupName);
				pstmt.executeUpdate();

				aDBConnection.commit();
			}
		} catch (SQLException e) {
			String[] args = null;
			// Logged once with no arguments, then again to the thread log with the failing SQL and
			// its argument.
			MessageLog.logMessage("SRV0799I", args);

			args = new String[] { sql, msgArgs };
			MessageLog.getThreadLog().print(MessageLog.getMessage("SRV0799I", args));
			e.printStackTrace(MessageLog.getThreadLog());

			try { aDBConnection.rollback(); } catch (SQLException exSql) { /* nothing to do if rollback fails! */ }
			// Returns early on error, so the exit trace is written only on success; the finally
			// block still unlocks.
			return;
		} finally {
			LockManager.unLock((short) 0, RU_DBCOMPUTERGROUP_LOCAL_LOCK_RESOURCE, groupName);

			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception ex) {
				// ignore
			}

			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception ex) {
				// ignore
			}
		}

		if(TraceLogger.enableTrace) TraceLogger.exit(RUProcessingInfoDBComputerGroup.class.getName(), "handleDeletedComptuer", "");
	}
}

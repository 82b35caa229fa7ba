package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.TStorm.server.svp.RUProbeComputerTask;
import com.syrerio.itsrm.TStorm.server.svp.RUServerInfo;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public class RUProcessingInfoComputer extends RULatestPostProcessingInfo{

	// processor to do latest/history for Computer Table
	private static RULatestPostProcessor computerProcessor = new RULatestPostProcessor();
	
	int id;
	
	// selects guid for host with the specified computer_id
	// 1 parameter - computer_id
	private static final String GET_GUID_SQL = "select guid from t_res_host where computer_id = ?";
	// selects ru_computer_id for host with the specified computer_id
	// 1 parameter - computer_id
	private static final String GET_RU_COMP_ID_FROM_LOCAL = "select lower(COALESCE(RTRIM(h.GUID),'') || '+' || COALESCE(h.host_name,'') || '+' || COALESCE(h.ip_address,'') || '+++') from t_res_host h where h.computer_id =  ?" ;
	
	private static final String PROCESS_MISSING_COMPUTERS_TABLE = "t_res_ru_computer";
	
	// marks a computer no longer detectable
	// 1 parameter - ru_computer_id
	private static final String SET_COMPUTER_AS_MISSING_SQL = "update "+
												PROCESS_MISSING_COMPUTERS_TABLE +
										    	" set detectable = 0 where tpc_server_id = -1 and computer_id = ?";
	// marks an agent no longer detectable
	// 1 parameter - ru_computer_id
	private static final String SET_AGENT_AS_MISSING_SQL = "update t_res_ru_agent" +
    " set detectable = 0 where tpc_server_id = -1 and computer_id = ?";
	
	// delete computer
	// For computers we only delete the latest values, never the history.
	// 1 parameter - ru_computer_id
	private static final String DELETE_COMPUTER_SQL = "delete from "+
									    	PROCESS_MISSING_COMPUTERS_TABLE +
									    	" where tpc_server_id = -1 and computer_id = ?";
	// delete agent
	// 1 parameter - ru_computer_id
	private static final String DELETE_AGENT_SQL = "delete from  t_res_ru_agent" +
							" where tpc_server_id = -1 and computer_id = ?";

	
	private static final String UPDATE_RU_COMPUTER_UID = "update t_res_ru_computer set COMPUTER_ID = ? where COMPUTER_ID = ?";
	
	private RUProcessingInfoAgent ai;
	private RUProcessingInfoComputerGroup cg;
	
	public RUProcessingInfoComputer () {
		ai = new RUProcessingInfoAgent();
	}
	
	public RUProcessingInfoComputer (int i) {
		id = i;
		ai = new RUProcessingInfoAgent(id);
		cg = new RUProcessingInfoComputerGroup();
	}
	
	public void copyLocalValues(DBConnection dbc) 
			throws SQLException
	{
		// The RU protocol entries for local agents, have the computer id as part of the uid
		// so if the GUID for this agent changes, we have to delete the old entries.
		// We need to delete those entries before we do the standardCopyLocalValues
		// processing. If we delete below, after the standardCopyLocalValues,
		// only some tables would be updated, but not the agent table and not the
		// t_res_ru_latest table.
		// We do that here, so all references to the agent table will have
		// the correct agent_id.
		String guid = getGuid(id);
		if (null != guid) { // if it is null, there is no row in the t_res_host table, so nothing to do.
			String ruCompID = RUProbeComputerTask.getComputerID(guid, -1);
			String localCompID = getLocalRUCompID(id);
			// Comparing the stored RU id with the id rebuilt from t_res_host detects a changed
			// GUID, host name or address; only then are the old entries removed. If
			// getLocalRUCompID returns null after a swallowed error, localCompID.equals throws a
			// NullPointerException.
			if (null != ruCompID && !localCompID.equals(ruCompID)) {
				RUProbeComputerTask.deleteComputer(ruCompID, -1);
			}
		}
		// Copy the computers information
		standardCopyLocalValues(getComputerRemoveSql(), getComputerInsertSql(), dbc );
		// These won't be processed with errors or filesystems, so just do agent
		// And that means only the storage here.
		// NOTE: the agent uses the newly inserted computer to locate it's info, so
		// don't do them in parallel!
		if (getResult() < 8) {
			ai.copyLocalValues(dbc);
			updateResult(ai.getResult());
		}
		// now the computer groups
		if (getResult() < 8) {
			TGroup2Res g2r = new TGroup2Res(dbc.getConnection());
			// The value 1 is passed as a short because the call requires that type; it selects
			// which group links are read for this resource id.
			ArrayList g2rList = g2r.getGroupsFromResourceID(id, (short) 1);
			// A null list means no groups, and the loop is skipped.
			if (g2rList != null) {
				int size = g2rList.size();
				for (int i = 0; i < size; i++) {
					Group2Res g2rData = (Group2Res)g2rList.get(i);
					RUProcessingInfoComputerGroup compGroup =
						new RUProcessingInfoComputerGroup(g2rData.g2resGroupID, g2rData.groupName);
					// copyLocalValues will delete anything not in this list so we
					// won't have to explicitly do that.
					compGroup.copyLocalValues(dbc);
					updateResult(compGroup.getResult());
				}
			}			
		}

	}
	public void processLatest(DBConnection dbc) throws SQLException {
		standardProcessLatest (dbc, "T_RES_RU_COMPUTER", "COMPUTER_ID", "COMPUTER_ID");
		if (getResult() < 8) {
			ai.processLatest(dbc);
			updateResult(ai.getResult());
		}
		// cg is set only by the int constructor, so an instance built with the no-argument
		// constructor skips group processing.
		if (cg != null && getResult() < 8) {
			cg.processLatest(dbc);
			updateResult(cg.getResult());
		}
	}
	
	

    private String getComputerInsertSql() {
        String s = " insert into t_res_ru_computer (" +
            "tpc_server_id, " +
            "computer_id, " + 
            "host_name, " +
            "guid, " +
            "os_type, " +
            "network_name, " +
            "domain_name, " +
            "ip_address, " +
            "manufacturer_name,  " + 
            "model_name, " +
            "serial_number, " +
            "disk_capacity, " +
            "disk_freespace,  " +
            "fs_capacity, " +
            "fs_freespace, " +
            "fs_usedspace, " +
            "vg_capacity, " +
            "vg_freespace, " +
            "vg_num_disks, " +
            "num_disks, " +
            "num_fs, " +
            "num_vg, " +
            "ru_probe_time, " +
            "entity_probe_time, " +
            "cpu_architecture, " +
            "proc_count, " +
            "proc_type, " +       
            "proc_speed, " +
            "os_version, " +
            "ram, " +
            "swap_space, " +
            "time_zone, " +
            "owned_disk_cap, " +
            "owned_disk_free_sp, " +
            "latest, " +
    		"tot_other_attached_cap, " +
    		"tot_other_attached_unalloc_sp, " +
    		"tot_fc_attached_cap, " +
    		"tot_fc_attached_unalloc_sp, " +
			"is_vm) " +
            "select -1,  " +
            "lower(COALESCE(RTRIM(GUID),'') || '+' || COALESCE(host_name,'') || '+' || COALESCE(ip_address,'') || '+++'), " +
	        "host_name, guid, os_type,  network_name, domain_name, " +
	        "ip_address, manufacturer, model, serial_number, " +
	        "disk_capacity, disk_free_space, fs_capacity, fs_free_space, " +
	        "fs_used_space, " +
	        "vg_capacity, vg_freespace, " +
	        "vg_num_disks, " +
	        "num_disks, " +
	        "num_fs, num_vg,  " +
	        "current timestamp,  " +
	        "case " +
	        "when last_probe_time is not null   " +
	        "then last_probe_time " +
	        "else current timestamp   " +
	        "end, " +
	        "cpu_architecture, processor_count, " +
	        "processor_type, " +
	        "processor_speed, " +
	        "os_version, " +
	        "ram, " +
	        "swap_space,  " +
	        "time_zone, " +
	        "owned_disk_cap, " +
	        "owned_disk_free_sp,  " +
	        "'Y', " +
    		"tot_other_attached_cap, " +
    		"tot_other_attached_unalloc_sp,  " +
    		"tot_fc_attached_cap, " +
    		"tot_fc_attached_unalloc_sp, " +
    		"is_vm " +
	        "from t_view_computer_attrs, sysibm.sysdummy1 " +
	        "where computer_id = " + id;
        return s;
    }

	private String getComputerRemoveSql() {
        String s = " delete from t_res_ru_computer c " +
				   "where computer_id = " +
				   "( select lower(COALESCE(RTRIM(h.GUID),'') || '+' || COALESCE(h.host_name,'') || '+' || COALESCE(h.ip_address,'') || '+++') from t_res_host h where  h.computer_id =  " +
				   id + ")" +
				   " and c.tpc_server_id = -1";
        return s;
	}
	
	protected RULatestPostProcessor getProcessor()
	{
		return computerProcessor;
	}
	/**
	 * This uses its own pooled connection, not the caller's dbc, so this read does not see
	 * uncommitted work on dbc. It returns null when t_res_host has no row for the id, and it
	 * rethrows SQL errors after logging them.
	 */
	private String getGuid(int id) throws SQLException
	{
		DBPreparedStatement stmt = null;
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = (DBConnection) ds.getPooledConnection();
		String ret = null;
		try {
			stmt = dbc.prepareStatement(GET_GUID_SQL);
			stmt.setInt(1, id);
			DBResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				ret = rs.getString(1);
			}
		}
		catch (SQLException ex) {
			ex.printStackTrace(MessageLog.getThreadLog());
			throw ex;
		}
		finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
					
				if (dbc != null) {
					dbc.close();
				}
			}
			catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
		return ret;
	}

    /**
     * Unlike getGuid, this logs and swallows SQL errors, returning null both on failure and when
     * no host row exists.
     */
    public static String getLocalRUCompID(int id) {
        DBPreparedStatement stmt = null;
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection dbc= null ;
        String ret = null;
        try {
        	dbc = (DBConnection) ds.getPooledConnection();
            stmt = dbc.prepareStatement(GET_RU_COMP_ID_FROM_LOCAL);
            stmt.setInt(1, id);
            DBResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                ret = rs.getString(1);
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace(MessageLog.getThreadLog());
        }
        finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                    
                if (dbc != null) {
                    dbc.close();
                }
            }
            catch (SQLException ignore) {
                ignore.printStackTrace(MessageLog.getThreadLog());
            }
        }
        return ret;
    }
    

	public int processMissing() {
		int ret = super.processMissing();
		// Every server gathered for this computer is handed to the agent processor, so agents are
		// checked against the same servers.
		RUServerInfo[] servers = getServersForDetectableUpdates();
		// This insures all the agent missing processing and detectable updates
		// will happen at the same time computers are detected and updated.
		Timestamp t = getDetectableTime();
		// The computer's detectable time is given to the agent first, so both get the same
		// timestamp for this pass.
		ai.setDetectableTime(t);
		// I reuse the detectableUpdate code and pass along servers rather than have
		// the agent recompute the servers. I do NOT set the timestamp directly
		// because I can't be sure that there will be a time stamp set for this
		// computer unless we find the computer in one of the servers.
		// If we are finding the computer we will set the timestamp correctly
		// because we need it directly set in the object for the computer being
		// processed.
		for (int i = 0; i < servers.length; i++) {
			ai.addServerForDetectableUpdates(servers[i]);
		}
		// The higher of the two results is returned, so a failure in either the computer or the
		// agent step is reported.
		int temp = ai.processMissing();
		if (temp > ret)
			ret = temp;
		return ret;
	}

	public String getMissingProceesorTableName() {
		return PROCESS_MISSING_COMPUTERS_TABLE;
	}
	 
	public static void markComputerMissing(int computerID) { 
		DBPreparedStatement stmt = null;
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc= null ;
		// The configured setting decides whether missing rows are deleted or only flagged with
		// detectable = 0; the computer row is always handled before the agent row.
		boolean deleting = shouldDeleteMissing();
		try {
			dbc = (DBConnection) ds.getPooledConnection();
			// If no host row exists, compId is null and the statements bind null, so no rows are
			// matched.
			String compId = getLocalRUCompID(computerID);
			if (deleting) {
				stmt = dbc.prepareStatement(DELETE_COMPUTER_SQL);
				stmt.setString(1, compId);
				stmt.executeUpdate();
				// stmt is reassigned here without closing the first statement; only the last
				// prepared statement is closed in finally.
				stmt = dbc.prepareStatement(DELETE_AGENT_SQL);
				stmt.setString(1, compId);
				stmt.executeUpdate();
				// After deleting, the latest flags are recomputed so the removed computer leaves
				// no stale latest row.
				new RUProcessingInfoComputer().updateLatest();
			}
			else {
				stmt = dbc.prepareStatement(SET_COMPUTER_AS_MISSING_SQL);
				stmt.setString(1, compId);
				stmt.executeUpdate();
				stmt = dbc.prepareStatement(SET_AGENT_AS_MISSING_SQL);
				stmt.setString(1, compId);
				stmt.executeUpdate();
			}
		}
		catch (SQLException e) {
			e.printStackTrace(MessageLog.getThreadLog());
		}
		finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			}
			catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
			try {
				if (dbc != null) {
					dbc.close();
				}
			}
			catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
	 }

	 /**
	  * This works on the caller's connection and never closes it; the caller owns the connection.
	  * Passing delete = true forces deletion even when the setting would only flag the rows.
	  */
	 public static void markComputerMissing(String ruComputerID, Connection connection, boolean delete) {
		DBPreparedStatement stmt = null;
		DBConnection dbc= null ;
		boolean deleting = shouldDeleteMissing() || delete;
		try {
			dbc = DBConnection.getDBConnection(connection);
			if (deleting) {
				stmt = dbc.prepareStatement(DELETE_COMPUTER_SQL);
				stmt.setString(1, ruComputerID);
				stmt.executeUpdate();
				stmt = dbc.prepareStatement(DELETE_AGENT_SQL);
				stmt.setString(1, ruComputerID);
				stmt.executeUpdate();
				new RUProcessingInfoComputer().updateLatest();
			}
			else {
				stmt = dbc.prepareStatement(SET_COMPUTER_AS_MISSING_SQL);
				stmt.setString(1, ruComputerID);
				stmt.executeUpdate();
				stmt = dbc.prepareStatement(SET_AGENT_AS_MISSING_SQL);
				stmt.setString(1, ruComputerID);
				stmt.executeUpdate();
			}
		}
		catch (SQLException e) {
			e.printStackTrace(MessageLog.getThreadLog());
		}
		finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			}
			catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
	 }
	/**
	 * This variant uses the caller's connection and leaves it open; it returns null when no row is
	 * found or when an error occurs.
	 */
	public static String getLocalRUCompID(int id, Connection connection) {
		DBPreparedStatement stmt = null;
		DBConnection dbc= null ;
		String ret = null;
		try {
			dbc = DBConnection.getDBConnection(connection);
			stmt = dbc.prepareStatement(GET_RU_COMP_ID_FROM_LOCAL);
			stmt.setInt(1, id);
			DBResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				ret = rs.getString(1);
			}
		}
		catch (SQLException ex) {
			ex.printStackTrace(MessageLog.getThreadLog());
		}
		finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
					
			}
			catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
		return ret;
	}
	/**
	 * Returns true only when at least one row was renamed. Zero matches and SQL errors both return
	 * false; an error is traced, not rethrown. The caller's connection is not closed here.
	 */
	public static boolean updateComputerUID(String oldUID, String newUID,
			Connection connection) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RUProcessingInfoComputer.class.getName(), "updateComputerUID",
					oldUID + "," + newUID + "," + connection);
		}
		DBPreparedStatement stmt = null;
		DBConnection dbc = DBConnection.getDBConnection(connection);
		boolean ret = false;
		
		try {
			stmt = dbc.prepareStatement(UPDATE_RU_COMPUTER_UID);
			// Parameter order follows the statement: the new UID is set first, and the old UID is
			// used in the WHERE clause.
			stmt.setString(1, newUID);
			stmt.setString(2, oldUID);
			int numChanged = stmt.executeUpdate();
			if (numChanged >= 1) {
				ret = true;
			}
		} catch (SQLException ex) {
			TraceLogger.exception(RUProcessingInfoComputer.class.getName(), "updateComputerUID", ex);
			ret = false;
		}
	
		finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				
			}
			catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}	
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RUProcessingInfoComputer.class.getName(), "updateComputerUID", ret);
		}
		return ret;
	}
}

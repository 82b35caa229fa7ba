/*
 * Rolls up one agent computer, identified by the computer id in id. It rebuilds that computer's
 * local row (tpc_server_id -1) in t_res_ru_agent from its current attributes, and hands
 * latest-flag handling to the standard routines, keyed on COMPUTER_ID. The local row's key is a
 * lower-cased composite of GUID, host name and IP address. The delete and insert SQL build this
 * key the same way, so a refresh replaces the earlier row. updateAgentUID renames such a key on a
 * connection the caller supplies.
 */
package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

public class RUProcessingInfoAgent extends RULatestPostProcessingInfo
{
	/**
	 * All agent instances share this one processor, which getProcessor returns.
	 */
	private static RULatestPostProcessor agentProcessor = 
		new RULatestPostProcessor(); 
	/**
	 * Computer id, written straight into the SQL text of both the insert and the delete.
	 */
	int id;
	
	public RUProcessingInfoAgent()
	{
	}
	
	public RUProcessingInfoAgent( int i )
	{
		id = i;
	}
	
	
	public void copyLocalValues(DBConnection dbc) throws SQLException
	{
		standardCopyLocalValues(getAgentRemoveSql(), getAgentInsertSql(), dbc);
	}
	
	public void processLatest(DBConnection dbc) throws SQLException
	{
		standardProcessLatest(dbc, "T_RES_RU_AGENT", 
			"COMPUTER_ID", "COMPUTER_ID");
	}
	
	/**
	 * Builds the key from trimmed GUID, host and IP, with nulls as empty strings; for example GUID
	 * 'ABC ', host 'h1' and a null IP give 'abc+h1++++'. A row is inserted only when a data or
	 * fabric agent version is neither null nor the text 'null'. entity_probe_time falls back to
	 * the current time when last_probe_time is null. sysibm.sysdummy1 has one row, so the cross
	 * join does not multiply rows.
	 */
	private String getAgentInsertSql()
	{
		String s = 
			"   insert into t_res_ru_agent ( " +
			"tpc_server_id, computer_id, agent_name, " +
			"data_agent_version, fabric_agent_version, " +
			"os_type, data_agent_status, fabric_agent_status, "  +
			"data_agent_port, fabric_agent_port, " +
			"ip_address, time_zone, cpu_architecture,  " +
			"ru_probe_time, entity_probe_time, " +
			"latest) select -1, " +
			"lower(COALESCE(RTRIM(GUID),'') || '+' || " +
			"COALESCE(host_name,'') || '+' || "  +
			"COALESCE(ip_address,'') || '+++'), " +
			"host_name, " +
			"data_agent_version, fabric_agent_version, " +
			"os_type, data_agent_state, fabric_agent_state, " +
			"data_agent_port, fabric_agent_port, " +
			"ip_address, time_zone, cpu_architecture,  " +
			"current timestamp,  " +
			"case " +
			"when last_probe_time is not null   " +
			"then last_probe_time " + 
			"else current timestamp   " +
			"end,  "  +
			"'Y' " +
			"from " +
			"t_view_computer_attrs, sysibm.sysdummy1 " +
			"where computer_id =  " + id + " and (" +
			" (data_agent_version is not null" +
			" and data_agent_version != 'null')" +
			" or " +
			" (fabric_agent_version is not null" +
			" and fabric_agent_version != 'null')" +
			" )" ;
		return s;
		
	}
	
	/**
	 * Takes the key parts from t_res_host rather than the attributes view, but with the same
	 * formula, and touches only local rows (tpc_server_id -1).
	 */
	private String getAgentRemoveSql()
	{
		String s = 
			" delete from t_res_ru_agent " +
			" where tpc_server_id = -1 and lower(computer_id) = " +
			"(select lower((COALESCE(RTRIM(h.GUID),'') || '+' || " +
			"COALESCE(h.host_name,'') || '+' || "  +
			"COALESCE(h.ip_address,'') || '+++')) from t_res_host h " +
			"where h.computer_id = " + id + ")";
		return s;	
	}
	
	protected RULatestPostProcessor getProcessor()
	{
		return agentProcessor;
	}

    private static final String PROCESS_MISSING_AGENTS_TABLE =
        "t_res_ru_agent";

    public String getMissingProceesorTableName()
    {
        return PROCESS_MISSING_AGENTS_TABLE;
    }

	private static final String UPDATE_RU_AGENT_UID =
		"update t_res_ru_agent set COMPUTER_ID = ? where COMPUTER_ID = ?";

	/**
	 * Returns true when one or more rows had oldUID replaced by newUID. It returns false when no
	 * row matched or the update threw. It does not commit or close the connection; those stay with
	 * the caller.
	 */
	public static boolean updateAgentUID(String oldUID, String newUID,
										 Connection connection)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(RUProcessingInfoAgent.class.getName(),
							  "updateAgentUID",
							  oldUID + "," + newUID + "," + connection);
		}
		DBPreparedStatement stmt = null;
		DBConnection dbc = DBConnection.getDBConnection(connection);
		boolean ret = false;
		try
		{
			stmt = dbc.prepareStatement(UPDATE_RU_AGENT_UID);
			stmt.setString(1, newUID);
			stmt.setString(2, oldUID);
			int numChanged = stmt.executeUpdate();
			if (numChanged >= 1) {
                ret = true;
            }
		}
		catch (SQLException ex)
		{
			TraceLogger.exception(RUProcessingInfoAgent.class.getName(),
								  "updateAgentUID", ex);
			ret = false;
		}
		finally
		{
			try
			{
				if (stmt != null) {
                    stmt.close();
                }
			}
			catch (SQLException ignore)
			{
				// A failure to close the statement is only logged and does not change the returned
				// value.
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(RUProcessingInfoAgent.class.getName(),
							 "updateAgentUID", ret);
		}
		return ret;
	}
}

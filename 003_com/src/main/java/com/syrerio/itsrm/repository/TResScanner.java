/*
 * Maintains t_res_scanner rows tied to an agent GUID. One method inserts a pair of scanner rows
 * for an IP address; the other looks up a computer's GUID in T_RES_HOST and deletes the scanner
 * rows registered under it. The insert lets SQL errors propagate and leaves committing to the
 * caller, while the delete logs errors and commits itself when auto-commit is off.
 */
package com.syrerio.itsrm.repository;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TResScanner {
	public void initializeSRAForFabricProbes(final String guid, final String ipAddress, final Connection connection)
	throws SQLException {
		final PreparedStatement statement = connection.prepareStatement(
				"insert into t_res_scanner (scanner_id, version, type, inactive_processed, port, agent_name, enabled, benchmark) values (?, null, ?, 1, 0, ?, 1, -1)");
		
		try {
			statement.setString(1, "SRAT:" + ipAddress);
			statement.setString(2, "SRAT");
			statement.setString(3, String.valueOf(guid));
			
			statement.execute();
			
			// Only the first two parameters are rebound; the GUID at index 3 is kept from the
			// first execution, so both rows share it.
			statement.setString(1, "SRAZ:" + ipAddress);
			statement.setString(2, "SRAZ");
			
			statement.execute();
		} finally {
			statement.close();
		}
	}

	public void deleteByComputerID(int computerID, Connection connection)
	{
		Statement statement = null;
		
		try {
			statement = connection.createStatement();
			ResultSet resultSet = null;
			String guid = "";
			StringBuffer sql = new StringBuffer();
			sql.append("select GUID from T_RES_HOST where COMPUTER_ID = ");
			sql.append(computerID);
			
			boolean check = statement.execute(sql.toString());
			
			if (check)
			{
				resultSet = statement.getResultSet();
				
				// Only the first host row is used, and nothing is deleted when none is found;
				// String.valueOf turns a null GUID into the text "null".
				if (resultSet.next())
				{
					guid = resultSet.getString("GUID");
					
					PreparedStatement deleteStatement = connection.prepareStatement("delete from T_RES_SCANNER where AGENT_NAME = ?");
					try {
						deleteStatement.setString(1, String.valueOf(guid));
						deleteStatement.execute();
					} finally {
						deleteStatement.close();
					}
				}
			}
		} 
		catch (SQLException e) {
			Integer[] args = {Integer.valueOf(computerID)};
			SQLUtil.logSQLException("SRV0968E", e, args);
		}
		finally 
		{
			try
			{
				if (statement != null)
				{
					if (connection.getAutoCommit() == false)
						connection.commit();
					
					statement.close();
				}
			} catch (SQLException e) {
				Integer[] args = {Integer.valueOf(computerID)};
				SQLUtil.logSQLException("SRV0968E", e, args);
			}
				
		}
	}

}

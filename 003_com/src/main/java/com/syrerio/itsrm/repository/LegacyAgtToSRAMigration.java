package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 *   Repository updates for migrating a legacy agent to an SRA.
 *
 */
public class LegacyAgtToSRAMigration {
		
	/**
	 * Removes the legacy agent's scanners, their probe status rows and
	 * its device agent entry.
	 */
	public static void migrateToSRA(String guid, int computerID, Connection connection) throws SQLException{
		// One statement runs every query in turn, and the finally block closes it even when one of
		// them fails.
		Statement statement = connection.createStatement();
		try {
			// Text values are quoted and doubled-quote escaped because they are concatenated into
			// the SQL rather than bound.
			StringBuffer sql = new StringBuffer("select SCANNER_ID from T_RES_SCANNER where agent_name='");
			sql.append(escapeLiteral(guid));
			sql.append("'");
			
			if(statement.execute(sql.toString())){
				ResultSet resultSet = statement.getResultSet();
				StringBuffer scannerList = new StringBuffer();
				try {
					while(resultSet.next()){
						if(scannerList.length() != 0){
							scannerList.append(", ");
						}
						scannerList.append("'");
						scannerList.append(escapeLiteral(resultSet.getString("SCANNER_ID")));
						scannerList.append("'");						
					}
					
				} finally {
					if(resultSet != null){
						resultSet.close();
					}
				}
				
				// No scanners means no IN list; an empty "in ()" would not be valid SQL.
				if(scannerList.length() != 0){
					//delete the probe status rows of those scanners
					sql = new StringBuffer("delete from T_RES_ELEMENT_PROBE_STATUS where SCANNER_ID in (");
					sql.append(scannerList.toString());
					sql.append(")");
					statement.execute(sql.toString());
				}
			}
			
			//delete the scanners
			sql = new StringBuffer("delete from T_RES_SCANNER where agent_name='");
			sql.append(escapeLiteral(guid));
			sql.append("'");
			statement.execute(sql.toString());
			
			//delete from device agent table
			sql = new StringBuffer("delete from T_RES_DEVICE_AGENT where HOST_ID=");
			// computerID is an int, so it is appended without quotes.
			sql.append(computerID);
			statement.execute(sql.toString());
			
		} finally {
			statement.close();
		}
	}
	
	/**
	 * Updates the agent's communication settings in SRA upgrade
	 * 
	 * @param connection The database connection
	 * @param sCommType The communication type
	 * @param strInstallLoc The SRA install location
	 * @param strLoginID The User ID
	 * @param strPassword The password
	 * @param strCertFile The certificate file
	 * @param strPassphrase The passphrase
	 * @param computerID The computer ID
	 * @throws SQLException if the update fails
	 */
	public static void updateSRACommunication(
			Connection connection, 
			short sCommType, 
			String strInstallLoc,
			String strLoginID,
			String strPassword,
			String strCertFile,
			String strPassphrase,
			int computerID) throws SQLException {
		
		// Tracing is logged under TAgent's class name, not this class.
		if(TraceLogger.enableTrace) TraceLogger.entry(TAgent.class.getName(), "updateSRACommunication",
				"dbConnection");
		
		Statement statement = connection.createStatement();
		try{

			StringBuffer sql1 = new StringBuffer();
			
			sql1.append("update T_RES_AGENT set COMM_TYPE = ");
			sql1.append(sCommType);
			sql1.append(", INSTALL_LOC ='");
			sql1.append(escapeLiteral(strInstallLoc));
			sql1.append("'");

			// Empty or null credentials are left out of the SET list, so they keep their stored
			// values instead of being blanked.
			if (!Util.isEmpty(strLoginID))
			{
				sql1.append(", USER_ID ='");
				sql1.append(escapeLiteral(strLoginID));
				sql1.append("'");
			}

			if (!Util.isEmpty(strPassword))
			{
				sql1.append(", PASSWORD ='");
				sql1.append(escapeLiteral(strPassword));
				sql1.append("'");
			}

			if (!Util.isEmpty(strCertFile))
			{
				sql1.append(", CERT_FILE ='");
				sql1.append(escapeLiteral(strCertFile));
				sql1.append("'");
			}
			
			if (!Util.isEmpty(strPassphrase))
			{
				sql1.append(", PASSPHRASE = '");
				sql1.append(escapeLiteral(strPassphrase));
				sql1.append("'");
			}

			sql1.append(" where COMPUTER_ID = ");
			sql1.append(computerID);
			

			statement.execute(sql1.toString());
		}finally{
			statement.close();

		}
		if(TraceLogger.enableTrace) TraceLogger.exit(TAgent.class.getName(), "updateSRACommunication"
				);		
	}
	
	/**
	 * Doubles single quotes so the value can be placed inside a SQL string literal.
	 */
	private static String escapeLiteral(String value) {
		// For example, O'Neil becomes O''Neil; null stays null, and appending it writes the text
		// "null" between the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
}

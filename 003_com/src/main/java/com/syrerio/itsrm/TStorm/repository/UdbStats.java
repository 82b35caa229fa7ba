/*
 * Runs DB2 runstats over every table in the repository schema, but only on UDB and only when the
 * catalog cardinality of T_RES_CHUNK is below 1. Both queries are static strings built from
 * Server.getUdbSchema() when the class is initialized, so the schema must be known by then. A
 * native library is loaded on first need, just before the per-table loop.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.install.UdbUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Performs updates to the table statistics.
 * Only runs on UDB and then only if no statistics have been collected yet.
 * This is detected by the cardinality recorded for T_RES_CHUNK.
 *
 */
public class UdbStats extends RepositoryAccess {

	public UdbStats(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace) TraceLogger.entry(UdbStats.class.getName(),
	            "UdbStats", "dbc");
		tableName = "sysstat.tables";
		if (TraceLogger.enableTrace) TraceLogger.exit(UdbStats.class.getName(), 
			    "UdbStats");
	}

	/**
	 * Static, so the library load is attempted at most once per loaded class; the flag is set
	 * before the call, so a load that throws is not retried.
	 */
	private static boolean moduleLoaded = false;
	
	private static final String SELECT_UDB_STATS = "select card from syscat.tables " +
	" where tabname = 'T_RES_CHUNK' and " + 
	" tabschema = '" + Server.getUdbSchema().toUpperCase() + "'"; 
	
	private static final String SELECT_REPO_TABLES = "select tabname from syscat.tables " +
	" where tabschema = '" + Server.getUdbSchema().toUpperCase() + "'"; 
	
	/**
	 * Update the statistics for the SRM repository tables on DB2 UDB.
	 * @throws GeneralException
	 */
	public void updateStats() throws GeneralException {
		
		String tabName, tabSchema;
		if (TraceLogger.enableTrace) TraceLogger.entry(UdbStats.class.getName(),
	            "updateStats", "");

		if (!SQLUtil.isUDB()) {
			if (TraceLogger.enableTrace) TraceLogger.exit(UdbStats.class.getName(), 
				    "updateStats");
			return;
		}
		tabSchema = Server.getUdbSchema().toUpperCase();
		
		// Starts at 1 so that a missing T_RES_CHUNK row counts as having statistics and skips
		// runstats; DB2 reports -1 when statistics were never gathered, so card -1 or 0 triggers
		// runstats and card 4000 does not.
		int i=1;
		try {
			staticStmt = createStatement();  		
			resultSet = staticStmt.executeQuery(SELECT_UDB_STATS);
			if (resultSet.next())
				i = resultSet.getInt(1);
			resultSet.close();
			
			if (i < 1) {
				if (!moduleLoaded) {
					moduleLoaded = true;
					System.loadLibrary("TSRMinsudb");
				}
				
				resultSet = staticStmt.executeQuery(SELECT_REPO_TABLES);
				while (resultSet.next()) {
					colIndex=1;
					// Qualifies each catalog table name with the upper-cased schema, e.g.
					// SCHEMA.T_RES_CHUNK, before passing it to runstats.
					tabName = tabSchema + "." + getString(resultSet);
					UdbUtil.doRunstats(tabName);
				}
				resultSet.close();
				staticStmt.close();
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(UdbStats.class.getName(),
				      "updateStats", e);
		} finally {
			if (staticStmt != null) {
				try {
					staticStmt.close();
				} catch (SQLException e) {
					if (TraceLogger.enableTrace) TraceLogger.exception(UdbStats.class.getName(),
						      "updateStats", e);
				}
			}
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(UdbStats.class.getName(), 
			    "updateStats");		
	}
}

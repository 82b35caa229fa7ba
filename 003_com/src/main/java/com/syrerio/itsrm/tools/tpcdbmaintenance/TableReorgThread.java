package com.syrerio.itsrm.tools.tpcdbmaintenance;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This thread starts the reorg process on the table queue passed in at construction.
 */
public class TableReorgThread extends Thread {
	/**
	 * Instance name used as the class field in every log call.
	 */
	String CLASSNAME = TableReorgThread.class.getName();
	Connection connection = null;
	PDLogger logger = null;
	PDLogger traceLogger = null;
	PDLogger statLogger = null;
	String schema = null;	
	HashMap reorgTables = null;
	MutableBoolean abort = null;

	/**
	 * Full constructor.
	 * @param conection The connection is not closed by this instance.
	 * @param logger
	 * @param traceLogger
	 */
	public TableReorgThread(Connection conection, String schema, HashMap reorgTables, PDLogger logger, PDLogger traceLogger, PDLogger statLogger, MutableBoolean abort) {
		this.connection = conection;
		this.logger = logger;
		this.traceLogger = traceLogger;
		this.statLogger = statLogger;
		this.schema = schema;
		this.reorgTables = reorgTables;
		this.abort = abort;
	}

	/**
	 * Reorgs each queued table in map order and stops at the first SQL error, so later tables are
	 * left untouched. The abort flag is read before each table; the table currently running always
	 * finishes.
	 */
	public void run() {
		String method = "run";
		
		traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method);
		
		// Cycle through the reorgTables and run the table reorg.
		Iterator tableItr = this.reorgTables.keySet().iterator();
		// One-based position of the current table, used in the progress text and to decide when to
		// print the stat header.
		int count = 0;
		while(!this.abort.value && tableItr.hasNext()) {
			// Get the next table name.
			String tableName = (String)tableItr.next();
			TableStats tableStats = (TableStats)this.reorgTables.get(tableName);
			Statement statement = null;
			
			// Increase the count of processed tables.
			count++;
			try {
				// Create a statement.
				statement = connection.createStatement();
				// ALLOW NO ACCESS blocks all reads and writes on the table while its reorg runs.
				String sql = "CALL ADMIN_CMD ('REORG TABLE " + schema + "." + tableName + " ALLOW NO ACCESS')";
				
				// Log the process message.
				logger.text(Level.INFO, CLASSNAME, method, "   Processing table " + tableName + " (" + count + "/" + this.reorgTables.size() + ") ...");
				traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, "Executing SQL: " + sql);
				
				// Start the timer.
				long start = System.currentTimeMillis();
				
				// Execute the sql.
				statement.execute(sql);
				
				// Commit
				connection.commit();

				// If this is the first iteration print the stat header.
				if(count == 1) {
					StringBuffer sb = new StringBuffer(tableStats.header(","));
					sb.append(",");
					sb.append("Reorg Type");	
					sb.append(",");
					sb.append("Elapsed Time (milliseconds)");
					sb.append(",");
					sb.append("GUID");					
					statLogger.text(Level.INFO, CLASSNAME, method, sb.toString());
				}
				
				// Stop the timer.
				long end = System.currentTimeMillis();
				
				// Calculate the elapsed time and generate the statstics record.
				long elapsed = (end - start);
				StringBuffer sb = new StringBuffer(tableStats.toString(","));
				sb.append(",");
				sb.append("Table");				
				sb.append(",");
				sb.append(elapsed);
				sb.append(",");
				// This is null when the GUID could not be read, and appends the text "null".
				sb.append(TPCDBMaintenance.guid);
				statLogger.text(Level.INFO, CLASSNAME, method, sb.toString());
			} catch (SQLException e) {
				logger.text(Level.ERROR, CLASSNAME, method, "Reorg failed on table " + tableName);
				traceLogger.exception(Level.ERROR, CLASSNAME, method, e);
				// Returning skips the exit trace. Any earlier commits stay in effect.
				return;
			} finally {
				if(statement != null) {
					try {
						statement.close();
					} catch (Exception e) {}
				}
			}
		}
		
		traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
	}
}

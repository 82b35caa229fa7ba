package com.syrerio.itsrm.tools.tpcdbmaintenance;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.syrerio.srm.guid.GuidO;
import com.syrerio.srm.guid.GuidOFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Properties;

/**
 * The TPCDBMaintenance performs database maintenance on the TPC database.
 * 
 */
public class TPCDBMaintenance {
	// Class name.
	public static final String CLASSNAME = TPCDBMaintenance.class.getName();

	// Location of the logging properties file.
	public static final String LOGGING_PROPERTIES = "TPCDBMaintenance.logging";

	// Location of the configuration file.
	public static final String CONFIGURATION = "TPCDBMaintenance.properties";

	public static String guid = null;
	
	private static final String SELECT_RUNSTATTABLES =
	    "select tabname from syscat.tables where type = 'T' and tabschema=?";

	// Loggers
	private static PDLogger logger = null;
	private static PDLogger traceLogger = null;
	private static PDLogger statLogger = null;

	// Argument values
	private static final String REORG = "reorg";

	private static final int PRINTSTATUSCOUNTER = 15;

	static {
		// Configure the logging utilities.
		try {
			LogManager logMgr = LogManager.getManager(new PropertyFileDataStore(
					LOGGING_PROPERTIES));
			logger = (PDLogger) logMgr.getLogger("logger.log");
			traceLogger = (PDLogger) logMgr.getLogger("logger.trace");
			statLogger = (PDLogger) logMgr.getLogger("logger.stats");
		} catch (Exception e) {
			System.err.println("Failed to configure logging.");
			e.printStackTrace();
			System.exit(5);
		}

		try {
			// Get my Guid.
			GuidOFactory guidOFactory = new GuidOFactory();
			GuidO guido = guidOFactory.readGuid();
			guid = guido.toNoDotString();
		} catch (Throwable t) {
			// If the GUID can't be read it stays null.
		}
	}

	/**
	 * Get the logger instance associated with this instance.
	 * 
	 * @return A logger instance.
	 */
	public static PDLogger getLogger() {
		return logger;
	}

	/**
	 * Get the trace logger instance associated with this instance.
	 * 
	 * @return The trace logger instance.
	 */
	public static PDLogger getTraceLogger() {
		return traceLogger;
	}

	/**
	 * Get the stat logger instance associated with this instance.
	 * 
	 * @return The stat logger instance.
	 */
	public static PDLogger getStatLogger() {
		return statLogger;
	}

	/**
	 * Main
	 * 
	 * @param args
	 *            The argument array.
	 */
	public static void main(String[] args) {
		String method = "main";

		// Read the configuration.
		Configuration config = null;
		try {
			config = readConfiguration(CONFIGURATION);
		} catch (Exception e) {
			logger.text(Level.ERROR, CLASSNAME, method, "Failed to read the configuration file.");
			traceLogger.exception(Level.ERROR, CLASSNAME, method, e);
			System.exit(1);
		}

		DBConnectionUtil dbConnectionUtil = new DBConnectionUtil();

		// Get the db url.
		String url = dbConnectionUtil.getUrl();

		// The reorg targets.
		LinkedHashMap<String, TableStats> tableReorg = new LinkedHashMap<String, TableStats>();
		LinkedHashMap<String, IndexStats> indexReorg = new LinkedHashMap<String, IndexStats>();

		// The abort flag.
		MutableBoolean abort = new MutableBoolean();

		// Start the program.
		logger.text(Level.INFO, CLASSNAME, method, "Starting TPC database maintenance.");
		traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, "Connecting to " + url + " with user " + dbConnectionUtil.getUsername());

		// Open up a connection to the DB.
		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			// Open the connection.
			connection = dbConnectionUtil.getConnection();
		} catch (ClassNotFoundException e) {
			logger.text(Level.ERROR, CLASSNAME, method, "Unable to load the DB2 driver");
			traceLogger.exception(Level.ERROR, CLASSNAME, method, e);
			System.exit(2);
		} catch (Exception e) {
			logger.text(Level.ERROR, CLASSNAME, method, "Failed to connect to database");
			traceLogger.exception(Level.ERROR, CLASSNAME, method, e);
			System.exit(3);
		}

		// Run runstats first.
		runRunStats(connection, dbConnectionUtil.getSchema());
		
		// Check for a reorg argument.  If it doesn't exist we are done.
		if (args.length == 0) {
			logger.text(Level.INFO, CLASSNAME, method, "TPC datbase maintenance completed.");
			return;
		} else {
			// Check to see if the reorg flag was passed in
			if (REORG.compareToIgnoreCase(args[0]) != 0) {
				logger.text(Level.ERROR, CLASSNAME, method, "Invalid Argument!");
				return;
			}
		}

		// Check for table reorg
		logger.text(Level.INFO, CLASSNAME, method, "Reviewing table statistics and starting reorg if needed.");
		try {
			try {
				// Prepare the call to reorgchk to get table reorg
				// recommendations.
				statement = connection.createStatement();
				// The schema name is concatenated into the CALL text, so the REORGCHK result only
				// covers that one schema and the value must be a plain identifier.
				String sql = "CALL SYSPROC.REORGCHK_TB_STATS('S','" + dbConnectionUtil.getSchema() + "')";

				traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, "Executing SQL: " + sql);

				// Check for a returned result set.
				if (statement.execute(sql)) {
					// Commit the reorgchk call.
					connection.commit();

					// Review each record from the result set.
					resultSet = statement.getResultSet();
					int numberAdded = 0;
					while (resultSet.next()) {
						boolean add = false;
						TableStats stats = new TableStats();

						// Populate the instance's data.
						stats.populate(resultSet);

						// Print the header only the first record.
						if (numberAdded == 0) {
							traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, stats.header("\t"));
						}

						// Log all the results.
						traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, stats.toString("\t"));

						// Detect if this record needs reorg.
						if (config.isF1() && stats.reorg.charAt(0) == '*') {
							add = true;
						} else if (config.isF2() && stats.reorg.charAt(1) == '*') {
							add = true;
						} else if (config.isF3() && stats.reorg.charAt(2) == '*') {
							add = true;
						}

						// Verify the table should be reorged and that it meets the
						// table size requirements specified in the configuration.
						if ((config.isForceReorg() || add)) {
							// Verify that the table meets the size requirements.
							if (stats.tsize >= 0 && (config.getMinReorgTableSize() >= 0 &&  stats.tsize <= config.getMinReorgTableSize() || config.getMaxReorgTableSize() >= 0 && stats.tsize >= config.getMaxReorgTableSize())) {
								traceLogger.text(Level.DEBUG_MIN, CLASSNAME, method, "Table skipped: " + stats.toString("\t"));
								// A skipped row leaves numberAdded unchanged, so the list header
								// is still printed by the first table that is actually queued.
								continue;
							}
							// Add the table name to the reorg list.
							tableReorg.put(stats.tableName, stats);

							// Print the header
							if (numberAdded == 0) {
								logger.text(Level.INFO, CLASSNAME, method, "Reorg will be run on the following tables:");
								traceLogger.text(Level.DEBUG_MIN, CLASSNAME, method, "Reorg will be run on the following tables:");										
								traceLogger.text(Level.DEBUG_MIN, CLASSNAME, method, stats.header("\t"));
							}

							// Log the communication.
							logger.text(Level.INFO, CLASSNAME, method, stats.tableName);
							traceLogger.text(Level.DEBUG_MIN, CLASSNAME, method, stats.toString("\t"));

							// Increase the tables needing reorg counter.
							numberAdded++;
						}
					}

					// Print an info message if there are no tables that need to be
					// reorged.
					if (numberAdded == 0) {
						logger.text(Level.INFO, CLASSNAME, method, "No tables need reorg.");
					}
				}
			} catch (SQLException e) {
				traceLogger.exception(Level.ERROR, CLASSNAME, method, e);
			} finally {
				// Close the statement.
				if (statement != null) {
					try {
						statement.close();
					} catch (Exception e) {}
				}

				// Close the result set.
				if (resultSet != null) {
					try {
						resultSet.close();
					} catch (Exception e) {}
				}
			}

			// Check for index reorg.
			logger.text(Level.INFO, CLASSNAME, method, "Reviewing index statistics.");
			try {
				// Prepare the statement to get index reorg recommendations.
				statement = connection.createStatement();
				// The index check runs on the same connection after the table statement is closed,
				// reusing the statement and resultSet variables.
				String sql = "CALL SYSPROC.REORGCHK_IX_STATS('S','"	+ dbConnectionUtil.getSchema() + "')";

				traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, "Executing SQL: " + sql);
				if (statement.execute(sql)) {
					// Commit the reorgchk call.
					connection.commit();

					// Cycle for each record in the result set.
					resultSet = statement.getResultSet();

					int numberAdded = 0;
					while (resultSet.next()) {
						boolean add = false;
						IndexStats stats = null;
						// Rows are always read with the IndexStatsv9 column layout.
						stats = new IndexStatsv9();

						// Populate the instance's data.
						stats.populate(resultSet);

						// Print the header only the first record.
						if (numberAdded == 0) {
							traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, stats.header("\t").toString());
						}

						// Log all the results.
						traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, stats.toStringBuffer("\t").toString());

						// Detect if this record needs reorg.
						if (config.isF4() && stats.REORG.charAt(0) == '*') {
							add = true;
						} else if (config.isF5() && stats.REORG.charAt(1) == '*') {
							add = true;
						} else if (config.isF6() && stats.REORG.charAt(2) == '*') {
							add = true;
						} else if (config.isF7() && stats.REORG.charAt(3) == '*') {
							add = true;
						} else if (config.isF8() && stats.REORG.charAt(4) == '*') {
							add = true;
						}

						// Verify the index should be reorged.
						if ((config.isForceReorg() || add)) {
							// Each table is added and logged only once.
							if (!indexReorg.containsKey(stats.TABLE_NAME)) {
								// Add the table name to the reorg list.
								indexReorg.put(stats.TABLE_NAME, stats);

								// Print the header
								if (numberAdded == 0) {
									logger.text(Level.INFO, CLASSNAME, method, "Reorg indexes will be run on the following tables:");
									traceLogger.text(Level.DEBUG_MIN, CLASSNAME,method,"Reorg indexes will be run on the following tables:");
										traceLogger.text(Level.DEBUG_MIN,
												CLASSNAME, method, stats
														.header("\t").toString());
								}

								// Log the communication.
								logger.text(Level.INFO, CLASSNAME, method, stats.TABLE_NAME);
								traceLogger.text(Level.DEBUG_MIN, CLASSNAME,method, stats.toStringBuffer("\t").toString());

								// Increase the tables needing reorg counter.
								numberAdded++;
							}
						}
					}

					// Print an info message if there are no tables that need to be
					// reorged.
					if (numberAdded == 0) {
						logger.text(Level.INFO, CLASSNAME, method, "No indexes need reorg.");
					}
				}
			} catch (SQLException e) {
				traceLogger.exception(Level.ERROR, CLASSNAME, method, e);
			} finally {
				// Close the satement.
				if (statement != null) {
					try {
						statement.close();
					} catch (Exception e) {}
				}

				// Close the result set.
				if (resultSet != null) {
					try {
						resultSet.close();
					} catch (Exception e) {}
				}
			}

			// Create the reorg threads.
			TableReorgThread tableReorgThread = new TableReorgThread(connection,dbConnectionUtil.getSchema(), tableReorg, logger, traceLogger, statLogger,abort);
			IndexReorgThread indexReorgThread = new IndexReorgThread(connection,dbConnectionUtil.getSchema(), indexReorg, logger, traceLogger, statLogger,abort);
			// The abort thread sets the shared flag, which the reorg threads check before each
			// item. Reorg work already running is not cut short.
			AbortThread abortThread = new AbortThread(abort, logger, traceLogger);

			// Start the abort thread.
			abortThread.start();
			logger.text(Level.INFO, CLASSNAME, method, "Type \"stop\" to stop the reorg process at the next available opportunity.");

			// Start the table reorg thread.
			logger.text(Level.INFO, CLASSNAME, method, "Running reorg on tables.");
			// This runs even when no tables were queued; the thread then exits at once.
			tableReorgThread.start();

			// Wait for the table reorg thread to finish.
			try {
				tableReorgThread.join();
				logger.text(Level.INFO, CLASSNAME, method, "Reorg on tables completed.");

				// Start the index reorg thread.
				logger.text(Level.INFO, CLASSNAME, method, "Running reorg on indexes.");
				indexReorgThread.start();

				// Wait for the index reorg thread to finish.
				indexReorgThread.join();
				logger.text(Level.INFO, CLASSNAME, method, "Reorg on indexes completed.");
			} catch (InterruptedException e) {
				// An interrupt skips the index reorg, or stops waiting for it, but the final
				// runstats still runs on the shared connection.
				logger.text(Level.WARN, CLASSNAME, method, "The main thread was interupted.  The reorg process may still be active.");
				traceLogger.exception(Level.WARN, CLASSNAME, method, e);
			}
			
			//Run the final runstats.
			runRunStats(connection, dbConnectionUtil.getSchema());			

			// Print program end message
			logger.text(Level.INFO, CLASSNAME, method, "TPC database maintenance completed.");					
		} catch (Exception e) {
			traceLogger.exception(Level.ERROR, CLASSNAME, method, e);			
		} finally {
			// Close the connection.
			if (connection != null) {
				try {
					connection.close();
				} catch (Exception e) {}
			}
		}
	}

	/**
	 * Get the setting of the property.  If the setting is "true" it will return
	 * "true".  All other values will cause method to return false.
	 * @param key The property key.
	 * @param properties The properties collection.
	 * @return True if the property is set to true, otherwise false.
	 */
	private static boolean isTrue(String key, Properties properties) {
		// Only a value of "true", in any case, gives true. A missing key, "yes" or "1" all give
		// false.
		boolean result = false;
		
		// Verify the value.  The default is false.
		if(properties.getProperty(key, "false").equalsIgnoreCase("true")) {
			result = true;
		}
		
		// Return the result.
		return result;
	}
	
	/**
	 * Execute the runstats statements.
	 * @param dbc An open connection to the TPC db.
	 * @param schema The schema name.
	 */
	private static void runRunStats(Connection dbc, String schema) {
		String method = "runRunStats";
		
		logger.text(Level.INFO, CLASSNAME, method, "Running runstats.");
		ResultSet rs = null;
    	PreparedStatement ps = null;
		Statement stmt = null;
    	final String runStatsCmd1 = "call ADMIN_CMD ('runstats on table ";
        final String runStatsCmd2 = " with distribution and sampled detailed indexes all')";

	    int counter = 0;
	    int i = 0;
		try {	 
			// The query lists only base tables (type 'T') of the given schema, so views and other
			// object types get no runstats.
			ps = dbc.prepareStatement(SELECT_RUNSTATTABLES);
			ps.setString(1, schema);
			rs = ps.executeQuery();
	        
			String tableName = null;
			String runStatCmd;
			
			stmt = dbc.createStatement();

			while (rs.next()) {				
				i++;
				tableName = rs.getString(1);
				runStatCmd = runStatsCmd1 + schema + "." + tableName + runStatsCmd2;
				counter++;
				// Only every 15th command is traced, to keep trace output small. Example: with 40
				// tables, commands 15 and 30 are logged.
				if (counter == PRINTSTATUSCOUNTER){
					counter = 0;
					traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, "Runstats cmd = " + runStatCmd);
				}
				// Each table is committed on its own, so tables finished before a failure keep
				// their new statistics.
				stmt.execute(runStatCmd);
				dbc.commit();
			} 
		} catch (SQLException sqle){

			logger.text(Level.ERROR, CLASSNAME, method, "Failed to run runstats.");	
			traceLogger.exception(Level.ERROR, CLASSNAME, method, sqle);
			// Any SQL error ends the whole process with code 4, including during the final
			// runstats after reorg.
			System.exit(4);

		} finally {

		    try {
		    	if ( ps != null ) ps.close();
		    	if ( stmt != null ) stmt.close();
		    } catch(SQLException ignore) { }
		}
		logger.text(Level.INFO, CLASSNAME, method, "Runstats complete.");
	}
	
	/**
	 * Read the configuration file and set the configuration object.
	 * @param configFileName The name of the configuration file.
	 * @return A Configuration instance.
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static Configuration readConfiguration(String configFileName) throws FileNotFoundException, IOException {
		String method = "readConfiguration";
		Properties properties = new Properties();
		Configuration config = new Configuration();
		
		// Read the configuration.
		FileInputStream fis = new FileInputStream(configFileName);
		// A missing key leaves the matching option false. A missing or unparsable size limit keeps
		// whatever default Configuration holds.
		properties.load(fis);

		// Set all the options.
		config.setF1(isTrue("f1", properties));
		config.setF2(isTrue("f2", properties));
		config.setF3(isTrue("f3", properties));
		config.setF4(isTrue("f4", properties));
		config.setF5(isTrue("f5", properties));
		config.setF6(isTrue("f6", properties));
		config.setF7(isTrue("f7", properties));
		config.setF8(isTrue("f8", properties));
		config.setForceReorg(isTrue("forceReorg", properties));
		
		// Set the limit for max table size to reorg.
		String maxReorgTableSizeString = properties.getProperty("maxReorgTableSize");
		if(maxReorgTableSizeString != null) {
			try {
				// Integer.parseInt accepts only whole numbers within int range, so "1.5" or a
				// value above 2147483647 leaves the limit unset.
				config.setMaxReorgTableSize(Integer.parseInt(maxReorgTableSizeString));
			} catch (NumberFormatException e) {
				traceLogger.text(Level.WARN, CLASSNAME, method, "Unable to parse maxReorgTableSize.  No limit will be used.");
			}
		}
		
		// Set the limit for min table size to reorg.
		String minReorgTableSizeString = properties.getProperty("minReorgTableSize");
		if(minReorgTableSizeString != null) {
			try {
				config.setMinReorgTableSize(Integer.parseInt(minReorgTableSizeString));
			} catch (NumberFormatException e) {
				traceLogger.text(Level.WARN, CLASSNAME, method, "Unable to parse minReorgTableSize.  No limit will be used.");
			}
		}
		
		// Return the results.
		return config;
	}
}

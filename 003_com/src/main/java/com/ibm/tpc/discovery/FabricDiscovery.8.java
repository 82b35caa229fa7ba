package com.ibm.tpc.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityResult;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.sra.SRAClient;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Handles fabric discovery and the processing of its results.
 */
public class FabricDiscovery {

	// Useful attributes
	private static String className = null;
	private static ILogger msgLogger;
	private static ILogger traceLogger;

	// Indicates results of fabric discovery return code
	private int fabricDiscoveryRC = 1;

	// EventMonitorService instance variable
	private static IEventMonitorService eventMonitor;

	/*
	 * Executes Fabric Discovery queries
	 * <p>
	 * Returns a list of lists of integers representing the IDs that are
	 * found, where each inner list holds one of the requested columns
	 * 
	 * @param connection Connection to run the query on
	 * 
	 * @param fabricSQL SQL to execute
	 * 
	 * @param indexesForIdReturned Indexes for result set to return
	 * 
	 * @return List of Lists with records, or null if no result set was returned
	 */

	private ArrayList<ArrayList<Integer>> executeFabricQueries(
			DBConnection connection, String fabricSQL,
			int... indexesForIdReturned) {
		String methodName = "executeFabricQuerries";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, fabricSQL);
		}

		// Stays null when executeQuery returns no result set or any exception is caught, so
		// callers must treat null as "no result" rather than an empty match.
		ArrayList<ArrayList<Integer>> idsRet = null;
		DBPreparedStatement prepStmt = null;
		DBResultSet rs = null;

		try {
			prepStmt = (DBPreparedStatement) connection
			.prepareStatement(fabricSQL);

			rs = (DBResultSet) prepStmt.executeQuery();

			if (rs != null) {
				idsRet = new ArrayList<ArrayList<Integer>>();
				// Allocate one empty inner list per requested column, so idsRet.get(i) lines up
				// with indexesForIdReturned[i]; with no indexes the result is an empty outer list.
				for (int indexForIDs : indexesForIdReturned) {
					idsRet.add(new ArrayList<Integer>());
				}

				// Each row adds one value to every inner list, so all inner lists have the same
				// length and position k in each belongs to row k.
				while (rs.next()) {
					for (int arrayIndex = 0; arrayIndex < indexesForIdReturned.length; arrayIndex++) {
						// getInt returns 0 for a SQL NULL, so a NULL ID is indistinguishable from
						// an ID of 0 here.
						int value = rs.getInt(indexesForIdReturned[arrayIndex]);
						idsRet.get(arrayIndex).add(value);
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, 
									className, methodName,
									" ID found: " + value + " for index: " 
									+ indexesForIdReturned[arrayIndex]);
						}
					}
				}
			} else {
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, " No ID(s) found ");
				}
			}

		} catch (SQLException sqle) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						className, methodName, sqle);
			}
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
					methodName, sqle);

		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						className, methodName, e);
			}
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
					methodName, e);
		} finally {
			// rs or prepStmt may still be null if preparing or executing failed; the exception
			// from close is swallowed for that case.
			try {
				rs.close();
			} catch (Exception exc) {
			}
			try {
				prepStmt.close();
			} catch (Exception exc) {
			}
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						"executeFabricQuerries");
			}
		}

		return idsRet;

	}

	/**
	 * This is the core method to set a FOUND flag to 0 for a given element ID
	 * and IP address in the T_RES_ELEMENT_PROBE_STATUS table.
	 * 
	 * This table keeps track of elements by scanning IPs, that means, that an
	 * element that has been found more than once will have multiple rows in it,
	 * determined by their distinct scanning IPs that have overlapping elements
	 * in their scans.
	 * 
	 * @param id
	 *            The element ID to mark as found = 0.
	 * 
	 * @param ipAddress
	 *            The IP address to match as the SCANNER_ID to mark found.
	 * 
	 * @return false if the update could not be performed.
	 */
	private static boolean updateMissingFabricEntries(int id, String ipAddress,
			DBConnection con, Timestamp time) {
		String methodName = "updateMissingFabricsEntries";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		boolean ret = true;

		String sqlStmt;
		// The element ID and timestamp are concatenated into the SQL text; only the scanner
		// address is bound as a parameter.
		sqlStmt = "update T_RES_ELEMENT_PROBE_STATUS set FOUND=0, "
				+ "UPDATE_TIMESTAMP='" + time + "' where ELEMENT_ID=" + id
				+ " and SCANNER_ID = ?";

		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"Attempting to issue SQL: " + sqlStmt);
		}

		PreparedStatement ps = null;
		try {
			int rc = 0;
			ps = con.getConnection().prepareStatement(sqlStmt);
			ps.setString(1, ipAddress);

			rc = ps.executeUpdate();

			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						rc + " records were updated");
			}
		} catch (Exception e) {
			// Failure is reported through the return value only; msgLogger is not called here.
			ret = false;
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Could not set FOUND=0 for Element ID " + id
						+ ", IP Address " + ipAddress);
			}
		} finally {
			// ps is null when prepareStatement throws, and the resulting exception is ignored.
			try {
				ps.close();
			} catch (Exception exc) {
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
		}
		return ret;
	}

	/**
	 * Checks whether any scanner still reports the given element as found in
	 * T_RES_ELEMENT_PROBE_STATUS. If none does, the element is marked as not
	 * detectable in the given table and a device missing alert is raised.
	 * 
	 * @param table
	 *            The table holding the element.
	 * 
	 * @param tableID
	 *            The ID column of that table.
	 * 
	 * @param id
	 *            The element ID.
	 * 
	 * @return false if an error occurred.
	 */
	private static boolean performConsensusLogic(String table, String tableID,
			int id, DBConnection con, Timestamp time, String processId,
			TPCEvent.AlertTopLevelType topLevelType, int topLvlId, TPCEvent.AlertCat cat) {
		String methodName = "performConsensusLogic";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
			"performConsensusLogic");
		}

		boolean ret = true;
		int rc = 0;

		String sqlStmt;
		// max(FOUND) over every scanner row for the element: 0 means every scanner reports it not
		// found. With no rows, max returns NULL, getInt gives 0, and the element is treated as
		// missing as well.
		sqlStmt = "select max(FOUND) from T_RES_ELEMENT_PROBE_STATUS where ELEMENT_ID="
			+ id;

		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className,
					"performConsensusLogic", "Attempting to issue SQL: "
					+ sqlStmt);
		}

		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		try {
			ps = (DBPreparedStatement) con.prepareStatement(sqlStmt);

			rs = ps.executeQuery();

			if (rs.next()) {
				// If this is 0, then the max = 0 and therefore no scanner
				// IP reported the entity
				// as found & ALL scanner IP rows on record say it's not found
				// soo.. it's missing!
				int found = rs.getInt(1);
				if (found == 0) {

					// The query statement is closed before ps is reassigned to the update
					// statement, otherwise its handle would be lost; rs is set to null so the
					// finally block does not close it again.
					try {
						if (rs != null)
							rs.close();
						rs = null;
						ps.close();
					} catch (Exception exc) {
					}

					// table and tableID are placed into the SQL text as given, so they must be
					// valid identifiers supplied by the caller.
					sqlStmt = "update " + table + " set DETECTABLE=0, "
					+ "UPDATE_TIMESTAMP='" + time + "' where " + tableID
					+ " = " + id;

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
								"performConsensusLogic",
								"Attempting to issue SQL: " + sqlStmt);
					}

					ps = (DBPreparedStatement) con.prepareStatement(sqlStmt);
					rc = ps.executeUpdate();

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
								"performConsensusLogic", rc
								+ " records were updated");
					}

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO,
								className,
								"performConsensusLogic",
								" Process device missing alert for device " + id);
					}
					// The arguments 1 and 0 are passed as the state change for the device alert;
					// the alert is raised only after the DETECTABLE update has run without an
					// exception.
					getEventMonitorProxy()
					.handleDeviceStateChange(processId, table,
							(new Integer(id)).toString(),
							1, 0,
							topLevelType, topLvlId, cat);
				}
			}
		} catch (Exception e) {
			// Any failure, including in the alert call, yields false; the update may already have
			// executed by then.
			ret = false;
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						"performConsensusLogic", e);
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							"performConsensusLogic",
							"Could not execute SQL: " + sqlStmt + " for id: "
							+ id + ".");
				}
			}
		} finally {
			// If ps.close throws, nothing else remains to close because rs is closed first.
			try {
				if (rs != null)
					rs.close();
				ps.close();
			} catch (Exception exc) {
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
			"performConsensusLogic", ret);
		}
		return ret;
	}

	/**
	 * Get the results of fabric discovery.
	 * 
	 * @return The return code for fabric discovery
	 */
	public int getFabricDiscoveryResults() {
		return fabricDiscoveryRC;
	}

	/**
	 * This returns the executable command to the caller of the class, who will
	 * use the command to start the executable in a creator
	 * 
	 * @return String
	 */
	public String getFabricDiscoveryCommand(SRAClient sraClient) {
		String methodName = "performConsensusLogic";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
			"performConsensusLogic");
		}
		String discoveryCmd = null;

		// Initialize a string to hold the shared library path.
		String libraryPath = null;

		// The agent bin directory, where the shared libraries can be found.
		String binDir = null;

		// Quote the executable and the bin directory.
		discoveryCmd = "\"" + sraClient.getExecutableFileName("FabricDiscovery")
		+ "\"";
		// The quotes keep an install location containing spaces as a single path element.
		binDir = "\"" + sraClient.getSraInstallLocation()
					+ sraClient.getSeparator() + "agent"
					+ sraClient.getSeparator() + "bin" + "\"";

		int os = sraClient.getOsType();
		// Only these OS type codes get a library path prefix; for any other value the quoted
		// executable is returned alone.
		if (os == 1 || os == 6) {
			// The bin directory is appended after $PATH, so the shell searches existing entries
			// first; the prefix ends in ';' so it runs as a separate shell command before the
			// executable.
			libraryPath = "LD_LIBRARY_PATH=$LD_LIBRARY_PATH:$PATH:" + binDir
			+ ";" + "export LD_LIBRARY_PATH;";
		} else if (os == 3 || os == 7) {
			libraryPath = "SHLIB_PATH=$SHLIB_PATH:$PATH:" + binDir + ";"
			+ "export SHLIB_PATH;";
		}

		if (libraryPath != null) {
			discoveryCmd = libraryPath + discoveryCmd;
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
			"performConsensusLogic", discoveryCmd);
		}
		return discoveryCmd;
	}

	/**
	 * Marks the entities that the given scanner no longer detects as missing.
	 * It starts and stops a detectability discovery for the scanner and passes
	 * the modified entities to ChangeDetection.complete.
	 * 
	 * @param scannerId
	 *            The scanner id to mark as missing.
	 * 
	 * @throws TPCServerException
	 *             When an error occurs.
	 * 
	 * @throws InvalidParameterException
	 *             When an error occurs.
	 */
	private void markEntitiesMissing(String scannerId)
	throws TPCServerException, InvalidParameterException 
	{
		String methodName = "markEntitiesMissing";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, scannerId);
		}

		String msgInserts[] = new String[2];
		try {
			// update detectability
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName,
						"Attempting to mark missing entities for scanner "
						+ scannerId);
			}

			// Starting and then immediately stopping a discovery for the scanner makes
			// stopDiscovery report as modified the entities that this scanner no longer sees.
			DetectabilityService.startDiscovery(scannerId.toString().trim(), 0,
					0, "");
			DetectabilityResult dr = DetectabilityService
			.stopDiscovery(scannerId.toString().trim());

			// get the modified entities from the detectability result object
			HashMap modEntities = (HashMap) dr.modifiedEntities;

			// With no modified entities, no connection is taken and nothing is committed.
			if (modEntities != null && modEntities.size() > 0) {
				DBConnection connection = null;
				try {
					DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
					connection = (DBConnection) ds.getPooledConnection();

					ChangeDetection changeDetection = new ChangeDetection(
							connection);

					try {
						changeDetection.complete(connection,
								modEntities,
								scannerId);
						// The map is cleared only after complete succeeds; a Throwable from
						// complete is printed and the commit below still runs.
						modEntities.clear();
					} catch (Throwable t) {
						t.printStackTrace();
					}
					
					// Commit is attempted even if complete failed, so partial work by complete may
					// be committed.
					try {
						connection.commit();
					} catch (SQLException se) {
						se.printStackTrace();
						try {
							connection.rollback();
						} catch (SQLException se2) {
							se2.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					try {
						if (connection != null) {
							connection.rollback();
						}
					} catch (SQLException se) {
						se.printStackTrace();
					}
				} finally {
					try {
						if (connection != null) {
							connection.close();
						}
					} catch (SQLException se) {
						se.printStackTrace();
					}
				}
			}

		} catch (Exception exc) {
			msgInserts[0] = methodName;
			msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
					FabricMsgConsts.OPERATION_FAILED, msgInserts);
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
					methodName, exc);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, exc);
				traceLogger.text(IRecordType.TYPE_WARN, className,
						methodName,
						"Error during DetectabilityService.stopDiscovery for scanner "
						+ scannerId);
			}
			// Only failures outside the inner connection block reach here; errors inside it are
			// printed and not rethrown.
			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.OPERATION_FAILED, msgInserts));

		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

	}

	/**
	 * Get the name, IP address and port of the server from the database.
	 * 
	 * @param serverType
	 *            The type given to the returned server.
	 * @return The server, or null if none was found.
	 */
	public Server getServer(String serverType) {
		String methodName = "getServer";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, serverType);
		}

		Server server = null;
		DBConnection connection = ServiceUtils.getConnection();

		int type;
		// Any value other than "device" (case ignored) maps to 0; a null serverType throws
		// NullPointerException before the try block.
		if (serverType.equalsIgnoreCase("device")) {
			type = 1;
		} else
			type = 0;

		DBResultSet dbr = null;
		try {
			// server is always null at this point, so the query always runs.
			if (server == null) {
				String sql = " select b.SERVER_NAME as SERVERNAME, "
					+ "a.IP_ADDRESS as IPADDRESS, "
					+ "b.PORT_NUMBER as PORT FROM T_RES_HOST a, T_RES_SERVER b  "
					+ "WHERE a.COMPUTER_ID = b.COMPUTER_ID ";
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, "Attempting to issue SQL: " + sql);
				}

				try {
					dbr = (DBResultSet) com.ibm.tpc.infrastructure.database.ComplexQuery
					.sqlQuery(connection, sql, new Hashtable());
					// Only the first row of the join is used; the row order is not defined by the
					// query, so with several servers the pick is arbitrary.
					if (dbr.next()) {
						// Only the first row is used.
						String name = dbr.getString("SERVERNAME");
						String address = dbr.getString("IPADDRESS");
						int port = dbr.getInt("PORT");

						server = new Server(name, address, serverType, port);
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, "Server: " + name + "("
									+ address + "):" + port);
						}
					}
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
								className, methodName, e);
					}
				}
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		} finally {
			// Close pooled connection; ensure other resources closed properly
			try {
				// dbr is null when sqlQuery fails; the exception from close is swallowed.
				dbr.close();
			} catch (Exception exc) {
			}
			try {
				connection.close();
			} catch (Exception exc) {
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return server;
	}

	public class Server {
		private String name = null;
		private String address = null;
		private String type = null;
		private int port = 0;

		public Server(String name, String address, String type, int port) {
			this.name = name;
			this.address = address;
			this.type = type;
			this.port = port;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public String getType() {
			return type;
		}

		public int getPort() {
			return port;
		}
	}
	
	/**
	 * This method allows alerts to be published for any new devices detected
	 * on this fabric discovery.
	 *
	 * @param ipAddress the address used to build the process id
	 * @param newEntities the IDs of the new devices, keyed by device type
	 */
	private void handleNewDeviceAlerts(String ipAddress,
			Hashtable<String, Vector<String>> newEntities) 
	{
		String methodName= "handleNewDeviceAlerts";
		if (traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		Timestamp time = null;
		DBConnPoolDataSource ds = null;
		DBConnection dbConnection = null;
		ChangeDetection changeDetection = null;
		Map < String, List < String > > newEntitiesList = new HashMap < String, List < String > >();

		try {
			// Falls back to the local clock if the shared time source fails, so a processId can
			// always be built.
			time = CurrentTime.getTimestamp();
		} catch (Exception timeExc) {
			time = new Timestamp(System.currentTimeMillis());
		}

		// processId ties the per-device alerts, the change detection completion and the model
		// update below to one run.
		String processId = ipAddress + ":" + time.toString();

		try {
			ds = DBConnPoolDataSource.getInstance();

			String deviceType = null;
			//loop through hash map based on device type to get device ids
			Enumeration <String> e = newEntities.keys();
			while ( e.hasMoreElements() ) 
			{	
				deviceType = e.nextElement();
				//get vector of device IDs
				Vector <String> deviceIDs = newEntities.get(deviceType);
				//convert vector into a list
				List<String> deviceIdList  = new ArrayList<String>();
				// The Vector is copied into a List because startNew takes a map of lists; this
				// throws if a key maps to null.
				deviceIdList.addAll(deviceIDs);
				//populate hash map that will be passed to changedetection.startNew()
				newEntitiesList.put(deviceType, deviceIdList);
					
				String deviceID = null; 
				for (int i=0;i<deviceIDs.size();i++)
				{
					deviceID = deviceIDs.get(i);
					// Integer.parseInt throws on a non-numeric ID, which aborts the rest of the
					// alerts, the change detection and the model update through the outer catch.
					getEventMonitorProxy().handleNewDevice(processId, deviceType, deviceID, TPCEvent.AlertTopLevelType.FABRIC, Integer.parseInt(deviceID), TPCEvent.AlertCat.FABRIC);

				}			
			}

			dbConnection = (DBConnection) ds.getPooledConnection();
			changeDetection = new ChangeDetection(dbConnection);
			//call to changeDetection.startNew to process all new entities
			changeDetection.startNew(dbConnection,newEntitiesList);
			// Complete the change detection for this process id
			Hashtable ctMapRet = new Hashtable();
			// An empty map is passed; the entities were already handed over by startNew.
			changeDetection.complete(dbConnection, ctMapRet, processId, TPCEvent.AlertTopLevelType.FABRIC, 0, TPCEvent.AlertCat.FABRIC);		
			
			getEventMonitorProxy().handleModelUpdate(processId);							
		} catch (Exception e) {
			if (traceLogger.isLogging())
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally
		{
			if ( dbConnection != null )
			{
				try
				{
					dbConnection.close();
				}catch (Exception e)
				{
					// Do nothing, on its way out
				}
			}			
		}
		if (traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
	}

	/**
	 * Get the EventMonitor interface.
	 * 
	 * @return The EventMonitor interface.
	 */
	public static IEventMonitorService getEventMonitorProxy() {
		// This check is not synchronized, so concurrent first calls may each bind the service; the
		// last assignment wins.
		if (eventMonitor == null) {
			// Bind the local event monitor service once
			eventMonitor = (IEventMonitorService) ServiceRegistry.bindLocal(
					"SANEventCorrelatorFactory",
					IEventMonitorService.class);
		}
		return eventMonitor;
	}
}

package com.ibm.tpc.perf.base;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdMonitorState;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Handles restart of active sampling and/or purging of tables
 * when TPC is restarted.
 */
public class RestartController {

	private ILoggingService ils;
	private IMetaDataService mds;
	
	
	/**
	 * Starts restart thread for each monitor that should be running.
	 */
	protected void restartMonitors() {
		
		final String methodName = "restartMonitors()";
		int threadCount = 0;
		
		// Get local logger and meta data service
		PmControl pmControl = PmControl.getInstance();
		this.ils = pmControl.getLoggingService();
		this.mds = pmControl.getMetaDataService();
		this.ils.traceEntry(this, methodName, "");
		
		// Clean up the remaining run and job states.
		try {
			// call a method that cleans them all up in one call
			pmControl.getSchedStatusService().cleanupRunJobs();
		} catch (Exception exc) {
			this.ils.traceException(this, methodName, exc,
				"Unable to update run and job states in restart.");
			// Continue.
		}
		
		// Start a restart monitor for all that should be running
		MdMonitorState[] amms = null;
		
		try {
			// On any error, or when no monitor states exist, the method returns without starting
			// anything.
			amms = mds.getAllMonitorStates(true);
			
			if (amms == null || amms.length == 0) {
				this.ils.traceExit(this, methodName, 
					"No monitors can be restarted because no "+
					"monitor-states remain in the database.");
				return;
			}
			
		} catch (Exception exc) {
			this.ils.traceException(this, methodName, exc,
				"Unable to retrieve monitor states from the database.");
			return;
		}
		
		// Current Time
		PerfTimestamp currentTime = new PerfTimestamp();
		
		for (int i = 0; i < amms.length; i++) {
			// Extract info
			DeviceId did = amms[i].getDeviceId();
			PerfTimestamp stopTime = amms[i].getStopTime();
			short sState = amms[i].getState();
			
			this.ils.traceMsg(this, methodName, amms[i].toString());
			
			// Skip Inactive
			if (sState == 1) {
				this.ils.traceMsg(this, methodName, "Skipping inactive monitor");
				
			// Restart CleanupThreads for devices being deleted
			} else if (sState == 7) {
				// Start CleanupThread for needed devices
				this.ils.traceMsg(this, methodName, 
					"Resuming device deletion cleanup");
				CleanupThread cleanupThread = new CleanupThread(did, true/*isRestart*/);
				cleanupThread.start();
				
			} else {
			
				// Set Stop Time = Current Time for all that were running
				if (stopTime == null) {
					// A monitor with no stop time is given the restart time as its stop time.
					amms[i].setStopTime(currentTime);
				}
			
				// If Device no longer exists in config
				if (did == null) {
					this.ils.traceMsg(this, methodName, 
						"Device no longer in configuration, skipping");
				} else { 
		
					// Set id of "deleted" or "aged out" device to purge
					if (did.getSnapshotId() != -1) { // -1 indicates current config
						this.ils.traceMsg(this, methodName, 
							"Device no longer in current configuration, " 
							+ "setting state to purging");

						// A device from a snapshot other than the current configuration is moved
						// to state 6 so it gets purged.
						amms[i].setState((short) 6);
					}
					
					// Set the state to purging if the duration has been exceeded
					long lStartTime = amms[i].getStartTime().getTimeInMillis();
					// Duration is held in seconds; a negative value means no limit. For example,
					// 7200 gives 7,200,000 ms after the start time.
					long lDuration = amms[i].getDuration() * 1000;
					
					if (lDuration >= 0) {
						// Duration is defined
						if (System.currentTimeMillis() >= (lStartTime + lDuration)) {
							this.ils.traceMsg(this, methodName, "Performance monitor " 
								+ "duration has been exceeded, setting state to purging.");
							amms[i].setState((short) 6);
						}
					}

					// Init the purge action field as required
					restartPurgeActionInit(did, amms[i].getSchedulerIdString());

					// Create the thread for this device
					RestartMonitor rs = new RestartMonitor(amms[i]);

					// Start the restart monitor
					this.ils.traceMsg(this, methodName, "Starting RestartMonitor: " + did.toString());
					rs.start();
					threadCount++;
				}
			}
		}
		this.ils.traceExit(this, methodName, threadCount+" RestartMonitors started");
	}

	/**
	 * Initializes purge action values for current monitor. 
	 * If monitor was stopped after root snapshot created,
	 * adds scheduler id string to table.
	 * 
	 * @param did  Device ID
	 * @param scheduleIdString  String containing scheduler ID
	 */
	private void restartPurgeActionInit(DeviceId did, String scheduleIdString) {
		final String METHOD_NAME = "restartPurgeActionInit()";
		DBConnection dbCon = null;
		DBResultSet dbRes = null;
		
		this.ils.traceEntry(this, METHOD_NAME);
		
		// Connect to the database
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		try 
		{
			dbCon = (DBConnection) ds.getPooledConnection();
			int devId = did.getDeviceKey();
			
			String query = "SELECT DISTINCT RSM.SNAPSHOT_ID "
				+ "FROM T_RES_SNAPSHOT_METADATA RSM "
				+ "WHERE RSM.DESCRIPTION IS NULL "
				+ "AND RSM.SNAPSHOT_TYPE = "
				+ Integer.toString(1) 
				+ " AND " + "RSM.SYSTEM_ID = " + devId;

			dbRes = ComplexQuery.sqlQuery(dbCon, query, null);

			if (dbRes != null) {
				Hashtable htInput = new Hashtable();

				while(dbRes.next()) {
					// Every matching row gets the same description and is committed on its own, so
					// rows already updated stay updated if a later row fails.
					int snapshotId = new Integer(dbRes.getInt(1));
		    	
					htInput.put(TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_ID"), 
								String.valueOf(snapshotId));
					htInput.put(TResSnapshotMetadataTable.getColumnInfo("DESCRIPTION"), 
								scheduleIdString);
					SnapshotMetadata sm = new SnapshotMetadata();
					sm.update(dbCon, htInput);
					dbCon.commit();
				}
			}
		} catch(Exception e) {
			this.ils.traceException(this, METHOD_NAME, e);    	
		} finally {

			if (dbRes != null) {
				try {
					dbRes.getStatement().close();
				} catch(SQLException e) {
					this.ils.traceException(this, METHOD_NAME, e);    	
				}
			}

			if (dbCon != null) {
				try {
					dbCon.close();
				} catch (SQLException e) {
					this.ils.traceException(this, METHOD_NAME, e);    	
				}
			}
		}
		this.ils.traceExit(this, METHOD_NAME);
	}

} // End RestartController Class

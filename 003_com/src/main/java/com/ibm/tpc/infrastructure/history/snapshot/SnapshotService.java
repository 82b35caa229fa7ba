/*
 * Manages device configuration snapshots, which are kept as rows in the snapshot metadata table
 * and in per-device partitions of snapshot tables, and also runs as a service that starts two
 * background threads. createSnapshot refuses to start while a snapshot of the same system is still
 * open. Otherwise it prepares partitions for storage subsystems and switches and hands the capture
 * to Snapshot. It keeps the result only if the snapshot is consistent and a configuration change
 * was found, and it publishes a SnapshotTakenEvent in the device server context. Deletion first
 * marks the metadata inconsistent and then hands row removal to Snapshot, while the lookup helpers
 * map between snapshot ids and times. Partition handling shares a static table-to-partitions map
 * that is loaded lazily from the catalog under a lock and then extended as new partitions are
 * created.
 */
package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.sql.SqlSnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.monitor.eventcorrelator.data.SnapshotTakenEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.ibm.tpc.perf.base.PmControl;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Creates and deletes the snapshots of devices (static, for the probes and the change rover) and,
 * as the Device server's service SnapshotService, runs the threads of this package: the event
 * snapshot scheduler and the device snapshot purge.
 */
public class SnapshotService implements ISnapshotService, IService {
	/**
	 * System type codes passed as systemType; in this class only TYPE_STORAGE_SUBSYSTEM and
	 * TYPE_SWITCH get table partitions and row deletion through Snapshot, and
	 * deleteSystemSnapshots also accepts TYPE_CIMOM.
	 */
	public final static int TYPE_STORAGE_SUBSYSTEM = 1;
	public final static int TYPE_SWITCH = 2;
	public final static int TYPE_CIMOM = 3;
	public final static int TYPE_HOST = 4;
	public final static int TYPE_FABRIC = 5;

	public final static int TYPE_STORAGE_SUBSYSTEM_SONAS = 6;
	public final static int TYPE_STORAGE_SUBSYSTEM_IFS = 7;

	/*
	 * change rover specific
	 */
	public final static short TYPE_CR_ALL = 99;

	/**
	 * Values of the SNAPSHOT_TYPE column; deleteSystemSnapshots selects only rows of type
	 * CONFIG_DB_SNAPSHOT.
	 */
	public final static int CONFIG_DB_SNAPSHOT = 1;
	public final static int REFERENCE_SNAPSHOT = 2;
	
	/**
	 * 60 * 60 * 1000 = 3,600,000 milliseconds, well inside the int range.
	 */
	public final static int QUIESCE_PERIOD_DEFAULT = 60*60*1000; // one hour in ms
	public final static int NO_QUIESCE_PERIOD = -1;

	public final static short TYPE_CHANGE_ROVER_SNAPSHOT = 51;

	/**
	 * TRACE caches isLogging() once at class load and is never reassigned, so turning the trace
	 * logger on later does not enable tracing in this class.
	 */
	private static ILogger traceLogger = null;
	private static String className = SnapshotService.class.getName();
	private static boolean TRACE = false;

	/**
	 * Maps a trimmed, upper-cased table name to the partition low values, held as device id
	 * strings, known to exist on that table; it is shared by all callers, loaded by
	 * findPartitionedSnapshotTables and extended by createTablePartition, and the default
	 * partition 0 is never stored in it.
	 */
	private static Hashtable<String,Vector<String>> hTablePartitions = new Hashtable<String,Vector<String>>(8);

	/**
	 * Rows come back ordered by table name and then low value, so all partitions of one table
	 * arrive together; the grouping loop in findPartitionedSnapshotTables depends on this order.
	 */
	private static final String QUERY_TABLE_PARTITIONS = "select TABNAME, LOWVALUE from SYSCAT.DATAPARTITIONS where TABNAME like '%SNAPSHOT' order by TABNAME, LOWVALUE";
	/**
	 * Guards only the check-and-load of hTablePartitions in createTablePartition, so that two
	 * threads do not both fill the map from the catalog at the same moment.
	 */
	private static Object lock = new Object();
	
	static {
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.ChangeRoverTraceLogger");
		if (traceLogger != null)
			TRACE = traceLogger.isLogging();
	}

	/**
	 * Returns the new snapshot id, or -1 in four cases: a snapshot of this system is still
	 * running, the capture gave no id, the stored snapshot is missing or not marked consistent, or
	 * no configuration change was found, in which case the snapshot is deleted first. An exception
	 * during the consistency check is only traced, and the id is then returned and published as if
	 * the snapshot were kept.
	 */
	public static int createSnapshot(int systemId, int systemType) throws Exception {
		String methodName = "createSnapshot (" + systemId + ", " + systemType + ")";

		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		int snapshotId = -1;

		// Any metadata row for this system id that has no end time counts as a running snapshot;
		// the check does not look at the system type.
		if (isSnapshotTakingInProcess(systemId)) {
			if (TRACE) {
				traceLogger.text(
					IRecordType.TYPE_WARN,
					className,
					methodName,
					"There is a snapshot taken in process already for system = "+systemId+
					" with system type = "+systemType+". Return -1 for this request.");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

			return snapshotId;
		}

		// Partitions are prepared only for storage subsystems and switches; if this step fails it
		// is traced and the capture still goes ahead.
		if ((systemType == TYPE_STORAGE_SUBSYSTEM) || (systemType == TYPE_SWITCH)) {
			DBConnection sqlConn = null;

			try {
				DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
				sqlConn = (DBConnection) ds.getPooledConnection();
				Snapshot.createTablePartitions(sqlConn, systemType, systemId);
			}
			catch (Exception e) {
				if (TRACE)
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			finally {
				try {
					if ((sqlConn != null) && (!sqlConn.isClosed()))
						sqlConn.close();
				}
				catch (Exception e) {
					if (TRACE)
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}

			}
		}
		// The system id is passed to Snapshot as a string, so 42 becomes "42"; both
		// configChange4Snapshot calls run before the -1 check, and only the first result decides
		// below whether the snapshot is kept.
		snapshotId = Snapshot.createSnapshot(systemType, null, systemId + "", null);
		boolean isCfgChgDetected = Snapshot.configChange4Snapshot(0, Integer.valueOf(snapshotId), null);
		Snapshot.configChange4Snapshot(2, Integer.valueOf(snapshotId), null);
		if (snapshotId == -1) {
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_INFO,
								 className,
								 methodName,
								 "Didn't get valid new snapshot id. Skip brocasting this snapshot");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return snapshotId;
		}

//********* Start of check snapshot consistency   ************
		
		DBConnection sqlConn = null;

		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();
			SnapshotMetadata snapshotMd = new SnapshotMetadata();
			snapshotMd.setSnapshotId(snapshotId);
			boolean snapshotExists = snapshotMd.retrieve(sqlConn);
			
			// A missing metadata row leaves consistency at 0, so it is handled the same way as an
			// incomplete snapshot and -1 is returned.
			short snapshotConsistency=0;
			if (snapshotExists) {
				snapshotConsistency = snapshotMd.getSnapshotConsistent();
			}
			if (snapshotConsistency == 0) {
				if (TRACE) {
					traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
							"The snapshot (snapshot id = " + snapshotId + ")"
									+ "taken is incomplete."
									+ " Invalid snapshot id (-1) is returned to caller.");
				}
				snapshotId = -1;
				return snapshotId;
			}
			
			else if (isCfgChgDetected && snapshotExists) {
				// keep snapshot id for future reference
			}
			else if (snapshotExists) {
				// no configuration change detected.
				// unnecessary to store this snapshot
				if (TRACE) {
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
							"No configuration change is detected in creating snapshot id "
									+ snapshotId + ". Delete it.");
				}
				// Deleting the snapshot metadata is best effort; an SQL error is traced and -1 is
				// returned anyway.
				try {
					snapshotMd.delete(sqlConn);
				} catch (SQLException e) {
					if (TRACE)
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e,
									"Exception in deleting snapshot "+snapshotId);
				}
				
				if (TRACE)	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, snapshotId);

				snapshotId = -1; // snapshot take with consistency true, but no config change detected
				
				return snapshotId;
			}
		} catch (Exception e) {
			if (TRACE)
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		} finally {
			try {
				if ((sqlConn != null) && (!sqlConn.isClosed()))
					sqlConn.close();
			} catch (Exception e) {
				if (TRACE)
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
//********* End of check snapshot consistency   ************		
		
		IEventMonitorService proxy = null;
		
		// Reads the tpc.environment system property; the event is published only when it equals
		// Device_Server, ignoring case, and otherwise proxy stays null and only a warning is
		// traced.
		String envType = null;
		try {
			envType = System.getProperty("tpc.environment");
		} catch (Exception e) {
			if (TRACE) traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
		}
		
		// publish the snapshot event only in the Device Server context
	    if (envType != null && envType.equalsIgnoreCase("Device_Server")) {
			// The correlator service is looked up in the local service registry on each call
			// rather than cached in a field.
			proxy = (IEventMonitorService)ServiceRegistry.bindLocal("SANEventCorrelatorFactory", IEventMonitorService.class);
			if (TRACE)	traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"SubSystemDeletion running in DeviceServer context");	
		}
		
		if (proxy != null)
			proxy.publish(new SnapshotTakenEvent(String.valueOf(systemType), String.valueOf(systemId), snapshotId));
		 else if (TRACE)
			traceLogger.text(IRecordType.TYPE_WARN, className, methodName,"SnapshotService unable publish SnapshotTakenEvent - no proxy");
		
		if (TRACE)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return snapshotId;
	}

	/**
	 * Sets SNAPSHOT_CONSISTENT to 0 and commits first, so the metadata shows the snapshot as
	 * incomplete before its rows go. It then reads the system type and id to pass row deletion on
	 * to Snapshot. It returns quietly when no row was updated or the metadata row cannot be read
	 * back.
	 */
	public static void deleteSnapshot(int snapshotId) throws Exception {
		String methodName = "deleteSnapshot(" + snapshotId + ")";

		DBConnection sqlConn = null;
		int systemType = -1;
		int deviceKey = -1;

		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();
			int count = 0;
			// An error in the update is traced and swallowed, and the method still goes on to read
			// the metadata row.
			try {
				String query = "UPDATE T_RES_SNAPSHOT_METADATA " +
				               "SET SNAPSHOT_CONSISTENT = 0 " +
						       "WHERE SNAPSHOT_ID = " +
						       snapshotId;
				count = ComplexQuery.sqlUpdate(sqlConn, query, null);
				sqlConn.commit();
				// Zero updated rows means no metadata row has this snapshot id, so there is
				// nothing to mark or delete.
				if (count == 0) {
					if (TRACE) {
						traceLogger.text(IRecordType.TYPE_WARN,
							className, methodName,
							"Snapshot ID "+snapshotId+" does not exist");
						traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
					}
					return;
				
				}
			} catch (Exception e) {
				if (TRACE)
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			SnapshotMetadata snapshotMd = new SnapshotMetadata();
			snapshotMd.setSnapshotId(snapshotId);
			boolean snapshotExists = snapshotMd.retrieve(sqlConn);

			if (!snapshotExists) {
				if (TRACE) {
					traceLogger.text(IRecordType.TYPE_WARN,
						className, methodName,
						"Snapshot ID "+snapshotId+" does not exist");
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
				return;
			}

			systemType = snapshotMd.getSystemType();
			deviceKey = snapshotMd.getSystemId();
		} 
		catch (Exception dbConnEx) {
			if (TRACE)
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbConnEx);

			if (sqlConn != null) {
				try {
					sqlConn.rollback();
				}
				catch (Exception ex) {
					if (TRACE)
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
				}
			}
			throw dbConnEx;
		}
		finally {
			try {
				if (sqlConn != null && !sqlConn.isClosed())
					sqlConn.close();
			}
			catch (Exception e) {
				if (TRACE)
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		// Snapshot row deletion runs after this method's connection has been closed, with a null
		// connection argument; for other system types only the metadata update is done.
		if ((systemType == TYPE_STORAGE_SUBSYSTEM) || (systemType == TYPE_SWITCH)) {
			Snapshot.deleteSnapshot(systemType, snapshotId, deviceKey, null);
		}

		if (TRACE)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	/*
	 * Deletes all config DB snapshots of a system (switch, storage subsystem, cimom),
	 * or only those taken before the given time if one is given.
	 */
	public static void deleteSystemSnapshots(int systemId, int systemType, Timestamp ts)
			throws Exception {
		String methodName = "deleteSystemSnapshots(" + systemId + ", " + systemType + ")";

		DBConnection sqlConn = null;
		SnapshotMetadata.SnapshotMetadataCursor myCursor = null;

		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();

			// check if system type is valid
			if ((systemType != SnapshotService.TYPE_STORAGE_SUBSYSTEM)
					&& (systemType != SnapshotService.TYPE_SWITCH)
					&& (systemType != SnapshotService.TYPE_CIMOM)) {

				// Types other than storage subsystem, switch and CIMOM are rejected with an
				// exception before any query runs.
				Exception ex = new Exception("deleteSystemSnapshots: invalid system type - " + systemType);
				if (TRACE)
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
				throw ex;
			}

			// Column-to-value map used as the WHERE clause; the values are strings except the
			// timestamp, and when a timestamp is given SNAPSHOT_TIME carries a < operator, so only
			// snapshots strictly older than ts match.
			Hashtable htWhereClause = new Hashtable();
			SnapshotMetadata snapshotMd = null;
			
			htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo("SYSTEM_ID"), String
					.valueOf(systemId));
			htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo("SYSTEM_TYPE"), String
					.valueOf(systemType));
		    htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_TYPE"), String
			.valueOf(SnapshotService.CONFIG_DB_SNAPSHOT));
			if (ts != null) {
				ColumnInfo colTs = TResSnapshotMetadataTable
						.getColumnInfo("SNAPSHOT_TIME");
				colTs = colTs.addOperator("<");
				htWhereClause.put(colTs, ts);

			}
			// Each matching snapshot is removed through deleteSnapshot, which takes its own pooled
			// connection, so a second connection is in use while this cursor stays open.
			myCursor = SnapshotMetadata.getCursor(sqlConn, htWhereClause, null);
			while (myCursor.next()) {
				snapshotMd = myCursor.getAttributes();
				SnapshotService.deleteSnapshot(snapshotMd.getSnapshotId());
			}
		}catch (Exception dbConnEx) {
					if (TRACE)
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbConnEx);

					if (sqlConn != null) {
						try {
							sqlConn.rollback();
						}
						catch (Exception ex) {
							if (TRACE)
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
						}
					}
					throw dbConnEx;
				}
				finally {
					if (myCursor != null)
						myCursor.close();					
					try {
						if (sqlConn != null && !sqlConn.isClosed())
							sqlConn.close();
					}
					catch (Exception e) {
						if (TRACE)
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
		}

		if (TRACE)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
	/**
	 * Returns the SNAPSHOT_TIME of the metadata row, or null when no row has this id; database
	 * errors are rolled back, traced and rethrown.
	 */
	public static Timestamp snapshotIdToTs(int snapshotId) throws Exception {
		String methodName = "snapshotIdToTs(" + snapshotId + ")";

		DBConnection sqlConn = null;
		Timestamp tsRc = null;

		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();
			SnapshotMetadata snapshotMd = new SnapshotMetadata();
			snapshotMd.setSnapshotId(snapshotId);
			boolean tupleExists = snapshotMd.retrieve(sqlConn);
			if (tupleExists)
				tsRc = snapshotMd.getSnapshotTime();
		}
		catch (Exception dbConnEx) {
			if (TRACE)
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbConnEx);

			if (sqlConn != null) {
				try {
					sqlConn.rollback();
				}
				catch (Exception ex) {
					if (TRACE)
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
				}
			}
			throw dbConnEx;
		}
		finally {
			try {
				if (sqlConn != null && !sqlConn.isClosed())
					sqlConn.close();
			}
			catch (Exception e) {
				if (TRACE)
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		if (TRACE)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return tsRc;
	}

	/*
	 * This routine gets the most recent snapshotId of the specified system,
	 * or the most recent one before the given time
	 */
	public static int tsToSnapshotId(int systemId, int systemType,
			Timestamp ts) throws Exception {
		String methodName = "tsToSnapshotId(" + systemId + ", " + systemType
				+ ")";

		DBConnection sqlConn = null;
		DBResultSet dbrs = null;
		// rc stays 0 when no snapshot matches, so this method reports no match as 0, not -1.
		int rc = 0;

		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();

			Hashtable htParams = new Hashtable();
			htParams.put(TResSnapshotMetadataTable.getColumnInfo("SYSTEM_ID"), String.valueOf(systemId));
			htParams.put(TResSnapshotMetadataTable.getColumnInfo("SYSTEM_TYPE"), String
					.valueOf(systemType));

			// Without a time the most-recent query runs; with a time, SNAPSHOT_TIME is added to
			// the parameters and the before-time query runs instead. In both cases the id is read
			// from the first column of the first row.
			if (ts == null) {
				dbrs = SqlSnapshotMetadata.sqlQuery(sqlConn,
						SqlSnapshotMetadata.mostRecentSystemSnapshot,
						htParams);

			} else {
				htParams.put(TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_TIME"), ts);
				dbrs = SqlSnapshotMetadata
						.sqlQuery(
								sqlConn,
								SqlSnapshotMetadata.mostRecentSystemSnapshotBeforeTimeT,
								htParams);
			}

			if (dbrs.next()) {
				rc = dbrs.getInt(1);
			}
		} catch (Exception dbConnEx) {
			if (TRACE)
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbConnEx);

			throw dbConnEx;
		} finally {
			// The statement behind the result set is closed before the connection goes back to the
			// pool.
			if (dbrs != null)
				dbrs.getStatement().close();
			try {
				if (sqlConn != null && !sqlConn.isClosed())
					sqlConn.close();
			} catch (Exception e) {
				if (TRACE)
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		if (TRACE)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return rc;
	}

	/**
	 * Find and save the partitioned snapshot tables to the partition ID structure for each table.
	 */
	public static void findPartitionedSnapshotTables () {
		String methodName = "findPartitionedSnapshotTables";
		DBConnection conn = null;
		DBPreparedStatement dbps = null;
		DBResultSet dbr = null;
		
		String currentTable = null;
		Vector<String> partitions = null;
		String tableName=null;
		String deviceId=null;
				
		// The connection is taken in a separate try block, so a pool failure returns early and
		// leaves the map as it was.
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			conn = (DBConnection) ds.getPooledConnection();
		}
		catch (Exception e) {
			if (TRACE)	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			
			try {
				if ((conn != null) && (!conn.isClosed()))
					conn.close();
			}
			catch (Exception exc) {
				if (TRACE)	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exc);
			}
			return;
		} // end catch
		
		try {
			dbps = conn.prepareStatement(QUERY_TABLE_PARTITIONS);
			dbr = dbps.executeQuery();
			
			while (dbr.next()) {
				tableName = dbr.getString(1);
				
				// Make sure the table name is a valid value
				if ( tableName == null ) {
					// Not a valid table name. Just skip it.
					continue;
				}
				else {
					// Names are trimmed and upper-cased so they match the keys that
					// createTablePartition looks up.
					tableName = tableName.trim().toUpperCase();
				}
				
				// LOWVALUE is the partition's starting value, which createTablePartition sets to
				// the device id, so it is stored as that device id string.
				deviceId = dbr.getString(2);
				
				// Make sure the device ID is a valid partition value for the table
				if ( deviceId == null || deviceId.trim().equals("") ) {
					// Not a valid partition of the table. Just skip it.
					continue;
				}
				else {
					deviceId = deviceId.trim();
				}
				
				// The map is consulted only when the table name changes. For example, rows
				// (A_SNAPSHOT, 0), (A_SNAPSHOT, 12), (B_SNAPSHOT, 7) give A_SNAPSHOT mapped to
				// [12] and B_SNAPSHOT mapped to [7]. A table whose only partition is 0 still gets
				// an empty vector, which marks it as partitioned.
				if ( ( currentTable == null ) || ( ! currentTable.equalsIgnoreCase(tableName) ) ) {
					// Starting with a new table.  Lookup the vector of partitions
					// for the table so we can record the newly discovered
					// partition.  Create a new vector if the table is encountered
					// for the first time.
					partitions = hTablePartitions.get(tableName);
					if ( partitions == null ) {
						partitions = new Vector<String>();
						hTablePartitions.put(tableName,partitions);
					}
					currentTable = tableName;
				} // end if 
				
				// Add the device ID to the vector of partitions for the
				// table, if the device ID isn't the default partition.
				if ( ! deviceId.equals("0") && ! partitions.contains(deviceId) )
					partitions.add(deviceId);
			} // end while
			
		} 
		catch (SQLException se) {
			// An SQL error stops the scan, and the entries read before it stay in the map.
			if (TRACE) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, se);
		}
		finally {
			if (dbr != null) try { dbr.close(); } catch (SQLException ignore) {} 
			if (dbps != null) try { dbps.close(); } catch (SQLException ignore) {} 
			try { if ((conn != null) && (!conn.isClosed())) conn.close(); } catch (SQLException ignore) {}
		}
		
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return;
	} // end method findPartitionedSnapshotTables()
	
	/**
	 * Adds a one-value range partition for a device to a partitioned snapshot table. It uses the
	 * caller's connection, which it commits but does not close. It returns without action for a
	 * null table, a device id below 1, a table missing from the map, or a partition already
	 * recorded.
	 */
	public static void createTablePartition ( DBConnection dbConn, String tableName, int devId ) {
		String METHOD = "createTablePartition";
		
		Vector<String> partitions = null;
		DBPreparedStatement dbps = null;
		DBResultSet rs = null;
		boolean partitionCreated = false;
		
		// Make sure that the snapshot tables that are partitioned have been found
		synchronized(lock) {
			// The map is loaded only while it is empty; if the catalog has no partitioned snapshot
			// tables the map stays empty, and the catalog is queried again on each call.
			if ( hTablePartitions == null || (hTablePartitions != null && hTablePartitions.isEmpty()) ) {
				findPartitionedSnapshotTables();
			}
		}
		if ( tableName == null ) {
			if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD, "A null tableName was passed in for partition " + devId);
			return;
		}
		else {
			// Device ids below 1, including 0, are refused, so only positive ids get their own
			// partition.
			if ( devId < 1 ) {
				if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD, "An invalid parition ("+devId+") was passed in for table " + tableName);
				return;
			}
			else {
				tableName = tableName.trim().toUpperCase();
			}
		}
		// A table that has no entry in the map is treated as not partitioned.
		partitions = hTablePartitions.get(tableName);
		
		if ( partitions == null ) {
			// The table is not partitioned
			if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD, "The table, "+tableName+", is not partitioned. Partition "+devId+" cannot be created.");
			return;
		}
		
		if ( partitions.contains( Integer.toString( devId ) ) ) {
			// The partition already exists
			if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD, "The partition, "+devId+", already exists on table "+tableName);
			return;
		}
		
		try {
			// For device 42 on table X this builds "alter table X add partition P42 starting 42
			// ending 43 exclusive", a range that holds only the value 42.
			String createPartition = "alter table " + tableName
					+ " add partition P" + devId
					+ " starting " + devId
					+ " ending " + (devId+1)
					+ " exclusive";
			// The check looks the partition up in the catalog by the connection's schema, the
			// table name and the low value, for example lowvalue '42'.
			String checkPartition = "select datapartitionname from syscat.datapartitions"
					+ " where tabschema='" + dbConn.getSchema()
					+ "' and tabname='" + tableName
					+ "' and lowvalue='" + devId + "'";
			int createAttempts = 0;
			int MAX_ATTEMPTS = 5;
			
			// Up to five attempts are made, each running the ALTER, committing and then checking
			// the catalog; the loop stops once a non-blank partition name is found.
			while ( ! partitionCreated && createAttempts < MAX_ATTEMPTS ) {
				// Try to create the partition and check afterwards that it
				// exists; retry a limited number of times if it doesn't.
				
				synchronized (partitions) {
					// Create the partition for the device
					dbps = dbConn.prepareStatement(createPartition);
					dbps.executeUpdate();
					dbConn.commit();
					dbps.close();
					dbps = null;
				} // end sync
				
				// Check to see that the partition was created
				dbps = dbConn.prepareStatement(checkPartition);
				rs = dbps.executeQuery();
				if ( rs != null ) {
					if ( rs.next() ) {
						String partitionName = rs.getString(1);
						if ( partitionName != null ) {
							if ( ! partitionName.trim().equals("") ) {
								partitionCreated = true;
							}
						}
					}
				}
				rs.close();
				rs = null;
				dbps.close();
				dbps = null;

				if ( partitionCreated ) {
					// Recording the id lets later calls for this device return early through the
					// contains check.
					partitions.add(Integer.toString(devId));
					if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD, "Created partition " + devId + " on table "+tableName);
				}
				else {
					if ( createAttempts < MAX_ATTEMPTS && TRACE )
						traceLogger.text(IRecordType.TYPE_FATAL, className, METHOD, "Unable to create partition " + devId + " on table " + tableName + ", attempting to create again.");
				}
				createAttempts++;
			} // end while
			
			if ( ! partitionCreated )
			{
				if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD, "Unable to create partition " + devId + " on table " + tableName + ". DB2 reason is unknown.");
			}
		}
		catch (SQLException se) {
			// Any SQL error ends the attempts at once; an already-existing partition is still
			// recorded in the vector, while the other listed states are only traced.
			if ( se.getSQLState().trim().equalsIgnoreCase("42710") ) {
				// The partition already exists
				if (TRACE) traceLogger.text(IRecordType.TYPE_ALL, className, METHOD, "The partition, "+devId+", already exists on table "+tableName);
				partitions.add(Integer.toString(devId));
			}
			else if ( se.getSQLState().trim().equalsIgnoreCase("428FT") ) {
				// Error that says the table is not a partitioned table
				if (TRACE) traceLogger.text(IRecordType.TYPE_ALL, className, METHOD, "The table, "+tableName+", is not partitioned; cannot create partition " + devId);
			}
			else if ( Math.abs(se.getErrorCode()) == 8027 ) {
				// DB2 is missing a license for table partitioning
				if (TRACE) traceLogger.text(IRecordType.TYPE_ALL, className, METHOD, "DB2 is missing a license for table partitioning; unable to create partition " + devId + " on table " + tableName);
			}
			else {
				if (TRACE) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, METHOD, se);
			}
		}
		finally {
			// Statement and result set are closed here when an exception left them open; the
			// connection belongs to the caller and stays open.
			if (dbps != null) try { dbps.close(); } catch (SQLException ignore) {} 
			if (rs != null) try { rs.close(); } catch (SQLException ignore) {} 
		}
		return;
	}

	
	/**
	 * Asks PmControl to vote for a snapshot, passing category 1 for storage subsystems and 2 for
	 * switches; other types and any exception give false.
	 */
	private static boolean needSnapshot(int deviceId, int deviceType) {
		String methodName = "needSnapshot";
        if (TRACE)	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "DeviceType:DeviceId="+deviceType+":"+deviceId);
			
		boolean needSnapshot = false;
		 try {
		 	if ( deviceType == TYPE_STORAGE_SUBSYSTEM || deviceType == TYPE_SWITCH ) {
		 			short devCat = deviceType == TYPE_STORAGE_SUBSYSTEM ? 
		 					(short) 1 : (short) 2;
		 			
		 			needSnapshot = PmControl.voteForSnapshot(devCat, deviceId);
		 		}
		 } catch (Exception ep) {
			  traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
					    "VoteForSnapshot not found device=" + deviceId); 
		 }
		 
		 if (TRACE)	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, (needSnapshot?"Yes":"No"));

		 return needSnapshot;
	}

	/**
	 * Delete the given system snapshot.
	 */
	public static void deleteSystemSnapshot(int systemId, int systemType)
			throws Exception {
		String methodName = "deleteSystemSnapshot(" + systemId + ", " + systemType
				                                            + ")";

		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		DBConnection sqlConn = null;

		// check if system type is valid
		if ((systemType != SnapshotService.TYPE_STORAGE_SUBSYSTEM)
				&& (systemType != SnapshotService.TYPE_SWITCH)) {
			// Unsupported types are only traced, and the method returns without throwing.
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERROR,
						className, methodName, "system type is not supported.");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return;
		}

		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();
			// Each supported type hands off to its own class using this method's connection, which
			// is closed afterwards; errors are traced and rethrown.
			if ((systemType == SnapshotService.TYPE_STORAGE_SUBSYSTEM)) {
				PMSnapshotStorageSubsystem.deleteSystemSnapshot(sqlConn, systemType, systemId);
						
			} else if ((systemType == SnapshotService.TYPE_SWITCH)) {
				PMSnapshotSwitch.deleteSystemSnapshot(sqlConn, systemType, systemId);
			}

		} catch (Exception e) {
			if (TRACE)
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

			throw e;
		} finally {
			try { if (sqlConn != null && !sqlConn.isClosed()) sqlConn.close(); } 
			catch (Exception ignore) {}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
	/*
	 * Check if there is a snapshot taken in process for the systemId so far.
	 */
	private static boolean isSnapshotTakingInProcess(int systemId) {
		if (TRACE)
			traceLogger.entry(
				IRecordType.TYPE_ENTRY,
				className,
				"isSnapshotTakingInProcess(" + systemId + ")");

		boolean isSnapshotTakingInProcess = false;
		DBConnection sqlConn = null;
		DBResultSet dbr = null;
		try {
			// Matches any row for this system id whose end time is null; query errors are
			// swallowed and read as no snapshot running, so createSnapshot goes ahead after a
			// database failure.
			String query =
				"SELECT SNAPSHOT_ID FROM " +
				TResSnapshotMetadataTable.getTablename() + " " +
				"WHERE SYSTEM_ID = " + systemId + " AND " +
				"SNAPSHOT_END_TIME IS NULL ";

			// Unlike the other methods here, this one takes its connection from ServiceUtils
			// rather than straight from the pool data source.
			sqlConn = ServiceUtils.getConnection();
			dbr = ComplexQuery.sqlQuery(sqlConn, query, new Hashtable());
			if (dbr.next())
				isSnapshotTakingInProcess = true;
		} catch (Exception ignore) {
		} finally {
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception exc) {
				if (TRACE)
					traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
						className,
						"isSnapshotTakingInProcess",
						exc);
			}
			try {
				if ((sqlConn != null) && (!sqlConn.isClosed()))
					sqlConn.close();
			} catch (Exception exc) {
				if (TRACE)
					traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
						className,
						"isSnapshotTakingInProcess",
						exc);
			}
		}
		return isSnapshotTakingInProcess;
	}

	/**
	 * Run status reported through getStatus; startup sets it to RUNNING and shutdown sets it to
	 * STOPPED.
	 */
	private final Status status = new Status(5, 6);

	/** Starts the event snapshot scheduler and the device snapshot purge of this package. */
	public boolean startup() {
		// Each singleton thread is started only while it is in the NEW state, so a repeated
		// startup does not call start twice, which would throw; both are daemon threads, so they
		// do not keep the JVM running.
		for (Thread bThread : new Thread[] { EventSnapshotSchedulerThread.getInstance(), DeviceSnapshotPurgeThread.getInstance() })
			if (bThread.getState() == Thread.State.NEW) {
				bThread.setDaemon(true);
				bThread.start();
			}
		status.setRunStatus(Status.RUNNING);
		return true;
	}

	/**
	 * Sends a shutdown to both singleton threads and then marks the service stopped.
	 */
	public boolean shutdown() {
		EventSnapshotSchedulerThread.getInstance().shutdown();
		DeviceSnapshotPurgeThread.getInstance().shutdown();
		status.setRunStatus(Status.STOPPED);
		return true;
	}

	public String getVersion() {
		return "5.2.4.1";
	}

	public String getName() {
		return SERVICE_NAME;
	}

	/**
	 * Save, restore and remove have no state to act on and always report success.
	 */
	public boolean saveState() {
		return true;
	}

	public boolean restore() {
		return true;
	}

	public boolean remove() {
		return true;
	}

	public String getDescription() {
		return SERVICE_DESCRIPTION;
	}

	public Status getStatus() {
		return status;
	}

	public String getStats() {
		return " ";
	}

	/**
	 * The localized name and description ignore the locale and return the same constants as
	 * getName and getDescription.
	 */
	public String getLocalizedName(Locale locale) {
		return SERVICE_NAME;
	}

	public String getLocalizedDescription(Locale locale) {
		return SERVICE_DESCRIPTION;
	}
}

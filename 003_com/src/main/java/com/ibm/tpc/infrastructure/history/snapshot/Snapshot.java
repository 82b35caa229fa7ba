package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.sql.SqlSnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class Snapshot {

	public static final short TYPE_CR_ALL = 99;
	public static final short TYPE_PM_STORAGE_SUBSYSTEM = 1;
	public static final short TYPE_PM_SWITCH = 2;
	public static final short TYPE_PM_SONAS = 6;
	public static final short TYPE_PM_IFS = 7;
	public static final short TYPE_CHANGE_ROVER_SNAPSHOT = 51;
	public static final int SNAPSHOT_VALIDITY_UNLIMITED = -1;

	public static final int CR_DELETION_SS_ID_VAL_DONT_CARE = -9;
	public static final int CR_INVALID_SS_ID = -1;

	public static final short CR_SNAPSHOT_CONSISTENT = 1;
	public static final short CR_SNAPSHOT_INCONSISTENT = 0;

	public static final boolean CR_PER_VIEW_TXNS_ENABLED = true;

	private static final long DAYS_TO_MSECS_CONVERTER = 24L * 60L * 60L * 1000L;

	protected static boolean chunkedDeltaDetectionEnabled = false;
	protected static int chunkSize;
	public static final int DEFAULT_CHUNK_SIZE = 10000;

	public static final String CR_TRACE_NAME = "san.logger.trace.ChangeRoverTraceLogger";

	private static ILogger traceLogger = null;
	private static final String CLASSNAME = Snapshot.class.getName();
	private static boolean TRACE = false;

	// trace level for CR_TRACE only
	public static short CR_TRACE_LEVEL = 1;

	static
	{
		traceLogger = LogManagerFactory
			.getTraceLogger(CR_TRACE_NAME);
		if (traceLogger != null)
		{
			TRACE = traceLogger.isLogging();
		}
		snapshotStats_ = new ConcurrentHashMap<Integer, Instrumenter>(100);
	}

	private static ConcurrentHashMap<Integer, Instrumenter> snapshotStats_;

	protected static final short CR_TRACE_DEFAULT = 0;
	protected static final short CR_TRACE_MEDIUM = 1;
	protected static final short CR_TRACE_FINE = 2;

	protected static final short DETECT_CHANGE = 0;
	protected static final short ADD = 1;
	protected static final short REMOVE = 2;

	/***************************************************************************
	 * Creates a new snapshot for the given system type
	 * 
	 * @param snapshotName
	 *            The name assigned to the newly created snapshot. If the
	 *            snapshot name is null, the system generated name will be used
	 *            instead.
	 * @param systemType
	 *            The type of system: TYPE_PM_STORAGE_SUBSYSTEM, TYPE_PM_SWITCH
	 *            or TYPE_CR_ALL.
	 * @param threadPool
	 *            A handle to the ThreadPoolExecutor used to access
	 *            CR-Representation routines.
	 * @return the id of the created snapshot or -1 underlying process fails
	 * @exception Exception
	 **************************************************************************/
	public static int createSnapshot(
		int systemType,
		String snapshotName,
		ThreadPoolExecutor threadPool)
		throws SQLException, Exception
	{
		return createSnapshot(systemType, snapshotName, null, threadPool);
	}

	public static int createSnapshot(
		int systemType,
		String snapshotName,
		String deviceKey,
		ThreadPoolExecutor threadPool)
		throws SQLException,
		Exception
	{
		String methodName = "createSnapshot (" + systemType + ")";

		DBConnection sqlConn = null;
		SnapshotMetadata snapMd = null;
		Timestamp currTs = null;
		String tag = null;
		int snapshotId = -1;

		if (TRACE)
		{
			traceLogger.entry(
				IRecordType.TYPE_ENTRY,
				CLASSNAME,
				methodName,
				deviceKey);
		}

		// An unsupported type is rejected before any connection is taken, so nothing needs to be
		// released on that path.
		validateSystemType(systemType, methodName);

		try
		{
			DBConnPoolDataSource ds =
				DBConnPoolDataSource.getInstance();
			sqlConn =
				(DBConnection) ds.getPooledConnection();

			// without a specific device, make sure the table partitions of
			// all subsystems and switches exist
			if (deviceKey == null)
			{
				createTablePartitions(sqlConn);
			}
			
			//Get chunkSize from the configuration data
			int chunkSize = getChunkSize(sqlConn);
			
			//Are we chunking or not?
			boolean chunkingEnabled = isChunkingEnabled(sqlConn);
			
			//Configure chunking parameter here
			setChunkingParams(chunkingEnabled,chunkSize);

			switch (systemType)
			{
				case TYPE_PM_STORAGE_SUBSYSTEM :
				{
					// A storage subsystem key is checked as a filer first, then as IFS, and
					// otherwise handled as a plain storage subsystem; the order decides which
					// class creates the snapshot.
					if (SnapshotUtil.isFiler(sqlConn, deviceKey))
					{
						snapMd =
							PMSnapshotSonas.create(
								sqlConn,
								snapshotName,
								deviceKey);
					}
					else if (SnapshotUtil.isIfs(sqlConn, deviceKey))
					{
						snapMd =
							PMSnapshotIfs.create(sqlConn, snapshotName, deviceKey);
					}
					else
					{
						snapMd =
							PMSnapshotStorageSubsystem.create(
								sqlConn,
								snapshotName,
								deviceKey);
					}
					if (snapMd != null)
					{
						snapshotId = snapMd.getSnapshotId();
					}
					break;
				}
				case TYPE_PM_SWITCH :
				{
					snapMd =
						PMSnapshotSwitch.create(sqlConn, snapshotName, deviceKey);
					if (snapMd != null)
					{
						snapshotId = snapMd.getSnapshotId();
					}
					break;
				}
				// Every type other than the two PM types goes here; validateSystemType has already
				// limited that to TYPE_CR_ALL.
				default :
				{
					snapMd =
						CRSnapshot.create(sqlConn, snapshotName, threadPool);
					if (snapMd != null)
					{
						snapshotId = snapMd.getSnapshotId();
					}
				}
			}

			tag =
				SnapshotCommon.traceOpsStats(
					snapshotId,
					snapshotStats_,
					1,
					methodName,
					CLASSNAME);

			// This tag is stored as the snapshot description
			snapMd.setDescription(tag);

			// Mark the snapshot as consistent
			snapMd.setSnapshotConsistent(CR_SNAPSHOT_CONSISTENT);

			// Update the end time of this snapshot. This is done here as well
			// as in the finally block in order to capture the end time even in
			// case of exceptions
			currTs = CurrentTime.getTimestamp(sqlConn);
			snapMd.setSnapshotEndTime(currTs);
			snapMd.setSystemType((short) systemType);
			snapMd.update(sqlConn);

			// The change statistics are reset only after this commit, so a failed commit leaves
			// them in place for the snapshot id.
			sqlConn.commit();

			// Only TYPE_CR_ALL snapshots keep change statistics that are reset on creation; the PM
			// types leave snapshotStats_ untouched here.
			if (systemType == TYPE_CR_ALL)
			{
				// reset the change status kept for this snapshot
				configChange4Snapshot(
					2,
					new Integer(snapshotId),
					null);
			}
		}
		catch (SQLException dbConnEx)
		{
			try
			{
				// Close the DB connection
				if (sqlConn != null && !sqlConn.isClosed())
				{
					// Release DB connection by rolling back the transaction
					sqlConn.rollback();
					sqlConn.close();
				}
			}
			catch (Exception ex1)
			{
				if (TRACE)
				{
					traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
						CLASSNAME,
						methodName,
						ex1);
				}
			}
			if (TRACE)
			{
				traceLogger.exception(
					IRecordType.TYPE_ERROR_EXC,
					CLASSNAME,
					methodName,
					dbConnEx);
			}

			throw dbConnEx;
		}
		catch (Exception e)
		{
			if (TRACE)
			{
				traceLogger.exception(
					IRecordType.TYPE_ERROR_EXC,
					CLASSNAME,
					methodName,
					e);
			} // end trace
			throw e;
		}
		finally
		{
			try
			{
				if (sqlConn != null && !sqlConn.isClosed())
				{
					// This runs on both success and failure, so a snapshot that reached this point
					// always gets a final end time and a commit before the connection goes back to
					// the pool.
					if (snapMd != null)
					{
						currTs = CurrentTime.getTimestamp(sqlConn);
						snapMd.setSnapshotEndTime(currTs);
						snapMd.update(sqlConn);
						sqlConn.commit();
					}
					sqlConn.close();
				}
			}
			catch (Exception ex)
			{
				if (TRACE)
				{
					traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
						CLASSNAME,
						methodName,
						ex);
				} // end if
			}
			if (TRACE)
			{
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			} // end if
		}
		return snapshotId;
	}

	/***************************************************************************
	 * Deletes snapshots of a particular system type that are older than a
	 * specific age
	 * 
	 * @param systemType:
	 *            the type of system that will have its snapshots deleted.
	 * @param ageInDays
	 *            represents the minimum age a snapshot must have before it can
	 *            be deleted. The age should be specified in days.
	 * @param threadPool
	 *            A handle to the ThreadPoolExecutor used to access
	 *            CR-Representation routines.
	 * @return the number of deleted snapshots
	 * @throws SQLException
	 * @throws Exception
	 **************************************************************************/
	public static int deleteSnapshots(
		int systemType,
		int ageInDays,
		ThreadPoolExecutor threadPool)
		throws SQLException,
				Exception
	{
		String methodName = " deleteSnapshots (" + systemType + ", " + ageInDays + ")";

		DBConnection sqlConn = null;
		Timestamp currTs = null;
		Timestamp cutoffTs = null;
		int snapshotId = -1;
		Hashtable<ColumnInfo, Object> htParams = null;
		int numSnapshotsDeleted = 0;

		IllegalArgumentException ex = null;
		DBResultSet rst = null;

		int snapIdToDelete = -1;

		if (TRACE)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

		// Validate input
		validateSystemType(systemType, methodName);

		// A zero age is allowed and puts the cutoff at the current database time.
		if (ageInDays < 0)
		{
			ex =
				new IllegalArgumentException(
					"Invalid value of snapshotAge parameter: " + ageInDays);

			if (TRACE)
			{
				traceLogger.exception(
					IRecordType.TYPE_ERROR_EXC,
					CLASSNAME,
					methodName,
					ex);
			}
			throw ex;
		}

		try
		{
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();

			// Let's figure out the cutoff timestamp corresponding to the
			// desired age to use in the deletion.
			currTs = CurrentTime.getTimestamp(sqlConn);
			// ageInDays is widened to long by the long constant before multiplying, so large ages
			// do not overflow int; for example 30 days gives 30 * 86400000 = 2592000000 ms, which
			// is above Integer.MAX_VALUE.
			cutoffTs = new Timestamp(currTs.getTime() - ageInDays * DAYS_TO_MSECS_CONVERTER);

			snapshotId = tsToSnapshotId(systemType, cutoffTs);

			// If a snapshot was found for the cutoff time, delete the
			// snapshots returned by the metadata query for it.
			if (snapshotId != SNAPSHOT_VALIDITY_UNLIMITED && snapshotId > 0)
			{
				htParams = new Hashtable<ColumnInfo, Object>();
				htParams.put(
					TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_ID"),
					String.valueOf(snapshotId));
				htParams.put(
					TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_TYPE"),
					String.valueOf(TYPE_CHANGE_ROVER_SNAPSHOT));

				// Query index 4 selects the snapshots to delete relative to the cutoff snapshot
				// id; indexes 2 and 3 are used by tsToSnapshotId.
				int queryIdx = 4;
				rst =
					SqlSnapshotMetadata.sqlQuery(
							sqlConn,
							queryIdx,
							htParams);

				while (rst.next())
				{
					snapIdToDelete = rst.getInt(1);
					// Each deletion uses its own pooled connection inside deleteSnapshot, so this
					// connection only holds the metadata query; passing -1 as the device key means
					// the filer and IFS lookups run with the key "-1".
					deleteSnapshot(systemType, snapIdToDelete,-1, threadPool);
					numSnapshotsDeleted++;
				}

				sqlConn.commit();
			}
		}
		catch (SQLException dbConnEx)
		{
			try
			{
				// Close the DB connection
				if (sqlConn != null && !sqlConn.isClosed())
				{
					// Release DB connection by rolling back the transaction
					sqlConn.rollback();
					sqlConn.close();
				}
			}
			catch (Exception ex1)
			{
				if (TRACE)
				{
					traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
						CLASSNAME,
						methodName,
						ex1);
				}
			}
			if (TRACE)
			{
				traceLogger.exception(
					IRecordType.TYPE_ERROR_EXC,
					CLASSNAME,
					methodName,
					dbConnEx);
			}

			throw dbConnEx;
		}
		catch (Exception e)
		{
			if (TRACE)
			{
				traceLogger.exception(
					IRecordType.TYPE_ERROR_EXC,
					CLASSNAME,
					methodName,
					e);
			} // end trace
			throw e;
		}
		finally
		{
			try
			{
				// return the connection to the pool
				if (sqlConn != null && !sqlConn.isClosed())
				{
					sqlConn.close();
				} // end of if
			}
			catch (SQLException sqle)
			{
				if (TRACE)
				{
					traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
						CLASSNAME,
						methodName,
						sqle);
				} // end if
			}
			if (TRACE)
			{
				traceLogger.exit(
					IRecordType.TYPE_EXIT,
					CLASSNAME,
					methodName,
					numSnapshotsDeleted);
			}
		}

		return (numSnapshotsDeleted);
	}

	/**
	 * This method enables or disables chunking according to the
	 * enableChunking parameter.  If the we are enabling chunking and
	 * the size is greater than 0, then the chunkSize will be set to the
	 * value of the size parameter.  If size <= 0, then the chunkSize will
	 * be set to DEFAULT_CHUNK_SIZE.
	 *  
	 * @param enableChunking boolean which enables or disables chunking
	 * @param inputChunkSize requested chunk size
	 */
	public static void setChunkingParams(boolean enableChunking, int inputChunkSize)
	{
		String methodName = "setChunkingParams (" +enableChunking+", "+inputChunkSize+")";
		
		if (TRACE)
			traceLogger.entry(
				IRecordType.TYPE_ENTRY,
				CLASSNAME,
				methodName);

		// Disabling chunking still resets chunkSize to DEFAULT_CHUNK_SIZE, so the field is never
		// left at zero or a negative value; with chunking on, a configured size of 0 or below also
		// falls back to 10000.
		if (enableChunking)
		{
			//Enabling chunking
			chunkedDeltaDetectionEnabled = true;
			if (inputChunkSize > 0)
			{
				chunkSize = inputChunkSize;
			} else
			{
				chunkSize = DEFAULT_CHUNK_SIZE;
			}
			
		} else
		{
			//Disabling chunking
			chunkedDeltaDetectionEnabled = false;
			chunkSize = DEFAULT_CHUNK_SIZE;
		}
			
		if (TRACE)
			traceLogger.exit(
					IRecordType.TYPE_EXIT, 
					CLASSNAME, 
					methodName,
					chunkSize);
	}
	
	/***************************************************************************
	 * Matches a timestamp to a snapshot id. A null timestamp refers to the
	 * beginning of time. If no matching snapshot is found, -1 is returned.
	 * 
	 * @param systemType
	 *            System type for which a snapshot is being sought.
	 * @param ts
	 *            Timestamp for which a snapshot id is requested, or null.
	 * @return The matching snapshot id, or -1 if none is found.
	 * @throws SQLException
	 * @throws Exception
	 **************************************************************************/
	private static int tsToSnapshotId(int systemType, Timestamp ts)
		throws SQLException,
				Exception
	{
		String methodName = " tsToSnapshotId (" + systemType + ", " + ts + ")";
		DBConnection sqlConn = null;
		DBConnPoolDataSource ds = null;
		Hashtable<ColumnInfo, Object> htParams = null;
		DBResultSet dbrs = null;
		// This stays at -1 (SNAPSHOT_VALIDITY_UNLIMITED) when the query returns no rows.
		int snapshotId = SNAPSHOT_VALIDITY_UNLIMITED;

		if (TRACE)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		// Validate input
		validateSystemType(systemType, methodName);
	
		try
		{
			int queryIdx;

			ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();
			
			htParams = new Hashtable<ColumnInfo, Object>();

			// A null timestamp means the beginning of time, so query 2 matches on snapshot and
			// system type only; query 3 also bounds by SNAPSHOT_TIME.
			if (ts == null)
			{
				htParams.put(
					TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_TYPE"),
					String.valueOf(TYPE_CHANGE_ROVER_SNAPSHOT));
				htParams.put(
					TResSnapshotMetadataTable.getColumnInfo("SYSTEM_TYPE"),
					String.valueOf(systemType));

				queryIdx = 2;
			}
			else
			{
				htParams.put(
					TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_TIME"),
					ts);
				htParams.put(
					TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_TYPE"),
					String.valueOf(TYPE_CHANGE_ROVER_SNAPSHOT));
				htParams.put(
					TResSnapshotMetadataTable.getColumnInfo("SYSTEM_TYPE"),
					String.valueOf(systemType));

				queryIdx = 3;
			}

			dbrs =
				SqlSnapshotMetadata.sqlQuery(
						sqlConn,
						queryIdx,
						htParams);

			// Only the first row is used
			if (dbrs.next())
			{
				snapshotId = dbrs.getInt("SNAPSHOT_ID");
			}
		}
		catch (SQLException dbConnEx)
		{
			try
			{
				// Close the DB connection if open
				if (sqlConn != null && !sqlConn.isClosed())
				{
					sqlConn.close();
				} // end of if
			}
			catch (Exception ex)
			{
				if (TRACE)
				{
					traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
						CLASSNAME,
						methodName,
						ex);
				} // end if
			}

			// Log the error
			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,CLASSNAME,methodName,dbConnEx);
			}
			throw dbConnEx;
		}
		catch (Exception e)
		{
			if (TRACE)
			{
				traceLogger.exception(
					IRecordType.TYPE_ERROR_EXC,
					CLASSNAME,
					methodName,
					e);
			} // end trace
			throw e;
		}
		finally
		{
			try
			{
				// Close resultset and statement before closing DB connection.
				if (dbrs != null)
					dbrs.getStatement().close();

				// close the connection if it is still open
				if (sqlConn != null && !sqlConn.isClosed())
				{
					sqlConn.close();
				} // end of if
			}
			catch (SQLException sqle)
			{
				if (TRACE)
				{
					traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
						CLASSNAME,
						methodName,
						sqle);
				} // end if
			} // end of try-catch

			if (TRACE)
			{
				traceLogger.exit(
					IRecordType.TYPE_EXIT,
					CLASSNAME,
					methodName,
					snapshotId);
			}
		}

		return snapshotId;
	}

	private static void validateSystemType(int systemType, String invokingMethod)
	{
		IllegalArgumentException ex = null;
		// TYPE_PM_SONAS and TYPE_PM_IFS are rejected here; those devices are reached only through
		// TYPE_PM_STORAGE_SUBSYSTEM and the filer and IFS checks.
		if (systemType != TYPE_CR_ALL
				&& systemType != TYPE_PM_STORAGE_SUBSYSTEM
				&& systemType != TYPE_PM_SWITCH)
		{
			ex =
				new IllegalArgumentException(
					"System type "
							+ systemType
							+ " not supported by Snapshot");
			if (TRACE)
			{
				traceLogger.exception(
					IRecordType.TYPE_ERROR_EXC,
					CLASSNAME,
					invokingMethod,
					ex);
			}
			throw ex;
		}
	}

	/**
	 * Gets (action 0), updates (action 1) or resets (action 2) the change
	 * statistics kept for a snapshot id.
	 */
	public static boolean configChange4Snapshot(
		int action,
		Integer snapshotId,
		Instrumenter newInst)
	{
		String methodName = "configChange4Snapshot";

		if (TRACE)
		{
			traceLogger.entry(
				IRecordType.TYPE_ENTRY,
				CLASSNAME,
				methodName,
				(action == 0)
						? "Get"
						: (action == 1)
								? "Update"
								: "Reset");
		}

		// Flags indicate weather a config change is found for a snapshot id
		boolean configChangeDetected = false;
		// An invalid snapshot id leaves the snapshot stats unchanged
		if (snapshotId.intValue() == CR_INVALID_SS_ID)
		{return configChangeDetected;}

		// A get returns the stored change flag; an update or reset always returns false.
		if (action == 0)
		{
			if (snapshotStats_ == null)
			{return configChangeDetected;}
			if (snapshotStats_.get(snapshotId) == null)
			{return configChangeDetected;}
			return snapshotStats_.get(snapshotId).getChangeDetected();
		}
		else if (action == 1
				&& snapshotId != null
				&& newInst != null)
		{

			// create the stats map if it does not exist yet
			if (snapshotStats_ == null)
				snapshotStats_ = new ConcurrentHashMap<Integer, Instrumenter>(100);
			
			// update the snapshot stats with new inst for this snapshot id
			snapshotStats_.put(snapshotId, newInst);
		}
		else if (action == 2
				&& snapshotId != null
				&& snapshotStats_ != null
				&& snapshotStats_.get(snapshotId) != null)
		{

			// remove the stats from snapshot stats with this snapshot id
			snapshotStats_.remove(snapshotId);
		}

		if (TRACE)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}

		return configChangeDetected;
	}
	
	/**
	 * Retrieve the number of changes that the snapshot algorithm
	 * should process in a batch.
	 * 
	 * @param connection
	 * @return int
	 * @throws SQLException
	 */
	private static int getChunkSize(DBConnection connection)
		throws SQLException
	{
		String methodName = "getChunkingSize";
		if (TRACE)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, "getChunkingSize");
		}
		
		ConfigData configData = null;
		
		//Parameters for getting cursor object
		Hashtable<ColumnInfo,Object> whereHash = new Hashtable<ColumnInfo,Object>();
		ConfigData.ConfigDataCursor configCursor = null;

		int size = DEFAULT_CHUNK_SIZE;
		
		try
		{
			whereHash.put(ConfigData.getColumnInfo("ATTRIBUTE"), "ChunkSize");
			whereHash.put(ConfigData.getColumnInfo("CONTEXT"), "ConfigurationHistory");
			configCursor = ConfigData.getCursor(connection, whereHash, null);
			// Only the first matching configuration row is read; if there is no row or the value
			// is null, the result is DEFAULT_CHUNK_SIZE (10000).
			if(configCursor.next()) {
				configData = configCursor.getObject();
				String value = configData.getValue();
				if(value != null) 
				{
				    // A value that is not an integer throws NumberFormatException to the caller,
				    // and no default is used in that case. Zero or negative values are passed on,
				    // and setChunkingParams replaces them.
				    size = Integer.parseInt(value);
				}
			}
			configCursor.close();
			configCursor=null;
		}
		catch (NumberFormatException e)
		{
	        if (TRACE)
	        {
	        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, "getChunkingSize",e);
	        }

	        throw e;
		}
		
		catch (SQLException e)
		{
	        if (TRACE)
	        {
	            // Log the error
	        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, "getChunkingSize",e);
	        }

	        throw e;
		} finally
		{
			try
			{
				if(configCursor!=null)
				{
					configCursor.close();
				}
			} catch(SQLException e){
				if (TRACE)
		        {
		            // Log the error
		        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, "getChunkingSize",e);
		        }
			}
			
	        if (TRACE)
	        {
	        	traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, "getChunkingSize", "chunkSize="+size);
	        }
		} // end finally
		
		return size;
		
	}

	
	/**
	 * Checks to see whether or not we are chunking at all
	 * @param connection
	 * @return boolean
	 * @throws SQLException
	 */
	private static boolean isChunkingEnabled(DBConnection connection)
			throws SQLException
	{
		String methodName = "isChunkingEnabled";
		if (TRACE)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, "isChunkingEnabled");
		}
		
		ConfigData configData = null;
		
		//Parameters for getting cursor object
		Hashtable<ColumnInfo,Object> whereHash = new Hashtable<ColumnInfo,Object>();
		ConfigData.ConfigDataCursor configCursor = null;

		// Chunking is on unless the configuration value is "false" in any letter case; a missing
		// row or any other value leaves it enabled.
		boolean chunkingEnabled = true;
		
		try
		{
			whereHash.put(ConfigData.getColumnInfo("ATTRIBUTE"), "ChunkingEnabled");
			whereHash.put(ConfigData.getColumnInfo("CONTEXT"), "ConfigurationHistory");
			configCursor = ConfigData.getCursor(connection, whereHash, null);
			if(configCursor.next()) {
				configData = configCursor.getObject();
				String value = configData.getValue();
				if(value != null) 
					if ("false".equalsIgnoreCase(value))
					{
						//Test for false
						chunkingEnabled = false;
					}
			}
			configCursor.close();
			configCursor=null;
		}
		catch (NumberFormatException e)
		{
	        if (TRACE)
	        {
	        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, "isChunkingEnabled",e);
	        }

	        throw e;
		}
		
		catch (SQLException e)
		{
	        if (TRACE)
	        {
	            // Log the error
	        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, "isChunkingEnabled",e);
	        }

	        throw e;
		} finally
		{
			try
			{
				if(configCursor!=null)
				{
					configCursor.close();
				}
			} catch(SQLException e){
				if (TRACE)
		        {
		            // Log the error
		        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, "isChunkingEnabled",e);
		        }
			}
			
	        if (TRACE)
	        {
	        	traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, "isChunkingEnabled", "chunkingEnabled="+chunkingEnabled);
	        }
		} // end finally
		
		return chunkingEnabled;
		
	}
	
	
	/**
	 * Creates the table partitions of every known storage subsystem and switch.
	 * 
	 * @param dbConn
	 * @throws SQLException
	 */
	static private void createTablePartitions(DBConnection dbConn)
		throws SQLException
	{

		// create partitions for those specific to storage subsystem
		String sGetSubsystemsSQL = "SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM";
		try
		{
			DBPreparedStatement dbps = dbConn.prepareStatement(sGetSubsystemsSQL);
			DBResultSet dbr = dbps.executeQuery();
			int iSubsystemId = 0;
			while (dbr.next())
			{
				iSubsystemId = dbr.getInt(1);
				// An id of 0 is skipped, and no partition is created for it.
				if (iSubsystemId == 0)
				{
					continue;
				}
				createTablePartitions(dbConn, Snapshot.TYPE_PM_STORAGE_SUBSYSTEM, iSubsystemId);
			}
		}
		catch (SQLException se)
		{
			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, "createTablePartitions", se);
			}
		}
		// create partitions for those specific to switch
		String sGetSwitchesSQL = "SELECT SWITCH_ID FROM T_RES_SWITCH";
		try
		{
			DBPreparedStatement dbps = dbConn.prepareStatement(sGetSwitchesSQL);
			DBResultSet dbr = dbps.executeQuery();
			int iSwitchId = 0;
			while (dbr.next())
			{
				iSwitchId = dbr.getInt(1);
				if (iSwitchId == 0)
				{
					continue;
				}
				createTablePartitions(dbConn, Snapshot.TYPE_PM_SWITCH, iSwitchId);
			}
		}
		catch (SQLException se)
		{
			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, "createTablePartitions", se);
			}
		}
	}

	static public void createTablePartitions(DBConnection dbConn,
											 int systemType,
											 int deviceId)
		throws SQLException
	{
		String methodname = "createTablePartitions";
		if (TRACE)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodname, systemType, deviceId);
		}

		if (systemType == (int) Snapshot.TYPE_PM_STORAGE_SUBSYSTEM)
		{
			// A filer gets only the storage subsystem and redundancy partitions; every other
			// subsystem gets the full set of tables below.
			boolean isFiler = SnapshotUtil.isFiler(dbConn, "" + deviceId);
			if (isFiler)
			{
				//create partitions for T_RES_STORAGE_SUBSYSTEM
				SnapshotService.createTablePartition(
					dbConn, 
					SnapshotBase.STORAGE_SUBSYSTEM_TABLE +"_SNAPSHOT",
					deviceId);
					
				SnapshotService.createTablePartition(
					dbConn, 
					SnapshotBase.REDUNDANCY_TABLE +"_SNAPSHOT",
					deviceId);
				
			}else
			{
				//create partitions for T_RES_STORAGE_SUBSYSTEM
				SnapshotService.createTablePartition(
					dbConn, 
					SnapshotBase.STORAGE_SUBSYSTEM_TABLE +"_SNAPSHOT",
					deviceId);
					
				//create partitions for T_RES_STORAGE_POOL
				SnapshotService.createTablePartition(
					dbConn, 
					SnapshotBase.STORAGE_POOL_TABLE +"_SNAPSHOT",
					deviceId);
				
				//create partitions for T_RES_STORAGE_EXTENT 
				SnapshotService.createTablePartition(
					dbConn,
					SnapshotBase.STORAGE_EXTENT_TABLE +"_SNAPSHOT",
					deviceId);
				
				//create partitions for T_RES_STORAGE_VOLUME
				SnapshotService.createTablePartition(
					dbConn,
					SnapshotBase.STORAGE_VOLUME_TABLE +"_SNAPSHOT",
					deviceId);
				
				//create partitions for T_CIMKEY_SUBSYSTEM
				SnapshotService.createTablePartition(
					dbConn, 
					SnapshotBase.CIMKEY_SUBSYSTEM_TABLE +"_SNAPSHOT",
					deviceId);

				//create partitions for T_RES_IO_GROUP
				SnapshotService.createTablePartition(
					dbConn, 
					SnapshotBase.IO_GROUP_TABLE +"_SNAPSHOT",
					deviceId);
				
				//create partitions for T_RES_REDUNDANCY
				SnapshotService.createTablePartition(
					dbConn, 
					SnapshotBase.REDUNDANCY_TABLE +"_SNAPSHOT",
					deviceId);

				//create partitions for T_RES_TIERING_INFO
				SnapshotService.createTablePartition(
					dbConn, 
					SnapshotBase.TIERING_INFO_TABLE +"_SNAPSHOT",
					deviceId);
			}
		} else if (systemType == (int) Snapshot.TYPE_PM_SWITCH)
		{
			// create partitions for specific switch
			SnapshotService.createTablePartition(
				dbConn, 
				SnapshotBase.SWITCH_TABLE +"_SNAPSHOT",
				deviceId);
		}

		if (TRACE)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodname);
		}
	}


	/***************************************************************************
	 * Deletes a snapshots of a particular system type. See description of
	 * deleteSnapshots.
	 * 
	 * @param systemType:
	 *            the type of system that will have its snapshots deleted.
	 * @param snapshotId:
	 *            the the id of the snapshot to be deleted.
	 * @param threadPool:
	 *            A handle to the ThreadPoolExecutor used to access
	 *            CR-Representation routines.
	 **************************************************************************/
	public static void deleteSnapshot(
		int systemType,
		int snapshotId,
		int deviceKey,
		ThreadPoolExecutor threadPool)
		throws SQLException,
			   Exception
	{
		String tag = null;
		String methodName = " deleteSnapshot (" + systemType + ", " + snapshotId + ")";
		DBConnection sqlConn = null;

		if (TRACE)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

		try
		{
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();

			//Get chunkSize from the configuration data
			int chunkSize = getChunkSize(sqlConn);
			
			//Are we chunking or not?
			boolean chunkingEnabled = isChunkingEnabled(sqlConn);
			
			//Configure chunking parameter here
			setChunkingParams(chunkingEnabled,chunkSize);
			
			switch (systemType)
			{
				case TYPE_PM_STORAGE_SUBSYSTEM :
				{
					// The device key is matched as its decimal string, as in createSnapshot, so
					// the filer, then IFS, then plain subsystem order must stay the same to reach
					// the delete that matches the create.
					if(SnapshotUtil.isFiler(sqlConn, ""+deviceKey)){
						PMSnapshotSonas.delete(sqlConn, snapshotId);
					}else if(SnapshotUtil.isIfs(sqlConn, ""+deviceKey)){
						PMSnapshotIfs.delete(sqlConn, snapshotId);
					}else{
						PMSnapshotStorageSubsystem.delete(sqlConn, snapshotId);
					}
				    
					break;
				}
				case TYPE_PM_SWITCH :
				{
					PMSnapshotSwitch.delete(sqlConn, snapshotId);
					break;
				}
				default :
				{
					CRSnapshot.delete(sqlConn, snapshotId, threadPool);
				}
			}

			tag =
				SnapshotCommon.traceOpsStats(
					snapshotId,
					snapshotStats_,
					1,
					methodName,
					CLASSNAME);

			// Remove the change statistics kept for this snapshot
			configChange4Snapshot(
				2,
				new Integer(snapshotId),
				null);

			// Log a trace message
			if (TRACE)
			{
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, tag);
			}
		}
		catch (SQLException dbConnEx)
		{
			try
			{
				// Close the DB connection
				if (sqlConn != null && !sqlConn.isClosed())
				{
					// Release DB connection by rolling back the transaction
					sqlConn.rollback();
					sqlConn.close();
				}
			}
			catch (Exception ex)
			{
				if (TRACE)
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, dbConnEx);
				}
			}
			throw dbConnEx;
		}
		catch (Exception e)
		{
			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}
			throw e;
		}
		finally
		{
			try
			{
				// return the connection to the pool
				if (sqlConn != null && !sqlConn.isClosed())
				{
					sqlConn.close();
				}
			}
			catch (SQLException sqle)
			{
				if (TRACE)
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqle);
				}
			}
			if (TRACE)
			{
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			}
		}
	}
}

/*
 * Creates and purges change rover snapshots in the database. createSnapshot and deleteSnapshots
 * each take a pooled connection and reset the shared statistics list through initInstrumenters.
 * They then run the per-view create or delete calls chosen by system type on that one connection,
 * update the snapshot metadata and commit, or roll back and rethrow on failure. createSnapshot
 * first reads the chunk size and chunking switch from configuration and stores them in the static
 * chunking fields through setChunkingParams. deleteSnapshots turns an age in days into a cutoff
 * timestamp and asks tsToSnapshotId for the matching snapshot id before deleting.
 */
package com.ibm.tpc.infrastructure.history.changerover;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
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
import java.util.ArrayList;
import java.util.Hashtable;

public class ChangeRover
{
	/**
	 * System type codes taken by the public methods; besides validation, they choose the view sets
	 * in the branch chains of createSnapshot, deleteSnapshots and getPerViewStatistics.
	 */
	public static final short TYPE_CR_BASE = 51;

	public static final short TYPE_CR_STORAGE_SUBSYSTEM = 52;

	public static final short TYPE_CR_SWITCH = 53;

	public static final short TYPE_CR_HOST = 54;

	public static final short TYPE_CR_FABRIC = 55;

	public static final short TYPE_CR_TAPE = 56;

	// Common host and Storage Subsystem attributes
	protected static final short TYPE_CR_HOST_SUBSYS_COMMON = 98; 

	// Common host and Switch attributes
	protected static final short TYPE_CR_HOST_SWITCH_COMMON = 97; 

	public static final short TYPE_CR_ALL = 99;

	/**
	 * Value written to and matched in the SNAPSHOT_TYPE metadata column; it is the same number,
	 * 51, as TYPE_CR_BASE.
	 */
	public static final short TYPE_CHANGE_ROVER_SNAPSHOT = 51;

	public static final int CR_DELETION_SS_ID_VAL_NOT_DELETED = -1;

	public static final int CR_DELETION_SS_ID_VAL_DONT_CARE = -9;

	/**
	 * Initial id in createSnapshot, deleteSnapshots and tsToSnapshotId; deleteSnapshots treats it,
	 * and any id not above zero, as nothing to delete.
	 */
	public static final int CR_INVALID_SS_ID = -1;

	/**
	 * Written into the metadata by createSnapshot once all views are created, just before the
	 * commit.
	 */
	public static final short CR_SNAPSHOT_CONSISTENT = 1;

	public static final short CR_SNAPSHOT_INCONSISTENT = 0;

	public static final boolean CR_PER_VIEW_TXNS_ENABLED = true;

	/**
	 * Milliseconds per day, 24 * 60 * 60 * 1000, held as a long so that ageInDays times this value
	 * is computed in long arithmetic; 30 days gives 2592000000 ms, which is beyond int range.
	 */
	private static final long DAYS_TO_MSECS_CONVERTER = 86400000;

	// Chunked Change Rover delta detection is disabled by default
	protected static boolean chunkedDeltaDetectionEnabled = false;

	/**
	 * Set only through setChunkingParams; it holds zero until that method first runs, and
	 * DEFAULT_CHUNK_SIZE whenever chunking is off or a non-positive size is given.
	 */
	protected static int chunkSize;

	public static final int DEFAULT_CHUNK_SIZE = 10000;

	/*
	 * Change rover trace logger ID
	 */
	public static final String CR_TRACE_NAME = "san.ChangeRoverTraceLogger";

	/**
	 * Looked up once in the static initializer; if the factory returns null, TRACE stays false and
	 * no trace call is ever made through it.
	 */
	private static ILogger traceLogger;

	private static final String CLASSNAME;

	/**
	 * Read once at class load from traceLogger.isLogging(), so later changes to the logger's state
	 * are not picked up here.
	 */
	private static boolean TRACE;

	/**
	 * Statistics list shared by every call of both operations: index CR_GLOBAL_STATS_IDX holds
	 * crInst_, and getPerViewStatistics appends the per-view stats after it.
	 */
	private static ArrayList crStats_;

	/**
	 * One instrumenter reused for both operations; initInstrumenters restarts it and relabels it
	 * with the phase label each time.
	 */
	private static CRInstrumenter crInst_;

	private static final int CR_GLOBAL_STATS_IDX = 0;

	private static final String CR_SS_GENERATION_LABEL = "Snapshot Generation";

	private static final String CR_SS_PURGE_LABEL = "Snapshot Purge";

	private static final String CR_INST_COMMON_LABEL = "Change Rover statistics: ";

	protected static final short CR_TRACE_DEFAULT = 0;

	protected static final short CR_TRACE_MEDIUM = 1;

	protected static final short CR_TRACE_FINE = 2;

	public static short CR_TRACE_LEVEL = CR_TRACE_MEDIUM;

	static {
		CLASSNAME = ChangeRover.class.getName();
		traceLogger = null;
		TRACE = false;

		traceLogger = LogManagerFactory.getTraceLogger(CR_TRACE_NAME);
		if (traceLogger != null)
		{
			TRACE = traceLogger.isLogging();
		}

		crStats_ = new ArrayList(100);

		crInst_ = new CRInstrumenter(CR_INST_COMMON_LABEL);
	}

	/**
	 * Returns the snapshot id assigned by the base create; all view creates and the metadata
	 * update share one connection and one commit.
	 */
	public static int createSnapshot(int systemType, String snapshotName)
			throws Exception
	{
		String methodName = "createSnapshot (" + systemType + ")";
		DBConnection sqlConn = null;
		SnapshotMetadata snapMd = null;
		Timestamp currTs = null;
		String tag = null;
		int snapshotId = CR_INVALID_SS_ID;

		if (TRACE)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
					methodName);
		}

		// Checked before any connection is taken, so an unsupported type throws
		// IllegalArgumentException without touching the database.
		validateSystemType(systemType, methodName);

		try
		{

			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();

			// Must run before any view operation, so the shared list is emptied and the global
			// instrumenter sits at index 0 before per-view stats are appended.
			initInstrumenters(crStats_, crInst_, CR_SS_GENERATION_LABEL,
					sqlConn);
			// This local shadows the static chunkSize field, which changes only through
			// setChunkingParams; when chunking is configured off, the configured size is ignored
			// and DEFAULT_CHUNK_SIZE is stored.
			int chunkSize = getChunkSize(sqlConn);
			boolean chunkingEnabled = isChunkingEnabled(sqlConn);
			setChunkingParams(chunkingEnabled, chunkSize);

			// If base view is to be entered, the base view is expected
			// to be successfully entered while other view operations can
			// proceed independent of each other
			snapMd = CRSnapshotBase.create(sqlConn, snapshotName);
			if (snapMd != null)
			{
				snapshotId = snapMd.getSnapshotId();
			}

			// Each type picks the view snapshots to build from the id just obtained; TYPE_CR_ALL
			// builds all five views, and a common view is created before the specific view that
			// shares it.
			if (systemType == TYPE_CR_STORAGE_SUBSYSTEM)
			{
				CRSnapshotHostSubsysCommon.create(sqlConn, snapshotId);
				CRSnapshotStorageSubsystem.create(sqlConn, snapshotId);
			}
			else if (systemType == TYPE_CR_SWITCH)
			{
				CRSnapshotHostSwitchCommon.create(sqlConn, snapshotId);
			}
			else if (systemType == TYPE_CR_HOST)
			{
				CRSnapshotHostSubsysCommon.create(sqlConn, snapshotId);
				CRSnapshotHostSwitchCommon.create(sqlConn, snapshotId);
				CRSnapshotHost.create(sqlConn, snapshotId);
			}
			else if (systemType == TYPE_CR_FABRIC)
			{
				// no fabric-specific views
			}
			else if (systemType == TYPE_CR_TAPE)
			{
				CRSnapshotTape.create(sqlConn, snapshotId);
			}
			else if (systemType == TYPE_CR_ALL)
			{
				CRSnapshotHostSubsysCommon.create(sqlConn, snapshotId);
				CRSnapshotStorageSubsystem.create(sqlConn, snapshotId);
				CRSnapshotHostSwitchCommon.create(sqlConn, snapshotId);
				CRSnapshotHost.create(sqlConn, snapshotId);
				CRSnapshotTape.create(sqlConn, snapshotId);
			}

			// Per-view stats are appended after the global entry in the same order as the creates
			// above; the returned tag becomes the snapshot description, and 1 is passed here where
			// deleteSnapshots passes 2.
			getPerViewStatistics(crStats_, systemType);
			tag = CRCommon.traceAndAccumulateViewOpsStats(crStats_,
					CR_GLOBAL_STATS_IDX, 1,
					methodName, CLASSNAME);
			snapMd.setDescription(tag);
			snapMd.setSnapshotConsistent(CR_SNAPSHOT_CONSISTENT);
			// The end time comes from the database clock through this connection, and the same
			// value later stamps the global instrumenter's end, so the metadata and the statistics
			// agree.
			currTs = CurrentTime.getTimestamp(sqlConn);
			snapMd.setSnapshotEndTime(currTs);
			snapMd.setSnapshotEndTime(currTs);
			// TYPE_CR_ALL is recorded as the system type, which is the type tsToSnapshotId filters
			// on after validation.
			snapMd.setSystemType(TYPE_CR_ALL);
			snapMd.update(sqlConn);

			// The commit comes only after the metadata update, so the views and the consistent
			// flag become visible together.
			sqlConn.commit();
			((CRInstrumenter) crStats_.get(CR_GLOBAL_STATS_IDX))
					.setEndTs(currTs);
			CRCommon.traceGlobalCROperationStats(crStats_,
					CR_GLOBAL_STATS_IDX, 1, currTs,
					methodName, CLASSNAME);
		}
		catch (Exception dbConnEx)
		{
			// The rollback discards partly created views and metadata; cleanup errors are
			// swallowed so that the original exception is the one rethrown.
			if (sqlConn != null)
			{
				try
				{
					sqlConn.rollback();
					sqlConn.close();
				}
				catch (Exception ex)
				{
					// ignore failures during cleanup
				}
			}

			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName, dbConnEx);
			}

			throw dbConnEx;
		}
		finally
		{
			// Skips the close when the catch block already closed the connection.
			if (sqlConn != null && !sqlConn.isClosed())
			{
				sqlConn.close();
			}
		}

		if (TRACE)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		return snapshotId;
	}

	/**
	 * Returns the number of metadata rows marked deleted, or 0 when tsToSnapshotId finds no
	 * positive id.
	 */
	public static int deleteSnapshots(int systemType, int ageInDays)
			throws SQLException, Exception
	{
		String methodName = " deleteSnapshots (" + systemType + ", "
				+ ageInDays + ")";
		DBConnection sqlConn = null;
		Timestamp currTs = null;
		Timestamp cutoffTs = null;
		int snapshotId = CR_INVALID_SS_ID;
		Hashtable htParams = null;
		int numSnapshotsDeleted = 0;
		IllegalArgumentException ex = null;
		String tag = null;

		if (TRACE)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
					methodName);
		}

		validateSystemType(systemType, methodName);

		// Zero is allowed and makes the cutoff the current database time.
		if (ageInDays < 0)
		{
			ex = new IllegalArgumentException(
					"Invalid value of snapshotAge parameter: "
							+ ageInDays);
			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName, ex);
			}
			throw ex;
		}

		try
		{

			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();

			initInstrumenters(crStats_, crInst_, CR_SS_PURGE_LABEL, sqlConn);

			// The database time, not the JVM clock, anchors the cutoff.
			currTs = CurrentTime.getTimestamp(sqlConn);

			// Example: current time T and ageInDays 7 give T minus 604800000 ms; the int age is
			// widened to long by the long multiplier.
			cutoffTs = new Timestamp(currTs.getTime()
					- (ageInDays * DAYS_TO_MSECS_CONVERTER));

			// tsToSnapshotId takes a separate pooled connection of its own, not sqlConn.
			snapshotId = tsToSnapshotId(systemType, cutoffTs);

			// With no usable id, nothing is deleted, updated or committed, and the method returns
			// 0.
			if (snapshotId != CR_INVALID_SS_ID && snapshotId > 0)
			{
				// Only the TYPE_CR_ALL branch deletes the base snapshot, and it does so last,
				// after the five view deletes for the same id.
				if (systemType == TYPE_CR_STORAGE_SUBSYSTEM)
				{
					CRSnapshotHostSubsysCommon.delete(sqlConn, snapshotId);
					CRSnapshotStorageSubsystem.delete(sqlConn, snapshotId);
				}
				else if (systemType == TYPE_CR_SWITCH)
				{
					CRSnapshotHostSwitchCommon.delete(sqlConn, snapshotId);
				}
				else if (systemType == TYPE_CR_HOST)
				{
					CRSnapshotHostSubsysCommon.delete(sqlConn, snapshotId);
					CRSnapshotHostSwitchCommon.delete(sqlConn, snapshotId);
					CRSnapshotHost.delete(sqlConn, snapshotId);
				}
				else if (systemType == TYPE_CR_FABRIC)
				{
					// no fabric-specific views
				}
				else if (systemType == TYPE_CR_TAPE)
				{
					CRSnapshotTape.delete(sqlConn, snapshotId);
				}
				else if (systemType == TYPE_CR_ALL)
				{
					CRSnapshotHostSubsysCommon.delete(sqlConn, snapshotId);
					CRSnapshotStorageSubsystem.delete(sqlConn, snapshotId);
					CRSnapshotHostSwitchCommon.delete(sqlConn, snapshotId);
					CRSnapshotHost.delete(sqlConn, snapshotId);
					CRSnapshotTape.delete(sqlConn, snapshotId);
					CRSnapshotBase.delete(sqlConn, snapshotId);
				}

				getPerViewStatistics(crStats_, systemType);
				tag = CRCommon.traceAndAccumulateViewOpsStats(crStats_,
						CR_GLOBAL_STATS_IDX, 2,
						methodName, CLASSNAME);

				// Mark the corresponding snapshot(s) as deleted
				htParams = new Hashtable();
				// The metadata rows matching this id and the change rover snapshot type are
				// updated through query index 4, and the count of updated rows becomes the
				// method's result.
				htParams.put(TResSnapshotMetadataTable
						.getColumnInfo("SNAPSHOT_ID"),
						String.valueOf(snapshotId));
				htParams.put(
						TResSnapshotMetadataTable
								.getColumnInfo("SNAPSHOT_TYPE"),
						String.valueOf(TYPE_CHANGE_ROVER_SNAPSHOT));

				final int queryIdx = 4;
				numSnapshotsDeleted = SqlSnapshotMetadata.sqlUpdate(sqlConn,
						queryIdx, htParams);

				// The view deletes and the metadata update commit together on this one connection.
				sqlConn.commit();
				((CRInstrumenter) crStats_.get(CR_GLOBAL_STATS_IDX))
						.setEndTs(sqlConn);
				CRCommon.traceGlobalCROperationStats(crStats_,
						CR_GLOBAL_STATS_IDX, 2,
						CurrentTime.getTimestamp(), methodName, CLASSNAME);
			}
		}
		catch (SQLException dbConnEx)
		{
			// Only SQLException reaches this rollback; other exceptions skip it and meet only the
			// close in the finally block.
			if (sqlConn != null)
			{
				try
				{
					sqlConn.rollback();
					sqlConn.close();
				}
				catch (Exception ex1)
				{
					// ignore failures during cleanup
				}
			}

			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName, dbConnEx);
			}

			throw dbConnEx;
		}
		finally
		{
			if (sqlConn != null && !sqlConn.isClosed())
			{
				sqlConn.close();
			}
		}

		if (TRACE)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName,
					numSnapshotsDeleted);
		}
		return numSnapshotsDeleted;
	}

	/**
	 * Called by createSnapshot after it reads the configuration; it is public, so callers can also
	 * set the static chunking fields directly, and later createSnapshot calls overwrite them.
	 */
	public static void setChunkingParams(boolean enableChunking,
			int inputChunkSize)
	{
		String methodName = "setChunkingParams (" + enableChunking + ", "
				+ inputChunkSize + ")";

		if (TRACE)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
					methodName);
		}

		// Examples: (true, 500) sets size 500; (true, 0) or (true, -5) sets 10000; (false, 500)
		// sets 10000, so the size is never left non-positive after this runs.
		if (enableChunking)
		{
			chunkedDeltaDetectionEnabled = true;
			if (inputChunkSize > 0)
			{
				chunkSize = inputChunkSize;
			}
			else
			{
				chunkSize = DEFAULT_CHUNK_SIZE;
			}
		}
		else
		{
			chunkedDeltaDetectionEnabled = false;
			chunkSize = DEFAULT_CHUNK_SIZE;
		}

		if (TRACE)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName,
					chunkSize);
		}
	}

	/**
	 * Looks up the change rover snapshot id for the given system type,
	 * optionally bounded by the given timestamp.
	 */
	private static int tsToSnapshotId(int systemType, Timestamp ts)
			throws SQLException
	{
		String methodName = " tsToSnapshotId (" + systemType + ", "
				+ ts + ")";
		DBConnection sqlConn = null;
		DBConnPoolDataSource ds = null;
		Hashtable htParams = null;
		DBResultSet dbrs = null;
		int snapshotId = CR_INVALID_SS_ID;

		int queryIdx;

		if (TRACE)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
					methodName);
		}

		validateSystemType(systemType, methodName);

		try
		{
			ds = DBConnPoolDataSource.getInstance();
			sqlConn = (DBConnection) ds.getPooledConnection();

			htParams = new Hashtable();

			// A null ts selects query 2, filtering by snapshot type and system type only;
			// otherwise query 3 adds SNAPSHOT_TIME as a bound, and which row comes first is
			// decided by those stored queries.
			if (ts == null)
			{
				htParams.put(
						TResSnapshotMetadataTable
								.getColumnInfo("SNAPSHOT_TYPE"),
						String.valueOf(TYPE_CHANGE_ROVER_SNAPSHOT));
				htParams.put(TResSnapshotMetadataTable
						.getColumnInfo("SYSTEM_TYPE"),
						String.valueOf(systemType));

				queryIdx = 2;
			}
			else
			{
				htParams.put(TResSnapshotMetadataTable
						.getColumnInfo("SNAPSHOT_TIME"),
						ts);

				htParams.put(
						TResSnapshotMetadataTable
								.getColumnInfo("SNAPSHOT_TYPE"),
						String.valueOf(TYPE_CHANGE_ROVER_SNAPSHOT));
				htParams.put(TResSnapshotMetadataTable
						.getColumnInfo("SYSTEM_TYPE"),
						String.valueOf(systemType));

				queryIdx = 3;
			}

			dbrs = SqlSnapshotMetadata
					.sqlQuery(sqlConn, queryIdx, htParams);

			// Only the first row is read; with no row the id stays CR_INVALID_SS_ID.
			if (dbrs.next())
			{
				snapshotId = dbrs
						.getInt("SNAPSHOT_ID");
			}

		}
		catch (SQLException dbConnEx)
		{
			// Only a close here and no rollback, since this method only reads.
			if (sqlConn != null)
			{
				try
				{
					sqlConn.close();
				}
				catch (Exception ex)
				{
					// ignore failures during cleanup
				}
			}

			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName, dbConnEx);
			}

			throw dbConnEx;
		}
		finally
		{
			if (sqlConn != null && !sqlConn.isClosed())
			{
				sqlConn.close();
			}
			// dbrs is non-null only when the query returned, and its statement is closed after the
			// connection.
			if (dbrs != null)
			{
				dbrs.getStatement().close();
			}
		}

		if (TRACE)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName,
					snapshotId);
		}
		return snapshotId;
	}

	/**
	 * Only TYPE_CR_ALL is accepted; any other system type is rejected.
	 */
	private static void validateSystemType(int systemType,
			String invokingMethod)
	{
		IllegalArgumentException ex = null;
		if (systemType != TYPE_CR_ALL)
		{
			ex = new IllegalArgumentException("System type "
					+ systemType + " not supported by ChangeRover");
			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, invokingMethod, ex);
			}
			throw ex;
		}
	}

	private static void initInstrumenters(ArrayList crStats,
			CRInstrumenter crInst, String crPhase, DBConnection sqlConn)
			throws SQLException
	{
		// Clearing and then inserting at index 0 leaves the global instrumenter as the sole
		// element, where the stats and end-time calls find it by CR_GLOBAL_STATS_IDX.
		crStats.clear();
		// The restart uses the connection, so a failure here surfaces as SQLException before any
		// view work begins.
		crInst.restart(sqlConn);
		crInst.setInstrumenteeName(CR_INST_COMMON_LABEL + crPhase);
		crStats.add(CR_GLOBAL_STATS_IDX, crInst);
	}

	private static void getPerViewStatistics(ArrayList crStats, int systemType)
	{
		// base view statistics collected always
		crStats.add(CRSnapshotBase.getStats());

		// Appends in the same order as the create and delete branches, base first; a type with no
		// branch adds only the base stats.
		if (systemType == TYPE_CR_STORAGE_SUBSYSTEM)
		{
			crStats.add(CRSnapshotHostSubsysCommon.getStats());
			crStats.add(CRSnapshotStorageSubsystem.getStats());
		}
		else if (systemType == TYPE_CR_SWITCH)
		{
			crStats.add(CRSnapshotHostSwitchCommon.getStats());
		}
		else if (systemType == TYPE_CR_HOST)
		{
			crStats.add(CRSnapshotHostSubsysCommon.getStats());
			crStats.add(CRSnapshotHostSwitchCommon.getStats());
			crStats.add(CRSnapshotHost.getStats());
		}
		else if (systemType == TYPE_CR_FABRIC)
		{
			// no fabric-specific views
		}
		else if (systemType == TYPE_CR_TAPE)
		{
			crStats.add(CRSnapshotTape.getStats());
		}
		else if (systemType == TYPE_CR_ALL)
		{
			crStats.add(CRSnapshotHostSubsysCommon.getStats());
			crStats.add(CRSnapshotStorageSubsystem.getStats());
			crStats.add(CRSnapshotHostSwitchCommon.getStats());
			crStats.add(CRSnapshotHost.getStats());
			crStats.add(CRSnapshotTape.getStats());
		}
	}

	/**
	 * Reads the configured chunk size, DEFAULT_CHUNK_SIZE if none is set.
	 */
	private static int getChunkSize(DBConnection connection)
			throws SQLException
	{
		final String methodName = "getChunkingSize";
		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
					"getChunkingSize");
		ConfigData configData = null;
		Hashtable whereHash = new Hashtable();
		ConfigData.ConfigDataCursor configCursor = null;
		int size = DEFAULT_CHUNK_SIZE;
		try
		{
			// Looks up the ConfigurationHistory row whose attribute is ChunkSize, and only the
			// first matching row is used.
			whereHash.put(
					ConfigData
							.getColumnInfo("ATTRIBUTE"),
					"ChunkSize");
			whereHash.put(ConfigData
					.getColumnInfo("CONTEXT"),
					"ConfigurationHistory");
			configCursor = ConfigData.getCursor(connection, whereHash, null);
			if (configCursor.next())
			{
				configData = configCursor.getObject();
				String value = configData.getValue();
				// A null value or no row keeps 10000, and 0 or a negative number is returned as
				// is, for setChunkingParams to replace; a non-numeric value such as "10k" throws
				// NumberFormatException, which in createSnapshot leads to a rollback.
				if (value != null)
				{
					size = Integer.parseInt(value);
				}
			}
			// Closed and set to null on success, so the finally block does not close it a second
			// time.
			configCursor.close();
			configCursor = null;
		}
		catch (NumberFormatException e)
		{
			// Value was not an int
			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName, e);
			}
			throw e;
		}
		catch (SQLException e)
		{
			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName, e);
			}
			throw e;
		}
		finally
		{
			try
			{
				if (configCursor != null)
					configCursor.close();
			}
			catch (SQLException misc)
			{
				// Ignore any errors
			}
			if (TRACE)
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME,
						"getChunkingSize", "chunkSize=" + size);
		}
		return size;
	}

	/**
	 * Chunking is enabled unless the configuration sets it to "false".
	 */
	private static boolean isChunkingEnabled(DBConnection connection)
			throws SQLException
	{
		final String methodName = "isChunkingEnabled";
		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
					"isChunkingEnabled");
		ConfigData configData = null;
		Hashtable whereHash = new Hashtable();
		ConfigData.ConfigDataCursor configCursor = null;
		// Defaults to true: a missing row, a null value or any value other than a case-insensitive
		// "false" keeps chunking on; "FALSE" turns it off, while "no" or "0" do not.
		boolean chunkingEnabled = true;
		try
		{
			whereHash.put(
					ConfigData
							.getColumnInfo("ATTRIBUTE"),
					"ChunkingEnabled");
			whereHash.put(ConfigData
					.getColumnInfo("CONTEXT"),
					"ConfigurationHistory");
			configCursor = ConfigData.getCursor(connection, whereHash, null);
			if (configCursor.next())
			{
				configData = configCursor.getObject();
				String value = configData.getValue();

				if (value != null
						&& "false".equalsIgnoreCase(value))
				{
					chunkingEnabled = false;
				}
			}
			// Closed and set to null on success, so the finally block does not close it a second
			// time.
			configCursor.close();
			configCursor = null;
		}
		catch (NumberFormatException e)
		{
			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName, e);
			}
			throw e;
		}
		catch (SQLException e)
		{
			if (TRACE)
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						CLASSNAME, methodName, e);
			}
			throw e;
		}
		finally
		{
			try
			{
				if (configCursor != null)
					configCursor.close();
			}
			catch (SQLException misc)
			{
				// Ignore any errors
			}
			if (TRACE)
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME,
						"isChunkingEnabled",
						"chunkingEnabled=" + chunkingEnabled);
		}
		return chunkingEnabled;
	}
}

package com.ibm.tpc.spark;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Utility methods used in SPARK.
 * 
 */
public class SparkUtilities
{
	private static String classname = "SageUtilities";

	/**
	 * These are the storage subsystems that spark supports.
	 */
	public static final String[] SUPPORTED_SUBSYSTEMS = new String[] { "DS8000", "DS6000", "SVC", "DS4000", "DS5000", "ESS", "XIV", "Storwize V7000", "Storwize V7000U" };

	/**
	 * This is the sql statement to get back end storage from mdiskgrp (pool)
	 */
	public static final String SELECT_BACKEND_CFG_FROM_MDG = "SELECT DISTINCT VOLUME.SUBSYSTEM_ID " + "FROM T_RES_STORAGE_EXTENT EXTENT, T_RES_STORAGE_VOLUME VOLUME " + "WHERE EXTENT.STORAGE_EXTENT_ID = VOLUME.MDISK_ID "
	        + "AND VOLUME.DETECTABLE = 1 " + "AND EXTENT.POOL_ID = ?";

	/**
	 * This is the MDG IO Rate threshold used by Spark
	 */
	public static final int DEFAULT_MDG_IORATE_THRESHOLD = 300;

	private static final String DEVICE_SERVER_TRACE_LOGGER_NAME = "san.logger.trace.DataManagerTraceLogger";

	private static ILogger traceLogger = null;

	/**
	 * @return ILogger
	 */
	public static synchronized ILogger getTraceLogger()
	{
		if (traceLogger == null)
		{
			try
			{
				// Any failure to obtain the logger is swallowed, so traceLogger stays null and the
				// next call tries again; callers must handle a null return.
				traceLogger = LogManagerFactory.getTraceLogger(DEVICE_SERVER_TRACE_LOGGER_NAME);
			}
			catch (Exception e)
			{
				// ignore
			}
		}
		return traceLogger;
	}

	/**
	 * This routine supplies a pooled database connection for the TPC database.
	 * The user of this API is responsible for opening and closing this database
	 * connection.
	 * 
	 * @return The database connection
	 */
	public static DBConnection getTPCDBConnection()
	{
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

		DBConnection dbCon = null;
		try
		{
			dbCon = (DBConnection) ds.getPooledConnection();
		}
		catch (SQLException e)
		{
			// This reads the field directly rather than calling getTraceLogger(), so nothing is
			// logged if no other method has created the logger yet.
			if (traceLogger != null && traceLogger.isLogging())
			{
				traceLogger.exception(IRecordType.TYPE_ERR, classname, "getTPCDBConnection", e);
			}
		}
		// Returns null when the pool throws SQLException; the caller owns opening and closing a
		// non-null connection.
		return dbCon;
	}

	/**
	 * Retrieves the mapping of subsystem ID to subsystem Type.
	 * 
	 * @param conn The TPC database connection to use.
	 * @return Mapping of subsystem ID ([Map Key] as Integer) to subsystem Type
	 *         ([Map Value] as String).
	 * @throws SQLException
	 */
	public static Map<Integer, String> getSSTypeMapping(DBConnection conn) throws SQLException
	{
		getTraceLogger();

		Map<Integer, String> ssTypes = new HashMap<Integer, String>();
		String dbStmt = "SELECT SUBSYSTEM_ID, TYPE FROM T_RES_STORAGE_SUBSYSTEM";

		DBPreparedStatement tpcDbps = null;
		DBResultSet tpcDbrs = null;

		try
		{
			tpcDbps = conn.prepareStatement(dbStmt);
			tpcDbrs = tpcDbps.executeQuery();
			while (tpcDbrs.next())
			{
				Integer subsystemId = tpcDbrs.getInt(1);
				String type = tpcDbrs.getString(2);
				// Rows with a null TYPE are left out, so such a subsystem ID has no entry in the
				// returned map.
				if (type == null)
				{
					continue;
				}
				// Force the subsystem type to upper case.
				type = type.toUpperCase();
				// A later row with the same SUBSYSTEM_ID replaces the earlier one.
				ssTypes.put(subsystemId, type);
			}
		} finally
		{
			// Each close sits in its own try so a failure closing the result set still lets the
			// statement be closed, and neither hides an exception from the query.
			try
			{
				if (tpcDbrs != null)
				{
					tpcDbrs.close();
				}
			}
			catch (Exception e)
			{
			}
			try
			{
				if (tpcDbps != null)
				{
					tpcDbps.close();
				}
			}
			catch (Exception e)
			{
			}
		}
		return ssTypes;
	}

	/**
	 * 
	 * @param dbCon The TPC database connection to use.
	 * 
	 * @return Returns a map of any SVC systems that TPC has discovered.
	 */
	public static synchronized Map<Integer, String> getAllKnownSVCs(DBConnection dbCon)
	{
		ILogger logger = getTraceLogger();
		// The type strings must match the stored values exactly, including case, unlike
		// getSSTypeMapping which upper-cases TYPE.
		String sql = "SELECT SUBSYSTEM_ID, DISPLAY_NAME, TYPE FROM T_RES_STORAGE_SUBSYSTEM " + "WHERE TYPE = 'SVC' OR TYPE = 'Storwize V7000' OR TYPE = 'Storwize V7000U' ";
		HashMap<Integer, String> results = new HashMap<Integer, String>();

		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;

		try
		{
			// Get all information from the TPC database for the subsystem.
			dbps = dbCon.prepareStatement(sql);
			dbrs = dbps.executeQuery();

			while (dbrs.next())
			{
				Integer id = dbrs.getInt(1);
				String name = dbrs.getString(2);
				results.put(id, name);
			}
		}
		catch (Exception e)
		{
			// Errors are logged, not thrown, so a failed query yields an empty or partial map;
			// logger may be null here if the trace logger could not be created.
			logger.exception(IRecordType.TYPE_ERR, classname, "getAllKnownSVCs", e, "Error getting subsystem information from TPC DB.");
		} finally
		{
			try
			{
				if (dbrs != null)
				{
					dbrs.close();
				}
			}
			catch (Exception e)
			{
			}
			try
			{
				if (dbps != null)
				{
					dbps.close();
				}
			}
			catch (Exception e)
			{
			}
		}
		return results;
	}

	/**
	 * Retrieves the mapping of subsystem ID to MDGs (pool IDs as Integer). Note
	 * that this only returns mapping for those subsystems that have mdisks
	 * mapped to SVC pools/mdgs.
	 * 
	 * @param conn The TPC database connection to use.
	 * @return Mapping of subsystem ID ([Map Key] as Integer) to MDGs ([Map
	 *         Value] as Set of Integer).
	 * @throws SQLException
	 */
	public static Map<Integer, Set<Integer>> getSSMdgMapping(DBConnection conn) throws SQLException
	{
		// select all SVC subsystem ids which are managed by tpc
		Map<Integer, String> knownSVCs = SparkUtilities.getAllKnownSVCs(conn);
		Set<Integer> svcIdSet = knownSVCs.keySet();
		HashMap<Integer, Set<Integer>> ssMdgSet = new HashMap<Integer, Set<Integer>>();

		// select all mdgs for each svc from tpc database
		Map<Integer, Set<Integer>> svcMdgSet = getSvcMdgMapping(conn, knownSVCs);
		DBPreparedStatement tpcDbps = null;
		DBResultSet tpcDbrs = null;
		try
		{
			Iterator<Integer> svcIdIt = svcIdSet.iterator();
			while (svcIdIt.hasNext())
			{
				Integer svcId = svcIdIt.next();
				// svcMdgSet may lack an ID if getSvcMdgMapping stopped early on an error, in which
				// case mdgs is null here.
				Set<Integer> mdgs = svcMdgSet.get(svcId);
				if (mdgs == null)
				{
					continue;
				}
				Iterator<Integer> mdgIt = mdgs.iterator();

				while (mdgIt.hasNext())
				{
					int mdgId = mdgIt.next();
					// A new statement is prepared for every pool and closed below before the next
					// one, so the finally block only has to close the last pair.
					tpcDbps = conn.prepareStatement(SELECT_BACKEND_CFG_FROM_MDG);
					tpcDbps.setInt(1, mdgId);
					tpcDbrs = tpcDbps.executeQuery();

					while (tpcDbrs.next())
					{
						// Reading via getLong and narrowing to int keeps the key type consistent
						// with the Integer keys used elsewhere.
						int subSystemId = (new Long(tpcDbrs.getLong("SUBSYSTEM_ID"))).intValue();
						Set<Integer> mdgSet = ssMdgSet.get(subSystemId);
						if (mdgSet == null)
						{
							mdgSet = new HashSet<Integer>();
							ssMdgSet.put(subSystemId, mdgSet);
						}
						// A back-end subsystem feeding several pools collects all of them in one
						// set; duplicate pool IDs are absorbed by the set.
						mdgSet.add(mdgId);
					}
					if (tpcDbrs != null)
					{
						tpcDbrs.close();
					}
					if (tpcDbps != null)
					{
						tpcDbps.close();
					}
				}
			}
		} finally
		{
			try
			{
				if (tpcDbrs != null)
				{
					tpcDbrs.close();
				}
			}
			catch (Exception e)
			{
			}
			try
			{
				if (tpcDbps != null)
				{
					tpcDbps.close();
				}
			}
			catch (Exception e)
			{
			}
		}
		return ssMdgSet;
	}

	/**
	 * Maps each known SVC ID to the set of its pool IDs; an SVC with no pools gets an empty set.
	 * Errors are logged and the map built so far is returned.
	 */
	public static Map<Integer, Set<Integer>> getSvcMdgMapping(DBConnection conn, Map<Integer, String> knownSVCs)
	{
		Map<Integer, Set<Integer>> svcMdgSet = new HashMap<Integer, Set<Integer>>();
		String query = "SELECT POOL_ID FROM T_RES_STORAGE_POOL WHERE SUBSYSTEM_ID = ?";

		// List of svc subsystem id
		Set<Integer> svcIdSet = knownSVCs.keySet();
		DBPreparedStatement tpcDbps = null;
		DBResultSet tpcDbrs = null;
		try
		{
			Iterator<Integer> svcIdIt = svcIdSet.iterator();
			// One statement is prepared once and rebound for each SVC; each new executeQuery
			// replaces the previous result set, so only the last is closed in finally.
			tpcDbps = conn.prepareStatement(query);
			// for all svc
			while (svcIdIt.hasNext())
			{
				Integer svcId = svcIdIt.next();
				Set<Integer> mdgSet = new HashSet<Integer>();

				// get all MDG...
				tpcDbps.setInt(1, svcId);
				tpcDbrs = tpcDbps.executeQuery();
				while (tpcDbrs.next())
				{
					int mdgId = tpcDbrs.getInt(1);
					mdgSet.add(mdgId);
				}
				svcMdgSet.put(svcId, mdgSet);
			}
		}
		catch (Exception e)
		{
			// Log the exception
			getTraceLogger().exception(IRecordType.TYPE_ERR, classname, "getSvcMdgMapping", e);
		} finally
		{
			try
			{
				if (tpcDbrs != null)
				{
					tpcDbrs.close();
				}
			}
			catch (Exception e)
			{
			}
			try
			{
				if (tpcDbps != null)
				{
					tpcDbps.close();
				}
			}
			catch (Exception e)
			{
			}
		}
		return svcMdgSet;
	}
}

package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmCategoryTable;
import com.ibm.tpc.infrastructure.database.tables.TPmmCounterTable;
import com.ibm.tpc.infrastructure.database.tables.TPmmMetricTable;
import com.ibm.tpc.infrastructure.database.tables.TPmmMonitorPolicyTable;
import com.ibm.tpc.infrastructure.database.tables.TPmmMonitorStateTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchSnapshotTable;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import com.ibm.tpc.perf.PerfTimeRange;
import java.sql.Timestamp;
import java.sql.Types;
import com.ibm.tpc.infrastructure.database.objects.ThresholdPolicy;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.ApiConstants;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;
import com.ibm.tpc.infrastructure.database.objects.Filter;
import com.ibm.tpc.infrastructure.database.objects.Threshold;
import java.util.Hashtable;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.api.ICategory;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.objects.PrfTimeindex;
import com.ibm.tpc.infrastructure.database.objects.PrfTimestamp;
import com.ibm.tpc.infrastructure.database.sql.SqlException;
import com.ibm.tpc.infrastructure.database.tables.TPrfExceptionTable;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.identifier.ComponentId;
import java.util.Calendar;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.api.threshold.IThresholdFilter;
import java.util.Enumeration;

public class MetaDataServiceTpc implements IMetaDataService {

	private ILoggingService ils;
	private IConfigDataService ics;
	// A few MetaData caches for infrequently changing metadata
	private ArrayList<MdCategory> catMetricCache = null;
	private ArrayList<MdCategory> catCounterCache = null;
	private ArrayList<MdMetric> metricCache = null;
	private ArrayList<MdCounter> counterCache = null;
	private static final int ibmcur = 4502;
    private static final int updatefail = 4503;
    private static final int insertfail = 4504;
    private static final int deletefail = 4505;
    private static final int cursor = 4506;
    private static final int retrieve = 4508;
    private static final int general = 4509;
    private static final int queryfail = 4510;
    private static final int commitfail = 4511;

    // IBMTPC message types used by this class
    private static final int MSG_UPDATEFAIL = 4503;
    private static final int MSG_INSERTFAIL = 4504;
    private static final int MSG_DELETEFAIL = 4505;
    private static final int MSG_CONNECT = 4507;
    private static final int MSG_RETRIEVE = 4508;
    private static final int MSG_MISSING_PARM = 8;

    // A couple short value constants
    private static final short value_default = -1;

    // Monitor policy SQL; the WHERE clause of the query is appended by the caller
    private static final String QUERY_MONITOR_POLICY =
        "SELECT DEV_TYPE, DEV_ID, ORIGIN, NAME, CREATOR, DESC, INTERVAL, FREQUENCY, DURATION, SAMP_AGE, HOURLY_AGE, DAILY_AGE, LAZY_THRESH, MAX_LOGS, MAX_LOG_SZ, SPIN_CNT_MAX, SPIN_ACTION FROM "
        + TPmmMonitorPolicyTable.getTablename() + " WHERE ";
    private static final String INSERT_MONITOR_POLICY =
        "INSERT INTO " + TPmmMonitorPolicyTable.getTablename()
        + " (DEV_TYPE, DEV_ID, ORIGIN, NAME, CREATOR, DESC, INTERVAL, FREQUENCY, DURATION, SAMP_AGE, HOURLY_AGE, DAILY_AGE, LAZY_THRESH, MAX_LOGS, MAX_LOG_SZ, SPIN_CNT_MAX, SPIN_ACTION)"
        + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String UPDATE_MONITOR_POLICY =
        "UPDATE " + TPmmMonitorPolicyTable.getTablename()
        + " SET DEV_TYPE=?, DEV_ID=?, ORIGIN=?, NAME=?, CREATOR=?, DESC=?, INTERVAL=?, FREQUENCY=?, DURATION=?, SAMP_AGE=?, HOURLY_AGE=?, DAILY_AGE=?, LAZY_THRESH=?, MAX_LOGS=?, MAX_LOG_SZ=?, SPIN_CNT_MAX=?, SPIN_ACTION=?"
        + " WHERE DEV_TYPE=? AND DEV_ID=? AND ORIGIN=?";
    private static final String DELETE_MONITOR_POLICY =
        "DELETE FROM " + TPmmMonitorPolicyTable.getTablename() + " WHERE ORIGIN=" + 3;

    // Monitor state SQL
    private static final String QUERY_MONITOR_STATES =
        "SELECT ms.DEV_TYPE, ms.DEV_ID, ms.START_TIME, ms.LAST_RCVRY_TIME, ms.END_TIME, ms.LAST_COLL_TIME, ms.ERROR, ms.SCHEDULER_ID, ms.DEVICE_AGENT_ID, ms.STATE, ms.COMPLETION, ms.REM_DURATION, ms.RECOVERY_CNT, ms.POLL_NUM, ms.REC_CNT, ms.LOGFILE_NAME, ms.RECUR_SCHED, ms.FAIL_NUM, ms.LAST_SUCC_TIME, ss.USER_PROVIDED_NAME, ss.DISPLAY_NAME, ss.NAME, sw.DISPLAY_NAME, sw.LOGICAL_NAME, sw.SWITCH_WWN, ss.OS_TYPE FROM "
        + TPmmMonitorStateTable.getTablename() + " ms"
        + " LEFT OUTER JOIN " + TResStorageSubsystemSnapshotTable.getTablename() + " ss"
        + " ON ms.DEV_ID = ss.SUBSYSTEM_ID"
        + " LEFT OUTER JOIN " + TResSwitchSnapshotTable.getTablename() + " sw"
        + " ON ms.DEV_ID = sw.SWITCH_ID";
    private static final String QUERY_MONITOR_STATES_BY_DEV_IDS = "DEV_ID IN ";
    private static final String ADD_MAX_SUBSYSTEM_SNAPSHOT = " ss.SNAPSHOT_ID IN (select MAX(SNAPSHOT_ID) from T_RES_STORAGE_SUBSYSTEM_SNAPSHOT where  SUBSYSTEM_ID IN ";
    private static final String ADD_MAX_SWITCH_SNAPSHOT = " sw.SNAPSHOT_ID IN (select MAX(SNAPSHOT_ID) from T_RES_SWITCH_SNAPSHOT where  SWITCH_ID IN ";
    private static final String QUERY_MONITOR_STATES_BY_TIME_RANGE = "(START_TIME=?  AND END_TIME=?  OR  START_TIME<=? AND END_TIME>?  OR  START_TIME>=? AND START_TIME<?  OR  END_TIME>?  AND END_TIME<=?)";
    private static final String QUERY_MONITOR_STATES_SORT = " ORDER BY END_TIME DESC, START_TIME DESC ";
    private static final String INSERT_MONITOR_STATE =
        "INSERT INTO " + TPmmMonitorStateTable.getTablename()
        + " (DEV_TYPE, DEV_ID, START_TIME, LAST_RCVRY_TIME, END_TIME, LAST_COLL_TIME, ERROR, SCHEDULER_ID, DEVICE_AGENT_ID, STATE, COMPLETION, REM_DURATION, RECOVERY_CNT, POLL_NUM, REC_CNT, LOGFILE_NAME, RECUR_SCHED, FAIL_NUM, LAST_SUCC_TIME)"
        + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String UPDATE_MONITOR_STATE =
        "UPDATE " + TPmmMonitorStateTable.getTablename()
        + " SET DEV_TYPE=?, DEV_ID=?, START_TIME=?, LAST_RCVRY_TIME=?, END_TIME=?, LAST_COLL_TIME=?, ERROR=?, SCHEDULER_ID=?, DEVICE_AGENT_ID=?, STATE=?, COMPLETION=?, REM_DURATION=?, RECOVERY_CNT=?, POLL_NUM=?, REC_CNT=?, LOGFILE_NAME=?, RECUR_SCHED=?, FAIL_NUM=?, LAST_SUCC_TIME=?"
        + " WHERE DEV_TYPE=? AND DEV_ID=? AND START_TIME=?";
    private static final String DELETE_MONITOR_STATE =
        "DELETE FROM " + TPmmMonitorStateTable.getTablename() + " WHERE DEV_ID=?";
    private static final String DELETE_MONITOR_STATE_BY_TIME = " AND START_TIME=?";

    // Counter, metric and category SQL
    private static final String QUERY_ALL_COUNTERS =
        "SELECT SUMM_TYPE, DEV_TYPE, COMP_TYPE, CTR_TYPE, NAME_KEY, ABBREV_KEY, DESC_KEY, DATA_TYPE, UNIT_TYPE, PRECISION, ASCENDING, PM_TABLE, PM_COLUMN, CATEGORY_ID, IS_MAIN FROM "
        + TPmmCounterTable.getTablename();
    private static final String QUERY_ALL_METRICS =
        "SELECT SUMM_TYPE, DEV_TYPE, COMP_TYPE, METRIC_TYPE, NAME_KEY, ABBREV_KEY, DESC_KEY, DATA_TYPE, UNIT_TYPE, PRECISION, ASCENDING, CTR_ID, PM_TABLE, PM_QUERY, CATEGORY_ID, IS_MAIN, PM_AVG_QUERY FROM "
        + TPmmMetricTable.getTablename();
    private static final String QUERY_ALL_CATEGORIES =
        "SELECT CATEGORY_ID, PARENT_ID, NAME_KEY, DESC_KEY, MAIN_CAT FROM "
        + TPmmCategoryTable.getTablename();


    public MetaDataServiceTpc(Properties config) {
		String methodName = "MetaDataServiceTpc()";

		// Initialize various service references
		ils = LoggingServiceFactory.getInstance();
		// Trace Method Enter
		ils.traceEntry(this, methodName);
		ics = ConfigDataServiceFactory.getInstance();

		// Trace Method Exit
		ils.traceExit(this, methodName, "MetaDataServiceTpc created");
	}


	/**
	 * Gets a Monitoring Policy that is modified from the IBM installed
	 * default, or null if the monitor policy for the specified
	 * device is the IBM default.
	 *
	 * @param did              the device ID
	 * @return                 the custom policy for the specified device,
     *                         or null if the policy for the specified
     *                         device is the IBM default
	 * @throws TPCServerException
	 *                         if a server exception occurs
	 */
	public MdMonitorPolicy getCustomMonitorPolicy(DeviceId did)
	   throws TPCServerException
	{
		// Passing a null type array limits the query to custom (origin 3) rows for this one
		// device.
		MdMonitorPolicy[] ammp = getMonitorPolicies(new DeviceId[] { did }, null, false);
		// Any row that did come back for the device is returned as its custom policy.
		if (ammp != null && ammp.length > 0)
			return ammp[0];
		else
			return null;
	}


	/**
	 * Gets an array of Monitoring Policies that are modified from
	 * the IBM installed default, or an element in the returned array
	 * is set to null if the monitor policy for the specified device
	 * is the IBM default.
	 *
	 * @param adid             the device IDs for which to get custom policies
     * @return                 an array of custom policies that have the same
     *                         element ordering as the specified array, or an
     *                         element in the returned array is null if the
     *                         monitor policy for the specified device is the
     *                         IBM default
	 * @throws TPCServerException
	 *                         if a server exception occurs
	 */
	public MdMonitorPolicy[] getCustomMonitorPolicies(DeviceId[] adid)
	   throws TPCServerException
	{
		MdMonitorPolicy[] ammpRet = null;
		MdMonitorPolicy[] ammpTmp = null;
		int i = 0;
		int j = 0;

		if (adid != null)
		{
			// Get all custom monitor policies that are found
			ammpTmp = getMonitorPolicies(adid, null, false);

			// Init return array to the same size if possible, so
			// we can preserve array element ordering
			if (adid.length > 0)
				ammpRet = new MdMonitorPolicy[adid.length];
			else
				ammpRet = ammpTmp; // Same as returned array

			// Loop through input array and copy custom policies
			// found for the devices into their corresponding locations
			// if possible, so the return array is in the same
			// order as the input array
			if (ammpTmp != null && ammpTmp.length > 0)
			{
				for (i = 0; i < adid.length; i++)
				{
					for (j = 0; j < ammpTmp.length; j++)
					{
						// adid elements are dereferenced here, so a null entry throws
						// NullPointerException once any policies were found. The first returned
						// policy with the same device ID wins.
						if (adid[i].equals(ammpTmp[j].getDeviceId()))
						{
							ammpRet[i] = ammpTmp[j];
							break;
						} // end device ID match found
					} // end for each device policy returned
				} // end for each device ID looked for
			} // end if custom policies found
		} // end if array of device IDs to get for not null

		return ammpRet;
	}


	/**
	 * Gets an unmodified IBM installed default Monitoring Policy.
	 *
	 * @param sDevType         the device type for which to get a policy
	 * @return                 the default IBM policy for the specified
     *                         device type, or null if none was found
	 * @throws IllegalArgumentException
	 *                         if the specified device type is not valid
	 * @throws TPCServerException
	 *                         if a server exception occurs
	 */
	public MdMonitorPolicy getDefaultMonitorPolicy(short sDevType)
	   throws IllegalArgumentException, TPCServerException
	{
		// The false flag selects origin 2, the user default, rather than the IBM default, whatever
		// the javadoc says. An invalid type throws IllegalArgumentException before any query runs.
		MdMonitorPolicy[] ammp = getMonitorPolicies(null, new short[] { sDevType }, false);
		// Only the first matching row is returned, and null is returned when none exists.
		if (ammp != null && ammp.length > 0)
			return ammp[0];
		else
			return null;
	}


	/**
	 * Gets an array of default Monitoring Policies, or an element in
	 * the returned array is set to null if no policy was found for
	 * the specified device type.
	 *
	 * @param asDevTypes       the device types for which to get policies
     * @param bIbmDefault      true to get the IBM default policy for the
     *                         specified device types, or false to get the
     *                         user default policy for the specified device
     *                         types
	 * @return                 an array of default policies for the specified
     *                         device types that has the same element
     *                         ordering as the specified array
	 * @throws IllegalArgumentException
	 *                         if any of the specified device types are
     *                         invalid
	 * @throws TPCServerException
	 *                         if a server exception occurs
	 */
	public MdMonitorPolicy[] getDefaultMonitorPolicies(short[] asDevTypes, boolean bIbmDefault)
	   throws IllegalArgumentException, TPCServerException
	{
		MdMonitorPolicy[] ammpRet = null;
		MdMonitorPolicy[] ammpTmp = null;
		int i = 0;
		int j = 0;

		if (asDevTypes != null)
		{
			// Get all monitor policies for specified device types
			// that are found
			ammpTmp = getMonitorPolicies(null, asDevTypes, bIbmDefault);

			// Init return array to the same size if possible, so
			// we can preserve array element ordering
			if (asDevTypes.length > 0)
				ammpRet = new MdMonitorPolicy[asDevTypes.length];
			else
				ammpRet = ammpTmp; // Same as returned array

			// Loop through input array and copy default policies found
			// for the device types into their corresponding locations if
			// possible, so the return array is in the same order as the
			// input array
			if (ammpTmp != null && ammpTmp.length > 0)
			{
				for (i = 0; i < asDevTypes.length; i++)
				{
					for (j = 0; j < ammpTmp.length; j++)
					{
						// Only default policies reach this loop. Their device type is kept, while
						// custom rows have it reset to -1, so they can never match a valid type.
						if (asDevTypes[i] == ammpTmp[j].getDeviceType())
						{
							ammpRet[i] = ammpTmp[j];
							break;
						} // end device type match found
					} // end for each device policy returned
				} // end for each device type looked for
			} // end if default policies found
		} // end if array of device types to get for not null

		return ammpRet;
	}


	/**
	 * Gets an array of Monitoring Policies for the given array of
	 * device IDs and an array of device types.
	 *
	 * Custom policy rows whose device ID cannot be resolved are
	 * skipped.
	 *
	 * @param adidDevIds       the IDs of the devices for which to get 
	 *                         monitoring policies
     * @param asDevTypes       the device types for which to get monitoring
     *                         policies
     * @param bIbmDefault      true to get the IBM default policy for the
     *                         specified device type, or false to get the
     *                         user default policy for the specified device
     *                         types
	 * @return                 an array of policies for the specified device
     *                         IDs and device types, or null if none found
	 * @throws IllegalArgumentException
	 *                         if any of the specified device types are
     *                         invalid
	 * @throws TPCServerException
	 *                         if a server exception occurs
	 */
	public MdMonitorPolicy[] getMonitorPolicies(DeviceId[] adidDevIds, short[] asDevTypes, boolean bIbmDefault)
	   throws IllegalArgumentException, TPCServerException
	{
		MdMonitorPolicy[] ammpRet = null;
		ArrayList alRet = null;
		DeviceId didCurr = null;
		StringBuffer sbSql = null;
		DBConnection conn = null;
		DBPreparedStatement ps = null;
		DBResultSet result = null;
		short devType = value_default;
		int iCnt = 0;
		int i = 0;
		final String METHOD = "getMonitorPolicies(DeviceId[],short[],boolean)";

		// Trace Method Enter
		ils.traceEntry(this, METHOD, 
				(asDevTypes == null ? "asDevTypes=null" : "asDevTypes="+asDevTypes.length),
				(adidDevIds == null ? "adidDevIds=null" : "adidDevIds="+adidDevIds.length));

		// Check that one or both input arrays are not null
		if (asDevTypes == null && adidDevIds == null)
		{
			// Trace Method Exit
			ils.traceExit(this, METHOD, "null");

			// Both arrays are null, so just return null
			return null;
		} // end both arrays are null

		// Check each device type for validity
		if (asDevTypes != null)
		{
			for (i = 0; i < asDevTypes.length; i++)
			{
				// The valid device types are 1 through 11 inclusive. They are checked before any
				// SQL is built, because the types are appended straight into the IN list as
				// numbers.
				if (asDevTypes[i] <= 0 || asDevTypes[i] > 11)
				{
			        // Trace Method Exit
			        ils.traceExit(this, METHOD, "Exiting with IllegalArgumentException");
	
					throw new IllegalArgumentException(
						"Invalid device type (" +
						asDevTypes[i] + ") specified at location " +
						i + " in asDevTypes array.  Device types " +
						"must be between " + 1 +
						" and " + 11 + " inclusive.");
				}
			} // end for each device type specified
		} // end if device type input array not null

		// Init SQL string buffer
		sbSql = new StringBuffer(512);
		sbSql.append(QUERY_MONITOR_POLICY);

		// Add user or IBM default device type restriction
		if (asDevTypes != null)
		{
			// Origin 1 selects IBM installed defaults and 2 selects user defaults. An empty
			// asDevTypes array adds no DEV_TYPE filter, so every default of that origin is
			// returned.
			sbSql.append("ORIGIN").append('=');
			if (bIbmDefault)
				sbSql.append(1);
			else
				sbSql.append(2);
			if (asDevTypes.length > 0)
			{
				sbSql.append(" AND ").append("DEV_TYPE").append(" IN (");
				for (i = 0; i < asDevTypes.length; i++)
				{
					if (i > 0)
						sbSql.append(',').append(asDevTypes[i]);
					else
						sbSql.append(asDevTypes[i]);
				}
				sbSql.append(')');
			} // end if at least one device type specified
		} // end if device type input array not null

		// If *both* device types and device IDs are specified, join
		// them with an OR to get the union of default and custom
		// monitor policies
		if (asDevTypes != null && adidDevIds != null)
			sbSql.append(" OR ");

		// Add custom device ID restriction
		if (adidDevIds != null)
		{
			sbSql.append("ORIGIN").append('=').append(3);
			// An empty device ID array adds no DEV_ID filter, so every custom policy is returned.
			if (adidDevIds.length > 0)
			{
				sbSql.append(" AND ").append("DEV_ID").append(" IN (");
				for (i = 0; i < adidDevIds.length; i++)
				{
					if (i > 0)
						sbSql.append(',').append(adidDevIds[i].getDeviceKey());
					else
						sbSql.append(adidDevIds[i].getDeviceKey());
				}
				sbSql.append(')');
			} // end if at least one device ID specified
		} // end if device ID input array not null

		if (ils.isTracing(4))
			ils.traceMsg(this, METHOD, sbSql.toString());

		// Get a database connection
		try
		{
			conn = getDbConnection();
		}
		catch (TPCServerException tse)
		{
			// Trace Method Exit
			ils.traceExit(this, METHOD, "Exiting with TPCServerException.");

			throw tse;
		}

		try
		{
			ps = conn.prepareStatement(sbSql.toString());
			result = ps.executeQuery();
			alRet = new ArrayList();
			while (result.next())
			{
				// Init and reset loop variables
				didCurr = null;
				devType = result.getShort(1); // DEV_TYPE

				// get the device ID from the custom policy, if there is one
				if (result.getInt(2) != value_default) // DEV_ID
				{
					// This is a custom policy - we need to resolve the Device ID
					// so we push the matching device type categories as filters to try and avoid multiple result set
					didCurr = ics.createDeviceId(result.getInt(2),
						PmConstants.DEV_TYPE_CAT_MAP[devType]);
					if (didCurr == null)
					{
						ils.traceMsg(this, METHOD, 
							"Internal Error: Unable to correlate deviceId " +
							result.getInt(2)+
							" to any known subsystem or switch.  Skipping policy row.");
						// A custom row whose device ID cannot be resolved is left out, so the
						// result can be shorter than the number of rows read.
						continue;
					}
					else
					{
						// The following is needed so we don't set the device's
						// device type on the MP we're creating
						devType = value_default;
					}
				}

				// Add MonitorPolicy to list of those to return
				alRet.add(new MdMonitorPolicy(
					devType,
					didCurr,
					result.getString(4),   // NAME
					result.getString(5),   // CREATOR
					result.getString(6),   // DESC
					result.getShort(7),    // INTERVAL
					result.getShort(8),    // FREQUENCY
					result.getShort(9),    // DURATION
					result.getShort(10),   // SAMP_AGE
					result.getShort(11),   // HOURLY_AGE
					result.getShort(12),   // DAILY_AGE
					result.getShort(14),   // MAX_LOGS
					result.getShort(15),   // MAX_LOG_SZ
					result.getShort(16),   // SPIN_CNT_MAX
					result.getShort(17),   // SPIN_ACTION
					result.getShort(3)));  // ORIGIN

				// Increment count of retrieved policies
				iCnt++;
			} // end while got monitor policy rows
		}
		catch (Throwable th)
		{
			if (th instanceof SQLException)
				ils.traceMsg(this, METHOD, "SQLException caught for query: "+sbSql.toString());

	        // Trace Exception
	        ils.traceException(this, METHOD, th);
	
	        // Trace Method Exit
	        ils.traceExit(this, METHOD, "Exiting with TPCServerException");

            // The original throwable is kept as the cause, so SQL details survive past the generic
            // retrieve message.
            throw new TPCServerException(MsgUtil.getMsg(MSG_RETRIEVE, 'E'), th);
		}
		finally
		{
			closeDbResultSet(result);
			closeDbStatement(ps);
			// The true flag is passed to the connection release together with the read-only query.
			// Its effect lies in closeDbConnection.
			closeDbConnection(conn, true);
		}

		// Create and return the array of retrieved policies
		if (alRet != null && alRet.size() > 0)
			ammpRet = (MdMonitorPolicy[]) alRet.toArray(new MdMonitorPolicy[alRet.size()]);

		// Trace Method Exit
		ils.traceExit(this, METHOD, "Returning "+iCnt+" policies.");

		return ammpRet;
	}


	/**
	 * Gets an array of Monitoring Policies for the given array of
	 * Monitoring Policies.
	 *
	 * The returned array has the same size and order as the input
	 * array; an element is null where the corresponding policy could
	 * not be found in the database.
	 *
	 * @param ammp             an array of the monitoring policies for which
     *                         we are looking up the active policies
     * @param bIbmDefault      true if ammp has the IBM default policies,
     *                         or false for user default policies
	 * @return                 an array of monitor policies corresponding
     *                         to those specified
	 * @throws IllegalArgumentException
	 *                         if any of the specified device types in the
     *                         specified policy array are invalid
	 * @throws TPCServerException
	 *                         if there is a server exception
	 */
	public MdMonitorPolicy[] getMonitorPolicies(MdMonitorPolicy[] ammp, boolean bIbmDefault)
	   throws IllegalArgumentException, TPCServerException
	{
		MdMonitorPolicy[] ammpRet = null;
		MdMonitorPolicy[] ammpTmp = null;
		HashMap hmMap = null;
		String strErr = null;
		Object objIdx = null;
		int iCusts = 0;
		int iDefs = 0;
		DeviceId[] adids = null;
		short[] asTypes = null;
		int i = 0;
		int iCnt = 0;
		final String METHOD = "getMonitorPolicies()";

		// Trace Method Enter
		ils.traceEntry(this, METHOD,
			"policies to get: "+ammp.length);

		// Sanity check the specified array of Monitoring Policies
		for (i = 0; i < ammp.length; i++)
		{
			if (ammp[i] == null)
			{
				strErr = "Specified policy is null.";
			}
			else if (
				ammp[i].getOrigin() != 3 &&
				(ammp[i].getDeviceType() > 11 ||
				 ammp[i].getDeviceType() <= 0))
			{
				strErr = "Specified default policy has invalid device type (" +
					ammp[i].getDeviceType() + ").";
			}
			else if (
				ammp[i].getOrigin() == 3 &&
				ammp[i].getDeviceId() == null)
			{
				strErr = "Specified custom policy contains no device ID.";
			}
		} // end for each policy in specified array

		if (strErr != null)
		{
			// Trace Exception
			ils.traceMsg(this, METHOD, strErr);

			// Trace Method Exit
			ils.traceExit(this, METHOD, "Exiting with IllegalArgumentException");

			throw new IllegalArgumentException(strErr);
		}

		// Init array and HashMap of device IDs and device types
		// to lookup for policies that exist in the database
		for (i = 0; i < ammp.length; i++)
		{
			if (ammp[i].getOrigin() == 3)
				iCusts++;
			else
				iDefs++;
		} // end counting num policies of each type

		ammpRet = new MdMonitorPolicy[ammp.length];
		// Twice the element count as initial capacity keeps the map under the default load factor
		// without rehashing.
		hmMap = new HashMap(2*ammp.length);

		if (iCusts > 0)
			adids = new DeviceId[iCusts];
		if (iDefs > 0)
			asTypes = new short[iDefs];

		// Walking backwards while decrementing iCusts and iDefs fills adids and asTypes front to
		// back, so each keeps the relative order of its policies in ammp. If several policies are
		// equal as map keys, put() runs last for the lowest index, so that index wins.
		for (i = ammp.length - 1; i >= 0; i--)
		{
			// A returned policy is placed by looking itself up in this map, which relies on
			// MdMonitorPolicy equals and hashCode matching a freshly queried policy to the
			// requested one. One that matches no key is dropped, and its slot stays null.
			hmMap.put(ammp[i], new Integer(i));
			if (ammp[i].getOrigin() == 3)
			{
				iCusts--;
				adids[iCusts] = ammp[i].getDeviceId();
			}
			else
			{
				iDefs--;
				asTypes[iDefs] = ammp[i].getDeviceType();
			}
		} // end for each element in method argument array

		// Do the query and get back the appropriate current Monitor Policies
		try
		{
			// The same SQL that selects default rows by type also pulls custom rows by device ID,
			// joined with OR, so one round trip serves both kinds. A null array here leaves that
			// half of the WHERE clause out.
			ammpTmp = getMonitorPolicies(adids, asTypes, bIbmDefault);
		}
		catch (TPCServerException tse)
		{
			// Trace Method Exit
			ils.traceExit(this, METHOD, "Exiting with TPCServerException.");

			throw tse;
		}
		catch (RuntimeException re)
		{
			// Trace Method Exit
			ils.traceExit(this, METHOD, "Exiting with RuntimeException.");

			throw re;
		}
		catch (Error er)
		{
			// Trace Method Exit
			ils.traceExit(this, METHOD, "Exiting with ErrorException.");

			throw er;
		}

		// Now loop through all the queried returned policies, and see
		// where they should go in the return array
		if (ammpTmp != null)
		{
			for (i = 0; i < ammpTmp.length; i++)
			{
				if (ammpTmp[i] != null)
				{
					objIdx = hmMap.get(ammpTmp[i]);
					if (objIdx != null)
					{
						ammpRet[((Integer) objIdx).intValue()] = ammpTmp[i];

						// Record that we got another actual policy
						iCnt++;
					}
				} // end if current returned policy not null
			} // end for each returned policy
		} // end if some policies were returned

		// Trace Method Exit
		ils.traceExit(this, METHOD, "Returning "+iCnt+" policies.");

		// Return the array of Monitoring Policies
		return ammpRet;
	}
	
	@Override
	public void setMonitorPolicy(MdMonitorPolicy mmp) throws IllegalArgumentException, TPCServerException {
        setMonitorPolicies(new MdMonitorPolicy[] { mmp});		
	}

	@Override
	public int setMonitorPolicies(MdMonitorPolicy[] ammp) throws IllegalArgumentException, TPCServerException {
		DBConnection conn = null;
        DBPreparedStatement ps = null;
        DBPreparedStatement psIns = null;
        DBPreparedStatement psUpd = null;
        int iResult = 0; // number of inserts/updates
        String strErr = null;
        MdMonitorPolicy[] ammpOld = null;

        // Step 1: Validate args: no policy may be null or an IBM default policy
        final String METHOD = "setMonitorPolicies()";
        ils.traceEntry(this, METHOD, "policies to set: " + ammp.length);
        if(ils.isTracing(4)) {
        	for(int i=0;i<ammp.length;i++) {
        		ils.debugMax(this, METHOD, "Policy " + i + ": " + ((ammp[i]==null)? "null" : ammp[i].toString()));
        	}
        }
        // Only the last failing policy's message survives, since later iterations overwrite
        // strErr; one bad entry rejects the whole array before any database work.
        for (int i = 0; i < ammp.length; i++) {
            if (ammp[i] == null) {
                strErr = "Specified policy is null.";
            }
            else if (ammp[i].getOrigin() == 1) {
                strErr = "Specified policy is an IBM default policy.";
            }
            else if (ammp[i].getOrigin() == 2 &&
                    (ammp[i].getDeviceType() > 11 || ammp[i].getDeviceType() <= 0)) {
                strErr = "Specified default policy has invalid device type (" +
                        ammp[i].getDeviceType() + ").";
            }
            else if (ammp[i].getOrigin() == 3 && ammp[i].getDeviceId() == null) {
                strErr = "Specified custom policy contains no device ID.";
            }
        }

        // Step 2: Run query to get current policies
        if (strErr == null) { // if all policies good so far
            // NOTE: can throw TPCServerException, RuntimeException
            try {
                ammpOld =  getMonitorPolicies(ammp, false);
            }
            catch (TPCServerException tse) {
                ils.traceExit(this, METHOD, "Exiting with "
                        + "TPCServerException.");
                throw tse;
            }
            catch (RuntimeException re) {
                ils.traceExit(this, METHOD, "Exiting with "
                        + "RuntimeException.");
                throw re;
            }
            catch (Error er) {
                ils.traceExit(this, METHOD, "Exiting with "
                               + "ErrorException.");
               throw er;
            }

            // Ensure all specified custom default policies already exist
            for (int i = 0; i < ammp.length && strErr == null; i++) {
                // getMonitorPolicies returns results aligned by index with ammp, so ammpOld[i] is
                // the stored policy matching ammp[i]. A null result array rejects the whole call,
                // and a missing origin-2 policy is an error because origin-2 entries may only be
                // updated, never inserted.
                if (ammpOld == null || (ammpOld[i] == null && ammp[i].getOrigin() == 2)) {
                    strErr = "Specified default policy does not exist.";
                }
            }
        }

        if (strErr != null) {
            ils.traceMsg(this, METHOD, strErr);
            ils.traceExit(this, METHOD, "Exiting with IllegalArgumentException");
            throw new IllegalArgumentException(strErr);
        }

        // Step 3: Create SQL statements to insert and update
        boolean bAutoComm = true;
        // Auto-commit is turned off so all inserts and updates below commit together or not at
        // all; the previous setting is saved so the finally block can restore it on the shared
        // connection.
        try {
            conn = getDbConnection();

            bAutoComm = conn.getAutoCommit();
            conn.setAutoCommit(false); // disable auto-committing (must manually commit below)
        }
        catch (TPCServerException tse) {
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw tse;
        }
        catch (SQLException se) {
            ils.traceException(this, METHOD, se);
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw new TPCServerException(MsgUtil.getMsg(4507, 'E'), se);
        }
        catch (RuntimeException re) {
            ils.traceExit(this, METHOD, "Exiting with RuntimeException");
            throw re;
        }
        catch (Error er) {
            ils.traceExit(this, METHOD, "Exiting with ErrorException");
            throw er;
        }
        // Each policy is routed to one of two batched statements, prepared lazily, so an array
        // with only updates never prepares the insert statement.
        try {
            // NOTE: can throw SQLException
            for (int i = 0; i < ammp.length; i++) {
                // try keys first
                String strName = ammp[i].getNameKey();
                String strCreator = ammp[i].getCreatorKey();
                String strDesc = ammp[i].getDescriptionKey();

                if (strName == null) { // then try explicit values
                    strName = ammp[i].getName();
                }
                if (strCreator == null) {
                    strCreator = ammp[i].getCreator();
                }
                if (strDesc == null) {
                    strDesc = ammp[i].getDescription();
                }

                // check custom versus default
                short sType; // device type
                int iId; // device ID

                // For origin 2 the row is keyed by device type alone and DEV_ID is stored as -1;
                // otherwise both come from the DeviceId.
                if (ammp[i].getOrigin() == 2) {
                    sType = ammp[i].getDeviceType();
                    iId = -1; // NOT USED
                }
                else {
                    sType = ammp[i].getDeviceId().getDeviceType();
                    iId = ammp[i].getDeviceId().getDeviceKey();
                }
                // check if need insert or update
                if (ammpOld[i] == null) {
                    if (psIns == null) { // first insert
                        psIns = conn.prepareStatement(INSERT_MONITOR_POLICY);
                    }
                    ps = psIns;
		          	if (ils.isTracing(4)) {
	            		ils.traceMsg(this, METHOD, INSERT_MONITOR_POLICY);
	            	}
                }
                else {
                    if (psUpd == null) { // first update
                        psUpd = conn.prepareStatement(UPDATE_MONITOR_POLICY);
                    }
                    ps = psUpd;
		          	if (ils.isTracing(4)) {
	            		ils.traceMsg(this, METHOD, UPDATE_MONITOR_POLICY);
	            	}
                }

                // insert columns
                ps.setShort(1, sType); // DEV_TYPE
                ps.setInt(2, iId); // DEV_ID
                ps.setShort(3, ammp[i].getOrigin()); // ORIGIN

                ps.setShort(7, ammp[i].getIntervalLength()); // INTERVAL
                ps.setShort(8, ammp[i].getFrequency()); // FREQUENCY
                ps.setShort(9, ammp[i].getDuration()); // DURATION
                ps.setShort(10, ammp[i].getSampleAge()); // SAMPLE_AGE
                ps.setShort(11, ammp[i].getHourlyAge()); // HOURLY_AGE
                ps.setShort(12, ammp[i].getDailyAge()); // DAILY_AGE
                ps.setShort(13, (short)0); // NOT USED
                ps.setShort(14, ammp[i].getMaxStatusLogs()); // MAX_STATUS_LOGS
                ps.setShort(15, ammp[i].getMaxStatusLogSize()); // MAX_STATUS_LOG_SIZE
                ps.setShort(16, ammp[i].getMaxConsecWarnings()); // MAX_CONSEC_WARNINGS
                ps.setShort(17, ammp[i].getWarningAction()); // WARNING_ACTION

                // optional columns
                if (strName != null) {
                    ps.setString(4, strName); // NAME
                }
                else {
                    ps.setNull(4, Types.VARCHAR);
                }
                if (strCreator != null) {
                    ps.setString(5, strCreator); // CREATOR
                }
                else {
                    ps.setNull(5, Types.VARCHAR);
                }
                if (strDesc != null) {
                    ps.setString(6, strDesc); // DESCRIPTION
                }
                else {
                    ps.setNull(6, Types.VARCHAR);
                }

                // now setup WHERE parms for update, if necessary
                if (ammpOld[i] != null) { // if the current policy exists
                    ps.setShort(18, sType); // DEV_TYPE
                    ps.setInt(19, iId); // DEV_ID
                    ps.setShort(20, ammp[i].getOrigin()); // ORIGIN
                }

                // begin batch
                ps.addBatch();
            }

            // complete inserts and updates
            if (psIns != null) {
                // Inserts run before updates; iResult stays 0 until the insert batch completes,
                // which the catch below uses to tell which statement failed.
                iResult += executeBatch(psIns);
            }
            if (psUpd != null) {
                iResult += executeBatch(psUpd);
            }

            conn.commit(); // now we can commit them all
        }
        catch (SQLException se) {
            ils.traceMsg(this, METHOD, "SQLException caught for query: " + 
                (psIns != null && iResult == 0? INSERT_MONITOR_POLICY : UPDATE_MONITOR_POLICY));
            ils.traceException(this, METHOD, se);
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");

            // If an insert batch existed and nothing has been counted yet, the failure is reported
            // as an insert error (4504); otherwise as an update error (4503), even when the
            // failure came while preparing or binding.
            if (psIns != null && iResult == 0) {
                throw new TPCServerException(MsgUtil.getMsg(4504, 'E'), se);
            }
            else {
                throw new TPCServerException(MsgUtil.getMsg(4503, 'E'), se);
            }
        }
        catch (RuntimeException re) {
            ils.traceExit(this, METHOD, "Exiting with RuntimeException");
            throw re;
        }
        catch (Error er) {
            ils.traceExit(this, METHOD, "Exiting with ErrorException");
            throw er;
        }
        finally {
            // Statements are closed and auto-commit restored on every path; a failure restoring it
            // is only traced so it does not hide the original exception.
            closeDbStatement(psIns);
            closeDbStatement(psUpd);
            if (conn != null) {
                try {
                    conn.setAutoCommit(bAutoComm); // restore value
                }
                catch (SQLException se) {
                    ils.traceException(this, METHOD, se); // don't throw anything here
                }
            }
            // Closed with false here, unlike the read and delete paths, since commit was already
            // issued explicitly.
            closeDbConnection(conn, false);
        }

        ils.traceExit(this, METHOD, "Created/updated " + iResult + " policies.");
        return iResult;		
	}

	@Override
	public void resetMonitorPolicy(short sDevType) throws TPCServerException {
        resetMonitorPolicies(new short[] { sDevType});		
	}

	@Override
	public int resetMonitorPolicies(short[] asDevTypes) throws TPCServerException {
        final String METHOD = "resetMonitorPolicies()";
        ils.traceEntry(this, METHOD);

        int iResult = 0;

        MdMonitorPolicy[] ammp = null;

        // Get those defined by IBM for the given types
        try {
            // Loads the origin-1 defaults for the given types; they are then re-saved as origin 2,
            // which setMonitorPolicies accepts and requires to already exist.
            ammp = getMonitorPolicies(null, asDevTypes, true);
        }
        catch (TPCServerException tse) {
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw tse;
        }
        catch (RuntimeException re) {
            ils.traceExit(this, METHOD, "Exiting with RuntimeException");
            throw re;
        }
        catch (Error er) {
            ils.traceExit(this, METHOD, "Exiting with ErrorException");
            throw er;
        }

        // Reset their origins:
        if (ammp != null) {
	        // This mutates the returned policy objects in place before saving them.
	        for (int i = 0; i < ammp.length; i++) {
	            ammp[i].setOrigin((short) 2);
	        }

	        try {
	            iResult = setMonitorPolicies(ammp);
	            ils.traceMsg(this, METHOD, "Updated " + iResult + " policies.");
	        }
	        catch (TPCServerException tse) {
	            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
	            throw tse;
	        }
	        catch (RuntimeException re) {
	            ils.traceExit(this, METHOD, "Exiting with RuntimeException");
	            throw re;
	        }
	        catch (Error er) {
                ils.traceExit(this, METHOD, "Exiting with ErrorException");
                throw er;
	        }
        }

        return iResult;		
	}

	@Override
	public void removeMonitorPolicy(DeviceId didDevId) throws TPCServerException {
        removeMonitorPolicies(new DeviceId[] { didDevId});		
	}

	@Override
	public int removeMonitorPolicies(DeviceId[] adidDevIds) throws TPCServerException {
        // Build sql "delete ... where origin=3 and dev_id in (device IDs)"
        int iRetVal = 0;
        StringBuffer sbSql = null;
        DBConnection conn = null;
        DBPreparedStatement ps = null;

        final String METHOD = "removeMonitorPolicies()";
        ils.traceEntry(this, METHOD, ((adidDevIds==null)? "adidDevIds=null" : "adidDevIds=" + adidDevIds.length));

        // A null array removes nothing and returns 0, while an empty array deletes every custom
        // (origin 3) policy because no DEV_ID filter is appended.
        if (adidDevIds == null) {
            ils.traceExit(this, METHOD, Integer.toString(iRetVal));
            return iRetVal; // nothing to remove
        }

        sbSql = new StringBuffer(512);
        sbSql.append(DELETE_MONITOR_POLICY);

        if (adidDevIds.length > 0) {
            // Device keys are numeric and appended straight into the SQL, so the statement has no
            // bind parameters. Any null entry in the array throws NullPointerException here,
            // before a connection is taken.
            sbSql.append(" AND ").append("DEV_ID").append(" IN (");
            for (int i = 0; i < adidDevIds.length; i++) {
                if (i > 0) {
                    sbSql.append(',').append(adidDevIds[i].getDeviceKey());
                }
                else {
                    sbSql.append(adidDevIds[i].getDeviceKey());
                }
            }
            sbSql.append(')');
        }

        if (ils.isTracing(4)) {
        	ils.traceMsg(this, METHOD, sbSql.toString());
        }
        try {
            conn = getDbConnection();
        }
        catch (TPCServerException tse) {
            ils.traceExit(this, METHOD, "Exiting with TPCServerException.");
            throw tse;
        }
        try {
            ps = conn.prepareStatement(sbSql.toString());
            
            iRetVal = ps.executeUpdate();
        }
        catch (SQLException se) {
            ils.traceMsg(this, METHOD, "SQLException caught for update: " + sbSql.toString());
            ils.traceException(this, METHOD, se);
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw new TPCServerException(MsgUtil.getMsg(4505, 'E'), se);
        }
        catch (RuntimeException re) {
            ils.traceExit(this, METHOD, "Exiting with RuntimeException");
            throw re;
        }
        catch (Error er) {
            ils.traceExit(this, METHOD, "Exiting with ErrorException");
            throw er;
        }
        finally {
            closeDbStatement(ps);
            closeDbConnection(conn, true);
        }

        ils.traceExit(this, METHOD, "Removed "+ iRetVal + " policies.");
        return iRetVal;		
	}

	@Override
	public MdMonitorState[] getAllMonitorStates(boolean bCurrentOnly) throws TPCServerException {
        return getMonitorStates(null, null, bCurrentOnly);
	}

	@Override
	public MdMonitorState[] getAllMonitorStates(PerfTimeRange ptr) throws TPCServerException, IllegalArgumentException {
		if (ptr == null) {
            throw new IllegalArgumentException("The specified time range (null) is invalid.");
        }

        return getMonitorStates(null, ptr, false);
	}

	@Override
	public MdMonitorState[] getMonitorStates(DeviceId[] adid, boolean bCurrentOnly) throws TPCServerException,
			IllegalArgumentException {
		// Null or empty device lists are rejected here because the private query treats them as
		// "all devices".
		if (adid == null || adid.length == 0) {
            throw new IllegalArgumentException("The specified list of device IDs is null or empty.");
        }

        return getMonitorStates(adid, null, bCurrentOnly);
	}

	@Override
	public MdMonitorState[] getMonitorStates(DeviceId[] adid, PerfTimeRange ptr) throws TPCServerException,
			IllegalArgumentException {
        if (adid == null || adid.length == 0) {
            throw new IllegalArgumentException("The specified list of device IDs is null or empty.");
        }
        if (ptr == null) {
            throw new IllegalArgumentException("The specified time range (null) is invalid.");
        }

        return getMonitorStates(adid, ptr, false);		
	}

	private MdMonitorState[] getMonitorStates(DeviceId[] adidDevs, PerfTimeRange ptrTimes, boolean bCurrentOnly)
	    throws TPCServerException {
	    MdMonitorState[] ammsRet = null;
	    ArrayList alRet = null;
	    HashMap hmCurr = null;
	    MdMonitorState mmsNew = null;
	    MdMonitorState mmsOld = null;
	    StringBuffer sbSql = null;
	    DBConnection conn = null;
	    DBPreparedStatement ps = null;
	    DBResultSet result = null;
	    Timestamp start = null;
	    Timestamp end = null;
	    int iCnt = 0;

	    final String METHOD = "getMonitorStates(DeviceId[], PerfTimeRange, boolean)";
	    if (ils.isTracing(3)) {
	    	ils.traceEntry(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)",
	    			((adidDevs == null)? "null" : "" + adidDevs.length), 
	    			((ptrTimes == null)? "null" : ptrTimes.toString()),
	    			"bCurrentOnly=" + bCurrentOnly);
	    }

	    sbSql = new StringBuffer(512);

	    sbSql.append(QUERY_MONITOR_STATES);

	    // The DEV_ID list is repeated three times: to pick rows and to restrict the joined storage
	    // subsystem and switch snapshots to each device's latest snapshot; the OR lets a device
	    // match either kind.
	    if (adidDevs != null && adidDevs.length > 0) {
	        sbSql.append(" WHERE ");
	        sbSql.append("DEV_ID IN ").append(" (");
	        for (int i = 0; i < adidDevs.length; i++) {
	            sbSql.append((i == 0) ? "" : ",").append(adidDevs[i].getDeviceKey());
	        }
	        sbSql.append(")");
	        
	        sbSql.append(" AND (");
	        sbSql.append(" ss.SNAPSHOT_ID IN (select MAX(SNAPSHOT_ID) from T_RES_STORAGE_SUBSYSTEM_SNAPSHOT where  SUBSYSTEM_ID IN ").append(" (");
	        for (int i = 0; i < adidDevs.length; i++) {
	            sbSql.append((i == 0) ? "" : ",").append(adidDevs[i].getDeviceKey());
	        }
	        sbSql.append(")");	        
	        sbSql.append(" ) OR ");
	        sbSql.append(" sw.SNAPSHOT_ID IN (select MAX(SNAPSHOT_ID) from T_RES_SWITCH_SNAPSHOT where  SWITCH_ID IN ").append(" (");
	        for (int i = 0; i < adidDevs.length; i++) {
	            sbSql.append((i == 0) ? "" : ",").append(adidDevs[i].getDeviceKey());
	        }
	        sbSql.append(")");	        
	        sbSql.append(" )) ");
	        
	    }
	    if (ptrTimes != null) {
	        if (adidDevs == null || adidDevs.length == 0) {
	            sbSql.append(" WHERE ");
	        }
	        else {
	            sbSql.append(" AND ");
	        }
	        // Four overlap cases with the range [start, end): exact match, state covering the
	        // start, state starting inside the range, or state ending inside it. The eight
	        // placeholders are bound in that order below.
	        sbSql.append("(START_TIME=?  AND END_TIME=?  OR  START_TIME<=? AND END_TIME>?  OR  START_TIME>=? AND START_TIME<?  OR  END_TIME>?  AND END_TIME<=?)");
	    }
	    sbSql.append(" ORDER BY END_TIME DESC, START_TIME DESC ");

	    if (ils.isTracing(4)) {
	    	ils.traceMsg(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)", sbSql.toString());
	    }
        try {
            conn = getDbConnection();
        }
        catch (TPCServerException tse) {
            if (ils.isTracing(3)) {
            	ils.traceExit(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)", "Exiting with TPCServerException.");
            }
            throw tse;
        }

        try {

		DeviceId didCurr = null;
		    short devType = -1; // device type
		    int devId = -1; // device ID
		    short osType = 0;
		    String devIntName = null;
		    String devExtName = null;
		ps = conn.prepareStatement(sbSql.toString());

		if (ptrTimes != null) {
		    start = new Timestamp(ptrTimes.getStartInMillis());
		    // Duration is in seconds; for example start 1,000,000 ms and duration 60 give end
		    // 1,060,000 ms.
		    end = new Timestamp(ptrTimes.getStartInMillis() + (ptrTimes.getDuration() * 1000));
		    ps.setTimestamp(1, start);
		    ps.setTimestamp(2, end);
		    ps.setTimestamp(3, start);
		    ps.setTimestamp(4, end);
		    ps.setTimestamp(5, start);
		    ps.setTimestamp(6, end);
		    ps.setTimestamp(7, start);
		    ps.setTimestamp(8, end);
		}

		result = ps.executeQuery();

		alRet = new ArrayList();

			while (result.next()) {
			    // first create device object
			    didCurr = null; // clear it out
			    devType = result.getShort(1);
			    devId = result.getInt(2);
			    // The device type from column 1 indexes DEV_TYPE_CAT_MAP directly, so a negative
			    // or too large type throws ArrayIndexOutOfBoundsException, which the catch below
			    // turns into a TPCServerException. Category 1 reads name and OS type from columns
			    // 20 to 22 and 26; category 2 reads columns 23 to 25 with a fixed OS type of 101.
			    switch (PmConstants.DEV_TYPE_CAT_MAP[devType]) {
			        case 1:
			            osType = result.getShort(26);
			            devIntName = result.getString(22);
			            devExtName = result.getString(20);
			            if ((devExtName == null) || (devExtName.length()) == 0) {
			                devExtName = result.getString(21);
			            }
			            break;
					case 2:
					    osType = 101;
					    devIntName = result.getString(25);
					    devExtName = result.getString(23);
					    if ((devExtName == null || devExtName.length() == 0)) {
					        devExtName = result.getString(24);
					    }
					    if ((devExtName == null) || (devExtName.length()) == 0) { // still not found
					        devExtName = devIntName; // use internal as external value
					    }
						break;
					// Any other category leaves osType and both names as they were from the
					// previous row, because they are declared outside the loop and not reset per
					// row.
					default:
					    break;
			    }
			    // Rows whose internal name is null or empty produce no state and are not counted.
			    if (devIntName != null && devIntName.length() > 0) {
				    didCurr = new DeviceId(-1, devType, devId, osType, devIntName, devExtName);

				    // create latest state from result
				    boolean bRecurSched = result.getString(17).charAt(0) != '0';
				    mmsNew = new MdMonitorState(didCurr,
				        result.getShort(10),
				        result.getShort(11),
				        result.getTimestamp(3),
				        result.getTimestamp(5),
				        result.getTimestamp(4),
				        result.getTimestamp(19),
				        result.getTimestamp(6),
				        result.getString(7),
				        result.getInt(12),
				        result.getShort(13),
				        result.getString(9),
				        result.getInt(14),
				        result.getInt(18),
				        result.getLong(15),
				        result.getString(16),
				        result.getString(8),
				        bRecurSched // scheduled
				    );

				    if (bCurrentOnly) {
				        // keep only the latest state per device
                        if (hmCurr == null) {
                            hmCurr = new HashMap();
                        }
                        mmsOld = (MdMonitorState)hmCurr.get(didCurr);
                        // A state replaces the one kept for its device only when it compares
                        // later; since rows arrive ordered by END_TIME then START_TIME descending,
                        // the first row per device usually wins. iCnt counts every add, so with
                        // replacements it can exceed the number of states returned.
                        if (mmsOld == null || mmsOld.compareTo(mmsNew) < 0) { // put only if no previous state or the new one is later
                            hmCurr.put(didCurr, mmsNew);
                            // Removes the superseded state by equals(), so the list holds at most
                            // one state per device key in hmCurr.
                            alRet.remove(mmsOld); // no-op if null
                            alRet.add(mmsNew);
                            ++iCnt;
			        }
			        // else just ignore it!
				    }
				    else {
				        alRet.add(mmsNew);
				        ++iCnt;
				    }
			    }
		    }
		} catch (Throwable th) {
		    if (th instanceof SQLException) {
		        ils.traceMsg(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)",
				    "SQLException caught for query: " + sbSql.toString());
		    }
		    ils.traceException(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)", th);
		    if (ils.isTracing(3)) {
		    	ils.traceExit(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)",
		    			"Exiting with TPCServerException");
		    }

		throw new TPCServerException(MsgUtil.getMsg(4508, 'E'), th);
		
		} finally {
		    closeDbResultSet(result);
		    closeDbStatement(ps);
	        closeDbConnection(conn,true);
		}

	    // An empty result returns null rather than an empty array.
	    if (alRet != null && alRet.size() > 0) { // stays null when nothing was found
		ammsRet = (MdMonitorState[])alRet.toArray(new MdMonitorState[alRet.size()]);
	    }
	    if (ils.isTracing(3)) {
	    	ils.traceExit(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)", "Returning " + iCnt + " states.");
	    }

	    return ammsRet;		
	}

    /** 
     * Method used to update status of last executed monitor.
     * @param MdMonitorState object for this monitor instance
     * @throws TPCServerException is a serious error occurs
     * @throws IllegalArgumentException if the specified monitor state is null 
     */
    public void setMonitorState( MdMonitorState mdms ) throws TPCServerException, IllegalArgumentException {
        final String METHOD = "setMonitorState(MdMonitorState)"; //$NON-NLS-1$

        // Trace the fact that we are entering this method
        if( ils.isTracing( 3 ) ) {
            ils.traceEntry( this, METHOD, ( mdms == null ) ? "null" : mdms.toString() ); //$NON-NLS-1$
        }

        DeviceId didTarg = null;
        boolean bExists = false;

        int result   = 0; // The number of rows affected
        // The Strings containing the SQL statement to be executed
        StringBuffer  sbSql = null;
        // The TPC database connection used to connect to the database.
        DBConnection conn   = null;
        // The statements.
        DBPreparedStatement ps = null;

        if( mdms == null ) {
            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with IllegalArgumentException" ); //$NON-NLS-1$
            }
            throw new IllegalArgumentException( "The specified monitor state (null) is invalid." ); //$NON-NLS-1$
        }   /* end -- argument null */

        // Get a TPC database connection
        try {
            conn = getDbConnection();
        } catch( TPCServerException tse ) {
            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with TPCServerException." ); //$NON-NLS-1$
            } 

            throw tse;
        } /* end catch TPCServerException */

        try {
            sbSql = new StringBuffer( 512 );
            sbSql.append( UPDATE_MONITOR_STATE );
            ps = conn.prepareStatement(  sbSql.toString() );

            didTarg = mdms.getDeviceId();
            ps.setShort(  1, didTarg.getDeviceType() );
            ps.setInt(    2, didTarg.getDeviceKey() );
            ps.setTimestamp(   3, mdms.getStartTimeSql() );
            ps.setTimestamp(   4, mdms.getLastRecoveryTimeSql() );
            ps.setTimestamp(   5, mdms.getStopTimeSql() );
            ps.setTimestamp(   6, mdms.getLastStatisticsTimeSql() );
            ps.setString( 7, mdms.getErrorMsgString() );
            ps.setString( 8, mdms.getSchedulerIdString() );
            ps.setString( 9, mdms.getAgentId() );
            ps.setShort(  10, mdms.getState() );
            ps.setShort(  11, mdms.getCompletionCode() );
            ps.setInt(    12, mdms.getDuration() );
            ps.setShort(  13, mdms.getRecoveryCount() );
            ps.setInt(    14, mdms.getNumberOfPolls() );
            ps.setLong(   15, mdms.getNumberOfRecords() );
            ps.setString( 16, mdms.getLogFilename() );
            ps.setString( 17, mdms.isOnRecurringSchedule() ? "1" : "0" ); //$NON-NLS-1$ //$NON-NLS-2$
            ps.setInt(    18, mdms.getNumberOfFailedPolls() );
            ps.setTimestamp(   19, mdms.getLastSuccessfulPollTimeSql() );

            // Parameters 20 to 22 fill the WHERE clause, so the row is matched by device type,
            // device key and start time. They must stay in step with the placeholder order in
            // UPDATE_MONITOR_STATE.
            ps.setShort(  20, didTarg.getDeviceType() );
            ps.setInt(    21, didTarg.getDeviceKey() );

            ps.setTimestamp(   22, mdms.getStartTimeSql() );

            // Error code 100 is treated as "no row to update" and falls through to the insert. Any
            // other SQL error is rethrown to the outer handler.
            try {
                result = ps.executeUpdate();
                // bExists is set only when the update statement changed at least one row. It
                // picks message 4503 or 4504 on failure, and it decides whether pruning runs after
                // the insert.
                bExists = ( result > 0 );
            } catch( SQLException sqle ) {
                if( sqle.getErrorCode() != 100 ) {
                    // An error other than "not found" happened, so rethrow
                    throw sqle;
                } /* end -- error other than "not found" happened. */
            } /* end -- caught SQLException */
    
            if( result <= 0 ) {
                // No record was updated, so do an insert.
                sbSql = new StringBuffer( 512 );
                sbSql.append( INSERT_MONITOR_STATE );

                // The update statement is closed before ps is reassigned. Otherwise the finally
                // block would close only the insert statement and the first one would be left
                // open.
                closeDbStatement( ps );
                ps = conn.prepareStatement(  sbSql.toString() );

                // The insert binds the same first 19 values in the same order as the update. Any
                // column added to one statement has to be added to both.
                didTarg = mdms.getDeviceId();
                ps.setShort(  1, didTarg.getDeviceType() );
                ps.setInt(    2, didTarg.getDeviceKey() );
                ps.setTimestamp(   3, mdms.getStartTimeSql() );
                ps.setTimestamp(   4, mdms.getLastRecoveryTimeSql() );
                ps.setTimestamp(   5, mdms.getStopTimeSql() );
                ps.setTimestamp(   6, mdms.getLastStatisticsTimeSql() );
                ps.setString( 7, mdms.getErrorMsgString() );
                ps.setString( 8, mdms.getSchedulerIdString() );
                ps.setString( 9, mdms.getAgentId() );
                ps.setShort(  10, mdms.getState() );
                ps.setShort(  11, mdms.getCompletionCode() );
                ps.setInt(    12, mdms.getDuration() );
                ps.setShort(  13, mdms.getRecoveryCount() );
                ps.setInt(    14, mdms.getNumberOfPolls() );
                ps.setLong(   15, mdms.getNumberOfRecords() );
                ps.setString( 16, mdms.getLogFilename() );
                ps.setString( 17, mdms.isOnRecurringSchedule() ? "1" : "0" ); //$NON-NLS-1$ //$NON-NLS-2$
                ps.setInt(    18, mdms.getNumberOfFailedPolls() );
                ps.setTimestamp(   19, mdms.getLastSuccessfulPollTimeSql() );

                result = ps.executeUpdate();
            }
        } catch( Throwable th ) {
            // The SQL text is traced only for SQL failures. sbSql is always set by this point,
            // because it is assigned first inside the try.
            if( th instanceof SQLException ) {
                ils.traceMsg( this, METHOD, "SQLException caught for stmnt: " + sbSql.toString() ); //$NON-NLS-1$
            }   /* end -- caught SQLException. */

            ils.traceException( this, METHOD, th );

            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with TPCServerException" ); //$NON-NLS-1$
            }

            // The message number depends on whether the update statement had already changed
            // a row when the failure happened.
            int msg = ( bExists ? 
                4503 : 
                4504 
            );
            throw new TPCServerException( MsgUtil.getMsg( msg, 'E' ), th );
        } finally {
            closeDbStatement( ps );
            closeDbConnection( conn, true );
        } // end -- try-catch-finally (everything).

        // Pruning runs only after a new row was inserted following a "not found" update. It starts
        // after this method's connection is closed, because removeMonitorStates opens its own
        // connection for each delete.
        if( !bExists ) {
            // Delete old log files and monitor states
            try {
                pruneMonitorStates( didTarg );
            } catch( Throwable th ) {
                TPCServerException tse = null;

                // A TPCServerException from pruning is passed on unchanged. Anything else is
                // traced and wrapped with message 4505.
                if( th instanceof TPCServerException ) {
                    tse = (TPCServerException)th;
                } else {
                    ils.traceException( this, METHOD, th );
                    tse = new TPCServerException( MsgUtil.getMsg( 4505, 'E' ), th );
                }   /* end else -- DB exception */

                // Trace the fact that we are exiting this method
                if( ils.isTracing( 3 ) ) {
                    ils.traceExit( this, METHOD, "Exiting with TPCServerException" ); //$NON-NLS-1$
                }

                throw tse;
            }
        }

        // Trace the fact that we are exiting this method
        if( ils.isTracing( 3 ) ) {
            ils.traceExit( this, METHOD, ( bExists ? "Updated " : "Inserted " ) + result + " row(s) in the DB." ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }   /* end tracing exit message. */

        return;
    }
/* end setMonitorState */

    /**
     * Deletes extra monitor states from TPC database for the specified 
     * device, based on the maximum number of monitor states specified by 
     * the monitor policy for this device.
     * 
     * @param didTarg is the device for which monitor states should be pruned.
     * 
     */
    private void pruneMonitorStates( DeviceId didTarg ) throws SQLException {
        final String METHOD = "pruneMonitorStates(DeviceId)"; //$NON-NLS-1$

        // Trace the fact that we are entering this method
        if( ils.isTracing( 3 ) ) {
            ils.traceEntry( this, METHOD, didTarg.getTraceName() );
        }

        MdMonitorState ammsLst[] = null;
        MdMonitorPolicy mmp      = null;
        TreeSet tsLst            = null;

        // A device-specific policy takes precedence. The default policy for the device type is
        // used only when no custom one exists.
        mmp = getCustomMonitorPolicy( didTarg );

        // If no custom policy exists for the specified device, then
        // try to use the default policy for the device's device type.
        if( mmp == null ) {
            mmp = getDefaultMonitorPolicy( didTarg.getDeviceType() );         
        }

        // Get existing mon states for this device.
        ammsLst = getMonitorStates( new DeviceId[] { didTarg }, 
            null, false );

        // The states are reordered by the natural ordering of MdMonitorState and written back into
        // the same array. The deletion loop then removes entries from the front of that order.
        tsLst = new TreeSet();
        tsLst.addAll( Arrays.asList( ammsLst ) );

        Iterator itr = tsLst.iterator();
        int i = 0;

        while( itr.hasNext() ) {
            ammsLst[i] = (MdMonitorState)itr.next();
            i++;
        }   /* end sorting monitor states. */

        // Remove extra monitor states
        for( int i1 = 0; i1 < ( ammsLst.length - mmp.getMaxStatusLogs() ); i1++ ) {
            // Make sure that the dedicated log file for this monitor state
            // isn't still being used by other states.
            boolean bFound = false;

            // Only later entries are checked because earlier ones have already been deleted in
            // this loop. The file is kept if any surviving state still names it, with names
            // compared ignoring case.
            for( int j = ( i1 + 1 ); 
                 j < ammsLst.length && !bFound; 
                 j++ ) {
                if( ammsLst[i1].getLogFilename().equalsIgnoreCase( 
                        ammsLst[j].getLogFilename() ) ) {
                    bFound = true;
                }   // still being used
            }

            // Now delete the monitor state explicitly by its start time.
            this.removeMonitorStates( didTarg, ammsLst[i1].getStartTime(), true ); 

            if( !bFound ) {
                // This file is no longer referenced by any monitor states.
                // Delete it from collector's space as some point after this.
                ils.deleteCollectorLogs( new String[] { ammsLst[i1].getLogFilename() } );
            }
        }   /* end removing extraneous monitor states. */

        // Trace the fact that we are exiting this method
        if( ils.isTracing( 3 ) ) {
            ils.traceExit( this, METHOD );
        }

    }
/* end -- pruneMonitorStates */

    /**
     * Method used to remove all monitor states for a device.
     * @param did the device ID whose monitor states are to be removed.
     * @return the count of how many rows were removed in the DB.
     * @throws TPCServerException is a serious error occurs
     * @throws IllegalArgumentException if the specified device ID is null
     */
    public int removeAllMonitorStates( DeviceId did ) throws TPCServerException, IllegalArgumentException {
        // pts null selects every monitor state of the device, along with its log files.
        return this.removeMonitorStates( did, null, false );
    }
/* end -- removeAllMonitorStates */

    /**
     * Method used to remove a specific monitor state for a device by time of monitor.
     * @param did the device ID whose monitor state is to be removed.
     * @throws TPCServerException is a serious error occurs
     * @throws IllegalArgumentException if the specified device ID is null, or the specified timestamp is null
     */
    public int removeMonitorState( DeviceId did, PerfTimestamp pts ) throws TPCServerException, IllegalArgumentException {

        // First, check for null arguments
        if( pts == null ) {
            // A null timestamp is rejected here because removeMonitorStates would read null as
            // "remove all".
            throw new IllegalArgumentException( "The specified time stamp (null) is invalid." ); //$NON-NLS-1$
        }

        return this.removeMonitorStates( did, pts, false );
    }

    /** 
     * Method used to remove monitor states of a device.
     * @param did the device ID whose monitor states are to be removed.
     * @param pts the timestamp of the monitor state to be removed if non-null, 
     *   or all monitor states if null passed in.
     * @param bForceNoDelete true if the collector log files must not be deleted.
     * @return the count of how many rows were removed in the DB.
     * @throws TPCServerException is a serious error occurs
     * @throws IllegalArgumentException if the specified device ID is null
     */
    private int removeMonitorStates( DeviceId did, PerfTimestamp pts, boolean bForceNoDelete ) throws TPCServerException, IllegalArgumentException {
        final String METHOD = "removeMonitorStates(DeviceId, PerfTimestamp, boolean)"; //$NON-NLS-1$

        // Trace the fact that we are entering this method
        if( ils.isTracing( 3 ) ) {
            ils.traceEntry( this, METHOD, ( did == null ) ? "null" : did.toString() ); //$NON-NLS-1$
        }

        int result   = 0; // The number of rows affected
        ArrayList alLogs = null;
        // The Strings containing the SQL statement to be executed
        StringBuffer  sbSql = null;
        // The TPC database connection used to connect to the database.
        DBConnection conn   = null;
        // The statements.
        DBPreparedStatement ps = null;

        if( did == null ) {
            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with IllegalArgumentException" ); //$NON-NLS-1$
            }
            throw new IllegalArgumentException( "The specified device ID (null) is invalid." ); //$NON-NLS-1$
        }   /* end -- argument null */

        // The log file list is built from the states as they exist before the delete. After the
        // rows are gone, their file names could no longer be read.
        if( !bForceNoDelete ) {
            // there we can determine which logs can be deleted depending on which
            // monitor states have been selected for delete.
            alLogs = new ArrayList();
            MdMonitorState ammsTmp[] = this.getMonitorStates( new DeviceId[] { did }, 
                null, false );
            for( int i = 0; ammsTmp != null && i < ammsTmp.length; i++ ) {
                // With pts null, every distinct file name of the device is collected. With pts
                // set, only files of states whose start time equals pts are collected. The
                // duplicate check here is case-sensitive.
                if( ( pts == null || ammsTmp[i].getStartTime().equals( pts ) ) &&
                    !alLogs.contains( ammsTmp[i].getLogFilename() ) ) {

                    alLogs.add( ammsTmp[i].getLogFilename() );
                }
            }   /* end obtaining array of unique log file names to be deleted. */

            // For a single-state delete, the file is kept if any state with a different start time
            // names the same file (ignoring case). Clearing the list stops the file deletion
            // below.
            if( pts != null && alLogs.size() > 0 ) {
                // Remove a bit of complexity... ensure that the file for this single
                // monitor state is not used by any other monitor states!
                String log = (String)alLogs.get( 0 );
                for( int i = 0; i < ammsTmp.length && alLogs.size() > 0; i++ ) {
                    if( !ammsTmp[i].getStartTime().equals( pts ) && 
                        ammsTmp[i].getLogFilename().equalsIgnoreCase( log ) ) {

                        // clear the array -- this file cannot be deleted
                        alLogs.clear();
                    }
                }
            }
        }

        // Get a TPC database connection
        try {
            conn = getDbConnection();
        } catch( TPCServerException tse ) {
            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with TPCServerException." ); //$NON-NLS-1$
            } 

            throw tse;
        } /* end catch TPCServerException */

        try {
            sbSql = new StringBuffer( 512 );
            sbSql.append( DELETE_MONITOR_STATE );

            // The start time condition is added only for a single-state delete. Parameter 2 is
            // bound only in that case, so the SQL text and the bindings must change together.
            if( pts != null ) {
                sbSql.append( " AND START_TIME=?" ); //$NON-NLS-1$
            } 

            ps = conn.prepareStatement(  sbSql.toString() );
            // Only the device key is bound here; the device type is not part of this statement.
            ps.setInt(    1, did.getDeviceKey() );
            if( pts != null ) {
                ps.setTimestamp(   2, new Timestamp( pts.getTimeInMillis() ) );
            }

            result = ps.executeUpdate();
        } catch( Throwable th ) {
            if( th instanceof SQLException ) {
                ils.traceMsg( this, METHOD, "SQLException caught for stmnt: " + sbSql.toString() ); //$NON-NLS-1$
            }   /* end -- caught SQLException. */

            ils.traceException( this, METHOD, th );

            try {
                // Rollback is attempted on any failure. A rollback failure is traced and swallowed
                // so the original cause is the one reported.
                conn.rollback();
            } catch( Exception exc ) {
                ils.traceException( this, METHOD, exc );
            }   /* end -- rollback in case of error */

            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with TPCServerException" ); //$NON-NLS-1$
            }

            throw new TPCServerException( MsgUtil.getMsg( 4505, 'E' ), th );
        } finally {
            closeDbStatement( ps );
            closeDbConnection( conn, true );
        } // end -- try-catch-finally (everything).

        // Log files are removed only after the rows were deleted without an exception. A failed
        // delete throws before reaching this point, so its files are never touched.
        if( alLogs != null && alLogs.size() > 0 ) {
            ils.deleteCollectorLogs( (String[])alLogs.toArray( new String[ alLogs.size() ] ) );
        }   /* end removing older log files */

        if( ils.isTracing( 3 ) ) {
            ils.traceExit( this, METHOD, "Deleted " + result + " row(s) from the DB." ); //$NON-NLS-1$ //$NON-NLS-2$
        }   /* end tracing exit message. */

        return result;
    }

    /**
     * Method used to retrieve all device-specific Threshold Policies
     * @return MdThresholdPolicy[] array of MdThresholdPolicy objects
     */
    public MdThresholdPolicy[] getAllThresholdPolicies() {
        // sets up tracing variables
        String methodName = "getAllThresholdPolicies()"; //$NON-NLS-1$
        ils.traceEntry( this, methodName );

        // When true, this signals to return default policies as well.
        boolean bBuiltin = false;

        // Only device-specific policies are returned; defaults are excluded.
        MdThresholdPolicy[] mpa = getAllThresholdPolicies( bBuiltin );

        ils.traceExit( this, methodName );

        return mpa;
    }
// end getAllThresholdPolicies

    /**
     * Retrieve all threshold policies
     * @param IN bBuiltin is true if default (device type) policies should be returned 
     *   in addition to the device-specific ones
     * @return an array of MdThresholdPolicy objects
     */
    public MdThresholdPolicy[] getAllThresholdPolicies( boolean bBuiltin ) {

        // sets up tracing variables
        String methodName = "getAllThresholdPolicies()"; //$NON-NLS-1$
        ils.traceEntry( this, methodName );

        DBConnection con = getDbConnection();
        // variables needed to retrieve data from DB.
        ThresholdPolicy.ThresholdPolicyCursor tpc = null;    //custom cursor over threshold policies

        try {
            //Retrieves a set of threshold policies using a database cursor
            tpc = ThresholdPolicy.getCursor( con, null, null );
        } catch( SQLException s ) {
            throwServerException( 
                    con, 
                    4506, 
                    methodName, 
                    "failed on getCursor()", 
                    s 
            );
        }

        // variables that assist in reading data and displaying it.
        Vector mdtpv      = new Vector();
        int objectCount   = 0;

        try {
            while( tpc.next() ) {
                // Retrieving data of threshold policy from DB
                ThresholdPolicy tp = tpc.getObject();
                short m_DevType    = tp.getDevType(); //retrieves Dev. Type value from the data
                int   m_DevId      = tp.getDevId(); //retrieves Dev. ID value from the data
                int   m_PolicyId   = tp.getPolicyId(); //retrieves Policy ID
                short m_Origin     = tp.getOrigin(); //retrieves the Origin of the policy
                String m_Name      = tp.getName(); //retrieves the Name
                String m_Creator   = tp.getCreator(); //retrieves the Creator
                String m_Desc      = tp.getDesc(); //retrieves the Description
                short m_ExcAge     = tp.getExcAge(); //retrieves the Exception age

                DeviceId did = null;
                short    devType = m_DevType;

                // A device id of -1 marks a device-type default policy. A device-specific policy
                // gets a DeviceId built from its key, and its devType is set to -1 so only one of
                // the two identifies it.
                if( m_DevId != -1 ) {
                    // ApiConstants.DEV_TYPE_CAT_MAP is indexed directly by the stored device type.
                    did = ics.createDeviceId( 
                            m_DevId, 
                            ApiConstants.DEV_TYPE_CAT_MAP[ m_DevType ] 
                    );
                    devType = -1;
                }

                // don't return default policies unless they are wanted
                if( !bBuiltin && did == null ) {
                    continue;
                }

                MdThresholdPolicy mdtp = new MdThresholdPolicy( 
                        did, 
                        devType, 
                        m_PolicyId, 
                        m_Origin, 
                        null,
                        null, 
                        null, 
                        m_ExcAge 
                );

                mdtp.setNameKey( m_Name );          
                mdtp.setCreatorKey( m_Creator );
                mdtp.setDescKey(    m_Desc );

                if( did != null ) mdtp.setDeviceId( did );

                ils.traceMsg( this, methodName, "MdThresholdPolicy Created " + mdtp.toString() );

                // Getting threshold objects for threshold policy mdtp
                MdThreshold[] thresholds = getThresholds( con, mdtp );

                // setting threshold array to mdtp, threshold policy
                mdtp.setThresholds( thresholds );

                ils.traceMsg( this, methodName, "Thresholds added to Threshold Policies" );

                mdtpv.add( 
                        objectCount++, 
                        mdtp 
                );
            }
        } catch( SQLException s ) {
            // The cursor is closed before the server exception is raised. A failure while closing
            // it is ignored so the original database error is reported.
            try {
                tpc.close();
            } catch( SQLException t ) {}
            throwServerException( 
                    con, 
                    4508, 
                    methodName, 
                    "general database failure", 
                    s 
            );
        }

        // The cursor is closed before the connection in the finally block.
        try {
            tpc.close();
        } catch( SQLException s ) {
            ils.traceException( this, methodName, s );
        } finally {
            closeDbConnection( con );
            con = null;
        }

        // copy objects from vector into array.
        MdThresholdPolicy[] mdtpa = new MdThresholdPolicy[mdtpv.size()];
        for( int i = 0 ; i < mdtpa.length ; i++ ) {
            //cast to MdThresholdPolicy
            mdtpa[i] = (MdThresholdPolicy)mdtpv.get( i ) ;
        }

        // returns array of threshold policies.
        ils.traceExit( this, methodName );
        return mdtpa;
    }
// end Threshold Policy retrieval

    /**
     * Method used by getThresholdPolicy and getDefaultThresholdPolicy to actually
     * connected to the database and retrieve these value objects
     *
     * @param con The open JDBC connection to the database
     * @param device The device whose Threshold Policy will be returned
     * @param devType The device type whose Threshold Policy will be returned (when using default)
     * @param origin the origin of the policy to be returned
     * @return Threshold Policy object for the provided device
     * @throws SQLException 
     */
    private ThresholdPolicy getThresholdPolicy( 
            DBConnection con, 
            DeviceId device, 
            short devType,
            short origin ) throws SQLException {
        String methodName = "getThresholdPolicy(DBConnection,DeviceId,short,short)"; //$NON-NLS-1$
        ils.traceEntry( this, methodName, "con=" + con + //$NON-NLS-1$
                                                     ",device=" + device + //$NON-NLS-1$
                                                     ",devType=" + devType + //$NON-NLS-1$
                                                     ",origin=" + origin ); //$NON-NLS-1$
        ThresholdPolicy tp = new ThresholdPolicy();
        // With no device, the policy is looked up by device type with device id -1, the form used
        // for type defaults. With a device, its type and key are used and devType is ignored.
        if( device != null ) {
            tp.setDevType( device.getDeviceType() );
            tp.setDevId(   device.getDeviceKey() );
        } else {
            tp.setDevType( devType );
            tp.setDevId( -1 );
        }
        tp.setOrigin( origin );
        // Returns null when no row matches the type, id and origin. Callers turn that into a null
        // result.
        boolean found = tp.retrieve( con );
        if( !found ) {
            ils.traceExit( this, methodName, "Threshold Policy not found" ); //$NON-NLS-1$
            return null;
        }
        ils.traceExit( this, methodName, "ThresholdPolicy returned: Policy ID=" + tp.getPolicyId() ); //$NON-NLS-1$
        return tp;
    }

    /**
     * Method used to retrieve the threshold policy for a device by device id
     * @param device a DeviceId object
     * @return an MdThresholdPolicy object
     */
    public MdThresholdPolicy getThresholdPolicy( DeviceId device ) {
        String methodName = "getThresholdPolicy()"; //$NON-NLS-1$
        ils.traceEntry( this, methodName, "device=" + device ); //$NON-NLS-1$

        if( device == null ) {
            ils.traceExit( this, methodName, "Parameter is null" ); //$NON-NLS-1$
            throw new IllegalArgumentException();
        }

        DBConnection con = getDbConnection();
        ThresholdPolicy tp = null;
        try {
            // Origin 3 is the value this class uses for the device-specific lookup.
            tp = getThresholdPolicy( con, device, (short) -1, (short) 3 );
        } catch( SQLException s ) {
            throwServerException( con, 
                                  4509, 
                                  methodName, 
                                  "failure in submethod", s ); //$NON-NLS-1$
        } finally {
            closeDbConnection( con );
            con = null;
        }

        if( tp == null ) {
            ils.traceExit( this, methodName, "No MdThresholdPolicy returned" ); //$NON-NLS-1$
            return null;
        }

        short  m_DevType   = tp.getDevType(); //retrieves Dev. Type value from the data
        int    m_DevId     = tp.getDevId(); //retrieves Dev. ID value from the data
        int    m_PolicyId  = tp.getPolicyId(); //retrieves Policy ID
        short  m_Origin    = tp.getOrigin(); //retrieves Origin
        String m_Name      = tp.getName(); //retrieves the Name
        String m_Creator   = tp.getCreator(); //retrieves the Creator
        String m_Desc      = tp.getDesc(); //retrieves the Description
        short  m_ExcAge    = tp.getExcAge(); //retrieves the exception Age

        DeviceId did = null;
        // The caller's DeviceId is reused when the stored key matches it. Otherwise a new DeviceId
        // is built from the stored key and type.
        if( m_DevId != device.getDeviceKey() ) {
            did = ics.createDeviceId( 
                    m_DevId, 
                    ApiConstants.DEV_TYPE_CAT_MAP[ m_DevType ] 
            );
        } else {
            did = device;
        }

        // devType is passed as -1 because this policy is identified by its DeviceId.
        MdThresholdPolicy mdtp = new MdThresholdPolicy( did, 
                (short)-1, 
                m_PolicyId, 
                m_Origin, 
                null,
                null, 
                null, 
                m_ExcAge 
        );

        mdtp.setNameKey( m_Name );          
        mdtp.setCreatorKey( m_Creator );
        mdtp.setDescKey(    m_Desc );

        // Get the child thresholds for this policy.
        MdThreshold[] thresholds = getThresholds( mdtp );

        mdtp.setThresholds( thresholds );

        ils.traceExit( this, methodName, "MdThresholdPolicy returned " + mdtp.getPolicyId() ); //$NON-NLS-1$

        return mdtp;
    }

    /** Method used to retrieve default threshold policy for a device
     * @param devType the device type of the device
     * @return an MdThresholdPolicy object
     */
    public MdThresholdPolicy getDefaultThresholdPolicy( short devType ) {
        String methodName = "getDefaultThresholdPolicy(short)"; //$NON-NLS-1$
        ils.traceEntry( this, methodName, "devType=" + devType ); //$NON-NLS-1$

        DBConnection con = null;
        ThresholdPolicy tp = null;
        try {
            con = getDbConnection();
            // Origin 2 is the value this class uses for a device type's default policy. The lookup
            // uses device id -1.
            tp = getThresholdPolicy( con, 
                                     null, 
                                     devType, 
                                     (short) 2 );
        } catch( SQLException s ) {
            throwServerException( con, 
                                  4509, 
                                  methodName, 
                                  "failure in getThresholdPolicy()", s ); //$NON-NLS-1$
        } finally {
            closeDbConnection( con );
            con = null;
        }

        if( tp == null ) {
            ils.traceExit( this, methodName, "No MdThresholdPolicy returned" ); //$NON-NLS-1$
            return null;
        }

        short  m_DevType   = tp.getDevType(); 
        int    m_PolicyId  = tp.getPolicyId(); 
        short  m_Origin    = tp.getOrigin();
        String m_Name      = tp.getName(); 
        String m_Creator   = tp.getCreator();
        String m_Desc      = tp.getDesc();
        short  m_ExcAge    = tp.getExcAge();

        // There is no DeviceId here; the policy is identified by its device type alone.
        MdThresholdPolicy mdtp = new MdThresholdPolicy( null, 
                                                        m_DevType, 
                                                        m_PolicyId, 
                                                        m_Origin, 
                                                        null,
                                                        null, 
                                                        null, 
                                                        m_ExcAge );

        mdtp.setNameKey( m_Name );          
        mdtp.setCreatorKey( m_Creator );
        mdtp.setDescKey(    m_Desc );

        // Get the child thresholds for this policy.
        MdThreshold[] thresholds = getThresholds( mdtp );

        mdtp.setThresholds( thresholds );

        ils.traceExit( this, methodName, "MdThresholdPolicy returned " + mdtp.toString() ); //$NON-NLS-1$

        return mdtp;
    }
    
    public MdThresholdPolicy getIBMDefaultThresholdPolicy( short devType ) {
        String methodName = "getIBMDefaultThresholdPolicy(short)"; //$NON-NLS-1$
        ils.traceEntry( this, methodName, "devType=" + devType ); //$NON-NLS-1$

        DBConnection con = null;
        ThresholdPolicy tp = null;
        try {
            con = getDbConnection();
            // Origin 1 is the value used by this method. Otherwise it mirrors
            // getDefaultThresholdPolicy.
            tp = getThresholdPolicy( con, 
                                     null, 
                                     devType, 
                                     (short) 1 );
        } catch( SQLException s ) {
            throwServerException( con, 
                                  4509, 
                                  methodName, 
                                  "failure in getThresholdPolicy()", s ); //$NON-NLS-1$
        } finally {
            closeDbConnection( con );
            con = null;
        }

        if( tp == null ) {
            ils.traceExit( this, methodName, "No MdThresholdPolicy returned" ); //$NON-NLS-1$
            return null;
        }

        short  m_DevType   = tp.getDevType(); 
        int    m_PolicyId  = tp.getPolicyId(); 
        short  m_Origin    = tp.getOrigin();
        String m_Name      = tp.getName(); 
        String m_Creator   = tp.getCreator();
        String m_Desc      = tp.getDesc();
        short  m_ExcAge    = tp.getExcAge();

        MdThresholdPolicy mdtp = new MdThresholdPolicy( null, 
                m_DevType, 
                m_PolicyId, 
                m_Origin, 
                null,
                null, 
                null, 
                m_ExcAge );

        mdtp.setNameKey( m_Name );          
        mdtp.setCreatorKey( m_Creator );
        mdtp.setDescKey(    m_Desc );

        // Get the child thresholds for this policy.
        MdThreshold[] thresholds = getThresholds( mdtp );

        mdtp.setThresholds( thresholds );

        ils.traceExit( this, methodName, "MdThresholdPolicy returned " + mdtp.toString() ); //$NON-NLS-1$

        return mdtp;
    }

    @Override
    public synchronized void resetThresholdPolicies() {
        String methodName = "resetThresholdPolicies()";
        ils.traceEntry(this, methodName);

        MdThresholdPolicy[] tpa = this.getAllThresholdPolicies(true);
        if (null == tpa) {
            ils.traceExit(this, methodName, "No Threshold Policies to reset");
            return;
        }

        // Hold the current IBM default policies before deleting
        int ibmCount = 0;
        // The array is sized to every policy, but only the first ibmCount slots are filled. Loops
        // over it must stop at ibmCount, not at the array length.
        MdThresholdPolicy[] ibmPolicies = new MdThresholdPolicy[tpa.length];

        for (int i = 0; i < tpa.length; i++) {
            // Origin 1 is an IBM default policy. These are the only ones kept as templates for
            // rebuilding the current defaults.
            if (1 == tpa[i].getOrigin()) {
                ils.traceMsg(this, methodName, "IBM default Policy:" + tpa[i]);
                ibmPolicies[ibmCount++] = tpa[i];
            }
        }

        // Delete user and current default policies, then thresholds and filters
        this.deleteAllThresholdPolicies((short) 3);
        this.deleteAllThresholdPolicies((short) 2);
        this.deleteAllThresholds((short) 3);
        this.deleteAllThresholds((short) 2);
        this.deleteAllFilters((short) 3);
        this.deleteAllFilters((short) 2);

        // Now recreate defaults from the ibm backups
        for (int i = 0; i < ibmCount; i++) {
            // Current defaults (origin 2) were already deleted above. As a result,
            // createThresholdPolicy finds no current default and clones from the kept IBM default
            // (origin 1) for the same device type. The -1 device id marks a default rather than a
            // device-specific policy.
            MdThresholdPolicy tp = this.createThresholdPolicy(-1, ibmPolicies[i].getDeviceType(), (short) 2);
            ils.traceMsg(this, methodName, "New default policy created id=" + tp.getPolicyId());
        }

        ils.traceExit(this, methodName);
    }

    private void deleteAllThresholdPolicies(short origin) {

        String methodName = "deleteAllThresholdPolicies(short)";
        ils.traceEntry(this, methodName, "origin=" + origin);

        // Remove all thresholdPolicies of the specified origin
        Hashtable htWhereClause = new Hashtable();
        // The origin is compared through its string form in the where clause.
        htWhereClause.put(ThresholdPolicy.getColumnInfo("ORIGIN"), String.valueOf(origin));

        DBConnection con = getDbConnection();
        ThresholdPolicy.ThresholdPolicyCursor tpc = null;
        try {
            tpc = ThresholdPolicy.getCursor(con, htWhereClause, null);
            while (tpc.next()) {
                ThresholdPolicy tp = tpc.getObject();
                tp.delete(con);
            }
        } catch (SQLException s) {
            throwServerException(con, 4506, methodName, "failed on threshold delete", s);
        } finally {
            try {
                tpc.close();
            } catch (SQLException s) {
                ils.traceException(this, methodName, s);
            }

            commitAndCloseDbConnection(con);
            // The references are cleared after the commit and close so the connection is not
            // reused.
            con = null;
            tpc = null;
        }

        ils.traceExit(this, methodName, "Threshold policies deleted");
        return;
    }

    private void deleteThresholdPolicy(DeviceId device, short devType, short origin, boolean force) {

        String methodName = "deleteThresholdPolicy(DeviceId,boolean)";
        ils.traceEntry(this, methodName, "device=" + device + ",devType=" + devType + ",origin=" + origin + ",force=" + force);

        // Remove indicated thresholdPolicy
        DBConnection con = getDbConnection();
        ThresholdPolicy ptp = null;
        try {
            ptp = getThresholdPolicy(con, device, devType, origin);
        } catch (SQLException s) {
            throwServerException(con, 4508, methodName, "failure in submethod", s);
        }
        // If no policy matches, the connection is closed without a commit because nothing was
        // changed.
        if (null == ptp) {
            closeDbConnection(con);
            ils.traceExit(this, methodName, "Did not find Threshold Policy for DeviceId");
            return;
        } else {
            // An IBM default (origin 1) can never be deleted here. A current default (origin 2)
            // can be deleted only when force is true. User policies are always allowed.
            if ((1 == origin) || (!force && 2 == origin)) {
                throwServerException(con, 4502, methodName, "Cannot delete an IBM default policy or current default policy", null);
            }
            try {
                ptp.delete(con);
            } catch (SQLException s) {
                throwServerException(con, 4505, methodName, "failed on delete()", s);
            }
            commitAndCloseDbConnection(con);
        }

        ils.traceExit(this, methodName);
    }

    @Override
    public void deleteThresholdPolicy(DeviceId device) {

        String methodName = "deleteThresholdPolicy(DeviceId)";
        if (device == null) {
            ils.traceEntry(this, methodName, "device=null");
            ils.traceMsg(this, methodName, "Parameter is null");
            throw new IllegalArgumentException();
        } else
            ils.traceEntry(this, methodName, "device=" + device);

        // Get the threshold policy for the device
        MdThresholdPolicy tp = getThresholdPolicy(device);
        // If the device has no policy, this returns quietly instead of failing.
        if (tp == null) {
            ils.traceExit(this, methodName, "No ThresholdPolicy for device");
            return;
        }
        // Remove indicated filters from the thresholds of the thresholdPolicy
        MdThreshold[] thresholds = (MdThreshold[]) tp.getThresholds();
        if (null != thresholds) {
            for (int i = 0; i < thresholds.length; i++) {
                deleteFilters(thresholds[i], false);
            }
        } // end if has thresholds

        // Remove indicated thresholdPolicy
        this.deleteThresholdPolicy(device, device.getDeviceType(), tp.getOrigin(), false);

        // Remove indicated thresholds from the thresholdPolicy
        this.deleteThresholds(tp, false);

        ils.traceExit(this, methodName);
    }

    /**
     * User policies are origin 3 and are keyed by the device key. Their policy and threshold ids
     * start at 1000 or above.
     */
    @Override
    public synchronized MdThresholdPolicy createUserThresholdPolicy(DeviceId did) {

        String methodName = "createThresholdPolicy(DeviceId)";
        ils.traceEntry(this, methodName, "did=" + did);

        if (null == did) {
            ils.traceEntry(this, methodName, "A parameter is null");
            throw new IllegalArgumentException();
        }

        MdThresholdPolicy tp = this.createThresholdPolicy(did.getDeviceKey(), did.getDeviceType(), (short) 3);

        ils.traceExit(this, methodName, "tp=" + tp);
        return tp;
    }

    private MdThresholdPolicy createThresholdPolicy(int devId, short devType, short origin) {

        String methodName = "createThresholdPolicy(int,short,short)";
        ils.traceEntry(this, methodName, "devId=" + devId + ",devType=" + devType + ",origin=" + origin);

        DBConnection con = getDbConnection();

        // Calculate the next policy id
        ThresholdPolicy.ThresholdPolicyCursor tpc = null;
        try {
            tpc = ThresholdPolicy.getCursor(con, null, null);
        } catch (SQLException s) {
            throwServerException(con, 4506, methodName, "failure on getCursor()", s);
        }

        int policyId = 0;
        try {
            while (tpc.next()) {
                ThresholdPolicy ptp = tpc.getObject();
                if (ptp.getPolicyId() > policyId) {
                    policyId = ptp.getPolicyId();
                }
            }
        } catch (SQLException s) {
            throwServerException(con, 4508, methodName, "failed on getObject()", s);
        }
        try {
            tpc.close();
        } catch (SQLException s) {
            ils.traceException(this, methodName, s);
        }
        // User policies get ids above 999
        if (origin == 3) {
            if (policyId < 999)
                policyId = 999;
        }
        // The pre-increment inside the trace message is what advances policyId to max+1. Removing
        // or moving this trace line changes the id that gets used. For example, if the highest
        // existing id is 42, a user policy (origin 3) gets 1000 and any other origin gets 43. If
        // the highest is 1200, every origin gets 1201.
        ils.traceMsg(this, methodName, "Next Policy Id=" + (++policyId));

        // Threshold ids...
        Threshold.ThresholdCursor tc = null;
        try {
            tc = Threshold.getCursor(con, null, null);
        } catch (SQLException s) {
            throwServerException(con, 4506, methodName, "failure on getCursor()", s);
        }

        int threshId = 0;
        try {
            while (tc.next()) {
                Threshold pt = tc.getObject();
                if (pt.getThreshId() > threshId) {
                    threshId = pt.getThreshId();
                }
            }
        } catch (SQLException s) {
            throwServerException(con, 4508, methodName, "failed on getObject()", s);
        }
        try {
            tc.close();
        } catch (SQLException s) {
            ;
        }

        if (origin == 3) {
            if (threshId < 999)
                threshId = 999;
        }
        // As with policyId, the pre-increment here sets threshId to the first free id, so this
        // line must not be dropped. This is only the first id: cloneThresholdPolicy gives each
        // further threshold the next number.
        ils.traceMsg(this, methodName, "Next threshold id=" + (++threshId));
        closeDbConnection(con);

        // The template is the current default for the device type. If there is none, the IBM
        // default is used. If neither exists, creation fails with message 4509.
        MdThresholdPolicy mtp = getDefaultThresholdPolicy(devType);
        if (mtp == null) {
            mtp = getIBMDefaultThresholdPolicy(devType);
            if (mtp == null) {
                throwServerException(con, 4509, methodName, "No policies in database", null);
            }
        }

        // The clone is built after the connection above is closed. cloneThresholdPolicy opens and
        // commits its own connection.
        MdThresholdPolicy tp = cloneThresholdPolicy(mtp, origin, policyId, threshId, devId, devType);
        ils.traceExit(this, methodName, "tp=" + tp);
        return tp;
    }

    private MdThresholdPolicy cloneThresholdPolicy(MdThresholdPolicy mtp, short origin, int tPid, int tid, int devId, short devType) {

        String methodName = "cloneThresholdPolicy(MdThresholdPolicy,shortint,int,int,short)";
        ils.traceEntry(this, methodName, "mtp=" + mtp.toString() + ",origin=" + origin + ",tPid=" + tPid + ",tid=" + tid);

        DBConnection con = getDbConnection();

        // -- Make a full memory clone, modifying keys for origin
        MdThresholdPolicy tp = (MdThresholdPolicy) mtp.clone();
        tp.setOrigin(origin);
        tp.setPolicyId(tPid);
        MdThreshold[] cThresholds = (MdThreshold[]) tp.getThresholds();
        if (null != cThresholds) {
            for (int i = 0; i < cThresholds.length; i++) {
                cThresholds[i].setOrigin(origin);
                cThresholds[i].setThreshId(tid);
                cThresholds[i].setPolicyId(tPid);
                MdFilter[] cFilters = (MdFilter[]) cThresholds[i].getFilters();
                if (null != cFilters) {
                    for (int j = 0; j < cFilters.length; j++) {
                        cFilters[j].setOrigin(origin);
                        cFilters[j].setThresholdId(tid);
                    }
                }
                // Thresholds get consecutive ids starting at tid. Each threshold's filters take
                // that threshold's id. For example, with tid 1000 and three thresholds, the ids
                // are 1000, 1001 and 1002. The next threshold id in the table must therefore be
                // free for the whole range.
                tid++;
            }
        }
        ils.traceMsg(this, methodName, "Threshold Policy tree cloned");

        // --- Make a DB storage clone
        ThresholdPolicy ptp = new ThresholdPolicy();
        ptp.setDevId(devId);
        ptp.setDevType(devType);
        ptp.setPolicyId(tPid);
        ptp.setOrigin(tp.getOrigin());
        // The stored name, description and creator hold the message key when one exists. Otherwise
        // they hold the plain text.
        ptp.setName((tp.getNameKey() != null ? tp.getNameKey() : (tp.getName())));
        ptp.setDesc((tp.getDescKey() != null ? tp.getDescKey() : (tp.getDesc())));
        ptp.setCreator((tp.getCreatorKey() != null ? tp.getCreatorKey() : (tp.getCreator())));
        ptp.setExcAge(tp.getExcAge());
        try {
            ptp.insert(con);
        } catch (SQLException s) {
            throwServerException(con, 4504, methodName, "failed on insert()", s);
        }
        ils.traceMsg(this, methodName, "User Threshold Policy created");
        // - threshold
        if (null != cThresholds) {
            // One Threshold object is reused for every insert. Every column must be set on each
            // pass, or values from the previous threshold would carry over.
            Threshold pt = new Threshold();
            pt.setPolicyId(tPid);
            for (int i = 0; i < cThresholds.length; i++) {
                MdThreshold t = cThresholds[i];
                pt.setThreshId(t.getThreshId());
                pt.setCompType(t.getCompType());
                pt.setThreshType(t.getThreshType());
                pt.setNameKey((t.getNameKey() != null ? t.getNameKey() : (t.getName())));
                pt.setDescKey((t.getDescKey() != null ? t.getDescKey() : (t.getDesc())));
                pt.setOrigin(t.getOrigin());
                pt.setAscending(t.getAscending());
                pt.setEnabled(t.getEnabled());
                pt.setCritStress(t.getCriticalStress());
                pt.setWarnStress(t.getWarnStress());
                pt.setWarnIdle(t.getWarnIdle());
                pt.setCritIdle(t.getCriticalIdle());
                pt.setCondition(t.getCondition());
                pt.setEventLevel(t.getEventLevel());
                pt.setSuppress(t.getSuppressionType());
                pt.setSuppressIntvl(t.getSuppressionInterval());

                try {
                    pt.insert(con);
                } catch (SQLException s) {
                    throwServerException(con, 4504, methodName, "failed on insert()", s);
                }
            }
            ils.traceMsg(this, methodName, "User Thresholds created");
        } else
            ils.traceMsg(this, methodName, "No user Thresholds to create");

        // - filter
        if (null != cThresholds) {
            for (int i = 0; i < cThresholds.length; i++) {
                MdFilter[] filters = (MdFilter[]) cThresholds[i].getFilters();
                if (null != filters) {
                    // One Filter object is reused for all filters of a threshold. Every field is
                    // set before each insert for that reason.
                    Filter f = new Filter();
                    for (int j = 0; j < filters.length; j++) {
                        MdFilter mf = filters[j];
                        f.setThreshId(mf.getThresholdId());
                        f.setFilterType(mf.getFilterType());
                        f.setNameKey((mf.getNameKey() != null ? mf.getNameKey() : (mf.getName())));
                        f.setDescKey((mf.getDescKey() != null ? mf.getDescKey() : (mf.getDesc())));
                        f.setOrigin(mf.getOrigin());
                        f.setEnabled(mf.getEnabled());
                        f.setThreshLevel(mf.getThresholdLevel());
                        f.setFiltOpr(mf.getOperator());
                        f.setFiltValue(mf.getBoundary());
                        try {
                            f.insert(con);
                        } catch (SQLException s) {
                            throwServerException(con, 4504, methodName, "failed on insert()", s);
                        }
                    }
                    ils.traceMsg(this, methodName, "User Filters created");
                } // end if have filters
            } // end for each threshold
        } // end if have thresholds
        else
            ils.traceMsg(this, methodName, "No filters since no user Thresholds");
        // Policy, thresholds and filters are committed together only here, after all inserts have
        // run.
        commitAndCloseDbConnection(con);
        ils.traceExit(this, methodName);

        return tp;
    }

// Name, description, creator and exception age are modifiable.
    public MdThresholdPolicy modifyThresholdPolicy(MdThresholdPolicy tp, String nameKey, String creatKey, String descKey, short exeAge) {

        String methodName = "modifyThresholdPolicy(MdThresholdPolicy,String,String,short)";
        ils.traceEntry(this, methodName,
                "model tp=" + tp
                        + ",nameKey=" + (nameKey == null ? "" : nameKey)
                        + ",creatKey=" + (creatKey == null ? "" : creatKey)
                        + ",descKey=" + (descKey == null ? "" : descKey)
                        + ",exeAge=" + exeAge);

        // This operation is not allowed for IBM-default thresholds
        if (null == tp) {
            ils.traceExit(this, methodName, "MdThresholdPolicy is null");
            throw new IllegalArgumentException();
        } else if (1 == tp.getOrigin()) {
            this.throwServerException(null, 4502, methodName, "Cannot delete an IBM default threshold policy", null);
        }

        DBConnection con = getDbConnection();

        // get the thresholdPolicy for the device
        ThresholdPolicy ptp = null;
        try {
            // A user policy is looked up as origin 3 and anything else as origin 2. Device type -1
            // is passed for a user policy, and the policy's own type for a default.
            if (3 == tp.getOrigin()) { // user policy
                ptp = getThresholdPolicy(con, tp.getDeviceId(), (short) -1, (short) 3);
            } else { // otherwise the current default policy
                ptp = getThresholdPolicy(con, tp.getDeviceId(), tp.getDeviceType(), (short) 2);
            }
        } catch (SQLException s) {
            throwServerException(con, 4509, methodName, "failure in submethod", s);
        }

        // If no stored policy matches, the method returns null rather than the model.
        if (ptp == null) {
            commitAndCloseDbConnection(con);
            ils.traceExit(this, methodName);
            return null;
        } else {
            // The name, description and creator come from the model tp, not from the nameKey,
            // creatKey and descKey arguments. Only exeAge is taken from the arguments.
            ptp.setName((tp.getNameKey() != null ? tp.getNameKey() : (tp.getName())));
            ptp.setDesc((tp.getDescKey() != null ? tp.getDescKey() : (tp.getDesc())));
            ptp.setCreator((tp.getCreatorKey() != null ? tp.getCreatorKey() : (tp.getCreator())));
            ptp.setExcAge(exeAge);
            try {
                ptp.update(con);
            } catch (SQLException s) {
                throwServerException(con, 4503, methodName, "failure in submethod", s);
            }
            commitAndCloseDbConnection(con);
            ils.traceExit(this, methodName);
            return tp;
        }
    }

    private ArrayList<MdCounter> getAllCounters() throws TPCServerException {
        final String METHOD = "getAllCounters";

        ils.traceEntry(this, METHOD);
        ArrayList<MdCounter> retVal = null;
        DBConnection con = null;
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        String sql = null;

        try {
            con = this.getDbConnection();
        } catch (TPCServerException tse) {
            ils.traceExit(this, METHOD, "Exiting with TPCServerException.");
            throw tse;
        }

        try {
            retVal = new ArrayList<MdCounter>();
            sql = MetaDataServiceTpc.QUERY_ALL_COUNTERS;
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // Columns are not read in order. Columns 14 and 15 feed the 11th and 12th
                // constructor arguments, 12 and 13 follow them, and 11 comes last. The
                // constructor's parameter order must match this mapping if the query changes.
                retVal.add(new MdCounter(rs.getShort(1),
                        rs.getShort(2),
                        rs.getShort(3),
                        rs.getShort(4),
                        rs.getString(5),
                        rs.getString(6),
                        rs.getString(7),
                        rs.getShort(8),
                        rs.getShort(9),
                        rs.getShort(10),
                        rs.getInt(14),
                        rs.getBoolean(15),
                        rs.getString(12),
                        rs.getString(13),
                        rs.getShort(11)));
            }
        } catch (Exception exc) {
            // Any failure, including a failure while reading a row, is reported as message 4508.
            // Nothing partly built is returned.
            ils.traceException(this, METHOD,
                    exc, "Error in querying counters.  (" + sql + ")");
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw new TPCServerException(MsgUtil.getMsg(4508, 'E'), exc);
        } finally {
            closeDbResultSet(rs);
            closeDbStatement(stmt);
            closeDbConnection(con, true);
        }
        ils.traceExit(this, METHOD, "Returning " + retVal.size() + " counters.");
        return retVal;
    }

    public MdCounter getCounter(short sSumType, short sDevType,
            short sCompType, short sCtrType) {
        // The counters are loaded once on first use and then served from memory. Later changes to
        // the table are not seen by this instance.
        if (null == this.counterCache)
            this.counterCache = this.getAllCounters();
        MdCounter retVal = null;
        // The first counter matching all four keys is returned. If none matches, the result is
        // null. Here -1 is compared literally and is not a wildcard.
        for (MdCounter curr : this.counterCache) {
            if ((curr.getSummType() == sSumType) && (curr.getDeviceType() == sDevType)
                    && (curr.getCompType() == sCompType) && (curr.getCounterType() == sCtrType)) {
                retVal = curr;
                break;
            } // end if key of current matches query
        } // end for all counters

        return retVal;
    }

    public MdCounter[] getCounterList(short sSumType, short sDevType, short sCompType) {
        if (null == this.counterCache)
            this.counterCache = this.getAllCounters();
        ArrayList<MdCounter> list = new ArrayList<MdCounter>();

        // -1 matches any value
        for (MdCounter curr : this.counterCache) {
            // A key of -1 matches any value. For example, (-1, 5, -1) returns every counter of
            // device type 5, and (-1, -1, -1) returns the whole cache.
            if (!((sSumType != -1) && (curr.getSummType() != sSumType))
                    && !((sDevType != -1) && (curr.getDeviceType() != sDevType))
                    && !((sCompType != -1) && (curr.getCompType() != sCompType)))
                list.add(curr);
        }

        // The result is never null. It is an empty array when nothing matches.
        MdCounter[] retVal = list.toArray(new MdCounter[list.size()]);
        return retVal;
    }

    private ArrayList<MdMetric> getAllMetrics() throws TPCServerException {
        final String METHOD = "getAllMetrics";

        ils.traceEntry(this, METHOD);
        ArrayList<MdMetric> retVal = null;
        DBConnection con = null;
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        String sql = null;

        try {
            con = this.getDbConnection();
        } catch (TPCServerException tse) {
            ils.traceExit(this, METHOD, "Exiting with TPCServerException.");
            throw tse;
        }

        try {
            retVal = new ArrayList<MdMetric>();
            sql = MetaDataServiceTpc.QUERY_ALL_METRICS;
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // As for counters, columns 12, 15, 16, 13, 14 and 11 are read out of order, and
                // column 17 is the last argument.
                retVal.add(new MdMetric(rs.getShort(1),
                        rs.getShort(2),
                        rs.getShort(3),
                        rs.getShort(4),
                        rs.getString(5),
                        rs.getString(6),
                        rs.getString(7),
                        rs.getShort(8),
                        rs.getShort(9),
                        rs.getShort(10),
                        rs.getShort(12),
                        rs.getInt(15),
                        rs.getBoolean(16),
                        rs.getString(13),
                        rs.getString(14),
                        rs.getShort(11),
                        rs.getString(17)));
            }
        } catch (Exception exc) {
            ils.traceException(this, METHOD,
                    exc, "Error in querying metrics.  (" + sql + ")");
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw new TPCServerException(MsgUtil.getMsg(4508, 'E'), exc);
        } finally {
            closeDbResultSet(rs);
            closeDbStatement(stmt);
            closeDbConnection(con, true);
        }
        ils.traceExit(this, METHOD, "Returning " + retVal.size() + " metrics.");
        return retVal;
    }

    public MdMetric getMetric(short sSumType, short sDevType, short sCompType, short sMetType) {
        // Metrics are cached on first use in the same way as counters and are never reloaded in
        // this class.
        if (null == this.metricCache)
            this.metricCache = this.getAllMetrics();
        MdMetric retVal = null;
        for (MdMetric curr : this.metricCache) {
            if ((curr.getSummType() == sSumType) && (curr.getDeviceType() == sDevType)
                    && (curr.getCompType() == sCompType) && (curr.getMetricType() == sMetType)) {
                retVal = curr;
                break;
            } // end if key of current matches query
        } // end for all metrics

        return retVal;
    }

    public MdMetric[] getMetricList(short sSumType, short sDevType, short sCompType) {
        if (null == this.metricCache)
            this.metricCache = this.getAllMetrics();
        ArrayList<MdMetric> list = new ArrayList<MdMetric>();

        // -1 matches any value
        for (MdMetric curr : this.metricCache) {
            // A key of -1 matches any value, as in getCounterList.
            if (!((sSumType != -1) && (curr.getSummType() != sSumType))
                    && !((sDevType != -1) && (curr.getDeviceType() != sDevType))
                    && !((sCompType != -1) && (curr.getCompType() != sCompType)))
                list.add(curr);
        }

        MdMetric[] retVal = list.toArray(new MdMetric[list.size()]);
        return retVal;
    }

	/**
	 * Reads all categories together with their metrics or counters.
	 *
	 * @param isMetric True if called by getMetricCategoryList
	 *
	 * @return All top-level categories
	 *
	 * @throws TPCServerException if db access failed
	 */
	private ArrayList<MdCategory> getAllCategories(boolean isMetric) throws TPCServerException
	{
		// Builds the category tree for one service. Rows whose name key starts with "CAT_CTR" are
		// dropped for metrics and rows starting with "CAT_MET" are dropped for counters, so each
		// cache holds one kind only. Only two levels are linked: top-level rows (parent <= 0) and
		// their direct children.
		final String METHOD = "getAllCategories";

		ils.traceEntry(this, METHOD);

		ArrayList<MdCategory> retVal = null;
		MdCategory curr = null;
		int cnt = 0;
		DBConnection con = null;
		DBPreparedStatement stmt = null;
		DBResultSet rs = null;
		String sql = null;
		// Every kept category by its own ID, used to place each metric or counter in its category.
		HashMap<Integer,MdCategory> allCats =
			new HashMap<Integer,MdCategory>();
		// Main categories are keyed by their parent's ID, not their own. A key metric is then
		// found through the ID of its category's parent.
		HashMap<Integer,MdCategory> keyCats =
			new HashMap<Integer, MdCategory>();
		// Children grouped by parent ID. Entries are removed as they are linked, so whatever is
		// left at the end has no top-level parent.
		HashMap<Integer, ArrayList<ICategory>> children =
			new HashMap<Integer, ArrayList<ICategory>>();
		// Metrics or counters collected per category ID. They are only set on the categories after
		// all of them are placed, so each category gets one complete list.
		HashMap<Integer,ArrayList<ICounter>> tempCtrList =
			new HashMap<Integer,ArrayList<ICounter>>();
		try
		{
			con = getDbConnection();
		}
		catch (TPCServerException tse)
		{
			ils.traceExit(this, METHOD, "Exiting with TPCServerException.");
			throw tse;
		}

		try
		{
			retVal = new ArrayList<MdCategory>();

			sql = QUERY_ALL_CATEGORIES;
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();

			while (rs.next())
			{

				int parent = rs.getInt(2);

				curr = new MdCategory(rs.getInt(1), rs.getBoolean(5), rs.getString(3),
						rs.getString(4), null, null, null);

				//
				// Skip counter categories for the metric service and
				// metric categories for the counter service.
				//
				if (isMetric? curr.getNameKey().startsWith("CAT_CTR"):
					curr.getNameKey().startsWith("CAT_MET")) {
					continue;
				}

				// Added before the parent check, so children and top-level rows can both receive
				// metrics.
				allCats.put(new Integer(curr.getCategoryId()), curr);

				if (curr.isMainCategory())
				{
					keyCats.put(new Integer(parent), curr);
				}

				if (parent > 0)
				{
					Integer parentInt = new Integer(parent);
					ArrayList<ICategory> list = children.get(parentInt);
					if (list == null)
					{
						children.put(parentInt, list = new ArrayList<ICategory>());
					}
					list.add(curr);
				}
				else
				{
					retVal.add(curr);
				}
			}
		}
		catch (Exception exc)
		{
			ils.traceException(this, METHOD, exc,"Error in querying categories.  ("+sql+")");
			ils.traceExit(this, METHOD, "Exiting with TPCServerException");
			throw new TPCServerException(MsgUtil.getMsg(4508, 'E'), exc);
		}
		finally
		{
			closeDbResultSet(rs);
			closeDbStatement(stmt);
			// The connection is closed with commit on both paths. Any query failure is rethrown as
			// message 4508 after the close.
			closeDbConnection(con, true);
		}

		//
		// Link categories to children.
		//
		for (MdCategory mc: retVal)
		{
			Integer parentInt = new Integer(mc.getCategoryId());
			ArrayList<ICategory> list = children.get(parentInt);
			if (list != null)
			{
				mc.setChildren(list);
				// Link children to parents.
				for (ICategory child: list)
				{
					((MdCategory)child).setParent(mc);
				}
				children.remove(parentInt);
				// cnt counts each top-level category plus its linked children. For example, 2
				// top-level categories with 3 and 4 children give 9.
				cnt += list.size();
			}
			cnt++;
		}

		//
		// Any entries left in children have no top-level parent.
		//
		for (Integer i: children.keySet())
		{
			ils.traceMsg(this, METHOD,"Internal Error: " + children.get(i).size() +
					" orphan categories detected for parent ID " + i + ".");
		}

		if (isMetric) {
			// -1 for all three types asks for the full list, unfiltered.
			MdMetric[] allMets = getMetricList((short)-1, (short)-1, (short)-1);
			//
			// For each metric, add it to the appropriate category, and also to
			// the parent's key category if the metric is a key metric.
			//
			for (MdMetric metric : allMets)
			{
				// A null result means the metric's category ID was skipped or never read. The
				// metric is then traced and not placed anywhere.
				MdCategory cat = addCtrToCat(metric, metric.getCategoryId(), allCats, tempCtrList);
				if (cat == null)
				{
					ils.traceMsg(this, METHOD,
							"Internal Error: orphan metric detected. (" +
							metric.toString() + ")");
				}
				else if (metric.isMainCounter()) // Is this a key metric?
				{
					// A key metric is listed twice: in its own category and in the main category
					// that shares its parent. The parent here comes from the linking loop above.
					cat = addCtrToCat(metric, 
							((MdCategory)cat.getParent()).getCategoryId(),
							keyCats, tempCtrList);
				}
			}
		}
		else {
			MdCounter[] allCtrs = getCounterList((short)-1, (short)-1, (short)-1);
			//
			// For each counter, add it to the appropriate category, and also to
			// the parent's key category if the counter is a key counter.
			//
			for (MdCounter counter : allCtrs)
			{
				MdCategory cat = addCtrToCat(counter, counter.getCategoryId(), allCats, tempCtrList);
				if (cat == null)
				{
					ils.traceMsg(this, METHOD,
							"Internal Error: orphan counter detected. (" +
							counter.toString() + ")");
				}	
				else if (counter.isMainCounter()) // Is this a key counter?
				{
					cat = addCtrToCat(counter, 
							((MdCategory)cat.getParent()).getCategoryId(),
							keyCats, tempCtrList);
					if (cat == null)
					{
						ils.traceMsg(
								this, METHOD, "Invalid key counter: " + counter);
					}
				}
			}
		}
	    	
		//
		// Assign the metrics to each category.
		//
		for (MdCategory category : allCats.values())
		{
			ArrayList<ICounter> metricList =
				tempCtrList.get(new Integer(category.getCategoryId()));
			if (metricList != null)
			{
				category.setMetrics(metricList);
			}
		}

		ils.traceExit(this, METHOD, "Returning " + cnt + " categories.");
		return retVal;
	}
	    
	/**
	 * Helper routine for getAllCategories.
	 *
	 * @param ctr                 Counter to be added
	 * @param catId               Category ID of category to which metric belongs
	 * @param catMap              Map of category ID to Category
	 * @param ctrMap              Temporary map between category and counters
	 *
	 * @return Category to which metric was added
	 */
	private MdCategory addCtrToCat(ICounter ctr,
			int catId,
			HashMap<Integer,MdCategory> catMap,
			HashMap<Integer,ArrayList<ICounter>> ctrMap)
	{
		// Returns null and adds nothing when catId is not in catMap, so callers can tell an
		// unplaced counter by the null.
		MdCategory category = catMap.get(new Integer(catId));
		      
		if (category != null)
		{
			Integer catInt = new Integer(category.getCategoryId());
			ArrayList<ICounter> ctrList = ctrMap.get(catInt);
			if (ctrList == null)
			{
				ctrMap.put(catInt, ctrList = new ArrayList<ICounter>());
			}
			ctrList.add(ctr);
		}
		return category;
	}
	    
	/**
	 * Returns the list of metric categories based upon the specified search
	 * criteria. If any of the search parameters' values is set to -1, it means 
	 * that the search will not take this parameter's value as consideration.
	 * 
	 * @param sSumType The identifier of the summary type by which to search.
	 * @param sDevType The identifier of the device type by which to search.
	 * @param sCompType The identifier of the component type by which to
	 *            search.
	 * @return The list of metric categories based upon the specified search
	 *            criteria. If no matches were found, the returned list is empty.
	 *            If called with -1 for all parameters, return full category
	 *            list that contains full metrics for caller's reference.
	 *            Otherwise, all metrics in list are filtered by requested
	 *            summarytype, devicetype, and comptype parameters.
	 */
	public MdCategory[] getMetricCategoryList(short sSumType, short sDevType,
			short sCompType)
	{
		// The metric cache is reloaded when it is null or empty. The counter cache below is
		// reloaded only when null, so an empty counter tree is kept.
		if (catMetricCache == null || catMetricCache.size() < 1)
		{
			catMetricCache = getAllCategories(true);
		}
		MdCategory[] retList = getCategoryList(sSumType, sDevType, sCompType,
				catMetricCache);
		return retList;
	}
	    
	/**
	 * Returns the list of counter categories based upon the specified search
	 * criteria. If any of the search parameters' values is set to -1, it means
	 * that the search will not take this parameter's value as consideration.
	 * 
	 * @param sSumType The identifier of the summary type by which to search.
	 * @param sDevType The identifier of the device type by which to search.
	 * @param sCompType The identifier of the component type by which to
	 *            search.
	 * @return The list of counter categories based upon the specified search
	 *            criteria. If no matches were found, the returned list is empty.
	 *            If called with -1 for all parameters, return full category
	 *            list that contains full counters for caller's reference.
	 *            Otherwise, all counters in list are filtered by requested
	 *            summarytype, devicetype, and comptype parameters.
	 */
	public MdCategory[] getCounterCategoryList(short sSumType, short sDevType,
			short sCompType)
	{
		if (catCounterCache == null)
		{
			catCounterCache = getAllCategories(false);
		}
		MdCategory[] retList = getCategoryList(sSumType, sDevType, sCompType,
				catCounterCache);
		return retList;
	}
	    
	/**
	 * Returns the list of categories based upon the specified search criteria.
	 * If any of the search parameters' values is set to -1, it means that the
	 * search will not take this parameter's value as consideration.
	 * 
	 * @param sSumType The identifier of the summary type by which to search.
	 * @param sDevType The identifier of the device type by which to search.
	 * @param sCompType The identifier of the component type by which to
	 *            search.
	 * @param catCache The full list of categories to which filtering is to be
	 *            applied.
	 * @return The list of categories based upon the specified search criteria.
	 *            If no matches were found, the returned list is empty. If
	 *            called with -1 for all parameters, return full category list
	 *            for caller's reference to all metrics. Otherwise, returns list
	 *            contains all metrics filtered by requested summarytype,
	 *            devicetype, and comptype parameters.
	 */
	private MdCategory[] getCategoryList(short sSumType, short sDevType,
			short sCompType, ArrayList<MdCategory> catCache)
	{
		// cats and mets are used only for the trace message.
		int cats = 0;
		int mets = 0;
		ArrayList<MdCategory> retList;
		// 
		// No filter criteria
		//
		if (sSumType == -1 && sDevType == -1 && sCompType == -1)
		{
			// With no criteria, the result holds the cached objects themselves. Only the array is
			// new, so changes to these categories change the cache.
			retList = catCache;
		}
		else
		{
			// With criteria, the tree is rebuilt from new category objects. The cache itself is
			// never filtered in place.
			retList = new ArrayList<MdCategory>();
			for (MdCategory currTopCat : catCache)
			{
				if (currTopCat.getChildren() == null
						|| currTopCat.getChildren().size() == 0)
				{
					// Top-level categories without children are dropped from filtered results,
					// even if they hold metrics directly.
					continue;
				}
				ArrayList<ICategory> subList = new ArrayList<ICategory>();
				MdCategory newTopCat = new MdCategory(
						currTopCat.getCategoryId(),
						currTopCat.isMainCategory(),
						currTopCat.getNameKey(),
						currTopCat.getDescKey(),
						null,null, null);

				for (int i = 0; i < currTopCat.getChildren().size(); i++)
				{
					MdCategory currSubCat = (MdCategory) currTopCat
							.getChildren().get(i);
					if (currSubCat.getMetrics() == null
							|| currSubCat.getMetrics().size() == 0)
					{
						continue;
					}
					ArrayList<ICounter> metList = new ArrayList<ICounter>();
		                        MdCategory newSubCat = new MdCategory(
		                                      currSubCat.getCategoryId(), 
		                                      currSubCat.isMainCategory(),
		                                      currSubCat.getNameKey(),
		                                      currSubCat.getDescKey(),
		                                      newTopCat,
		                                      null, null);

					// A metric is kept only if it matches every type that is not -1. For example,
					// (1,-1,-1) keeps all metrics with summary type 1, whatever their device or
					// component type.
					for (ICounter currCtr : currSubCat.getMetrics())
					{
						if ((sSumType != -1
								&& currCtr.getSummType() != sSumType)
								|| (sDevType != -1
										&& currCtr.getDeviceType() != sDevType)
										|| (sCompType != -1
												&& currCtr.getCompType() != sCompType))
							continue;
						metList.add(currCtr);
					}
					// Sub-categories with no matching metric are left out. A top-level category
					// with no remaining sub-category is left out below.
					if (metList.size() > 0)
					{
						newSubCat.setMetrics(metList);
						subList.add(newSubCat);
						mets += metList.size();
					}
				}
				if (subList.size() > 0)
				{
					newTopCat.setChildren(subList);
					retList.add(newTopCat);
					// The +1 counts the top-level category itself. For example, one top with 2
					// matching subs adds 3.
					cats += subList.size() + 1;
				}
			}
			ils.traceMsg(this, "getCategoryList",
					"Rebuilt " + cats + " categories with " + mets + " metrics.");
		}
		return retList.toArray(new MdCategory[retList.size()]);
	}
	    
	/**
	 * Builds the filters of one threshold, reading the rows whose THRESH_ID equals the threshold's
	 * ID.
	 */
	private MdFilter[] getFilters(DBConnection con, MdThreshold threshold, 
			MdThresholdPolicy tp) throws SQLException
	{
		int threshId;
		
		threshId = threshold.getThreshId();
		// build filter list for restricting output
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Filter.getColumnInfo("THRESH_ID"),String.valueOf(threshId));
			
		Filter.FilterCursor fc = null;
		
		fc = Filter.getCursor(con, htWhereClause, null);

		//
		// Loop through all of the filters in the result set and create 
		// corresponding MdFilter object.
		//
		Filter pFilter = null;
		Vector v_Filters = new Vector();
		int objectCount = 0;

		while (fc.next()) {
			pFilter = fc.getObject();
			int m_ThreshId = pFilter.getThreshId();
			short m_FilterType = pFilter.getFilterType();
			String m_NameKey = pFilter.getNameKey().trim();
			String m_DescKey = pFilter.getDescKey().trim();
			short m_Origin = pFilter.getOrigin();
			short m_Enabled = pFilter.getEnabled(); 		
			short m_ThreshLevel = pFilter.getThreshLevel(); 
			short m_FiltOpr = pFilter.getFiltOpr();
			double m_FiltValue = pFilter.getFiltValue();
			MdFilter filter = null;
			short devType;
			// A device ID's type takes precedence over the policy's own device type when looking
			// up the metric.
			if (tp.getDeviceId() == null) {
				devType = tp.getDeviceType();
			} else {
				devType = tp.getDeviceId().getDeviceType();
			}
			// Summary type 1 is always used for this lookup. The filter type is passed as the
			// metric type, so metric may be null when no such metric exists.
			MdMetric metric = getMetric((short) 1,
										devType,
										threshold.getCompType(),
										m_FilterType);
			filter = new MdFilter(m_ThreshId, 
								  m_FilterType, 
								  // passing nulls, then setting the trimmed keys below
								  null, 
								  null, 
								  m_Origin, 
								  m_Enabled, 
								  m_ThreshLevel, 
								  m_FiltOpr, 
								  m_FiltValue, 
								  metric,
								  tp,
								  threshold);
			filter.setNameKey(m_NameKey);
			filter.setDescKey(m_DescKey);
			// objectCount equals the vector size, so this appends in cursor order.
			v_Filters.add(objectCount++,filter);
		}

		//
		// Move the vector of filters into a static array.
		//
		MdFilter[] a_Filters = new MdFilter[v_Filters.size()];

		for (int i=0; i<a_Filters.length; i++)
		{
			a_Filters[i] = (MdFilter) v_Filters.get(i);
		}

		try 
		{
			// A close failure is only traced. The filters already read are still returned.
			fc.close();
		}
		catch (SQLException s) 
		{
			ils.traceException(this, "getFilters()", s);
		}

		//
		// Return the static array of filters.
		//
		return a_Filters;
	}

	/**
	 * Deletes every filter of one threshold in a single transaction, committed at the end. Origin
	 * 1 can never be deleted. Origin 2 is deleted only when force is true.
	 */
	private void deleteFilters(MdThreshold threshold, boolean force)
	{		
		final String methodName = "deleteFilters(MdThreshold,boolean)";
		ils.traceEntry(this,methodName,"threshold="+threshold.toString());

		int origin = threshold.getOrigin();
		//if attempting to delete an IBM default, or the current default without forcing
		if ((origin == 1) || ((!force) && (origin == 2))){
			ils.traceMsg(this,methodName,"Cannot delete an IBM default policy or current default policy");
			TPCMessage tm = MsgUtil.getMsg(4502,'E');
			throw new MdInvalidParameterException(tm.getMessage());
		}

		DBConnection con = null;
		con = getDbConnection();

		int threshId = threshold.getThreshId();
		Filter.FilterCursor fc = null;
				
		//build filter list for restricting output
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Filter.getColumnInfo("THRESH_ID"),String.valueOf(threshId));
	
		try{
			fc = Filter.getCursor(con, htWhereClause, null);
		}
		catch(SQLException s){
			throwServerException(con,4506,methodName,"failure in getCursor()",s);
		}

		//
		// Cycle through filters deleting them
		//
		Filter pFilter = null;
		try{
			while (fc.next())
			{
				pFilter = fc.getObject();
				try{
					pFilter.delete(con);
				} catch(SQLException s){
						// The cursor is closed before reporting, because the failure is passed on
						// to throwServerException, which receives the connection.
						try{fc.close();}catch(SQLException t){;}
					throwServerException(con,4505,methodName,"failure in delete()",s);
				}
			}

		} catch(SQLException s){
				try{fc.close();}catch(SQLException t){;}
			throwServerException(con,4506,methodName,"failure on getObject()",s);
		}
		
		try 
		{
			fc.close();
		}
		catch (SQLException s) 
		{
			ils.traceException(this, methodName, s);
		}
		commitAndCloseDbConnection(con);
		ils.traceExit(this,methodName);
	}
	
	/**
	 * Deletes all filters with the specified origin.  Used typically to delete all 
	 * SAMPLE or USER Filters
	 * Caller away of foreign keys between filters and thresholds 
	 * @param origin  
	 */
	private void deleteAllFilters(short origin){
		String methodName = "deleteAllFilters(short)";
		ils.traceEntry(this,methodName,"origin="+origin);

		DBConnection con = null;

		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Threshold.getColumnInfo("ORIGIN"),String.valueOf(origin));
			
		con = getDbConnection();
		Filter.FilterCursor fc = null;
		try{
			fc = Filter.getCursor(con, htWhereClause, null);

			while (fc.next())
			{
				Filter f = fc.getObject();
				f.delete(con);
			}
		}catch (SQLException s) {
			throwServerException(con,4506,methodName,"failed on filter delete",s);
		} finally{
			try{fc.close();}catch(SQLException s){ils.traceException(this,methodName,s);}
			commitAndCloseDbConnection(con);
			con = null;
			fc = null;
		}
		ils.traceExit(this,methodName,"Filters deleted");
	}
	
	/**
	 * Modifies a filter in the database.
	 *
	 * @param  filter       The filter to be modified
	 * @param  nameKey      The nameKey for this filter
	 * @param  descKey      The descKey for this filter
	 * @param  enabled      Enabled 
	 * @param  threshLevel  Threshold level
	 * @param  value        New filter value
	 * @return MdFilter	    The updated filter object
	 */
	public MdFilter modifyFilter(MdFilter filter, 
								   String nameKey, 
								   String descKey,
								   short enabled,
								   short threshLevel,
								   double value)
	{
		// Stores new enabled, level and value settings, plus the name and description keys, on the
		// stored filter row identified by threshold ID and filter type.
		String methodName = "modifyFilter(MdFilter,String,String,short,short,long)";
		ils.traceEntry(this,methodName,"filter="+filter+",nameKey="+(nameKey==null?"":nameKey)+",descKey="+(descKey==null?"":descKey)+",enabled="+enabled+",threshLevel="+threshLevel+",value="+value);

		if (filter == null)
		{
			ils.traceExit(this,methodName,"MdFilter is null");
			throw new IllegalArgumentException();
		}

		DBConnection con = null;
		con = getDbConnection();
		
		//retrieve the stored filter to check its origin
		Filter f = new Filter();
		f.setThreshId(filter.getThresholdId());
		f.setFilterType(filter.getFilterType());
		try{
			// The stored row is read first so the origin check uses the database value, not the
			// caller's object.
			f.retrieve(con);
		} catch(SQLException s){
			throwServerException(con,4508,methodName,"failure on retrieve()",s);
		}

		//check if entry is an ibm default which is not modifiable
		int origin = f.getOrigin();
		// Origin 1 rows are never updated.
		if (origin == 1){
			throwServerException(con,4502,methodName,"Cannot delete an IBM default threshold policy",null);
		}

		// When the filter has no key, its name or description text is stored in the key column
		// instead.
		f.setNameKey(filter.getNameKey()!=null?filter.getNameKey():filter.getName());
		f.setDescKey(filter.getDescKey()!=null? filter.getDescKey():filter.getDesc());
		f.setEnabled(enabled);
		f.setThreshLevel(threshLevel);
		f.setFiltValue(value);

		try{
			f.update(con);
		} catch(SQLException s){
			throwServerException(con,4503,methodName,"failure in submethod",s);
		}
		commitAndCloseDbConnection(con);
		ils.traceExit(this,methodName);
		// The filter passed in is returned as given. The new enabled, level and value settings are
		// written only to the database row.
		return filter;
	}
	

    
	/**
	 * Opens its own connection, reads the policy's thresholds, and always closes the connection
	 * again.
	 */
	private MdThreshold[] getThresholds(MdThresholdPolicy tp)
	{
		String methodName = "getThresholds(MdThresholdPolicy)";
		ils.traceEntry(this,methodName,"tp="+tp.toString());
			
		DBConnection con = null;
		MdThreshold[] thresholds = null;
		
		try{
			con = getDbConnection();
			thresholds = getThresholds(con,tp);
		}catch(SQLException s){
			throwServerException(con,4509,methodName,"general database failure",s);
		}finally{
			closeDbConnection(con);
			con = null;
		}
		ils.traceExit(this,methodName);
		return thresholds;
	}
	/**
	 * Retrieves the thresholds associated with the specified 
	 * threshold policy.
	 *
	 * @param  con       The database connection to use.
	 * @param  tp        The threshold policy whose thresholds
	 *                   are to be retrieved.
	 *
	 * @return MdThreshold[] An array of thresholds that have a
	 *                   policy ID equal to the policy ID of
	 *                   the specified policy.
	 */
	private MdThreshold[] getThresholds(DBConnection con, 
										MdThresholdPolicy tp)
			throws SQLException
	{
		// Reads all thresholds whose POLICY_ID matches the policy. Their filters are read through
		// the same connection.
		String methodName = "getThresholds(DBConnection,MdThresholdPolicy)";
		ils.traceEntry(this,methodName,"tp="+tp);

		
		// build relationship list for restricting output
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Threshold.getColumnInfo("POLICY_ID"),String.valueOf(tp.getPolicyId()));
			
		Threshold.ThresholdCursor tc = null;
		
		tc = Threshold.getCursor(con, htWhereClause, null);
		//
		// Loop through all of the thresholds in the result set and 
		// create corresponding Threshold objects.
		//
		Threshold pThreshold = null;
		Vector v_Thresholds = new Vector();
		int objectCount = 0;

		while (tc.next()) {
			pThreshold = tc.getObject();
			int m_PolicyId = pThreshold.getPolicyId(); 
			short m_CompType = pThreshold.getCompType();
			short m_ThreshType = pThreshold.getThreshType();
			int m_ThreshId = pThreshold.getThreshId();
			String m_NameKey = pThreshold.getNameKey().trim();
			String m_DescKey = pThreshold.getDescKey().trim();
			short m_Origin = pThreshold.getOrigin();
			int m_Condition = pThreshold.getCondition();
			short m_Ascending = pThreshold.getAscending();
			short m_Enabled = pThreshold.getEnabled();
			double m_CritStress = pThreshold.getCritStress();
			double m_WarnStress = pThreshold.getWarnStress();
			double m_WarnIdle = pThreshold.getWarnIdle();
			double m_CritIdle = pThreshold.getCritIdle();
			short m_EventLevel = pThreshold.getEventLevel();
			short m_Suppress = pThreshold.getSuppress();
			int m_SuppressIntvl = pThreshold.getSuppressIntvl();
			MdThreshold threshold = null;
			threshold = new MdThreshold(m_PolicyId, 
									  m_CompType,
									  m_ThreshType, 
									  m_ThreshId,
									  // passing nulls setting below
									  null, 
									  null, 
									  m_Origin, 
									  m_Condition, 
									  m_Ascending, 
									  m_Enabled, 
									  m_CritStress,
									  m_WarnStress,
									  m_CritIdle,
									  m_WarnIdle,
									  m_EventLevel,
									  m_Suppress,
									  m_SuppressIntvl);
			threshold.setNameKey(m_NameKey);
			threshold.setDescKey(m_DescKey);
			MdFilter[] filters = null;
			short devType;
			if (tp.getDeviceId() == null){
				devType = tp.getDeviceType();
			}else {
				devType = tp.getDeviceId().getDeviceType();
			}
			// As with filters, summary type 1 and the device ID's type (when present) select the
			// metric, with the threshold type as the metric type.
			MdMetric metric = getMetric((short) 1, devType, m_CompType, m_ThreshType);
			threshold.setMetric(metric);
			// Thresholds without a metric are traced and left out of the result, and their filters
			// are not read.
			if (metric == null){
				ils.traceMsg(this,methodName,"Threshold "+threshold.getName()+" does not have an assigned metric.");
			}else{
				filters = getFilters(con, threshold, tp);
				threshold.setFilters(filters);
				v_Thresholds.add(objectCount++,threshold);
			} //end else
		} //end while

		//
		// Move the vector of thresholds into a static array.
		//
		MdThreshold[] a_Thresholds = new MdThreshold[v_Thresholds.size()];

		for (int i=0; i<a_Thresholds.length; i++)
		{
			a_Thresholds[i] = (MdThreshold) v_Thresholds.get(i);
			// The policy is attached only here, after the cursor loop, so every returned threshold
			// refers to tp.
			a_Thresholds[i].setThresholdPolicy(tp);
		}

		try 
		{
			tc.close();
		}
		catch (SQLException s) 
		{
			ils.traceException(this, methodName, s);
		}

		//
		// Return the static array of thresholds.
		//
		ils.traceExit(this,methodName);
		return a_Thresholds;
	}

	/**
	 * Deletes all thresholds of one policy in a single transaction. The origin rules match
	 * deleteFilters: 1 never, 2 only with force.
	 */
	private void deleteThresholds(MdThresholdPolicy tp, boolean force)
	{
		ils.traceEntry(this,"deleteThresholds()","tp="+tp+",force="+force);
		DBConnection con = null;

		int origin = tp.getOrigin();
		//if attempting to delete an IBM default, or the current default without forcing
		if ((origin == 1) ||
			((!force) && (origin == 2))) {
			ils.traceMsg(this,"deleteThresholds()",
				"Cannot delete an IBM default threshold or current default threshold");
			TPCMessage tm = MsgUtil.getMsg(4502,'E');
			throw new MdInvalidParameterException(tm.getMessage());
		}

		con = getDbConnection();
				
		//build relationship list for restricting output
		Threshold.ThresholdCursor tc = null;
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Threshold.getColumnInfo("POLICY_ID"),String.valueOf(tp.getPolicyId()));
	
		try
		{
			tc = Threshold.getCursor(con, htWhereClause, null);
		}catch(SQLException s){
			throwServerException(con,4506,"deleteThresholds()","Failure on getCursor()",s);
		}

		//
		// Cycle through thresholds deleting them
		//
		Threshold pThreshold = null;
		try
		{
			while (tc.next())
			{
				pThreshold = tc.getObject();
				try
				{
					pThreshold.delete(con);
				}catch(SQLException s){
					// The cursor is closed before the failure is passed on, matching
					// deleteFilters.
					try{tc.close();}catch(SQLException t){;}
					throwServerException(con,4505,"deleteThresholds()","Failure on delete()",s);
				}
			}

		}catch(SQLException s){
			throwServerException(con,4506,"deleteThresholds()","Failure on getObject()",s);
		}
		
		try 
		{
			tc.close();
		}
		catch (SQLException s) 
		{
			ils.traceException(this, "deleteThresholds()", s);
		}
		commitAndCloseDbConnection(con);
		ils.traceExit(this,"deleteThresholds()","");
	}

	/**
	 * Deletes all thresholds with the specified origin.  Used typically to delete all 
	 * SAMPLE or USER thresholds
	 * Caller away of foreign keys between thresholds and thresholds policies 
	 * @param origin  
	 */
	private void deleteAllThresholds(short origin){
		String methodName = "deleteAllThresholds(short)";
		ils.traceEntry(this,methodName,"origin="+origin);

		DBConnection con = null;

		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Threshold.getColumnInfo("ORIGIN"),String.valueOf(origin));
			
		con = getDbConnection();
		Threshold.ThresholdCursor tc = null;
		try{
			tc = Threshold.getCursor(con, htWhereClause, null);
			while (tc.next())
			{
				Threshold t = tc.getObject();
				t.delete(con);
			}
		}catch (SQLException s) {
			throwServerException(con,4506,methodName,"failed on threshold delete",s);
		}finally{
			try{tc.close();}catch(SQLException s){ils.traceException(this,methodName,s);}
			commitAndCloseDbConnection(con);
			con = null;
			tc = null;
		}
		ils.traceExit(this,methodName,"Thresholds deleted");
	}

  /**
   * Modify an existing threshold
   * 
   * @param threshold
   *          the threshold
   * @param nameKey
   *          Name key of the threshold, used only for tracing.
   * @param descKey
   *          Description key of the threshold, used only for tracing.
   * @param ascending
   *          Indicates whether the threshold is an ascending threshold or not.
   * @param enabled
   *          Indicates whether the threshold is active or not.
   * @param critStress
   *          The critical stress level of the threshold.
   * @param warnStress
   *          The warning stress level of the threshold.
   * @param warnIdle
   *          The warning idle level of the threshold.
   * @param criticalIdle
   *          The critical idle level of the threshold.
   * @param eventLevel
   *          This indicates what type of alert will be generated if the
   *          threshold is exceeded.
   * @param suppressType
   *          This indicates whether an alert will be displayed or not.
   * @param suppressInterval
   *          The suppression interval for the threshold.
   * @return MdThreshold threshold that was modified
   */
  public MdThreshold modifyThreshold(MdThreshold threshold, String nameKey,
           String descKey, short ascending, short enabled, double critStress,
           double warnStress, double warnIdle, double criticalIdle,
           short eventLevel, short suppressType, int suppressInterval)
  {
    final String methodName = "modifyThreshold()";
    ils.traceEntry(this, methodName, "nameKey=" + nameKey + 
                 ",descKey=" + descKey + ",ascending=" + ascending + 
                 ",enabled=" + enabled + ",critStress=" + critStress + 
                 ",warnStress=" + warnStress + ",warnIdle=" + warnIdle + 
                 ",criticalIdle=" + criticalIdle + ",eventLevel=" + eventLevel + 
                 ",suppressType=" + suppressType, ",suppressInterval=" + suppressInterval);

    // A null threshold is rejected before a connection is opened, so nothing has to be closed on
    // this path.
    if (threshold == null)
    {
      ils.traceExit(this, methodName, "Threshold is null");
      throw new IllegalArgumentException();
    }

    DBConnection con = getDbConnection();

    boolean found = false;
    // The stored row is found by policy id, component type and threshold type only. The other
    // fields of the incoming threshold do not take part in the lookup.
    Threshold t = new Threshold();
    t.setPolicyId(threshold.getPolicyId());
    t.setCompType(threshold.getCompType());
    t.setThreshType(threshold.getThreshType());
    try
    {
      found = t.retrieve(con);
    }
    catch (SQLException s)
    {
      throwServerException(con, 4508, methodName, 
               "failure on retrieve()", s);
    }

    // A threshold that is not already stored is reported as an error. This method only modifies
    // and never inserts.
    if (found == false)
    {
      throwServerException(con, 4508, methodName, 
               "did not find threshold", null);
    }

    // If the caller left the key unset, its name and description are stored in the key columns
    // instead.
    t.setNameKey(threshold.getNameKey() != null ? threshold.getNameKey()
             : threshold.getName());
    t.setDescKey(threshold.getDescKey() != null ? threshold.getDescKey()
             : threshold.getDesc());
    t.setAscending(ascending);
    t.setEnabled(enabled);
    t.setCritStress(critStress);
    t.setWarnStress(warnStress);
    t.setWarnIdle(warnIdle);
    t.setCritIdle(criticalIdle);
    t.setEventLevel(eventLevel);
    t.setSuppress(suppressType);
    t.setSuppressIntvl(suppressInterval);

    // The commit and close in the finally block run whether or not update() succeeds.
    try
    {
      t.update(con);
    }
    catch (SQLException s)
    {
      throwServerException(con, 4503, methodName, 
               "failure in update()", s);
    }
    finally
    {
      commitAndCloseDbConnection(con);
      con = null;
    }

    ils.traceExit(this, methodName);
    // The threshold that was passed in is returned as given. The values written to the database
    // are not copied back into it.
    return threshold;
  }

  /**
   * Get the DeviceIds of those devices that have threshold exceptions
   * 
   * @return DeviceId[] An array of DeviceIds that have threshold exceptions.
   * 
   */

  public DeviceId[] getDeviceIds()
  {
    final String methodName = "getDeviceIds()";
    ils.traceEntry(this, methodName);

    DBConnection con = getDbConnection();
    DBResultSet rs = null;
    try
    {
      // predefined query returning device type and device id
      rs = SqlException.sqlQuery(con, 0, null);
    }
    catch (SQLException s)
    {
      throwServerException(con, 4510, methodName, 
               "failed on getCursor()", s);
    }

    if (rs == null)
    {
      closeDbConnection(con);
      ils.traceExit(this, methodName, "rs=null");
      return null;

    }

    // count always equals the vector size, so each add() appends at the end.
    int count;
    Vector v_DeviceIds = new Vector();
    count = 0;
    try
    {
      while (rs.next())
      {
        short deviceType = rs.getShort(1);
        int deviceId = rs.getInt(2);
        // the secondary key is unknown at this point
        DeviceId did = new DeviceId(-1, deviceType, deviceId, (short) 0, null,
                 null);
        v_DeviceIds.add(count++, did);
      }
    }
    catch (SQLException s)
    {
      // The result set is closed here and set to null, so the finally block does not close it a
      // second time.
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException t)
      {
      }
      rs = null;

      throwServerException(con, 4506, methodName, 
               "failed on next()", s);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      closeDbConnection(con);
      con = null;
    }

    // If no device has exceptions, the result is an empty array, not null. Null is returned only
    // when the query gives no result set.
    DeviceId a_Did[] = new DeviceId[v_DeviceIds.size()];
    for (int i = 0; i < a_Did.length; i++)
    {
      a_Did[i] = (DeviceId) v_DeviceIds.get(i);
    }

    ils.traceExit(this, methodName, "DeviceIds returned = " + 
             v_DeviceIds.size());
    return a_Did;
  }

  /**
   * Get an array of the comp ids for those components of the specified type that
   * have threshold exceptions present for those components overlapping in
   * time with the specified time interval. The metadata may be sensitive to the
   * client's time zone.
   * 
   * @param did
   *          The id of the device that has threshold exceptions
   * @param compType
   *          The Perf component type of the component
   * @param timeInterval
   *          A PerfActivityTime object containing the start time and duration
   *          which defines the time interval.
   * 
   * @return ComponentId[] An array of comp ids.
   * 
   * 
   */

  public ComponentId[] getCompIds(DeviceId did, short compType, 
           PerfActivityTime timeInterval)
  {
    final String methodName = "getCompIds(DeviceId,short,PerfActivityTime)";
    ils.traceEntry(this, methodName, "did=" + ((did == null) ? "null"
             : did.toString()) + ",compType=" + compType + ",timeInterval=" + 
             timeInterval.toString());

    if (did == null)
    {
      ils.traceExit(this, methodName, "DeviceId is null");
      throw new IllegalArgumentException();
    }
    // The zone option indexes this table to choose the column suffix. Options 0 and 3 have no
    // column and are rejected. A value below 0 or above 4 fails the array access instead.
    final String[] sqlSuffix = {
        "", "DEV", "SRV", "", "UTC"
    };

    int sqlIndex = timeInterval.getZoneOption();
    if (sqlSuffix[sqlIndex].length() == 0)
    {
      ils.traceExit(this, methodName, "zone not supported = " + 
               sqlIndex);
      throw new IllegalArgumentException();
    }

    // The same Calendar is used for the start bound and then moved forward for the end bound. The
    // start clause must therefore be built before it is advanced.
    Calendar cal = timeInterval.getStartAsCalendar();
    if (sqlIndex == 3)
    {
      cal.setTimeInMillis(cal.getTimeInMillis() + timeInterval.getZoneOffset());
    }

    // The start bound takes rows on the start date at or after the start time, or on any later
    // date. AND binds tighter than OR, so the parentheses keep the OR from escaping the device and
    // component filters.
    String sql = new StringBuilder().append("SELECT DISTINCT(").append(
             "COMP_ID").append(") FROM T_PRF_EXCEPTION e, ").append(
             " T_PRF_TIMESTAMP t WHERE e.TIME_ID=t.TIME_ID ").append(" AND  ").
             append("DEV_TYPE").append(" = ").append(Integer.
             toString(did.getDeviceType())).append(" ").append(" AND  ").append(
             "DEV_ID").append(" = ").append(Integer.toString(did.
             getDeviceKey())).append(" ").append(" AND  ").append(
             "COMP_TYPE").append(" = ").append(Integer.toString(compType)).append(
             " ").append(" AND  ( ").append("START_DATE_").append(sqlSuffix[
             sqlIndex]).append(" = ").append(MdThresholdException.
             calendarToDateString(cal)).append(" AND    ").append(
             "START_TIME_").append(sqlSuffix[sqlIndex]).append(" >= ").
             append(MdThresholdException.calendarToTimeString(cal)).append(" OR ").
             append("         ").append("START_DATE_").append(sqlSuffix[
             sqlIndex]).append(" > ").append(MdThresholdException.calendarToDateString(
             cal)).append(" ) ").toString();

    // A duration of -1 leaves the interval open-ended, with no upper bound. Otherwise the duration
    // is in seconds. For example, 3600 adds 3,600,000 ms to the start.
    if (timeInterval.getDuration() != -1)
    {
      cal.setTimeInMillis(cal.getTimeInMillis() + timeInterval.getDuration() * 
               1000L);

      // The end bound mirrors the start bound. It takes rows on the end date at or before the end
      // time, or on any earlier date.
      String concat = new StringBuilder().append(" AND        ( ").append(
               "START_DATE_").append(sqlSuffix[sqlIndex]).append(
               " = ").append(MdThresholdException.calendarToDateString(cal)).append(
               " AND ").append("         ").append("START_TIME_").append(
               sqlSuffix[sqlIndex]).append(" <= ").append(MdThresholdException.
               calendarToTimeString(cal)).append(" OR ").append(
               "         ").append("START_DATE_").append(sqlSuffix[
               sqlIndex]).append(" < ").append(MdThresholdException.
               calendarToDateString(cal)).append(" ) ").toString();

      sql += concat;
    }

    DBConnection con = null;
    DBResultSet rs = null;
    try
    {
      con = getDbConnection();
      ils.traceMsg(this, methodName, sql);
      rs = ComplexQuery.sqlQuery(con, sql, null);
    }
    catch (SQLException s)
    {
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException t)
      {
      }
      rs = null;

      throwServerException(con, 4510, methodName, 
               "failed on sqlquery()", s);
    }

    // A missing result set gives null. An empty one gives a zero-length array.
    if (rs == null)
    {
      closeDbConnection(con);
      con = null;
      ils.traceExit(this, methodName, "rs=null");
      return null;
    }

    int compId;
    Vector v_CompIds = new Vector();
    try
    {
      while (rs.next())
      {
        compId = rs.getInt(1);
        // Every returned component shares the caller's DeviceId and the requested component type.
        // Only the component id comes from the row.
        ComponentId comp = new ComponentId(did, compType, compId, null, null);
        v_CompIds.add(comp);
      }
    }
    catch (SQLException s)
    {
      // Here the statement behind the result set is closed, not just the result set itself.
      try
      {
        if (rs != null)
          rs.getStatement().close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      throwServerException(con, 4506, methodName, 
               "failed on next()", s);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.getStatement().close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      closeDbConnection(con);
      con = null;
    }

    ComponentId a_CompId[] = new ComponentId[v_CompIds.size()];
    for (int i = 0; i < a_CompId.length; i++)
    {
      a_CompId[i] = (ComponentId) v_CompIds.get(i);
    }

    ils.traceExit(this, methodName, "CompIds returned = " + 
             v_CompIds.size());
    return a_CompId;
  }

  /**
   * Get an array of the comp ids for those components that have threshold
   * exceptions present for those components overalpping in time with the
   * specified time interval. The metadata may be sensitive to the client's time
   * zone.
   * 
   * @param timeInterval
   *          A PerfActivityTime object containing the start time and duration
   *          which defines the time interval.
   * 
   * @return ComponentId[] An array of comp ids.
   * 
   * 
   */

  public ComponentId[] getCompIds(PerfActivityTime timeInterval)
  {
    final String methodName = "getCompIds()";
    ils.traceEntry(this, methodName, "timeInterval=" + 
             timeInterval.toString());

    // This uses the same zone-option table as the device-specific overload. Options 0, 3 and
    // values outside 0 to 4 are not accepted.
    final String[] sqlSuffix = {
        "", "DEV", "SRV", "", "UTC"
    };

    int sqlIndex = timeInterval.getZoneOption();
    if (sqlSuffix[sqlIndex].length() == 0)
    {
      ils.traceExit(this, methodName, "zone not supported = " + 
               sqlIndex);
      throw new IllegalArgumentException();
    }

    Calendar cal = timeInterval.getStartAsCalendar();
    if (sqlIndex == 3)
    {
      cal.setTimeInMillis(cal.getTimeInMillis() + timeInterval.getZoneOffset());
    }

    // DISTINCT applies to the whole selected row. A component can therefore appear more than once
    // if it has exceptions under different snapshot ids.
    String sql = new StringBuilder().append(
             "SELECT DISTINCT(COMP_ID), COMP_TYPE, DEV_TYPE, DEV_ID, SNAPSHOT_ID ").append(
             "FROM T_PRF_EXCEPTION e, T_PRF_TIMESTAMP t ").append(
             " WHERE e.TIME_ID=t.TIME_ID ").append(" AND   ( ").append(
             "START_DATE_").append(sqlSuffix[sqlIndex]).append(" = ").
             append(MdThresholdException.calendarToDateString(cal)).append(
             " AND ").append("         ").append("START_TIME_").append(
             sqlSuffix[sqlIndex]).append(" >= ").append(MdThresholdException.
             calendarToTimeString(cal)).append(" OR ").append("         ").append(
             "START_DATE_").append(sqlSuffix[sqlIndex]).append(" > ").
             append(MdThresholdException.calendarToDateString(cal)).append(" ) ").
             toString();

    // As in the other overload, -1 means no end bound. Otherwise the duration is taken in seconds
    // and added to the start held in cal.
    if (timeInterval.getDuration() != -1)
    {
      cal.setTimeInMillis(cal.getTimeInMillis() + timeInterval.getDuration() * 
               1000L);

      String concat = new StringBuilder().append(" AND        ( ").append(
               "START_DATE_").append(sqlSuffix[sqlIndex]).append(
               " = ").append(MdThresholdException.calendarToDateString(cal)).append(
               " AND ").append("         ").append("START_TIME_").append(
               sqlSuffix[sqlIndex]).append(" <= ").append(MdThresholdException.
               calendarToTimeString(cal)).append(" OR ").append(
               "         ").append("START_DATE_").append(sqlSuffix[
               sqlIndex]).append(" < ").append(MdThresholdException.
               calendarToDateString(cal)).append(" ) ").toString();

      sql += concat;
    }

    DBConnection con = null;
    DBResultSet rs = null;
    try
    {
      con = getDbConnection();
      ils.traceMsg(this, methodName, sql);
      rs = ComplexQuery.sqlQuery(con, sql, null);
    }
    catch (SQLException s)
    {
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      throwServerException(con, 4510, methodName, 
               "failed on sqlquery()", s);
    }

    if (rs == null)
    {
      closeDbConnection(con);
      con = null;
      ils.traceExit(this, methodName, "rs=null");
      return null;
    }

    int compId;
    int snapShotId;
    short compType;
    short deviceType;
    int deviceId;
    Vector v_CompIds = new Vector();
    int compCount = 0;
    try
    {
      while (rs.next())
      {

        compId = rs.getInt(1);
        compType = rs.getShort(2);
        deviceType = rs.getShort(3);
        deviceId = rs.getInt(4);
        snapShotId = rs.getInt(5);

        // The secondary key for the device is also needed
        DeviceId did = new DeviceId(snapShotId, deviceType, deviceId, (short) 0,
                 null, null);
        ComponentId comp = new ComponentId(did, compType, compId, null, null);
        v_CompIds.add(compCount++, comp);
      }
    }
    catch (SQLException s)
    {
      try
      {
        if (rs != null)
          rs.getStatement().close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      throwServerException(con, 4506, methodName, 
               "failed on next()", s);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.getStatement().close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      closeDbConnection(con);
      con = null;
    }

    ComponentId a_CompId[] = new ComponentId[v_CompIds.size()];
    for (int i = 0; i < a_CompId.length; i++)
    {
      a_CompId[i] = (ComponentId) v_CompIds.get(i);
    }

    ils.traceExit(this, methodName, "CompIds returned = " + 
             v_CompIds.size());
    return a_CompId;
  }

  /**
   * Get an array of the time intervals recorded for components of the
   * specified type on the device.
   * 
   * @param did
   *          The id of the device that has threshold exceptions
   * @param compType
   *          The Perf component type of the component
   * @param compIds
   *          The comp ids of the components of the specified type that have
   *          threshold exceptions. If null or the empty array, all components
   *          of the specified type on the device are searched.
   * 
   * @return PerfTimeRange[] An array of time intervals.
   * 
   * 
   */

  public PerfTimeRange[] getTimeRanges(DeviceId did, short compType,
           ComponentId compIds[])
  {
    final String methodName = "getTimeRanges(DeviceId,short,ComponentId)";
    Vector<PerfTimeRange> vecRet = new Vector<PerfTimeRange>();

    ils.traceEntry(this, methodName, "did=" + ((did == null) ? "null"
             : did.toString()) + ",compType=" + compType + ",compIds=" + 
             ((compIds == null) ? "0"
                      : Integer.toString(compIds.length)));

    if (did == null)
    {
      ils.traceExit(this, methodName, "DeviceId is null");
      throw new IllegalArgumentException();
    }

    // Device type, device key and component type are written into the SQL text as numbers. Only
    // the composite key from the DeviceId is used for the match.
    StringBuffer sb = new StringBuffer(512);
    sb.append("select ").append("START_DATE_UTC").append(',').append(
             "START_TIME_UTC").append(',').append(
             "TZ_OFFSET_DEV").append(',').append(
             "INTERVAL_LEN").append(" from ").append(
             TPrfTimestampTable.getTablename()).append(" where ").append(
             "DEV_TYPE").append('=').append(did.getDeviceType()).append(
             " and ").append("DEV_ID").append('=').append(did.
             getDeviceKey()).append(" and ").append("COMP_TYPE").
             append('=').append(compType);
    // A null or empty compIds array leaves out the component filter. All components of the type on
    // the device then contribute time ranges.
    if (compIds != null && compIds.length > 0)
    {
      sb.append(" and ").append("TIME_ID").append(" in (").append(
               " select ").append("TIME_ID").append(" from ").append(
               TPrfExceptionTable.getTablename()).append(" where ").append(
               "COMP_ID").append(" in (");
      // The component keys become a comma-separated list with no leading comma. For example, keys
      // 7, 9 and 12 produce "in (7,9,12)".
      for (int i = 0; i < compIds.length; i++)
      {
        if (i == 0)
        {
          sb.append(compIds[i].getCompKey());
        }
        else
        {
          sb.append(',').append(compIds[i].getCompKey());
        }
      }
      sb.append("))");
    }

    DBConnection con = getDbConnection();
    DBPreparedStatement pst = null;
    DBResultSet rs = null;
    try
    {
      pst = con.prepareStatement(sb.toString());
      rs = pst.executeQuery();
      while (rs.next())
      {
        // The start is read as the UTC date and time columns plus the device zone offset. These
        // are turned into one timestamp, and the interval length from the row is attached to it.
        int iDate = rs.getInt(1);
        int iTime = rs.getInt(2);
        int iZone = rs.getShort(3);
        int iLen = rs.getInt(4);
        PerfTimestamp stamp = PerfTimestamp.convertDateTimeEncToTimestamp(iDate,
                 iTime, iZone, true);
        vecRet.add(new PerfTimeRange(stamp, iLen));
      }
    }
    catch (SQLException s)
    {
      throwServerException(con, 4506, methodName, 
               "failed on getCursor()", s);
    }
    finally
    {
      closeDbResultSet(rs);
      closeDbStatement(pst);
      // The connection is closed in the finally block, so it is released even when reading the
      // rows fails.
      closeDbConnection(con, true);
    }

    ils.traceExit(this, "getTimeRanges(DeviceId,short,ComponentId[])",
             "Time ranges returned = " + vecRet.size());
    return vecRet.toArray(new PerfTimeRange[vecRet.size()]);
  }

  /**
   * Get a array of ints containg the total exceptions for each of the device
   * ids passed in the device ids array
   * 
   * @param adid
   *          the array of devices
   * @param timeRange
   *          This is an optional parameter for specifying a time range to
   *          search on.
   * @return A array of ints containg the total exceptions for each of the
   *         device ids passed in the device id array.
   * 
   */

  public int[] getThresholdExceptionCounts(DeviceId[] adid,
           PerfActivityTime timeRange)
  {
    int[] aiRetVal = null;
    int[] aiTimeId = null;
    String strSql = null;
    String strTable = null;
    String strDevs = "";
    final String METHOD = "getThresholdExceptionCounts";
    ils.traceEntry(this, METHOD, "did=" + 
             ((adid == null) ? "null" : Integer.valueOf(adid.length)) + 
             ",timeRange=" + ((timeRange == null) ? "null"
                      : timeRange.toString()));

    // A null or empty device array is reported as a missing parameter, before any SQL is built.
    if (adid == null || adid.length == 0)
      throw new MissingParameterException(1, MsgUtil.getMsg(8, 'E'));

    // Without a time range, counts come from the time-index table. With one, they come from the
    // timestamp table, and the range is added as an extra condition.
    if (timeRange == null)
      strTable = PrfTimeindex.getTablename();
    else
      strTable = PrfTimestamp.getTablename();

    // Only the device keys go into the IN list. Device type is not part of the filter, so two
    // devices that share a key are counted together.
    for (int i = 0; i < adid.length; i++)
    {
      strDevs += ((i == 0 ? "" : ",") + adid[i].getDeviceKey());
    }

    // Summary types 1 and 4 are both queried. Each row carries the newest TIME_ID and the
    // exception total for one device and summary type.
    strSql = new StringBuilder().append("SELECT DEV_ID, SUMM_TYPE, ").append(
             "max(TIME_ID), sum(NUM_EXCEPTIONS) FROM ").append(strTable).append(
             " WHERE ").append("DEV_ID").append(" IN(").append(
             strDevs).append(") and ").append("SUMM_TYPE").append(
             " IN(1,4)").toString();
    if (timeRange != null)
      strSql += getTimeRangeSql(timeRange);

    strSql += " GROUP BY DEV_ID, SUMM_TYPE";

    DBConnection con = getDbConnection();
    DBPreparedStatement pst = null;
    DBResultSet rs = null;
    try
    {
      pst = con.prepareStatement(strSql);
      rs = pst.executeQuery();
      // Devices that return no rows keep a count of 0. The array always has the same length and
      // order as adid.
      aiRetVal = new int[adid.length];
      aiTimeId = new int[adid.length];
      // Each device keeps the count from the row with the highest TIME_ID seen so far. Counts from
      // the two summary types are never added together. For example, rows (tid 5, count 3) and
      // (tid 8, count 2) for the same device give 2. Because the starting TIME_ID is 0, rows whose
      // TIME_ID is 0 or lower are never taken.
      Arrays.fill(aiTimeId, 0);
      while (rs.next())
      {
        int iKey = rs.getInt(1);
        int iTid = rs.getInt(3);
        int iCnt = rs.getInt(4);
        // Every position whose key matches is updated, so a device listed twice in adid gets the
        // same count at both positions.
        for (int i = 0; i < adid.length; i++)
        {
          if (adid[i].getDeviceKey() == iKey && iTid > aiTimeId[i])
          {
            aiRetVal[i] = iCnt;
            aiTimeId[i] = iTid;
          }
        }
      }
    }
    catch (SQLException s)
    {
      ils.traceException(this, "getThresholdExceptionCounts", s, 
               "Query failed for: " + strSql);
      throwServerException(con, 4506, 
               "getThresholdExceptionCounts", "failed on getCursor()", s);
    }
    finally
    {
      closeDbResultSet(rs);
      closeDbStatement(pst);
      closeDbConnection(con, true);
    }

    return aiRetVal;
  }

    /**
     * Returns the threshold exceptions that occurred between the specified time-range.
     * 
     * @param did
     *            specifies the device. The DeviceId may not be null.
     * @param compType
     *            specifies the component type. If the component type is set to -1,
     *            all component types will be considered.
     * @param timeRange
     *            specifies the time period which will be considered. This parameter may
     *            be set to null, if no time period should be applied. In that case this
     *            method returns all exceptions occurred during all time.
     * @param compIds
     *            specifies the identifier for the component(s). If necessary, one or
     *            more components for which threshold exceptions should be returned
     *            can be specified here. If set to null, threshold exceptions for all
     *            available components will be considered.
     * @return MdThresholdIterator the resulting iterator
     * @see MdThresholdException
     */
    public MdThresholdIterator getThresholdExceptions(DeviceId did, short compType, PerfActivityTime timeRange, ComponentId[] compIds)  {
        String m = "getThresholdExceptions(DeviceId,short,PerfTimeRange,ComponentId)"; //$NON-NLS-1$
        // A null device is rejected before tracing the parameters, because the full entry trace
        // calls did.toString().
        if (did == null)
        {
            ils.traceEntry(this,m,"device=null"); //$NON-NLS-1$
            ils.traceExit(this,m,"parameter is null"); //$NON-NLS-1$
            throw new IllegalArgumentException();
        }
        ils.traceEntry(this,m,"device="+did+",compType="+compType+",timeRange="+timeRange); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Calendar cal=null;
        int sqlIndex=0;
        // Indexed by the zone option. Only options 1, 2 and 4 have a column suffix, so options 0
        // and 3 are rejected. Any value above 4 fails with an ArrayIndexOutOfBoundsException.
        String[] sqlSuffix = {"","DEV","SRV","","UTC"}; //$NON-NLS-1$
        if (timeRange != null)
        {
            // The calendar is mutated further down to compute the window end, so it must be the
            // only reference that is changed.
            cal = timeRange.getStartAsCalendar();
            sqlIndex = timeRange.getZoneOption();
            if (sqlSuffix[sqlIndex].length()==0)
            {
                ils.traceExit(this,m,"zone not supported = "+sqlIndex); //$NON-NLS-1$
                throw new IllegalArgumentException();
            }
            if (sqlIndex==3)
            {
                cal.setTimeInMillis(cal.getTimeInMillis()+timeRange.getZoneOffset());
            }
        }
        String columns="*"; //$NON-NLS-1$
        String tables=""; //$NON-NLS-1$
        String where=null;
        String sql=null; 
        tables="T_PRF_EXCEPTION E"; //$NON-NLS-1$
        // Without a time filter the query joins T_PRF_TIMEINDEX. With one, it joins
        // T_PRF_TIMESTAMP, which is the table that carries the START_DATE_/START_TIME_ columns
        // used below.
        if (cal==null)
        {
            tables+=",T_PRF_TIMEINDEX T"; //$NON-NLS-1$
        } else {
            tables+=",T_PRF_TIMESTAMP T"; //$NON-NLS-1$
        }
        where="E.TIME_ID=T.TIME_ID and T.SUMM_TYPE IN (1,4) "+ //$NON-NLS-1$
            "and T.DEV_TYPE="+did.getDeviceType()+" "+ //$NON-NLS-1$ //$NON-NLS-2$
            "and T.DEV_ID="+did.getDeviceKey(); //$NON-NLS-1$
        if (compType!=-1) 
        {
            where+=" and T.COMP_TYPE="+compType; //$NON-NLS-1$
        }
        // Lower bound of the window, split across date and time columns. A row matches if it is on
        // the start date at or after the start time, or on any later date.
        if (cal!=null)
        {
            where+=" and (T.START_DATE_"+sqlSuffix[sqlIndex]+"="+MdThresholdException.calendarToDateString(cal)+" and "+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "T.START_TIME_"+sqlSuffix[sqlIndex]+">="+MdThresholdException.calendarToTimeString(cal)+ //$NON-NLS-1$
                " or "+ //$NON-NLS-1$
                "T.START_DATE_"+sqlSuffix[sqlIndex]+">"+MdThresholdException.calendarToDateString(cal)+")"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The duration is in seconds and -1 means no upper bound. The long cast keeps large
        // durations from overflowing int: 86400 s becomes 86,400,000 ms. The upper bound mirrors
        // the lower one and is inclusive (<=).
        if ((cal!=null)&&(timeRange.getDuration()!=-1))
        {
            cal.setTimeInMillis(cal.getTimeInMillis()+(1000L*((long)timeRange.getDuration())));
            where+=" and (T.START_DATE_"+sqlSuffix[sqlIndex]+"="+MdThresholdException.calendarToDateString(cal)+" and "+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "T.START_TIME_"+sqlSuffix[sqlIndex]+"<="+MdThresholdException.calendarToTimeString(cal)+ //$NON-NLS-1$
                " or "+ //$NON-NLS-1$
                "T.START_DATE_"+sqlSuffix[sqlIndex]+"<"+MdThresholdException.calendarToDateString(cal)+")"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        //add the components
        if (compIds!=null) 
        {
            // Produces " AND ( a OR b ... ) ", where each term pairs a component type with its
            // key. An empty non-null array yields " AND (  ) ", so callers should pass null to
            // mean all components.
            StringBuffer sb=new StringBuffer();
            sb.append(" AND ( "); //$NON-NLS-1$
            for (int i=0; i<compIds.length; i++) 
            {
                if (i>0) sb.append(" OR "); //$NON-NLS-1$
                sb.append(" T.COMP_TYPE = "+compIds[i].getCompType()+" AND E.COMP_ID = "+compIds[i].getCompKey());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            sb.append(" ) "); //$NON-NLS-1$
            where += sb.toString();
        }
        sql="select "+columns+" from "+tables+" where "+where; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	DBConnection       con = null;
    	DBResultSet rs=null;
        try {
            con = getDbConnection();
            ils.traceMsg(this,m,sql);
            // The null argument passes no bind parameters, because every value is already inlined
            // in the SQL text.
            rs = ComplexQuery.sqlQuery(con,sql,null);
        } catch (SQLException s) {
            //close results in any case
            try {
                // The result set is closed and cleared before throwServerException, which closes
                // the connection and always throws. Because of that throw, the code below is
                // reached only when the query succeeded.
                if (rs!=null) rs.close();
            } catch (SQLException t) { }
            rs=null;
            throwServerException(con, 4510,m,"failed on sqlquery()",s); //$NON-NLS-1$
        }
        if (rs==null)
        {
            closeDbConnection(con);
            ils.traceExit(this,m,"rs=null"); //$NON-NLS-1$
            return null;
        }
        MdThresholdIterator ti = new MdThresholdIterator(ils,con,rs);
        ils.traceExit(this,m,"Threshold Iterator="+ti); //$NON-NLS-1$
        return ti;
    }

    /*
     * This method returns the time range condition for querying the
     * database according to the given PerfActivityTime.
     * @param patTime the time filter to apply.
     */
    private String getTimeRangeSql(PerfActivityTime patTime) 
    {
        String             retVal            = "";
        short              zoneOpt           = 0; 
        int                startDate         = 0;
        int                startTime         = 0;
        int                endDate           = 0;
        int                endTime           = 0;
        int                startShift        = 0;
        int                endShift          = 0;
        String             START_DATE_STR    = "";
        String             START_TIME_STR    = "";
        boolean            noShift           = true;
        boolean            bUtc              = false;
        String m                             = "getTimeRange";  //$NON-NLS-1$
        zoneOpt = patTime.getZoneOption(); 
        PerfTimestamp dateTime = patTime.getStart();

        // Zone option 2 selects the server columns and 3 selects the UTC columns. Every other
        // value, including 1, selects the device columns. For UTC, bUtc is also passed to the
        // encoders.
        switch (zoneOpt)
        {
            case 2:
                START_DATE_STR = "START_DATE_SRV";  //$NON-NLS-1$
                START_TIME_STR = "START_TIME_SRV";  //$NON-NLS-1$
                break;
            
            case 3:
                bUtc=true;
            	START_DATE_STR = "START_DATE_UTC";  //$NON-NLS-1$
            	START_TIME_STR = "START_TIME_UTC";  //$NON-NLS-1$
            	break;
                
            default:
                START_DATE_STR = "START_DATE_DEV";  //$NON-NLS-1$
                START_TIME_STR = "START_TIME_DEV";  //$NON-NLS-1$
                break;

        }
        
        startDate = com.ibm.tpc.perf.PerfTimestamp.convertTimestampToDateEnc(dateTime,bUtc);
        startTime = com.ibm.tpc.perf.PerfTimestamp.convertTimestampToTimeEnc(dateTime,bUtc);
        
        //determine end date and end time
        if (patTime.getDuration() != -1)
        {
            // The end stamp keeps the start's zone offset, so both ends are encoded in the same
            // zone. The duration is in seconds, for example 7200 adds 7,200,000 ms.
            PerfTimestamp useStamp=new PerfTimestamp(dateTime.getTimeInMillis()+(1000L*((long)patTime.getDuration())),dateTime.getZoneOffset());
            endDate = com.ibm.tpc.perf.PerfTimestamp.convertTimestampToDateEnc(useStamp,bUtc);
            endTime = com.ibm.tpc.perf.PerfTimestamp.convertTimestampToTimeEnc(useStamp,bUtc);
        }

        //determine start and end shift
        if ((patTime.getTimeOfDayDuration()!=0) && (patTime.getTimeOfDayDuration()!=86400))
        {
            noShift = false;
            // The shift is encoded as hhmmss so it compares directly with START_TIME values. For
            // example, 08:30:15 becomes 8*10000+30*100+15 = 83015.
            startShift = (patTime.getTimeOfDayHour(true)*10000) + (patTime.getTimeOfDayMinute(true)*100) + patTime.getTimeOfDaySecond(true);
            endShift = (patTime.getTimeOfDayHour(false)*10000) + (patTime.getTimeOfDayMinute(false)*100) + patTime.getTimeOfDaySecond(false);
        }
        
        ils.traceMsg(this,"getTimeRange", //$NON-NLS-1$
            "startDate="+startDate+", startTime="+startTime+", endDate="+endDate+", "+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            "endTime="+endTime+", startShift="+startShift+", endShift="+endShift); //$NON-NLS-1$ //$NON-NLS-2$

        // Without a shift, only the start and end of the window limit the rows.
        if (noShift) {
        	if (patTime.getDuration() != -1) //we have start and end time we do have an processing interval
        	{
        		if (startDate == endDate) //we are within a day
        		{
        			retVal += " AND "+"("+START_DATE_STR+"="+startDate+") AND "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        			// When the start and end are equal, the window is a single instant and an
        			// exact match is used instead of an empty half-open range.
        			if (startTime == endTime) //treat as one point in time
        			{ 
        				retVal +=  "("+START_TIME_STR+"= "+startTime+")"; //$NON-NLS-1$ //$NON-NLS-2$
        			}
        			else //we are looking for a time interval within a day
        			{
        				retVal +=  "("+START_TIME_STR+">="+startTime+")"; //$NON-NLS-1$ //$NON-NLS-2$
        				retVal += " AND "; //$NON-NLS-1$
        				retVal +=  "("+START_TIME_STR+"<"+endTime+")"; //$NON-NLS-1$ //$NON-NLS-2$
        			}
        		}       
        		else //we are looking for times from different days -> we have a day range
        		{
        			// A multi-day window matches three parts: the rest of the start day, the whole
        			// days in between, and the end day up to endTime.
        			retVal += " AND ("; //$NON-NLS-1$
        			retVal += "((" + START_DATE_STR + "=" + startDate + ") AND " + "(" + START_TIME_STR + ">=" + startTime + "))"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        			retVal += " OR ";  //$NON-NLS-1$
        			retVal += "((" + START_DATE_STR + ">" + startDate + ") AND " + "(" + START_DATE_STR + " <" + endDate + "))";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        			retVal += " OR ";  //$NON-NLS-1$
        			retVal += "((" + START_DATE_STR + "=" + endDate + ") AND " + "(" + START_TIME_STR + "<" + endTime + "))";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        			retVal += ") ";  //$NON-NLS-1$
        		}
        	}
        	else //we have no end time and we do not have an interval for processing -> we might have more than one days
        	{
        		retVal += " AND ("; //$NON-NLS-1$
        		retVal += "((" + START_DATE_STR + "=" + startDate + ") AND " + "(" + START_TIME_STR + ">=" + startTime + "))";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        		retVal += " OR "; //$NON-NLS-1$
        		retVal += "((" + START_DATE_STR + ">" + startDate + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        		retVal += ") ";  //$NON-NLS-1$
        	}
        }
        else //we have a shift, startTime and endTime define a second time interval
        {
        	// The shift lies within a single day (for example 080000 to 170000). On each day the
        	// later of the shift start and the window start applies, and likewise the earlier of
        	// the two ends.
        	if (endShift > startShift) //we are considering a shift within one day
        	{
        		if (startShift > startTime) //start shift is of greater interest
        		{
        			if (patTime.getDuration() != -1) //we have a given processing time interval
        			{
        				if (endTime > endShift) //end shift is of greater interest
        				{
        					if (startDate == endDate) //processing interval starts and ends on the same day
        					{
        						retVal += " AND " + "(" + START_DATE_STR + "=" + startDate + ") AND "+"(" + START_TIME_STR + ">=" + startShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        						retVal += " AND "+"(" + START_TIME_STR + "<" + endShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        					}
        					else //processing interval starts and ends on different days
        					{
        						// The same shift slot applies on every day from startDate to
        						// endDate. Because endTime is past endShift, the end day is cut by
        						// the shift and not by endTime.
        						retVal += " AND " + "(" + START_DATE_STR + ">=" + startDate + ") AND " + "(" + START_DATE_STR + "<=" + endDate + ") AND "+"(" + START_TIME_STR + ">=" + startShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        						retVal += " AND "+"(" + START_TIME_STR + "<" + endShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        					}
        				}
        				else //end time of the processing time interval has greater interest
        				{
        					if (startDate == endDate) //processing interval starts and ends on the same day
        					{
        						retVal += " AND " + "(" + START_DATE_STR + "=" + startDate + ") AND "+"(" + START_TIME_STR + ">=" + startShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        						retVal += " AND "+"(" + START_TIME_STR + "<" + endTime + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        					}
        					else //processing interval starts and ends on different days
        					{
        						// Every day before the end day gets the full shift slot. The end
        						// day is cut at endTime, which lies inside the shift.
        						retVal += " AND ("; //$NON-NLS-1$
        						//shift
        						retVal +=    "((" + START_DATE_STR + ">=" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_DATE_STR + "<" + endDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += " OR ";  //$NON-NLS-1$
        						retVal +=    "((" + START_DATE_STR + "=" + endDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endTime + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += ") ";  //$NON-NLS-1$
        					}
        				}
        			}
        			else //no end of the processing time interval, the shift limits the time
        			{
        				retVal += " AND " + "(" + START_DATE_STR + ">=" + startDate + ") AND " + "(" + START_TIME_STR + ">=" + startShift + ") AND " + "(" + START_TIME_STR + "<" + endShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$//$NON-NLS-8$
        			}
        		}
        		else //start time of the processing time interval has greater interest
        		{
        			// Here the window start lies inside or after the shift start, so the start day
        			// begins at startTime rather than at startShift.
        			if (patTime.getDuration() != -1) //we have a given processing time interval
        			{
        				if (endTime > endShift) //end shift is of greater interest
        				{
        					if (startDate == endDate) //processing interval starts and ends on the same day
        					{
        						retVal += " AND " + "(" + START_DATE_STR + "=" + startDate + ") AND " + "(" + START_TIME_STR + ">=" + startTime + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        						retVal += " AND " + "(" + START_TIME_STR + "<" + endShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        					}
        					else //processing interval starts and ends on different days
        					{
        						retVal += " AND ("; //$NON-NLS-1$
        						//shift
        						retVal +=    "((" + START_DATE_STR + "=" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startTime + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endShift + "))"; //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += " OR ";  //$NON-NLS-1$
        						retVal +=    "((" + START_DATE_STR + ">" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_DATE_STR + "<=" + endDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += ") ";  //$NON-NLS-1$
        					}
        				}
        				else
        				{
        					if (startDate == endDate) //processing interval starts and ends on the same day
        					{
        						retVal += " AND " + "(" + START_DATE_STR + "=" + startDate + ") AND " + "(" + START_TIME_STR + ">=" + startTime + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        						retVal += " AND "+"(" + START_TIME_STR + "<" + endTime + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        					}
        					else //processing interval starts and ends on different days
        					{
        						retVal += " AND ("; //$NON-NLS-1$
        						//shift
        						retVal +=    "((" + START_DATE_STR + "=" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startTime + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endShift + "))"; //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += " OR ";  //$NON-NLS-1$
        						retVal +=    "((" + START_DATE_STR + ">" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_DATE_STR + "<" + endDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += " OR ";  //$NON-NLS-1$
        						retVal +=    "((" + START_DATE_STR + "=" + endDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endTime + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += ") ";  //$NON-NLS-1$
        					}
        				}
        			}
        			else //no end of the processing time interval
        			{
        				retVal += " AND ("; //$NON-NLS-1$
        				//time
        				retVal +=    "((" + START_DATE_STR + "=" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        							+ "(" + START_TIME_STR + ">=" + startTime + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        							+ "(" + START_TIME_STR + "<" + endShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        				retVal += " OR ";  //$NON-NLS-1$
        				//shift
        				retVal +=    "((" + START_DATE_STR + ">" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        							+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        							+ "(" + START_TIME_STR + "<" + endShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        				retVal += ") ";  //$NON-NLS-1$
        			}
        		}
        	}
        	else //a shift over midnight -> we have to consider two shifts
        	{
        		retVal += " AND ("; //$NON-NLS-1$
                //first shift
                retVal += "((" + START_DATE_STR + "=" + startDate + ") AND ";  //$NON-NLS-1$ //$NON-NLS-2$
                // On the start day only the late part is used. It begins at whichever is later,
                // the shift start or the window start.
                if (startShift > startTime)
                {
                    retVal +=  "(" + START_TIME_STR + ">=" + startShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
                }
                else
                {
                	retVal +=  "(" + START_TIME_STR + ">=" + startTime + "))";  //$NON-NLS-1$ //$NON-NLS-2$
                }
                if (patTime.getDuration() != -1)
                {
                	// A window that starts and ends on the same day adds nothing beyond the
                	// start-day term.
                	if (startDate != endDate)
                	{
                    	retVal += " OR ";  //$NON-NLS-1$
                    	retVal += "((" + START_DATE_STR + ">" + startDate + ") AND (" + START_DATE_STR + "<" + endDate + ")" + " AND " + "(((" + START_TIME_STR + "<=" + endShift + "))";
                    	retVal += " OR ((" + START_TIME_STR + ">=" + startShift + "))))";
                    	retVal += " OR ((" + START_DATE_STR + "=" + endDate + ") AND ";
                    	// The end day keeps only its early part, which ends at the earlier of
                    	// endShift and endTime.
                    	if (endTime > endShift)
                    	{
                    		retVal += "(" + START_TIME_STR + "<" + endShift + "))";
                    	}
                    	else
                    	{
                    		retVal += "(" + START_TIME_STR + "<" + endTime + "))";
                    	}
                	}
                }
                else
                {
                	retVal += " OR ";  //$NON-NLS-1$
                	retVal += "((" + START_DATE_STR + ">" + startDate + ")" + " AND " + "(((" + START_TIME_STR + "<=" + endShift + "))";
                	retVal += " OR ((" + START_TIME_STR + ">=" + startShift + "))))";
                }
                retVal += ") ";  //$NON-NLS-1$              
        	}
        }
        return retVal;
    }

    /**
     * Reads all configuration records whose context equals "PerformanceManager".
     * All of these records will be written to the resulting properties 
     * without checking if they are used by the performance manager or not.
     * @return Properties the read set of parameters. <br>
     * <code>null</code> will be returned, if an error occurred before the properties were created.
     */
    public Properties getPmProperties() {
        Properties         pProps            = null;
        ConfigData         cdCurr            = null;
        ConfigData.ConfigDataCursor cdc      = null;
        DBConnection con=null;
        Hashtable ht = null;
        String strMethodName = "getPmProperties";
        
        ils.traceEntry(this, strMethodName);

        try {
            con = getDbConnection();
                        
            //read all records for context "PerformanceManager" from the database and write attribute and value into the properties
            ht = new Hashtable();
            ht.put(ConfigData.getColumnInfo("CONTEXT"), "PerformanceManager");
            cdc = ConfigData.getCursor(con, ht, null);
            pProps = new Properties();
            while (cdc.next()) {
	            cdCurr = cdc.getObject();
	            pProps.put(cdCurr.getAttribute(), cdCurr.getValue());
	            ils.traceMsg(this, strMethodName, "Property found: "+cdCurr.getAttribute()+" = "+cdCurr.getValue());
            }
        } catch (Exception e) {
            ils.traceException(this, strMethodName, e);
        } finally {
            // The connection is closed only after an open succeeded. Nothing was written, so no
            // commit is needed.
            if (con != null) closeDbConnection(con);
        }

        ils.traceExit(this, strMethodName);
        
    	return pProps;        
    }

    /**
     * Never returns null. A null connection, or any Throwable from the pool, becomes a
     * TPCServerException with message 4507, and the cause is attached when there is one.
     */
    private DBConnection getDbConnection() throws TPCServerException 
    {
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    	DBConnection con = null;
        Throwable t = null;
        try {
        	con = (DBConnection) ds.getPooledConnection();
        } catch (Throwable yy) { //catch throwable so that any failure is reported below
            t = yy;        	
        }
        if (con==null) {
            if (t==null) ils.traceMsg(this,"getDbConnection()","con==null"); else ils.traceException(this,"getDbConnection()",t); 
            throw new TPCServerException(MsgUtil.getMsg(4507,'E'),t);
        }
    	return con;
    }

    /**
     * Returns the total row count from a batch. Non-negative entries add their count, and -2
     * (SUCCESS_NO_INFO in JDBC) counts as one row. Other negative codes, such as -3 for a failed
     * statement, add nothing. For example, {3, -2, -3} gives 4.
     */
    private int executeBatch(DBPreparedStatement stmnt) throws SQLException
	{
        //execute the batched statements
    	int[] aiResult = stmnt.executeBatch();
    	//analyze result, -2 counts as one processed row without count information
    	int iRetVal=0; 
    	if (aiResult != null) {
	    	for (int i=0; i<aiResult.length;i ++) {
	    		if (aiResult[i]>=0)
	    			iRetVal += aiResult[i];
	    		else if (aiResult[i]==-2)
	    			iRetVal++;    			
	    	}
    	}
    	return iRetVal;
	}
    
	/**
	 * Ends the transaction before closing. The flag chooses between commit and rollback. SQL
	 * errors are only traced, never rethrown.
	 */
	private void closeDbConnection(DBConnection con, boolean bCommit) 
	{
    	if (con==null) return;
		try {
			if (bCommit) 
			{
				con.commit();
			} else {
				con.rollback();
			}
			con.close();
		} catch (SQLException s) {
			ils.traceException(this,"closeDbConnection",s);
		}
	}

	private void closeDbStatement(DBPreparedStatement stmnt)
	{
    	if (stmnt==null) return;
		try {
			stmnt.close();
		} catch (SQLException s) {
			ils.traceException(this,"closeDbStatement",s);
		}
	}

	private void closeDbResultSet(DBResultSet rs)
	{
    	if (rs==null) return;
		try {
			rs.close();
		} catch (SQLException s) {
			ils.traceException(this,"closeDbResultSet",s);
		}
	}

    // committing and closing the connection to the database and handling the exception.
    // A failed commit closes the connection and throws a TPCServerException
    // with the message from MsgUtil.
    private void commitAndCloseDbConnection(DBConnection con) 
    {
    	String m="commitAndCloseDbConnection(DBConnection)"; //$NON-NLS-1$
		try {
			// A failed commit goes to throwServerException, which closes the connection and always
			// throws. The close below therefore runs only after a successful commit.
			con.commit();
		} catch (SQLException s) {
			throwServerException(con,4511,m,"failed on commit()",s); //$NON-NLS-1$
		}
        try {
        	con.close();
        } catch (SQLException s) {
			ils.traceException(this,"closeDbConnection()",s); //$NON-NLS-1$
        }
    }

    // closing the connection to the database and handling the exception.
    private void closeDbConnection(DBConnection con) 
    {
    	String m="closeDbConnection(DBConnection)"; //$NON-NLS-1$
        try {
        	con.close();
        } catch (SQLException s) {
			ils.traceException(this,m,s);
        }
    }
    
    // closing the connection to the database, handling the exception.
    // throwing an new TPCServerException with message from MsgUtil
    private void throwServerException(DBConnection con, int msgType, String methodSignature, String failureMsg, SQLException s) 
    {
    	if (con!=null) closeDbConnection(con);
        if (s!=null) ils.traceException(this,methodSignature,s);
    	ils.traceExit(this,methodSignature,failureMsg);
        TPCMessage tm = MsgUtil.getMsg(msgType,'E');
    	throw new TPCServerException(tm,s);
    }
	
	/**
	 * Brings the Custom device policies up to date with the default policies provided by shipped product
	 */
	public void migrateThresholdPolicies() {

		// the default policies keyed by device type
		HashMap defaultPolicies = null;

		// the default thresholds keyed by threshold type for easy look-up
		HashMap defaultThresholds = null;

		// the custom thresholds keyed by type
		HashMap customThresholds = null;

		final String methodName = "migrateThresholdPolicies";
		
		if (ils.isTracing(3))
		{
			ils.traceEntry(this, methodName);
		}
		MdThresholdPolicy[] mAllPoliciesArray = getAllThresholdPolicies(true);

		// a vector of all the policies in the repository (default and custom)
		Vector mAllPolicies = new Vector(Arrays.asList(mAllPoliciesArray));

		// an enumeration on the vector of policies
		Enumeration mAllPoliciesEnumeration = mAllPolicies.elements();

		// get the default policies keyed by device type
		defaultPolicies = new HashMap();
		while (mAllPoliciesEnumeration.hasMoreElements()) {
			MdThresholdPolicy aPolicy = (MdThresholdPolicy) mAllPoliciesEnumeration.nextElement();
			// Origin 2 marks a default policy. If two defaults share a device type, the later one
			// in the array replaces the earlier in the map.
			if (aPolicy!=null && aPolicy.getOrigin()==2) {
				defaultPolicies.put(new Short(aPolicy.getDeviceType()), aPolicy);
			}
		}
		// The first pass only builds the default map; a second enumeration is needed because an
		// Enumeration cannot be rewound.
		mAllPoliciesEnumeration = null;

		mAllPoliciesEnumeration = mAllPolicies.elements();
		while (mAllPoliciesEnumeration.hasMoreElements()) {
			MdThresholdPolicy aPolicy = (MdThresholdPolicy) mAllPoliciesEnumeration.nextElement();
			// Origin 3 marks a custom policy; one without a device ID is skipped. A device type
			// with no default policy gives a null match and the getThresholds call below throws.
			if (aPolicy != null && aPolicy.getOrigin()==3 && aPolicy.getDeviceId()!=null) {
				// used to determine if make-up is required
				boolean policyNeedsMigration = false;
				
				// get the default policy
				MdThresholdPolicy matchingDefaultPolicy = (MdThresholdPolicy) defaultPolicies.get(new Short(aPolicy.getDeviceId().getDeviceType()));

				// get all the thresholds from this custom policy
				IThreshold[] customThresholdsArray = aPolicy.getThresholds();

				// get all the thresholds in the default policy
				IThreshold[] defaultThresholdsArray = matchingDefaultPolicy.getThresholds();

				// does the custom policy have fewer thresholds than the default policy
				if (customThresholdsArray.length<defaultThresholdsArray.length) {
					// Migration is triggered only by having fewer thresholds or filters than the
					// default; matching counts with different types are not detected.
					policyNeedsMigration = true;
				}

				// if the custom policy has enough thresholds then examine the number of filters
				if (!policyNeedsMigration) {
					
					Vector defaultThresholdsVector = new Vector(Arrays.asList(defaultThresholdsArray));
					Enumeration defaultThresholdsEnumeration = defaultThresholdsVector.elements();
					defaultThresholds = new HashMap();
					while (defaultThresholdsEnumeration.hasMoreElements()) {
						IThreshold aDefaultThreshold = (IThreshold) defaultThresholdsEnumeration.nextElement();
						defaultThresholds.put(new Short(aDefaultThreshold.getThreshType()), aDefaultThreshold);
					}

					// for each threshold in the custom policy, compare its set of filters with the set in the default
					Vector customThresholdsVector = new Vector(Arrays.asList(customThresholdsArray));
					Enumeration customThresholdsEnumeration = customThresholdsVector.elements();
					while (customThresholdsEnumeration.hasMoreElements()) {
						IThreshold aCustomThreshold = (IThreshold) customThresholdsEnumeration.nextElement();
						// Lookup is by threshold type only; a custom threshold whose type is
						// absent from the default gives null here and the getFilters call below
						// throws.
						IThreshold matchingDefaultThreshold = (IThreshold) defaultThresholds.get(new Short(aCustomThreshold.getThreshType()));
						
						IThresholdFilter[] customFiltersArray = aCustomThreshold.getFilters();
						IThresholdFilter[] defaultFiltersArray = matchingDefaultThreshold.getFilters();

						// the migration is needed if there are fewer filters
						if (customFiltersArray.length<defaultFiltersArray.length) {
							policyNeedsMigration = true;
							// One short threshold is enough to migrate the whole policy, so the
							// remaining thresholds need not be checked.
							break;
						}
					}
				}

				// after all that, does this policy need migration?
				if (policyNeedsMigration) {

					// the custom policy's device ID
					DeviceId deviceID = aPolicy.getDeviceId();

					////////////////////////////////////////////////////
					// recompose the current version of this policy
					////////////////////////////////////////////////////

					// blow away the old policy
					try {
						// The custom policy is deleted before its thresholds are copied, so the
						// values live only in customThresholdsArray from here on; a later failure
						// leaves the device without its custom policy.
						deleteThresholdPolicy(deviceID);
					} catch (Throwable t) {
						ils.traceException(this, methodName, t);
						if (ils.isTracing(3))
						{
							ils.traceExit(this, methodName);
						}
						// Any failure here ends the whole migration, not just this policy;
						// policies later in the vector are left unexamined.
						return;
					}

					// save all the old custom thresholds keyed by type
					Vector customThresholdsVector = new Vector(Arrays.asList(customThresholdsArray));
					Enumeration customThresholdsEnumeration = customThresholdsVector.elements();
					customThresholds = new HashMap();
					while (customThresholdsEnumeration.hasMoreElements()) {
						IThreshold aCustomThreshold = (IThreshold) customThresholdsEnumeration.nextElement();
						// Keyed by threshold type; if two old thresholds share a type, only the
						// later one is kept and copied.
						customThresholds.put(new Short(aCustomThreshold.getThreshType()), aCustomThreshold);
					}

					// create a fresh version of this policy
					MdThresholdPolicy newPolicy = null;
					try {
						// A fresh user policy is built for the same device, so its thresholds and
						// filters follow the current default set; old values are then laid over it
						// by threshold type.
						newPolicy = createUserThresholdPolicy(deviceID);
					} catch (Throwable t) {
						ils.traceException(this, methodName, t);
						if (ils.isTracing(3))
						{
							ils.traceExit(this, methodName);
						}
						return;
					}

					// get all the thresholds (freshly minted) from this policy
					IThreshold[] newThresholdsArray = newPolicy.getThresholds();

					// compose a vector from the new thresholds
					Vector newThresholdsVector = new Vector(Arrays.asList(newThresholdsArray));
					Enumeration newThresholdsEnumeration = newThresholdsVector.elements();

					// examine each of the fresh thresholds
					while (newThresholdsEnumeration.hasMoreElements()) {
						IThreshold aNewThreshold = (IThreshold) newThresholdsEnumeration.nextElement();

						// get the corresponding old one (same threshold type)
						IThreshold correspondingOldThreshold = (IThreshold) customThresholds.get(new Short(aNewThreshold.getThreshType()));
						
						// New thresholds with no old counterpart of the same type keep the
						// defaults they were created with.
						if (correspondingOldThreshold!=null) {
							// migrate the old threshold to the new
							
							// get the old (custom) values for replicating on newly minted objects
							String nKey = correspondingOldThreshold.getNameKey();
							String dKey = correspondingOldThreshold.getDescKey();
							boolean asc = correspondingOldThreshold.isAscending();
							boolean enabled = correspondingOldThreshold.isEnabled();
							double cStress = correspondingOldThreshold.getCriticalStress();
							double wStress = correspondingOldThreshold.getWarnStress();
							double wIdle = correspondingOldThreshold.getWarnIdle();
							double cIdle = correspondingOldThreshold.getCriticalIdle();
							short eLevel = correspondingOldThreshold.getEventLevel();
							short sLevel = correspondingOldThreshold.getSuppressionType();
							int sIntvl = correspondingOldThreshold.getSuppressionInterval();

							// apply the old values to the new object
							try {
								// Booleans are passed as shorts: true becomes 1, false becomes 0.
								modifyThreshold((MdThreshold) aNewThreshold, nKey, dKey, asc?(short)1:(short)0, enabled?(short)1:(short)0, cStress, wStress, wIdle, cIdle, eLevel, sLevel, sIntvl);
							} catch (Throwable th) {
								ils.traceException(this, methodName, th);
								if (ils.isTracing(3))
								{
									ils.traceExit(this, methodName);
								}
								return;
							}
								
							// get the corresponding old filters for this threshold
							IThresholdFilter[] correspondingOldFiltersArray = correspondingOldThreshold.getFilters();

							// compose a vector from the new filters
							IThresholdFilter[] newFiltersArray = aNewThreshold.getFilters();
							Vector newFiltersVector = new Vector(Arrays.asList(newFiltersArray));
							Enumeration newFiltersEnumeration = newFiltersVector.elements();
							
							// examine each of the fresh filters
							while (newFiltersEnumeration.hasMoreElements()) {
								IThresholdFilter aNewFilter = (IThresholdFilter) newFiltersEnumeration.nextElement();
								
								// try to find the old filter corresponding to this fresh one
								for (int i=0; i<correspondingOldFiltersArray.length; i++) {
									// Every old filter of a matching type is applied in array
									// order, so with duplicates the last one wins.
									if (correspondingOldFiltersArray[i].getFilterType()==aNewFilter.getFilterType()) {
										// set the new filter's vital statistics
										nKey = correspondingOldFiltersArray[i].getNameKey();
										dKey = correspondingOldFiltersArray[i].getDescKey();
										short tLevel = correspondingOldFiltersArray[i].getThresholdLevel();
										double value = correspondingOldFiltersArray[i].getBoundary();
										enabled = correspondingOldFiltersArray[i].isEnabled();

										try {
											modifyFilter((MdFilter) aNewFilter, nKey, dKey, enabled?(short)1:(short)0, tLevel, value);
										} catch (Throwable td) {
											// A filter failure is only traced, unlike threshold
											// failures; the loop continues with the next filter.
											ils.traceException(this, methodName, td);
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Reached only when no step above returned early; the early returns emit their own exit
		// trace.
		if (ils.isTracing(3))
		{
			ils.traceExit(this, methodName);
		}
	}


}

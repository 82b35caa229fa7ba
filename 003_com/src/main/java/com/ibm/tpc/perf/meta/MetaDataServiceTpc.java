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


}

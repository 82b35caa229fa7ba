package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.IPerformanceManagerService;
import com.ibm.tpc.perf.api.collector.IPerfCollectionPolicy;
import com.ibm.tpc.perf.api.collector.IPerfCollectionState;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.meta.MdMonitorPolicy;
import com.ibm.tpc.perf.stats.PerfStatsUtils;
import com.syrerio.sanmgmt.middleware.data.NotAuthorizedException;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * This abstract class provides generic functions to collect performance data through a remote
 * performance manager service.
 */
public abstract class CounterDataServiceTpc
    extends CounterDataService {

    protected int iIntvlLen;
    protected boolean bEnabled;
    protected short summLevel;
    
    /**
     * SimpleDateFormat is not thread-safe. Each collector has its own instance, but it must not be
     * shared between threads.
     */
    protected final SimpleDateFormat DEBUG_FORMAT =
        new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS zzz");

    protected static final int MSG_POLICY_CHANGED = 2104;

    protected static final int MSG_ERR_UNREACHABLE = 2131;

    protected static final int MSG_ERR_QUERY_FAILED = 4018;

    protected static final int MSG_ERR_STATS_DISABLED = 4161;

    protected static final int MSG_WARN_BAD_PORTS = 4181;
    protected static final int MSG_WARN_BAD_VOLS = 4182;
    protected static final int MSG_WARN_BAD_RANKS = 4183;
    protected static final int MSG_WARN_BAD_MDISKS = 4189;
    protected static final int MSG_WARN_BAD_NODES = 4190;
    protected static final int MSG_WARN_BAD_LDISKS = 4192;

    protected static final int MSG_ERR_ACCESS_DENIED = 4300;

    protected static final int MSG_ERR_STATS_UNAVAIL = 4302;

    protected static final int MSG_ERR_AGENT_FAILED = 4303;

    private DeviceId remTpcDeviceId;

    protected int more;

    /**
     * Initializes the data collector.
     * @param config The configuration parameters for the counter data collector.
     */
    public CounterDataServiceTpc(Properties config) {
        super(config);
        iIntvlLen = 0;
        bEnabled = false;
        remTpcDeviceId = null;
    }

    /**
     * Initializes the data collector and takes the interval length from the monitor policy
     * of the collection thread if none is set yet.
     *
     * @param collThread The collection thread.
     */
    public void initialize(CollectorThread collThread) {
        super.initialize(collThread);

        // The policy interval is taken only while no positive interval has been set. A later
        // startDataCollection replaces it with its frequency argument.
        if (iIntvlLen <= 0 && collThread.getMonitorPolicy().getIntervalLength() > 0) {
            iIntvlLen = collThread.getMonitorPolicy().getIntervalLength();
        }
    }

    public void activate(CdAgentConfig agent) {
        super.activate(agent);
        // Activation enables collection, so status reports 0 even before startDataCollection is
        // called.
        bEnabled = true;
    }

    /**
     * Returns an array of device types and subtypes that are supported by this data collector.
     *
     * @return The available device types and subtypes that are supported by this data collector.
     */
    protected String[][] getDeviceSupportLevels() {
        // A single pair of nulls is returned to stand for any device type and subtype.
        String supportArray[][] = {
            { null, null }
        };
        return supportArray;
    }

    /**
     * Returns an array of agent software types and names that are supported by this data collector.
     *
     * @return The array of agent software types and names that are supported by this data collector.
     */
    protected String[][] getAgentSupportLevels() {
        // A single pair of nulls is returned to stand for any agent type and name.
        String supportArray[][] = {
            { null, null }
        };
        return supportArray;
    }

    public boolean isDataCollectionSupported(DeviceId did)
        throws DeviceUnavailableException, DeviceOpFailedException {
        // Support is reported for every device without contacting it.
        return true;
    }

    /**
     * False means the collected counters are taken as per-interval values, not running totals.
     */
    public boolean isCounterDataCumulative() {
        return false;
    }

    public boolean isHistoricalDataSupported() {
        return true;
    }

    /**
    * Starts the collection of performance data.  Stores the interval length, enables the collector
    * and checks the monitor policy against the remote one.
    *
    * @param did The device identifier.
    * @param iFrequency The interval length to use.
    * @param iDuration The collection duration (unused).
    * @exception DeviceUnavailableException If the device is not available.
    * @exception DeviceOpFailedException If the operation failed.
    */
    public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration)
        throws DeviceUnavailableException, DeviceOpFailedException {
        final String METHOD = "startDataCollection";
        // The interval is stored before checkMonitorPolicy, so a differing remote policy can
        // overwrite it with the remote interval length.
        iIntvlLen = iFrequency;
        bEnabled = true;
        // If this throws, bEnabled stays true and the exception reaches the caller.
        checkMonitorPolicy();

        return new TPCResult(0);
    }

    /**
     * Stops the collection of performance data by disabling the collector.
     *@param did The device identifier.
     * @exception DeviceUnavailableException If the device is not available.
     * @exception DeviceOpFailedException If the operation failed.
     */
    public TPCResult stopDataCollection(DeviceId did)
        throws DeviceUnavailableException, DeviceOpFailedException {
        // Only the local flag is cleared. Nothing is sent to the remote server.
        bEnabled = false;

        return new TPCResult(0);
    }

    /**
    * Gets the status of the collection of performance data.
    *
    * @param did The device identifier.
    * @return A result with code 0 if the collection is enabled, 4 otherwise.
    * @exception DeviceUnavailableException If the device is not available.
    * @exception DeviceOpFailedException If the operation failed.
    */
    public TPCResult getDataCollectionStatus(DeviceId did)
        throws DeviceUnavailableException, DeviceOpFailedException {
        // Code 0 means enabled and 4 means disabled. The device identifier is not consulted.
        return new TPCResult(bEnabled ? 0 : 4);
    }

    /**
     * Returns the identifier of the device on the remote server.  The identifier is
     * looked up once through the remote performance manager and then cached.
     *
     * @return The remote device identifier.
     * @throws DeviceOpFailedException If the operation failed.
     * @throws DeviceUnavailableException If the device is not available.
     */
    protected DeviceId getRemoteDeviceId()
        throws DeviceOpFailedException, DeviceUnavailableException {
        final String METHOD = "getRemoteDeviceId";

        try {
            // The remote identifier is looked up only while none is cached. A failed lookup leaves
            // it null, so the next call tries again.
            if (remTpcDeviceId == null) {
                IPerformanceManagerService pmProxy = PmBypassUtils
                    .getRemotePmProxy(agent);
                // With no proxy, nothing is looked up, and the null check after the try reports
                // the device as unreachable.
                if (pmProxy != null) {
                    remTpcDeviceId = PmBypassUtils.getRemoteDeviceId(pmProxy, getDeviceId());
                }

                // This is logged on every uncached call, even when no proxy was obtained.
                ils.debugMid(getDeviceId(), this, METHOD,
                    "performance collection will use remote TPC: " + agent.getAddress());
            }
        } catch (RuntimeException re) {
            // Authorization failures are reported as access denied. Any other runtime failure of
            // the remote calls becomes an agent failure.
            if (re instanceof NotAuthorizedException) {
                throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED,
                    new String[] { getAgent().getTraceName() }, re);
            } else {
                throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED,
                    new String[] { "getSupportedDevices" }, re);
            }
        }
        // This covers both a missing proxy and a remote lookup that returned null.
        if (remTpcDeviceId == null) {
            DeviceUnavailableException due = new DeviceUnavailableException(MSG_ERR_UNREACHABLE,
                'W',
                new String[] { getDeviceId().getTraceName(), "0" });
            throw due;
        }
        return remTpcDeviceId;
    }

    /**
     * Reads the start timestamp of a time index entry for the device at the current summary level.
     * @return PerfTimestamp object, or null if none was found
     */
    protected PerfTimestamp getLastTimestamp()
    {
        final String METHOD = "getLastTimestamp";
        DBConnection con = null;
        
        DBResultSet resultSet = null;
        PerfTimestamp timestamp = null;
        // The device key and summLevel are joined into the SQL text as numbers. The result depends
        // on summLevel having been set by checkMonitorPolicy for the current interval.
        String query = "select distinct(pass_id), start_date_utc, start_time_utc from t_prf_timeindex where dev_id = "
            + getDeviceId().getDeviceKey() + " and summ_type = " + summLevel
            + " order by start_date_utc desc, start_time_utc desc";
        try {
            //Open db connection
            con = PerfStatsUtils.getDBConnection(ils, 2, false);
            resultSet = ComplexQuery.sqlQuery(con, query, null);

            // Only the first row is read. With no rows, a null result set or an SQL error, the
            // method returns null.
            if (resultSet != null && resultSet.next()) {
                // Columns 2 and 3 are start_date_utc and start_time_utc. The pass_id in column 1
                // is not used.
                timestamp = PerfTimestamp.convertDateTimeEncToTimestamp(
                    resultSet.getInt(2),
                    resultSet.getInt(3),
                    0, true);
            }
        } catch (SQLException sqle) {
            // SQL errors are traced and not rethrown, so callers see them only as a null
            // timestamp.
            ils.traceException(this, METHOD, sqle);
        } finally {
            // Errors while releasing the result set and connection are ignored so that they cannot
            // replace the timestamp already read.
            if (resultSet != null) {
                
                try { 
                    resultSet.close();
                } catch(Exception e) {}
                
            }
            if (con != null) {
                try { 
                    con.close();
                } catch(Exception e) {}
                
            }
        }
        return timestamp;
    }

    
    /**
     * Check Remote Collection if already running
     * @return true - if remote collection already running
     *         false- otherwise
     * @throws DeviceOpFailedException
     * @throws DeviceUnavailableException
     */
    protected boolean isRemoteCollectionRunning(IPerformanceManagerService pmProxy)
        throws DeviceOpFailedException, DeviceUnavailableException {
        final String METHOD = "isRemoteCollectionRunning";

        IPerfCollectionState[] pcs = null;
        try {
            // getRemoteDeviceId may itself throw DeviceUnavailableException or
            // DeviceOpFailedException before the remote call is made.
            pcs = pmProxy.getPerfCollectionStates(getRemoteDeviceId(), true);
            // No state entries at all count as not running.
            if (pcs == null || pcs.length <= 0) {
                return false;
            }

            // Use the state of the first entry
            return pcs[0].isRunning();

        } catch (MissingParameterException mpe) {
            ils.traceException(getDeviceId(), this, METHOD, mpe);
            // Parameter errors are reported as a failed query for this device. Remote and server
            // errors below are reported as agent failures naming the remote call.
            throw new DeviceOpFailedException(MSG_ERR_QUERY_FAILED,
                new String[] { getDeviceId().getTraceName() }, mpe);
        } catch (InvalidParameterException ipe) {
            ils.traceException(getDeviceId(), this, METHOD, ipe);
            throw new DeviceOpFailedException(MSG_ERR_QUERY_FAILED,
                new String[] { getDeviceId().getTraceName() }, ipe);
        } catch (TPCRemoteException tre) {
            ils.traceException(getDeviceId(), this, METHOD, tre);
            throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED,
                new String[] { "getPerfCollectionStates" }, tre);
        } catch (TPCServerException tse) {
            ils.traceException(getDeviceId(), this, METHOD, tse);
            throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED,
                new String[] { "getPerfCollectionStates" }, tse);
        }
    }

    /**
     * Get polling interval and frequency on the remote server;
     * if they are not the same as the local ones, use the remote ones
     */
    protected boolean checkMonitorPolicy() throws DeviceOpFailedException, DeviceUnavailableException
    {

        final String METHOD = "checkMonitorPolicy";

        boolean policyChanged = false;
        try
        {
            IPerformanceManagerService pmProxy = 
                PmBypassUtils.getRemotePmProxy(getAgent());
            if (pmProxy == null) {
                throw new DeviceUnavailableException(MSG_ERR_UNREACHABLE, 'W',
                    new String[] { getDeviceId().getTraceName(), "0" });
            }
            // Both the proxy and the remote device identifier are resolved on every call. Only the
            // device identifier is cached.
            IPerfCollectionPolicy remotePolicy = pmProxy.getCustomPerfCollectionPolicy(getRemoteDeviceId());
            if (remotePolicy == null)
            {
                // Returning here skips the summary level update below. summLevel keeps its earlier
                // value, which is 0 if it was never set.
                return policyChanged;
            }

            MdMonitorPolicy localPolicy = parent.getMonitorPolicy();
            short remoteIntervalLength = remotePolicy.getIntervalLength();
            short remoteFrequency = remotePolicy.getFrequency();

            // If the polling parameters differ on the local and remote agent, make them the same
            if ((localPolicy.getIntervalLength() != remoteIntervalLength) ||
                (localPolicy.getFrequency() != remoteFrequency))
            {
                // The remote interval is stored before summLevel is derived below, so the summary
                // level follows the remote value.
                iIntvlLen = remoteIntervalLength;

                ils.debugMid(getDeviceId(), this, METHOD,
                    "the remote polling parameters are different from the local polling parameters, " +
                    " the performance monitor will use the remote values: " +
                    "interval length = " + remoteIntervalLength + "; " +
                    "frequency = " + remoteFrequency);
                ils.logCollectorMsg(MSG_POLICY_CHANGED, 'I',
                    Short.toString(remoteIntervalLength),
                    Short.toString(remoteFrequency),
                    getDeviceId());
                // A clone is updated so that the parent's current policy object is not changed in
                // place before parent.update takes the new one.
                MdMonitorPolicy newPolicy = (MdMonitorPolicy) localPolicy.clone();
                newPolicy.setPollingParms(remoteIntervalLength, remoteFrequency);
                // This runs only when the interval length or the frequency differs. Equal policies
                // leave the parent untouched and return false.
                parent.update(newPolicy);
                policyChanged = true;
            }
        }
        catch (MissingParameterException mpe) {
            ils.traceException(getDeviceId(), this, METHOD, mpe);
            throw new DeviceOpFailedException(MSG_ERR_QUERY_FAILED,
                new String[] { getDeviceId().getTraceName() }, mpe);
        }
        catch (InvalidParameterException ipe) {
            ils.traceException(getDeviceId(), this, METHOD, ipe);
            throw new DeviceOpFailedException(MSG_ERR_QUERY_FAILED,
                new String[] { getDeviceId().getTraceName() }, ipe);
        }
        catch (TPCRemoteException tre) {
            ils.traceException(getDeviceId(), this, METHOD, tre);
            throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED,
                new String[] { "getCustomPerfCollectionPolicy" }, tre);
        }
        catch (TPCServerException tse) {
            ils.traceException(getDeviceId(), this, METHOD, tse);
            throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED,
                new String[] { "getCustomPerfCollectionPolicy" }, tse);
        }

        // Runs only when no exception was thrown above. The summary level follows the interval now
        // in effect: an interval over 60 gives 1, otherwise 4. For example, 300 gives 1, while 60
        // or 0 gives 4.
        if (iIntvlLen > 60)
            summLevel = 1;
        else
            summLevel = 4;

        return policyChanged;
    }


}

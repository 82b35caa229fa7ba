package com.ibm.tpc.fabric;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * A class to coordinate access to Zone Probe and Zone Control on the fabric zoning tables(s).
 * This class uses memory locks and is not persisted to the database.
 *
 */
public class ZoningTablesAccessControl
{
    /**
     * Single shared instance; every reservation in the process goes through controlMap and
     * timestampMap here.
     */
    public static final ZoningTablesAccessControl INSTANCE = new ZoningTablesAccessControl();

    private ZoningTablesAccessControl()
    {

    }

    ILogger traceLogger = ZoneConstants.traceLogger;
    final static String className = ZoningTablesAccessControl.class.getName();

    // Any stale entries in reservations older than a day will be removed.
    // It would be strange for an operation to be considered in-progress this long.
    private final static long ONE_DAY = 1000 * 60 * 60 * 24;

    // Defaults for zone probe timeout and zone control timeout.

    // Default of 30 minutes
    private final static int ZONE_PROBE_ACCESS_WAIT_TIMEOUT_DEFAULT = 30 * 60;

    // Default of 2 hours
    private final static int ZONE_CONTROL_ACCESS_WAIT_TIMEOUT_DEFAULT = 120 * 60;

    /**
     * Marker meaning "not read from config yet". A configured timeout of exactly 1 would look like
     * this marker and be fetched again on each wait.
     */
    private static int NEEDS_REFRESH = 1;

    // Local copies of constants retrieved from the database
    private static int sZoneProbeWaitTimeout = NEEDS_REFRESH;
    private static int sZoneControlWaitTimeout = NEEDS_REFRESH;

    // To retrieve timeout values from the database
    private final static String ZONE_PROBE_ACCESS_WAIT_TIMEOUT = "ZoneProbeDbAccessMaxWait";
    private final static String ZONE_CONTROL_ACCESS_WAIT_TIMEOUT = "ZoneControlDbAccessMaxWait";
    private final static String DS_CONFIG_GROUP = "DeviceServer";

    // To lock access coordination to a single thread.
    private final static Object lock = new Object();

    /**
     * The type of access being requested.
     *
     * PROBE: for initiating or continuing a probe request, or reading the control info to send
     * it to a GUI for Zoning Wizards
     *
     * ZONE_CONTROL: for activating an edited zone config, or parsing an edited zone config from a GUI
     *         for Zoning Wizards
     */
    public enum ZoningTablesAccessType {
        PROBE, ZONE_CONTROL
    }

    /**
     * The possible responses to a request for access.
     * ERROR : the request should be aborted. Also returned for reentrant requests.
     * GRANTED : the request can be processed
     * WAIT : the request should wait for a waitTime, then retry.
     */
    public enum ZoningTablesAccessState {
        GRANTED, WAIT, ERROR
    }

    // Key, a fwwn. Data type of value is ZoningTablesAccessType
    private HashMap<String, ZoningTablesAccessType> controlMap = null;

    // Key is WWN, Data is the timestamp of the reservation
    private HashMap<String, Timestamp> timestampMap = null;

    /**
     * Request access to a fabric's Zoning Table(s). All processing on the fabric must be blocked
     * while the zoning processing is occurring on the fabric.
     *
     * Returned values: ZoningTablesAccessState:
     * GRANTED, ERROR, WAIT
     */
    public ZoningTablesAccessState requestAccessControl(String fwwn, ZoningTablesAccessType requestType,
            ILogger logger)
    {
        String methodName = "requestAccessControl";
        if (null != traceLogger && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]
            {
                fwwn, requestType
            });

        ZoningTablesAccessState response = null;
        try
        {
            // First, check if the access request should be granted.
            ZoningTablesAccessType inProgressType = null;
            // This first read is only a quick check. The loop below checks again under the lock
            // before granting, since the entry can change once the lock is released.
            synchronized (lock)
            {
                if (null != controlMap)
                {
                    inProgressType = controlMap.get(fwwn);
                }
            }

            // If an entry already exists, we will not grant access.
            if (null != inProgressType)
            {
                // It is reentrant for the same type. This should not happen and could mess up
                // the locks.
                if ( requestType == inProgressType)
                {
                    response = ZoningTablesAccessState.ERROR;
                }
                else
                {
                    // Then, we will wait for the in-progress change to end

                    // How long will this process wait?
                    int timeout = NEEDS_REFRESH;

                    // If the current values haven't been initialized retrieve now and store
                    try
                    {
                        // The cached timeout statics are read and written outside the lock, so two
                        // threads may both fetch them; each would store a value from the same
                        // source.
                        ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal(
                                "ConfigService", ISANDBParmsServiceR2.class);
                        if ( requestType == ZoningTablesAccessType.PROBE)
                        {
                            if (sZoneProbeWaitTimeout == NEEDS_REFRESH)
                            {
                                // initialize the value to the hard-coded default
                                sZoneProbeWaitTimeout = ZONE_PROBE_ACCESS_WAIT_TIMEOUT_DEFAULT;

                                // look up the value from the database
                                if (null != configSvcProxy)
                                {
                                    String mVal = configSvcProxy.getProperty(
                                            ZONE_PROBE_ACCESS_WAIT_TIMEOUT, DS_CONFIG_GROUP);
                                    if (null != mVal)
                                    {
                                        // A non-numeric property throws here, and the catch below
                                        // falls back to the default for this request type.
                                        sZoneProbeWaitTimeout = Integer.parseInt(mVal);
                                    }
                                }
                            }

                            // refresh the timeout value
                            timeout = sZoneProbeWaitTimeout;
                        }
                        else if (requestType == ZoningTablesAccessType.ZONE_CONTROL)
                        {
                            // If the current values haven't been initialized retrieve now and store
                            if (sZoneControlWaitTimeout == NEEDS_REFRESH)
                            {
                                // initialize the value to the hard-coded default
                                sZoneControlWaitTimeout = ZONE_CONTROL_ACCESS_WAIT_TIMEOUT_DEFAULT;

                                // look up the value from the database
                                if (null != configSvcProxy)
                                {
                                    String mVal = configSvcProxy.getProperty(
                                            ZONE_CONTROL_ACCESS_WAIT_TIMEOUT, DS_CONFIG_GROUP);
                                    if (null != mVal)
                                    {
                                        sZoneControlWaitTimeout = Integer.parseInt(mVal);
                                    }
                                }
                            }

                            // refresh the timeout value
                            timeout = sZoneControlWaitTimeout;
                        }
                    }
                    catch (Exception e)
                    {
                        // if there are problems getting from database, use the hard-code defaults
                        if (null != traceLogger && traceLogger.isLogging())
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

                        // set the timeout values to the defaults
                        if ( requestType == ZoningTablesAccessType.PROBE)
                            timeout = ZONE_PROBE_ACCESS_WAIT_TIMEOUT_DEFAULT;
                        else if (requestType == ZoningTablesAccessType.ZONE_CONTROL) timeout = ZONE_CONTROL_ACCESS_WAIT_TIMEOUT_DEFAULT;
                    }

                    // This is the starting assumption, to enter the loop and require a check for
                    // in-progress
                    response = ZoningTablesAccessState.WAIT;

                    // Lock the access, get the lock, and release. Note that the re-retrieving
                    // of the controlMap
                    // and checking of the same fwwn key for in-progress is done in the same lock
                    // acquisition
                    // to prevent the case where two zone probes or two zone control requests
                    // could be granted at the same time.
                    boolean removedOldEntries = false;
                    // The timeout counts in one-second sleeps, so the default probe wait of 1800
                    // allows about 30 minutes of polling. A zero or negative configured value
                    // skips the loop, leaving response as WAIT.
                    while (timeout > 0 && response == ZoningTablesAccessState.WAIT)
                    {
                        synchronized (lock)
                        {
                            // Initialize the controlMap lazily if needed
                            if (null == controlMap)
                            {
                                controlMap = new HashMap<String, ZoningTablesAccessType>();
                            }

                            // Clean up any stale entries once at the beginning.
                            if (false == removedOldEntries)
                            {
                                // Stale cleanup runs once per request on the first pass, so a
                                // reservation older than a day cannot block waiters for good.
                                removeStaleAccessControl();
                                removedOldEntries = true;
                            }

                            // The check and the put happen in one lock hold, so two waiters can
                            // never both be granted the same fabric.
                            inProgressType = controlMap.get(fwwn);
                            if (null == inProgressType)
                            {
                                controlMap.put(fwwn, requestType);

                                if (null == timestampMap) timestampMap = new HashMap<String, Timestamp>();
                                // Timestamp records when the reservation was granted;
                                // removeStaleAccessControl compares it against ONE_DAY.
                                timestampMap.put(fwwn, CurrentTime.getTimestamp());

                                response = ZoningTablesAccessState.GRANTED;
                            }
                        }

                        if (response == ZoningTablesAccessState.WAIT)
                        {
                            // Sleep one second per remaining timeout unit
                            if (null != logger )
                            {
                                // Log a message every 120 seconds (2 minutes)
                                if (0 == (timeout % 120))
                                {
                                    logger.message(IRecordType.TYPE_INFO, className, methodName,
                                            "BTAFM0684I", fwwn);
                                }
                            }

                            // Sleeping happens outside the lock, so returnAccessControl can
                            // release the fabric while this thread waits.
                            Thread.sleep(1000);
                            --timeout;
                        }
                    } // End while
                } // End if reentrant
            } // End if inProgressType
            else
            {
                // Initialize the controlMap lazily if needed
                synchronized (lock)
                {
                    if (null == controlMap)
                    {
                        controlMap = new HashMap<String, ZoningTablesAccessType>();
                    }

                    // The entry is checked again under the lock before the put, so a request that
                    // passed the unlocked check does not overwrite an entry another thread put in
                    // the meantime; such a request starts over below.
                    response = ZoningTablesAccessState.WAIT;
                    if (null == controlMap.get(fwwn))
                    {
                        controlMap.put(fwwn, requestType);

                        if (null == timestampMap) timestampMap = new HashMap<String, Timestamp>();
                        timestampMap.put(fwwn, CurrentTime.getTimestamp());
                        response = ZoningTablesAccessState.GRANTED;
                    }
                }
                // Starting over, the request finds the fabric taken and waits for it like any
                // other request, or gets ERROR for the same type.
                if (response == ZoningTablesAccessState.WAIT)
                    response = requestAccessControl(fwwn, requestType, logger);
            }
        }
        catch (Exception e)
        {
            // If anything goes wrong return an error. Let the calling request handle notification.
            response = ZoningTablesAccessState.ERROR;
            if (null != traceLogger && traceLogger.isLogging()) traceLogger.exception(
                    IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }

        if (null != traceLogger && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,
                className, methodName, response);
        return response;
    }

    /**
     * Returns access control on a fabric
     */
    public void returnAccessControl(String fwwn)
    {
        String methodName = "returnAccessControl";
        if (null != traceLogger && traceLogger.isLogging()) traceLogger.entry(
                IRecordType.TYPE_ENTRY, className, methodName, fwwn);

        try
        {
            // No need to re-initialize timeout values, once the last is removed, they are set back to
            // NEEDS_REFRESH
            synchronized (lock)
            {
                if (null != controlMap)
                {
                    // Removing a fwwn that is not reserved does nothing, so calling this twice is
                    // harmless.
                    controlMap.remove(fwwn);
                    if (controlMap.isEmpty())
                    {
                        // Once the last reservation is gone the maps are dropped and cached
                        // timeouts cleared, so the next contended request reads the config again.
                        controlMap = null;
                        // Reset max wait timeout values for next processing request evaluation
                        sZoneProbeWaitTimeout = NEEDS_REFRESH;
                        sZoneControlWaitTimeout = NEEDS_REFRESH;
                    }
                }

                if (null != timestampMap)
                {
                    timestampMap.remove(fwwn);
                    if (timestampMap.isEmpty())
                    {
                        timestampMap = null;
                    }
                }
            }
        }
        catch (Exception e)
        {
            if (null != traceLogger && traceLogger.isLogging()) traceLogger.exception(
                    IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }

        if (null != traceLogger && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,
                className, methodName);
    }

    /**
     * Determine if a fabric has its zoning tables access reserved.
     *
     */
    public boolean isAccessReserved(String fwwn)
    {
        boolean ret = false;
        synchronized (lock)
        {
            if (null != controlMap)
            {
                ret = (null != controlMap.get(fwwn));
            }
        }

        return ret;
    }

    /**
     * Remove any stale reservations for zoning tables access.
     *
     * Because these objects are memory-resident, not persistent, the cleanup does not
     * need to be too frequent.
     */
    private void removeStaleAccessControl()
    {
        String methodName = "removeStaleAccessControl";
        if (null != traceLogger && traceLogger.isLogging()) traceLogger.entry(
                IRecordType.TYPE_ENTRY, className, methodName);

        // Called only while holding lock from requestAccessControl. Returns early if either map is
        // null.
        if (null != timestampMap && null != controlMap)
        {
            try
            {
                Timestamp now = CurrentTime.getTimestamp();
                Set<String> keys = timestampMap.keySet();
                Iterator<String> keyIterator = keys.iterator();
                while (keyIterator.hasNext())
                {
                    String fwwn = keyIterator.next();
                    // Assumes each timestamp key is also in controlMap. Example: a reservation
                    // made 25 hours ago gives diff 90,000,000 ms, above ONE_DAY's 86,400,000, and
                    // is removed.
                    long diff = now.getTime() - timestampMap.get(fwwn).getTime();
                    if (diff > ONE_DAY)
                    {
                        // This one is old, therefore stale and will be removed.
                        if (null != traceLogger && traceLogger.isLogging()) traceLogger.text(
                                IRecordType.TYPE_WARN, className, methodName,
                                "A stale reservation for zoning tables access is identified "
                                        + "and being removed for " + fwwn
                                        + ". The stale access type is "
                                        + controlMap.get(fwwn));

                        controlMap.remove(fwwn);
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while walking timestampMap's keys.
                        keyIterator.remove();
                    }
                }

                // if after cleanup controlMap is empty, then re-initialize any timeout values
                // no op if values remain
                if (controlMap.isEmpty())
                {
                    sZoneProbeWaitTimeout = NEEDS_REFRESH;
                    sZoneControlWaitTimeout = NEEDS_REFRESH;
                }
            }
            catch (Exception e)
            {
                if (null != traceLogger && traceLogger.isLogging()) traceLogger.exception(
                        IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        if (null != traceLogger && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,
                className, methodName);
    }
}

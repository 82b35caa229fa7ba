/*
 * Caches per-switch fibre channel port statistics, collecting them in one discovery call per CIMOM
 * and sharing the result among the switches registered on that CIMOM. Switches are registered with
 * a polling context keyed by WWN. getCacheElement checks whether an entry is stale and, if so,
 * refreshes all of that CIMOM's switches through updateCache while holding a per-CIMOM lock; it
 * can then map raw port ids to component ids. Separately, isEnumerationPreferred chooses between
 * enumeration and association polling for a CIMOM. It uses monitored, total and accumulated port
 * counts, which are cached per minute timeslot and dropped by resetPortCounts whenever a switch is
 * registered, changed or removed.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portTable;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.discovery.PmDiscoveryProxy;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class PmFabricCache {

    /**
     * Switch WWN to its latest PmFabricCacheElement; a null value marks an entry that must be
     * refetched, and getCacheElement treats it like a stale one.
     */
    private HashMap hmCache = new HashMap();

    /**
     * Switch WWN to its SwitchPollingContext; a switch only takes part in reads, refreshes and
     * port counting while it has an entry here.
     */
    private HashMap hmContext = new HashMap();

    /**
     * CIMOM URL to the number of detectable ports found in the database, filled lazily by
     * getTotalPorts; failed queries are not stored, so they are retried.
     */
    private HashMap hmTotPorts = new HashMap();

    /**
     * CIMOM URL (the first entry of a context's CIMOM array) to the object that serialises
     * refreshes for that CIMOM; entries are added on registration and never removed here.
     */
    private HashMap hmCimomLock = new HashMap();

    /**
     * One map per timeslot from CIMOM URL to the number of ports due for polling in that slot,
     * indexed by TIMESLOT values 0 to 6.
     */
    private HashMap[] ahmMonPorts = new HashMap[7];

    /**
     * One map per timeslot from CIMOM URL to the ports already counted for association on CIMOMs
     * placed ahead of it; a slot's map is rebuilt as a whole whenever a URL is missing.
     */
    private HashMap[] ahmAccumPorts = new HashMap[7];

    private static final Object objSync = new Object();

    /**
     * Volatile so the unsynchronised read in getInstance sees a fully constructed instance.
     */
    private static volatile PmFabricCache pfc = null;

    private static final String strClass = "PmFabricCache";

    private static final String strFormat = "yyyy/MM/dd HH:mm:ss";

    private static final ILoggingService loggingService =
            PmControl.getInstance().getLoggingService();

    private static final boolean bDiscoverLog = false;

    /**
     * Message id used when the discovery call fails with a TPCServerException.
     */
    private static final int MSG_ID_ERR_DISC_TIMEOUT = 4056;

    /**
     * Multiplier applied to a CIMOM's total port count when deriving the step timeout in
     * updateCache.
     */
    private static final int PER_PORT_TIMEOUT = 4;

    /**
     * Upper bound applied to both timeouts computed in updateCache.
     */
    private static final int MAX_TIMEOUT = 2052;
    
    /**
     * Results of getRequiredApproach and getPreferredApproach; ANY means no firmware restriction
     * applies and the choice is left to the port counts.
     */
    public static final int POLL_MECH_ANY = 0, POLL_MECH_ASSOC = 1, POLL_MECH_ENUM = 2;

    /**
     * Threshold for firmware versions encoded as major*10000 + minor*1000, so 3.3 encodes to
     * exactly 33000 and is the lowest version that passes.
     */
    private static final long MIN_VERSION_ENUM_MECH = 33000L;

    /**
     * Maps a minute of the hour (index 0 to 59) to a count-cache slot. Minutes not divisible by 5
     * share slot 1; the others share a slot exactly when they have the same divisors among 5, 10,
     * 15, 20, 30 and 60, e.g. 10 and 50 map to 3 while 0 alone maps to 0. A count cached for one
     * minute is reused for every minute of its slot.
     */
    public static final int[] TIMESLOT =
    {
        0, 1, 1, 1, 1,
        2, 1, 1, 1, 1,
        3, 1, 1, 1, 1,
        4, 1, 1, 1, 1,
        5, 1, 1, 1, 1,
        2, 1, 1, 1, 1,
        6, 1, 1, 1, 1,
        2, 1, 1, 1, 1,
        5, 1, 1, 1, 1,
        4, 1, 1, 1, 1,
        3, 1, 1, 1, 1,
        2, 1, 1, 1, 1
    };

    /**
     * Number of distinct values in TIMESLOT, matching the size of both per-slot map arrays.
     */
    public static final int UNIQUE_TIMESLOTS = 7;

    private PmFabricCache()
    {
        // Every slot needs its own empty maps before any count lookup indexes into the arrays.
        for (int i = 6; i >= 0; i--)
        {
            this.ahmMonPorts[i] = new HashMap();
            this.ahmAccumPorts[i] = new HashMap();
        }
    }

    public static PmFabricCache getInstance()
    {
        // Double-checked locking: the outer test avoids locking once the instance exists, and the
        // inner test keeps two threads that both saw null from building two instances.
        if (pfc == null)
        {
            synchronized (objSync)
            {
                if (pfc == null)
                    pfc = new PmFabricCache();
            }
        }
        return pfc;
    }

    public SwitchPollingContext getPollingContext(String strWWN)
    {
        return (SwitchPollingContext)hmContext.get(strWWN);
    }

   /**
    * True only when the switch is registered, has a non-null cached element, and isStale finds
    * that element newer than ptsLastData and aligned to the context's interval.
    */
   public boolean isCacheElementAvail(String strWWN, PerfTimestamp ptsLastData)
    {
        PmFabricCacheElement pfce = (PmFabricCacheElement) hmCache.get(strWWN);
        SwitchPollingContext spc = (SwitchPollingContext) hmContext.get(strWWN);
        return ((pfce != null) && (spc != null) && (isStale(pfce, ptsLastData,
                spc.getIntervalLen()) == false));
    }

    /**
     * Returns the cache element itself as the collector, so callers read the statistics straight
     * from PmFabricCacheElement.
     */
    public CounterDataServiceSwitchCim.ISwitchStatsCollector getCollector(String strWWN,
                                                                          PerfTimestamp ptsLastData,
                                                                          IConfCorrelator correlator,
                                                                          Hashtable parameters,
                                                                          boolean bClear)
    {
        return this.getCacheElement(strWWN, ptsLastData, correlator, parameters, bClear);
    }

    /**
     * Returns the switch's cached element, first refreshing every switch on the same CIMOM when
     * the entry is missing or stale. For an unregistered switch no CIMOM lock is found, so no
     * lookup is made and null is returned. When bClear is set the entry is emptied after reading,
     * so the next call refetches while this caller keeps its element.
     */
    public PmFabricCacheElement getCacheElement(String strWWN, PerfTimestamp ptsLastData,
                                                IConfCorrelator correlator, Hashtable parameters, boolean bClear)
    {
        PmFabricCacheElement pfce = null;
        SwitchPollingContext spc = null;
        Object objLock = null;
        Vector vecData = null;
        PdSmpFcPortStats pd = null;
        ComponentId cid = null;
        boolean bCached = true;

        String strMethod = "getCacheElement()";
        loggingService.traceEntry(strClass, strMethod, "WWN=" + strWWN +
                                  ", last=" + (ptsLastData == null ? "null" :
                                               (new SimpleDateFormat(strFormat)).format(ptsLastData.getTimeAsDate())));

        spc = (SwitchPollingContext) this.hmContext.get(strWWN);
        // The lock is chosen by the first CIMOM URL, so all switches that share a CIMOM refresh
        // one at a time.
        if ((spc != null) && (spc.getCimom() != null))
            objLock = this.hmCimomLock.get(spc.getCimom()[0]);

        if (objLock != null)
            pfce = (PmFabricCacheElement) this.hmCache.get(strWWN);

        if ((objLock != null) && ((pfce == null) ||
                                  (isStale(pfce, ptsLastData, spc.getIntervalLen()))))
        {
            synchronized (objLock)
            {
                // Another thread may have refreshed while this one waited; updateCache runs only
                // if the entry is still the same object that was judged stale, otherwise the newer
                // element is taken.
                if (pfce == (PmFabricCacheElement) this.hmCache.get(strWWN))
                {
                    this.updateCache(spc, parameters);
                    // Marks the data as freshly collected, which selects the trace wording below.
                    bCached = false;
                }
                // Re-read because updateCache replaces the entries of every switch on the CIMOM.
                pfce = (PmFabricCacheElement) this.hmCache.get(strWWN);
            }
        }

        // trace message
        if (pfce != null)
        {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

            if ((pfce.getStatsList() == null) || (pfce.getStatsList().size() == 0))
            {
                loggingService.traceMsg(strClass, strMethod, "No perf data was gotten for " +
                                        spc.getDeviceId().getInternalName() +
                                        (bCached ? " from cache." : " using CIMOM " + spc.getCimom()[0]));
            }
            else if (bCached)
            {
                loggingService.traceMsg(strClass, strMethod, "Cached perf data (" +
                                        sdf.format(pfce.getMinStatsTime().getTimeAsDate()) +
                                        " - " + sdf.format(pfce.getMaxStatsTime().getTimeAsDate()) +
                                        ") is being used for " + spc.getDeviceId().getInternalName());
            }
            else
            {
                loggingService.traceMsg(strClass, strMethod, "New perf data (" +
                                        sdf.format(pfce.getMinStatsTime().getTimeAsDate()) +
                                        " - " + sdf.format(pfce.getMaxStatsTime().getTimeAsDate()) +
                                        ") was retrieved for " + spc.getDeviceId().getInternalName() +
                                        " using CIMOM " + spc.getCimom()[0]);
            }
        }

        // correlate these stats if a correlator was provided
        if (pfce != null)
            vecData = pfce.getStatsList();
        // A compKey of -1 on the first record marks raw ids that have not been correlated yet; the
        // records are converted in place, so later reads of the same element skip this loop.
        if ((correlator != null) && (vecData != null) && (vecData.size() > 0) &&
                (((PdSmpFcPortStats)vecData.get(0)).getCompId().getCompKey() == -1))
        {
            // Walks backwards so that removing an uncorrelated record does not shift records still
            // to be visited.
            for (int i = pfce.getStatsList().size() - 1; i >= 0; i--)
            {
                pd = (PdSmpFcPortStats) pfce.getStatsList().get(i);
                cid = correlator.convertRawIdToCompId(pd.getCompId().getDeviceId(),
                                                      "port", pd.getCompId().getDisplayName());
                // Records the correlator cannot map are removed from the cached list itself, so
                // the count traced below is taken after removal.
                if (cid != null)
                    pd.setCompId(cid);
                else
                    pfce.getStatsList().remove(i);
            }

            loggingService.traceMsg(strClass, strMethod, "Converted " + pfce.getStatsList().size() +
                                    " perf data compIDs for " + spc.getDeviceId().getInternalName());
        }

        // if asked to clear the cache, do so
        if (bClear)
            this.hmCache.put(strWWN, null);

        loggingService.traceExit(strClass, strMethod);
        return pfce;
    }

    /**
     * Like getMessages and getStats, reads one field of the element from getCacheElement without
     * clearing the entry.
     */
    public TPCAsyncResult getResult(String strWWN, PerfTimestamp ptsLastData,
                                    IConfCorrelator correlator, Hashtable parameters)
    {
        return this.getCacheElement(strWWN, ptsLastData,
                                    correlator, parameters, false).getResult();
    }

    public Vector getMessages(String strWWN, PerfTimestamp ptsLastData,
                              IConfCorrelator correlator, Hashtable parameters)
    {
        return this.getCacheElement(strWWN, ptsLastData,
                                    correlator, parameters, false).getMessages();
    }

    public Vector getStats(String strWWN, PerfTimestamp ptsLastData,
                           IConfCorrelator correlator, Hashtable parameters)
    {
        return this.getCacheElement(strWWN, ptsLastData,
                                    correlator, parameters, false).getStatsList();
    }

    // maintain the list of switches and their collectors
    public synchronized void setPollingContext(String strWWN,
                                               SwitchPollingContext spcNewCtx)
    {
        // Unlike registerSwitch, this requires the switch to have a context already; all four
        // checks run before any state is touched.
        if (strWWN == null)
            throw new IllegalArgumentException("The specified switch WWN is null.");
        else if (spcNewCtx == null)
            throw new IllegalArgumentException("The polling context specified for switch " +
                                               strWWN + " is null.");
        else if (spcNewCtx.getCimom() == null)
            throw new IllegalArgumentException("The CIMOM URL specified for switch " +
                                               strWWN + " is null.");
        else if (this.hmContext.get(strWWN) == null)
            throw new IllegalArgumentException("The specified switch " + strWWN +
                                               " has not been registered.");

        String strMethod = "setPollingContext()";
        loggingService.traceEntry(strClass, strMethod, "WWN=" + strWWN);

        // Counts for the old context's CIMOM are reset before the swap and the new one's after, so
        // a switch moved between CIMOMs leaves neither with outdated totals.
        this.resetPortCounts((SwitchPollingContext) this.hmContext.get(strWWN));
        // Emptying the entry forces the next read to collect data under the new context.
        this.hmCache.put(strWWN, null);
        this.hmContext.put(strWWN, spcNewCtx);
        // One lock object per CIMOM URL is created the first time it is seen and is shared by
        // every switch that polls through it.
        if (this.hmCimomLock.get(spcNewCtx.getCimom()[0]) == null)
            this.hmCimomLock.put(spcNewCtx.getCimom()[0], new Object());
        this.resetPortCounts(spcNewCtx);

        loggingService.traceExit(strClass, strMethod);
    }

    /**
     * Also used to re-register: an existing context's CIMOM counts are reset first, then the entry
     * is replaced and emptied as in setPollingContext.
     */
    public synchronized void registerSwitch(String strWWN,
                                            SwitchPollingContext spcCntxt)
    throws IllegalArgumentException
    {
        if (strWWN == null)
            throw new IllegalArgumentException("The specified switch WWN is null.");
        else if (spcCntxt == null)
            throw new IllegalArgumentException("The polling context specified for switch " +
                                               strWWN + " is null.");
        else if (spcCntxt.getCimom() == null)
            throw new IllegalArgumentException("The CIMOM URL specified for switch " +
                                               strWWN + " is null.");

        String strMethod = "registerSwitch()";
        loggingService.traceEntry(strClass, strMethod, "Switch=" +
                                  spcCntxt.getDeviceId().getInternalName() +
                                  ", CIMOM=" + spcCntxt.getCimom()[0]);

        if (this.hmContext.get(strWWN) != null)
            this.resetPortCounts((SwitchPollingContext) this.hmContext.get(strWWN));
        this.hmCache.put(strWWN, null);
        this.hmContext.put(strWWN, spcCntxt);
        if (this.hmCimomLock.get(spcCntxt.getCimom()[0]) == null)
            this.hmCimomLock.put(spcCntxt.getCimom()[0], new Object());
        this.resetPortCounts(spcCntxt);

        loggingService.traceExit(strClass, strMethod);
    }

    public synchronized void deregisterSwitch(String strWWN)
    throws IllegalArgumentException
    {
        if (strWWN == null)
            throw new IllegalArgumentException("The switch WWN specified is null.");

        String strMethod = "deregisterSwitch()";
        loggingService.traceEntry(strClass, strMethod, "WWN=" + strWWN);

        // The switch's CIMOM counts are reset so they are recomputed without its ports; the
        // CIMOM's lock object stays in hmCimomLock.
        if (this.hmContext.get(strWWN) != null)
            this.resetPortCounts((SwitchPollingContext) this.hmContext.get(strWWN));
        this.hmCache.remove(strWWN);
        this.hmContext.remove(strWWN);

        loggingService.traceExit(strClass, strMethod);
    }

    /**
     * Returns the internal name of a registered switch on the given CIMOM (URL compared
     * case-insensitively) whose configured ports include the WWPN, or null; when several match,
     * map iteration order decides which is found first.
     */
    public String getSwitchForPort(String strPortWwn, String strCimomUrl)
    {
        String strRetVal = null, strWwn = null;
        SwitchPollingContext spcTmp = null;
        CdPortConfig[] acpc = null;
        Iterator itr = this.hmContext.values().iterator();
        while (itr.hasNext())
        {
            spcTmp = (SwitchPollingContext) itr.next();
            strWwn = spcTmp.getDeviceId().getInternalName();
            if (spcTmp.getCimom()[0].equalsIgnoreCase(strCimomUrl))
            {
                acpc = spcTmp.getPortCfg();
                for (int i = acpc.length - 1; i >= 0; i--)
                {
                    if (acpc[i].getWwpn().equalsIgnoreCase(strPortWwn))
                    {
                        strRetVal = strWwn;
                        break;
                    }
                }
                // Leaves the outer loop once the inner loop has found a match.
                if (strRetVal != null)
                    break;
            }
        }
        return strRetVal;
    }

    /**
     * Decides in three steps: a firmware requirement wins; otherwise enumeration is chosen when
     * the CIMOM's ratio of monitored to total ports reaches dMinPortRatio; otherwise enumeration
     * is chosen only when the ports due on this CIMOM plus those already given to association
     * elsewhere exceed iMaxPortLimit. Each step appends its figures to sbMsg for the single trace
     * line.
     */
    public boolean isEnumerationPreferred(SwitchPollingContext spcCntxt,
    									  Calendar calTime,
                                          double dMinPortRatio,
                                          int iMaxPortLimit)
    {
        boolean bRetVal = false;
        String strUrl = null;
        StringBuffer sbMsg = null;

        // get the cimom URL and create the trace message buffer
        strUrl = spcCntxt.getCimom()[0];
        sbMsg = new StringBuffer(256);

        // The context's config supplies the firmware version that getRequiredApproach parses.
        int iReqApp = getRequiredApproach(spcCntxt.getDeviceId(), spcCntxt.getConfig().getVersion(), sbMsg);
        if (iReqApp != POLL_MECH_ANY)
        {
        	bRetVal = (iReqApp == POLL_MECH_ENUM);
        }
        else if (this.getPreferredApproach(strUrl, calTime, dMinPortRatio, sbMsg) == PmFabricCache.POLL_MECH_ENUM)
        {
        	bRetVal = true;
        }
        // determine if the number of associated ports are above the threshold
        else
        {
        	// Use association if the monitored ports plus all associated ports
        	// for other switches is still below the max port limit
        	if (getMonitoredPorts(strUrl, calTime) + getAssocPorts(strUrl, calTime, dMinPortRatio, iMaxPortLimit, sbMsg)
        			> iMaxPortLimit)
        	{
        		// E.g. 300 ports due here plus 800 already counted elsewhere exceed a limit of
        		// 1000, so association would go over the limit and enumeration is used instead.
        		bRetVal = true;
        	}
        }

        loggingService.traceMsg(strClass, "isEnumerationPreferred()", "Selected " +
        						(bRetVal ? "Enumeration" : "Association") +
        						sbMsg + "; MinPortRatio " + dMinPortRatio +
        						", MaxPortLimit " + iMaxPortLimit);
        return bRetVal;
    }

    /**
     * Returns the number of ports already assigned to association on CIMOMs placed before
     * strCimomUrl in this slot's ordering. On a miss the whole slot map is rebuilt in two passes:
     * first the CIMOMs that must use association, then the others in map order. Each CIMOM is
     * recorded with the running total before it, and a second-pass CIMOM is added only if it
     * prefers association and still fits under iMaxPortLimit.
     */
    public int getAssocPorts(String strCimomUrl,
                             Calendar calTime,
                             double dMinPortRatio,
                             int iMaxPortLimit,
                             StringBuffer sbTraceMsg)
    {
        Object objVal = null;
        int iAccum = 0;
        HashMap hmAccPorts = null;
        SwitchPollingContext spc = null;
        String strCurrUrl = null;

        // The slot for the calendar's minute selects which map is read and rebuilt.
        hmAccPorts = this.ahmAccumPorts[TIMESLOT[calTime.get(Calendar.MINUTE)]];

        if ((objVal = hmAccPorts.get(strCimomUrl)) == null)
        {
            synchronized (this)
            {
                // Checked again under the lock because another thread may have rebuilt the map
                // while this one waited.
                if ((objVal = hmAccPorts.get(strCimomUrl)) == null)
                {
                    // Cleared first because each recorded value depends on the order and totals of
                    // all CIMOMs, so a partial map cannot be reused.
                    hmAccPorts.clear();
                    Iterator itr = this.hmContext.values().iterator();
                    while (itr.hasNext())
                    {
                        spc = (SwitchPollingContext) itr.next();
                        strCurrUrl = spc.getCimom()[0];
                        // Passing a null version makes any switch that matches the WWN check in
                        // getRequiredApproach require association regardless of firmware, so its
                        // CIMOM is placed ahead of the others.
                        if ((hmAccPorts.get(strCurrUrl) == null) &&
                        	POLL_MECH_ASSOC == getRequiredApproach(spc.getDeviceId(), null, null))
                        {
                            // The stored value is the total before this CIMOM's own ports are
                            // added.
                            hmAccPorts.put(strCurrUrl, new Integer(iAccum));
                            iAccum += getMonitoredPorts(strCurrUrl, calTime);
                        }
                    }

                    Iterator itr1 = this.hmContext.values().iterator();
                    while (itr1.hasNext())
                    {
                        spc = (SwitchPollingContext) itr1.next();
                        strCurrUrl = spc.getCimom()[0];
                        if (hmAccPorts.get(strCurrUrl) == null)
                        {
                        	// E.g. with a limit of 600 and a running total of 200, a CIMOM with
                        	// 300 due ports is recorded as 200 and the total becomes 500; a
                        	// following one with 500 due ports is recorded as 500 and not added.
                        	hmAccPorts.put(spc.getCimom()[0], new Integer(iAccum));
                        	// Include this CIMOM URL in totals if using association
                        	if (POLL_MECH_ASSOC == getPreferredApproach(strCurrUrl, calTime, dMinPortRatio, null) &&
                        			iMaxPortLimit >= iAccum + getMonitoredPorts(strCurrUrl, calTime))
                        	{
                        		iAccum += getMonitoredPorts(strCurrUrl, calTime);
                        	}
                        }
                    }

                    objVal = hmAccPorts.get(strCimomUrl);
                }
            }
        }

        if (sbTraceMsg != null)
        {
        	sbTraceMsg.append("; ").append(((Integer) objVal).intValue())
        		.append(" ports for Association query via other CIMOMs.");
        }

        return ((Integer) objVal).intValue();
    }

    /**
     * Sums the port counts of the CIMOM's switches whose interval, in whole minutes, divides the
     * calendar's minute. E.g. at minute 30 a switch with a 900-second interval (15 minutes) counts
     * and one with 1200 seconds (20 minutes) does not; the sum is cached under TIMESLOT[30], which
     * is slot 6.
     */
    public int getMonitoredPorts(String strCimomUrl, Calendar calTime)
    {
        Object objVal = null;
        int iMinutes = 0;
        HashMap hmMonPorts = null;
        SwitchPollingContext spc = null;

        iMinutes = calTime.get(Calendar.MINUTE);
        hmMonPorts = this.ahmMonPorts[TIMESLOT[iMinutes]];

        if ((objVal = hmMonPorts.get(strCimomUrl)) == null)
        {
            synchronized (this)
            {
                if ((objVal = hmMonPorts.get(strCimomUrl)) == null)
                {
                    int iVal = 0;
                    Iterator itr = this.hmContext.values().iterator();
                    while (itr.hasNext())
                    {
                        spc = (SwitchPollingContext) itr.next();
                        if (spc.getCimom()[0].equalsIgnoreCase(strCimomUrl) &&
                            ((iMinutes % (spc.getIntervalLen() / 60)) == 0))
                        {
                            iVal += spc.getNumPorts();
                        }
                    }
                    // A zero sum is cached too, so a CIMOM with no due switches is not recounted
                    // until its counts are reset.
                    hmMonPorts.put(strCimomUrl, objVal = new Integer(iVal));
                }
            }
        }

        return ((Integer) objVal).intValue();
    }

    /**
     * Queries the database once per CIMOM URL and caches the count; a negative result from a
     * failed query is reported as 0 and not cached, so the next call queries again.
     */
    public int getTotalPorts(String strCimomUrl)
    {
        Object objVal = null;
        int iPorts = 0;

        if ((objVal = this.hmTotPorts.get(strCimomUrl)) == null)
        {
            synchronized (this)
            {
                if ((objVal = this.hmTotPorts.get(strCimomUrl)) == null)
                {
                    iPorts = queryTotalPorts(strCimomUrl);
                    if (iPorts >= 0)
                        this.hmTotPorts.put(strCimomUrl, objVal = new Integer(iPorts));
                    else
                    {
                        loggingService.traceMsg(strClass, "getTotalPorts()",
                                                "Unable to determine the total ports for " + strCimomUrl);
                        objVal = new Integer(0);
                    }
                }
            }
        }

        return ((Integer) objVal).intValue();
    }

    /**
     * Ratio of ports due in this minute to detectable ports, e.g. 40 due out of 160 gives 0.25.
     * When the total is 0, the ratio stays 1.0 and the trace shows a numerator of 0, because the
     * monitored count is not looked up.
     */
    public double getPortRatio(String strCimomUrl, Calendar calTime, StringBuffer sbTraceMsg)
    {
        double denom = this.getTotalPorts(strCimomUrl);
        double numer = 0;
        double result = 1.0;

        if (denom != 0.0)
            result = (numer = getMonitoredPorts(strCimomUrl, calTime))/denom;

        if (sbTraceMsg != null)
        {
        	sbTraceMsg.append("; ").append(numer).append(" / ").
        		append(denom).append(" = ").append(result);
        }

        return result;
    }

    /**
     * Removes the CIMOM's total and per-slot monitored counts, and clears every accumulated map
     * outright because those values depend on all CIMOMs together. Callers pass a context whose
     * CIMOM array has been checked for null.
     */
    private synchronized void resetPortCounts(SwitchPollingContext spcContext)
    throws NullPointerException
    {
        String strMethod = "resetPortCounts()";
        loggingService.traceEntry(strClass, strMethod, "CIMOM=" +
                                  spcContext.getCimom()[0]);

        String strCimomUrl = spcContext.getCimom()[0];
        if (strCimomUrl != null)
        {
            this.hmTotPorts.remove(strCimomUrl);
            for (int i = 6; i >= 0; i--)
            {
                this.ahmMonPorts[i].remove(strCimomUrl);
                this.ahmAccumPorts[i].clear();
            }
        }

        loggingService.traceExit(strClass, strMethod);
    }

    /**
     * Counts detectable ports (DETECTABLE = 1) reached from the registered CIMOM with this service
     * URL, through its namespaces, the switches keyed to them and those switches' ports. Returns
     * -1 when the query throws or yields no row.
     */
    private static int queryTotalPorts(String strCimomUrl)
    {
        int iRetVal = -1;
        StringBuffer sbQuery = null;
        DBConnection con = null;
        DBResultSet dbrs = null;

        String strMethod = "queryTotalPorts()";
        loggingService.traceEntry(strClass, strMethod, "CIMOM=" + strCimomUrl);

        // escape single quotes so the URL cannot break out of the SQL literal
        String strSqlUrl = (strCimomUrl == null) ? null : strCimomUrl.replace("'", "''");

        sbQuery = new StringBuffer(1024);
        sbQuery.append("select COUNT(P.").append ("PORT_ID").
            append(')').
            append(" from ").append(TResPortTable.getTablename()).
            append(" P, ").append(TResSwitch2portTable.getTablename()).
            append(" S, ").append(TResCimkeySwitchTable.getTablename()).
            append(" K, ").append(TResCimom2namespaceTable.getTablename()).
            append(" N, ").append(TResRegisteredCimomTable.getTablename()).
            append(" R ").
            append(" where ").
            append("R.").append("SERVICE_URL").append("='").append(strSqlUrl).append("' AND").
            append(" R.").append("REG_CIMOM_ID").append("=N.").append("CIMOM_ID").append(" AND").
            append(" N.").append("CIM_NAMESPACE_ID").append("=K.").append("CIM_NAMESPACE_ID").append(" AND").
            append(" K.").append("SWITCH_WWN").append("=S.").append("SWITCH_WWN").append(" AND").
            append(" S.").append("PORT_ID").append("=P.").append("PORT_ID").append(" AND").
            append(" P.").append("DETECTABLE").append("=1");
            loggingService.traceMsg(strClass, strMethod, sbQuery.toString());

        try
        {
            // The result set and connection are closed in the finally block whether or not the
            // query succeeds; failures while closing are only logged.
            con = ServiceUtils.getConnection();
            dbrs = ComplexQuery.sqlQuery(con, sbQuery.toString(), null);
            // COUNT yields a single row, so only the first column of the first row is read.
            if ((dbrs != null) && (dbrs.next()))
                iRetVal = dbrs.getInt(1);
        }
        catch (SQLException sqle)
        {
            loggingService.traceException(strClass, strMethod, sqle,
                                          "Unable to query the number of ports for " + strCimomUrl);
        }
        finally
        {
            if (dbrs != null)
            {
                try
                {
                    dbrs.closeAll();
                }
                catch (Exception e)
                {
                    loggingService.traceException(strClass, strMethod, e);
                }
            }
            if (con != null)
            {
                try
                {
                    con.close();
                }
                catch (Exception e)
                {
                    loggingService.traceException(strClass, strMethod, e);
                }
            }
        }

        loggingService.traceExit(strClass, strMethod, "Total ports found for " +
                                 strCimomUrl + " were: " + iRetVal);
        return iRetVal;
    }

    /**
     * Returns ASSOC for a switch that matches the WWN check when its version is null, cannot be
     * parsed, or encodes below MIN_VERSION_ENUM_MECH; otherwise it returns ANY, which is also the
     * result for every switch that does not match the check.
     */
    private int getRequiredApproach(DeviceId didSwitch, String version, StringBuffer sbTraceMsg)
    {
    	/*
    	 * Cisco switches must use association unless their firmware version is
    	 * at least MIN_VERSION_ENUM_MECH.  If the firmware version cannot be
    	 * determined, association is required.
    	 */

    	if (FabricDbAccess.isCiscoWWN(didSwitch.getInternalName()))
    	{
    		if (sbTraceMsg != null)
    		{
    			sbTraceMsg.append("; Cisco switch");
    		}

    		if (version != null)
    		{
    			long lversion = 0L;
    			try
    			{
	                        // Drops any parenthesised suffix and splits the rest on dots, e.g.
	                        // "3.3(1)" gives "3" and "3" and encodes to 10000*3 + 1000*3 = 33000,
	                        // which meets the threshold, while "3.2(1)" gives 32000 and requires
	                        // association.
	                        String[] aver = version.split("\\(")[0].split("\\.");
				lversion = 10000L * Long.parseLong(aver[0]) + 1000L *
				        Long.parseLong(aver[1]);
    			}
    			catch (Exception e)
    			{
    				// A version with no minor part or with non-numeric parts ends up here, leaving
    				// lversion at 0 so association is required.
    				loggingService.traceMsg(strClass, "getRequiredAprroach", 
                            "Failed to parse firmware version (" + version + ") for switch " +
                                    didSwitch.getInternalName());
    			}

    			if (lversion >= MIN_VERSION_ENUM_MECH) return POLL_MECH_ANY;
    		}
    		return POLL_MECH_ASSOC;
    	}

    	return POLL_MECH_ANY;
    }

    /**
     * Chooses enumeration when the share of the CIMOM's ports due in this minute is at least
     * dMinPortRatio, and association otherwise; with no known total the ratio is 1.0.
     */
    private int getPreferredApproach(String strCimomUrl,
    								 Calendar calTime,
    								 double dMinPortRatio,
                                     StringBuffer sbTraceMsg)
    {
        int iTimeSlot = TIMESLOT[calTime.get(Calendar.MINUTE)];

        if (sbTraceMsg != null)
        {
        	sbTraceMsg.append("; CIMOM ").append(strCimomUrl)
        		.append("; TimeSlot ").append(iTimeSlot);
        }

        /*
         * Enumeration is preferred if the ratio of monitored ports to total ports is at least the MinPortRatio
         */
        if (getPortRatio(strCimomUrl, calTime, sbTraceMsg) >= dMinPortRatio)
        {
        	return POLL_MECH_ENUM;
        }
        return POLL_MECH_ASSOC;
    }

    /**
     * Stores one shared error element under every WWN in alSwitches. It wraps tmError and exc in a
     * DeviceOpFailedException and carries tmMsg as its only message when one is given, so every
     * switch of the CIMOM reports the same failure until the next refresh.
     */
    private void propagateException(String strCimomUrl, ArrayList alSwitches,
                                    PerfTimestamp timestamp,
                                    TPCAsyncResult result,
                                    TPCMessage tmError,
                                    Exception exc,
                                    TPCMessage tmMsg)
    {
        DeviceOpFailedException dofe = new DeviceOpFailedException(tmError, exc);
        PmFabricCacheElement pfce = new PmFabricCacheElement(strCimomUrl,
            timestamp, result, null, dofe);
        if (tmMsg != null)
        {
            pfce.setMessages(new Vector());
            pfce.getMessages().add(tmMsg);
        }
        Iterator itr = alSwitches.iterator();
        while (itr.hasNext())
            this.hmCache.put((String)itr.next(), pfce);
    }

    /**
     * Runs two tests: first, whether the cached stats, truncated to the minute, are no newer than
     * ptsLastData; only if that test passes, whether the element's poll time is off the interval
     * boundary. E.g. stats ending 10:14:37 truncate to 10:14:00, which is stale against last data
     * of 10:15:00.
     */
    private boolean isStale(PmFabricCacheElement pfceData,
                            PerfTimestamp ptsLastData, int iIntervalLen)
    {
        boolean bRetVal = false;
        PerfTimestamp ptsStats = null;
        PerfTimestamp ptsServer = null;

        // prepare test 1: the cached stats are no newer than the last data
        ptsStats = pfceData.getMaxStatsTime();

        // truncate statistics to a minute boundary
        if (ptsStats != null)
            ptsStats = new PerfTimestamp((ptsStats.getTimeInMillis()/60000L)*60000L, ptsStats.getZoneOffset());
        ptsServer = pfceData.getPollTime();

        // execute test 1
        if ((ptsLastData != null) && (ptsStats != null) &&
            (ptsStats.compareTo(ptsLastData) <= 0))
        {
            bRetVal = true;
        }
        else
        {
            // prepare test 2: does the poll time fall on an interval boundary?
            long lIntervalMillis = iIntervalLen * 1000;
            // updateCache stamps poll times on boundaries of the interval in force at that time,
            // so this test fails when the interval given now does not divide that time, e.g. a
            // time aligned to 300 seconds but not to 900, checked against a 900-second interval.
            long lAdjustedMillis = (ptsServer.getTimeInMillis() /
                    lIntervalMillis) * lIntervalMillis;

            // execute test 2
            if (lAdjustedMillis != ptsServer.getTimeInMillis())
            {
                bRetVal = true;
            }
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        loggingService.traceMsg(strClass, "isStale()", "Returning " + bRetVal +
                                ".  pollTime=" + (ptsLastData == null ? "null" :
                                                  sdf.format(ptsLastData.getTimeAsDate())) +
                                ", intervalLen=" + iIntervalLen +
                                ", statsTime=" + (ptsStats == null ? "null" :
                                                  sdf.format(ptsStats.getTimeAsDate())) +
                                ", srvrTime=" + sdf.format(ptsServer.getTimeAsDate()));

        return bRetVal;
    }

    /**
     * Collects statistics for every switch on spc's CIMOM in one discovery call and replaces all
     * of their cache entries. The entries are emptied first, so a reader that sees null waits on
     * the CIMOM lock and then picks up the new element instead of refreshing again.
     */
    private void updateCache(SwitchPollingContext spc, Hashtable parms)
    {
        String strCimomUrl = null, strWwn = null;
        ArrayList alSwitches = null;
        PerfTimestamp ptsStrt = null;
        TPCAsyncResult result = null;
        Vector vecData = null;
        SwitchPollingContext spcTmp = null;
        CounterDataServiceSwitchCim.CimomFCPortAndRateStatsCollector collector = null;
        String strMethod = "updateCache()";
        loggingService.traceEntry(strClass, strMethod, "Switch=" +
                                  spc.getDeviceId().getInternalName() +
                                  ", CIMOM=" + spc.getCimom()[0]);

        // find the cimom url this switch uses
        strCimomUrl = spc.getCimom()[0];

        // build a list of all switches being monitored via the cimom url
        alSwitches = new ArrayList();
        // Walked under the instance monitor, which the registration methods also hold, so the
        // context map does not change during the walk.
        synchronized (this)
        {
            Iterator itr = this.hmContext.values().iterator();
            while (itr.hasNext())
            {
                spcTmp = (SwitchPollingContext) itr.next();
                strWwn = spcTmp.getDeviceId().getInternalName();
                if (spcTmp.getCimom()[0].equalsIgnoreCase(strCimomUrl))
                {
                    alSwitches.add(strWwn);
                    this.hmCache.put(strWwn, null);
                }
            }
        }

        // determine the timeouts
        int iStepTimeout = Math.max(spc.getStepTimeout(),
                                    getTotalPorts(strCimomUrl) * PER_PORT_TIMEOUT);
        // The step timeout grows with the CIMOM's size, the op timeout is at least the step
        // timeout, and both are then capped at MAX_TIMEOUT. E.g. 400 ports give 1600, so context
        // timeouts of 300 and 600 both become 1600; 600 ports give 2400, which is capped to 2052.
        int iOpTimeout = Math.max(spc.getOpTimeout(), iStepTimeout);
        iStepTimeout = Math.min(iStepTimeout, MAX_TIMEOUT);
        iOpTimeout = Math.min(iOpTimeout, MAX_TIMEOUT);

        loggingService.traceMsg(strClass, strMethod, "Found " +
                                alSwitches.size() + " switches registered for " + strCimomUrl +
                                "; using timeouts=(" + iStepTimeout + "," + iOpTimeout + ")");

        collector = new CounterDataServiceSwitchCim.CimomFCPortAndRateStatsCollector(spc);
        // The start time is the current time truncated to the interval, e.g. 10:07:42 with a
        // 300-second interval becomes 10:05:00; isStale later checks this value as the poll time.
        long lMillis = ((System.currentTimeMillis() / (spc.getIntervalLen() * 1000)) *
                        (spc.getIntervalLen() * 1000));
        ptsStrt = new PerfTimestamp(lMillis, PerfTimestamp.getDefaultZoneOffset(lMillis));

        try
        {
            // No DeviceId is passed: the collector gathers statistics for all switches behind the
            // CIMOM, and they are read back per WWN below.
            result = PmDiscoveryProxy.invokeDiscoveryProcess(
                (DeviceId)null, "PmFabricCollectSwitchStatisticsForCimomProcess",
                parms, collector, null, iStepTimeout, iOpTimeout);
        }
        catch (DeviceOpFailedException d)
        {
            // result is still null here because the call threw; the error is stored for every
            // switch on the CIMOM.
            this.propagateException(strCimomUrl, alSwitches, ptsStrt, result,
                                    d.getTPCMessage(), d, collector.getErrorMsg());
            loggingService.traceMsg(strClass, strMethod,
                                    "DiscoverProcess failed with " + d.getMessage());
            result = null;
        }
        catch (TPCServerException e)
        {
            // The timeout message reports the context's own step and op timeouts.
            TPCMessage message = MsgUtil.getMsg(MSG_ID_ERR_DISC_TIMEOUT, 'E',
                                                String.valueOf(spc.getStepTimeout()), String.valueOf(spc.getOpTimeout()));
            this.propagateException(strCimomUrl, alSwitches, ptsStrt, result,
                                    message, e, collector.getErrorMsg());
            loggingService.traceMsg(strClass, strMethod,
                                    "DiscoverProcess failed with " + message.getMessage());
            result = null;
        }

        // store the results in the cache
        if ((result != null) &&
            ((result.getRc() == 1) ||
             (result.getStatus() == 0) ||
             (result.getStatus() == 4)))
        {
            // Return code 1 and statuses 0 and 4 are handled as failures, and their message and
            // exception are stored for all of the CIMOM's switches; a missing message is replaced
            // by message 4091, so the stored error always has text.
            TPCMessage msg = result.getTPCMessage();
            if (msg == null) {
            	msg = MsgUtil.getMsg(4091, 'E');
            	//logging
            	StringBuffer sbMsg = new StringBuffer(512);
            	sbMsg.append(" Received a null TPCMessage from Discovery Code");
            	sbMsg.append(" for failure case; generated message ").append(4091);
            	loggingService.traceMsg(strClass, strMethod, sbMsg.toString());
            }
            this.propagateException(strCimomUrl, alSwitches, ptsStrt, result,
                                    msg, result.getReturnException(), collector.getErrorMsg());
            loggingService.traceMsg(strClass, strMethod,
                                    "DiscoverProcess failed with " + msg.getMessage());
        }
        else if (result != null)
        {
            // Reached only with a non-null result that was not flagged as failed; a null return
            // without an exception falls through both branches and leaves the emptied entries
            // null.
            synchronized (this)
            {
                Iterator itr = alSwitches.iterator();
                PmFabricCacheElement pfce = null;
                while (itr.hasNext())
                {
                    strWwn = (String)itr.next();
                    vecData = collector.getStatsList(strWwn);

                    // A switch deregistered while collection ran is skipped, so no entry is
                    // recreated for it.
                    if (this.hmContext.get(strWwn) != null)
                    {
                        // Each element carries that WWN's own stats together with the collector's
                        // per-WWN counts of substituted null values and whether rate statistics
                        // were collected.
                        pfce = new PmFabricCacheElement(strCimomUrl, ptsStrt,
                                                        result, null, vecData,
                                                        collector.getNumSubstitutedNullDeviceTs(strWwn),
                                                        collector.getNumSubstitutedNullPortOpStatus(strWwn),
                                                        collector.wereFcPortRateStatisticsCollected(strWwn));
                        // The collector has one error message, and it is attached to the element
                        // of every switch on the CIMOM.
                        if (collector.getErrorMsg() != null)
                        {
                            pfce.setMessages(new Vector());
                            pfce.getMessages().add(collector.getErrorMsg());
                        }
                        loggingService.traceMsg(strClass, strMethod, "Saving " +
                                                ((vecData == null) ? "no" : Integer.toString(vecData.size())) +
                                                " perf data records for " + strWwn + " in the cache.");
                        this.hmCache.put(strWwn, pfce);
                    }
                }
            }
        }

        loggingService.traceExit(strClass, strMethod);
    }
}

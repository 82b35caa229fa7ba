/*
 * Runs performance monitoring for one device on its own thread. The constructor, or activate,
 * takes a configuration snapshot and builds the persisted monitor state. recoverableRun then
 * loops: it activates collection through a selected agent and counter data service, and builds a
 * device-specific CollLogic by reflection. It applies newer snapshots and pending policies, waits
 * until an aligned sample time, and runs a sample pass that processCollection folds into rolling
 * 24-hour counters. Other threads call update, processEvent, activate, deactivate, terminate and
 * shutdown while holding this object's lock, then notifyAll to wake the waiting loop. Repeated
 * failed passes lead to switchAgent, and a failed thread is replaced by recoverThread at most
 * three times.
 */
package com.ibm.tpc.perf.base;

import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.collector.IPerfCollectionRules;
import com.ibm.tpc.perf.api.collector.IPerfCollectionState;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.PerfCollRulesBsp;
import com.ibm.tpc.perf.api.collector.PerfCollRulesDs6k;
import com.ibm.tpc.perf.api.collector.PerfCollRulesDs8k;
import com.ibm.tpc.perf.api.collector.PerfCollRulesDs8kLab;
import com.ibm.tpc.perf.api.collector.PerfCollRulesEss;
import com.ibm.tpc.perf.api.collector.PerfCollRulesFc;
import com.ibm.tpc.perf.api.collector.PerfCollRulesFcLab;
import com.ibm.tpc.perf.api.collector.PerfCollRulesSonas;
import com.ibm.tpc.perf.api.collector.PerfCollRulesSvc;
import com.ibm.tpc.perf.api.collector.PerfCollRulesSvcLab;
import com.ibm.tpc.perf.api.collector.PerfCollRulesXiv;
import com.ibm.tpc.perf.api.collector.PerfCollRulesXivLab;
import com.ibm.tpc.perf.api.collector.PerfCollectionException;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.AgentUnavailableException;
import com.ibm.tpc.perf.counter.CounterDataService;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.counter.DeviceUnavailableException;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.counter.InvalidCollStateException;
import com.ibm.tpc.perf.counter.PerfDataInvalidException;
import com.ibm.tpc.perf.counter.PerfDataUnavailableException;
import com.ibm.tpc.perf.events.INotifiable;
import com.ibm.tpc.perf.events.PmEvent;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdFilter;
import com.ibm.tpc.perf.meta.MdMetric;
import com.ibm.tpc.perf.meta.MdMonitorPolicy;
import com.ibm.tpc.perf.meta.MdMonitorState;
import com.ibm.tpc.perf.meta.MdThreshold;
import com.ibm.tpc.perf.meta.MdThresholdPolicy;
import com.ibm.tpc.perf.stats.PdPerfStatsData;

import java.lang.reflect.Constructor;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class CollectorThread extends PmThread implements INotifiable {

    /**
     * Device identity including the snapshot id in use; it is replaced by a new DeviceId whenever
     * a newer snapshot is adopted, and getKey returns it.
     */
    private DeviceId                didDevice;

    private String                  strDevName;

    /**
     * Monitor policy in force; the main loop or activate replaces it with mmpPending.
     */
    private MdMonitorPolicy         mmpPolicy;

    /**
     * Monitor state record that updateState writes to the metadata service and, when a scheduler
     * id is set, to the scheduler status service.
     */
    private MdMonitorState          mmsState;

    /**
     * Run state and pending state that drive the main loop; other threads change the pending state
     * through deactivate and activate.
     */
    private InternalCollState       icsState;

    private ThresholdProcessor      procThresh;

    /**
     * Device-type-specific collection logic from constructCollLogic; null until first built, and
     * deactivate also notifies threads waiting on it.
     */
    private CollLogic               clLogic;

    /**
     * Previous monitor state passed to the constructor; registerMonitorStart persists it once with
     * state 1 and clears it after updating the scheduler status.
     */
    private MdMonitorState          bRestart;

    /**
     * True from the end of the wait until the next wait begins, so isSamplePassActive reports
     * whether a pass may be running.
     */
    private boolean                 bSampPass;

    /**
     * Count of consecutive failed sample passes; processCollection resets it on success, and
     * reaching the policy's maximum consecutive warnings triggers switchAgent.
     */
    private int                     iSpinCnt;

    /**
     * Interval length and, below, frequency from the policy, raised to the collection rules'
     * minimums by adjustPolicy.
     */
    private int                     iCurIntLen;

    private int                     iCurFreq;

    /**
     * Summary accumulators given to the constructor, grouped by component type; they are handed to
     * the CollLogic once and then set to null.
     */
    private PdPerfStatsData       fiveMin[][];

    private PdPerfStatsData       hourly[][];

    private PdPerfStatsData       daily[][];

    private ILoggingService         ils;

    private ICounterDataService     cds;

    /**
     * Set by processEvent on the event thread and consumed by the main loop; volatile so the loop
     * sees the change without taking the lock.
     */
    volatile private boolean        bConfAvail;

    /**
     * Policy waiting to be applied, set by update(MdMonitorPolicy) and activate and consumed by
     * the main loop.
     */
    volatile private MdMonitorPolicy mmpPending;

    private final SimpleDateFormat  SDF = new SimpleDateFormat("HH:mm:ss");

    /**
     * Time of the first retry in the current agent-switch cycle; while non-zero, switchAgent
     * suppresses repeated agent-failure messages and events.
     */
    private long                    lLastAgentEvents;

    static final private String     THREAD_NAME_PREFIX = "CollThread";

    /**
     * Poll history older than this many milliseconds (24 hours) drops out of the poll, failure and
     * record counters.
     */
    static final private long       POLL_HIST_WINDOW = 86400000L;

    /**
     * Message numbers passed to MsgUtil and the logging service.
     */
    private static final int        ERR_DB_OP_FAILED         = 90;
    private static final int        ERR_INTERNAL_FAILURE     = 99;
    private static final int        ERR_COUNT_SERV_INIT      = 2007;
    private static final int        ERR_COLL_LOGIC_INIT      = 2010;
    private static final int        ERR_MONITOR_ACTIVE       = 2022;
    private static final int        INFO_RECOVER_TRY         = 2026;
    private static final int        INFO_RECOVER_SUCC        = 2029;
    private static final int        ERR_RECOVER_FAILED       = 2030;
    private static final int        ERR_STATE_DEFLT          = 2031;
    private static final int        ERR_NO_PM_DATA_COLLECTED = 2056;
    private static final int        ERR_SNAPSHOT_FAILED      = 2100;
    private static final int        ERR_NO_AGENTS_REMAIN     = 2101;
    private static final int        ERR_COLL_UNREACHABLE     = 2105;
    private static final int        ERR_START_COLL_FAILED    = 2106;
    private static final int        ERR_UNKNOWN_COLL_FAIL    = 2107;
    private static final int        ERR_DEVICE_UNSTOPPABLE   = 2108;
    private static final int        ERR_STOP_COLL_FAILED     = 2109;
    private static final int        ERR_UNKNOWN_STOP_FAIL    = 2110;
    private static final int        ERR_UPDATE_CONFIG_FAIL   = 2111;
    private static final int        INFO_DOWNGRADE_POLICY    = 2104;
    private static final int        INFO_AGENT_SELECTED      = 2112;
    private static final int        INFO_STARTUP_ACTIVE      = 2113;
    private static final int        INFO_STARTUP_DORMANT     = 2114;
    private static final int        INFO_MONITOR_NAME        = 2115;
    private static final int        INFO_MONITOR_MAX_AGE     = 2116;
    private static final int        INFO_MONITOR_STATS       = 2117;
    private static final int        INFO_THRESH_NAME         = 2118;
    private static final int        INFO_THRESH_MAX_AGE      = 2119;
    private static final int        INFO_THRESH_STATS        = 2120;
    private static final int        INFO_MONITOR_STATS_INDEFINITE = 2121;
    private static final int        INFO_SAMPLE_EMPTY        = 2122;
    private static final int        INFO_SAMPLE_SUCCESS      = 2123;
    private static final int        INFO_STOP_EXPIRING       = 2126;
    private static final int        INFO_STOP_CANCELING      = 2127;
    private static final int        INFO_STOP_ABORTING       = 2128;
    private static final int        INFO_STOP_EXITING        = 2129;
    private static final int        WARN_AGENT_FAILURE       = 2103;
    private static final int        WARN_UPDATE_CONFIG       = 2130;
    private static final int        WARN_PASS_UNREACHABLE    = 2131;
    private static final int        WARN_PASS_COLL_FAIL      = 2132;
    private static final int        WARN_PASS_UNKNOWN_FAIL   = 2133;
    private static final int        WARN_STATE_STARTING      = 2134;
    private static final int        WARN_STATE_ACTIVE        = 2135;
    private static final int        WARN_STATE_WARNING       = 2136;
    private static final int        WARN_STATE_STOPPING      = 2137;
    private static final int        WARN_STATE_COMPLETE      = 2138;
    private static final int        WARN_STATE_GENERIC       = 2140;
    private static final int        ERR_PASS_CONFLICT        = 2142;
    private static final int        ERR_STATE_STARTING       = 2143;

    /**
     * SVC subsystems below this level make activateCollection wait for the next interval boundary
     * before starting.
     */
    private static final String     SVC_PERF_ALWAYS_ON_VERSION   = "6.1.0.0";

    /**
     * Builds a collector for did. If mmsOld is in state 5 or 6, the thread resumes with pending
     * state 1, reuses mmsOld and looks up the latest snapshot. Otherwise pending state 2 is set, a
     * new snapshot is created and a new MdMonitorState starts now. Non-null Hashtables supply
     * carried-over summary accumulators. Throws PerfCollectionException with ERR_SNAPSHOT_FAILED
     * when no snapshot id is obtained.
     */
    public CollectorThread(DeviceId did,
                           MdMonitorPolicy mmp,
                           MdThresholdPolicy mtp,
                           IScheduleId sid,
                           boolean bRecurSched,
                           MdMonitorState mmsOld,
                           Hashtable htSumm1,
                           Hashtable htSumm2,
                           Hashtable htSumm3)
        throws
            PerfCollectionException
    {
        super(null, null, PmThread.generateThreadName(THREAD_NAME_PREFIX));
        PmControl pmc = PmControl.getInstance();

        this.didDevice = did;
        this.strDevName = PmControl.getDeviceName(did);
        this.mmpPolicy = mmp;
        this.mmpPending = null;
        this.mmsState = null;
        this.icsState = null;
        this.fiveMin = null;
        this.hourly = null;
        this.daily = null;
        this.clLogic = null;
        this.cds = null;
        this.iSpinCnt = 0;
        this.iCurIntLen = mmp.getIntervalLength();
        this.iCurFreq = mmp.getFrequency();
        this.bRestart = mmsOld;
        this.bSampPass = false;
        this.lLastAgentEvents = 0;
        ils = pmc.getLoggingService();
        
        // Each table's values are grouped into per-component-type arrays, which the CollLogic
        // later takes as accumulators.
        if (htSumm1 != null) {
            fiveMin = organizeDataByCompType(
                    (PdPerfStatsData[]) htSumm1.values().toArray(new PdPerfStatsData[htSumm1.size()]));
        }
        if (htSumm2 != null) {
            hourly = organizeDataByCompType(
                    (PdPerfStatsData[]) htSumm2.values().toArray(new PdPerfStatsData[htSumm2.size()]));
        }
        if (htSumm3 != null) {
            daily = organizeDataByCompType(
                    (PdPerfStatsData[]) htSumm3.values().toArray(new PdPerfStatsData[htSumm3.size()]));
        }
        
        ils.traceEntry(this, "constructor", strDevName);

        icsState = new InternalCollState();
        short sState = 2;
        // Only an old state of 6 or 5 resumes the old record; any other or null old state starts a
        // new activation.
        if (mmsOld != null && (mmsOld.getState() == 6
                || mmsOld.getState() == 5)) {
            icsState.setPendingState((short) 1);
            sState = mmsOld.getState();
        }
        else {
            icsState.setPendingState((short) 2);
        }
        
        try {
            int iSnapId = -1;
            IConfigDataService icds = pmc.getConfigDataService();
            // A new activation creates a new snapshot; a resumed monitor keeps using the latest
            // existing snapshot for the device key.
            if (icsState.getPendingState() == 2) {
                iSnapId = icds.createSnapshot(did);
            } else {
                iSnapId = icds.getSnapshotId(did.getDeviceKey(), null);
            }
            // A returned id of -1 is treated as failure and reported through the catch below as
            // ERR_SNAPSHOT_FAILED.
            if (iSnapId == -1)
            {
                throw new Exception("Internal Error: iSnapId is -1.");
            }
            // From here on, didDevice carries the snapshot id, so collection and config lookups
            // refer to that snapshot.
            didDevice = new DeviceId(did, iSnapId);
        }
        catch (Exception exc) {
            String strTrcMsg = null;
            if (icsState.getPendingState() == 2) {
                strTrcMsg = "Unable to create snapshot for device ";
            } else {
                strTrcMsg = "Unable to determine last snapshot for device ";
            }

            ils.traceException(this, "CollectorThread()", exc,
                    strTrcMsg + strDevName + ".");
            throw new PerfCollectionException(ERR_SNAPSHOT_FAILED, new String[] { strDevName }, exc);
        }

        if (icsState.getPendingState() == 1) {
            mmsState = mmsOld;
        }
        else {
            PerfTimestamp ptsStart = new PerfTimestamp();
            // Policy duration in hours becomes seconds, for example 2 gives 7200; a negative
            // policy duration becomes -1, which getRemainingDuration also returns and getPMSummary
            // shows as indefinite.
            int iMonDur = mmp.getDuration() * 60 * 60;
            if (iMonDur < 0) iMonDur = -1;
            this.mmsState = new MdMonitorState(did, ptsStart, "");
            this.mmsState.setState(sState);
            this.mmsState.setCompletionCode((short) 0);
            this.mmsState.setDuration(iMonDur);
            this.mmsState.setSchedulerId(sid);
            this.mmsState.setRecurringSchedule(bRecurSched);

            // A non-resumable old state still passes on its completion code, last poll and
            // statistics times, agent, log file and schedule. The duration shrinks to what
            // remains: 7200 seconds started 1800 seconds ago leaves 5400.
            if (mmsOld != null) {
                mmsState.setCompletionCode(mmsOld.getCompletionCode());
                mmsState.setLastSuccessfulPollTime(mmsOld.getLastSuccessfulPollTime());
                mmsState.setLastStatisticsTime(mmsOld.getLastStatisticsTime());
                mmsState.setDuration(getRemainingDuration(mmsOld));
                mmsState.setAgentId(mmsOld.getAgentId());
                mmsState.setLogFilename(mmsOld.getLogFilename());
                mmsState.setSchedulerId(mmsOld.getSchedulerId());
                mmsState.setRecurringSchedule(mmsOld.isOnRecurringSchedule());
            }
        }

        this.procThresh = new ThresholdProcessor(didDevice, mtp);

        ils.traceExit(this, "constructor", strDevName);
    }

    /**
     * Copy used by recoverThread to build a replacement thread. It shares the old thread's state
     * objects, CollLogic and counter data service, builds a new ThresholdProcessor with the same
     * policy and does not carry over the accumulators.
     */
    private CollectorThread(CollectorThread ctOld)
    {
        super(null, null, PmThread.generateThreadName(THREAD_NAME_PREFIX));
        
        this.didDevice = ctOld.didDevice;
        this.strDevName = ctOld.strDevName;
        this.mmpPolicy = ctOld.mmpPolicy;
        this.mmsState = ctOld.mmsState;
        this.icsState = ctOld.icsState;
        this.procThresh = new ThresholdProcessor(didDevice, ctOld.getThresholdPolicy());
        
        this.fiveMin = null;
        this.hourly = null;
        this.daily = null;

        this.clLogic = ctOld.clLogic;
        this.bRestart = ctOld.bRestart;
        this.ils = ctOld.ils;
        this.cds = ctOld.cds;
        this.bConfAvail = ctOld.bConfAvail;
        this.mmpPending = ctOld.mmpPending;
        this.bSampPass = ctOld.bSampPass;
        this.iSpinCnt = ctOld.iSpinCnt;
        this.iCurIntLen = ctOld.iCurIntLen;
        this.iCurFreq = ctOld.iCurFreq;
        this.lLastAgentEvents = ctOld.lLastAgentEvents;
    }

    @Override
    public Object getKey()
    {
        // The key includes the current snapshot id, which changes when a newer snapshot is
        // adopted.
        return(didDevice);
    }

    final public DeviceId getDeviceId() {
        return(didDevice);
    }

    final public MdMonitorPolicy getMonitorPolicy() {
        return(mmpPolicy);
    }

    public ThresholdProcessor getThresholdProcessor() {
        return procThresh;
    }

    public MdThresholdPolicy getThresholdPolicy() {
        return (procThresh == null ? null : procThresh.getThresholdPolicy());
    }
    
    final public MdMonitorState getMonitorState() {
        return(mmsState);
    }

    final InternalCollState getInternalState() {
        return icsState;
    }
    
    public short getThreadState()
    {
        // Before any monitor state exists, this reports 1.
        return(mmsState == null ? (short) 1 : mmsState.getState());
    }
    
    final public boolean isSamplePassActive()
    {
        return(bSampPass);
    }
    
    public boolean isRunning()
    {
        // Run state 1 means running and 2 means dormant; without an internal state both checks
        // report false.
        return(icsState == null ? false : icsState.getRunState() == 1);
    }
    
    public boolean isDormant()
    {
        return(icsState == null ? false : icsState.getRunState() == 2);
    }
    
    /**
     * Pending state 2 marks a requested activation; without an internal state this is false.
     */
    final public boolean isActivatePending()
    {
        short sState = (icsState == null ? (short) 0
                : icsState.getPendingState());
        return(sState == 2);
    }
    
    /**
     * Pending states 3 to 7 are the termination reasons named in deactivate; a missing internal
     * state counts as terminating, because it defaults to 6.
     */
    final public boolean isTerminatePending()
    {
        short sState = (icsState == null ? (short) 6
                : icsState.getPendingState());
        return(sState == 3
                || sState == 4
                || sState == 5
                || sState == 6
                || sState == 7);
    }
    
    /**
     * A positive duration is reduced by the whole seconds elapsed since the start and clamped at
     * 0: 3600 started 600 seconds ago gives 3000, and started 4000 seconds ago gives 0. A duration
     * of 0 stays 0, and a negative duration gives -1.
     */
    public int getRemainingDuration(MdMonitorState mmsState)
    {
        int iRemDuration = mmsState.getDuration();
        if (iRemDuration > 0) {
            iRemDuration -= (int) ((System.currentTimeMillis()
                    - mmsState.getStartTime().getTimeInMillis()) / 1000);
            if (iRemDuration < 0) iRemDuration = 0;
        }
        return(iRemDuration >= 0 ? iRemDuration : -1);
    }
    
    /**
     * Builds a ten-string status row for display. The raw state and completion codes index text
     * arrays, so they must lie within those arrays. A remaining duration of -1 is shown as
     * indefinite.
     */
    public String[] getPMSummary()
    {
        String[] mReturn = new String[10];
        int mDuration = getRemainingDuration(this.getMonitorState());
        MdMonitorPolicy mPol = this.getMonitorPolicy();
        MdMonitorState mState = this.getMonitorState();

        mReturn[0] = strDevName;
        mReturn[1] = InternalCollState.STATE_TEXT[icsState.getRunState()];
        mReturn[2] = InternalCollState.PEND_STATE_TEXT[icsState.getPendingState()];
        mReturn[3] = IPerfCollectionState.COMP_CODE_TEXT[mState.getCompletionCode()];
        mReturn[4] = "" + mPol.getIntervalLength() + " sec";
        mReturn[5] = "" + mPol.getFrequency() + " sec";
        mReturn[6] = (mDuration == -1 ? "indefinite"
                : (mDuration + " sec"));
        mReturn[7] = ils.getCollectorLogFileName(getDeviceId(), mState.getSchedulerId());
        mReturn[8] = (mState.getErrorMsg() != null ? mState.getErrorMsg().getMessage() : "");
        mReturn[9] = getDeviceId().toString();

        return(mReturn);
    }
    
    static public short[] getCollectorStats()
    {
        return(InternalCollState.getCollectorStats());
    }
    
    public void ackDeregistration()
    {
        icsState.ackDeregistration();
    }

    /**
     * findMonitorPolicyChanges is called with bPrint false, so it only compares. When any field
     * differs, the policy is parked in mmpPending and the loop is woken to apply it. A second call
     * before the loop runs replaces the first pending policy.
     */
    public synchronized void update(MdMonitorPolicy mmpNew)
    {
        String strNewOpts = findMonitorPolicyChanges(mmpNew, mmpPolicy, false);
        if (strNewOpts.length() > 0)
        {
            ils.traceMsg(this,
                         "update()",
                         "Updating monitor policy for " + strDevName
                         + " (" + strNewOpts + ").");
            mmpPending = mmpNew;
            notifyAll();
        }
    }
    
    /**
     * Unlike the monitor policy, a threshold policy takes effect immediately in the
     * ThresholdProcessor, and its changes are logged to the collector log. With the CEP toggle on,
     * an update event with the device type and key is also sent.
     */
    public synchronized void update(MdThresholdPolicy mtpNew)
    {
        String strNewOpts = findThresholdPolicyChanges(mtpNew, procThresh.getThresholdPolicy(), true);
        ils.traceMsg(this,
                     "update()",
                     "Updating threshold policy for " + strDevName + ": " + strNewOpts);
        procThresh.setThresholdPolicy(mtpNew);
        
        if (Toggles.CEP.isToggleOn()) {
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("Type", "updateThresholds");
            m.put("devType", mtpNew.getDeviceId().getDeviceType());
            m.put("Id", mtpNew.getDeviceId().getDeviceKey());          
            
            EventRequest.send(m, EventRequest.cepEventNotificationType.UPDATETHRESHOLDS, 0);
        }
    }

    /**
     * Only events for this device's key matter. A live thread just flags that new configuration
     * may exist; a finished thread unsubscribes itself so it stops receiving events.
     */
    public synchronized void processEvent(PmEvent event)
    {
        if (event.getDeviceId().getDeviceKey() == didDevice.getDeviceKey())
        {
            if (isAlive())
            {
                bConfAvail = true;
            }
            else
            {
                PmControl.getInstance().getEventService().removeSubscriber(this, null);
            }
        }
    }
    
    /**
     * Reactivates this thread for a new schedule. It is refused with ERR_MONITOR_ACTIVE unless the
     * current state is null, 1 or 6. It takes a new snapshot, starts a new state record in state
     * 2, adopts any pending policy, sets pending state 2 and wakes the loop. Snapshot failure
     * throws ERR_SNAPSHOT_FAILED.
     */
    synchronized void activate(IScheduleId sid)
        throws
            PerfCollectionException
    {
        PmControl pmc = PmControl.getInstance();
        MdMonitorState mmsOld = mmsState;
        String METHOD = "activate()";

        ils.traceMsg(this, METHOD, "Activating monitor for " + strDevName
                     + ", sid=" + (sid == null ? "null" : sid.toString())
                     + ", mmsOld=" + (mmsOld == null ? "null" : mmsOld.toString()));
        if (mmsOld != null && mmsOld.getState() != 1
                && mmsOld.getState() != 6) {
            ils.traceMsg(this, METHOD, "The performance monitor for " + strDevName
                         + " is already active");
            throw new PerfCollectionException(ERR_MONITOR_ACTIVE,
                                              new String[] { strDevName },
                                              null);
        }

        try {
            IConfigDataService icds = pmc.getConfigDataService();
            int iSnapId = icds.createSnapshot(didDevice);
            if (iSnapId == -1)
            {
                throw new Exception("Internal Error: iSnapId is -1.");
            }
            didDevice = new DeviceId(didDevice, iSnapId);
        }
        catch (Exception exc) {
            String strTrcMsg = "Unable to create snapshot for device ";

            ils.traceException(this, METHOD, exc, strTrcMsg + strDevName + ".");
            throw new PerfCollectionException(ERR_SNAPSHOT_FAILED,
                                              new String[] { strDevName },
                                              exc);
        }

        mmsState = new MdMonitorState(didDevice, new PerfTimestamp(), "");
        mmsState.setState((short) 2);
        mmsState.setCompletionCode((short) 0);
        mmsState.setSchedulerId(sid);

        int iDur = mmpPolicy.getDuration();
        // Duration in hours is stored in seconds, for example 24 becomes 86400; a negative policy
        // duration is stored as -1.
        mmsState.setDuration(iDur < 0 ? -1 : (iDur*60*60));

        if (mmsOld != null) {
            mmsState.setAgentId(mmsOld.getAgentId());
            mmsState.setRecurringSchedule(mmsOld.isOnRecurringSchedule());
        }
        
        // The pending policy is adopted immediately. It stays pending only when its frequency or
        // interval length differs, so that the loop also resets the sample schedule and restarts
        // device collection with the new interval.
        if (this.mmpPending != null) {
        	this.findMonitorPolicyChanges(this.mmpPending, this.mmpPolicy, false);
        	MdMonitorPolicy mmpOld = mmpPolicy;
			mmpPolicy = this.mmpPending;
			if (mmpPolicy.getFrequency() == mmpOld.getFrequency()
					&& mmpPolicy.getIntervalLength() == mmpOld
							.getIntervalLength()) {
				mmpPending = null;
			}
        }
        
        // Passing null as the old policy makes every field count as changed, so the whole policy
        // is logged and traced.
        String temp = this.findMonitorPolicyChanges(this.getMonitorPolicy(), null, true);
        ils.traceMsg(this,METHOD,"Monitor Policy: " + temp);
        temp = this.findThresholdPolicyChanges(this.procThresh.getThresholdPolicy(), null, true);
        ils.traceMsg(this,METHOD,"Threshold Policy: " + temp);
        
        // A new run starts with no failed-pass streak and no suppressed agent-switch cycle.
        iSpinCnt = 0;
        lLastAgentEvents = 0;
        
        icsState.setPendingState((short) 2);
        
        // updateState always writes the mmsState field, so the old record is swapped back in,
        // marked state 1 and persisted, before the new record replaces it.
        if (mmsOld != null) {
            MdMonitorState mmsNew = mmsState;
            mmsState = mmsOld;
            updateState((short) 1);
            mmsState = mmsNew;
        }
        
        notifyAll();
    }
    
    /**
     * Requests the end of the monitor with a pending state whose reasons are listed below, and
     * records the error. It persists state 5 unless this is a shutdown (6). It then wakes this
     * thread and any thread waiting on the CollLogic; that lock is taken while this lock is held.
     */
    synchronized void deactivate(short sPendState, Throwable thError)
    {
        String strReason = null;
        switch (sPendState) {
        case 3:
            strReason = "duration elapsed";
            break;
        case 4:
            strReason = "cancellation by user";
            break;
        case 6:
            strReason = "PM shut-down in progress";
            break;
        case 5:
            strReason = "internal failure";
            break;
        case 7:
            strReason = "monitor startup failed";
            break;
        default:
            strReason = "unknown";
            break;
        }
        ils.traceMsg(this, "deactivate()", "Ending monitor for " + strDevName + ", reason: "
                     + strReason + ".");

        if (icsState != null) {
            icsState.setPendingState(sPendState);
            icsState.setError(thError);
        }
        
        if (mmsState != null) {
            if (thError != null) {
                // A TPCException carries its own message; any other error is wrapped in
                // ERR_STATE_DEFLT with its localized text. A null error clears any earlier
                // message.
                if (thError instanceof TPCException) {
                    mmsState.setErrorMsg(((TPCException)thError).getTPCMessage());
                } else {
                    mmsState.setErrorMsg(MsgUtil.getMsg(ERR_STATE_DEFLT, 'E',
                            thError.getLocalizedMessage()));
                }
            } else {
                mmsState.setErrorMsg((TPCMessage)null);
            }

            if (sPendState != 6) {
                updateState((short) 5);
            }
        }
        
        notifyAll();
        
        if (clLogic != null) {
            synchronized (clLogic) {
                clLogic.notifyAll();
            }
        }
    }
    
    /**
     * Cancels as a user request (pending 4) and shuts down the counter data service at once,
     * without waiting for the loop to stop collection.
     */
    synchronized void terminate()
    {
        deactivate((short) 4, null);

        if (cds != null) {
            cds.shutdown();
        }
    }
    
    @Override
    public synchronized void shutdown()
    {
        super.shutdown();
        deactivate((short) 6, null);
        
        if (cds != null) {
            cds.shutdown();
        }
    }
    
    /**
     * Replaces this failed thread with a copy, after a one-second pause. Each attempt increments
     * the recovery count, and at most three are made. Success resets the poll counters and bumps
     * the persisted recovery count. Otherwise the monitor is ended with pending 7 or 5, collection
     * is stopped, state 1 is persisted and a collection-failed event is sent.
     */
    @Override
    public void recoverThread()
    {
        CollectorThread ctNew = null;
        int iCnt = 0;
        String strMethNam = "recoverThread()";

        ils.traceMsg(this, strMethNam, "Attempting to recover " + getName()
                     + " for device " + PmControl.getDeviceName(didDevice) + ".");

        ils.logCollectorMsg(INFO_RECOVER_TRY, 'I', didDevice);

        try {
            Thread.sleep(1000);
        }
        catch (Exception exc) {}
        
        // The first recovery saves the thread's exception as the internal error; later attempts
        // keep that first error. A fourth failure gives a count of 4, and no new thread is
        // started.
        iCnt = getRecoveryCount() + 1;
        if (iCnt <= 1) {
            icsState.setError(getException());
        }
        if (iCnt <= 3)
        {
            try {
                ctNew = new CollectorThread(this);
                ctNew.setRecoveryCount(iCnt);
                ils.traceMsg(this, strMethNam, "Old Thread = " + getName() + ",  New Thread = "
                        + ctNew.getName() + ",  Recovery Count = " + iCnt + ".");
                ctNew.start();
            }
            catch (Throwable thr) {
                ctNew = null;
                ils.traceException(this, strMethNam, thr,
                        "Unable to recover thread " + getName() + ".");
            }
        }
        else {
            ils.traceMsg(this, strMethNam,
                "Thread has reached maximum number of recovery attempts (" + getRecoveryCount() +
                    ").  Terminating collection for " + PmControl.getDeviceName(didDevice) + ".");
        }
        
        if (ctNew != null) {
            ils.logCollectorMsg(INFO_RECOVER_SUCC, 'I', didDevice);

            // The new thread starts with an empty poll history, so totals counted against the old
            // history could never age out; zeroing them keeps both in step.
            mmsState.setLastRecoveryTime(new Timestamp(System.currentTimeMillis()));
            mmsState.setRecoveryCount((short) (mmsState.getRecoveryCount() + 1));
            mmsState.setNumberOfPolls(0);
            mmsState.setNumberOfFailedPolls(0);
            mmsState.setNumberOfRecords(0);
            if (getException() != null && getException() instanceof TPCException) {
                mmsState.setErrorMsg(((TPCException) getException()).getTPCMessage());
            } else if (getException() != null) {
                mmsState.setErrorMsg(MsgUtil.getMsg(ERR_STATE_DEFLT, 'E', getException().getLocalizedMessage()));
            }
            // State -1 persists the record without changing its state code.
            updateState((short) -1);
        }
        else {
            ils.logCollectorMsg(ERR_RECOVER_FAILED, 'E', didDevice);

            try
            {
                // A failed startup keeps its pending reason 7; any other failure is recorded as an
                // internal failure (5).
                if (icsState.getPendingState() == 7)
                    deactivate((short) 7, getInternalState().getError());
                else
                    deactivate((short) 5, getInternalState().getError());
                
                terminateCollection();
            } catch (Exception e)
            {
                ils.traceException(this,
                                   strMethNam,
                                   e,
                                   "Unable to recover thread " + getName() + ".");
            }

            // Run state 0 with state 1 marks the collector as no longer running at all.
            icsState.setRunState((short) 0);
            updateState((short) 1);
            
            PmControl.sendCollectionFailedEvent(didDevice, mmsState, mmpPolicy, mmsState.getSchedulerId());
        }
    }

    /**
     * Main loop, which ends when the pending state becomes 6. Each pass handles any requested
     * activation, builds the CollLogic if it is missing, and applies a newer snapshot and a
     * pending policy. It then waits for the next sample time, runs a sample pass, checks for
     * expiry and agent switching, and handles termination. After the loop it unsubscribes from
     * events and removes the collector logger.
     */
    @Override
    public void recoverableRun() {

        String strMethNam = "recoverableRun()";
        TPCMessage tm = null;
        Exception excErr = null;
        String strTrace = null;
        boolean bCfgPending = false;
        Calendar calNextSamp = null;
        boolean bSampComplete = false;
        boolean bSkipWait = false;
        HashMap<PerfTimestamp,Long> hmPollHist = null;
        
        ils.traceEntry(this, strMethNam, strDevName, mmsState.getAgentId());

        synchronized(this) {
            bCfgPending = false;
            calNextSamp = null;
            bSampComplete = false;
            clLogic = null;
            // Poll history maps each poll time to its record count, with -1 marking a failed poll;
            // processCollection keeps it to a 24-hour window.
            hmPollHist = new HashMap<PerfTimestamp,Long>();

            // An activation whose stop time has already passed, such as a restart after the
            // duration ended, is downgraded to pending 1, so the monitor starts dormant.
            if (icsState.getPendingState() == 2
                    && System.currentTimeMillis() > computeStopTime()) {
                icsState.setPendingState((short) 1);
            }

            // A dormant start with nothing left to summarize skips the first wait, so the
            // dormant-exit check can end the thread on the first iteration.
            if (icsState.getPendingState() == 1
                    && isSummarizationComplete()) {
                bSkipWait = true;
            }
        }

        // Subscribing to event type 6 lets processEvent raise bConfAvail for this device.
        PmControl.getInstance().getEventService().addSubscriber(this,
                new PmEvent[] { new PmEvent((short) 6) });

        while (icsState.getPendingState() != 6) {
            // Activation runs under the lock. registerMonitorStart or activateCollection may
            // already end the monitor; if neither does, pending 2 gives running run state 1 with
            // state 3, and pending 1 gives dormant run state 2 with state 6. The pending state is
            // then cleared to 0.
            if (icsState.isActivationPending()) {
                synchronized (this) {
                    registerMonitorStart();
                    if (icsState.isTerminationPending() == false) {
                        // Each activation starts a new poll history, because processCollection
                        // subtracts expired history from totals that belong to this run.
                        hmPollHist = new HashMap<PerfTimestamp,Long>();
                        activateCollection();
                        if (icsState.isTerminationPending() == false) {
                            if (icsState.getPendingState() == 2) {
                                icsState.setRunState((short) 1);
                                updateState((short) 3);
                            } else {
                                icsState.setRunState((short) 2);
                                updateState((short) 6);
                            }
                            icsState.setPendingState((short) 0);
                        }
                    }
                }
            }
            
            // Builds the logic when an active thread has none, for example a recovered thread
            // whose logic was never built. The accumulators are handed over once. Construction or
            // config failures end the monitor with pending 5.
            if (icsState.isActive() && clLogic == null) {
                try {
                    clLogic = constructCollLogic(didDevice.getDeviceType());
                    clLogic.setSampleRollupAccum(fiveMin);
                    clLogic.setHourlyAccum(hourly);
                    clLogic.setDailyAccum(daily);
                    fiveMin = daily = hourly = null;
                    tm = null;
                }
                catch (TPCServerException se) {
                    tm = se.getTPCMessage();
                }
                
                if (tm == null && clLogic != null) {
                    try {
                        clLogic.updateConfigData();
                    }
                    catch (Exception exc) {
                        ils.traceException(this, strMethNam, exc,
                            "Unable to retrieve config data for " + strDevName + ".");
                        tm = MsgUtil.getMsg(ERR_UPDATE_CONFIG_FAIL, 'E', strDevName);
                    }
                }
                
                if (tm != null) {
                    ils.logMsg(tm, null);
                    ils.logCollectorMsg(tm, didDevice);
                    deactivate((short) 5, new TPCException(tm));
                }
            }
            
            // The volatile flag is copied to a local and cleared under the lock, so each burst of
            // configuration events causes a single snapshot check.
            if (bConfAvail) {
                synchronized (this) {
                    bCfgPending = true;
                    bConfAvail = false;
                }
            }

            // Only a strictly newer snapshot id is adopted, and the logic then reloads its
            // configuration. Any failure restores the old DeviceId and logs WARN_UPDATE_CONFIG,
            // and collection continues with the old data.
            if (icsState.isTerminationPending() == false && bCfgPending) {
                DeviceId didOld = didDevice;
                try {
                    int snapId = PmControl.getInstance()
                            .getConfigDataService()
                            .getSnapshotId(didOld.getDeviceKey(), didOld.getDeviceCategory());
                    if (snapId > didOld.getSnapshotId()) {
                        ils.traceMsg(this, strMethNam,
                                "Changing to new snapshot.  Device=" + didOld.getTraceName()
                                + ", old snapId=" + didOld.getSnapshotId() + ", new snapId="
                                + snapId);
                        didDevice = new DeviceId(didOld, snapId);
                        if (clLogic != null) {
                            clLogic.updateConfigData();
                        }
                    }
                } catch (Exception exc) {
                    didDevice = didOld;
                    ils.traceException(this, strMethNam, exc,
                        "Unable to retrieve config data for " + strDevName
                        + ".  Proceeding with old data.");
                    ils.logCollectorMsg(WARN_UPDATE_CONFIG, 'W', strDevName, didDevice);
                }
                bCfgPending = false;
            }

            if (icsState.isTerminationPending() == false && mmpPending != null) {
                synchronized (this)
                {
                    // a changed sampling schedule forces the next start time to be recomputed
                    if (mmpPolicy == mmpPending ||
                            mmpPolicy.getFrequency() != mmpPending.getFrequency() ||
                            mmpPolicy.getIntervalLength() != mmpPending.getIntervalLength()) {
                        calNextSamp = null;
                    }

                    // When activate already adopted this same policy object, the change list was
                    // logged there, so it is not logged again.
                    if (mmpPolicy != mmpPending) {
                        findMonitorPolicyChanges(mmpPending, mmpPolicy, true);
                    }
                    mmpPolicy = mmpPending;
                    mmpPending = null;

                    // Device collection is restarted so the new interval and duration take effect.
                    // A failure is only logged; the monitor keeps running.
                    tm = enableCollectionOnDevice();
                    if (tm != null) {
                        ils.logMsg(tm, null);
                        ils.logCollectorMsg(tm, didDevice);
                    }
                }
            }

            // The pass flag is false for the whole wait, so isSamplePassActive reports false while
            // the thread sleeps.
            bSampPass = false;
            if (bSkipWait) {
                bSkipWait = false;
            } else synchronized (this) {
                if (icsState.isTerminationPending() == false) {
                    
                    long lCurrTime = System.currentTimeMillis();
                    long lWaitTime = 0;
                    
                    // The next sample time is recomputed on the first pass, or after a pass that
                    // left no backlog. After a pass that reported more data, the next pass starts
                    // now. After an early wakeup without a pass, the previous target is kept.
                    if (calNextSamp == null || (bSampComplete && clLogic.isMoreDataAvail() == false)) {
                        calNextSamp = computeStartTime(lCurrTime, calNextSamp);
                    } else if (bSampComplete && clLogic.isMoreDataAvail() == true) {
                        calNextSamp = Calendar.getInstance();
                    }

                    bSampComplete = false;

                    // A target already reached gives zero or negative wait time and no wait.
                    // notifyAll from update or deactivate can end the wait early, which is why the
                    // time is checked again before the pass.
                    lWaitTime = (calNextSamp.getTime().getTime() - lCurrTime);
                    ils.traceMsg(this, strMethNam, "Waiting for next sample pass.  WaitTime = "
                        + lWaitTime + " ms, WakeTime = "
                        + SDF.format(calNextSamp.getTime())
                        + " = " + calNextSamp.getTime().getTime()
                        + "ms, lCurrTime = " + lCurrTime
                        + (clLogic==null ?
                                ", clLogic = null" :
                                    ", isMoreDataAvail = " + (clLogic.isMoreDataAvail() ? "True" : "False"))
                        + ", isSummarizationComplete = " + (isSummarizationComplete() ? "true" : "false")
                        + ", sRunState: " + icsState.getRunState()
                        + ", sPendState:" + icsState.getPendingState());
                    if (lWaitTime > 0) {
                        try {
                            wait(lWaitTime);
                        }
                        
                        catch (InterruptedException ie) {
                            // -1 marks the interruption only for the trace message; the loop
                            // continues normally.
                            lWaitTime = -1;
                        }
                        finally {
                            if (lWaitTime < 0) {
                                ils.traceMsg(this, strMethNam,
                                    "Wait interrupted.  WakeTime = "
                                    + SDF.format(calNextSamp.getTime()));
                            }
                            else {
                                ils.traceMsg(this, strMethNam,
                                    "Wait completed.  WakeTime = "
                                    + SDF.format(calNextSamp.getTime()));
                            }
                        }
                    }
                }
            }
            bSampPass = true;

            int iNewRecCnt = 0;

            // A pass runs only when not terminating, when the target time has truly been reached
            // (an early wakeup does not count), and when logic exists.
            if (icsState.isTerminationPending() == false
                    && calNextSamp != null
                    && System.currentTimeMillis() >= calNextSamp.getTime().getTime()
                    && clLogic != null)
            {
                tm = null;
                excErr = null;
                strTrace = null;

                try {
                    // Each failure type is mapped to a message and a trace prefix. For an
                    // unreachable device the device's own message is kept when it already is
                    // WARN_PASS_UNREACHABLE; otherwise a new WARN_PASS_UNREACHABLE message is
                    // built.
                    iNewRecCnt = clLogic.performSamplePass();
                } catch (InvalidCollStateException icse) {
                    tm = MsgUtil.getMsg(ERR_PASS_CONFLICT, 'E', strDevName);
                    strTrace = "Data collection disabled on device ";
                    excErr = icse;
                } catch (DeviceUnavailableException due) {
                    if (due.getTPCMessage().getMsgNum() == WARN_PASS_UNREACHABLE) {
                        tm = due.getTPCMessage();
                    } else {
                        tm = MsgUtil.getMsg(WARN_PASS_UNREACHABLE, 'W', strDevName, "5");
                    }
                    strTrace = "Unable to reach device ";
                    excErr = due;
                } catch (DeviceOpFailedException dofe) {
                    tm = MsgUtil.getMsg(WARN_PASS_COLL_FAIL, 'W', strDevName, dofe.getLocalizedMessage());
                    strTrace = "Data collection failed on device ";
                    excErr = dofe;
                } catch (PerfDataInvalidException pdie) {
                    tm = pdie.getTPCMessage();
                    strTrace = "Invalid performance data returned by device ";
                    excErr = pdie;
                } catch (PerfDataUnavailableException pdue) {
                    tm = pdue.getTPCMessage();
                    strTrace = "No performance data returned by device ";
                    excErr = pdue;
                } catch (Exception exc) {
                    tm = MsgUtil.getMsg(WARN_PASS_UNKNOWN_FAIL, 'W', strDevName);
                    strTrace = "Sample pass failed for device ";
                    excErr = exc;
                }
                // A pass that found no data after the duration has fully elapsed (remaining
                // exactly 0) is not counted, so the final empty pass does not add a failure.
                // Indefinite monitors report -1 and are always counted.
                bSampComplete = true;
                if (!(excErr instanceof PerfDataUnavailableException)
                        || getRemainingDuration(getMonitorState()) != 0) {
                    processCollection(iNewRecCnt,calNextSamp,hmPollHist,tm,strTrace,excErr);
                }
    
                // A collection-state conflict on the device cannot be cured by retrying, so the
                // monitor ends as an internal failure.
                if (excErr != null && excErr instanceof InvalidCollStateException) {
                    deactivate((short) 5, excErr);
                }
            }

            // && binds tighter than ||, so only an active thread can expire. A one-time monitor
            // expires once the current time passes the stop time; a recurring one expires when its
            // next aligned start would fall after the stop time. computeStartTime advances the
            // Calendar passed to it in place.
            synchronized (this) {
                if (icsState.isActive() == true
                        && (mmsState.isOnRecurringSchedule() == false
                        && System.currentTimeMillis() > computeStopTime()
                        || mmsState.isOnRecurringSchedule()
                        && computeStartTime(System.currentTimeMillis(), calNextSamp).getTimeInMillis() > computeStopTime()))
                {
                    icsState.setPendingState((short) 3);
                    updateState((short) 5);
                }
                else if (icsState.isDormant()
                        && isSummarizationComplete() && !icsState.isActivationPending())
                {
                    icsState.setPendingState((short) 6);
                    mmsState.setState((short) 1);
                }
            }

            // For example, with a maximum of 3 consecutive warnings, the third failed pass in a
            // row triggers an agent switch.
            if (icsState.isTerminationPending() == false && icsState.isActive()) {
                if (iSpinCnt >= mmpPolicy.getMaxConsecWarnings()) {
                    switchAgent();
                }
            }

            // After collection stops, pending 6 persists the state and exits. An active thread
            // becomes dormant in state 6 and keeps summarizing, skipping the wait if nothing
            // remains. A dormant thread that failed (5 or 7) exits in state 6. Another dormant one
            // clears the pending state and stays dormant. A thread in neither run state exits in
            // state 1.
            if (icsState.isTerminationPending() == true) {
                synchronized (this)
                {
                    terminateCollection();
                    ils.traceMsg(this, strMethNam, "Termination is pending.  calNextSamp = "
                            + (calNextSamp == null ? "null" :
                                (SDF.format(calNextSamp.getTime()) + " = "
                                        + calNextSamp.getTime().getTime() + " ms"
                                        + ", CurrTime = "+System.currentTimeMillis()
                                        + (clLogic==null ?
                                                ", clLogic = null" :
                                                    ", isMoreDataAvail = " + (clLogic.isMoreDataAvail() ? "True" : "False"))))
                            + ", bSampComplete " + (bSampComplete ? "true" : "false") 
                            + ", sRunState: " + icsState.getRunState() 
                            + ", sPendState:" + icsState.getPendingState());

                    if (icsState.getPendingState() == 6) {
                        updateState((short) -1);
                    } else {
                        if (icsState.isActive()) {
                            icsState.setRunState((short) 2);
                            icsState.setPendingState((short) 0);
                            updateState((short) 6);
                            calNextSamp = null;

                            if (isSummarizationComplete()) {
                                bSkipWait = true;
                            }
                        } else if (icsState.isDormant()) {
                            if (icsState.getPendingState() == 5
                                    || icsState.getPendingState() == 7) {
                                icsState.setRunState((short) 0);
                                icsState.setPendingState((short) 6);
                                updateState((short) 6);
                            } else {
                                icsState.setPendingState((short) 0);
                            }
                        } else {
                            icsState.setPendingState((short) 6);
                            updateState((short) 1);
                        }
                    }
                }
            }
        }
        
        bSampPass = false;

        PmControl.getInstance().getEventService().removeSubscriber(this,
                new PmEvent[] { new PmEvent((short) 6) });
        
        if (ils.getCollectorLogger(didDevice) != null) {
            ils.removeCollectorLogger(didDevice);
        }
        ils.traceExit(this, strMethNam, strDevName + " [" + mmsState.getAgentId() + "]");
    }
    
    /**
     * Prepares an activation. A restarted schedule's old record is persisted as state 1, with
     * completion code 5 if it was still 0. A new collector log is created, the startup is logged
     * as active or dormant, the scheduler status is updated or created, and the state is
     * persisted. A failure logs ERR_STATE_STARTING and ends the monitor with 7 when activating,
     * otherwise 5.
     */
    private void registerMonitorStart()
    {
        PmControl pmc = PmControl.getInstance();
        IScheduleId sid = mmsState.getSchedulerId();
        IMetaDataService mds = pmc.getMetaDataService();
        String strMethNam = "registerMonitorStart";

        if (sid != null && bRestart != null) {
            bRestart.setState((short) 1);
            if (bRestart.getCompletionCode() == 0) {
                bRestart.setCompletionCode((short) 5);
            }
            try
            {
                mds.setMonitorState(bRestart);
                ils.traceMsg(this, strMethNam, "MdMonitorState updated");
            }
            catch (Exception ex)
            {
                ils.traceMsg(this, strMethNam, "MdMonitorState update failed");
                ils.traceException(this, strMethNam, ex);
            }
        }
        
        try {
            if (ils.getCollectorLogger(didDevice) != null) {
                ils.removeCollectorLogger(didDevice);
            }
            ils.createCollectorLogger(didDevice, sid, mmpPolicy.getMaxStatusLogSize());
            mmsState.setLogFilename(ils.getCollectorLogFileName(didDevice, sid));
            
            int iMsgNum = INFO_STARTUP_ACTIVE;
            if (icsState.getPendingState() != 2) {
                iMsgNum = INFO_STARTUP_DORMANT;
            }
            ils.logMsg(iMsgNum, 'I', strDevName, null);
            ils.logCollectorMsg(iMsgNum, 'I', strDevName, didDevice);
            String strTemp = findMonitorPolicyChanges(mmpPolicy,null,true);
            ils.traceMsg(this, strMethNam, "Monitor Policy: " + strTemp);
            strTemp = findThresholdPolicyChanges(procThresh.getThresholdPolicy(),null,true);
            ils.traceMsg(this, strMethNam, "Threshold Policy: " + strTemp);
            
            // A restart reuses the existing status entry, and clearing bRestart keeps later
            // activations from repeating this. Otherwise a new entry is created, and the scheduler
            // id it returns replaces the stored one if it differs.
            if (sid != null && bRestart != null) {
                pmc.getSchedStatusService().updateStatus(didDevice, sid, mmsState);
                bRestart = null;
            } else {
                if (sid != null) {
                    sid = pmc.getSchedStatusService().createStatusEntry(
                        didDevice, sid, mmsState, mmsState.getLogFilename());
    
                    if (sid.equals(mmsState.getSchedulerId()) == false) {
                        mmsState.setSchedulerId(sid);
                    }
                }
            }
            
            pmc.getMetaDataService().setMonitorState(mmsState);
        }
        catch (Exception exc) {
            TPCMessage tm = MsgUtil.getMsg(ERR_STATE_STARTING, 'E', strDevName);
            TPCException te = new PerfCollectionException(tm, exc);
            ils.logMsg(tm, null);
            ils.logCollectorMsg(tm, didDevice);
            ils.traceException(this, "constructor", exc,
                    "Unable to create scheduler status entry for " + strDevName
                    + " and ScheduleId " + mmsState.getSchedulerId());
            
            if (icsState.getPendingState() == 2) {
                deactivate((short) 7, te);
            } else {
                deactivate((short) 5, te);
            }
        }
    }
    
    /**
     * Selects an agent and starts the counter data service, adjusting for the agent's collection
     * rules, then turns on device collection when activating. It builds the logic if missing and
     * loads its configuration. A failure logs a message and ends the monitor with pending 7 when
     * activating, otherwise 5.
     */
    private void activateCollection()
    {
        String strMethNam = "activateCollection()";
        ils.traceEntry(this, strMethNam);

        TPCMessage tm = null;

        // older SVC levels must not be started before the next interval boundary
        if (icsState.getPendingState() == 2
                && didDevice.getDeviceType() == 4
                && (mmsState.isOnRecurringSchedule() == false
                || clLogic == null
                || clLogic.getLastData() == null)
        ) {
            // Below the SVC level in SVC_PERF_ALWAYS_ON_VERSION, the thread waits under this lock
            // until the first aligned interval boundary. Because deactivate notifies this lock,
            // the loop checks for termination after each wakeup and returns without activating if
            // the monitor was cancelled.
            IConfigDataService icds = ConfigDataServiceFactory.getInstance();
            String svcVersion = icds.getStorageSubsystemVersion(didDevice);
            if (CounterDataService.compareLevels(
                    svcVersion, SVC_PERF_ALWAYS_ON_VERSION) < 0) {
                synchronized (this) {
                    long w;
                    Calendar cal = computeStartTime(System.currentTimeMillis(), null);
                    while (icsState.isTerminationPending() == false &&
                            System.currentTimeMillis() < cal.getTimeInMillis()) {
                        w = cal.getTimeInMillis() - System.currentTimeMillis();
                        if (w > 0) {
                            ils.traceMsg(this, strMethNam,
                                "Waiting to activate collection.  Appox wait time: " + w +
                                " milliseconds.");
                            try {
                                wait(w);
                            }
                            catch (InterruptedException ie) {
                            }
                        }
                    }

                    if (icsState.isTerminationPending() == true) {
                        ils.traceMsg(this, strMethNam,
                                "Monitor canceled while awaiting activation.");
                        ils.traceExit(this, strMethNam);
                        return;
                    }
                }
            }
        }

        try {
            // Clearing the agent history makes agents marked failed earlier eligible again, and
            // the chosen agent's address is recorded in the state.
            CounterDataService.clearAgentHistory(didDevice);
            CdAgentConfig agent = CounterDataService.selectAgent(didDevice, null, null);

            mmsState.setAgentId(agent.getAddress());

            PmControl mngPmControl = PmControl.getInstance();
            cds = mngPmControl.getCounterDataService(didDevice.getDeviceType(),
                    agent.getAgentType());
            // No counter data service exists for this device type and agent type pair, which is
            // reported with ERR_COUNT_SERV_INIT.
            if (cds == null) {
                tm = MsgUtil.getMsg(ERR_COUNT_SERV_INIT, 'E', PmConstants.DEVTYPE_TAGS[didDevice.getDeviceType()],
                        PmConstants.AGENTTYPE_TAGS[agent.getAgentType()]);
            }
            else {
                cds.initialize(this);
                cds.activate(agent);
                
                adjustPolicy(agent);
                
                ils.logCollectorMsg(INFO_AGENT_SELECTED, 'I', agent.getTraceName(),
                                    didDevice.getTraceName(), didDevice);
                if (clLogic != null) {
                    clLogic.setCounterDataService(cds);
                }
            }
        }
        catch (AgentUnavailableException aue) {
            ils.traceException(this, strMethNam, aue,
                    "Unable to find an operational agent for " + strDevName + ".");
            tm = aue.getTPCMessage();
        }
        catch (TPCServerException tse) {
            ils.traceException(this, strMethNam, tse,
                    "Unable to access the database for agent selection.");
            tm = MsgUtil.getMsg(ERR_DB_OP_FAILED, 'E');
        }
        catch (Exception exc) {
            ils.traceException(this, strMethNam, exc,
                    "Failed to select agent, or construct CounterDataService for " + strDevName
                    + ".");
            tm = MsgUtil.getMsg(ERR_INTERNAL_FAILURE, 'E');
        }

        // Device collection is turned on only for an active start (pending 2); a dormant start
        // leaves the device as it is and only summarizes.
        if (tm == null) {
            if (icsState.getPendingState() == 2) {
                tm = enableCollectionOnDevice();
            }
        }
        
        // The logic may be built here while the counter data service is still null, if agent
        // selection failed just before.
        if (clLogic == null) {
            try {
                clLogic = constructCollLogic(didDevice.getDeviceType());
                clLogic.setSampleRollupAccum(fiveMin);
                clLogic.setHourlyAccum(hourly);
                clLogic.setDailyAccum(daily);
                fiveMin = daily = hourly = null;
            }
            catch (TPCServerException se) {
                tm = se.getTPCMessage();
            }
        }
    
        if (tm == null && clLogic != null) {
            try {
                clLogic.updateConfigData();
            }
            catch (Exception exc) {
                ils.traceException(this, strMethNam, exc,
                    "Unable to retrieve config data for " + strDevName + ".");
                tm = MsgUtil.getMsg(ERR_UPDATE_CONFIG_FAIL, 'E', strDevName);
            }
        }
        
        if (tm != null) {
            ils.logMsg(tm, null);
            ils.logCollectorMsg(tm, didDevice);
            if (icsState.getPendingState() == 2) {
                deactivate((short) 7, new TPCException(tm));
            } else {
                deactivate((short) 5, new TPCException(tm));
            }
        }
        ils.traceExit(this, strMethNam);
    }
    
    /**
     * Stops device collection through the counter data service, if one exists, and maps failures
     * to messages. Under the lock it then stamps the stop time and sets the completion code from
     * the pending reason. An elapsed duration with no records, a failure (5) or a failed startup
     * (7) gives code 3 and sends a collection-failed event.
     */
    private void terminateCollection() {
        String strMethNam = "terminateCollection()";
        TPCMessage tm = null;

        ils.traceEntry(this, strMethNam);

        if (cds != null) {
            try {
                TPCResult tr = null;
                // A failed status query is ignored; a null result is treated like return code 0,
                // so stopping is still attempted.
                try {
                	tr = cds.getDataCollectionStatus(didDevice);
                } catch (Exception e) {
                }

                if (tr==null || tr.getRc() == 0)
                {
	                cds.stopDataCollection(didDevice);
                }
            }
            catch (DeviceUnavailableException due) {
                ils.traceException(this, strMethNam, due,
                    "Unable to reach device " + strDevName + " ["
                    + mmsState.getAgentId() + "] to turn off data collection.");
                tm = MsgUtil.getMsg(ERR_DEVICE_UNSTOPPABLE, 'E', strDevName);
            }
            catch (DeviceOpFailedException dofe) {
                ils.traceException(this, strMethNam, dofe,
                    "Turning off data collection failed on device " + strDevName + " ["
                    + mmsState.getAgentId() + "].");
                tm = MsgUtil.getMsg(ERR_STOP_COLL_FAILED, 'E', strDevName, dofe.getLocalizedMessage());
            }
            catch (Exception exc) {
                ils.traceException(this, strMethNam, exc,
                    "Failure in collector thread deactivation for device " + strDevName + " ["
                    + mmsState.getAgentId() + "].");
                tm = MsgUtil.getMsg(ERR_UNKNOWN_STOP_FAIL, 'E', strDevName, exc.getLocalizedMessage());
            }
        }

        synchronized (this) {
            if (tm != null) {
                ils.logCollectorMsg(tm, didDevice);
            }
            ils.traceMsg(this,strMethNam, "Monitor job state:" +
                    IPerfCollectionState.STATE_TEXT[mmsState.getState()]);
            ils.traceMsg(this,strMethNam, "Monitor job completion code:" + 
                    IPerfCollectionState.COMP_CODE_TEXT[mmsState.getCompletionCode()]);
            ils.traceMsg(this,strMethNam, "Monitor INTERNAL(pending) state:" +
                InternalCollState.PEND_STATE_TEXT[icsState.getPendingState()]);
            ils.traceMsg(this,strMethNam, "Monitor RUN state:" + 
                    InternalCollState.STATE_TEXT[icsState.getRunState()]);
            // The stop time is renewed only while running or for a failed startup; a dormant
            // thread ending again keeps the time at which it stopped running.
            if(icsState.getRunState()!= 1 
               && icsState.getPendingState()!= 7){
                ils.traceMsg(this,strMethNam, "device:" +strDevName+"collection finish time last update:"+mmsState.getStopTime());
            }else{  
                mmsState.setStopTime(new PerfTimestamp());
                ils.traceMsg(this,strMethNam, "device:" +strDevName+"collection finish time new update:"+mmsState.getStopTime());               
            }
    
            switch (icsState.getPendingState()) {
            case 3:
                if (mmsState.getNumberOfRecords() == 0) {
                    mmsState.setCompletionCode((short) 3);
                    PmControl.sendCollectionFailedEvent(didDevice, mmsState, mmpPolicy, mmsState.getSchedulerId());
                    ils.logMsg(ERR_NO_PM_DATA_COLLECTED, 'E', strDevName, null);
                    ils.logCollectorMsg(ERR_NO_PM_DATA_COLLECTED, 'E', strDevName, didDevice);
                } else if (mmsState.getErrorMsg() != null) {
                    // Records were collected but the last pass left an error message, which gives
                    // completion code 2 instead of 1.
                    mmsState.setCompletionCode((short) 2);
                } else {
                    mmsState.setCompletionCode((short) 1);
                }

                ils.logMsg(INFO_STOP_EXPIRING, 'I', strDevName, null);
                ils.logCollectorMsg(INFO_STOP_EXPIRING, 'I', strDevName, didDevice);
                break;
            case 4:
                mmsState.setCompletionCode((short) 4);
                ils.logMsg(INFO_STOP_CANCELING, 'I', strDevName, null);
                ils.logCollectorMsg(INFO_STOP_CANCELING, 'I', strDevName, didDevice);
                break;
            case 5:
            case 7:
                mmsState.setCompletionCode((short) 3);
                PmControl.sendCollectionFailedEvent(didDevice, mmsState, mmpPolicy, mmsState.getSchedulerId());
                ils.logMsg(INFO_STOP_ABORTING, 'E', strDevName, null);
                ils.logCollectorMsg(INFO_STOP_ABORTING, 'E', strDevName, didDevice);
                break;
            case 6:
                ils.logMsg(INFO_STOP_EXITING, 'I', strDevName, null);
                ils.logCollectorMsg(INFO_STOP_EXITING, 'I', strDevName, didDevice);
                break;
            default:
                break;
            }
        }

        ils.traceExit(this, strMethNam);
    }
    
    /**
     * Folds one pass's outcome into the state record. It sets or clears the error message, ages
     * out history older than 24 hours before the sample time, and adds this pass to the history.
     * For an active thread it recomputes the rolling counters, updates the last successful poll
     * time, persists state 3 or 4 and maintains the failed-pass streak.
     */
    private void processCollection(int iNewRecCnt,
                                   Calendar calSampTime,
                                   HashMap<PerfTimestamp,Long> hmPollHist,
                                   TPCMessage tm,
                                   String strTrace,
                                   Exception excErr)
    {
        PerfTimestamp ptsPollTime = null;
        int iOldSuccCnt = 0;
        int iOldFailCnt = 0;
        long lOldRecCnt = 0l;
        int iPollCnt = 0;
        int iFailCnt = 0;
        long lRecCnt = 0l;
        String strMethNam = "processCollection()";

        ils.traceEntry(this, strMethNam, "iNewRecCnt=" + iNewRecCnt + ", tm="
                + (tm == null ? "null" : tm.getMsgId()));

        mmsState.setErrorMsg(tm);
        if (tm != null) {
            ils.traceException(this, strMethNam, excErr, strTrace + strDevName + " ["
                               + mmsState.getAgentId() + "].");
        }
        
        // drop poll history older than the window and remember what it counted
        long lMillis = calSampTime.getTimeInMillis() - POLL_HIST_WINDOW;
        // Expired entries with a count of 0 or more are counted as successful polls with their
        // records, and -1 entries as failures, so the totals below can drop them. For a sample at
        // noon, entries before noon the previous day are removed.
        Iterator<Map.Entry<PerfTimestamp,Long>> itr = hmPollHist.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<PerfTimestamp,Long> me = itr.next();
            if (me.getKey().getTimeInMillis() < lMillis) {
                long lRecs = me.getValue().longValue();
                if (lRecs >= 0) {
                    iOldSuccCnt++;
                    lOldRecCnt += lRecs;
                } else {
                    iOldFailCnt++;
                }
                itr.remove();
            }
        }
        
        ptsPollTime = new PerfTimestamp(calSampTime);
        // A pass that did two polls records the first with 0 records at the sample time. The
        // result is stamped one interval later, so a 300-second interval adds 300000 ms.
        if (clLogic.didLastPassDo2Polls()) {
            hmPollHist.put(ptsPollTime, new Long(0l));
            lMillis = ptsPollTime.getTimeInMillis() + (mmpPolicy.getIntervalLength()*1000);
            ptsPollTime = new PerfTimestamp(lMillis, PerfTimestamp.getDefaultZoneOffset(lMillis));
        }
        if (tm == null) {
            hmPollHist.put(ptsPollTime, new Long(iNewRecCnt));
        } else {
            hmPollHist.put(ptsPollTime, new Long(-1l));
        }

        // Rolling totals equal the stored totals minus the expired entries plus this pass. For
        // example, 288 polls with 2 successes and 1 failure expired gives 285, plus 1 makes 286.
        // Dormant threads leave the counters alone.
        if (icsState.isActive()) {
            iPollCnt = mmsState.getNumberOfPolls() - iOldSuccCnt - iOldFailCnt;
            iFailCnt = mmsState.getNumberOfFailedPolls() - iOldFailCnt;
            lRecCnt = mmsState.getNumberOfRecords() - lOldRecCnt;
            if (clLogic.didLastPassDo2Polls()) {
                iPollCnt += 2;
            } else {
                iPollCnt++;
            }
            if (tm == null) {
                lRecCnt += iNewRecCnt;
            } else {
                iFailCnt++;
            }
            
            mmsState.setNumberOfPolls(iPollCnt);
            mmsState.setNumberOfFailedPolls(iFailCnt);
            mmsState.setNumberOfRecords(lRecCnt);

            if (tm == null) {
                // An empty pass is expected when polling less often than the interval, so it is
                // only traced and does not update the last successful poll time. Otherwise an
                // empty pass is logged as INFO_SAMPLE_EMPTY and counts as a success.
                if (iNewRecCnt == 0 && mmpPolicy.getFrequency() > mmpPolicy.getIntervalLength()) {
                   ils.traceMsg(this, strMethNam, "iNewRecCnt=0 and Frequency > Interval");
                }
                else if(iNewRecCnt == 0){
                    ils.logCollectorMsg(INFO_SAMPLE_EMPTY, 'I', didDevice);
                    mmsState.setLastSuccessfulPollTime(ptsPollTime);
                }else{
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy hh:mm:ss a");
                    // Formats the last statistics time from the state record, which must already
                    // be set when records were returned.
                    String strSampTime = sdf.format(mmsState.getLastStatisticsTime().getTimeAsDate());
                    ils.logCollectorMsg(INFO_SAMPLE_SUCCESS, 'I', strSampTime, Integer
                            .toString(iNewRecCnt), didDevice);
                    mmsState.setLastSuccessfulPollTime(ptsPollTime);
                }

                // State 3 is not written during a cancellation (pending 4), so the stopping state
                // written by deactivate is not overwritten.
                if (icsState.getPendingState() != 4) {
                    updateState((short) 3);
                }
                iSpinCnt = 0;
            } else {
                ils.logCollectorMsg(tm, didDevice);
                updateState((short) 4);

                iSpinCnt++;
            }
        }
        
        ils.traceExit(this, strMethNam);
    }
    
    /**
     * Marks the current agent failed and selects another, starting the new counter data service
     * and, for some agent types, device collection. When no agent is found, warning action 3 ends
     * the monitor. Otherwise one more try follows after clearing the agent history. If that also
     * fails, the loop stops with the streak reset, so a later run of failed passes triggers
     * another switch.
     */
    private void switchAgent()
    {
        final String METHOD = "switchAgent";
        ils.traceEntry(this, METHOD);
        // The cast requires the active service to be a CounterDataService.
        CdAgentConfig agent = ((CounterDataService)cds).getAgent();
        Exception excErr = null;
        boolean bClear = false;

        // The failure warning and agent-failed event go out only at the start of a switch cycle,
        // and only for warning actions 2 and 3.
        if (lLastAgentEvents == 0 &&
                (mmpPolicy.getWarningAction() == 3 ||
                 mmpPolicy.getWarningAction() == 2)) {
            ils.logCollectorMsg(WARN_AGENT_FAILURE, 'W', agent.getTraceName(), didDevice);

            PmControl.sendAgentFailedEvent(didDevice, agent, mmsState, mmpPolicy,
                    mmsState.getSchedulerId());
        }
        
        CounterDataService.markAgentFailed(didDevice, agent);
        
        while (true) {
            try {
                agent = CounterDataService.selectAgent(didDevice, null, null);

                mmsState.setAgentId(agent.getAddress());

                cds = PmControl.getInstance().getCounterDataService(
                        didDevice.getDeviceType(), agent.getAgentType());
                cds.initialize(this);
                cds.activate(agent);
                adjustPolicy(agent);
                
                // Agent type 4, or agent type 1 with device type 6, needs collection started here
                // with duration -1. Other agents are only activated, and a start failure is
                // rethrown to the catch below, which treats it as no agent found.
                if (agent.getAgentType() == 4
                    || (agent.getAgentType() == 1
                        && didDevice.getDeviceType() == 6))
                {
                    try {
                        int iDur = -1;
                        cds.startDataCollection(
                                didDevice, mmpPolicy.getIntervalLength(), iDur);
                    }
                    catch (Exception exc) {
                        if (exc instanceof DeviceUnavailableException) {
                            ils.traceException(this, METHOD, exc,
                                    "Unable to reach device " + strDevName + " ["
                                    + mmsState.getAgentId()
                                    + "] to turn on data collection.");
                        }
                        else if (exc instanceof DeviceOpFailedException) {
                            ils.traceException(this, METHOD, exc,
                                    "Turning on data collection failed on device "
                                    + strDevName + " [" + mmsState.getAgentId() + "].");
                        }
                        else {
                            ils.traceException(this, METHOD, exc,
                                    "Failure in collector thread activation for device "
                                    + strDevName + " [" + mmsState.getAgentId() + "].");
                        }
                        throw exc;
                    }
                }
                
                clLogic.setCounterDataService(cds);
            }
            catch (Exception exc) {
                agent = null;
                excErr = exc;
                ils.traceException(this, METHOD, exc,
                        "Failure during agent selection.  No agents available.");
            }
            
            if (agent != null) {
                iSpinCnt = 0;
                ils.logCollectorMsg(INFO_AGENT_SELECTED, 'I', agent.getTraceName(),
                                    didDevice.getTraceName(), didDevice);
                break;
            }

            if (mmpPolicy.getWarningAction() == 3) {
                if (lLastAgentEvents == 0) {
                    ils.logCollectorMsg(ERR_NO_AGENTS_REMAIN, 'E', didDevice.getTraceName(), didDevice);
                }
                deactivate((short) 5, excErr);
                break;
            }
            else if (bClear == true) {
                break;
            }
            else {
                // retry once more with a cleared agent history
                iSpinCnt = 0;
                // The first retry records its time, so later cycles do not log or send the failure
                // again. A retry on a different calendar day resets the time: a retry at 01:00
                // after one at 23:00 the day before lets the next switch log again.
                CounterDataService.clearAgentHistory(didDevice);
                bClear = true;
                if (lLastAgentEvents == 0) {
                    lLastAgentEvents = System.currentTimeMillis();
                }
                else {
                    Calendar now = Calendar.getInstance();
                    Calendar last = Calendar.getInstance();
                    last.setTimeInMillis(lLastAgentEvents);
                    if (now.get(Calendar.DATE) != last.get(Calendar.DATE)) {
                        lLastAgentEvents = 0;
                    }
                }
            }
        }
    }
    
    /**
     * Loads the class named by CollLogic's own name followed by the device type's tag, and creates
     * it through its declared constructor that takes this thread, the threshold processor and the
     * counter data service. Any loading or construction failure becomes a TPCServerException with
     * ERR_COLL_LOGIC_INIT and the class name.
     */
    private CollLogic constructCollLogic(short sDevType) throws TPCServerException
    {
        String clsnam  = null;
        Class  cls     = null;
        Constructor           con     = null;
        CollLogic             clRet   = null;

        ils.traceEntry(this, "constructCollLogic()");

        try
        {
            clsnam = CollLogic.class.getName() + PmConstants.DEVTYPE_TAGS[sDevType];
            cls = Class.forName(clsnam);
            
            try {
                con = cls.getDeclaredConstructor(
                    new Class[] {
                        CollectorThread.class, ThresholdProcessor.class, ICounterDataService.class });
            
                clRet = (CollLogic) con.newInstance(new Object[] { this, procThresh, cds });
            } catch (NoSuchMethodException nsme) {
                // newer logic classes take the threshold processor from this thread
                con = cls.getDeclaredConstructor(new Class[] { CollectorThread.class, ICounterDataService.class });
                clRet = (CollLogic) con.newInstance(new Object[] { this, cds });
            }
        } catch (Exception exc) {
            throw new TPCServerException(MsgUtil.getMsg(ERR_COLL_LOGIC_INIT, 'E', clsnam));
        }

        ils.traceExit(this, "constructCollLogic()");
        return(clRet);
    }

    /**
     * Returns the next sample start, changing and returning the Calendar passed in. Without a
     * previous start, the current clock time is rounded up to a boundary that divides the hour;
     * with one, the previous start is advanced by whole interval lengths past lCurrTime. Both use
     * the interval length, not the frequency.
     */
    private Calendar computeStartTime(long lCurrTime, Calendar calPrevStart)
    {
        int iFreq = 0;

        ils.traceEntry(this, "computeStartTime()", "Curr=" + SDF.format(new Date(lCurrTime))
                + ", Prev=" + (calPrevStart == null ? "none" : SDF.format(calPrevStart.getTime())));

        if (calPrevStart != null) {
            logBenchmarkInfo(lCurrTime, calPrevStart.getTimeInMillis());
        }

        iFreq = mmpPolicy.getIntervalLength();
        if (calPrevStart == null) {
            // first pass: align to the next interval boundary within the hour
            iFreq = Math.max(60, iFreq);
            // Lengths that do not divide 3600 fall back to 60: 420 seconds does (3600 mod 420 is
            // 240), as does 7200.
            if (3600 % iFreq != 0) {
                iFreq = 60;
            }
            calPrevStart = Calendar.getInstance();
            calPrevStart.setTime(new Date());
            double dTmp = calPrevStart.get(Calendar.MINUTE) * 60 + calPrevStart.get(Calendar.SECOND);
            // Example with 300 seconds at 10:07:20: 440 seconds rounds up to 600, so the start is
            // 10:10:00. A time exactly on a boundary keeps it. At 10:59:30 with 60, the minute
            // becomes 60, which the lenient Calendar rolls over to 11:00:00.
            calPrevStart.set(Calendar.MINUTE, (int) Math.ceil(dTmp / iFreq) * iFreq / 60);
            calPrevStart.set(Calendar.SECOND, 0);
            calPrevStart.set(Calendar.MILLISECOND, 0);
        } else {
            // advance by whole intervals to the first start not before the current time
            long lMillis = lCurrTime - calPrevStart.getTime().getTime();
            // Example: previous start 10:05:00, current time 10:16:30, interval 300. 690 seconds
            // holds two whole intervals, giving 10:15:00, which is still before now, so the start
            // becomes 10:20:00. Zero elapsed time also moves one interval forward.
            calPrevStart.add(Calendar.SECOND, (int) (lMillis / 1000 / iFreq) * iFreq);
            if (calPrevStart.getTime().getTime() < lCurrTime || lMillis == 0) {
                calPrevStart.add(Calendar.SECOND, iFreq);
            }
        }

        ils.traceExit(this, "computeStartTime()", SDF.format(calPrevStart.getTime()));
        return(calPrevStart);
    }

    /**
     * Measures from the previous sample start to now; for example 400 seconds against a 300-second
     * interval adds the overrun warning to the debug trace.
     */
    private final void logBenchmarkInfo(long currentTime, long sampleStartTime)
    {
        String warnMsg = "";
        long msDuration = currentTime - sampleStartTime;
        double seconds = msDuration / 1000.0;
        int interval = mmpPolicy.getIntervalLength();
        if (seconds > interval) {
            warnMsg = " Warning: sample processing took more than the intended sample interval ( ["
                    + interval + "] seconds ).";
        }
        ils.debugMax(this, "computeStartTime()", " Sample processing for device=[" + strDevName
                + " took [" + seconds + "] seconds." + warnMsg);
    }

    /**
     * The end is the start plus the duration plus a margin of at most 30 seconds, kept below one
     * interval. For a start at 10:00 with 3600 seconds and a 300-second interval this gives
     * 11:00:30; with a 10-second interval the margin is 9 seconds.
     */
    private long computeStopTime()
    {
        long lStartTime = mmsState.getStartTime().getTimeInMillis();
        long lDuration = mmsState.getDuration() * 1000L;
        long lSafety = Math.min(30, mmpPolicy.getIntervalLength() - 1) * 1000L;
        if (lDuration >= 0) {
            return(lStartTime + lDuration + lSafety);
        }
        // indefinite duration: the stop time always stays a day ahead
        return(System.currentTimeMillis() + 86400000L);
    }

    /**
     * Chooses collection rules by device type, using the lab variants when the PerfDefaultsForLab
     * toggle is on; the switch covers types 1 to 7 and 10. A policy below the rules' minimums
     * raises only iCurIntLen and iCurFreq and logs INFO_DOWNGRADE_POLICY, for example an interval
     * of 60 against a minimum of 300 gives 300.
     */
    private void adjustPolicy(CdAgentConfig agent)
    {
        DeviceId did = didDevice;
        short type = agent.getAgentType();
        IPerfCollectionRules rul = null;

        iCurIntLen = mmpPolicy.getIntervalLength();
        iCurFreq = mmpPolicy.getFrequency();

        switch (didDevice.getDeviceType()) {
            case 1:
                rul = new PerfCollRulesEss(did, type);
                break;
            case 2:
                rul = new PerfCollRulesDs6k(did, type);
                break;
            case 3:
                if (Toggles.PerfDefaultsForLab.isToggleOn()) {
                    rul = new PerfCollRulesDs8kLab(did, type);
                } else {
                    rul = new PerfCollRulesDs8k(did, type);
                }
                break;
            case 4:
                if (Toggles.PerfDefaultsForLab.isToggleOn()) {
                    rul = new PerfCollRulesSvcLab(did, type);
                } else {
                    rul = new PerfCollRulesSvc(did, type);
                }
                break;
            case 5:
                rul = new PerfCollRulesBsp(did, type);
                break;
            case 7:
                if (Toggles.PerfDefaultsForLab.isToggleOn()) {
                    rul = new PerfCollRulesXivLab(did, type);
                } else {
                    rul = new PerfCollRulesXiv(did, type);
                }
                break;
            case 6:
                if (Toggles.PerfDefaultsForLab.isToggleOn()) {
                    rul = new PerfCollRulesFcLab(did, type);
                } else {
                    rul = new PerfCollRulesFc(did, type);
                }
                break;
            case 10:
                rul = new PerfCollRulesSonas(did, type);
                break;
        }

        if (rul.getMinIntervalLen() > mmpPolicy.getIntervalLength() ||
                rul.getMinFrequency() > mmpPolicy.getFrequency())
        {
            if (rul.getMinIntervalLen() > mmpPolicy.getIntervalLength()) {
                iCurIntLen = rul.getMinIntervalLen();
            }
            if (rul.getMinFrequency() > mmpPolicy.getFrequency()) {
                iCurFreq = rul.getMinFrequency();
            }

            ils.logCollectorMsg(INFO_DOWNGRADE_POLICY, 'I',
                    Integer.toString(iCurIntLen),
                    Integer.toString(iCurFreq),
                    did);
        }
    }

    /**
     * Sets the state code, unless it is -1, then writes the record to the metadata service and,
     * when a scheduler id exists, to the scheduler status. A write failure is logged as a warning
     * chosen by the new state and is not passed to the caller.
     */
    synchronized void updateState(short sNewState) {
        String strMethNam = "updateState()";

        ils.traceEntry(this, strMethNam, ""+sNewState);
        
        PmControl pmc = PmControl.getInstance();
        try {
            if (sNewState != -1) {
                mmsState.setState(sNewState);
            }
            
            pmc.getMetaDataService().setMonitorState(mmsState);

            if (mmsState.getSchedulerId() != null) {
                pmc.getSchedStatusService().updateStatus(didDevice, mmsState.getSchedulerId(),
                        mmsState);
            }

        } catch (Exception exc) {
            if (sNewState == 2) {
                ils.logMsg(WARN_STATE_STARTING, 'W', strDevName, null);
            } else if (sNewState == 3) {
                ils.logMsg(WARN_STATE_ACTIVE, 'W', strDevName, null);
            } else if (sNewState == 4) {
                ils.logMsg(WARN_STATE_WARNING, 'W', strDevName, null);
            } else if (sNewState == 5) {
                ils.logMsg(WARN_STATE_STOPPING, 'W', strDevName, null);
            } else if (sNewState == 6
                || sNewState == 1) {
                ils.logMsg(WARN_STATE_COMPLETE, 'W', strDevName, null);
            } else {
                ils.logMsg(WARN_STATE_GENERIC, 'W', strDevName, null);
            }
            ils.traceException(this, strMethNam, exc,
                    "Unable to update the monitor state in the MetaDataService (" + sNewState + ").");
        }
        ils.traceExit(this, strMethNam);
    }

    /**
     * Groups records into 24 arrays indexed by component type, which must lie between 0 and 23;
     * types with no records get null. Counting first sizes each array exactly, and filling from
     * the end with a decrementing count keeps input order: types [3, 0, 3] give ret[0] of length 1
     * and ret[3] holding records 0 and 2 in that order.
     */
    static PdPerfStatsData[][] organizeDataByCompType(PdPerfStatsData[] appsdPerfData) {
        PdPerfStatsData[][] ret = new PdPerfStatsData[24][];
        int[] num = new int[ret.length];
        
        for (int i=num.length-1; i>=0; i--) num[i] = 0;
        
        for (int i=appsdPerfData.length-1; i>=0; i--) {
            short typ = appsdPerfData[i].getCompId().getCompType();
            num[typ]++;
        }
        
        for (int i=num.length-1; i>=0; i--) {
            if (num[i] > 0) {
                ret[i] = new PdPerfStatsData[num[i]];
            } else {
                ret[i] = null;
            }
        }
        
        for (int i=appsdPerfData.length-1; i>=0; i--) {
            short typ = appsdPerfData[i].getCompId().getCompType();
            ret[typ][--num[typ]] = appsdPerfData[i];
        }
        
        return(ret);
    }

    /**
     * True when there is no logic, or when neither the hourly nor the daily accumulator holds a
     * non-empty bucket; the daily one is checked only if the hourly one is empty.
     */
    private boolean isSummarizationComplete() {
        boolean bComplete = true;
        PdPerfStatsData[][] appsdAccum;

        if (clLogic != null && (appsdAccum = clLogic.getHourlyAccum()) != null) {
            for (int i = 0; i < appsdAccum.length; i++) {
                if (appsdAccum[i] != null && appsdAccum[i].length > 0) {
                    bComplete = false;
                    break;
                }
            }
        }
        
        PdPerfStatsData[][] appsdAccum1;
        if (bComplete && clLogic != null && (appsdAccum1 = clLogic.getDailyAccum()) != null) {
            for (int i = 0; i < appsdAccum1.length; i++) {
                if (appsdAccum1[i] != null && appsdAccum1[i].length > 0) {
                    bComplete = false;
                    break;
                }
            }
        }
        
        return(bComplete);
    }
    
    /**
     * Returns a comma-separated list such as "Len=900, Frq=900" for fields that differ from
     * mmpOld. A null mmpOld lists every field. With bPrint, the name, age and stats groups are
     * also written to the collector log, using the indefinite form of the stats message when the
     * duration is -1.
     */
    private String findMonitorPolicyChanges(MdMonitorPolicy mmpNew,
                                            MdMonitorPolicy mmpOld,
                                            boolean bPrint) {

        StringBuilder sbNewOpts = null;
        StringBuilder sbTemp = null;

        sbNewOpts = new StringBuilder(512);
        sbTemp = new StringBuilder(512);

        if (mmpOld == null || !isEqual(mmpNew.getCreator(), mmpOld.getCreator())) {
            sbNewOpts.append("Crt=").append(mmpNew.getCreator());
        }
        if (mmpOld == null || !isEqual(mmpNew.getName(), mmpOld.getName())) {
            sbNewOpts.append(sbNewOpts.length() > 0 ? ", " : "").append("Nam=")
                    .append(mmpNew.getName());
        }
        if (mmpOld == null || !isEqual(mmpNew.getDescription(), mmpOld.getDescription())) {
            sbNewOpts.append(sbNewOpts.length() > 0 ? ", " : "").append("Dsc=")
                    .append(mmpNew.getDescription());
        }
        if (bPrint && sbNewOpts.length() > 0) {
                ils.logCollectorMsg(INFO_MONITOR_NAME, 'I', (mmpNew.getName() == null ? ""
                        : mmpNew.getName()), (mmpNew.getCreator() == null ? "" : mmpNew
                        .getCreator()), (mmpNew.getDescription() == null ? "" : mmpNew
                        .getDescription()), didDevice);
        }

        if (mmpOld == null || mmpNew.getSampleAge() != mmpOld.getSampleAge()
                || mmpNew.getHourlyAge() != mmpOld.getHourlyAge()
                || mmpNew.getDailyAge() != mmpOld.getDailyAge()) {
            if (bPrint) {
                    ils.logCollectorMsg(INFO_MONITOR_MAX_AGE, 'I',
                            Integer.toString(mmpNew.getSampleAge()),
                            Integer.toString(mmpNew.getHourlyAge()),
                            Integer.toString(mmpNew.getDailyAge()), didDevice);
            }
            sbNewOpts.append(sbNewOpts.length() > 0 ? ", " : "").append("Age=")
                    .append(mmpNew.getSampleAge()).append(":").append(mmpNew.getHourlyAge())
                    .append(":").append(mmpNew.getDailyAge());
        }

        // Interval, frequency and duration are collected together, so a single stats message logs
        // all three when any of them changed.
        if (mmpOld == null || mmpNew.getIntervalLength() != mmpOld.getIntervalLength()) {
            sbTemp.append("Len=").append(mmpNew.getIntervalLength());
        }
        if (mmpOld == null || mmpNew.getFrequency() != mmpOld.getFrequency()) {
            sbTemp.append(sbTemp.length() > 0 ? ", " : "").append("Frq=")
                    .append(mmpNew.getFrequency());
        }
        if (mmpOld == null || mmpNew.getDuration() != mmpOld.getDuration()) {
            sbTemp.append(sbTemp.length() > 0 ? ", " : "").append("Dur=")
                    .append(mmpNew.getDuration());
        }
        if (sbTemp.length() > 0) {
            if (bPrint) {
                if (mmpNew.getDuration() != -1) {
                    ils.logCollectorMsg(INFO_MONITOR_STATS, 'I',
                            Integer.toString(mmpNew.getIntervalLength()),
                            Integer.toString(mmpNew.getFrequency()),
                            Integer.toString(mmpNew.getDuration()), didDevice);
                } else {
                    ils.logCollectorMsg(INFO_MONITOR_STATS_INDEFINITE, 'I',
                            Integer.toString(mmpNew.getIntervalLength()),
                            Integer.toString(mmpNew.getFrequency()), didDevice);
                }
            }
            sbNewOpts.append(sbNewOpts.length() > 0 ? ", " : "").append(sbTemp);
        }

        if (mmpOld == null || mmpNew.getWarningAction() != mmpOld.getWarningAction()) {
            sbNewOpts.append(sbNewOpts.length() > 0 ? ", " : "").append("Act=")
                    .append(mmpNew.getWarningAction());
        }
        if (mmpOld == null || mmpNew.getMaxConsecWarnings() != mmpOld.getMaxConsecWarnings()) {
            sbNewOpts.append(sbNewOpts.length() > 0 ? ", " : "").append("Mcw=")
                    .append(mmpNew.getMaxConsecWarnings());
        }

        return (sbNewOpts.toString());
    }
    
    /**
     * Describes changes between two threshold policies: creator, name, description, exception age,
     * then each new or changed threshold with its boundaries, event level and suppression
     * settings. Thresholds present only in the old policy are not listed. A null mtpOld treats
     * every threshold as new, and bPrint also writes collector log messages.
     */
    private String findThresholdPolicyChanges(MdThresholdPolicy mtpNew,
                                              MdThresholdPolicy mtpOld,
                                              boolean bPrint)
    {
        StringBuilder sbNewOpts = null;
        MdThreshold[] amtNew = null;
        MdThreshold[] amtOld = null;
        MdThreshold mtCurrNew = null;
        MdThreshold mtCurrOld = null;

        sbNewOpts = new StringBuilder(512);
        if (mtpOld == null || !isEqual(mtpNew.getCreator(), mtpOld.getCreator())) {
            sbNewOpts.append("Crt=").append(mtpNew.getCreator());
        }
        if (mtpOld == null || !isEqual(mtpNew.getName(), mtpOld.getName())) {
            sbNewOpts.append(sbNewOpts.length() > 0 ? ", " : "").append("Nam=")
                    .append(mtpNew.getName());
        }
        if (mtpOld == null || !isEqual(mtpNew.getDesc(), mtpOld.getDesc())) {
            sbNewOpts.append(sbNewOpts.length() > 0 ? ", " : "").append("Dsc=")
                    .append(mtpNew.getDesc());
        }
        if (bPrint && sbNewOpts.length() > 0)
            ils.logCollectorMsg(INFO_THRESH_NAME, 'I', mtpNew.getName(), mtpNew.getCreator(),
                    mtpNew.getDesc(), didDevice);

        if (mtpOld == null || mtpNew.getExcAge() != mtpOld.getExcAge()) {
            if (bPrint) {
                ils.logCollectorMsg(INFO_THRESH_MAX_AGE, 'I', Integer.toString(mtpNew.getExcAge()),
                        didDevice);
            }
            sbNewOpts.append(sbNewOpts.length() > 0 ? ", " : "").append("Age=")
                    .append(mtpNew.getExcAge());
        }

        // Both arrays are sorted in place; the merge below assumes this order agrees with the
        // (component type, threshold type) key.
        amtNew = (MdThreshold[]) mtpNew.getThresholds();
        Arrays.sort(amtNew);

        if (mtpOld == null) {
            amtOld = new MdThreshold[0];
        } else {
            amtOld = (MdThreshold[]) mtpOld.getThresholds();
            Arrays.sort(amtOld);
        }

        // walk both sorted lists, keyed by component type and threshold type
        int i = 0;
        int j = 0;
        while (i < amtNew.length) {
            int iOldId = 0;

            mtCurrOld = null;
            mtCurrNew = amtNew[i];
            // The key packs the component type above the threshold type: component 2 with
            // threshold type 5 gives 131077.
            int iNewId = (mtCurrNew.getCompType() << 16) + mtCurrNew.getThreshType();
            if (j < amtOld.length) {
                mtCurrOld = amtOld[j];
                iOldId = (mtCurrOld.getCompType() << 16) + mtCurrOld.getThreshType();
            }

            // A lower old key belongs to a threshold that was removed; it is skipped without being
            // reported.
            if (mtCurrOld != null && iOldId < iNewId) {
                j++;
                continue;
            }
            if (mtCurrOld == null || iNewId < iOldId || !isEqual(mtCurrNew, mtCurrOld)) {
                String[] astr = new String[] { mtCurrNew.getName(),
                        PmConstants.COMPTYPE_TAGS[mtCurrNew.getCompType()],
                        mtCurrNew.getEnabledText(), null, null, null, null, " " };
                // Whole-number values print without a fraction: 80.0 prints as 80 and 80.5 as
                // 80.5.
                if (mtCurrNew.getCriticalStress() == (long) mtCurrNew.getCriticalStress()) {
                    astr[3] = Long.toString((long) mtCurrNew.getCriticalStress());
                }
                else astr[3] = Double.toString(mtCurrNew.getCriticalStress());
                if (mtCurrNew.getWarnStress() == (long) mtCurrNew.getWarnStress()) {
                    astr[4] = Long.toString((long) mtCurrNew.getWarnStress());
                }
                else astr[4] = Double.toString(mtCurrNew.getWarnStress());
                if (mtCurrNew.getWarnIdle() == (long) mtCurrNew.getWarnIdle()) {
                    astr[5] = Long.toString((long) mtCurrNew.getWarnIdle());
                }
                else astr[5] = Double.toString(mtCurrNew.getWarnIdle());
                if (mtCurrNew.getCriticalIdle() == (long) mtCurrNew.getCriticalIdle()) {
                    astr[6] = Long.toString((long) mtCurrNew.getCriticalIdle());
                }
                else astr[6] = Double.toString(mtCurrNew.getCriticalIdle());
                if (mtCurrNew.getMetric() != null) {
                    astr[7] = ((MdMetric)mtCurrNew.getMetric()).getUnitTypeText();
                }

                ils.logCollectorMsg(INFO_THRESH_STATS, 'I', astr, didDevice);
                
                String eventLev = null;
                // Event level and suppression codes are turned into words for the change list;
                // other codes show as unknown.
                switch (mtCurrNew.getEventLevel()) {
                    case 1:
                        eventLev = "none";
                       break;
                    case 2:
                        eventLev = "critical";
                        break;
                    case 3:
                        eventLev = "warning";
                        break;
                    default:
                        eventLev = "unknown";
                    }
                String suppType = null;
                switch (mtCurrNew.getSuppressionType()) {
                case 1:
                    suppType = "none";
                   break;
                case 2:
                    suppType = "pre";
                    break;
                case 3:
                    suppType = "post";
                    break;
                default:
                    suppType = "unknown";
                }
                        
                sbNewOpts.append(sbNewOpts.length() > 0 ? ", (" : "(").append(astr[0])
                        .append(", component=").append(astr[1]).append(", enabled=")
                        .append(mtCurrNew.isEnabled() ? "yes" : "no").append(", boundaries=")
                        .append(astr[3]).append("|").append(astr[4]).append("|").append(astr[5])
                        .append("|").append(astr[6])
                        .append(" ").append(astr[7])
                        .append(", eventLev=").
                        append(eventLev)
                        .append(", suppType=").
                        append(suppType)
                        .append(", suppIntvl=").
                        append(mtCurrNew.getSuppressionInterval())
                        .append(")");
            }

            i++;
            // The old index advances only when the keys matched, so an old threshold stays in
            // place while new thresholds with lower keys are reported.
            if (mtCurrOld != null && iOldId <= iNewId) {
                j++;
            }
        }

        return (sbNewOpts.toString());
    }

    private boolean isEqual(String string1, String string2) {
        // Null-safe comparison: two nulls are equal, and one null is unequal to any string.
        return(((string1 != null) && (string2 != null))
                ? (string1.equals(string2))
                : (string1 == string2));
    }
    
    /**
     * Compares every threshold setting and then the filters. If either filter array is null or
     * their lengths differ, the thresholds are equal only when both references are the same, such
     * as both null. Otherwise both arrays are sorted in place and compared pair by pair.
     */
    private boolean isEqual(MdThreshold mtThresh1, MdThreshold mtThresh2)
    {
        boolean bRetVal =
            mtThresh1.getCompType() == mtThresh2.getCompType()
                    && mtThresh1.getThreshType() == mtThresh2.getThreshType()
                    && mtThresh1.isEnabled() == mtThresh2.isEnabled()
                    && mtThresh1.getCriticalStress() == mtThresh2.getCriticalStress()
                    && mtThresh1.getWarnStress() == mtThresh2.getWarnStress()
                    && mtThresh1.getWarnIdle() == mtThresh2.getWarnIdle()
                    && mtThresh1.getCriticalIdle() == mtThresh2.getCriticalIdle()
                    && mtThresh1.getEventLevel() == mtThresh2.getEventLevel()
                    && mtThresh1.getSuppressionType() == mtThresh2.getSuppressionType() 
                    && mtThresh1.getSuppressionInterval() == mtThresh2.getSuppressionInterval();
        
        if (bRetVal == true) {
            MdFilter[] amf1 = (MdFilter[]) mtThresh1.getFilters();
            MdFilter[] amf2 = (MdFilter[]) mtThresh2.getFilters();
            if (amf1 == null || amf2 == null || amf1.length != amf2.length) {
                bRetVal = amf1 == amf2;
            } else {
                Arrays.sort(amf1);
                Arrays.sort(amf2);
                for (int i=0; bRetVal==true && i<amf1.length; i++) {
                    bRetVal = amf1[i].getFilterType() == amf2[i].getFilterType()
                            && amf1[i].isEnabled() == amf2[i].isEnabled()
                            && amf1[i].getOperator() == amf2[i].getOperator()
                            && amf1[i].getBoundary() == amf2[i].getBoundary()
                            && amf1[i].getThresholdLevel() == amf2[i].getThresholdLevel();
                }
            }
        }
        
        return(bRetVal);
    }
    
    /**
     * Restarts collection on the device: it stops collection first when the status query fails or
     * returns code 0, then starts it with the policy interval, unless termination is pending. It
     * returns null on success or an error message for the caller to log or act on.
     */
    private TPCMessage enableCollectionOnDevice() {
        TPCMessage tm = null;
        String strMethNam = "enableCollectionOnDevice()";

        try {
            TPCResult tr = null;
            try {
            	tr = cds.getDataCollectionStatus(didDevice);
            } catch (Exception e) {
            }

            int iDur = mmsState.getDuration();
            // A positive remaining duration is padded by one interval, so 3600 seconds with a
            // 300-second interval becomes 3900; 0 and -1 are passed unchanged.
            if (iDur > 0) iDur += mmpPolicy.getIntervalLength();
            
            if (tr == null || tr.getRc() == 0) {
            	cds.stopDataCollection(didDevice);
            }
            if (icsState.isTerminationPending() == false)
            {
            	cds.startDataCollection(didDevice, mmpPolicy.getIntervalLength(), iDur);
            }
        }
        catch (DeviceUnavailableException due) {
            ils.traceException(this, strMethNam, due,
                "Unable to reach device " + strDevName + " [" + mmsState.getAgentId() +
                    "] to turn on data collection.");
            tm = MsgUtil.getMsg(ERR_COLL_UNREACHABLE, 'E', strDevName);
        }
        catch (DeviceOpFailedException dofe) {
            ils.traceException(this, strMethNam, dofe,
                "Turning on data collection failed on device " + strDevName + " [" +
                    mmsState.getAgentId() + "].");
            tm = MsgUtil.getMsg(ERR_START_COLL_FAILED, 'E', strDevName, dofe.getLocalizedMessage());
        }
        catch (Exception exc) {
            ils.traceException(this, strMethNam, exc,
                "Failure in collector thread activation for device " + strDevName + " [" +
                    mmsState.getAgentId() + "].");
            tm = MsgUtil.getMsg(ERR_UNKNOWN_COLL_FAIL, 'E', strDevName, exc.getLocalizedMessage());
        }
        
        return(tm);
    }
}

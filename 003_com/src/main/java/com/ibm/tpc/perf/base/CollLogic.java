package com.ibm.tpc.perf.base;

import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.cepevent.PmNotification;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.counter.DeviceUnavailableException;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.counter.PerfDataInvalidException;
import com.ibm.tpc.perf.counter.PerfDataUnavailableException;
import com.ibm.tpc.perf.events.EventPublishingException;
import com.ibm.tpc.perf.events.PmEvent;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdMonitorPolicy;
import com.ibm.tpc.perf.meta.MdMonitorState;
import com.ibm.tpc.perf.meta.MdThresholdException;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.LockingConflictException;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PerfStatsException;
import com.ibm.tpc.perf.stats.TransactionTooLargeException;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Abstract base class holding the core collection logic of a collector: polling data from a
 * device, computing deltas between cumulative samples, validating the data, aggregating samples
 * upward along the component hierarchy, summarizing them into rollup, hourly and daily
 * accumulators and finally persisting the data.
 *
 * Subclasses can override or extend methods to customize the behavior for a specific device type.
 */
public abstract class CollLogic implements IConfCorrelator, PmConstants
{
    private CollectorThread  ctParent;      // controlling coll thread
    private ThresholdProcessor procThresh;  // threshold checker
    private ICounterDataService  cds;       // counter data service used to retrieve actual stats
    private boolean bConfChangedNew;        // flag marking new config changes
    private boolean bConfChangedOld;        // flag marking removals of config items
    private boolean bUseSrvrTime = false;   // toggle for using server time instead of device time
    /**
     * -1 marks an offset that has not been captured yet. It is set once, from the first sample
     * passed to isSummPeriodComplete.
     */
    private int offset = -1;                // offset between device's clock and TPC server clock
    private final SimpleDateFormat SDF = new SimpleDateFormat("HH:mm:ss");  // reusable formatter

    // Holds a collection of HashMap objects which each hold some kind of config data (one single
    // object per component type), keyed by component ID.
    protected HashMap[] ahmConfig;
    protected boolean bMoreData;    // true ==> still more data to get in current poll cycle
    // Timestamps for the last successful poll attempts for each of the (two) possible time-
    // association classes for counters.
    protected PerfTimestamp[] aptsLastPoll;
    // When the most recent data sample was collected
    protected long lLastTime;
    // Flag telling whether or not the most recent poll pass did two polls against the data
    // counters in cumulative mode.
    protected boolean b2PollPass;
    // ID of the Agent whose data may be saved in the variables below
    protected String agent;
    // Holds a collection of arrays which each hold the most recent performance data stats for a
    // given component type, reused as the first sample of the next pass.
    protected PdPerfStatsData[][] last;
    // Holds a collection of arrays which each hold data for the sample roll-up category.
    protected PdPerfStatsData[][] sampleRollup;
    // Holds a collection of hourly accumulator values for performance data counters to use in
    // calculating interval-based summarizations.
    protected PdPerfStatsData[][] hourly;
    // Holds a collection of daily accumulator values for performance data counters to use in
    // calculating interval-based summarizations.
    protected PdPerfStatsData[][] daily;
    // Limits used during validation of counter values
    protected long lMaxLim32;
    protected long lMaxLim64;
    protected boolean bLenient;
    // Flag indicating whether or not DiskMagic Util type stats are enabled
    protected boolean bDiskMagic;
    // Time of last 5/60/1440 min summarized records
    protected PerfTimestamp lastRollupSum;
    protected PerfTimestamp lastDSum;
    protected PerfTimestamp lastHSum;

    // Logging service
    protected final static ILoggingService LOGGER = PmControl.getInstance().getLoggingService();

    // Codes for validation failure actions
    protected final static int VALID_FAIL_ACT_IGNORE  = 1;  // ignore invalid items
    protected final static int VALID_FAIL_ACT_DISCARD = 2;  // discard invalid items
    protected final static int VALID_FAIL_ACT_DISC_ALL= 3;  // discard all items (if any invalid)

    // Shared empty array used in place of null.
    private final static PdPerfStatsData[] EMPTY_ARRAY = new PdPerfStatsData[0];

    // Static size of sample roll-up summarization
    private final static short SAMPLE_ROLL_UP_TIME = 5;

    // Error Code Constants
    private final static int ERR_PD_STATS_INIT    = 2011; // failed to initialize performance datum instance
    private final static int ERR_INVALID_SAMPS    = 2124; // some invalid perf data records detected
    private final static int ERR_INVALID_AGGS     = 2125; // follow-up message for invalid perf data records
    private final static int ERR_SHUTDOWN         = 2051; // poll failure during shutdown
    private final static int ERR_NO_DATA          = 2052; // poll failure after all attempts
    private final static int ERR_DB_TRANSACTION   = 2053; // crossed transaction limit during insert
    private final static int ERR_DB_LOCK_LIST     = 2054; // locking conflict during insert
    private final static int ERR_DB_GENERIC       = 2055; // generic error during insert


    /**************************************************  PUBLIC INTERFACE  **************************************************/

    /**
     * Creates a new instance of CollLogic.
     *
     * @param ctMain the collector thread which owns & runs this logic object
     * @param tpChecker the threshold checker logic utilized by this collection instance
     * @param cdsObj counter data service used to poll for data from the current device
     */
    public CollLogic(CollectorThread ctMain, ThresholdProcessor tpChecker, ICounterDataService cdsObj)
    {
        this.ctParent = ctMain;
        this.procThresh = tpChecker;
        this.cds = cdsObj;
        this.bMoreData = false;
        this.aptsLastPoll = new PerfTimestamp[2];
        this.lLastTime = -1;
        this.b2PollPass = false;
        // All per-type arrays have 24 slots, indexed by component type 0 through 23.
        this.ahmConfig = new HashMap[24];
        this.agent = null;
        this.last = this.sampleRollup = this.daily = this.hourly = null;
        this.hourly = new PdPerfStatsData[24][];
        this.daily = new PdPerfStatsData[24][];
        this.sampleRollup = new PdPerfStatsData[24][];
        // A missing DmUtilStatsEnabled property makes this line throw.
        this.bDiskMagic = (PmProperties.getInstance().getProperty("com.ibm.tpc.perf.DmUtilStatsEnabled").equalsIgnoreCase("true"));

        IMetaDataService mds = PmControl.getInstance().getMetaDataService();
        Properties prop = mds.getPmProperties();
        String strVal = null;
        // A missing or unparsable MaxLimit32 falls back to Integer.MAX_VALUE, and MaxLimit64 falls
        // back to 2^48-1. LimitCheckLenient counts only when it is exactly true, ignoring case.
        try { strVal = prop.getProperty("MaxLimit32");
              this.lMaxLim32 = Long.parseLong(strVal); }
        catch (Exception exc) { this.lMaxLim32 = Integer.MAX_VALUE; }
        try { strVal = prop.getProperty("MaxLimit64");
              this.lMaxLim64 = Long.parseLong(strVal); }
        catch (Exception exc) { this.lMaxLim64 = 0xffffffffffffl; }
        try { strVal = prop.getProperty("LimitCheckLenient");
              this.bLenient = (strVal != null && strVal.equalsIgnoreCase("true")); }
        catch (Exception exc) { this.bLenient = false; }
    }


    /**
     * Creates a new instance of CollLogic that checks thresholds with the threshold processor of
     * the collector thread.
     */
    public CollLogic(CollectorThread ctMain, ICounterDataService cdsObj)
    {
        this(ctMain, ctMain.getThresholdProcessor(), cdsObj);
    }


    /****** General mutators and accessors *******/

    /**
     * General-purpose accessor for getting the owner thread of this collection logic module.
     *
     * @return the collector thread running this collection logic object
     */
    public final CollectorThread getCollThread()
    {
        return this.ctParent;
    }

    /**
     * General-purpose accessor for getting the threshold checker (processor) used by this
     * collection logic.
     *
     * @return the object used by this thread for ensuring thresholds aren't crossed
     */
    public final ThresholdProcessor getThreshChecker()
    {
        return this.procThresh;
    }

    /**
     * General-purpose accessor for getting the counter data service in use by this collection
     * logic.
     *
     * @return the counter data service object actively used by this thread
     */
    public final ICounterDataService getCounterDataService()
    {
        return this.cds;
    }

    /**
     * Gets the ID of the device being handled by this collector & logic configuration.
     *
     * @return the ID of the device being handled by this collector/logic
     */
    public DeviceId getDeviceId()
    {
        return this.ctParent.getDeviceId();
    }

    /**
     * Informs caller as to whether or not there is still more data to be had during the current
     * poll cycle.
     *
     * @return true  ==> there is more data to retrieve from the device
     * @return false ==> there is no more data to retrieve from the device
     */
    public final boolean isMoreDataAvail()
    {
        return this.bMoreData;
    }

    /**
     * Informs caller as to whether or not the last sample pass did two polls against the
     * performance counters.
     *
     * @return true  ==> last pass through the sampling loop did two polls for data
     * @return false ==> last pass performed only one pass through the data counters
     */
    public final boolean didLastPassDo2Polls()
    {
        return this.b2PollPass;
    }

    /**
     * Gets the list of all configuration data stored by this collector, indexed by component
     * type.
     *
     * @return the configuration data for the device handled by this collector
     */
    public HashMap[] getConfData()
    {
        return this.ahmConfig;
    }

    /**
     * Gets the configuration data stored by this collector for the specified component type.
     * May be null.
     *
     * @return the configuration data for the device handled by this collector
     */
    public HashMap getConfData(short sCompType)
    {
        // may throw illegal argument exception
        validateCompType(sCompType);
        return this.ahmConfig[sCompType];
    }

    /**
     * Gets the list of all performance stats data stored by this collector as relates to the most
     * recent data collection, indexed by component type.  May be null, signifying that there is
     * no current data in this form for this collector.
     *
     * @return the last performance data collected for the device handled by this collector
     */
    public PdPerfStatsData[][] getLastData()
    {
        return this.last;
    }

    /**
     * Gets the performance stats data stored by this collector as relates to the most recent data
     * collection for the specified component type.  May be null, signifying that there is no
     * current data in this form for this collector.
     *
     * @return the last performance data collected for the device handled by this collector
     */
    public PdPerfStatsData[] getLastData(short sCompType)
    {
        // may throw illegal argument exception
        validateCompType(sCompType);
        return this.last[sCompType];
    }

    /**
     * Gets the list of all hourly accumulated performance stats data stored by this collector,
     * indexed by component type.
     *
     * @return the hourly performance data collected for the device handled by this collector
     */
    public PdPerfStatsData[][] getHourlyAccum()
    {
        return this.hourly;
    }

    /**
     * Gets the hourly accumulated performance stats data stored by this collector for the
     * specified component type.  May be null.
     *
     * @return the hourly performance data collected for the device handled by this collector
     */
    public PdPerfStatsData[] getHourlyAccum(short sCompType)
    {
        // may throw illegal argument exception
        validateCompType(sCompType);
        return this.hourly[sCompType];
    }

    /**
     * Gets the list of all daily accumulated performance stats data stored by this collector,
     * indexed by component type.
     *
     * @return the daily performance data collected for the device handled by this collector
     */
    public PdPerfStatsData[][] getDailyAccum()
    {
        return this.daily;
    }

    /**
     * Gets the daily accumulated performance stats data stored by this collector for the
     * specified component type.  May be null.
     *
     * @return the daily performance data collected for the device handled by this collector
     */
    public PdPerfStatsData[] getDailyAccum(short sCompType)
    {
        // may throw illegal argument exception
        validateCompType(sCompType);
        return this.daily[sCompType];
    }

    /**
     * Gets the list of all sample rollup accumulated performance stats data stored by this
     * collector, indexed by component type.
     *
     * @return the sample rollup performance data collected for the device handled by this collector
     */
    public PdPerfStatsData[][] getSampleRollupAccum()
    {
        return this.sampleRollup;
    }

    /**
     * Gets the sample rollup accumulated performance stats data stored by this collector for the
     * specified component type.  May be null.
     *
     * @return the sample rollup performance data collected for the device handled by this collector
     */
    public PdPerfStatsData[] getSampleRollupAccum(short sCompType)
    {
        // may throw illegal argument exception
        validateCompType(sCompType);
        return this.sampleRollup[sCompType];
    }

    /**
     * Sets the threshold checker (processor) to use in this collection logic.  Note that unlike
     * other 'set' methods in this class, this one will never set the field value to null; if such
     * is attempted, then the no-op is performed.
     *
     * @param tpNew the new threshold checker to use in this collection logic object
     */
    public synchronized void setThreshChecker(ThresholdProcessor tpNew)
    {
        if (tpNew != null)
            this.procThresh = tpNew;
    }

    /**
     * Sets the counter data service used to poll for counter data.
     *
     * @param newCds the counter data service (implementation FOR this device) to use in polling for
     * data
     */
    public synchronized void setCounterDataService(ICounterDataService newCds)
    {
        this.cds = newCds;
    }

    /**
     * Sets the more-data-to-retrieve toggle.
     *
     * @param bNewFlag the new flag value to set
     */
    public synchronized void setMoreDataAvail(boolean bNewFlag)
    {
        this.bMoreData = bNewFlag;
    }

    /**
     * Sets the array holding all configuration data having to do with the hierarchical components
     * of the device handled by this collector.  Setting this to null effectively resets this
     * manager's view of configuration data to nothing.
     *
     * @param ahmNewData all new config data to use in managing device information
     */
    public synchronized void setConfData(HashMap[] ahmNewData)
    {
        this.ahmConfig = ahmNewData;
    }

    /**
     * Sets the configuration data for a single hierarchical component type of the device handled
     * by this collector.  Setting this to null effectively means that there are now no known
     * values to associate with that component type.
     *
     * @param sCompType the hierarchical component associated with the new data
     * @param hmNewData all new data for the specified hierarchical component
     */
    public synchronized void setConfData(short sCompType, HashMap hmNewData)
    {
        // may throw illegal argument exception
        validateCompType(sCompType);
        this.ahmConfig[sCompType] = hmNewData;
    }

    /**
     * Sets the array holding the most recent samples of data for the device handled by this
     * collector and remembers the agent they came from.  Setting this to null effectively means
     * that there is now no data available for use.
     *
     * @param appsdNewData new data samples to toss into the full array rather than one at a time
     */
    public synchronized void setLastData(PdPerfStatsData[][] appsdNewData)
    {
        this.last = appsdNewData;
        if (this.last != null) {
            this.agent = this.ctParent.getMonitorState().getAgentId();
        }
        else {
            this.agent = null;
        }
    }

    /**
     * Sets the most recent samples of data for the specified component type and remembers the
     * agent they came from.
     *
     * @param sCompType the component type of the new data
     * @param appsdNewData new data samples for the specified component type
     */
    public synchronized void setLastData(short sCompType, PdPerfStatsData[] appsdNewData)
    {
        // may throw illegal argument exception
        validateCompType(sCompType);
        // This throws a NullPointerException while the whole last-data array is null.
        this.last[sCompType] = appsdNewData;
        if (this.last[sCompType] != null) {
            this.agent = this.ctParent.getMonitorState().getAgentId();
        }
        else {
            this.agent = null;
        }
    }

    /**
     * Sets the set of hourly performance stats accumulated data to use by this collector.  A null
     * value is ignored.  This method does not check any interval periods for correct boundaries.
     *
     * @param appsdNewData all new performance data caches to use in summarizations
     */
    public synchronized void setHourlyAccum(PdPerfStatsData[][] appsdNewData)
    {
        // a null value means 'do nothing' for these accumulated summary tables rather than
        // 'make the data objects be null'
        if (appsdNewData != null) {
            this.hourly = appsdNewData;
        }
    }

    /**
     * Sets the hourly performance stats accumulated data for the specified hierarchical level to
     * use by this collector.
     *
     * @param sCompType hierarchical type for the accumulated data
     * @param appsdNewData all new performance data caches to use in summarizations
     */
    public synchronized void setHourlyAccum(short sCompType, PdPerfStatsData[] appsdNewData)
    {
        // may throw illegal argument exception
        validateCompType(sCompType);
        this.hourly[sCompType] = appsdNewData;
    }

    /**
     * Sets the set of daily performance stats accumulated data to use by this collector.  A null
     * value is ignored.  This method does not check any interval periods for correct boundaries.
     *
     * @param appsdNewData all new performance data caches to use in summarizations
     */
    public synchronized void setDailyAccum(PdPerfStatsData[][] appsdNewData)
    {
        // a null value means 'do nothing' for these accumulated summary tables rather than
        // 'make the data objects be null'
        if (appsdNewData != null) {
            this.daily = appsdNewData;
        }
    }

    /**
     * Sets the daily performance stats accumulated data for the specified hierarchical level to use
     * by this collector.
     *
     * @param sCompType hierarchical type for the accumulated data
     * @param appsdNewData all new performance data caches to use in summarizations
     */
    public synchronized void setDailyAccum(short sCompType, PdPerfStatsData[] appsdNewData)
    {
        // may throw illegal argument exception
        validateCompType(sCompType);
        this.daily[sCompType] = appsdNewData;
    }

    /**
     * Sets the set of sample rollup accumulated data to use by this collector.  A null value is
     * ignored.  This method does not check any interval periods for correct boundaries.
     *
     * @param appsdNewData all new performance data caches to use in summarizations
     */
    public synchronized void setSampleRollupAccum(PdPerfStatsData[][] appsdNewData)
    {
        // a null value means 'do nothing' for these accumulated summary tables rather than
        // 'make the data objects be null'
        if (appsdNewData != null) {
            this.sampleRollup = appsdNewData;
        }
    }

    /**
     * Sets the sample rollup accumulated data for the specified hierarchical level to use by this
     * collector.
     *
     * @param sCompType hierarchical type for the accumulated data
     * @param appsdNewData all new sample rollup accumulated caches to use for summarization
     */
    public synchronized void setSampleRollupAccum(short sCompType, PdPerfStatsData[] appsdNewData)
    {
        // may throw illegal argument exception
        validateCompType(sCompType);
        this.sampleRollup[sCompType] = appsdNewData;
    }


    /****** Overridable data collection processing *******/

    /**
     * Every per-device collector must implement this method to refresh the configuration data
     * held by the collection logic for the components of the current device.
     *
     * @throws TPCServerException if the configuration data cannot be updated
     */
    public abstract void updateConfigData()
            throws TPCServerException;

    /**
     * Records that a new, not yet known component was detected by the collector, so that a
     * stale-config event is published on the next sample pass.
     *
     * @param strCompType the type name of the new component, may be null
     * @param objNewId the (as yet UNKNOWN) component ID of the new component
     */
    public synchronized void registerUnrecognizedId(String strCompType, Object objNewId)
    {
        this.bConfChangedNew = true;
        if (strCompType == null) {
            strCompType = "";
        }
        LOGGER.debugMax(this, "registerUnrecognizedId(Object)",
                "A new " + strCompType + " component (" + objNewId + ") has been detected by " +
                "the collector for device " + PmControl.getDeviceName(this.ctParent.getDeviceId()) +
                ".");
        return;
    }

    /**
     * Records that a known component was found missing by the collector, so that a stale-config
     * event is published on the next sample pass.
     *
     * @param objOldId the ID of the old component (no longer belonging with any others)
     */
    public synchronized void registerUnrecognizedId(ComponentId objOldId)
    {
        this.bConfChangedOld = true;
        LOGGER.debugMax(this, "registerUnrecognizedId(ComponentId)",
                "An existing " + COMPTYPE_TAGS[objOldId.getCompType()] + " component (" +
                objOldId.getDisplayName() + ") has been found missing by the collector for device " +
                PmControl.getDeviceName(this.ctParent.getDeviceId()) + ".");
        return;
    }


    /****** Core data collection processing *******/

    /**
     * Performs a complete pass of all data sampling activity over the set of data counters from all
     * configured hierarchical components supported by the device in question.  Delta computations
     * are performed (if appropriate), the data is validated, aggregated, checked against
     * thresholds, summarized and finally persisted.  This is the method to be overridden if custom
     * collection behavior is desired.
     *
     * This method is not synchronized so that actual data collection and processing can take place
     * without interruption.  Accordingly, it should only be invoked on one thread at a time.
     *
     * @return number of new statistics records collected and persisted for the device
     * @throws com.ibm.tpc.perf.counter.DeviceOpFailedException if the device failed
     * to process a specific counter operation
     * @throws com.ibm.tpc.perf.counter.DeviceUnavailableException if the device
     * on which polling is to occur could not be successfully connected-to
     * @throws com.ibm.tpc.perf.counter.PerfDataInvalidException if we receive invalid data
     * @throws com.ibm.tpc.perf.counter.PerfDataUnavailableException if no data
     * can be had from a raw data source in device
     */
    public int performSamplePass()
            throws DeviceOpFailedException, DeviceUnavailableException,
            PerfDataInvalidException, PerfDataUnavailableException
    {
        MdMonitorPolicy mmpPolicy = this.ctParent.getMonitorPolicy();
        MdMonitorState mmsState = this.ctParent.getMonitorState();
        boolean bRunning = this.ctParent.getInternalState().isActive();
        int iNewRecs = 0;
        PdPerfStatsData[][] appsdSamp1 = null;        // previous sample or initial poll
        PdPerfStatsData[][] appsdSamp2 = null;        // current poll or most recent poll iteration
        PdPerfStatsData[][] deltas = null;            // reference-computed samplings
        boolean bCumul = false;               // if false, assume pollForData returns a delta
        boolean bSaveMode = false;            // if true, frequency exceeds the interval length
        boolean bNonLazy = false;             // if true, reuse prior samples in save mode
        boolean bInterim = false;             // if true wait until next history update time
        boolean bUseLast = false;             // if true attempt to reuse prior sample
        MdThresholdException[][] amteExc = null; // the set of threshold exceptions from current sample

        LOGGER.traceEntry(this, "performSamplePass()", PmControl.getDeviceName(this.ctParent.getDeviceId()));

        bCumul = this.cds.isCounterDataCumulative();
        // Frequency and interval length are both in seconds. Save mode means samples are taken
        // less often than the interval length.
        bSaveMode = ((mmpPolicy.getFrequency() > mmpPolicy.getIntervalLength()));
        bNonLazy = (true);
        if (bSaveMode && bNonLazy) {    // not on a frequency boundary ==> interim pass
            Calendar cal = Calendar.getInstance();
            // Frequency divided by 60 gives minutes. A pass that is not on a minute multiple of it
            // becomes interim, and is persisted only if thresholds fire. For example, with a
            // frequency of 900 s, minute 20 gives 20 % 15 = 5, so the pass is interim. A frequency
            // below 60 s makes the divisor zero.
            if (((cal.get(Calendar.MINUTE)) % (mmpPolicy.getFrequency()/60)) > 0)
                bInterim = true;
        }
        // The previous sample can serve as the first cumulative sample only when counters are
        // cumulative.
        bUseLast = bCumul && (!bSaveMode || bNonLazy);
        // check to ensure that last data is from the same agent (device types 5 and 6 only)
        if ((this.agent == null || !(this.agent.equals(mmsState.getAgentId()))) &&
            (this.getDeviceId().getDeviceType() == 5 ||
             this.getDeviceId().getDeviceType() == 6))
            bUseLast = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ZZZ");
        this.b2PollPass = false;

        if (!bRunning) {
            LOGGER.debugMid(this, "performSamplePass()", "Dry sample pass - collection is dormant.");
            this.setMoreDataAvail(false);
        }
        else {

            // Toss the prior data if too much time has elapsed since the last successful poll.
            if ((this.lLastTime != -1) && (4500000L < System.currentTimeMillis() - this.lLastTime)) {
                if (this.getLastData() != null) {
                    LOGGER.traceMsg(this, "performSamplePass()",
                            "Discarding prior data - " + sdf.format(new Date(this.lLastTime)));
                }
                setLastData(null);
                if (!this.cds.isHistoricalDataSupported())
                    this.aptsLastPoll = new PerfTimestamp[2];
            }

            if (this.getLastData() != null && bUseLast) {
                LOGGER.traceMsg(this, "performSamplePass()",
                        "Reusing prior data - " + sdf.format(new Date(this.lLastTime)));
                appsdSamp1 = this.getLastData();
            }
            else if (bCumul) {
                long lStrtTime = System.currentTimeMillis();
                // collect data from the device for the first poll
                if (!this.ctParent.isShutdownInProgress() && !this.ctParent.isTerminatePending()) {
                    appsdSamp1 = organizeDataByCompType(collectData());
                }
                // When no more data is pending, the thread waits out the rest of one interval
                // after the first poll so the two cumulative samples are about an interval apart.
                // Waiting on this object lets a notify cut the wait short. The loop re-checks
                // shutdown and elapsed time after every wake-up.
                if (!this.isMoreDataAvail()) {
                    synchronized (this) {
                        while (!this.ctParent.isShutdownInProgress() && !this.ctParent.isTerminatePending() && (System.currentTimeMillis() - lStrtTime < mmpPolicy.getIntervalLength() * 1000)) {
                             // calculate the time we need to sleep
                             long lWaitTime = mmpPolicy.getIntervalLength() * 1000 - (System.currentTimeMillis() - lStrtTime);
                             // normalize the time we need to sleep
                             if (lWaitTime > (mmpPolicy.getIntervalLength() * 1000))
                                 lWaitTime = mmpPolicy.getIntervalLength() * 1000;
                             // sleep for the leftover time
                             if (lWaitTime > 0) {
                                 try {
                                     this.wait(lWaitTime);
                                 }
                                 catch (InterruptedException exc) { }
                             }
                        }
                    }
                }
                // b2PollPass is set only when the pass was not interrupted by shutdown or
                // termination.
                if (!this.ctParent.isShutdownInProgress() && !this.ctParent.isTerminatePending()) {
                    this.b2PollPass = true;
                }
            }

            // collect data from the device for the second poll
            if (!this.ctParent.isShutdownInProgress() && !this.ctParent.isTerminatePending()) {
                appsdSamp2 = organizeDataByCompType(collectData());
            }
        }


        // process the collected data if both samples (cumulative) or the single sample
        // (non-cumulative) are available
        if (bRunning &&
            ((bCumul && appsdSamp1 != null && appsdSamp2 != null) ||
             (!bCumul && appsdSamp2 != null))) {

            // compute the deltas from the two samples and keep the first one for the next pass
            if (bCumul) {
                computeDeltas(appsdSamp1, appsdSamp2);
                // computeDeltas has replaced appsdSamp1 with the next pass's baselines, which are
                // stored here along with the current agent ID.
                setLastData(appsdSamp1);
            }
            deltas = appsdSamp2;

            // publish a stale-config event if components were added or removed
            generateStaleConfigEvent();
            // drop invalid records
            validatePerfData(appsdSamp2);
            // aggregate the data through the component levels
            aggregatePerfData(appsdSamp2);
            // process the delta-computed set
            processSampPerfData(appsdSamp2, false);
        }

        // check for any threshold crossings in the received data
        if (bRunning && bNonLazy && appsdSamp2 != null) {
            amteExc = procThresh.checkThresholds(appsdSamp2);
        }

        // if we're running, summarize the data into the accumulators, unless this is an interim
        // pass without threshold exceptions
        if (bRunning && appsdSamp2 != null && (!bInterim || amteExc != null)) {
            iNewRecs += summarizePerfData(appsdSamp2, mmpPolicy.getIntervalLength());
        }

        // store the sample stats and any completed summaries to the database
        if (!this.ctParent.isShutdownInProgress() && (!bInterim || amteExc != null)) {
            iNewRecs += persistPerfData(appsdSamp2, amteExc, mmpPolicy.getIntervalLength());
        }// if

        // store timestamp of last stats
        PerfTimestamp ptsLastStats = null;
        // The time of the first non-null delta record is used as the time of the latest
        // statistics.
        for (int i=0; ptsLastStats==null && deltas != null && i<deltas.length; i++) {
            if (deltas[i] != null) {
                for (int j=0; ptsLastStats==null && j<deltas[i].length; j++) {
                    if ((deltas[i][j] != null)) {
                        ptsLastStats = deltas[i][j].getTime();
                    } // if
                } // for j
            } // if
        } // for i
        
        if (ptsLastStats != null) {
            mmsState.setLastStatisticsTime(ptsLastStats);
        }
        
        // send notification to CEP that we have new data 
        if ((appsdSamp2 != null) && ptsLastStats != null && Toggles.CEP.isToggleOn()){            
            PmNotification notifyCep = new PmNotification();
            notifyCep.setSampleTimestamp(ptsLastStats.getTimeInMillis());
            notifyCep.setDeviceId(this.ctParent.getDeviceId());
                        
            EventRequest.send(
                    notifyCep,
                    EventRequest.cepEventNotificationType.PMCOLLECTION);            
        }   

        LOGGER.traceExit(this, "performSamplePass()", "" + iNewRecs + " new statistics records were collected for " +
                "device " + this.ctParent.getDeviceId().getTraceName());

        // return value to caller for stats purposes
        return iNewRecs;
    }// performSamplePass(..)


   /**
    * Method used to make the actual poll for data at the heart of the above method.  While the
    * device returns no data, the poll is retried once a minute until the retries are exhausted,
    * the monitoring duration has elapsed or shutdown is initiated; a failure is then thrown.
    *
    * @return the list of performance stats objects resulting from the poll request to the device;
    * guaranteed to be non-null upon success
    * @throws DeviceOpFailedException if an unknown device failure occurs during the data load
    * operation
    * @throws DeviceUnavailableException if the specified device could not be connected to before
    * attempting to issue the data load
    * @throws PerfDataUnavailableException if no data could be retrieved because shutdown was
    * issued or too many poll attempts were made
    */
    protected PdPerfStatsData[] collectData()
            throws DeviceOpFailedException, DeviceUnavailableException, PerfDataUnavailableException
    {
        TPCResult trRes = null;
        String methodName = "collectData()";
        short sLastPollIndex = 0;
        TPCMessage tmLast = null;

        LOGGER.traceEntry(this, methodName, PmControl.getDeviceName(this.ctParent.getDeviceId()));

        String strDevName = PmControl.getDeviceName(this.ctParent.getDeviceId());

        // While the device has no new data yet, retry once a minute for up to twice the interval
        // length (in minutes).
        int iIntLen = Math.max(1, this.ctParent.getMonitorPolicy().getIntervalLength() / 60);  // in minutes
        int iMaxRetries;

        // device type 4 is polled only once
        if (getDeviceId().getDeviceType() == 4) {
        	iMaxRetries = 1;
        }
        else {
            // The retry budget is twice the interval in minutes, at one retry per minute, with at
            // least 2. For example, an interval of 900 s gives 15 minutes and 30 tries. Device
            // type 4 gets a single try and no wait.
            iMaxRetries = (iIntLen * 2);
        }

        while ((trRes == null) && (iMaxRetries > 0)) {

            // clear the last error from the previous iteration
            tmLast = null;
            try {
                trRes = cds.pollForCounterData(this.ctParent.getDeviceId(), aptsLastPoll, this);
            }
            catch (PerfDataUnavailableException pdue) {
                // stub an empty result object so that the poll is retried
                trRes = new TPCResult(0);
                trRes.setResults(null);
                tmLast = pdue.getTPCMessage();
            }

            // if we didn't get any data, log message and sleep for 1 minute
            if ((trRes != null) && (trRes.getResults() == null) && (!this.ctParent.isShutdownInProgress()) && (!this.ctParent.isTerminatePending())) {
                synchronized (this) {
                    LOGGER.traceMsg(this, methodName, "The requested performance data is not yet available from the device (" +
                            strDevName + ")." + (iMaxRetries > 1? "  Retry in 1 minute." : "  Retries exhausted."));
                    if (iMaxRetries > 1) {
                        try {
                            this.wait(60 * 1000);
                        }
                        catch (InterruptedException ie) { }
                    }
                    // Resetting the result to null keeps the while loop going.
                    trRes = null;
                }
            }
            // A finished monitoring duration, a shutdown or a pending termination ends the retries
            // at once.
            if ((this.ctParent.getRemainingDuration(this.ctParent.getMonitorState())==0) || this.ctParent.isShutdownInProgress() || this.ctParent.isTerminatePending())
                iMaxRetries = 0;
            else
                iMaxRetries--;
        }

        // set the more data available flag so the monitor loop knows whether or not it can expect
        // success if it immediately calls this method again
        this.setMoreDataAvail(trRes != null && trRes.getRc() > 0);

        // trace any warning returned with the data
        if (trRes != null && trRes.getTPCMessage() != null) {
            LOGGER.traceMsg(this, methodName, "Warning msg received from poll for new perf data from device " +
                strDevName + " (" + this.ctParent.getMonitorState().getAgentId() + "): " + trRes.getMessage());
        }

        // return the successful or warning result
        if (trRes != null && trRes.getResults() != null) {
            // update the last successful poll timestamps on regular successful returns of data
            LOGGER.traceMsg(this, methodName, "Received " + trRes.getResults().length +
                    " performance data records from device " + strDevName + ".");
            PdPerfStatsData[] apdResult = (PdPerfStatsData[])trRes.getResults();

            for (int i=0; i < apdResult.length; i++) {
                if ( apdResult[i] != null ) {
                    // Each record says which of the two last-poll slots its time belongs to. -1
                    // means it belongs to neither.
                    sLastPollIndex = apdResult[i].getLastTimeIndex();
                    if ( sLastPollIndex != -1 ) {
                        long lMillis = apdResult[i].getTimeInMillis();
                        // A last-poll slot only moves forward. Records with older times leave both
                        // the slot and lLastTime unchanged.
                        if (aptsLastPoll == null ||
                                aptsLastPoll[sLastPollIndex] == null ||
                                lMillis > aptsLastPoll[sLastPollIndex].getTimeInMillis()) {
                            aptsLastPoll[sLastPollIndex] = new PerfTimestamp(lMillis, 0);
                            lLastTime = System.currentTimeMillis();
                        }// if the received timestamp greater than what we had
                    } // if this record's timestamp valid index
                } // if this record is not null
            } // for each record/inst
            LOGGER.traceExit(this, methodName, "recs=" + ((trRes.getResults()==null)? "null" : Integer.toString(trRes.getResults().length)) +
                    ", " + PmControl.getDeviceName(this.ctParent.getDeviceId()));
            return (PdPerfStatsData[])trRes.getResults();
        }//if
        else if (tmLast != null) {
            // log the last message received from the device
            LOGGER.logCollectorMsg(tmLast, this.ctParent.getDeviceId());
        }

        // no data was received: either the retries ran out or we're shutting down
        if ( !this.ctParent.isShutdownInProgress() && !this.ctParent.isTerminatePending() ) {
            if (this.ctParent.getRemainingDuration(this.ctParent.getMonitorState())==0)
                LOGGER.traceMsg(this, methodName, "The intended duration elapsed before " +
                    "performance data could be retrieved from the device " + strDevName + ".");
            throw new PerfDataUnavailableException(ERR_NO_DATA,
                new String[] {PmControl.getDeviceName(this.ctParent.getDeviceId()),
                              (aptsLastPoll == null)? "null" :
                              (aptsLastPoll[0] == null)? "null" :
                              (SDF.format(aptsLastPoll[0].getTimeAsDate()) + "," +
                               ((aptsLastPoll[1] == null)? "null" : SDF.format(aptsLastPoll[1].getTimeAsDate()))) });
        }
        else
            throw new PerfDataUnavailableException(ERR_SHUTDOWN,
                new String[] {PmControl.getDeviceName(this.ctParent.getDeviceId()),
                              (aptsLastPoll == null)? "null" :
                              (aptsLastPoll[0] == null)? "null" :
                              (SDF.format(aptsLastPoll[0].getTimeAsDate()) + "," +
                               ((aptsLastPoll[1] == null)? "null" : SDF.format(aptsLastPoll[1].getTimeAsDate()))) });
    }// collectData()


    /**
     * Method used to change cumulative stats retrieved from a 2-sample sampling pass into
     * delta-based statistics.  Note that the second array passed in will be overwritten with only
     * those objects which could be matched to an object of the first sampling pass, and the first
     * array is replaced with the objects to keep for the next pass.
     *
     * @param sample1 the first sampling polled for from the data source for these device
     * @param sample2 the second consecutive sampling polled for from the same data source
     */
    protected void computeDeltas(PdPerfStatsData[][] sample1, PdPerfStatsData[][] sample2)
    {
        PdPerfStatsData[] newSav = null,
                          newDel = null;

        LOGGER.traceEntry(this, "computeDeltas()", PmControl.getDeviceName(this.ctParent.getDeviceId()));

        for (int i=0; i < sample2.length; i++) {

            if (sample2[i] != null) {

                // marked as empty array if first run array is null
                if ( sample1[i] == null ) {
                    // Using an empty array means aiIdx gets the single terminator slot [0], so
                    // every sample2 record takes the no-match path.
                    sample1[i] = EMPTY_ARRAY;
                }// if

                // allocate enough memory for all the samples for this turn
                newDel = new PdPerfStatsData[sample2[i].length];
                newSav = new PdPerfStatsData[sample2[i].length];
                int[] aiIdx = new int[ sample1[i].length + 1];
                int j, k, iNextDel = 0, iNextSav = 0;

                // initialize aiIdx (linked list of the unprocessed sample1 indexes)
                for ( j=0; j < aiIdx.length; j++ ) {
                    aiIdx[j] = j;
                }// for j

                // for each sample
                for ( j=0; j < sample2[i].length; j++ ) {
                    PdPerfStatsData pdCurr1, pdCurr2 = sample2[i][j];
                    if ( pdCurr2 != null ) {

                        // look into the unprocessed objects of sample1
                        pdCurr1 = null;
                        // The unprocessed sample1 indexes form a linked list inside aiIdx:
                        // starting at k, aiIdx[k] is the next unprocessed index, and the walk
                        // continues from aiIdx[k]+1. The extra slot at the end acts as the
                        // terminator, because its value equals sample1[i].length.
                        for (k=0; aiIdx[k] < sample1[i].length; k=aiIdx[k]+1) {
                            pdCurr1 = sample1[i][aiIdx[k]];
                            if ( pdCurr1 != null &&
                                 pdCurr1.getCompId().equals(pdCurr2.getCompId()) &&
                                 ((pdCurr1.getAlternateCompId() == null && pdCurr2.getAlternateCompId() == null) ||
                                   (pdCurr1.getAlternateCompId() != null && pdCurr2.getAlternateCompId() != null &&
                                    pdCurr1.getAlternateCompId().equals(pdCurr2.getAlternateCompId())) )
                            )
                            break;
                        }// for k

                        // if a matching object was found
                        if ( aiIdx[k] < sample1[i].length && pdCurr1 != null ) {

                            // calculate delta
                            pdCurr1.computeDelta(pdCurr2, true);

                            //modify data values if needed for component type
                            adjustPerfData(pdCurr2);

                            // The first-sample object (after computeDelta has run on it) is kept
                            // as the baseline for the next pass, and the sample2 object becomes
                            // the delta. Swapping these would feed deltas rather than cumulative
                            // values into the next subtraction.
                            newSav[iNextSav++] = pdCurr1;
                            newDel[iNextDel++] = pdCurr2;

                            // remove the sample1 object
                            aiIdx[k] = aiIdx[aiIdx[k]+1];
                        }// if matching
                        else {
                            // keep sample2 as is
                            newSav[iNextSav++] = pdCurr2;
                            LOGGER.traceMsg(this, "computeDelta()", "Performance data for a new element was received: " + pdCurr2.getCompId());
                        }// else
                    }// if pdCurr2 not null
                }// for each rec in sample2

                // report the items in sample1 which had no match in sample2
                PdPerfStatsData pdCurr1 = null;
                // Whatever is still linked after the matching pass is a sample1 record whose
                // component did not report in sample2. It is only logged and then dropped when
                // sample1[i] is replaced.
                for (j=0; aiIdx[j] < sample1[i].length; j=aiIdx[j]+1) {
                    pdCurr1 = sample1[i][aiIdx[j]];
                    if ( pdCurr1 != null ) {
                        LOGGER.traceMsg(this, "computeDelta()", "Expected performance data was not received for element: " + pdCurr1.getCompId());
                    }// if
                }// for j

                // clear the unused rows remaining in newDel array
                for (j = iNextDel; j < newDel.length; j++) {
                    newDel[j] = null;
                }// for

                // keep the objects to reuse on the next pass
                sample1[i] = newSav;
                // update the deltas for this type
                sample2[i] = newDel;
            }// if
            else if (sample1[i] != null) {
                // clear out the sample1 data, we're not going to use it
                for (int j=0; j < sample1[i].length; j++) {
                    sample1[i][j] = null;
                }// for
                sample1[i] = null;  // for GC
            }// else
        }// for

        LOGGER.traceExit(this, "computeDeltas()", PmControl.getDeviceName(this.ctParent.getDeviceId()));

        return;
    }// computeDeltas(..)


    /**
     * Publishes a stale-config event whenever new components were detected or known components
     * were found missing.  The flags are cleared before the event is published.
     */
    protected synchronized void generateStaleConfigEvent()
    {
        if (this.bConfChangedNew || this.bConfChangedOld) {
            try {
                this.bConfChangedOld = false;
                this.bConfChangedNew = false;
                // This clears the flags before publishing, so a failed publish is not retried.
                // Changes registered while the pass runs are raised again on the next pass.
                PmEvent pe = new PmEvent((short) 3, (short) 2, Calendar.getInstance(), this.ctParent.getDeviceId());
                PmControl.getInstance().getEventService().publishEvent(pe, true);
            }// outer try
            catch (EventPublishingException epe) {
                LOGGER.traceException(this, "generateStaleConfigEvent()", epe, "Unable to publish stale-config event to EventService.");
            }// catch
        }// if
    }// generateStaleConfigEvent()


    /**
     * Method used to perform validation checks against all of the data sample objects passed into
     * here.  The actual validation is performed by calling the isValid() method for a performance
     * datum; depending on the validation failure action of the component type, invalid items are
     * either kept or removed from the incoming data sample set (and if all items of a type are
     * removed, the list for that type is set to null).
     *
     * @param appsdNewData new cumulative incoming data to validate & remove bad data from
     * @throws PerfDataInvalidException if invalid data was removed and the sample is not to be kept
     */
    protected void validatePerfData(PdPerfStatsData[][] appsdNewData)
            throws PerfDataInvalidException
    {
        boolean bKeepSmp = true;

        LOGGER.traceEntry(this, "validatePerfData()", PmControl.getDeviceName(this.ctParent.getDeviceId()));

        // traverse each list returned in the outer list - if null, move on to next
        int iTotal = 0, iTotBad = 0;
        for (int i=0; i < appsdNewData.length; i++) {
            if (appsdNewData[i] != null) {
                // retrieve both: a reference object & the validation failure action code for the type
                PdPerfStatsData ppsdRef = getReferenceObject(i);
                int iAction = getValidationFailureAction(i);
                int iCurBad = 0, iIdx = 0;

                // for each second-level list contained in the outer list
                int j;
                for (j=0; j < appsdNewData[i].length; j++) {
                    PdPerfStatsData ppsdCurr = appsdNewData[i][j];
                    // Records with a zero or negative interval count as invalid even if isValid
                    // would accept them.
                    if ( ppsdCurr != null && ppsdCurr.getIntervalLen() > 0 && ppsdCurr.isValid(ppsdRef) ) {
                        // Valid records, and invalid ones under the ignore action, are compacted
                        // toward the front in place. iIdx is the write position.
                        if ( j == iIdx ) {
                            iIdx++;
                        }// if
                        else {
                            appsdNewData[i][iIdx++] = ppsdCurr;
                        }// else
                    }// if
                    else if ( ppsdCurr != null ) {
                        // Only the first 10 invalid objects of each type are traced, followed by a
                        // single notice.
                        if (iCurBad++ == 0)
                            LOGGER.traceMsg(this, "validatePerfData()", "ERROR: reference object    (" + ppsdRef + ")");
                        if (iCurBad <= 10)
                            LOGGER.traceMsg(this, "validatePerfData()", "       invalid data object (" + ppsdCurr + ")");
                        else if (iCurBad == 11)
                            LOGGER.traceMsg(this, "validatePerfData()", "       additional invalid data objects not printed");
                        if ( iAction == VALID_FAIL_ACT_IGNORE ) {
                            // handle just like a valid result
                            if ( j == iIdx ) {
                                iIdx++;
                            }// if
                            else {
                                appsdNewData[i][iIdx++] = ppsdCurr;
                            }// else
                        }// if
                        else if ( iAction == VALID_FAIL_ACT_DISC_ALL ) {
                            bKeepSmp = false;
                        }// else if
                    }// else if
                }// for j

                // trim down the array based on the invalid items being removed
                if ( j != iIdx && iIdx > 0 ) {
                    PdPerfStatsData[] appsdReplacement = new PdPerfStatsData[iIdx];
                    System.arraycopy(appsdNewData[i], 0, appsdReplacement, 0, iIdx);
                    appsdNewData[i] = appsdReplacement;
                }// if
                else if ( iIdx == 0 ) {
                    appsdNewData[i] = null;
                }// else
                iTotal += iIdx;
                if (iCurBad > 0) {
                    // Ignored invalid records do not count toward iTotBad, so they never abort the
                    // sample.
                    if (iAction != VALID_FAIL_ACT_IGNORE) {
                        iTotBad += iCurBad;
                        LOGGER.traceMsg(this, "validatePerfData()", "ERROR: Removed " + iCurBad +
                                     " invalid " + PmConstants.COMPTYPE_TAGS[i] + " records from the received performance data.");
                    }
                    else {
                        LOGGER.traceMsg(this, "validatePerfData()", "ERROR: Ignored " + iCurBad +
                                " invalid " + PmConstants.COMPTYPE_TAGS[i] + " records in the received performance data.");
                    }
                }// if
            }// if
        }// for

        // abort the sample if invalid records were removed and it is not to be kept
        if ( iTotBad > 0 ) {
            // The sample is thrown away when every record was removed, or when a type uses the
            // discard-all action and lenient checking is off. Otherwise the removals are only
            // logged as warnings.
            if ( (!bLenient && !bKeepSmp) || iTotal == 0 ) {
                throw new PerfDataInvalidException(iTotal+iTotBad, ERR_INVALID_SAMPS, new String[] { "" + (iTotal+iTotBad) });
            }// if
            LOGGER.logCollectorMsg(ERR_INVALID_SAMPS, 'W', "" + iTotBad, getDeviceId());
            LOGGER.logCollectorMsg(ERR_INVALID_AGGS, 'W', getDeviceId());
        }// if
        LOGGER.traceExit(this, "validatePerfData()", PmControl.getDeviceName(this.ctParent.getDeviceId()));

        return;
    }// validatePerfData()


    /**
     * Aggregates the sample data upward: each sample is summarized into the data object of every
     * encompassing component (of any other component type), creating those objects as needed.
     * The aggregated objects replace the lists of their component types in the passed-in array.
     *
     * @param appsdNewData new collected sample data to aggregate over each possible dimension
     */
    protected void aggregatePerfData(PdPerfStatsData[][] appsdNewData)
    {
        PdPerfStatsData pdSmp = null, pdAgg = null;
        ComponentId cidSmp = null, cidAgg = null;
        int iIdx = 0;
        LOGGER.traceEntry(this, "aggregatePerfData()", PmControl.getDeviceName(this.ctParent.getDeviceId()));
        // hashmaps used for ensuring that aggregate object is a single-instance object for any
        // single sampling instant
        HashMap[] ahmComps = new HashMap[24];

        // Walking from the highest type down, each sample is summed into its encompassing
        // component at every other type. getEncompassingCompId returns null where there is no
        // containing level.
        for (int i=appsdNewData.length-1; i >= 0; i--) {
            if (appsdNewData[i] == null) {
                continue;
            }// if

            // aggregate the data through each possible level of resources
            for (int j=appsdNewData[i].length-1; j >= 0; j--) {

                // check every component type, starting with the highest one (23)
                for (short k=23; k >= 0; k--) {

                    // skip current component type
                    if (i == k) {
                        continue;
                    }// if

                    pdSmp = appsdNewData[i][j];
                    pdAgg = null;
                    cidSmp = pdSmp.getCompId();
                    cidAgg = getEncompassingCompId(cidSmp, k);
                    // if we couldn't find an aggregation point using the normal component ID, try the
                    // alternate id, if one has been supplied
                    if (cidAgg == null && pdSmp.getAlternateCompId() != null) {
                        cidSmp = pdSmp.getAlternateCompId();
                        cidAgg = getEncompassingCompId(cidSmp, k);
                    }

                    if (cidAgg != null) {
                        // Each target type's map is seeded with the records already collected for
                        // that type. Samples then fold into the existing object for that
                        // component, and only missing parents are created.
                        if (ahmComps[k] == null) {
                            ahmComps[k] = new HashMap();
                            if (appsdNewData[k] != null) {
                                for (int c=0; c < appsdNewData[k].length; c++) {
                                    ahmComps[k].put(appsdNewData[k][c].getCompId(), appsdNewData[k][c]);
                                }// for
                            }// if
                        }// if

                        pdAgg = (PdPerfStatsData)ahmComps[k].get(cidAgg);
                        if (pdAgg == null) {
                            pdAgg = constructPerfStats(cidAgg.getDeviceId().getDeviceType(), k);
                            pdAgg.setCompId(cidAgg);
                            // Aggregates created here are given summarization level 1.
                            pdAgg.setSummLevel((short) 1);
                            ahmComps[k].put(cidAgg, pdAgg);
                        }// if
                        pdAgg.summarizeStats(pdSmp);
                    }// if
                }// for k
            }// for j
        }// for i

        // update the data passed into this method
        for (int i=ahmComps.length-1; i>=0; i--) {
            if (ahmComps[i] == null || ahmComps[i].size() <= 0) {
                continue;
            }// if

            iIdx = 0;
            // Each type that had aggregation targets gets its list rebuilt from the map. Its order
            // follows HashMap iteration, not the input order.
            appsdNewData[i] = new PdPerfStatsData[ahmComps[i].size()];
            for (Iterator itr = ahmComps[i].values().iterator(); itr.hasNext(); ) {
                appsdNewData[i][iIdx++] = (PdPerfStatsData)itr.next();
            }// for itr
        }// for i

        LOGGER.traceExit(this, "aggregatePerfData()", PmControl.getDeviceName(this.ctParent.getDeviceId()));

        return;
    }// aggregatePerfData(..)


    /**
     * Method that can be overridden to process the currently polled-for sample array <b>prior</b>
     * to actual summarization.
     *
     * @param appsdNewData the sample array to be modified as needed at sample time
     * @param bRollup if true, data being processed were created by sample rollup
     */
    protected void processSampPerfData(PdPerfStatsData[][] appsdNewData, boolean bRollup)
    {
        // default implementation does nothing
        return;
    }// processSampPerfData(..)


    /**
     * Method that can be overridden to process summarized data <b>prior</b> to actual persisting.
     * It is also called with the summarized data of components which were removed from the
     * configuration.
     *
     * @param appsdNewData the array to be modified as needed prior to being persisted
     */
    protected void processSummPerfData(PdPerfStatsData[][] appsdNewData)
    {
        // default implementation does nothing
        return;
    }// processSummPerfData(..)


    /**
     * Called when there is some config change.  Keeps in the passed-in maps only those
     * components which are no longer in the current configuration, and hands the hourly and daily
     * summarized data of those components to processSummPerfData(PdPerfStatsData[][]) while the
     * old configuration is temporarily in effect.
     *
     * @param ahmOld the hashmap array representing the previous configuration
     */
    protected void processSummPerfData(HashMap[] ahmOld)
    {
        int iCnt = 0;

        // remove from ahmOld every component which is still configured, and count the ones which
        // are gone
        for (int i=ahmOld.length-1; i >= 0; i--) {
            if (ahmOld[i] == null)
                continue;
            for (Iterator itr = ahmOld[i].keySet().iterator(); itr.hasNext(); ) {
                ComponentId cid = (ComponentId)itr.next();
                // Components that are still configured are removed from ahmOld, so afterwards it
                // lists only the components that disappeared.
                if (this.ahmConfig[i] != null && this.ahmConfig[i].get(cid) != null) {
                    itr.remove();
                    continue;
                }// if
                iCnt++;
            }// for itr
        }// for i

        // if any removed components have been detected, collect their hourly and daily summarized
        // data
        if (iCnt > 0) {
            // Hourly (index 0) and daily (index 1) accumulators are scanned separately, and each
            // builds its own array of leftovers.
            PdPerfStatsData[][][] ppsdSum = new PdPerfStatsData[][][] { getHourlyAccum(), getDailyAccum() };
            for (int i=0; i <= 1; i++) {
                iCnt = 0;
                ArrayList[] temp = new ArrayList[24];
                for (int j=0; j < ppsdSum[i].length; j++) {
                    if (ppsdSum[i][j] == null)
                        continue;
                    for (int k=ppsdSum[i][j].length-1; k >= 0; k--) {
                        ComponentId cid = ppsdSum[i][j][k].getCompId();
                        if (ahmOld[j] != null && ahmOld[j].get(cid) != null) {
                            if (temp[j] == null)
                                temp[j] = new ArrayList();
                            temp[j].add(ppsdSum[i][j][k]);
                            iCnt++;
                        }// if
                    }// for k
                }// for j

                // if there are items, create & populate a temp array (to leave the old one alone)
                // and tell the subclass instance to shed all of these items
                if (iCnt > 0) {
                    PdPerfStatsData[][] rest = new PdPerfStatsData[temp.length][];
                    for (int j=rest.length-1; j >= 0; j--) {
                        if (temp[j] == null)
                            continue;
                        rest[j] = (PdPerfStatsData[])temp[j].toArray(new PdPerfStatsData[temp[j].size()]);
                    }// for j

                    // tell the subclass to shed the data specific to this collector
                    HashMap[] ahmNew = this.ahmConfig;
                    try {
                        // The old configuration is swapped in only for the duration of the hook,
                        // so the subclass can resolve the removed components. The finally block
                        // restores the current configuration even if the hook throws.
                        this.ahmConfig = ahmOld;
                        processSummPerfData(rest);
                    }// try
                    finally {
                        this.ahmConfig = ahmNew;
                    }// finally
                }// if
            }// for i
        }// if
        return;
    }// processSummPerfData(HashMap[])


    /**
     * Summarizes the samples of the current pass into the sample rollup (for one-minute
     * intervals), hourly and daily accumulators, persisting any accumulators whose period has
     * completed.
     *
     * @param appsdNewData all final performance data objects being targeted for summarization
     * @param interval the monitoring interval length in seconds
     * @return the number of summary records persisted
     */
    protected int summarizePerfData(PdPerfStatsData[][] appsdNewData, short interval)
    {
        LOGGER.traceEntry(this, "summarizePerfData()", PmControl.getDeviceName(this.ctParent.getDeviceId()));
        int i = 0;

        // Only one-minute intervals feed the rollup accumulator.
        if (interval == 60) {
           // get the sample rollup
           PdPerfStatsData[][] appsdSamplRollup = getSampleRollupAccum();
           // summarize data into 5 minutes rollup table
           i += summarize(appsdNewData,  appsdSamplRollup, (short) 1);
        }

        PdPerfStatsData[][] appsdHourly = getHourlyAccum();
        PdPerfStatsData[][] appsdDaily  = getDailyAccum();
        // summarize into the hourly and daily accumulators, storing any completed periods first
        i += summarize(appsdNewData, appsdHourly, (short) 2);
        i += summarize(appsdNewData, appsdDaily, (short) 3);

        LOGGER.traceExit(this, "summarizePerfData()", PmControl.getDeviceName(this.ctParent.getDeviceId()));
        return i;
    }// summarizePerfData(..)


    /**
     * Persists the sample data and then any sample rollup (for one-minute intervals), hourly and
     * daily accumulated data whose summarization period is complete.  Persisted accumulator lists
     * are set to null.
     *
     * @param appsdNewData all sample data of the current pass, indexed by component type; may be null
     * @param amteNewExc new exceptions to be stored with the samples, or null
     * @param interval the monitoring interval length in seconds
     * @return the number of new performance data records ACTUALLY persisted during the current
     * invocation
     */
    protected int persistPerfData(PdPerfStatsData[][] appsdNewData, MdThresholdException[][] amteNewExc, int interval)
    {
        int iTotRecs = 0, iPassId = -1;
        boolean bComplete = false;
        IPerfDataService ipds = PmControl.getInstance().getPerfDataService();
        PdPerfStatsData[] samp = null;
        MdThresholdException[] exc = null;

        samp = new PdPerfStatsData[24];
        for (int i = 0; i < samp.length; i++) {
            samp[i] = null;
        }

        LOGGER.traceEntry(this, "persistPerfData()", PmControl.getDeviceName(this.ctParent.getDeviceId()));

        // samples of one-minute intervals are stored with summarization level 4, others with 1
        short sSummLevel;
        // Samples from one-minute intervals are stored with level 4. The 5-minute rollup built
        // from them is stored with level 1.
        if (interval == 60)
            sSummLevel = 4;
        else
            sSummLevel = 1;

        if (appsdNewData != null) {
            for (int i=0; i < appsdNewData.length; i++) {
                if (appsdNewData[i] == null || appsdNewData[i].length <= 0) {
                    continue;
                }// if
                // remember the first sample of each type for the period checks below
                samp[i] = appsdNewData[i][0];
                exc = (amteNewExc==null)? null : amteNewExc[i];

                iTotRecs+= insertPerfData(ipds, getSummStart(samp[i],sSummLevel), samp[i].getIntervalLen(),
                                          (short)i, sSummLevel, appsdNewData[i], exc, iPassId);
                // Every insert after the first reuses the pass ID returned by the first insert, so
                // one pass shares a single ID. The ID is reset to -1 for each summary level.
                if ( iPassId < 0 ) {
                    iPassId = ipds.getPassId();
                }// if
            }// for i
        }// if

        if (interval == 60) {
           // check whether the rollup period is complete and then write the rollup data
           appsdNewData = getSampleRollupAccum();
           sSummLevel = 1;
           iPassId = -1;

           for (int i=0; i < appsdNewData.length; i++) {
              if (appsdNewData[i] == null || appsdNewData[i].length <= 0) {
                 continue;
              }
              // check to see if we need to write out any summarized data
              if( isSummPeriodComplete(appsdNewData[i][0], samp[i], sSummLevel) != 0 ) {
                  bComplete = true;
              }
              // Only the first non-empty type decides whether the rollup period is complete, and
              // that decision then applies to every type.
              break;
           }
           for (int i=0; i < appsdNewData.length; i++) {
              if (appsdNewData[i] == null || appsdNewData[i].length <= 0 || !bComplete) {
                 continue;
              }
              if( iPassId < 0 )
                 processSummPerfData(appsdNewData);
              // ok, now write out the appropriate summarization data
              iTotRecs += insertPerfData(ipds, getSummStart(appsdNewData[i][0],sSummLevel),
                                             appsdNewData[i][0].getIntervalLen(),
                                             (short)i, sSummLevel, appsdNewData[i], null, iPassId);
              if ( iPassId < 0 ) {
                 iPassId = ipds.getPassId();
              }
              // A persisted accumulator list is cleared so that summarize starts a fresh period
              // for that type.
              appsdNewData[i] = null;
           }
        }

        // See if we need to generate an hourly summary record
        appsdNewData = getHourlyAccum();
        sSummLevel = 2;
        iPassId = -1;
        bComplete = false;

        for (int h=0; h < appsdNewData.length; h++) {
            if (appsdNewData[h] == null || appsdNewData[h].length <= 0) {
                continue;
            }// if
            // check to see if we need to write out any summarized data
            if( isSummPeriodComplete(appsdNewData[h][0], samp[h], sSummLevel) != 0 ) {
                bComplete = true;
            }
            break;
        }
        for (int h=0; h < appsdNewData.length; h++) {
            if (appsdNewData[h] == null || appsdNewData[h].length <= 0 || !bComplete) {
                continue;
            }// if
            if( iPassId < 0 )
                processSummPerfData(appsdNewData);
            // ok, now write out the appropriate summarization data
            iTotRecs += insertPerfData(ipds, getSummStart(appsdNewData[h][0],sSummLevel),
                                           3600,    // hard-coded interval length, since these are summaries
                                           (short)h, sSummLevel, appsdNewData[h], null, iPassId);
            if ( iPassId < 0 ) {
                iPassId = ipds.getPassId();
            }// if
            appsdNewData[h] = null;
        }// for h

        // See if we need to generate a daily summary record
        appsdNewData = getDailyAccum();
        sSummLevel = 3;
        iPassId = -1;
        bComplete = false;

        for (int d=0; d < appsdNewData.length; d++) {
            if (appsdNewData[d] == null || appsdNewData[d].length <= 0) {
                continue;
            }// if
            // check to see if we need to write out any summarized data
            if( isSummPeriodComplete(appsdNewData[d][0], samp[d], sSummLevel) != 0 ) {
                bComplete = true;
            }
            break;
        }
        for (int d=0; d < appsdNewData.length; d++) {
            if (appsdNewData[d] == null || appsdNewData[d].length <= 0 || !bComplete) {
                continue;
            }// if
            if( iPassId < 0 )
                processSummPerfData(appsdNewData);
            // ok, now write out the appropriate summarization data
            iTotRecs += insertPerfData(ipds, getSummStart(appsdNewData[d][0],sSummLevel),
                                           86400,    // hard-coded interval length, since these are summaries
                                           (short)d, sSummLevel, appsdNewData[d], null, iPassId);
            if ( iPassId < 0 ) {
                iPassId = ipds.getPassId();
            }// if
            appsdNewData[d] = null;
        }// for d

        // kick off post processing for STAR devices (device type 4) when a daily period completed
        if (bComplete && (this.ctParent.getDeviceId().getDeviceType() == 4)) {
            LOGGER.debugMin(this, "persistPerfData", "Creating StarPostProcessThread");
            (new StarPostProcessThread(this.ctParent.getDeviceId())).start();
        }

        LOGGER.traceExit(this, "persistPerfData()", PmControl.getDeviceName(this.ctParent.getDeviceId()));
        return iTotRecs;
    }// persistPerfData(..)


    /**************************************************  INTERNAL HELPER METHODS  *******************************************/

    /**
     * Simple internal testing method to check if the component type can actually be deemed valid.
     *
     * @param sCompType the component type to validate
     * @throws IllegalArgumentException if the component type is 0 or greater than 23
     */
    private static void validateCompType(short sCompType)
    {
        // This accepts 1 through 23. It also lets negative values through, which then fail on
        // array access.
        if (sCompType == 0 || sCompType > 23)
            throw new IllegalArgumentException("The specified component type (" + sCompType+
                    ") is invalid.  Valid component types range from 1 to " + 23 +
                    ", inclusive.");
    }// validateCompType(short)

    /**
     * Internal convenience method to organize performance stats data into lists indexed by
     * component type.
     *
     * @param appsdPerfData list of statistics to organize
     */
    private static PdPerfStatsData[][] organizeDataByCompType(PdPerfStatsData[] appsdPerfData)
    {
        return CollectorThread.organizeDataByCompType(appsdPerfData);
    }// organizeDataByCompType(PdPerfStatsData[])


    /**
     * Summarizes all data in the current sample set into the provided array of summarization
     * lists.  If the summarization period of the accumulated data has been left behind, the
     * accumulated data is persisted first and the list is started over.
     *
     * @param apdSmps sample data objects of the current pass
     * @param apdSums associated summarization data objects which are accumulating PER-ELEMENT
     * data; lists are replaced as needed
     * @param sSumLevel the summarization level (1 = sample rollup, 2 = hourly, 3 = daily)
     * @return the number of summary records persisted
     */
    private int summarize(PdPerfStatsData[][] apdSmps, PdPerfStatsData[][] apdSums, short sSumLevel)
    {
        int iRecs = 0;
        int iIntervalLen = 0;
        int iPassId = -1;
        IPerfDataService ipds = PmControl.getInstance().getPerfDataService();
        boolean bComplete = false;

        LOGGER.traceEntry(this, "summarize()", PmControl.getDeviceName(this.ctParent.getDeviceId()));

        // check the first type having both samples and summaries to see whether the samples
        // belong to a later period than the accumulated summaries
        for (int i=0; i < apdSmps.length; i++) {
            if (apdSmps[i] == null || apdSmps[i].length <= 0 ||
                apdSums[i] == null || apdSums[i].length <= 0) {
                continue;
            }// if
            if (isSummPeriodComplete(apdSums[i][0], apdSmps[i][0], sSumLevel) == -1) {
                bComplete = true;
            }
            break;
        }
        for (int i=0; i < apdSmps.length; i++) {
            if (apdSmps[i] == null || apdSmps[i].length == 0) {
                continue;
            }// if

            // skip component types without a stats class for this summarization level
            short sDevTyp = this.ctParent.getDeviceId().getDeviceType();
            // Types with no stats class for this level are skipped. Otherwise constructPerfStats
            // would fail on Class.forName with a null name.
            if ((sSumLevel == 1)?(PERF_STATS_CLASSES[sDevTyp][i]==null):
                                        (PERF_STATS_CLASSES_SUM[sDevTyp][i]==null)) {
                continue;
            }// if

            // The completed period is written out and the list is cleared before the new samples
            // are summarized, so samples from the new period never mix into the old period's
            // totals.
            if (apdSums[i] != null && apdSums[i].length > 0 && bComplete) {
                // write out the completed period before summarizing the new samples
                if ( iPassId < 0 ) {
                    if (sSumLevel == 1)
                        processSampPerfData(apdSums, true);
                    else {
                        processSummPerfData(apdSums);
                    }
                }// if
                iIntervalLen = apdSums[i][0].getIntervalLen();
                switch (sSumLevel) {
                    // Hourly and daily summaries are stored with fixed lengths of 3600 and 86400
                    // seconds, whatever the interval of the samples was.
                    case 2: iIntervalLen = 3600; break;
                    case 3: iIntervalLen = 86400; break;
                }
                iRecs += insertPerfData(ipds, getSummStart(apdSums[i][0],sSumLevel),
                                            iIntervalLen,
                                            (short)i, sSumLevel, apdSums[i], null, iPassId);
                if ( iPassId < 0 ) {
                    iPassId = ipds.getPassId();
                }// if
                apdSums[i] = null;
            }// if period boundary traversed

            // summarize each sample into its matching summary object; samples without a match get
            // a new summary object which is appended to the list at the end
            if (apdSums[i] == null) {
                apdSums[i] = EMPTY_ARRAY;
            }// if
            int iIdx = 0;
            int j;
            int[] aiIdx = new int[apdSums[i].length +1];
            PdPerfStatsData pdCurr1, pdCurr2;
            Vector vecNew = null;

            // initialize aiIdx (linked list of the unmatched summary indexes)
            for ( iIdx=0; iIdx < aiIdx.length; iIdx++ ) {
                aiIdx[iIdx] = iIdx;
            }// for iIdx

            // Samples without a matching summary get a new summary object. These are collected in
            // vecNew and appended after the loop, so the aiIdx list sized to the old array stays
            // consistent while iterating.
            for ( iIdx=0, pdCurr2=null; iIdx < apdSmps[i].length; iIdx++ ) {
                pdCurr1 = apdSmps[i][iIdx];
                // look into the unprocessed objects of sum array
                for (j=0, pdCurr2=null; aiIdx[j] < apdSums[i].length; j=aiIdx[j]+1) {
                    pdCurr2 = apdSums[i][aiIdx[j]];
                    if ( pdCurr1.getCompId().equals(pdCurr2.getCompId()) &&
                         ((pdCurr1.getAlternateCompId() == null && pdCurr2.getAlternateCompId() == null) ||
                          (pdCurr1.getAlternateCompId() != null && pdCurr2.getAlternateCompId() != null &&
                           pdCurr1.getAlternateCompId().equals(pdCurr2.getAlternateCompId())) )
                    ) {
                        break;
                    }// if
                }// for j

                // if a matching summary object was found
                if ( aiIdx[j] < apdSums[i].length && pdCurr2 != null ) {
                    if (sSumLevel == 1) {
                        // One-minute samples that are rolled up are marked with level 4. This
                        // matches the level persistPerfData uses when it stores them.
                        pdCurr1.setSummLevel((short) 4);
                    }// if
                    pdCurr2.summarizeStats(pdCurr1);

                    // destination item no longer needs to be matched
                    aiIdx[j] = aiIdx[aiIdx[j]+1];
                }// if matching
                else {
                    if (sSumLevel == 1) {
                        pdCurr2 = constructPerfStats(pdCurr1.getCompId().getDeviceId().getDeviceType(), (short)i);
                    }
                    else {
                        pdCurr2 = constructPerfStats(pdCurr1.getCompId().getDeviceId().getDeviceType(),
                                                     (short)i, (bUseSrvrTime ? (short) 2 : (short) 1));
                    }// if
                    pdCurr2.setCompId(pdCurr1.getCompId());
                    if (pdCurr1.getAlternateCompId() != null)
                        pdCurr2.setAlternateCompId(pdCurr1.getAlternateCompId());
                    pdCurr2.setSummLevel(sSumLevel);
                    if (sSumLevel == 1) {
                        pdCurr1.setSummLevel((short) 4);
                    }// if
                    if (sSumLevel == 2) {
                        pdCurr2.setIntervalLen(3600);
                    }
                    else if (sSumLevel == 3) {
                        pdCurr2.setIntervalLen(86400);
                    }// else

                    pdCurr2.summarizeStats(pdCurr1);

                    // ok, stuff this into a list to be merged in at the end
                    if (vecNew == null) {
                        vecNew = new Vector();
                    }// if
                    vecNew.add(pdCurr2);
                }// else
            }// for iIdx

            // append the new summary objects to the destination list
            if (vecNew != null) {
                PdPerfStatsData[] apdNew = new PdPerfStatsData[apdSums[i].length + vecNew.size()];
                System.arraycopy(apdSums[i], 0, apdNew, 0, apdSums[i].length);
                for (j = apdSums[i].length, iIdx = 0; iIdx < vecNew.size(); iIdx++, j++) {
                    apdNew[j] = (PdPerfStatsData)vecNew.elementAt(iIdx);
                }// for iIdx
                apdSums[i] = apdNew;
            }// if
        }// for i

        // kick off post processing for STAR devices (device type 4) when a daily period completed
        if (bComplete && (sSumLevel == 3)) {
            if (this.ctParent.getDeviceId().getDeviceType() == 4) {
                LOGGER.debugMin(this, "summarize", "Creating StarPostProcessThread");
                (new StarPostProcessThread(this.ctParent.getDeviceId())).start();
            }
        }

        LOGGER.traceExit(this, "summarize()", PmControl.getDeviceName(this.ctParent.getDeviceId()));
        return iRecs;
    }// summarize(..)


    /**
     * Rounds the time of the summary object down to the start of its hour or day (respecting the
     * time zone offset) so that summarized data can be keyed by the period start.
     *
     * @param ppsdSumm the performance stats object used in determining the period
     * @param iSummLevel the current summarization level
     * @return the time period start used to key summarized data
     */
    private PerfTimestamp getSummStart(PdPerfStatsData ppsdSumm, int iSummLevel)
    {
        // For a level other than 2 or 3, the factor stays 1 and the time is returned unrounded.
        long lFactor = 1;
        PerfTimestamp pts;

        if ( !bUseSrvrTime ) {
            pts = ppsdSumm.getDevTime();
        }// if
        else {
            // In server-time mode the device time is copied into the object first, and the server
            // time is then read from it.
            ppsdSumm.setTime(ppsdSumm.getDevTime());
            pts = ppsdSumm.getSrvTime();
        }// else

        if (iSummLevel == 2) {
            lFactor = (60*60*1000);     // hour's worth of milliseconds
        }
        else if (iSummLevel == 3) {
            lFactor = (24*60*60*1000);  // day's worth of milliseconds
        }

        // sample and period time zones need to be respected
        long lMillis = (((pts.getTimeInMillis() + pts.getZoneOffset())/lFactor * lFactor) - pts.getZoneOffset());
        return new PerfTimestamp(lMillis, pts.getZoneOffset());
    }// getSummStart(..)


    /**
     * Determines whether the summarization period of the accumulated summary data is complete.
     *
     * With a sample: returns -1 if the sample lies in a later period than the summary, 0 if the
     * rollover of the sample's period was already detected, and 1 if the next sample will fall
     * into the next period.  Without a sample, the current time (corrected by the clock offset
     * to the device) is used to decide whether the summary's period is over.
     *
     * @param ppsdSumm the summary data to check
     * @param ppsdSamp the sample we're checking against, may be null
     * @param iSummLevel current summarization level
     * @return indicator that a history record rollover was detected
     */
    private int isSummPeriodComplete(PdPerfStatsData ppsdSumm, PdPerfStatsData ppsdSamp, int iSummLevel)
    {
        PerfTimestamp ptsSumm = null, ptsSamp = null, ptsTemp = null;
        long lFactor = 1;
        int adjustedInterval = 0;
        int monitorInterval = this.ctParent.getMonitorPolicy().getIntervalLength();

        // offset between the server clock and the device's sample time
        if( offset == -1 && ppsdSamp != null) {
            offset = (int) (System.currentTimeMillis() - ppsdSamp.getTimeInMillis());
        }

        if ( !bUseSrvrTime ) {
            ptsSumm = ppsdSumm.getDevTime();
            if (ppsdSamp != null)
                ptsSamp = ppsdSamp.getDevTime();
        }// if
        else {
            ppsdSumm.setTime(ppsdSumm.getDevTime());
            ptsSumm = ppsdSumm.getSrvTime();
            if (ppsdSamp != null) {
                ppsdSamp.setTime(ppsdSamp.getDevTime());
                ptsSamp = ppsdSamp.getSrvTime();
            }// if
        }// else

        if (iSummLevel == 2) {
            lFactor = (60*60*1000);     // hour's worth of milliseconds
        }
        else if (iSummLevel == 3) {
            lFactor = (24*60*60*1000);  // day's worth of milliseconds
        }
        else if (iSummLevel == 1) {
            lFactor = (5*60*1000);  // 5 minute's worth of milliseconds
        }

        // compare the number of periods since 1-1-1970 to check for a new period boundary
        if (ppsdSamp != null) {
            // A summary that is newer than the sample, or a sample that falls in a later period
            // number, means the accumulated period has been left behind.
            if (ptsSumm.compareTo(ptsSamp) > 0)
                return -1;
            if (((ptsSumm.getTimeInMillis() + ptsSumm.getZoneOffset())/lFactor) <
                ((ptsSamp.getTimeInMillis() + ptsSamp.getZoneOffset())/lFactor))
                return -1;
        }

        // check to determine if we already found a rollover period
        if (ppsdSamp != null) {
            // This returns 0 when a rollover for the sample's period was already reported by an
            // earlier sample. It prevents a second write of the same boundary.
            if (iSummLevel == 3 && lastDSum != null) {
                if (((lastDSum.getTimeInMillis() + lastDSum.getZoneOffset())/lFactor) ==
                    ((ptsSamp.getTimeInMillis() + ptsSamp.getZoneOffset())/lFactor))
                    return 0;
            }

            if (iSummLevel == 2 && lastHSum != null) {
                if (((lastHSum.getTimeInMillis() + lastHSum.getZoneOffset())/lFactor) ==
                    ((ptsSamp.getTimeInMillis() + ptsSamp.getZoneOffset())/lFactor))
                    return 0;
            }

            if (iSummLevel == 1 && lastRollupSum != null) {
                if (((lastRollupSum.getTimeInMillis() + lastRollupSum.getZoneOffset())/lFactor) ==
                    ((ptsSamp.getTimeInMillis() + ptsSamp.getZoneOffset())/lFactor))
                    return 0;
            }


            // the step to the next sample is at least the monitor interval
            if (ppsdSamp.getIntervalLen() < monitorInterval)
               adjustedInterval = monitorInterval;
            else
               adjustedInterval = ppsdSamp.getIntervalLen()/monitorInterval * monitorInterval;

            ptsTemp = new PerfTimestamp(ptsSamp.getTimeInMillis() +
                (adjustedInterval * 1000), ptsSamp.getZoneOffset());

            // If the next expected sample crosses into a new period, the period is reported as
            // complete now, and the sample's time is remembered so the same boundary is not
            // reported twice.
            if (((ptsSamp.getTimeInMillis() + ptsSamp.getZoneOffset())/lFactor) <
                (((ptsTemp.getTimeInMillis() + ptsTemp.getZoneOffset())/lFactor))) {
                if (iSummLevel == 2)
                    lastHSum = new PerfTimestamp(ptsSamp);
                else if (iSummLevel == 3)
                    lastDSum = new PerfTimestamp(ptsSamp);
                else if (iSummLevel == 1) {
                    lastRollupSum = new PerfTimestamp(ptsSamp);
                }
                return 1;
            }
            else {
                if (iSummLevel == 2)
                    lastHSum =null;
                else if (iSummLevel == 3)
                    lastDSum = null;
                else if (iSummLevel == 1) {
                    lastRollupSum = null;
                }
            }
        }
        else {
            // Without a sample, the server clock shifted by the device offset stands in for the
            // device's current time.
            ptsTemp = new PerfTimestamp((System.currentTimeMillis()-offset), ptsSumm.getZoneOffset());

            // a summary time in the future is complete; with recent historical data the period
            // is not complete; otherwise it is complete once the current time left its period
            if (ptsSumm.compareTo(ptsTemp) > 0) {
                return 1;
            } else if (cds != null && cds.isHistoricalDataSupported() &&
                lLastTime != -1 && System.currentTimeMillis() - lLastTime <= 4500000L) {
                return 0;
            }
            else {
                if (((ptsSumm.getTimeInMillis() + ptsSumm.getZoneOffset())/lFactor) <
                    (((ptsTemp.getTimeInMillis() + ptsTemp.getZoneOffset())/lFactor)))
                    return 1;
            }
        }

        return 0;
    }// isSummPeriodComplete(..)

    /**
     * Inserts a batch of performance stats records of one component type into the database.
     *
     * @param ipds the performance data service actually storing data
     * @param ptsStart the start time of the data set
     * @param iIntervalLen the interval length representing the current data set
     * @param sCompType the component type of the performance stats objects to be inserted
     * @param sSummType the summarization level of the data
     * @param appsdData list of performance objects to persist
     * @param amteExc list of performance threshold exceptions to be stored, or null
     * @param iPassId the performance pass identifier used within this collection pass
     * @return the number of inserted rows, not counting the extra row returned by insertData()
     */
    private int insertPerfData(IPerfDataService ipds,
                               PerfTimestamp ptsStart,
                               int iIntervalLen, short sCompType,
                               short sSummType, PdPerfStatsData[] appsdData,
                               MdThresholdException[] amteExc, int iPassId )
    {
        int iNewRows;
        String str = PmControl.getDeviceName(this.ctParent.getDeviceId());
        // create a PSD describing the batch for the perf data service
        DeviceId did =  this.ctParent.getDeviceId();
        ComponentId cid = new ComponentId(did, sCompType, -1, null, null);
        PdPerfStatsData psd = new PdPerfStatsData(ptsStart, iIntervalLen, cid);

        LOGGER.traceEntry(this, "insertPerfData()", PmControl.getDeviceName(this.ctParent.getDeviceId()));

        // ALL objects in this list are based on same comptype and timestamp
        try {
            psd.setSummLevel(sSummType);
            iNewRows = ipds.insertData(appsdData, amteExc, psd, iPassId);
        }//try

        catch (TransactionTooLargeException ttle) {
            LOGGER.logMsg(ERR_DB_TRANSACTION, 'E', str, null);
            LOGGER.traceException(this, "insertPerfData()", ttle, "Failed trying to insert new " +
                    COMPTYPE_TAGS[appsdData[0].getCompId().getCompType()] + " data into DB.");
            // After a failed insert, the exception carries the number of rows written before the
            // failure.
            iNewRows = ttle.getRows();
        }//catch
        catch (LockingConflictException lce) {
            LOGGER.logMsg(ERR_DB_LOCK_LIST, 'E', str, null);
            LOGGER.traceException(this, "insertPerfData()", lce, "Failed trying to insert new " +
                    COMPTYPE_TAGS[appsdData[0].getCompId().getCompType()] + " data into DB.");
            iNewRows = lce.getRows();
        }//catch
        catch (PerfStatsException pse) {
            LOGGER.logMsg(ERR_DB_GENERIC, 'E', str, null);
            LOGGER.traceException(this, "insertPerfData()", pse, "Failed trying to insert new " +
                    COMPTYPE_TAGS[appsdData[0].getCompId().getCompType()] + " data into DB.");
            iNewRows = pse.getRows();
        }//catch

        LOGGER.traceExit(this, "insertPerfData()", PmControl.getDeviceName(this.ctParent.getDeviceId()));

        // the row count returned includes one extra row, which is not counted
        return (iNewRows > 0)? (iNewRows - 1) : 0;
    }// insertPerfData(..)


    /***************************************************  STATIC HELPER METHODS  ********************************************/

    /**
     * Returns a new instance of a performance statistics data object as specified by the device
     * type and component type.
     *
     * @param sDevType the device type
     * @param sCompType the component type ID for the data in question
     * @return a brand-new and empty stats object of the appropriate class
     * @throws TPCServerException if any error occurs during creation of new instances of the
     * requested performance stats data type
     */
    protected static PdPerfStatsData constructPerfStats(short sDevType, short sCompType)
    {
        return constructPerfStats(sDevType, sCompType, false, (short)0);
    }//constructPerfStats(short, short)

    protected static PdPerfStatsData constructPerfStats(short sDevType,
            short sCompType, short sZoneInd)
    {
        return constructPerfStats(sDevType, sCompType, true, sZoneInd);
    }//constructPerfStats(short, short, short)

    private static PdPerfStatsData constructPerfStats(short sDevType,
            short sCompType, boolean bSumm, short sZoneInd)
    {
        String clsnam = null;
        Class cls = null;
        Method meth = null;
        PdPerfStatsData pdRet = null;

        // instantiate the class which corresponds to the requested types (as listed in
        // PmConstants), using the summary classes when requested
        try {
            if (bSumm)
                clsnam = PERF_STATS_CLASSES_SUM[sDevType][sCompType];
            else
                clsnam = PERF_STATS_CLASSES[sDevType][sCompType];
            cls = Class.forName(clsnam);
            pdRet = (PdPerfStatsData)cls.newInstance();
        }
        catch (Exception exc) {
            throw new TPCServerException(MsgUtil.getMsg(ERR_PD_STATS_INIT, 'E', clsnam));
        }

        // set the zone determination when appropriate
        if (bSumm && pdRet != null) {
            try {
                // pull out 'setZone' by reflection and invoke it...
                meth = cls.getDeclaredMethod("setZone", new Class[] { Short.class } );
                meth.invoke(pdRet, new Object[] { new Short(sZoneInd) } );
            }
            catch (Exception exc) {
                // do nothing at this point...
            }
        }// if
        return pdRet;
    }// constructPerfStats(..)

    /**
     * Gets the utilization percentage from the i/o time and the sampling interval.
     *
     * @param ioTime the millisecond-based amount of i/o time a given component took to service
     * requests during the configured interval.
     * @param intLen the length of the sampling interval in seconds
     * @return the computed utilization percentage, or -1 if anything doesn't compute
     */
    protected double computeUtilization(double ioTime, int intLen)
    {
        double dRetVal = -1;
        if (ioTime >= 0 && intLen > 0) {
            // The ratio of busy seconds to interval seconds is turned into u/(1+u) percent, which
            // stays below 100 for finite input. For example, 30000 ms over 60 s gives u = 0.5 and
            // 33.3%.
            dRetVal = ((ioTime/1000)/intLen);
            // convert to a percentage
            dRetVal = (dRetVal / (1 + dRetVal)) * 100;
            if (dRetVal > 100)
                dRetVal = 100;
        }//if
        return dRetVal;
    }//computeUtilization(double, int)

    /**
     * Gets the bandwidth percentage from the amount of data transferred, the link speed and the
     * sampling interval.
     *
     * @param kbTrans the total amount of kb transferred during the configured interval.
     * @param userData true ==> count 10 bits per byte, otherwise 8
     * @param speed the link speed
     * @param intLen the length of the sampling interval in seconds
     * @return the computed bandwidth percentage, or -1 if anything doesn't compute
     */
    protected double computeBandwidth(double kbTrans, boolean userData, long speed, int intLen)
    {
        double dRetVal = -1;
        if (kbTrans >= 0 && speed > 0 && intLen > 0) {
            // KB times 1024 bytes per KB times bits per byte, per second
            dRetVal = (kbTrans * 1024 * (userData? 10 : 8) / intLen);
            dRetVal = (dRetVal / speed) * 100;
            if (dRetVal > 100)
                dRetVal = 100;
        }//if
        return dRetVal;
    }//computeBandwidth(..)

    /****** INTERFACE METHOD DEFINITIONS *******/

    /**
     * Allows subclasses to choose how invalid data of a component type is handled.
     *
     * @param iCompType the component type
     * @return VALID_FAIL_ACT_DISC_ALL
     */
    protected int getValidationFailureAction(int iCompType)
    {
        // default = throw out all bad data
        return VALID_FAIL_ACT_DISC_ALL;
    }// getValidationFailureAction(int)

    /**
     * A <b>REQUIRED</b> method for all device-specific collectors which will allow even generic
     * data items to be validated based on a required reference object.
     *
     * @param iCompType the component type of object to create
     * @return the reference object for the type
     */
    protected abstract PdPerfStatsData getReferenceObject(int iCompType);

   /**
    * Returns a description of the percent change between two utilization values.
    *
    * @param dUtil1 the first utilization percent
    * @param dUtil2 the second utilization percent
    * @return <code>(+0%)</code> for <b>B = A</b>, <code>(+nn%)</code> for
    *         <b>B > A</b>, and <code>(-nn%)</code> for <b>B < A</b>
    */
    protected static String compareUtil(double dUtil1, double dUtil2)
    {
        if ( dUtil1 == dUtil2 ) {
            return "(+0%)";
        }
        // With a zero first value, the second value itself is treated as the ratio. Results are
        // rounded to whole percent, so 0.5 to 0.6 prints (+20%).
        double dRatio  = ((dUtil1 == 0)? dUtil2 : (dUtil2 / dUtil1));
        boolean bNeg   = (dRatio < 1);
        int     iDiff  = (bNeg)? (int)(((1 - dRatio) * 100) + 0.5)
                               : (int)(((dRatio - 1) * 100) + 0.5);
        StringBuffer sb = new StringBuffer(10);

        sb.append('(').append( (bNeg)? '-' : '+' ).append(iDiff).append("%)");

        return sb.toString();
    }// compareUtil(double,double)


    /**
     * Allows a subclass to adjust values of perfData object.
     * This method is called just after the delta calculation.
     *
     * @param perfData pdPerfStatsData object data is to be modified for
     */
    protected void adjustPerfData( PdPerfStatsData perfData)
    {
        // do nothing default.
        return;
    }// adjustPerfData(PdPerfStatsData)

}// end public abstract class CollLogic

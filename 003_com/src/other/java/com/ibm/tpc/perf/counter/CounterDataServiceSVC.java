/*
 * Collects performance counters from a storage cluster by running four discovery sub-processes
 * (start, stop, status, poll) through a shared discover proxy, waiting on each job's status, and
 * turning the returned stats dumps into PdPerfStatsData objects. getDeviceAccessPoint must succeed
 * first. It checks the firmware level, picks a CIMOM and builds the comma-separated access point
 * that every later call splits apart again. On the version-3 path, polling groups dumps into
 * timestamped Sample objects that wait in a sorted cache; the version-4 path builds one Sample per
 * poll. processSample then reads node XML through StatsXmlHandler or cluster text through a regex.
 * Instance flags carry state from one poll to the next, while the proxies and the interval are
 * static and shared by all instances.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdCimomConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.discovery.PmDiscoveryProxy;
import com.ibm.tpc.perf.discovery.PmSvcPollProcess;
import com.ibm.tpc.perf.discovery.PmSvcStartProcess;
import com.ibm.tpc.perf.discovery.PmSvcStatusProcess;
import com.ibm.tpc.perf.discovery.PmSvcStopProcess;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdAggMdiskStats;
import com.ibm.tpc.perf.stats.PdAggNodeStats;
import com.ibm.tpc.perf.stats.PdAggVdiskStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpMdiskStats;
import com.ibm.tpc.perf.stats.PdSmpNodeStats;
import com.ibm.tpc.perf.stats.PdSmpSvcPortStats;
import com.ibm.tpc.perf.stats.PdSmpVdiskStats;

import java.io.StringReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Counter data service for the SAN Volume Controller.
 * Performance data is collected through discover processes run against the CIM agent.
 */
public class CounterDataServiceSVC implements ICounterDataService
{
  /**
   * Used as the class tag in every trace and log call in this class.
   */
  public static final String CLASSNAME = CounterDataServiceSVC.class.getName();

  /**
   * Fetched once, when the class is initialised, so PmControl must be ready before this class is
   * first used.
   */
  private static final ILoggingService log_ = 
    PmControl.getInstance().getLoggingService();

  // private variables for discovery proxy
  private static final String DISCOVER_START = PmSvcStartProcess.class.getName();
  /**
   * These class names also serve as the keys under which getDiscoverProxy registers each
   * sub-process and which discover() receives. invokeDiscoverProcess compares against
   * DISCOVER_POLL to decide whether to add the poll-only arguments.
   */
  private static final String DISCOVER_STOP = PmSvcStopProcess.class.getName();
  private static final String DISCOVER_STATUS = PmSvcStatusProcess.class.getName();
  private static final String DISCOVER_POLL = PmSvcPollProcess.class.getName();
  /**
   * Static and created lazily under the class lock, so all instances share one proxy. The four
   * sub-processes are registered only at the moment it is first created.
   */
  private static IDiscover discoverProxy_ = null;
  /**
   * Cached the same way as discoverProxy_, and shared by every instance.
   */
  private static IConfigDataService configServiceProxy_ = null;

  /**
   * Put under EXTENSION when the caller supplies no extension argument, because Hashtable.put
   * throws NullPointerException for a null value.
   */
  private static final Object DUMMY = new Object();
  /**
   * 5 * 60 * 1000 = 300000 ms. getSamples uses it as the half-width of the window that groups
   * dumps into one sample, and the version-3 poll adds it to the last data time.
   */
  private static final long SYNCH_TOLERANCE_MS = (5 * 60 * 1000);
  
  /**
   * Seconds between samples, set from iFrequency in startDataCollection. Because it is static, the
   * most recent start on any instance sets it for all of them; for example, 900 gives 900000 ms
   * through getIntervalInMS.
   */
  private static int interval = 0; // interval in secs

  private static final long MIN_VERSION = 2001000003;
  private static final long SVC_VERSION_4 = 4000000000L;
  /**
   * Subtracted from one interval when the version-4 path computes the time from which the poll
   * should return data.
   */
  private static final long SVC4_TOLERANCE_MS = 15000;
  
  /**
   * Set by every getDeviceAccessPoint call. It selects the sample-building path and the poll
   * tolerance in pollForCounterData, and it is sent to the poll process as VERSION.
   */
  private boolean svcVer3 = true;
  /**
   * Reset to true by start and stop. getSamples clears it the first time it sees a sample whose
   * node mdisk and node vdisk file counts both differ from the node count, and it then stops
   * grouping.
   */
  private boolean firstTimeStart = true;
  /**
   * Sent as FIRSTTIME. invokeDiscoverProcess sets it from each accepted poll status: false after
   * status 4, true after any other. Start and stop reset it to true.
   */
  private boolean isFirstTime = true;
  /**
   * Set only when parseNodeXmlStats fails, and cleared by any later poll that is not stepping the
   * last data time back. While it is set, pollForCounterData moves the caller's last data time
   * back or forward by one interval.
   */
  private boolean isXmlCorrupted = false;
  /**
   * True after start and false after stop. The first poll that actually produces stats data clears
   * it.
   */
  private boolean pollFirstTime = true;
  /**
   * Set when the first poll after start receives a last data time. It is sent as RESETCAL and
   * blocks both interval shifts for corrupted XML until data arrives.
   */
  private boolean resetCalLast = false;
  
  /**
   * Appears only in the message thrown for a firmware level that is too low.
   */
  private static final String MIN_VERSION_STRING = "2.1.0.3 (build 2.20.0505260000)";
  
  /**
   * Number of one-second waits that getProcessAsyncResult allows for a discovery job. It is read
   * from the service properties in the constructor.
   */
  private int operationTimeout_;
  /**
   * Cached password for the CIMOM named in the current access point. getDeviceAccessPoint clears
   * it, so the next discovery call looks it up again.
   */
  private String cimomPassword_;
  /**
   * Holds version-3 samples that have not yet been returned, ordered by Sample.compareTo.
   * pollForCounterData takes them from the oldest end.
   */
  private SortedSet sampleCache_;
  /**
   * Gathers the dumps taken at one collection time. Each cluster-level text dump is a single
   * Vector, and a later set call replaces an earlier one. Node-level dumps sit in
   * insertion-ordered sets, one Vector of lines per node.
   */
  private static class Sample implements Comparable
  {
    /**
     * getSamples can move this later when a dump with a later time joins the sample.
     */
    private Calendar timestamp_;
    private Vector mStatsContent_;
    private Vector vStatsContent_;
    private Set nmStatsContentSet_;
    private Set nvStatsContentSet_;
    private Set nnStatsContentSet_;

    public Sample(Calendar timestamp)
    {
      timestamp_ = timestamp;
      mStatsContent_ = null;
      vStatsContent_ = null;
      // Vector.equals compares elements, so two nodes whose dumps have identical lines count as
      // one entry. getSamples compares these set sizes with the node count.
      nmStatsContentSet_ = new LinkedHashSet();
      nvStatsContentSet_ = new LinkedHashSet();
      nnStatsContentSet_ = new LinkedHashSet();
    }

    public Calendar getTimestamp()
    {
      return timestamp_;
    }

    public Vector getMStatsContent()
    {
      return mStatsContent_;
    }

    public Vector getVStatsContent()
    {
      return vStatsContent_;
    }

    public Set getNmStatsContentSet()
    {
      return nmStatsContentSet_;
    }

    public Set getNvStatsContentSet()
    {
      return nvStatsContentSet_;
    }

    public Set getNnStatsContentSet()
    {
      return nnStatsContentSet_;
    }

    public void setTimestamp(Calendar timestamp)
    {
      timestamp_ = timestamp;
    }

    public void setMStatsContent(Vector mStatsContent)
    {
      mStatsContent_ = mStatsContent;
    }

    public void setVStatsContent(Vector vStatsContent)
    {
      vStatsContent_ = vStatsContent;
    }

    public void addNmStatsContent(Vector nmStatsContent)
    {
      nmStatsContentSet_.add(nmStatsContent);
    }

    public void addNvStatsContent(Vector nvStatsContent)
    {
      nvStatsContentSet_.add(nvStatsContent);
    }

    public void addNnStatsContent(Vector nnStatsContent)
    {
      nnStatsContentSet_.add(nnStatsContent);
    }

    /**
     * Orders samples by instant. The TreeSet cache relies on this, so two samples with the same
     * instant count as one, and addAll keeps the one already in the set.
     */
    public int compareTo(Object o)
    {
      Sample otherSample = (Sample)o;
      return timestamp_.getTime().compareTo(otherSample.timestamp_.getTime());
    }

    /**
     * Equality and hashCode both come from the timestamp Calendar, so they follow Calendar's own
     * equals and hashCode rules.
     */
    public boolean equals(Object o)
    {
      if (o instanceof Sample)
      {
        Sample otherSample = (Sample)o;
        return timestamp_.equals(otherSample.timestamp_);
      }
      else
      {
        return false;
      }
    }

    public int hashCode()
    {
      return timestamp_.hashCode();
    }
  }

  /**
   * Holds "user,url,namespace,subsystem". It stays null until getDeviceAccessPoint succeeds, and
   * checkAccessPoint rejects start, stop, status and poll calls while it is null.
   */
  private String currentAccessPoint_;

  /**
   * Synchronized on the class, so concurrent instances create and register the proxy only once. If
   * PmDiscoveryProxy returns none, the unchecked TPCServerException leaves the field null, and a
   * later call tries again.
   */
  private static synchronized IDiscover getDiscoverProxy(DeviceId did)
  {
    final String methodName = "getDiscoverProxy";
    log_.traceEntry(CLASSNAME, methodName);

    // Create the Discover process if needed
    if (discoverProxy_ == null)
    {
      // get the Discover proxy from the PmDiscoveryProxy
      discoverProxy_ = PmDiscoveryProxy.getDiscover();
      if (discoverProxy_ == null)
      {
        TPCMessage message = MsgUtil.getMsg(4100, 'E');
        log_.logCollectorMsg(message, did);
        throw new TPCServerException(message);
      }

      // register all of the sub processes with the discover process
      discoverProxy_.addProcess(DISCOVER_START, new PmSvcStartProcess());
      discoverProxy_.addProcess(DISCOVER_STOP, new PmSvcStopProcess());
      discoverProxy_.addProcess(DISCOVER_STATUS, new PmSvcStatusProcess());
      discoverProxy_.addProcess(DISCOVER_POLL, new PmSvcPollProcess());
    }

    log_.traceExit(CLASSNAME, methodName, "" + discoverProxy_);

    return discoverProxy_;
  }

  /**
   * Same lazy pattern as getDiscoverProxy, using the config data service from PmControl. On
   * failure the field stays null, so the lookup is retried on the next call.
   */
  private static synchronized IConfigDataService getConfigServiceProxy(DeviceId did)
  {
    final String methodName = "getConfigServiceProxy";
    log_.traceEntry(CLASSNAME, methodName);

    if (configServiceProxy_ == null)
    {
      configServiceProxy_ = PmControl.getInstance().getConfigDataService();
      if (configServiceProxy_ == null)
      {
        TPCMessage message = MsgUtil.getMsg(4101, 'E');
        log_.logCollectorMsg(message, did);
        throw new TPCServerException(message);
      }
    }

    log_.traceExit(CLASSNAME, methodName, "" + configServiceProxy_);

    return configServiceProxy_;
  }

  /**
   * Creates a new instance of CounterDataServiceSVC which will use the specified properties
   * to initialize itself.
   * 
   * @param serviceProperties the properties to use
   */
  public CounterDataServiceSVC(Properties serviceProperties)
  {
    final String methodName = "CounterDataServiceSVC";
    log_.traceEntry(CLASSNAME, methodName, "" + serviceProperties);

    loadConfiguration(serviceProperties);

    cimomPassword_ = null;
    sampleCache_ = new TreeSet();

    currentAccessPoint_ = null;

    log_.traceExit(CLASSNAME, methodName);
  }

  /**
   * Must run before start, stop, status or poll. It converts the subsystem's code level to a
   * number, rejects levels below MIN_VERSION and sets svcVer3. It then chooses a CIMOM, preferring
   * the one matching strLastAccPt and otherwise the active one, and returns the access point as
   * the single result object.
   */
  public TPCResult getDeviceAccessPoint(DeviceId did, String strLastAccPt) throws DeviceUnavailableException, DeviceOpFailedException
  {
    final String methodName = "getDeviceAccessPoint";
    log_.traceEntry(CLASSNAME, methodName, "" + did);

    IConfigDataService configService = getConfigServiceProxy(did);


    // Find the subsystem to determine if it's a version 2.1+ subsystem
    CdStorageSubsystemConfig subsystemConfig =
      configService.getStorageSubsystemConfig(did);
    String codeLevel = subsystemConfig.getCodeLevel();

    // A subsystem with no recorded code level cannot be checked, so the request is refused with
    // message 4118.
    if (codeLevel == null)
    {
      TPCMessage message = MsgUtil.getMsg(4118, 'E',
        subsystemConfig.getName());
      log_.logCollectorMsg(message, did);
      throw new TPCServerException(message);
    }

    long version = 0;
    try
    {
      String[] vrmf = codeLevel.split("\\s")[0].split("\\.");
      version = 1000000000 * Long.parseLong(vrmf[0]) +
                1000000  * Long.parseLong(vrmf[1]) +
                1000     * Long.parseLong(vrmf[2]) +
                           Long.parseLong(vrmf[3]);
    }
    catch (Exception e)
    {
      log_.traceMsg(CLASSNAME, methodName,
                    "Failed to parse firmware version (" + codeLevel +
                    ") for storage subsystem " + subsystemConfig.getName());

      // A part that is not numeric, or fewer than four dot-separated parts, fails here and is
      // rethrown with the parse exception as its cause.
      throw new TPCServerException(null, e);
    }

    if (version < MIN_VERSION)
    {
      TPCMessage message = MsgUtil.getMsg(4119, 'E',
        new String[]{subsystemConfig.getName(), codeLevel, MIN_VERSION_STRING});
      log_.logCollectorMsg(message, did);
      throw new DeviceLevelUnsupportedException(message);
    }

    // Set boolean if SVC 4.0 is to be used - apply diff logic for sync purpose
    if (version > SVC_VERSION_4) {
      // With the example above, 4001000002 > 4000000000, so the version-4 poll path is used.
      this.svcVer3 = false;
    }
    else
    {
      this.svcVer3 = true;
    }

    CdCimomConfig cimomConfig = null;
    configService.getActiveCimom(did);
    boolean found = false;
    // strLastAccPt matches a configured CIMOM only when it equals that CIMOM's url and namespace
    // joined by one comma.
    if (strLastAccPt != null)
    {
       CdCimomConfig[] allCimoms = configService.getCimomConfig(did);
          
       if (allCimoms != null)
       {
          for (int i = 0; i < allCimoms.length; i++)
          {                
              String strTaccPt = allCimoms[i].getUrl() + "," + allCimoms[i].getNamespace();
              if (strLastAccPt.equals(strTaccPt))
              {
                cimomConfig = allCimoms[i];
                found = true;
                break;
              }
          }
       }
    }
    
    // Used when no earlier access point was given, the config list is null, or nothing matched.
    if (!found)
    cimomConfig = configService.getActiveCimom(did);
    
    // The four comma-separated fields are read back by position in invokeDiscoverProcess and
    // getCimomPassword, so this order must stay fixed. For example, "u,url,ns,sub" splits into
    // user "u", URL "url", namespace "ns" and subsystem name "sub".
    String accessPoint = cimomConfig.getUsername() + "," + cimomConfig.getUrl() + "," + cimomConfig.getNamespace() + "," +
                         subsystemConfig.getName();
    currentAccessPoint_ = accessPoint;

    TPCResult result = new TPCResult();
    result.setResults(new Object[]{accessPoint});
    
    // Clearing the cache makes getCimomPassword look up the password for the CIMOM just chosen,
    // not one chosen earlier.
    cimomPassword_ = null;

    log_.traceExit(CLASSNAME, methodName, "" + result);
    return result;
  }

  public boolean isDataCollectionSupported(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException
  {
	// Answers true for every device without contacting it.
	return true;
  }

  // Called only after successfully getDeviceAccessPoint()
  public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration) throws DeviceUnavailableException, DeviceOpFailedException
  {
    final String methodName = "startDataCollection";
    log_.traceEntry(CLASSNAME, methodName, new String[]{"" + did,
                                                        Integer.toString(iFrequency),
                                                        Integer.toString(iDuration),
                                                        currentAccessPoint_});
    // Throws DeviceOpFailedException if getDeviceAccessPoint has not yet succeeded on this
    // instance.
    checkAccessPoint(did);

    // The interval is kept in seconds, but the start process receives whole minutes by integer
    // division. For example, 900 gives 15 and 90 gives 1.
    interval = iFrequency;
    // Makes the next poll behave like the first one after a start: FIRSTTIME is sent as true, and
    // a supplied last data time sets resetCalLast.
    this.isFirstTime = true;
    this.pollFirstTime = true;
    this.resetCalLast = false;

    // reset the first-time process for correct time synch settings
    this.firstTimeStart = true;

    // iFrequency / 60 is boxed and passed as the EXTENSION argument of the start process.
    TPCAsyncResult processResult = invokeDiscoverProcess(did, currentAccessPoint_, DISCOVER_START,
                                              new Integer(iFrequency / 60));
    log_.traceExit(CLASSNAME, methodName, "" + processResult);
    return processResult;
  }

  // Called only after successfully getDeviceAccessPoint()
  public TPCResult stopDataCollection(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException
  {
    final String methodName = "stopDataCollection";
    log_.traceEntry(CLASSNAME, methodName, "" + did);
    checkAccessPoint(did);

    this.isFirstTime = true;
    // Unlike start, stop sets pollFirstTime to false, so a poll made after a stop never sets
    // resetCalLast.
    this.pollFirstTime = false;
    this.resetCalLast = false;

    // reset the first-time process for correct time synch setting
    this.firstTimeStart = true;

    TPCAsyncResult processResult = invokeDiscoverProcess(did, currentAccessPoint_, DISCOVER_STOP);
    log_.traceExit(CLASSNAME, methodName, "" + processResult);
    return processResult;
  }

  // Called only after successfully calling getDeviceAccessPoint
  public TPCResult getDataCollectionStatus(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException
  {
    final String methodName = "getDataCollectionStatus";
    log_.traceEntry(CLASSNAME, methodName, "" + did);
    checkAccessPoint(did);

    TPCAsyncResult processResult = invokeDiscoverProcess(did, currentAccessPoint_, DISCOVER_STATUS);
    // The status process returns a Boolean as its first result. This is mapped to result code 0
    // when true and 4 when false.
    Boolean isDataCollectionEnabled = (Boolean) processResult.getResults()[0];
    TPCResult result = new TPCResult(isDataCollectionEnabled.booleanValue() ? 0 : 4);

    log_.traceExit(CLASSNAME, methodName, "" + result);
    return result;
  }

  /**
   * Polls for new performance counter data.
   *
   * The returned result holds the {@link PdPerfStatsData} objects of the processed sample,
   * or null if no data was processed.
   */
  public TPCResult pollForCounterData(DeviceId did, Calendar[] aCalLastData, IConfCorrelator cc)
     throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException
  {
    final String methodName = "pollForCounterData";
    // the first element of aCalLastData holds the time of the last collected data
    Calendar calLastData = null;
    // calLastData is the caller's own Calendar, not a copy, so the one-interval shifts made
    // further down are still visible in aCalLastData[0] after this method returns.
    if (aCalLastData != null && aCalLastData[0] != null)
      calLastData = aCalLastData[0];

    log_.traceEntry(CLASSNAME, methodName, new String[]{"" + did,
                                                        calLastData != null ? "" + calLastData.getTime() : null,
                                                        "" + cc});
    checkAccessPoint(did);

    Sample recentSample = null;
    int availSampleSet = 0;
    
    // if tpc server or collection is stopped and resumed at later point in time,
    // get data from first sample, reset calLastData to satisfy such case
    if (this.pollFirstTime && calLastData != null) {
       // On the first poll after a start that already has a last data time, the flag goes to the
       // poll process as RESETCAL, and the corrupted-XML shifts are held back until data is
       // collected.
       this.resetCalLast = true;
       log_.traceMsg(CLASSNAME, methodName, "Polling for first sample and " +
          "calLastData = " + calLastData.getTime());
    }
    // see if any sample in the cache is more recent than last data time
    if (calLastData != null) {
      // Cached samples at or before calLastData are dropped, and the first later one is taken out
      // of the cache. For example, with a cache of 10:00, 10:05 and 10:10 and calLastData at
      // 10:05, the first two are discarded and 10:10 is used. If calLastData is null, the cache is
      // not consulted at all.
      while (sampleCache_.size() > 0) {
        Sample tempSample = (Sample)sampleCache_.first();
        sampleCache_.remove(tempSample);
        if (tempSample.getTimestamp().after(calLastData)) {
          recentSample = tempSample;
          break;
        }
      }
    }

    // if we didn't have any samples left in the cache
    if (recentSample == null) {
      // need to poll for new data and add it to the cache
      Calendar lastDataWithTolerance = null;
      // skip this part if polling for first time data
      if (calLastData != null) {
        // The clone keeps the added tolerance out of the caller's Calendar. When calLastData is
        // null this stays null, and the poll process receives DUMMY as EXTENSION.
        lastDataWithTolerance = (Calendar)calLastData.clone();

        // If the previous xml was corrupted, calLastData was moved back one interval;
        // restore the original value
        if (this.isXmlCorrupted && (calLastData != null) && !this.resetCalLast) {
           // Undoes the step back taken after an earlier corrupted parse. For example, with a 900
           // s interval, a value stepped back from 10:30 to 10:15 returns to 10:30.
           calLastData.setTimeInMillis(calLastData.getTimeInMillis() + getIntervalInMS(this.interval));
           log_.traceMsg(CLASSNAME, methodName, "Xml file was corrupted previously: " +
               "calLastData + interval(" + this.interval/60 + " mins) = " + calLastData.getTime());
        }
        
        if (this.svcVer3) // treat specially for non SVC 4.0 storages
        {
	        // Version 3 asks for data newer than the last data time plus five minutes. For
	        // example, 10:00 becomes 10:05.
	        lastDataWithTolerance.setTimeInMillis(calLastData.getTimeInMillis() + SYNCH_TOLERANCE_MS);
	        log_.traceMsg(CLASSNAME, methodName, "calLastData + SYNCH_TOLERANCE_MS = " +
	        		      lastDataWithTolerance.getTime());
        }
        else
        {
	        // Version 4 asks from one interval minus 15 s after the last data time. For example,
	        // 10:00 with a 900 s interval becomes 10:14:45.
	        lastDataWithTolerance.setTimeInMillis(calLastData.getTimeInMillis() + getIntervalInMS(this.interval) -
	                                              SVC4_TOLERANCE_MS);
	        log_.traceMsg(CLASSNAME, methodName, "calLastData + interval = " + lastDataWithTolerance.getTime());
        }    
      }
      
      // For version 3, the first result is the PerformanceData. For version 4, the first result is
      // an Integer count and the second is the PerformanceData.
      TPCAsyncResult asyncResult = invokeDiscoverProcess(did, currentAccessPoint_, DISCOVER_POLL, lastDataWithTolerance);
      if (this.svcVer3) // treat specially for non SVC 4.0 storages
      {
        // If getSamples throws PerfDataUnavailableException, nothing from this poll reaches the
        // cache.
        sampleCache_.addAll(getSamples(did, (PmSvcPollProcess.PerformanceData)asyncResult.getResults()[0]));
        if (sampleCache_.size() > 0) {
          // A poll without a last data time keeps only the newest sample and clears the rest, so
          // collection starts from the latest data. Otherwise the oldest sample is used and the
          // rest are left for later polls.
          if (calLastData == null) {
            recentSample = (Sample)sampleCache_.last();
            sampleCache_.clear();
          }
          else {
            recentSample = (Sample)sampleCache_.first();
            sampleCache_.remove(recentSample);
          }
        }
        // The number of samples still cached becomes the result code of the returned TPCResult.
        availSampleSet = sampleCache_.size();
      }
      else
      { 
        // getSamplesSvc4 returns null when the poll held no config-node dumps, and then nothing is
        // processed.
        recentSample = getSamplesSvc4(did, (PmSvcPollProcess.PerformanceData)asyncResult.getResults()[1]);
        // The version-4 result code comes from the Integer count returned by the poll process, not
        // from the cache.
        availSampleSet = ((Integer)asyncResult.getResults()[0]).intValue();
      }
    }

    // process the sample
    Set pdSet = new HashSet();
    if (recentSample != null) {
      // A parse failure inside processSample propagates out of this method, with isXmlCorrupted
      // set and no result returned.
      processSample(did, cc, pdSet, recentSample);
    }

    // first data has been collected
    if (this.pollFirstTime && pdSet.size() > 0) {
       this.pollFirstTime = false;
       this.resetCalLast = false;
    }

    TPCResult result = new TPCResult(availSampleSet);
    // When nothing was produced the results are null, not an empty array.
    result.setResults(pdSet.size() > 0 ? (PdPerfStatsData [])pdSet.toArray(new PdPerfStatsData[pdSet.size()]) : null);

    // If a corrupted data is encountered and no sample is properly processed,
    // remove the current data interval from calLastData
    // to repoll the unprocessed xml the next time
    if (this.isXmlCorrupted && calLastData != null && (pdSet.size() <= 0) && !this.resetCalLast) {
      // isXmlCorrupted can only be left set by an earlier call whose parse threw. If this call
      // also produces nothing, the caller's last data time moves back one interval so the next
      // poll asks for that data again. For example, 10:30 with a 900 s interval becomes 10:15. In
      // every other case the flag is cleared.
      calLastData.setTimeInMillis(calLastData.getTimeInMillis() - getIntervalInMS(this.interval));
      log_.traceMsg(CLASSNAME, methodName, "Unable to process this set of corrupted xml: Remove (" +
                    this.interval/60 + " mins) from calLastData = " + calLastData.getTime());
    }
    else {
       isXmlCorrupted = false; // reset if encounters non corrupted file
    }

    log_.traceExit(CLASSNAME, methodName);
    return result;
  }
  private long getIntervalInMS(int interval) {
     // Converts seconds to milliseconds, for example 900 to 900000.
     return interval*1000;
  }
  /**
   * Returns true if the data collected by this service is cumulative.
   * False if the data is noncumulative.
   *
   */
  public boolean isCounterDataCumulative()
  {
    return true;
  }

  private void checkAccessPoint(DeviceId did) throws DeviceOpFailedException
  {
    // The message carries the device's internal name so the log shows which device was used before
    // its access point was set.
    if (currentAccessPoint_ == null)
    {
      TPCMessage message = MsgUtil.getMsg(4027, 'E', did.getInternalName());
      throw new DeviceOpFailedException(message, null);
    }
  }

  /**
   * This method parses the stats dumps of the sample,
   * and invokes appropriate methods and adds relevant perf Data according to component type.
   * @param did the device id
   * @param cc  the topology information
   * @param pdSet set of perf samples
   * @param pdSample the sample that requires parsing
   */
  private void processSample(DeviceId did, IConfCorrelator cc,
     Set pdSet, Sample pdSample)
  {
    // Each kind of stats comes from at most one source: node-level XML when the sample has any,
    // otherwise the cluster-level text dump. The stats objects for every source are added to the
    // caller's pdSet.
    final String methodName = "processSample";
    log_.traceEntry(CLASSNAME, methodName, new String[]{"" + did,
                                                        "" + cc,
                                                        "Set(pdSet)",
                                                        "" + pdSample});

    // if mwnts_stats content exists, parse node level mdisks stats
    // otherwise, parse cluster level mdisks stats
    if (pdSample.getNmStatsContentSet().size() > 0) {
       // Node mdisk XML takes precedence. The cluster m_stats text is parsed only when no node
       // mdisk dump is present, and if neither exists no mdisk data is produced.
       parseNodeXmlStats(did, cc, pdSet, pdSample.getTimestamp(),
          PmConstants.COMPTYPE_TAGS[11],
          pdSample.getNmStatsContentSet());
    }
    else {
       Vector mStatsContent = pdSample.getMStatsContent();
       if (mStatsContent != null) {
          parseMdskClusterTextStats(did, cc, pdSet, pdSample.getTimestamp(),
             PmConstants.COMPTYPE_TAGS[11], PdAggMdiskStats.class,
             mStatsContent);
       }
    }
    // if vwnts_stats content exists, parse node level vdisks stats
    // otherwise, parse cluster level vdisks stats
    if (pdSample.getNvStatsContentSet().size() > 0) {
       // Same precedence rule as for mdisks: node vdisk XML first, then the cluster v_stats text.
       parseNodeXmlStats(did, cc, pdSet, pdSample.getTimestamp(),
          PmConstants.COMPTYPE_TAGS[12],
          pdSample.getNvStatsContentSet());
    }
    else {
       Vector vStatsContent = pdSample.getVStatsContent();
       if (vStatsContent != null) {
          parseVdskClusterTextStats(did, cc, pdSet, pdSample.getTimestamp(),
             PmConstants.COMPTYPE_TAGS[12], PdAggVdiskStats.class,
             vStatsContent);
       }
    }
    // parse node stats if they exist
    if (pdSample.getNnStatsContentSet().size() > 0) {
       // Node stats come only from XML. getSamples never fills this set, so samples built on the
       // version-3 path skip this step.
       parseNodeXmlStats(did, cc, pdSet, pdSample.getTimestamp(),
          PmConstants.COMPTYPE_TAGS[15],
          pdSample.getNnStatsContentSet());
    }
    log_.traceExit(CLASSNAME, methodName);
  }

  /**
   * Parse the raw file content and convert to an object for collection.
   * @param did the device id
   * @param cc  the topology information
   * @param pdSet set of perf samples
   * @param pdTimestamp the timestamp of the current dump file
   * @param pdCompType the component type
   * @param contentSet set of stats file content for all nodes on the same timestamp
   */
  private void parseNodeXmlStats(DeviceId did,
                                 IConfCorrelator cc,
                                 Set pdSet,
                                 Calendar pdTimestamp,
                                 String pdCompType,
                                 Set contentSet)
  {
    // Parses every node's XML dump in the set with one SAX parser and one handler, which collect
    // the stats objects into a local map. Only when every document has parsed are the map's values
    // added to pdSet, so a failure in any node's file contributes nothing from this set.
    final String methodName = "parseNodeXmlStats";
    log_.traceEntry(CLASSNAME, methodName, new String[]{"" + did,
                                                        "" + cc,
                                                        "Set(pdSet)",
                                                        "" + pdTimestamp,
                                                        "" + pdCompType,
                                                        "Set(contentSet)"});

    Map pdMap = new HashMap();
    try
    {
      // construct the SAX Parser
      SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
      // Turns off resolution of external general and parameter entities before the parser is
      // created.
      saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser saxParser = saxParserFactory.newSAXParser();
      // parse the content
      StatsXmlHandler handler = new StatsXmlHandler(did, cc, pdMap, pdTimestamp);
      for (Iterator contentIt = contentSet.iterator(); contentIt.hasNext();)
      {
        // convert the vector of lines to a StringBuffer
        StringBuffer content = new StringBuffer();
        for (Iterator lineIt = ((Vector)contentIt.next()).iterator(); lineIt.hasNext();)
        {
          // Each Vector holds one dump as separate lines; they are joined with newlines to rebuild
          // the document text.
          content.append(lineIt.next()).append("\n");
        }
        // get a reader
        InputSource contentSource = new InputSource(new StringReader(content.toString()));
        // parse in!
        if (log_.isTracing(4))
          log_.debugMax(CLASSNAME, methodName, content.toString());
        // Exceptions thrown inside the handler arrive here wrapped in SAXException and are caught
        // below.
        saxParser.parse(contentSource, handler);
      }
    }
    catch (Exception e)
    {
      // Any failure, whether parser setup or parsing, marks this cycle's XML as corrupted and
      // throws an unchecked exception naming the exception class. The partly filled map is
      // discarded.
      log_.traceException(CLASSNAME, methodName, e);

      // indicate that the xml stats were found to be corrupted this cycle
      this.isXmlCorrupted = true;

      TPCMessage message = MsgUtil.getMsg(4113, 'E', e.getClass().getName());
      throw new TPCServerException(message, e);
    }

    // Add all the Perf Data Objects (PD) to the PD set.
    pdSet.addAll(pdMap.values());

    log_.traceExit(CLASSNAME, methodName);
  }

  /**
   * Parse the collected data for each mDisk and convert the mDisk info to an object {@link PdAggMdiskStats}
   * for collection.
   * @param did the device id
   * @param cc  the topology information
   * @param pdSet set of perf samples
   * @param pdTimestamp the timestamp of the current dump file
   * @param pdCompType the component type
   * @param content a Vector of text lines containing stats values
   */
  private void parseMdskClusterTextStats(DeviceId did,
                                         IConfCorrelator cc,
                                         Set pdSet,
                                         Calendar pdTimestamp,
                                         String pdCompType,
                                         Class pdClass,
                                         Vector content)
  {
    // Reads one mdisk per matching line of the cluster text dump. The first number is the raw disk
    // id, and the next four are read I/Os, write I/Os, read blocks and write blocks.
    final String methodName = "parseMdskClusterTextStats";
    log_.traceEntry(CLASSNAME, methodName, new String[]{"" + did,
                                                        "" + cc,
                                                        "Set(pdSet)",
                                                        "" + pdTimestamp,
                                                        "" + pdCompType,
                                                        "" + pdClass,
                                                        "Vector(content)"});

    for (Iterator lineIt = content.iterator(); lineIt.hasNext();)
    {
      // find() accepts the pattern anywhere in the line. Lines that do not match, such as headers,
      // are skipped without a message.
      Matcher m = STAT_TXT_LINE.matcher((String)lineIt.next());
      if (m.find())
      {
        // get the component ID
        ComponentId cid = cc.convertRawIdToCompId(did, pdCompType, m.group(1));
        // Raw ids that the correlator does not know produce only a trace message and no stats
        // object.
        if (cid != null)
        {
          PdAggMdiskStats pd = null;
          try
          {
            // pdClass is instantiated by reflection. A failure to create it, or a class that is
            // not a PdAggMdiskStats, is wrapped in TPCServerException carrying the class name.
            pd = (PdAggMdiskStats)pdClass.newInstance();
          }
          catch (Exception unexpectedException)
          {
            log_.traceException(CLASSNAME, methodName, unexpectedException);
            throw new TPCServerException(MsgUtil.getMsg(4107, 'E',
                                                        pdClass.getName()),
                                         unexpectedException);
          }
          pd.setCompId(cid);
          // Interval start/end date time not available from data file atm
          pd.setIntervalLen(0);
          pd.setDevTime(pdTimestamp);
          // Cluster-level totals have no reporting node, so the node count is set to -1 and the
          // interval length to 0.
          pd.setNodes((short)-1);
          pd.setReadIos(PdPerfStatsData.parseULong(m.group(2)));
          pd.setWriteIos(PdPerfStatsData.parseULong(m.group(3)));
          // Dividing by 2 turns block counts into KB. For example, the line "12 : 100 : 50 : 2048
          // : 1024 :" gives 1024 KB read and 512 KB written.
          pd.setReadKb(PdPerfStatsData.parseULong(m.group(4)) / 2);  // convert block count to KB
          pd.setWriteKb(PdPerfStatsData.parseULong(m.group(5)) / 2);  // convert block count to KB
          pdSet.add(pd);
        }
        else
        {
          log_.traceMsg(CLASSNAME, methodName,
            "Encountered unknown component" +
            " (type = " + pdCompType +
            "; lun_id = " + m.group(1) + ")");
        }
      }
    }

    log_.traceExit(CLASSNAME, methodName);
  }

  /**
   * Parse the collected data for each vDisk and convert the vDisk info to an object {@link PdAggVdiskStats}
   * for collection.
   * @param did the device id
   * @param cc  the topology information
   * @param pdSet set of perf samples
   * @param pdTimestamp the timestamp of the current dump file
   * @param pdCompType the component type
   * @param content a Vector of text lines containing stats values
   */
  private void parseVdskClusterTextStats(DeviceId did,
                                         IConfCorrelator cc,
                                         Set pdSet,
                                         Calendar pdTimestamp,
                                         String pdCompType,
                                         Class pdClass,
                                         Vector content)
  {
    // Same line format and conversion as parseMdskClusterTextStats, but it creates PdAggVdiskStats
    // objects for the vdisk component type.
    final String methodName = "parseVdskClusterTextStats";
    log_.traceEntry(CLASSNAME, methodName, new String[]{"" + did,
                                                        "" + cc,
                                                        "Set(pdSet)",
                                                        "" + pdTimestamp,
                                                        "" + pdCompType,
                                                        "" + pdClass,
                                                        "Vector(content)"});

    for (Iterator lineIt = content.iterator(); lineIt.hasNext();)
    {
      Matcher m = STAT_TXT_LINE.matcher((String)lineIt.next());
      if (m.find())
      {
        // get the component ID
        ComponentId cid = cc.convertRawIdToCompId(did, pdCompType, m.group(1));
        if (cid != null)
        {
          PdAggVdiskStats pd = null;
          try
          {
            // A reflection failure or wrong class is wrapped with message 4107, as in the mdisk
            // parser.
            pd = (PdAggVdiskStats)pdClass.newInstance();
          }
          catch (Exception unexpectedException)
          {
            log_.traceException(CLASSNAME, methodName, unexpectedException);
            throw new TPCServerException(MsgUtil.getMsg(4107, 'E', pdClass.getName()), unexpectedException);
          }
          pd.setCompId(cid);
          // Interval start/end date time not available from data file atm
          pd.setIntervalLen(0);
          pd.setDevTime(pdTimestamp);
          pd.setNodes((short)-1);
          pd.setReadIos(PdPerfStatsData.parseULong(m.group(2)));
          pd.setWriteIos(PdPerfStatsData.parseULong(m.group(3)));
          // For example, 2048 blocks read give 1024 KB.
          pd.setReadKb(PdPerfStatsData.parseULong(m.group(4)) / 2);  // convert block count to KB
          pd.setWriteKb(PdPerfStatsData.parseULong(m.group(5)) / 2);  // convert block count to KB ;
          pdSet.add(pd);
        }
        else
        {
          log_.traceMsg(CLASSNAME, methodName,
            "Encountered unknown component" +
            " (type = " + pdCompType +
            "; lun_id = " + m.group(1) + ")");
        }
      }
    }

    log_.traceExit(CLASSNAME, methodName);
  }

  // group the polled raw dumps into samples by timestamp
  private SortedSet getSamples(DeviceId did, PmSvcPollProcess.PerformanceData pd)
      throws PerfDataUnavailableException
  {
    // Builds samples from the version-3 dumps. Config-node dumps create samples, and dumps from
    // other nodes may only join an existing sample. A completeness check then decides which
    // samples are returned. If any single sample is incomplete, or any other-node dump matches no
    // sample, the whole poll fails with PerfDataUnavailableException.
    final String methodName = "getSamples";
    log_.traceEntry(CLASSNAME, methodName, "" + did, "" + pd);

    Map dateSampleMap = new HashMap();
    for (Iterator configNodeDumpIt = pd.getConfigNodeDumpSet().iterator(); configNodeDumpIt.hasNext();)
    {
      PmSvcPollProcess.Dump dump = (PmSvcPollProcess.Dump)configNodeDumpIt.next();
      // Find a sample with a timestamp similar to this timestamp, some files
      // might not exactly match. But do make sure that we always keep
      // the most recent one
      Sample sample = (Sample)dateSampleMap.get(dump.getTimestamp());

      if (sample == null)
      {
         long dumpTimestampMs = dump.getTimestamp().getTimeInMillis();
         for (Iterator it = dateSampleMap.keySet().iterator();
            it.hasNext();)
         {
            Calendar timestamp = (Calendar)it.next();
            long minTimestampMs = timestamp.getTimeInMillis() - SYNCH_TOLERANCE_MS;
            long maxTimestampMs = timestamp.getTimeInMillis() + SYNCH_TOLERANCE_MS;

            // The window is open on both ends. For example, with a key of 10:00:00, a dump at
            // 10:04:00 joins that sample, while one at exactly 10:05:00 starts a new sample.
            if (dumpTimestampMs > minTimestampMs && dumpTimestampMs < maxTimestampMs)
            {
              sample = (Sample)dateSampleMap.get(timestamp);
              if (dump.getTimestamp().after(timestamp))
              {
                // The sample takes the later time, but its map key keeps the time it was created
                // with, so later dumps are still matched against that original key.
                sample.setTimestamp(dump.getTimestamp());
              }
              break;
            }
         }

         if (sample == null)
         {
           sample = new Sample(dump.getTimestamp());
           dateSampleMap.put(dump.getTimestamp(), sample);
         }
      }
      // Config-node dumps of types 1 to 4 fill the sample. Any other type still creates or joins a
      // sample but stores no content.
      switch (dump.getType())
      {
      case 1 : // m_stats
        sample.setMStatsContent(dump.getContent());
        break;

      case 2 : // v_stats
        sample.setVStatsContent(dump.getContent());
        break;

      case 3 : // node mdisk stats
        sample.addNmStatsContent(dump.getContent());
        break;

      case 4 : // node vdisk stats
        sample.addNvStatsContent(dump.getContent());
        break;
      }
    }
    for (Iterator nonConfigNodeDumpIt = pd.getNonConfigNodeDumpSet().iterator(); nonConfigNodeDumpIt.hasNext();)
    {
      PmSvcPollProcess.Dump dump = (PmSvcPollProcess.Dump)nonConfigNodeDumpIt.next();
      // Only node mdisk (3) and node vdisk (4) dumps from other nodes are used. Their m_stats and
      // v_stats are covered by the cluster-level dumps.
      if (dump.getType() != 3 &&
          dump.getType() != 4)
      {
        // We can safely skip the m_stats and and v_stats files for nodes not
        // in the config node as the mdisk and vdisk info we need is part of the cluster stats
        continue;
      }
      // Find a sample with a timestamp similar to this timestamp, some files
      // might not exactly match. But do make sure that we always keep
      // the most recent one
      Sample sample = (Sample)dateSampleMap.get(dump.getTimestamp());

      if (sample == null)
      {
         long dumpTimestampMs = dump.getTimestamp().getTimeInMillis();
         for (Iterator it = dateSampleMap.keySet().iterator();
            it.hasNext();)
         {
            Calendar timestamp = (Calendar)it.next();
            long minTimestampMs = timestamp.getTimeInMillis() - SYNCH_TOLERANCE_MS;
            long maxTimestampMs = timestamp.getTimeInMillis() + SYNCH_TOLERANCE_MS;

            if (dumpTimestampMs > minTimestampMs && dumpTimestampMs < maxTimestampMs)
            {
              sample = (Sample)dateSampleMap.get(timestamp);
              if (dump.getTimestamp().after(timestamp))
              {
                sample.setTimestamp(dump.getTimestamp());
              }
              break;
            }
         }
      }

      // A node dump whose time matches no config-node sample aborts the whole poll rather than
      // starting a new sample.
      if (sample == null)
      {
        // The stats files of the config node have to be ready before
        // perf data is made available
        TPCMessage message = MsgUtil.getMsg(4116, 'W');
        throw new PerfDataUnavailableException(message);
      }
      else if (dump.getType() == 3)
      {
        sample.addNmStatsContent(dump.getContent());
      }
      else if (dump.getType() == 4)
      {
        sample.addNvStatsContent(dump.getContent());
      }
    }
    // Add only complete samples to the collection set
    SortedSet completeSamples = new TreeSet();
    for (Iterator sampleIt = dateSampleMap.values().iterator(); sampleIt.hasNext();)
    {
      Sample sample = (Sample)sampleIt.next();
      boolean incompleteSample = false;


      // check if nm_stats file is complete
      // check if nv_stats file is complete
      boolean nmFileIncomplete = false;
      boolean nvFileIncomplete = false;

      // nodeCount comes from the poll data. A node file count that is non-zero and differs from it
      // marks that file set as incomplete. For example, with nodeCount 4, 4 mdisk files and 3
      // vdisk files, only the vdisk set is flagged.
      int nodeCount = pd.getNodeCount();
      int nmStatsFileCount = sample.getNmStatsContentSet().size();
      int nvStatsFileCount = sample.getNvStatsContentSet().size();

      if ((nvStatsFileCount > 0) && (nvStatsFileCount != nodeCount))
      {
        nvFileIncomplete = true;
        log_.traceMsg(CLASSNAME, methodName,
          "nvStatsFileCount != nodeCount() [" + nvStatsFileCount + " != " + nodeCount + "] " +
          "(" + sample.getTimestamp().getTime() + ")");
      }
      if ((nmStatsFileCount > 0) && (nmStatsFileCount != nodeCount))
      {
        nmFileIncomplete = true;
        log_.traceMsg(CLASSNAME, methodName,
          "nmStatsFileCount != nodeCount() [" + nmStatsFileCount + " != " + nodeCount + "] " +
          "(" + sample.getTimestamp().getTime() + ")");
      }

      // nmFileIncomplete & nvFileIncomplete is not exclusively independent so do not combine
      // these if statements

      if (nvStatsFileCount == 0 && sample.getVStatsContent() == null)
      {
        // A sample needs vdisk data from node files or from the cluster dump. With neither, it is
        // incomplete.
        incompleteSample = true;
        log_.traceMsg(CLASSNAME, methodName,
          "v_stats dump not available (" + sample.getTimestamp().getTime() + ")");
      }
      if (nmStatsFileCount == 0 && sample.getMStatsContent() == null)
      {
        // Likewise, mdisk data must come from node files or from the cluster dump.
        incompleteSample = true;
        log_.traceMsg(CLASSNAME, methodName,
          "m_stats dump not available (" + sample.getTimestamp().getTime() + ")");
      }

      // Only one incomplete set of node files is tolerated and the sample is kept. When both sets
      // are short, the first time this happens the loop stops: the samples already added, in
      // HashMap order, are returned and this one is dropped. On later occurrences the sample is
      // kept regardless.
      if (nmFileIncomplete && nvFileIncomplete)
      {
        // on the first collection, stop and return the samples gathered so far
        if (firstTimeStart)
        {
          firstTimeStart = false;
          break;
        }
        else // an incomplete xml file is found, but let it be processed
        {
          incompleteSample = false;
          log_.traceMsg(CLASSNAME, methodName,
            "DeviceName: " + did.getInternalName() + " A node could be down, continue to process other nodes");
        }
      }

      if (incompleteSample)
      {
        // A single incomplete sample throws here, which also discards the complete samples
        // gathered so far in this poll.
        TPCMessage message = MsgUtil.getMsg(4117, 'W');
        throw new PerfDataUnavailableException(message);
      }

      completeSamples.add(sample);
    }

    log_.traceExit(CLASSNAME, methodName);
    return completeSamples;
  }

  // For SVC 4.0 all dumps of one poll are collected into a single sample
  // which is passed to processSample()
  private Sample getSamplesSvc4(DeviceId did, PmSvcPollProcess.PerformanceData pd)
  {
     // Puts every dump of one version-4 poll into a single sample, with no time grouping and no
     // completeness check. Node stats (type 5) are collected only on this path.
     final String methodName = "getSamplesSvc4";
     log_.traceEntry(CLASSNAME, methodName, "" + did, "" + pd);
 
     Sample sample = null;

     for (Iterator configNodeDumpIt = pd.getConfigNodeDumpSet().iterator(); configNodeDumpIt.hasNext();)
     {
       PmSvcPollProcess.Dump dump = (PmSvcPollProcess.Dump)configNodeDumpIt.next();
       if (sample == null)
       {
          // The sample's time comes from the first config-node dump. Times on later dumps are
          // ignored.
          sample = new Sample(dump.getTimestamp());
       }
       switch (dump.getType())
       {
       case 1: // m_stats
         sample.setMStatsContent(dump.getContent());
         break;
 
       case 2: // v_stats
         sample.setVStatsContent(dump.getContent());
         break;
 
       case 3: // node mdisk stats
         sample.addNmStatsContent(dump.getContent());
         break;
 
       case 4: // node vdisk stats
         sample.addNvStatsContent(dump.getContent());
         break;
 
       case 5: // node stats
         sample.addNnStatsContent(dump.getContent());
         break;
       }
     }
     for (Iterator nonConfigNodeDumpIt = pd.getNonConfigNodeDumpSet().iterator(); nonConfigNodeDumpIt.hasNext();)
     {
       PmSvcPollProcess.Dump dump = (PmSvcPollProcess.Dump)nonConfigNodeDumpIt.next();
       // Other-node dumps of types 1 and 2 are skipped; the node-level types 3 to 5 are added to
       // the sample.
       if (dump.getType() == 3 ||
           dump.getType() == 4 ||
           dump.getType() == 5)
       {
         // Other-node dumps can only join a sample started by a config-node dump. With no
         // config-node dumps, each such dump logs a warning, and the method returns null.
         if (sample != null) {
           if (dump.getType() == 3) {
               sample.addNmStatsContent(dump.getContent());
           }
           else if (dump.getType() == 4) {
               sample.addNvStatsContent(dump.getContent());
           }
           else { // nnode
               sample.addNnStatsContent(dump.getContent());
           }
         }
         else
         {
           // Warn if there is non-config node in which data is not available
           TPCMessage message = MsgUtil.getMsg(4116, 'W');
           log_.logCollectorMsg(message, did);
           continue;
         }
       }
       // We can safely skip the m_stats and and v_stats files for nodes not
       // in the config node, as the mdisk and vdisk info we need is part of the cluster stats
     }

     // For SVC 4.0, check incomplete sample's not necessary, so directly return collected data
     return sample;
  }
  
  private TPCAsyncResult invokeDiscoverProcess(DeviceId did,
                                               String strAccPt,
                                               String processName) throws DeviceOpFailedException,
                                                                          DeviceUnavailableException
  {
    // Convenience form with no extension argument, so EXTENSION is sent as DUMMY.
    return invokeDiscoverProcess(did, strAccPt, processName, null);
  }

  /**
   * Builds the argument table from the access point and the cached password, starts the named
   * process on the shared discover proxy, and waits through getProcessAsyncResult. A job that ends
   * with a non-zero status and a code other than -1 is returned. Any other outcome raises an
   * exception.
   */
  private TPCAsyncResult invokeDiscoverProcess(DeviceId did,
                                               String accessPoint,
                                               String processName,
                                               Object extensionArgument) throws DeviceOpFailedException,
                                                                                DeviceUnavailableException
  {
    final String methodName = "invokeDiscoverProcess";
    log_.traceEntry(CLASSNAME, methodName, new String[]{"" + did,
                                                        accessPoint,
                                                        processName,
                                                        "" + extensionArgument});

    // Expects the four fields built by getDeviceAccessPoint, in the order user, URL, namespace,
    // subsystem.
    String[] accessPointArray = accessPoint.split(",");

    // May throw TPCServerException when no configured CIMOM matches the first three fields.
    String cimomPassword = getCimomPassword(did, accessPoint);

    // setup the arguments hashtable
    Hashtable arguments = new Hashtable();
    arguments.put("USERID", accessPointArray[0]);
    arguments.put("PASSWORD", cimomPassword);
    arguments.put("URL", accessPointArray[1]);
    arguments.put("NAMESPACE", accessPointArray[2]);
    arguments.put("SVC", accessPointArray[3]);
    if (extensionArgument == null)
    {
      arguments.put("EXTENSION", DUMMY);
    }
    else
    {
      arguments.put("EXTENSION", extensionArgument);
    }
    
    // for POLL, required to send svc version, firsttime for synch purpose
    if (processName.equals(DISCOVER_POLL))
    {
      // Only the poll process receives the version flag, the first-time and reset flags, and the
      // device id.
      arguments.put("VERSION", new Boolean(this.svcVer3));
      arguments.put("FIRSTTIME", new Boolean(this.isFirstTime));
      arguments.put("RESETCAL", new Boolean(this.resetCalLast));
      arguments.put("DEVICEID", did);
    }
    
    // invoke the process and start it
    IDiscover discoverProxy = getDiscoverProxy(did);
    // discover() returns a request id, which is then used to query and, if needed, cancel the job.
    String requestId = discoverProxy.discover(processName, arguments, null);

    // now wait for the process to finish
    TPCAsyncResult result = getProcessAsyncResult(did, requestId);

    // getProcessAsyncResult returns only statuses 0, 1 or 4, so the result is returned here for
    // status 1 or 4 with a code other than -1.
    if (result.getRc() != -1 && result.getStatus() != 0)
    {
      // update isFirstTime for the next poll from the status of this poll
      if (processName.equals(DISCOVER_POLL)) {
        // The status of each accepted poll decides the FIRSTTIME value sent with the next poll.
        if (result.getStatus() == 4) {
          this.isFirstTime = false;
          log_.traceMsg(CLASSNAME, methodName, "isFirstTime = false");
        }
        else {
          this.isFirstTime = true;
        }
      }
      
      log_.traceExit(CLASSNAME, methodName, "" + result);
      return result;
    }
    else
    {
         Exception returnException = result.getReturnException();
         // InvalidCollStateException is rethrown unchanged. Anything else, including a null
         // exception, becomes DeviceOpFailedException carrying the job's message.
         if (returnException != null && returnException instanceof InvalidCollStateException)
         {
           throw (InvalidCollStateException) returnException;
         }
         else
         {
           throw new DeviceOpFailedException(result.getTPCMessage(), returnException);
         }
    }
  }

  /**
   * Sleeps one second before each status check, up to operationTimeout_ checks. For example, 60
   * allows about 60 s. Waiting stops at status 0, 1 or 4. An interrupt is ignored and the loop
   * goes on.
   */
  private TPCAsyncResult getProcessAsyncResult(DeviceId did, String requestId) throws DeviceOpFailedException
  {
    final String methodName = "getProcessAsyncResult";
    log_.traceEntry(CLASSNAME, methodName, "" + did, requestId);

    TPCAsyncResult result = null;
    IDiscover discoverProxy = getDiscoverProxy(did);
    for (int i = 0; i < operationTimeout_; i++)
    {
      try
      {
        Thread.sleep(1000);
      }
      catch (InterruptedException ignored)
      {
      }
      result = discoverProxy.getJobStatus(requestId);
      if (result != null)
      {
        int status = result.getStatus();
        if (status == 0 ||
            status == 1 ||
            status == 4)
        {
          break;
        }
      }
    }

    // A timeout is detected when the job never gave a status, or is still running with some other
    // status at the end; the job is then cancelled.
    if (result == null ||
        (result.getStatus() != 0 && result.getStatus() != 1 && result.getStatus() != 4))
    {
      // operation timed out, cancel it
      discoverProxy.cancel(requestId);

      // Reached when checks ran out with no status, or the last status was some other value. This
      // includes operationTimeout_ being 0 or negative, when no check runs. The job has already
      // been cancelled, and the message reports the timeout value.
      TPCMessage message = MsgUtil.getMsg(4103, 'E', operationTimeout_ + "");
      log_.logCollectorMsg(message, did);
      throw new DeviceOpFailedException(message, null);
    }

    log_.traceExit(CLASSNAME, methodName);
    return result;
  }

  /**
   * Returns the cached password if one exists. Otherwise it searches the configured CIMOMs for one
   * whose user, URL and namespace all equal the access point's first three fields, caches its
   * password, and throws message 4104 when none matches.
   */
  private String getCimomPassword(DeviceId did, String accessPoint)
  {
    final String methodName = "getCimomPassword";
    log_.traceEntry(CLASSNAME, methodName, "" + did, accessPoint);

    if (cimomPassword_ == null)
    {
      // get the password
      String[] accessPointArray = accessPoint.split(",");

      CdCimomConfig[] cimomConfigArray = getConfigServiceProxy(did).getCimomConfig(did);
      for (int i = 0; i < cimomConfigArray.length; i++)
      {
        CdCimomConfig cimomConfig = cimomConfigArray[i];
        if (accessPointArray[0].equals(cimomConfig.getUsername()) &&
            accessPointArray[1].equals(cimomConfig.getUrl()) &&
            accessPointArray[2].equals(cimomConfig.getNamespace()))
        {
          cimomPassword_ = cimomConfig.getPassword();
          break;
        }
      }
      if (cimomPassword_ == null)
      {
        TPCMessage message = MsgUtil.getMsg(4104, 'E', accessPoint);
        log_.logCollectorMsg(message, did);
        throw new TPCServerException(message);
      }
    }

    log_.traceExit(CLASSNAME, methodName);
    return cimomPassword_;
  }

  /**
   * Reads the required timeout property. A missing or non-numeric value makes parseInt throw, so
   * the constructor fails with TPCServerException.
   */
  private void loadConfiguration(Properties serviceProperties)
  {
    final String methodName = "loadProperties";
    log_.traceEntry(CLASSNAME, methodName, "" + serviceProperties);

    try
    {
      operationTimeout_ = Integer.parseInt(serviceProperties.getProperty("com.ibm.tpc.perf.CounterCommunicationTimeOut"));
    }
    catch (Exception e)
    {
      log_.traceException(CLASSNAME, methodName, e);
      throw new TPCServerException(null, e);
    }

    log_.traceExit(CLASSNAME, methodName);
  }

  /**
   * Five groups of digits, each followed by a colon, with optional spaces around each colon. For
   * example, "7: 10 : 20: 30 :40:" gives groups 7, 10, 20, 30, 40; a line missing the fifth colon
   * does not match.
   */
  private static final Pattern STAT_TXT_LINE = Pattern.compile("(\\d+)\\s*:\\s*" + 
    "(\\d+)\\s*:\\s*" + 
    "(\\d+)\\s*:\\s*" + 
    "(\\d+)\\s*:\\s*" + 
    "(\\d+)\\s*:\\s*");

  /**
   * SAX handler for node-level XML dumps. Each diskStatsColl element pushes its node label, block
   * size and remote-node slot onto stacks, and its end tag pops them. Each known child element
   * becomes one stats object in the shared map, keyed mostly by node label plus element id.
   */
  private static class StatsXmlHandler extends DefaultHandler
  {
    private DeviceId did_;
    private IConfCorrelator cc_;
    private Map pdMap_;
    private Calendar pdTimestamp_;
    /**
     * Top entry is the block size in bytes for the current diskStatsColl level; the mdisk and
     * vdisk handlers use it to convert block counts to KB.
     */
    private Stack blockSizeBytesStack_;
    /**
     * Top entry is the raw label of the node whose stats are being read. It prefixes most map keys
     * and is resolved to a component id by getLastNodeCompId.
     */
    private Stack clusterNodeIdStack_;
    /**
     * Caches the resolved node id within one diskStatsColl. It is reset on entry to and exit from
     * each diskStatsColl.
     */
    private ComponentId lastNodeCompId_;
    /**
     * Top entry holds the first stats object at the current level for a node the correlator does
     * not know; later ones are summed into it.
     */
    private Stack lastRemoteStatsStack_;

    public StatsXmlHandler(DeviceId did,
                          IConfCorrelator cc,
                          Map pdMap,
                           Calendar pdTimestamp)
    {
      did_ = did;
      cc_ = cc;
      pdMap_ = pdMap;
      pdTimestamp_ = pdTimestamp;
      blockSizeBytesStack_ = new Stack();
      // The bottom entries give defaults for elements outside any diskStatsColl, so peek never
      // fails on an empty stack.
      blockSizeBytesStack_.push(new Integer(512));
      clusterNodeIdStack_ = new Stack();
      clusterNodeIdStack_.push("TPC-dummy-node");
      lastNodeCompId_ = null;
      lastRemoteStatsStack_ = new Stack();
      lastRemoteStatsStack_.push(null);
    }

    public String getLastClusterNodeId()
    {
      return (String)clusterNodeIdStack_.peek();
    }

    /**
     * Resolves the current node label for the given raw type and caches the result. The expected
     * component type is computed only when a cached id exists, and a cached id of another type is
     * resolved again. For example, an nvdisk id cached by handleVdsk is replaced when handleMdsk
     * asks for nmdisk.
     */
    public ComponentId getLastNodeCompId(String strRawType)
    {
      short sCompType = 0;

      // component type expected for the requested raw type
      if (lastNodeCompId_ != null)
      {
         if (strRawType.equals("nvdisk"))
            sCompType = 18;
         else if (strRawType.equals("nmdisk"))
            sCompType = 17;
         else if (strRawType.equals("nnode"))
            sCompType = 16;
         else
            sCompType = 15;
      }

      // see if we already have the node ID for the last node
      if (lastNodeCompId_ == null ||
          lastNodeCompId_.getCompType() != sCompType)
      {
        // Runs when nothing is cached, or when the cached id's type differs from the one this raw
        // type expects.
        lastNodeCompId_ =
          cc_.convertRawIdToCompId(did_, strRawType, getLastClusterNodeId());
      }
      // if that didn't work, see if we can convert the label to an SVC 2.1 style ID
      if (lastNodeCompId_ == null && getLastClusterNodeId().startsWith("node_"))
      {
        // Labels of the form "node_X" are retried with X zero-padded by getSvc21NodeId.
        lastNodeCompId_ =
          cc_.convertRawIdToCompId(did_, strRawType, getSvc21NodeId(getLastClusterNodeId().substring(5)));
      }
      return lastNodeCompId_;
    }

    /**
     * Left-pads with zeros to 16 characters. For example, "1A" becomes fourteen zeros followed by
     * "1A". Strings of 16 or more characters are returned unchanged.
     */
    public String getSvc21NodeId(String strNodeId)
    {
      String strResult = strNodeId;
      StringBuffer sb = new StringBuffer(16);

      for (int i=16-strResult.length(); i>0; i--)
        sb.append('0');

      sb.append(strResult);
      return sb.toString();
    }

    //
    // ContentHandler implementation
    //

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
      // Element names match without regard to case. Any handler exception is wrapped in
      // SAXException, which ends the parse and makes parseNodeXmlStats mark the XML as corrupted.
      try
      {
        if (qName.equalsIgnoreCase("diskStatsColl"))
        {
          handleDiskStatsColl(attributes);
        }
        else if (qName.equalsIgnoreCase("mdsk"))
        {
          handleMdsk(attributes);
        }
        else if (qName.equalsIgnoreCase("vdsk"))
        {
          handleVdsk(attributes);
        }
        else if (qName.equalsIgnoreCase("port"))
        {
          handlePort(attributes);
        }
        else if (qName.equalsIgnoreCase("node"))
        {
          handleNode(attributes);
        }
        else if (qName.equalsIgnoreCase("cpu"))
        {
          handleCpuUtil(attributes);
        }
      }
      catch (Exception e)
      {
        throw new SAXException(e);
      }
    }

    //
    // element handlers
    //
    private void handleVdsk(Attributes attributes)
    {
      // The volume is looked up by its idx attribute.
      String id = attributes.getValue("idx");

      ComponentId vdskId = cc_.convertRawIdToCompId(did_, "volume", id);
      ComponentId nodeId = getLastNodeCompId("nvdisk");
      // The key combines node label and volume index, so the same volume reported by two nodes
      // gives two entries.
      String key = getLastClusterNodeId() + ":" + id;

      if (vdskId != null && nodeId != null)
      {
        PdSmpVdiskStats pd = new PdSmpVdiskStats();
        pd.setCompId(nodeId);
        pd.setDevTime(pdTimestamp_);
        pd.setVDiskId(vdskId);
        // With the default 512-byte blocks the multiplier is 0.5, so rb="2000" gives a read of
        // 1000 KB. The result is truncated to a long.
        int blockSizeBytes = ((Integer)blockSizeBytesStack_.peek()).intValue();
        // convert block counts to KBs
        double kbMultiplier = ((double)blockSizeBytes) / 1024.0;

        pd.setReadIos(PdPerfStatsData.parseULong(attributes.getValue("ro")));
        pd.setWriteIos(PdPerfStatsData.parseULong(attributes.getValue("wo")));

        pd.setReadKb((long)(kbMultiplier * PdPerfStatsData.parseULong(attributes.getValue("rb"))));
        pd.setWriteKb((long)(kbMultiplier * PdPerfStatsData.parseULong(attributes.getValue("wb"))));

        pd.setReadTime(PdPerfStatsData.parseULong(attributes.getValue("rl")));
        pd.setWriteTime(PdPerfStatsData.parseULong(attributes.getValue("wl")));

        // add write and read peak time from xml into PD objects
        if (attributes.getValue("rlw") != null)
        {
          // Optional attributes are set only when present. The peak times here and below use
          // Integer.parseInt, the cache sizes use Long.parseLong, and the other counters use
          // parseULong.
          pd.setPeakReadTime(Integer.parseInt(attributes.getValue("rlw")));
        }

        if (attributes.getValue("wlw") != null)
        {
          pd.setPeakWriteTime(Integer.parseInt(attributes.getValue("wlw")));
        }

        if (attributes.getValue("gws") != null)
        {
          pd.setGmWriteIos(PdPerfStatsData.parseULong(attributes.getValue("gws")));
        }
        
        if (attributes.getValue("gwo") != null)
        {
          pd.setGmOlapIos(PdPerfStatsData.parseULong(attributes.getValue("gwo")));
        }

        if (attributes.getValue("gwl") != null)
        {
          pd.setGmWriteTime(PdPerfStatsData.parseULong(attributes.getValue("gwl")));
        }

        if (attributes.getValue("ctr") != null)
        {
          pd.setReadTracks(PdPerfStatsData.parseULong(attributes.getValue("ctr")));
        }

        if (attributes.getValue("ctrs") != null)
        {
          pd.setReadSecs(PdPerfStatsData.parseULong(attributes.getValue("ctrs")));
        }

        if (attributes.getValue("ctw") != null)
        {
          pd.setWriteTracks(PdPerfStatsData.parseULong(attributes.getValue("ctw")));
        }

        if (attributes.getValue("ctws") != null)
        {
          pd.setWriteSecs(PdPerfStatsData.parseULong(attributes.getValue("ctws")));
        }

        if (attributes.getValue("ctp") != null)
        {
          pd.setPrestageTracks(PdPerfStatsData.parseULong(attributes.getValue("ctp")));
        }

        if (attributes.getValue("ctps") != null)
        {
          pd.setPrestageSecs(PdPerfStatsData.parseULong(attributes.getValue("ctps")));
        }

        if (attributes.getValue("ctrh") != null)
        {
          pd.setReadHitTracks(PdPerfStatsData.parseULong(attributes.getValue("ctrh")));
        }

        if (attributes.getValue("ctrhs") != null)
        {
          pd.setReadHitSecs(PdPerfStatsData.parseULong(attributes.getValue("ctrhs")));
        }

        if (attributes.getValue("ctrhp") != null)
        {
          pd.setPrestageHitTracks(PdPerfStatsData.parseULong(attributes.getValue("ctrhp")));
        }

        if (attributes.getValue("ctrhps") != null)
        {
          pd.setPrestageHitSecs(PdPerfStatsData.parseULong(attributes.getValue("ctrhps")));
        }

        if (attributes.getValue("ctd") != null)
        {
          pd.setDestageTracks(PdPerfStatsData.parseULong(attributes.getValue("ctd")));
        }

        if (attributes.getValue("ctds") != null)
        {
          pd.setDestageSecs(PdPerfStatsData.parseULong(attributes.getValue("ctds")));
        }

        if (attributes.getValue("ctwft") != null)
        {
          pd.setFlushThroughTracks(PdPerfStatsData.parseULong(attributes.getValue("ctwft")));
        }

        if (attributes.getValue("ctwfts") != null)
        {
          pd.setFlushThroughSecs(PdPerfStatsData.parseULong(attributes.getValue("ctwfts")));
        }

        if (attributes.getValue("ctwwt") != null)
        {
          pd.setWriteThroughTracks(PdPerfStatsData.parseULong(attributes.getValue("ctwwt")));
        }

        if (attributes.getValue("ctwwts") != null)
        {
          pd.setWriteThroughSecs(PdPerfStatsData.parseULong(attributes.getValue("ctwwts")));
        }

        if (attributes.getValue("ctwfw") != null)
        {
          pd.setFastWriteTracks(PdPerfStatsData.parseULong(attributes.getValue("ctwfw")));
        }

        if (attributes.getValue("ctwfws") != null)
        {
          pd.setFastWriteSecs(PdPerfStatsData.parseULong(attributes.getValue("ctwfws")));
        }

        if (attributes.getValue("ctwfwsh") != null)
        {
          pd.setCacheOverflowTracks(PdPerfStatsData.parseULong(attributes.getValue("ctwfwsh")));
        }

        if (attributes.getValue("ctwfwshs") != null)
        {
          pd.setCacheOverflowSecs(PdPerfStatsData.parseULong(attributes.getValue("ctwfwshs")));
        }

        if (attributes.getValue("ctwh") != null)
        {
          pd.setDirtyWriteHitTracks(PdPerfStatsData.parseULong(attributes.getValue("ctwh")));
        }

        if (attributes.getValue("ctwhs") != null)
        {
          pd.setDirtyWriteHitSecs(PdPerfStatsData.parseULong(attributes.getValue("ctwhs")));
        }

        if (attributes.getValue("cm") != null)
        {
          pd.setReadCacheSz(Long.parseLong(attributes.getValue("cm")));
        }

        if (attributes.getValue("cv") != null)
        {
          pd.setWriteCacheSz(Long.parseLong(attributes.getValue("cv")));
        }

        // A repeated node and volume pair replaces the earlier entry.
        pdMap_.put(key, pd);
      }
      else
      {
        log_.traceMsg(StatsXmlHandler.class.getName(), "handleVdsk",
          "Encountered unknown component" +
          " (type = volume" +
          "; label = " + attributes.getValue("id") +
          "; NodeId = " + getLastClusterNodeId() + ")");
      }
    }

    private void handleMdsk(Attributes attributes) throws Exception
    {
      // mdisk elements with no id attribute are skipped without a message.
      String id = attributes.getValue("id");
      if (id != null)
      {
        // The mdisk is resolved with raw type "mdisknm" and the reporting node with "nmdisk".
        ComponentId mdskId = cc_.convertRawIdToCompId(did_, "mdisknm", id);
        ComponentId nodeId = getLastNodeCompId("nmdisk");
        String key = getLastClusterNodeId() + ":" + id;

        if (mdskId != null && nodeId != null)
        {
          PdSmpMdiskStats pd = new PdSmpMdiskStats();
          pd.setCompId(nodeId);
          pd.setDevTime(pdTimestamp_);
          pd.setMDiskId(mdskId);
          int blockSizeBytes = ((Integer)blockSizeBytesStack_.peek()).intValue();
          // convert block counts to KBs
          double kbMultiplier = ((double)blockSizeBytes) / 1024.0;

          pd.setReadIos(PdPerfStatsData.parseULong(attributes.getValue("ro")));
          pd.setWriteIos(PdPerfStatsData.parseULong(attributes.getValue("wo")));

          pd.setReadKb((long)(kbMultiplier * PdPerfStatsData.parseULong(attributes.getValue("rb"))));
          pd.setWriteKb((long)(kbMultiplier * PdPerfStatsData.parseULong(attributes.getValue("wb"))));

          pd.setReadETime(PdPerfStatsData.parseULong(attributes.getValue("re")));
          pd.setWriteETime(PdPerfStatsData.parseULong(attributes.getValue("we")));
          pd.setReadQTime(PdPerfStatsData.parseULong(attributes.getValue("rq")));
          pd.setWriteQTime(PdPerfStatsData.parseULong(attributes.getValue("wq")));

          pdMap_.put(key, pd);
        }
        else
        {
          log_.traceMsg(StatsXmlHandler.class.getName(), "handleMdsk",
            "Encountered unknown component" +
            " (type = mdisk" +
            "; label = " + attributes.getValue("id") +
            "; NodeId = " + getLastClusterNodeId() + ")");
        }
      }
    }

    private void handleNode(Attributes attributes) throws Exception
    {
    	// Builds the remote node id from the trimmed, upper-cased cluster_id and node_id, each
    	// without its first two characters. For example, "0x12ab" and "0x3" give "12AB:3". A
    	// missing attribute throws, which aborts the parse.
    	String clustid = attributes.getValue("cluster_id");    	
    	clustid = clustid.trim(); 
    	clustid = clustid.toUpperCase();
        String nodeid = attributes.getValue("node_id");
        nodeid = nodeid.trim();
        nodeid = nodeid.toUpperCase();
        String id = clustid.substring(2) + ":" + nodeid.substring(2);
      // lid is the reporting node and is required. rid is the node named by this element; when the
      // correlator does not know it, the element is treated as remote stats.
      ComponentId lid = getLastNodeCompId("nnode");
      ComponentId rid = cc_.convertRawIdToCompId(did_, "node", id);
      String key = getLastClusterNodeId() + ":" + id;

      if (lid != null)
      {
        // convert KBs to MBs
        double kbDivisor = 1024.0;

        PdSmpNodeStats pd = new PdSmpNodeStats();
        pd.setCompId(lid);
        pd.setDevTime(pdTimestamp_);
        pd.setNodeId(rid);

        pd.setRecvIos(PdPerfStatsData.parseULong(attributes.getValue("ro")));
        pd.setSendIos(PdPerfStatsData.parseULong(attributes.getValue("wo")));

        // Divides by 1024 and truncates. For example, rb="3000" gives 2.
        pd.setRecvKb((long)(PdPerfStatsData.parseULong(attributes.getValue("rb")) / kbDivisor));
        pd.setSendKb((long)(PdPerfStatsData.parseULong(attributes.getValue("wb")) / kbDivisor));

        pd.setRecvETime(PdPerfStatsData.parseULong(attributes.getValue("re")));
        pd.setSendETime(PdPerfStatsData.parseULong(attributes.getValue("we")));
        pd.setRecvQTime(PdPerfStatsData.parseULong(attributes.getValue("rq")));
        pd.setSendQTime(PdPerfStatsData.parseULong(attributes.getValue("wq")));

        // At each diskStatsColl level, the first unknown-node element is stored in the remote slot
        // and added to the map. Later ones at that level are folded into it through summarizeStats
        // and do not get their own map entry.
        if (rid == null && lastRemoteStatsStack_.peek() != null)
        {
          // this must be remote node stats, so it's out of order compared to toplevel
          ((PdSmpNodeStats)lastRemoteStatsStack_.peek()).summarizeStats(pd);
        }
        else
        {
          // if this is a remote node, set the last remote stats object
          if (rid == null)
          {
            // Replaces the slot on top of the stack, which handleDiskStatsColl pushed for this
            // level.
            lastRemoteStatsStack_.setElementAt(pd, lastRemoteStatsStack_.size() - 1);
          }
          // add it to the map
          pdMap_.put(key, pd);
        }
      }
      else
      {
        log_.traceMsg(StatsXmlHandler.class.getName(), "handleNode",
          "Encountered unknown component" +
          " (type = " + PmConstants.COMPTYPE_TAGS[15] +
          "; label = " + attributes.getValue("id") + ")");
      }
    }

    private void handlePort(Attributes attributes) throws Exception
    {
      // The port id is the wwpn without its first two characters, trimmed and upper-cased.
      String id = attributes.getValue("wwpn");
      id = (id.substring(2)).trim();
      id = id.toUpperCase();
      
      if (id != null)
      {
        ComponentId portId = cc_.convertRawIdToCompId(did_, "port", id);
        if (portId != null)
        {
          PdSmpSvcPortStats pd = new PdSmpSvcPortStats();
          pd.setCompId(portId);
          pd.setDevTime(pdTimestamp_);
          
          // The reporting node is resolved with raw type "node".
          ComponentId nodeId = getLastNodeCompId("node");
          pd.setNodeId(nodeId);

          // convert KBs to MBs
          double kbDivisor = 1024.0;

          pd.setHostSendIos(PdPerfStatsData.parseULong(attributes.getValue("het")));
          pd.setHostRecvIos(PdPerfStatsData.parseULong(attributes.getValue("her")));

          pd.setHostSendKb((long)(PdPerfStatsData.parseULong(attributes.getValue("hbt")) / kbDivisor));
          pd.setHostRecvKb((long)(PdPerfStatsData.parseULong(attributes.getValue("hbr")) / kbDivisor));

          pd.setDiskSendIos(PdPerfStatsData.parseULong(attributes.getValue("cet")));
          pd.setDiskRecvIos(PdPerfStatsData.parseULong(attributes.getValue("cer")));

          pd.setDiskSendKb((long)(PdPerfStatsData.parseULong(attributes.getValue("cbt")) / kbDivisor));
          pd.setDiskRecvKb((long)(PdPerfStatsData.parseULong(attributes.getValue("cbr")) / kbDivisor));

          pd.setLocalSendIos(PdPerfStatsData.parseULong(attributes.getValue("lnet")));
          pd.setLocalRecvIos(PdPerfStatsData.parseULong(attributes.getValue("lner")));

          pd.setLocalSendKb((long)(PdPerfStatsData.parseULong(attributes.getValue("lnbt")) / kbDivisor));
          pd.setLocalRecvKb((long)(PdPerfStatsData.parseULong(attributes.getValue("lnbr")) / kbDivisor));

          pd.setRemoteSendIos(PdPerfStatsData.parseULong(attributes.getValue("rmet")));
          pd.setRemoteRecvIos(PdPerfStatsData.parseULong(attributes.getValue("rmer")));

          pd.setRemoteSendKb((long)(PdPerfStatsData.parseULong(attributes.getValue("rmbt")) / kbDivisor));
          pd.setRemoteRecvKb((long)(PdPerfStatsData.parseULong(attributes.getValue("rmbr")) / kbDivisor));

          // Keyed by port id alone, so when the same port appears under two nodes only the last
          // one is kept.
          pdMap_.put(id, pd);
        }
        else
        {
          log_.traceMsg(StatsXmlHandler.class.getName(), "handlePort",
                        "Encountered unknown component" +
                        " (type = " + PmConstants.COMPTYPE_TAGS[2] +
                        "; label = " + attributes.getValue("wwpn") + ")");
        }
      }
    }

    private void handleCpuUtil(Attributes attributes) throws Exception
    {
      ComponentId lid = getLastNodeCompId("node");
      // The key is the node label followed directly by "cpuUtil", giving one CPU entry per node
      // label.
      String key = getLastClusterNodeId() + "cpuUtil";

      if (lid != null)
      {

        PdAggNodeStats pd = new PdAggNodeStats();
        pd.setCompId(lid);
        pd.setDevTime(pdTimestamp_);
        pd.setCpuUtilCount(PdPerfStatsData.parseULong(attributes.getValue("busy")));

        pdMap_.put(key, pd);
      }
      else
      {
        log_.traceMsg(StatsXmlHandler.class.getName(), "handleCpuUtil",
          "Encountered unknown component" +
          " (type = " + PmConstants.COMPTYPE_TAGS[15] +
          "; label = " + attributes.getValue("busy") + ")");
      }
    }

    /**
     * Starts a new nesting level. Missing attributes inherit the enclosing level's node label and
     * block size by pushing copies of the top entries, and the node id cache and remote slot start
     * empty.
     */
    private void handleDiskStatsColl(Attributes attributes) throws Exception
    {
      // push the node name onto our stack
      String nodeName = attributes.getValue("id");
      if (nodeName != null)
      {
        clusterNodeIdStack_.push(nodeName);
      }
      else
      {
        clusterNodeIdStack_.push(clusterNodeIdStack_.peek());
      }

      // no node ID yet
      lastNodeCompId_ = null;

      // setup the remote stats stack
      lastRemoteStatsStack_.push(null);

      String blockSize = attributes.getValue("sizeUnits");
      if (blockSize != null)
      {
        // sizeUnits must end in "B". For example, "512B" pushes 512. Any other suffix throws,
        // which the parse turns into a corrupted-XML failure.
        if (!blockSize.endsWith("B"))
          throw new RuntimeException("Invalid unit size suffix: " + blockSize.substring(blockSize.length() - 1));
        blockSize = blockSize.substring(0, blockSize.length() - 1);

        blockSizeBytesStack_.push(new Integer(blockSize));
      }
      else
      {
        blockSizeBytesStack_.push(blockSizeBytesStack_.peek());
      }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
      // Popping at the end of each diskStatsColl restores the enclosing level's label, block size
      // and remote slot. The node id is cleared so it is resolved again for that level.
      if (qName.equalsIgnoreCase("diskStatsColl"))
      {
        blockSizeBytesStack_.pop();
        clusterNodeIdStack_.pop();
        lastNodeCompId_ = null;
        lastRemoteStatsStack_.pop();
      }
    }
  }
}

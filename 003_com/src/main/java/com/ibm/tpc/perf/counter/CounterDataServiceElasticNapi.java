package com.ibm.tpc.perf.counter;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTaskPM;
import com.ibm.collector.QueueTimeoutException;
import com.ibm.srm.datacollectormanager.api.constants.CollectorCapabilities;
import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.epm.impl.ExternalPmProcessMgr;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCollector;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmRuntimeException;
import com.ibm.tpc.perf.base.CollLogicElastic;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.base.PmDataQueue;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.srm.dc.common.exception.PdcStatsDisabledException;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.perf.pdc.StatsCollectorElasticNi;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpElasticFilesystemStats;
import com.ibm.tpc.perf.stats.PdSmpElasticNodeStats;
import com.ibm.tpc.saas.request.Result;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/** This class provides methods to start and stop the receipt of counter/performance data 
 * for an Elastic device and the polling of that data through an external collector process.
 * <p>
 * Stats that are newer than the oldest returned sample set are kept back and delivered 
 * on subsequent polls.
 * </p>
 */

public class CounterDataServiceElasticNapi extends CounterDataService implements IExternalProcessListener {
	private boolean bPollComplete;
	private boolean bEnabled;
	private int iIntvlLen = 0;
	private PmExternalProcessInfo pepiCurr;
	List<PdPerfStatsData> newerStats = new ArrayList<PdPerfStatsData>();
	
	/** Perf management data collection engine or inquiry mechanism {@link StatsCollector} to 
	 * acquire performance stats from devices of the type(s) handled by this class instance. */
	private StatsCollectorElasticNi scEngine = null;
	/** The last time used for collection **/
	private long lCurrentTime = 0;
	private final SimpleDateFormat DEBUG_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS zzz");
	
	private static final int MSG_ERR_UNREACHABLE = 2131;
	private static final int MSG_ERR_STATS_DISABLED = 4161;
	private static final int MSG_ERR_ACCESS_DENIED = 4300;
	private static final int MSG_ERR_DEVICE_TIMEOUT = 4301;
	private static final int MSG_ERR_STATS_UNAVAIL = 4302;
	private static final int MSG_ERR_AGENT_FAILED = 4303;
	private static final int MSG_WARN_MISSING_NODE_PM_DATA = 5410;
	
	/** Constructor for situations where the collector parent reference is not available. */
	public CounterDataServiceElasticNapi(Properties config) {
		super(config);
		bEnabled = false;	// Disable collection by default
		bPollComplete = false;
		pepiCurr = null;
		scEngine = null;
	}

	public void initialize(CollectorThread collThread) {
		super.initialize(collThread);
		
		// Acquire our engine object(s), as appropriate to the collector(s) we handle
		scEngine = new StatsCollectorElasticNi(collThread.getDeviceId(), ils);

		if (iIntvlLen <= 0) {
			if (collThread.getMonitorPolicy().getIntervalLength() > 0)
				iIntvlLen = collThread.getMonitorPolicy().getIntervalLength();
		}
	}

	protected String[][] getDeviceSupportLevels() {
		String[][] supportArray = {{null, "4.1.0.0"}};
		return supportArray;
	}
	
    protected String[][] getAgentSupportLevels() {
        String[][] supportArray = {{null, "1"}};
        return supportArray;
    }

	/** 
	 * Indicate whether this class provides data that are cumulative (e.g. increasing 
	 * and approaching an upper limit until wrapping and starting over) in nature or 
	 * values that reflect the rate or quantity of xyz over each reporting interval.
	 * <p>
	 * Some elements of acquired counter data handled by this class can be either
	 * cumulative or value/quantity/rate counts. As implemented in this general class, 
	 * an indication that the data is cumulative will be given only if <u>ALL</u> data is 
	 * cumulative in nature. It is the responsibility of the subclass to indicate a more 
	 * detailed status if specific data elements handled by that subclass are cumulative in 
	 * nature (or not), but the implementation handled by the subclass should take into account 
	 * the resulting data tree provided by this superclass when it gets the list of data 
	 * from the poll and populates its own data structure.
	 * <p>
	 * Even if <u>SOME</u> data handled by this class instance is cumulative, when the entire set 
	 * of data processed by this class instance is considered, a pass-through should not be done 
	 * on the values.
	 * <p>
	 * Default implementation is to indicate that no data handled for instances of this class 
	 * are of a cumulative nature. Override if the collector provides support for specific data 
	 * elements that are cumulative in nature.
	 */
	public boolean isCounterDataCumulative() {
		return false;
	}
	
	/**
	 * Determine whether or not the target collector supports counter data collection as an 
	 * actual running operation on the specified device <u>at this time</u>.
	 * @param did - Unique identifier for specific device instance to check.
	 */
	@Deprecated
	public boolean isDataCollectionSupported(DeviceId did) 
	throws DeviceUnavailableException, DeviceOpFailedException {
		// Unless we get a better solution, we'll always return true in this implementation 
		// and rely on the underlying polling mechanism to generate exceptions as appropriate.
		return true;
	}
	
	public boolean isHistoricalDataSupported() {
		return true;
	}
	
	public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration) 
	throws DeviceUnavailableException, DeviceOpFailedException {
		if (!(this.getDeviceId().equals(did)))
			throw new IllegalArgumentException("Specified device ID (" + did.getTraceName() +
					") does not match that of the target device for this instance (" + 
					this.getDeviceId().getTraceName() + ").");
		// First, enable this instance of the data collector
		bEnabled = true;
		iIntvlLen = iFrequency;		

		TPCResult result = new TPCResult(0);
        
		return result;
	}
	
	public TPCResult stopDataCollection(DeviceId did) 
	throws DeviceUnavailableException, DeviceOpFailedException {
		if (!(this.getDeviceId().equals(did)))
			throw new IllegalArgumentException("Specified device ID (" + did.getTraceName() +
					") does not match that of the target device for this instance (" + 
					this.getDeviceId().getTraceName() + ").");
		// Disable this data collector engine for this instance of the device type
		bEnabled = false;

		// Make sure we release any stored data in memory
		if (newerStats != null)
			newerStats.clear();
		
		// Signal a successful return if we get here with no problems.
		return new TPCResult(0);
	}


	public TPCResult getDataCollectionStatus(DeviceId did) 
	throws DeviceUnavailableException, DeviceOpFailedException {
		// Return status to the caller that indicates whether or not we're enabled.
		return new TPCResult(((bEnabled) ? (0) : (4)));
	}

	public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc)
	throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException {
		String METHOD = "pollForCounterData()"; 
		TPCResult result = null;
		// This method may be called periodically or used during a historical poll operation, 
		// so no synchronization of devices of the same type or fixed poll interval can be assumed.

		ils.traceEntry(this, "pollForCounterData()", did.getTraceName(), 
				((aptsLastData == null) ? ("null") : (((aptsLastData[0] == null) ? ("empty") :
						(DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate()) + ", ")) +
						((aptsLastData[1] == null) ? ("empty") : (DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()))))));
		List<PdPerfStatsData> newStats = null;
		PdPerfStatsData[] stats = null;
		boolean processNewData = true;
		// Held-back stats from an earlier poll are served first, without contacting the device.
		// processNewData=false disables the skip-newest rule, because those samples were already
		// screened.
		if (newerStats != null && newerStats.size() > 0){
			newStats = newerStats;
			// A fresh list is created before filtering, because the loop below may add samples
			// back into newerStats.
			newerStats = new ArrayList<PdPerfStatsData>();
			processNewData = false;
		}
		else{
			CdAgentConfig cac = null;
			String agents[] = null; 
			PdcStatsContext psc = null;
			
			// First, determine what IP address to use for the manager connection.
			{
				cac = getAgent();
				agents = new String[1];
				agents[0] = cac.getTertiaryAddress();			
				HashMap<String,String> misProp=new HashMap<String,String>(); 
				// aptsLastData is dereferenced here without a null check, so callers on this path
				// must pass a non-null array.
				if(aptsLastData[0] == null){
					// check historical collection offset
					PerfTimestamp lastSuccessPoll = parent.getMonitorState().getLastSuccessfulPollTime();
					PerfTimestamp lastStatsPoll = parent.getMonitorState().getLastStatisticsTime();
					// Collection resumes from the last statistics time only if the last successful
					// poll was less than an hour ago. Otherwise a START_TIME is sent, taken from
					// the first time this instance needed one and reused afterwards.
					if(lastSuccessPoll != null && lastStatsPoll != null && 
							System.currentTimeMillis() - lastSuccessPoll.getTimeInMillis() < 60*60*1000){ // one hour
						// continue from the last statistics time if the last successful poll was recent
						aptsLastData[0]=lastStatsPoll;
					}else{
						if (lCurrentTime == 0) {
							lCurrentTime = System.currentTimeMillis();
						}
						ils.debugMax(this, METHOD, "lCurrentTime (TPC Time is used for first sample) = " + new PerfTimestamp(lCurrentTime, PerfTimestamp.getDefaultZoneOffset(lCurrentTime)));
		
						misProp.put("START_TIME", new Long(lCurrentTime).toString());
					}
				}		
				psc = new PdcStatsContext(getDeviceId(),
										agents, null, null,  
										getCommTimeout(), iIntvlLen, null, null,
										aptsLastData, null, (aptsLastData[0]==null)?misProp:null);
	
				// Then for whatever means it may take to retrieve the stats data, do so.
				try{
					newStats = pollForDataExternal(psc, cc); 
					// An empty or null result is turned into the "stats unavailable" path, so
					// callers get PerfDataUnavailableException instead of an empty result.
					if (newStats == null || newStats.isEmpty())			
						throw new PdcStatsUnavailableException("Received null result.");
				}catch (PdcAccessDeniedException pade) {
					throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED, new String[] { getAgent().getTraceName() }, pade);
				} catch (PdcNetworkException pne) {
					DeviceUnavailableException due = 
						DeviceUnavailableException.createMatchingInstance(pne, getDeviceId());
					// If no more specific instance matches the network failure, a generic
					// unreachable message is used.
					if (due == null)
						due = new DeviceUnavailableException(MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W', did.getTraceName(), "0"), pne);
					throw due;
				} catch (PdcTimeoutException pae) {
					throw new DeviceOpFailedException(MSG_ERR_DEVICE_TIMEOUT, new String[] { Integer.toString(getCommTimeout()) }, pae);
				} catch (PdcStatsUnavailableException psue) {
					String lastTime = "null";
					if(aptsLastData != null && aptsLastData.length > 0 && aptsLastData[0] != null){
						lastTime = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
					}
					if(aptsLastData != null && aptsLastData.length > 1 && aptsLastData[1] != null){
						lastTime = "(" + lastTime + ", " + DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()) + ")";
					}
					throw new PerfDataUnavailableException(MSG_ERR_STATS_UNAVAIL, new String[] { lastTime }, psue);
				} catch (PdcStatsDisabledException psde) {
					throw new InvalidCollStateException(MSG_ERR_STATS_DISABLED, new String[] { did.getTraceName() }, psde);
				} catch (PdcAgentException pae) {
					throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED, new String[] { pae.getCommand() }, pae);
				} catch (PdcException pe) {
					throw new PmRuntimeException("Internal Error", pe);
				}
			}
		}
		// Filter out stats that are not newer than aptsLastData[0]
		List<PdPerfStatsData> oldestStats = new ArrayList<PdPerfStatsData>();
		long oldestSampleTime = Long.MAX_VALUE;
		List<PdPerfStatsData> newestStatsToSkip = new ArrayList<PdPerfStatsData>();
		long newestStatsSampleTimeToSkip = Long.MIN_VALUE; 
		long lastSampleTime = 0;
		if(aptsLastData != null && aptsLastData[0] != null){
			lastSampleTime = aptsLastData[0].getTimeInMillis();
		}
		// Samples at or before the last delivered time are dropped. Only the oldest remaining
		// timestamp group is returned, and later groups are kept in newerStats for later polls.
		// For example, with last=100 and samples at 200, 300 and 400, the 200 group is returned
		// and 300 and 400 are held back.
		for (PdPerfStatsData pdPerfStatsData : newStats) {
			long sampletime = pdPerfStatsData.getDevTime().getTimeAsCalendar().getTimeInMillis();
			if(sampletime <= lastSampleTime)
				continue;
			// A new oldest time demotes the previous oldest group. On a fresh poll, the first
			// group demoted this way becomes the newest group to skip. Otherwise it is queued in
			// newerStats.
			if (sampletime < oldestSampleTime) {
				if (processNewData && oldestSampleTime != Long.MAX_VALUE && 
						newestStatsSampleTimeToSkip == Long.MIN_VALUE) {
					// the previous oldest samples become the newest samples to skip
					newestStatsSampleTimeToSkip = oldestSampleTime;
					newestStatsToSkip.addAll(oldestStats);
				} else {
					newerStats.addAll(oldestStats);
				}
				oldestSampleTime = sampletime;
				oldestStats.clear();
				oldestStats.add(pdPerfStatsData);
			} else if (sampletime == oldestSampleTime) {
				oldestStats.add(pdPerfStatsData);
			} else {
				// On a fresh poll, the group with the latest timestamp is kept out of newerStats
				// and held in newestStatsToSkip. When a later group appears, the one it replaces
				// is moved into newerStats.
				if (processNewData) {
					if (sampletime > newestStatsSampleTimeToSkip) {
						newestStatsSampleTimeToSkip = sampletime;
						newerStats.addAll(newestStatsToSkip);
						newestStatsToSkip.clear();
						newestStatsToSkip.add(pdPerfStatsData);
					} else if (sampletime == newestStatsSampleTimeToSkip) {
						newestStatsToSkip.add(pdPerfStatsData);
					} else {
						newerStats.add(pdPerfStatsData);
					}
				} else {
					newerStats.add(pdPerfStatsData);
				}
			}
		}
		// On a fresh poll with only one timestamp group, nothing is returned and nothing is
		// queued. That lone group is treated as possibly incomplete and is skipped. Queued data
		// from earlier polls is always returned.
		if (!oldestStats.isEmpty()) {
			if (processNewData && newestStatsToSkip.isEmpty()) {
				// skip these older samples
			} else {
				// Advancing aptsLastData[0] in the caller's array marks this group as delivered,
				// so the next poll filters out anything at or before it.
				aptsLastData[0] = oldestStats.get(0).getDevTime();
				stats = oldestStats.toArray(new PdPerfStatsData[0]);
			}
		}
		
		if (stats != null) {
			// Separate stats whose component IDs could not be correlated.
			int[] goodCnt = new int[]{0, 0};
			ArrayList<PdPerfStatsData> goodList = new ArrayList<PdPerfStatsData>(stats.length);
			ArrayList<PdPerfStatsData>[] badLists = new ArrayList[] { new ArrayList<PdPerfStatsData>(), new ArrayList<PdPerfStatsData>() };
			
			int idx = 0;
			// idx carries over from the previous element when a stat is neither a node nor a
			// filesystem type. It starts at 0.
			for (int i = 0; i < stats.length; i++) {	
				if (stats[i] instanceof PdSmpElasticNodeStats) 
					idx = 0;
				else if (stats[i] instanceof PdSmpElasticFilesystemStats) 
					idx = 1;
				
				// A component key of -1 means the ID was not correlated. When an alternate ID
				// exists, it must also be correlated for the stat to count as good.
				if (stats[i].getCompId().getCompKey() != -1 &&
						(stats[i].getAlternateCompId() == null || stats[i].getAlternateCompId().getCompKey() != -1)) {
					goodCnt[idx] += 1;
					goodList.add(stats[i]);
				}
				else
					badLists[idx].add(stats[i]);  
			}
			
			// Log information about successes and failures
			ils.traceMsg(this, METHOD, "Received stats for " + (goodCnt[0] + badLists[0].size()) + " elastic nodes and " + (goodCnt[1] + badLists[1].size()) + " elastic filesystems. ");
			if (goodList.size() != stats.length) {	
				// One or more badCounts are non-zero, so adjust the array that will be returned to 
				// the caller to remove the unfortunate stuff.
				stats = goodList.toArray(new PdPerfStatsData[(goodList.size())]);
				PdPerfStatsData ppsd = null;
				
				// A little extra information for resolution might be useful here...
				String[] trace = new String[] { "", "" };// Bad nodes , bad filesystems
				String comp = null;
				for (int i = 0; i < badLists.length; i++) {
					for (int j = 0; j < badLists[i].size(); j++) {
						ppsd = badLists[i].get(j);
						comp = ppsd.getCompId().generateName() + 
								((ppsd.getAlternateCompId() == null) ? ("") : (":" + ppsd.getAlternateCompId().getInternalName()));
						// At most 50 component names per category go into the trace, followed by
						// an ellipsis, so the message stays bounded.
						if (j == 0)
							trace[i] += comp;
						else if (j < 50)
							trace[i] += ", " + comp;
						else if (j == 50)
							trace[i] += ", ...";
						else 
							break;	// Found 50 component IDs to use as examples.
					}				
				}
				
				// Now, generate some trace messages containing that information
				if (badLists[0].size() > 0)
					ils.traceMsg(this, METHOD, "Unable to correlate " + badLists[0].size() + " node IDs: " + trace[0]);
				
				if (badLists[1].size() > 0)
					ils.traceMsg(this, METHOD, "Unable to correlate " + badLists[1].size() + " file system IDs: " + trace[1]);
			}
			// Only correlated stats are checked here, so uncorrelated nodes are also reported as
			// missing.
			validateAndWarnIfNodeMissing(stats, cc);   
		}

		result = new TPCResult();
		
		// The results hold only the data collected in this poll; no timestamp is set here.
		result.setResults(stats);
		// Store the number of newer stats in rc
		result.setRc(newerStats.size());

		result.setTPCMessage(null);

		ils.traceExit(this, METHOD);
		return result;
	}
	
	public void processCompleted(IExternalProcess[] pSubjobs) {
		String METHOD = "processCompleted";
		boolean bFound = false;
		// The completion callbacks compare by identity against the process for the current poll,
		// so completions of earlier polls are ignored.
		for (int i = 0; !bFound && (i < pSubjobs.length); i++) {
			if (pSubjobs[i] == pepiCurr)
				bFound = true;
		}
		if (bFound) {
			bPollComplete = true;
			// notifyAll requires the caller to hold this object's monitor. It throws
			// IllegalMonitorStateException otherwise.
			synchronized (this) {
				notifyAll();
			}
			
			String devId = this.getDeviceId().getTraceName();
			ils.traceMsg(this, METHOD, "External stats collection marked complete for device " + devId);
		}
	}
	
	public void subJobCompleted(IExternalProcess pSubjob) {
		String METHOD = "subJobCompleted";
		if (pSubjob == pepiCurr) {
			bPollComplete = true;
			synchronized (this) {
				notifyAll();
			}
						
			String devId = this.getDeviceId().getTraceName();
			ils.traceMsg(this, METHOD, "External stats collection marked complete for device " + devId);
		}
	}
	
	/**
	 * Method to support the polling of counter data via an external process.
	 * 
	 * @param psc Counter polling execution context for a specific device instance.
	 * @return List of counter data matching the criteria specified in the context argument, or 
	 *         null if no data could be read from the agent output.
	 * @throws PdcException A failure occurred in the retrieval of the data resulting from 
	 *         the external process.
	 */
	private List<PdPerfStatsData> pollForDataExternal(PdcStatsContext psc, IConfCorrelator cc)
	throws PdcException {
		String METHOD = "pollForDataExternal"; 
		ils.traceEntry(this, METHOD, psc.toString());
		
		
		// Local definitions
		String outfile = null;
		BufferedReader br = null;
		ExternalPmProcessMgr epm = ExternalPmProcessMgr.getInstance();
		List<PdPerfStatsData> psd = null;	// Results from the parse operation
		// A default timeout of two hours on top of the quiesce time.
		long lTimeout = epm.getQuiesceTime() + (2 * 60 * 60 * 1000);
		
		pepiCurr = new PmExternalProcessInfo(psc);
		bPollComplete = false;
		try {
			// lTimeout is narrowed to int with no overflow check. A cast never throws
			// NumberFormatException, so the fallback below never runs.
			pepiCurr.setOverallTimeout((int)lTimeout);
		} catch (NumberFormatException nfe) {
			pepiCurr.setOverallTimeout(Integer.MAX_VALUE);
		}
		pepiCurr.setLaunchedWithCollector(true);
		pepiCurr.setDeviceID(psc.getDeviceId().getDeviceKey());
		pepiCurr.setDeviceName(DeviceServerLogAndTraceManager.getDeviceName(psc.getDeviceId().getDeviceKey()));
		RegisteredCollector primaryCollector = null;
		try {
			primaryCollector = CollectorTaskManagerUtils.getPrimaryCollectorForSubsystemId(psc.getDeviceId().getDeviceKey());
			pepiCurr.setPrimaryCollectorID(((primaryCollector != null) ? (primaryCollector.getCollectorId()) : (-1)));
		} catch(Exception ex) {
			ils.traceException(this, METHOD, ex, "Failed to retrieve details for primary data collector for device with id=" + psc.getDeviceId().getDeviceKey() + ".");
		}		

		// The message is logged only for a non-embedded primary collector that has a host name or
		// an address. The user-provided name is preferred in the message.
		if (Toggles.isSaaSInstall() && primaryCollector != null && primaryCollector.getIsEmbedded() != 1 && (primaryCollector.getHostName() != null || primaryCollector.getIpAddress() != null)) {
			if (primaryCollector.getUserProvidedName() != null)
				ils.logCollectorMsg(2145, 'I', primaryCollector.getUserProvidedName(), psc.getDeviceId());
			else 
				ils.logCollectorMsg(2145, 'I', ((primaryCollector.getHostName() != null) ? (primaryCollector.getHostName()) : (primaryCollector.getIpAddress())), psc.getDeviceId());
		}
		int rc;
		CollectorTask task = new JavaCollectorTaskPM(pepiCurr, psc.getDeviceId().getDeviceType());
		CollectorTaskManager ctm = CollectorTaskManager.getInstance();
		
		try {
			Result result;
            // When the lookup above found no primary collector, the synchronous task request is used.
            if (primaryCollector != null && CollectorCapabilities.hasCapability(primaryCollector.getBuildVersion(), CollectorCapabilities.PERF_LEGACY_ST_FW)&& Toggles.isSaaSInstall()) {
            	/*
            	 * SDM should take a piece of work from queue instead of triggering a poll
            	 */
				result  = PmDataQueue.getInstance().getFirstPmResult(pepiCurr, getCommTimeout() + this.parent.getMonitorPolicy().getIntervalLength());
			} else {
				result = ctm.synchronousTaskRequest(task);
			}
			rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
		} catch (QueueTimeoutException qte) {
            ils.traceException(this, METHOD, qte);
            if (primaryCollector != null && CollectorCapabilities.hasCapability(primaryCollector.getBuildVersion(), CollectorCapabilities.PERF_LEGACY_ST_FW)&& Toggles.isSaaSInstall()) {
            	// Distinct negative codes tell a queue-wait timeout apart from a
            	// synchronous-request timeout in later handling.
            	rc = -99996;
            } else {
            	rc = -99997;
            }
		} catch (Exception e) {
			ils.traceException(this, METHOD, e);
			rc = -1;
		}
		
		// Both PROGRESS_SUCCESS and -100000 count as success here.
		boolean epStatusFailure = !(rc == EPStatus.PROGRESS_SUCCESS || rc == -100000);
		int deviceId = psc.getDeviceId().getDeviceKey();
		boolean isDCdeviceMarkedUnreachable = false;
		// Check the unreachable status of the device upon successful data processing
		if ((rc == EPStatus.PROGRESS_SUCCESS || rc == -100000) && 
				primaryCollector != null && (CollectorTaskManagerUtils.isDeviceDCUnreachable(deviceId, primaryCollector.getCollectorId()))) {
			isDCdeviceMarkedUnreachable = true;
		}
		
		// Run the test connection only if there was no progress success, if the previous 
		// one asked for it, or if the device is dc unreachable
		Boolean runTestConnectionNextTime = runTestConnectionNextTimeMap.get(deviceId);
		long cTS = System.currentTimeMillis();
		// A connection test runs on the first poll for a device, after any failure, when the
		// previous poll asked for one, or when the device is marked DC-unreachable.
		if (runTestConnectionNextTime == null || runTestConnectionNextTime || epStatusFailure || isDCdeviceMarkedUnreachable) {
			boolean noTC = false;
			if (epStatusFailure) {
				long pTS = (prevResArrivalTS.get(deviceId)==null)?cTS:prevResArrivalTS.get(deviceId);
				// skip the test connection if the previous result arrived within the interval less 30 seconds
				noTC = cTS - pTS < this.parent.getMonitorPolicy().getIntervalLength() * 1000 - 30000;
				if (ils.isTracing(4)) {
					String trcName = psc.getDeviceId().getTraceName();
					ils.debugMax(this, METHOD, 
						"Processing failed result for " + trcName + ". " + 
						"Prev result processing time:" + new Date(pTS).toString() + ". " + 
						"Skip test connection " + noTC);
				}				
			}
			if (!noTC || isDCdeviceMarkedUnreachable) {
				// Run test connection on failure or failure retry or DC unreachable retry
				// remember for next time
				runTestConnectionNextTimeMap.put(deviceId, epStatusFailure);
				// let's see if there is a reachability issue
				testNapiConnection(psc, rc);
			}
		}
		
		// The arrival time is recorded for every result, successful or not, and feeds the skip
		// check above on the next failure.
		prevResArrivalTS.put(deviceId, cTS);		
		
		// try to consolidate the agent log file contents which is generated for the external process
		try {
			// A failure to merge the trace files is only traced and does not stop parsing of the
			// output.
			epm.consolidateTraceFiles(pepiCurr);
		} catch (Exception exc) {
			ils.traceException(this, METHOD, exc, "Unable to consolidate EP trace file.");
		}
		
		// Open the output data file and parse its contents.
		try {
			// Define the path/filename to be used in logging
			outfile = ExternalPmProcessMgr.getWorkDir(pepiCurr) + ("/" + pepiCurr.getOutputFilename());
			Reader reader = epm.getOutputFileReader(pepiCurr);
			if (reader instanceof BufferedReader)
				br = (BufferedReader)reader;
			else
				br = new BufferedReader(reader);	// Default buffering, which is more than enough for these purposes
	
			scEngine.initializeDataParsing(psc);
			PdPerfStatsData[] newPsds = scEngine.readDataFromFile(this.getDeviceId(), br, cc, null);
			
			// An empty parse yields null instead of an empty list. The caller treats both as
			// unavailable.
			if((newPsds != null) && (newPsds.length > 0)) {
				// Arrays.asList gives a fixed-size list backed by the array, so callers must not
				// add to or remove from it.
				psd = Arrays.asList(newPsds);
			}
		} catch (IOException ioe) {
			String errMsg = "Unable to read output file " + outfile + ".";
			ils.traceException(this, METHOD, ioe, errMsg);
			throw new PdcException(errMsg, ioe);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ioe) {
					// Failures on close are ignored.
				}	
			}			
		}
		
		ils.traceExit(this, METHOD);
		return psd;
	}
	
    /**
     * The method that takes care of all the computation to see if Elastic nodes are missing in the stats data. 
    * In non-cumulative time interval, the current stats do not contain node stats if node is offline for the data 
    * collection duration. These Elastic nodes can be identified with the cc parameter. This method 
    * generates warning message, if any node does not have an associated stats.
    * 
    * @param statsNodes List of stats data for the nodes.
    * @param cc Configuration correlator which is used for getting 
    * the list of nodes from the repository. 
    */
	private void validateAndWarnIfNodeMissing(PdPerfStatsData[] statsNodes, IConfCorrelator cc) {
		HashMap<?, ?> hm  = null;
		if (cc instanceof CollLogicElastic) {
			// Nodes are missing only if the configuration map has an entry for this key. With no
			// map, no warning is issued.
			hm = ((CollLogicElastic)cc).getConfData((short) 28);
		}
		if (hm != null) {
			Set<ComponentId> cfgNodeIds = (Set<ComponentId>) hm.keySet();
			List<ComponentId> statsNodeIds = new ArrayList<ComponentId>();
			StringBuffer missingNodeNames = new StringBuffer();

			for (int i = 0; i < statsNodes.length; i++) {
				statsNodeIds.add(statsNodes[i].getCompId());
			}

			for (Iterator<ComponentId> itr = cfgNodeIds.iterator(); itr.hasNext();) {
				ComponentId nodeid = itr.next();
				if (!statsNodeIds.contains(nodeid)) {
					// Each name is prefixed with a comma. The substring(1) calls below drop the
					// leading one.
					missingNodeNames.append("," + nodeid.getDisplayName());
				}
			}

			if (missingNodeNames.length() > 0) {
				ils.logCollectorMsg(MSG_WARN_MISSING_NODE_PM_DATA, 'W', 
						missingNodeNames.substring(1, missingNodeNames.length()),
						getDeviceId());
				ils.traceMsg(this, "validateAndWarnIfNodeMissing", 
						"No statistics received from the ZiMon agent for the nodes: " +
						missingNodeNames.substring(1, missingNodeNames.length()));
			}
		}
	}
}

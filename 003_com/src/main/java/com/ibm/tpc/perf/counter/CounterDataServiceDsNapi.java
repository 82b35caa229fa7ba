package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.epm.impl.ExternalPmProcessMgr;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmRuntimeException;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.tpc.perf.pdc.PdcResult;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.perf.pdc.StatsCollectorDsNi;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpRankStats;
import com.ibm.tpc.perf.stats.PdSmpVolStats;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Properties;

/**
 * Counter data service that collects performance statistics either in-process
 * or through an external collection process.
 */
public abstract class CounterDataServiceDsNapi extends CounterDataService
implements IExternalProcessListener
{
	// Length of each sample interval
	private int iIntvlLen = 0;
	
	// Indicates whether performance data collection is enabled
	private boolean bEnabled = false;
	
	// Timestamp for data we're waiting on
	private PerfTimestamp ptsWaiting = null;
	
	// Used to track completion of external poll requests
	private boolean bPollComplete = false;
	
	// Whether to collect stats in-process (else, launch an external process)
	private boolean bInternalPdc = true;
	
	// Reference to the currently pending poll request (if any)
	private PmExternalProcessInfo pepiCurr = null;
	
	private final SimpleDateFormat DEBUG_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS zzz");
	
	private static final int MAX_PARALLEL = 10;
	/**
	 * This engine is shared by all instances and is built with a parallel limit of MAX_PARALLEL.
	 */
	static final StatsCollectorDsNi scEngine = new StatsCollectorDsNi(
			MAX_PARALLEL, ils);
	
	// Prefix for filenames used to out raw NI data
	private static final String RAW_STATS_PREFIX = "niStats_";
	// Suffix for filenames used to out raw NI data
	private static final String RAW_STATS_SUFFIX = ".txt";
	
	/**
	 * Create a new performance data service with the specified configuration.
	 */
	public CounterDataServiceDsNapi(Properties config)
	{
		super(config);
	}
	
	/**
	 * Initialize the counter data handler with some specific state information.
	 * 
	 * @param collThread The CollectorThread for which we are to report data.
	 */
	@Override
	public void initialize(CollectorThread collThread)
	{
		super.initialize(collThread);
		// Keeps an interval that was already set. startDataCollection overwrites it
		// unconditionally with the requested frequency.
		if (iIntvlLen <= 0 && collThread.getMonitorPolicy().getIntervalLength() > 0)
			iIntvlLen = collThread.getMonitorPolicy().getIntervalLength();
	}
	
	/**
	 * Activate the service with the specified configured state information.
	 * @param agent The agent endpoint description, including port and credentials.
	 */
	@Override
	public void activate(CdAgentConfig agent)
	{
		super.activate(agent);
		bEnabled = true;
	}
	
	/**
	 * Get a two-dimensional array of supported device types/levels. The
	 * {@link #getAgentSupportLevels getAgentSupportLevels() } method
	 * describes which agent the subclass determines support for.
	 * 
	 * @return String array containing all supported device types/levels.
	 */
	@Override
	protected String[][] getDeviceSupportLevels()
	{
		String supportArray[][] = { { null, null } };
		// NI requires no device probing
		
		return supportArray;
	}
	
	/**
	 * Get a two-dimensional array of supported agent types/levels. The
	 * {@link #getDeviceSupportLevels getDeviceSupportLevels() } method
	 * describes which devices the subclass determines support for.
	 * 
	 * @return String array containing all supported agent types/levels for this subtype
	 *         of device data handler.
	 * @see #getDeviceSupportLevels()
	 */
	@Override
	protected String[][] getAgentSupportLevels()
	{
		String supportArray[][] = { { null, null } };
		return supportArray;
	}
	
	/**
	 * Determine whether the service implementation supports the collection of
	 * the specified device's performance data.
	 * 
	 * @param did
	 *            The DeviceId of the device.
	 * @return Always <code>true</code>.
	 * @throws DeviceUnavailableException
	 *             Thrown if the collector cannot contact the device's agent to
	 *             determine whether data collection is supported.
	 * @throws DeviceOpFailedException
	 *             Thrown if the collector cannot contact the device's agent to
	 *             determine whether data collection is supported.
	 */
	public boolean isDataCollectionSupported(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException
	{
		return true;
	}
	
	/**
	 * Report whether this collector implementation reports data cumulatively.
	 * If <code>true</code> is returned then the caller will calculate deltas
	 * for applicable performance metrics.
	 * 
	 * @return Whether or not the data reported by this provider is cumulative.
	 */
	@Override
	public boolean isCounterDataCumulative()
	{
		// Returning true makes the caller compute deltas between successive polls.
		return true;
	}
	
	/**
	 * Start the performance data collection for the specified device.
	 * This only marks collection as enabled and records the interval length.
	 * 
	 * @param did
	 *            The DeviceId of the device.
	 * @param iFrequency
	 *            The interval between deliveries of performance data.
	 * @param iDuration
	 *            The length of time the caller wants performance data
	 *            collection to occur.
	 * @return The result of the operation.
	 * @throws DeviceUnavailableException
	 *             Thrown if the collector cannot contact the device's agent to
	 *             get data.
	 * @throws DeviceOpFailedException
	 *             Thrown if the collector cannot contact the device's agent to
	 *             get data, or if the collection control request fails.
	 * @see com.ibm.tpc.perf.identifier.DeviceId
	 */
	public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration)
	throws DeviceUnavailableException, DeviceOpFailedException
	{
		// External collection always on
		TPCResult result = new TPCResult();
		result.setRc(0);
		
		bEnabled = true;
		iIntvlLen = iFrequency;
		
		return result;
	}
	
	/**
	 * Stop the performance data collection for the specified device.
	 * This only marks collection as disabled.
	 * 
	 * @param did
	 *            The DeviceId of the device.
	 * @return The result of the operation.
	 * @throws DeviceUnavailableException
	 *             Thrown if the collector cannot contact the device's agent to
	 *             get data.
	 * @throws DeviceOpFailedException
	 *             Thrown if the collector cannot contact the device's agent to
	 *             get data, or if the collection control request fails.
	 * @see com.ibm.tpc.perf.identifier.DeviceId
	 */
	public TPCResult stopDataCollection(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException
	{
		// External collection always on
		TPCResult result = new TPCResult();
		result.setRc(0);
		
		bEnabled = false;
		
		return result;
	}
	
	/**
	 * Get the status of the performance data collection for the specified device.
	 * The return code is 0 when collection is enabled, 4 otherwise.
	 * 
	 * @param did
	 *            The DeviceId of the device.
	 * @return The result object containing the status of the collection.
	 * @throws DeviceUnavailableException
	 *             Thrown if the collector cannot contact the device's agent to
	 *             get data.
	 * @throws DeviceOpFailedException
	 *             Thrown if the collector cannot contact the device's agent to
	 *             get data, or if the collection control request fails.
	 * @see com.ibm.tpc.perf.identifier.DeviceId
	 */
	public TPCResult getDataCollectionStatus(DeviceId did)
	throws DeviceUnavailableException, DeviceOpFailedException
	{
		TPCResult result = new TPCResult();
		// Status is 0 while collection is enabled and 4 while it is disabled.
		result.setRc((bEnabled ? 0 : 4));
		
		return result;
	}
	
	/**
	 * Poll the device for counter data since the specified time.
	 * 
	 * @param did
	 *            The DeviceId of the device.
	 * @param aptsLastData
	 *            Pair of PerfTimestamps for the earliest data needed by the
	 *            caller.
	 * @param cc
	 *            The configuration correlator to be used when looking up the
	 *            known device configuration.
	 * @return The result object containing the counter data received from the
	 *         device.
	 * @throws DeviceUnavailableException
	 *             Thrown if the device agent cannot be contacted to get data.
	 * @throws PerfDataUnavailableException
	 *             Thrown if no statistics data is available.
	 * @throws DeviceOpFailedException
	 *             Thrown if access is denied, the request times out or the
	 *             agent fails.
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData
	 * @see com.ibm.tpc.perf.identifier.DeviceId
	 */
	public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData,
			IConfCorrelator cc)
	throws DeviceUnavailableException, DeviceOpFailedException,	PerfDataUnavailableException
	{
		TPCResult result = null;
		PdPerfStatsData[] stats = null;
		String[] agents;
		PdcStatsContext psc = null;
		CdAgentConfig cac = null;
		int[] goodCnt = { 0, 0, 0 };
		ArrayList goodList = null;
		ArrayList[] badLists = { new ArrayList(), new ArrayList(),
				new ArrayList() };
		
		final String METHOD = "pollForCounterData()";
		
		// Message and trace that we're beginning
		String strFirst = (aptsLastData == null)? "null" :
			((aptsLastData[0]==null)? "empty" :
				DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate()) + ", ")
			+ ((aptsLastData[1]==null)? "empty" :
				DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()));
		ils.traceEntry(this, METHOD, did.getTraceName(), strFirst);
		
		// Build context object to be used to lookup counter data
		cac = getAgent();
		// The array holds one address, plus the secondary address only when one is configured.
		agents = new String[(cac.getSecondaryAddress() == null) ? 1 : 2];
		agents[0] = cac.getAddress();
		if (cac.getSecondaryAddress() != null)
			agents[1] = cac.getSecondaryAddress();
		
		psc = new PdcStatsContext(getDeviceId(), agents,
				cac.getUsername(), cac.getPassword(), getCommTimeout(),
				iIntvlLen, null, null, aptsLastData, cac.getAuthType(),
				null);
		
		try 
		{
			if (bInternalPdc)
				stats = pollForDataInternal(psc, cc);
			else
				stats = pollForDataExternal(psc, cc);
			
			// A null result is turned into the stats-unavailable path, so stats is never null
			// after this try block.
			if (stats == null)
				throw new PdcStatsUnavailableException("Received null result.");
		} 
		catch (PdcAccessDeniedException pade)
		{
			throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED,
					new String[] { getAgent().getTraceName() }, pade);
		}
		catch (PdcNetworkException pne)
		{
			DeviceUnavailableException due =
				DeviceUnavailableException.createMatchingInstance(pne, getDeviceId());
			// Falls back to a generic unreachable message when no matching
			// DeviceUnavailableException subtype can be built from the network error.
			if (due == null)
			{
				com.ibm.tpc.common.api.TPCMessage errMsg = MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W', did.getTraceName(), "0");
				due = new DeviceUnavailableException(errMsg, pne);
			}
			throw due;
		}
		catch (PdcTimeoutException pae)
		{
			throw new DeviceOpFailedException(MSG_ERR_DEVICE_TIMEOUT,
					new String[] { Integer.toString(getCommTimeout()) }, pae);
		}
		catch (PdcStatsUnavailableException psue)
		{
			String lastTime = "null";
			if (aptsLastData != null && aptsLastData.length > 0 && aptsLastData[0] != null)
				lastTime = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
			if (aptsLastData != null && aptsLastData.length > 1 && aptsLastData[1] != null)
				lastTime = "(" + lastTime + ", " + DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()) + ")";
			
			throw new PerfDataUnavailableException(MSG_ERR_STATS_UNAVAIL,
					new String[] { lastTime }, psue);
		}
		catch (PdcAgentException pae)
		{
			throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED,
					new String[] { pae.getCommand() }, pae);
		}
		catch (PdcException pe)
		{
			throw new PmRuntimeException("Internal Error", pe);
		}
		
		// Make sure we have data for all components, but also remove all
		// components we don't know about as well.
		if (stats != null)
		{
			goodList = new ArrayList(stats.length);
			
			// Count stats per component type and separate uncorrelated ones
			int idx = 0;
			for (int i = 0; i < stats.length; i++)
			{
				// The index layout is shared by goodCnt, badLists and trace: 0 for volumes, 1 for
				// ranks, 2 for ports.
				if (stats[i] instanceof PdSmpVolStats) idx = 0;
				else if (stats[i] instanceof PdSmpRankStats) idx = 1;
				else if (stats[i] instanceof PdSmpPortStats) idx = 2;
	
				// A component key of -1 marks a stats object that could not be correlated with a
				// known component. It is counted toward presence but is not returned.
				if (stats[i].getCompId().getCompKey() == -1)
					badLists[idx].add(stats[i]);
				else
				{
					goodCnt[idx]++;
					goodList.add(stats[i]);
				}
			}
			
			ils.traceMsg(this, METHOD, "Received stats for " +
					(goodCnt[2]+badLists[2].size()) + " ports, " +
					(goodCnt[1]+badLists[1].size()) + " ranks, and " +
					(goodCnt[0]+badLists[0].size()) + " volumes.");
		}
		
		// Determine whether components are missing
		boolean bVols = goodCnt[0]+badLists[0].size() > 0;
		boolean bRanks = goodCnt[1]+badLists[1].size() > 0;
		boolean bPorts = goodCnt[2]+badLists[2].size() > 0;
		
		// If components are missing and we have time to wait for them,
		// then return null to caller
		if (bPorts && bRanks && bVols)
			ptsWaiting = null;
		else
		{
			String components = (!bPorts) ? "ports" : "";
			if (components.length() > 0 && !bRanks)
				components += ", ";
			components += (!bRanks) ? "ranks" : "";
			if (components.length() > 0 && !bVols)
				components += ", ";
			components += (!bVols) ? "volumes" : "";
			
			PerfTimestamp pts = (stats != null && stats.length > 0) ? stats[0].getTime() : null;
			
			// Only wait once (until we get something)
			if (ptsWaiting == null)
			{
				ptsWaiting = pts;
				
				// Log message reporting discrepency
				ils.logCollectorMsg(
						MSG_WARN_INCOMP_DATA_2, 'W', components, did);
			}
			
			// Waits only once. The first incomplete poll records its sample time and returns null,
			// so the caller can retry. A later poll whose sample time is newer than the recorded
			// one passes its incomplete data through instead of waiting again.
			if (pts != null && pts.compareTo(ptsWaiting) > 0)
			{
				ils.traceMsg(this, METHOD, "Device agent for " + did.getTraceName() +
						" did not return statistics data for " + components +
						".  Processing the incomplete data that was returned.");
				
				// Log message reporting discrepency
				ils.logCollectorMsg(
						MSG_WARN_INCOMP_DATA_1, 'W', components, did);
			}
			else
			{
				// Discarding the data here makes the caller see a null result with rc 0, not an
				// error.
				stats = null;
				ils.traceMsg(this, METHOD, "Device agent for " + did.getTraceName() +
						" did not return statistics data for " + components +
						".  Returning null to caller (discarding received data).");
			}
		}
		
		// Finally, detect bad Id's and pull them out of the returned array
		if (stats != null && goodList.size() != stats.length)
		{
			stats = (PdPerfStatsData[])goodList.toArray(new PdPerfStatsData[goodList.size()]);
			String trace[] = { "", "", "" };
			String comp = null;
			
			// To limit the amount of info in the trace, we'll only include up to
			// 50 of the bad components' IDs.
			for (int i = 0; i < badLists.length; i++)
				for (int j = 0; j < badLists[i].size(); j++)
				{
					comp = ((PdPerfStatsData)(badLists[i].get(j))).getCompId().getInternalName();
					
					// Caps each trace line at 50 component names, followed by "...". The log
					// message still reports the full count.
					if (j == 0)
						trace[i] += comp;
					else if (j < 50)
						trace[i] += ", " + comp;
					else if (j == 50)
						trace[i] += ", ...";
					else break;
				}
			
			if (badLists[2].size() > 0)
			{
				ils.logCollectorMsg(MSG_WARN_BAD_PORTS, 'W',
						Integer.toString(badLists[2].size()), did);
				ils.traceMsg(this, METHOD, "Unable to correlate " +
						badLists[2].size() + " port IDs: " + trace[2]);
			}

			if (badLists[1].size() > 0)
			{
				ils.logCollectorMsg(MSG_WARN_BAD_RANKS, 'W',
						Integer.toString(badLists[1].size()), did);
				ils.traceMsg(this, METHOD, "Unable to correlate " +
						badLists[1].size() + " rank IDs: " + trace[1]);
			}
			
			if (badLists[0].size() > 0)
			{
				ils.logCollectorMsg(MSG_WARN_BAD_VOLS, 'W',
						Integer.toString(badLists[0].size()), did);
				ils.traceMsg(this, METHOD, "Unable to correlate " +
						badLists[0].size() + " volume IDs: " + trace[0]);
			}
		}
		
		// Build client result wrapper
		result = new TPCResult();
		result.setRc(0);
		result.setResults(stats);
		result.setTPCMessage(null);
		
		ils.traceExit(this, METHOD);
		
		return result;
	}
	
	/**
	 * Poll for stats data using the statically referenced DsNapi wrapper class.
	 * The actual stats collection is performed in a separate thread so that a
	 * time can be placed on this process.
	 * 
	 * @param psc	Context object containing info about what stats we want.
	 * @param cc	Configuration for known resources.
	 * @return PD performance data objects.
	 */
	private PdPerfStatsData[] pollForDataInternal(PdcStatsContext psc, IConfCorrelator cc)
	throws PdcException
	{
		final String METHOD = "pollForDataInternal";
		ils.traceEntry(this, METHOD, psc.toString());

		PdPerfStatsData[] stats = null;
		PdcResult res = null;
		DsNapiThread dnt = new DsNapiThread(psc);
		// getCommTimeout() is in seconds, and the wait calls need milliseconds.
		long lTimeout = getCommTimeout() * 1000;
		
		// The collection thread is started while this thread holds dnt's monitor. A notify on dnt
		// therefore cannot take effect until wait() has released the monitor, so the completion
		// cannot slip past unseen.
		synchronized (dnt)
		{
			dnt.start();
			long lTimeLim = System.currentTimeMillis() + lTimeout;
			while (!dnt.isComplete()) {
				try
				{
					if (System.currentTimeMillis() >= lTimeLim)
						break;
					// wait() can return early on notify or spuriously, so the loop checks
					// completion, the deadline and shutdown again each time. Each wait uses the
					// full timeout, so the last wait can run past lTimeLim by up to that amount.
					dnt.wait(lTimeout);
					if (isShutdownInProgress())
						break;
				}
				catch (InterruptedException ie)
				{
					ils.traceException(this, METHOD, ie,
							"Terminating data collection due to interrupt request.");
					break;
				}
			}
			// Aborts while still holding the monitor, so completion cannot change between this
			// check and the abort.
			if (!dnt.isComplete())
				dnt.abortCollection();
		}
		
		// Raise a timeout exception if the collection thread failed to complete
		if (!dnt.isComplete())
		{
			if (isShutdownInProgress())
				throw new PdcTimeoutException((int)lTimeout,
						"Statistics collection for " + psc.getDeviceId().getTraceName() +
						" was discontinued due to a shutdown request.");
			else
				throw new PdcTimeoutException((int)lTimeout,
						"Statistics collection for " + psc.getDeviceId().getTraceName() +
						" timed out after " + getCommTimeout() + " seconds.");
		}
		
		// Check for exceptions thrown by the collection wrapper
		if (dnt.getException() != null)
			throw (PdcException)dnt.getException();
			
		// Get the raw NI data
		res = dnt.getResult();
		
		// Dump raw stats to file if raw data debugging is enabled
		if (res != null && isDebugRawDataEnabled() && getDebugDir() != null)
		{
			String filename = generateFileName(getDebugDir() , res);
			Writer dumpFile = null;
			Writer bufFile = null;
			
			try {
				dumpFile = new FileWriter(filename);
				bufFile = new BufferedWriter(dumpFile);
				// Dump failures are only traced. Raw-data debugging never stops a poll.
				scEngine.writeDataToFile(psc, res, bufFile);
			}
			catch (Throwable th)
			{
				ils.traceException(this, METHOD, th,
						"Unable to dump raw statistics to file " + filename + ".");
			}
			finally
			{
				// The buffered writer is closed first so its buffer is flushed into the underlying
				// FileWriter before that writer is closed.
				if (bufFile != null)
					try { bufFile.close(); } catch (Exception exc) {}
				if (dumpFile != null)
					try { dumpFile.close(); } catch (Exception exc) {}
			}
		}
		
		if (res != null)
		{
			try
			{
				stats = scEngine.convertDataToStats(getDeviceId(), res, cc);
				// Drops the reference to the raw data as soon as it has been converted.
				res = null;
			} 
			catch (Throwable th)
			{
				String errMsg = "Unable to convert raw statistics to internal PD objects.";
				ils.traceException(this, METHOD, th, errMsg);
				throw new PdcException(errMsg, th);
			}
		}
		
		ils.traceExit(this, METHOD);

		return stats;
	}
	
	/**
	 * Poll for stats data by launching an external collection process
	 * through the ExternalPmProcessMgr.
	 * 
	 * @param psc	Context object containing info about what stats we want.
	 * @param cc	Configuration for known resources.
	 * @return PD performance data objects.
	 */
	private PdPerfStatsData[] pollForDataExternal(PdcStatsContext psc, IConfCorrelator cc)
	throws PdcException
	{
		final String METHOD = "pollForDataExternal";
		ils.traceEntry(this, METHOD, psc.toString());
		
		String outfile = null;
		BufferedReader br = null;
		long lTimeout = getCommTimeout() * 1000;
		ExternalPmProcessMgr epm = ExternalPmProcessMgr.getInstance();
		PdPerfStatsData[] psd = null;
		// pepiCurr is the identity that the completion callbacks compare against. Callbacks for
		// any other process are ignored.
		pepiCurr = new PmExternalProcessInfo(psc);
		
		// Publish this external process to waiting threads
		bPollComplete = false;
		epm.launchBatchProcess(pepiCurr, this);
        
		//
        // Wait until processCompleted() is called for the child process or until
        // our timeout is reached.
        //
		synchronized (this) {
			long lTimeLim = System.currentTimeMillis() + lTimeout;
			while (bPollComplete != true) {
				try
				{
					if (System.currentTimeMillis() >= lTimeLim)
						break;
					// Runs while holding this object's monitor, which processCompleted and
					// subJobCompleted also take. Their notifyAll wakes this wait.
					wait(lTimeout);
					if (isShutdownInProgress())
						break;
				}
				catch (InterruptedException ie)
				{
					ils.traceException(this, METHOD, ie,
							"Terminating data collection due to interrupt request.");
					break;
				}
			}
		}
		
		// Check for collection timeout
		if (!bPollComplete) {
			
			// Terminate the external process
			epm.terminateSubJob(pepiCurr);
			
			// Wait for the process to quiesce unless a shutdown is in progress.
			if (!isShutdownInProgress()) {
				try
				{
					Thread.sleep(epm.getQuiesceTime());
				}
				catch (InterruptedException ignore)
				{
				}
			}
			
			// Consolidate the trace so that a failure can be debugged.
			epm.consolidateTraceFiles(pepiCurr);
			
			if (isShutdownInProgress())
				throw new PdcTimeoutException((int)lTimeout,
					"Statistics collection for " + psc.getDeviceId().getTraceName() +
					" was discontinued due to a shutdown request.");
			else
				throw new PdcTimeoutException((int)lTimeout,
					"Statistics collection for " + psc.getDeviceId().getTraceName() +
					" timed out after " + getCommTimeout() + " seconds.");
		} else {
			// Consolidate the EP's trace file
			try {
				epm.consolidateTraceFiles(pepiCurr);
			} catch (Exception exc) {
				ils.traceException(this, METHOD, exc,
						"Unable to consolidate EP trace file.");
			}
		}
		
		// Get the output file from a successful read
		try {
		    outfile = ExternalPmProcessMgr.getWorkDir(pepiCurr) +
		    "/" + pepiCurr.getOutputFilename();
		    Reader reader = epm.getOutputFileReader(pepiCurr);
		    // Avoids wrapping a reader that is already buffered.
		    if (reader instanceof BufferedReader)
		    {
		    	br = (BufferedReader)reader;
		    } else
		    {
		    	br = new BufferedReader(reader);
		    }
		    psd = scEngine.readDataFromFile(getDeviceId(), br, cc, null);
		} catch (IOException ioe) {
			String errMsg = "Unable to read output file " +	outfile + ".";
			ils.traceException(this, METHOD, ioe, errMsg);
			throw new PdcException(errMsg, ioe);
		} finally {
			if (br != null) {
				try {br.close();} catch (IOException ioe) {}
			}
		}
    
		// Move the output file to the debug directory if raw data debugging is enabled
		if (psd != null && outfile != null &&
				isDebugRawDataEnabled() && getDebugDir() != null)
		{
			String filename = generateFileName(getDebugDir() , psd);
			File dumpFile = new File(filename);
			File outFile = new File(outfile);
			Throwable thErr = null;
			boolean bSucc = false;
			try {
				// renameTo reports most failures by returning false, so both a false result and a
				// thrown error lead to the same trace message.
				bSucc = outFile.renameTo(dumpFile);
			}
			catch (Throwable th)
			{
				thErr = th;
			}
			
			if (!bSucc)
			{
				String errMsg = "Unable to move " + outfile + " to " + filename + ".";
				if (thErr != null)
					ils.traceException(this, METHOD, thErr, errMsg);
				else
					ils.traceMsg(this, METHOD, errMsg);
			}
		}
		
		ils.traceExit(this, METHOD);
		
		return psd;
	}
	
	/**
	 * Load the configuration, including whether stats are collected internally
	 * or through an external process.
	 */
	@Override
	protected void loadConfiguration(Properties props)
	{
		super.loadConfiguration(props);
		
		final String METHOD = "loadProperties";
		
		ils.traceEntry(this, METHOD);
		
		try {
			String tmp = props.getProperty(
					"com.ibm.tpc.perf.InternalStatsColl");

			// If its not false, then its implicity true
			if (tmp != null && tmp.trim().equalsIgnoreCase("false"))
				bInternalPdc = false;
		}
		catch (Exception e)
		{
			bInternalPdc = true;
		}
		
		ils.traceExit(this, METHOD,
				"Data Collection Mechanism: " + (bInternalPdc ? "internal" : "external"));
	}
	
	/**
	 * Generate a filename for the raw stats data.
	 * The filename should be as unique to the timestamp of the stats data
	 * as possible.
	 * 
	 * @param dir The directory in which the file will be placed
	 * @param res The raw stats data that will be dumped to file
	 * @return The full path/filename to stats file
	 */
	private String generateFileName(File dir, PdcResult res)
	{
		String filename = dir.getAbsolutePath() +
				System.getProperty("file.separator");
		
		// Add the timestamp with a fixed format (allowing alpha-numeric sort
		// to evaluate in order)
		Calendar calFirst = scEngine.getEarliestTimestamp(res);
		// If the raw result has no timestamp, only the directory path is returned, with no file
		// name part.
		if (calFirst != null)
		{
			PerfTimestamp pts = new PerfTimestamp(calFirst);
			// Adding 100000000 and then dropping the leading digit zero-pads the encoded date to
			// eight digits. For example, an encoding of 1234567 becomes "01234567". This keeps the
			// names in the same order whether sorted by text or by time.
			int date = 100000000 + PerfTimestamp.convertTimestampToDateEnc(pts, false);
			// The time is padded the same way, to six digits. For example, 93015 becomes "093015".
			int time = 1000000 + PerfTimestamp.convertTimestampToTimeEnc(pts, false);
			// This gives the minutes part of the zone offset, padded to two digits. For an offset
			// of -5h30m (-19800000 ms): -19800000/60000 = -330, -330 % 60 = -30, and abs gives
			// "30". The hour part is then 5, so the suffix is "-530".
			int zone = 100 + Math.abs((pts.getZoneOffset()/60000)%60);
			
			filename += RAW_STATS_PREFIX + Integer.toString(date).substring(1) +
				"_" + Integer.toString(time).substring(1) +
				(pts.getZoneOffset() >= 0 ? "+" : "-") +
				Math.abs(pts.getZoneOffset()/3600000) +
				Integer.toString(zone).substring(1);
			
			// Check for name collisions
			int i;
			// Tries the bare name first, then "_0" through "_98". If all of those exist, the loop
			// ends with i == 99 and "_99" is used even if that file exists.
			for (i = -1; i < 99; i++)
			{
				File fil = new File(filename + (i<0 ? "" : "_" + i) + RAW_STATS_SUFFIX);
				if (!fil.exists())
					break;
			}
			if (i >= 0)
				filename += "_" + i;
			filename += RAW_STATS_SUFFIX;
		}
		
		return filename;
	}
	
	/**
	 * Generate a filename for the raw stats data.  This method will use the
	 * earliest timestamp contained in the given converted stats data.
	 * The filename should be as unique to the timestamp of the stats data
	 * as possible.
	 * 
	 * @param dir The directory in which the file will be placed
	 * @param appsd The converted stats data to dump to file
	 * @return The full path/filename to stats file
	 */
	private String generateFileName(File dir, PdPerfStatsData[] appsd)
	{
		String filename = dir.getAbsolutePath() +
				System.getProperty("file.separator");
		
		// Add the timestamp with a fixed format (allowing alpha-numeric sort
		// to evaluate in order)
		PerfTimestamp ptsFirst = null;
		// The name uses the earliest sample time across all converted stats. If the array is
		// empty, no timestamp part is added and only the directory path is returned.
		for (int i = 0; i < appsd.length; i++)
			if (ptsFirst == null || appsd[i].getTime().compareTo(ptsFirst) < 0)
				ptsFirst = appsd[i].getTime();

		if (ptsFirst != null)
		{
			int date = 100000000 + PerfTimestamp.convertTimestampToDateEnc(ptsFirst, false);
			int time = 1000000 + PerfTimestamp.convertTimestampToTimeEnc(ptsFirst, false);
			int zone = 100 + Math.abs((ptsFirst.getZoneOffset()/60000)%60);
			
			filename += RAW_STATS_PREFIX + Integer.toString(date).substring(1) +
				"_" + Integer.toString(time).substring(1) +
				(ptsFirst.getZoneOffset() >= 0 ? "+" : "-") +
				Math.abs(ptsFirst.getZoneOffset()/3600000) +
				Integer.toString(zone).substring(1);

			// Check for name collisions
			int i;
			// Same collision search as the PdcResult overload: bare name, then "_0" to "_98", with
			// "_99" as the fallback when all are taken.
			for (i = -1; i < 99; i++)
			{
				File fil = new File(filename + (i<0 ? "" : "_" + i) + RAW_STATS_SUFFIX);
				if (!fil.exists())
					break;
			}
			if (i >= 0)
				filename += "_" + i;
			filename += RAW_STATS_SUFFIX;
		}
		
		return filename;
	}
	
	/**
	 * Inform listeners that one of our processes has completed.  This method checks
	 * to see whether the currently pending process is among the completed ones.
	 * If it is found in the list, then the calling thread waiting to get
	 * results for this device is allowed to continue.
	 * 
	 * @param pSubjobs one or more processes that have completed
	 */
	public synchronized void processCompleted(IExternalProcess[] pSubjobs)
	{
        final String METHOD = "processCompleted";
        boolean bFound = false;
        String devId;
        
        for (int i = 0; bFound == false && i < pSubjobs.length; i++)
            if (pSubjobs[i] == (IExternalProcess)this.pepiCurr)
                bFound = true;

        if (bFound)
        {
            // Setting the flag before notifyAll lets the waiter's loop condition see completion
            // when it wakes.
            bPollComplete = true;
            notifyAll();
            devId = this.getDeviceId().getTraceName(); 
            ils.traceMsg(this, METHOD, "External stats collection marked complete for device " + devId);
        }
        else
			if (ils.isTracing(4))
				for (int i = 0; i < pSubjobs.length; i++)
				{
					String devId2 = "unknown device";
					if (pSubjobs[i] == null)
						devId2 = "null deviceID";
					else if (pSubjobs[i] instanceof PmExternalProcessInfo)
						devId2 = ((PmExternalProcessInfo)pSubjobs[i]).getStatsContext().getDeviceId().getTraceName();
					ils.debugMax(this, METHOD,
							"Prior EP completed (pid=" +
							(pSubjobs[i] == null ? "null" : String.valueOf(pSubjobs[i].getProcessId())) +
							" for " + devId2 + ").");
				}
    }

    /**
     * Inform listeners that the process that they started has completed.  This method checks
     * to see whether the completed process is the currently pending one.
     * If so, then the calling thread waiting to get
     * results for this device is allowed to continue.
     * 
     * @param pSubjob a process that has completed
     */
    public synchronized void subJobCompleted(IExternalProcess pSubjob)
    {
        
        final String METHOD = "subJobCompleted";

        // Same reference match as processCompleted. Only the currently pending process releases
        // the waiting poll.
        if (pSubjob == (IExternalProcess)this.pepiCurr)
        {
            this.bPollComplete = true;
            notifyAll();
            String devId = this.getDeviceId().getTraceName(); 
            ils.traceMsg(this, METHOD, "External stats collection marked complete for device " + devId);
        }
        else
			if (ils.isTracing(4))
			{
				String devId = "unknown device";
				if (pSubjob instanceof PmExternalProcessInfo)
					devId = ((PmExternalProcessInfo)pSubjob).getStatsContext().getDeviceId().getTraceName();
				ils.debugMax(this, METHOD,
						"Prior poll completed (pid=" + pSubjob.getProcessId() +
						" for " + devId + ").");
			}
    }

	
	/************************
	 * CLASS CONSTANTS
	 ************************/
	private static final int MSG_WARN_BAD_PORTS = 4181;
	private static final int MSG_WARN_BAD_VOLS = 4182;
	private static final int MSG_WARN_BAD_RANKS = 4183;
	private static final int MSG_WARN_INCOMP_DATA_1 = 4185;
	private static final int MSG_WARN_INCOMP_DATA_2 = 4188;
	
	private static final int MSG_ERR_UNREACHABLE = 2131;
	private static final int MSG_ERR_ACCESS_DENIED = 4300;
	private static final int MSG_ERR_DEVICE_TIMEOUT = 4301;
	private static final int MSG_ERR_STATS_UNAVAIL = 4302;
	private static final int MSG_ERR_AGENT_FAILED = 4303;
}

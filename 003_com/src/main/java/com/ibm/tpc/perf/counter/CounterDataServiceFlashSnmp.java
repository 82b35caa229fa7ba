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
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.base.PmDataQueue;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.tpc.perf.pdc.PdcCollectorQueueTimeoutException;
import com.ibm.tpc.perf.pdc.PdcCollectorReceiveTimeoutException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.tpc.perf.pdc.PdcResult;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.perf.pdc.StatsCollectorFlashSnmp;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFlashModuleStats;
import com.ibm.tpc.perf.stats.PdSmpFlashPortStats;
import com.ibm.tpc.saas.request.Result;
import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

public class CounterDataServiceFlashSnmp extends CounterDataService
										 implements IExternalProcessListener {
   
	private int iIntvlLen = 0;
	private boolean bInternalPdc = false;
	private boolean bSuccConn = true;
    private int snmpTimeout;
    
	private PmExternalProcessInfo pepiCurr = null;
	private StatsCollectorFlashSnmp scEngine = null;
	
	private static final String RAW_STATS_PREFIX = "snmpStats_";
	private static final String RAW_STATS_SUFFIX = ".txt";
	
	private String ssVersion = null;
	
	private final SimpleDateFormat DEBUG_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS zzz"); 
	
	/**
   	 * @param config
   	 */
  	public CounterDataServiceFlashSnmp(Properties config) {
  		super(config);
  		scEngine = null;
  	}

	/**
     * @see com.ibm.tpc.perf.counter.CounterDataService#initialize(com.ibm.tpc.perf.base.CollectorThread)
     */
    public void initialize(CollectorThread collThread) {
    	super.initialize(collThread);
    	// The engine is created here, so configChanged does nothing before initialize has run.
    	scEngine = new StatsCollectorFlashSnmp(collThread.getDeviceId(), ils);
    	// A length set earlier through startDataCollection is kept, and the policy value is used
    	// only when none has been set yet.
    	if (iIntvlLen <= 0 && collThread.getMonitorPolicy().getIntervalLength() > 0)
    		iIntvlLen = collThread.getMonitorPolicy().getIntervalLength(); 
    }
    
	/**
	 * @see com.ibm.tpc.perf.counter.CounterDataService#getDeviceSupportLevels()
	 */
	protected String[][] getDeviceSupportLevels() {
		
		String[][] supportArray = {
				{
					null, 
					null
				}
		};
		
		return supportArray;
	}
	
	/**
	 * @see com.ibm.tpc.perf.counter.CounterDataService#getAgentSupportLevels()
	 */
	protected String[][] getAgentSupportLevels() {
		
		String[][] supportArray = {
				{
					null, 
					null
				}
		};
		return supportArray;
	}
  	
    /**
     * @see com.ibm.tpc.perf.counter.CounterDataService#isDataCollectionSupported(com.ibm.tpc.perf.identifier.DeviceId)
     */
    public boolean isDataCollectionSupported(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException {
    	
    	return true;
    }

	/**
     * @see com.ibm.tpc.perf.counter.CounterDataService#isCounterDataCumulative()
     */
    public boolean isCounterDataCumulative() {
        return true;
    }

	/**
     * @see com.ibm.tpc.perf.counter.CounterDataService#isHistoricalDataSupported()
     */
    public boolean isHistoricalDataSupported() {
        return false;
    }

    public void configChanged() {
		if (scEngine != null)
			scEngine.clear();
	}
	 /**
     * @see com.ibm.tpc.perf.counter.CounterDataService#startDataCollection(com.ibm.tpc.perf.identifier.DeviceId, int, int)
     */
    public TPCResult startDataCollection(DeviceId did, int iFrequency,
                                         int iDuration) throws DeviceUnavailableException,
                                                               DeviceOpFailedException {

    	iIntvlLen = iFrequency;
    	return new TPCResult(0);
    }

	 /**
     * @see com.ibm.tpc.perf.counter.CounterDataService#stopDataCollection(com.ibm.tpc.perf.identifier.DeviceId)
     */
    public TPCResult stopDataCollection(DeviceId did) throws DeviceUnavailableException,
                                                              DeviceOpFailedException {

    	//Cache the storage subsystem version if it is not yet known.
    	if (ssVersion == null || ssVersion.trim().equals(""))
    		ssVersion = cds.getStorageSubsystemVersion(did);
    	
    	return new TPCResult(0);
    }

	 /**
     * @see com.ibm.tpc.perf.counter.CounterDataService#getDataCollectionStatus(com.ibm.tpc.perf.identifier.DeviceId)
     */
    public TPCResult getDataCollectionStatus(DeviceId did) throws DeviceUnavailableException,
                                                                  DeviceOpFailedException {

    	return new TPCResult(0);
    }

    private final static int MSG_ERR_UNREACHABLE = 2146;
    private final static int MSG_ERR_UNREACHABLE_SNMP = 2151;
    private final static int MSG_ERR_ACCESS_DENIED = 4300;
    private final static int MSG_ERR_STATS_UNAVAIL = 4302;
    private final static int MSG_ERR_AGENT_FAILED = 4303;
    private final static int MSG_ERR_COLLECTOR_QUEUE_TIMEOUT = 4304;
    private final static int MSG_WARN_COLLECTOR_RECEIVE_TIMEOUT = 4305;
    
	 /**
     * @see com.ibm.tpc.perf.counter.CounterDataService#pollForCounterData(DeviceId, PerfTimestamp[], IConfCorrelator)
     */
    public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc) throws DeviceUnavailableException,
    																				             DeviceOpFailedException,
    																				             PerfDataUnavailableException {

    	TPCResult 			result = null;	
    	PdcStatsContext 	psc = null;
    	CdAgentConfig		cac = null;
    	String[]			agents = null;
    	PdPerfStatsData[]	stats = null;
    	String				userName = null,
    						authPwd = null;
    	HashMap<String,String>  misProp = new HashMap<String,String>();
    	int[]				goodCnt = {0, 0};
    	ArrayList			goodList = null,
    						badLists[] = {new ArrayList(), new ArrayList()};
		final String METHOD = "pollForCounterData()";

		ils.traceEntry(this, METHOD, did.getTraceName(), aptsLastData == null? "null" : 
												   ((aptsLastData[0] == null? "empty" :
												   DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate()) + ", ") + 
												    (aptsLastData[1] == null? "empty" :
												    DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()))));
		
		// Create the necessary arrays and info objects needed to collect performance data.
		cac = getAgent();
		agents = new String[] {cac.getAddress() };
		
		// A value of -1 means the protocol is not set and is sent to the collector as 0.
		short authProto = cac.getSnmpAuthProto();
		short  privProto = cac.getSnmpPrivProto();
		if(authProto == -1)
			authProto = 0;
		if(privProto == -1)
			privProto = 0;
		int snmpVersion = cac.getSnmpVersion();
		if(snmpVersion == 3){
			userName = cac.getUsername();
			authPwd = cac.getPassword();
			// An empty SNMPv3 user name is passed on as null, not as an empty string.
			if(userName!=null && userName.length()==0)
				userName=null;
			// Append the privacy password to the authentication password.
			String privPwd = cac.getPrivPassword();
			// The privacy password travels inside the auth password as "auth:priv", so whoever
			// reads it must split on the first colon.
			if(privPwd!=null && privPwd.length()>0)
				authPwd += ":"+privPwd;
		}else{// community based versions
			authPwd = cac.getSnmpReadCommunity();
			try{
				// If encryption fails, the community string is passed on in plain text.
				authPwd = SRMCrypto.encrypt(authPwd);
			}catch(Exception e){}
		}
		
		misProp.put("SNMP_PORT", ""+cac.getSnmpPort());
		misProp.put("SNMP_AUTH_PROTO", ""+authProto);
		misProp.put("SNMP_PRIV_PROTO", ""+privProto);
		misProp.put("SNMP_VERSION", ""+snmpVersion);
		misProp.put("com.ibm.tpc.perf.SnmpTimeout", ""+snmpTimeout);
		psc = new PdcStatsContext(getDeviceId(),
								  agents,
								  userName, authPwd,	
								  getCommTimeout(),
								  iIntvlLen,
								  null,
								  null,
								  aptsLastData,
								  cac.getAuthType(),misProp);
		// Collect the statistics.
		try {
			if (bInternalPdc) {
				stats = pollForDataInternal(psc, cc);
			} else {
				stats = pollForDataExternal(psc, cc);
			}
			if (stats == null) {
				throw new PdcStatsUnavailableException("Received null result.");
			}
		} catch (PdcAccessDeniedException pade) {
			// A rediscovery is requested with 1 only on the first failure after a success.
			// bSuccConn stays false until a poll succeeds, which keeps repeated failures from
			// triggering repeated rediscovery.
			if (bSuccConn) {
				cds.discoverFlashSystemFromNapi(getDeviceId(), 1);
			}
			bSuccConn = false;
			throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED, new String[] {getAgent().getTraceName()}, pade);
		} catch (PdcNetworkException pne) {
			DeviceUnavailableException due = DeviceUnavailableException.createMatchingInstance(pne, getDeviceId());
			if (due == null) due = new DeviceUnavailableException(MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W', did.getTraceName(), "0"), pne);
			throw due;
		} catch (PdcCollectorQueueTimeoutException pae) {
			throw new DeviceOpFailedException(MSG_ERR_COLLECTOR_QUEUE_TIMEOUT, null, pae);
		} catch (PdcCollectorReceiveTimeoutException pae) {
			throw new DeviceOpFailedException(MSG_WARN_COLLECTOR_RECEIVE_TIMEOUT, null, pae);
		} catch (PdcTimeoutException pae) {
			if (bSuccConn) {
				cds.discoverFlashSystemFromNapi(getDeviceId(), 1);
			}
			bSuccConn = false;
			throw new DeviceUnavailableException(MsgUtil.getMsg(MSG_ERR_UNREACHABLE_SNMP, 'W', did.getTraceName()), pae);
		} catch (PdcAgentException pae) {
			throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED, new String[] { pae.getCommand() }, pae);
		} catch (PdcException pe) {
			throw new PmRuntimeException("Internal Error", pe);
		}

		// After one or more failures, the first successful poll requests a rediscovery with -1
		// before bSuccConn is set back to true.
		if (!bSuccConn) {
			// Successful command after failed attempt. So device is back.
			cds.discoverFlashSystemFromNapi(this.getDeviceId(), -1);
		}
		bSuccConn = true;

		//Separate the entries with correlated components from the uncorrelated ones.

		if(stats!=null){
			goodList = new ArrayList(stats.length);
			// idx is not reset for each entry, so a stat that is neither a port nor a module is
			// counted in the bucket of the previous entry. It falls into the port bucket if it
			// comes first.
			int idx=0;
			for (int i = 0; i < stats.length; i++) {
				if(stats[i] instanceof PdSmpFlashPortStats){
					idx = 0;
				} else if(stats[i] instanceof PdSmpFlashModuleStats){
					idx = 1;
				}

				// A stat is kept only when its component key is correlated, meaning not -1. If it
				// has an alternate component, that key must be correlated as well.
				if ((stats[i].getCompId().getCompKey() != -1)
						&& (stats[i].getAlternateCompId() == null
						|| (stats[i].getAlternateCompId().getCompKey() != -1))) {
					goodCnt[idx]++;
					goodList.add(stats[i]);

				} else
					badLists[idx].add(stats[i]);
			}

			ils.traceMsg(this, METHOD, "Received stats for "
					+ (goodCnt[0] + badLists[0].size()) + " ports, and "
					+ (goodCnt[1] + badLists[1].size()) + " modules.");
		}

		// Verify that the returned data is not older than the requested data.
		for (int i = 0; stats != null && i < stats.length; i++) {
			PdPerfStatsData ppsd = stats[i];
			String last = null;

			// Any returned stat at or before the last collected time rejects the whole poll, not
			// just that entry.
			if (aptsLastData != null && aptsLastData[0] != null
					&& ppsd.getTimeInMillis() <= aptsLastData[0].getTimeInMillis()) {

				ils.traceMsg(this, METHOD, "Returned Statistics are stale.  Statistics time: " +
						ppsd.getTime().toString().substring(11) + ", Last Collection time: " +
						aptsLastData[0].toString().substring(11) + ".");

				last = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
				throw new PerfDataUnavailableException(MSG_ERR_STATS_UNAVAIL, new String [] { last });
			}
		}

		// Drop the uncorrelated entries and trace them.
		if(stats!=null && goodList.size()!=stats.length){
			stats = (PdPerfStatsData[])goodList.toArray(new PdPerfStatsData[goodList.size()]);
			PdPerfStatsData ppsd = null;
			String[] trace = {"",""};
			String comp = null;
			for(int i=0;i<badLists.length;i++){
				for (int j = 0; j < badLists[i].size(); j++) {
					ppsd = (PdPerfStatsData) badLists[i].get(j);

					comp = ppsd.getCompId().generateName()
							+ (ppsd.getAlternateCompId() == null ? ""
							: (":" + ppsd.getAlternateCompId()
							.getInternalName()));

					// Each trace line lists at most 50 component names and then ends with ", ...".
					// The count in the message still reports the full number.
					if (j == 0) {
						trace[i] += comp;
					} else if (j < 50) {
						trace[i] += (", " + comp);
					} else if (j == 50) {
						trace[i] += ", ...";
						break;
					}
				}
			}
			if(badLists[0].size()>0 && this.ils!=null){
				ils.traceMsg(this, METHOD, "Unable to correlate "
						+ badLists[0].size() + " port IDs: " + trace[0]);
			}
			if(badLists[1].size()>0 && this.ils!=null){
				ils.traceMsg(this, METHOD, "Unable to correlate "
						+ badLists[1].size() + " drive IDs: " + trace[1]);
			}
		}
		
		// Return the stats to the collector.
		result = new TPCResult();
		result.setRc(0);
		result.setResults(stats);
		result.setTPCMessage(null);

		ils.traceExit(this, METHOD);

		return result;
    }
    
    /**
     * Gather statistics in the same JVM using a separate collection thread.
     * @param psc Polling information needed to retrieve the data.
     * @param cc  Object used to correlate device component information.
     * @return Gathered statistical data; null if no data available.
     * @throws PdcException 
     */
    private PdPerfStatsData[] pollForDataInternal(PdcStatsContext psc, IConfCorrelator cc) throws PdcException {
		final String METHOD = "pollForDataInternal";
		ils.traceEntry(this, METHOD, psc.toString());

		PdPerfStatsData[] stats = null;
		PdcResult res = null;
		
		FlashSnmpThread fst = new FlashSnmpThread(psc, this.scEngine);
		// getCommTimeout() is in seconds, and this converts it to milliseconds.
		long lTimeout = getCommTimeout() * 1000;
		//Start the thread.

		synchronized(fst) {
			fst.start();
			long lTimeLim = System.currentTimeMillis() + lTimeout;
			while (!fst.isComplete() && System.currentTimeMillis() < lTimeLim) {
				try {
					fst.wait(lTimeout);
					if (isShutdownInProgress()) break;
				} catch (InterruptedException ie) {
					ils.traceException(this, METHOD, ie, "Terminating data collection due to interrupt request.");
					break;
				}
			}
			if (!fst.isComplete()) {
				// Collection did not finish in time.
				fst.abortCollection();
			}
		}
		
		// A collection that did not finish is reported as PdcTimeoutException, whether it was
		// stopped by a shutdown or timed out. The exception carries the timeout in milliseconds.
		if (!fst.isComplete()) {
			if (isShutdownInProgress()) {
				throw new PdcTimeoutException((int) lTimeout, "Statistics collection for " + psc.getDeviceId().getTraceName() + " was discontinued due to a shutdown request.");
			} else {
				throw new PdcTimeoutException((int) lTimeout, "Statistics collection for " + psc.getDeviceId().getTraceName() + " timed out after " + getCommTimeout() + " seconds.");
			}
		}
		
		//See if the thread encountered an exception.
		if (fst.getException() != null) {
			// The cast assumes the thread stores only PdcException instances. Any other type would
			// raise a ClassCastException here.
			throw (PdcException)fst.getException();
		}
		
		res = fst.getResult();
		
		// Process any debugging options we may have.
		if (res != null && isDebugRawDataEnabled() && getDebugDir() != null) {
			String filename = generateFileName(getDebugDir());
			Writer dumpFile = null;
			Writer bufFile = null;
			
			try {
				dumpFile = new FileWriter(filename);
				bufFile = new BufferedWriter(dumpFile);
				// A failure to write the debug dump is traced and ignored, so collection still
				// goes on.
				scEngine.writeDataToFile(psc, res, bufFile);
			} catch (Throwable th) {
				ils.traceException(this, METHOD, th, "Unable to dump raw statistics to file " + filename + ".");
			} finally {
				if (bufFile != null) {
					try {
						bufFile.close();
					} catch (Exception e) {
						//Do Nothing
					}
				}
				if (dumpFile != null) {
					try {
						dumpFile.close();
					} catch (Exception e) {
						//Do Nothing
					}
				}
			}
		}
		
		//Convert the raw results into PdPerfStatsData.
		if (res != null) {
			try {
				stats = scEngine.convertDataToStats(getDeviceId(), res, cc);
				res = null;
			} catch (Throwable th) {
				String errMsg = "Unable to convert raw statistics to internal PD objects.";
				ils.traceException(this, METHOD, th, errMsg);
				throw new PdcException(errMsg, th);
			}
		}
		
		ils.traceExit(this, METHOD);

		return stats;
    }
    
    /**
     * Gather statistics from an external process run through a data collector
     * and the External Process Manager.
     * @param psc Polling information needed to retrieve the data.
     * @param cc  Object used to correlate device component information.
     * @return Gathered statistical data; null if no data available.
     * @throws PdcException 
     */
    private PdPerfStatsData[] pollForDataExternal(PdcStatsContext psc, IConfCorrelator cc) throws PdcException {
    	final String METHOD = "pollForDataExternal";
		ils.traceEntry(this, METHOD, psc.toString());

		String outfile = null;
		BufferedReader br = null;
		ExternalPmProcessMgr epm = ExternalPmProcessMgr.getInstance();
		PdPerfStatsData[] psd = null;
		// The overall timeout is the process manager's quiesce time plus the communication timeout
		// in milliseconds.
		long lTimeout = epm.getQuiesceTime() + getCommTimeout() * 1000;
		
    	//Set up file containing core stats collector arguments.
    	pepiCurr = new PmExternalProcessInfo(psc);
		try {
			//Don't get stuck forever.
			pepiCurr.setOverallTimeout((int)lTimeout);
		} catch (NumberFormatException nfe) {
			//Not the end of the world if can't set timeout.
			pepiCurr.setOverallTimeout(java.lang.Integer.MAX_VALUE);
		}
		pepiCurr.setLaunchedWithCollector(true);
		//Store the deviceID and name because we don't have a context anywhere in which to get it.
		pepiCurr.setDeviceID(psc.getDeviceId().getDeviceKey());
		pepiCurr.setDeviceName(DeviceServerLogAndTraceManager.getDeviceName(psc.getDeviceId().getDeviceKey()));
		
		//Obtain "primary" collector for device.
		RegisteredCollector primaryCollector = null;
	
		try {
			primaryCollector = 
				CollectorTaskManagerUtils.getPrimaryCollectorForSubsystemId(psc.getDeviceId()
																			   .getDeviceKey());
			pepiCurr.setPrimaryCollectorID(primaryCollector != null ? primaryCollector.getCollectorId() : -1);
		} catch (Exception excp) {
			ils.traceException(this, METHOD, excp, "Failed to retrieve details for primary data collector for device with id=" + psc.getDeviceId().getDeviceKey() + ".");
		}

		//Perform out-of-process data collection
		int rc; 
		//On SaaS installs, log which remote collector handles the device.
		if (Toggles.isSaaSInstall() && primaryCollector != null 
				&& !(primaryCollector.getIsEmbedded() == 1) //Not an embedded collector
				&& !(primaryCollector.getHostName() == null && primaryCollector.getIpAddress() == null) ) //not yet configured
		{
			if (primaryCollector.getUserProvidedName() != null)
				ils.logCollectorMsg(2145,'I',primaryCollector.getUserProvidedName(), psc.getDeviceId());
			else
				ils.logCollectorMsg(2145,'I',primaryCollector.getHostName()!= null ?primaryCollector.getHostName() : primaryCollector.getIpAddress(), psc.getDeviceId());		}


		CollectorTask task = new JavaCollectorTaskPM(pepiCurr, psc.getDeviceId().getDeviceType());
		CollectorTaskManager ctm = CollectorTaskManager.getInstance();
		Result result;
		try {

			// Collectors with the legacy ST capability on SaaS take the first queued result
			// instead of issuing a new synchronous request.
            if (primaryCollector != null && CollectorCapabilities.hasCapability(primaryCollector.getBuildVersion(),
                                                                        CollectorCapabilities.PERF_LEGACY_ST_FW) &&
                                                                        Toggles.isSaaSInstall()) {
                // get the Result but don't close the queue.
                result = PmDataQueue.getInstance().getFirstPmResult(pepiCurr,getCommTimeout()+parent.getMonitorPolicy().getIntervalLength());

            } else {
                result = ctm.synchronousTaskRequest(task);
            }

            rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
        } catch (QueueTimeoutException except) {
			ils.traceException(this, METHOD, except);
			if (primaryCollector != null && CollectorCapabilities.hasCapability(primaryCollector.getBuildVersion(),
                    CollectorCapabilities.PERF_LEGACY_ST_FW) &&
                    Toggles.isSaaSInstall())
					rc = -99996;
			else rc = -99997;
		} catch (Exception except) {
			ils.traceException(this, METHOD, except);
			rc = -1;
		}		

		//----------------------------------------------------------------------------
		//Make sure results were returned
		boolean epStatusFailure = (rc != EPStatus.PROGRESS_SUCCESS) && (rc != -100000);
		int deviceId = psc.getDeviceId().getDeviceKey();
		boolean isDCdeviceMarkedUnreachable = false;
		//if epStatusFailure true - error occured during processing results and typically occurs when collector is not reachable
		//if epStatusFailure false - check if the device is unreachable in DC
		if ((rc == EPStatus.PROGRESS_SUCCESS || rc == -100000) && primaryCollector != null && CollectorTaskManagerUtils.isDeviceDCUnreachable(deviceId, primaryCollector.getCollectorId())) {
			isDCdeviceMarkedUnreachable = true;
		}

		Boolean runTestConnectionNextTime = runTestConnectionNextTimeMap.get(deviceId);
		//timestamp at the beginning of result processing
		long cTS = System.currentTimeMillis();

		//Run test connection if:
		//  1. it is the first time processing the result
		//  2. in the previous cycle (object runTestConnectionNextTime) there was an error while processing results
		//	3. encountered error in the current cycle or data collector reports the device as unreachable
		if (runTestConnectionNextTime == null || runTestConnectionNextTime || epStatusFailure || isDCdeviceMarkedUnreachable) {

			//On a failure, skip the test connection when the previous result arrived
			//less than one interval (minus 30 seconds) ago.
			boolean noTC = false;
			if (epStatusFailure) {
				//current job time - previous job time
				long pTS = (prevResArrivalTS.get(deviceId) == null) ? cTS : prevResArrivalTS.get(deviceId);
				// A failure that arrives less than one interval minus 30 seconds after the
				// previous result skips the test connection. With a 300 second interval, a failure
				// 200 seconds after the last result skips it, since 200000 < 270000.
				noTC = (cTS - pTS) < ((parent.getMonitorPolicy().getIntervalLength() * 1000) - 30000);
				if (ils.isTracing(4)) {
					String trcName = psc.getDeviceId().getTraceName();
					ils.debugMax(this, METHOD, "Processing failed result for " + trcName + ". Prev result processing time:" + new Date(pTS).toString() + ". Skip test connection " + noTC);
				}
			}
			// When the data collector marks the device unreachable, the test connection runs even
			// if the timing rule would skip it.
			if (!noTC || isDCdeviceMarkedUnreachable) {

				//Run test connection the next time if current processing failed
				runTestConnectionNextTimeMap.put(deviceId, epStatusFailure);
				testNapiConnection(psc, rc);
			}
		}

		//replace the previous arrival timestamp with the current one
		prevResArrivalTS.put(deviceId, cTS);

		//Consolidate trace files.
		try {
			// A failure to consolidate trace files is traced only and does not stop the output
			// file from being read.
			epm.consolidateTraceFiles(pepiCurr);
		} catch (Exception exc) {
			//Try to keep this from disturbing the progress of processing.
			ils.traceException(this, METHOD, exc, "Unable to consolidate EP trace file.");
		}
		
		//Create file reader for output file.
		try {
			outfile = ExternalPmProcessMgr.getWorkDir(pepiCurr) + "/" + pepiCurr.getOutputFilename();
			Reader reader = epm.getOutputFileReader(pepiCurr);
			if (reader instanceof BufferedReader) {
				br = (BufferedReader)reader;
			} else {
				br = new BufferedReader(reader);
			}
			psd = scEngine.readDataFromFile(getDeviceId(), br, cc, ExternalPmProcessMgr.getWorkDir(pepiCurr));
		} catch (IOException ioe) {
			String errMsg = "Unable to read output file " + outfile + ".";
			ils.traceException(this, METHOD, ioe, errMsg);
			throw new PdcException(errMsg, ioe);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					//Do nothing
				}
			}
		}
		
		//Process any debugging options we may have.
		if (psd != null && outfile != null && isDebugRawDataEnabled() && getDebugDir() != null) {
			String filename = generateFileName(getDebugDir());
			File dumpFile = new File(filename);
			File outFile = new File(outfile);
			Throwable thErr = null;
			boolean bSucc = false;
			
			try {
				// The output file is moved into the debug directory only after it has been read
				// and closed, so parsing is not affected.
				bSucc = outFile.renameTo(dumpFile);
			} catch (Throwable th) {
				thErr = th;
			}
			
			//Either print debug message or traceException
			if (!bSucc) {
				String errMsg = "Unable to move " + outfile + " to " + filename + ".";
				if (thErr != null) {
					ils.traceException(this, METHOD, thErr, errMsg);
				} else {
					ils.traceMsg(this, METHOD, errMsg);
				}
			}
		}
		
		ils.traceExit(this, METHOD);

		return psd;
    }

	/**
	 * @param agent {@link CdAgentConfig} to verify.
	 * @return  <code>true</code> if valid; <code>false</code> if not.
	 */
	protected static final boolean isSnmpInfoValid(CdAgentConfig agent) {

		final String METHOD = "isSnmpInfoValid";
		boolean isValid = true;
		if (!agent.isValidSnmpAgent()) {
			isValid = false;
			ils.traceMsg(CounterDataServiceFlashSnmp.class, METHOD,
					"Agent is not a valid snmp agent. Address:" + agent.getAddress() +
							" Agent Type: " + agent.getAgentType() + " Snmp version: " + agent.getSnmpVersion());
		}

		return isValid;
	}

	/**
   	 * @see com.ibm.tpc.perf.counter.CounterDataService#loadConfiguration(java.util.Properties)
   	 */
  	protected void loadConfiguration(Properties props) {
	
		super.loadConfiguration(props);
		final String METHOD = "loadProperties";
		ils.traceEntry(this, METHOD);

		try {
			String tmp = props.getProperty("com.ibm.tpc.perf.InternalStatsColl");
			
			// Any value other than "true", ignoring case, selects external collection.
			if (tmp != null && tmp.trim().equalsIgnoreCase("true")) {
				bInternalPdc = true;
			} else if (tmp != null && tmp.trim().equalsIgnoreCase("false")) {
				bInternalPdc = false;
			} else {
				bInternalPdc = false;
			}
		} catch (Exception e) {
			bInternalPdc = false;
		}

        try {
            // A missing or non-numeric value falls back to 5000. Zero or a negative value means no
            // limit (Integer.MAX_VALUE).
            snmpTimeout = Integer.parseInt((props.getProperty("com.ibm.tpc.perf.SnmpTimeout")).trim());
            if (snmpTimeout <= 0) {
                snmpTimeout = java.lang.Integer.MAX_VALUE;
            }
        } catch (Exception e) {
            snmpTimeout = 5000;
        }
        
		ils.traceExit(this, METHOD,
				"Data Collection Mechanism: " + (bInternalPdc ? "internal" : "external"));
	}
	
	/**
	 * Method for creating a unique name for a local file.
	 * @param dir Directory to contain the file.
	 * @return Unique file name.
	 */
	private String generateFileName(File dir) {

		String filename = dir.getAbsolutePath() + System.getProperty("file.separator");
		int date, time, zone;
		PerfTimestamp pts = new PerfTimestamp();
		
		if (pts != null) {
			// Adding 100000000 and then dropping the first digit pads the encoded date to a fixed
			// width with leading zeros. The time uses 1000000 the same way.
			date = 100000000 + PerfTimestamp.convertTimestampToDateEnc(pts, false);
			time = 1000000 + PerfTimestamp.convertTimestampToTimeEnc(pts, false);
			// This is the minutes part of the zone offset, padded to two digits. An offset of
			// +5:30 gives "+530".
			zone = 100 + Math.abs((pts.getZoneOffset() / 60000) % 60);
			filename += RAW_STATS_PREFIX +
						Integer.toString(date).substring(1) + "_" +
						Integer.toString(time).substring(1) +
						(pts.getZoneOffset() >= 0 ? "+" : "-") +
						Math.abs(pts.getZoneOffset() / 3600000) +
						Integer.toString(zone).substring(1);
			
			int i;
			// Up to 99 numbered suffixes are tried after the bare name. If all of them exist,
			// "_99" is used and that file is overwritten.
			for (i = -1; i < 99; i++) {
				File fil = new File(filename + (i < 0 ? "" : ("_" + i)) + RAW_STATS_SUFFIX);
				if (!fil.exists()) {
					break;
				}
			}
			if (i >= 0) {
				filename += "_" + i;
			}
			filename += RAW_STATS_SUFFIX;
		}
		
		return filename;
	}

	/**
	 * @see com.ibm.tpc.epm.api.IExternalProcessListener#processCompleted(IExternalProcess[])
	 */
	public synchronized void processCompleted(IExternalProcess[] pSubjobs) {
		boolean bFound = false;
		final String METHOD = "processCompleted";
		
		//Perform a sanity check, then notify the waiting thread.
		for (int i = 0; !bFound && i < pSubjobs.length; i++) {
			if (pSubjobs[i] == pepiCurr) {
				bFound = true;
			}
		}
		
		if (bFound) {
			notifyAll();
			String devId = getDeviceId().getTraceName();
			ils.traceMsg(this, METHOD,"External stats collection marked complete for device " + devId);
		}
	}
	
	/**
	 * @see com.ibm.tpc.epm.api.IExternalProcessListener#subJobCompleted(IExternalProcess)
	 */
	public synchronized void subJobCompleted(IExternalProcess pSubjob) {
		final String METHOD = "subJobCompleted";
		
		//Perform a sanity check, then notify the waiting thread.
		if (pSubjob == pepiCurr) {
			notifyAll();
			String devId = getDeviceId().getTraceName();
			ils.traceMsg(this, METHOD,"External stats collection marked complete for device " + devId);
		}
	}


}

/*
 * Collects NetApp performance statistics by handing each poll to an external process, run through
 * a collector task, and then parsing the output file that process writes. pollForCounterData
 * drives the chain: buildPerformanceStatsContext packs the device credentials, interval and start
 * time into a PdcStatsContext, and pollForDataExternal wraps it in the shared pepiCurr descriptor,
 * picks a collector and runs the task. processOutputFiles then parses the output with the engine
 * created in initialize, so initialize must run before the first poll. Task return codes are
 * turned into typed timeout or start exceptions, and a poll is rejected whole if any sample is not
 * newer than the last stored data.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTaskPM;
import com.ibm.collector.QueueTimeoutException;
import com.ibm.srm.datacollectormanager.api.constants.CollectorCapabilities;
import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.epm.api.EPStatus;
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
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.pdc.PdcCollectorQueueTimeoutException;
import com.ibm.tpc.perf.pdc.PdcCollectorReceiveTimeoutException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.perf.pdc.StatsCollectorNetappNi;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.saas.request.Result;
import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class CounterDataServiceNetAppNapi extends CounterDataService {
	/**
	 * Descriptor for the poll in progress; pollForDataExternal replaces it on every poll and
	 * establishPrimaryCollector and processOutputFiles read it, so it must be assigned before
	 * either runs.
	 */
	private PmExternalProcessInfo pepiCurr = null;
	/**
	 * Interval handed to the external process; taken from the monitor policy in initialize if
	 * still unset, and overwritten by startDataCollection.
	 */
	private int intervalLength = 0;;
	/**
	 * Start time in epoch milliseconds, used when no recent stored statistics exist; set on the
	 * first such poll and reused by this instance afterwards.
	 */
	private long firstPollTime = 0;
	
	private StatsCollectorNetappNi scEngine = null;
	
	private static final int MSG_ERR_STATS_UNAVAIL = 4302;
    private static final int RC_SUCCESS = 0;
    private static final int RC_FAILURE = -1;
	
	/*
	 * Define the minimum level needed for this implementation
	 * to be usable.
	 */
	private static final String MIN_VERSION_STRING = "8.2";
	
    // These attributes are needed for properly logging error and trace messages.
    private static final ILoggingService ils = getLogger();
	private static final String CLASSNAME = CounterDataServiceNetAppNapi.class.getName();
	
	public CounterDataServiceNetAppNapi(Properties config) {
		super(config);
	}
	
	@Override
    public void initialize(CollectorThread collThread) {
    	super.initialize(collThread);
    	
    	// Parsing engine used by processOutputFiles; it is built here, so polling before
    	// initialize has no engine to read output with.
    	scEngine = new StatsCollectorNetappNi(collThread.getDeviceId(), ils, null, null);
    	
    	//Need to ensure that the interval length is available for use on first run
    	if ((intervalLength <= 0) && (collThread.getMonitorPolicy() != null) && (collThread.getMonitorPolicy().getIntervalLength() > 0))
    			intervalLength = collThread.getMonitorPolicy().getIntervalLength();
    }



	@Override
	public boolean isDataCollectionSupported(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {
		return true;
	}

	@Override
	public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration)
			throws DeviceUnavailableException, DeviceOpFailedException {
		// Nothing is started on the device; the frequency is only stored for the next stats
		// context.
		intervalLength = iFrequency;
		return new TPCResult(RC_SUCCESS);
	}

	@Override
	public TPCResult stopDataCollection(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {
		return new TPCResult(RC_SUCCESS);
	}

	@Override
	public TPCResult getDataCollectionStatus(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {
		return new TPCResult(RC_SUCCESS);
	}
	
	@Override
	public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc) 
	throws DeviceUnavailableException, DeviceOpFailedException, 
	PerfDataUnavailableException{
		String methodName = "pollForCounterData";
		
        TPCResult result = null;
        PerfTimestamp ptsLastData = null;
        
        // Only the first timestamp of the array is used as the reference for the staleness check
        // below.
        if( aptsLastData != null && aptsLastData[0] != null )
        	ptsLastData = aptsLastData[0];
        // ptsLastData is captured here, before buildPerformanceStatsContext may fill
        // aptsLastData[0], so on such a poll it stays null and the staleness check is skipped.
        ils.traceEntry( CLASSNAME, methodName, did.getTraceName() + ", LAST_TIME=" + ptsLastData);
        
        List<PdPerfStatsData> outputDataList;
        try {
            outputDataList = pollForDataExternal(did, aptsLastData, cc);
        } catch( PdcException pe ) {
        	String msg = pe.getMessage();
			throw new PmRuntimeException(
					msg == null ? "Internal Error" : "Internal Error: " + msg, pe);
        }
        
        boolean staleData = false;
        if (ptsLastData != null && outputDataList != null) {
        	ils.debugMax(CLASSNAME, methodName, "calLastData = " + ptsLastData.getTimeAsDate());
    		Iterator<PdPerfStatsData> iter = outputDataList.iterator();
    		while (iter.hasNext()) {
    			PdPerfStatsData datum = iter.next();
    			// The sample time is truncated to the whole minute before comparing, e.g.
    			// 12:05:42.300 becomes 12:05:00.000, so a sample from the same minute as the last
    			// data counts as stale.
    			PerfTimestamp ptsThisData = new PerfTimestamp(datum.getTime().getTimeInMillis()/60000*60000,
						datum.getTime().getZoneOffset());
    			if (ptsThisData.compareTo(ptsLastData) > 0)
    				continue;
    			else {
    				// A single stale sample marks the entire poll as failed, so the remaining
    				// samples are not examined.
    				staleData = true;
    				ils.debugMax(CLASSNAME, methodName, "Did not get the updated statistic " +
    					"data for this counter, CompId = " + datum.getCompId()+ ", DevTime = " + 
    					datum.getDevTime().getTimeAsDate());
    				break;
    			}
    		}
    	}
        result = new TPCResult();
        // A null list covers both an empty parse and missing output, and both are reported with
        // warning message MSG_ERR_STATS_UNAVAIL and RC_FAILURE.
        if( staleData || outputDataList == null) {
            result.setResults(null);
            result.setRc(RC_FAILURE);
            TPCMessage message = MsgUtil.getMsg(MSG_ERR_STATS_UNAVAIL, 'W', 
            		this.getAgent().getTraceName(), did.getInternalName());
            result.setTPCMessage(message);
        } else {
            result.setResults(outputDataList.toArray( new PdPerfStatsData[0] ));
            result.setRc(RC_SUCCESS);
        }
        return result;
	}
	
    private List<PdPerfStatsData> pollForDataExternal(DeviceId did,
			PerfTimestamp[] aptsLastData, IConfCorrelator cc)
			throws PdcException {
    	
    	String methodName = "pollForDataExternal";
        PdPerfStatsData[] pdPerfStatsData = null;

        // Building the context may write the last statistics time into aptsLastData[0] of the
        // caller's array.
        PdcStatsContext psc = buildPerformanceStatsContext(aptsLastData, did);

        ExternalPmProcessMgr epm = ExternalPmProcessMgr.getInstance();
        
        // Quiesce time plus the communication timeout converted from seconds, e.g. 5000 + 60 *
        // 1000 = 65000; the same value is passed to the timeout exceptions below.
        long timeout = epm.getQuiesceTime() + (getCommTimeout() * 1000);
        pepiCurr = new PmExternalProcessInfo(psc);
        
        try {
			pepiCurr.setOverallTimeout((int) timeout);
		} catch (NumberFormatException e) {
			pepiCurr.setOverallTimeout(Integer.MAX_VALUE);
		}
        
        pepiCurr.setLaunchedWithCollector(true);
        pepiCurr.setDeviceID(psc.getDeviceId().getDeviceKey());        
        pepiCurr.setDeviceName(DeviceServerLogAndTraceManager.getDeviceName(psc.getDeviceId().getDeviceKey()));
                
        // Let's figure out which collector we want to execute this task on
        RegisteredCollector primaryCollector = establishPrimaryCollector(psc);

        CollectorTask task = new JavaCollectorTaskPM(pepiCurr, psc.getDeviceId().getDeviceType());
        
        int rc;
        CollectorTaskManager ctm = CollectorTaskManager.getInstance();

		// Collectors with the legacy performance capability deliver their results through the PmDataQueue
		try {
			Result result;
			// When no primary collector was found, the synchronous task request is used.
			if (primaryCollector != null && CollectorCapabilities.hasCapability(primaryCollector.getBuildVersion(),
					CollectorCapabilities.PERF_LEGACY_ST_FW) && Toggles.isSaaSInstall()) {
				result = PmDataQueue.getInstance().getFirstPmResult(pepiCurr, getCommTimeout() + parent.getMonitorPolicy().getIntervalLength());
			} else {
				result = ctm.synchronousTaskRequest(task); 
			}
			rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
		} 
		catch (QueueTimeoutException e) {
			ils.traceException(this, methodName, e);
			// The same capability test picks the code, so a queue wait timeout is later raised as
			// a receive timeout and a synchronous-request timeout as a queue timeout.
			if (primaryCollector != null && CollectorCapabilities.hasCapability(primaryCollector.getBuildVersion(),
					CollectorCapabilities.PERF_LEGACY_ST_FW) && Toggles.isSaaSInstall()) {
				rc = -99996;
			} else {
				rc = -99997;
			}
		}
		catch (Exception e) {
			ils.traceException(this, methodName, e);
			// Any other failure becomes -1, which matches none of the mapped codes below, so the
			// output file is still read.
			rc = -1;
		}
        
        /*
         * Map the external process return codes to the matching exceptions.
		 */
        if(rc != EPStatus.PROGRESS_SUCCESS && rc != -100000) {
            if(rc == -99998) {
                throw new PdcTimeoutException( (int)timeout,
                        "Statistics collection for " + psc.getDeviceId().getTraceName() + " timed out after " + getCommTimeout() +
                        " seconds.");
            } else if(rc == -99997) {
                throw new PdcCollectorQueueTimeoutException((int)timeout,
                        "Statistics collection for " + psc.getDeviceId().getTraceName() + " timed out after " + getCommTimeout() +
                        " seconds because the collector agent did not pick up the request from the queue in the allocated time.");
            } else if(rc == -99996) {
                throw new PdcCollectorReceiveTimeoutException((int)timeout,
                        "Statistics collection for " + psc.getDeviceId().getTraceName() + " timed out after " + getCommTimeout() +
                        " seconds because the collector agent did send data in the allocated time.");
            } else if(rc == -99999) {
                throw new PdcException("Collector failed to start.");
            }
            
        }
        // Parsing runs even for unmapped failure codes; an empty or missing parse then yields null
        // from this method.
        pdPerfStatsData = processOutputFiles(epm, did, cc);
            
        // Returns null rather than an empty list, which pollForCounterData treats as unavailable
        // statistics.
        return pdPerfStatsData != null && pdPerfStatsData.length > 0 ? Arrays.asList(pdPerfStatsData) :
        		null;
            
    }
	
    private PdPerfStatsData[] processOutputFiles(ExternalPmProcessMgr epm, DeviceId did, IConfCorrelator cc) throws PdcException {
    	String methodName = "processOutputFiles";
        PdPerfStatsData[] pdPerfStatsData = null;
        String outfile = null;
        BufferedReader br = null;
        
        try {
            // Trace consolidation runs first and its failure is only traced, so a process that
            // wrote no trace file does not stop parsing.
            epm.consolidateTraceFiles( pepiCurr );
        }
        catch( Exception exc ) {
            // not existing trace file is not a fatal error -- could be that EP did not output any
            ils.traceException(this, methodName, exc,
                "Unable to consolidate EP trace file.");
        }
        
        try {
            // The path is built before the reader is opened so that the error message below can
            // name the file even if opening fails.
            outfile = ExternalPmProcessMgr.getWorkDir( pepiCurr ) + "/StatisticsData_output.txt";
            
            Reader reader = epm.getOutputFileReader( pepiCurr );
            
            // The reader is wrapped only when it is not already buffered, because the engine takes
            // a BufferedReader.
            if (reader instanceof BufferedReader) {
            	br = (BufferedReader) reader;
            } else {
            	br = new BufferedReader(reader);
            }
            
            /*
             * Passing a BufferedReader
             */
            pdPerfStatsData = scEngine.readDataFromFile( did, br, cc, ExternalPmProcessMgr.getWorkDir( pepiCurr ));
        }
        catch( IOException ioe ) {
            String errMsg = "Unable to read output file " + outfile + ".";
            ils.traceException(this, methodName, ioe, errMsg);
            // Read failures become PdcException, which pollForCounterData wraps in a
            // PmRuntimeException.
            throw new PdcException(errMsg, ioe);
        } finally {
        	if( br != null ) {
                // A failure while closing is ignored so that it cannot hide the parsed result or
                // the original exception.
                try {
                    br.close();
                } catch( IOException ioe ) {
                }
            }
        }
        
        return pdPerfStatsData;
    }
    
	/**
     * We need to know which remote data collector should be assigned this task.
     */
    private RegisteredCollector establishPrimaryCollector(PdcStatsContext psc) {

        String methodName = "establishPrimaryCollector";
        RegisteredCollector primaryCollector = null;
        
        // Retrieve details of the primary collector 
        try {
            // Looks up the collector by device key; when none is found or the lookup throws, null
            // is returned and the caller falls back to the synchronous task request.
            primaryCollector = CollectorTaskManagerUtils.getPrimaryCollectorForSubsystemId(psc.getDeviceId().getDeviceKey());
            // -1 is stored on the descriptor when no collector was found; it is left unset when
            // the lookup throws.
            pepiCurr.setPrimaryCollectorID(primaryCollector != null ? primaryCollector.getCollectorId() : -1);
        }
        catch(Exception e) {
            ils.traceException(this, methodName, e, "Failed to retrieve details for primary data collector for device with id=" + psc.getDeviceId().getDeviceKey());
        }

        // Only log messages about non-embedded collectors
        if (Toggles.isSaaSInstall() && (primaryCollector != null) && (primaryCollector.getIsEmbedded() != 1)) {
                       
            // Message 2145 prefers the user-provided name, then the host name, then the IP
            // address; nothing is logged if both host name and IP address are null.
            if (primaryCollector.getHostName() != null || primaryCollector.getIpAddress() != null ) {
                // Task is using a primary collector:  Log messages regarding its use
            	if(primaryCollector.getUserProvidedName() != null) {
            		ils.logCollectorMsg(2145, 'I', primaryCollector.getUserProvidedName(), psc.getDeviceId());
            	}
            	else {
            		ils.logCollectorMsg(2145, 'I', primaryCollector.getHostName() != null ? primaryCollector.getHostName() : primaryCollector.getIpAddress(), psc.getDeviceId());
            	}
            }
        }
        return primaryCollector;
    }
    
	private PdcStatsContext buildPerformanceStatsContext(PerfTimestamp[] aptsLastData,
			DeviceId did) throws PdcException {
		String methodName = "buildPerformanceStatsContext";
		CdAgentConfig cac = getAgent();
		
		// The context receives a single target address, taken from the agent configuration.
		String[] agents = {cac.getAddress()};
		HashMap<String, String> miscProps = new HashMap<String, String>();
		
		// Without a stored last time, the start point is chosen here: a recent success resumes
		// from the last statistics time, otherwise START_TIME is sent instead.
		if (aptsLastData == null || aptsLastData[0] == null) {
			PerfTimestamp lastSuccessPoll = parent.getMonitorState().getLastSuccessfulPollTime();
			PerfTimestamp lastStatsPoll = parent.getMonitorState().getLastStatisticsTime();
			// Recent means less than 60 * 60000 = 3,600,000 ms ago; e.g. a success 30 minutes ago
			// resumes from lastStatsPoll, one 2 hours ago falls back to firstPollTime. A null
			// array always takes the fallback, since there is no slot to write into.
			if ((aptsLastData != null) && (lastSuccessPoll != null) && (lastStatsPoll != null) &&
					(System.currentTimeMillis() - lastSuccessPoll.getTimeInMillis()) < (60 * 60000))
				// If there was a success in the last hour, continue from the last statistics time
				aptsLastData[0] = lastStatsPoll;
			else {
				// Just use the time of the first poll to get stats
				if (firstPollTime == 0)
					firstPollTime = System.currentTimeMillis();
				// START_TIME is the epoch milliseconds as a decimal string, e.g. "1700000000000".
				miscProps.put("START_TIME", new Long(firstPollTime).toString());
			}
		}
		
		NAPI napi = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(did.getDeviceKey());
		String encryptedPW = null;
		try {
			// The password is encrypted before it is put into miscProps or the context; if
			// encryption fails the poll aborts with a PdcException naming the device.
			encryptedPW = SRMCrypto.encrypt(napi.getPassword());
		} catch (Exception e1) {
			String msg = methodName + ": Error encrypting password for "
					+ did.getInternalName();
			throw new PdcException(msg);
		}
		
		miscProps.put("DEVICE_IP", napi.getNapiIP());
		miscProps.put("DEVICE_USERNAME", napi.getUserId());
		miscProps.put("DEVICE_TASK", "performance_monitor");
		miscProps.put("DEVICE_TYPE",napi.getDeviceType().toString());
		miscProps.put("ep_password", encryptedPW);
		
		// The context carries the encrypted password both as an argument and as ep_password in
		// miscProps, together with the possibly updated aptsLastData array and the name of the
		// external process class to run.
		PdcStatsContext psc = new PdcStatsContext(did, 
				agents, 
				napi.getUserId(),
				encryptedPW,	
				getCommTimeout(),
				intervalLength,
				null,
				null,
				aptsLastData,
				null,
				"com.ibm.srm.ep.netapp.NetAppExternalProcess",
				miscProps);
		
		return psc;
	}
	

	@Override
	public boolean isCounterDataCumulative() {
		// Returns true unconditionally, independent of device or agent.
		return true;
	}

	@Override
	protected String[][] getDeviceSupportLevels() {
		// Returns a single row holding two null entries; getAgentSupportLevels below returns the
		// same shape.
		String[][] supportArray = new String[][] {
				{null, null}};

		return supportArray;
	}

	@Override
	protected String[][] getAgentSupportLevels() {
		String[][] supportArray = new String[][] {
				{null, null}};

		return supportArray;
	}
}

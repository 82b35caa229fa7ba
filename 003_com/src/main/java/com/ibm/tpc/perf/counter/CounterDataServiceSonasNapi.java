package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.epm.impl.ExternalPmProcessMgr;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmRuntimeException;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdAgentConfig;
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
import com.ibm.tpc.perf.pdc.StatsCollectorSonasNi;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.LockingConflictException;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PerfStatsException;
import com.syrerio.itsrm.common.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Properties;

/**
 * Collects counter data by running the statistics collector as an external batch process, then
 * parsing its output file; it also acts as that process's completion listener.
 */
public class CounterDataServiceSonasNapi extends CounterDataService 
                                         implements IExternalProcessListener {
		
    private StatsCollectorSonasNi scEngine = null;
    private int iIntvlLen;
    /**
     * Start time for the first sample in ms, set once on the first poll with no start timestamp
     * and then reused for every later such poll.
     */
    private long lCurrentTime = 0; // in ms
    /**
     * Read and written only while holding this object's monitor; the completion callbacks set it
     * and the waiting poll reads it.
     */
    private boolean bPollComplete; // Set to true once polling is complete
    /**
     * Completion callbacks compare by identity against this, so callbacks for other jobs are
     * ignored.
     */
    private PmExternalProcessInfo pepiCurr; // Used to store the info for the current polling job.
    /**
     * SimpleDateFormat is not thread safe; this instance is shared by all calls on this object.
     */
    private final SimpleDateFormat DEBUG_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS zzz");

    //Message IDs
    private static final int MSG_ERR_UNREACHABLE = 2131;
    private static final int MSG_ERR_STATS_DISABLED = 4161;
    private static final int MSG_ERR_ACCESS_DENIED = 4300;
    private static final int MSG_ERR_DEVICE_TIMEOUT = 4301;
    private static final int MSG_ERR_STATS_UNAVAIL = 4302;
    private static final int MSG_ERR_AGENT_FAILED = 4303;

    public CounterDataServiceSonasNapi(Properties config) {
        super(config);
        this.iIntvlLen = 0;
        this.bPollComplete = false;
        this.pepiCurr = null;
        scEngine = null;
    }

    /**
     * Used to initialize the device.
     * 
     * @param collThread
     *            The thread.
     */
    @Override
    public void initialize(CollectorThread collThread) {

        super.initialize(collThread);

        scEngine = new StatsCollectorSonasNi(collThread.getDeviceId(),this.ils);
        // Only the first positive policy interval is taken; a later initialize keeps the earlier
        // value.
        if ((iIntvlLen <= 0) && (collThread.getMonitorPolicy()
                .getIntervalLength() > 0)) {
            this.iIntvlLen = collThread.getMonitorPolicy().getIntervalLength();
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.counter.CounterDataService#getDeviceSupportLevels()
     */
    @Override
    protected String[][] getDeviceSupportLevels() {
        String[][] supportArray = {{null, null}};
        return supportArray;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.counter.CounterDataService#getAgentSupportLevels()
     */
    @Override
    protected String[][] getAgentSupportLevels() {
        String[][] supportArray = {{null, null}};
        return supportArray;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.counter.ICounterDataService#isDataCollectionSupported(com.ibm.tpc.perf.identifier.DeviceId)
     */
    public boolean isDataCollectionSupported(DeviceId did)
            	throws DeviceUnavailableException, DeviceOpFailedException {

    		return true;
    }

    @Override
    public boolean isCounterDataCumulative() {
        return false;
    }

    public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration)
            throws DeviceUnavailableException, DeviceOpFailedException {
    		return new TPCResult(0);
    } /* startDataCollection() */

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.counter.ICounterDataService#stopDataCollection(com.ibm.tpc.perf.identifier.DeviceId)
     */
    public TPCResult stopDataCollection(DeviceId did)
            throws DeviceUnavailableException, DeviceOpFailedException {
    		return new TPCResult(0);
    } /* stopDataCollection() */

    public TPCResult getDataCollectionStatus(DeviceId did)
            throws DeviceUnavailableException, DeviceOpFailedException {

        return new TPCResult(0);
    } /* getDataCollectionStatus() */

	/**
	 * poll for the counter data from a device using the NAPI
	 * @param did The device id for the monitored device
	 * @param aptsLastData Array of two PerfTimestamps. First timestamp is the start of the interval. Second is the end of the interval.
	 * @param cc   The component correlator to be used during this poll
	 * @return  A TPCResult with the results containing this PerfStatsData[]
	 * @throws DeviceUnavailableException If the device goes offline
	 * @throws DeviceOpFailedException If another type of failure happens when collecting the data
	 * @throws PerfDataUnavailableException If the device had some problem which prevented it from responding
	 */
    public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc)
            throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException {
    	TPCResult result = null; // Results
        PdcStatsContext psc = null; // Context
        CdAgentConfig cac = null; // Agent config
        String[] agents = null;
        PdPerfStatsData[] stats = null; // Statistics
        String tmpDir = null;
        String METHOD = "pollForCounterData()";

        // aptsLastData is null-checked only for tracing; later code indexes it directly and
        // requires a non-null array of at least two entries.
        ils.traceEntry(this, METHOD, did.getTraceName(), (aptsLastData == null) ? "null" : (((aptsLastData[0] == null) ? "empty" : 
        							(this.DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate()) + ", ")) + ((aptsLastData[1] == null) ? "empty" : this.DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()))));
     
        // Collect the primary and, if configured, the secondary agent address
        cac = getAgent();
        // One slot when no secondary address is configured, else two, with the primary always
        // first.
        agents = new String[((cac.getSecondaryAddress() == null) ? 1 : 2)];
        agents[0] = cac.getAddress();
        if (cac.getSecondaryAddress() != null)
            agents[1] = cac.getSecondaryAddress();
        
        // Use the debug directory as working directory if there is one, else the system temp directory
        if (this.getDebugDir() != null)
        	tmpDir = this.getDebugDir().getAbsolutePath();
        else
        	tmpDir = System.getProperty("java.io.tmpdir");
        
        // To see if we need to set the START_TIME property
        HashMap<String, String> misProp = new HashMap<>();

        // A null start timestamp marks the first sample of a session; only then is START_TIME
        // sent, and the misProp map is passed to the context only in that case.
        if (aptsLastData[0] == null ) {
            // Check this.lCurrentTime and see if we have to initialize it.
            if (this.lCurrentTime == 0)
                this.lCurrentTime = System.currentTimeMillis();
            // We use the data collection start time for each session
            this.ils.debugMax(this,METHOD, "lCurrentTime (TPC Time is used for first sample) = " + new PerfTimestamp(this.lCurrentTime,PerfTimestamp.getDefaultZoneOffset(this.lCurrentTime)));
            // START_TIME is the epoch time in ms as a decimal string, e.g. "1700000000000".
            misProp.put("START_TIME", new Long(this.lCurrentTime).toString());
        }
        
        // Query the last component sample times, as the data we are going to collect might be already in the db
        IPerfDataService ipds = PmControl.getInstance().getPerfDataService();
        PerfTimestamp[][] lastSmpTime = null;
		try {
			// Passes the latest stored sample times to the collector so it can tell which data is
			// already stored.
			lastSmpTime = ipds.queryCompSmpTime(did);
		} catch (LockingConflictException e1) {
          	   // Database lookup failures are not device errors, so they surface as an unchecked
          	   // internal error.
          	   throw new PmRuntimeException("Internal Error", e1);
        }catch (PerfStatsException e2) {
     	       throw new PmRuntimeException("Internal Error", e2);
        }
		if( lastSmpTime != null)
			this.scEngine.setLastSmpTime(lastSmpTime);

        // The password is used when set, else the trust store password; an empty trust store
        // location becomes null.
        psc = new PdcStatsContext(getDeviceId(), 
        					   agents,
        		               cac.getUsername(),
        					   (!Util.isEmpty(cac.getPassword())) ? cac.getPassword() : cac.getTrustStorePass(), 
        					   getCommTimeout(),
        					   this.iIntvlLen, (!Util.isEmpty(cac.getTrustStoreLoc())) ? cac.getTrustStoreLoc() : null, tmpDir, 
        					   aptsLastData,cac.getAuthType(), (aptsLastData[0] == null) ? misProp : null); 
        try {
            stats = pollForDataExternal(psc,cc);
            if (stats == null) {
                // A null parse result is handled as missing statistics, so it ends up as
                // PerfDataUnavailableException.
                throw new PdcStatsUnavailableException("Received null result.");
            }
        } catch (PdcAccessDeniedException pade) {
            throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED, new String[]{getAgent().getTraceName()}, pade);
        } catch (PdcNetworkException pne) {
            // Prefers a more specific instance matched to the network cause; falls back to the
            // generic unreachable message.
            DeviceUnavailableException due = DeviceUnavailableException.createMatchingInstance(pne, getDeviceId());
            if (due == null) {
                due = new DeviceUnavailableException(MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W',  did.getTraceName(), "0"), pne);
            }
            throw due;
        } catch (PdcTimeoutException pae) {
            throw new DeviceOpFailedException(MSG_ERR_DEVICE_TIMEOUT, new String[]{Integer.toString(getCommTimeout())}, pae);
        } catch (PdcStatsUnavailableException psue) {
        	// Message text is "null", one start time, or "(start, end)" when both timestamps
        	// exist.
        	String lastTime = "null";
        	if(aptsLastData != null && aptsLastData.length > 0 && aptsLastData[0] != null)
        		lastTime = this.DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());

        	if(aptsLastData != null && aptsLastData.length > 1 && aptsLastData[1] != null)
        		lastTime = "(" + lastTime + ", " + this.DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()) + ")";

        	throw new PerfDataUnavailableException(MSG_ERR_STATS_UNAVAIL, new String[]{lastTime}, psue);
        } catch (PdcStatsDisabledException psde) {
            throw new InvalidCollStateException(MSG_ERR_STATS_DISABLED, new String[]{did.getTraceName()}, psde);
        } catch (PdcAgentException pae) {
            // Catch order matters: PdcException is the broadest and must stay last, or the
            // specific handlers would never run.
            throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED, new String[]{pae.getCommand()}, pae);
        } catch (PdcException pe) {
            throw new PmRuntimeException("Internal Error", pe);
        }
        // Put the data in a TPC result class and return it

        result = new TPCResult();
        result.setResults(stats);
        result.setTPCMessage(null);
        
        ils.traceExit(this, METHOD);
        return result;
    } /* pollForCounterData() */
    
    /**
     * This method runs the statistics collection externally via the external process manager.
     * 
     * @param psc context for the stats collection
     * @param cc the component correlator used when reading the data
     * @throws PdcException if there was a failure when running the external collection.
     */
    private PdPerfStatsData[] pollForDataExternal(PdcStatsContext psc, IConfCorrelator cc) 
    		throws PdcException {
    	String METHOD = "pollForDataExternal";
    	ils.traceEntry(this, METHOD, psc.toString());
    	
		String outfile = null;  
		String[] iostats = null;
		boolean succ = false;
    	BufferedReader br = null;
    	ExternalPmProcessMgr epm = ExternalPmProcessMgr.getInstance();    	
    	PdPerfStatsData[] psd = null;
    	// Set the timeout to be quiesce time + 2 hours.
    	long lTimeout = epm.getQuiesceTime() + 7200000;   	   	

    	// Initialize field values for the current job
    	this.pepiCurr = new  PmExternalProcessInfo(psc);
    	// Reset before launch so a completion left over from an earlier job cannot end this wait.
    	this.bPollComplete = false;

		// Launch the external process. Note that this call is asynchronous.
		epm.launchBatchProcess(this.pepiCurr, this);

		// Wait for the external process to complete, or until the timeout occurs, a shutdown is in progress or we are interrupted.
    	synchronized(this){
  	      // The loop guards against spurious wakeups; each wait uses the full timeout, but the
  	      // loop stops once the absolute limit is passed.
  	      long lTimeLim = System.currentTimeMillis() + lTimeout;
  	      while (!this.bPollComplete && (System.currentTimeMillis() < lTimeLim)) {
  	          try {
  	              wait(lTimeout);
  	              // Leaving on shutdown with bPollComplete still false takes the terminate path
  	              // below.
  	              if (isShutdownInProgress())
  	                  break;
  	          } catch (InterruptedException ie) {
  	              ils.traceException(this, METHOD, ie, "Terminating data collection due to interrupt request.");
  	              break;
  	          }
  	      }
  	  }

    	// If the subjob has not marked itself as complete, then instruct the EP wrapper to kill it now. 
    	if (!this.bPollComplete)
    	{
    			// On timeout, shutdown or interrupt, the subjob is stopped and a
    			// PdcTimeoutException is always thrown.
    			epm.terminateSubJob(this.pepiCurr);

    			if (!isShutdownInProgress()) {
    				// Wait the quiesce time before collecting the trace files.
    				try 
    				{
    					// Gives the terminated process its quiesce time to finish trace output;
    					// skipped during shutdown so stopping is not delayed.
    					Thread.sleep(epm.getQuiesceTime());
    				} catch (InterruptedException ignore) {
    				}
    			}
    			epm.consolidateTraceFiles(this.pepiCurr);
    			if (isShutdownInProgress())
    			{
    				// The long timeout is cast to int for the exception; values above
    				// Integer.MAX_VALUE ms would wrap.
    				throw new PdcTimeoutException((int)lTimeout,
    						"Statistics collection for " + psc.getDeviceId().getTraceName() +
    						" was discontinued due to a shutdown request.");
    			} else {
    				throw new PdcTimeoutException((int)lTimeout,
    						"Statistics collection for " + psc.getDeviceId().getTraceName() +
    						" timed out after " + getCommTimeout() + " seconds.");
    			}
    	}

    	// Get additional trace messages from the external process.
    	try {
    		// Trace consolidation failures are only logged and do not stop result parsing.
    		epm.consolidateTraceFiles(this.pepiCurr);
    	}
    	catch (Exception exc){
    		ils.traceException(this, METHOD, exc, "Unable to consolidate EP trace file.");
    	}

    	// Then parse the output from the file into usable information
    	try {
    		outfile = ExternalPmProcessMgr.getWorkDir(this.pepiCurr) + "/" + this.pepiCurr.getOutputFilename();
    		// Wraps the reader only when it is not already buffered.
    		Reader reader = epm.getOutputFileReader(this.pepiCurr);
    		if (reader instanceof BufferedReader)
    			br = (BufferedReader)reader;
    		else
    			br = new BufferedReader(reader);
    		psd = this.scEngine.readDataFromFile(getDeviceId(),br, cc,null);

    		succ = true;
    	} catch (IOException ioe) {
    		String errMsg = "Unable to read output file " + outfile + ".";
    		ils.traceException(this, METHOD, ioe, errMsg);
    		throw new PdcException(errMsg, ioe);
    	} finally {
    		// The reader is closed on success and on failure; close errors are ignored so they
    		// cannot hide the original outcome.
    		if (br != null)
    			try {
    				br.close();
    			} catch (IOException ioe) {
    				// Ignore
    			}
    	}

    	this.ils.traceExit(this, METHOD);
    	return psd;
    }
    
    /**
     * Used to obtain the value from a text key in the format key:value
     * 
     * @param propertyName
     *            The key to search for
     * @param inputText
     *            The text to parse
     * @return The value if found of null if not
     */
    private String getValue(String propertyName, String inputText) {

        // Returns the text after the key plus one separator character from the first line that
        // starts with the key; null or empty input gives null.
        if ((inputText != null) && (inputText.length() > 0)) {
            String[] lines = inputText.split("\n");
            for (String line : lines) {
                if (line.startsWith(propertyName))
                    return line.substring(propertyName.length() + 1);
            }
        }

        return null;
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.tpc.epm.api.IExternalProcessListener#processCompleted(com.ibm.tpc.epm.api.IExternalProcess[])
	 */
	public synchronized void processCompleted(IExternalProcess[] pSubjobs) {
		String METHOD = "processCompleted";
		boolean bFound = false;
		
		// Set the current job status to complete if it was found in this array.
		for (int i=0; !bFound && (i < pSubjobs.length); i++) {
			if (pSubjobs[i] == this.pepiCurr)
				bFound = true;
		}
		
		if (bFound) {
			this.bPollComplete = true;
			// Wakes the thread waiting in pollForDataExternal; this method is synchronized, so it
			// holds the same monitor.
			this.notifyAll();

			String devId = getDeviceId().getTraceName();
			ils.traceMsg(this, METHOD, "External stats collection marked complete for device " + devId);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.epm.api.IExternalProcessListener#subJobCompleted(com.ibm.tpc.epm.api.IExternalProcess)
	 */
	public synchronized void subJobCompleted(IExternalProcess pSubjob) {
		String METHOD = "subJobCompleted";
		
		if (pSubjob == this.pepiCurr) {
			this.bPollComplete = true;
			this.notifyAll();

			String devId = getDeviceId().getTraceName();
			ils.traceMsg(this, METHOD, "External stats collection marked complete for device " + devId);
		}
	}		
    
}

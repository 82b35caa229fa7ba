package com.ibm.tpc.monitor;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;
import com.ibm.tpc.interfaces.INAPIEventPostProcessor;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Backing thread launched when NAPI event notification is received.
 * Depending on NAPI device type, this thread will run EPM job to collect events and
 * then post process them
 */
public class NAPIEventPostProcessThread extends Thread {
	
	public static final String SVC_JOB_PREFIX = "SVCEvent";
	public static final String XIV_JOB_PREFIX = "XIVEvent";
	public static final String ELASTIC_JOB_PREFIX="GPFSEvent";
	/**
	 * Every job prefix a post processor can return; the Elastic one is "GPFSEvent".
	 */
	public static final String[] EVENTFILE_PREFIXES = {SVC_JOB_PREFIX, XIV_JOB_PREFIX, ELASTIC_JOB_PREFIX};
	
	/** NAPI information - target device, set in the constructor */
	NAPI napi = null;
	/** event post processing class */
	Class<? extends INAPIEventPostProcessor> postProcessorClass = null;
    /* event poll timeout, applied as overall timeout of the external process */
    protected int epTimeout;
    /** reference to external process */
	private volatile GenericNAPIExternalProcess ep = null;
	/** thread termination flag*/
	private volatile boolean terminate = false;

	/** last poll time for SVC event processing */
	private static HashMap<Integer, Long> svcLastPollTimeCache = new HashMap<Integer,Long>();
	/** last log entry seen for SVC event processing */
	private static HashMap<Integer, String> svcLastLogEntryCache = new HashMap<Integer,String>();

	/**
	 * Constructor
	 * @param pNapi target device
	 * @param pPostProcessorClass PostProcessor class to run on target device
	 */
	NAPIEventPostProcessThread(NAPI pNapi, Class<? extends INAPIEventPostProcessor> pPostProcessorClass) {
		napi = pNapi;
		postProcessorClass = pPostProcessorClass;	
		/* set event poll timeout */
		int eventTimeoutMSec = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.EventPoll", 3 * 60 * 1000);
		// modify time for GPFS
		if ( pNapi.getDeviceType() == StorageSubsystemType.ELASTIC){
			// Elastic devices get a longer timeout, by default 3 times 3 minutes, 9 minutes in
			// all.
			eventTimeoutMSec = eventTimeoutMSec * DiskManagerConfigSvc.getIntConfigValue("NAPI.GPFSPollIntervallDelay", 3);
		}
		epTimeout = eventTimeoutMSec;
	}
	
	/** Run method for NAPI Event poll thread */
	public void run() {		
		// Rename the thread so that concurrent polls can be told apart in logs.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "run", new Object[] {postProcessorClass.getName(), napi.getNapiIP(), epTimeout});
		try {
			
			//create thread name
			String eventPollTimeString = ExternalProcessMgrUtils.EP_LOGNAME_TIME_FORMATTER.format(Calendar.getInstance().getTime());
			Thread.currentThread().setName(this.getClass().getSimpleName()+"_"+napi.getNapiIP()+"_"+eventPollTimeString);

			String jobID = null;
	    	
			//create post processor and get EP
			Constructor<? extends INAPIEventPostProcessor> constructor = postProcessorClass.getConstructor();
			INAPIEventPostProcessor postProcessor = constructor.newInstance();
			ep = postProcessor.getEP(napi);
			ExternalProcessMgr epm;
			
			//create EP
			int ssID = napi.getSubsystemId();
    		// Colons in the device name become dots, e.g. "a:b" gives "SVCEvent.a.b.<time>".
    		jobID = postProcessor.getEventJobPrefix()+"."+napi.getName().replaceAll(":", ".") + "." + eventPollTimeString;

			// set EP attributes
    		ep.setOverallTimeout(epTimeout);
    		ep.setJobId(jobID);
			ep.setSubJobId("101"); //this is classic subjob ID
			ep.setDeviceID(ssID);

			// run it
			epm  = ExternalProcessMgr.getInstance();
			// terminate() may have run during setup; checking before runProcess avoids starting a
			// job that is no longer wanted.
			if (terminate) {
            	mLTH.traceInfo("Event poll EP not started for system " + napi.getSubsystemId());
            	return;
			}
			EPStatus epStatus = epm.runProcess(ep);

			if (epStatus.getStatus() != EPStatus.SUCCESS) {
				// if the event poll timed out, mark the subsystem as missing
				int progress = epStatus.getProgress();
				mLTH.traceError("Event poll for "+napi.getNapiIP()+" failed with "+epStatus+" and progress "+progress, new Exception());
			    // Progress -100, or a timeout with no progress, counts as unreachable and marks
			    // the subsystem missing; other failures only exit.
			    if (progress == -100 || (progress == 0 && epStatus.getStatus() == EPStatus.Status.CANCELLED_ON_TIMEOUT)) {
			    	try {
			    		// mark this CLI element as missing
	    			    NAPIProcessor.markSubsystemMissing(String.valueOf(ssID));
	    		    } catch (Exception pE) {
	    			    mLTH.traceError("Unable to mark subsystem with autoID of " + ssID + " as missing.", pE);
	    		    }
			    }
			    
			    // exit if event poll failure
				return;
			}

			//mark subsystem as online
			try {
				// A successful poll marks the subsystem online again; a database error here is
				// logged and does not stop post processing.
				NAPIProcessor.markSubsystemOnline(String.valueOf(ssID));
			}catch(SQLException ignore) {
				mLTH.traceError("NAPIProcessor.markSubsystemOnline failed for ssid   "+ssID+" with: ", ignore);
			}

			// A second check, as terminate() can arrive while the external process is running.
			if (terminate) {
            	mLTH.traceInfo("Event poll Postprocess skipped for system " + napi.getSubsystemId());
            	return;
			}
			//post process
			try {
				postProcessor.process(ep);
			}catch(Exception e) {
				mLTH.traceError("NAPI Event postprocess for "+napi.getNapiIP()+" failed with: ", e);
			}

		} catch (Exception e) {
			mLTH.traceError("NAPI Event postprocess for "+napi.getNapiIP()+" failed with: ", e);
		} finally {
			// Always signals completion, even on an early return or error, so the next poll for
			// this device is not blocked.
			NAPIEventProcessor.notifyEventPollFinished(napi.getName());
			mLTH.exit(null);
		}
		
	}

	/** Terminate this thread and kill the event collection process, if any */
	public void terminate() {
		terminate = true;
		
		// ep is volatile so the value set in run() is seen here; a null ep means no process exists
		// yet and only the flag is set.
		if (ep != null) {
			ExternalProcessMgr epm;
			epm = ExternalProcessMgr.getInstance();
			epm.terminateProcess(ep);
		}
	}

	/**
	 * return the last poll time or null if it is the first poll
	 * @param svcId Id of the NAPI device
	 * @return Long the poll time
	 */
	public static synchronized Long getLastPollTime(Integer svcId) {
		// The static caches are shared by all poll threads and all devices, so every access goes
		// through the class lock.
		return svcLastPollTimeCache.get(svcId);
	}
	
	/**
	 * set the last poll time
	 * @param svcId device ID
	 * @param pPollTime poll time
	 */
	public static synchronized void setLastPollTime(Integer svcId, Long pPollTime) {
		svcLastPollTimeCache.put(svcId, pPollTime);
	}

	/**
	 * return the last log entry seen
	 * @param svcId Id of the NAPI device
	 * @return the last log entry
	 */
	public static synchronized String getLastLogEntry(Integer svcId) {
		return svcLastLogEntryCache.get(svcId);
	}
	
	/**
	 * set the last log entry
	 * @param svcId device ID
	 * @param pLogEntryTimestamp last log entry
	 */
	public static synchronized void setLastLogEntry(Integer svcId, String pLogEntryTimestamp) {
		svcLastLogEntryCache.put(svcId, pLogEntryTimestamp);
	}
}

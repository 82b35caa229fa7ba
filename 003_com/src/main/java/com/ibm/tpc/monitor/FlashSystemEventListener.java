/*
 * Collects FlashSystem events by launching an external process and then polling the event files it
 * writes. startup stores the NAPI and calls startEP, which submits the process as a collector
 * task; ep is assigned only there, so startup must run before getCachedEventsData or shutdown.
 * Each poll reads files in the process's "events" directory modified since the previous poll and
 * maps each event type to a set of IDs. A "bellwetherReceived" line drops the poll's events and
 * starts a full probe, spaced out by a countdown of polls. Every poll also renews the process
 * timeout and asks it to delete the files already read.
 */
package com.ibm.tpc.monitor;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.collector.QueueTimeoutException;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.FlashSystem_CLI_ExternalProcess;
import com.ibm.tpc.ep.svc.common.SVCEventConstants;
import com.ibm.tpc.ep.svc.common.SVCEventConstants.SVCEventType;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;
import com.ibm.tpc.saas.request.KillRequest;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.saas.request.UpdateEPRequest;
import com.ibm.tpc.saas.request.UpdateEPRequest.EpProperty;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;

public class FlashSystemEventListener {
	/**
	 * 1000*60*60 = 3,600,000 ms, used both as the launch timeout and as the timeout renewed on
	 * every poll.
	 */
	private static final int HOUR_MS = 1000 * 60 * 60; 
	protected volatile NAPI napi = null;
	private volatile GenericNAPIExternalProcess ep = null;
	private boolean bellwetherReceived = false;
	/**
	 * Counted in polls, not time: set to the configured cooldown after a probe starts and reduced
	 * by one per poll.
	 */
	private int cBellwetherCooldown = 0;
	/**
	 * Files whose last-modified time is later than this are read on the next poll.
	 */
	private long lastCheck = 0;
	private ILoggerAndITracer eventsLoggerAndTracer = null; 
	  
	public FlashSystemEventListener(ILoggerAndITracer eventsLoggerAndTracer) {
		this.eventsLoggerAndTracer = eventsLoggerAndTracer;
	}
	
	public Map<SVCEventType, Set<Integer>> getCachedEventsData() {
		Map<SVCEventType, Set<Integer>> eventsData = new HashMap<SVCEventType, Set<Integer>>();
		Set<String> updatedFileList = new HashSet<String>();
		
		// Decremented before the check below, so a cooldown of 3 gives 2, 1, 0 over three polls,
		// and the probe can only start on the third.
		if (cBellwetherCooldown > 0) {
			--cBellwetherCooldown;
		}
		
		// Taken before the scan, so files written while this poll runs count as new next time.
		long pollStart = System.currentTimeMillis();
		File eventDir = new File(ep.getWorkingDir(), "events");
		if (eventDir.exists()) {
			String[] files = eventDir.list();
			for (String currFilePath : files) {
				File currFile = new File(eventDir, currFilePath);
				// isFileNewer requires a modification time strictly later than lastCheck.
				if (currFile.isFile() && FileUtils.isFileNewer(currFile, lastCheck)) {
					parseEvents(eventsData, currFile.getAbsolutePath());
					updatedFileList.add(currFilePath);
				}
			}
		}
		
		// With the flag set, a counter of 1 only drops the events; at 0 the probe is tried. If
		// startFullProbe returns false, the flag stays set and the next poll tries again.
		if (bellwetherReceived) {
			if (cBellwetherCooldown == 1) {
				eventsData.clear();
			} else if (cBellwetherCooldown < 1) {
				//Clear the existing events and start a full probe.
				eventsData.clear();
				
				boolean started = SVCEventListener.startFullProbe(napi, eventsLoggerAndTracer);
				if (started) {
					bellwetherReceived = false;
					cBellwetherCooldown = SVCEventConstants.getSvcFullProbeRunCooldown();
				}	
			}
		}
		
		// Sent on every poll, even when no file was read, so the process's timeout keeps being
		// renewed.
		extendEPTimout(updatedFileList);
		
		// Set to the time taken before the scan, so a file written during this poll is read
		// again next time.
		lastCheck = pollStart;
		return eventsData;
	}
	 
	private void parseEvents(Map<SVCEventType, Set<Integer>> eventsData, String currFilePath) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getClass().getName(), "parseEvents", new Object[] {eventsData, currFilePath});
		BufferedReader br = null;
		try {
			FileInputStream fileInput = new FileInputStream(currFilePath);
			
			br = new BufferedReader(new InputStreamReader(fileInput));
			String line;
			String eventType;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty()) {
					continue;
				}
				// A marker line, not an event; it only sets the flag read by getCachedEventsData.
				if (line.equals("bellwetherReceived")) {
					bellwetherReceived = true; //This indicates that the bellwether event was seen
					continue;
				}
				// Expects "TYPE=" followed by a value whose first and last characters enclose
				// comma-separated integers, e.g. "X=[4, 7]" gives the ID set {4, 7}.
				String[] parts = line.split("=");
				eventType = parts[0];
				String idSet = parts[1];
				idSet = idSet.substring(1, idSet.length()-1);
				String[] ids = idSet.split(",");
				Set<Integer> typeIds = new HashSet<Integer>();
				for (String id: ids) {
					typeIds.add(Integer.parseInt(id.trim()));
				}
				// put replaces any set already stored for this type, so a later line for the same
				// type overwrites rather than merges.
				eventsData.put(SVCEventType.getSVCEventTypeForStr(eventType), typeIds);

			}
		} catch (FileNotFoundException e) {
			//Should never get this case as we have just read this directory
			mLTH.traceError("Error opening file:", e);
		} catch (IOException e) {
			mLTH.traceError("Error parsing file:", e);
		} finally {
			try {
				if (br != null)br.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	private void extendEPTimout(Set<String> updatedFileList) {
		//Create unmanaged request...
		int processID = ExternalProcessMgrUtils.getNextProcessId ();
		int epId = ep.getProcessId ();
		HashMap<EpProperty, Object> property = new HashMap<EpProperty, Object> ();
		// Renewed to one hour from now on every poll.
		property.put(EpProperty.TIMEOUT, HOUR_MS);

		//Also update it so that it will remove the files that it has already seen. 
		if (updatedFileList != null && !updatedFileList.isEmpty()) {
			// These are bare file names relative to the events directory, as gathered by
			// getCachedEventsData.
			property.put(EpProperty.CLEAR_EVENT_FILES, updatedFileList);
		}
		
		UpdateEPRequest request = new UpdateEPRequest (processID, epId, property);
		CollectorTaskManager.getInstance().issueUnmanagedRequest(request);
	}
	
	/*
	 * Launches the external process that collects the FlashSystem events. 
	 */
	private void startEP() throws QueueTimeoutException, IOException, SQLException {
		String jobID = null;
		String eventPollTimeString = ExternalProcessMgrUtils.EP_LOGNAME_TIME_FORMATTER.format(Calendar.getInstance().getTime());
		// Set at launch, so event files modified before this moment are never read.
		lastCheck = System.currentTimeMillis();
		ep = new FlashSystem_CLI_ExternalProcess(null, napi, null, "CollectNAPIEvents");
		
		int ssID = napi.getSubsystemId();
		// Colons in the device name become dots, e.g. "a:b" gives "FLASHSYSTEMEvent.a.b.<time>".
		jobID = "FLASHSYSTEMEvent."+ napi.getName().replaceAll(":", ".") + "." + eventPollTimeString;
		ep.setOverallTimeout(HOUR_MS);
		ep.setJobId(jobID);
		ep.setSubJobId("101");
		ep.setDeviceID(ssID);
		ep.setLaunchedWithCollector(true);
	    
		CollectorTask task = new JavaCollectorTask (ep);
		((JavaCollectorTask)task).setDeviceType (napi.getDeviceType ().toString ());

	    // The collector's result is turned into the process's status.
	    Result result = CollectorTaskManager.getInstance().issueTaskRequest(task);
	    EPStatus epStatus = CollectorTaskManagerUtils.convertResultIntoEPStatus(result);
	    ep.setStatus (epStatus);
	}
	
	public void startup(NAPI napi) throws QueueTimeoutException, IOException, SQLException {
		this.napi = napi;
		
		startEP();
	}
	
	public void shutdown() {
		//Send a kill request for this EP. 
		int processID = ExternalProcessMgrUtils.getNextProcessId ();
		// Uses the process ID of the ep created in startEP.
		int epId = ep.getProcessId ();
		KillRequest request = new KillRequest (processID, epId);
		CollectorTaskManager.getInstance().issueUnmanagedRequest(request);
	}

	
	/**
	 * Clears the pending bellwether and the cooldown only when a bellwether is pending; otherwise
	 * the counter keeps running.
	 */
	public void bellwetherReset() {
		if (bellwetherReceived) {
			bellwetherReceived = false;
			cBellwetherCooldown = 0;
		}
		
	}
	
	/**
	 * Restarts the countdown, which delays any pending full probe by that many polls.
	 */
	public void bellwetherCooldown() {
		cBellwetherCooldown = SVCEventConstants.getSvcFullProbeRunCooldown();
	}
	
}

/*
 * Runs one event listener process per collector and feeds it the devices to watch through CIMOM
 * subscriptions. listenToDevice subscribes a CIMOM, skipping any that failed within the last day
 * and lowering their priority when they fail. It then files the device under its CIMOM URL, starts
 * the listener if needed and sends it the whole CIMOM-to-devices map. getCachedEventsData parses
 * the listener's event output files, then sends an update that extends the process's life and
 * clears the files just read. removeDevice unsubscribes a CIMOM when its last device goes and
 * kills the listener once no CIMOM is left.
 */
package com.ibm.tpc.monitor;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Event;
import com.ibm.srm.datamodel.storagesystem.StorageSystemEntityReader;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.discovery.EMC_ExternalProcess;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicCIMOMExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCollector;
import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.saas.request.KillRequest;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.saas.request.UpdateEPRequest;
import com.ibm.tpc.saas.request.UpdateEPRequest.EpProperty;
import com.ibm.tpc.server.napi.db.CimomDO;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SMISEventEPController {

	private static final int HOUR_MS = (int) TimeUnit.HOURS.toMillis(1);
	/**
	 * Ten event poll intervals, computed once when the class loads.
	 */
	private static final int SUICIDE_EXTENSION_MS = SMISEventProcessor.getPollInterval()*10;
	private static final long ONE_DAY = TimeUnit.DAYS.toMillis(1);
	private static final String CLASSNAME = SMISEventEPController.class.getName();

	/**
	 * Counts polls since the last update request; it cycles 0 to 4 and is reset to 0 whenever an
	 * update request is sent.
	 */
	private int numEventPollfromLastExtension = 0;

	/**
	 * Maps a CIMOM service URL to the names of devices listened to through it; removeDevice drops
	 * a URL as soon as its set becomes empty.
	 */
	private Map<String, Set<String>> cimom2Devices = new HashMap<String, Set<String>>();
	/**
	 * Holds only CIMOMs whose subscription succeeded, so listenToDevice can reuse them without
	 * subscribing again.
	 */
	private Map<String, CIMOM> url2SubdCimom = new HashMap<String, CIMOM>();
	/**
	 * Lets removeDevice find a device name from its subsystem id.
	 */
	private Map<Integer, String> ssId2Name = new HashMap<Integer, String>();
	/**
	 * The listener process; it stays null until the first startListenerEP call and is replaced on
	 * each restart.
	 */
	private BasicCIMOMExternalProcess ep = null;
	private RegisteredCollector collector = null; // primary collector of device

	boolean isListener = false;
	private ILoggerAndITracer loggerAndTracer = null;

	private Map<String, Long> failedCimomSubscriptions = new HashMap<String, Long>(); // cimom url -> time its subscription last failed

	public SMISEventEPController(RegisteredCollector collector) {
		this.collector = collector;
	}

	/** list of parsed event objects about storage system. */
	public List<Event> getCachedEventsData() {
		// Before any listener has started, null is returned rather than an empty list.
		if(ep == null){
			return null;
		}

		FilenameFilter eventFileFilter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.startsWith("Event") && name.endsWith("output.txt");
			}
		};

		List<Event> retEventCache = new ArrayList<Event>();
		Set<String> updatedFileList = new HashSet<String>();
		File eventDir = new File(ep.getWorkingDir());
		if(eventDir.exists()){
			String[] eventFiles = eventDir.list(eventFileFilter);

			for(String fileName : eventFiles){
				File currFile = new File(eventDir, fileName);
				if(currFile.isFile()){
					parseEventsFromFile(retEventCache, currFile.getAbsolutePath());
					// File names are collected so the update request can clear exactly the files
					// read here.
					updatedFileList.add(fileName);
				}
			}
		}

		// Runs even when no files were found, so the poll counter still advances.
		performEPMaintenance(updatedFileList);
		return retEventCache;
	}

	private void parseEventsFromFile(List<Event> retEventCache, String currFilePath) {
		StorageSystemEntityReader entityReader = null;
		try{
			entityReader = new StorageSystemEntityReader(currFilePath);
			// Reads until next() returns null; entities other than Event are skipped.
			for(Entity entity = entityReader.next(); entity!=null; entity=entityReader.next() ){
				if(entity instanceof Event){
					retEventCache.add((Event)entity);
				}
			}
		}catch (IOException e) {
			// Events parsed before the error stay in retEventCache.
			EventCorrelatorFactory.ecfTracer.error(CLASSNAME, "parseEvents", e.getMessage(), e.getCause());
		}finally{
			if(entityReader != null){
				entityReader.close();
			}
		}
	}


	private void performEPMaintenance(Set<String> updatedFileList) {
		// The counter always advances first, so with no new files the values run 1, 2, 3, 4, 0 and
		// a request goes out on every fifth poll; any poll that read files sends a request at
		// once.
		if(isExtensionNeeded() || (updatedFileList != null && !updatedFileList.isEmpty())){
			int processID = ExternalProcessMgrUtils.getNextProcessId();
			int epId = ep.getProcessId();
			HashMap<EpProperty,Object> property = new HashMap<EpProperty, Object>();
			// Each request pushes the self-termination deadline out by ten poll intervals and sets
			// a one-hour timeout.
			property.put(EpProperty.SUICIDE_EXTENSION, SUICIDE_EXTENSION_MS);
			property.put(EpProperty.TIMEOUT,HOUR_MS);
			if(updatedFileList != null && !updatedFileList.isEmpty()){
				property.put(EpProperty.CLEAR_EVENT_FILES, updatedFileList);
			}
			UpdateEPRequest request = new UpdateEPRequest(processID, epId, property);
			CollectorTaskManager.getInstance().issueUnmanagedRequest(request, collector.getIdentificationName());
			numEventPollfromLastExtension = 0;
		}
	}

	private boolean isExtensionNeeded() {
		//we need to run extension every 5th time we get results.
		numEventPollfromLastExtension = (numEventPollfromLastExtension +1) % 5;
		return numEventPollfromLastExtension == 0;
	}

	private void updateCimomsDevices(){
		int processID = ExternalProcessMgrUtils.getNextProcessId();
		int epId = ep.getProcessId();
		HashMap<EpProperty,Object> property = new HashMap<EpProperty, Object>();
		// Sends the whole map, so the listener gets every CIMOM and device on each change.
		property.put(EpProperty.UPDATE_LISTENER_DEVICES, cimom2Devices);
		UpdateEPRequest request = new UpdateEPRequest(processID, epId, property);
		CollectorTaskManager.getInstance().issueUnmanagedRequest(request, collector.getIdentificationName());
		// Resetting here means the next extension-only update comes five polls later.
		numEventPollfromLastExtension = 0;
	}

	private boolean startEP(BasicCIMOMExternalProcess ep, String epTask,
			CIMOM cim, boolean isSynchronized) {
		String jobID = null;
		String eventPollTimeString = ExternalProcessMgrUtils.EP_LOGNAME_TIME_FORMATTER.format(Calendar.getInstance().getTime());
		if(cim!=null){
			// Example: task "event_subscription" with CIMOM name "host:5989" gives
			// "event_subscription.host.5989." followed by the time, since colons become dots.
			jobID = epTask + "." + cim.getName().replaceAll(":", ".")+"."+eventPollTimeString;
			ep.setDeviceID(cim.getSubsystemId());
		}
		else{
			jobID = epTask + "."+eventPollTimeString;
		}

		// One hour, the same value as HOUR_MS.
		ep.setOverallTimeout(3600 * 1000);
		ep.setJobId(jobID);
 		ep.setSubJobId(epTask);
 		ep.setLaunchedWithCollector(true);
 		ep.setPrimaryCollectorID(collector.getCollectorId());
		CollectorTask task = new JavaCollectorTask(ep);

		Result result = null;
		try{
			// Subscription runs synchronously so the returned result reflects the finished task;
			// unsubscription and listener start are only issued.
			if(isSynchronized){
				result = CollectorTaskManager.getInstance().synchronousTaskRequest(task);
			}else{
				result = CollectorTaskManager.getInstance().issueTaskRequest(task);
			}

			EPStatus epStatus = CollectorTaskManagerUtils.convertResultIntoEPStatus(result);
			ep.setStatus(epStatus);



		}catch (Exception e) {
		}
		// Any exception leaves result null, so the method reports failure without rethrowing.
		return (result!=null && result.isSuccess());
	}


	private boolean startSubscriptionEP(CIMOM cim) {
		String epTask = "event_subscription";
		BasicCIMOMExternalProcess ep = new EMC_ExternalProcess(null, cim, null, epTask);
		if(startEP(ep,epTask,cim,true)){
			// Only successful subscriptions are recorded; failed ones are tracked in
			// attemptToSubscribeCimom.
			url2SubdCimom.put(cim.getServiceUrl(), cim);
			return true;
		}
		return false;
	}


	private void startUnsubscriptionEP(CIMOM cim) {
		String epTask = "event_unsubscription";
		BasicCIMOMExternalProcess ep = new EMC_ExternalProcess(null, cim, null, epTask);
		startEP(ep,epTask,cim,false);
	}

	private void startListenerEP(Integer devId) {
		String epTask = "start_listener";
		// Replaces the ep field, so later update, kill and liveness calls address the new process.
		ep = new EMC_ExternalProcess(null, null, null, epTask);
		ep.setDeviceID(devId);
		startEP(ep,epTask,null,false);
	}

	private void shutdown() {
		int processID = com.ibm.tpc.epm.impl.ExternalProcessMgrUtils.getNextProcessId();
		int epId = ep.getProcessId();
		KillRequest request = new KillRequest(processID, epId);
		CollectorTaskManager.getInstance().issueUnmanagedRequest(request, collector.getIdentificationName());
	}

	public synchronized CimomDO listenToDevice(PriorityQueue<CimomDO> cimQueue) {

		// The caller must pass a non-empty queue.
		CimomDO cimom = cimQueue.poll();

		String cimomUrl = cimom.getServiceUrl();
		if(!url2SubdCimom.containsKey(cimomUrl)){
			// Tries queue entries in priority order until one subscribes; the polled entries are
			// consumed, and null is returned once the queue runs out.
			while(!attemptToSubscribeCimom(cimom)){
				if(cimQueue.isEmpty()){
					return null;
				}
				cimom = cimQueue.poll();
			}
			// The URL is read again because cimom may now be a later queue entry.
			cimomUrl = cimom.getServiceUrl();
		}

		String deviceName = cimom.getName();

		Set<String> devices = cimom2Devices.get(cimomUrl);
		if(devices == null){
			devices = new HashSet<String>();
			cimom2Devices.put(cimomUrl, devices);
		}
		devices.add(deviceName);
		ssId2Name.put(cimom.getSubsystemId(), deviceName);

		// A new listener is tagged with this device's subsystem id, then receives the full map.
		if(!isListenerAlive()){
			startListenerEP(cimom.getSubsystemId());
		}
		updateCimomsDevices();

		return cimom;
	}

	public String removeDevice(Integer ssId) {
		String cimomUrl = null;
		Iterator<Entry<String, Set<String>>> entrySet = cimom2Devices.entrySet().iterator();
		// An unknown id gives a null name, which no set contains, so the loop changes nothing.
		String device = ssId2Name.remove(ssId);
		// Stops at the first CIMOM set that contained the device.
		while(entrySet.hasNext() && cimomUrl == null){
			Entry<String, Set<String>> entry = entrySet.next();
			Set<String> devices = entry.getValue();
			if(devices.remove(device)){
				cimomUrl = entry.getKey();
				if(devices.isEmpty()){
					cimom2Devices.remove(cimomUrl);
					// Unsubscription happens only when the CIMOM's last device is removed.
					startUnsubscriptionEP(url2SubdCimom.remove(cimomUrl));
				}
			}
		}
		// The listener is killed once no CIMOM has devices, even if this call removed nothing.
		if(cimom2Devices.isEmpty()){
			shutdown();
		}

		// URL of the CIMOM that held the device, or null if none did.
		return cimomUrl;
	}

	/**
	 *
	 * @return true if listener process was restarted
	 */
	public boolean restartListener() {
		if(!cimom2Devices.isEmpty()){
			// Reuses the previous listener's device id, then resends the full map to the new
			// process.
			startListenerEP(ep.getDeviceID());
			updateCimomsDevices();

			return true;
		}
		return false;
	}

	public boolean isListenerAlive(){
		boolean isAlive = false;
		if(ep != null){
			// Alive means the task manager has no result yet for the listener's process id.
			isAlive = CollectorTaskManager.getInstance().getTaskResult(ep.getProcessId()) == null;
		}
		return isAlive;
	}

	public int getCollectorId(){
		return collector.getCollectorId();
	}

	public Set<String> getCimoms(){
		// Returns the live key view, so later changes to the map show through it.
		return cimom2Devices.keySet();
	}

	/**
	 * This function attempts to subscribe and, in case of failure, degrades and returns false
	 *   ,using a map maintained in this object.
	 * @param cim cimom to subscribe
	 * @return true if the subscription succeeded; false if it failed now or within the last day
	 */
	private boolean attemptToSubscribeCimom(CimomDO cim) {
		String cimURL = cim.getServiceUrl();
		// Example: a failure 10 hours ago returns false without trying; one 25 hours ago has its
		// entry removed and is retried.
		if (failedCimomSubscriptions.get(cimURL) != null && failedCimomSubscriptions.get(cimURL) > (System.currentTimeMillis() - ONE_DAY))
			return false;
		failedCimomSubscriptions.remove(cimURL);
		if(!startSubscriptionEP(createCimomFromCimomDO(cim))) {
			// The failure time restarts the one-day wait, and the CIMOM's priority is lowered in
			// the database.
			failedCimomSubscriptions.put(cim.getServiceUrl(), System.currentTimeMillis());
			try {
				CIMOMSelectorDbHelper.Subsystem.degradeCimomPriority(cim.getCimNamespaceId(), cim.getSubsystemId());
			}catch(SQLException e) {
				EventCorrelatorFactory.ecfTracer.error(CLASSNAME, "attemptToSubscribeCimom", "Failed to degrade cimom: ", e.getCause());
			}
			return false;
		}
		return true;
	}

	private static CIMOM createCimomFromCimomDO(CimomDO cimomDO) {
		CIMOMManager cimMgr = CIMOMManager.getCIMOMManager();
		// Gets the registered CIMOM by its database key, then sets its subsystem id, name and
		// active flag from the row.
		CIMOM cim = cimMgr.getCIMMOMByDBKey(cimomDO.getRegCimomId());
		int ssID = cimomDO.getSubsystemId();
		cim.setSubsystemId(ssID);
		cim.setName(cimomDO.getName());
		cim.setActive(cimomDO.getActive());

		return cim;
	}
}

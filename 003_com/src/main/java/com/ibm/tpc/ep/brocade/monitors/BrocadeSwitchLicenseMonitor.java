/*
 * Polls a switch's licenses over REST on a background schedule and starts or stops an event
 * monitor when the Fabric Vision capability appears or disappears. startMonitor first starts the
 * base monitor, then schedules checkLicenses on a single-thread executor. Each run compares a
 * fresh checkEventLicenseEnabled result with the cached isLicenseEnabled flag. On a change,
 * findActionRequiredFromLicense picks START or STOP and doAction carries it out; the cache changes
 * only when doAction succeeds, so a failed change is retried on the next run. stopMonitor reverses
 * the order: executor first, then the event monitor, then the base monitor.
 */
package com.ibm.tpc.ep.brocade.monitors;

import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.tpc.ep.brocade.common.RestBrocadeSwitchConfiguration;
import com.ibm.tpc.ep.brocade.payload.LicensePayload;
import com.ibm.tpc.ep.brocade.payload.RestPayloadResponse;
import com.ibm.tpc.ep.brocade.probe.RestException;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BrocadeSwitchLicenseMonitor extends BaseBrocadeSwitchMonitor {		
	protected static final String CLASS_NAME = BrocadeSwitchLicenseMonitor.class.getName();

	/**
	 * Define schedule parameters (initial delay is 0 seconds)
	 * The interval and time unit determine how often the task runs
	 */
	protected long INTERVAL = 30;
	/**
	 * Upper bound on how long stopMonitor waits for an in-progress license check to finish before
	 * it forces the executor down with shutdownNow.
	 */
	protected long STOP_TASK_MAXIMUM_WAIT_TIME_IN_SECONDS = 10;
	protected TimeUnit TIME_UNIT = TimeUnit.SECONDS;
	
	/**
	 * Event monitor owned by this class; doAction creates a fresh instance on every successful
	 * START, and stopMonitor stops whatever instance is held.
	 */
	private BrocadeSwitchEventMonitor mapMonitor;
	/**
	 * startMonitor assigns a new executor on every start, because an executor that stopMonitor has
	 * shut down cannot accept new scheduled tasks.
	 */
	ScheduledExecutorService executor = null;
	/**
	 * Last license state that was successfully acted on, not the latest query result. It starts
	 * false, so the first check that finds a Fabric Vision license triggers START.
	 */
	private boolean isLicenseEnabled = false;
	
	public BrocadeSwitchLicenseMonitor(RestBrocadeSwitchConfiguration configuration) {
		super(configuration);
		executor = Executors.newSingleThreadScheduledExecutor();
	}

	/****************************************************************************************
	 * Check whether the event licensing has changed since the last check and, if so,
	 * start or stop the event monitoring accordingly.
	 ****************************************************************************************/
	private void checkLicenses() {
		final String methodName = "checkLicenses"; 
		SystemActionType actionRequired;
		tracer.debug(CLASS_NAME, methodName, "task Launched at interval " + INTERVAL, new Object[0]);
		// Without a connection the run ends and leaves the cached state untouched; the next
		// scheduled run tries again.
		if (!isConnectedToSwitch() ) {
			tracer.error(CLASS_NAME, methodName, "No connection to switch", new Object[0]);
			return;
		}
		try {
			// A RestException from here lands in the catch below and leaves isLicenseEnabled
			// unchanged, so a failed query never counts as a license change.
			boolean licenseEnabled = checkEventLicenseEnabled();
			if (licenseEnabled != isLicenseEnabled ) {
				tracer.info(CLASS_NAME, methodName, "Licensing changing from " + isLicenseEnabled + " to " + licenseEnabled, new Object[0]);
				// Because licenseEnabled differs from the cached flag at this point, the result is
				// always START or STOP, never UNRECOGNIZED.
				actionRequired = findActionRequiredFromLicense(licenseEnabled);
				// Passes checkLicense false because the license was just read; doAction then
				// treats it as enabled, which lets a STOP pass its license gate even though the
				// new state is "disabled".
				boolean actionResult = doAction(actionRequired, false);
				tracer.info(CLASS_NAME, methodName, "ActionResult is:", new Object[] {actionResult});
				if (actionResult) {
					tracer.info(CLASS_NAME, methodName, "Licensing changed from " + isLicenseEnabled + " to " + licenseEnabled, new Object[0]);
					// The cache is updated only on success. If the action fails, the next run sees
					// the same difference and retries it.
					isLicenseEnabled = licenseEnabled;
				} else {
					tracer.warning(CLASS_NAME, methodName, "Could not change licensing from " + isLicenseEnabled + " to " + licenseEnabled, new Object[0]);
				}
			}
		} catch (RestException ex) {
			tracer.error(CLASS_NAME, methodName, "Error encountered getting licenses", ex);
		}	
	}
	
	/****************************************************************************************
	 * Find the action required after a change in licensing
	 ****************************************************************************************/
	private SystemActionType findActionRequiredFromLicense (boolean newLicensing) {
		// Example: cached false and new true gives START; cached true and new false gives STOP;
		// equal values fall through to UNRECOGNIZED.
		if (newLicensing && !isLicenseEnabled) {
			return SystemActionType.START_EVENT_MONITORING;
		} 
		if (!newLicensing && isLicenseEnabled) {
			return SystemActionType.STOP_EVENT_MONITORING;
		}
		return SystemActionType.UNRECOGNIZED;
	}
	
	/****************************************************************************************
	 * Action for starting or stopping the event monitoring
	 ****************************************************************************************/
	public boolean doAction (SystemActionType sysAction, boolean checkLicense) {
		final String methodName = "doAction"; 
		tracer.debug(CLASS_NAME, methodName, "Action received: " + sysAction.name(), new Object[0]);
		// With checkLicense false the caller vouches for the license, so the flag starts true.
		// With checkLicense true it starts false, so a RestException on the query below refuses
		// the action.
		boolean licenseEnabled = !checkLicense; // for already checked license
		if (checkLicense) {
			try {
				licenseEnabled = checkEventLicenseEnabled();
			} catch (RestException ex) {
				tracer.error(CLASS_NAME, methodName, "Error encountered getting licenses", ex);
			}
		}
		// This gate applies to STOP as well: an outside caller passing checkLicense true cannot
		// stop monitoring while the switch reports no license.
		if (!licenseEnabled) {
			tracer.error(CLASS_NAME, methodName, "Licensing disabled for this switch, events not supported", new Object[0]);
			return false;
		} 
		if (sysAction == SystemActionType.START_EVENT_MONITORING) {
			tracer.info(CLASS_NAME, methodName, "Licensing is now Enabled, trying to start Event monitor", new Object[0]);
			// A monitor that is still running is left alone and the call returns false; otherwise
			// a new one replaces any stopped instance.
			if(mapMonitor == null || !mapMonitor.isMonitorRunning()) {
				mapMonitor = new BrocadeSwitchEventMonitor(this.configuration);
				mapMonitor.startMonitor();
				tracer.info(CLASS_NAME, methodName, "Started Map Monitor from License Monitor", new Object[0]);
				return true;
			} else {
				tracer.error(CLASS_NAME, methodName, "Map Monitor is in a wrong state, cannot be started.", new Object[0]);
			}
		} else if (sysAction == SystemActionType.STOP_EVENT_MONITORING) {
			if(mapMonitor != null && mapMonitor.isMonitorRunning()) {
				mapMonitor.stopMonitor();
				tracer.info(CLASS_NAME, methodName, "Stopped Map Monitor from License Monitor", new Object[0]);
				return true;
			} else {
				tracer.error(CLASS_NAME, methodName, "Map Monitor is in a wrong state, cannot be stopped.", new Object[0]);
			}
		} else {
			tracer.error(CLASS_NAME, methodName, "Licensing unchanged or action unknown, should not be here", new Object[0]);
		}
		return false;
	}
	
	
	/****************************************************************************************
	 * Start the periodic license check task
	 ****************************************************************************************/
	
	@Override
	public synchronized boolean startMonitor() {	
		final String methodName = "startLicenseMonitor"; 
		// Calling this while already running only logs a warning. In every case the return value
		// is the running state after the attempt.
		if (!isMonitorRunning()) {
			// The license task is scheduled only after the base monitor reports a successful
			// start.
			if (super.startMonitor()) {
				
				final Runnable task = () -> {			
					this.checkLicenses();
				};
				executor = Executors.newSingleThreadScheduledExecutor();
				// Initial delay 0 runs the first check at once. Fixed delay starts the next run
				// INTERVAL after the previous one ends (30 seconds by default), so checks never
				// overlap.
				executor.scheduleWithFixedDelay(task, 0, INTERVAL, TIME_UNIT);
				tracer.info(CLASS_NAME, methodName, "License Monitor started", new Object[0]);
			} else {
				tracer.error(CLASS_NAME, methodName, "Cannot start license monitor", new Object[0]);
			}
		} else {
			tracer.warning(CLASS_NAME, methodName, "License Monitor already started", new Object[0]);
		}
		return isMonitorRunning();
	}

	/****************************************************************************************
	 * Stop the license check task and the mapMonitor
	 ****************************************************************************************/
	@Override
	public synchronized boolean stopMonitor () {
		final String methodName = "stopLicenseMonitor";
		// When nothing is running this only logs a warning and returns the current state.
		if (isMonitorRunning()) {
			try {
				// shutdown blocks any new scheduled runs but lets a check already in progress
				// finish, for up to STOP_TASK_MAXIMUM_WAIT_TIME_IN_SECONDS.
				executor.shutdown();
			    // Wait a while for existing tasks to terminate
			    executor.awaitTermination(STOP_TASK_MAXIMUM_WAIT_TIME_IN_SECONDS, TimeUnit.SECONDS);
			} catch (InterruptedException ex) {
				tracer.info(CLASS_NAME, methodName, "License Monitor Executor terminated", new Object[0]);
			} finally {
				if (!executor.isTerminated()) {
					tracer.warning(CLASS_NAME, methodName, "Interrupting any unfinished work on License Executor", new Object[0]);
				}
				// shutdownNow runs in every case and interrupts any check still active after the
				// wait or after an InterruptedException.
				executor.shutdownNow();
			}
			/*********************************************************
			 * Once the task is gone, stop the mapMonitor 
			 ********************************************************/
			if (mapMonitor != null) {
				tracer.info(CLASS_NAME, methodName, "Stopping Map Monitor from Stop License Monitor", new Object[0]);
				mapMonitor.stopMonitor();
			}
			super.stopMonitor();
			tracer.info(CLASS_NAME, methodName, "License Monitor stopped", new Object[0]);
		} else {
			tracer.warning(CLASS_NAME, methodName, "License Monitor already stopped", new Object[0]);
		}
		// Returns the running state after stopping, so false means the stop took effect.
		return isMonitorRunning();
	}	
	
	/****************************************************************************************
	 * Check if the Fabric Vision capability is present. If so, then licensing is enabled.
	 ****************************************************************************************/
	protected boolean checkEventLicenseEnabled() throws RestException {
		// Returns true as soon as any license entry reports Fabric Vision. It returns false when
		// not connected, when the list is null or empty, or when nothing matches, and throws
		// RestException when the response is null.
		final String methodName = "checkEventLicenseEnabled";
		final String command = "getLicense";
		
		try {
			if(!isConnectedToSwitch()) {
	    		tracer.error(CLASS_NAME, "checkEventLicenseEnabled" , "Connection to switch not initialized", new Object[0]);
	    		return false;
			}
			
			RestPayloadResponse respDirect = this.connectionToSwitch.getLicenses();
			if (respDirect == null) {
				tracer.error(CLASS_NAME, "checkEventLicenseEnabled", command, new Object[] {" returned a null response"});
				// A null response is raised as an error rather than returned as false, so callers
				// do not read it as "license removed"; the catch below logs it and rethrows it.
				throw new RestException();
			} 
			
			// A missing license list is treated like an empty one and ends with false.
			if (respDirect.getLicenseList() != null) {
				for (LicensePayload license : respDirect.getLicenseList()) {
					if (license.hasFabricVisionCapabilities()) {
						tracer.debug(CLASS_NAME, "checkEventLicenseEnabled", "Fabric Vision feature detected, Events are enabled in switch: ", new Object[] {configuration.getSwitchIP()});
						return true;
					}
				}
			}
		} catch (RestException e){
        	// Encountered an error running command so throw exception
			tracer.error(CLASS_NAME, "checkEventLicenseEnabled", "Command: ", new Object[] {command, " failed to get licenses for switch: ", configuration.getSwitchIP(), e});
			throw e;
		}
		tracer.debug(CLASS_NAME, "checkEventLicenseEnabled", "Events disabled for switch: ", new Object[] {configuration.getSwitchIP()});
		return false;
	}

	/****************************************************************************************
	 * Returns whether licensing has been enabled or not
	 ****************************************************************************************/
	public boolean isLicenseEnabled() {
		// Reports the cached state from the last successful start or stop, without querying the
		// switch.
		return this.isLicenseEnabled;
	}
	
}

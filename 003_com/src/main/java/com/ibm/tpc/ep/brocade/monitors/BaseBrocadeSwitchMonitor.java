/*
 * Shared base for switch monitors that owns the configuration, one REST client connection to the
 * switch, and a running flag guarded by the instance lock. startMonitor logs in through
 * initConnectionToSwitch and marks the monitor running. stopMonitor logs out through
 * releaseConnectionToSwitch and marks it stopped. Subclasses use connectionToSwitch directly after
 * checking isConnectedToSwitch.
 */
package com.ibm.tpc.ep.brocade.monitors;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ep.brocade.common.RestBrocadeSwitchConfiguration;
import com.ibm.tpc.ep.brocade.probe.BrocadeRestClient;
import com.ibm.tpc.ep.brocade.probe.RestException;

public class BaseBrocadeSwitchMonitor {
	protected static final String CLASS_NAME = BaseBrocadeSwitchMonitor.class.getName();
	
	protected static ITracer tracer = LogAndTraceManager.getProcessTracer();
	
	protected BrocadeRestClient connectionToSwitch = null;
	protected RestBrocadeSwitchConfiguration configuration = null;
		 
	private boolean isMonitorRunning = false;
	private boolean stopRequested = false;
	private boolean startRequested = false;
		
	public BaseBrocadeSwitchMonitor(RestBrocadeSwitchConfiguration configuration) {
		this.configuration = configuration;
	}
	
	/**
	 * With connectToSwitch true the login happens here, so a later startMonitor finds the client
	 * already set and its own initConnectionToSwitch call returns false.
	 */
	public BaseBrocadeSwitchMonitor ( RestBrocadeSwitchConfiguration configuration, boolean connectToSwitch ){
		this.configuration = configuration;
		if( connectToSwitch == true ){
			initConnectionToSwitch();
		}
	}

	public synchronized boolean isMonitorRunning () {
		return isMonitorRunning;
	}
	
	public synchronized boolean isStopping () { 
		return stopRequested;
	}
	
	public synchronized boolean isStarting () { 
		return startRequested;
	}
	
	protected synchronized void markMonitorStarted() {
		isMonitorRunning = true;		
	}
	
	protected synchronized void markMonitorStopped() {
		isMonitorRunning = false;		
	}
	
	/**
	 * Create an instance of a connection to the remote device and perform the login
	 * 
	 * @return true if no error was raised or false
	 */
	protected boolean initConnectionToSwitch() {
		final String methodName = "BaseBrocadeSwitchMonitor";
		
		try {
			// An existing client is never replaced, so release must come before a new login.
			if ( connectionToSwitch != null ) {
				tracer.error( CLASS_NAME, methodName, "Already initialized.", new Object[]{} );
				return false;
			}
			
			connectionToSwitch = new BrocadeRestClient(
					this.configuration.getSwitchIP(), this.configuration.getPort(),
					this.configuration.getUserName(), this.configuration.getPassword(), 
					this.configuration.getProtocol(),
					tracer);
			
			connectionToSwitch.login();
			return true;
			
		}catch (IllegalStateException e) {
			tracer.error(CLASS_NAME, methodName, "Already connected: ", this.configuration.getSwitchIP(),e);
		} catch ( IllegalArgumentException | RestException e ) {
			tracer.error( CLASS_NAME, methodName, "Failed login to switch: ",  this.configuration.getSwitchIP(), e );
			connectionToSwitch = null;
		}
		
		return false;
	}
	
	protected void releaseConnectionToSwitch(){
		final String methodName = "releaseConnectionToSwitch";
		if(this.connectionToSwitch != null){
			try {
				connectionToSwitch.logout();
			} catch (RestException ex) {
				tracer.error(CLASS_NAME, "releaseConnectionToSwitch", "Failed to release connection to switch: ", this.configuration.getSwitchIP(), ex);
			} finally {
				connectionToSwitch = null;
			}
		} else {
			tracer.error(CLASS_NAME, "releaseConnectionToSwitch", "Already released.", new Object[] {});
		}
	}
	
	protected synchronized boolean stopMonitor() {
		if ( isStopping() ) {
			tracer.info(CLASS_NAME, "stopMonitor", "Stop Monitor already in progress", new Object[] {} );
			return false;
		}
		
		releaseConnectionToSwitch();
		markMonitorStopped();
		
		return true;
	}
	
	protected synchronized boolean startMonitor() {
		if ( isStarting() ) {
			tracer.info(CLASS_NAME, "startMonitor", "Start Monitor already in progress", new Object[] {} );
			return false;
		}
		
		// The result is not checked, so the monitor is marked running even when login fails;
		// connection state is read separately from connectionToSwitch.
		initConnectionToSwitch();
		markMonitorStarted();
		
		return true;
	}
	
	protected boolean isConnectedToSwitch() {
		final String methodName = "isConnectedToSwitch";
		
		boolean retVal = false;
		// Only checks that a client object exists; no request is sent to the switch.
		if ( this.connectionToSwitch != null ) {
			tracer.debug(CLASS_NAME, methodName, "Already connected to switch: ", this.configuration.getSwitchIP());
			retVal = true; 
		} 
		return retVal;
	}	
}

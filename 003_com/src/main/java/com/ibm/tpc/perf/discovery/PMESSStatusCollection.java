/*
 * Reports whether performance statistics collection is enabled on a storage subsystem. The
 * constructor builds a DiscoverStep keyed to PERFSTATS and adds an anonymous step after it that
 * reads the StatisticsCollection property of the statistics service. The steps and process share
 * state only through the parameters map. The inner step writes rc_status or EXCEPTION there.
 * process copies those into a TPCAsyncResult, removes the keys and registers the result in
 * ServiceUtils.activeJobs under the run number.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.counter.PmCounterConstants;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

public class PMESSStatusCollection extends DiscoverProcess implements
		PmCounterConstants {
	
	private IStep base = null;
	/**
	 * Static, so each construction replaces it with PmControl's logging service, which all
	 * instances and the anonymous step share.
	 */
	private static ILoggingService logService =null;

	/**
	 * The PMESSStatusCollection is a class to get current Performance Statistics Collection 
	 * status. This is a read-only operation, and does not change any state.
	 *  
	 */
	public PMESSStatusCollection() {
		// Parameter names and expected types pair by position: CIMOM as String[], DeviceId as
		// String, SYSTEM as StorageSubsystem.
		super(
				"Performance Data Collection Status",
				true,
				new String[] { "CIMOM", "DeviceId", "SYSTEM" },
				new String[] { String[].class.getName(), String.class.getName(), StorageSubsystem.class.getName() });
		
		// PERFSTATS is the key under which the step below reads the statistics service
		// CIMInstance.
		base = new DiscoverStep("DIMdiscoverPerformanceStatisticsServiceForSubsystem", 
				"PERFSTATS", null);

		final String methodName = "PMESSStatusCollection";
		logService = PmControl.getInstance().getLoggingService();
		logService.traceEntry(this, methodName);
		
		IStep step = new IStep(){
	
			public void addNextStep(IStep aStep) {
			}
	
			// Maps the property to a code: 0 when it equals "enabled", 4 for any other value. On
			// any exception it stores a wrapped DeviceOpFailedException under EXCEPTION, leaves
			// rc_status unwritten and returns false.
			public boolean process(String discoverRequest, Map parameters) {
				final  String methodName = "IStep.process";
				logService.traceEntry(this, methodName);
				boolean enabled = false;
				CIMInstance perStats=null;
				String deviceid = "";
				int rc_status = -1;
				parameters.put("rc_start", new Integer(rc_status));
				try {
					deviceid = (String)DiscoverRequest.getParameter(parameters, "DeviceId", String.class.getName());
					perStats = (CIMInstance)DiscoverRequest.getParameter(parameters, "PERFSTATS", CIMInstance.class.getName());
					logService.traceMsg(this, methodName, deviceid + ": Retrieved StatisticsService = " + perStats.getObjectPath().toString());
					CIMProperty prop = perStats.getProperty("StatisticsCollection");
					// The comparison is case sensitive, so "Enabled" gives 4. A missing property
					// or null value throws, and the catch turns that into failure.
					enabled = prop.getValue().equals("enabled");
					String enabledStr = (String)prop.getValue();
					logService.traceMsg(this, methodName, deviceid + ": Statictics collection status = " + enabledStr);
					if (enabled) {
						rc_status = 0;
					} else if (enabled == false) {
						rc_status = 4;
					}
				} catch (Exception e) {
					logService.traceException(this, methodName, e, deviceid + ": Exception occurred while retrieving collection status.");
					TPCMessage message = MsgUtil.getMsg(4151, 'E', deviceid);
					DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
					parameters.put("EXCEPTION", deviceException);
					logService.traceExit(this, methodName);		
					return false;
				}
				parameters.put("rc_status", new Integer(rc_status));
				logService.traceExit(this, methodName);
				return true;
			}
		};
		base.addNextStep(step);
		logService.traceExit(this, methodName, "PMESSStatusCollection Created");
	}
	

	/**
	 * Runs the status retrieval steps and records the asynchronous result for the job.
	 */
		@Override
		public TPCResult process(Request request, Map parameters) throws ParameterException {
			final String methodName = "process";
			logService.traceEntry(this, methodName);
			boolean status = false;
			boolean success = true;
			TPCAsyncResult result = new TPCAsyncResult(0, 2);
			String deviceid = (String)getParameter(parameters, "DeviceId", String.class.getName());
			try {
			
			// The request id, as a decimal string, is passed as the discover request.
			status = base.process(new Integer(request.getId()).toString(), parameters);
			// This is null if the step failed before writing rc_status. The key is removed
			// afterwards so a later run on the same map does not read a stale code.
			Integer rc_status = (Integer) parameters.get("rc_status");
			result.setResults(new java.lang.Object[]{rc_status});
			parameters.remove("rc_status");	
			if (parameters.containsKey("EXCEPTION")) {
				result.setReturnException((Exception)parameters.get("EXCEPTION"));
				parameters.remove("EXCEPTION");
				success = false;
			}
			} catch (Exception e) {
				logService.traceException(this, methodName, e, deviceid + ": Exception occurred while attempting to retrieve statistics collection status.");
				TPCMessage message = MsgUtil.getMsg(4160, 'E', deviceid);
				DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
				result.setReturnException(deviceException);
				success = false;
			} finally {
				// Registered in finally so the run number has a result even when the chain throws.
				ServiceUtils.activeJobs.put(request.getDeviceServerRunNumber(), result);
			}
			if (success) {
				result.setStatus(1);
				logService.traceMsg(this, methodName, deviceid + ": Discover process marked successful in getting statistic collection status.");
			}
			else {
				result.setStatus(0);
				logService.traceMsg(this, methodName, deviceid + ": Discover process marked failed in getting statistic collection status.");
			}	
			logService.traceExit(this, methodName);
			// Depends only on the chain's return, -1000 for true and -1001 for false; success sets
			// just the async status.
			return new TPCResult((status ? -1000 : -1001));
		}
}

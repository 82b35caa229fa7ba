/*
 * Stops performance statistics collection on a storage subsystem. The constructor chains a
 * DiscoverStep keyed to PERFSTATS with an anonymous step that works in two phases. First it checks
 * that collection is enabled. Then it invokes the CIM method StopStatisticsCollection on the
 * statistics service through a client built from the parameters. Results travel in the parameters
 * map under rc_stop, CIMOM_RC and EXCEPTION. process turns them into a TPCAsyncResult and
 * registers it in ServiceUtils.activeJobs under the run number.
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
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.counter.PmCounterConstants;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Map;

import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

public class PMESSStopCollection extends DiscoverProcess implements
		PmCounterConstants {
	
	private IStep base = null;
	/**
	 * Static and reassigned by each constructor call; the anonymous step also logs through it.
	 */
	private static ILoggingService logService =null;

	/**
	 * The PMESSStopCollection is a class used to stop performance statistics collection. 
	 *  
	 */
	public PMESSStopCollection() {
		super(
				"Stop Performance Data Collection",
				true,
				new String[] { "CIMOM", "DeviceId", "SYSTEM" },
				new String[] { String[].class.getName(), String.class.getName(), StorageSubsystem.class.getName() });
		final String methodName = "PMESSStopCollection";
		logService = PmControl.getInstance().getLoggingService();
		logService.traceEntry(this, methodName);
		
		// Given PERFSTATS, the key from which the step below reads the statistics service
		// CIMInstance.
		base = new DiscoverStep("DIMdiscoverPerformanceStatisticsServiceForSubsystem", 
				"PERFSTATS", null);

		IStep step = new IStep(){
	
			public void addNextStep(IStep aStep) {
			}
	
			// Returns true only when collection was enabled and the CIM call returned 0. In every
			// failure the reason is left under EXCEPTION for process to pick up.
			public boolean process(String discoverRequest, Map parameters) {
				final  String methodName = "IStep.process";
				logService.traceEntry(this, methodName);
				boolean enabled = false;
				CIMInstance perStats=null;
				String deviceid = "";
				int rc_stop = -1;
				// Stored up front so process finds -1 in rc_stop when a later phase fails without
				// overwriting it.
				parameters.put("rc_stop", new Integer(rc_stop));
				try {
					deviceid = (String)DiscoverRequest.getParameter(parameters, "DeviceId", String.class.getName());
					perStats = (CIMInstance)DiscoverRequest.getParameter(parameters, "PERFSTATS", CIMInstance.class.getName());
					logService.traceMsg(this, methodName, deviceid + ": Retrieved StatisticsService = " + perStats.getObjectPath().toString());
					CIMProperty prop = perStats.getProperty("StatisticsCollection");
					enabled = prop.getValue().equals("enabled");
					logService.traceMsg(this, methodName, deviceid + ": Statictics collection status = " + enabled);
					// Not enabled: rc_stop becomes 2 and message 4009 is thrown as a
					// DeviceOpFailedException. The first catch stores it unchanged, while any
					// other exception is wrapped with 4151.
					if (enabled == false) {
						rc_stop = 2;
						parameters.put("rc_stop", new Integer(rc_stop));
						TPCMessage message = MsgUtil.getMsg(4009, 'E', deviceid);
						DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
						throw deviceException;
					}
				} catch (DeviceOpFailedException e) {
					logService.traceException(this, methodName, e, deviceid + ": Performance statistics collection is not enabled.");
					parameters.put("EXCEPTION", e);
					logService.traceExit(this, methodName);
					return false;
				} catch (Exception e) {
					logService.traceException(this, methodName, e,  deviceid + ": Unable to retrieve performance statistics service's status");
					TPCMessage message = MsgUtil.getMsg(4151, 'E', deviceid);
					DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
					parameters.put("EXCEPTION", deviceException);
					logService.traceExit(this, methodName);
					return false;
				}
				CIMClientWrapper cimClient = null;
				try {
					// The client is opened only after the enabled check passes, and the finally
					// block closes it on every exit of this try.
					cimClient = PmBspDiscoverProcess.buildCimClientFromParameters(parameters);
					logService.traceMsg(this, methodName, deviceid + ": Invoking StopStatisticsCollection");
					final int ARRAY_SIZE = 10;
					CIMArgument<?>[] inParams = new CIMArgument[ARRAY_SIZE];
					CIMArgument<?>[] outParams = new CIMArgument[ARRAY_SIZE];
					// Both argument arrays hold ten null slots; StopStatisticsCollection is called
					// on the service's object path.
					Object retCode = cimClient.invokeMethod(perStats.getObjectPath(), "StopStatisticsCollection", inParams, outParams, null);
					// The return value is parsed from its string form. A null or non-numeric value
					// throws and is reported with message 4156.
					int cimRC = Integer.parseInt(retCode.toString());
					logService.traceMsg(this, methodName, deviceid + ": Completed Stop Statistics Collection with RC  = " + cimRC);
					// Stored before the check below, so a nonzero code is still visible. For
					// example, a code of 5 leaves CIMOM_RC at 5 and rc_stop at -1, and the step
					// returns false with message 4157.
					parameters.put("CIMOM_RC", new Integer(cimRC));
					if (cimRC == 0) {
						rc_stop = 0;
						logService.traceMsg(this, methodName, deviceid + ": StopStatisticsCollection is successful.");
					} else if (cimRC != 0) {
						TPCMessage message = MsgUtil.getMsg(4157, 'E', deviceid);
						DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
						throw deviceException;
					}
				} catch (DeviceOpFailedException e) {
					logService.traceException(this, methodName, e, deviceid + ": Failure occurred invoking Stop Statistics Collection");
					parameters.put("EXCEPTION", e);
					return false;
				}catch (Exception e) {
					logService.traceException(this, methodName, e, deviceid + ": Exception occurred while invoking Stop Statistics Collection");
					TPCMessage message = MsgUtil.getMsg(4156, 'E', deviceid);
					DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
					parameters.put("EXCEPTION", deviceException);
					return false;
				} finally {
					if (cimClient != null) { 
						cimClient.close();
					}
				}
				// Reached only when cimRC was 0, so rc_stop is 0 here.
				parameters.put("rc_stop", new Integer(rc_stop));
				logService.traceExit(this, methodName);
				return true;
			}
		};
		base.addNextStep(step);
		logService.traceExit(this, methodName, "PMESSStopCollection Created");
	}
	

	/**
	 * Runs the stop steps and records the asynchronous result for the job.
	 */
		@Override
		public TPCResult process(Request request, Map parameters) throws ParameterException {
			final String methodName = "process";
			logService.traceEntry(this, methodName);
			TPCAsyncResult result = new TPCAsyncResult(0, 2);
			boolean status = false;
			boolean success = true;
			String deviceid = (String)getParameter(parameters, "DeviceId", String.class.getName());
			try {
		
				// Passes the request id as a decimal string; the chain fills rc_stop, CIMOM_RC or
				// EXCEPTION in parameters.
				status = base.process(new Integer(request.getId()).toString(), parameters);
				Integer rc_stop = (Integer) parameters.get("rc_stop");
				result.setResults(new java.lang.Object[]{rc_stop});
				parameters.remove("rc_stop");
				if (parameters.containsKey("EXCEPTION")) {
					result.setReturnException((Exception)parameters.get("EXCEPTION"));
					parameters.remove("EXCEPTION");
					success = false;
				}
				// On success the device's return code becomes the result's rc. If CIMOM_RC is
				// absent, the exception thrown here is caught below and wrapped with message 4159,
				// so the job is marked failed.
				if (success) {
					if (parameters.containsKey("CIMOM_RC")) {
						result.setRc(((Integer) parameters.get("CIMOM_RC")).intValue());	
						parameters.remove("CIMOM_RC");
					}  else {
						logService.traceMsg(this, methodName, deviceid + ": Return code from device agent is missing  in stopping statistic collection.");
						TPCMessage message = MsgUtil.getMsg(4180, 'E', "CIMOM_RC");
						throw new Exception(message.getLocalizedMessage());
					} 
				}
				
			} catch (Exception e) {
				logService.traceException(this, methodName, e, deviceid + ": Exception occurred while attempting to stop statistics collection.");
				TPCMessage message = MsgUtil.getMsg(4159, 'E', deviceid);
				DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e);
				result.setReturnException(deviceException);
				success = false; 
			} finally {
				// Runs whether or not an exception occurred, so the run number always maps to this
				// result.
				ServiceUtils.activeJobs.put(request.getDeviceServerRunNumber(), result);
			}
			if (success) {
				result.setStatus(1);
				logService.traceMsg(this, methodName, deviceid + ": Discover process marked successful in stopping statistic collection.");
			}
			else {
				result.setStatus(0);
				logService.traceMsg(this, methodName, deviceid + ": Discover process marked failed in stopping statistic collection.");
			}	
			
			logService.traceExit(this, methodName);
			// For example, when collection is enabled and the CIM call returns 0, rc_stop is 0,
			// the result rc is 0, the status is 1 and -1000 is returned.
			return new TPCResult((status ? -1000 : -1001));
		}

}

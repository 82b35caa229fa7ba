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
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

/**
 * This is a Start Performance Statistics Data Collection Management Service.
 *
 * This is a performance manager subcomponent that runs as part of a single JVM.
 * This seperate component allows DiscoverProcess classes to be asynchronously
 * chained together, running them as steps and passing data along the way.
 *
 * !! This only starts the performance statistic collection of data. This class
 * does not stop the collection of data. This class must be used in conjunction
 * with PMESSDataCollection to collect Performance Data.
 */
public class PMESSStartCollection extends DiscoverProcess implements PmCounterConstants {

	/*
	 * Step 1 get ESS_StatisticsService instance. Invoke Method:
	 * StartStatisticsCollection. Input Needed: Frequency, Duration Output: None
	 */

	/*
	 * The basic discovery steps used to do the work of this job. Each step
	 * returns TRUE if the processing was successful and FALSE if not.
	 */
	private IStep base = null;

	/**
	 * Shared by all instances and replaced by every constructor call.
	 */
	private static ILoggingService logService = null;

	/**
	 * Class constructor for PMESSStartCollection. Initializes the performance
	 * Manager classes needed to run this job.
	 */
	public PMESSStartCollection() {
		super("Configure Performance Data Collection", /* jobID */
		true, /* persistent */
		new String[] { /* Input Keys */
		"CIMOM", "Frequency", "Duration", "DeviceId", "SYSTEM" },
				new String[] { /* Input Key Classes */
				String[].class.getName(), /* (String[]) Connect data */
				Integer.class.getName(), /* (Integer) Frequency */
				Integer.class.getName(), /* (Integer) Duration */
				String.class.getName(), /* (String) DeviceId */
				StorageSubsystem.class.getName() });

		String methodName = "PMESSStartCollection";

		logService = PmControl.getInstance().getLoggingService();
		logService.traceEntry(this, methodName);

		/*
		 * Need a base DiscoverStep to start up discover.
		 */
		base = new DiscoverStep(
				"DIMdiscoverPerformanceStatisticsServiceForSubsystem",
				"PERFSTATS", null);

		IStep step = new IStep() {
			public void addNextStep(IStep step) {
			}

			public boolean process(String id, Map parameters) {
				String methodName = "IStep.process";

				logService.traceEntry(this, methodName);

				// Generic return code specifying failure
				int rc_start = -1;
				// Stored up front so the caller sees -1 if any step fails before the final put.
				parameters.put("rc_start", new Integer(rc_start));

				boolean enabled = false;
				CIMInstance perStats = null;

				// Starts empty so the catch blocks can build messages even when reading DeviceId
				// is what failed.
				String deviceid = "";
				try {
					deviceid = (String) DiscoverRequest.getParameter(parameters, "DeviceId",
							String.class.getName());

					perStats = (CIMInstance) DiscoverRequest.getParameter(parameters,
							"PERFSTATS", CIMInstance.class.getName());

					logService.traceMsg(this, methodName,
							deviceid + ": Retrieved StatisticsService = "
									+ perStats.getObjectPath().toString());
					CIMProperty prop = perStats
							.getProperty("StatisticsCollection");
					enabled = prop.getValue().equals("enabled");
					logService.traceMsg(this, methodName,
							deviceid + ": Statictics collection status = "
									+ enabled);

					// Starting a collection that is already running is treated as an error:
					// rc_start becomes 2 and message 4003 is reported.
					if (enabled) {
						// set the start collection return code
						rc_start = 2;
						parameters.put("rc_start", new Integer(rc_start));
						TPCMessage message = MsgUtil.getMsg(
								4003,
								'E', deviceid);
						DeviceOpFailedException deviceException = new DeviceOpFailedException(
								message, null);
						throw deviceException;
					}
				} catch (DeviceOpFailedException dx) {
					logService.traceException(this, methodName, dx, deviceid
							+ ": Performance statistics collection is already enabled.");
					// The early returns skip the later put, so rc_start in the map is -1, or 2
					// when collection was already enabled.
					parameters.put("EXCEPTION", dx);
					return false;
				} catch (Exception e) {
					logService.traceException(this, methodName, e, deviceid
							+ ": Unable to retrieve performance statistics service's status");
					TPCMessage message = MsgUtil.getMsg(
							4151, 'E',
							deviceid);
					DeviceOpFailedException deviceException = new DeviceOpFailedException(
							message, e);
					parameters.put("EXCEPTION", deviceException);
					return false;
				}

				CIMClientWrapper cimClient = null;

				// Invoke the StartStatisticsCollection method
				try {
					cimClient = PmBspDiscoverProcess
							.buildCimClientFromParameters(parameters);

					/*
					 * There are two input parameters and no output parameters
					 * for this method 1. Input Parameter = Frequency 2. Input
					 * Parameter = Duration
					 */
					final int ARRAY_SIZE = 2;
					// A slot left null means the argument is omitted, so a missing Frequency or
					// Duration falls back to the CIMOM default.
					CIMArgument[] inParams = new CIMArgument[ARRAY_SIZE];

					try {
						Integer frequency = (Integer) DiscoverRequest.getParameter(parameters,
								"Frequency", Integer.class.getName());
						CIMArgument arg1 = new CIMArgument("Frequency",
								CIMDataType.SINT32_T, frequency);
						inParams[0] = arg1;
					} catch (ParameterException pe) {
						logService.traceMsg(this, methodName,
								deviceid
										+ ": Frequency not specified, using CIMOM default.");
					}

					try {
						Integer duration = (Integer) DiscoverRequest.getParameter(parameters,
								"Duration", Integer.class.getName());

						// Log trace if unlimited duration is requested
						int iduration = duration.intValue();
						// Zero is passed to the CIMOM unchanged and only logged as an unlimited
						// duration.
						if (iduration == 0) {
							logService.traceMsg(this, methodName, deviceid
									+ ": unlimited Duration");
						}

						CIMArgument arg2 = new CIMArgument("Duration",
								CIMDataType.SINT32_T, duration);
						inParams[1] = arg2;
					} catch (ParameterException pe) {
						logService.traceMsg(this, methodName,
								deviceid
										+ ": Duration not specified, using CIMOM default");
					}

					logService.traceMsg(this, methodName, deviceid
							+ ": Invoking StartStatisticsCollection");

					// No output array is given because this method returns only a status code.
					Object retCode = cimClient.invokeMethod(
							perStats.getObjectPath(),
							"StartStatisticsCollection", inParams, null, null);

					int cimRC = Integer.parseInt(retCode.toString());

					logService.traceMsg(this, methodName, deviceid
							+ ": Completed StartStatisticsCollection with RC = "
							+ cimRC);
					parameters.put("CIMOM_RC", new Integer(cimRC));

					if (cimRC == 0) {
						rc_start = 0;
						logService.traceMsg(this, methodName, deviceid
								+ ": StartStatisticsCollection is successful.");
					} else if (cimRC != 0 && cimRC != 33542) {
						// 33542 is tolerated and leaves the return code unchanged
						TPCMessage message = MsgUtil.getMsg(
								4155, 'E',
								deviceid);
						DeviceOpFailedException deviceException = new DeviceOpFailedException(
								message, null);
						throw deviceException;
					}
				} catch (DeviceOpFailedException dx) {
					logService
							.traceException(
									this,
									methodName,
									dx,
									deviceid
											+ ": Failure occurred invoking StartStatisticsCollection.");
					parameters.put("EXCEPTION", dx);
					return false;
				} catch (Exception e) {
					logService
							.traceException(
									this,
									methodName,
									e,
									deviceid
											+ ": Exception occurred while invoking StartStatisticsCollection.");

					TPCMessage message = MsgUtil.getMsg(
							4154, 'E', deviceid);

					DeviceOpFailedException deviceException = new DeviceOpFailedException(
							message, e);
					parameters.put("EXCEPTION", deviceException);
					return false;
				} finally {
					// Closes the client on success and on both failure returns.
					if (cimClient != null) {
						cimClient.close();
					}
				}
				// set the start collection return code
				parameters.put("rc_start", new Integer(rc_start));
				logService.traceExit(this, methodName);
				return true;
			}
		};

		// Link the steps together (not really necessary with one step since
		// left this way so can add other steps if necessary...)
		base.addNextStep(step);
		logService.traceExit(this, methodName, "PMESSStartCollection Created");
	}

	/**
	 * This method is the entry point to the performance monitoring
	 * PMESSStartCollection Management Service for starting an PMESS data
	 * collection job.
	 * 
	 * This code does a CIM invokeMethod with the list of parameters supplied
	 * from the discovery engine.
	 * 
	 * @param request
	 *            Discovery framework passes in a discovery request. The request
	 *            parameters define which subsystem to gather performance data.
	 *            This request id is used to tie processing to a specific
	 *            request that is how other processing and results can be linked
	 *            together even when running multiple discoveries.
	 * 
	 * @param parameters
	 *            Discovery framework passes in the parameter map associated
	 *            with the request. Consists of CIMOM(connection information),
	 *            DeviceId, subsystem data as well as any other parameters set
	 *            up by the caller or previous discovery steps.
	 * @return the result telling whether the discover request was processed
	 */
	@Override
	public TPCResult process(Request request, Map parameters)
			throws ParameterException {
		String methodName = "process";

		logService.traceEntry(this, methodName);

		boolean status = false;
		boolean success = true;

		TPCAsyncResult result = new TPCAsyncResult(0,
				2);

		String deviceid = (String) getParameter(parameters, "DeviceId",
				String.class.getName());

		try {
			// Run the discovery steps
			status = base.process(new Integer(request.getId()).toString(),
					parameters);

			// Read before the exception check so the start code is returned in the results even on
			// failure.
			Integer rc_start = (Integer) parameters.get("rc_start");
			// Set into the job structure
			result.setResults(new Object[] { rc_start });
			parameters.remove("rc_start");

			if (parameters.containsKey("EXCEPTION")) {
				result.setReturnException((Exception) parameters
						.get("EXCEPTION"));
				parameters.remove("EXCEPTION");
				success = false;
			}
			
			if (success){
				// CIMOM_RC is missing only if the step failed without recording an exception; in
				// that case this throws and is reported as 4158.
				if(!parameters.containsKey("CIMOM_RC")){
					logService.traceMsg(this, methodName, deviceid + ": Return code from device agent is missing.");
					final TPCMessage message = MsgUtil.getMsg(4180, 'E', "CIMOM_RC");
					throw new Exception(message.getLocalizedMessage());
				}
				
				// set the rc for return to the activeJobs monitor for processing
				result.setRc( (Integer)parameters.get("CIMOM_RC") );
				parameters.remove("CIMOM_RC");
			}
		} catch (Exception e) {
			logService
					.traceException(
							this,
							methodName,
							e,
							deviceid
									+ ": Exception occurred while attempting to start statistics collection.");
			TPCMessage message = MsgUtil.getMsg(
					4158, 'E', deviceid);
			DeviceOpFailedException deviceException = new DeviceOpFailedException(
					message, e);
			result.setReturnException(deviceException);
			success = false;
		} finally {

			// Put the result into the activeJobs table. The request could be
			// waiting for it.

			ServiceUtils.activeJobs.put(request.getDeviceServerRunNumber(),
					result);
		}

		/*
		 * Finish this job.
		 */
		if (success) {
			result.setStatus(1);
			logService
					.traceMsg(
							this,
							methodName,
							deviceid
									+ ": Discover process marked successful in starting statistic collection.");
		} else {
			result.setStatus(0);
			logService
					.traceMsg(
							this,
							methodName,
							deviceid
									+ ": Discover process marked failed in starting statistic collection.");
		}

		logService.traceExit(this, methodName);
		// -1000 or -1001 mirrors the step chain's boolean, independent of the success status
		// stored in the result.
		return new TPCResult(
				(status ? -1000 : -1001));

	}
}

/*
 * Runs the optimizer as a managed service and accepts optimizer jobs for it. startup fetches the
 * shared collector and optimization-daemon instances, initializes the daemon and moves the run
 * status forward. optimizerCollector and optimizerReportCollector each wrap the caller's job id
 * and inputs in an OptimizerJob of a different kind. They add it to the collector's job list, log
 * that it is queued and return the async result from placing it on the active list. Both
 * dereference collectorThread, which stays null until startup runs, so startup must come first.
 * Job status, cancel, wait and action marking are passed straight to ServiceUtils.
 */
package com.ibm.tpc.optimizer.api;

import com.ibm.log.util.LogException;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputs;
import com.ibm.tpc.optimization.service.OptimizationDaemon;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollector;
import com.ibm.tpc.optimizer.framework.common.InvalidParameterException;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.resources.ServiceMessages;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

public class OptimizerService implements IService, IOptimizerServiceAPI {

	/**
	 * Passed as the class argument to trace entry, exit and text records and to the
	 * collector-input message.
	 */
	public static String className=OptimizerService.class.getName();
	/**
	 * Public and mutable; only startup and shutdown change its run status after construction.
	 */
	public Status status;
	/**
	 * Both loggers are shared static references from OptimizerConstants. Trace calls are guarded
	 * by a null and isLogging check, but msgLogger calls are not, so msgLogger must be non-null
	 * when they run.
	 */
	private static ILogger msgLogger = OptimizerConstants.msgLogger;
	private static ILogger traceLogger = OptimizerConstants.traceLogger;

	/** 
	 * This is a pointer to the optimizer Collector
	 */
	OptimizerCollector collectorThread = null;
	/**
	 * Set by startup to the daemon's shared instance and initialized there; nothing else in this
	 * class reads it.
	 */
	OptimizationDaemon optDaemon = null;

	public OptimizerService() {
		// The two values given here are the initial status; later code touches only the run
		// status.
		status = new Status(5, 6);
	}

	public String getDescription() {
		return "Service that provides SAN Optimization functions (migration/consolication).";
	}

	public String getLocalizedDescription(Locale locale) {
		// getBundle picks the closest locale variant of ServiceMessages. A missing bundle or key
		// surfaces as a MissingResourceException from the standard library.
		ResourceBundle resBundle = ResourceBundle.getBundle(ServiceMessages.class.getName(), locale);
		return resBundle.getString("OptimizerService_Description");
	}

	public String getLocalizedName(Locale locale) {
		ResourceBundle resBundle = ResourceBundle.getBundle(ServiceMessages.class.getName(), locale);
		return resBundle.getString("OptimizerService_Name");
	}

	public String getName() {
		return "OptimizerService";
	}

	public String getStats() {
		return "OK";
	}

	public Status getStatus() {
		return this.status;
	}

	public String getVersion() {
		// TODO: Return real version number
		return "5.2.4.1";
	}

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean remove() {
		// TODO: Perform cleanup work
		return false;
	}

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean restore() {
		// TODO: Implement real restore
		return false;
	}

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean saveState() {
		// TODO: Implement real saveState
		return false;
	}

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean shutdown() {
		// The run status is set to 11 and then to 10 with no work in between, and the method
		// returns true on every call.
		status.setRunStatus(11);

		// TODO: Make sure shutdown actually waits for running jobs to complete before returning.

		status.setRunStatus(10);
		return true;
	}

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean startup() {
		final String methodName = "startup";
		// Run status 9 is set before any work and 8 only after the daemon initializes. If
		// initialize throws, the status stays at 9 and the exception leaves the method.
		status.setRunStatus(9);
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		} //end if

		// Log service started
		msgLogger.message(IRecordType.TYPE_INFO, this, methodName,
				"HWNOP0014I");
		
		/***************************************************************************
		 * create collector
		 **************************************************************************/
		collectorThread = OptimizerCollector.getInstance();
		
		/*************************************************************
		 * Initialize OptimizerDaemon
		 ************************************************************/
		optDaemon = OptimizationDaemon.getInstance();
		// collectorThread has already been assigned by this point, so a failure here still leaves
		// job submission able to reach the collector.
		optDaemon.initialize();

		if (traceLogger != null && traceLogger.isLogging()) {
			// This text record is logged with the entry record type, not a text or info type.
			traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Optimizer: collector thread started");
		}; //end if
		
		status.setRunStatus(8);
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return true;
	}
	
	@Override
	public void cancelJob(String jobId) throws TPCRemoteException {
		// Has no local state; the job id is handed to the shared helper as given.
		ServiceUtils.cancelJob(jobId);
		
	}

	@Override
	public TPCAsyncResult getJobStatus(String jobId) throws TPCRemoteException {
		return ServiceUtils.getJobStatus(jobId);
	}

	@Override
	public ReadLogResponse getLog(String name, byte direction, LogFilePos position,
			int linesDesired) throws TPCRemoteException {
		return null;
	}

	@Override
	public ReadLogResponse getLog(String name, byte direction, LogFilePos position,
			String search, int linesDesired) throws TPCRemoteException {
		return null;
	}

	@Override
	public ReadLogResponse getLog(int agentID, String name, byte direction,
			LogFilePos position, int linesDesired) throws TPCRemoteException {
		return null;
	}

	@Override
	public ReadLogResponse getLog(int agentID, String name, byte direction,
			LogFilePos position, String search, int linesDesired)
			throws TPCRemoteException {
		return null;
	}

	@Override
	public TPCAsyncResult waitForJobToComplete(String jobId) {
		// Unlike getJobStatus, this declares no TPCRemoteException, so only unchecked failures
		// from the helper can come back.
		return ServiceUtils.waitForJobToComplete(jobId);
	}

	@Authorize(functionGroups = { FunctionGroup.OPTIMIZATION_EXECUTION })
	@Override
	public TPCAsyncResult optimizerCollector(String jobId, StorageOptimizerInputs inputs )
	throws AccessDeniedException, InvalidParameterException, IOException, LogException {

		// inputs must not be null. Its toString is called for the log message before the job is
		// built, so a null throws a NullPointerException and no job is queued.
		final String methodName = "optimizerCollector";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// Log the StorageOptimizerInputs
		msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
						"HWNOP0015I", jobId, inputs.toString());

		/*****************************************************************
		 * create collector job even if inputs are incomplete
		 ****************************************************************/

		OptimizerJob nJob = new OptimizerJob(jobId, inputs, OptimizerJob.BASE_COLLECTOR_JOB);
		// The job goes on the collector's list before the queued message and before activation.
		// The returned rc comes only from putJobOnActiveList.
		collectorThread.addToJobList(nJob);

		nJob.logJobQueuedMessage();
		
		TPCAsyncResult rc = nJob.putJobOnActiveList();

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	@Override
	public TPCAsyncResult optimizerReportCollector(String jobId, StorageOptimizerInputs inputs )
	throws AccessDeniedException, InvalidParameterException, IOException, LogException {
		
		final String methodName = "optimizerCollector";
		if (traceLogger != null && traceLogger.isLogging()) {
		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		/**********************************************************************
		 * create planner job
		 *********************************************************************/
		OptimizerJob nJob = new OptimizerJob(jobId, inputs,
				OptimizerJob.BASE_PLANNER_JOB);
		// Only planner jobs get a fresh OptimizerEntityMap in iDb before being handed over;
		// collector jobs leave iDb as OptimizerJob sets it.
		nJob.iDb = new OptimizerEntityMap();
		// Planner jobs go to the same collector list as collector jobs, so both kinds share one
		// queue.
		collectorThread.addToJobList(nJob);

		nJob.logJobQueuedMessage();
	
		TPCAsyncResult rc = nJob.putJobOnActiveList();
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	@Override
	public TPCResult optimizerCheckCollectorInput(String jobId, StorageOptimizerInputs inputs)
			throws AccessDeniedException, InvalidParameterException {
		
			final String methodName = "optimizerCheckCollectoInputr";
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			}
			
			// The result is a new TPCResult built without reading jobId or inputs.
			TPCResult rc = new TPCResult();

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

			return rc;
	}
	
	@Override
	public boolean markActionForExternalProcess(int scheduleID, short actionType) {

		// Returns the helper's boolean unchanged for the given schedule and action type.
		return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
	}

}

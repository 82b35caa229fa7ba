/*
 * Sends system action requests straight to the controller's completion service instead of
 * scheduling them. One eagerly created instance is shared. Each call wraps the request in a
 * SystemActionTask and returns as soon as it is submitted, without waiting for the task to run or
 * checking its result. The two overloads differ only in whether the request is built from a
 * top-level system's id or from a full system action.
 */
package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.scheduler.job.SystemActionRequest;
import com.ibm.srm.dc.runtime.scheduler.job.SystemActionTask;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.logging.ITracer;

/**
 * Submits system action requests directly for execution, outside the scheduler.
 *
 */
public class NonSchedulerRequestProcessor {

	private static final ITracer TRACER = LoggerUtil.getTracer();
	private static final String CLASS_NAME = NonSchedulerRequestProcessor.class.getName();
	private static final NonSchedulerRequestProcessor instance = new NonSchedulerRequestProcessor();

	private NonSchedulerRequestProcessor() {
	}

	public static NonSchedulerRequestProcessor getInstance() {
		return instance;
	}

	public void processRequest(TopLevelSystem topLevelSystem, RequestType systemActionType)
			throws DataCollectorException {

		SystemActionRequest request = new SystemActionRequest(topLevelSystem.getSystemID(), systemActionType);
		ControllerService.getCompletionService().submit(new SystemActionTask(request));
		// The guard keeps the message string from being concatenated when debug tracing is off.
		if (TRACER.isDebugEnabled()) {
			TRACER.debug(CLASS_NAME, "processRequest",
					systemActionType + " job successfully submitted for execution", new Object[0]);
		}
	}

	/**
	 * UpgradeRequestManager uses this overload for each of its download, extract and upgrade
	 * steps.
	 */
	public void processRequest(SystemAction systemAction, RequestType systemActionType) throws DataCollectorException {
		SystemActionRequest request = new SystemActionRequest(systemAction, systemActionType);
		ControllerService.getCompletionService()
				.submit(new SystemActionTask(request));
		if (TRACER.isDebugEnabled()) {
			TRACER.debug(CLASS_NAME, "processRequest",
					systemActionType + " job successfully submitted for execution", new Object[0]);
		}
	}

}

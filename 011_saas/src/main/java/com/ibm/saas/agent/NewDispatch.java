package com.ibm.saas.agent;

import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.saas.agent.tasks.ExecuteJavaEPTaskPM;
import com.ibm.srm.dc.runtime.scheduler.job.SystemActionRequest;
import com.ibm.srm.dc.runtime.request.EPTaskRequest;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.tpc.saas.request.Result;

import java.util.concurrent.CompletionService;
import java.util.concurrent.TimeUnit;

public class NewDispatch {


	// batching delay for a Performance Manager JavaEP task queued in the TaskTracker
	private static final int PM_BATCH_DELAY_SECONDS = 10;

	/*
	 *
	 * Builds a Performance Manager JavaEP task from the request and
	 * queues it in the TaskTracker for batching by its deviceType.
	 *
	 */
	public static void processSystemActionRequest(SystemActionRequest request, CompletionService<Result> collectorCompletionService) {

		// A null request or null system id throws here; the caller catches and logs it.
		TopLevelSystemID topLevelSystemID = request.getTopLevelSystemID();
		LogWrapper.text("NewDispatch", "processSystemActionRequest", topLevelSystemID.toString());

		EPTaskRequest epPmReq = (EPTaskRequest) request.getTaskRequest();
		LogWrapper.text("NewDispatch", "processSystemActionRequest", "creating ExecuteJavaEPTaskPM without logging properties");

		ExecuteJavaEPTaskPM tmpPmTask = new ExecuteJavaEPTaskPM(epPmReq.getProcessId(), epPmReq.getWorkingDirectory(),
				epPmReq.getInputFilename(), epPmReq.getCredential(), epPmReq.getInputProperties(),
				epPmReq.getStatsContextAsString(), epPmReq.getDeviceType(), Collector.getCollectorIdentification(), epPmReq.getOverallTimeout());
		// The task does not run yet; TaskTracker submits it to collectorCompletionService after
		// the batching delay, grouped by device type.
		TaskTracker.getInstance().queueTaskForBatching(tmpPmTask, epPmReq.getDeviceType(), collectorCompletionService, PM_BATCH_DELAY_SECONDS, TimeUnit.SECONDS);
	}
}

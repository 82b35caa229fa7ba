/*
 * Supplies the shared setup and teardown for agent handlers that run service provider jobs, while
 * subclasses implement handle. A handler calls init to check the request type, authorization, job
 * type and reporter backlog; it gets back a fresh StartedJob, or null with the response already
 * filled in. It can then use waitToStart to sleep until the requested time and splitEnv to break
 * an environment string into lines. When the job ends, finish stamps the end time, wraps the job
 * in a two-phase SCHED request, and moves it from the running list to the reporter queue under the
 * Agent.runningJobs lock.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The JobHandler class sets up and starts the execution of service provider jobs.
 */
abstract class JobHandler implements AgentRequestHandler {
	/**
	 * the JobRun class object, for testing the type of the request data object.
	 */
	private Class jobRunClass;

	/**
	 * constructor to set up the JobRun class.
	 */
	public JobHandler() {
		super();
		if (TraceLogger.enableTrace) TraceLogger.entry(JobHandler.class.getName(),"JobHandler", "");
		// An instance is created only to read its runtime class, which init passes to
		// RequestChecker to test the request data type.
		JobRun jobRun = new JobRun();
		jobRunClass = jobRun.getClass();
		if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"JobHandler");
	}

	public abstract void handle(Request request, Response response, Socket connection);

	protected StartedJob init(Request request, Response response, Socket connection, byte requiredType) {
		if (TraceLogger.enableTrace) TraceLogger.entry(JobHandler.class.getName(),"init", "request, response, connection, requiredType");
		// check for the right kind of Request
		if (!RequestChecker.isDesiredType(jobRunClass, request, response)) {
			// error messages and status codes already set.
			StartedJob traceResult = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"init", traceResult);
			return traceResult;
		}
		// authorize the request
		if (!AuthChecker.check(request, response, connection)) {
			StartedJob traceResult = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"init", traceResult);
			return traceResult;
		}
		// validate the job run info
		JobRun jobRun = (JobRun)request.requestData;
		// On a mismatch, the response gets status 12 and a message naming the expected and actual
		// job types, and init returns null.
		if (jobRun.jobType != requiredType) {
			Object[] args = {new Byte(requiredType), new Byte(jobRun.jobType)};
			response.status = 12;
			response.errorMessage = MessageLog.getMessage("AGT0008E", args);
			StartedJob traceResult = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"init", traceResult);
			return traceResult;
		}
		// The comparison is strict, so an unreported count exactly equal to Agent.maxBacklog still
		// lets the job through.
		if (Agent.reporter.unreported() > Agent.maxBacklog) {
			// Do not accept more jobs if measurement backlog has exceeded internal limit.  Back-pressure.
			response.status = 20;
			response.errorMessage = MessageLog.getMessage("AGT0049E", null);
			StartedJob traceResult = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"init", traceResult);
			return traceResult;
		}
		// build the started job object.
		StartedJob job = new StartedJob(jobRun);
		job.finished = 0;
		job.cpuTime = 0;
		job.pid = 0;
		job.exitCode = -1;
		job.jobStatus = 73;
		job.started = 0;
		StartedJob traceResult = job;
		if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"init", traceResult);
		return traceResult;
	}

	/**
	 * build a measurement and release a job from active execution.
	 * This can be called from the job executor thread but a synchronized 
	 * block is necessary because the runningJobs list is shared.
	 * @param link the linked list element containing the finished job
	 * @param leaveStatusAlone if true, leave the job status unchanged
	 * @param token not used here
	 */
	static void finish(Link link, boolean leaveStatusAlone, long token) {
		if (TraceLogger.enableTrace) TraceLogger.entry(JobHandler.class.getName(),"finish", "link, leaveStatusAlone, token");
		StartedJob job = (StartedJob)link.datum;
		Date now = new Date();
		job.finished = now.getTime();
		// Only status 69 is rewritten, to 67. Any other status, or any status when
		// leaveStatusAlone is true, passes through unchanged.
		if (!leaveStatusAlone && job.jobStatus == 69) {
			job.jobStatus = 67;
		}
		Request request = new Request();
		request.typeCode = RequestCode.SCHED;
		request.subType = 1;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.machineName = Agent.localName;
		request.userName = null;
		request.requestData = job;
		request.flags = Request.TWO_PHASE;
		// Unlinking and queuing the report happen in one block, so other code locking
		// Agent.runningJobs sees the job either still running or already queued, never neither.
		synchronized (Agent.runningJobs) {
			Agent.runningJobs.unlink(link);
			Agent.reporter.add(request);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"finish");
	}

	/**
	 * build a measurement and release a job from active execution.
	 * This can be called from the job executor thread but a synchronized 
	 * block is necessary because the runningJobs list is shared.
	 * @param link the linked list element containing the finished job
	 */
	protected static void finish(Link link) {
		if (TraceLogger.enableTrace) TraceLogger.entry(JobHandler.class.getName(),"finish", "link");
		// Same as the three-argument form with the status update enabled and a zero token.
		finish(link, false, 0);
		if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"finish");
	}
	
	/**
	 * delay the start of job execution until the desired start time.
	 * @param desiredStartTime the desired start time as the number of milliseconds
	 * since Jan. 1, 1970.
	 * @return the timestamp when the job began.
	 */
	protected long waitToStart(long desiredStartTime) {
		if (TraceLogger.enableTrace) TraceLogger.entry(JobHandler.class.getName(),"waitToStart", "desiredStartTime");
		long now;
		// The clock is re-read after each sleep, so an interrupt or early wake just sleeps again
		// for the remaining time. A start time already past returns at once with the current time.
		while ((now = System.currentTimeMillis()) < desiredStartTime) {
			try {
				Thread.sleep(desiredStartTime-now);
			} catch (InterruptedException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(JobHandler.class.getName(),"waitToStart",e);
			}
		}
		long traceResult = now;
		if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"waitToStart", traceResult);
		return traceResult;
	}

	protected String[] splitEnv(String environment) {
		if (TraceLogger.enableTrace) TraceLogger.entry(JobHandler.class.getName(),"splitEnv", "environment");
		if (environment == null) {
			String[] traceResult = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"splitEnv", traceResult);
			return traceResult;
		}
		List list = new LinkedList();
		int length = environment.length();
		// one entry per newline-separated line
		for (int pos = 0; pos < length; ) {
			// Example: "A=1", newline, "B=2", newline yields "A=1" and "B=2". A trailing newline
			// adds no empty entry, two newlines in a row add an empty string, and an empty input
			// gives an empty array.
			int end = environment.indexOf(0x0A, pos);
			if (end < 0) {
				end = length;
			}
			list.add(environment.substring(pos, end));
			pos = end + 1;
		}
		// The element type of the array comes from LineBreaker.template, which the String[] cast
		// relies on.
		String[] traceResult = (String[])list.toArray(LineBreaker.template);
		if (TraceLogger.enableTrace) TraceLogger.exit(JobHandler.class.getName(),"splitEnv", traceResult);
		return traceResult;
	}

}

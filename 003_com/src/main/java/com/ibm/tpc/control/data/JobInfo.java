/*
 * Record for one job: its id, device server run number, status and whether it runs asynchronously,
 * plus the token, heartbeat thread, controller and job logger attached to it. The constructor sets
 * only the identifying values and the async flag. The other references start as null and are
 * filled in later through the setters, so their getters return null until then. Every accessor
 * traces its entry and exit when tracing is on and otherwise just reads or writes its field.
 */
package com.ibm.tpc.control.data;

import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.TokenHeartbeat;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

public class JobInfo {
	
	ILogger  msgLogger = ControlConstants.msgLogger;
	ILogger traceLogger = ControlConstants.traceLogger;
	static final String className = JobInfo.class.getName();

	/**
	 * Both identifiers default to "-1", but the constructor always overwrites them, even with
	 * null.
	 */
	private String jobId = "-1";
	private String deviceServerRunNumber = "-1";
	/**
	 * Holds -1 until setJobStatus is called; the class enforces no range of valid values.
	 */
	private int jobStatus = -1;
	private boolean asyncJob = false;
	
	/**
	 * Set after construction; getToken returns null until setToken is called.
	 */
	private Token token = null;
	/**
	 * Heartbeat thread for this job's token; it is only stored here and is never started or
	 * stopped by this class.
	 */
	private TokenHeartbeat heartBeat = null;
	/**
	 * Held by reference only; JobInfo does not create, start or shut down the controller.
	 */
	private Controller controller = null;
	/**
	 * Per-job logger, separate from the class's trace and message loggers; null until setJobLogger
	 * is called.
	 */
	private ILogger jobLogger = null;

	
	/**
	 * deviceServerRunNumber comes before jobId, so swapping the two string arguments still
	 * compiles but stores each value in the other field.
	 */
	public JobInfo(String deviceServerRunNumber, String jobId, boolean asyncJob) {

		final String methodName = "JobInfo";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		this.jobId = jobId;
		this.deviceServerRunNumber = deviceServerRunNumber;
		this.asyncJob = asyncJob;
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}

	public Controller getController() {
		final String methodName = "getController";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return controller;
	}
	
	/**
	 * Returns the stored TokenHeartbeat instance itself, so callers can call shutdown or isDone on
	 * it.
	 */
	public TokenHeartbeat getHeartBeat() {
		final String methodName = "getHeartBeat";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return heartBeat;
	}

	public String getJobId() {
		final String methodName = "getJobId";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return jobId;
	}
	
	public String getDeviceServerRunNumber() {
		final String methodName = "getDeviceServerRunNumber";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return deviceServerRunNumber;
	}

	public int getJobStatus() {
		final String methodName = "getJobStatus";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return jobStatus;
	}

	public Token getToken() {
		final String methodName = "getToken";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
	    if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return token;
	}

	public void setController(Controller controller) {
		final String methodName = "setController";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
	    this.controller = controller;
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * Replacing the heartbeat does not shut down the previous one; a running old thread has to be
	 * stopped before it is dropped.
	 */
	public void setHeartBeat(TokenHeartbeat heartbeat) {
		final String methodName = "setHeartBeat";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
	    this.heartBeat = heartbeat;
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}
	
	/**
	 * Overwrites without any check; repeated calls keep only the last status.
	 */
	public void setJobStatus(int st) {
		final String methodName = "setJobStatus";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
	    this.jobStatus = st;
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * @param token
	 */
	public void setToken(Token token) {
		final String methodName = "setToken";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
	    this.token = token;
	    if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * Fixed at construction, since no setter exists for this flag.
	 */
	public boolean isAsyncJob() {
		final String methodName = "isAsyncJob";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
	    if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return asyncJob;
	}
	
	public ILogger getJobLogger() {
		final String methodName = "getJobLogger";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
	    if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return jobLogger;
	}

	public void setJobLogger(ILogger logger) {
		final String methodName = "setJobLogger";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
	    this.jobLogger = logger;
	    if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}

}

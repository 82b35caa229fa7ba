/*
 * Base for job controllers that run one reflected job method on a thread and report its outcome to
 * a ControlEngine. A subclass supplies createController to bind an engine, token, Method and
 * arguments. run then invokes that Method on the controller, passes the return value through
 * ce.processReturnObj and calls ce.endJob unless shutdown was requested. While run is active,
 * getToken answers from the token field; otherwise it asks the engine for the token tied to the
 * calling thread, and startSubJob, endSubJob and getJobLogger all reach the engine through that
 * token. Engine failures in these calls are logged and turned into default results instead of
 * being thrown.
 */
package com.ibm.tpc.control;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.control.data.ControlConstants;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.lang.reflect.Method;

public abstract class Controller implements Runnable {

	protected ControlThreadPool controllerThreadPool = null;
	protected final static int MAXTHREADS = 10;
	protected ControlEngine ce = null;	
	protected Token token = null;
	/**
	 * Set true at the start of run and false as the last step of its finally block; getToken and
	 * shutdown branch on it.
	 */
	protected boolean threadIsRunning = false;
	/**
	 * Once true, run still processes the return object but skips ce.endJob.
	 */
	protected boolean shutdown = false;
	/**
	 * Invoked by run with this controller as target and args as parameters, so it must be a method
	 * of the subclass and args must match its parameter list.
	 */
	protected Method m = null;
	protected Object args[] = null;
	
	
	ILogger  msgLogger = ControlConstants.msgLogger;
	ILogger traceLogger = ControlConstants.traceLogger;
	static final String className = Controller.class.getName(); 
		
	protected Token getToken() {
		final String methodName = "getToken";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		// Outside run, for example when a job method calls back on another thread, the token is
		// looked up in the engine by the current thread.
		if ( threadIsRunning )
			return token;
		else
			return ce.getTokenForProxyThread(Thread.currentThread());
	}
	
	/**
	 * Each subclass implements this factory; run works only from the protected ce, m and args
	 * fields, so the returned controller must carry the given engine, method and arguments there.
	 */
	abstract public Controller createController(ControlEngine ce, Token token, Method m, Object args[]);
	
	/**
	 * Returns the thread pool of this controller
	 * @return ControlThreadPool object 
	 */
	public ControlThreadPool getThreadPool() {
		final String methodName = "getThreadPool";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return this.controllerThreadPool;
	}

	public void shutdown() {
		final String methodName = "shutdown";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		try {
			// With a job thread active or no pool assigned, the shutdown flag is what run sees;
			// otherwise the pool is handed to TPCThreadPoolManager for removal. Any exception from
			// either branch is logged and swallowed.
			if ( threadIsRunning || null==controllerThreadPool ) {
				this.shutdown = true;
				Thread t = new Thread(this);
				t.interrupt();
				t.join(30000);
			} else {
				TPCThreadPoolManager.getInstance().removePool(controllerThreadPool, true);
			}
		} catch (Exception e) {
			msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e);
			if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e);			
		}	
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}
	
	abstract public String[] getNonPersistedTopLevelJobAPIMethodNames();

	/**
	 * Used by a job to indicate the (sub)job being started.
	 * 
	 * @param jobName - the (sub)job API method name
	 * @param persisted - true, if the (sub)job is persisted
	 * @return int - job number for the (sub)job
	 */
	protected int startSubJob(String jobName, boolean persisted, int deviceId, short resourceType) {
		final String methodName = "startSubJob";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		// Stays -1 when the engine call throws, so a return of -1 means the engine call failed or
		// itself returned -1.
		int theSubJobNum = -1;
		try {

			theSubJobNum = ce.startSubJob(getToken(), jobName, persisted, deviceId, resourceType);

		} catch (Exception e) {
			msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e);
			if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e);			
		}	
		
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return theSubJobNum;
		
	} // end startSubJob()

	/**
	 * Used by a job to indicate the (sub)job completing.
	 * 
	 * @param subJobNum - the (sub)job number
	 * @param status - the completion status of the (sub)job
	 * @param tpcmsg - the TPCMessage for the (sub)job
	 * @param e - Exception
	 * @param returnObjs - 
	 */
	protected boolean endSubJob(int subJobNum, int rc, int status, String subJobLogFileName, TPCMessage tpcmsg, Exception e,
			Object[] returnObjs) {
		final String methodName = "endSubJob";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		// false is returned both when the engine reports failure and when the engine call throws.
		boolean bSuccess = false;
		try {

			bSuccess = ce.endSubJob(getToken(), subJobNum, rc, status, subJobLogFileName, tpcmsg, e, returnObjs);

		} catch (Exception ex) {
			msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, ex);
			if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, ex);			
		}	
		
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return bSuccess;

	} // end endSubJob()

	protected ILogger getJobLogger() {
		final String methodName = "getJobLogger";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return ce.getJobLogger(getToken());
	}

	/**
	 * Method invoked by Thread.start() on a subthread for the controller
	 */
	public void run() {
	
		final String methodName = "run";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		this.threadIsRunning = true;
		Object o = null;

		try {
			// Method.invoke wraps an exception thrown by the job method in
			// InvocationTargetException, so the catch below handles job failures and reflection
			// failures alike.
			o = m.invoke(this, args);
		} catch (Exception e) {
			msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e);
			if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e);			
			// Return -14 and the exception encountered.
			o = new TPCAsyncResult(-14, 0);
			((TPCAsyncResult) o).setReturnException(new Exception(e));
		} finally {
			// Runs on success and on failure. getToken still returns the token field here because
			// threadIsRunning is cleared only at the end of this block, so moving that reset
			// earlier would switch to the per-thread engine lookup.
			TPCAsyncResult sjcr = ce.processReturnObj(getToken(), o);
			if ( !shutdown ) {
				try {
					ce.endJob(getToken(), sjcr.getRc(), sjcr.getStatus(), sjcr.getTPCMessage(), sjcr
							.getReturnException(), sjcr.getResults());
				} catch (Exception e) {
					msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e);
					if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e);			
				}
			}
			this.threadIsRunning = false;

		}
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}

	
}

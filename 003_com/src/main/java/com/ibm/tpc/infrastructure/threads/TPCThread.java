package com.ibm.tpc.infrastructure.threads;

import com.ibm.log.Level;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.InnerBox;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.interfaces.CIMExceptionResponse;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.syrerio.sanmgmt.logging.IRecordType;

/**
 * TPCThread<br>
 *<br>
 * This is the base class for TPC job processing threads.  Each TPCThread
 * belongs to a TPCThreadPool, from which it takes the jobs to process.<br>
 *<br>
 * This base class takes care of the threading algorithms.  Subclasses
 * must implement the process() method, which is called for each job.<br>
 *
 * @synchronization
 * The TPCThreadPool class has its own rules of synchronization, which
 * must be observed.  In particular, setting the bShutdown flag should
 * be done only via the shutdown() method.
 */

public abstract class TPCThread extends Thread {

	private static String className = TPCThread.class.getName();
	protected TPCThreadPool pool;
	protected boolean bInit;
	/**
	 * Volatile so that run() and the is-methods see a shutdown made from another thread.
	 */
	protected volatile boolean bShutdown;
	@Deprecated
	protected com.syrerio.sanmgmt.logging.ILogger traceLogger;
	@Deprecated
	protected com.syrerio.sanmgmt.logging.ILogger msgLogger;
	protected ILoggerAndITracer loggerAndTracer;
	/**
	 * Process-wide tracer, used whenever no per-request loggerAndTracer has been picked up.
	 */
	ITracer tracer = LogAndTraceManager.getProcessTracer();
	

	/* TPCThread(TPCThreadPool parent)
	 *
	 * Instantiate a new thread belonging to <parent>.  Do not grab
	 * any jobs until initialize() is called.  This ensures that
	 * by the time a thread starts working on a job, <parent> will
	 * contain a reference to it.
	 *
	 * @param parent pool to which this thread belongs
	 *
	 */

	public TPCThread(TPCThreadPool parent) {
		// Called again at the start of run(), because run() executes on the new thread rather than
		// the creating one.
		InnerBox.init();

		pool = parent;
		bShutdown = false;
		bInit = false;
		msgLogger = null;
		traceLogger = null;
	}

	/* isInitializationComplete()
	 *
	 * Whether or not this thread has been initialized and is running.
	 *
	 * @return true if the thread has been initialized and is running,
	 *     false otherwise
	 */

	public boolean isInitializationComplete() {
		return bInit;
	}

	/* public boolean isShutdownInProgress()
	 *
	 * Whether or not this thread is in the process of shutting down.
	 *
	 * @return true if the thread has been requested to shutdown
	 *
	 */

	public boolean isShutdownInProgress() {
		return bShutdown;
	}

	/* public synchronized void initialize()
	 *
	 * Start this thread, unless it has already been started.
	 *
	 */

	public synchronized void initialize() {
		
		// bInit guards against a second start(), which would throw IllegalThreadStateException.
		if (!bInit) {
			this.start();
			bInit = true;
		}
	}

	/* validate()
	 *
	 * Determine whether the TPCThread is alive.
	 *
	 * @return true if the thread appears to be alive, false otherwise
	 *
	 */

	public boolean validate() {
		return this.isAlive();
	}

	/* shutdown()
	 *
	 * Set the bShutdown flag, indicating that this thread has been
	 * asked to end.  Thread will terminate at the earliest opportunity.
	 * The thread is interrupted and the pool is notified.
	 *
	 * Synchronized because multiple threads could try to call this
	 * at the same time.
	 *
	 */

	public synchronized void shutdown() {

		// Only the first call interrupts the thread and tells the pool, so repeated calls are
		// harmless.
		if (!bShutdown) {
			bShutdown = true;
			// The interrupt wakes the thread if it is blocked waiting in getNextJob.
			this.interrupt();
			pool.shutdownThread(this);
		}
	}



	/* run()
	 *
	 * Wait for work to arrive in the pool's job queue, and then handle
	 * it.
	 *
	 * Loops until bShutdown is true, in which case the method will
	 * return.
	 *
	 */

	@Override
	public void run() {
		String method = "run()";
		
	    InnerBox.init();

		Object job = null;
		try {
			while (true) {
				synchronized (this) {
					// The flag is checked once per loop pass, so a shutdown takes effect only
					// between jobs.
					if (bShutdown) return;
				}
				job = pool.getNextJob(this);
				// A null job, for example after an interrupt, simply goes back round to the
				// shutdown check.
				if (job == null) continue;
				// If job is a JobInfo started at CIMScanner we want to find
				// the job at the query scanner side and use the logger/tracer
				// that was passed on in JobInfo.  It is the correct logger
				// for that discovery request.
				if( job instanceof com.ibm.tpc.discovery.interfaces.JobInfo ){
					com.ibm.tpc.discovery.interfaces.JobInfo queryJob = (com.ibm.tpc.discovery.interfaces.JobInfo)job;
					String discoverRequest = queryJob.getDiscoverRequest();
					if( discoverRequest != null ){
						com.ibm.tpc.discovery.interfaces.Request rootRequest =
							com.ibm.tpc.Router.getRouter().getRequest( discoverRequest );
						if( rootRequest != null )
							loggerAndTracer = rootRequest.getJobLoggerAndTracer();
					}
				}

				// The job is removed from the queue only when the lease succeeds. It is processed
				// either way.
				if (pool.leaseThread(this) != null) {
					pool.removeJob(this, job);
				}
				try {
				process(job);
				} catch (Throwable th) {
					if( loggerAndTracer != null )
						loggerAndTracer.error(
							className, method,
							"Job processing failed in '" + getName() + "'.", th );
					else if( tracer != null )
						tracer.error(
								className, method,
								"Job processing failed in '" + getName() + "'.", th );					
					markJobFailed(job, th);
				}
				// job is cleared before release so that the outer handler does not mark an already
				// handled job failed again.
				job = null;
				pool.releaseThread(this);
			}
		}
		catch (Throwable th) {
			// Reached only on errors outside process(), such as a pool call failing. The thread
			// then ends and leaves the pool.
			if( loggerAndTracer != null )
				loggerAndTracer.error(
					className, method,
					"Internal Error: job processing thread '" + getName() +
					"' failed with exception.  The thread is ending.", th );
			else if( tracer != null )
				tracer.error(
						className, method,
						"Internal Error: job processing thread '" + getName() +
						"' failed with exception.  The thread is ending.", th );			
			if (job != null) {
				markJobFailed(job, th);
			}
			try {
				pool.releaseThread(this);
				pool.removeMember(this);
			}
			catch (Exception exc) {
				if( loggerAndTracer != null )
					loggerAndTracer.error(
						className, method,	"Unable to remove dead thread from thread pool.", exc);
				else if( tracer != null )
					tracer.error(
							className, method,	"Unable to remove dead thread from thread pool.", exc);
			}
		}
	}

	/**
	 * Handle a job found on the queue.  Methods implementing this method are
	 * free to do anything with the given job object.  After returning from this
	 * method, the thread is released back to its pool.
	 * @param job job to handle
	 */
	public abstract void process(Object job);

	/**
	 * Get the name of the job queue from which this thread picks up
	 * jobs.
	 */
	public abstract String getQueueName();

	/**
	 * Check to see if processes should log at this tracing level.
	 * @param level tracing level to check
	 */
	@Deprecated
	protected boolean isTraceable( Level level ){
		return (traceLogger != null && traceLogger.isLoggable( level ));
	}

	/* markJobFailed(Object obj, Throwable th)
	 *
	 * Log the exception that made a job fail and complete the job
	 * with return code 99.  Objects that are not a JobInfo are ignored.
	 *
	 * @param obj job that failed
	 * @param th exception that caused the failure
	 *
	 */

	private void markJobFailed(Object obj, Throwable th) {
		String method = "markJobFailed";

		// Non-JobInfo jobs are ignored, with no logging and no completion.
		if (obj != null && obj instanceof JobInfo) {
			JobInfo job = (JobInfo)obj;
			// Log the exception that caused the job to fail.
			Request req = Router.getRouter().getRequest( job.getDiscoverRequest() );
			if( req != null ){
				com.syrerio.sanmgmt.logging.ILogger jobLogger = req.getJobLogger();
				if( jobLogger != null && jobLogger.isLoggable( IRecordType.TYPE_ERROR_EXC )){
					jobLogger.exception( IRecordType.TYPE_ERROR_EXC, this, method, th,
								"Exception encountered while processing job." );				
				}			
			}

			if( loggerAndTracer != null ){
				loggerAndTracer.error( className, method, "Exception encountered while processing job.", th );
				loggerAndTracer.log( "Exception_Error", new Object[0] );
			}
			else if (tracer != null )
				tracer.error(className, method, "Exception encountered while processing job.", th );

			// Create a response object, to be returned to client.  It
			// indicates the exception that occurred.
			boolean cimThreadPool = pool.getPoolName().equals( "CIM Scanner" );
			if( cimThreadPool )
 				job.setResponse( new CIMExceptionResponse( th, job ));

			// 99 is the return code this class uses for a job ended by an exception.
			job.setReturnCode( 99 );

			// Complete the job here, indicating that the job did not
			// complete successfully.
			job.complete( false );
		}
	}
}

/*
 * Runs a job's executable recommendations on a thread pool created for that job. The constructor
 * stores the job's logger and a new pool in static maps keyed by job run number.
 * executeRecommendation then hands the inputs, the pool and the logger to a
 * RecommendThreadProcessor, and shutdown stops that job's pool from taking new tasks.
 */
package com.ibm.tpc.optimization.automation;

import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimization.service.OptimizationThread;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RecommendationThread extends Thread {
	private static ILogger traceLogger = null;
	private static final String className = RecommendationThread.class.getName();

	final int DEFAULT_NUM_JOBS = 5;

	/**
	 * Static maps are shared by every instance, so pools and loggers for different job runs live
	 * side by side under their run numbers.
	 */
	protected static ConcurrentHashMap<Integer, ThreadPoolExecutor> threadPools_ = null;
	protected static ConcurrentHashMap<Integer, ILogger> jobLogs_ = null;

	final int maxPoolSize = Integer.MAX_VALUE;
	
	/**
	 * The queue is an instance field, so each instance's pool gets its own hand-off queue.
	 */
	final SynchronousQueue<Runnable> queue = new SynchronousQueue<Runnable>();

	public RecommendationThread( int jobRunNumber, ILogger jobLogger ) {
		traceLogger = OptimizerConstants.traceLogger;
		String methodName = "RecommendationThread()";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		if ( jobLogs_ == null ) {
			jobLogs_ = new ConcurrentHashMap<Integer, ILogger>( DEFAULT_NUM_JOBS );
		}

		jobLogs_.put( new Integer( jobRunNumber), jobLogger );

		if ( threadPools_ == null ) {
			threadPools_ = new ConcurrentHashMap<Integer, ThreadPoolExecutor>( DEFAULT_NUM_JOBS );
		}

		OptimizationThread optThread = OptimizationThread.getInstance();
        // With a SynchronousQueue each task is either handed to an idle thread or given a new
        // thread, and the maximum of Integer.MAX_VALUE lets the pool grow without a practical
        // bound. Threads above the core size of getMaxIdleLimit() end after getIdleWaitTime()
        // milliseconds idle.
        ThreadPoolExecutor migrateThreadPool =
            new ThreadPoolExecutor(optThread.getMaxIdleLimit(),
                                   this.maxPoolSize,
                                   optThread.getIdleWaitTime(),
                                   TimeUnit.MILLISECONDS,
                                   queue);
        
        // Replaces any pool stored earlier for the same run number.
        threadPools_.put( new Integer( jobRunNumber), migrateThreadPool );

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Returns what the RecommendThreadProcessor returns. If the constructor never registered a
	 * pool for the job, it logs an error and returns an empty vector.
	 */
	public Vector<VirtualizerExecutableRecommendationData> executeRecommendation( IDiskManagerService dmProxy, 
			Vector<VirtualizerExecutableRecommendationData> inputs, TransformData transformInput, int jobRunNumber ) throws Exception {
		String methodName = "executeRecommendation";
		if (traceLogger != null && traceLogger.isLogging()) {

			Object[] params = {dmProxy, inputs, jobRunNumber};
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, params);
		}

		Vector<VirtualizerExecutableRecommendationData> recommendations = new Vector<VirtualizerExecutableRecommendationData>();

		ThreadPoolExecutor migrateThreadPool = threadPools_.get( new Integer(jobRunNumber) );

		if ( migrateThreadPool == null ) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ERROR, className, methodName, "Migration thread pool not initialized");
			}

		} else {
			ILogger jobLogger = jobLogs_.get( new Integer( jobRunNumber ));
			RecommendThreadProcessor rtp = new RecommendThreadProcessor( jobRunNumber, jobLogger );
			
			if ( jobLogger != null ) {
				jobLogger.message(IRecordType.TYPE_INFO,
			            className, methodName, "HWN023006I", inputs.size() );
			}
			recommendations = rtp.executeRecommendation( dmProxy, inputs, transformInput, migrateThreadPool, jobRunNumber ); 
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName);
		}
		return recommendations;
	}

	/**
	 * Stops the job's pool from accepting new tasks while tasks already submitted still run to
	 * completion; the pool stays in the map. Also wakes all threads waiting on this object's
	 * monitor. An unknown job number does nothing.
	 */
	public void shutdown( int jobRunNumber ) {
		String methodName = "shutdown";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, "shutdown");
		}

		ThreadPoolExecutor migrateThreadPool = threadPools_.get( new Integer(jobRunNumber) );

		if ( migrateThreadPool != null ) {
			synchronized ( this ) {
				notify();
				super.notifyAll();
				migrateThreadPool.shutdown(); // have the executor complete threads
			}	
		}


		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, "shutdown");
		}

	}

}

/*
 * Keeps one lazily created daemon object that owns a single OptimizationThread. getInstance builds
 * it on first use, the private constructor creates the thread, and initialize runs the thread's
 * own initialize before starting it. The trace logger and its on/off flag are taken from
 * OptimizerConstants once, when the class loads. getTraceLogger passes that logger on to the job
 * threads of this package.
 */
package com.ibm.tpc.optimization.service;

import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

public class OptimizationDaemon 
{
    /**
     * Stays null until the first getInstance call; later calls return the same object without
     * creating another thread.
     */
    private static OptimizationDaemon optDaemon = null;

    private OptimizationThread	optThread;

    private static ILogger traceLogger = null; 
    private static boolean traceLogging = false;
    static final String className = OptimizationDaemon.class.getName();


	static
	{
		traceLogger = OptimizerConstants.traceLogger;
		// Read once here, so a later change in the logger's state does not turn this class's
		// guarded entry and exit tracing on or off.
		traceLogging = traceLogger.isLogging();
	}
	
    protected static ILogger getTraceLogger()
    {
    	return traceLogger;
    }
    
    private OptimizationDaemon()
    {
        final String methodName = "OptimizationDaemon";
        if (traceLogging)
        {
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        this.optThread = new OptimizationThread();
        if (traceLogging)
        {
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public static OptimizationDaemon getInstance()
    {
        final String methodName = "getInstance";
		if (traceLogging)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        if (OptimizationDaemon.optDaemon == null)
        {
            OptimizationDaemon.optDaemon = new OptimizationDaemon();
        }
		if (traceLogging)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
        return OptimizationDaemon.optDaemon;
    }

    public void initialize()
    {
        final String methodName = "initialize";
		if (traceLogging)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        // Setup comes before start; initialize is the only method of this class that starts the
        // thread.
        optThread.initialize();
        optThread.start();
		if (traceLogging)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
    }

    public void shutdown()
    {
        final String methodName = "shutdown";
		if (traceLogging)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (traceLogging)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
    }
}

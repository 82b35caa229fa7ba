/*
 * Runs a background loop that sleeps 15 minutes and then asks JobEngine to mark SRA fabric probe
 * jobs as cancelled, repeating until setDone or an interrupt stops it. Both loggers are created
 * only when run starts, so they stay null before the thread begins.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.discovery.JobEngine;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 *
 * This thread executes every 15 minutes and asks the JobEngine to mark
 * SRA fabric probe jobs as cancelled
 *
 */
public class SRAFabricBackgroundCleanup  extends Thread	{

    private static final String className = SRAFabricBackgroundCleanup.class.getName();

    private ILogger msgLogger = null ;
    private ILogger traceLogger = null;

    /**
     * Checked before and after each sleep. setDone does not wake a sleeping thread, so stopping
     * this way can take up to a full interval, while an interrupt ends the loop at once.
     */
    boolean done=false ;

    public void setDone()
    {
	done= true ;
    }

    @Override
    public void run ()
    {
	String methodName = "run";
	msgLogger = LogManagerFactory.getMessageLogger("san.FabricManagerMsgLogger");
	traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricManagerTraceLogger");
	msgLogger.setMessageFile(FabricManagerConstants.MSG_FILE);

	if (traceLogger.isLogging())
	{
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	}


	while (!done)
	{
	    try
	    {
		if (done)
		{
		    if (traceLogger.isLogging())
		    {
			String message = "done flag set to true breaking from loop";
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, message);
		    }
		    break ;
		}
		//EXECUTE EVERY 15 MINUTES
		Thread.sleep(900000L);
		if (done)
		{
		    if (traceLogger.isLogging())
		    {
			String message = "done flag set to true breaking from loop";
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, message);
		    }
		    break ;
		}
	    }
	    catch ( InterruptedException  ex)
	    {
		// An interrupt sets done and leaves the loop without running the cleanup call for that
		// pass.
		done = true ;
		if (traceLogger.isLogging())
		{
		    String message = "thread interrupted server is been shutdown";
		    if (traceLogger.isLogging())
		    {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, message);
		    }
		}
		break ;
	    }
	    try
	    {
		// A failure here is logged and the loop goes on, so one failed pass does not stop later
		// passes.
		JobEngine.getInstance().markSRAFabricProbeJobCancelled();
	    }
	    catch ( Exception  ex)
	    {
		msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
		if (traceLogger.isLogging())
		{
		    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
		}
	    }

	}

	if (traceLogger.isLogging())
	{
	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
    }

}

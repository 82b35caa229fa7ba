/*
 * Runs one snapshot pass for a given system id and type as a Runnable, using processSnapshot from
 * SnapshotProcessor. Before the pass starts, it sets the shared initProcessingVariables_ flag and
 * notifies on it, so a thread waiting on that object can go on.
 */
package com.ibm.tpc.policy.changerover;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

/**
 * <p>
 * The class implements creating a snapshot asynchronously. 
 */
public class CreateSnapshotThread extends SnapshotProcessor implements Runnable
{
    private static final String  CLASSNAME = CreateSnapshotThread.class.getName();

    private static ILogger       traceLogger = null;
    
    int systemId_ = 0;
    int systemType_ = 0;
   
    static 
    {
        traceLogger = ChangeRoverDaemon.getTraceLogger();
    }

    public CreateSnapshotThread (int systemId, int systemType)
    {
    	systemId_ = systemId;
    	systemType_ = systemType;
    }
    
    public void run ()
    {
        final String methodName = "run()";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // Copies the fields into locals before signalling, so the pass works with the values given
        // to the constructor.
        int systemId = systemId_;
        int systemType = systemType_;
        
        /*
         * Signal the waiting thread that it can start running
         */
    	synchronized(initProcessingVariables_)
    	{
    		// set and notify happen while holding the object's monitor, which notify requires; the
    		// released thread then runs alongside processSnapshot.
    		initProcessingVariables_.set(true);
    		initProcessingVariables_.notify();
    	}
    	
        processSnapshot(systemId, systemType);

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
    }
}

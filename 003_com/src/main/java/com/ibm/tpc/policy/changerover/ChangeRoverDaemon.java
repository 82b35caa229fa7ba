/*
 * Keeps one process-wide daemon object that owns a single ChangeRoverThread, and holds the message
 * and trace loggers that the change rover classes fetch through its static getters. initialize
 * starts that thread, and shutdown asks it to stop and then waits for it. crSettingsUpdated passes
 * a settings change to the thread on a short-lived helper thread, so the caller is not held up.
 * createSnapshot repeats a snapshot request once a second until the answer is no longer "in
 * progress".
 */
package com.ibm.tpc.policy.changerover;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * The daemon that deals with processing related to Configuration Change Rover
 */
public class ChangeRoverDaemon
{
    /**
     * Set once by getInstance and returned unchanged on every later call.
     */
    private static ChangeRoverDaemon crDaemon = null;
    private ChangeRoverThread        crThread;
    
    public static final String       MESSAGE_NAME = "san.ConfigCheckerMsgLogger";
    public static final String        TRACE_NAME   = "san.logger.trace.ChangeRoverTraceLogger";
    public static String MSG_FILE                 = "com.ibm.tpc.policy.api.resources.ConfigurationCheckerMsgs";
    
    private static ILogger            msgLogger    = null;
    private static ILogger            traceLogger  = null;
    
    protected static ILogger getMessageLogger ( )
    {
        return msgLogger;
    }

    protected static ILogger getTraceLogger ( )
    {
        return traceLogger;
    }
    
    /**
     * Runs once when the class is first used, so both loggers exist before the constructor or any
     * getter hands them out; ChangeRoverThread, CreateSnapshotThread and DeviceSnapshotPurgeThread
     * all read them through these getters.
     */
    static
    {
        msgLogger = LogManagerFactory.getMessageLogger ( MESSAGE_NAME );
        traceLogger = LogManagerFactory.getTraceLogger ( TRACE_NAME );
        msgLogger.setMessageFile ( MSG_FILE );
        
    }
    
    static final String className = ChangeRoverDaemon.class.getName ();
    
    /**
     * Private, so instances come only from getInstance; the thread is built here but does not run
     * until initialize starts it.
     */
    private ChangeRoverDaemon ( )
    {
    	String methodName = "ChangeRoverDaemon";
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	
        crThread = new ChangeRoverThread ( );
        
        if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    public static ChangeRoverDaemon getInstance ( )
    {
    	String methodName = "getInstance";
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	
        if ( crDaemon == null )
            crDaemon = new ChangeRoverDaemon ( );
        
        if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
         
        return crDaemon;
    }
    
    public void crSettingsUpdated ( )
    {
    	String methodName = "crSettingsUpdated";
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        /*
         * Do all notifications from a separate thread as none of these 
         * should block/interfere any other processing.
         */
        CRUpdateThread updateThread = new CRUpdateThread ( );
        // Returns without waiting; the helper thread then blocks on the ChangeRoverThread monitor,
        // which the run loop holds for the whole of a scheduled snapshot.
        updateThread.start ( );
        
        if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    public int createSnapshot(String snapshotName)
    {
    	String methodName = "createSnapshot";
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	
    	// Starts as the in-progress code so the request is made at least once.
    	// createSnapshotRequest returns -101 while a snapshot runs, the last snapshot id if one
    	// ended within the last minute, or 1 after queuing a new one; for example, a snapshot that
    	// runs 3 more seconds is asked about roughly once a second until one of the other two
    	// answers comes back.
    	int snapshotId = ChangeRoverThread.SNAPSHOT_IN_PROGRESS;
    	while ( snapshotId == ChangeRoverThread.SNAPSHOT_IN_PROGRESS )
    	{
    		snapshotId = crThread.createSnapshotRequest ( snapshotName);

    		if ( snapshotId == ChangeRoverThread.SNAPSHOT_IN_PROGRESS )
    		{
    			try
    			{
    				// An interrupt only cuts this pause short; it is swallowed and the request is
    				// repeated.
    				Thread.sleep ( 1000 );
    			}
    			catch ( InterruptedException e )
    			{
    			}
    		}
    	}
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    	
    	return snapshotId;
    }
    
    public void initialize ( )
    {
    	String methodName = "initialize";
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	
    	crThread.start ( );
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    public void shutdown ( )
    {
    	String methodName = "shutdown";
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	// Sets the thread's shutdown state and wakes it, then waits at most 30,000 ms; if the
    	// thread is still alive after that, or this wait is interrupted, the method returns
    	// anyway.
    	crThread.shutdown ( );
    	/*
    	 * Wait up to 30 seconds for the thread to finish
    	 */
    	try
    	{
    		crThread.join ( 30000 );
    	}
    	catch ( InterruptedException e )
    	{
    		
    	}
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    /**
     * Inner (non-static) class so that run can reach the enclosing daemon's crThread.
     */
    class CRUpdateThread extends Thread
    {
        public void run ( )
        {
            crThread.crSettingsUpdated ( );
        }
    }
}

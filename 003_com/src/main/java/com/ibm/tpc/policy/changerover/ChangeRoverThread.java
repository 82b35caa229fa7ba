/*
 * Runs the scheduled change rover work. On each pass in the active state it takes a snapshot if
 * none is recorded, if the interval since the last one has passed, or if a settings change set
 * crUpdated; otherwise it waits on its own monitor until the next due time. In the dormant state
 * it waits until notified. After each wake it purges old snapshot data when deletion is enabled.
 * crSettingsUpdated and shutdown share that monitor with the loop and use notify to wake it, while
 * createSnapshotRequest hands on-demand snapshots to a thread pool that is also passed to the
 * snapshot library calls.
 */
package com.ibm.tpc.policy.changerover;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.history.snapshot.Snapshot;
import com.ibm.tpc.policy.api.ChangeRoverSettings;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Periodically creates change rover snapshots and deletes old snapshot data
 */
public class ChangeRoverThread extends Thread
{
    /**
     * Return codes of createSnapshotRequest: -101 means a snapshot is running and 1 means a new
     * one was queued; any other value is a snapshot id.
     */
    public static int         SNAPSHOT_IN_PROGRESS = -101;
    public static int         SNAPSHOT_INITIATED   = 1;
    /**
     * Stays -1 until the run loop records a scheduled snapshot; lastSnapshotTime is likewise set
     * only by that loop, not by requested snapshots.
     */
    private int               lastSnapshotId       = -1;
    private long              lastSnapshotTime     = 0;
    /**
     * True for the span of createSnapshot, whether it runs in the loop or on a pool thread;
     * createSnapshotRequest reads it to avoid starting a second snapshot.
     */
    private boolean           bSnapshotInProgress  = false;
    /**
     * Starts as ACTIVE, but run calls retrieveCRSettings first, and that call resets the state
     * from the enabled flag because no earlier settings exist.
     */
    private short             crState              = ACTIVE_STATE;
    private static short      ACTIVE_STATE         = 0;
    private static short      DORMANT_STATE        = 1;
    private static short      SHUTDOWN_STATE       = 2;
    ChangeRoverSettings crSettings                   = null;
    
    private static ILogger           msgLogger           = null;
    private static ILogger           traceLogger         = null;

    private static final String      MSG_CREATE_SNAP_DATABASE_EXCEPTION = "HWNCC0500E";
    private static final String      MSG_CREATE_SNAP_INTERNAL_ERROR = "HWNCC0501E";    
    private static final String      MSG_SNAPSHOT_START = "HWNCC0503I";
    private static final String      MSG_SNAPSHOT_FINISH = "HWNCC0504I";
    private static final String      MSG_CR_ENABLED = "HWNCC0505I";
    private static final String      MSG_CR_DISABLED = "HWNCC0506I";
    private static final String      MSG_PURGE_SNAPS_DATABASE_EXCEPTION = "HWNCC0507E";
    private static final String      MSG_PURGE_SNAPS_INTERNAL_ERROR = "HWNCC0508E";

    
    static final String className = ChangeRoverThread.class.getName();
    
    public ChangeRoverThread()
    {
        super ( "ChangeRoverThread" );
        // These loggers are static and shared by all instances; calling ChangeRoverDaemon here
        // loads that class, so its static block has already created them.
        msgLogger = ChangeRoverDaemon.getMessageLogger ( );
        traceLogger = ChangeRoverDaemon.getTraceLogger ( );
        // Java runs the instance field initializers further down before this constructor body, so
        // the pool sizes and queue are already set. With a SynchronousQueue each task goes
        // straight to a thread: an idle one if there is one, otherwise a new one, up to
        // Integer.MAX_VALUE. Threads beyond the 10 core ones end after 10 idle seconds.
        crThreadPool = new ThreadPoolExecutor ( poolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, queue );
    }

    public void run ()
    {
    	String methodName = "run";
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

         // Loads the settings and sets crState before the first pass; the loop reads crSettings
         // without a null check from here on.
         retrieveCRSettings ( );

         while ( crState != SHUTDOWN_STATE )
         {
            synchronized ( this )
            {
            	long millisecToSleep = 0;
            	if(crState==ACTIVE_STATE)
            	{
            		// Example: a frequency of 24 hours gives 86,400,000 ms. If the last snapshot
            		// was 20 hours ago, the scheduled time is 4 hours ahead and the else branch
            		// waits 14,400,000 ms; right after a snapshot, the full 86,400,000 ms is used.
            		millisecToSleep = ( crSettings.getDeltaGenerationFrequencyHrs ( )*60*60*1000 );
            		/*
            		 * Take a snapshot now if none was taken yet, the scheduled time has passed
            		 * or the settings were updated; otherwise sleep until the scheduled time.
            		 */
            		Timestamp currentTime = new Timestamp ( System.currentTimeMillis ( ) );
            		
            		Timestamp scheduledTime = null;
            		
            		if(crSettings.getLastSnapshotTimeStamp ( )!=null)
            		{
            			scheduledTime = new Timestamp (crSettings.getLastSnapshotTimeStamp ( ).getTime ()+ millisecToSleep );
            		}
            		
            		// crUpdated forces a snapshot now even when the scheduled time is still ahead.
            		if ((scheduledTime == null ) || (currentTime.after ( scheduledTime )|| crUpdated ))
            		{
            			/*
            			 * Create the snapshot using null for snapshot name indicating that 
            			 * it was not a user initiated snapshot.
            			 */
                    	 lastSnapshotId = createSnapshot ( null, false );
                    	 lastSnapshotTime = System.currentTimeMillis ( );
                    	 // The snapshot above runs while this thread holds the monitor, so
                    	 // crSettingsUpdated cannot set crUpdated again until after this reset.
                    	 crUpdated = false; 
            		}
            		else
            			millisecToSleep =  scheduledTime.getTime () - currentTime.getTime ();
            	}
            	
            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"millisecToSleep="+millisecToSleep);
            	
            	// In the dormant state millisecToSleep stays 0, and wait(0) blocks until
            	// crSettingsUpdated or shutdown calls notify. The else branch never yields a
            	// negative value; only a negative frequency does, and then the wait is skipped.
            	// While waiting, the monitor is released, so requests and updates can run.
            	if(millisecToSleep>=0)
            	{
                    try
                    {
                        wait ( millisecToSleep );
                    }
                    catch ( InterruptedException exc )
                    {
                    	// An interrupt is only traced; the loop then checks the state and schedule
                    	// again.
                    	traceLogger.exception(IRecordType.TYPE_INFO, className, methodName,exc);
                    }
            	}
            }
            
            // Runs outside the monitor, so requests and settings updates are not blocked during
            // the purge. It runs after every wake, not only after a snapshot.
            if((crState != SHUTDOWN_STATE) && (crSettings.isDeleteSnapshotEnabled ()))
            {
            	/*
            	 * Purge snapshot database data older than the retention interval
            	 */
            	purgeOldSnapshotData ();
            }
         }
         
         if(traceLogger.isLogging())
         {
             traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         }
    }

    public void shutdown()
    {
    	String methodName = "shutdown";
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	
        // Holding the monitor is required for notify, and it makes the loop find SHUTDOWN_STATE
        // when it wakes. After the pool shuts down, later execute calls from createSnapshotRequest
        // are rejected.
        synchronized(this)
        {
            crState = SHUTDOWN_STATE;
            notify();
            super.notifyAll();
            crThreadPool.shutdown ( );
        }
        
        if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public int createSnapshotRequest (final String snapshotName) throws TPCServerException
    {
    	String methodName = "createSnapshotRequest";

    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	
    	int snapshotId = SNAPSHOT_IN_PROGRESS;
    	
    	synchronized ( this )
    	{
    		// A scheduled snapshot holds this monitor from start to end, so a request arriving
    		// then blocks here until it ends; only snapshots started from the pool are seen
    		// through the flag.
    		if ( !bSnapshotInProgress )
    		{
    			// Example: if the last scheduled snapshot was stamped 30,000 ms ago, its id is
    			// returned instead of starting another; at 60,000 ms or more, a new one is queued.
    			if ( ( System.currentTimeMillis ( ) - lastSnapshotTime ) < ( 1*60*1000 ) )
    				snapshotId = lastSnapshotId;
    			else
    			{
    				/*
    				 * Snapshot is not in progress and the earlier snapshot finished more than 1 minute
    				 * back in time. go ahead and create a new snapshot
    				 */
    				final String snapName = snapshotName;
    		    	// The snapshot runs on a pool thread. createSnapshot gets false there, so
    		    	// failures are logged on that thread and are not thrown back to this caller.
    		    	crThreadPool.execute ( new Runnable()
    		    	{
    					public void run ( )
    					{
    	                	createSnapshot ( snapName, false );
    					}
    		    	});

    				try
    				{
    					// wait releases the monitor for up to 2 seconds, during which the pool
    					// thread can start and set bSnapshotInProgress. SNAPSHOT_INITIATED is then
    					// returned whatever the snapshot's outcome.
    					wait ( 2000 );
    				}
    				catch ( InterruptedException exc )
    				{

    				}
    				return SNAPSHOT_INITIATED;
    			}
    		}
    	}
    	if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "snapshotId="+snapshotId);
        }
        return snapshotId;
    }

    public void crSettingsUpdated()
    {
    	String methodName = "crSettingsUpdated";
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	
    	synchronized(this)
    	{
    	    // Kept so it can be compared after the reload; retrieveCRSettings locks the same
    	    // object, which works because Java monitors are reentrant.
    	    ChangeRoverSettings oldSettings = this.crSettings;
    	    retrieveCRSettings();
    	    /*
    	     *  1. Change Rover enabled state changed
    	     *  2. Change Rover snapshot frequency updated
    	     *  3. Change Rover retention interval is zero
    	     */
    	    if((oldSettings.isCrServiceEnabled () != this.crSettings.isCrServiceEnabled ()) ||
    	    	(oldSettings.getDeltaGenerationFrequencyHrs () != this.crSettings.getDeltaGenerationFrequencyHrs ()) ||
    	    	(crSettings.getDeltaRetentionIntervalDays()==0))
    	    {
    	    	// A retention interval of zero also wakes the loop even if nothing else changed.
    	    	// If the reload disabled the service, the loop wakes into the dormant state with
    	    	// crUpdated still set, so re-enabling later takes a snapshot at once.
    	    	crUpdated = true;
    	    	//Wake up the ChangeRover thread waiting for the data base update.
    	        notify();
    	    }
    	}
    	if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Set by crSettingsUpdated and cleared by the run loop after a snapshot, both under this
     * object's monitor.
     */
    boolean crUpdated = false;
    private synchronized void retrieveCRSettings()
    {    
    	String methodName = "retrieveCRSettings";
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	
    	ChangeRoverSettings oldSettings = crSettings;
        crSettings = DBHelper.getCRSettings ( true );
        
        // crState changes only on the first load or when the enabled flag flips, so a reload with
        // the same flag leaves a running schedule alone and logs nothing.
        if((oldSettings==null)||(oldSettings.isCrServiceEnabled ()!=crSettings.isCrServiceEnabled ()))
        {
        	if(crSettings.isCrServiceEnabled ())
        	{
                 crState = ACTIVE_STATE;
                 msgLogger.message(IRecordType.TYPE_INFO, this, methodName, MSG_CR_ENABLED); 
        	}
        	else
        	{
        		crState = DORMANT_STATE;
        		msgLogger.message(IRecordType.TYPE_INFO, this, methodName, MSG_CR_DISABLED);
        	}
        }
        
        if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }    
    }
    
    final int poolSize = 10;
    final int maxPoolSize = Integer.MAX_VALUE;
    final long keepAliveTime = 10;
    ThreadPoolExecutor crThreadPool = null;
    final SynchronousQueue<Runnable> queue = new SynchronousQueue<Runnable>();
    
    private int createSnapshot( final String snapshotName, boolean bGenerateException) throws TPCServerException
    {
    	String methodName = "createSnapshot";
     	if(traceLogger.isLogging())
    	{
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    	}
    	
    	// Cleared in finally, so a failed snapshot does not leave later requests reporting "in
    	// progress" with no end.
    	bSnapshotInProgress = true;
    	
    	// Stays -1 when the snapshot call throws and no exception is passed on.
    	int snapshotId = -1;
    	
    	try
    	{
    		msgLogger.message(IRecordType.TYPE_INFO, this, methodName, MSG_SNAPSHOT_START );
    		/*
    		 * Create a snapshot
    		 */
    		snapshotId = Snapshot.createSnapshot(99, snapshotName, crThreadPool);
    		
    		msgLogger.message(IRecordType.TYPE_INFO, this, methodName, MSG_SNAPSHOT_FINISH );
    	}
    	catch(SQLException e)
    	{
    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        	msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, MSG_CREATE_SNAP_DATABASE_EXCEPTION );
    		// Both calls shown in this class pass false, so these failures are only logged and -1
    		// is returned.
    		if (bGenerateException)
    			throw new TPCServerException(new TPCMessage(MSG_CREATE_SNAP_DATABASE_EXCEPTION, null),e);
    	}
    	catch(Exception e)
    	{
    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        	msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, MSG_CREATE_SNAP_INTERNAL_ERROR );
    		if (bGenerateException)
    			throw new TPCServerException(new TPCMessage(MSG_CREATE_SNAP_INTERNAL_ERROR, null),e);
    	}
    	finally
    	{
    		bSnapshotInProgress = false;
            if(traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,"snapshotId="+snapshotId);
            }
    	}
        return snapshotId;
    }
    
    private void purgeOldSnapshotData()
    {
    	String methodName = "purgeOldSnapshotData";
    	
    	if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

    	try
    	{
    		// Failures are logged and swallowed, so the run loop carries on with its next pass.
    		int numSnapshotsDeleted = Snapshot.deleteSnapshots(99, crSettings.getDeltaRetentionIntervalDays(), crThreadPool);
    		traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"numSnapshotsDeleted="+numSnapshotsDeleted);
    	}
    	catch(SQLException e)
    	{
    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        	msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, MSG_PURGE_SNAPS_DATABASE_EXCEPTION );
    	}
    	catch(Exception e)
    	{
    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        	msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, MSG_PURGE_SNAPS_INTERNAL_ERROR );
    	}
    	if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
}

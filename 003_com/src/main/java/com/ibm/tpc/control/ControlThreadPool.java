package com.ibm.tpc.control;

import com.ibm.log.Level;
import com.ibm.tpc.control.data.ControlConstants;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.util.pool.PoolExhaustedException;
import com.syrerio.sanmgmt.logging.IRecordType;

/**
 * This class represents a thread pool for Control support.  It hands single
 * Runnable jobs to pooled ControlThreads.
 */
public class ControlThreadPool extends TPCThreadPool
{
	
    /**
     * A single hand-off slot, not a queue. It holds at most one pending job, and only while
     * holding queueLock.
     */
    private Runnable        nextJob;
    private Object          queueLock = new Object();
    
    /**
     * standard pool name definitions.
     */
    public static final String PNAME_ZONE_CONTROL        = "Zone Controller";
    public static final String PNAME_SUBSYS_CONTROL      = "Subsystem Controller";
    
	/**
	 * Creates a new ThreadPool that will spawn one or more ControlThreads.
	 */
    public ControlThreadPool(String name)
    {
        // The factory cannot be given "this" before super() returns, so it gets the pool right
        // after construction.
        super(name, new ControlThreadFactory(null));
        ((ControlThreadFactory)getObjectFactory()).setPool(this);
        this.traceLogger = ControlConstants.traceLogger;
    }
	
    /**
     * Compute a name for configuration attributes that identify this
     * pool. Spaces are
     * eliminated since pool name can contain spaces while attribute
     * name cannot. Control pool only.
     * 
     * @return attribute qualifier for this pool.
     */
    public String getConfigDataQualifier()
    {
        String poolName = getPoolName();
        // For example, "Zone Controller" gives "ZoneController". ControlService matches config
        // property names against this prefix.
        StringBuffer qualifier = new StringBuffer(poolName.length());
        
        for ( int i=0; i<poolName.length(); i++ )
        {
            if ( poolName.charAt(i) != ' ' )
                qualifier.append(poolName.charAt(i));
        }
        return qualifier.toString();
    }
	
    /**
     * Process In the jobs into the queue.  During this process cycle,
     * we also release active threads which are waiting.
     * 
     * @param job Runnable job to be processed.
     */
    public void addJob(Object job) throws PoolExhaustedException, IllegalArgumentException, IllegalStateException
    {
        String methodName = "addJob()";
        if (isTraceable(IRecordType.TYPE_ENTRY))
        {
            this.traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
        }        
 
        // A pool that has not been initialized yet still accepts jobs; only a pool that was
        // initialized and has since gone inactive rejects them.
        if ( isPoolInitialized() && !isPoolActive() )
            throw new IllegalStateException("This pool has already been closed.  Adding additional jobs is no longer allowed.");
        // A null job also fails here, with a NullPointerException from job.getClass().
        if ( !(job instanceof Runnable) )
            throw new IllegalArgumentException("The specified type of job object (" + 
                                               job.getClass().getName() + ") is not supported by this pool.");

        // Lock on the pool manager, or on this pool when there is none.
        Object objUpperLock = getPoolManager();
        if ( objUpperLock == null )
            objUpperLock = this;

        // Locks are always taken in this order, the upper lock and then queueLock, to avoid
        // deadlock with pool-manager code.
        synchronized (objUpperLock)
        {
            synchronized (queueLock)
            {
                // See if we have room to accept another job.  If nextJob is already
                // set, then none of the threads are available.
                if ( nextJob != null && getActiveList().size() <= getMaxActiveLimit() )
                {
                    try
                    {
                        // Waits one time only, up to 200 ms, for a worker to take the pending job.
                        // The wait releases queueLock but still holds the upper lock.
                        queueLock.wait(200);
                    }
                    catch (InterruptedException exc) { }
                }

                // Still busy?
                if ( nextJob != null )
                {
                    String msg = "All control threads are being used.  New control job is rejected with a PoolExhaustedException.";
                    if (isTraceable(IRecordType.TYPE_ERR))
                    {
                        traceLogger.text(IRecordType.TYPE_ERR, this, methodName, msg);
                    }                     
                    // If the slot is still full after the wait, the new job is rejected instead of
                    // overwriting the pending one.
                    throw new PoolExhaustedException(msg);
                }
                    
                if ( job != null )
                {
                    TPCThread tmp = null;
                    nextJob = (Runnable) job;
                    // Wake up one thread from the idle pool fast-like.
                    try
                    {
                        // Leasing a thread and releasing it right away wakes an idle member.
                        // Failures are ignored because the notifyAll below still wakes the threads
                        // that are waiting.
                        tmp = leaseThread();
                        if ( tmp != null )
                        {
                            release( tmp );
                        }
                    }
                    catch ( Exception exc ) { }
                    queueLock.notifyAll();
                }
            }
        }
        
        if (isTraceable(IRecordType.TYPE_EXIT))
        {
            this.traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
        }
    }

    /**
     * Wakes up the waiting threads of the pool so that they can check for any
     * available jobs.
     */
    public void checkForAvailJobs()
    {
        synchronized( queueLock )
        {
            queueLock.notifyAll();
        }
    }
    
    /**
     * Gets the next job to be executed.  
     * 
     * @param thread The thread that desires to execute the next job in queue.
     * @return The next job, if any, that should be placed on the appropriate
     * active list for processing.  If null is returned, that will indicate that
     * there is no next job.
     */   
   public Object getNextJob(TPCThread thread)
   {
       String methodName = "getNextJob()";
       if (isTraceable(IRecordType.TYPE_ENTRY))
       {
           this.traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
       }     
       Runnable job            = null;
       long lWaitTime = 0;
       long lPrevTime = 0;
       boolean bEvict = false;
       
       if ( isPoolInitialized() && !isPoolActive() )
           throw new IllegalStateException("This pool has already been closed.  Retrieving additional jobs is no longer allowed.");

       // A negative lIdleWaitTime means wait forever. Zero means never wait and become an eviction
       // candidate at once. A positive value is the idle time in milliseconds before eviction.
       lWaitTime = lIdleWaitTime;

       synchronized (queueLock)
       {
           while (job == null && !thread.isShutdownInProgress() && !thread.isInterrupted() )
           {
               // The job is taken and the slot cleared together under the lock, so each job goes
               // to exactly one thread.
               job = nextJob;
               nextJob = null;
               if ( job != null )
                   break;

               // Sleep until the next job becomes available.  If we are not permitted to
               // wait at all, then exit the lock.     
               if ( lIdleWaitTime >= 0  && lWaitTime <= 0 )
               {
                   bEvict = true;
                   break;
               }
               if ( thread.isShutdownInProgress() || thread.isInterrupted() )
                   break;
               
               try
               {
                   lPrevTime = System.currentTimeMillis();
                   if ( lIdleWaitTime < 0 )
                       queueLock.wait();
                   else if ( lIdleWaitTime > 0 )
                       queueLock.wait(lWaitTime);
               }
               catch (InterruptedException ie) { break; }
               // Only the time actually waited is subtracted, so wakeups that find no job do not
               // reset the idle budget.
               lWaitTime -= Math.max(0,(System.currentTimeMillis() - lPrevTime));
           }
       }
       
       // The idle thread leaves the pool only while the member count is above the minimum idle
       // limit; otherwise it returns null and stays in the pool.
       if ( job == null &&
            bEvict &&
            getNumMembers() > getMinIdleLimit() )
       {
           try
           {
               removeMember(thread);
           }
           catch (Exception exc) 
           { 
               if (isTraceable(IRecordType.TYPE_ERROR_EXC))
               {
                   this.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
                                              this, 
                                              methodName, 
                                              exc, 
                                              "Unable to evict obsolete thread from pool.");
               }                
           }                          
       }
       if (isTraceable(IRecordType.TYPE_EXIT))
       {
           this.traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
       }
       return job;
   }

    /**
     * Wakes up all threads waiting on the job queue, so that a thread being
     * shut down is not left sitting on the wait queue.
     *  
     * @param thread The thread being shut down.
     */
    public void shutdownThread(TPCThread thread)
    {
        // Every waiter is woken, because notify could wake a different thread and leave the one
        // shutting down waiting until its timeout.
        synchronized(queueLock)
        {
            queueLock.notifyAll();
        }
    }

    private boolean isTraceable(Level level)
    {
        return this.traceLogger != null && this.traceLogger.isLoggable(level); 
    }
}

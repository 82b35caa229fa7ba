package com.ibm.tpc.monitor;

import com.ibm.log.Level;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandlerFactory;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.syrerio.sanmgmt.logging.IRecordType;

/** 
 * Creates a pool of threads for managing and processing NAPI 
 * event data from storage subsystems.
 */
public class NAPIEventWorkerPool extends TPCThreadPool {
    /**
     * Fully qualified class name, kept for trace and log output.
     */
    static final String className = NAPIEventWorkerPool.class.getName();
    private NAPIEventQueue eventQueue;  ///< An object that manages and keeps track of queued NAPI events.
    private Object queueLock = new Object(); ///< In lieu of using the eventQueue object for our locking mechanism, we'll use this one instead.
    public static final String QNAME_NAPI_EVENTS = "NAPI Event Processor";  ///< Name of the queue for processing NAPI events.

    /*
     * These are for processing NAPI events.
     */
    // Default minimum number of idle threads.
    private static final int DEFAULT_NAPI_EVENTS_MIN_IDLE = 2;
    // Default maximum number of idle threads.
    private static final int DEFAULT_NAPI_EVENTS_MAX_IDLE = 10;
    // Default maximum number of active threads.
    private static final int DEFAULT_NAPI_EVENTS_MAX_ACTIVE = 15;

    /**
     * Constructor
     * @param pEventQueue
     */
    public NAPIEventWorkerPool(NAPIEventQueue pEventQueue) {
        // The factory must exist before super() runs, so it is built without a pool and handed
        // this pool just below; it has no pool reference until then.
        super(QNAME_NAPI_EVENTS, new NAPIEventWorkerFactory(null));
        // We have to build the factory during the super(...) call so tell the
        // factory about this pool.
        ((NAPIEventWorkerFactory) getObjectFactory()).setPool(this);
        
        // The superclass constructor has already run by now, so a null queue is rejected only
        // after the pool itself is set up.
        if (pEventQueue == null)
        {
            throw new IllegalArgumentException("The specified event queue is null.");
        }
        
        eventQueue = pEventQueue;        
        
        //Configure the queue limits.
        try
        {
            // With defaults of 2, 10 and 15, the pool keeps at least two idle workers, at most ten
            // idle and at most fifteen active. A failure here is only traced, and the pool then
            // keeps whatever limits the superclass set.
            setLimits(DEFAULT_NAPI_EVENTS_MIN_IDLE,
                      DEFAULT_NAPI_EVENTS_MAX_IDLE, DEFAULT_NAPI_EVENTS_MAX_ACTIVE);
        }
        catch (Exception pExc)
        {
            if (isTraceable(IRecordType.TYPE_ERROR_EXC))
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "NAPIEventWorkerPool", pExc, "Unable to set default parms for Event Worker thread pool.");
        }
    }
    
    /**
     * Method to add an "event".
     * 
     * @param pEvent the NAPI event to queue.
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     */
    public void addEvent(Object pEvent) throws IllegalArgumentException,
    IllegalStateException
    {
        String methodName = "addEvent()";
        NAPIEvent ne;
        
        // Make sure we are still initialized and that we have not been closed.
        if (isPoolInitialized() && !isPoolActive())
        {
            throw new IllegalStateException("This pool has already been closed.  Adding additional events is no longer allowed.");
        }
        
        // Check the validity of the specified event object.
        if (!(pEvent instanceof NAPIEvent))
        {
            // A null event also fails instanceof and reaches this line, where getClass() throws a
            // NullPointerException instead of this message.
            throw new IllegalArgumentException("The specified type of event object (" 
                    + pEvent.getClass().getName() 
                    + ") is not supported by this pool.");
        }
        else
        {
            ne = (NAPIEvent) pEvent;
        }
        
        if ((ne != null))            
        {        
            TPCThread tmp = null;
            // Force synch with the pool manager so we can aqcuire/release threads..
            Object upperLock = getPoolManager();
            if( upperLock == null )
            {
                upperLock = this;
            }
            
            synchronized (upperLock)
            {
                // Also, force synch with the event queue.
                synchronized (queueLock)
                {                   
                    /*
                     * The handler for this event will determine how to get the
                     * event key and how it is processed into the queue.                
                     */
                    NAPIEventHandler eventHandler = NAPIEventHandlerFactory.getHandler(ne);
                    if (eventHandler != null)
                    {
                        NAPIEventMetaData eventMetaData = eventHandler.getEventMetaData(ne);
                        
                        // The key decides duplicate detection: events with equal keys collapse
                        // onto the one already queued.
                        String key = eventMetaData.getKey();
    
                        // Check to see if this is a duplicate event that has already been queued.
                        NAPIEvent napiQueuedEvent = eventQueue.getQueuedEvent(key);
                        // Only the first event for a key is queued; later ones only add their mini
                        // probe data to that queued event.
                        if (napiQueuedEvent == null)
                        {
                            if (isTraceable(IRecordType.TYPE_LEVEL3))
                            {
                                traceLogger.text(IRecordType.TYPE_LEVEL3, this, "addEvent()", "Adding a new event for " +
                                    "\n\tkey: " + key + 
                                    "\n\t Event: " + ne.getEvent().getClass().getName());
                            }
    
                            // If a mini probe event is required, add such data to the new event.
                            if (eventMetaData.isMiniProbeRequired())
                            {
                                ne.addMiniProbeData(eventMetaData.getMiniProbeData());
    
                                if (isTraceable(IRecordType.TYPE_LEVEL3))     
                                    traceLogger.text(IRecordType.TYPE_LEVEL1, this, "addEvent()", "Miniprobe required.");
                            }
    
                            // The queued time is set only for new events, so a merged duplicate
                            // keeps the time of the first arrival.
                            ne.setQueuedTime(System.currentTimeMillis());   // May not be accurate, but good enough.
                            eventQueue.queueNewEvent(key, ne);
                        }
                        else
                        {
                            // If a mini probe event is required, add such data to the queued parent.
                            if (eventMetaData.isMiniProbeRequired())
                            {
                                napiQueuedEvent.addMiniProbeData(eventMetaData.getMiniProbeData());
                                if (isTraceable(IRecordType.TYPE_LEVEL3))
                                {
                                    traceLogger.text(IRecordType.TYPE_LEVEL3, this, "addEvent()", "Merging a new mini probe event for key: "
                                        + key);
                                }
                            }
                        }
                            // Make sure there is at least one worker available to get this event.
                            if (!eventQueue.isEventBlocked(ne))
                            {
                                try
                                {
                                    // Leasing and at once releasing a thread makes the pool create
                                    // a worker if none exists; failures are ignored because the
                                    // notify below still wakes existing waiters.
                                    tmp = leaseThread();    
                                    if (tmp != null) release(tmp);
                                }
                                catch (Exception pExc)
                                {
                                    // Do nothing; doing this so it's not critical
                                    // if this fails.
                                }
                                // Wakes workers blocked in getNextEvent. This must be called while
                                // holding queueLock, or it throws IllegalMonitorStateException.
                                queueLock.notifyAll();
                            }
                        }
                    }
                }
            }
    }

    /**
     * This is here to implement the parent's method.
     */
    public void addJob(Object pEvent) throws IllegalArgumentException,
    IllegalStateException
    {
        addEvent(pEvent);        
    }
    
    /**
     * This method is a hint to tell us to check for any available events
     * already in the queue.  Normally used when an event has been blocked
     * on, and it's now been processed.
     */
    public void checkForAvailEvents()
    {
        synchronized (queueLock)
        {
            // Called after a blocked event finishes, so waiting workers look at the queue again.
            queueLock.notifyAll();
        }
    }
    
    public void checkForAvailJobs()
    {
        checkForAvailEvents();
    }
    
    /**
     * This method is a potentially blocking call to get the next queued event from the 
     * queue.  This call is normally made from the worker threads.
     * 
     * @param pThread
     * @return A NAPI Event object that can be passed to a worker.
     */
    public Object getNextEvent(TPCThread pThread)
    {
        NAPIEvent event = null;
        boolean bEvict = false;
        long lWaitTime = 0;
        long lPrevTime = 0;
        
        /*
         * If we have been initialized and then closed, this is
         * considered invalid behavior.
         */
        if (isPoolInitialized() && !isPoolActive())
        {
            throw new IllegalStateException("This pool has already been closed.  Retrieving additional events is no longer allowed.");
        }
        
        // We'll wait this number of millis in between wait calls.
        lWaitTime = lIdleWaitTime;
        
        /*
         * For retrieving the next event, we need to sync on the queue in order to make sure
         * there are not distributed deadlock situations.
         */
        synchronized (queueLock)
        {
                // Basic case is where we keep looking until we get something.
            while ((event == null) && (!pThread.isShutdownInProgress()) && (!pThread.isInterrupted()))
            {
                event = eventQueue.getNextEvent();
                
                if (event != null) break;

                // If we have waited an appropriate amount, we are free to die on our own terms,
                // if asked to.
                else if ((lIdleWaitTime >= 0) && (lWaitTime <= 0))
                {
                    bEvict = true;
                    break;
                }
                /*
                 * Check if we have been shutdown already.
                 */
                else if ((pThread.isShutdownInProgress() || pThread.isInterrupted()))
                {
                    break;
                }
                else if (eventQueue.getQueuedSize() > 0)
                {
                    try  // Wait THIS long if there is still stuff in the queue.
                    {                        
                        queueLock.wait(2000);
                    }
                    catch (InterruptedException pIe)
                    {
                        // Do nothing, we'll handle this next when trying to aqcuire...
                    }
                }
                else
                {
                    /*
                     * If we get here, there are no items in the queue.  We'll wait until
                     * we get either a notify, an interrupt (at which point we'll bail)
                     * or the remaining idle wait time passes.
                     */
                    try // Check the actual "wait time", if we're still ok to wait...
                    {
                        lPrevTime = System.currentTimeMillis();
                        
                        // For lIdleWaitTime < 0, wait indefinitely...
                        if (lIdleWaitTime < 0)
                        {
                            queueLock.wait();
                        }
                        else if (lIdleWaitTime > 0) // Okay, wait the appropriate amount of time..
                        {
                            queueLock.wait(lWaitTime);
                        }
                    }
                    catch (InterruptedException pIe)
                    {
                        // If we are interrupted, there should be a shutdown.  Just bailout...
                        break;
                    }

                    // Example: with a budget of 60000 ms and a wait that wakes after 15000 ms,
                    // 45000 ms remain. Math.max keeps a backwards clock step from adding time.
                    lWaitTime = lWaitTime - Math.max(0, (System.currentTimeMillis() - lPrevTime));
                }
            } // end while
        }

        // If we were able to evict the thread, make sure we honor the minimum idle restriction
        // before killing it.
        if ((event == null) && bEvict && (getNumMembers() > getMinIdleLimit()))
        {
            try
            {
                removeMember(pThread);
            }
            catch (Exception pExc)
            {
                if (isTraceable(IRecordType.TYPE_ERROR_EXC))
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "getNextEvent", pExc, "Unable to evict obsolete thread from pool.");
            }
        }

        return event;
    }
    
    public Object getNextJob(TPCThread pThread)
    {
        return getNextEvent(pThread);    
    }
    
    /**
     * This method is used by a worker thread to tell us that they are finished 
     * processing an event.
     * 
     * @param pEvent
     */
    public void processingComplete(NAPIEvent pEvent)
    {
        // Lets the queue release any events blocked behind this one; it does not notify waiting
        // workers itself.
        eventQueue.processingComplete(pEvent);
    }
    
    public void shutdownThread(TPCThread pThread)
    {
        // Wakes waiting workers so that one being shut down sees its shutdown flag and leaves
        // getNextEvent.
        synchronized (queueLock)
        {
            queueLock.notifyAll();
        }
    }
    
    /**
     * Function to check if we should trace or not.
     * @param pType  Which trace type
     * @return  True if we can trace for this type.  False otherwise.
     */
    private boolean isTraceable(Level pType)
    {
        return ((traceLogger != null) && (traceLogger.isLoggable(pType)));
    }
    
    public String getConfigDataQualifier()
    {
        String name = QNAME_NAPI_EVENTS;
        
        // Builds the name with spaces removed, for example "NAPI Event Processor" becomes
        // "NAPIEventProcessor".
        StringBuffer baseQ = new StringBuffer(name.length());
        for( int i=0; i<name.length(); i++ )
        {
            if( name.charAt(i)!=' ')
            {
                baseQ.append(name.charAt(i));
            }
        }
        return baseQ.toString();
    }
}

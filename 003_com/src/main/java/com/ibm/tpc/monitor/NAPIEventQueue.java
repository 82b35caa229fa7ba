package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Per-device FIFO of pending events. Only one event per source device is handed out at a time, and
 * probe-related events are deferred or dropped while probes run.
 */
public class NAPIEventQueue
{
	public static ILogger traceLogger = null;
	static final String className = NAPIEventQueue.class.getName();

	private static final long DEFAULT_MINI_PROBE_QUIESCE_TIME = 
				60000;	// 1 minute
	
	/**
	 * The maximum number of events which can be queued per Device.  
	 * This is not the number of events which can process in parallel nor 
	 * is it the maximum number of events which may be pending globally, 
	 * this is the maximum number of events which can be waiting to be processed 
	 * for a particular device at any one time.  Since the event communication 
	 * with most devices is in burst mode, this parameter will likely be equal 
	 * to or larger than the largest expected burst of events per device.
	 */
	private int maxEventsPerDev = 300;

	
	/**
	 * Holds the device ids with an event currently being processed. Ids are added in getNextEvent
	 * and removed in processingComplete.
	 */
	private ArrayList alEventActive;
	private HashMap hmNumWaiting;
	private HashMap hmLastEventRcvd;
	private HashMap hmLastEventProc;
	protected LinkedList queue;
	/**
	 * Maps event key to event. Keys in the list point into this map, so both must change together.
	 * A repeated key overwrites the map entry but adds a second list entry.
	 */
	protected HashMap<String,NAPIEvent> hmEvents;
	protected HashMap<String,Long> hmProbeInProgress;
	
	/**
	 * The default maximum number of events which can be queued per Device.  
	 * This is not the number of events which can process in parallel nor 
	 * is it the maximum number of events which may be pending globally, 
	 * this is the maximum number of events which can be waiting to be processed 
	 * for a particular device at any one time.  Since the event communication 
	 * with most devices is in burst mode, this parameter will likely be equal 
	 * to or larger than the largest expected burst of events per device.
	 */
	public static final int DEFAULT_MAX_QUEUED_EVENTS_PER_DEVICE = 300;
	
	static final long serialVersionUID = -873319260296945879L;
	
	static {
	   LogConstants.traceLogger = LogManagerFactory
	         .getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");
	   traceLogger = LogConstants.traceLogger;

	}

	public NAPIEventQueue()
	{
		alEventActive = new ArrayList();
		hmNumWaiting = new HashMap();
		hmLastEventRcvd = new HashMap();
		hmLastEventProc = new HashMap();
		
		queue = new LinkedList();
		hmEvents = new HashMap<String, NAPIEvent>();
		hmProbeInProgress = new HashMap<String, Long>();
	}
	
	/** 
	 * Look up a queued event by its key.
	 * @param key of the queued event
	 * @return the queued event or null
	 */
	public NAPIEvent getQueuedEvent(String key)
	{
		return hmEvents.get(key);		
	}
	
	/**
	 * Get the number of events currently queued.
	 */
	public int getQueuedSize()
	{
		return hmEvents.size();
	}

	/**
	 * Get the maximum number of events which could be queued per Device. 
	 */
	public int getMaxEventsPerDevice()
	{
		return maxEventsPerDev;
	}

	/**
	 * Set the maximum number of events which can be queued per Device.
	 */
	public synchronized void setMaxEventsPerDevice(int newMax)
	{
		if (newMax <= 0)
		{
			throw new IllegalArgumentException("The specified value (" + newMax +  
					") is invalid.  The maximum number of queued events to allow " +
					"per device must be a positive integer.");
		}
		this.maxEventsPerDev = newMax;
	}

    /**
     * Queue an event for processing.
     * 
     * @param key key under which the event is queued
     * @param event event to be queued
     * @return the number of events waiting to be processed for the 
     *  device associated with the event.
     */
    public synchronized int queueNewEvent(String key, NAPIEvent event)
    {
    	// Dereferences event before the null check below, so a null event throws
    	// NullPointerException.
    	String devId = event.getSource();
    	
    	long timestamp = System.currentTimeMillis();
    	Integer numWaiting = (Integer)hmNumWaiting.get(devId);
    	
    	if (event != null && key != null)
    	{
	    	hmEvents.put(key, event);
	    	queue.add(key);
	    	
    		if (numWaiting == null)
    			numWaiting = new Integer(1);
    		else
    			numWaiting = new Integer(numWaiting.intValue() + 1);
    	

	    	hmNumWaiting.put(devId, numWaiting);
	    	hmLastEventRcvd.put(devId, new Long(timestamp));
	    	
    	}
    	
    	// If key is null, nothing is queued, and a device with no prior count makes this unboxing
    	// of null throw.
    	return numWaiting;
    }
    
    /**
     * Returns true if an event for the same source as the supplied 
     * event is currently being processed.
     */
    public boolean isEventBlocked(NAPIEvent event)
    {
    	// Not synchronized, unlike the methods that change alEventActive.
    	String devId = event.getSource();
    	return alEventActive.contains(devId);
    }
    
    /**
     * Called by the Event handling thread when a probe of
     * the subsystem is initiated. Resources that changed on the subsystem
     * will be updated with this probe. Later events may be ignored since
     * the changes they describe may already have been captured in the probe.
     *@param name of the subsystem under probe.
     */
   public synchronized  void notifyProbeStarted(String name)
   {
       if (traceLogger.isLogging())
           traceLogger.text(IRecordType.TYPE_LEVEL3, className, "notifyProbeStarted()",
                   "Subsystem = " + name);
       // Stores the start time so that getNextEvent can drop priority-2 events queued before the
       // probe began.
       hmProbeInProgress.put(name, new Long(System.currentTimeMillis()));
   }

   /**
    * Called by the Event handling thread when a probe of
    * the subsystem is finished. 
    *@param name of the subsystem which has been probed.
    */
   public synchronized void notifyProbeFinished(String name)
   {
	   if (traceLogger.isLogging())
           traceLogger.text(IRecordType.TYPE_LEVEL3, className, "notifyProbeFinished()",
                   "Subsystem = " + name);

       hmProbeInProgress.remove(name);
   }

   
   /**
    * Returns true if a probe is currently running for the supplied 
    * subsystem name.
    *@param name of the subsystem to check for a probe
    *@return true if a probe is running against the subsystem
    */
   public synchronized boolean isProbeRunning(String name)
   {
	   if (traceLogger.isLogging())
           traceLogger.text(IRecordType.TYPE_LEVEL3, className, "isProbeRunning()",
                   "Subsystem = " + name);

	   
       return hmProbeInProgress.containsKey(name);
   }
    
    
    /**
     * Retrieve the next event from the event queue if 
     * one is available and processing should occur.  If 
     * no event is available and therefore nothing should 
     * be done, then null will be returned.
     * 
     * @return event available for processing or null if
     *  nothing should be done.
     */
    public synchronized NAPIEvent getNextEvent()
    {
        NAPIEvent next = null;
        String devId = null;
        Integer numWaiting = null;
        ArrayList heldDevs = new ArrayList();
    	long timestamp = System.currentTimeMillis();
    	String methodName = "getNextEvent()";	

    	ListIterator li = queue.listIterator();
    	
    	while (li.hasNext())
    	{
    		String key = (String)li.next();
    		// A duplicate key whose map entry was already removed has no event, so drop it.
    		NAPIEvent event = hmEvents.get(key);
    		if (event == null)
    		{
    			li.remove();
    			continue;
    		}

    		devId = event.getSource();
    		
    		if (!alEventActive.contains(devId) && !heldDevs.contains(devId))
    		{
    			boolean returnEvent = true;
    			boolean purgeEvent = false;
    				
    			int priority = event.getEventPriority();
    			
    			// Only priority-2 events are held back or purged. All other priorities are
    			// returned as soon as their device is idle.
    			if (priority == 2)
    			{// This is the type of event that requires a probe.
    				
    				Long probeStartTime = hmProbeInProgress.get(event.getEventSourceName());
    				if (probeStartTime != null)
    				{// A probe is in progress so hold off processing until it completes
    					
    					// Verify that the probe in-progress is more up to date than 
    					// the queued time of the event.  If the probe started after 
    					// the event was queued, then any update caught in this probe 
    					// includes this, so we must purge it to prevent duplicate 
    					// processing.
    					if (probeStartTime > event.getQueuedTime())
    					{// Purge this event to prevent duplicate processing
    						purgeEvent = true;
    						returnEvent = false;
    			   			if (traceLogger.isLogging())
    			   				traceLogger.text(IRecordType.TYPE_LEVEL3, className, methodName,
    			   							"Purging the event since its queue time is earlier than probe time.  " +
    			   							"\n\tSubsystem = " + event.getSource() +
    			   							" \n\tEvent = " + event.getEvent().getClass().getName() +
    			   							"\n\t Event Queued time: " + new Date(event.getQueuedTime()) +
    			   							"\n\t Subsystem Probe time: " + new Date(probeStartTime.longValue()));						
    					}
    					else
    					{// A probe is currently running and this event can't be 
    						// processed yet.
    						returnEvent = false;
    					}
    				}
    				else if (event.getMiniProbeData() != null)
    				{// Events carrying mini-probe data are held for a short 
    					// quiesce time since two or more of these events may be 
    					// posted for the same resource.
    					if ((event.getQueuedTime() + DEFAULT_MINI_PROBE_QUIESCE_TIME) > System.currentTimeMillis())
    					{// We have an event which has the mini-probe information and 
    						// should be held for a while.
    						returnEvent = false;
    					}    					
    				}
    			}
    				
    			// Only remove the event from the queue if it is purged or processed now
    			if (purgeEvent || returnEvent)
    			{
		    		// We will be processing this event so let's get it out of the queue
		    		hmEvents.remove(key);
		    		li.remove();
		
		    		// get this while we have the event handy
		    		numWaiting = (Integer)hmNumWaiting.get(devId);
		    		// The count is not checked for null, since every queued key went through
		    		// queueNewEvent, which set the count for its device.
		    		numWaiting = new Integer(numWaiting.intValue() - 1);
		    		hmNumWaiting.put(devId, numWaiting);
		
		    		
		    		if (returnEvent)
		    		{
		    			if (traceLogger.isLogging())
		    				traceLogger.text(IRecordType.TYPE_LEVEL3, className, methodName,
		    							"\n\tReturn event for processing.  Event: " +
		    							event.getEvent().getClass().getName());
		    			
						// Keep beginning processing as short as possible and get it back 
						// out to be processed in a subsequent call
						hmLastEventProc.put(devId, new Long(timestamp));
						next = event;
						// Marks the device busy. No further events for it are returned until
						// processingComplete is called.
						alEventActive.add(devId);
		    		}
    			}
    			else
    			{// Held back, so later events of this device wait as well
    				heldDevs.add(devId);
    				continue;
    			}
    			// A returned or purged event ends this call
				break;    			
   			}
    	}
            
        return next;
    }


    /**
     * Must be called exactly once per returned event, or the device stays blocked. It is
     * synchronized with the queue methods.
     */
    public synchronized void processingComplete(NAPIEvent event)
    {
    	String devId = event.getSource();
    	alEventActive.remove(devId);
    }
}

package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.Comparator;

import javax.cim.CIMInstance;

/**
 * This class is the filter.  It moves indication events from the entry queue
 * to the worker queue, dropping duplicates.
 */
public class FabricFilterThread extends Thread 
{
	static public final String COPYRIGHT =
		"\n    Licensed Materials - Property of IBM" +
        "\n    5608-VC4" +
        "\n    (c) Copyright IBM Corp. 2005  All Rights Reserved." +
        "\n    US Government Users Restricted Rights - Use, duplication or" +
        "\n    disclosure restricted by GSA ADP Schedule Contract with"+
        "\n    IBM Corp." +
        "\n";

    // compares two indications
    public static class EventComparator implements Comparator
    {
        public int compare( Object pObj1, Object pObj2)
        {
            CIMInstance mIndication1 =
                (( CIMIndicationEvent)pObj1).getCIMEvent().getIndication();

            CIMInstance mIndication2 =
                (( CIMIndicationEvent)pObj2).getCIMEvent().getIndication();
            
            // Returns 0 only when the indications are equal; otherwise 1, so this comparator is
            // fit for equality checks only, not for sorting.
            return mIndication1.equals( mIndication2)?0:1;
        }
    }
    
	// shutdown the thread		   
	private volatile boolean cShutdown = false;
    
    // Reference of the thread that is running this.
    private Thread cThread = null;

	// this is the first queue that the indications get put into
	private FabricEventQueue cEntryQueue = null;
    
    // this is used to buffer the InstCreation Queue
    private FabricExpiringEventQueue cCreationBufferQueue = null;

	// this is used to buffer the InstDeletion Queue 
	private FabricExpiringEventQueue cDeletionBufferQueue = null;

	// this is the queue that the worker reads from ( the filtered output)
	private FabricEventQueue cWorkerQueue = null;

    // used to compare events
    Comparator cComparator = new EventComparator();
    
	/**
	 * Reference the queues and start the thread that moves the appropriate
	 * items from the entry queue into the worker queue
	 */
	public FabricFilterThread( FabricEventQueue pEntryQueue, 
                         FabricEventQueue pWorkerQueue,
                         FabricExpiringEventQueue pCreationBufferQueue,
						 FabricExpiringEventQueue pDeletionBufferQueue)
	{
		// reference the queues
		cEntryQueue = pEntryQueue;
		cWorkerQueue = pWorkerQueue;
        cCreationBufferQueue = pCreationBufferQueue;
		cDeletionBufferQueue = pDeletionBufferQueue;
		// start the thread
		start();
	}
    
	// This is the thread
	public void run()
	{
		// Matching exit is in the finally block so it runs even if processing throws an unchecked
		// exception.
		final LogTraceHelper mLTH = LogTraceHelper.entry( this, "run", null);

		try
		{
			// Saved so shutdown() can interrupt this thread if it is blocked in
			// cEntryQueue.remove().
			cThread = Thread.currentThread();
            
			// loop until told to stop
			while (!cShutdown)
			{
				// An interrupt, as sent by shutdown(), falls through to the loop test so cShutdown
				// is rechecked.
				try
				{
					// get next entry off of the queue
					CIMIndicationEvent bIndicationEntry =
						cEntryQueue.remove();
						
					// get the indication type
					String bIndicationClass = bIndicationEntry
						.getCIMEvent()
						.getIndication()
						.getClassName();

					// check if it is a instance creation
					if (bIndicationClass
						.equalsIgnoreCase("CIM_InstCreation"))
					{
						// process the InstCreation 
						processInstanceCreation(bIndicationEntry);
					} 
					// check if it is a instance deletion
					else if (
						bIndicationClass
							.equalsIgnoreCase("CIM_InstDeletion"))
					{
						// process the InstDeletion  
						processInstanceDeletion(bIndicationEntry);
					} else
						// process the InstModification 
						processInstanceModification(bIndicationEntry);
				} catch (InterruptedException pEx)
				{
				}
			}
		} 
		finally
		{
			// Any unchecked exception from processing ends the loop and the thread, after this
			// exit trace.
			mLTH.exit( null);
		}
	}
	
	/**
	 * Process InstModification
	 * @param pIndicationEntry  for this event.
	 */
	private void processInstanceModification(CIMIndicationEvent pIndicationEntry)
	{

		// lets check if this event is already to the worker queue
		if (!cWorkerQueue.contains(pIndicationEntry, cComparator))
		{
			// put the InstModification event to the worker
			cWorkerQueue.add(pIndicationEntry);
		}
	}


	/**
	 * Process InstDeletion
	 * @param pIndicationEntry  for this event.
	 */
	private void processInstanceDeletion(
		CIMIndicationEvent pIndicationEntry)
	{

		// lets check if this event is already in this queue
		if (!cDeletionBufferQueue.contains(pIndicationEntry, cComparator)) {
			// Only put the event if it is not already in the buffer
			cWorkerQueue.add(pIndicationEntry);
		}

		// Put this event into the queue
		cDeletionBufferQueue.add(pIndicationEntry);
	}


	/**
	 * Process InstCreation
	 * @param pIndicationEntry  for this event.
	 */
	private void processInstanceCreation(CIMIndicationEvent pIndicationEntry)
	{

		// lets check if this event is already in this queue
		if (!cCreationBufferQueue.contains(pIndicationEntry, cComparator)) {
			// Only put the event if it is not already in the buffer
			cWorkerQueue.add(pIndicationEntry);
		}

		// Put this event into the queue
		cCreationBufferQueue.add(pIndicationEntry);
	}

    /**
     * Called from in the same process. It causes all threads to stop
     */
    public void shutdown()
    {
        final LogTraceHelper mLTH = LogTraceHelper.entry( this, "shutdown", null);

        // signal the threads to shutdown
        cShutdown = true;

        try
        {
            // interrupt the threads (they might be waiting)
            if ( cThread != null )
            {
                try
                {
                    cThread.interrupt();
                    // Waits up to 30 seconds for the thread to finish; a thread still running
                    // after that is left running and the reference is cleared anyway.
                    cThread.join( 30000);
                    cThread = null;
                }
                catch ( Exception pEx )
                {
                    mLTH.traceError( "HWN099993E", pEx);
                }
            }
        }
        finally
        {
            mLTH.exit( null);
        }
    }
}

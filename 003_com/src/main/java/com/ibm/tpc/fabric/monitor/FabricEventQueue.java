package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * This class is a blocking FIFO queue of indication events.
 */
public class FabricEventQueue 
{
    static public final String COPYRIGHT =
        "\n    Licensed Materials - Property of IBM" +
        "\n    5608-VC4" +
        "\n    (c) Copyright IBM Corp. 2005  All Rights Reserved." +
        "\n    US Government Users Restricted Rights - Use, duplication or" + 
        "\n    disclosure restricted by GSA ADP Schedule Contract with" + 
        "\n    IBM Corp." + 
        "\n";

    private LinkedList cQueue = new LinkedList();

	/**
     * Default constructor
     */
	public FabricEventQueue()
	{
		
	}

	/** 
     * shutdown, this will also clear the queue
     */
	public synchronized void shutdown()
	{
		// clear and unblock the queue
		cQueue.clear();
	}

	/**
     * Add an entry to the ending end of the queue
     */
    public synchronized void add( CIMIndicationEvent pEvent)
    {
        // notifyAll wakes every thread blocked in remove(); each one rechecks the list before
        // taking an element.
        cQueue.add( pEvent);
        notifyAll();
    }

    /**
     * Removes the element at the beginning of this queue.
     */
    public synchronized CIMIndicationEvent remove()
        throws InterruptedException
    {
        if ( !cQueue.isEmpty())
            return ( CIMIndicationEvent)cQueue.removeFirst();

        // Waits until add() notifies or the thread is interrupted, then retries by recursion.
        // shutdown() clears the list but does not notify, so it does not wake waiters.
        wait();

        return remove();
    }


    /**
     * Return a flag to indicate whether or not the queue is empty.
     */
    public synchronized boolean isEmpty()
    {
        return cQueue.isEmpty();
    }

	/**
	 * Get the size of this queue
	 */
	public synchronized int size()
	{
		return cQueue.size();
	}
    
    
    /**
     * Check if this event is in the queue
     * @param pEvent the event to check for
     * @return true if it is found
     */
    public synchronized boolean contains( CIMIndicationEvent pEvent)
    {
        for ( ListIterator mIter = cQueue.listIterator();
              mIter.hasNext(); )
        {
            // Matching uses the event's equals; the comparator overload below is used for
            // indication-level matching.
            if ( mIter.next().equals( pEvent))
                return true;
        }
        
        return false;
    }
	

	/**
	 * Check if this event is in the queue
	 * @param pEvent the event to check for
	 * @param pComparator the comparator to use to check the queue
	 * @return true if it is found
	 */
	public synchronized boolean contains(
		CIMIndicationEvent pEvent,
		Comparator pComparator)
	{
		for (ListIterator mIter = cQueue.listIterator(); mIter.hasNext();)
		{
			if (pComparator
				.compare(mIter.next(), pEvent)
				== 0)
				return true;
		}

		return false;
	}
}

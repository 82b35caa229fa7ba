package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * This class represents a finite-capacity queue based on a linked list.
 * It also expires entries based on time.
 * 
 * The queue blocks when it is empty.
 *
 * This is a two-ended queue. All objects are added at the end of the queue, and
 * removed from the beginning of the queue.
 * 
 * Optional size restrictions can be supplied when the queue is constructed.
 * Otherwise Integer.MAX_VALUE is the capacity limit of this queue.
 * 
 * Optional timeout restriction can be supplied when queue is constructed.
 * Otherwise 60000ms is the timeout value.
 */
public class FabricExpiringEventQueue 
{
    static public final String COPYRIGHT =
        "\n    Licensed Materials - Property of IBM" +
        "\n    5608-VC4" +
        "\n    (c) Copyright IBM Corp. 2005  All Rights Reserved." +
        "\n    US Government Users Restricted Rights - Use, duplication or" + 
        "\n    disclosure restricted by GSA ADP Schedule Contract with" + 
        "\n    IBM Corp." + 
        "\n";

    /**
     * This class represents entry in the expiring queue
     */
    private static class Entry
    {
        private CIMIndicationEvent cEvent;
        private long cTimestamp;

        public Entry( CIMIndicationEvent pEvent)
        {
            cEvent = pEvent;
            cTimestamp = System.currentTimeMillis();
        }

		/**
		 * @return the corresponding indication event for this entry
		 */
        public CIMIndicationEvent getEvent() { return cEvent; }
		
		/**
		 * set the indication event on this entry
		 */
        public void setEvent( CIMIndicationEvent pEvent ) { cEvent = pEvent; }

		/**
		 * @return the time that this entry was created
		 */
        public long getTimestamp() { return cTimestamp; }
        
		/**
		 * set the entry's timestamp
		 */
        public void setTimestamp( long pTimestamp ) { cTimestamp = pTimestamp; }
    }

    private LinkedList cQueue = new LinkedList();
    private int cCapacity = Integer.MAX_VALUE;
    /**
     * Default expiry is 60 * 1000 = 60000 ms.
     */
    private long cExpirationPeriod = 60 * 1000;

    /**
     * Construct a queue with default values.  i.e. max of Integer.MAX_VALUE entries 
     * and 60000ms for a timeout value
     */
	public FabricExpiringEventQueue()
	{
		
	}

    /**
     * Construct a queue that holds a maximum of pCapacity entries and 
     * entries are expired after pTimeout milliseconds.
     */
	public FabricExpiringEventQueue( int pCapacity, long pTimeout)
	{
        // No checks are made here; a capacity of 0 or less makes add() drop each new entry's
        // predecessor so at most one entry stays.
        cCapacity = pCapacity;
        cExpirationPeriod = pTimeout;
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
     * Add an entry to the queue
     */
    public synchronized void add( CIMIndicationEvent pEvent)
    {
        // Each entry is stamped with the current time when added, which expire() compares against.
        cQueue.add(new Entry( pEvent));

        // When over capacity the oldest entry is dropped, so the queue keeps the newest events.
        // Example: capacity 2 holding A,B; adding C leaves B,C.
        if ( cQueue.size() > cCapacity )
            cQueue.removeFirst();
        
        notifyAll();
    }

    /**
     * Removes the element at the beginning of this queue.
     */
    public synchronized CIMIndicationEvent remove()
        throws InterruptedException
    {
        if ( !cQueue.isEmpty())
            return (( Entry)cQueue.removeFirst()).getEvent();

        // Waits until add() notifies or the thread is interrupted, then retries by recursion.
        // remove() does not call expire(), so stale entries can still be returned.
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
     * Returns the size of the queue.
     */    
    public synchronized int size()
    {
        return cQueue.size();
    }

    /**
     * Returns the capacity of the queue.
     */    
    public int capacity()
    {
        return cCapacity;
    }


    /**
     * Check if this event is in the queue
     * @param pEvent the event to check for
	 * @return true if it is found
     */
    public synchronized boolean contains( CIMIndicationEvent pEvent)
    {
        // Expired entries are purged first so an event older than the expiration period no longer
        // counts as present.
        expire();
        
		for ( ListIterator mIter = cQueue.listIterator();
              mIter.hasNext(); )
        {
            if ( (( Entry)mIter.next()).getEvent().equals( pEvent))
                return true;
        }
        
        return false;
    }
/**
* Check if this event is in the queue
* @param pEvent the event to check for
* @param pComparator the comparator to use to check the queue
*@return true if it is found
*/
    public synchronized boolean contains( CIMIndicationEvent pEvent, Comparator pComparator )
    {
      expire();
      
      for ( ListIterator mIter = cQueue.listIterator(); mIter.hasNext(); )
      {
        if ( pComparator.compare(( ( Entry )mIter.next()).getEvent(), pEvent) == 0)
          return true;
      }
      
      return false;
    }
    
	/**
	 * Remove any items that have expired
	 */
	public synchronized void expire()
	{
		// Entries stamped before this limit are stale. Example: now 100000 ms with a 60000 ms
		// period gives a limit of 40000, so an entry stamped at 39999 is removed.
		long mExpirationLimit = System.currentTimeMillis() - cExpirationPeriod;
        
		for ( ;!cQueue.isEmpty(); )
		{
			Entry mEntry = ( Entry)cQueue.getFirst();

			// Entries are appended in time order, so the first entry that is not stale ends the
			// scan.
			if ( mEntry.getTimestamp() < mExpirationLimit )
				cQueue.removeFirst();
			else
				return;
		}
	}
}

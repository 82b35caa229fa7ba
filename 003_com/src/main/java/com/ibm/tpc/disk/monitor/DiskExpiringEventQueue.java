package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Queue structure for Monitoring operations. This queue handles
 * forwarding of monitoring events from the CIMListener to the
 * worker threads performing the operations.
 * 
 * This queue is different from the normal EventQueue in the way
 * that it allows for entries to expire. This is used in order
 * to buffer events for a certain time frame.
 */
public class DiskExpiringEventQueue {

	public static final String COPYRIGHT = "\n" +
		"    Licensed Materials - Property of IBM\n" +
		"    5608-VC4\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or\n" +
		"    disclosure restricted by GSA ADP Schedule Contract with\n" +
		"    IBM Corp.\n";

	/**
	 * Queue Entry.
	 */
	private static class Entry {
		/**
		 * Event buffer.
		 */
		private CIMIndicationEvent cEvent;
		
		/**
		 * When was the event inserted?
		 */
		private long cTimestamp;
		
		/**
		 * The timestamp is the insertion time; expiry is measured from it, not from when the event
		 * arrived.
		 */
		public Entry(CIMIndicationEvent pEvent) {
			cEvent = pEvent;
			cTimestamp = System.currentTimeMillis();
		}

		public CIMIndicationEvent getEvent() {
			return cEvent;
		}
		
		public void setEvent(CIMIndicationEvent pEvent) {
			cEvent = pEvent;
		}

		public long getTimestamp() {
			return cTimestamp;
		}
		
		public void setTimestamp(long pTimestamp) {
			cTimestamp = pTimestamp;
		}
	}
	
	/**
	 * Queue Holder
	 */
	private LinkedList cQueue = new LinkedList();

	/**
	 * Configurable maximum capacity.
	 */
	private int cCapacity = Integer.MAX_VALUE;
	
	/**
	 * Expiration time for entries in the queue.
	 */
	private long cExpirationPeriod = 1000*60; // Default to one minute.
	
	/**
	 * Create an expiring event queue.
	 */
	public DiskExpiringEventQueue() {
	}
	
	/**
	 * Create an expiring event queue with the
	 * specified parameters.
	 * 
	 * @param pCapacity Capacity limit to use
	 * @param pExpirationPeriod Time until objects in the queue expire.
	 */
	public DiskExpiringEventQueue(int pCapacity, long pExpirationPeriod) {
		// No validation: a capacity of 0 drops every added entry immediately, and a period of 0 or
		// less expires entries almost at once.
		cCapacity = pCapacity;
		cExpirationPeriod = pExpirationPeriod;
	}
	
	/**
	 * Clear the queue.
	 */
	public synchronized void shutdown() {
		cQueue.clear();
	}

	/**
	 * When full, the oldest entry is dropped silently. For example, with capacity 2, adding A, B
	 * and C leaves B and C.
	 */
	public synchronized void add(CIMIndicationEvent pEvent) {
		cQueue.add(new Entry(pEvent));

		// If we exceed capacity, remove the oldest entry.
		if (cQueue.size() > cCapacity) {
			cQueue.removeFirst();
		}
		
		notifyAll();
	}

	/**
	 * Does not expire entries first, so it can return an event older than the expiration period.
	 */
	public synchronized CIMIndicationEvent remove() throws InterruptedException {
		if (!cQueue.isEmpty()) {
			return ((Entry)cQueue.removeFirst()).getEvent();
		}

		wait();
		return remove();
	}

	public synchronized boolean isEmpty() {
		return cQueue.isEmpty();
	}

	public synchronized int size() {
		return cQueue.size();
	}
	
	/**
	 * Unsynchronized; this is safe only because cCapacity is set only in the constructor.
	 */
	public int capacity() {
		return cCapacity;
	}
	
	/**
	 * Entries are in insertion order, so removal stops at the first unexpired one. For example,
	 * with a period of 60000 ms at time 100000, entries stamped before 40000 are removed.
	 */
	public synchronized void expire() {
		long mExpirationLimit = System.currentTimeMillis() - cExpirationPeriod;

		while (!cQueue.isEmpty()) {
			if (((Entry)cQueue.getFirst()).getTimestamp() < mExpirationLimit) {
				cQueue.removeFirst();
			} else {
				return;
			}
		}
	}
	
	public synchronized boolean contains(CIMIndicationEvent pEvent) {
		// Expired entries are dropped first, so only events inside the time window count as
		// present.
		expire();
		
		ListIterator mIter = cQueue.listIterator();
		
		while (mIter.hasNext()) {
			if (((Entry)mIter.next()).getEvent().equals(pEvent)) return true;
		}
		
		return false;
	}

	public synchronized boolean contains(CIMIndicationEvent pEvent, Comparator pComparator) {
		expire();

		ListIterator mIter = cQueue.listIterator();
		
		while (mIter.hasNext()) {
			if (pComparator.compare(((Entry)mIter.next()).getEvent(),pEvent) == 0) return true;
		}
		
		return false;
	}
}

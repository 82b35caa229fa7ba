/*
 * An unbounded first-in first-out buffer of indication events shared between threads, with every
 * method but the constructor locked on the queue itself. add appends and wakes waiters, and remove
 * takes the head or blocks until an add arrives.
 */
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
 */
public class DiskEventQueue {

	public static final String COPYRIGHT = "\n" +
		"    Licensed Materials - Property of IBM\n" +
		"    5608-VC4\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or\n" +
		"    disclosure restricted by GSA ADP Schedule Contract with\n" +
		"    IBM Corp.\n";

	/**
	 * Queue Holder
	 */
	private LinkedList cQueue;

	public DiskEventQueue() {
		cQueue = new LinkedList();
	}

	/**
	 * Clear the queue.
	 */
	public synchronized void shutdown() {
		cQueue.clear();
	}

	public synchronized void add(CIMIndicationEvent pEvent) {
		cQueue.add(pEvent);
		// Wakes every blocked remover; those that lose the race find the list empty and wait
		// again.
		notifyAll();
	}

	public synchronized CIMIndicationEvent remove() throws InterruptedException {
		if (!cQueue.isEmpty()) {
			return (CIMIndicationEvent)cQueue.removeFirst();
		}

		// Releases the lock until notified or interrupted; the recursive call re-checks the list,
		// so a wakeup after shutdown has cleared it just blocks again.
		wait();
		return remove();
	}

	public synchronized boolean isEmpty() {
		return cQueue.isEmpty();
	}

	public synchronized int size() {
		return cQueue.size();
	}

	public synchronized boolean contains(CIMIndicationEvent pEvent) {
		ListIterator mIter = cQueue.listIterator();
		while (mIter.hasNext()) {
			if (mIter.next().equals(pEvent)) return true;
		}
		return false;
	}

	public synchronized boolean contains(CIMIndicationEvent pEvent, Comparator pComparator) {
		ListIterator mIter = cQueue.listIterator();
		while (mIter.hasNext()) {
			if (pComparator.compare(mIter.next(),pEvent) == 0) return true;
		}
		return false;
	}
}

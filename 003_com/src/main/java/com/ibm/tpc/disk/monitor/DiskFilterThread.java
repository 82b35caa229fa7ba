package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.Comparator;

/**
 * This thread is used to filter out multiple indications pointing to the same object
 * in the model. Creation and deletion indications are buffered for a time, so that
 * repeated indications for the same object are not passed on to the worker queue.
 * Modification indications are only queued if no equivalent indication is already
 * waiting in the worker queue.
 */
public class DiskFilterThread extends Thread {

	public static final String COPYRIGHT = "\n" +
		"    Licensed Materials - Property of IBM\n" +
		"    5608-VC4\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or\n" +
		"    disclosure restricted by GSA ADP Schedule Contract with\n" +
		"    IBM Corp.\n";

	/**
	 * Orders events by indication instance class name, then by source object path string; 0 means
	 * both events refer to the same object. Null events, instances or paths sort first, and two
	 * nulls at the same level compare equal.
	 */
	public static class EventComparator implements Comparator {
		public EventComparator() {
		}
		public int compare(Object pObj1, Object pObj2) {
			CIMIndicationEvent mEvent1 = (CIMIndicationEvent)pObj1;
			CIMIndicationEvent mEvent2 = (CIMIndicationEvent)pObj2;
			
			if (mEvent1 == null && mEvent2 == null) return 0;
			if (mEvent1 == null) return -1;
			if (mEvent2 == null) return 1;
			if (mEvent1.getCIMInstance() == null && mEvent2.getCIMInstance() == null) return 0;
			if (mEvent1.getCIMInstance() == null) return -1;
			if (mEvent2.getCIMInstance() == null) return 1;
			if (mEvent1.getSourceCop() == null && mEvent2.getSourceCop() == null) return 0;
			if (mEvent1.getSourceCop() == null) return -1;
			if (mEvent2.getSourceCop() == null) return 1;
			
			int mResult = mEvent1.getCIMInstance().getClassName().compareTo(mEvent2.getCIMInstance().getClassName());
			return (mResult != 0 ? mResult : mEvent1.getSourceCop().toString().compareTo(mEvent2.getSourceCop().toString()));
		}
	}

	private static DiskFilterThread stThread = null;

	/**
	 * Returns the queue sizes in the order entry, worker, creation buffer, deletion buffer. Throws
	 * NullPointerException if no DiskFilterThread has been constructed yet.
	 */
	public static int [] getIndQueueLength () {
		
		return (new int [] {
                stThread.cEntryQueue.size(),
                stThread.cWorkerQueue.size(),
                stThread.cCreationBufferQueue.size(),
                stThread.cDeletionBufferQueue.size(),
                });
	}
	

	
	/**
	 * Set to stop the thread loop.
	 */
	private volatile boolean cShutdown = false;
	
	/**
	 * The running (sub) thread, in case there is one.
	 */
	private Thread cThread = null;
	
	private DiskEventQueue cEntryQueue = null;
	private DiskExpiringEventQueue cCreationBufferQueue = null;
	private DiskExpiringEventQueue cDeletionBufferQueue = null;
	private DiskEventQueue cWorkerQueue = null;
	
	Comparator cComparator = new EventComparator();
	
	public DiskFilterThread(DiskEventQueue pEntryQueue, DiskEventQueue pWorkerQueue, 
			DiskExpiringEventQueue pCreationBufferQueue, DiskExpiringEventQueue pDeletionBufferQueue) {
		// Keeps the most recently constructed instance for the static queue-length query.
		stThread = this;
		cEntryQueue = pEntryQueue;
		cWorkerQueue = pWorkerQueue;
		cCreationBufferQueue = pCreationBufferQueue; 
		cDeletionBufferQueue = pDeletionBufferQueue; 

		// The thread starts from the constructor, after all queue fields are assigned.
		start();
	}
	
	@Override
	public void run() {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "run", null);

		try {
			cThread = Thread.currentThread();
			
			while (!cShutdown) {
				try {
					CIMIndicationEvent bIndicationEntry = cEntryQueue.remove();
					
					String bIndicationClass = bIndicationEntry.getCIMEvent().getIndication().getClassName().toLowerCase();
					// The match uses "_instcreation" without the "cim" prefix, so subclasses with
					// other prefixes also match; "> 0" requires at least one character before the
					// match.
					if (bIndicationClass.indexOf("CIM_InstCreation".toLowerCase().substring(3)) > 0) {
						processInstanceCreation(bIndicationEntry);
					} else if (bIndicationClass.indexOf("CIM_InstDeletion".toLowerCase().substring(3)) > 0) {
						processInstanceDeletion(bIndicationEntry);
					} else {
						/* Assume this is a modification event. */
						processInstanceModification(bIndicationEntry);
					}
				} catch (InterruptedException ignore) {
					// Do nothing.
				} catch (Exception e) {
					try { 
						mLTH.traceError("Exception in DiskFilterThread", e);
					} 
					catch (Throwable thr){}
				} catch (Throwable thr) {
					thr.printStackTrace();
				}
			}
		} finally {
			mLTH.exit(null);
		}
		
	}
	
	private void processInstanceModification(CIMIndicationEvent pIndicationEntry) {
		// Duplicates are suppressed only while an equal event is still waiting in the worker
		// queue; once a worker takes it, a new modification is queued again.
		if (!cWorkerQueue.contains(pIndicationEntry, cComparator)) {
			cWorkerQueue.add(pIndicationEntry);
		}
	}
	
	private void processInstanceDeletion(CIMIndicationEvent pIndicationEntry) {
		/* We need to remember which indications we have processed and which not.
		 * This is done by adding the deletion indication to the buffer queue.
		 *  
		 * - Add the indication to the worker queue if it's not yet in the 
		 *   deletion buffer queue
		 * - Add the deletion indication to the buffer so that subsequent
		 *   equivalent deletion indications are not queued again until it expires.
		 */
		
    	if (!cDeletionBufferQueue.contains(pIndicationEntry, cComparator)) {
			/* Because the indication does not seem to be in the queue
			 * yet we add it to the worker queue for processing.
			 */
			cWorkerQueue.add(pIndicationEntry);
		}
		
    	// The buffer gets the newest event even when it is a duplicate, so its timestamp extends
    	// the suppression window.
    	cDeletionBufferQueue.add(pIndicationEntry);
	}
	
	private void processInstanceCreation(CIMIndicationEvent pIndicationEntry) {
		/* We need to remember which indications we have processed and which not.
		 * This is done by adding the creation indication to the buffer queue.
		 *  
		 * - Add the indication to the worker queue if it's not yet in the 
		 *   creation buffer queue
		 * - Add the indication to the buffer so that subsequent equivalent
		 *   indications are not queued again until it expires.
		 */

		/* Since we have not seen this Creation Indication yet, put it into
		 * the processing queue.
		 */
		if (!cCreationBufferQueue.contains(pIndicationEntry, cComparator)) {
			cWorkerQueue.add(pIndicationEntry);
		}

		cCreationBufferQueue.add(pIndicationEntry);
	}
	
	/**
	 * Shutdown the Filter Thread
	 */
	public void shutdown() {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "shutdown", null);
		
		cShutdown = true;
		
		try {
			if (cThread != null) {
				try {
					cThread.interrupt();
					// Waits at most 30 seconds for the loop to end; the thread may still be
					// running afterwards.
					cThread.join(30000);

					cThread = null;
				} catch (Exception pEx) {
		    		mLTH.traceError("HWN099993E", pEx);
				}
			}
		} finally {
			mLTH.exit(null);
		}
	}
}

package com.ibm.tpc.monitor.eventcorrelator.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Vector;

/**
 * This class maintains a FIFO queue of objects to uniquely put an object once at a time.
 * Basically it is used to keep a track of the last received alert in order to check for 
 * duplicate objects
 */
 
public class FifoQueue {
	


	static ILogger msgLogger = LogConstants.msgLogger;
	static ILogger traceLogger = LogConstants.traceLogger;

	static final String className = FifoQueue.class.getName();
	private Vector queue;
	/**
	 * queueSize is static, so the constructor overwrites it for every caller, and the
	 * parameterless getQueue() then passes on whatever size was last set.
	 */
	private static int queueSize = 10; // default size of queue is 10
	private static FifoQueue fifoQueue = null;
	
	/**
	 * Constructor of this class 
	 * 
	 * @param queueSize Size of the queue
	 */
	private FifoQueue(int queueSize) {
		this.queueSize = queueSize;
		queue = new Vector(queueSize);
		
	}
	
	/** 
	 * Implementation of singleton class.
	 * 
	 * @return reference to FifoQueue class
	 */
	public static FifoQueue getQueue() {
		return getQueue(queueSize);
	}

	/** 
	 * Implementation of singleton class.
	 * 
	 * @param queueSize Size of the Queue
	 * @return reference to FifoQueue class
	 */
	public static FifoQueue getQueue(int queueSize) {
		final String methodName = "getQueue";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName, "Input Parameter= " + queueSize);
		}
		// Only the first call creates the queue; a queueSize passed later is ignored and the
		// existing instance keeps its original capacity. The null check is not synchronized.
		if (fifoQueue == null) {
			fifoQueue = new FifoQueue(queueSize);
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return fifoQueue;
	}

	/** 
	 * Adds the last alert to the queue. Checks if queue size is exceeded or not and 
	 * adds the alert to queue. If it does then it removes first element and adds the 
	 * current alert to the queue.
	 *
	 * @param obj
	 */
	public void add(Object obj) {
		final String methodName = "add";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName, "Input Parameter= " + obj);
		}		
		// The queue holds at most queueSize entries. When it is full, the oldest entry is dropped
		// before the new one is appended, e.g. with size 10 the eleventh add evicts the first.
		// Duplicates are appended as well.
		if (queueSize == queue.size()) {

			queue.removeElementAt(0); //Removes first element from the queue

		}
		queue.add(obj); // adds current alert to the queue
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
	}

	/** 
	 * This method checks if queue contains the specified object
	 * 
	 * @param obj
	 * @return boolean
	 */
	public boolean contains(Object obj) {
		final String methodName = "contains";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName, "Input Parameter= " + obj);
		}
		// Membership is decided by equals(), so whatever is added must implement equals
		// consistently with the duplicate check.
		boolean out = queue.contains(obj); //checks whether queue contains object specified
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA,this,
					methodName,"In FifoQueue.contains: checking if the object is present in the queue.. "+"Result=\""+out+"\"");
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return out;
	}
}

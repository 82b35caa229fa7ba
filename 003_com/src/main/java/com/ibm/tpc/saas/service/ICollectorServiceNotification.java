package com.ibm.tpc.saas.service;

/**
 * Callback for clients that want to know when a collector takes a request off its queue.
 */
public interface ICollectorServiceNotification {

	/**
	 * Callback to notify a client that an operation of interest has been dequeued to be processed by the collector.
	 * 
	 * @param collectorIdName
	 * @param processId
	 * @param multiCollectorRegistered
	 */
	public void onCollectorDequeue(String collectorIdName, String processId, boolean multiCollectorRegistered);
}

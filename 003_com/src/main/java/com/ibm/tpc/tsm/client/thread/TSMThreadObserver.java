package com.ibm.tpc.tsm.client.thread;

/**
 * Callback that a worker thread makes after it records its result or error.
 */
public interface TSMThreadObserver {

	/**
	 * Called as soon as the thread is done executing (i.e., set state flag to completed, set error
	 * or result, then call this method).
	 */
	public void notifyExecutionComplete();
}

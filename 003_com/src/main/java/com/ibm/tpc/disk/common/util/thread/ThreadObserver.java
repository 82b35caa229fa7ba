package com.ibm.tpc.disk.common.util.thread;

/**
 * Interface threadObserver can be implemented by 
 * a class which is able to<br>
 * - execute methods in threads<br> 
 * - wait for completion of all Threads in the observer
 */
public interface ThreadObserver {
	/**
	 * Notifies that all executions are complete
	 */
	public void notifyExecutionComplete();
}

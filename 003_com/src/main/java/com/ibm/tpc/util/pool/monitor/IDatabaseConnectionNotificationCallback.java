package com.ibm.tpc.util.pool.monitor;

/**
 * Callbacks are invoked synchronously, in registration order, and only on a state transition. They
 * should not block and should not throw.
 */
public interface IDatabaseConnectionNotificationCallback {

	/**
	 * This method is called to notify all registered classes that database connectivity was reestablished
	 * 
	 * @param elapsedTimeDown
	 */
	public void databaseConnectionSucceeded(long elapsedTimeDown);
	
	/**
	 * This method is called to notify all registered classes that database connectivity lost 
	 * 
	 * @param sqlState
	 * @param errorCode
	 * @param errorMessage
	 */
	public void databaseConnectionFailed(String sqlState, int errorCode, String errorMessage);
}

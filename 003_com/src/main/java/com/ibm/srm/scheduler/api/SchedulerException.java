package com.ibm.srm.scheduler.api;

/**
 * A call to the scheduler service failed.
 */
public class SchedulerException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Without a cause; use the other constructor to keep the failure underneath.
	 */
	public SchedulerException(String message) {
		super(message);
	}

	public SchedulerException(String message, Throwable cause) {
		super(message, cause);
	}
}

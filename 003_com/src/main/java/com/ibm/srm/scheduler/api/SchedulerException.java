package com.ibm.srm.scheduler.api;

/** A request the scheduler service could not carry out. */
public class SchedulerException extends Exception {

	private static final long serialVersionUID = 1L;

	public SchedulerException(String message, Throwable cause) {
		super(message, cause);
	}
}

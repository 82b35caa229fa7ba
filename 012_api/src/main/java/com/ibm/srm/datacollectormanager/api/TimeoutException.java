package com.ibm.srm.datacollectormanager.api;

/**
 * Thrown when a system action request exceeds its timeout before its result is available.
 */
public class TimeoutException extends Exception {

	/**
	 * This is not java.util.concurrent.TimeoutException; the imports decide which one a catch
	 * takes.
	 */
	private static final long serialVersionUID = 1L;

	public TimeoutException(String msg) {
		super(msg);
	}

	public TimeoutException(String msg, Throwable t) {
		super(msg, t);
	}
}

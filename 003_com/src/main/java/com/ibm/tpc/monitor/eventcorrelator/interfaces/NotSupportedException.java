package com.ibm.tpc.monitor.eventcorrelator.interfaces;

public class NotSupportedException extends Exception {

	/**
	 * Checked and message-free. Only the exception type tells callers what failed.
	 */
	public NotSupportedException() {
		super();
	}

}

/*
 * Checked exception with a message, declared by every IPopulator method when an Alert cannot be
 * built.
 */
package com.ibm.tpc.monitor.eventcorrelator.interfaces;

public class AlertCreationException extends Exception {
	
	public AlertCreationException(String message) {
		super(message);
	}

}

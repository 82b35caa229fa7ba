package com.ibm.tpc.monitor.eventcorrelator.interfaces;

/**
 * Checked and message-free. This is distinct from java.security.InvalidParameterException, which
 * is unchecked.
 */
public class InvalidParameterException extends Exception {
	
	public InvalidParameterException() {
		
	}

}

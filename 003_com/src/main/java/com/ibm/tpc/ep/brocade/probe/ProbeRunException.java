/*
 * Checked exception for probe failures that can carry an integer error code beside the usual
 * message and cause.
 */
package com.ibm.tpc.ep.brocade.probe;

/**
 * ProbeRunException for Brocade REST API
*/
public class ProbeRunException extends Exception {

	private static final long serialVersionUID = -2676742114849959658L;

	/**
	 * Stays 0 when a constructor without an errorCode argument is used.
	 */
	private int errorCode = 0;
	
	public int getErrorCode() {
		return errorCode;
	}
	
	public ProbeRunException() {}
	
	public ProbeRunException(String message, Throwable cause) {
		super(message,cause);
	}
	
	public ProbeRunException(String message) {
		super(message);
	}
	
	public ProbeRunException(Throwable cause) {
		super(cause);
	}
	
	public ProbeRunException(int errorCode, String message, Throwable cause) {
		super(message,cause);
		this.errorCode = errorCode;
	}
	
	public ProbeRunException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
	
	public ProbeRunException(int errorCode, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
	}
	
}

/*
 * Checked exception for a failed REST call that carries the HTTP status code, or -1 when none is
 * known.
 */
package com.ibm.tpc.ep.brocade.probe;

public class RestException extends Exception {

	private static final long serialVersionUID = 1L;	
	
	private final int statusCode;

	public RestException() {
		super();
		statusCode = -1;
	}

	public RestException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	/**
	 * Only this constructor sets a message; the other two leave it null.
	 */
	public RestException(int statusCode, String message) {
		super("Unexpected HTTP status code: " + statusCode + ", message: " + message);
		this.statusCode = statusCode;		
	}

	public int getStatusCode() {
		return statusCode;
	}

}

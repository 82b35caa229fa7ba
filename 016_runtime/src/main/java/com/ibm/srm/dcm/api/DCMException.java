package com.ibm.srm.dcm.api;

/**
 * A failed request to the data collector manager (DCM) service.
 */
public class DCMException extends Exception {

	private static final long serialVersionUID = 1L;

	public DCMException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the cause, such as the client's init failure.
	 */
	public DCMException(String msg, Throwable t) {
		super(msg, t);
	}
}

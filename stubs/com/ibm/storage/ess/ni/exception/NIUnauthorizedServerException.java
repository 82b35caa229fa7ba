/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the console refused a request that the user may not make.
 */
package com.ibm.storage.ess.ni.exception;

public class NIUnauthorizedServerException extends NIServerException {

	private static final long serialVersionUID = 1L;

	public NIUnauthorizedServerException(String message) {
		super(message);
	}
}

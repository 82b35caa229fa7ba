/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a request that the management console (HMC) could not carry out.
 */
package com.ibm.storage.ess.ni.exception;

public class NIServerException extends Exception {

	private static final long serialVersionUID = 1L;

	public NIServerException(String message) {
		super(message);
	}
}

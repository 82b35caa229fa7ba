/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a request that the console does not support.
 */
package com.ibm.storage.ess.ni.exception;

public class NIUnsupportedException extends NIServerException {

	private static final long serialVersionUID = 1L;

	public NIUnsupportedException(String message) {
		super(message);
	}
}

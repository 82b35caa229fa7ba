/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * no console answered, with the reason (2: none could be reached).
 */
package com.ibm.storage.ess.ni.exception;

public class NIUnavailableServerException extends NIServerException {

	private static final long serialVersionUID = 1L;

	private final int reasonCode;

	public NIUnavailableServerException(int reasonCode, String message) {
		super(message);
		this.reasonCode = reasonCode;
	}

	public int getReasonCode() {
		return reasonCode;
	}
}

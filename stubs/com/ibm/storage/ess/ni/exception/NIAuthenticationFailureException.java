/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the console refused the log-on, with the reason (1: wrong password, 2: unknown user, 3: account
 * locked).
 */
package com.ibm.storage.ess.ni.exception;

public class NIAuthenticationFailureException extends NIServerException {

	private static final long serialVersionUID = 1L;

	private final int code;

	public NIAuthenticationFailureException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}

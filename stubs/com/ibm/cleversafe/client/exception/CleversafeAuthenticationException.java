/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: the
 * manager refused the credentials, with the HTTP status it answered (401, 403).
 */
package com.ibm.cleversafe.client.exception;

public class CleversafeAuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int statusCode;

	public CleversafeAuthenticationException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}

/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: the
 * server refused the token or credentials, with the HTTP status it answered (401, 403).
 */
package com.ibm.openstack.client.exception;

public class KeyStoneV3AuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int statusCode;

	public KeyStoneV3AuthenticationException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}

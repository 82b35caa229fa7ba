/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves:
 * a call that the manager did not answer.
 */
package com.ibm.cleversafe.client.exception;

public class CleversafeInvocationException extends Exception {

	private static final long serialVersionUID = 1L;

	public CleversafeInvocationException(String message) {
		super(message);
	}
}

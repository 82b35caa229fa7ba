/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves:
 * a request that lacks an address or a credential.
 */
package com.ibm.cleversafe.client.exception;

public class InvalidInputException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidInputException(String message) {
		super(message);
	}
}

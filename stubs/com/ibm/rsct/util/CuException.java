/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * an RMC error, with its number (2 session refused, 4 session ended, 5 invalid session,
 * 35 invalid name, 36 invalid string).
 */
package com.ibm.rsct.util;

public class CuException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorId;

	public CuException(int errorId, String message) {
		super(message);
		this.errorId = errorId;
	}

	public int getErrorId() {
		return errorId;
	}
}

/*
 * Checked exception that carries only a message string.
 */
package com.ibm.tpc.ats;

public class ATSCancelException extends Exception {
	private static final long serialVersionUID = 8136546190342807482L;

	public ATSCancelException(String str) {
		super(str);
	}
}

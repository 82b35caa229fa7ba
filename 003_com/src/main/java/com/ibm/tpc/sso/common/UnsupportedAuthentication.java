/*
 * Checked exception that carries only a message.
 */
package com.ibm.tpc.sso.common;

public class UnsupportedAuthentication extends Exception {
	static final long serialVersionUID = -1;
	public UnsupportedAuthentication(String message) {
		super(message);
	}
}

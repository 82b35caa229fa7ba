/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.client;

/** The password a CIM client signs in with. */
public class PasswordCredential {

	private final char[] iPassword;

	public PasswordCredential(String pPassword) {
		this(pPassword == null ? null : pPassword.toCharArray());
	}

	public PasswordCredential(char[] pPassword) {
		iPassword = pPassword == null ? null : pPassword.clone();
	}

	/** The password, or null. */
	public char[] getUserPassword() {
		return iPassword == null ? null : iPassword.clone();
	}
}

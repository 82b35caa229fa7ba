/*
 * Stand-in for the JSR-48 WBEM client API (javax.wbem.client), which no public registry serves.
 */
package javax.wbem.client;

/** The password a WBEM client signs in with, carried in a Subject's private credentials. */
public class PasswordCredential {

	private final char[] iPassword;

	public PasswordCredential(String pPassword) {
		iPassword = pPassword.toCharArray();
	}

	public char[] getUserPassword() {
		return iPassword.clone();
	}
}

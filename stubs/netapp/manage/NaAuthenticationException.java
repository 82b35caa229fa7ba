/*
 * Stand-in for the NetApp manageability SDK's NaAuthenticationException, which no public registry
 * serves: the filer refused the user name or password.
 */
package netapp.manage;

public class NaAuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;

	public NaAuthenticationException(String message) {
		super(message);
	}
}

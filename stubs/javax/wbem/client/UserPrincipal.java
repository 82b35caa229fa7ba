/*
 * Stand-in for the JSR-48 WBEM client API (javax.wbem.client), which no public registry serves.
 */
package javax.wbem.client;

import java.security.Principal;

/** The user name a WBEM client signs in with, carried in a Subject's principals. */
public class UserPrincipal implements Principal {

	private final String iName;

	public UserPrincipal(String pName) {
		iName = pName;
	}

	public String getName() {
		return iName;
	}

	public boolean equals(Object pObj) {
		return pObj instanceof UserPrincipal && ((UserPrincipal) pObj).iName.equals(iName);
	}

	public int hashCode() {
		return iName.hashCode();
	}

	public String toString() {
		return "UserPrincipal: " + iName;
	}
}

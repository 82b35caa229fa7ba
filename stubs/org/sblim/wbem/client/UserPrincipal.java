/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.client;

import java.security.Principal;

/** The user name a CIM client signs in with. */
public class UserPrincipal implements Principal {

	private final String iName;

	public UserPrincipal(String pName) {
		iName = pName;
	}

	public String getName() {
		return iName;
	}

	public String toString() {
		return "UserPrincipal: " + iName;
	}
}

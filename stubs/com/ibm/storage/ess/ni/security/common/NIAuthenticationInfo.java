/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the user name and password to log on to the console with.
 */
package com.ibm.storage.ess.ni.security.common;

public class NIAuthenticationInfo {

	private final String user;
	private final String password;

	public NIAuthenticationInfo(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}

/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: the
 * address of a system's manager and the credentials for it.
 */
package com.ibm.cleversafe.client.utils;

public class CleversafeAuthenticationRequest {

	private final String ip;
	private final String userName;
	private final String password;

	public CleversafeAuthenticationRequest(String ip, String userName, String password) {
		this.ip = ip;
		this.userName = userName;
		this.password = password;
	}

	public String getIp() {
		return ip;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}

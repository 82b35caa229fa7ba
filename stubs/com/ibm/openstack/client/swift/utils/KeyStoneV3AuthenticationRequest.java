/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: the
 * credentials for the identity server at an address, with the domain of the user and the project
 * (and its domain) that a token is asked for.
 */
package com.ibm.openstack.client.swift.utils;

public class KeyStoneV3AuthenticationRequest {

	private final String userName;
	private final String password;
	private final String userDomain;
	private final String ip;
	private String project;
	private String projectDomain;

	/** A user of no given domain. */
	public KeyStoneV3AuthenticationRequest(String userName, String password, String ip) {
		this(userName, password, null, ip);
	}

	public KeyStoneV3AuthenticationRequest(String userName, String password, String userDomain, String ip) {
		this.userName = userName;
		this.password = password;
		this.userDomain = userDomain;
		this.ip = ip;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getUserDomain() {
		return userDomain;
	}

	public String getIp() {
		return ip;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getProject() {
		return project;
	}

	public void setProjectDomain(String projectDomain) {
		this.projectDomain = projectDomain;
	}

	public String getProjectDomain() {
		return projectDomain;
	}
}

/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: the
 * token that the identity server gave a user, unscoped or scoped to a domain or a project.
 */
package com.ibm.openstack.client.swift.utils;

import com.ibm.openstack.client.api.KeyStoneV3IdentityService;
import com.ibm.openstack.client.keystonev3.model.Project;

public class KeyStoneV3AuthenticatedIdentity {

	private final String ip;
	private final String userName;
	private final Project project;
	private KeyStoneV3IdentityService identityService;

	public KeyStoneV3AuthenticatedIdentity(String ip, String userName, Project project) {
		this.ip = ip;
		this.userName = userName;
		this.project = project;
	}

	/** The address of the server that gave the token. */
	public String getIp() {
		return ip;
	}

	public String getUserName() {
		return userName;
	}

	/** The project the token is scoped to, or null. */
	public Project getProject() {
		return project;
	}

	public KeyStoneV3IdentityService getIdentityService() {
		return identityService;
	}

	public void setIdentityService(KeyStoneV3IdentityService identityService) {
		this.identityService = identityService;
	}
}

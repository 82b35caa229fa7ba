/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: a
 * project of a domain.
 */
package com.ibm.openstack.client.keystonev3.model;

import java.io.Serializable;

public class Project implements Serializable {

	private String id;
	private String name;
	private String domainId;
	private boolean enabled;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: a
 * role that a user holds on a project.
 */
package com.ibm.openstack.client.keystonev3.model;

import java.io.Serializable;

public class Role implements Serializable {

	private String id;
	private String name;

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
}

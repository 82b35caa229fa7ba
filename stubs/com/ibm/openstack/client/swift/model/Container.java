/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: a
 * Swift container and its metadata headers.
 */
package com.ibm.openstack.client.swift.model;

import javax.ws.rs.core.MultivaluedMap;

public class Container {

	private String name;
	private MultivaluedMap<String, String> containerMetadata;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public MultivaluedMap<String, String> getContainerMetadata() {
		return containerMetadata;
	}

	public void setContainerMetadata(MultivaluedMap<String, String> containerMetadata) {
		this.containerMetadata = containerMetadata;
	}
}

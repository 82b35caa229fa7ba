/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: a
 * Swift container and its metadata headers.
 */
package com.ibm.openstack.client.swift.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

public class Container implements Serializable {

	private String name;
	private transient MultivaluedMap<String, String> containerMetadata;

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

	/** The metadata as a plain map, for a store served by address. */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeObject(containerMetadata == null ? null : new LinkedHashMap<String, List<String>>(containerMetadata));
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		Map<String, List<String>> metadata = (Map<String, List<String>>) in.readObject();
		if (metadata != null) {
			containerMetadata = new MultivaluedHashMap<String, String>();
			containerMetadata.putAll(metadata);
		}
	}
}

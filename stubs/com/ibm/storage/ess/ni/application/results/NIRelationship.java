/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a copy relationship: its volumes and attributes.
 */
package com.ibm.storage.ess.ni.application.results;

import java.io.Serializable;

import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

public class NIRelationship implements Serializable {

	private NIResourceIDPair resourcePair;
	private Object attributes;

	public NIResourceIDPair getResourcePair() {
		return resourcePair;
	}

	public void setResourcePair(NIResourceIDPair resourcePair) {
		this.resourcePair = resourcePair;
	}

	public Object getAttributes() {
		return attributes;
	}

	public void setAttributes(Object attributes) {
		this.attributes = attributes;
	}
}

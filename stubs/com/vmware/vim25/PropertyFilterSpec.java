/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the objects and properties to retrieve.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lacks reportMissingObjectsInResults, unlike vim25.
 */
public class PropertyFilterSpec implements Serializable {

	private List<PropertySpec> propSet;
	private List<ObjectSpec> objectSet;

	public List<PropertySpec> getPropSet() {
		if (propSet == null) {
			propSet = new ArrayList<PropertySpec>();
		}
		return propSet;
	}

	public List<ObjectSpec> getObjectSet() {
		if (objectSet == null) {
			objectSet = new ArrayList<ObjectSpec>();
		}
		return objectSet;
	}
}

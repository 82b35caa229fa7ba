/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * an object and the properties retrieved of it.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no missingSet, unlike the vim25 class.
 */
public class ObjectContent implements Serializable {

	private ManagedObjectReference obj;
	private List<DynamicProperty> propSet;

	public ManagedObjectReference getObj() {
		return obj;
	}

	public void setObj(ManagedObjectReference obj) {
		this.obj = obj;
	}

	public List<DynamicProperty> getPropSet() {
		if (propSet == null) {
			propSet = new ArrayList<DynamicProperty>();
		}
		return propSet;
	}
}

/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * where a property collection starts, and how it goes on.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no skip flag, unlike the vim25 class.
 */
public class ObjectSpec implements Serializable {

	private ManagedObjectReference obj;
	private List<SelectionSpec> selectSet;

	public ManagedObjectReference getObj() {
		return obj;
	}

	public void setObj(ManagedObjectReference obj) {
		this.obj = obj;
	}

	public List<SelectionSpec> getSelectSet() {
		if (selectSet == null) {
			selectSet = new ArrayList<SelectionSpec>();
		}
		return selectSet;
	}
}

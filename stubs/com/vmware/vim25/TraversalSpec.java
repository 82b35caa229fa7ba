/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * how to go from an object of a type to the objects that a property of it names.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks vim25's skip flag.
 */
public class TraversalSpec extends SelectionSpec {

	private String type;
	private String path;
	private List<SelectionSpec> selectSet;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public List<SelectionSpec> getSelectSet() {
		if (selectSet == null) {
			selectSet = new ArrayList<SelectionSpec>();
		}
		return selectSet;
	}
}

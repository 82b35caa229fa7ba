/*
 * Holds the request data for changing a dashboard group: a group name, an array of member names
 * and a short resource type, each set and read through plain accessors.
 */
package com.ibm.tpc.data.api;

import java.util.Arrays;

public class ModifyDashboardGroupOperation extends ModifyGroupOperation {
	
	private static final long serialVersionUID = -6322262837728269026L;
	private String groupName;
	private String[] names;
	private short resourceType;
	
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String dashboardGroupName) {
		this.groupName = dashboardGroupName;
	}
	public short getResourceType() {
		return resourceType;
	}
	public void setResourceType(short resourceType) {
		this.resourceType = resourceType;
	}
	public String[] getNames() {
		return names;
	}
	/**
	 * Keeps the caller's array itself rather than a copy, so later edits to it show here.
	 */
	public void setNames(String[] names) {
		this.names = names;
	}
	
	@Override
	public String toString() {
		// Arrays.toString prints "null" for a null array; resourceType is left out of the text.
		return "ModifyDashboardGroupOperation "
				+ "[dashboardGroupName=" + groupName + ", names="
				+ Arrays.toString(names) + "]";
	}
	
	
	
}

/*
 * Holds the department-group resource type for a group modification, adding it to
 * ModifyGroupOperation through a plain getter and setter.
 */
package com.ibm.tpc.data.api;

import com.ibm.tpc.infrastructure.database.DBConstants.DeptGroupResourceType;

public class ModifyDeptGroupOperation extends ModifyGroupOperation {

	private static final long serialVersionUID = 8994214520547363713L;

	private DeptGroupResourceType resourceType;
	
	public ModifyDeptGroupOperation() {
		
	}
	
	public DeptGroupResourceType getResourceType() {
		return resourceType;
	}

	public void setResourceType(DeptGroupResourceType resourceType) {
		this.resourceType = resourceType;
	}
	
	/**
	 * Prints only the resource type, so inherited state never shows up in this text.
	 */
	public String toString() {
		return "ModifyDeptGroupOperation [ resourceType=" + resourceType + "]";
	}

}

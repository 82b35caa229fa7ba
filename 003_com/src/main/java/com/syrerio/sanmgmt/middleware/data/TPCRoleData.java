/*
 * Pairs a role name with the group data kept by TPCGroupData; each constructor hands the group
 * name, and optionally the group type, to the superclass, and takes the role name either directly
 * or from TPCRoleChecker.getRoleName for a numeric role ID.
 */
package com.syrerio.sanmgmt.middleware.data;

public class TPCRoleData extends TPCGroupData {
	
	private String roleName;
	
	
	public TPCRoleData(int roleID, String groupName) {
	    super(groupName);

	    this.roleName = TPCRoleChecker.getRoleName(roleID);
	}
	
	public TPCRoleData(String roleName, String groupName) {
	    super(groupName);

	    this.roleName = roleName;
	}
	
	public TPCRoleData(int roleID, String groupName, int groupType) {
	    super(groupName, groupType);

	    this.roleName = TPCRoleChecker.getRoleName(roleID);
	}
    
	public TPCRoleData(String roleName, String groupName, int groupType) {
	    super(groupName, groupType);
	    this.roleName = roleName;

	}	
	
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	public String getRoleName() {
		return this.roleName;
	}
	
	
}

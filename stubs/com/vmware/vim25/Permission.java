/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a role given to a user or group on an entity.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Lacks the entity and propagate fields of vim25.
 */
public class Permission implements Serializable {

	private String principal;
	private boolean group;
	private int roleId;

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}
}

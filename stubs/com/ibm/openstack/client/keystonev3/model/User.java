/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: a
 * user and the ids of the projects on which it holds a role.
 */
package com.ibm.openstack.client.keystonev3.model;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

	private String name;
	private List<String> projectAssignmentList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getProjectAssignmentList() {
		return projectAssignmentList;
	}

	public void setProjectAssignmentList(List<String> projectAssignmentList) {
		this.projectAssignmentList = projectAssignmentList;
	}
}

/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves: the
 * Swift account of a project, its metadata headers, its number of containers and a page of them.
 */
package com.ibm.openstack.client.swift.model;

import java.io.Serializable;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import com.ibm.openstack.client.keystonev3.model.Project;

public class SwiftAccount implements Serializable {

	private Project project;
	private MultivaluedMap<String, String> metadata;
	private int containerCount;
	private List<Container> containerList;

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public MultivaluedMap<String, String> getMetadata() {
		return metadata;
	}

	public void setMetadata(MultivaluedMap<String, String> metadata) {
		this.metadata = metadata;
	}

	public int getContainerCount() {
		return containerCount;
	}

	public void setContainerCount(int containerCount) {
		this.containerCount = containerCount;
	}

	public List<Container> getContainerList() {
		return containerList;
	}

	public void setContainerList(List<Container> containerList) {
		this.containerList = containerList;
	}
}

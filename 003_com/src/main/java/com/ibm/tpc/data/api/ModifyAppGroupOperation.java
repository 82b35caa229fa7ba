package com.ibm.tpc.data.api;

import com.ibm.tpc.infrastructure.database.DBConstants.AppGroupResourceType;

/**
 * Group modification of an application group: the resources are named (with the server, device
 * or cluster that holds them) or chosen by tags.
 */
public class ModifyAppGroupOperation extends ModifyGroupOperation {

	private static final long serialVersionUID = 1L;

	private String groupName;
	private AppGroupResourceType resourceType;
	private String[] names;
	/**
	 * Server, device and cluster name qualify the named resources. Nothing here requires one of
	 * them or checks that they agree.
	 */
	private String serverName;
	private String deviceName;
	private String clusterName;

	public ModifyAppGroupOperation() {
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public AppGroupResourceType getResourceType() {
		return resourceType;
	}

	public void setResourceType(AppGroupResourceType resourceType) {
		this.resourceType = resourceType;
	}

	/**
	 * Returns the stored array itself, so a change to an element shows in this operation.
	 */
	public String[] getNames() {
		return names;
	}

	/**
	 * Keeps the caller's array, not a copy.
	 */
	public void setNames(String[] names) {
		this.names = names;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	/**
	 * Shows the application group's fields, not the inherited ones.
	 */
	public String toString() {
		// The names array is left out as well, so the string shows no resource names.
		return "ModifyAppGroupOperation [ groupName=" + groupName + ", resourceType=" + resourceType
				+ ", serverName=" + serverName + ", deviceName=" + deviceName + ", clusterName=" + clusterName + "]";
	}
}

package com.ibm.tpc.optimization.modeling.entities;

import java.util.HashSet;
import java.util.Set;

/**
 * Server entity that holds its display name and the IDs of the volumes assigned to it.
 */
public class ServerModel extends EntityModel {

	/*
	 * Human-readable name of the server.
	 */
	private String displayName = null;

	/*
	 * Collection of IDs of volumes assigned to this server model.
	 */
	private Set<Integer> assignedVolumes = new HashSet<Integer>();
	
	/**
	 * Constructor for the class used to set the server ID and name of this
	 * instance of the server.
	 * 
	 */
	public ServerModel(int id, String name) {
		super(id, name);
	}
	
	/**
	 * Constructor for the class used to set the server ID, name and display name
	 * of this instance of the server.
	 * 
	 */
	public ServerModel(int id, String serverEContainerUniqueID, String serverDisplayName) {
		super(id, serverEContainerUniqueID);
		displayName = serverDisplayName;
	}	
	
	/**
	 * Provides a new instance of ServerModel.
	 * 
	 * @see com.ibm.tpc.optimization.modeling.entities.EntityModel#newInstance()
	 */
	public ServerModel newInstance() {
		// The copy does not include assigned volumes or performance data.
		ServerModel sm = new ServerModel(this.getID(), this.getName(), this.getDisplayName());
		
		return sm;
	}

	/**
	 * Gets the human-readable name of this server model.
	 * 
	 * @return Human-readable name of this server model.
	 */
	public String getDisplayName() {
		return displayName;
	}

	/*
	 * toString variant for this class
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		
		sb.append("\n");
		sb.append("\tDisplay Name: ");
		sb.append(this.displayName);
		sb.append("\n");
		
		return sb.toString();
	}
	
	/**
	 * Setter method for the collection of volumes assigned to this server model.
	 * 
	 * @param volUIDs The collection of UIDs of volumes assigned to this server model
	 */
	public void setAssignedVolumes(Set<Integer> volUIDs) {
		// The caller's set is stored by reference, not copied.
		assignedVolumes = volUIDs;
	}
	
	/**
	 * Getter method for the collection of volumes assigned to this server model.
	 * 
	 * @return The collection of UIDs of volumes assigned to this server model.
	 */
	public Set<Integer> getAssignedVolumes() {
		return assignedVolumes;
	}	
}

/*
 * Holds the attributes of one server that has no agent: host name, IP address, OS type code, VM
 * flag, location, tags and port WWPNs. It is the Serializable value that the agentless server
 * manager service takes for create and update. The tags and WWPNs arrays are stored and returned
 * as the same references, so a caller's later changes to an array show through.
 */
package com.ibm.tpc.agentless;

import java.io.Serializable;

/**
 * This class is used to create or update the agentless server.
 */
public class AgentlessServer implements Serializable {

	/**
	 * Kept fixed so that serialized instances stay compatible; change it only when the serialized
	 * form is meant to stop matching.
	 */
	private static final long serialVersionUID = 7657779060493349756L;
	
	private int computerId;
	private String hostName;
	private short osType;
	private boolean isVM;
	private String ipaddress;
	private String location;
	private String[] tags;
	private String[] WWPNs;
	
	/**
	 * Leaves computerId at its default of 0; use the other constructor or setComputerID when the
	 * server already has an ID.
	 */
	public AgentlessServer(String hostName, String ipAddress, short osType, boolean isVM, String location, String[] tags,
			String[] WWPNs) {
		this.hostName = hostName;
		this.ipaddress = ipAddress;
		this.osType = osType;
		this.isVM = isVM;
		this.location = location;
		this.tags = tags;
		this.WWPNs = WWPNs;
	}
	
	public AgentlessServer(int computerId, String hostName, String ipAddress, short osType, boolean isVM, String location,
			String[] tags, String[] WWPNs) {
		// Delegates first so that the shared fields are set in one place, then adds the ID on top.
		this(hostName, ipAddress, osType, isVM, location, tags, WWPNs);
		this.computerId = computerId;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public short getOsType() {
		return osType;
	}

	public void setOsType(short osType) {
		this.osType = osType;
	}

	public String getIpAddress() {
		return ipaddress;
	}

	public void setIpAddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public String[] getWWPNs() {
		return WWPNs;
	}

	public void setWWPNs(String[] WWPNs) {
		this.WWPNs = WWPNs;
	}
	
	/**
	 * Gets the computer ID.
	 *
	 * @return the computer identifier
	 */
	public int getComputerID() {
		return computerId;
	}
	
	/**
	 * Sets the computer ID.
	 * 
	 * @param computerId
	 *            the new computer ID
	 */
	public void setComputerID(int computerId) {
		this.computerId = computerId;
	}
	public boolean getIsVM() {
		return isVM;
	}

	public void setIsVM(boolean isVM) {
		this.isVM = isVM;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}

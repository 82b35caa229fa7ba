/*
 * A Serializable result for one agentless server operation, pairing the server's computer ID and
 * host name with a TPCMessage about the outcome. The service's list-returning create and delete
 * methods return one of these for each server.
 */
package com.ibm.tpc.agentless;

import com.ibm.tpc.common.api.TPCMessage;

import java.io.Serializable;

public class AgentlessServerResult implements Serializable {

	private static final long serialVersionUID = 1586504767845875819L;
	private int computerId;
	private String hostName;
	private TPCMessage tpcMessage;
	/**
	 * Stores all three values as given, without checks, so tpcMessage may be null if the caller
	 * passes null.
	 */
	public AgentlessServerResult(int computerId, String hostName,
			TPCMessage tpcMessage) {
		this.computerId = computerId;
		this.hostName = hostName;
		this.tpcMessage = tpcMessage;
	}
	/**
	 * Gets the computer ID.
	 * 
	 * @return the computer ID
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
	
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public TPCMessage getTPCMessage() {
		return tpcMessage;
	}
	public void setTPCMessage(TPCMessage tpcMessage) {
		this.tpcMessage = tpcMessage;
	}
	
	
}

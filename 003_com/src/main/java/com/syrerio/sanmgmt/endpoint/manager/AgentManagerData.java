/*
 * Serializable holder for the Agent Manager registration host, port, URI and manager ID, filled by
 * AgentManagerClient.updateAgentMgrData from the saved config.
 */
package com.syrerio.sanmgmt.endpoint.manager;

import java.io.Serializable;

public class AgentManagerData implements Serializable {

	private String hostname = null;
	/**
	 * Stays -1 until a port is set, for example when updateAgentMgrData cannot parse
	 * Registration.Port.
	 */
	private int regPort = -1;
	private String ID = null;
	private String regURI = null;
	
	
	public AgentManagerData() {
	}

	/**
	 * Leaves regURI null; only setRegURI fills it.
	 */
	public AgentManagerData( String hostname, int regPort, String ID )
	{
		this.hostname = hostname;
		this.regPort = regPort;
		this.ID = ID;
	}
	
	public String getHostname() {
		return hostname;
	}
	
	public String getID() {
		return ID;
	}
	
	public int getRegPort() {
		return regPort;
	}
	
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}
	
	public void setID(String amID) {
		this.ID = amID;
	}
	
	public void setRegPort(int port) {
		this.regPort = port;
	}

	public String getRegURI() {
		return regURI;
	}

	public void setRegURI(String string) {
		regURI = string;
	}

}

/*
 * Serializable value holder for one SNMP agent's connection settings: IP address, DNS name, read
 * and read-write community strings, enabled flag, status, port and switch type. The overloaded
 * constructors fill subsets of these and leave the rest at their field defaults, and setters can
 * change any field later; nothing is validated. The protected no-argument constructor and the
 * protected address fields let subclasses such as SNMPAgentV3 start empty and assign the address
 * themselves.
 */
package com.ibm.tpc.fabric.api;

import com.ibm.srm.dc.common.types.FabricManagerConstants;

import java.io.Serializable;

public class SNMPAgent implements Serializable {
			
	protected String ipAddress = null;
	protected String dnsName = null;
	private String communityName = null;
	private String rwCommunityName = null;
	/**
	 * Stays -1 when a constructor without the enabled argument is used and setEnabled is never
	 * called, so -1 marks an unset flag unless -1 itself was passed in.
	 */
	private int enabled = -1;
	private String status = null;
	/**
	 * 161 is the standard SNMP agent port. No constructor takes a port, so only setPort changes
	 * it.
	 */
	private int port = 161;
	private FabricManagerConstants.FabricManagerSwitchTypeEnum switchType = FabricManagerConstants.FabricManagerSwitchTypeEnum.UNKNOWN;

	/**
	 * Leaves every field at its declared default. It is protected, so only subclasses and
	 * same-package code can create an empty agent.
	 */
	protected SNMPAgent() {
	}

	public SNMPAgent(String ipAddr, String dns, String community) {
		this.ipAddress = ipAddr;
		this.dnsName = dns;
		this.communityName = community;

	}
	
	public SNMPAgent(
		String ipAddr,
		String dns,
		String community,
		int enabled) {
		this.ipAddress = ipAddr;
		this.dnsName = dns;
		this.communityName = community;
		this.enabled = enabled;

	}
	
	public SNMPAgent(
		String ipAddr,
		String dns,
		String community,
		int enabled,
		String status) {
		this.ipAddress = ipAddr;
		this.dnsName = dns;
		this.communityName = community;
		this.enabled = enabled;
		this.status = status;

	}
	
	/**
	 * The four-argument overloads differ only in the type of the fourth parameter: a String
	 * selects this read-write community form, and an int selects the enabled-flag form.
	 */
	public SNMPAgent(String ipAddr, String dns, String community, String rwCommunity) {
		this.ipAddress = ipAddr;
		this.dnsName = dns;
		this.communityName = community;
		this.rwCommunityName = rwCommunity;

	}
	
	public SNMPAgent(
		String ipAddr,
		String dns,
		String community,
		String rwCommunity,
		int enabled) {
		this.ipAddress = ipAddr;
		this.dnsName = dns;
		this.communityName = community;
		this.rwCommunityName = rwCommunity;
		this.enabled = enabled;
	}
		
	public SNMPAgent(
		String ipAddr,
		String dns,
		String community,
		String rwCommunity,
		int enabled,
		String status) {
		this.ipAddress = ipAddr;
		this.dnsName = dns;
		this.communityName = community;
		this.rwCommunityName = rwCommunity;
		this.enabled = enabled;
		this.status = status;
	}
	
	public String getIpAddress() {
		return this.ipAddress;
	}

	public String getDnsName() {
		return this.dnsName;
	}

	public String getCommunityName() {
		return this.communityName;
	}
	
	public String getRWCommunityName() {
		return this.rwCommunityName;
	}	
	
	public String getStatus() { return this.status;}
	
	public int getEnabled() { return this.enabled;}
	
	public void setIpAddress(String ipAddr) {
		this.ipAddress = ipAddr;
	}

	public void setDnsName(String dns) {
		this.dnsName = dns;
	}

	public void setCommunityName(String community) {
		this.communityName = community;
	}

	public void setRWCommunityName(String rwCommunity) {
		this.rwCommunityName = rwCommunity;
	}	
	
	public void setStatus(String status) { this.status = status;}
	
	public void setEnabled(int enabled) { this.enabled = enabled;}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
	
	public FabricManagerConstants.FabricManagerSwitchTypeEnum getSwitchType() {
		return switchType;
    }
	
	public void setSwitchType(FabricManagerConstants.FabricManagerSwitchTypeEnum switchType) {
		this.switchType = switchType; 
    }
    
	/**
	 *  serialVersionUID is used by Java serialization.
	 */
	final static long serialVersionUID = -7123712174085675590L;

	
}

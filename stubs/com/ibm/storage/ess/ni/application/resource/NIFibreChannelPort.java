/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a Fibre Channel I/O port.
 */
package com.ibm.storage.ess.ni.application.resource;

public class NIFibreChannelPort extends NIResource {

	private long wwpn;
	private String location;
	private String portSpeedString;
	private String interfaceId;
	private String state;

	public long getWWPN() {
		return wwpn;
	}

	public void setWWPN(long wwpn) {
		this.wwpn = wwpn;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPortSpeedString() {
		return portSpeedString;
	}

	public void setPortSpeedString(String portSpeedString) {
		this.portSpeedString = portSpeedString;
	}

	public String getInterfaceId() {
		return interfaceId;
	}

	public void setInterfaceId(String interfaceId) {
		this.interfaceId = interfaceId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}

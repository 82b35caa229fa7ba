/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * an enclosure of a rack.
 */
package com.ibm.storage.ess.ni.application.resource;

public class NIRackEnclosure extends NIResource {

	private String location;
	private int rackID;
	private int rackNumber;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getRackID() {
		return rackID;
	}

	public void setRackID(int rackID) {
		this.rackID = rackID;
	}

	public int getRackNumber() {
		return rackNumber;
	}

	public void setRackNumber(int rackNumber) {
		this.rackNumber = rackNumber;
	}
}

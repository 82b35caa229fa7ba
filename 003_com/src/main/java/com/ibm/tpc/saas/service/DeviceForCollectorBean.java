/*
 * Serializable holder for one subsystem as a data collector sees it: id, name, location, three int
 * flags and a last-contact long. Every numeric field starts at -1 and each string at "", so those
 * values mark a field no setter has changed, unless a caller stores them on purpose.
 */
package com.ibm.tpc.saas.service;

import java.io.Serializable;

public class DeviceForCollectorBean implements Serializable {

	private int subsystemId = -1;
	private int accessPermitted = -1;
	private int isPrimary = -1;
	private int connected = -1;
	private String subsystemName = "";
	private String userProvidedLocation = "";
	private long lastContact = -1l;

	/**
	 * Leaves every field at its default; values arrive only through the setters.
	 */
	public DeviceForCollectorBean() {
	}

	public int getAccessPermitted() {
		return accessPermitted;
	}

	public void setAccessPermitted(int accessPermitted) {
		this.accessPermitted = accessPermitted;
	}

	public int getIsPrimary() {
		return isPrimary;
	}

	public void setIsPrimary(int isPrimary) {
		this.isPrimary = isPrimary;
	}

	public int getConnected() {
		return connected;
	}

	public void setConnected(int connected) {
		this.connected = connected;
	}

	public String getSubsystemName() {
		return subsystemName;
	}

	public void setSubsystemName(String subsystemName) {
		this.subsystemName = subsystemName;
	}

	public String getUserProvidedLocation() {
		return userProvidedLocation;
	}

	public void setUserProvidedLocation(String userProvidedLocation) {
		this.userProvidedLocation = userProvidedLocation;
	}

	public int getSubsystemId() {
		return subsystemId;
	}

	public void setSubsystemId(int subsystemId) {
		this.subsystemId = subsystemId;
	}

	@Override
	public String toString() {
		// Gives only the name, so a bean with no name set prints as an empty string, and this
		// returns null if setSubsystemName stored null.
		return subsystemName;
	}

	public long getLastContact() {
		return lastContact;
	}

	public void setLastContact(long lastContact) {
		this.lastContact = lastContact;
	}
}

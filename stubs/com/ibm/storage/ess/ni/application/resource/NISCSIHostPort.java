/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a host connection (SCSI host port).
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

public class NISCSIHostPort extends NIResource {

	private long wwpn;
	private String portProfile;
	private String userHostName;
	private String userDescription;
	private int portGroup;
	private NIVolumeGroupID volumeGroup;

	public long getWWPN() {
		return wwpn;
	}

	public void setWWPN(long wwpn) {
		this.wwpn = wwpn;
	}

	public String getPortProfile() {
		return portProfile;
	}

	public void setPortProfile(String portProfile) {
		this.portProfile = portProfile;
	}

	public String getUserHostName() {
		return userHostName;
	}

	public void setUserHostName(String userHostName) {
		this.userHostName = userHostName;
	}

	public String getUserDescription() {
		return userDescription;
	}

	public void setUserDescription(String userDescription) {
		this.userDescription = userDescription;
	}

	public int getPortGroup() {
		return portGroup;
	}

	public void setPortGroup(int portGroup) {
		this.portGroup = portGroup;
	}

	public NIVolumeGroupID getVolumeGroup() {
		return volumeGroup;
	}

	public void setVolumeGroup(NIVolumeGroupID volumeGroup) {
		this.volumeGroup = volumeGroup;
	}

	public NISCSIHostPortID getID() {
		return (NISCSIHostPortID) super.getID();
	}
}

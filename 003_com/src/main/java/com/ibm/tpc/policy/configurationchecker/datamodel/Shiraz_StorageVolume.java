/*
 * Holds a volume's TPC ID string and a collection of host software identities set by callers.
 * Unlike the other types here, it extends nothing. Equality and hash code use the ID.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import java.util.Collection;

public class Shiraz_StorageVolume {
	private String TPC_ID;
	private Collection HostSoftwareIdentities;

	public Shiraz_StorageVolume(String volumeTPCID) {
		TPC_ID = volumeTPCID;
	}

	public String toString() {
		return "Shiraz_StorageVolume=" + getTPC_ID();
	}

	public Collection getHostSoftwareIdentities() {
		return HostSoftwareIdentities;
	}

	public String getTPC_ID() {
		return TPC_ID;
	}

	public void setHostSoftwareIdentities(Collection hostSoftwareIdentities) {
		HostSoftwareIdentities = hostSoftwareIdentities;
	}

	public void setTPC_ID(String id) {
		TPC_ID = id;
	}

	/**
	 * The ID must not be null. Changing it with setTPC_ID while the volume is in a hash-based
	 * collection leaves the volume filed under its old hash.
	 */
	public int hashCode() {
		return this.getTPC_ID().hashCode();
	}

	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_StorageVolume))
			return false;

		if (this.getTPC_ID().equals(
				((Shiraz_StorageVolume) o).getTPC_ID())) {
			return true;
		}
		return false;
	}
}

/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a LUN of a target.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Has no key field, unlike the vim25 class.
 */
public class HostScsiTopologyLun implements Serializable {

	private int lun;
	private String scsiLun;

	public int getLun() {
		return lun;
	}

	public void setLun(int lun) {
		this.lun = lun;
	}

	public String getScsiLun() {
		return scsiLun;
	}

	public void setScsiLun(String scsiLun) {
		this.scsiLun = scsiLun;
	}
}

/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a SCSI target and its LUNs.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no key field, unlike the vim25 class.
 */
public class HostScsiTopologyTarget implements Serializable {

	private int target;
	private HostTargetTransport transport;
	private List<HostScsiTopologyLun> lun;

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public HostTargetTransport getTransport() {
		return transport;
	}

	public void setTransport(HostTargetTransport transport) {
		this.transport = transport;
	}

	public List<HostScsiTopologyLun> getLun() {
		if (lun == null) {
			lun = new ArrayList<HostScsiTopologyLun>();
		}
		return lun;
	}
}

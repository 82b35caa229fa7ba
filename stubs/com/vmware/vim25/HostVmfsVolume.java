/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a VMFS volume.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no name; in vim25 the class gets type, name and capacity from HostFileSystemVolume.
 */
public class HostVmfsVolume implements Serializable {

	private String type;
	private long capacity;
	private int blockSizeMb;
	private String uuid;
	private String version;
	private List<HostScsiDiskPartition> extent;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getCapacity() {
		return capacity;
	}

	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}

	public int getBlockSizeMb() {
		return blockSizeMb;
	}

	public void setBlockSizeMb(int blockSizeMb) {
		this.blockSizeMb = blockSizeMb;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<HostScsiDiskPartition> getExtent() {
		if (extent == null) {
			extent = new ArrayList<HostScsiDiskPartition>();
		}
		return extent;
	}
}

/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a disk backed by a raw LUN.
 */
package com.vmware.vim25;

public class VirtualDiskRawDiskMappingVer1BackingInfo extends VirtualDeviceBackingInfo {

	private String fileName;
	private String lunUuid;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLunUuid() {
		return lunUuid;
	}

	public void setLunUuid(String lunUuid) {
		this.lunUuid = lunUuid;
	}
}

/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a disk backed by a file.
 */
package com.vmware.vim25;

public class VirtualDiskFlatVer2BackingInfo extends VirtualDeviceBackingInfo {

	private String fileName;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}

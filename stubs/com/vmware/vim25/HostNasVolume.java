/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * an NFS volume.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * In vim25 this class extends HostFileSystemVolume; this stub does not, so it is no
 * HostFileSystemVolume.
 */
public class HostNasVolume implements Serializable {

	private String type;
	private long capacity;
	private String remoteHost;
	private String remotePath;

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

	public String getRemoteHost() {
		return remoteHost;
	}

	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}

	public String getRemotePath() {
		return remotePath;
	}

	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}
}

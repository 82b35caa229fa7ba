/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * what a host answers about its connection.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostConnectInfo implements Serializable {

	private String serverIp;

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}
}

/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a network adapter of a guest.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuestNicInfo implements Serializable {

	private List<String> ipAddress;

	public List<String> getIpAddress() {
		if (ipAddress == null) {
			ipAddress = new ArrayList<String>();
		}
		return ipAddress;
	}
}

/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of GuestNicInfo.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfGuestNicInfo implements Serializable {

	private List<GuestNicInfo> guestNicInfo;

	public List<GuestNicInfo> getGuestNicInfo() {
		if (guestNicInfo == null) {
			guestNicInfo = new ArrayList<GuestNicInfo>();
		}
		return guestNicInfo;
	}
}

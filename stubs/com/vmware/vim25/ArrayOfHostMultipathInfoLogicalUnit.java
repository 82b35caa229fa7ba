/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of HostMultipathInfoLogicalUnit.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfHostMultipathInfoLogicalUnit implements Serializable {

	private List<HostMultipathInfoLogicalUnit> hostMultipathInfoLogicalUnit;

	public List<HostMultipathInfoLogicalUnit> getHostMultipathInfoLogicalUnit() {
		if (hostMultipathInfoLogicalUnit == null) {
			hostMultipathInfoLogicalUnit = new ArrayList<HostMultipathInfoLogicalUnit>();
		}
		return hostMultipathInfoLogicalUnit;
	}
}

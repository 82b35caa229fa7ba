/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of PhysicalNic.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfPhysicalNic implements Serializable {

	private List<PhysicalNic> physicalNic;

	public List<PhysicalNic> getPhysicalNic() {
		if (physicalNic == null) {
			physicalNic = new ArrayList<PhysicalNic>();
		}
		return physicalNic;
	}
}

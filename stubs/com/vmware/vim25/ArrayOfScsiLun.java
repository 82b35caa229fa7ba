/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of ScsiLun.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfScsiLun implements Serializable {

	private List<ScsiLun> scsiLun;

	public List<ScsiLun> getScsiLun() {
		if (scsiLun == null) {
			scsiLun = new ArrayList<ScsiLun>();
		}
		return scsiLun;
	}
}

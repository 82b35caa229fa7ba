package com.ibm.tpc.monitor.sonas.alert;

import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * 
 * Simple extension of SoNASFileSystemInfo to add the appropriate AlertDefinition so that 
 * we can generate the proper alerts for each filesystem that has violated thresholds.
 * 
 */
public class FilesystemViolatingThreshold extends SoNASFileSystemInfo {

	/**
	 * This is set once in the constructor and is never changed afterward.
	 */
	private AlertDefinition alertDef = null;
	
	public FilesystemViolatingThreshold(int computerID, int subsystemID,
			int filesystemID, String name, String mountPoint,
			String subsystemDisplayName, double freespace, double capacity, double freeInodes, double maxInodes,
			double oldFreeSpace, double oldCapacity, double oldFreeInodes, double oldMaxInodes, AlertDefinition alertDef) {
		
		// The superclass takes the old space values before the inode values, while this
		// constructor receives inode values first. The arguments are reordered here to match, so
		// keep the two signatures aligned.
		super(computerID, subsystemID, filesystemID, name, mountPoint, subsystemDisplayName, freespace, capacity, oldFreeSpace, oldCapacity, freeInodes, maxInodes, oldFreeInodes, oldMaxInodes);
		this.alertDef = alertDef;
	}
	
	public AlertDefinition getAlertDef() {
		return alertDef;
	}
}

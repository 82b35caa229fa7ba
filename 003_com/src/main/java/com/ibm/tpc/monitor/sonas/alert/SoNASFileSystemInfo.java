/*
 * Holds one filesystem's identifiers, names, and current and previous free space, capacity and
 * inode counts, and at construction derives the percentages of free space and free inodes from
 * them. Readers get both absolute and relative values through getters. All fields are set only in
 * the constructor and no method changes them, so the derived percentages always match the raw
 * values they came from.
 */
package com.ibm.tpc.monitor.sonas.alert;

/**
 * 
 * A class to represent the needed information for the SoNAS Filesystem Alert handling.
 * 
 */
public class SoNASFileSystemInfo {
	
	private int computerID;
	private int subsystemID;
	private int filesystemID;
	
	// Filesystem name
	private String name = null;
	private String mountPoint = null;
	/**
	 * Filled from the constructor's subsystemDisplayName argument.
	 */
	private String sonasDisplayName = null;
	
	/**
	 * We not only use the current free inodes and current max inodes, but we also use the 
	 * capacity of the filesystem, so that free space can be judged in absolute terms or
	 * relative to the total filesystem size.
	 */
	private double freeSpace;
	private double capacity;
	private double oldFreeSpace;
	private double oldCapacity;
	private double maxInodes;
	private double freeInodes;
	private double oldMaxInodes;
	private double oldFreeInodes;
	
	// These are the relative percentages of free space and inodes free relative to the capacity/max inodes
	private double currRelFreeSpace;
	private double oldRelFreeSpace;
	private double relFreeInodes;
	private double OldRelFreeInodes;
	
	/**
	 * Arguments come in a fixed order: current free space and capacity, then their old values,
	 * then free inodes, max inodes, and their old values; swapping two doubles would not be caught
	 * by the compiler.
	 */
	public SoNASFileSystemInfo(int computerID, int subsystemID,
			int filesystemID, String name, String mountPoint,
			String subsystemDisplayName, double freespace, double capacity, double oldFreeSpace, double oldCapacity,
			double freeInodes, double maxInodes, double oldFreeInodes, double oldMaxInodes) {
		
		this.computerID = computerID;
		this.subsystemID = subsystemID;
		this.filesystemID = filesystemID;
		// A null name falls back to the mount point, so getName returns null only when both are
		// null.
		this.name = (name != null ? name : mountPoint);
		this.mountPoint = mountPoint;
		this.sonasDisplayName = subsystemDisplayName;
		this.freeSpace = freespace;
		this.capacity = capacity;
		this.oldFreeSpace = oldFreeSpace;
		this.oldCapacity = oldCapacity;
		// Percentage is free divided by capacity times 100, so 250 free of 1000 gives 25.0. A zero
		// capacity yields 0 rather than NaN or Infinity from the division.
		this.currRelFreeSpace = (capacity == 0 ? 0 : freespace/capacity*100);
		this.oldRelFreeSpace = (oldCapacity == 0 ? 0 : oldFreeSpace/oldCapacity*100);
		this.freeInodes = freeInodes;
		this.maxInodes = maxInodes;
		this.oldFreeInodes = oldFreeInodes;
		this.oldMaxInodes = oldMaxInodes;
		// Same guard for inodes: 0 max inodes gives 0, while 500 free of 2000 gives 25.0.
		this.relFreeInodes = (maxInodes == 0 ? 0 : freeInodes/maxInodes*100);
		this.OldRelFreeInodes = ((oldMaxInodes == 0) ? 0 : oldFreeInodes/oldMaxInodes * 100);
	}
	
	public int getSubsystemID() {
		return subsystemID;
	}
	
	public int getComputerID() {
		return computerID;
	}
	
	public int getFilesystemID() {
		return filesystemID;
	}
	
	public String getName() {
		return name;
	}
	
	public String getMountPoint() {
		return mountPoint;
	}
	
	public String getSonasDisplayName() {
		return sonasDisplayName;
	}
	
	public double getFreeSpace() {
		return freeSpace;
	}
	
	public double getCapacity() {
		return capacity;
	}
	
	public double getOldFreeSpace() {
		return oldFreeSpace;
	}
	
	public double getOldCapacity() {
		return oldCapacity;
	}
	
	public double getCurrRelFreeSpace() {
		return currRelFreeSpace;
	}
	
	public double getOldRelFreeSpace() {
		return oldRelFreeSpace;
	}
	
	public double getMaxInodes() {
		return maxInodes;
	}
	
	public double getFreeInodes() {
		return freeInodes;
	}
	
	public double getOldMaxInodes() {
		return oldMaxInodes;
	}
	
	public double getOldFreeInodes() {
		return oldFreeInodes;
	}
	
	public double getRelFreeInodes() {
		return relFreeInodes;
	}

	public double getOldRelFreeInodes() {
		return OldRelFreeInodes;
	}
	
	@Override
	public String toString() {
		// Includes IDs, current raw figures and current percentages, but leaves out the names and
		// every old value.
		StringBuffer asString = new StringBuffer();
		asString.append("Computer ID: ");
		asString.append(computerID);
		asString.append("Filesystem ID: ");
		asString.append(filesystemID);
		asString.append("Subsystem ID: ");
		asString.append(subsystemID);
		asString.append("Free space: ");
		asString.append(freeSpace);
		asString.append("Capacity: ");
		asString.append(capacity);
		asString.append("Free inodes: ");
		asString.append(freeInodes);
		asString.append("Max inodes: ");
		asString.append(maxInodes);
		asString.append("Relative free space: ");
		asString.append(currRelFreeSpace);
		asString.append("Relative free inodes: ");
		asString.append(relFreeInodes);
		return asString.toString();
	}
}

/*
 * Serializable description of one disk partition; getCapacity prefers a positive logical partition
 * capacity and otherwise falls back to the raw sector count.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class PartitionInfo implements Serializable {

	public final static short FREE_SPACE  = (short)0;
	public final static short TRADITIONAL = (short)101;
	public final static short NSS         = (short)105 ;
	public final static short META_PIECE  = (short)207 ;

	/**
	 * -1 marks the IDs and logical capacity as unset, so getCapacity returns numSectors, for
	 * example 2048, until a positive capacity is stored.
	 */
	public PartitionInfo() {
		raidID   = -1;
		mirrorID = -1;
		logicalPartitionID       = -1;
		logicalPartitionCapacity = -1;
	}

	public long getCapacity() {
		long result;
		if (logicalPartitionCapacity > 0) {
			result = logicalPartitionCapacity;
		} else {
			result = numSectors;
		}
		return result;
	}

	/**
	 * Transient links are not serialized and are null or 0 after deserialization.
	 */
	public transient PartitionInfo ptnNext;
	public transient Incisor ptnIncisor;
	public transient double ptnPoolFraction;

	public String deviceName;
	public String partitionName;
	public int deviceID;
	public short partitionType;
	public int partitionID;
	public String label;
	public long startingSector;
	public long numSectors;
	public int logicalPartitionID;
	public long logicalPartitionCapacity;
	public int mirrorID;
	public int raidID;
	public int hotFixID;
	public long hotFixSize;
	public long hotFixAvailSize;
	public String poolName;
	public PtnVolumeContainer volumes;
	public Result result;
}

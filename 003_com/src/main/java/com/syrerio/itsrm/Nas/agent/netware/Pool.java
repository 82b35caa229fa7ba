/*
 * Pool data is deserialized into nested PoolBasicInfo and PoolVolumeInfo objects. fixUp copies
 * them into the flat transient fields and drops them, and addPartition gathers partitions while
 * totalling their capacity.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class Pool implements Serializable {

	private static class PoolBasicInfo implements Serializable {
		public String poolName;
	}

	private static class PoolVolumeInfo implements Serializable {
		public String[] volumeName;
	}

	/**
	 * A repeat call changes nothing, because the nested objects are cleared after the copy.
	 */
	public void fixUp() {
		if (basicInfo != null) {
			poolName = basicInfo.poolName;
			basicInfo = null;
		}

		if (volumeInfo != null) {
			poolVolumes = volumeInfo.volumeName;
			volumeInfo = null;
		}
	}

	public void addPartition(PartitionInfo pNewPartition) {
		if (poolPartitions == null) {
			poolPartitions = new LinkedList();
		}
		poolPartitions.add(pNewPartition);
		// Capacities add up per partition: partitions of 1000 and 500 give a poolCapacity of 1500.
		poolCapacity += pNewPartition.getCapacity();
	}

	public PartitionInfo[] getPartitions() {
		if (TraceLogger.enableTrace) {
			//method entry trace
			TraceLogger.entry(Pool.class.getName(),
					"getPartitions", "");
		}
		// The list exists only after addPartition has been called at least once.
		PartitionInfo[] result = new PartitionInfo[poolPartitions.size()];
		poolPartitions.toArray(result);
		PartitionInfo[] result2 = result;
		if (TraceLogger.enableTrace) {
			//method exit trace
			TraceLogger.exit(Pool.class.getName(),
					"getPartitions", result2);
		}
		return result2;
	}

	public transient Pool poolNext;
	public transient String poolName;
	public transient String[] poolVolumes;
	public transient long poolCapacity;

	private transient List poolPartitions;

	private PoolBasicInfo basicInfo;
	private PoolVolumeInfo volumeInfo;
}

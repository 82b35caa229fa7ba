/*
 * Pairs each performance graph name with a ResourceType and with four boolean flags that the
 * need... getters return unchanged. There are no setters, so an instance's values are fixed once
 * it is built, and every graph is published as a public static constant. The constants fall into a
 * few patterns: cluster graphs, per-node graphs, node _STATS graphs, and one pool graph and one
 * filesystem graph. allGraphs gathers eleven of them and is returned as is by getAllGraphs.
 */
package com.ibm.tpc.ep.sonas;

import com.ibm.tpc.ep.sonas.common.SoNASCommandConstants.ResourceType;

/**
 * Used like an enumeration: the constants below are the only instances this class creates, and
 * because equals is not overridden they compare by identity.
 */
public class SONASPerformaceGraph {
	
	/**
	 * For every constant, the name is the field name in lower case, for example CPU_STATS becomes
	 * cpu_stats.
	 */
	private String name;
	
	/**
	 * Set from the second constructor argument and returned by needNodeList. In every constant at
	 * most one of the four flags is true.
	 */
	private boolean nodeList;
	private boolean singleNode;
	private boolean poolList;
	private boolean fsList;
	private ResourceType type;
	
	/**
	 * Stores the arguments as given, mapping isNodeList, isSingleNode, isPoolList and isFsList to
	 * needNodeList, needSingleNode, needPoolList and needFsList in that order. No argument is
	 * checked, so a null name or type is kept as is.
	 */
	public SONASPerformaceGraph(String theName, boolean isNodeList, boolean isSingleNode, boolean isPoolList, boolean isFsList,
			ResourceType theType)	{
		this.name = theName;
		this.nodeList = isNodeList;
		this.singleNode = isSingleNode;
		this.poolList = isPoolList;
		this.fsList = isFsList;
		this.type = theType;
	}
	
	public String getName()	{
		return name;
	}
	
	public ResourceType getType()	{
		return type;
	}
	
	public boolean needNodeList()	{
		return nodeList;
	}
	
	public boolean needSingleNode()	{
		return singleNode;
	}
	
	public boolean needPoolList()	{
		return poolList;
	}
	
	public boolean needFsList()	{
		return fsList;
	}
	
	/**
	 * The cluster graphs, from here through CLUSTER_THROUGHPUT, set all four flags false and use
	 * ResourceType.CLUSTER.
	 */
	public static final SONASPerformaceGraph CLIENT_THROUGHPUT = new SONASPerformaceGraph("client_throughput", 
			false, false, false, false, ResourceType.CLUSTER);
	
	public static final SONASPerformaceGraph CLUSTER_CREATE_DELETE_LATENCY = new SONASPerformaceGraph("cluster_create_delete_latency", 
			false, false, false, false, ResourceType.CLUSTER);
	
	public static final SONASPerformaceGraph CLUSTER_CREATE_DELETE_OPERATIONS = new SONASPerformaceGraph("cluster_create_delete_operations", 
			false, false, false, false, ResourceType.CLUSTER);
	
	public static final SONASPerformaceGraph CLUSTER_OPEN_CLOSE_LATENCY = new SONASPerformaceGraph("cluster_open_close_latency", 
			false, false, false, false, ResourceType.CLUSTER);
	
	public static final SONASPerformaceGraph CLUSTER_OPEN_CLOSE_OPERATIONS = new SONASPerformaceGraph("cluster_open_close_operations", 
			false, false, false, false, ResourceType.CLUSTER);
	
	public static final SONASPerformaceGraph CLUSTER_READ_WRITE_LATENCY = new SONASPerformaceGraph("cluster_read_write_latency", 
			false, false, false, false, ResourceType.CLUSTER);
	
	public static final SONASPerformaceGraph CLUSTER_READ_WRITE_OPERATIONS = new SONASPerformaceGraph("cluster_read_write_operations", 
			false, false, false, false, ResourceType.CLUSTER);
	
	public static final SONASPerformaceGraph CLUSTER_THROUGHPUT = new SONASPerformaceGraph("cluster_throughput", 
			false, false, false, false, ResourceType.CLUSTER);
	
	/**
	 * Sets only the first flag and uses ResourceType.NODE. Every NODE constant follows this
	 * pattern except the four whose names end in _STATS.
	 */
	public static final SONASPerformaceGraph CPU_CONTEXT_USAGE = new SONASPerformaceGraph("cpu_context_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph CPU_HIQ_USAGE = new SONASPerformaceGraph("cpu_hiq_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph CPU_IDLE_USAGE = new SONASPerformaceGraph("cpu_idle_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph CPU_INTERRUPTS_USAGE = new SONASPerformaceGraph("cpu_interrupts_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph CPU_IOWAIT_USAGE = new SONASPerformaceGraph("cpu_iowait_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph CPU_NICE_USAGE = new SONASPerformaceGraph("cpu_nice_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph CPU_SIQ_USAGE = new SONASPerformaceGraph("cpu_siq_usage", 
			true, false, false, false, ResourceType.NODE);
	
	/**
	 * The _STATS graphs for CPU, disk, memory and network set only the second flag instead of the
	 * first, still with ResourceType.NODE.
	 */
	public static final SONASPerformaceGraph CPU_STATS = new SONASPerformaceGraph("cpu_stats", 
			false, true, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph CPU_SYSTEM_USAGE = new SONASPerformaceGraph("cpu_system_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph CPU_USER_USAGE = new SONASPerformaceGraph("cpu_user_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph DISK_READS = new SONASPerformaceGraph("disk_reads", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph DISK_STATS = new SONASPerformaceGraph("disk_stats", 
			false, true, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph DISK_WRITES = new SONASPerformaceGraph("disk_writes", 
			true, false, false, false, ResourceType.NODE);
	
	/**
	 * This is the only graph with the fourth flag set and the only one of type FILESYSTEM.
	 */
	public static final SONASPerformaceGraph FILESYSTEM_THROUGHPUT = new SONASPerformaceGraph("filesystem_throughput", 
			false, false, false, true, ResourceType.FILESYSTEM);
	
	public static final SONASPerformaceGraph MEMORY_BUFFERS_USAGE = new SONASPerformaceGraph("memory_buffers_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph MEMORY_CACHED_USAGE = new SONASPerformaceGraph("memory_cached_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph MEMORY_DIRTY_USAGE = new SONASPerformaceGraph("memory_dirty_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph MEMORY_FREE_USAGE = new SONASPerformaceGraph("memory_free_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph MEMORY_STATS = new SONASPerformaceGraph("memory_stats", 
			false, true, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph MEMORY_SWAPCACHED_USAGE = new SONASPerformaceGraph("memory_swapcached_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph MEMORY_SWAPFREE_USAGE = new SONASPerformaceGraph("memory_swapfree_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph MEMORY_SWAPTOTAL_USAGE = new SONASPerformaceGraph("memory_swaptotal_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph MEMORY_TOTAL_USAGE = new SONASPerformaceGraph("memory_total_usage", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph NETWORK_BYTES_RECEIVED = new SONASPerformaceGraph("network_bytes_received", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph NETWORK_BYTES_SENT = new SONASPerformaceGraph("network_bytes_sent", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph NETWORK_COLLISIONS = new SONASPerformaceGraph("network_collisions", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph NETWORK_DROPS_RECEIVED = new SONASPerformaceGraph("network_drops_received", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph NETWORK_DROPS_SENT = new SONASPerformaceGraph("network_drops_sent", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph NETWORK_ERRORS_RECEIVED = new SONASPerformaceGraph("network_errors_received", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph NETWORK_ERRORS_SENT = new SONASPerformaceGraph("network_errors_sent", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph NETWORK_PACKETS_RECEIVED = new SONASPerformaceGraph("network_packets_received", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph NETWORK_PACKETS_SENT = new SONASPerformaceGraph("network_packets_sent", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph NETWORK_STATS = new SONASPerformaceGraph("network_stats", 
			false, true, false, false, ResourceType.NODE);
	
	/**
	 * This is the only graph with the third flag set and the only one of type POOL.
	 */
	public static final SONASPerformaceGraph POOL_THROUGHPUT = new SONASPerformaceGraph("pool_throughput", 
			false, false, true, false, ResourceType.POOL);
	
	/**
	 * The PUBLIC_NETWORK_ graphs mirror the NETWORK_ graphs name for name, with the same first
	 * flag and type, except that there is no public_network_stats counterpart.
	 */
	public static final SONASPerformaceGraph PUBLIC_NETWORK_BYTES_RECEIVED = new SONASPerformaceGraph("public_network_bytes_received", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph PUBLIC_NETWORK_BYTES_SENT = new SONASPerformaceGraph("public_network_bytes_sent", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph PUBLIC_NETWORK_COLLISIONS = new SONASPerformaceGraph("public_network_collisions", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph PUBLIC_NETWORK_DROPS_RECEIVED = new SONASPerformaceGraph("public_network_drops_received", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph PUBLIC_NETWORK_DROPS_SENT = new SONASPerformaceGraph("public_network_drops_sent", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph PUBLIC_NETWORK_ERRORS_RECEIVED = new SONASPerformaceGraph("public_network_errors_received", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph PUBLIC_NETWORK_ERRORS_SENT = new SONASPerformaceGraph("public_network_errors_sent", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph PUBLIC_NETWORK_PACKETS_RECEIVED = new SONASPerformaceGraph("public_network_packets_received", 
			true, false, false, false, ResourceType.NODE);
	
	public static final SONASPerformaceGraph PUBLIC_NETWORK_PACKETS_SENT = new SONASPerformaceGraph("public_network_packets_sent", 
			true, false, false, false, ResourceType.NODE);
	
	/**
	 * Holds eleven constants: the eight cluster graphs, CPU_STATS, FILESYSTEM_THROUGHPUT and
	 * POOL_THROUGHPUT. None of the graphs that set the first flag are in it, and neither are
	 * DISK_STATS, MEMORY_STATS or NETWORK_STATS, so code that loops over it never sees them. It
	 * must stay below every constant it lists, because static fields initialise in textual order
	 * and a forward reference to them here would not compile.
	 */
	public static final SONASPerformaceGraph[] allGraphs = { CLIENT_THROUGHPUT,
															CLUSTER_CREATE_DELETE_LATENCY,
															CLUSTER_CREATE_DELETE_OPERATIONS,
															CLUSTER_OPEN_CLOSE_LATENCY,
															CLUSTER_OPEN_CLOSE_OPERATIONS,
															CLUSTER_READ_WRITE_LATENCY,
															CLUSTER_READ_WRITE_OPERATIONS,
															CLUSTER_THROUGHPUT,
															CPU_STATS,
															FILESYSTEM_THROUGHPUT,
															POOL_THROUGHPUT};
	
	/**
	 * Returns the shared array itself rather than a copy, so a caller that assigns into it changes
	 * what every later caller gets.
	 */
	public static SONASPerformaceGraph[] getAllGraphs()	{
		return allGraphs;
	}
}

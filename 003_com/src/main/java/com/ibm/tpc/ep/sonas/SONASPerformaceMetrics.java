/*
 * Defines a fixed catalog of performance metrics, each pairing a numeric id from IMetricConstants
 * with a display label and the ResourceType it applies to (cluster, node, pool or file system).
 * The instances are built once as static constants and gathered into allMetrics, which the lookup
 * methods scan in array order to map a label, or a label plus type, back to a type or a metric. A
 * separate static map, built at class load from SONASPerformaceGraph.getAllGraphs(), maps graph
 * names to types for getTypeForGraph. Labels are not unique across types, so label-only lookups
 * return the first match.
 */
package com.ibm.tpc.ep.sonas;

import com.ibm.tpc.ep.sonas.common.SoNASCommandConstants.ResourceType;
import com.ibm.tpc.perf.api.IMetricConstants;

import java.util.HashMap;

public class SONASPerformaceMetrics {

	/**
	 * Metric id from IMetricConstants, stored as a primitive short, so the boxed constructor
	 * argument is unboxed on assignment.
	 */
	private short id;

	private String name;

	private ResourceType type;

	/**
	 * Unboxing the Short argument into the id field means a null id throws NullPointerException
	 * here; name and type are stored as given, with no checks.
	 */
	public SONASPerformaceMetrics(Short tIMetricInfo, String name, ResourceType type) {
		this.id = tIMetricInfo;
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public ResourceType getType() {
		return type;
	}

	public short getId() {
		return id;
	}

	/**
	 * Labels double as lookup keys for getTypeForName and getMetricForName, so changing a label
	 * changes which strings match.
	 */
	public static final SONASPerformaceMetrics ClntRecd = new SONASPerformaceMetrics(IMetricConstants.met_clnt_recd, 
			"Total Network Interface Bytes Received [Bytes]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClntSend = new SONASPerformaceMetrics(IMetricConstants.met_clnt_send, 
			"Total Network Interface Bytes Sent [Bytes]", ResourceType.CLUSTER);

	public static final SONASPerformaceMetrics ClstrCreatLat = new SONASPerformaceMetrics(IMetricConstants.met_clstr_creat_lat, 
			"Average Latency of Create Operations [milliseconds/op]", ResourceType.CLUSTER);

	public static final SONASPerformaceMetrics ClstrDelLat = new SONASPerformaceMetrics(IMetricConstants.met_clstr_del_lat, 
			"Average Latency of Delete Operations [milliseconds/op]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrCreatOper = new SONASPerformaceMetrics(IMetricConstants.met_clstr_creat_oper, 
			"Total Create Operations [#]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrDelOper = new SONASPerformaceMetrics(IMetricConstants.met_clstr_del_oper, 
			"Total Delete Operations [#]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrOpenLat = new SONASPerformaceMetrics(IMetricConstants.met_clstr_open_lat, 
			"Average Latency of Open Operations [milliseconds/op]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrCloseLat = new SONASPerformaceMetrics(IMetricConstants.met_clstr_close_lat, 
			"Average Latency of Close Operations [milliseconds/op]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrOpenOper = new SONASPerformaceMetrics(IMetricConstants.met_clstr_open_oper, 
			"Total Open Operations [#]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrCloseOper = new SONASPerformaceMetrics(IMetricConstants.met_clstr_close_oper, 
			"Total Close Operations [#]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrReadLat = new SONASPerformaceMetrics(IMetricConstants.met_clstr_read_lat, 
			"Average Latency of Read Operations [milliseconds/op]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrWriteLat = new SONASPerformaceMetrics(IMetricConstants.met_clstr_write_lat, 
			"Average Latency of Write Operations [milliseconds/op]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrReadOper = new SONASPerformaceMetrics(IMetricConstants.met_clstr_read_oper, 
			"Total Read Operations [#]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrWriteOper = new SONASPerformaceMetrics(IMetricConstants.met_clstr_write_oper, 
			"Total Write Operations [#]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrRead = new SONASPerformaceMetrics(IMetricConstants.met_clstr_read, 
			"Total Bytes Read [Bytes]", ResourceType.CLUSTER);
	public static final SONASPerformaceMetrics ClstrWrite = new SONASPerformaceMetrics(IMetricConstants.met_clstr_write, 
			"Total Bytes Written [Bytes]", ResourceType.CLUSTER);

	/**
	 * Node-level metrics; the unit in brackets is part of the label, so a lookup must include it
	 * exactly.
	 */
	public static final SONASPerformaceMetrics CpuInt = new SONASPerformaceMetrics(IMetricConstants.met_cpu_int, 
			"CPU Interrupts [#]", ResourceType.NODE);
	public static final SONASPerformaceMetrics CpuCtxtSwitches = new SONASPerformaceMetrics(IMetricConstants.met_cpu_ctxt_switches, 
			"CPU Context Switches [#]", ResourceType.NODE);	
	public static final SONASPerformaceMetrics AvgCpuHardInt = new SONASPerformaceMetrics(IMetricConstants.met_avg_cpu_hard_int, 
			"Average CPU Hardware Interrupts [%]", ResourceType.NODE);	
	public static final SONASPerformaceMetrics AvgCpuIdle = new SONASPerformaceMetrics(IMetricConstants.met_avg_cpu_idle, 
			"Average CPU Idle [%]", ResourceType.NODE);	
	public static final SONASPerformaceMetrics AvgCpuIOWait = new SONASPerformaceMetrics(IMetricConstants.met_avg_cpu_iowait, 
			"Average CPU IOWait [%]", ResourceType.NODE);
	public static final SONASPerformaceMetrics AvgCpuNice = new SONASPerformaceMetrics(IMetricConstants.met_avg_cpu_nice, 
			"Average CPU Nice [%]", ResourceType.NODE);	
	public static final SONASPerformaceMetrics AvgCpuSoftInt = new SONASPerformaceMetrics(IMetricConstants.met_avg_cpu_soft_int, 
			"Average CPU Software Interrupts [%]", ResourceType.NODE);	
	public static final SONASPerformaceMetrics AvgCpuSystem = new SONASPerformaceMetrics(IMetricConstants.met_avg_cpu_system, 
			"Average CPU System [%]", ResourceType.NODE);	
	public static final SONASPerformaceMetrics AvgCpuUser = new SONASPerformaceMetrics(IMetricConstants.met_avg_cpu_user, 
			"Average CPU User [%]", ResourceType.NODE);	
	public static final SONASPerformaceMetrics AvgBufMem = new SONASPerformaceMetrics(IMetricConstants.met_avg_buf_mem, 
			"Average Buffer Memory [KB]", ResourceType.NODE);	
	public static final SONASPerformaceMetrics AvgCacheMem = new SONASPerformaceMetrics(IMetricConstants.met_avg_cache_mem, 
			"Average Cache Memory [KB]", ResourceType.NODE);
	public static final SONASPerformaceMetrics AvgDirtyMem = new SONASPerformaceMetrics(IMetricConstants.met_avg_dirty_mem, 
			"Average Dirty Memory [KB]", ResourceType.NODE);
	public static final SONASPerformaceMetrics AvgFreeMem = new SONASPerformaceMetrics(IMetricConstants.met_avg_free_mem, 
			"Average Free Memory [KB]", ResourceType.NODE);
	public static final SONASPerformaceMetrics AvgMem = new SONASPerformaceMetrics(IMetricConstants.met_avg_mem, 
			"Average Memory [KB]", ResourceType.NODE);
	public static final SONASPerformaceMetrics AvgSwapCacheMem = new SONASPerformaceMetrics(IMetricConstants.met_avg_swap_cache_mem, 
			"Average Swap Cache Memory [KB]", ResourceType.NODE);
	public static final SONASPerformaceMetrics AvgSwapFreeMem = new SONASPerformaceMetrics(IMetricConstants.met_avg_swap_free_mem, 
			"Average Swap Free Memory [KB]", ResourceType.NODE);
	public static final SONASPerformaceMetrics AvgSwapMem = new SONASPerformaceMetrics(IMetricConstants.met_avg_swap_mem, 
			"Average Swap Memory [KB]", ResourceType.NODE);

	/**
	 * Pool and file system metrics share the labels "Bytes Read [Bytes]" and "Bytes Written
	 * [Bytes]", so only the ResourceType tells them apart.
	 */
	public static final SONASPerformaceMetrics PoolBytesRead = new SONASPerformaceMetrics(IMetricConstants.met_pool_bytes_read, 
			"Bytes Read [Bytes]", ResourceType.POOL);
	public static final SONASPerformaceMetrics PoolBytesWritten = new SONASPerformaceMetrics(IMetricConstants.met_pool_bytes_write, 
			"Bytes Written [Bytes]", ResourceType.POOL);
	
	public static final SONASPerformaceMetrics FsBytesRead = new SONASPerformaceMetrics(IMetricConstants.met_fs_bytes_read, 
			"Bytes Read [Bytes]", ResourceType.FILESYSTEM);
	public static final SONASPerformaceMetrics FsBytesWritten = new SONASPerformaceMetrics(IMetricConstants.met_fs_bytes_write, 
			"Bytes Written [Bytes]", ResourceType.FILESYSTEM);

	/**
	 * This order is the scan order for every lookup and differs from declaration order
	 * (CpuCtxtSwitches precedes CpuInt). The array must stay below all the constants it lists,
	 * because static fields are initialized top to bottom and a constant declared later would
	 * still be null here.
	 */
	public static final SONASPerformaceMetrics[] allMetrics = { ClntRecd, ClntSend,
		ClstrCreatLat, ClstrDelLat, ClstrCreatOper, ClstrDelOper, ClstrOpenLat, ClstrCloseLat, 
		ClstrOpenOper, ClstrCloseOper, ClstrReadLat, ClstrWriteLat, ClstrReadOper,
		ClstrWriteOper, ClstrRead, ClstrWrite, CpuCtxtSwitches, CpuInt, AvgCpuHardInt, AvgCpuIdle, 
		AvgCpuIOWait, AvgCpuNice, AvgCpuSoftInt, AvgCpuSystem, AvgCpuUser, AvgBufMem, AvgCacheMem,
		AvgDirtyMem, AvgFreeMem, AvgMem, AvgSwapCacheMem, AvgSwapFreeMem, AvgSwapMem,
		PoolBytesRead, PoolBytesWritten, FsBytesRead, FsBytesWritten };

	/**
	 * Returns the same array the lookups scan, not a copy, so writing into it changes what later
	 * lookups find.
	 */
	public static SONASPerformaceMetrics[] getAllMetrics() {
		return allMetrics;
	}

	/**
	 * Filled once during class initialization through getAllGraphNames, so SONASPerformaceGraph is
	 * asked for its graphs when this class is first initialized.
	 */
	public static final HashMap<String,ResourceType> graphTypeMap = getAllGraphNames();

	/**
	 * Builds a fresh name-to-type map on each call; if two graphs share a name, the later one in
	 * getAllGraphs() wins because put replaces the earlier entry.
	 */
	public static HashMap<String, ResourceType> getAllGraphNames() {
		SONASPerformaceGraph[] allGraphs = SONASPerformaceGraph.getAllGraphs();
		HashMap<String, ResourceType> graphTypeMap = new HashMap<String,ResourceType>();
		for( SONASPerformaceGraph graph : allGraphs ) {
			graphTypeMap.put(graph.getName(), graph.getType());
		}
		return graphTypeMap;
	}
	
	/**
	 * 
	 * @param pName e.g. 'Total Network Interface Bytes Received [Bytes]'
	 * @return e.g CLUSTER
	 */
	public static ResourceType getTypeForName( String pName ) {
		// Returns the type of the first metric whose label equals pName exactly, case included.
		// For "Bytes Read [Bytes]", PoolBytesRead comes before FsBytesRead in allMetrics, so the
		// result is POOL, never FILESYSTEM.
		for( SONASPerformaceMetrics met : allMetrics ) {
			if( met.name.equals(pName)) {
				return met.getType();
			}
		}
		// Reached when no label matched, including a null pName, since equals(null) is false.
		return null;
	}
	
	/**
	 * Reads the precomputed graphTypeMap instead of scanning graphs; a name not in the map yields
	 * null.
	 */
	public static ResourceType getTypeForGraph(String pGraphName) {
		ResourceType type = graphTypeMap.get(pGraphName);
		return type;
	}

	/**
	 * 
	 * @param pName e.g. 'Total Network Interface Bytes Received [Bytes]'
	 * @param pType e.g. CLUSTER
	 */
	public static SONASPerformaceMetrics getMetricForName( String pName, ResourceType pType ) {
		// Both label and type must match, which separates the pool and file system byte counters:
		// for "Bytes Read [Bytes]" with FILESYSTEM, PoolBytesRead fails the type test and
		// FsBytesRead is returned.
		for( SONASPerformaceMetrics met : allMetrics ) {
			if( met.name.equals(pName) && met.type.equals(pType)) {
				return met;
			}
		}
		// Null when no pair matches, including a null pName or null pType.
		return null;
	}

}

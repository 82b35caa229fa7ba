/*
 * Builds one StorageSystem record for a cluster-mode system. The constructor registers four API
 * commands whose names also head the entries in ATTRIBUTE_PATHS. Those entries are compiled once
 * into ATTRIBUTE_GRAPH and exposed to the base class through getAttributeGraph. populateEntity
 * then copies each extracted element onto the StorageSystem by attribute key. doPostProcessing
 * adds the management address and roll-up figures read from static totals held by the volume, LUN,
 * aggregate, disk, node and port collectors, so those figures reflect only what those collectors
 * had gathered when this runs.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.StorageSystem;
import com.ibm.srm.ep.netapp.ClusterModeCommand;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Map;

import netapp.manage.NaElement;

public class ClusterCollector extends NetAppEntityCollector {

	private static final String CLUSTER_IDENTITY = "cluster-identity-get";
	private static final String SYSTEM_VENDOR_INFO = "system-get-vendor-info";
	private static final String SYSTEM_VERSION_INFO = "system-get-version";
	private static final String CLUSTER_FEATURES = "feature-status-list-info";
	private static final String FEATURE_LIST = "features";
	
	/**
	 * Maps each attribute key handled in populateEntity to the command name and element path
	 * holding its value; two keys may share one path, as name and clusterName do, and as id and
	 * datasourceId do.
	 */
	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
	static {
		ATTRIBUTE_PATHS.put("name", new AttributePath(CLUSTER_IDENTITY, "results", "attributes", "cluster-identity-info", "cluster-name"));
		ATTRIBUTE_PATHS.put("clusterName", new AttributePath(CLUSTER_IDENTITY, "results", "attributes", "cluster-identity-info", "cluster-name"));
		ATTRIBUTE_PATHS.put("serialNumber", new AttributePath(CLUSTER_IDENTITY, "results", "attributes", "cluster-identity-info", "cluster-serial-number"));
		ATTRIBUTE_PATHS.put("id", new AttributePath(CLUSTER_IDENTITY, "results", "attributes", "cluster-identity-info", "cluster-uuid"));
		ATTRIBUTE_PATHS.put("datasourceId", new AttributePath(CLUSTER_IDENTITY, "results", "attributes", "cluster-identity-info", "cluster-uuid"));
		ATTRIBUTE_PATHS.put("manufacturer", new AttributePath(SYSTEM_VENDOR_INFO, "results", "complete-name"));
		ATTRIBUTE_PATHS.put("softwareVersion", new AttributePath(SYSTEM_VERSION_INFO, "results", "version-tuple", "system-version-tuple"));
		ATTRIBUTE_PATHS.put(FEATURE_LIST, new AttributePath(CLUSTER_FEATURES, "results", "managed-feature-status-list"));

		// Built only after every path has been added, so the graph covers all eight keys.
		ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
	}
	
	/**
	 * Each command is named by the same constant that begins its attribute paths, which ties each
	 * path to the response of a command registered in the constructor.
	 */
	private final ClusterModeCommand CMD_CLUSTER_IDENTITY = new ClusterModeCommand(CLUSTER_IDENTITY);
	private final ClusterModeCommand CMD_SYSTEM_VENDOR_INFO = new ClusterModeCommand(SYSTEM_VENDOR_INFO);
	private final ClusterModeCommand CMD_SYSTEM_VERSION = new ClusterModeCommand(SYSTEM_VERSION_INFO);
	private final ClusterModeCommand CMD_CLUSTER_FEATURES = new ClusterModeCommand(CLUSTER_FEATURES);

	
	public ClusterCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
		super(netAppExternalProcess, conn);
		addCommand(CMD_CLUSTER_IDENTITY);
		addCommand(CMD_SYSTEM_VENDOR_INFO);
		addCommand(CMD_SYSTEM_VERSION);
		addCommand(CMD_CLUSTER_FEATURES);
	}

	@Override
	protected Entity createDataModelEntity() {
		return new StorageSystem();
	}

	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values) {
		// The cast relies on createDataModelEntity producing a StorageSystem.
		StorageSystem cluster = (StorageSystem)entity;
		for (Map.Entry<String, NaElement> entry : values.entrySet()) {
			String attr = entry.getKey();
			NaElement elem = entry.getValue();
			// Keys are those of ATTRIBUTE_PATHS; any other key falls to the default branch and is
			// only printed to standard output.
			switch (attr) {
				case "name":
					cluster.setName(elem.getContent());
					break;
				case "clusterName":
					cluster.setClusterName(elem.getContent());
					break;
				case "serialNumber":
					cluster.setSerialNumber(elem.getContent());
					break;
				case "datasourceId":
					cluster.setDatasourceId(elem.getContent());
					break;
				case "id":
					cluster.setId(elem.getContent());
					break;
				case "manufacturer":
					cluster.setManufacturer(elem.getContent());
					break;
				case "softwareVersion": {
					// The version is joined from the tuple parts: generation 9, major 8 and minor
					// 1 give 9.8.1. With major missing only 9 is kept, even if minor is present,
					// and with no generation nothing is set.
					String generation = elem.getChildContent("generation");
					if (generation != null) {
						String major = elem.getChildContent("major");
						String minor = elem.getChildContent("minor");
						cluster.setSoftwareVersion(generation + (major != null ? "." + major : "") + (major != null && minor != null ? "." + minor : ""));
					}
					break;
				}
				case FEATURE_LIST: {
					populateFeatures(cluster, elem);
					break;
				}
				default: 
					System.out.println(getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
					break;
			}
		}
	}
	
	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}

	/**
	 * Walks each feature entry and only ever turns flags on: compression enables compression, nfs
	 * or cifs marks the system as a filer, and iscsi marks it as block. Other names are ignored,
	 * and an unavailable feature leaves its flag as it was.
	 */
	private void populateFeatures(StorageSystem cluster, NaElement features) {
		for (NaElement feature : features.getChildren()) {
			switch (feature.getChildByName("feature-name").getContent()) {
				case "compression" :
					if (isFeatureAvailable(feature)) {
						cluster.setCompressionEnabled(true);
					}
					break;
				case "nfs" :
				case "cifs" :
					if (isFeatureAvailable(feature)) {
						cluster.setFiler(true);
					}
					break;
				case "iscsi" :
					if (isFeatureAvailable(feature)) {
						cluster.setBlock(true);
					}
					break;
				default: 
					break;
			}
		}
	}
	
	/**
	 * A feature counts as present only when its status is exactly available or on; the comparison
	 * is case-sensitive.
	 */
	private boolean isFeatureAvailable(NaElement feature) {
		String status = feature.getChildByName("status").getContent();
		return status.equals("available") || status.equals("on");
	}
	
	@Override
	protected boolean doPostProcessing(Entity entity) {
		StorageSystem ss = (StorageSystem) entity;
		// The connection's filer value becomes the single management address.
		ss.setManagementIPAddresses(new String[] { getOnTapConnection().getFiler() });
		addAggregatedValuesToStorageSystem(ss);
		return true;
	}

	/**
	 * Copies totals from the other collectors' static counters and derives percentages from them.
	 * The code treats -1 as no value and skips any derived figure whose inputs include -1, while a
	 * zero total yields zero percentages instead of dividing by zero.
	 */
	private void addAggregatedValuesToStorageSystem(StorageSystem storageSystem) {
		storageSystem.setNumVolumes(VolumeCollector.getNumVolumes());
		
		long totalVolumeCapacity 			  = VolumeCollector.getTotalSSVolumeCapacity();
		long totalVolumeAllocatedCapacity = VolumeCollector.getTotalSSVolumeAllocatedCapacity();
		
		storageSystem.setVolumeTotalCapacity(totalVolumeCapacity);
		storageSystem.setVolumeAllocatedCapacity(totalVolumeAllocatedCapacity);
		
		// Example: capacity 1000 and allocated 250 give 25.0 percent allocated, 750 unallocated
		// and 75.0 percent unallocated.
		if (totalVolumeCapacity != -1 && totalVolumeAllocatedCapacity != -1) {
			if (totalVolumeCapacity != 0) {
				storageSystem.setVolumeAllocatedCapacityPercent((((double) totalVolumeAllocatedCapacity / (double) totalVolumeCapacity) * (double) 100));
				storageSystem.setVolumeUnallocatedCapacity((long) (totalVolumeCapacity - totalVolumeAllocatedCapacity));
				storageSystem.setVolumeUnallocatedCapacityPercent(100 - storageSystem.getVolumeAllocatedCapacityPercent());
			} else {
				storageSystem.setVolumeAllocatedCapacityPercent((double) 0);
				storageSystem.setVolumeUnallocatedCapacity((long) 0);
				storageSystem.setVolumeUnallocatedCapacityPercent((double) 0);
			}
		}

		long totalMappedCapacity 			= LUNCollector.getTotalSSMappedLUNSpace();
		long totalUnmappedCapacity 			= LUNCollector.getTotalSSUnMappedLUNSpace();
		
		storageSystem.setVolumeMappedCapacity(totalMappedCapacity);
		storageSystem.setVolumeUnmappedCapacity(totalUnmappedCapacity);
		
		if (totalMappedCapacity != -1 && totalUnmappedCapacity != -1) {
			// Mapped 300 and unmapped 100 give a LUN total of 400, hence 75.0 percent mapped and
			// 25.0 percent unmapped.
			long totalLUNCapacity = totalMappedCapacity + totalUnmappedCapacity;
			if (totalLUNCapacity != 0) {
				storageSystem.setVolumeMappedCapacityPercent((((double) totalMappedCapacity / (double) totalLUNCapacity) * (double) 100));
				storageSystem.setVolumeUnmappedCapacityPercent(100 - storageSystem.getVolumeMappedCapacityPercent());
			} else {
				storageSystem.setVolumeMappedCapacityPercent((double) 0);
				storageSystem.setVolumeUnmappedCapacityPercent((double) 0);
			}
		}
							
		storageSystem.setNumPools(AggregateCollector.getNumAggregates());
		
		long totalAggregateUnallocatedCapacity = AggregateCollector.getTotalSSAvailableAggregateSpace();
		
		storageSystem.setPoolUnallocatedCapacity(totalAggregateUnallocatedCapacity);
		
		// Read back from the entity, so it holds whatever the volume block above set.
		long volumeUnallocatedCapacity = storageSystem.getVolumeUnallocatedCapacity();
		
		// A shortfall percent is set only when volumes need more free space than the aggregates
		// offer: for 750 against 600 it is 150 / 750 * 100 = 20.0. Otherwise the field is left
		// untouched.
		if (volumeUnallocatedCapacity != 0 && volumeUnallocatedCapacity > totalAggregateUnallocatedCapacity
															&& volumeUnallocatedCapacity != -1 && totalAggregateUnallocatedCapacity != -1) {
				storageSystem.setPoolShortfallPercent((((double) (volumeUnallocatedCapacity - totalAggregateUnallocatedCapacity) / (double) volumeUnallocatedCapacity)) * (double) 100);
		}
		
		long totalAggregateCapacity = AggregateCollector.getTotalSSAggregateCapacity();

		storageSystem.setPoolTotalCapacity(totalAggregateCapacity);

		// Total 2000 with 500 free gives 1500 allocated, 25.0 percent unallocated and 75.0 percent
		// allocated.
		if (totalAggregateCapacity != -1 && totalAggregateUnallocatedCapacity != -1) {
			storageSystem.setPoolAllocatedCapacity(totalAggregateCapacity - totalAggregateUnallocatedCapacity);
		
			if (totalAggregateCapacity != 0) {
				storageSystem.setPoolUnallocatedCapacityPercent((((double) totalAggregateUnallocatedCapacity / (double) totalAggregateCapacity)) * (double) 100);
				storageSystem.setPoolAllocatedCapacityPercent(100 - storageSystem.getPoolUnallocatedCapacityPercent());
			} else {
				storageSystem.setPoolUnallocatedCapacityPercent((double) 0);
				storageSystem.setPoolAllocatedCapacityPercent((double) 0);
			}
		}
		
		// Disk figures come from DiskCollector's static counters, which grow as each disk is
		// post-processed.
		storageSystem.setNumDisks(DiskCollector.getNumDisks());
		storageSystem.setPhysicalDiskTotalCapacity(DiskCollector.getTotalSSDiskCapacity());
		storageSystem.setNumNodes(NodeCollector.getNumNodes());
		
		storageSystem.setNumFCPorts(FCPortCollector.getNumPorts());
		storageSystem.setNumEthernetPorts(EthernetPortCollector.getNumPorts());

	}
}

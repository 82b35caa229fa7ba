/*
 * Builds Disk records from the storage-disk-get-iter response and keeps running static totals of
 * disk count and capacity. ATTRIBUTE_PATHS is compiled once into ATTRIBUTE_GRAPH for the base
 * class. populateEntity maps each extracted element onto the Disk, parsing counts as longs and
 * converting physical blocks to bytes. doPostProcessing then adds the disk to the totals that
 * ClusterCollector reads. Because the totals are static, every DiskCollector in the process shares
 * them, and they reflect only the disks post-processed so far.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Disk;
import com.ibm.srm.ep.netapp.ClusterModeCommand;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netapp.manage.NaElement;

public class DiskCollector extends NetAppEntityCollector {

	private static final String STORAGE_DISK_INFO = "storage-disk-get-iter";
	/**
	 * Keys are the attribute names populateEntity switches on. numberOfBlocks and consumableBlocks
	 * share capacity-sectors, id and datasourceId share disk-uid, and operationalStatus points at
	 * the whole disk-raid-info element rather than a leaf.
	 */
	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();
	private static final String POOL_IDS_SHARED = "poolIdsShared";

	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
	static {
		ATTRIBUTE_PATHS.put("name", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-name"));
		ATTRIBUTE_PATHS.put("id", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-uid"));
		ATTRIBUTE_PATHS.put("datasourceId", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-uid"));
		ATTRIBUTE_PATHS.put("softwareVersion", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-inventory-info", "firmware-revision"));
		ATTRIBUTE_PATHS.put("diskClass", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-inventory-info", "disk-class"));
		ATTRIBUTE_PATHS.put("manufacturer", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-inventory-info", "vendor"));
		ATTRIBUTE_PATHS.put("model", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-inventory-info", "model"));
		ATTRIBUTE_PATHS.put("serialNumber", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-inventory-info", "serial-number"));
		ATTRIBUTE_PATHS.put("rpm", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-inventory-info", "rpm"));
		ATTRIBUTE_PATHS.put("blockSize", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-inventory-info", "bytes-per-sector"));
		ATTRIBUTE_PATHS.put("capacity", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-raid-info", "physical-blocks"));
		ATTRIBUTE_PATHS.put("diskType", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-inventory-info", "disk-type"));
		ATTRIBUTE_PATHS.put("numberOfBlocks", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-inventory-info", "capacity-sectors"));
		ATTRIBUTE_PATHS.put("consumableBlocks", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-inventory-info", "capacity-sectors"));
		ATTRIBUTE_PATHS.put("operationalStatus", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-raid-info"));
		ATTRIBUTE_PATHS.put("isSpare", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-raid-info", "container-type"));
		ATTRIBUTE_PATHS.put("usedSpace", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-raid-info", "used-blocks"));
		ATTRIBUTE_PATHS.put("poolIds", new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-raid-info", "disk-aggregate-info", "aggregate-name"));
		ATTRIBUTE_PATHS.put(POOL_IDS_SHARED, new AttributePath(STORAGE_DISK_INFO, "storage-disk-info", "disk-raid-info", "disk-shared-info", "aggregate-list"));
		ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
	}
	
	private final ClusterModeCommand CMD_STORAGE_DISK_INFO = new ClusterModeCommand(STORAGE_DISK_INFO);
	/**
	 * Multiplier from physical-blocks to bytes: 1000 blocks give 4,096,000.
	 */
	private static final long BYTE_CONVERSION = 4096;
	/**
	 * Both counters are static and only grow within the process; -1 in totalSSDiskCapacity means
	 * no disk capacity has been added yet.
	 */
	private static int numDisks = 0;
	private static long totalSSDiskCapacity = -1;
	
	
	public DiskCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
		super(netAppExternalProcess, conn);
		addCommand(CMD_STORAGE_DISK_INFO);
	}

	@Override
	protected Entity createDataModelEntity() {
		return new Disk();
	}

	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values) {
		Disk disk = (Disk)entity;
		for (Map.Entry<String, NaElement> entry : values.entrySet()) {
			String attr = entry.getKey();
			NaElement value = entry.getValue();
			switch (attr) {
				case "name":
					disk.setName(value.getContent());
					break;
				case "datasourceId":
					disk.setDatasourceId(value.getContent());
					break;
				case "id":
					disk.setId(value.getContent());
					break;
				case "manufacturer":
					disk.setManufacturer(value.getContent());
					break;
				case "model": 
					disk.setModel(value.getContent());
					break;
				case "softwareVersion": 
					disk.setSoftwareVersion(value.getContent());
					break;
				case "serialNumber": 
					disk.setSerialNumber(value.getContent());
					break;
				case "diskClass":
					disk.setDiskClass(value.getContent());
					break;
				case "rpm":
					// Numeric fields go through Long.valueOf, which throws NumberFormatException
					// on non-numeric content.
					disk.setRpm(Long.valueOf(value.getContent()));
					break;
				case "blockSize":
					disk.setBlockSize(Long.valueOf(value.getContent()));
					break;
				case "capacity": 
					disk.setCapacity(Long.valueOf(value.getContent()) * BYTE_CONVERSION);
					break;
				case "diskType" : {
					String val = value.getContent();
					// Only FSAS maps to type 2; any other type leaves the field as it was.
					if ("FSAS".equals(val)) {
						disk.setDiskType((short) 2);
					}
					break;
				}
				case "numberOfBlocks":
					disk.setNumberOfBlocks(Long.valueOf(value.getContent()));
					break;
				case "consumableBlocks":
					disk.setConsumableBlocks(Long.valueOf(value.getContent()));
					break;
				case "poolIds": {
					// poolIds and the shared aggregate list both append to one lazily created
					// list, so a disk can carry pool names from both paths.
					List<String> pools = disk.getPoolIds();
					if (pools == null) {
						pools = new ArrayList<String>();
						disk.setPoolIds(pools);
					}
					pools.add(value.getContent());
					break;
				}
				case POOL_IDS_SHARED: {
					List<String> pool = disk.getPoolIds();
					if (pool == null) {
						pool = new ArrayList<String>();
						disk.setPoolIds(pool);
					}
					List<NaElement> children = value.getChildren();
					// An absent or empty aggregate list adds nothing, though the disk is still
					// left with an empty list.
					if (children != null && !children.isEmpty()) {
						for (Object child : children) {
							pool.add(((NaElement)child).getChildContent("aggregate-name"));
						}
					}
					break;
				}
				case "isSpare": {
					// True only when the container type is exactly spare.
					disk.setSpare("spare".equals(value.getContent()) ? true :false);
					break;
				}
				case "operationalStatus": {
					// The container type is read from the same values map rather than taken from
					// the loop, so this works whichever order the entries arrive in. Spare, volume
					// or aggregate, and shared each select a different child element.
					String containerType = values.get("isSpare").getContent();
					NaElement diskContainerInfo = null;
					if ("spare".equals(containerType)) {
						diskContainerInfo = value.getChildByName("disk-spare-info");
					} else if ("volume".equals(containerType) || "aggregate".equals(containerType)) {
						diskContainerInfo = value.getChildByName("disk-aggregate-info");
					} else if ("shared".equals(containerType)) {
						diskContainerInfo = value.getChildByName("disk-shared-info");
					}
					// Status is 3 when is-offline reads true and 2 otherwise. It is 0 when the
					// container type matched no case or the child is absent. Boolean.valueOf
					// treats anything but true, ignoring case, as false.
					if (diskContainerInfo != null) {
						boolean isOffline = Boolean.valueOf(diskContainerInfo.getChildContent("is-offline"));
						disk.setOperationalStatus(new int[] { isOffline ? 3 : 2 });
					} else {
						disk.setOperationalStatus(new int[] { 0 });
					}
					break;
				}
				case "usedSpace":
					disk.setUsedSpace(Long.valueOf(value.getContent()));
					break;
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

	@Override
	protected boolean doPostProcessing(Entity entity) {
		// Counts every disk processed, whether or not its capacity is known.
		numDisks++;
		
		Disk disk = (Disk) entity;	
		long capacity = disk.getCapacity();		
		if (capacity != -1) {
			// The first known capacity replaces the -1 marker; for example 4,096,000 then
			// 8,192,000 gives 12,288,000.
			totalSSDiskCapacity = (totalSSDiskCapacity == -1) ? capacity : totalSSDiskCapacity + capacity;
		}
		
		return true;
	}
	
	public static int getNumDisks() {
		return numDisks;
	}
	
	public static long getTotalSSDiskCapacity() {
		return totalSSDiskCapacity;
	}
}

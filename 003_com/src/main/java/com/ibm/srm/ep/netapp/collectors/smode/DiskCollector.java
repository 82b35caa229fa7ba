/*
 * Collects 7-Mode disk inventory and maps each disk record onto a Disk entity. The constructor
 * registers the single disk-list-info command, and ATTRIBUTE_GRAPH, built from ATTRIBUTE_PATHS,
 * tells the base collector which child of each disk-detail-info element feeds which attribute key.
 * A record passes validateEntityElement only if it has a non-empty id. Its mapped values then go
 * through populateEntity, which converts and derives fields. doPostProcessing folds each disk into
 * static totals that getNumDisks and getTotalSSDiskCapacity expose.
 */
package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Disk;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.SevenModeCommand;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import netapp.manage.NaElement;

/**
 * NetApp 7-Mode Disk collector.  
 * Collects data on Disks within the NetApp Storage System and maps that data to the Disk data model.
 *
 */
public class DiskCollector extends NetAppEntityCollector {

    
    /**
     * Disk class labels assigned by the diskType switch in populateEntity; FSAS and SSD are the
     * only types that also set diskType.
     */
    private static final String DISK_CLASS_CAPACITY = "Capacity";
    private static final String DISK_CLASS_PERFORMANCE = "Performance";
    private static final String DISK_CLASS_ULTRA_PERFORMANCE = "Ultra-performance";
    

    /**
     * Divisor that turns the byte counts reported for physical-space and used-space into 512-byte
     * block counts.
     */
    private static final long BLOCK_SIZE = 512;     // block size on storage systems (bytes)

    // 7-Mode Ontap Commands used by the Disk collector
    private static final String DISK_INFO= "disk-list-info";
    
    // Mappings from Disk data model attributes to their location within their 7-Mode command results
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();

    static {
        // Each key must match a case label in populateEntity's switch, or the mapped value is
        // fetched but never stored.
        ATTRIBUTE_PATHS.put("id", new AttributePath(DISK_INFO, "disk-detail-info", "id"));
        ATTRIBUTE_PATHS.put("name", new AttributePath(DISK_INFO, "disk-detail-info", "name"));
        ATTRIBUTE_PATHS.put("serialNumber", new AttributePath(DISK_INFO, "disk-detail-info", "serial-number"));
        ATTRIBUTE_PATHS.put("manufacturer", new AttributePath(DISK_INFO, "disk-detail-info", "vendor-id"));
        ATTRIBUTE_PATHS.put("model", new AttributePath(DISK_INFO, "disk-detail-info", "disk-model"));
        ATTRIBUTE_PATHS.put("softwareVersion", new AttributePath(DISK_INFO, "disk-detail-info", "firmware-revision"));
        ATTRIBUTE_PATHS.put("diskType", new AttributePath(DISK_INFO, "disk-detail-info", "disk-type"));
        ATTRIBUTE_PATHS.put("raidArrayId", new AttributePath(DISK_INFO, "disk-detail-info", "raid-group"));
        ATTRIBUTE_PATHS.put("poolIds", new AttributePath(DISK_INFO, "disk-detail-info", "aggregate"));
        ATTRIBUTE_PATHS.put("isSpare", new AttributePath(DISK_INFO, "disk-detail-info", "raid-state"));
        ATTRIBUTE_PATHS.put("rpm", new AttributePath(DISK_INFO, "disk-detail-info", "rpm"));
        ATTRIBUTE_PATHS.put("numberOfBlocks", new AttributePath(DISK_INFO, "disk-detail-info", "physical-blocks"));
        ATTRIBUTE_PATHS.put("capacity", new AttributePath(DISK_INFO, "disk-detail-info", "physical-space"));
        ATTRIBUTE_PATHS.put("usedSpace", new AttributePath(DISK_INFO, "disk-detail-info", "used-space"));
    }

    // NaElement attribute value lookup tree
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

    // Gather Aggregated System info
    private static int numDisks = 0;
    /**
     * Holds -1 until some disk with a known capacity has been summed. Like numDisks it is static,
     * so it accumulates over every DiskCollector instance in the class loader.
     */
    private static long totalSSDiskCapacity = -1;
    
    // 7-mode commands
    private final SevenModeCommand CMD_DISK_INFO = new SevenModeCommand(DISK_INFO);

    public DiskCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn, false);
        // Names disk-details as the list element of the command result, which contains the
        // disk-detail-info entries the paths above start from.
        CMD_DISK_INFO.setListElement("disk-details");
        addCommand(CMD_DISK_INFO);
    }

    @Override
    protected boolean validateEntityElement(NaElement element) {
        // A record without an id is refused here because the id also becomes the entity's id and
        // datasource id.
        String id = element.getChildContent("id");
        return id != null && !id.isEmpty();
    }

    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        Disk disk = (Disk) entity;
        for (Map.Entry<String, NaElement> entry : values.entrySet()) {
            String attr = entry.getKey();
            // An entry whose element or content is null is skipped, so that attribute keeps
            // whatever value the new Disk already had.
            String value = (entry.getValue() != null) ? entry.getValue().getContent() : null;
            if (value == null) {
                continue;
            }

            switch (attr) {
            case "id":
                disk.setId(value);
                disk.setDatasourceId(value);
                break;
            case "name":
                disk.setName(value);
                break;
            case "serialNumber":
                disk.setSerialNumber(value);
                break;
            case "manufacturer":
                disk.setManufacturer(value);
                break;
            case "model":
                disk.setModel(value);
                break;
            case "softwareVersion":
                disk.setSoftwareVersion(value);
                break;
            case "diskType":
                // Disk types other than the six listed leave diskClass, diskType and
                // interconnectType untouched.
                switch (value) {
                case "ATA":
                case "MSATA":
                    disk.setDiskClass(DISK_CLASS_CAPACITY);
                    disk.setInterconnectType((short) 3);
                    break;
                case "BSAS":
                    disk.setDiskClass(DISK_CLASS_CAPACITY);
                    disk.setInterconnectType((short) 4);
                    break;
                case "FCAL":
                    disk.setDiskClass(DISK_CLASS_PERFORMANCE);
                    disk.setInterconnectType((short) 5);
                    break;
                case "SAS":
                    disk.setDiskClass(DISK_CLASS_PERFORMANCE);
                    disk.setInterconnectType((short) 2);
                    break;
                case "FSAS":
                    disk.setDiskType((short) 2);
                    disk.setDiskClass(DISK_CLASS_CAPACITY);
                    disk.setInterconnectType((short) 7);
                    break;
                case "SSD":
                    disk.setDiskType((short) 3);
                    disk.setDiskClass(DISK_CLASS_ULTRA_PERFORMANCE);
                    // interconnect type is left unset for SSD disks
                    break;
                }
                break;
            case "raidArrayId":
                disk.setRaidArrayId(value);
                break;
            case "poolIds":
                // The aggregate name becomes a one-element pool id list.
                disk.setPoolIds(Stream.of(value).collect(Collectors.toList()));
                break;
            case "isSpare":
                // Only the exact, case-sensitive raid-state "spare" marks the disk as spare.
                disk.setSpare(value.equals("spare"));
                break;
            case "rpm":
                // Long.valueOf throws NumberFormatException on non-numeric text, which propagates
                // out of populateEntity.
                disk.setRpm(Long.valueOf(value));
                break;
            case "numberOfBlocks":
                disk.setNumberOfBlocks(Long.valueOf(value));
                break;
            case "capacity":
                // Integer division truncates; for example, 1,073,741,824 bytes gives 2,097,152
                // blocks, and 1,000 bytes gives 1 block.
                disk.setCapacity(Long.valueOf(value) / BLOCK_SIZE);     // units block
                break;
            case "usedSpace":
                disk.setUsedSpace(Long.valueOf(value) / BLOCK_SIZE);    // units block
                break;
            }
        }

        // calculate the free space
        long capacity = disk.getCapacity();
        long usedSpace = disk.getUsedSpace();
        // -1 is treated as not set, so free space is derived only when both values arrived.
        // Example: capacity 2,097,152 and used space 524,288 give 1,572,864 free blocks.
        if (capacity != -1 && usedSpace != -1) {
            long freeSpace = capacity - usedSpace;
            disk.setFreeSpace(freeSpace);
        }
        
    }

    @Override
    protected boolean doPostProcessing(Entity entity) {
        // Counts every entity passed in, including disks without a capacity.
        numDisks++;
        Disk disk = (Disk) entity;

        // The System capacity is the sum of the disk capacities, spare disks included
        long capacity = disk.getCapacity();
        // The first known capacity replaces the -1 marker instead of being added to it. For
        // example, capacities 100 and 200 move the total from -1 to 100 to 300.
        if (capacity != -1)
            totalSSDiskCapacity = (totalSSDiskCapacity == -1) ? capacity : (totalSSDiskCapacity + capacity);

        // Always returns true; no disk is rejected at this stage.
        return true;
    }

    public static int getNumDisks() {
        return numDisks;
    }

    /**
     * Returns -1 if no processed disk had a capacity, otherwise the block sum built in
     * doPostProcessing.
     */
    public static long getTotalSSDiskCapacity()  {
        return totalSSDiskCapacity;
    }
    
    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        return ATTRIBUTE_GRAPH;
    }

    @Override
    protected Entity createDataModelEntity() {
        return new Disk();
    }

}

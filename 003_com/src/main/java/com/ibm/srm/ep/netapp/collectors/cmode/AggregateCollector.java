package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Pool;
import com.ibm.srm.ep.netapp.ClusterModeCommand;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netapp.manage.NaElement;

/**
 * The job of AggregateCollector is to collect aggregate information from ONTAP systems and
 * map the result to DataModel elements. This collector will collect information from the
 * aggr-get-iter command and then also from the aggr-space-get-iter, aggr-efficiency-get-iter
 * and volume-get-iter commands. This collector also performs aggregate data rollup by compiling
 * information from the various volumes.
 */
public class AggregateCollector extends NetAppEntityCollector {

    // Constants for the different element names associated with the ZAPI calls we need to make for this collector
    private static final String AGGREGATE_INFO = "aggr-get-iter";
    /**
     * Each of these names is both the command sent and the first element of the attribute paths
     * that read its result, so they must match exactly.
     */
    private static final String AGGREGATE_SPACE_INFO = "aggr-space-get-iter";
    private static final String AGGREGATE_EFFICIENCY_INFO = "aggr-efficiency-get-iter";
    private static final String VOLUME_INFO = "volume-get-iter";

    // Constant for the attribute path representing the aggregate the volume resides on
    private static final AttributePath VOLUME_CONTAINING_AGGR_PATH =
        new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "containing-aggregate-name");

    // Special constants featuring names that are used to compute the dedup and compression savings
    private static final String COMPUTE_DEDUPLICATION_SPACE_SAVED = "deduplication_space_saved";
    private static final String COMPUTE_COMPRESSION_SPACE_SAVED = "compression_space_saved";
    private static final String COMPUTE_LOGICAL_USED_SPACE = "logical_used_space";

    // Commands issued to the ONTAP system
    private final ClusterModeCommand CMD_AGGREGATE_INFO = new ClusterModeCommand(AGGREGATE_INFO);
    private final ClusterModeCommand CMD_AGGREGATE_SPACE_INFO = new ClusterModeCommand(AGGREGATE_SPACE_INFO);
    private final ClusterModeCommand CMD_AGGREGATE_EFFICIENCY_INFO = new ClusterModeCommand(AGGREGATE_EFFICIENCY_INFO);
    private final ClusterModeCommand CMD_VOLUME_INFO = new ClusterModeCommand(VOLUME_INFO);

    // Variables that maintain a running tally for aggregates we find from the system
    private static int numAggregates;
    private static long totalSSAggregateCapacity;
    private static long totalSSAvailableAggregateSpace;

    // Static section to map ZAPI API return content into entity object
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
    static {
        // Custom entity to ZAPI API mapping information
        ATTRIBUTE_PATHS.put("name", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggregate-name"));
        ATTRIBUTE_PATHS.put("id", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggregate-uuid"));
        ATTRIBUTE_PATHS.put("datasourceId", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggregate-uuid"));
        ATTRIBUTE_PATHS.put("diskType", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggr-raid-attributes", "aggregate-type"));
        ATTRIBUTE_PATHS.put("isEncrypted", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggr-raid-attributes", "is-encrypted"));
        ATTRIBUTE_PATHS.put("numVolumes", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggr-volume-count-attributes", "flexvol-count"));
        ATTRIBUTE_PATHS.put("poolId", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggregate-uuid"));
        ATTRIBUTE_PATHS.put("raidLevel", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggr-raid-attributes", "raid-type"));
        ATTRIBUTE_PATHS.put("physicalAllocationPercent", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggr-space-attributes", "percent-used-capacity"));
        ATTRIBUTE_PATHS.put("freeCapacity", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggr-space-attributes", "size-available"));

        // Metrics that require further processing
        ATTRIBUTE_PATHS.put(COMPUTE_DEDUPLICATION_SPACE_SAVED, new AttributePath(AGGREGATE_EFFICIENCY_INFO, "aggr-efficiency-info", "aggr-efficiency-volume-info", "volume-efficiency-saved"));
        ATTRIBUTE_PATHS.put(COMPUTE_COMPRESSION_SPACE_SAVED, new AttributePath(AGGREGATE_EFFICIENCY_INFO, "aggr-efficiency-info", "aggr-efficiency-volume-info", "volume-compression-saved"));
        ATTRIBUTE_PATHS.put(COMPUTE_LOGICAL_USED_SPACE, new AttributePath(AGGREGATE_EFFICIENCY_INFO, "aggr-efficiency-info", "aggr-efficiency-volume-info", "volume-logical-used"));
        ATTRIBUTE_PATHS.put("dataReductionSavingPercent", new AttributePath(AGGREGATE_EFFICIENCY_INFO, "aggr-efficiency-info", "aggr-efficiency-cumulative-info", "total-storage-efficiency-ratio"));
        ATTRIBUTE_PATHS.put("availableSpace", new AttributePath(AGGREGATE_INFO, "aggr-attributes", "aggr-space-attributes", "size-available"));
        ATTRIBUTE_PATHS.put("totalVolumeCapacity", new AttributePath(VOLUME_INFO, "results", "attributes-list"));
        ATTRIBUTE_PATHS.put("volumeAllocatedSpace", new AttributePath(AGGREGATE_SPACE_INFO, "space-information", "volume-footprints"));
        ATTRIBUTE_PATHS.put("capacity", new AttributePath(AGGREGATE_SPACE_INFO, "space-information", "aggregate-size"));
        ATTRIBUTE_PATHS.put("usedSpace", new AttributePath(AGGREGATE_SPACE_INFO, "space-information", "used-including-snapshot-reserve"));
        ATTRIBUTE_PATHS.put("metadataSpace", new AttributePath(AGGREGATE_SPACE_INFO, "space-information", "aggregate-metadata"));
        ATTRIBUTE_PATHS.put("snapReservedSpace", new AttributePath(AGGREGATE_SPACE_INFO, "space-information", "snap-size-total"));
        ATTRIBUTE_PATHS.put("volumeUsedSpace", new AttributePath(AGGREGATE_SPACE_INFO, "space-information", "physical-used"));

        // Generate a graph of this section once. There is no need to regenerate it later.
        ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

        // Initializing the aggregate statistics
        numAggregates = 0;
        // -1 marks that no aggregate with capacity, available and used space has been added yet,
        // so a caller can tell "no data" apart from a real total of 0.
        totalSSAggregateCapacity = -1;
        totalSSAvailableAggregateSpace = -1;
    }

    /**
     * Constructor for AggregateCollector.
     * @param netAppExternalProcess the owning NetApp external process
     * @param conn Object that provides and manages a connection to a ONTAP Storage System
     */
    public AggregateCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        // Call super's initializer
        super(netAppExternalProcess, conn);

        // Clear the list element of the volume command
        CMD_VOLUME_INFO.setListElement(null);

        // Add the commands to the command list for this collector
        addCommand(CMD_AGGREGATE_INFO);
        // The aggregate command must run first: handling its "name" value sets the query filters
        // for the three commands after it. Reordering would make them run unfiltered or with the
        // previous aggregate's name.
        addCommand(CMD_AGGREGATE_SPACE_INFO);
        addCommand(CMD_AGGREGATE_EFFICIENCY_INFO);
        addCommand(CMD_VOLUME_INFO);
    }

    /**
     * Method to take the result returned by the ZAPI call and map it to the DataModel
     * Entities.
     */
    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        // Type cast the entity into a Pool
        Pool pool = (Pool) entity;

        // Declare variables used by this method
        String attr;
        String value;

        // Loop through each attribute in the Map collected by our connection to the system.
        for (Map.Entry<String, NaElement> entry : values.entrySet()) {
            // Get the attribute string and value string
            attr = entry.getKey();
            value = (entry.getValue() != null) ? entry.getValue().getContent() : null;

            // Copy the information over depending on the value
            if (value != null) {
                switch (attr) {
                // Besides naming the pool, this mutates the shared command objects so the
                // following space, efficiency and volume calls return data for this aggregate
                // only. The filters stay set until the next aggregate name replaces them.
                case "name":
                    pool.setName(value);

                    // Now that we have the name of the aggregate, set the query attribute for the aggregate
                    // space call to prepare it for the next call to the ONTAP system
                    CMD_AGGREGATE_SPACE_INFO.setQueryAttribute(new AttributePath(AGGREGATE_SPACE_INFO, "space-information", "aggregate"), value, true);

                    // Doing the same for the aggregate-efficiency command
                    CMD_AGGREGATE_EFFICIENCY_INFO.setQueryAttribute(new AttributePath(AGGREGATE_EFFICIENCY_INFO, "aggr-efficiency-info", "aggregate"), value, true);

                    // Add the query to the volume object to return only the volumes that reside on this aggregate
                    CMD_VOLUME_INFO.setQueryAttribute(VOLUME_CONTAINING_AGGR_PATH, value, true);
                    break;
                case "datasourceId":
                    pool.setDatasourceId(value);
                    break;
                case "id":
                    pool.setId(value);
                    break;
                case "poolId":
                    pool.setPoolId(value);
                    break;
                case "diskType":
                    // Disk type codes are: hdd 2, ssd 3, vmdisk or lun 1, hybrid 4, anything else
                    // 0.
                    if ("hdd".equals(value)) {
                        pool.setDiskType((short) 2);
                    } else if ("ssd".equals(value)) {
                        pool.setDiskType((short) 3);
                    } else if ("vmdisk".equals(value) || "lun".equals(value)) {
                        pool.setDiskType((short) 1);
                    } else if ("hybrid".equals(value)) {
                        pool.setDiskType((short) 4);
                    } else {
                        pool.setDiskType((short) 0);
                    }
                    break;
                case "isEncrypted":
                    pool.setEncrypted(Boolean.valueOf(value));
                    break;
                case "physicalAllocationPercent":
                    pool.setPhysicalAllocationPercent(Double.valueOf(value));
                    break;
                case "deduplication_space_saved":
                    // Savings are divided by logical used space read straight from the same values
                    // map, independent of iteration order. The result is a fraction, e.g. 200
                    // saved of 1000 logical used gives 0.2. A logical used value of "0" gives
                    // Infinity or NaN, not an exception.
                    NaElement logicalUsedElement = values.get(COMPUTE_LOGICAL_USED_SPACE);
                    String logicalUsedSpace = logicalUsedElement != null ? logicalUsedElement.getContent() : null;
                    if (logicalUsedSpace != null) {
                        pool.setDeduplicationSavingPercent((Double.valueOf(value) / Double.valueOf(logicalUsedSpace)));
                    }
                    break;
                case "compression_space_saved":
                    logicalUsedElement = values.get(COMPUTE_LOGICAL_USED_SPACE);
                    logicalUsedSpace = logicalUsedElement != null ? logicalUsedElement.getContent() : null;
                    if (logicalUsedSpace != null) {
                        pool.setCompressionSavingPercent((Double.valueOf(value) / Double.valueOf(logicalUsedSpace)));
                    }
                    break;
                case "logical_used_space":
                    // Only used to compute the savings above
                    break;
                case "dataReductionSavingPercent":
                    // The efficiency ratio arrives as "a:b" and is stored as b / a, e.g. "4:1"
                    // gives 0.25. Any other shape is skipped, but non-numeric parts throw
                    // NumberFormatException.
                    String[] parse = value.split(":");
                    if (parse != null && parse.length == 2) {
                        pool.setDataReductionSavingPercent(Double.parseDouble(parse[1]) / Double.parseDouble(parse[0]));
                    }
                    break;
                case "numVolumes":
                    pool.setNumVolumes(Integer.parseInt(value));
                    break;
                case "raidLevel":
                    pool.setRaidLevel(value);
                    break;
                case "totalVolumeCapacity":
                    // An empty volume list yields 0. Volumes without volume-space-attributes or
                    // size-total are skipped, and if every volume is skipped the result is -1,
                    // e.g. sizes 100 and 250 give 350.
                    List<NaElement> volumes = entry.getValue().getChildren();
                    long totalVolumeCapacity = 0;
                    if (volumes.size() != 0) {
                        totalVolumeCapacity = volumes
                                                    .stream()
                                                    .filter(x -> x.getChildByName("volume-space-attributes") != null
                                                                && x.getChildByName("volume-space-attributes").getChildLongValue("size-total", -1) != -1)
                                                    .mapToLong(y -> y.getChildByName("volume-space-attributes").getChildLongValue("size-total", -1))
                                                    .reduce(Long::sum).orElse(-1);
                    }
                    pool.setVolumeTotalCapacity(totalVolumeCapacity);
                    break;
                case "volumeUsedSpace":
                    // All the numeric cases below use Long.parseLong, so a non-numeric value
                    // throws and aborts mapping of the remaining attributes.
                    pool.setVolumeUsedSpace(Long.parseLong(value));
                    break;
                case "volumeAllocatedSpace":
                    pool.setVolumeAllocatedSpace(Long.parseLong(value));
                    break;
                case "capacity":
                    pool.setCapacity(Long.parseLong(value));
                    break;
                case "freeCapacity":
                    pool.setFreeCapacity(Long.parseLong(value));
                    break;
                case "availableSpace":
                    pool.setAvailableSpace(Long.parseLong(value));
                    break;
                case "usedSpace":
                    pool.setUsedSpace(Long.parseLong(value));
                    break;
                case "metadataSpace":
                    pool.setMetadataSpace(Long.parseLong(value));
                    break;
                case "snapReservedSpace":
                    pool.setSnapshotReservedSpace(Long.parseLong(value));
                    break;

                default:
                    // Unknown keys are only printed, so a key added to ATTRIBUTE_PATHS without a
                    // case here is silently dropped.
                    System.out.println(getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
                    break;
                } // end switch statement
            }
        } // end for loop
    } // end method populateEntity

    /**
     * @see com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector#getAttributeGraph()
     */
    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        return ATTRIBUTE_GRAPH;
    }

    /**
     * Creates an instance of the data model entity that this collector maps data into.
     * @see com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector#createDataModelEntity()
     */
    @Override
    protected Entity createDataModelEntity() {
        return new Pool();
    }

    /**
     * Perform post-processing on the pool or aggregate that has been discovered
     * to perform capacity data rollups.
     */
    @Override
    protected boolean doPostProcessing(Entity entity) {
        // Increment the aggregate count
        numAggregates++;

        // Type cast the entity to a pool object
        Pool pool = (Pool) entity;

        // Grab the capacity values from the pool if possible
        long aggregateCapacity = pool.getCapacity();
        long aggregateAvailableSpace = pool.getAvailableSpace();
        long aggregateUsedSpace = pool.getUsedSpace();

        // Add the aggregate pool information to the total for the system
        if (aggregateCapacity != -1 && aggregateAvailableSpace != -1 && aggregateUsedSpace != -1) {
            // The first qualifying aggregate replaces the -1 marker instead of being added to it,
            // e.g. capacities 500 then 300 give 500 and then 800.
            totalSSAggregateCapacity = (totalSSAggregateCapacity == -1) ? aggregateCapacity : totalSSAggregateCapacity + aggregateCapacity;
            totalSSAvailableAggregateSpace = (totalSSAvailableAggregateSpace == -1) ? aggregateAvailableSpace : totalSSAvailableAggregateSpace + aggregateAvailableSpace;
        }

        // Always accept the entity
        return true;
    } // end method doPostProcessing

    /**
     * Get the total number of aggregates we have found so far.
     * @return int - number of aggregates found on the system
     */
    public static int getNumAggregates() {
        // This value is static and cumulative across all collector instances.
        return numAggregates;
    }

    /**
     * Get the total capacity of the storage system of the aggregates on it
     * @return long - total capacity of all aggregates
     */
    public static long getTotalSSAggregateCapacity() {
        // Returns -1 while no aggregate has had all three capacity values.
        return totalSSAggregateCapacity;
    }

    /**
     * Get the total available space on all aggregates on the storage system
     * @return long - total available space on the storage system
     */
    public static long getTotalSSAvailableAggregateSpace() {
        // Returns -1 while no aggregate has had all three capacity values.
        return totalSSAvailableAggregateSpace;
    }
} // end class AggregateCollector

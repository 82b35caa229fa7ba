/*
 * Turns each LUN returned by the lun-list-info command into a Volume entity and keeps running
 * capacity totals for mapped and unmapped LUNs. The base collector runs the registered command and
 * filters elements through validateEntityElement. It then extracts values along ATTRIBUTE_GRAPH,
 * passes them to populateEntity, and calls doPostProcessing after that. populateEntity leaves the
 * mapped flag in currentLUNIsMapped and doPostProcessing reads and clears it, so the two must run
 * in that order for each LUN. The totals are static, so they add up across every instance and are
 * read through the two static getters.
 */
package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Volume;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.SevenModeCommand;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import netapp.manage.NaElement;

public class LUNCollector extends NetAppEntityCollector {
	
	/**
	 * Command name, also the first segment of each attribute path, so values are looked up under
	 * this command's result.
	 */
	private static final String LUN_INFO = "lun-list-info";

	/*				Attribute mapping defines 
				(String)attributePath, (String)datamodel attribute	*/
	private final static String MAPPED = "MAPPED";
	
	private final static Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();
	static {
		ATTRIBUTE_PATHS.put("id", new AttributePath(LUN_INFO, "lun-info", "uuid"));
		ATTRIBUTE_PATHS.put("name", new AttributePath(LUN_INFO, "lun-info", "path"));
		ATTRIBUTE_PATHS.put("capacity", new AttributePath(LUN_INFO, "lun-info", "size"));
		ATTRIBUTE_PATHS.put("usedSpace", new AttributePath(LUN_INFO, "lun-info", "size-used"));
		ATTRIBUTE_PATHS.put("isThinProvisioned", new AttributePath(LUN_INFO, "lun-info", "is-space-reservation-enabled"));
		// Stored under MAPPED rather than a data model attribute name; populateEntity only records
		// it for the space totals.
		ATTRIBUTE_PATHS.put(MAPPED, new AttributePath(LUN_INFO, "lun-info", "mapped"));
	}
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

    private final SevenModeCommand CMD_LUN_INFO = new SevenModeCommand(LUN_INFO);

    /**
     * -1 means no LUN of that kind has been counted yet; the first one counted replaces it instead
     * of adding to it.
     */
    private static long totalSSMappedLUNSpace= -1;
    private static long totalSSUnmappedLUNSpace= -1;

    /**
     * Hands the mapped value from populateEntity to doPostProcessing for the LUN being processed;
     * null means no mapped value was seen.
     */
    private Boolean currentLUNIsMapped = null;

    public LUNCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn);
    	// Results are read from the children of the "luns" element.
    	CMD_LUN_INFO.setListElement("luns");
    	addCommand(CMD_LUN_INFO);
    }

	@Override
	protected boolean validateEntityElement(NaElement element) {
		/*	Only return LUNs that have a uuid */
		String uuid = element.getChildContent("uuid");
		// LUNs without a uuid are dropped because the uuid becomes both the id and the datasource
		// id.
		return uuid != null && !uuid.isEmpty();
	}

	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values) {
		Volume volume = (Volume)entity;
		/*	Populate the generated Volume entity from input values  */
		for (Entry<String, NaElement> entry : values.entrySet()) {
			String attr = entry.getKey();
			String value = entry.getValue() != null ? entry.getValue().getContent() : null;
			if (value != null) {
				switch (attr) {
				case "id":
					volume.setId(value);
					volume.setDatasourceId(value);
					break;
				case "name":
					volume.setName(value);
					// The parent volume is the second-to-last path segment: "/vol/vol1/lun0"
					// splits into "", "vol", "vol1", "lun0", giving "vol1"; a bare "lun0" has one
					// segment and sets no parent.
					String[] path = value.split("/");
					if (path.length >= 2) {
						volume.setParentVolumeName(path[path.length - 2]);
					}
					break;
				case "capacity":
					volume.setCapacity(Long.valueOf(value));
					break;
				case "usedSpace":
					long usedSpace = Long.valueOf(value);
					volume.setUsedSpace(usedSpace);
					// Allocated capacity is taken to equal the used size.
					volume.setAllocatedCapacity(usedSpace);
					break;
				case MAPPED:
                    currentLUNIsMapped = Boolean.valueOf(value);
                    break;
				default:
				}
			}
		}
	}

	@Override
	protected boolean doPostProcessing(Entity entity) {
		Volume lun = (Volume)entity;
		/*	Perform computations that doesn't come directly from the collection  */
		long capacity = lun.getCapacity();
		// -1 marks a capacity that was never set, and zero is excluded before any division.
		if (capacity != -1) {
			if (capacity != 0) {
				long usedSpace;
				if ((usedSpace = lun.getUsedSpace()) != -1) {
					// For example, 250 used of 1000 gives 25.0.
					double usedSpacePercent = (usedSpace / (double)capacity) * 100;
					lun.setUsedSpacePercent(usedSpacePercent);
				}
				long allocatedCapacity;
				if ((allocatedCapacity = lun.getAllocatedCapacity()) != -1) {
					// With capacity 1000 and allocated 250, unallocated is 750 and both
					// percentages are 25.0.
					lun.setUnallocatedCapacity(capacity - allocatedCapacity);
					double allocatedCapacityPercent = (allocatedCapacity / (double)capacity) * 100;
					lun.setAllocatedCapacityPercent(allocatedCapacityPercent);
					lun.setPhysicalAllocationPercent(allocatedCapacityPercent);
				}
			}
		    if (currentLUNIsMapped != null) {
		        if (currentLUNIsMapped.booleanValue()) {
		            // Capacities accumulate: a first mapped LUN of 100 sets the total to 100, and
		            // a second of 50 raises it to 150.
		            totalSSMappedLUNSpace = (totalSSMappedLUNSpace == -1) ? lun.getCapacity() : totalSSMappedLUNSpace + lun.getCapacity();
		        } else {
		            totalSSUnmappedLUNSpace = (totalSSUnmappedLUNSpace == -1) ? lun.getCapacity() : totalSSUnmappedLUNSpace + lun.getCapacity();
		        }
		        currentLUNIsMapped = null;  //reset
		    }
		}
		return true;
	}

    public static long getTotalSSMappedLUNSpace() {
        return totalSSMappedLUNSpace;
    }

    public static long getTotalSSUnMappedLUNSpace() {
        return totalSSUnmappedLUNSpace;
    }

	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}

	@Override
	protected Entity createDataModelEntity() {
		return new Volume();
	}

}

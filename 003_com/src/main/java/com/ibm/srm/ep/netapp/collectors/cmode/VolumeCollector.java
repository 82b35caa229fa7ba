/*
 * Turns cluster-mode volume listings into Volume entities, using three commands: volume-get-iter,
 * volume-space-get-iter and sis-get-iter. A static table maps each entity attribute to an element
 * path in one command's response, and that table is built once into the graph that
 * getAttributeGraph returns. populateEntity converts the extracted text into typed Volume fields.
 * When a volume's name is seen, it also narrows the space and SIS queries to that volume.
 * doPostProcessing counts volumes and keeps running capacity totals in static fields, which the
 * static getters expose.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Volume;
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

public class VolumeCollector extends NetAppEntityCollector
{
	private static final String VOLUME_INFO = "volume-get-iter";
    private static final String VOLUME_SPACE_INFO = "volume-space-get-iter";
    private static final String SIS_INFO = "sis-get-iter";

    /**
     * Keys are the attribute names that populateEntity switches on; each value names the command
     * and the element path in that command's response.
     */
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;

	/**
	 * Instance fields, so the per-volume query attributes set in populateEntity change only this
	 * collector's commands.
	 */
	private final ClusterModeCommand CMD_VOLUME_INFO = new ClusterModeCommand(VOLUME_INFO);
	private final ClusterModeCommand CMD_VOLUME_SPACE_INFO = new ClusterModeCommand(VOLUME_SPACE_INFO);
	private final ClusterModeCommand CMD_SIS_INFO = new ClusterModeCommand(SIS_INFO);

	/**
	 * Static, so the count and totals build up across every VolumeCollector instance; only the
	 * static initializer resets them. A total of -1 means no volume with both capacity and
	 * allocated capacity has been added yet.
	 */
	private static int numVolumes;
	private static long totalSSVolumeCapacity;
	private static long totalSSVolumeAllocatedCapacity;
	
	static {
		ATTRIBUTE_PATHS.put("name", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "name"));
		ATTRIBUTE_PATHS.put("id", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "instance-uuid"));
        ATTRIBUTE_PATHS.put("datasourceId", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "instance-uuid"));
		ATTRIBUTE_PATHS.put("volumeId", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "uuid"));
		ATTRIBUTE_PATHS.put("nodeName", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "node"));
		ATTRIBUTE_PATHS.put("storageVirtualMachine", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "owning-vserver-name"));
		ATTRIBUTE_PATHS.put("isEncrypted", new AttributePath(VOLUME_INFO, "volume-attributes", "encrypt"));
		
		ATTRIBUTE_PATHS.put("usedSpace", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-space-attributes", "size-used"));
		ATTRIBUTE_PATHS.put("capacity", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-space-attributes", "size-total"));
		ATTRIBUTE_PATHS.put("poolName", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "containing-aggregate-name"));
		ATTRIBUTE_PATHS.put("usedSpacePercent", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-space-attributes", "percent-size-used"));
		ATTRIBUTE_PATHS.put("compressionSavingPercent", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-sis-attributes", "percentage-compression-space-saved"));
		ATTRIBUTE_PATHS.put("junctionPath", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "junction-path"));
		
		// This second put under the same key replaces the mapping at the earlier line, so the
		// graph takes usedSpacePercent from volume-space-get-iter's total-used-percent only.
		ATTRIBUTE_PATHS.put("usedSpacePercent", new AttributePath(VOLUME_SPACE_INFO, "space-info", "total-used-percent"));
		ATTRIBUTE_PATHS.put("isCompressed", new AttributePath(SIS_INFO, "sis-status-info", "is-compression-enabled"));
		
		ATTRIBUTE_PATHS.put("exportPolicy", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-export-attributes", "policy"));
		ATTRIBUTE_PATHS.put("isThinProvisioned", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-space-attributes", "space-guarantee"));
		
		ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
		
		numVolumes = 0;
		totalSSVolumeCapacity = -1;
		totalSSVolumeAllocatedCapacity = -1;
	}


    /**
     * Registers the three commands with the base collector in this order.
     */
    public VolumeCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) 
    {
        super(netAppExternalProcess, conn);
        addCommand(CMD_VOLUME_INFO);
        addCommand(CMD_VOLUME_SPACE_INFO);
        addCommand(CMD_SIS_INFO);
    }

    @Override
    protected Entity createDataModelEntity() 
    {
    	return new Volume();
    }

    /**
     * Each extracted element's text is parsed according to its attribute key. Numeric keys go
     * through Long, Double or Integer parsing, which throws NumberFormatException on non-numeric
     * text.
     */
    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values)
    {               
        Volume volume = (Volume)entity;
        
        for (Map.Entry<String, NaElement> entry: values.entrySet()) 
        {
        	String attr = entry.getKey();
        	String value = entry.getValue().getContent();
        	
        	switch(attr) {
        	case "name":            volume.setName(value); 
        					        // Narrows the space and SIS commands to the current volume.
        					        // The SIS query matches on a path built from the name, so a
        					        // volume named vol1 is queried as /vol/vol1.
        					        CMD_VOLUME_SPACE_INFO.setQueryAttribute(new AttributePath(VOLUME_SPACE_INFO, "space-info", "volume"), value, true);
                					CMD_SIS_INFO.setQueryAttribute(new AttributePath(SIS_INFO, "sis-status-info", "path"), "/vol/" + value, true);
					        	  		break;
        	case "id":              volume.setId(value); break;
        	case "datasourceId": 	volume.setDatasourceId(value); break;
        	case "volumeId":		volume.setVolumeId(value); 
        							/* just in case, set the id if not set */
            						if ((volume.getId() == null) && (volume.getDatasourceId() == null)) {
                						volume.setId(value);
                						volume.setDatasourceId(value);
                					}
            						break;
        	case "storageVirtualMachine": volume.setStorageVirtualMachine(value); break;
        	case "usedSpace": 		long usedSpace = Long.parseLong(value);
                					volume.setUsedSpace(usedSpace);
                					// Allocated capacity is the used size, so the allocated total
                					// kept in doPostProcessing is a sum of size-used values.
                					volume.setAllocatedCapacity(usedSpace);
                					break;
        	case "capacity": 		volume.setCapacity(Long.parseLong(value)); break;
        	case "poolName": 		volume.setPoolName(value); break;
        	case "usedSpacePercent":volume.setUsedSpacePercent(Double.parseDouble(value)); break;
        	case "raidLevel": 		volume.setRaidLevel(value); break;
        	case "isCompressed": 	volume.setCompressed(Boolean.parseBoolean(value)); break;
        	case "compressionSavingPercent": volume.setCompressionSavingPercent(Double.parseDouble(value)); break;
        	case "blockSize": 		volume.setBlockSize(Integer.parseInt(value)); break;
        	case "exportPolicy": 	volume.setExportPolicy(value); break;
        	// Only the space-guarantee value "none" marks the volume thin provisioned; any other
        	// value leaves the flag as it was.
        	case "isThinProvisioned": if ("none".equals(value))
        								volume.setThinProvisioned(true);
        							  break;
        	case "junctionPath": 	  volume.setJunctionPath(value); break;
        	case "nodeName": 		  volume.setNodeName(value); break;
        	case "isEncrypted": 	  volume.setEncrypted(Boolean.parseBoolean(value)); break;
        	// Keys with no case here are written to standard output and otherwise ignored.
        	default:
            	System.out.println(this.getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
        	}
        }
    }

    @Override
    protected Map<String, ElementNode> getAttributeGraph() 
    {
        return ATTRIBUTE_GRAPH;
    }
    
	/**
	 * Counts every volume, but adds to the totals only when neither capacity nor allocated
	 * capacity is -1. The first qualifying volume replaces the -1 sentinel: with capacities 100
	 * and 50, the total goes -1, 100, 150. Both copy-relationship fields are set to the fixed code
	 * 4, and the method always returns true.
	 */
	@Override
	protected boolean doPostProcessing(Entity entity) {
		numVolumes++;
		Volume volume = (Volume)entity;
		
		long volumeCapacity = volume.getCapacity();
		long volumeAllocatedCapacity = volume.getAllocatedCapacity();
		if (volumeCapacity != -1 && volumeAllocatedCapacity != -1) {
			totalSSVolumeCapacity = (totalSSVolumeCapacity == -1) ? volumeCapacity : totalSSVolumeCapacity + volumeCapacity;
			totalSSVolumeAllocatedCapacity = (totalSSVolumeAllocatedCapacity == -1) ? volumeAllocatedCapacity : totalSSVolumeAllocatedCapacity + volumeAllocatedCapacity;
		}
		
		volume.setCopyRelationship((short)4);
		volume.setRemoteCopyRelationship((short)4);
		return true;
	}
	
	public static int getNumVolumes() {
		return numVolumes;
	}
	
	/**
	 * Returns -1 while no qualifying volume has been processed.
	 */
	public static long getTotalSSVolumeCapacity() {
		return totalSSVolumeCapacity;
	}
	
	public static long getTotalSSVolumeAllocatedCapacity() {
		return totalSSVolumeAllocatedCapacity;
	}
}

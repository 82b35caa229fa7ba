/*
 * Turns each lun-get-iter record into a Volume entity and keeps running totals of mapped and
 * unmapped LUN capacity. populateEntity copies the record's fields and stores the mapped flag in
 * isCurrentLUNMapped. doPostProcessing then adds the LUN's capacity to one of the two static
 * totals and resets the flag, so the two must run in that order for each LUN. The totals are
 * static, shared by every instance, and read through the two static getters.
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

public class LUNCollector extends NetAppEntityCollector {
    private static final String LUN_INFO = "lun-get-iter";
    /**
     * Attribute key for the mapped flag; it is kept off the entity and only decides which total
     * the capacity joins.
     */
    private static final String IS_MAPPED = "IS_MAPPED";
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
    /**
     * Running totals in the units of the size field; -1 means no LUN of that kind has been counted
     * yet.
     */
    private static long totalSSMappedLUNSpace;
    private static long totalSSUnmappedLUNSpace;
    static {
        ATTRIBUTE_PATHS.put("id" , new AttributePath(LUN_INFO, "lun-info", "uuid"));
        ATTRIBUTE_PATHS.put("datasourceId", new AttributePath(LUN_INFO, "lun-info", "uuid"));
        ATTRIBUTE_PATHS.put("junctionPath", new AttributePath(LUN_INFO, "lun-info","path"));
        ATTRIBUTE_PATHS.put("blockSize" , new AttributePath(LUN_INFO, "lun-info","block-size"));
        ATTRIBUTE_PATHS.put("nodeName" , new AttributePath(LUN_INFO, "lun-info","node"));
        ATTRIBUTE_PATHS.put("capacity" , new AttributePath(LUN_INFO, "lun-info","size"));
        ATTRIBUTE_PATHS.put("usedSpace" , new AttributePath(LUN_INFO, "lun-info","size-used"));
        ATTRIBUTE_PATHS.put("storageVirtualMachine", new AttributePath(LUN_INFO, "lun-info","vserver"));
        ATTRIBUTE_PATHS.put(IS_MAPPED, new AttributePath(LUN_INFO, "lun-info","mapped"));
        ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

        // Set to -1 only here, once when the class is loaded.
        totalSSMappedLUNSpace = -1;
        totalSSUnmappedLUNSpace = -1;
    }
    
    private final ClusterModeCommand CMD_LUN_INFO = new ClusterModeCommand(LUN_INFO);
    /**
     * Holds the mapped flag between populateEntity and doPostProcessing for the LUN in progress;
     * null means the record had no mapped value.
     */
    private Boolean isCurrentLUNMapped = null;
    
    public LUNCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn);
        addCommand(CMD_LUN_INFO);
    }
    
    @Override
    protected Entity createDataModelEntity() {
        return new Volume();
    }

    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        Volume volume = (Volume)entity;
        
        for (Map.Entry<String, NaElement> entry : values.entrySet()) {
            String attr = entry.getKey();
            String value = entry.getValue().getContent();
            
            // An element with no content is skipped, leaving that field at its default.
            if (value == null) {
                continue;
            }
                        
            switch(attr) {
                case "id": {
                    volume.setId(value);
                    break;
                }

                case "datasourceId": {
                    volume.setDatasourceId(value);
                    break;
                }

                case "junctionPath" : {
                    volume.setJunctionPath(value);

                    //The name is the last word in the path
                    String lunName = value.substring(value.lastIndexOf("/") + 1);
                    // For example, /vol/vol1/lun0 gives lun0, while a path with no slash gives
                    // lastIndexOf -1, so the whole path becomes the name.
                    volume.setName(lunName);

                    break;
                }
                
                case "storageVirtualMachine": {
                    volume.setStorageVirtualMachine(value);
                    break;
                }
                
                case "blockSize": {
                    // parseInt and parseLong throw NumberFormatException on non-numeric content,
                    // which is not caught here.
                    volume.setBlockSize(Integer.parseInt(value));
                    break;
                }
                
                case "nodeName": {
                    volume.setNodeName(value);
                    break;
                }
                
                case "capacity": {
                    volume.setCapacity(Long.parseLong(value));
                    break;
                }
                
                case "usedSpace": {
                    volume.setUsedSpace(Long.parseLong(value));
                    break;
                }
                
                case IS_MAPPED: {
                    // Boolean.valueOf yields true only for the text true in any letter case, and
                    // any other text counts as unmapped.
                    isCurrentLUNMapped = Boolean.valueOf(value);
                    break;
                }
                
                default: System.out.println(getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
            }// switch
        }// for
    }

    @Override
    protected boolean doPostProcessing(Entity entity) {
        Volume lun = (Volume)entity;
        
        long capacity = lun.getCapacity();
        // A LUN is counted only when its capacity is not -1 and a mapped flag was seen; for
        // example, mapped capacities 100 then 50 move the total from -1 to 100 to 150.
        if ((capacity != -1) && (isCurrentLUNMapped != null)) {
            if (isCurrentLUNMapped) {
                totalSSMappedLUNSpace = ((totalSSMappedLUNSpace == -1) ? capacity : (totalSSMappedLUNSpace + capacity));
            } else {
                totalSSUnmappedLUNSpace = ((totalSSUnmappedLUNSpace == -1) ? capacity : (totalSSUnmappedLUNSpace + capacity));
            }
        }

        // Resetting keeps one LUN's flag from being applied to a following LUN that has no mapped
        // value.
        isCurrentLUNMapped = null;
        lun.setCopyRelationship((short)4);
        lun.setRemoteCopyRelationship((short)4);
        return true;
    }
    
    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        return ATTRIBUTE_GRAPH;
    }
    
    /**
     * Returns -1 if no mapped LUN has been counted since the class was loaded.
     */
    public static long getTotalSSMappedLUNSpace() {
        return totalSSMappedLUNSpace;
    }
    
    /**
     * Returns -1 if no unmapped LUN has been counted since the class was loaded.
     */
    public static long getTotalSSUnMappedLUNSpace() {
        return totalSSUnmappedLUNSpace;   
    }
}// class

/*
 * Collects storage VM details by running vserver-get-iter and mapping each vserver-info record
 * onto a StorageVM. A static table links StorageVM attribute names to response element paths; it
 * is turned into a parsing graph once, and getAttributeGraph hands that shared graph to the base
 * collector. populateEntity converts state, type, subtype and repository flags from text to short
 * codes. It folds the allowed protocol list into a bit mask. Unrecognised enum text leaves the
 * matching field untouched, except status, which falls back to -1.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.netapp.StorageVM;
import com.ibm.srm.ep.netapp.ClusterModeCommand;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import netapp.manage.NaElement;

public class StorageVMCollector extends NetAppEntityCollector {
    
    // Command Names
    private static final String SVM_INFO  = "vserver-get-iter";
    
    // Command Schemas
    private static final ClusterModeCommand CMD_SVM_INFO  = new ClusterModeCommand(SVM_INFO);
    
    // Attribute Mapping Map
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;

    static {
        ATTRIBUTE_PATHS.put("id",                    new AttributePath(SVM_INFO, "vserver-info", "uuid"));
        // The vserver uuid fills both id and datasourceId, so the two fields always hold the same
        // value.
        ATTRIBUTE_PATHS.put("datasourceId",          new AttributePath(SVM_INFO, "vserver-info", "uuid"));
        ATTRIBUTE_PATHS.put("name",                  new AttributePath(SVM_INFO, "vserver-info", "vserver-name"));
        ATTRIBUTE_PATHS.put("consolidatedStatus",    new AttributePath(SVM_INFO, "vserver-info", "operational-state"));
        ATTRIBUTE_PATHS.put("type",                  new AttributePath(SVM_INFO, "vserver-info", "vserver-type"));
        ATTRIBUTE_PATHS.put("subtype",               new AttributePath(SVM_INFO, "vserver-info", "vserver-subtype"));
        ATTRIBUTE_PATHS.put("allowedProtocols",      new AttributePath(SVM_INFO, "vserver-info", "allowed-protocols"));
        ATTRIBUTE_PATHS.put("snapshotPolicy",        new AttributePath(SVM_INFO, "vserver-info", "snapshot-policy"));
        ATTRIBUTE_PATHS.put("volumeType",            new AttributePath(SVM_INFO, "vserver-info", "is-repository-vserver"));
        ATTRIBUTE_PATHS.put("ipspace",               new AttributePath(SVM_INFO, "vserver-info", "ipspace"));
        
        // Populate the Attribute Graph which is used to parse the input NaElement
        ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
    }
    
    /**
     * Constructs an instance of Entity Collector which collects Storage VM Info
     * from a NetApp Cluster, creates the SPI Model Entity and returns it back
     * to the caller.
     * 
     * @param netAppExternalProcess
     * @param conn OntapConnection
     */
    public StorageVMCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn);
        // Registers a new command built from the static schema rather than the static instance
        // itself, so several collector instances do not add the same command object.
        addCommand(new ClusterModeCommand(CMD_SVM_INFO));
    }

    /**
     * @see NetAppEntityCollector#createDataModelEntity()
     */
    @Override
    protected Entity createDataModelEntity() {
        return new StorageVM();
    }

    /**
     * @see NetAppEntityCollector#populateEntity(Entity, Map)
     */
    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        
        StorageVM svm = (StorageVM)entity;
        Iterator<Map.Entry<String, NaElement>> itr = values.entrySet().iterator();
        
        while (itr.hasNext()) {
            Map.Entry<String, NaElement> entry = itr.next();
            String attr = entry.getKey();
            String value = entry.getValue().getContent();
            
            switch (attr) {
            
            // Vserver ID
            case "id":
                svm.setId(value);
                break;
            
            // Vserver Datasource ID
            case "datasourceId":
                svm.setDatasourceId(value);
                break;
            
            // Vserver Name
            case "name":
                svm.setName(value);
                break;
                
            // Consolidated Status:
            // running -> 0, stopped -> 2, anything else -> -1
            case "consolidatedStatus":
                // Only running and stopped have codes: running becomes 0 and stopped becomes 2,
                // and any other operational state, such as starting, becomes -1.
                switch(value) {
                case "running":
                    svm.setConsolidatedStatus((short) 0);
                    break;
                case "stopped":
                    svm.setConsolidatedStatus((short) 2);
                    break;
                default:
                    svm.setConsolidatedStatus((short) -1);
                    break;
                }
                break;
                
            // SVM Type
            case "type":
                // There is no default branch, so an unlisted vserver type leaves the StorageVM's
                // type at whatever it was before.
                switch (value) {
                case "data":
                    svm.setType((short) 0);
                    break;
                case "admin":
                    svm.setType((short) 1);
                    break;
                case "system":
                    svm.setType((short) 2);
                    break;
                case "node":
                    svm.setType((short) 3);
                    break;
                }
                break;
            
            // SVM SubType
            case "subtype":
                // As with type, an unlisted subtype string leaves the subtype unset.
                switch (value) {
                case "default":
                    svm.setSubType((short) 0);
                    break;
                case "dp_destination":
                    svm.setSubType((short) 1);
                    break;
                case "sync_source":
                    svm.setSubType((short) 2);
                    break;
                case "sync_destination":
                    svm.setSubType((short) 3);
                    break;
                }
                break;
                
            // Allowed Protocols as a bit mask
            case "allowedProtocols":
                // The protocols arrive as child elements, not as text content, so this reads the
                // children of the element instead of value.
                List<NaElement> protocols = entry.getValue().getChildren();
                short protocolMask = 0;
                // Each recognised protocol sets its own bit, e.g. nfs, cifs and iscsi give 1|2|4 =
                // 7, while ndmp adds 16 and http adds 32. Unknown names and repeated entries do
                // not change the mask.
                for (NaElement protocol:protocols) {
                    switch (protocol.getContent()) {
                    case "nfs":
                        protocolMask |= 1;
                        break;
                    case "cifs":
                        protocolMask |= 2;
                        break;
                    case "iscsi":
                        protocolMask |= 4;
                        break;
                    case "fcp":
                        protocolMask |= 8;
                        break;
                    case "ndmp":
                        protocolMask |= 0x10;
                        break;
                    case "http":
                        protocolMask |= 0x20;
                        break;
                    }
                }
                // A mask of 0, from an empty list or only unknown protocols, leaves allowed
                // protocols unset instead of storing zero.
                if (protocolMask != 0) {
                    svm.setAllowedProtocols(protocolMask);
                }
                break;
                
            // Snapshot Policy
            case "snapshotPolicy":
                svm.setSnapshotPolicy(value);
                break;
                
            // Volume Type
            case "volumeType":
                // Boolean.valueOf is true only for the text true in any letter case, so a
                // repository vserver gives 0 and any other value, including null, gives 1.
                if (Boolean.valueOf(value)) {
                    svm.setVolumeType((short) 0);
                } else {
                    svm.setVolumeType((short) 1);
                }
                break;
                
            // IP Space
            case "ipspace":
                svm.setIpspace(value);
                break;
                
            // Default operation for default case:
            // Log that an unhandled attribute path value was found
            default:
                // A mapped attribute with no case here is only printed to standard output and does
                // not change the StorageVM.
                System.out.println(getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
                break;
            }
        }
    }
 
    /**
     * @see NetAppEntityCollector#getAttributeGraph()
     */
    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        // Returns the class-wide graph built in the static block, shared by every instance.
        return ATTRIBUTE_GRAPH;
    }

}

/*
 * Collects SnapMirror and SnapVault relationships by mapping each snapmirror-get-iter record into
 * a CopyPair, then filling in volume identifiers and the peer cluster name from follow-up queries.
 * The static ATTRIBUTE_PATHS table names, for each CopyPair attribute, the command and element
 * path that supplies it; the parsing graph is built from it once per class. The constructor
 * registers only the relationship and vserver-peer commands. While populating one relationship,
 * populateEntity narrows the volume and peer queries to that relationship's volumes and SVMs and
 * registers the two volume commands. doPostProcessing then empties the command list so the next
 * entity starts with no registered commands.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.CopyPair;
import com.ibm.srm.ep.netapp.ClusterModeCommand;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.netapp.ontap.NetAppException;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import netapp.manage.NaElement;

public class SnapMirrorAndSnapVaultCollector extends NetAppEntityCollector {

    // Command Names
    private static final String SNAPMIRROR_INFO   = "snapmirror-get-iter";
    /**
     * The vserver-peer query supplies only the destination cluster name, matched through the
     * source and destination SVM names set in populateEntity.
     */
    private static final String VSERVER_PEER_INFO = "vserver-peer-get-iter";
    private static final String VOLUME_INFO       = "volume-get-iter";
    
    // Constants which define the STRING used to identify a command
    private static final String SOURCE_VOLUME     = "sourceVolume";
    private static final String TARGET_VOLUME     = "targetVolume";
    
    // Convert Seconds to Milliseconds
    private static final long SEC_TO_MS = 1000L;
    
    // Command Schemas
    private final ClusterModeCommand CMD_SNAPMIRROR_INFO   = new ClusterModeCommand(SNAPMIRROR_INFO);
    private final ClusterModeCommand CMD_VSERVER_PEER_INFO = new ClusterModeCommand(VSERVER_PEER_INFO);
    /**
     * The first argument is the identifier that the sourceCopyId path refers to and the second is
     * the API actually run; the target command below mirrors this with TARGET_VOLUME.
     */
    private final ClusterModeCommand CMD_SOURCE_VOLUME_INFO= new ClusterModeCommand(SOURCE_VOLUME, VOLUME_INFO);
    private final ClusterModeCommand CMD_TARGET_VOLUME_INFO= new ClusterModeCommand(TARGET_VOLUME, VOLUME_INFO);

    // Attribute Mapping Map
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
    
    static {
        // id and datasourceId both read relationship-id, so a CopyPair carries the same value in
        // both fields.
        ATTRIBUTE_PATHS.put("id",                    new AttributePath(SNAPMIRROR_INFO, "snapmirror-info", "relationship-id"));
        ATTRIBUTE_PATHS.put("datasourceId",          new AttributePath(SNAPMIRROR_INFO, "snapmirror-info", "relationship-id"));
        ATTRIBUTE_PATHS.put("copyType",              new AttributePath(SNAPMIRROR_INFO, "snapmirror-info", "policy-type")); 
        ATTRIBUTE_PATHS.put("status",                new AttributePath(SNAPMIRROR_INFO, "snapmirror-info", "relationship-status")); 
        ATTRIBUTE_PATHS.put("sourceCopyKey",         new AttributePath(SNAPMIRROR_INFO, "snapmirror-info", "source-volume"));
        // Read from the SOURCE_VOLUME command's result, which is available only after
        // populateEntity has registered that command with a name filter.
        ATTRIBUTE_PATHS.put("sourceCopyId",          new AttributePath(SOURCE_VOLUME, "volume-attributes", "volume-id-attributes", "instance-uuid"));
        ATTRIBUTE_PATHS.put("sourceSystemName",      new AttributePath(SNAPMIRROR_INFO, "snapmirror-info", "source-cluster"));
        ATTRIBUTE_PATHS.put("sourceSVMName",         new AttributePath(SNAPMIRROR_INFO, "snapmirror-info", "source-vserver"));
        ATTRIBUTE_PATHS.put("targetCopyKey",         new AttributePath(SNAPMIRROR_INFO, "snapmirror-info", "destination-volume"));
        ATTRIBUTE_PATHS.put("targetCopyId",          new AttributePath(TARGET_VOLUME, "volume-attributes", "volume-id-attributes", "instance-uuid"));
        ATTRIBUTE_PATHS.put("targetSVMName",         new AttributePath(SNAPMIRROR_INFO, "snapmirror-info", "destination-vserver"));
        // The target cluster comes from the peer relationship rather than the snapmirror record,
        // which reports only the source cluster directly.
        ATTRIBUTE_PATHS.put("targetSystemName",      new AttributePath(VSERVER_PEER_INFO, "vserver-peer-info", "peer-cluster"));
        ATTRIBUTE_PATHS.put("syncTime",              new AttributePath(SNAPMIRROR_INFO, "snapmirror-info", "last-transfer-end-timestamp"));
        
        // Populate the Attribute Graph which is used to parse the input NaElement
        ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
    }
    
    /**
     * Constructs an instance of Entity Collector which collects SnapMirror and
     * SnapVault relationships from a NetApp Cluster, creates the SPI Model
     * Entity and returns it back to the caller.
     * 
     * @param netAppExternalProcess
     * @param conn OntapConnection
     */
    public SnapMirrorAndSnapVaultCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn);
        addCommand(CMD_SNAPMIRROR_INFO);
        // The source and target volume commands are not registered here, because their name
        // filters come from each relationship; populateEntity adds them.
        addCommand(CMD_VSERVER_PEER_INFO);
    }
    
    /**
     * @see NetAppEntityCollector#createDataModelEntity()
     */
    @Override
    protected Entity createDataModelEntity() {
        return new CopyPair();
    }

    /**
     * @see NetAppEntityCollector#populateEntity(Entity, Map)
     */
    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {

        CopyPair pair = (CopyPair)entity;
        Iterator<Map.Entry<String, NaElement>> itr = values.entrySet().iterator();
        
        while (itr.hasNext()) {
            Map.Entry<String,NaElement> entry = itr.next();
            String attr = entry.getKey();
            String value = entry.getValue().getContent();
            
            // Map iteration order is not relied on, because each case either sets a field or sets
            // a query attribute on a command. Commands are only filtered and registered here.
            switch (attr) {
            
            // Source Volume - Needed for CMD_SOURCE_VOLUME_INFO
            case "sourceCopyKey":
                pair.setSourceCopyKey(value);
                // Restricts the source volume lookup to the volume named in this relationship; the
                // owning SVM filter is added separately under sourceSVMName.
                CMD_SOURCE_VOLUME_INFO.setQueryAttribute(new AttributePath(SOURCE_VOLUME, "volume-attributes", "volume-id-attributes", "name"), value, true);
                // Registered again for every relationship; doPostProcessing clears the list
                // afterwards so registrations do not pile up across entities.
                addCommand(CMD_SOURCE_VOLUME_INFO);
                break;

            // Target Volume - Needed for CMD_TARGET_VOLUME_INFO
            case "targetCopyKey":
                pair.setTargetCopyKey(value);
                CMD_TARGET_VOLUME_INFO.setQueryAttribute(new AttributePath(TARGET_VOLUME, "volume-attributes", "volume-id-attributes", "name"), value, true);
                addCommand(CMD_TARGET_VOLUME_INFO);
                break;
                
            // Source Volume ID
            case "sourceCopyId":
                pair.setSourceCopyId(value);
                break;
            
            // Target Volume ID
            case "targetCopyId":
                pair.setTargetCopyId(value);
                break;
                
            // Copy Type
            case "copyType":
                pair.setCopyType(CopyPair.NetappCopyType.getValuebyName(value));
                break;

            // Set the Relationship ID
            case "id":
                pair.setId(value);
                break;
                
            // Set the Datasource ID
            case "datasourceId":
                pair.setDatasourceId(value);
                break;
            
            // Set the Status
            case "status":
                pair.setStatus(CopyPair.NetappRelationshipStatus.getValuebyName(value));
                break;
                
            // Set SyncTime
            case "syncTime":
                // The timestamp arrives in seconds and is scaled to milliseconds, e.g. 1500000000
                // becomes 1500000000000. A blank or non-numeric value makes Long.parseLong throw
                // NumberFormatException.
                pair.setSyncTime(CopyPair.convertMsToTimestamp(Long.parseLong(value) * SEC_TO_MS));
                break;
            
            // Source Cluster
            case "sourceSystemName":
                pair.setSourceSystemName(value);
                break;
            
            // Target Cluster
            case "targetSystemName":
                pair.setTargetSystemName(value);
                break;
            
            // Source Vserver
            case "sourceSVMName":
                pair.setSourceSVMName(value);
                // A volume name alone need not be unique across SVMs, so the source volume query
                // is also limited to this owning vserver. The peer query uses the source SVM as
                // its local vserver.
                CMD_SOURCE_VOLUME_INFO.setQueryAttribute(new AttributePath(SOURCE_VOLUME, "volume-attributes", "volume-id-attributes", "owning-vserver-name"), value, true);
                CMD_VSERVER_PEER_INFO.setQueryAttribute(new AttributePath(VSERVER_PEER_INFO, "vserver-peer-info", "vserver"), value, true);
                break;
                
            // Target Vserver
            case "targetSVMName":
                pair.setTargetSVMName(value);
                // Together with the sourceSVMName case, this limits the peer query to the one
                // source and destination SVM pair, whose peer-cluster becomes targetSystemName.
                CMD_TARGET_VOLUME_INFO.setQueryAttribute(new AttributePath(TARGET_VOLUME, "volume-attributes", "volume-id-attributes", "owning-vserver-name"), value, true);
                CMD_VSERVER_PEER_INFO.setQueryAttribute(new AttributePath(VSERVER_PEER_INFO, "vserver-peer-info", "peer-vserver"), value, true);
                break;
                
            // Default operation for default case:
            // Log that an unhandled attribute path value was found
            default:
                // Any mapped attribute without a case here is only reported on standard output and
                // leaves the CopyPair unchanged.
                System.out.println(getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
                break;
            }
        }
    }

    /**
     * @see NetAppEntityCollector#doPostProcessing(Entity)
     */
    @Override
    protected boolean doPostProcessing(Entity entity) throws EPHdlrRunException, NetAppException {
        // Clear the registered commands after each entity.
        getCommands().clear();
        return true;
    }
    
    /**
     * @see NetAppEntityCollector#getAttributeGraph()
     */
    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        return ATTRIBUTE_GRAPH;
    }
}

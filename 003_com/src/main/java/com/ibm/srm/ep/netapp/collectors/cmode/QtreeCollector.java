package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.netapp.Qtree;
import com.ibm.srm.ep.netapp.ClusterModeCommand;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import netapp.manage.NaElement;

/**
 * Collects one Qtree entity per qtree-info element, filling volume fields from a volume-get-iter
 * query narrowed to the qtree's own volume and vserver.
 */
public class QtreeCollector extends NetAppEntityCollector {
    
    // Command Names
    private static final String QTREE_INFO  = "qtree-list-iter";
    private static final String VOLUME_INFO = "volume-get-iter";
    
    // Command Schemas
    private final ClusterModeCommand CMD_QTREE_INFO  = new ClusterModeCommand(QTREE_INFO);
    /**
     * Instance field, not static, because populateEntity rewrites its query attributes for each
     * qtree; sharing it would let collectors overwrite each other's filters.
     */
    private final ClusterModeCommand CMD_VOLUME_INFO = new ClusterModeCommand(VOLUME_INFO);
    
    // Attribute Mapping Map
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
    
    // Use the Volume Name populated here as the Query Attribute for Volume Info 
    private static final String VOLUME_NAME = "volumeName";
    
    static {
        // Keys are the attribute names switched on in populateEntity; a key added here without a
        // matching case only reaches the default log line.
        ATTRIBUTE_PATHS.put("name",                 new AttributePath(QTREE_INFO, "qtree-info", "qtree"));
        ATTRIBUTE_PATHS.put("id",                   new AttributePath(QTREE_INFO, "qtree-info", "id"));
        ATTRIBUTE_PATHS.put("consolidatedStatus",   new AttributePath(QTREE_INFO, "qtree-info", "status"));
        ATTRIBUTE_PATHS.put("exportPolicy",         new AttributePath(QTREE_INFO, "qtree-info", "export-policy"));
        ATTRIBUTE_PATHS.put("oplocks",              new AttributePath(QTREE_INFO, "qtree-info", "oplocks"));
        ATTRIBUTE_PATHS.put("svm",                  new AttributePath(QTREE_INFO, "qtree-info", "vserver"));
        ATTRIBUTE_PATHS.put("securityStyle",        new AttributePath(QTREE_INFO, "qtree-info", "security-style"));
        ATTRIBUTE_PATHS.put(VOLUME_NAME,            new AttributePath(QTREE_INFO, "qtree-info", "volume"));
        // The volume paths are read from VOLUME_INFO, so they depend on the query attributes set
        // while handling volumeName and svm.
        ATTRIBUTE_PATHS.put("mountPath",            new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "junction-path"));
        ATTRIBUTE_PATHS.put("volume",               new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "instance-uuid"));
        
        // Populate the Attribute Graph which is used to parse the input NaElement
        ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
    }
    
    /**
     * Constructs an instance of Entity Collector which collects Qtree Info
     * from a NetApp Cluster, creates the SPI Model Entity and returns it back
     * to the caller.
     * 
     * @param netAppExternalProcess
     * @param conn OntapConnection
     */
    public QtreeCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn);
        // Qtree info is registered first because its volume and vserver values narrow the volume
        // query that follows.
        addCommand(CMD_QTREE_INFO);
        addCommand(CMD_VOLUME_INFO);
    }
    
    /**
     * @see NetAppEntityCollector#createDataModelEntity()
     */
    @Override
    protected Entity createDataModelEntity() {
        return new Qtree();
    }

    /**
     * @see NetAppEntityCollector#populateEntity(Entity, Map)
     */
    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        
        // Map iteration order is not fixed, so cases must not rely on another attribute of this
        // call having been handled already.
        Qtree qtree = (Qtree)entity;
        Iterator<Map.Entry<String, NaElement>> itr = values.entrySet().iterator();
        
        while (itr.hasNext()) {
            Map.Entry<String, NaElement> entry = itr.next();
            String attr = entry.getKey();
            String value = entry.getValue().getContent();
            
            switch (attr) {
            
            // Qtree Name
            case "name":
                // mountPath appends this name, so a null name yields a path ending in "null" if
                // the name has not been set yet.
                qtree.setName(value);
                break;
            
            // Qtree ID
            case "id":
                qtree.setId(value);
                break;
                
            // Volume Name
            case VOLUME_NAME:
                // Set the Volume Name as the 'Query Attribute' so that only
                // the volume with this name is queried.
                CMD_VOLUME_INFO.setQueryAttribute(new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "name"), value, true);
                break;
            
            // Volume ID
            case "volume":
                qtree.setVolume(value);
                break;
            
            // Consolidated Status
            case "consolidatedStatus":
                switch(value) {
                
                // Status readonly or normal is reported as Normal (0),
                // everything else as Unknown (-1).
                case "normal":
                case "readonly":
                    qtree.setConsolidatedStatus((short) 0);
                    break;
                default:
                    qtree.setConsolidatedStatus((short) -1);
                    break;
                }
                break;
            
            // Oplocks - Boolean
            case "oplocks":
                // Any value other than exactly "enabled", including "disabled" or empty, gives
                // false.
                qtree.setOpLocks("enabled".equals(value)?true:false);
                break;
                
            // Vserver Name
            case "svm":
                qtree.setSvm(value);
                // Use query attribute to get only the volume information which belongs to the Vserver
                CMD_VOLUME_INFO.setQueryAttribute(new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "owning-vserver-name"), value, true);
                break;
                
            // Security Style Type
            case "securityStyle":
                // Unknown styles leave the security style unset instead of writing a default
                // value.
                if ("ntfs".equals(value))       qtree.setSecurityStyle((short) 2); 
                else if ("unix".equals(value))  qtree.setSecurityStyle((short) 1); 
                else if ("mixed".equals(value)) qtree.setSecurityStyle((short) 3);
                break;
                
            // Export Policy
            case "exportPolicy":
                qtree.setExportPolicy(value);
                break;
            
            case "mountPath":
                // Joins the junction path and qtree name with one slash, e.g. "/vol1" + "q1" ->
                // "/vol1/q1" and "/" + "q1" -> "/q1".
                StringBuilder sb = new StringBuilder(value);
                if (!value.endsWith("/")) {
                    sb.append("/");
                }
                sb.append(qtree.getName());
                qtree.setMountPath(sb.toString());
                break;
                
            // Default operation for default case:
            // Log that an unhandled attribute path value was found
            default:
                // Unmapped keys are logged to stdout and skipped, not treated as errors.
                System.out.println(getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
                break;
            }
        }
        
    }

    /**
     * @see NetAppEntityCollector#doPostProcessing(Entity)
     */
    @Override
    protected boolean doPostProcessing(Entity entity) {
        Qtree qtree = (Qtree)entity;
        String volume = qtree.getVolume();
        // Datasource id is "<volume uuid>:<qtree id>", e.g. "abc-123:5"; a missing volume gives
        // "null:5".
        qtree.setDatasourceId(volume+":"+qtree.getId());
        return true;
    }
    
    /**
     * @see NetAppEntityCollector#getAttributeGraph()
     */
    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        return ATTRIBUTE_GRAPH;
    }
    
    /**
     * @see NetAppEntityCollector#validateEntityElement(NaElement)
     */
    @Override
    protected boolean validateEntityElement(NaElement element) {
        // If the Qtree Name is EMPTY then the Qtree is not valid
        return element.getChildByName("qtree").getContent().isEmpty() ? false : true;
    }
}

package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Share;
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

/**
 * Collects CIFS shares through cifs-share-get-iter and maps each returned share element onto a
 * Share entity, keyed by its storage virtual machine and share name.
 */
public class CIFSShareCollector extends NetAppEntityCollector {

    // Constants for the different element names associated with the ZAPI calls we need to make for this collector
    private static final String CIFS_SHARE_INFO = "cifs-share-get-iter";

    // Command issued to the ONTAP system
    private static final ClusterModeCommand CMD_CIFS_SHARE = new ClusterModeCommand(CIFS_SHARE_INFO);

    /**
     * Constructor for CIFSShareCollector.
     *
     * @param netAppExternalProcess
     *            the owning NetApp external process
     * @param conn
     *            Object that provides and manages a connection to a ONTAP
     *            Storage System
     */
    public CIFSShareCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        // Call super's initializer
        super(netAppExternalProcess, conn);

        // Add the command to the command list for this collector
        addCommand(new ClusterModeCommand(CMD_CIFS_SHARE));
    }

    // Static section to map ZAPI API return content into entity object
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
    static {
        // Custom entity to ZAPI API mapping information
        ATTRIBUTE_PATHS.put("name", new AttributePath(CIFS_SHARE_INFO, "cifs-share", "share-name"));
        ATTRIBUTE_PATHS.put("path", new AttributePath(CIFS_SHARE_INFO, "cifs-share", "path"));
        // The share state is read from the symlink-properties element, so the values handled in
        // populateEntity are symlink property names rather than a plain enabled flag.
        ATTRIBUTE_PATHS.put("state", new AttributePath(CIFS_SHARE_INFO, "cifs-share", "symlink-properties", "cifs-share-symlink-properties"));
        ATTRIBUTE_PATHS.put("storageVirtualMachineName", new AttributePath(CIFS_SHARE_INFO, "cifs-share", "vserver"));

        // Generate a graph of this section once. There is no need to regenerate it later.
        ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
    }

    /**
     * @return new Share instance
     * @see com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector#createDataModelEntity()
     */
    @Override
    protected Entity createDataModelEntity() {
        return new Share();
    }

    /**
     * Skips shares without a name and the admin$, ipc$ and c$ shares.
     * @see com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector#validateEntityElement(netapp.manage.NaElement)
     */
    @Override
    protected boolean validateEntityElement(NaElement element) {
        // A share without a share-name child, or with an empty one, is rejected before it is
        // mapped. The admin$, ipc$ and c$ names are matched exactly and case-sensitively, so
        // "ADMIN$" passes.
        String shareName = element.getChildContent("share-name");
        return shareName != null && !shareName.isEmpty() &&
                !(shareName.equals("admin$") ||
                  shareName.equals("ipc$") ||
                  shareName.equals("c$"));
    }

    /**
     * Method to take the result set elements returned by the ZAPI call and map them to the
     * Share DataModel entity.
     * This is called for each entity element received from the ZAPI after being mapped.
     *
     * @see com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector#populateEntity(com.ibm.srm.datamodel.Entity, java.util.Map)
     */
    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        Share share = (Share) entity;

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
                case "name":
                    share.setName(value);
                    break;
                case "path":
                    share.setPath(value);
                    break;
                case "state":
                    // Any listed symlink property counts as state 1 and "disable" as state 0. Any
                    // other value leaves the state untouched rather than forcing a default.
                    switch (value) {
                    case "enable":
                    case "hide":
                    case "read_only":
                    case "symlinks":
                    case "symlinks_and_widelinks":
                    case "no_strict_security":
                        share.setState((short)1);
                        break;
                    case "disable":
                        share.setState((short)0);
                        break;
                    default:
                        break;
                    }
                    break;
                case "storageVirtualMachineName":
                    share.setStorageVirtualMachineName(value);
                    break;
                default:
                    // Unknown keys are only printed, so a mapping added above without a case here
                    // is silently dropped from the entity.
                    System.out.println(getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
                    break;
                } // end switch statement
            }
        } // end for loop
    } // end method populateEntity

    @Override
    protected boolean doPostProcessing(Entity entity) {
        // Id and datasource id are derived here rather than mapped from ZAPI, so they depend on
        // name and storageVirtualMachineName having been populated first. A share with no name
        // gets neither.
        Share share = (Share)entity;

        // Qualify the share name with the name of its storage virtual machine, if known
        String shareName = share.getName();
        if (shareName != null) {
            String shareSVM = share.getStorageVirtualMachineName();
            if (shareSVM != null) {
                // The SVM prefix keeps equally named shares on different SVMs apart, e.g. "svm1"
                // and "data" give "svm1-data".
                String uniqueId = shareSVM + "-" + shareName;
                share.setId(uniqueId);
                share.setDatasourceId(uniqueId);
            } else {
                share.setId(shareName);
                share.setDatasourceId(shareName);
            }
        }

        // These endpoint flags are set for every share this collector produces, whatever the
        // returned content.
        share.setNFSEndpoint(false);
        share.setCIFSEndpoint(true);
        share.setProtocolTypesMask((short) 2);

        // Every share that passed validateEntityElement is accepted.
        return true;
    }

    /**
     * @see com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector#getAttributeGraph()
     */
    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        return ATTRIBUTE_GRAPH;
    }
} // end class CIFSShareCollector

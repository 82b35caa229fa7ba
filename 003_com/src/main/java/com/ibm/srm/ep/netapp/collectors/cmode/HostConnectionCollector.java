/*
 * Collects initiator groups from a cluster-mode system as HostConnection entities, using one
 * igroup-get-iter command registered in the constructor. The static block maps the name, uuid, OS
 * type and initiator list under initiator-group-info into a shared attribute graph. Only groups
 * with both a name and a uuid pass validation. populateEntity converts the OS type string into a
 * numeric host type through DBConstants and flattens the initiators into a list of names.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.HostConnection;
import com.ibm.srm.ep.netapp.ClusterModeCommand;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import netapp.manage.NaElement;

public class HostConnectionCollector extends NetAppEntityCollector {
    
    private static final String IGROUP_INFO = "igroup-get-iter";
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
    /**
     * Instance field holding this collector's one command; the constructor registers it through
     * addCommand.
     */
    private final ClusterModeCommand CMD_IGROUP_INFO = new ClusterModeCommand(IGROUP_INFO);
    
    static {
        ATTRIBUTE_PATHS.put("name", new AttributePath(IGROUP_INFO, "initiator-group-info", "initiator-group-name"));
        ATTRIBUTE_PATHS.put("id", new AttributePath(IGROUP_INFO, "initiator-group-info", "initiator-group-uuid"));
        ATTRIBUTE_PATHS.put("osType", new AttributePath(IGROUP_INFO, "initiator-group-info", "initiator-group-os-type"));
        ATTRIBUTE_PATHS.put("initiatorPorts", new AttributePath(IGROUP_INFO, "initiator-group-info", "initiators"));
        
        ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
    }
    
    public HostConnectionCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn);
        addCommand(CMD_IGROUP_INFO);
    }

    @Override
    protected boolean validateEntityElement(NaElement element) {
        String name = element.getChildContent("initiator-group-name");
        String id = element.getChildContent("initiator-group-uuid");
        
        // Both the group name and the uuid must be non-null and non-empty; a group that lacks
        // either is skipped.
        return (name != null && !name.isEmpty() && id != null && !id.isEmpty());
    }

    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        HostConnection hostConnection = (HostConnection) entity;
        for (Entry<String, NaElement> entry : values.entrySet()) {
            String attr = entry.getKey();
            // Unlike the port collectors, only the element is null-checked here, and each case
            // reads its content itself, so a name element with null content sets a null name.
            NaElement value = entry.getValue();
            if (value != null) {
                switch (attr) {
                    case "name":
                        hostConnection.setName(value.getContent());
                        break;
                    case "id":
                        // The uuid is used unchanged as both id and datasource id, with no colon
                        // stripping or case change.
                        String id = value.getContent();
                        hostConnection.setId(id);
                        hostConnection.setDatasourceId(id);
                        break;
                    case "osType":
                        String content = value.getContent();
                        // Each case picks a key in the HostType_Constants table of DBConstants and
                        // parses the value returned there as a short.
                        switch (content) {
                            // These keys are the whole value upper-cased, so aix looks up AIX and
                            // hpux looks up HPUX.
                            case "aix":
                            case "hpux":
                                hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants",
                                content.toUpperCase())));
                                break;
                            case "hyper_v":
                                hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants",
                                "Hyper-V")));
                                break;
                            case "linux":
                            case "netware":
                            case "solaris":
                            case "xen":
                                hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", 
                                content.substring(0, 1).toUpperCase() + content.substring(1))));
                                break;
                            case "openvms":
                                hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants",
                                "OpenVMS")));
                                break;
                            case "vmware":
                                hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", 
                                "VMWare")));
                                break;
                            case "windows":
                                hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", 
                                "Microsoft Windows")));
                                break;
                            default:
                                // Any OS type string not listed above looks up the Unknown key.
                                hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", 
                                "Unknown")));
                                break;
                        }
                        break;
                    case "initiatorPorts":
                        // The children of the initiators element, each expected to carry an
                        // initiator-name child.
                        List<NaElement> initiatorPorts = value.getChildren();
                        if (initiatorPorts != null && initiatorPorts.size() > 0) {
                            // Children without an initiator-name, or with an empty one, are
                            // dropped and the order is kept, so three children with one unnamed
                            // yield a two-name list.
                            List<String> initiatorPortNames = initiatorPorts.stream()
                                    .map(x -> x.getChildContent("initiator-name"))
                                    .filter(y -> y!=null && !y.isEmpty())
                                    .collect(Collectors.toList());        
                            // Set only when at least one name survives, so a group without named
                            // initiators leaves initiatorPorts as it was.
                            if (initiatorPortNames.size() > 0)
                                hostConnection.setInitiatorPorts(initiatorPortNames);
                        }
                        break;
                    default:
                        // Prints any key the switch does not handle to standard output and carries
                        // on with the next entry.
                        System.out.println(this.getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
                        break;
                }
            }
        }
    }

    @Override
    protected Entity createDataModelEntity() {
        // Each accepted initiator group starts as an empty HostConnection that populateEntity
        // fills in.
        return new HostConnection();
    }

    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        return ATTRIBUTE_GRAPH;
    }
    
}

/*
 * Collects 7-Mode initiator groups and maps each one onto a HostConnection entity. The constructor
 * registers the igroup-list-info command, and ATTRIBUTE_GRAPH maps four attribute keys to children
 * of each initiator-group-info element. validateEntityElement accepts a group only when both its
 * name and uuid are present. populateEntity copies the name and uuid, translates the OS type
 * through the HostType_Constants lookup, and gathers initiator names from the initiators element.
 * No state is shared between instances.
 */
package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.HostConnection;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.SevenModeCommand;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import netapp.manage.NaElement;

/**
 * NetApp 7-Mode HostConnection collector.  
 * Collects data on Host-Connections within the NetApp Storage System and maps that data to the HostConnection data model.
 *
 */
public class HostConnectionCollector extends NetAppEntityCollector {


    // 7-Mode Ontap Commands used by the Host-Connection collector
    private static final String IGROUP_INFO = "igroup-list-info";
    
    // Mappings from Host-Connection data model attributes to their location within their 7-Mode command results
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();

    static {
        // These four keys are the only ones populateEntity handles; any added key falls through to
        // the default branch and is only printed.
        ATTRIBUTE_PATHS.put("name", new AttributePath(IGROUP_INFO, "initiator-group-info", "initiator-group-name"));
        ATTRIBUTE_PATHS.put("id", new AttributePath(IGROUP_INFO, "initiator-group-info", "initiator-group-uuid"));
        ATTRIBUTE_PATHS.put("osType", new AttributePath(IGROUP_INFO, "initiator-group-info", "initiator-group-os-type"));
        ATTRIBUTE_PATHS.put("initiatorPorts", new AttributePath(IGROUP_INFO, "initiator-group-info", "initiators"));
     }

    // NaElement attribute value lookup tree
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
    
    // 7-mode commands
    private final SevenModeCommand CMD_IGROUP_INFO = new SevenModeCommand(IGROUP_INFO);

    public HostConnectionCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn, false);
        // Names initiator-groups as the list element whose entries the paths above start from.
        CMD_IGROUP_INFO.setListElement("initiator-groups");
        addCommand(CMD_IGROUP_INFO);
    }

    
    @Override
    protected boolean validateEntityElement(NaElement element) {
        // name and id are required for host connection objects
        String name = element.getChildContent("initiator-group-name");
        String id = element.getChildContent("initiator-group-uuid");
        // Both values are required because the name and id both come from them; an empty string
        // counts the same as a missing one.
        return (name != null && !name.isEmpty() && id!= null && !id.isEmpty());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        HostConnection hostConnection = (HostConnection) entity;
        for (Map.Entry<String, NaElement> entry : values.entrySet()) {
            String attr = entry.getKey();
            NaElement value = entry.getValue();
            if (value == null) {
                continue;
            }

            switch (attr) {
            case "name":
                hostConnection.setName(value.getContent());
                break;
            case "id":
                // id and datasourceId are the same for host connections
                String id = value.getContent();
                // The uuid is used for both id and datasource id.
                hostConnection.setId(id);   
                hostConnection.setDatasourceId(id);
                break;
            case "osType":
                String content = value.getContent();
                // Switching on a null content throws NullPointerException. Each branch builds a
                // key for DBConstants, and the looked-up value must parse as a short, or
                // Short.valueOf throws NumberFormatException.
                switch (content) {
                case "netware":
                case "solaris":
                case "linux":
                case "xen":
                    // Capitalises only the first letter to form the key, for example "linux"
                    // becomes "Linux" and "xen" becomes "Xen".
                    hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", content.substring(0, 1).toUpperCase() + content.substring(1))));
                    break;
                case "windows":
                    hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", "Microsoft Windows")));
                    break;
                case "vmware":
                    hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", "VMWare")));
                    break;
                case "hyper_v":
                    hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", "Hyper-V")));
                    break;
                case "openvms":
                    hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", "OpenVMS")));
                    break;
                case "aix":
                case "hpux":
                    // Uppercases the whole name, so "aix" becomes "AIX" and "hpux" becomes "HPUX".
                    hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", content.toUpperCase())));
                    break;
                default:
                    // Any unlisted OS type string maps to the "Unknown" host type rather than
                    // leaving osType unset.
                    hostConnection.setOsType(Short.valueOf(DBConstants.getValueFromKey("HostType_Constants", "Unknown")));
                }
                break;
            case "initiatorPorts":
                // The initiators element's children are each expected to carry an initiator-name
                // child; the raw child list is cast, hence the unchecked suppression.
                List<NaElement> initiatorPorts = (List<NaElement>) value.getChildren();
                if (initiatorPorts != null && initiatorPorts.size() > 0) {
                    // Drops missing or empty names. For example, children named "host1", "", and
                    // one without initiator-name give the list ["host1"].
                    List<String> initiatorPortNames = initiatorPorts.stream()
                            .map(x -> x.getChildContent("initiator-name"))
                            .filter(y -> y != null && !y.isEmpty())
                            .collect(Collectors.toList());
                    // When no name survives the filter, initiatorPorts is left unset instead of
                    // being given an empty list.
                    if (initiatorPortNames.size() > 0) {
                        hostConnection.setInitiatorPorts(initiatorPortNames);
                    }
                }
                break;
            default:
                // Writes to standard output instead of failing, so an unmapped key does not stop
                // the group from being populated.
                System.out.println(getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
            }
        }
    }

    @Override
    protected Entity createDataModelEntity() {
        return new HostConnection();
    }

    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        return ATTRIBUTE_GRAPH;
    }

}

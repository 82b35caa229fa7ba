/*
 * Converts one fibre channel name server entry, read from a switch REST response through the JAXB
 * getter annotations, into extra properties on a port relation that is already in a switch model.
 * The setters for port name, permanent port name and node name strip ':' and uppercase their WWN
 * values, so they compare equal to the wwpn values other payload classes store. toBuilder uses the
 * normalized port WWN to find the switch port in discoveredPorts and that port's component in the
 * switch. It then rebuilds the component's related-component list, enriching each entry whose wwpn
 * matches, and puts the component back. The static formatPortId and formatNetworkAddresses helpers
 * are shared with FibreChannelPayload and PortPayload.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.RelationshipUtils;
import com.ibm.srm.utils.api.constants.SwitchFabricConstants;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.naturalkeys.SwitchNaturalKeyBuilder;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;

/**
 * The data class for a fibre channel name server entry in a get response payload
 */
public class FibreChannelNameServerPayload extends ProtobufCreator {

    private static final String            PORT_ID = "port-id";

    private static final String            PORT_SYMBOLIC_NAME = "port-symbolic-name";

    private static final String            PERNMANENT_PORT_NAME = "permanent-port-name";

    private static final String            NAME_SERVER_DEVICE_TYPE = "name-server-device-type";

    private static final String            PORT_TYPE = "port-type";

    private static final String            PORT_NAME = "port-name";

    private static final String            NODE_NAME = "node-name";

    private static final String            NODE_SYMBOLIC_NAME = "node-symbolic-name";

    /**
     * Relation type under which toBuilder reads and rewrites a switch port's related components.
     * It is computed once with the same arguments as FibreChannelPayload.RC_PORT_TO_PORT_TYPE, so
     * both classes address the same relation set.
     */
    private static final int               relatedComponentType =
                                            RelationshipUtils.getRelationshipType((short) 45, (short) 61);

    private static final String            HEX_CONSTANT = "0x";

    private String                         portId;

    private String                         name;

    private String                         portWwn;

    private String                         parentPortName;

    private String                         type;

    private String                         portType;

    private String                         nodeName;

    private String                         nodeDisplayName;

    @XmlElement(name = PORT_ID)
    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    @XmlElement(name = PORT_SYMBOLIC_NAME)
    public String getDisplayName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = PORT_NAME)
    public String getPortWwn() {
        return portWwn;
    }

    /**
     * Stored normalized, so "10:00:00:05:1e:aa:bb:cc" becomes "100000051EAABBCC". isPhysical and
     * toBuilder compare this value against other normalized WWNs, and a null input stays null.
     */
    public void setPortWwn(String portName) {
        this.portWwn = formatWWN(portName);
    }

    @XmlElement(name = PERNMANENT_PORT_NAME)
    public String getParentPortName() {
        return parentPortName;
    }

    public void setParentPortName(String parentPortName) {
        this.parentPortName = formatWWN(parentPortName);
    }

    @XmlElement(name = NAME_SERVER_DEVICE_TYPE)
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @XmlElement(name = PORT_TYPE)
    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    @XmlElement(name = NODE_NAME)
    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = formatWWN(nodeName);
    }

    @XmlElement(name = NODE_SYMBOLIC_NAME)
    public String getNodeDisplayName() {
        return nodeDisplayName;
    }

    public void setNodeDisplayName(String nodeDisplayName) {
        this.nodeDisplayName = nodeDisplayName;
    }

    /**
     * Precondition: setPortWwn must have run, or the first check returns. The switch component
     * must already hold a related-component list under relatedComponentType, which
     * FibreChannelPayload builds from neighbor wwns. Every missing link (map entry, component,
     * relation list) ends the call without changing thisSwitch.
     */
    public void toBuilder(TopLevelSystem.Builder thisSwitch, Map<String, String> discoveredPorts) {
        String key = getPortWwn();
        if (key == null || discoveredPorts == null || !discoveredPorts.containsKey(key)) {
            return;
        }
        // get the corresponding switch port from the wwpn of the N-PORT
        String switchPort = discoveredPorts.get(key);
        SwitchNaturalKeyBuilder keyBuilder = new SwitchNaturalKeyBuilder();
        String naturalKey = keyBuilder.getPortNaturalKey(switchPort);

        if (getPortWwn() == null || thisSwitch == null || thisSwitch.getComponents() == null) {
            return;
        }
        if (switchPort == null) {
            return;
        }
        // get the component from the components list
        Component comp = thisSwitch.getComponents().get(naturalKey);
        if (comp == null || comp.getRelatedComponents() == null) {
            return;
        }
        // get the list of related components
        RelatedComponents rcList = comp.getRelatedComponents().get(relatedComponentType);
        if (rcList == null || rcList.getRelatedComponents() == null) {
            return;
        }
        List<RelatedComponent> newRelatedComponents = new ArrayList<>();
        boolean found = false;
        // Every entry is copied into the new list in its original order, including entries without
        // properties or without a wwpn. Rebuilding the list drops nothing but replaces matches
        // with updated copies.
        for (RelatedComponent rc : rcList.getRelatedComponents()) {
            if (rc.getProperties() == null) {
                newRelatedComponents.add(rc);
                continue;
            }
            // The match works because FibreChannelPayload stores neighbor wwns under "wwpn" with
            // ':' removed and uppercased, the same form that formatWWN gives getPortWwn.
            PropertyValue pv = rc.getProperties().get("wwpn");
            if (pv == null || pv.getStringValue() == null) {
                newRelatedComponents.add(rc);
                continue;
            }
            // search for the N-PORT in the list of related components
            if (getPortWwn().equals(pv.getStringValue())) {
                RelatedComponent.Builder rcBld = rc.toBuilder();
                rcBld.putProperties("fcPortId", pvString(formatPortId(portId)));
                rcBld.putProperties("networkAddresses", pvString(formatNetworkAddresses(portId)));
                SwitchFabricConstants.PortType portEnum = SwitchFabricConstants.PortType.fromString(portType);
                rcBld.putProperties("nodeWwn", pvString(nodeName));
                if (nodeDisplayName != null) {
                    rcBld.putProperties("nodeDisplayName", pvString(nodeDisplayName));
                }
                // A physical N port becomes NP_PORT when its switch port has more than one related
                // component. For example, a switch port whose list holds three wwpns, where this
                // entry's port name equals its permanent name, is written as NP_PORT.
                if (isPhysical() && portEnum == SwitchFabricConstants.PortType.N_PORT && rcList.getRelatedComponents().size() > 1) {
                    portEnum = SwitchFabricConstants.PortType.NP_PORT;
                }
                rcBld.putProperties("port-type", pvString(portEnum.toString()));
                rcBld.putProperties("is_physical", pvBln(isPhysical()));
                // For a non-physical port, the permanent port name is written as parentWwpn, which
                // ties it to the physical port it belongs to.
                if (!isPhysical()) {
                    rcBld.putProperties("parentWwpn", pvString(getParentPortName()));
                }
                if (getDisplayName() != null) {
                    rcBld.putProperties("display_name", pvString(getDisplayName()));
                }
                newRelatedComponents.add(rcBld.build());
                found = true;
                // Keeps scanning so the remaining related components are copied before the
                // updated builder is put back into thisSwitch.
                continue;
            } else {
                newRelatedComponents.add(rc);
            }
        }
        // put the new builder back into the component builder
        if (found) {
            thisSwitch
                    .putComponents(naturalKey,
                            comp.toBuilder()
                                    .putRelatedComponents(Integer.valueOf(relatedComponentType),
                                            RelatedComponents.newBuilder().setRelatedComponents(newRelatedComponents)));
        }
    }

    /**
    * @param portId - the port id
    * @return the network address
    */
    protected static String formatNetworkAddresses(String portId) {
        if (portId == null) {
            return "[]";
        }
        if (portId.startsWith(HEX_CONSTANT)) {
            portId = portId.substring(HEX_CONSTANT.length());
            try {
                return "[" + portId.toUpperCase() + "]";
            } catch (NumberFormatException e) {
                return "[]";
            }
        }
        return "[]";
    }

    /**
    * @param portId - the port id
    * @return the fc port id
    */
    protected static String formatPortId(String portId) {
        if (portId == null) {
            return "";
        }
        if (portId.startsWith(HEX_CONSTANT)) {
            portId = portId.substring(HEX_CONSTANT.length());
            try {
                return Long.toString(Long.parseLong(portId, 16));
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return "";
    }

    /*
     * Returns true if this FC port is physical: ie if this nport's wwpn and parent wwpn
     * are the same.
     */

    private boolean isPhysical() {
        if (getPortWwn() != null && getParentPortName() != null) {
            return getPortWwn().equals(getParentPortName());
        }
        return false;
    }

    /**
     * This function will remove the ':' from the WWN and convert to uppercase.
     *
     * @param wwn wwn to be converted
     * @return a newly formatted wwn
     * @see String#toUpperCase()
     */
    private static String formatWWN(String wwn) {
        return wwn != null ? wwn.replaceAll(":", "").toUpperCase() : wwn;
    }
}

/*
 * Turns each net-interface-get-iter record into a NetworkInterface entity. For every LIF it also
 * queues follow-up port lookups, so the current and home ports get their MAC address or WWPN. The
 * constructor registers only the interface command. populateEntity decides whether the LIF is FC
 * or Ethernet from the presence of a wwpn value, adds the matching pair of port commands and
 * narrows their queries with the LIF's node and port names. Results of those port commands come
 * back under the ethernet or fc port keys and are stored as colon-free upper-case strings, and
 * doPostProcessing then empties the command list.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.netapp.NetworkInterface;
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
import java.util.List;
import java.util.Map;

import netapp.manage.NaElement;

/**
 * Collects the Logical Interface (aka LIF) information from the netApp C-mode system.
 * <p/>
 * <pre>
 * These include <code>NetApp FC, NFS, Data LIF's</code> etc.
 *
 * <p/>
 * This collector :
 * <li> Connects to <code>OntapConnection</code> and Populates/creates <code>NetworkInterface</code> entity.
 * <li> Modifies the command for collecting interface port (FC or Ethernet) information for the collected LIF's.
 * <li> Clears all commands during post-processing.
 * </pre>
 */
public class LIFCollector extends NetAppEntityCollector {
    /**
     * API name used both for the interface command and as the command key at the start of every
     * interface attribute path below.
     */
    private static final String INTERFACE_INFO = "net-interface-get-iter";
    /**
     * Keys that tell the current and home port commands apart; each is the first element of the
     * matching port attribute path and the first argument of the matching ClusterModeCommand,
     * while ETHERNET_PORT_INFO or FC_PORT_INFO supplies the API name.
     */
    private static final String CURRENT_ETHERNET_PORT_INFO = "currentEthPortCommandKey";
    private static final String HOME_ETHERNET_PORT_INFO = "homeEthPortCommandKey";
    private static final String CURRENT_FC_PORT_INFO = "currentFcPortCommandKey";
    private static final String HOME_FC_PORT_INFO = "homeFcPortCommandKey";
    private static final String ETHERNET_PORT_INFO = "net-port-get-iter";
    private static final String FC_PORT_INFO = "fcp-adapter-get-iter";
    /**
     * Attribute keys under which port command results arrive; populateEntity handles the Ethernet
     * and FC variant of each side with one shared case.
     */
    private static final String ETHERNET_CURRENT_PORT = "ethernetCurrentPort";
    private static final String ETHERNET_HOME_PORT = "ethernetHomePort";
    private static final String FC_CURRENT_PORT = "fcCurrentPort";
    private static final String FC_HOME_PORT = "fcHomePort";
    /**
     * Both address keys feed setNetworkAddress, and the presence of the wwpn key is also what
     * marks a LIF as FC.
     */
    private static final String COMPUTE_NETWORK_ADDRESS_IP = "ipAddress";
    private static final String COMPUTE_NETWORK_ADDRESS_WWPN = "wwpn";
    /**
     * Keys for the LIF's home and current port names, read from the interface record only to
     * narrow the port command queries and never stored on the entity.
     */
    private static final String QUERY_PARAM_HOME_PORT_NAME = "homePortQueryParam";
    private static final String QUERY_PARAM_CURRENT_PORT_NAME = "currentPortQueryParam";
    /**
     * Maps each attribute key to its command key, record element and child element; it is shared
     * by all instances and filled once in the static block.
     */
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;


    static {
        ATTRIBUTE_PATHS.put("id" , new AttributePath(INTERFACE_INFO, "net-interface-info", "lif-uuid"));
        ATTRIBUTE_PATHS.put("datasourceId" , new AttributePath(INTERFACE_INFO, "net-interface-info", "lif-uuid"));
        ATTRIBUTE_PATHS.put("name" , new AttributePath(INTERFACE_INFO, "net-interface-info", "interface-name"));
        ATTRIBUTE_PATHS.put("consolidatedStatus" , new AttributePath(INTERFACE_INFO, "net-interface-info", "operational-status"));
        ATTRIBUTE_PATHS.put("svm" , new AttributePath(INTERFACE_INFO, "net-interface-info","vserver"));
        ATTRIBUTE_PATHS.put("subnet" , new AttributePath(INTERFACE_INFO, "net-interface-info", "subnet-name"));
        ATTRIBUTE_PATHS.put(COMPUTE_NETWORK_ADDRESS_IP , new AttributePath(INTERFACE_INFO, "net-interface-info", "address"));
        ATTRIBUTE_PATHS.put(COMPUTE_NETWORK_ADDRESS_WWPN, new AttributePath(INTERFACE_INFO, "net-interface-info", "wwpn"));
        ATTRIBUTE_PATHS.put(ETHERNET_CURRENT_PORT, new AttributePath(CURRENT_ETHERNET_PORT_INFO, "net-port-info", "mac-address"));
        ATTRIBUTE_PATHS.put(ETHERNET_HOME_PORT, new AttributePath(HOME_ETHERNET_PORT_INFO, "net-port-info", "mac-address"));
        ATTRIBUTE_PATHS.put(FC_CURRENT_PORT, new AttributePath(CURRENT_FC_PORT_INFO, "fcp-config-adapter-info", "port-name"));
        ATTRIBUTE_PATHS.put(FC_HOME_PORT, new AttributePath(HOME_FC_PORT_INFO, "fcp-config-adapter-info", "port-name"));
        ATTRIBUTE_PATHS.put(QUERY_PARAM_HOME_PORT_NAME, new AttributePath(INTERFACE_INFO, "net-interface-info", "home-port"));
        ATTRIBUTE_PATHS.put(QUERY_PARAM_CURRENT_PORT_NAME, new AttributePath(INTERFACE_INFO, "net-interface-info", "current-port"));
        ATTRIBUTE_PATHS.put("currentNode" , new AttributePath(INTERFACE_INFO, "net-interface-info", "current-node"));
        ATTRIBUTE_PATHS.put("homeNode" , new AttributePath(INTERFACE_INFO, "net-interface-info", "home-node"));
        ATTRIBUTE_PATHS.put("dataProtocolAccess" , new AttributePath(INTERFACE_INFO, "net-interface-info", "data-protocols"));
        ATTRIBUTE_PATHS.put("role", new AttributePath(INTERFACE_INFO, "net-interface-info", "role"));
        ATTRIBUTE_PATHS.put("ipspace", new AttributePath(INTERFACE_INFO, "net-interface-info", "ipspace"));

        // The graph is built from the map as it stands here, so any new path must be put into the
        // map above this line.
        ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
    }

    /**
     * Command objects are per instance and mutable, because populateEntity sets their query
     * attributes, so one collector's port queries do not affect another's.
     */
    private final ClusterModeCommand CMD_INTERFACE_INFO = new ClusterModeCommand(INTERFACE_INFO);
    private final ClusterModeCommand CMD_CURRENT_ETH_PORT_INFO = new ClusterModeCommand(CURRENT_ETHERNET_PORT_INFO, ETHERNET_PORT_INFO);
    private final ClusterModeCommand CMD_HOME_ETH_PORT_INFO = new ClusterModeCommand(HOME_ETHERNET_PORT_INFO, ETHERNET_PORT_INFO);
    private final ClusterModeCommand CMD_CURRENT_FC_PORT_INFO = new ClusterModeCommand(CURRENT_FC_PORT_INFO, FC_PORT_INFO);
    private final ClusterModeCommand CMD_HOME_FC_PORT_INFO = new ClusterModeCommand(HOME_FC_PORT_INFO, FC_PORT_INFO);

    public LIFCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn);
        // Only the interface command is registered up front; the port commands are added later,
        // once a LIF's type is known.
        addCommand(CMD_INTERFACE_INFO);
    }

    @Override
    protected Entity createDataModelEntity() {
        return new NetworkInterface();
    }

    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        NetworkInterface lif = (NetworkInterface)entity;

        // Stays false when no name is present, in which case node and port values go to the
        // Ethernet command queries even though no port commands were added in this call.
        boolean isFcp = false;

        // Removing name takes it out of the caller's map, so the loop below never sees it and does
        // not print it as unhandled.
        NaElement name = values.remove("name");
        if (name != null) {
            /* At this point we will need to use additional ONTAP commands to get the
             * Port specific information since the
             * ELEtherNet and FC Port name attributes doesn't return the WWPN/Mac address(es).
             * All of this information has to come from another XML query operation.
             */
            lif.setName(name.getContent());
            // FC is decided here, before the loop, because the node and port cases below pick a
            // command by isFcp and the map's entries may come in any order.
            NaElement portType = values.get(COMPUTE_NETWORK_ADDRESS_WWPN);
            isFcp = (portType != null);
            if (isFcp) {
                // The current and home lookups are always added as a pair of the same type.
                addCommand(CMD_CURRENT_FC_PORT_INFO);
                addCommand(CMD_HOME_FC_PORT_INFO);
            } else {
                addCommand(CMD_CURRENT_ETH_PORT_INFO);
                addCommand(CMD_HOME_ETH_PORT_INFO);
            }
        }

        for (Map.Entry<String, NaElement> entry : values.entrySet()) {
            String attr = entry.getKey();
            NaElement value = entry.getValue();

            switch(attr) {
                case "id": {
                    lif.setId(value.getContent());
                    break;
                }

                case "datasourceId": {
                    lif.setDatasourceId(value.getContent());
                    break;
                }

                /* For this case, we sometimes receive one or more sub elements of the dataProtocolAccess attribute
                 * <data-protocols>
                 *   <data-protocol>nfs</data-protocol>
                 * </data-protocols>
                 */
                case "dataProtocolAccess": {
                    // Each child's content is one protocol name; for example, nfs and iscsi give 1
                    // | 4 = 5, and unknown names add no bit.
                    List<NaElement> protocols = value.getChildren();   
                    short protocolMask = 0;

                    for (NaElement protocol : protocols) {
                        switch(protocol.getContent()) {
                            case "nfs": protocolMask |= (short)1; break;
                            case "cifs": protocolMask |= (short)2; break;
                            case "iscsi": protocolMask |= (short)4; break;
                            case "fcp": protocolMask |= (short)8; break;
                            case "fcache": protocolMask |= (short)16; break;
                            case "http": protocolMask |= (short)32; break;
                        }
                    }
                    // A zero mask, from no children or only unknown names, leaves the attribute
                    // unset rather than storing 0.
                    if (protocolMask != 0) { 
                        lif.setDataProtocolAccess(protocolMask);
                    }
                    break;
                }

                case "currentNode": {
                    lif.setCurrentNode(value.getContent());
                    if (isFcp) {
                        // The node becomes a query attribute on the current-port command, limiting
                        // that lookup to the LIF's current node.
                        CMD_CURRENT_FC_PORT_INFO.setQueryAttribute(new AttributePath(CURRENT_FC_PORT_INFO, "fcp-config-adapter-info", "node"), value.getContent(), true);
                    } else {
                        CMD_CURRENT_ETH_PORT_INFO.setQueryAttribute(new AttributePath(CURRENT_ETHERNET_PORT_INFO, "net-port-info", "node"), value.getContent(), true);
                    }
                    break;
                }

                case "ethernetCurrentPort":
                case "fcCurrentPort": {
                    // Colons are removed and letters upper-cased, so a value such as 0a:1b:2c
                    // becomes 0A1B2C whether it is a MAC address or a WWPN.
                    String strippedPort = value.getContent().replaceAll(":", "").toUpperCase();
                    lif.setCurrentPort(strippedPort);
                    break;
                }

                case "homeNode": {
                    lif.setHomeNode(value.getContent());
                    if (isFcp) {
                        // Same node narrowing as for currentNode, applied to the home-port
                        // command.
                        CMD_HOME_FC_PORT_INFO.setQueryAttribute(new AttributePath(HOME_FC_PORT_INFO, "fcp-config-adapter-info", "node"), value.getContent(), true);
                    } else {
                        CMD_HOME_ETH_PORT_INFO.setQueryAttribute(new AttributePath(HOME_ETHERNET_PORT_INFO, "net-port-info", "node"), value.getContent(), true);
                    }
                    break;
                }

                case "ethernetHomePort":
                case "fcHomePort": {
                    // Same normalisation as the current port, so both ports are stored in one
                    // format.
                    String strippedPort = value.getContent().replaceAll(":", "").toUpperCase();
                    lif.setHomePort(strippedPort);
                    break;
                }

                case "currentPortQueryParam": {
                    if (isFcp) {
                        // For FC the port name is matched against the adapter field, and for
                        // Ethernet against the port field.
                        CMD_CURRENT_FC_PORT_INFO.setQueryAttribute(new AttributePath(CURRENT_FC_PORT_INFO, "fcp-config-adapter-info", "adapter"), value.getContent(), true);
                    } else {
                        CMD_CURRENT_ETH_PORT_INFO.setQueryAttribute(new AttributePath(CURRENT_ETHERNET_PORT_INFO, "net-port-info", "port"), value.getContent(), true);
                    }
                    break;
                }

                case "homePortQueryParam": {
                    if (isFcp) {
                        // Home port query, built the same way as the current one.
                        CMD_HOME_FC_PORT_INFO.setQueryAttribute(new AttributePath(HOME_FC_PORT_INFO, "fcp-config-adapter-info", "adapter"), value.getContent(), true);
                    } else {
                        CMD_HOME_ETH_PORT_INFO.setQueryAttribute(new AttributePath(HOME_ETHERNET_PORT_INFO, "net-port-info", "port"), value.getContent(), true);
                    }
                    break;
                }

                case "subnet": {
                    lif.setSubnet(value.getContent());
                    break;
                }

                case COMPUTE_NETWORK_ADDRESS_WWPN:
                case COMPUTE_NETWORK_ADDRESS_IP: {
                    // An FC LIF reports wwpn and an Ethernet LIF reports address; whichever
                    // arrives is stored, and if both arrive the later entry in iteration order
                    // wins.
                    lif.setNetworkAddress(value.getContent());
                    break;
                }

                case "svm": {
                    lif.setSvm(value.getContent());
                    break;
                }

                case "consolidatedStatus": {
                    // up maps to 0, down to 2 and any other status text to -1.
                    switch(value.getContent()) {
                        case "up": lif.setConsolidatedStatus((short)0); break;
                        case "down": lif.setConsolidatedStatus((short)2); break;
                        default: lif.setConsolidatedStatus((short)-1); break;
                    }
                    break;
                }

                case "ipspace": {
                    lif.setIpspace(value.getContent());
                    break;
                }

                case "role": {
                    // Role names map to 0 through 5; an unlisted role leaves the role unset.
                    switch(value.getContent())  {
                        case "undef": lif.setRole((short)0); break;
                        case "cluster": lif.setRole((short)1); break;
                        case "data": lif.setRole((short)2); break;
                        case "node_mgmt": lif.setRole((short)3); break;
                        case "intercluster": lif.setRole((short)4); break;
                        case "cluster_mgmt": lif.setRole((short)5); break;
                    }
                    break;
                }

                // Keys with no case, such as one added to ATTRIBUTE_PATHS without a matching case
                // here, are only printed to standard output.
                default: System.out.println(getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
            } // switch
        }
    }

    @Override
    protected boolean doPostProcessing(Entity entity) throws EPHdlrRunException, NetAppException {
        // Clears every command, the interface command included, so nothing queued while processing
        // this LIF stays in the list.
        getCommands().clear();
        return true;
    }

    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        // Returns the shared static graph, which is built once and not changed here.
        return ATTRIBUTE_GRAPH;
    }
}

/*
 * Collects the Fibre Channel adapters of a cluster-mode system as Port entities, through one
 * fcp-adapter-get-iter command registered in the constructor. The static block maps each Port
 * attribute key to a child of fcp-config-adapter-info and builds the shared attribute graph from
 * that map. An adapter qualifies if it has a port name. populateEntity translates speeds,
 * protocol, address and state strings into Port fields, and doPostProcessing ensures a status
 * array exists, derives the consolidated status and adds to a class-wide count.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datacollection.smis.SMISUtils;
import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Port;
import com.ibm.srm.ep.netapp.ClusterModeCommand;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import netapp.manage.NaElement;

public class FCPortCollector extends NetAppEntityCollector {

	private static final String FC_PORT_INFO = "fcp-adapter-get-iter";
    /**
     * FC speeds are read as gigabits and multiplied by 1024 cubed, so 8 becomes 8,589,934,592 bits
     * per second; both speed and maxSpeed use this factor.
     */
    private static final long GBPS_TO_BPS = 1024L * 1024L * 1024L;
	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
	private final ClusterModeCommand CMD_FC_PORT_INFO = new ClusterModeCommand(FC_PORT_INFO);
	/**
	 * A separate counter from the Ethernet collector's, shared by all instances of this class and
	 * only incremented in doPostProcessing.
	 */
	private static int numPorts = 0;

	static {
		ATTRIBUTE_PATHS.put("name", new AttributePath(FC_PORT_INFO, "fcp-config-adapter-info", "adapter"));
		ATTRIBUTE_PATHS.put("uniqueName", new AttributePath(FC_PORT_INFO, "fcp-config-adapter-info", "port-name"));
		ATTRIBUTE_PATHS.put("nodeName", new AttributePath(FC_PORT_INFO, "fcp-config-adapter-info", "node"));
		ATTRIBUTE_PATHS.put("speed", new AttributePath(FC_PORT_INFO, "fcp-config-adapter-info", "speed"));
		ATTRIBUTE_PATHS.put("maxSpeed", new AttributePath(FC_PORT_INFO, "fcp-config-adapter-info", "max-speed"));
		ATTRIBUTE_PATHS.put("portType", new AttributePath(FC_PORT_INFO, "fcp-config-adapter-info", "physical-protocol"));
        ATTRIBUTE_PATHS.put("networkAddresses", new AttributePath(FC_PORT_INFO, "fcp-config-adapter-info", "port-address"));
        ATTRIBUTE_PATHS.put("operationalStatus", new AttributePath(FC_PORT_INFO, "fcp-config-adapter-info", "state"));
        ATTRIBUTE_PATHS.put("enabledState", new AttributePath(FC_PORT_INFO, "fcp-config-adapter-info", "physical-link-state"));

		ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
	}

	/**
	 * CTOR
	 * @param conn Connection to the device being polled
	 */
	public FCPortCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
		super(netAppExternalProcess, conn);
		addCommand(CMD_FC_PORT_INFO);
	}

    @Override
    protected boolean validateEntityElement(NaElement element) {
	    String wwpn = element.getChildContent("port-name");

        // Accepts any element with a non-empty port-name; unlike the Ethernet collector, this
        // check applies no type filter.
        return (wwpn != null && !wwpn.isEmpty());
    }

	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values) {
		Port port = (Port) entity;

		for (Entry<String, NaElement> entry : values.entrySet()) {
			String attr = entry.getKey();
			// A missing element or null content skips the attribute, so the matching Port field is
			// left unchanged.
			String value = entry.getValue() != null ? entry.getValue().getContent() : null;
			if (value != null) {
				switch (attr) {
					case "name":
						port.setName(value);
						break;
					case "uniqueName":
						// The port name loses its colons and is upper-cased, so
						// 50:0a:09:81:00:00:00:01 becomes 500A098100000001, used as unique name,
						// id and datasource id.
						value = value.replaceAll(":", "").toUpperCase();
						port.setUniqueName(value);
						port.setId(value);
						port.setDatasourceId(value);
						break;
					case "nodeName":
						port.setNodeName(value);
						break;
					case "speed":
						// An unparseable speed is ignored and the Port keeps no speed from this
						// element.
						try {
							port.setSpeed(Long.parseLong(value) * GBPS_TO_BPS);
						}
						catch (NumberFormatException e) {
							// Should not occur
						}
						break;
					case "maxSpeed":
						// Unlike speed, this value is not guarded, so a non-numeric
						// value throws NumberFormatException out of populateEntity.
						port.setMaxSpeed(Long.parseLong(value) * GBPS_TO_BPS);
						break;
					case "portType":
						// Only two protocol strings set a type, fibre_channel to 1 and ethernet to
						// 4; any other value leaves the type unset, and doPostProcessing does not
						// fill it in.
						if (value.equals("fibre_channel")) {
							port.setPortType((short) 1);
						}
						else if (value.equals("ethernet")) {
							port.setPortType((short) 4);
						}
						break;
					case "networkAddresses":
						// The single port-address becomes a one-element array.
						port.setNetworkAddresses(new String[]{value});
						break;
                    case "operationalStatus":
                        int[] operationalStatus;
                        // Matching is exact and case-sensitive: online gives 2, the three start-up
                        // states give 8, the six offline or link-down states give 12, and any
                        // other string gives 0.
                        switch(value) {
                            case "online":
                                operationalStatus = new int[]{2};
                                break;
                            case "startup":
                            case "resetting":
                            case "initializing firmware":
                                operationalStatus = new int[]{8};
                                break;
                            case "uninitialized":
                            case "offlined by user/system":
                            case "offline":
                            case "waiting for link up":
                            case "link not connected":
                            case "link disconnected":
                                operationalStatus = new int[]{12};
                                break;
                            default:
                                operationalStatus = new int[]{0};
                                break;
                        }
                        port.setOperationalStatus(operationalStatus);
                        break;
                    case "enabledState":
                        // Only the exact string "link up" gives 2; every other value, including an
                        // empty one, gives 3, whereas the Ethernet collector uses 0 for
                        // unrecognised values.
                        port.setEnabledState(value.equals("link up") ?
                                (short) 2 : (short) 3);
                        break;
					default:
						System.out.println(this.getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
						break;
				}
			}
		}
	}

	@Override
	protected boolean doPostProcessing(Entity entity) {
		numPorts++;
		Port port = (Port) entity;
		// Defaults to {0} when state was missing, so the conversion below never gets null.
		if (port.getOperationalStatus() == null) {
			port.setOperationalStatus(new int[] { 0 });
		}
		port.setConsolidatedStatus(SMISUtils.convertOperationalStatusArrayToConsolidatedStatus(port.getOperationalStatus()));
		// Unlike the Ethernet collector, this method does not override the port type, so the value
		// from physical-protocol stands.
		return true;
	}
	
	public static int getNumPorts() {
		return numPorts;
	}
	
    @Override
    protected Entity createDataModelEntity() {
        return new Port();
    }

	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}
}

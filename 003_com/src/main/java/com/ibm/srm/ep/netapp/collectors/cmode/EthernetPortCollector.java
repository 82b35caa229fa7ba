/*
 * Collects the physical Ethernet ports of a cluster-mode system as Port entities. The constructor
 * registers a single net-port-get-iter command, and the static block maps each Port attribute key
 * to a child of net-port-info. That map is built once into an attribute graph that every instance
 * shares. validateEntityElement lets an element through only if it has a MAC address and a
 * physical port type, populateEntity copies the element's values onto a Port, and doPostProcessing
 * fills in status and a fixed port type while adding to a class-wide port count.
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

public class EthernetPortCollector extends NetAppEntityCollector {

	private static final String ETHERNET_PORT_INFO = "net-port-get-iter";
	/**
	 * operational-speed is read as megabits per second and multiplied by a decimal million, so
	 * 1000 becomes 1,000,000,000 bits per second.
	 */
	private static final long MBPS_TO_BPS = 1000L * 1000L;
    /**
     * Key for the port-type path; populateEntity accepts it without setting anything, because port
     * type is checked in validateEntityElement and the Port gets a fixed type in doPostProcessing.
     */
    private static final String VALIDATE_PORT_TYPE = "validationPortType";
	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
	private final ClusterModeCommand CMD_ETHERNET_PORT_INFO = new ClusterModeCommand(ETHERNET_PORT_INFO);
	/**
	 * Shared by every instance of this collector and only incremented, in doPostProcessing;
	 * nothing in this class resets it.
	 */
	private static int numPorts = 0;

	static {
		ATTRIBUTE_PATHS.put("name", new AttributePath(ETHERNET_PORT_INFO, "net-port-info", "port"));
		ATTRIBUTE_PATHS.put("uniqueName", new AttributePath(ETHERNET_PORT_INFO, "net-port-info", "mac-address"));
		ATTRIBUTE_PATHS.put("nodeName", new AttributePath(ETHERNET_PORT_INFO, "net-port-info", "node"));
		ATTRIBUTE_PATHS.put("speed", new AttributePath(ETHERNET_PORT_INFO, "net-port-info", "operational-speed"));
        ATTRIBUTE_PATHS.put(VALIDATE_PORT_TYPE, new AttributePath(ETHERNET_PORT_INFO, "net-port-info", "port-type"));
        ATTRIBUTE_PATHS.put("operationalStatus", new AttributePath(ETHERNET_PORT_INFO, "net-port-info", "health-status"));
        ATTRIBUTE_PATHS.put("enabledState", new AttributePath(ETHERNET_PORT_INFO, "net-port-info", "link-status"));
		
		// Built once when the class loads; getAttributeGraph returns this same map to every
		// instance.
		ATTRIBUTE_GRAPH = NaElementEntityGraphHelper
				.buildGraph(ATTRIBUTE_PATHS);
	}

	/**
	 * CTOR
	 * @param conn Connection to the device being polled
	 */
	public EthernetPortCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
		super(netAppExternalProcess, conn);
		this.addCommand(CMD_ETHERNET_PORT_INFO);
	}

	@Override
	protected Entity createDataModelEntity() {
		return new Port();
	}

    @Override
    protected boolean validateEntityElement(NaElement element) {
        String uniqueId = element.getChildContent("mac-address");
        String type = element.getChildContent("port-type");

        // Rejects an element whose MAC address is null or empty, and any port-type other than
        // exactly "physical", including a missing one.
        return (uniqueId != null && !uniqueId.isEmpty() && "physical".equals(type));
    }

	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values) {
		Port port = (Port) entity;

		for (Entry<String, NaElement> entry : values.entrySet()) {
			String attr = entry.getKey();
			// An absent element or null content skips the attribute entirely, so the matching Port
			// field keeps its previous value.
			String value = entry.getValue() != null? entry.getValue().getContent() : null;
			if (value != null) {
				switch (attr) {
				case "name":
					port.setName(value);
					break;
				case "uniqueName":
					// The MAC address loses its colons and is upper-cased, so 00:a0:98:1b:2c:3d
					// becomes 00A0981B2C3D, and that one string becomes the unique name, id and
					// datasource id.
					value = value.replaceAll(":", "").toUpperCase();
					port.setUniqueName(value);
					port.setId(value);
					port.setDatasourceId(value);
					break;
				case "nodeName":
					port.setNodeName(value);
					break;
				case "speed":
					// A non-numeric speed is swallowed, and the Port gets no speed from this
					// element.
					try {
						port.setSpeed(Long.parseLong(value) * MBPS_TO_BPS);
					} catch (NumberFormatException e) {
						// Should not occur
					}
					break;
				case "operationalStatus":
					// This is a 'healthy' / 'degraded' which we need to convert to operationalStatus
					int[] operationalStatus = {0};
					// healthy yields {2}, degraded yields {3}, and any other text keeps the
					// initial {0}.
					if (value.equals("healthy")) {
						operationalStatus = new int[] 
								{2};
					} else if (value.equals("degraded")) {
						operationalStatus = new int[] 
								{3};
					}
					port.setOperationalStatus(operationalStatus);
					break;
				case "enabledState":
					// This is a 'up' / 'down' which we need to convert to enabledState
					if (value.equals("up")) {
						port.setEnabledState((short) 2);
					} else if (value.equals("down")) {
						port.setEnabledState((short) 3);
					} else {
						// Any link status other than exactly up or down, including an empty
						// string, sets 0.
						port.setEnabledState((short) 0);
					}
					break;
                case VALIDATE_PORT_TYPE:
                    // Nothing to do here, but we don't want to output a log statement just for this
                    break;
				default:
					// Reached only for keys that none of the cases handle; it prints to standard
					// output and processing continues.
					System.out.println (this.getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
					break;
				}
			}
		}
	}

	@Override
	protected boolean doPostProcessing(Entity entity) {
		numPorts++;
		Port port = (Port) entity;
		// Fills in {0} when no health-status set a status, so the consolidated status conversion
		// always receives a non-null array.
		if (port.getOperationalStatus() == null) {
			port.setOperationalStatus(new int[] { 0 });
		}
		port.setConsolidatedStatus(SMISUtils.convertOperationalStatusArrayToConsolidatedStatus(port.getOperationalStatus()));
		// Every Ethernet port gets type 2 here; populateEntity never sets a port type, so nothing
		// from the element is overwritten.
		port.setPortType((short) 2);
		return true;
	}
	
	public static int getNumPorts() {
		return numPorts;
	}

	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}
}

/*
 * Builds one Node entity per cluster node from the node-details query, then adds the HA partner's
 * system id from the HA interconnect query. When the node name is handled, populateEntity narrows
 * the HA query to that node, so the two commands rely on running in the order they are added.
 * Every value is read as element text. doPostProcessing counts each finished node in a static
 * counter that all collector instances share, and getNumNodes exposes that count.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Node;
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

public class NodeCollector extends NetAppEntityCollector {

	private static final String SYSTEM_NODE_INFO = "system-node-get-iter";
	private static final String HA_CONFIG_DETAILS = "ha-interconnect-config-details-get-iter";

	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
	static {
		ATTRIBUTE_PATHS.put("name", new AttributePath(SYSTEM_NODE_INFO, "node-details-info", "node"));
		ATTRIBUTE_PATHS.put("id", new AttributePath(SYSTEM_NODE_INFO, "node-details-info", "node-uuid"));
		// id and datasourceId both come from node-uuid, so the two carry the same value for a
		// node.
		ATTRIBUTE_PATHS.put("datasourceId", new AttributePath(SYSTEM_NODE_INFO, "node-details-info", "node-uuid"));
		ATTRIBUTE_PATHS.put("hardwareVersion", new AttributePath(SYSTEM_NODE_INFO, "node-details-info", "cpu-firmware-release"));
		ATTRIBUTE_PATHS.put("manufacturer", new AttributePath(SYSTEM_NODE_INFO, "node-details-info", "node-vendor"));
		ATTRIBUTE_PATHS.put("model", new AttributePath(SYSTEM_NODE_INFO, "node-details-info", "node-model"));
		ATTRIBUTE_PATHS.put("softwareVersion", new AttributePath(SYSTEM_NODE_INFO, "node-details-info", "product-version"));
		ATTRIBUTE_PATHS.put("serialNumber", new AttributePath(SYSTEM_NODE_INFO, "node-details-info", "node-serial-number"));
		ATTRIBUTE_PATHS.put("operationalStatus", new AttributePath(SYSTEM_NODE_INFO, "node-details-info", "is-node-healthy"));
		ATTRIBUTE_PATHS.put("location", new AttributePath(SYSTEM_NODE_INFO, "node-details-info", "node-location"));
		ATTRIBUTE_PATHS.put("partnerSystemId", new AttributePath(HA_CONFIG_DETAILS, "ha-interconnect-config-details", "partner-node-sysid"));
	}
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

	private final ClusterModeCommand CMD_SYSTEM_NODE_INFO = new ClusterModeCommand(SYSTEM_NODE_INFO);
	private final ClusterModeCommand HA_CONFIG_DETAILS_INFO = new ClusterModeCommand(HA_CONFIG_DETAILS);

	/**
	 * The counter is static, so it accumulates across every NodeCollector instance and nothing
	 * here resets it.
	 */
	private static int numNodes = 0;

	public NodeCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
		super(netAppExternalProcess, conn);
		// The system-node command comes first because its node name sets the filter for the HA
		// query.
		addCommand(CMD_SYSTEM_NODE_INFO);
		addCommand(HA_CONFIG_DETAILS_INFO);
	}

	@Override
	protected Entity createDataModelEntity() {
		return new Node();
	}

	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values) {
		Node node = (Node) entity;

		for (Map.Entry<String, NaElement> entry : values.entrySet()) {
			String attr = entry.getKey();
			String value = entry.getValue().getContent();

			switch (attr) {
			case "name":
				node.setName(value);
				// Replaces the previous node's filter so that the partner sysid read next belongs
				// to this node.
				HA_CONFIG_DETAILS_INFO.setQueryAttribute(new AttributePath(HA_CONFIG_DETAILS, "ha-interconnect-config-details", "node-name"), value, true);
				break;
			case "datasourceId":
				node.setDatasourceId(value);
				break;
			case "id":
				node.setId(value);
				break;
			case "hardwareVersion":
				node.setHardwareVersion(value);
				break;
			case "manufacturer":
				node.setManufacturer(value);
				break;
			case "model":
				node.setModel(value);
				break;
			case "softwareVersion":
				node.setSoftwareVersion(value);
				break;
			case "serialNumber":
				node.setSerialNumber(value);
				break;
			case "operationalStatus":
				// Boolean.valueOf is true only for "true" in any letter case; anything else,
				// including null, counts as unhealthy and gives status {6} and consolidated status
				// 2 instead of {2} and 0.
				boolean isHealthy = Boolean.valueOf(value);
				node.setOperationalStatus(new int[]{isHealthy ? 2 : 6});
				node.setConsolidatedStatus(isHealthy ? (short)0 : (short)2);
				break;
			case "partnerSystemId":
				// The partner id is left unset if the partner sysid is empty or not a decimal int.
				try {
					node.setPartnerNodeId(Integer.parseInt(value));
				} catch (NumberFormatException e) {
					System.out.println(this.getClass().getSimpleName() + " Unparsable partner sysid: " + value);
				}
				break;
			case "location":
				node.setLocation(value);
				break;
			default:
				System.out.println(this.getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
				break;
			}
		}

	}

	@Override
	protected boolean doPostProcessing(Entity entity) {
		// Counts every node that reaches post-processing, since this method never rejects a node.
		++numNodes;
		return true;
	}

	/**
	 * Returns the running total kept across all instances.
	 */
	public static int getNumNodes() {
		return numNodes;
	}

	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}

}

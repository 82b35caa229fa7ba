/*
 * Builds one VolumeMappingAndMasking per LUN map that the cluster returns, drawing on four ONTAP
 * iterator queries. ATTRIBUTE_PATHS maps each entity attribute to the command and element path
 * that supplies it, and the graph built from it is handed to the base collector. While the LUN map
 * values are handled, populateEntity narrows the igroup and portset queries to that mapping's
 * igroup. The portset's interface names then narrow the interface query, so the collector relies
 * on the commands running in the order they are added. portsetInterfaceNames carries the portset
 * from one step to the next and is reset whenever a new hostConnectionName arrives.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.VolumeMappingAndMasking;
import com.ibm.srm.ep.netapp.ClusterModeCommand;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import netapp.manage.NaElement;

public class LUNMappingCollector extends NetAppEntityCollector {

	private static final String LUN_MAP_INFO = "lun-map-get-iter";
	private static final String IGROUP_INFO = "igroup-get-iter";
	private static final String PORTSET_INFO = "portset-get-iter";
	private static final String INTERFACE_INFO = "net-interface-get-iter";
	/**
	 * This is an internal key, not an entity attribute: populateEntity uses it only to filter
	 * interfaces and never sets it on the mapping.
	 */
	private static final String INTERFACE_NAMES = "INTERFACE_NAMES";

	private static final AttributePath PORTSET_IGROUP_NAME_PATH = new AttributePath(PORTSET_INFO, "portset-info", "initiator-group-info", "initiator-group-name");
	private static final AttributePath INTERFACE_NAME_PATH = new AttributePath(INTERFACE_INFO, "net-interface-info", "interface-name");
	private static final AttributePath IGROUP_NAME_PATH = new AttributePath(IGROUP_INFO, "initiator-group-info", "initiator-group-name");

	/**
	 * The keys are the names populateEntity switches on, so a key added here needs a matching case
	 * or it falls to the default branch.
	 */
	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
	static {
		ATTRIBUTE_PATHS.put("hostConnectionName", new AttributePath(LUN_MAP_INFO, "lun-map-info", "initiator-group"));
		ATTRIBUTE_PATHS.put("volumeName", new AttributePath(LUN_MAP_INFO, "lun-map-info", "lun-uuid"));
		ATTRIBUTE_PATHS.put("initiatorPorts", new AttributePath(IGROUP_INFO, "initiator-group-info", "initiators"));
		ATTRIBUTE_PATHS.put(INTERFACE_NAMES, new AttributePath(PORTSET_INFO, "portset-info", "portset-port-info"));
		// targetPorts takes the whole attributes-list of the interface result, so its children are
		// every returned interface, and the portset filter is applied later in populateEntity.
		ATTRIBUTE_PATHS.put("targetPorts", new AttributePath(INTERFACE_INFO, "results", "attributes-list"));
	}
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

	/**
	 * These are per instance because populateEntity rewrites their queries for each mapping.
	 */
	private final ClusterModeCommand CMD_LUN_MAP_INFO = new ClusterModeCommand(LUN_MAP_INFO);
	private final ClusterModeCommand CMD_IGROUP_INFO = new ClusterModeCommand(IGROUP_INFO);
	private final ClusterModeCommand CMD_PORTSET_INFO = new ClusterModeCommand(PORTSET_INFO);
	private final ClusterModeCommand CMD_INTERFACE_INFO = new ClusterModeCommand(INTERFACE_INFO);
	// The names of the current mapping's portset; null when its igroup has no portset.
	private List<String> portsetInterfaceNames = null;

	public LUNMappingCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
		super(netAppExternalProcess, conn);
		// Clearing the list element stops the interface result from being split into list entries;
		// the targetPorts path starts at "results" and takes the whole attributes-list instead.
		CMD_INTERFACE_INFO.setListElement(null);
		// Registration order matters because the igroup, portset and interface queries are filled
		// in from values of the commands added before them.
		addCommand(CMD_LUN_MAP_INFO);
		addCommand(CMD_IGROUP_INFO);
		addCommand(CMD_PORTSET_INFO);
		addCommand(CMD_INTERFACE_INFO);
	}

	@Override
	protected Entity createDataModelEntity() {
		return new VolumeMappingAndMasking();
	}

	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values) {
		VolumeMappingAndMasking mapping = (VolumeMappingAndMasking) entity;

		for (Map.Entry<String, NaElement> entry : values.entrySet()) {
			String attr = entry.getKey();
			NaElement value = entry.getValue();

			switch (attr) {
			case "hostConnectionName":
				String hostConnectionName = value.getContent();
				mapping.setHostConnectionName(hostConnectionName);
				// A mapping whose igroup has no portset queries every interface, not the previous
				// mapping's portset interfaces.
				portsetInterfaceNames = null;
				// Drops the previous mapping's interface-name filter, both the query attribute and
				// any "query" property built from it, so a mapping without a portset is not
				// limited to another mapping's interfaces.
				CMD_INTERFACE_INFO.getQueryAttributes().clear();
				if (CMD_INTERFACE_INFO.getProperties() != null)
					CMD_INTERFACE_INFO.getProperties().remove("query");
				// Both lookups are keyed on the igroup name read from the LUN map; for example,
				// igroup "ig1" limits each one to entries naming "ig1".
				CMD_IGROUP_INFO.setQueryAttribute(IGROUP_NAME_PATH, hostConnectionName, true);
				CMD_PORTSET_INFO.setQueryAttribute(PORTSET_IGROUP_NAME_PATH, hostConnectionName, true);
				break;
			case "volumeName":
				mapping.setVolumeName(value.getContent());
				break;
			case "initiatorPorts":
				List<NaElement> initiatorPorts = value.getChildren();
				// An igroup with no initiators, or with only nameless ones, leaves initiatorPorts
				// unset rather than set to an empty list.
				if ((initiatorPorts != null) && (initiatorPorts.size() > 0)) {
					List<String> initiatorPortNames = initiatorPorts.stream()
												   					.map(x -> x.getChildContent("initiator-name"))
												   					.filter(y -> (y != null) && !y.equals(""))
												   					.collect(Collectors.toList());

					if (initiatorPortNames.size() > 0) {
						mapping.setInitiatorPorts(initiatorPortNames);
					}
				}

				break;
			case INTERFACE_NAMES:
				List<NaElement> interfaceNames = value.getChildren();
				// An empty list rather than null marks that a portset exists: a portset with no
				// ports then lets no interface through the targetPorts filter, while the interface
				// query itself stays unrestricted.
				portsetInterfaceNames = Collections.emptyList();
				if ((interfaceNames != null) && (interfaceNames.size() > 0)) {
					portsetInterfaceNames = interfaceNames.stream().map(x -> x.getContent()).collect(Collectors.toList());
					// Names are joined with "|", so lif1 and lif2 become "lif1|lif2" and one
					// interface query covers every port in the portset; blank names are dropped
					// from the query but kept in portsetInterfaceNames.
					CMD_INTERFACE_INFO.setQueryAttribute(INTERFACE_NAME_PATH,
														 interfaceNames.stream()
															 		   .map(x -> x.getContent())
															 		   .filter(y -> (y != null) && !y.equals(""))
															 		   .collect(Collectors.joining("|")),
														 true);
				}

				break;
			case "targetPorts":
				List<NaElement> interfaces = value.getChildren();

				if ((interfaces != null) && (interfaces.size() > 0)) {
					// When portsetInterfaceNames is null, every interface's WWPN is kept;
					// otherwise only interfaces named in the portset are kept, and interfaces
					// without a WWPN are skipped.
					mapping.setTargetPorts(interfaces.stream()
													 .filter(x -> portsetInterfaceNames == null || portsetInterfaceNames.contains(x.getChildContent("interface-name")))
													 .map(x -> x.getChildContent("wwpn"))
													 .filter(y -> ((y != null) && !y.equals("")))
													 .collect(Collectors.toList()));
				}
				break;
			default:
				System.out.println(this.getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
				break;
			}
		}

	}

	@Override
	protected boolean doPostProcessing(Entity entity) throws EPHdlrRunException {
		VolumeMappingAndMasking volmap = (VolumeMappingAndMasking) entity;

		// VolMapping id is a unique combination of the hostConnectionName and volumeName
		String hostConnectionName = volmap.getHostConnectionName();
		String volumeName = volmap.getVolumeName();

		// The id has the form "volume-igroup", so lun-uuid "a1b2" and igroup "ig1" give
		// "a1b2-ig1"; if either part is missing the id stays unset, but the entity is still
		// accepted.
		if ((hostConnectionName != null) && (volumeName != null)) {
			String uniqueId = volumeName + "-" + hostConnectionName;
			volmap.setId(uniqueId);
			volmap.setDatasourceId(uniqueId);
		}

		return true;
	}

	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}
}

/*
 * Emits one VolumeMappingAndMasking record for each pairing of a mapped LUN with an initiator
 * group it is mapped to. collect runs lun-list-info once and keeps LUNs that have a path and are
 * flagged mapped. For each of those LUNs it sets the path as the entity id of lun-map-list-info
 * and runs that command. Values from the LUN and from each accepted initiator group are merged
 * into one map, turned into an entity by populateEntity, and written as JSON. Both commands share
 * one attribute graph, told apart by the command key passed to populate.
 */
package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datamodel.storagesystem.VolumeMappingAndMasking;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.OntapCommand;
import com.ibm.srm.ep.netapp.SevenModeCommand;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.netapp.ontap.NetAppException;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import netapp.manage.NaElement;

public class LUNMappingCollector {
	
	private final static String LUN_INFO = "lun-list-info";
	private final static String LUN_MAP_INFO = "lun-map-list-info";
	/**
	 * Key that only carries the LUN path to the mapping command; populateEntity has no case for
	 * it.
	 */
	private final static String LUN_PATH = "LUN_PATH";

	private final SevenModeCommand CMD_LUN_INFO = new SevenModeCommand(LUN_INFO);
	private final SevenModeCommand CMD_LUN_MAP_INFO = new SevenModeCommand(LUN_MAP_INFO);
	
	/*				Attribute mapping defines 
		(String)attributePath, (String)datamodel attribute	*/
	
	private final static Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();
	static {
		ATTRIBUTE_PATHS.put(LUN_PATH, new AttributePath(LUN_INFO, "lun-info", "path"));
		ATTRIBUTE_PATHS.put("hostConnectionName", new AttributePath(LUN_MAP_INFO, "initiator-group-info", "initiator-group-name"));
		// The LUN uuid, not its path, becomes the volume name of the mapping.
		ATTRIBUTE_PATHS.put("volumeName", new AttributePath(LUN_INFO, "lun-info", "uuid"));
		ATTRIBUTE_PATHS.put("initiatorPorts", new AttributePath(LUN_MAP_INFO, "initiator-group-info", "initiators"));
	}
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

    private final NetAppExternalProcess netAppExternalProcess;
    private final OntapConnection conn;

	/** constructor */
	public LUNMappingCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) { 
	    this.netAppExternalProcess = netAppExternalProcess;
    	this.conn = conn;
    	CMD_LUN_INFO.setListElement("luns");
    	
    	// Each mapping query is scoped to one LUN by passing its path as the "path" parameter.
    	CMD_LUN_MAP_INFO.setEntityIdParameterName("path");
    	CMD_LUN_MAP_INFO.setListElement("initiator-groups");
	}

	/**
	 * Accepts lun-info elements with a non-empty path whose mapped value reads "true" ignoring
	 * case (a missing value counts as false). Also accepts initiator-group-info elements with a
	 * non-empty group name; any other element name is rejected.
	 */
	private boolean validateEntityElement(NaElement element) {
		/*	Only return items that have the required values for a valid entity*/
		boolean retVal = false;
		String elementName = element.getName();
		if (elementName.equals("lun-info")) {
			String path = element.getChildContent("path");
			String isMapped = element.getChildContent("mapped");
			retVal = (path != null && !path.isEmpty() && Boolean.valueOf(isMapped));
		} else if (elementName.equals("initiator-group-info")) {
			String hostConnectionName = element.getChildContent("initiator-group-name");
			retVal = (hostConnectionName != null && !hostConnectionName.isEmpty());
		}
		return retVal;
	}
    
	public void collect() throws NetAppException, EPHdlrRunException {
		// get the luns
		List<NaElement> lunElements = getElementsFromResult(CMD_LUN_INFO, conn.invokeOntapCommand(CMD_LUN_INFO, false));
		for (NaElement lunElement : lunElements) {
			if (!validateEntityElement(lunElement)) {
				continue;
			}
			Map<String, NaElement> lunReturn = NaElementEntityGraphHelper.populate(ATTRIBUTE_GRAPH, CMD_LUN_INFO.getKey(), lunElement);
			// The command object is reused, so its entity id is overwritten for every LUN before
			// the call.
			CMD_LUN_MAP_INFO.setEntityId(lunReturn.get(LUN_PATH).getContent());
			List<NaElement> lunMappingElements = getElementsFromResult(CMD_LUN_MAP_INFO, conn.invokeOntapCommand(CMD_LUN_MAP_INFO, false));
			for (NaElement lunMappingElement : lunMappingElements) {
				if (!validateEntityElement(lunMappingElement)) {
					continue;
				}
				Map<String, NaElement> lunMappingReturn = NaElementEntityGraphHelper.populate(ATTRIBUTE_GRAPH, CMD_LUN_MAP_INFO.getKey(), lunMappingElement);
		        if (lunMappingReturn != null) {
		        	// The LUN values are added to the group values so that one entity carries both
		        	// sides of the mapping.
		        	lunMappingReturn.putAll(lunReturn);
		        	//Populate the generated VolumeMappingAndMasking entity from input values
					VolumeMappingAndMasking volMap = new VolumeMappingAndMasking();
					populateEntity(volMap, lunMappingReturn);
					netAppExternalProcess.writeJSON(volMap);
		        }
			}
		}
	}
	
	/**
	 * Returns the children of the command's list element, or an empty list when that element is
	 * absent or has no children, so callers can loop without null checks.
	 */
	private List<NaElement> getElementsFromResult(OntapCommand command, NaElement result) {
		List<NaElement> results = new LinkedList<NaElement>();
		NaElement childResult;
		if ((childResult = result.getChildByName(command.getListElement())) != null) {
			List<NaElement> childResultList = childResult.getChildren();
			if (childResultList != null && !childResultList.isEmpty()) {
				results.addAll(childResultList);
			}
		}
		return results;
	}
	
	private void populateEntity(VolumeMappingAndMasking volMap, Map<String, NaElement> values) {
		/* Populate the VolumeMappingAndMasking entity from input values */
		for (Entry<String, NaElement> entry : values.entrySet()) {
			String attr = entry.getKey();
			NaElement value = entry.getValue();
			if (value != null) {
				switch (attr) {
				case "hostConnectionName":
					volMap.setHostConnectionName(value.getContent());
					break;
				case "volumeName":
					volMap.setVolumeName(value.getContent());
					break;
				case "initiatorPorts":
					List<NaElement> initiatorPorts = value.getChildren();
					if (initiatorPorts != null && initiatorPorts.size() > 0) {
						// Takes each initiator's initiator-name and drops null or empty names; the
						// list is set only if at least one name remains.
						List<String> initiatorPortNames = initiatorPorts.stream().map(x -> x.getChildContent("initiator-name")).filter(y -> y != null && !y.isEmpty()).collect(Collectors.toList());
						if (initiatorPortNames.size() > 0) {
							volMap.setInitiatorPorts(initiatorPortNames);
						}
					}
					break;
				default:
					System.out.println(getClass().getSimpleName() + " Unhandled Attribute Path: " + attr);
				}
			}
		}
		String volumeName = volMap.getVolumeName();
		String hostConnectionName = volMap.getHostConnectionName();
		if (volumeName != null && hostConnectionName != null) {	
			// For example, LUN uuid "u1" mapped to group "ig1" gives id "u1_ig1"; if either part
			// is missing, no id is set.
			String uniqueId = volumeName + "_" + hostConnectionName;
			volMap.setId(uniqueId);
			volMap.setDatasourceId(uniqueId);
		}

	}

}

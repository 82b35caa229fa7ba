/*
 * Builds one Share per volume that has a junction path and an export policy, and sets its
 * NFS/FlexCache protocol mask from that policy's export rules. The volume query asks only for
 * volumes with a junction path and a policy, and validateEntityElement rejects any volume whose
 * path, owning SVM or policy is empty. When a volume's policy value is handled, populateEntity
 * narrows the export-rule query to that policy name, so the rules read next belong to that volume.
 * The rule list arrives as one element, and getProtocolTypesMask folds the protocols of all its
 * rules into a bit mask. doPostProcessing then marks the share as an NFS endpoint and gives it an
 * id.
 */
package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Share;
import com.ibm.srm.ep.netapp.ClusterModeCommand;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.OntapCommand;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import netapp.manage.NaElement;

public class NFSAndFlexcacheExportCollector extends NetAppEntityCollector {

	private static final String VOLUME_INFO = "volume-get-iter";
	private static final String EXPORT_RULES = "export-rule-get-iter";
	private static final String EXPORT_POLICY = "EXPORT_POLICY";

	private final ClusterModeCommand CMD_VOLUME_INFO = new ClusterModeCommand(VOLUME_INFO);
	private final ClusterModeCommand CMD_EXPORT_RULES = new ClusterModeCommand(EXPORT_RULES);

	/**
	 * This is the union of the NFS bit 0x1 and the FlexCache bit 0x200; once the mask reaches it,
	 * no later rule can add anything.
	 */
	private static final int NFS_AND_FLEXCACHE_MASK = 0x201;

	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
	static {
		ATTRIBUTE_PATHS.put("path", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "junction-path"));
		ATTRIBUTE_PATHS.put("storageVirtualMachineName", new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "owning-vserver-name"));
		ATTRIBUTE_PATHS.put(EXPORT_POLICY, new AttributePath(VOLUME_INFO, "volume-attributes", "volume-export-attributes", "policy"));
		// The whole attributes-list is read as one value, so getProtocolTypesMask sees every rule
		// of the policy as a child.
		ATTRIBUTE_PATHS.put("protocolTypesMask", new AttributePath(EXPORT_RULES, "attributes-list"));
	}
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

	public NFSAndFlexcacheExportCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
		super(netAppExternalProcess, conn);

		//CM path, path not null (should always hit).
		CMD_VOLUME_INFO.setQueryAttribute(new AttributePath(VOLUME_INFO, "volume-attributes", "volume-id-attributes", "junction-path"),
										  "!null", true);

	    //CM Get Export Policy, policy not null (should always hit).
		CMD_VOLUME_INFO.setQueryAttribute(new AttributePath(VOLUME_INFO, "volume-attributes", "volume-export-attributes", "policy"),
				  						  "!null", true);

		//Query for NFS Properties
		CMD_EXPORT_RULES.setQueryAttribute(new AttributePath(EXPORT_RULES, "export-rule-info", "protocol", "access-protocol"), "nfs*|any|flexcache", true);
		// The volume query is added first because its policy value sets the export-rule query that
		// the second command runs.
		addCommand(CMD_VOLUME_INFO);
		addCommand(CMD_EXPORT_RULES);
	}

	@Override
	protected boolean validateEntityElement(NaElement element) {
		NaElement idAttributes = element.getChildByName("volume-id-attributes");
		NaElement exportAttributes = element.getChildByName("volume-export-attributes");
		String junctionPath = null;
		String vserver = null;
		String exportPolicyName = null;
		// If either attributes child is missing, all three values stay null and the volume is
		// rejected.
		if (idAttributes != null && exportAttributes != null) {
			junctionPath = idAttributes.getChildContent("junction-path");
			vserver = idAttributes.getChildContent("owning-vserver-name");
			exportPolicyName = exportAttributes.getChildContent("policy");
		}

		return ((junctionPath != null && !junctionPath.isEmpty())
				&& (vserver != null && !vserver.isEmpty())
				&& (exportPolicyName != null && !exportPolicyName.isEmpty()));
	}

	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values) {
		Share share = (Share) entity;

		for (Map.Entry<String, NaElement> entry : values.entrySet()) {
			String attr = entry.getKey();
			NaElement value = entry.getValue();

			// Null values are skipped, which leaves that field unset.
			if (value != null) {
				switch (attr) {
				case "path":
					String path = value.getContent();
					share.setPath(path);
					// The junction path doubles as the share name, and doPostProcessing builds the
					// id from it.
					share.setName(path);
					break;
				case "storageVirtualMachineName":
					share.setStorageVirtualMachineName(value.getContent());
					break;
				case EXPORT_POLICY:
					// Replaces the previous volume's policy filter; for example, policy "default"
					// limits the rule query to rules in "default".
					CMD_EXPORT_RULES.setQueryAttribute(new AttributePath(EXPORT_RULES, "export-rule-info", "policy-name"), value.getContent(), true);
					break;
				case "protocolTypesMask":
					share.setProtocolTypesMask(getProtocolTypesMask(value.getChildren()));
					break;
				}
			}
		}
	}

	@Override
	protected boolean doPostProcessing(Entity entity) {
		Share export = (Share) entity;
		//I can always explicitly set these attributes since I know they will always be true
		export.setNFSEndpoint(true);
		export.setCIFSEndpoint(false);

		String exportName = export.getName();
		// A share with no name gets no id.
		if (exportName != null) {
			String exportSVM = export.getStorageVirtualMachineName();
			//Unique ID of an export consists of the SVM name plus its name/path.
			// If the SVM name is for some unexpected reason null then use the path as the unique ID
			if (exportSVM != null) {
				// For example, SVM "svm1" and path "/data" give "svm1-/data"; without an SVM the
				// id is just "/data".
				String uniqueId = exportSVM + '-' + exportName;
				export.setId(uniqueId);
				export.setDatasourceId(uniqueId);
			} else {
				export.setId(exportName);
				export.setDatasourceId(exportName);
			}
		}

		return true;
	}

	private short getProtocolTypesMask(List<NaElement> exportRules) {
		// A missing rule list yields 64, the same value returned when no rule names nfs, flexcache
		// or any.
		if (exportRules == null) {
			return 64;
		}

		short currentMask = 0;
		Iterator<NaElement> ruleIter = exportRules.iterator();

		// The loop stops early once both bits are set, because further rules cannot change the
		// mask.
		while (ruleIter.hasNext() && (currentMask != NFS_AND_FLEXCACHE_MASK)) {
			NaElement exportRule = ruleIter.next();
			NaElement protocol = exportRule.getChildByName("protocol");
			if (protocol == null) {
				continue;
			}

			List<NaElement> protocolTypes = protocol.getChildren();
			if (protocolTypes == null) {
				continue;
			}

			for (NaElement protocolType : protocolTypes) {
				String protocolTypeValue = protocolType.getContent();

				// Any protocol starting with "nfs" sets 0x1, "flexcache" sets 0x200 and "any" sets
				// both, while other protocols add nothing; rules [nfs3] then [flexcache] give 0x1,
				// then 0x201, and the loop ends.
				if (protocolTypeValue.startsWith("nfs")) {
					currentMask |= 1;
				} else if (protocolTypeValue.equals("flexcache")) {
					currentMask |= 0x200;
				} else if (protocolTypeValue.equals("any")) {
					currentMask |= NFS_AND_FLEXCACHE_MASK;
				}
			}
		}

		if (currentMask == 0) {
			currentMask = 64;
		}

		return currentMask;
	}

	@Override
	protected NaElement retrieveSingleEntityResult(OntapCommand command, NaElement result) {
		// Export rules come back as the list element itself rather than split, so the whole rule
		// list reaches populateEntity as one protocolTypesMask value.
		if (command.equals(CMD_EXPORT_RULES)) {
			return result.getChildByName(CMD_EXPORT_RULES.getListElement());
		} else {
			return super.retrieveSingleEntityResult(command, result);
		}
	}

	@Override
	protected Entity createDataModelEntity() {
		return new Share();
	}

	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}

}

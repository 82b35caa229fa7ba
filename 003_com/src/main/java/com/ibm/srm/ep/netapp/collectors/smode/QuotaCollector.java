/*
 * Collects quota entities from the seven-mode "quota-report" command. The constructor registers
 * that command with "quotas" as its list element. The static block maps twelve attribute keys to
 * paths under each "quota" element and builds one shared graph, which getAttributeGraph returns.
 * validateEntityElement rejects elements that lack a quota type or target. createDataModelEntity
 * supplies a fresh Quota, and populateEntity walks a map keyed by the same names as
 * ATTRIBUTE_PATHS.
 */
package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Quota;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.SevenModeCommand;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import netapp.manage.NaElement;

public class QuotaCollector extends NetAppEntityCollector
{
	/**
	 * Each AttributePath starts with this command name, which ties the path to CMD_QUOTA_INFO.
	 */
	private static final String QUOTA_INFO = "quota-report";

	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<>();
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;

	// NetApp API commands and their configurations
	private final SevenModeCommand CMD_QUOTA_INFO = new SevenModeCommand(QUOTA_INFO);

	static
	{
		ATTRIBUTE_PATHS.put("Quota Type", new AttributePath(QUOTA_INFO, "quota", "quota-type"));
		ATTRIBUTE_PATHS.put("Quota Target", new AttributePath(QUOTA_INFO, "quota", "quota-target"));
		ATTRIBUTE_PATHS.put("Volume", new AttributePath(QUOTA_INFO, "quota", "volume"));
		ATTRIBUTE_PATHS.put("Tree", new AttributePath(QUOTA_INFO, "quota", "tree"));
		ATTRIBUTE_PATHS.put("Disk Used", new AttributePath(QUOTA_INFO, "quota", "disk-used"));
		ATTRIBUTE_PATHS.put("Disk Limit", new AttributePath(QUOTA_INFO, "quota", "disk-limit"));
		ATTRIBUTE_PATHS.put("Soft Disk Limit", new AttributePath(QUOTA_INFO, "quota","soft-disk-limit"));
		ATTRIBUTE_PATHS.put("Threshold", new AttributePath(QUOTA_INFO, "quota", "threshold"));
		ATTRIBUTE_PATHS.put("Files Used", new AttributePath(QUOTA_INFO, "quota", "files-used"));
		ATTRIBUTE_PATHS.put("File Limit", new AttributePath(QUOTA_INFO, "quota", "file-limit"));
		ATTRIBUTE_PATHS.put("Soft File Limit", new AttributePath(QUOTA_INFO, "quota", "soft-file-limit"));
		ATTRIBUTE_PATHS.put("Quota Users", new AttributePath(QUOTA_INFO, "quota", "quota-users"));
		// Runs after all twelve puts, so the graph covers every path added above it.
		ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
	}

	public QuotaCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn)
	{
		super(netAppExternalProcess, conn, false);
		
		// Sets the list element before addCommand registers the command.
		CMD_QUOTA_INFO.setListElement("quotas");

		addCommand(CMD_QUOTA_INFO);
	}

	@Override
	protected boolean validateEntityElement(NaElement element)
	{
		String quotaType = element.getChildContent("quota-type");
		String quotaTarget = element.getChildContent("quota-target");

		// Both values must be non-null and non-empty, so a quota-type of "tree" with an empty
		// quota-target returns false.
		return quotaType != null && !quotaType.isEmpty() && quotaTarget != null && !quotaTarget.isEmpty();
	}

	@Override
	protected Entity createDataModelEntity()
	{
		return new Quota();
	}

	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values)
	{
		Quota quota = (Quota) entity;

		for (Entry<String,NaElement> entry : values.entrySet())
		{
			String attr = entry.getKey();
			// A null element or null content leaves value null, and the entry is skipped.
			String value = entry.getValue() != null ? entry.getValue().getContent() : null;

			if (value != null)
			{
				// The switch has only a default branch, so each key with content, such as "Disk
				// Used", is printed to standard output and no field of quota is set.
				switch(attr)
				{
					default:
						System.out.println("Unhandled Attribute Path: " + attr);
						break;
				}
			}
		}
	}

	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}
}

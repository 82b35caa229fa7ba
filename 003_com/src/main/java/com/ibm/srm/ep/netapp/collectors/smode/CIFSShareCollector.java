/*
 * Builds Share entities from the seven-mode CIFS share listing. validateEntityElement drops shares
 * without a name or mount point, along with mount points under /etc and the root. Each remaining
 * share takes its name as its id and datasource id, and is marked as a CIFS-only endpoint.
 */
package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Share;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.SevenModeCommand;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Map;

import netapp.manage.NaElement;

public class CIFSShareCollector extends NetAppEntityCollector
{
	private static final String CIFS_SHARE_INFO = "cifs-share-list-iter-start";

	private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();
	private static final Map<String, ElementNode> ATTRIBUTE_GRAPH;
	
	/**
	 * Instance field, so setting its list element in the constructor affects only this collector's
	 * command.
	 */
	private final SevenModeCommand CMD_CIFS_SHARE_INFO = new SevenModeCommand(CIFS_SHARE_INFO);
	
	static {
		ATTRIBUTE_PATHS.put("name", new AttributePath(CIFS_SHARE_INFO, "cifs-share-info", "share-name"));
		ATTRIBUTE_PATHS.put("path", new AttributePath(CIFS_SHARE_INFO, "cifs-share-info", "mount-point"));
		
		ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);
	}
	
	public CIFSShareCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) 
	{
		super(netAppExternalProcess, conn, false);
		CMD_CIFS_SHARE_INFO.setListElement("cifs-shares");
		addCommand(CMD_CIFS_SHARE_INFO);
	}
	
	/**
	 * Requires a non-empty share name and mount point. It rejects mount points that start with
	 * "/etc" or are exactly "/": for example, "/etc/logs" and "/" are rejected while "/vol/v1" is
	 * accepted.
	 */
	@Override
	protected boolean validateEntityElement(NaElement element)
	{
		String shareName = element.getChildContent("share-name");
		String mountPoint = element.getChildContent("mount-point");
		
		return (shareName != null && !shareName.isEmpty()) && 
			   (mountPoint != null && !mountPoint.isEmpty()) &&
			   (!mountPoint.startsWith("/etc")) &&
			   (!mountPoint.equals("/"));
	}
	
	@Override
	protected void populateEntity(com.ibm.srm.datamodel.Entity entity, Map<String, NaElement> values)
	{
		Share share = (Share)entity;
		
		for (Map.Entry<String, NaElement> entry: values.entrySet()) 
		{			
			String attr = entry.getKey();
			String value = entry.getValue().getContent();
			
			// Entries whose content is null are skipped, and keys other than name and path are
			// ignored.
			if (value != null) {
				switch (attr) {
				case "name":
					// The share name serves as the id and the datasource id, so two shares with
					// the same name get the same id.
					share.setName(value);
					share.setId(value);
					share.setDatasourceId(value);
					break;
				
				case "path":
					share.setPath(value);
					break;
					
				default:
				}
			}
		}
		
		// Protocol flags are set after the loop, so every share gets them even when no attribute
		// had content.
		share.setCIFSEndpoint(true);
		share.setNFSEndpoint(false);
		share.setProtocolTypesMask((short)2);
	}

	@Override
	protected Map<String, ElementNode> getAttributeGraph() 
	{
		return ATTRIBUTE_GRAPH;
	}

	@Override
	protected com.ibm.srm.datamodel.Entity createDataModelEntity() 
	{
		return new Share();
	}
}

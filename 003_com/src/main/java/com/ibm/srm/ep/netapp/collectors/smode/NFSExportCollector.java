/*
 * Turns each NFS export rule from nfs-exportfs-list-rules-2 into a Share entity flagged as an NFS
 * endpoint. Rules are filtered by validateEntityElement, and their pathname and actual-pathname
 * are extracted along ATTRIBUTE_GRAPH. populateEntity then fills the Share, using the pathname as
 * its name, id and datasource id.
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

public class NFSExportCollector extends NetAppEntityCollector {
	
    private static final String NFS_EXPORT_RULES = "nfs-exportfs-list-rules-2";
  
    
    /*				Attribute mapping defines 
				(String)attributePath, (String)datamodel attribute	*/
    private final static Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();
    static {
    	ATTRIBUTE_PATHS.put("name", new AttributePath(NFS_EXPORT_RULES, "exports-rule-info-2", "pathname"));
    	ATTRIBUTE_PATHS.put("path", new AttributePath(NFS_EXPORT_RULES, "exports-rule-info-2", "actual-pathname"));
    }
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

    private final SevenModeCommand CMD_NFS_EXPORT_RULES = new SevenModeCommand(NFS_EXPORT_RULES);

	public NFSExportCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
		super(netAppExternalProcess, conn, false);
		
    	// Rules are read from the children of the "rules" element.
    	CMD_NFS_EXPORT_RULES.setListElement("rules");
		
		addCommand(new SevenModeCommand(CMD_NFS_EXPORT_RULES));
	}

	@Override
	protected boolean validateEntityElement(NaElement element) {
    	try {
    		String name = element.getChildContent("pathname");
    		String actualPathName = element.getChildContent("actual-pathname");
    		// When no actual path is given, the export pathname stands in for it, both here and in
    		// populateEntity. Exports whose effective path begins with "/etc" are skipped; for
    		// example, pathname "/etc/x" with no actual path is rejected.
    		if (actualPathName == null || actualPathName.isEmpty()) {
    			actualPathName = name;
    		}
    		/*	Only return items that has the required data for a valid entity */
    		return name != null && !name.isEmpty() && !actualPathName.startsWith("/etc");
    	} catch (NullPointerException ignore) {
    		// A NullPointerException raised during the checks rejects the element rather than
    		// ending collection.
    		return false;
    	}
	}

	@Override
	protected void populateEntity(Entity entity, Map<String, NaElement> values) {
		Share share = (Share)entity;
		
        /*	Populate the generated Share entity from input values  */
		String name = values.get("name").getContent();
		// validateEntityElement has already required a non-empty pathname for every accepted rule.
		share.setName(name);
		share.setId(name);
		share.setDatasourceId(name);
        
		String path = values.containsKey("path") ? values.get("path").getContent() : null;
        // For example, pathname "/vol/vol0/home" with no actual path yields path "/vol/vol0/home".
        if (path == null || path.isEmpty()) {
        	path = name;
        }
        share.setPath(path);
        
        // Every share from this collector gets the same fixed NFS-only flags and protocol mask.
        share.setNFSEndpoint(true);
        share.setCIFSEndpoint(false);
        share.setProtocolTypesMask((short) 1);
	}

	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}

	@Override
	protected Entity createDataModelEntity() {
		return new Share();
	}
}

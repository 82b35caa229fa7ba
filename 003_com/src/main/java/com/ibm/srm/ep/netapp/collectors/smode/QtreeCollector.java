/*
 * Turns each qtree returned by qtree-list-iter-start into a Qtree entity and ties it to its
 * volume's uuid from volume-list-info-iter-start. Qtrees missing a name, id or volume are
 * rejected. While populating, the qtree's volume name is set as the entity id of the volume
 * command, whose "volume" parameter scopes that query. The resulting volume-info uuid arrives
 * under the "volume" key. doPostProcessing then builds the datasource id from that uuid and the
 * qtree id, so it relies on populateEntity having run first.
 */
package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.netapp.Qtree;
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

public class QtreeCollector extends NetAppEntityCollector {
	
    private static final String QTREE_INFO = "qtree-list-iter-start";
    private static final String VOLUME_INFO = "volume-list-info-iter-start";

    /*				Attribute mapping defines 
	(String)attributePath, (String)datamodel attribute	*/
    private final static String VOLUME_NAME = "VOLUME_NAME";

    private final static Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();
    static {
    	ATTRIBUTE_PATHS.put("name", new AttributePath(QTREE_INFO, "qtree-info", "qtree"));
    	ATTRIBUTE_PATHS.put("id", new AttributePath(QTREE_INFO, "qtree-info", "id"));
    	ATTRIBUTE_PATHS.put("consolidatedStatus", new AttributePath(QTREE_INFO, "qtree-info", "status"));
    	ATTRIBUTE_PATHS.put("oplocks", new AttributePath(QTREE_INFO, "qtree-info", "oplocks"));
    	ATTRIBUTE_PATHS.put("securityStyle", new AttributePath(QTREE_INFO, "qtree-info", "security-style"));
    	ATTRIBUTE_PATHS.put(VOLUME_NAME, new AttributePath(QTREE_INFO, "qtree-info", "volume"));

    	// The only value drawn from the second command.
    	ATTRIBUTE_PATHS.put("volume", new AttributePath(VOLUME_INFO, "volume-info", "uuid"));
    }
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

    private final SevenModeCommand CMD_QTREE_INFO = new SevenModeCommand(QTREE_INFO);
    private final SevenModeCommand CMD_VOLUME_INFO = new SevenModeCommand(VOLUME_INFO);

    public QtreeCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn, false);
    	CMD_QTREE_INFO.setListElement("qtrees");
    	CMD_VOLUME_INFO.setListElement("volumes");
    	// The volume query is narrowed by sending the entity id as its "volume" parameter.
    	CMD_VOLUME_INFO.setEntityIdParameterName("volume");
    	
    	addCommand(CMD_QTREE_INFO);
    	addCommand(CMD_VOLUME_INFO);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Entity createDataModelEntity() {
        return new Qtree();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        Qtree qtree = (Qtree)entity;

        /*	Populate the generated Qtree entity from input values  */
        for (Entry<String, NaElement> entry : values.entrySet()) {
        	String attr = entry.getKey();
        	String value = entry.getValue() != null ? entry.getValue().getContent() : null;
            if (value != null) {
            	switch (attr) {
            	case "name":
            		qtree.setName(value);
            		break;
            	case "id":
            		qtree.setId(value);
            		break;
        		case "consolidatedStatus":
        			// Only "normal" is mapped, to 0; any other status leaves the field as it was.
        			switch (value) {
					case "normal":
	            		qtree.setConsolidatedStatus((short) 0);
	            		break;
					}
            		break;
            	case VOLUME_NAME:
                	// The volume command's entity id is shared state, overwritten for each qtree
                	// processed.
                	CMD_VOLUME_INFO.setEntityId(value);
                	break;
            	case "volume":
                	qtree.setVolume(value);
                	break;
            	case "oplocks":
            		// True only for exactly "enabled"; any other text gives false.
            		qtree.setOpLocks("enabled".equals(value));
            		break;
            	case "securityStyle":
            		// ntfs maps to 2, unix to 1 and mixed to 3; other styles leave the field
            		// unchanged.
            		if ("ntfs".equals(value)) {
                		qtree.setSecurityStyle((short) 2);
            		} else if ("unix".equals(value)) {
                		qtree.setSecurityStyle((short) 1);
            		} else if ("mixed".equals(value)) {
                		qtree.setSecurityStyle((short) 3);
            		}
            		break;
            	default:
            	}
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean doPostProcessing(Entity entity) {
        Qtree qtree = (Qtree)entity;

        String volume = qtree.getVolume();
        // Qualifies the qtree id by its volume uuid: volume "u1" and qtree id "5" give "u1:5".
        qtree.setDatasourceId(volume + ':' + qtree.getId());
        
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean validateEntityElement(NaElement element) {
    	/*	Only return items that has the required data for a valid entity */
    	String qtree = element.getChildContent("qtree");
    	String id = element.getChildContent("id");
    	String volume = element.getChildContent("volume");
    	// All three values must be present and non-empty.
    	return ((qtree != null && !qtree.isEmpty()) && (id != null && !id.isEmpty()) && (volume != null && !volume.isEmpty()));
    }

	@Override
	protected Map<String, ElementNode> getAttributeGraph() {
		return ATTRIBUTE_GRAPH;
	}
	
}

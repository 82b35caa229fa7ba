package com.ibm.tpc.gui.fabric.details;

/**
 * DetailsFactory - creates DetailsDDI objects
 *  
 */

public class DetailsFactory {

    /**
     * Creates a DetailsDDI for an entity
     *  
     * @param entityType - the type of entity (ie fabric, server, etc)
     * @param entityID -   the id of the entity
     * @return DetailsDDI - Returns a Details view panel 
     */

    public DetailsDDI createDetailsDDI (String entityType, String entityID) {
	
    	// Building the DDI also runs the data query, so each call issues a fresh request.
    	return new DetailsDDI(entityType , entityID);

    }

}

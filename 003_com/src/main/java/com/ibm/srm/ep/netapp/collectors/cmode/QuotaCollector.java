package com.ibm.srm.ep.netapp.collectors.cmode;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.Map;

import netapp.manage.NaElement;

/**
 * Placeholder collector that registers no commands and returns null for both its entity and its
 * attribute graph.
 */
public class QuotaCollector extends NetAppEntityCollector {
    
    /**
     * Constructs an instance of Entity Collector for Quota Info.
     * No commands are registered and no entity is created.
     * 
     * @param netAppExternalProcess
     * @param conn OntapConnection
     */
    public QuotaCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn);
    }

    /**
     * @see NetAppEntityCollector#createDataModelEntity()
     */
    @Override
    protected Entity createDataModelEntity() {
        // No entity type is created for quotas here.
        return null;
    }

    /**
     * @see NetAppEntityCollector#populateEntity(Entity, Map)
     */
    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
    }

    /**
     * @see NetAppEntityCollector#getAttributeGraph()
     */
    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        // With no graph there is nothing for the base class to parse.
        return null;
    }
    
}

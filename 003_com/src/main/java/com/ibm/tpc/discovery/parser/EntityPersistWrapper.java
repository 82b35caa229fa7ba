package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.infrastructure.mapping.AbstractDBAttributeMapper;

import java.util.Hashtable;

/**
 * Immutable holder that pairs a mapper with its attribute table and scan id so they can be handed
 * to persistence together.
 */
class EntityPersistWrapper implements PersistWrapper {

    AbstractDBAttributeMapper entity;
    Hashtable entity_htValues;
    String scanID;

    /**
     * Constructs a new wrapper.
     *
     * @param entity      the wrapped {@link AbstractDBAttributeMapper}
     * @param entity_htValues the wrapped attributes hashtable
     * @param scanID      the scan ID
     */
    public EntityPersistWrapper(AbstractDBAttributeMapper entity, Hashtable entity_htValues, String scanID) {
        this.entity = entity;
        // The table reference is kept as passed, so later changes to it by the caller are visible
        // through this wrapper.
        this.entity_htValues = entity_htValues;
        this.scanID = scanID;
    }

    /**
     * Returns the wrapped {@link AbstractDBAttributeMapper}.
     *
     * @return the wrapped {@link AbstractDBAttributeMapper}
     */
    public AbstractDBAttributeMapper getEntity() {
        return entity;
    }

    /**
     * Returns the wrapped attributes hashtable.
     *
     * @return the wrapped attributes hashtable
     */
    public Hashtable getEntity_htValues() {
        return entity_htValues;
    }

    /**
     * Returns the scan ID.
     *
     * @return the scan ID
     */
    public String getScanID() {
        return scanID;
    }
}

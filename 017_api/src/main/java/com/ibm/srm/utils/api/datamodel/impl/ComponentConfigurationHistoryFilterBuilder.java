/*
 * Builds a ComponentConfigurationHistoryFilter by writing into the fields it inherits, so build()
 * returns this very object. Two filters are plain fields, while typeFilter and idFilter share one
 * slot, componentIDFilter, whose current member is recorded in componentIDFilterCase (0 none, 1
 * type, 2 id). Setting either member overwrites the slot and the case, so at most one of the two
 * is held at a time. mergeJsonObject applies JSON keys through these same setters and wraps
 * failures in an IOException.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentConfigurationHistoryFilter;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.PropertiesAndTagsFilter;
import com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter;

import java.io.IOException;

/**
 * ComponentConfigurationHistoryFilter protocol message object builder implementation class.
 */
@SuppressWarnings("serial")
public final class ComponentConfigurationHistoryFilterBuilder extends ComponentConfigurationHistoryFilter implements ComponentConfigurationHistoryFilter.Builder {

    /**
     * A null filter is replaced by an empty one and stored before the builder is returned, so this
     * getter also sets the field.
     */
    @Override
    public PropertiesAndTagsFilter.Builder getPropertiesAndTagsFilterBuilder() {
        if(propertiesAndTagsFilter == null) {
            propertiesAndTagsFilter = PropertiesAndTagsFilter.newBuilder().build();
        }
        return propertiesAndTagsFilter.toBuilder();
    }

    @Override
    public ComponentConfigurationHistoryFilter.Builder setPropertiesAndTagsFilter(PropertiesAndTagsFilter propertiesAndTagsFilter) {
        this.propertiesAndTagsFilter = propertiesAndTagsFilter;
        return this;
    }

    /**
     * A null builder clears the field; otherwise its build() result is stored.
     */
    @Override
    public ComponentConfigurationHistoryFilter.Builder setPropertiesAndTagsFilter(PropertiesAndTagsFilter.Builder propertiesAndTagsFilter) {
        this.propertiesAndTagsFilter = (propertiesAndTagsFilter == null) ? null : propertiesAndTagsFilter.build();
        return this;
    }

    @Override
    public RelationshipTypeFilter.Builder getRelationshipTypeFilterBuilder() {
        if(relationshipTypeFilter == null) {
            relationshipTypeFilter = RelationshipTypeFilter.newBuilder().build();
        }
        return relationshipTypeFilter.toBuilder();
    }

    @Override
    public ComponentConfigurationHistoryFilter.Builder setRelationshipTypeFilter(RelationshipTypeFilter relationshipTypeFilter) {
        this.relationshipTypeFilter = relationshipTypeFilter;
        return this;
    }

    @Override
    public ComponentConfigurationHistoryFilter.Builder setRelationshipTypeFilter(RelationshipTypeFilter.Builder relationshipTypeFilter) {
        this.relationshipTypeFilter = (relationshipTypeFilter == null) ? null : relationshipTypeFilter.build();
        return this;
    }

    /**
     * Resets both the shared slot and its case marker, so neither the type nor the id filter
     * remains set.
     */
    @Override
    public Builder clearComponentIDFilter() {
        componentIDFilter = null;
        componentIDFilterCase = 0;
        return this;
    }

    /**
     * When getTypeFilter() reports null, an empty type filter is stored through setTypeFilter,
     * which also sets case 1 and so discards any id filter held in the shared slot.
     */
    @Override
    public ComponentTypeFilter.Builder getTypeFilterBuilder() {
        if(this.getTypeFilter() == null) {
            this.setTypeFilter(ComponentTypeFilter.newBuilder().build());
        }
        return this.getTypeFilter().toBuilder();
    }

    /**
     * Case 1 is recorded even when typeFilter is null, so the one-of then reports the type member
     * with no value.
     */
    @Override
    public ComponentConfigurationHistoryFilter.Builder setTypeFilter(ComponentTypeFilter typeFilter) {
        this.componentIDFilter = typeFilter;
        componentIDFilterCase = 1;
        return this;
    }

    /**
     * As with the plain overload, case 1 is set for a null builder too.
     */
    @Override
    public ComponentConfigurationHistoryFilter.Builder setTypeFilter(ComponentTypeFilter.Builder typeFilter) {
        if(typeFilter != null) {
            this.componentIDFilter = typeFilter.build();
        } else {
            this.componentIDFilter = null;
        }
        componentIDFilterCase = 1;
        return this;
    }

    /**
     * Mirrors getTypeFilterBuilder: an empty id filter stored here switches the case to 2 and
     * drops any type filter.
     */
    @Override
    public ComponentIDFilter.Builder getIdFilterBuilder() {
        if(this.getIdFilter() == null) {
            this.setIdFilter(ComponentIDFilter.newBuilder().build());
        }
        return this.getIdFilter().toBuilder();
    }

    /**
     * Writing an id filter shares the slot with the type filter, so a type filter set earlier is
     * lost.
     */
    @Override
    public ComponentConfigurationHistoryFilter.Builder setIdFilter(ComponentIDFilter idFilter) {
        this.componentIDFilter = idFilter;
        componentIDFilterCase = 2;
        return this;
    }

    @Override
    public ComponentConfigurationHistoryFilter.Builder setIdFilter(ComponentIDFilter.Builder idFilter) {
        if(idFilter != null) {
            this.componentIDFilter = idFilter.build();
        } else {
            this.componentIDFilter = null;
        }
        componentIDFilterCase = 2;
        return this;
    }

    @Override
    public ComponentConfigurationHistoryFilter build() {
        return this;
    }

    /**
     * Resets all four filters, including the one-of case marker, to unset.
     */
    @Override
    public ComponentConfigurationHistoryFilter.Builder clear() {
        propertiesAndTagsFilter = null;
        relationshipTypeFilter = null;
        componentIDFilter = null;
        componentIDFilterCase = 0;
        return this;
    }

    /**
     * A missing or JSON-null key keeps the current value. If obj holds both typeFilter and
     * idFilter, both setters run in that order, so idFilter wins and the case ends at 2.
     */
    @Override
    public ComponentConfigurationHistoryFilter.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if(obj == null) { return this; }

        try {
            JsonElement element = obj.get("propertiesAndTagsFilter");
            // Recursively merge the embedded object
            if((element != null) && !element.isJsonNull()) {
                setPropertiesAndTagsFilter(PropertiesAndTagsFilter.fromJsonObject(element.getAsJsonObject()));
            }

            element = obj.get("relationshipTypeFilter");
            // Recursively merge the embedded object
            if((element != null) && !element.isJsonNull()) {
                setRelationshipTypeFilter(RelationshipTypeFilter.fromJsonObject(element.getAsJsonObject()));
            }

            element = obj.get("typeFilter");
            // Recursively merge the embedded object
            if((element != null) && !element.isJsonNull()) {
                setTypeFilter(ComponentTypeFilter.fromJsonObject(element.getAsJsonObject()));
            }

            element = obj.get("idFilter");
            // Recursively merge the embedded object
            if((element != null) && !element.isJsonNull()) {
                setIdFilter(ComponentIDFilter.fromJsonObject(element.getAsJsonObject()));
            }
        } catch(Throwable t) {
            // Any error from reading or parsing the nested objects comes out as an IOException;
            // filters set before the failure stay set.
            throw new IOException(t);
        }

        return this;
    }
}

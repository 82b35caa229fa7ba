/*
 * Builds ComponentFilter values, either through typed setters or by merging a Gson JsonObject.
 * Three nested filters (properties and tags, relationship type and metric type) sit in fields of
 * their own. The type filter and the ID filter share the single componentIDFilter slot, and
 * componentIDFilterCase records which of them is set: 0 means neither, 1 means type and 2 means
 * ID. The setters are what keep that slot and its case number in step, so code that writes
 * componentIDFilter directly must update componentIDFilterCase as well. mergeJsonObject reads each
 * JSON key and passes it to the matching setter.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentFilter;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.MetricTypeFilter;
import com.ibm.srm.utils.api.datamodel.PropertiesAndTagsFilter;
import com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter;

import java.io.IOException;

/**
 * Builder and message are the same object, because every setter writes the inherited fields
 * directly and build() returns this. A value returned by build() therefore reflects any later
 * setter calls made on the same builder.
 */
public final class ComponentFilterBuilder extends ComponentFilter implements com.ibm.srm.utils.api.datamodel.ComponentFilter.Builder {


	@Override
	public PropertiesAndTagsFilter.Builder getPropertiesAndTagsFilterBuilder() {
		// A missing filter is replaced by an empty one before toBuilder() is called, so this
		// getter never dereferences null. It also leaves the field non-null afterwards.
		if (propertiesAndTagsFilter == null) {
			propertiesAndTagsFilter = PropertiesAndTagsFilter.newBuilder().build();
		}
		return propertiesAndTagsFilter.toBuilder();
	}
	
	@Override
	public Builder setPropertiesAndTagsFilter(PropertiesAndTagsFilter propertiesAndTagsFilter) {
		this.propertiesAndTagsFilter = propertiesAndTagsFilter;
		return this;
	}

	@Override
	public Builder setPropertiesAndTagsFilter(PropertiesAndTagsFilter.Builder propertiesAndTagsFilterBuilder) {
		// A null builder stores null, which clears the field instead of throwing.
		this.propertiesAndTagsFilter = propertiesAndTagsFilterBuilder == null ? null : propertiesAndTagsFilterBuilder.build();
		return this;
	}

	@Override
	public RelationshipTypeFilter.Builder getRelationshipTypeFilterBuilder() {
		if (relationshipTypeFilter == null) {
			relationshipTypeFilter = RelationshipTypeFilter.newBuilder().build();
		}
		return relationshipTypeFilter.toBuilder();
	}
	
	@Override
	public Builder setRelationshipTypeFilter(RelationshipTypeFilter relationshipTypeFilter) {
		this.relationshipTypeFilter = relationshipTypeFilter;
		return this;
	}

	@Override
	public Builder setRelationshipTypeFilter(RelationshipTypeFilter.Builder relationshipTypeFilterBuilder) {
		this.relationshipTypeFilter = relationshipTypeFilterBuilder == null ? null : relationshipTypeFilterBuilder.build();
		return this;
	}

	@Override
	public MetricTypeFilter.Builder getMetricTypeFilterBuilder() {
		if (metricTypeFilter == null) {
			metricTypeFilter = MetricTypeFilter.newBuilder().build();
		}
		return metricTypeFilter.toBuilder();
	}
	
	@Override
	public Builder setMetricTypeFilter(MetricTypeFilter metricTypeFilter) {
		this.metricTypeFilter = metricTypeFilter;
		return this;
	}

	@Override
	public Builder setMetricTypeFilter(MetricTypeFilter.Builder metricTypeFilterBuilder) {
		this.metricTypeFilter = metricTypeFilterBuilder == null ? null : metricTypeFilterBuilder.build();
		return this;
	}

	/**
	 * The oneof value is nulled and componentIDFilterCase is reset to 0.
	 */
	@Override
	public Builder clearComponentIDFilter() {
		componentIDFilter = null;
		componentIDFilterCase = 0;
		return this;
	}

	@Override
	public ComponentTypeFilter.Builder getTypeFilterBuilder() {
		// If getTypeFilter() yields null, an empty ComponentTypeFilter is stored through
		// setTypeFilter, and that call also sets the oneof case to 1. The ID getter below does the
		// same with case 2.
		if (getTypeFilter() == null) {
			setTypeFilter(ComponentTypeFilter.newBuilder().build());
		}
		return getTypeFilter().toBuilder();
	}
	
	@Override
	public Builder setTypeFilter(ComponentTypeFilter typeFilter) {
		this.componentIDFilter = typeFilter;
		// Case 1 matches field number 1 ("typeFilter") in ComponentFilterSchema, and case 2 used
		// by setIdFilter matches field 2 ("idFilter"). The two numbering schemes must stay
		// aligned.
		this.componentIDFilterCase = 1;
		return this;
	}

	@Override
	public Builder setTypeFilter(ComponentTypeFilter.Builder typeFilterBuilder) {
		if (typeFilterBuilder != null) {
			this.componentIDFilter = typeFilterBuilder.build();
		} 
		else {
			this.componentIDFilter = null;
		}
		this.componentIDFilterCase = 1;
		return this;
	}

	@Override
	public ComponentIDFilter.Builder getIdFilterBuilder() {
		if (getIdFilter() == null) {
			setIdFilter(ComponentIDFilter.newBuilder().build());
		}
		return getIdFilter().toBuilder();
	}

	@Override
	public Builder setIdFilter(ComponentIDFilter idFilter) {
		this.componentIDFilter = idFilter;
		this.componentIDFilterCase = 2;
		return this;
	}

	@Override
	public Builder setIdFilter(ComponentIDFilter.Builder idFilterBuilder) {
		if (idFilterBuilder != null) {
			this.componentIDFilter = idFilterBuilder.build();
		} 
		else {
			this.componentIDFilter = null;
		}
		this.componentIDFilterCase = 2;
		return this;
	}

	@Override
	public ComponentFilter build() {
		// No copy is made: the built message is this builder instance.
		return this;
	}

	@Override
	public Builder clear() {
		// componentIDFilterCase is reset together with the oneof value.
		this.propertiesAndTagsFilter = null;
		this.relationshipTypeFilter = null;
		this.metricTypeFilter = null;
		this.componentIDFilter = null;
		this.componentIDFilterCase = 0;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject jsonObject) throws IOException {
		// A null object leaves every field as it was.
		if (jsonObject == null)
			return this;

		try {

			// Keys that are absent or hold JSON null are skipped, so a merge only overwrites the
			// fields that the JSON actually supplies.
			JsonElement jsonElement = jsonObject.get("propertiesAndTagsFilter");
			if (jsonElement != null && !jsonElement.isJsonNull()) {
				setPropertiesAndTagsFilter(PropertiesAndTagsFilter.fromJsonObject(jsonElement.getAsJsonObject()));
			}
			jsonElement = jsonObject.get("relationshipTypeFilter");
			if (jsonElement != null && !jsonElement.isJsonNull()) {
				setRelationshipTypeFilter(RelationshipTypeFilter.fromJsonObject(jsonElement.getAsJsonObject()));
			}
			jsonElement = jsonObject.get("metricTypeFilter");
			if (jsonElement != null && !jsonElement.isJsonNull()) {
				setMetricTypeFilter(MetricTypeFilter.fromJsonObject(jsonElement.getAsJsonObject()));
			}
			// typeFilter and idFilter write the same oneof slot. If the JSON holds both, idFilter
			// is applied second and wins, leaving case 2.
			jsonElement = jsonObject.get("typeFilter");
			if (jsonElement != null && !jsonElement.isJsonNull()) {
				setTypeFilter(ComponentTypeFilter.fromJsonObject(jsonElement.getAsJsonObject()));
			}
			jsonElement = jsonObject.get("idFilter");
			if (jsonElement != null && !jsonElement.isJsonNull()) {
				setIdFilter(ComponentIDFilter.fromJsonObject(jsonElement.getAsJsonObject()));
			}

			return this;

		} catch (Throwable e) {
			// Any failure is wrapped in an IOException, for example the IllegalStateException that
			// getAsJsonObject throws when a key holds a string instead of an object.
			throw new IOException(e);
		}
	}

}

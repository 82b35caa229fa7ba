/*
 * Builder for ComponentMetricsFilter, which is also the message object since build returns this.
 * It holds an optional metric type filter plus a one-of slot, componentIDFilter, that contains
 * either a ComponentTypeFilter or a ComponentIDFilter. componentIDFilterCase records which one: 0
 * for none, 1 for the type filter and 2 for the ID filter. Every setter of the one-of overwrites
 * the same slot and case, so setting one alternative discards the other, and clear and
 * clearComponentIDFilter reset the case to 0 along with the value.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentMetricsFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.MetricTypeFilter;

import java.io.IOException;

/**
 * ComponentMetricsFilter Builder
 */
public final class ComponentMetricsFilterBuilder extends ComponentMetricsFilter implements ComponentMetricsFilter.Builder
{
	@Override
	public MetricTypeFilter.Builder getMetricTypeFilterBuilder()
	{
		// Lazily stores an empty MetricTypeFilter so a builder can always be derived; after this
		// call the field is no longer null.
		if(metricTypeFilter == null)
			metricTypeFilter = MetricTypeFilter.newBuilder().build();

		return metricTypeFilter.toBuilder();
	}

	@Override
	public Builder setMetricTypeFilter(MetricTypeFilter metricTypeFilter)
	{
		this.metricTypeFilter = metricTypeFilter;
		return this;
	}

	@Override
	public Builder setMetricTypeFilter(MetricTypeFilter.Builder metricTypeFilter)
	{
		this.metricTypeFilter = metricTypeFilter == null ? null : metricTypeFilter.build();
		return this;
	}

	@Override
	public Builder clearComponentIDFilter()
	{
		componentIDFilter = null;
		// Value and case are reset together to keep them consistent.
		componentIDFilterCase = 0;
		return this;
	}

	@Override
	public ComponentTypeFilter.Builder getTypeFilterBuilder()
	{
		if(getTypeFilter() == null)
			setTypeFilter(ComponentTypeFilter.newBuilder().build());

		return getTypeFilter().toBuilder();
	}

	@Override
	public Builder setTypeFilter(ComponentTypeFilter typeFilter)
	{
		componentIDFilter = typeFilter;
		// Case 1 marks the slot as holding a type filter; any ID filter previously in the slot is
		// replaced.
		componentIDFilterCase = 1;
		return this;
	}

	@Override
	public Builder setTypeFilter(ComponentTypeFilter.Builder typeFilter)
	{
		if(typeFilter != null)
			componentIDFilter = typeFilter.build();
		else
			componentIDFilter = null;

		// The case is set to 1 even when a null builder clears the value, so the slot can report
		// the type alternative with no value.
		componentIDFilterCase = 1;
		return this;
	}

	@Override
	public ComponentIDFilter.Builder getIdFilterBuilder()
	{
		if(getIdFilter() == null)
			setIdFilter(ComponentIDFilter.newBuilder().build());

		return getIdFilter().toBuilder();
	}

	@Override
	public Builder setIdFilter(ComponentIDFilter idFilter)
	{
		componentIDFilter = idFilter;
		// Case 2 marks the slot as holding an ID filter, replacing a type filter.
		componentIDFilterCase = 2;
		return this;
	}

	@Override
	public Builder setIdFilter(ComponentIDFilter.Builder idFilter)
	{
		if(idFilter != null)
			componentIDFilter = idFilter.build();
		else
			componentIDFilter = null;

		componentIDFilterCase = 2;
		return this;
	}

	@Override
	public ComponentMetricsFilter build()
	{
		return this;
	}

	@Override
	public Builder clear()
	{
		metricTypeFilter = null;
		componentIDFilter = null;
		componentIDFilterCase = 0;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException
	{
		if(obj == null)
			return this;

		try
		{
			JsonElement element = obj.get("metricTypeFilter");
			if(element != null && !element.isJsonNull())
				setMetricTypeFilter(MetricTypeFilter.fromJsonObject(element.getAsJsonObject()));

			// typeFilter and idFilter share one slot, so when the JSON holds both, idFilter is
			// applied last and wins.
			element = obj.get("typeFilter");
			if(element != null && !element.isJsonNull())
				setTypeFilter(ComponentTypeFilter.fromJsonObject(element.getAsJsonObject()));

			element = obj.get("idFilter");
			if(element != null && !element.isJsonNull())
				setIdFilter(ComponentIDFilter.fromJsonObject(element.getAsJsonObject()));

			return this;
		}
		catch(Throwable t)
		{
			// Parse errors, such as a field that is not a JSON object, surface as IOException;
			// fields applied before the error remain set.
			throw new IOException(t);
		}
	}
}

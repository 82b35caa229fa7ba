/*
 * Implements MetricsFilter.Builder by extending MetricsFilter, so setters write straight into the
 * message fields and build hands back the same object. The filter holds a start and an end
 * timestamp plus a list of ComponentMetricsFilter entries. That list is created on the first add,
 * kept by reference when set with setComponentFilters, and shared by later adds and removes.
 * mergeJsonObject copies the startTimestamp and endTimestamp keys and appends each
 * componentFilters array element.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentMetricsFilter;
import com.ibm.srm.utils.api.datamodel.MetricsFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MetricsFilterBuilder extends MetricsFilter implements MetricsFilter.Builder{
	

	@Override
	public Builder setStartTimestamp(long startTimestamp) {
		// No ordering against endTimestamp is checked; any long is accepted.
		this.startTimestamp = startTimestamp;
		return this;
	}

	@Override
	public Builder setEndTimestamp(long endTimestamp) {
		this.endTimestamp = endTimestamp;
		return this;
	}

	@Override
	public Builder setComponentFilters(List<ComponentMetricsFilter> componentFilters) {
		// The list is stored by reference, not copied. Passing null empties the field until the
		// next add creates a new list.
		this.componentFilters = componentFilters;
		return this;
	}

	@Override
	public Builder addComponentFilters(ComponentMetricsFilter value) {
		if(value == null) {
			return this;
		}
		if(this.componentFilters == null) {
			this.componentFilters = new ArrayList<>();
		}
		this.componentFilters.add(value);
		return this;
	}

	@Override
	public Builder addComponentFilters(ComponentMetricsFilter.Builder value) {
		if(value == null) {
			return this;
		}
		if(this.componentFilters == null) {
			this.componentFilters = new ArrayList<>();
		}
		this.componentFilters.add(value.build());
		return this;
	}

	@Override
	public Builder addAllComponentFilters(Collection<ComponentMetricsFilter> componentFilters) {
		if(componentFilters == null) {
			return this;
		}
		if(this.componentFilters == null) {
			this.componentFilters = new ArrayList<>();
		}
		this.componentFilters.addAll(componentFilters);
		return this;
	}

	@Override
	public Builder removeComponentFilters(ComponentMetricsFilter value) {
		if(value == null || this.componentFilters == null || this.componentFilters.size() == 0) {
			return this;
		}
		this.componentFilters.remove(value);
		return this;
	}

	@Override
	public Builder removeComponentFilters(ComponentMetricsFilter.Builder value) {
		if(value == null || this.componentFilters == null || this.componentFilters.size() == 0) {
			return this;
		}
		// Removal compares the built filter with the list entries by equals and removes only the
		// first match.
		this.componentFilters.remove(value.build());
		return this;
	}

	@Override
	public MetricsFilter build() {
		return this;
	}

	@Override
	public Builder clear() {
		// The list reference is dropped rather than emptied, so a list handed in through
		// setComponentFilters keeps its contents.
		this.startTimestamp = 0;
		this.endTimestamp = 0;
		this.componentFilters = null;
		return this;
	}
	

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		if(obj == null) {
			return this;
		}
		try {
			JsonElement element;
			
			element = obj.get("startTimestamp");
			if(element != null && !element.isJsonNull()) {
				setStartTimestamp(element.getAsLong());
			}
			element = obj.get("endTimestamp");
			if(element != null && !element.isJsonNull()) {
				setEndTimestamp(element.getAsLong());
			}
			element = obj.get("componentFilters");
			if(element != null && !element.isJsonNull()) {
				JsonArray array = element.getAsJsonArray();
				// An empty array adds nothing and does not create the list. A non-empty array is
				// appended after the existing entries.
				if(array.size() > 0) {
					if(this.componentFilters == null) {
						this.componentFilters = new ArrayList<>();
					}
					for(JsonElement elem : array) {
						this.componentFilters.add(ComponentMetricsFilter.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}
			return this;
		} catch(Throwable t) {
			throw new IOException(t);
		}
	}
}

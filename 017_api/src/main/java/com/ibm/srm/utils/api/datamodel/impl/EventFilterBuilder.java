/*
 * Mutable builder for EventFilter that extends the filter class itself, so build returns this very
 * object and later setter calls still change a filter that was already built. Setters overwrite a
 * field, add and remove methods edit the severity and event UUID lists and create them on first
 * use, and the get builder methods store an empty default before returning that value's builder.
 * mergeJsonObject fills the same fields from a Gson object and appends to the lists instead of
 * replacing them.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.EventFilter;
import com.ibm.srm.utils.api.datamodel.FilteringConditions;
import com.ibm.srm.utils.api.datamodel.PageRequest;
import com.ibm.srm.utils.api.datamodel.Role;
import com.ibm.srm.utils.api.datamodel.Severity;
import com.ibm.srm.utils.api.datamodel.SortingCondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EventFilterBuilder extends EventFilter implements EventFilter.Builder {
	public Builder setRole(Role role) {
		// A null role becomes Role.forNumber(0), the number that EventFilterSchema.writeTo leaves
		// out, so it reads as "no role" on the wire.
		if (role == null)
			this.role = Role.forNumber(0);
		else
			this.role = role;
		return this;
	}

	public Builder setSeverity(List<Severity> severity) {
		// The caller's list is stored by reference, so later addSeverity or removeSeverity calls
		// change that same list.
		this.severity = severity;
		return this;
	}
	
	public Builder addSeverity(Severity value) {
		if (value == null)
			return this;
		if (this.severity == null)
			this.severity = new ArrayList<Severity>();
		this.severity.add(value);
		return this;
	}

	public Builder addAllSeverity(Collection<Severity> severity) {
		if (severity == null)
			return this;
		if (this.severity == null)
			this.severity = new ArrayList<Severity>();
		this.severity.addAll(severity);
		return this;
	}

	public Builder removeSeverity(Severity value) {
		// List.remove drops only the first equal element, so duplicates added twice need two
		// calls.
		if (value == null || this.severity == null || this.severity.size() == 0)
			return this;
		this.severity.remove(value);
		return this;
	}

	public Builder setStartTimestamp(long startTimestamp){
		this.startTimestamp = startTimestamp;
		return this;
	}

	public Builder setEndTimestamp(long endTimestamp){
		this.endTimestamp = endTimestamp;
		return this;
	}

	public FilteringConditions.Builder getFilteringConditionsBuilder() {
		// The default is stored in the field, so after this call the field is non-null even if the
		// returned builder is never passed back to a setter.
		if (this.filteringConditions == null)
			this.filteringConditions = FilteringConditions.newBuilder().build();
		return this.filteringConditions.toBuilder();
	}
	
	public Builder setFilteringConditions(FilteringConditions filteringConditions){
		this.filteringConditions = filteringConditions;
		return this;
	}

	public Builder setFilteringConditions(FilteringConditions.Builder filteringConditions){
		// A null builder clears the field instead of failing.
		this.filteringConditions = filteringConditions == null ? null : filteringConditions.build();
		return this;
	}
	
	public SortingCondition.Builder getSortingColumnBuilder() {
		if (this.sortingColumn == null)
			this.sortingColumn = SortingCondition.newBuilder().build();
		return this.sortingColumn.toBuilder();
	}
	
	public Builder setSortingColumn(SortingCondition sortingColumn){
		this.sortingColumn = sortingColumn;
		return this;
	}
	
	public Builder setSortingColumn(SortingCondition.Builder sortingColumn){
		this.sortingColumn = sortingColumn == null ? null : sortingColumn.build();
		return this;
	}

	public Builder setEventUUIDs(List<String> eventUUIDs) {
		this.eventUUIDs = eventUUIDs;
		return this;
	}
	
	public Builder addEventUUIDs(String value) {
		if (value == null)
			return this;
		if (this.eventUUIDs == null)
			this.eventUUIDs = new ArrayList<String>();
		this.eventUUIDs.add(value);
		return this;
	}

	public Builder addAllEventUUIDs(Collection<String> eventUUIDs) {
		if (eventUUIDs == null)
			return this;
		if (this.eventUUIDs == null)
			this.eventUUIDs = new ArrayList<String>();
		this.eventUUIDs.addAll(eventUUIDs);
		return this;
	}

	public Builder removeEventUUIDs(String value) {
		if (value == null || this.eventUUIDs == null || this.eventUUIDs.size() == 0)
			return this;
		this.eventUUIDs.remove(value);
		return this;
	}

	public PageRequest.Builder getPageRequestBuilder() {
		if (this.pageRequest == null)
			this.pageRequest = PageRequest.newBuilder().build();
		return this.pageRequest.toBuilder();
	}

	public Builder setPageRequest(PageRequest pageRequest){
		this.pageRequest = pageRequest;
		return this;
	}

	public Builder setPageRequest(PageRequest.Builder pageRequest){
		this.pageRequest = pageRequest == null ? null : pageRequest.build();
		return this;
	}

	/**
	 * No copy is made, and the returned filter is this builder.
	 */
	public EventFilter build() {
		return this;
	}

	public Builder clear() {
		// Role is reset to null here, unlike setRole(null), which stores Role.forNumber(0).
		this.role = null;
		this.severity = null;
		this.startTimestamp = 0;
		this.endTimestamp = 0;
		this.filteringConditions = null;
		this.sortingColumn = null;
		this.eventUUIDs = null;
		this.pageRequest = null;

		return this;
	}

	/**
	 * Only keys that are present and not JSON null change this builder, and fields absent from the
	 * JSON keep their values. Arrays append: a severity list holding one value plus a JSON array
	 * of two gives three entries, while an empty array leaves the list unchanged.
	 */
	public Builder mergeJsonObject(JsonObject obj) throws IOException  {
		if (obj == null)
			return this;

		try {
			JsonElement element = obj.get("role");
			if (element != null && !element.isJsonNull())
				this.setRole(Role.forName(element.getAsString()));

			element = obj.get("severity");
			if (element != null && !element.isJsonNull()) {
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0) {
					if (this.severity == null)
						this.severity = new ArrayList<Severity>();
					for (JsonElement elem : array)
						this.severity.add(Severity.forName(elem.getAsString()));
				}
			}

			element = obj.get("startTimestamp");
			if (element != null && !element.isJsonNull())
				this.setStartTimestamp(element.getAsLong());

			element = obj.get("endTimestamp");
			if (element != null && !element.isJsonNull())
				this.setEndTimestamp(element.getAsLong());

			element = obj.get("filteringConditions");
			if (element != null && !element.isJsonNull())
				this.setFilteringConditions(FilteringConditions.fromJsonObject(element.getAsJsonObject()));

			element = obj.get("sortingColumn");
			if (element != null && !element.isJsonNull())
				this.setSortingColumn(SortingCondition.fromJsonObject(element.getAsJsonObject()));

			element = obj.get("eventUUIDs");
			if (element != null && !element.isJsonNull()) {
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0) {
					if (this.eventUUIDs == null)
						this.eventUUIDs = new ArrayList<String>();
					for (JsonElement elem : array)
						this.eventUUIDs.add(elem.getAsString());
				}
			}

			element = obj.get("pageRequest");
			if (element != null && !element.isJsonNull())
				this.setPageRequest(PageRequest.fromJsonObject(element.getAsJsonObject()));

			return this;
		} catch(Throwable t) {
			throw new IOException(t);
		}
	}
}

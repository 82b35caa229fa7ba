/*
 * Mutable builder for EventFrequencySettings that extends the settings class itself, so build
 * returns this object and later setter calls still change it. The type list is created on first
 * add. The repeated and suppress time windows are set directly, from a builder, or through get
 * builder methods that store an empty TimeWindow first. mergeJsonObject reads the same three
 * fields from Gson, appending types to the existing list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.EventFrequencySettings;
import com.ibm.srm.utils.api.datamodel.TimeWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EventFrequencySettingsBuilder extends EventFrequencySettings implements EventFrequencySettings.Builder {
	public Builder setType(List<FrequencyType> type) {
		// The caller's list is kept by reference, so later add and remove calls change it.
		this.type = type;
		return this;
	}
	
	public Builder addType(FrequencyType value) {
		if (value == null)
			return this;
		if (this.type == null)
			this.type = new ArrayList<FrequencyType>();
		this.type.add(value);
		return this;
	}

	public Builder addAllType(Collection<FrequencyType> type) {
		if (type == null)
			return this;
		if (this.type == null)
			this.type = new ArrayList<FrequencyType>();
		this.type.addAll(type);
		return this;
	}

	public Builder removeType(FrequencyType value) {
		// Only the first equal entry is removed.
		if (value == null || this.type == null || this.type.size() == 0)
			return this;
		this.type.remove(value);
		return this;
	}

	public TimeWindow.Builder getRepeatedTimeWindowBuilder() {
		// The empty default stays in the field even if the returned builder is never passed back
		// to a setter.
		if (this.repeatedTimeWindow == null)
			this.repeatedTimeWindow = TimeWindow.newBuilder().build();
		return this.repeatedTimeWindow.toBuilder();
	}

	public Builder setRepeatedTimeWindow(TimeWindow repeatedTimeWindow){
		this.repeatedTimeWindow = repeatedTimeWindow;
		return this;
	}

	public Builder setRepeatedTimeWindow(TimeWindow.Builder repeatedTimeWindow){
		// A null builder clears the window.
		this.repeatedTimeWindow = repeatedTimeWindow == null ? null : repeatedTimeWindow.build();
		return this;
	}

	public TimeWindow.Builder getSuppressTimeWindowBuilder() {
		if (this.suppressTimeWindow == null)
			this.suppressTimeWindow = TimeWindow.newBuilder().build();
		return this.suppressTimeWindow.toBuilder();
	}

	public Builder setSuppressTimeWindow(TimeWindow suppressTimeWindow){
		this.suppressTimeWindow = suppressTimeWindow;
		return this;
	}

	public Builder setSuppressTimeWindow(TimeWindow.Builder suppressTimeWindow){
		this.suppressTimeWindow = suppressTimeWindow == null ? null : suppressTimeWindow.build();
		return this;
	}

	public EventFrequencySettings build() {
		// No copy is made, and the returned settings object is this builder.
		return this;
	}

	public Builder clear() {
		this.type = null;
		this.repeatedTimeWindow = null;
		this.suppressTimeWindow = null;

		return this;
	}

	/**
	 * Keys that are missing or JSON null are ignored. A non-empty type array appends to any
	 * existing types rather than replacing them.
	 */
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		if (obj == null)
			return this;

		try {
			JsonElement element = obj.get("type");
			if (element != null && !element.isJsonNull()) {
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0) {
					if (this.type == null)
						this.type = new ArrayList<FrequencyType>();
					for (JsonElement elem : array)
						this.type.add(FrequencyType.forName(elem.getAsString()));
				}
			}

			element = obj.get("repeatedTimeWindow");
			if (element != null && !element.isJsonNull())
				setRepeatedTimeWindow(TimeWindow.fromJsonObject(element.getAsJsonObject()));

			element = obj.get("suppressTimeWindow");
			if (element != null && !element.isJsonNull())
				setSuppressTimeWindow(TimeWindow.fromJsonObject(element.getAsJsonObject()));

			return this;
		} catch(Throwable t) {
			// Any parse or conversion failure is wrapped in IOException, and fields set before it
			// stay set.
			throw new IOException(t);
		}
	}
}

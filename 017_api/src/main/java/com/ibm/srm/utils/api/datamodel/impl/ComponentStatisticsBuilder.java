package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.ComponentStatistics;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is the actual builder for the ComponentStatistics protobuf. Build() simply 
 * returns this object since it inherits from ComponentStatistics. There is an optional
 * list of integer relationship types.
 */
final public class ComponentStatisticsBuilder extends ComponentStatistics implements com.ibm.srm.utils.api.datamodel.ComponentStatistics.Builder {
    
	/**
	 * Return the builder for the ComponentID message. If the object does not already exist,
	 * create it. NOTE: we always make a copy of the ComponentID message.
	 */
	public ComponentID.Builder getComponentIDBuilder() {
		// A missing ID is first stored as an empty message, so after this call getComponentID is
		// not null.
		if (this.componentID == null) {
			this.componentID = ComponentID.newBuilder().build();
		}
		// Edits on the returned builder do not reach this object until they are passed back
		// through setComponentID.
		return this.componentID.toBuilder();
	}	

	/**
	 * Sets the component ID message into this builder. Replaces any current ID message.
	 * If the incoming parameter is null, does still set the builder's ID message to null.
	 */	
	public Builder setComponentID(ComponentID componentID) {
		this.componentID = componentID;
		return this;
	}
	
	/**
	 * Sets the component ID message into this builder. Replaces any current ID message.
	 * If the incoming parameter is null, does still set the builder's ID message to null.
	 */	
	public Builder setComponentID(ComponentID.Builder componentID) {		
		this.componentID = componentID == null ? null : componentID.build();
		return this;
	}

    /**
	 * Sets a map of all metric statistics into this builder, replacing any current map.
	 */
	public Builder setStatistics(Map<Short, MetricStatistics> statistics) {
		// Stores the caller's map itself, not a copy, so later put and remove calls also change
		// the caller's map.
		this.statistics = statistics;
		return this;
	}
	
	/**
	 * Adds one metric statistics to the builder. If the incoming key is null, or the
	 * value is null, no operation occurs. If the map has not yet been initialized, 
	 * initialize it. If the map does not already contain the key, it will be inserted
	 * into the map. If the map already contains the key, the incoming value will overwrite
	 * the existing value.
	 */
	public Builder putStatistics(Short key, MetricStatistics value) {
		if (key == null || value == null) {
			return this;
		}
		if (statistics == null) {
			statistics = new HashMap<Short, MetricStatistics>();
		}
		statistics.put(key, value);		
		return this;
	}
	
	/**
	 * Adds one metric statistics to the builder. If the incoming key is null, or the
	 * value is null, no operation occurs. If the map has not yet been initialized, 
	 * initialize it. If the map does not already contain the key, it will be inserted
	 * into the map. If the map already contains the key, the incoming value will overwrite
	 * the existing value. Note that we build the metric statistics object that is 
	 * specified by the builder and insert it into the appropriate location in the map.
	 */
	public Builder putStatistics(Short key, MetricStatistics.Builder value) {
		if (key == null || value == null) {
			return this;
		}
		if (statistics == null) {
			statistics = new HashMap<Short, MetricStatistics>();
		}
		// The builder is built at insert time; later changes to it are not seen in the map.
		statistics.put(key, value.build());		
		return this;		
	}
	
	/**
	 * Adds all metric statistics in the incoming map to the builder. If the incoming 
	 * map is null, no operation occurs. If the builder map has not yet been initialized, 
	 * initialize it. 
	 */
	public Builder putAllStatistics(Map<Short, MetricStatistics> statistics) {
		if (statistics == null) return this;
		if (this.statistics == null) {
			this.statistics = new HashMap<Short, MetricStatistics>();
		}
		this.statistics.putAll(statistics);
		return this;
	}
	
	/**
	 * If the incoming key is not null and the map is not null, 
	 * removes an existing statistics from the builder.
	 */
	public Builder removeStatistics(Short key) {		
		if (key == null || statistics == null) {
			return this;
		}
		
		statistics.remove(key);
		return this;
	}

	/**
	 * Sets the map of properties and tags directly, replacing any current map.
	 */
	public Builder setPropertiesAndTags(Map<String, PropertyValue> propertiesAndTags) {
		// Keeps a reference to the caller's map, so put and remove calls here act on that map too.
		this.propertiesAndTags = propertiesAndTags;
		return this;
	}
	
	/**
	 * Add a property or tag entry to propertiesAndTags.  If the incoming parameter key is not
	 * null and value is not null, insert it into the appropriate position in the map of
	 * properties.
	 */
	public Builder putPropertiesAndTags(String key, PropertyValue value) {		
		if (key == null || value == null) {
			return this;
		}
		if (propertiesAndTags == null) {
			propertiesAndTags = new HashMap<String, PropertyValue>();
		}
		propertiesAndTags.put(key, value);	
		return this;		
	}

	/**
	 * Add a property or tag entry to propertiesAndTags.  If the incoming parameter key is not
	 * null and value is not null, insert it into the appropriate position in the map of
	 * properties.  Extract the PropertyValue object from the builder.
	 */
	public Builder putPropertiesAndTags(String key, PropertyValue.Builder value) {		
		if (key == null || value == null) {
			return this;
		}
		if (propertiesAndTags == null) {
			propertiesAndTags = new HashMap<String, PropertyValue>();
		}
		propertiesAndTags.put(key, value.build());	
		return this;		
	}
	
	/**
	 * Add all entries of the incoming map to propertiesAndTags.  If the incoming map is
	 * null, no operation occurs.  If the builder map has not yet been initialized,
	 * initialize it.
	 */
	public Builder putAllPropertiesAndTags(Map<String, PropertyValue> propertiesAndTags) {
		if (propertiesAndTags == null) return this;
		if (this.propertiesAndTags == null) {
			this.propertiesAndTags = new HashMap<String, PropertyValue>();
		}
		this.propertiesAndTags.putAll(propertiesAndTags);
		return this;
	}
	
	/**
	 * If the incoming key is not null and propertiesAndTags is not null, 
	 * removes an existing property.
	 */
	public Builder removePropertiesAndTags(String key) {		
		if (key == null || propertiesAndTags == null) {
			return this;
		}
		
		propertiesAndTags.remove(key);
		return this;
	}
	
	/**
	 * Sets the list of 0-n relationship types, replacing any current list.
	 */
	public Builder setRelationshipTypes(List<Integer> relationshipTypes) {
		// The caller's list is kept as it is; if it cannot be changed, later add or remove calls
		// throw.
		this.relationshipTypes = relationshipTypes;
		return this;
	}
	
	/**
	 * Add a single integer entry to the relationship type list in the builder.  If
	 * the relationship list in the builder has not been initialized, initialize it.
	 * If the incoming value is null, no operation occurs.
	 */
	public Builder addRelationshipTypes(Integer value) {
		if (value == null) {
			return this;
		}
		if (relationshipTypes == null) {
			relationshipTypes = new ArrayList<Integer>();
		}
		relationshipTypes.add(value);
		return this;
	}
	
	/**
	 * Add a list of integer entries to the relationship type list in the builder.  If
	 * the relationship list in the builder has not been initialized, initialize it.
	 * If the incoming list is null, no operation occurs.
	 */
	public Builder addAllRelationshipTypes(Collection<Integer> relationshipTypes) {
		if (relationshipTypes == null) {
			return this;
		}
		if (this.relationshipTypes == null) {
			this.relationshipTypes = new ArrayList<Integer>();
		}
		this.relationshipTypes.addAll(relationshipTypes);
		return this;		
	}
	
	/**
	 * Remove a single integer entry from the relationship type list in the builder.  If
	 * the relationship list in the builder has not been initialized, no operation occurs.
	 * If the list will be empty after the operation, it is not set to null.  If the
	 * incoming value is null, no operation occurs.
	 */
	public Builder removeRelationshipTypes(Integer value) {
		if (value == null || relationshipTypes == null || relationshipTypes.size() == 0) {
			return this;
		}
		// The Integer argument picks remove(Object), which takes out the first equal value rather
		// than an index; duplicates after it stay.
		relationshipTypes.remove(value);
		return this;
	}

	/**
	 * Build() simply returns this object, since the builder is itself the
	 * ComponentStatistics.
	 */
    public ComponentStatistics build() {
		// Builder and message are the same object, so changes after build also change every
		// message returned before.
		return this;
	}

    /**
     * Clear the component ID message and all other fields.
     */
    public Builder clear() {
		componentID = null;
		statistics = null;
		propertiesAndTags = null;
		relationshipTypes = null;
		return this;
	}

    /**
     * Merge the incoming GSON JSON Object into the ComponentStatistics builder.
     */
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		if (obj == null) return this;
		try {
			JsonElement elem = obj.get("componentID");
			if (elem != null && !elem.isJsonNull()) {
				setComponentID(ComponentID.fromJsonObject(elem.getAsJsonObject()));
			}
	
			// JSON object keys must parse as shorts; a key like "70000" or "x" throws and comes
			// out as an IOException.
			elem = obj.get("statistics");
			if (elem != null && !elem.isJsonNull()) {
				JsonObject jobj = elem.getAsJsonObject();
				// Merge adds to existing entries and overwrites any key already present; it never
				// clears what the map held before.
				if (this.statistics == null) {
					this.statistics = new HashMap<Short, MetricStatistics>();
				}
				Set<Map.Entry<String,JsonElement>> entries = jobj.entrySet();
				for (Map.Entry<String,JsonElement> entry : entries) {
					Short key = Short.parseShort(entry.getKey());
					MetricStatistics value = MetricStatistics.fromJsonObject(entry.getValue().getAsJsonObject());
					statistics.put(key, value);
				}
			}

			elem = obj.get("propertiesAndTags");
			if (elem != null && !elem.isJsonNull()) {
				JsonObject jobj = elem.getAsJsonObject();
				if (this.propertiesAndTags == null) {
					this.propertiesAndTags = new HashMap<String, PropertyValue>();
				}
				Set<Map.Entry<String,JsonElement>> entries = jobj.entrySet();
				for (Map.Entry<String,JsonElement> entry : entries) {
					String key = entry.getKey();
					PropertyValue propVal = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
					this.propertiesAndTags.put(key, propVal);
				}				
			}

			elem = obj.get("relationshipTypes");
			if (elem != null && !elem.isJsonNull()) {
				JsonArray jarray = elem.getAsJsonArray();
				// An empty array leaves the list as it was, including null.
				if (jarray.size() > 0) {
					if (relationshipTypes == null) {
						relationshipTypes = new ArrayList<Integer>();
					}
					
					for (JsonElement elem2 : jarray) {
						// Values are appended, so merging the same JSON twice repeats each
						// relationship type.
						relationshipTypes.add(elem2.getAsInt());
					}
				}	
			}
		} catch (Throwable t) {
			throw new IOException(t);
		}
		
		return this;
	}
}

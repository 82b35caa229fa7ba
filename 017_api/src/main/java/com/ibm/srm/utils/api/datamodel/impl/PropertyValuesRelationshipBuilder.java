/*
 * Builds a PropertyValuesRelationship, whose only state is a map from property name to
 * PropertyValues. The builder is itself the message, so build() hands back this same object, and
 * later builder calls still change it. The put methods create a HashMap on first use, ignore a
 * null key or value, and overwrite an existing key. setPropertyNameToValuesMap replaces the map
 * reference outright, and mergeJsonObject adds the entries of a JSON object to whatever map is
 * already held.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.PropertyValues;
import com.ibm.srm.utils.api.datamodel.PropertyValuesRelationship;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PropertyValuesRelationshipBuilder extends PropertyValuesRelationship implements PropertyValuesRelationship.Builder {

	@Override
    public Builder setPropertyNameToValuesMap(Map<String, PropertyValues> propertyNameToValuesMap) {
        // Keeps the caller's map reference as is, so later put or remove calls write into that
        // same map; passing null resets the state to having no map.
        this.propertyNameToValuesMap = propertyNameToValuesMap;
        return this;
    }

    @Override
    public Builder putPropertyNameToValuesMap(String key, PropertyValues value) {
        if (key == null || value == null) return this;

        if (propertyNameToValuesMap == null) {
            propertyNameToValuesMap = new HashMap<String, PropertyValues>();
        }

        propertyNameToValuesMap.put(key, value);
        return this;
    }

    @Override
    public Builder putPropertyNameToValuesMap(String key, PropertyValues.Builder value) {
        if (key == null || value == null) return this;

        if (propertyNameToValuesMap == null) {
            propertyNameToValuesMap = new HashMap<String, PropertyValues>();
        }

        // The value builder is built at insertion time, so the stored entry is whatever build()
        // returns at this moment.
        propertyNameToValuesMap.put(key, value.build());
        return this;
    }

    @Override
    public Builder putAllPropertyNameToValuesMap(Map<String, PropertyValues> propertyNameToValuesMap) {
        if (propertyNameToValuesMap == null) return this;

        if (this.propertyNameToValuesMap == null) {
            this.propertyNameToValuesMap = new HashMap<String, PropertyValues>();
        }

        this.propertyNameToValuesMap.putAll(propertyNameToValuesMap);
        return this;
    }

    @Override
    public Builder removePropertyNameToValuesMap(String key) {
        // A map that was never created has nothing to remove, so a null map stays null instead of
        // being allocated.
        if (key == null || propertyNameToValuesMap == null) return this;

        propertyNameToValuesMap.remove(key);
        return this;
    }

    @Override
    public PropertyValuesRelationship build() {
    	return this;
    }

    @Override
    public Builder clear() {
    	this.propertyNameToValuesMap = null;
		return this;
    }

    @Override
    public Builder mergeJsonObject(final JsonObject obj) throws IOException {
	    if(obj == null) return this;
	    try {
	    	{
			    JsonElement element = obj.get("propertyNameToValuesMap");
			    // A missing or JSON-null member leaves the current map untouched, including
			    // leaving it null.
			    if(element != null && !element.isJsonNull()) {
					final JsonObject jobj = element.getAsJsonObject();
			    	if(this.propertyNameToValuesMap == null) {
			    		this.propertyNameToValuesMap = new HashMap<String, PropertyValues>();
				    }
					Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
					for(Map.Entry<String, JsonElement> entry : entries) {
						String key = entry.getKey();
						// Each entry value must be a JSON object; a JSON null or primitive makes
						// getAsJsonObject throw, and the catch below turns that into an
						// IOException. Example: holding {a:x} and merging {"a":{...},"b":{...}}
						// replaces a and adds b.
						PropertyValues value = PropertyValues.fromJsonObject(entry.getValue().getAsJsonObject());
						this.propertyNameToValuesMap.put(key, value);
					}
			    }
	    	}
	    	return this;
	    }
	    catch(Throwable t) {
	    	// Every Throwable is wrapped so callers see only IOException; entries put before the
	    	// failure stay in the map.
	    	throw new IOException(t);
	    }
    }
}

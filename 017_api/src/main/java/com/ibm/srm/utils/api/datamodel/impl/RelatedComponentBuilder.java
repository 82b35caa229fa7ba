/*
 * Builds a RelatedComponent from a ComponentID and a map from property name to PropertyValue. The
 * builder is the message itself, so build() returns this very object. The map put methods allocate
 * a HashMap on first use, ignore a null key or value, and replace existing keys, while clear sets
 * both fields to null. mergeJsonObject fills both fields from a JSON object's componentID and
 * properties members, adding to any properties already held.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RelatedComponentBuilder extends RelatedComponent implements RelatedComponent.Builder {

	@Override
	public ComponentID.Builder getComponentIDBuilder() {
		// An empty ComponentID is created and kept on the first call, so this.componentID is no
		// longer null afterwards.
		if(this.componentID == null) {
			this.componentID = ComponentID.newBuilder().build();
		}
		return this.componentID.toBuilder();
	}

	@Override
	public Builder setComponentID(final ComponentID componentID) {
		this.componentID = componentID;
		return this;
	}

	@Override
	public Builder setComponentID(final ComponentID.Builder componentID) {
		// A null builder clears the ID rather than failing.
		this.componentID = componentID == null ? null : componentID.build();
		return this;
	}

	@Override
    public Builder setProperties(Map<String, PropertyValue> properties) {
        // Stores the given map reference as is; passing null removes all properties.
        this.properties = properties;
        return this;
    }

    @Override
    public Builder putProperties(String key, PropertyValue value) {
        if (key == null || value == null) return this;

        if (properties == null) {
            properties = new HashMap<String, PropertyValue>();
        }

        properties.put(key, value);
        return this;
    }

    @Override
    public Builder putProperties(String key, PropertyValue.Builder value) {
        if (key == null || value == null) return this;

        if (properties == null) {
            properties = new HashMap<String, PropertyValue>();
        }

        // The value builder is built now, so the stored value is whatever build() returns at this
        // moment.
        properties.put(key, value.build());
        return this;
    }

    @Override
    public Builder putAllProperties(Map<String, PropertyValue> properties) {
        if (properties == null) return this;

        if (this.properties == null) {
            this.properties = new HashMap<String, PropertyValue>();
        }

        this.properties.putAll(properties);
        return this;
    }

    @Override
    public Builder removeProperties(String key) {
        // A null key or a never-created map makes this call do nothing, and no map is allocated.
        if (key == null || properties == null) return this;

        properties.remove(key);
        return this;
    }

    @Override
    public RelatedComponent build() {
    	return this;
    }

    @Override
    public Builder clear() {
    	this.componentID = null;
		this.properties = null;
		return this;
    }

    @Override
    public Builder mergeJsonObject(final JsonObject obj) throws IOException {
	    if(obj == null) return this;
	    try {
	    	{
			    JsonElement element = obj.get("componentID");
			    // A missing or JSON-null componentID leaves the current ID untouched, unlike
			    // setComponentID(null), which would clear it.
			    if(element != null && !element.isJsonNull()) {
			    	this.setComponentID(ComponentID.fromJsonObject(element.getAsJsonObject()));
			    }
	    	}
	    	{
			    JsonElement element = obj.get("properties");
			    if(element != null && !element.isJsonNull()) {
					final JsonObject jobj = element.getAsJsonObject();
			    	if(this.properties == null) {
			    		this.properties = new HashMap<String, PropertyValue>();
				    }
					Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
					for(Map.Entry<String, JsonElement> entry : entries) {
						String key = entry.getKey();
						// Each property value must be a JSON object, and anything else throws and
						// surfaces as an IOException. A componentID parsed just before stays set
						// even when a later property fails.
						PropertyValue value = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
						this.properties.put(key, value);
					}
			    }
	    	}
	    	return this;
	    }
	    catch(Throwable t) {
	    	// Every failure, including Gson's IllegalStateException for an element of the wrong
	    	// type, is rethrown as IOException.
	    	throw new IOException(t);
	    }
    }
}

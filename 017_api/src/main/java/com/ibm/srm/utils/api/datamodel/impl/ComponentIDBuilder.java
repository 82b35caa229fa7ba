/*
 * Builds ComponentID values, which consist of a top-level system ID, a short component type and a
 * natural key string. Values come either from the setters or from a Gson JsonObject passed to
 * mergeJsonObject. As with the other builders here, build() returns this same object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import java.io.IOException;

public final class ComponentIDBuilder extends ComponentID implements com.ibm.srm.utils.api.datamodel.ComponentID.Builder {

	@Override
	public TopLevelSystemID.Builder getSystemIDBuilder() {
		// An absent system ID is replaced with an empty one before toBuilder() is called, so the
		// field is non-null afterwards.
		if (systemID == null) {
			systemID = TopLevelSystemID.newBuilder().build();
		}
		return systemID.toBuilder();
	}
	
    @Override
    public Builder setSystemID(
            TopLevelSystemID val) {
        this.systemID = val;
        return (Builder) this;
    }

    @Override
    public Builder setSystemID(
            TopLevelSystemID.Builder val) {
        // A null builder clears the system ID.
        this.systemID = val == null ? null : val.build();
        return (Builder) this;
    }

    @Override
    public Builder setComponentType(
            short val) {
        this.componentType = val;
        return (Builder) this;
    }

    @Override
    public Builder setNaturalKey(
            String val) {
        this.naturalKey = (val);
        return (Builder) this;
    }

    @Override
    public ComponentID build() {
    	return this;
    }

	@Override
	public Builder clear() {
		this.systemID = null;
		// clear() resets the type to 0 and the object references to null.
		this.componentType = 0;
		this.naturalKey = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject jsonObject) throws IOException {
		// A null object merges nothing.
		if (jsonObject == null) return this;

    	try {

    		JsonElement jsonElement = jsonObject.get("systemID");
    		if (jsonElement != null && !jsonElement.isJsonNull()) {
    			setSystemID(TopLevelSystemID.fromJsonObject(jsonElement.getAsJsonObject()));
    		}
    		jsonElement = jsonObject.get("componentType");
    		if (jsonElement != null && !jsonElement.isJsonNull()) {
    			// getAsShort narrows the JSON number to a short.
    			setComponentType(jsonElement.getAsShort());
    		}
    		jsonElement = jsonObject.get("naturalKey");
    		if (jsonElement != null && !jsonElement.isJsonNull()) {
    			setNaturalKey(jsonElement.getAsString());
    		}


    		return this;

    	} catch (Throwable e) {
    		// Parse failures of any kind, such as a nested value that is not an object, surface as
    		// an IOException.
    		throw new IOException(e);
    	}
	}
    


}

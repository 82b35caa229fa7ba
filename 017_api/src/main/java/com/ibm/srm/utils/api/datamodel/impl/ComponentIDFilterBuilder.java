/*
 * Builds ComponentIDFilter values: a short component type, a list of ComponentIDs and a system
 * UUID string. The list is created lazily by the add and merge paths and is set back to null by
 * clear(). mergeJsonObject appends JSON array entries to whatever list already exists.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ComponentIDFilterBuilder extends ComponentIDFilter implements com.ibm.srm.utils.api.datamodel.ComponentIDFilter.Builder {

    @Override
    public Builder setComponentType(
            short val) {
        this.componentType = val;
        return (Builder) this;
    }

    @Override
    public Builder setComponentIds(
            List<ComponentID> val) {
        // Stores the caller's list reference as it is. Later add and remove calls then operate on
        // that same list.
        this.componentIds = val;
        return (Builder) this;
    }

    @Override
    public Builder addComponentIds(
            ComponentID val) {
        // A null argument is ignored. The list is created only when the first real element
        // arrives.
        if (val == null) return this;
        if (componentIds == null) {
            componentIds = new java.util.ArrayList<ComponentID>();
        }
        componentIds.add(val);
        return (Builder) this;
    }

	@Override
	public Builder addComponentIds(com.ibm.srm.utils.api.datamodel.ComponentID.Builder val) {
        if (val == null) return this;
        if (this.componentIds == null) {
            this.componentIds = new java.util.ArrayList<com.ibm.srm.utils.api.datamodel.ComponentID>();
        }
        this.componentIds.add(val.build());
        return (Builder) this;
	}

    @Override
    public Builder addAllComponentIds(
            Collection<ComponentID> vals) {
        if (vals == null) return this;
        if (this.componentIds == null) {
            this.componentIds = new java.util.ArrayList<ComponentID>();
        }
        // A null collection is ignored, but null entries inside it are added as they are.
        // ComponentIDFilterSchema.writeTo skips null entries when writing.
        this.componentIds.addAll(vals);
        return (Builder) this;
    }
    
    @Override 
    public Builder removeComponentIds(
            ComponentID val) { 
    	
    	if (val != null && this.componentIds != null && this.componentIds.size() != 0) { 
    		// List.remove(Object) drops only the first element that is equal under
    		// ComponentID.equals. Duplicates beyond it stay in the list.
    		this.componentIds.remove(val);
    	}
    	return (Builder) this; 

    }

	@Override
	public Builder removeComponentIds(com.ibm.srm.utils.api.datamodel.ComponentID.Builder val) {
    	
    	if (val != null && this.componentIds != null && this.componentIds.size() != 0) { 
    		// The builder is built into a message first, so the match relies on ComponentID
    		// equality rather than builder identity.
    		this.componentIds.remove(val.build());
    	}
    	return (Builder) this; 
	}

    @Override
    public Builder setSystemUUID(
            String val) {
        this.systemUUID = (val);
        return (Builder) this;
    }

    @Override
    public ComponentIDFilter build() {
    	return this;
    }

	@Override
	public Builder clear() {
		this.componentType = 0;
		this.componentIds = null;
		this.systemUUID = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject jsonObject) throws IOException {
		if (jsonObject == null) return this;

    	try {

    		JsonElement jsonElement = jsonObject.get("componentType");
    		if (jsonElement != null && !jsonElement.isJsonNull()) {
    			setComponentType(jsonElement.getAsShort());
    		}
    		jsonElement = jsonObject.get("componentIds");
    		// Entries are appended, not replaced. For example, an existing list [a] merged with a
    		// two-element array ends up holding three IDs.
    		if (jsonElement != null && !jsonElement.isJsonNull()) {
        		JsonArray jsonArray = jsonElement.getAsJsonArray();
    				// An empty array leaves the field untouched, so a null list stays null.
    				if (jsonArray.size() > 0) {
    					if (this.componentIds == null) {
    						this.componentIds = new ArrayList<ComponentID>();
    					}
    					for (JsonElement elem : jsonArray) {
    	    				this.componentIds.add(ComponentID.fromJsonObject(elem.getAsJsonObject()));
    					}
    				}
    		}
    		jsonElement = jsonObject.get("systemUUID");
    		if (jsonElement != null && !jsonElement.isJsonNull()) {
    			setSystemUUID(jsonElement.getAsString());
    		}


    		return this;

    	} catch (Throwable e) {
    		// Any failure, including an array element that is not an object, is rethrown as an
    		// IOException.
    		throw new IOException(e);
    	}
	}
    


}

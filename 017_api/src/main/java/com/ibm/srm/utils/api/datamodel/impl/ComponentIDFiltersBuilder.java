/*
 * Builds ComponentIDFilters, a wrapper around a single list of ComponentIDFilter values. The list
 * is created lazily by the add and merge methods, can be replaced wholesale by
 * setComponentIDFilters and is set to null by clear(). build() returns the builder itself.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ComponentIDFiltersBuilder extends ComponentIDFilters implements com.ibm.srm.utils.api.datamodel.ComponentIDFilters.Builder {

    @Override
    public Builder setComponentIDFilters(
            List<ComponentIDFilter> val) {
        // Keeps the given list reference. Subsequent adds and removes modify that list.
        this.componentIDFilters = val;
        return (Builder) this;
    }

    @Override
    public Builder addComponentIDFilters(
            ComponentIDFilter val) {
        // Null is ignored, and the first real element triggers creation of the list.
        if (val == null) return this;
        if (componentIDFilters == null) {
            componentIDFilters = new java.util.ArrayList<ComponentIDFilter>();
        }
        componentIDFilters.add(val);
        return (Builder) this;
    }

	@Override
	public Builder addComponentIDFilters(com.ibm.srm.utils.api.datamodel.ComponentIDFilter.Builder val) {
        if (val == null) return this;
        if (this.componentIDFilters == null) {
            this.componentIDFilters = new java.util.ArrayList<ComponentIDFilter>();
        }
        this.componentIDFilters.add(val.build());
        return (Builder) this;
	}

    @Override
    public Builder addAllComponentIDFilters(
            Collection<ComponentIDFilter> vals) {
        if (vals == null) return this;
        if (this.componentIDFilters == null) {
            this.componentIDFilters = new java.util.ArrayList<ComponentIDFilter>();
        }
        // A null collection is ignored, while null entries inside a non-null collection are still
        // added.
        this.componentIDFilters.addAll(vals);
        return (Builder) this;
    }
    
    @Override 
    public Builder removeComponentIDFilters(
            ComponentIDFilter val) { 
    	
    	if (val != null && this.componentIDFilters != null && this.componentIDFilters.size() != 0) { 
    		// Only the first element that is equal under ComponentIDFilter.equals is removed.
    		this.componentIDFilters.remove(val);
    	}
    	return (Builder) this; 

    }

	@Override
	public Builder removeComponentIDFilters(com.ibm.srm.utils.api.datamodel.ComponentIDFilter.Builder val) {
    	
    	if (val != null && this.componentIDFilters != null && this.componentIDFilters.size() != 0) { 
    		// The builder is built into a message first, so the removal compares messages for
    		// equality.
    		this.componentIDFilters.remove(val.build());
    	}
    	return (Builder) this; 
	}

    @Override
    public ComponentIDFilters build() {
    	return this;
    }

	@Override
	public Builder clear() {
		this.componentIDFilters = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject jsonObject) throws IOException {
		if (jsonObject == null) return this;

    	try {

    		JsonElement jsonElement = jsonObject.get("componentIDFilters");
    		if (jsonElement != null && !jsonElement.isJsonNull()) {
        		// Array entries are appended to any existing filters. For example, two existing
        		// filters merged with a three-element array give five. An empty array leaves a
        		// null list null.
        		JsonArray jsonArray = jsonElement.getAsJsonArray();
    				if (jsonArray.size() > 0) {
    					if (this.componentIDFilters == null) {
    						this.componentIDFilters = new ArrayList<ComponentIDFilter>();
    					}
    					for (JsonElement elem : jsonArray) {
    	    				this.componentIDFilters.add(ComponentIDFilter.fromJsonObject(elem.getAsJsonObject()));
    					}
    				}
    		}



    		return this;

    	} catch (Throwable e) {
    		// Failures such as a non-array value or a non-object element are wrapped in an
    		// IOException.
    		throw new IOException(e);
    	}
	}
    


}

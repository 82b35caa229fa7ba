/*
 * Builds RelatedComponents, an ordered list of RelatedComponent objects; the builder is the
 * message, so build() returns this same object. The add methods create an ArrayList on first use
 * and skip null arguments. The remove methods do nothing on a null or empty list. mergeJsonObject
 * appends the elements of a JSON array to the list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RelatedComponentsBuilder extends RelatedComponents implements RelatedComponents.Builder {

	@Override
	public Builder setRelatedComponents(final List<RelatedComponent> relatedComponents) {
		// Stores the caller's list reference itself, so later add and remove calls change that
		// list; passing null clears it.
		this.relatedComponents = relatedComponents;
		return this;
	}

	@Override
	public Builder addRelatedComponents(RelatedComponent value) {
		if(value == null) return this;
		if(this.relatedComponents == null) {
			this.relatedComponents = new ArrayList<RelatedComponent>();
		}
		this.relatedComponents.add(value);
		return this;
	}

	@Override
	public Builder addRelatedComponents(RelatedComponent.Builder value) {
		if(value == null) return this;
		if(this.relatedComponents == null) {
			this.relatedComponents = new ArrayList<RelatedComponent>();
		}
		// The builder is built at add time, so the list holds whatever build() returns now.
		this.relatedComponents.add(value.build());
		return this;
	}

	@Override
	public Builder addAllRelatedComponents(Collection<RelatedComponent> relatedComponents) {
		if(relatedComponents == null) return this;
		if(this.relatedComponents == null) {
			this.relatedComponents = new ArrayList<RelatedComponent>();
		}
		// Appends in the collection's iteration order after the existing elements, and duplicates
		// are kept.
		this.relatedComponents.addAll(relatedComponents);
		return this;
	}

	@Override
	public Builder removeRelatedComponents(RelatedComponent value) {
		if(value == null || relatedComponents == null || relatedComponents.size() == 0) return this;
		// List.remove drops only the first element equal to value, judged by RelatedComponent's
		// equals.
		this.relatedComponents.remove(value);
		return this;
	}

	@Override
	public Builder removeRelatedComponents(RelatedComponent.Builder value) {
		if(value == null || relatedComponents == null || relatedComponents.size() == 0) return this;
		// The builder is built first, so equality is checked against a finished RelatedComponent.
		this.relatedComponents.remove(value.build());
		return this;
	}

    @Override
    public RelatedComponents build() {
    	return this;
    }

    @Override
    public Builder clear() {
    	this.relatedComponents = null;
		return this;
    }

    @Override
    public Builder mergeJsonObject(final JsonObject obj) throws IOException {
	    if(obj == null) return this;
	    try {
	    	{
			    JsonElement element = obj.get("relatedComponents");
			    if(element != null && !element.isJsonNull()) {
					final JsonArray array = element.getAsJsonArray();
					// An empty array neither allocates the list nor changes it, so a null list
					// stays null.
					if(array.size() > 0) {
				    	if(this.relatedComponents == null) {
				    		this.relatedComponents = new ArrayList<RelatedComponent>();
					    }
						for(final JsonElement elem : array) {
					    	// Each array element must be a JSON object; a null element throws,
					    	// which becomes an IOException below, and the elements already added
					    	// stay. New elements are appended after the existing ones, so merging
					    	// [a,b] into [x] gives [x,a,b].
					    	this.relatedComponents.add(RelatedComponent.fromJsonObject(elem.getAsJsonObject()));
						}
					}
			    }
	    	}
	    	return this;
	    }
	    catch(Throwable t) {
	    	throw new IOException(t);
	    }
    }
}

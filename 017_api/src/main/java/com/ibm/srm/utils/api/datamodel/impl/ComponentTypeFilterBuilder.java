/*
 * A mutable builder that is itself the ComponentTypeFilter it builds. Setters write the inherited
 * fields in place and build returns this, so the built object keeps changing if the builder is
 * used afterwards. The component type list is created on the first add, and mergeJsonObject
 * applies the boolean flag and the list from a Gson object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//CHECKSTYLE:OFF

/*
 * Builder for the ComponentTypeFilter class.
 */
public final class ComponentTypeFilterBuilder extends ComponentTypeFilter implements ComponentTypeFilter.Builder {

	
	@Override
	public ComponentTypeFilter.Builder setAllComponentTypes(boolean allComponentTypes) {
		this.allComponentTypes = allComponentTypes;
		return this;
	}
	
	
	@Override
	public ComponentTypeFilter.Builder setComponentTypes(List<Short> componentTypes) {
		// Keeps the given list itself rather than a copy of it; passing null removes the list.
		this.componentTypes = componentTypes;
		return this;
	}
	@Override
	public ComponentTypeFilter.Builder addComponentTypes(Short componentTypes) {
		// Null elements are silently ignored.
		if (componentTypes == null) {
			return this;
		}
		if (this.componentTypes == null) {
			this.componentTypes = new ArrayList<Short>();
		}
		this.componentTypes.add(componentTypes);
		return this;
	}
		
	@Override
	public ComponentTypeFilter.Builder addAllComponentTypes(Collection<Short> componentTypes) {
		if (componentTypes == null) {
			return this;
		}
		if (this.componentTypes == null) {
			this.componentTypes = new ArrayList<Short>();
		}

		// Elements are appended after any that are already present; an empty collection still
		// creates an empty list.
		this.componentTypes.addAll(componentTypes);
		return this;
	}
	
	@Override
	public ComponentTypeFilter.Builder removeComponentTypes(Short componentTypes) {		
		if (componentTypes != null && this.componentTypes != null && this.componentTypes.size() != 0) {
			// With a Short argument, this resolves to remove(Object), so one equal element is
			// removed, never an index.
			this.componentTypes.remove(componentTypes);
		} 
		return this;
	}
	
	
	@Override
	public ComponentTypeFilter build() {
		return this;
	}
	
	@Override
	public ComponentTypeFilter.Builder clear() {
		// Resets to false and no list; the schema writes neither of these values.
		this.allComponentTypes = false;

		this.componentTypes = null;

		return this;
	}
	
	@Override
	public ComponentTypeFilter.Builder mergeJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return this;
		}

		try 
		{
			// Only a key that is present and not JSON null changes the flag.
			JsonElement el = obj.get("allComponentTypes");
			if (el != null && !el.isJsonNull()) {
				
				setAllComponentTypes(el.getAsBoolean());
				
				
			}
		
			el = obj.get("componentTypes");
			if (el != null && !el.isJsonNull()) {
				
				JsonArray arr = el.getAsJsonArray();
				// Appends to any existing list, so [2] merged with [4,7] gives [2,4,7]; an empty
				// array leaves the field as it was.
				if (arr.size() > 0) {
					if (this.componentTypes == null) {
						this.componentTypes = new ArrayList<Short>();
					}
					
					for (JsonElement el2 : arr) {
						this.componentTypes.add(Short.valueOf(el2.getAsShort()));
					}
				}
			}
		} catch (Throwable t) {
			// Every failure, such as a non-array value or a non-numeric element, is wrapped in
			// IOException, and values applied before it remain.
			throw new IOException(t);
		}
		return this;
	}
	

}
//CHECKSTYLE:ON

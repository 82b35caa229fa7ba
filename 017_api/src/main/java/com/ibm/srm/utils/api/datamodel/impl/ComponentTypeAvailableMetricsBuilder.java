/*
 * A mutable builder that is itself the ComponentTypeAvailableMetrics it builds. Setters write the
 * inherited fields directly and build returns this same object, so changes made after build show
 * up in the value already returned. The metric type list is created on the first add, and
 * mergeJsonObject fills both fields from a Gson object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentTypeAvailableMetrics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//CHECKSTYLE:OFF

/*
 * Builder for the ComponentTypeAvailableMetrics class.
 */
public final class ComponentTypeAvailableMetricsBuilder extends ComponentTypeAvailableMetrics implements ComponentTypeAvailableMetrics.Builder {

	
	@Override
	public ComponentTypeAvailableMetrics.Builder setComponentType(short componentType) {
		this.componentType = componentType;
		return this;
	}
	
	
	@Override
	public ComponentTypeAvailableMetrics.Builder setMetricTypes(List<Short> metricTypes) {
		// Stores the caller's list itself, so later adds and removes change that same list;
		// passing null clears the field.
		this.metricTypes = metricTypes;
		return this;
	}
	@Override
	public ComponentTypeAvailableMetrics.Builder addMetricTypes(Short metricTypes) {
		// Null elements are ignored, so this path never puts a null into the list.
		if (metricTypes == null) {
			return this;
		}
		if (this.metricTypes == null) {
			this.metricTypes = new ArrayList<Short>();
		}
		this.metricTypes.add(metricTypes);
		return this;
	}
		
	@Override
	public ComponentTypeAvailableMetrics.Builder addAllMetricTypes(Collection<Short> metricTypes) {
		if (metricTypes == null) {
			return this;
		}
		if (this.metricTypes == null) {
			this.metricTypes = new ArrayList<Short>();
		}

		// Appends in the collection's iteration order; an empty collection still replaces a null
		// list with an empty one.
		this.metricTypes.addAll(metricTypes);
		return this;
	}
	
	@Override
	public ComponentTypeAvailableMetrics.Builder removeMetricTypes(Short metricTypes) {		
		if (metricTypes != null && this.metricTypes != null && this.metricTypes.size() != 0) {
			// Because the argument is a Short, this call resolves to List.remove(Object) and
			// removes the first equal element, not the element at an index.
			this.metricTypes.remove(metricTypes);
		} 
		return this;
	}
	
	
	@Override
	public ComponentTypeAvailableMetrics build() {
		return this;
	}
	
	@Override
	public ComponentTypeAvailableMetrics.Builder clear() {
		// Resets componentType to 0, which the schema leaves off the wire, and drops the list
		// entirely.
		this.componentType = 0;

		this.metricTypes = null;

		return this;
	}
	
	@Override
	public ComponentTypeAvailableMetrics.Builder mergeJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return this;
		}

		try 
		{
			// An absent key or a JSON null leaves the current value untouched.
			JsonElement el = obj.get("componentType");
			if (el != null && !el.isJsonNull()) {
				
				setComponentType(el.getAsShort());
				
				
			}
		
			el = obj.get("metricTypes");
			if (el != null && !el.isJsonNull()) {
				
				JsonArray arr = el.getAsJsonArray();
				// Array elements are appended rather than substituted: an existing list [5] plus
				// the array [1,2] gives [5,1,2]. An empty array leaves a null list as null.
				if (arr.size() > 0) {
					if (this.metricTypes == null) {
						this.metricTypes = new ArrayList<Short>();
					}
					
					for (JsonElement el2 : arr) {
						this.metricTypes.add(Short.valueOf(el2.getAsShort()));
					}
				}
			}
		} catch (Throwable t) {
			// Any failure, such as a non-numeric element, becomes an IOException; fields set
			// before the failure keep their new values.
			throw new IOException(t);
		}
		return this;
	}
	

}
//CHECKSTYLE:ON

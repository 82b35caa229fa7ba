/*
 * A mutable builder that is itself the ComponentTypeResourceSummary it builds. It holds four
 * numeric fields and one nested ComponentTypeStatusSummary, and build returns this same object.
 * The nested summary can be set directly, set from its builder, or created empty on demand.
 * mergeJsonObject applies each JSON key that is present through the same setters, so parsing and
 * manual building write the same fields.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentTypeResourceSummary;
import com.ibm.srm.utils.api.datamodel.ComponentTypeStatusSummary;

import java.io.IOException;

//CHECKSTYLE:OFF

/*
 * Builder for the ComponentTypeResourceSummary class.
 */
public final class ComponentTypeResourceSummaryBuilder extends ComponentTypeResourceSummary implements ComponentTypeResourceSummary.Builder {

	
	@Override
	public ComponentTypeResourceSummary.Builder setComponentType(short componentType) {
		this.componentType = componentType;
		return this;
	}
	
	
	
	
	@Override
	public ComponentTypeResourceSummary.Builder setComponentCount(int componentCount) {
		this.componentCount = componentCount;
		return this;
	}
	
	
	
	
	@Override
	public ComponentTypeResourceSummary.Builder setWorstStatus(short worstStatus) {
		this.worstStatus = worstStatus;
		return this;
	}
	
	
	
	
	@Override
	public ComponentTypeResourceSummary.Builder setWorstStatusCount(int worstStatusCount) {
		this.worstStatusCount = worstStatusCount;
		return this;
	}
	
	
	
	
	@Override
	public ComponentTypeStatusSummary.Builder getComponentTypeStatusSummaryBuilder() {
		// Creates and stores an empty summary when none is set, so the field is non-null after
		// this call even if the returned builder is never used.
		if (this.componentTypeStatusSummary == null) {
			this.componentTypeStatusSummary = ComponentTypeStatusSummary.newBuilder().build();
		}
		return this.componentTypeStatusSummary.toBuilder();
	}
	
	@Override
	public ComponentTypeResourceSummary.Builder setComponentTypeStatusSummary(ComponentTypeStatusSummary componentTypeStatusSummary) {
		this.componentTypeStatusSummary = componentTypeStatusSummary;
		return this;
	}
	
	@Override
	public ComponentTypeResourceSummary.Builder setComponentTypeStatusSummary(ComponentTypeStatusSummary.Builder componentTypeStatusSummary) {
		// Builds the given builder straight away, so later changes to that builder are not seen
		// through this call's result; a null builder clears the summary.
		this.componentTypeStatusSummary = componentTypeStatusSummary == null ? null : componentTypeStatusSummary.build();
		return this;
	}
	
	
	@Override
	public ComponentTypeResourceSummary build() {
		// Returns this same object, so setters called later change the returned summary too.
		return this;
	}
	
	@Override
	public ComponentTypeResourceSummary.Builder clear() {
		// Resets every numeric field to 0, which the schema leaves off the wire, and removes the
		// nested summary.
		this.componentType = 0;

		this.componentCount = 0;

		this.worstStatus = 0;

		this.worstStatusCount = 0;

		this.componentTypeStatusSummary = null;

		return this;
	}
	
	@Override
	public ComponentTypeResourceSummary.Builder mergeJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return this;
		}

		try 
		{
			// Each key is applied only when it is present and not JSON null; all other fields keep
			// their current values.
			JsonElement el = obj.get("componentType");
			if (el != null && !el.isJsonNull()) {
				
				setComponentType(el.getAsShort());
				
				
			}
		
			el = obj.get("componentCount");
			if (el != null && !el.isJsonNull()) {
				
				// getAsInt and getAsShort throw on non-numeric JSON; that error reaches the caller
				// as IOException.
				setComponentCount(el.getAsInt());
				
				
			}
		
			el = obj.get("worstStatus");
			if (el != null && !el.isJsonNull()) {
				
				setWorstStatus(el.getAsShort());
				
				
			}
		
			el = obj.get("worstStatusCount");
			if (el != null && !el.isJsonNull()) {
				
				setWorstStatusCount(el.getAsInt());
				
				
			}
		
			el = obj.get("componentTypeStatusSummary");
			if (el != null && !el.isJsonNull()) {
				
				// The nested object replaces any existing summary as a whole. It is parsed by
				// ComponentTypeStatusSummary.fromJsonObject, and a value that is not an object
				// fails in getAsJsonObject.
				setComponentTypeStatusSummary(ComponentTypeStatusSummary.fromJsonObject(el.getAsJsonObject()));
				
				
			}
		} catch (Throwable t) {
			// Any Throwable is wrapped in IOException; fields set before the failure keep their
			// new values.
			throw new IOException(t);
		}
		return this;
	}
	

}
//CHECKSTYLE:ON

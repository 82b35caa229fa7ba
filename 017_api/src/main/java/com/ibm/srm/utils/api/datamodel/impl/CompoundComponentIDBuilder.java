package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.CompoundComponentID;

import java.io.IOException;

/** 
  Describes two components related in a configuration graph. The first component can be a related configuration component or a container of 
  a relationship. The second component can be a related configuration component or an endpoint of a relationship.
  
  Data:
   - `first`: Describes the first component of the relation to retrieve.
   
   - `second`: Describes the second related component of the relation to retrieve.
 */
public final class CompoundComponentIDBuilder extends CompoundComponentID implements CompoundComponentID.Builder
{
	/** 
	  Describes the first component of the relation to retrieve. 
	 */
    public ComponentID.Builder getFirstBuilder() {
    // A missing first component is replaced with an empty one and kept, so calling this getter
    // alone leaves first non-null afterwards.
    if (first == null) {
    first = ComponentID.newBuilder().build();
    }
    // The returned builder works on a copy taken by toBuilder; edits reach this object only after
    // they are passed back through setFirst.
    return first.toBuilder();
    }
    /** 
	  Describes the first component of the relation to retrieve. 
	 */
public CompoundComponentID.Builder setFirst(ComponentID first){
    this.first = first;
	return this;
	}
    /** 
	  Describes the first component of the relation to retrieve. 
	 */
public CompoundComponentID.Builder setFirst(ComponentID.Builder first){
    // A null builder clears the field rather than being ignored.
    this.first = first == null ? null : first.build();
	return this;
	}

    /** 
	  Describes the second related component of the relation to retrieve. 
	 */
    public ComponentID.Builder getSecondBuilder() {
    // Same as getFirstBuilder: asking for the builder stores an empty second component when none
    // is set.
    if (second == null) {
    second = ComponentID.newBuilder().build();
    }
    return second.toBuilder();
    }
    /** 
	  Describes the second related component of the relation to retrieve. 
	 */
public CompoundComponentID.Builder setSecond(ComponentID second){
    this.second = second;
	return this;
	}
    /** 
	  Describes the second related component of the relation to retrieve. 
	 */
public CompoundComponentID.Builder setSecond(ComponentID.Builder second){
    // A null builder clears second instead of leaving it unchanged.
    this.second = second == null ? null : second.build();
	return this;
	}

		/**
		 * The builder is itself the message, so build returns this object and later setter calls
		 * still change the returned value.
		 */
		public CompoundComponentID build(){
		return this;
	}

	public CompoundComponentID.Builder clear(){
		this.first = null;
		this.second = null;
		return this;
	}

	
	/**
	 * Merge a JsonObject to this object.
	 * @param obj is the JsonObject to be merged.
	 * @return This object once the JsonObject is merged.
	 * @throws IOException in case the JsonObject cannot be parsed.
	 */
	public CompoundComponentID.Builder mergeJsonObject(JsonObject obj) throws IOException{
		if (obj == null)
			return this;
		
		try{
		JsonElement element = null;
		
		// Keys that are absent or JSON null leave the current value untouched, so merging never
		// clears a field.
		element = obj.get("first");
		if ((element != null) && (!element.isJsonNull()))
			setFirst(ComponentID.fromJsonObject(element.getAsJsonObject()));
		
		element = obj.get("second");
		if ((element != null) && (!element.isJsonNull()))
			setSecond(ComponentID.fromJsonObject(element.getAsJsonObject()));
					
		return this;
		} catch(Throwable t){
			// Any failure, including a value that is not a JSON object, is wrapped in an
			// IOException with the original cause.
			throw new IOException(t);
		}
	}

}

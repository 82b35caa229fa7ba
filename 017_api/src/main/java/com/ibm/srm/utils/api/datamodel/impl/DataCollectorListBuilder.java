/*
 * Builder for DataCollectorList that is itself the list message. It holds one collectors list,
 * filled through setters, add/remove helpers or mergeJsonObject, and build returns the same
 * instance, so changes made after build are visible to whoever holds the result.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.DataCollectorList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DataCollectorListBuilder extends DataCollectorList implements DataCollectorList.Builder {
	
	@Override
	public Builder setCollectors(List<DataCollector> collectors) {
		this.collectors = collectors;
		return this;
	}
	
	/**
	 * Null values are skipped and the list is created on first use, so an untouched builder keeps
	 * collectors null.
	 */
	@Override
	public Builder addCollectors(DataCollector value) {
		if( value == null ){ return this; }
		if( collectors == null ){ collectors = new ArrayList<DataCollector>(); }
		this.collectors.add(value);
		return this;
	}
	
	@Override
	public Builder addCollectors(DataCollector.Builder value) {
		if( value == null ){ return this; }
		if( collectors == null ){ collectors = new ArrayList<DataCollector>(); }
		this.collectors.add(value.build());
		return this;
	}
	
	/**
	 * Appends the collection's elements as given, null entries included; only a null collection is
	 * ignored.
	 */
	@Override
	public Builder addAllCollectors(Collection<DataCollector> collectors) {
		if( collectors == null ){ return this; }
		if( this.collectors == null ){ this.collectors = new ArrayList<DataCollector>(); }
		this.collectors.addAll(collectors);
		return this;
	}
	
	@Override
	public Builder removeCollectors(DataCollector value) {
		// Removes only the first element equal to value; a null value or a null or empty list is a
		// no-op.
		if( value == null || collectors == null || collectors.size() == 0 ){ return this; }
		this.collectors.remove(value);
		return this;
	}
	
	@Override
	public Builder removeCollectors(DataCollector.Builder value) {
		if( value == null || collectors == null || collectors.size() == 0 ){ return this; }
		this.collectors.remove(value.build());
		return this;
	}
	
	@Override
	public DataCollectorList build() {
		return this;
	}
	
	@Override
	public Builder clear() {
		
		this.collectors = null;
		
		return this;
	}
	
	/**
	 * Appends one DataCollector per element of the collectors array, each parsed with
	 * DataCollector.fromJsonObject. Existing entries stay, and an empty array or a missing key
	 * changes nothing. A non-array value or a non-object element makes Gson throw, and that is
	 * rethrown as an IOException.
	 */
	@Override
	public Builder mergeJsonObject( JsonObject obj ) throws IOException {
		
		if( obj == null ) {
			return this;
		}
		
		try
		{
			JsonElement element;
			
			element = obj.get("collectors");
			if( element != null && !element.isJsonNull() ) {
				JsonArray array = element.getAsJsonArray();
				if( array.size() > 0 ) {
					if( this.collectors==null ){ this.collectors = new ArrayList<DataCollector>(); }
					for( JsonElement elem: array ) {
						this.collectors.add( DataCollector.fromJsonObject( elem.getAsJsonObject() ) );
					}
				}
			}
			
			return this;
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
}

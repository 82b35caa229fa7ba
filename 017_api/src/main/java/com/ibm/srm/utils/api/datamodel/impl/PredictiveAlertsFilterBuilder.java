/*
 * Builds a PredictiveAlertsFilter by mutating its two inherited lists, tenant UUID strings and
 * Short OS types, and build() returns the same object. Each list is created on its first add. Null
 * arguments are ignored, and duplicates are kept. mergeJsonObject appends the elements of the
 * "tenantUUIDs" and "osTypes" JSON arrays after existing entries, and any failure is wrapped as
 * IOException.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.PredictiveAlertsFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This objects provides a way to build filter.
 */
public final class PredictiveAlertsFilterBuilder extends PredictiveAlertsFilter implements PredictiveAlertsFilter.Builder {

	@Override
	public Builder setTenantUUIDs(List<String> tenantUUIDs) {
		// Keeps the caller's list reference; later adds and removes change it.
		this.tenantUUIDs = tenantUUIDs;
		return this;
	}

	@Override
	public Builder addTenantUUIDs(String value) {
		// Null values are ignored; the list is created on first use.
		if (value == null) {
			return this;
		}
		if (this.tenantUUIDs == null) {
			this.tenantUUIDs = new ArrayList<String>();
		}
		this.tenantUUIDs.add(value);
		return this;
	}

	@Override
	public Builder addAllTenantUUIDs(Collection<String> tenantUUIDs) {
		if (tenantUUIDs == null) {
			return this;
		}
		if (this.tenantUUIDs == null) {
			this.tenantUUIDs = new ArrayList<String>();
		}
		// Appends in the collection's order; duplicates are kept.
		this.tenantUUIDs.addAll(tenantUUIDs);
		return this;
	}

	@Override
	public Builder removeTenantUUIDs(String value) {
		if (value != null && tenantUUIDs != null && tenantUUIDs.size() != 0) {
			// Removes only the first matching UUID.
			tenantUUIDs.remove(value);
		}
		return this;
	}

	@Override
	public Builder setOsTypes(List<Short> osTypes) {
		this.osTypes = osTypes;
		return this;
	}

	@Override
	public Builder addOsTypes(Short value) {
		if (value == null) {
			return this;
		}
		if (this.osTypes == null) {
			this.osTypes = new ArrayList<Short>();
		}
		this.osTypes.add(value);
		return this;
	}

	@Override
	public Builder addAllOsTypes(Collection<Short> osTypes) {
		if (osTypes == null) {
			return this;
		}
		if (this.osTypes == null) {
			this.osTypes = new ArrayList<Short>();
		}
		this.osTypes.addAll(osTypes);
		return this;
	}

	@Override
	public Builder removeOsTypes(Short value) {
		if (value != null && osTypes != null && osTypes.size() != 0) {
			// value is a boxed Short, so List.remove(Object) is chosen and removes by value, not
			// by index.
			osTypes.remove(value);
		}
		return this;
	}

	@Override
	public PredictiveAlertsFilter build() {
		return this;
	}

	@Override
	public Builder clear() {
		// Both lists become null, not empty.
		this.tenantUUIDs = null;
		this.osTypes = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject( JsonObject obj ) throws IOException {
		if( obj == null ) return this;
		try {
			JsonElement element = obj.get( "tenantUUIDs" );
			if( element != null && !element.isJsonNull() ){
				JsonArray array = element.getAsJsonArray();
				// An empty array leaves the list as it was; elements are appended after existing
				// ones.
				if( array.size()>0 ){
					if( tenantUUIDs == null )
						tenantUUIDs = new ArrayList<String>();
					for( JsonElement elem : array ) {
						tenantUUIDs.add( elem.getAsString() );
					}
				}
			}			
			element =  obj.get( "osTypes" );
			if( element != null && !element.isJsonNull() ){
				JsonArray array = element.getAsJsonArray();
				if( array.size()>0 ){
					if( osTypes == null )
						osTypes = new ArrayList<Short>();
					for( JsonElement elem : array ) {
						// Non-numeric elements throw and are wrapped below.
						osTypes.add( elem.getAsShort() );
					}
				}
			}
		} catch( Throwable t ) {
			// UUIDs appended before an osTypes failure stay in place.
			throw new IOException( t );
		}
		return this;
	}

}

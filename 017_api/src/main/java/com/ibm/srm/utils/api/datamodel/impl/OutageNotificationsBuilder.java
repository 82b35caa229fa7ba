/*
 * Builds an OutageNotifications list holder by mutating its own inherited list, and build()
 * returns the same object. The list is created on the first add. Null arguments are ignored, and
 * duplicates are kept. mergeJsonObject appends each element of the "outageNotifications" JSON
 * array, parsed by OutageNotification.fromJsonObject, after any entries already present.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.OutageNotification;
import com.ibm.srm.utils.api.datamodel.OutageNotifications;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This objects provides a way to build a list of outage notifications.
 */
public final class OutageNotificationsBuilder extends OutageNotifications implements OutageNotifications.Builder {

	@Override
	public Builder setOutageNotifications(List<OutageNotification> outageNotifications) {
		// Keeps the caller's list reference, so later adds and removes change that list.
		this.outageNotifications = outageNotifications;
		return this;
	}

	@Override
	public Builder addOutageNotifications(OutageNotification value) {
		// Null values are ignored instead of being added as null elements.
		if (value == null) {
			return this;
		}
		if (this.outageNotifications == null) {
			this.outageNotifications = new ArrayList<OutageNotification>();
		}
		this.outageNotifications.add(value);
		return this;
	}

	@Override
	public Builder addOutageNotifications(OutageNotification.Builder value) {
		if (value == null) {
			return this;
		}
		if (this.outageNotifications == null) {
			this.outageNotifications = new ArrayList<OutageNotification>();
		}
		// With OutageNotificationBuilder, build() returns the builder itself, so later changes to
		// that builder show up in this list.
		this.outageNotifications.add(value.build());
		return this;
	}

	@Override
	public Builder addAllOutageNotifications(Collection<OutageNotification> outageNotifications) {
		if (outageNotifications == null) {
			return this;
		}
		if (this.outageNotifications == null) {
			this.outageNotifications = new ArrayList<OutageNotification>();
		}
		// Appends in the collection's order without removing duplicates.
		this.outageNotifications.addAll(outageNotifications);
		return this;
	}

	@Override
	public Builder removeOutageNotifications(OutageNotification value) {
		if (value != null && outageNotifications != null && outageNotifications.size() != 0) {
			// Removes only the first element equal to value, as List.remove(Object) does.
			outageNotifications.remove(value);
		}
		return this;
	}

	@Override
	public Builder removeOutageNotifications(OutageNotification.Builder value) {
		if (value != null && outageNotifications != null && outageNotifications.size() != 0) {
			// The build() result is what gets matched; for OutageNotificationBuilder that is the
			// builder object itself.
			outageNotifications.remove(value.build());
		}
		return this;
	}

	@Override
	public OutageNotifications build() {
		return this;
	}

	@Override
	public Builder clear() {
		this.outageNotifications = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject( JsonObject obj ) throws IOException {
		if( obj == null ) return this;
		try {
			JsonElement element = obj.get( "outageNotifications" );
			if( element != null && !element.isJsonNull() ){
				JsonArray array = element.getAsJsonArray();
				// An empty array leaves the list untouched, even when it is still null.
				if( array.size()>0 ){
					if( outageNotifications == null )
						outageNotifications = new ArrayList<OutageNotification>();
					for( JsonElement elem : array ) {
						// A non-object element throws, and the failure is wrapped below.
						outageNotifications.add( OutageNotification.fromJsonObject( elem.getAsJsonObject() ) );
					}
				}
			}
		} catch( Throwable t ) {
			// Elements appended before a failure stay in the list.
			throw new IOException( t );
		}
		return this;
	}

}

/*
 * Builds an OutageNotification by writing straight into the fields it inherits, so the builder and
 * the built notification are the same object. Each setter returns this so calls can be chained,
 * and the inserts map is created only when the first entry arrives. mergeJsonObject reads known
 * keys from a Gson object. It skips keys that are absent or JSON null and routes each value
 * through the matching setter, so the setters' null handling also applies to JSON input.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.OutageNotification;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This objects provides a way to build an outage notification.
 */
public final class OutageNotificationBuilder extends OutageNotification implements OutageNotification.Builder {

	@Override
	public Builder setId(String id) {
		this.id = id;
		return this;
	}

	@Override
	public Builder setPlanned(boolean planned) {
		this.planned = planned;
		return this;
	}

	@Override
	public Builder setSeverity(OutageSeverity severity) {
		if (severity == null) {
			// A null severity is replaced by OutageSeverity.forNumber(0), so this setter never
			// stores null itself; only clear() does.
			this.severity = OutageSeverity.forNumber( 0 );
		} else {
			this.severity = severity;
		}
		return this;
	}

	@Override
	public Builder setType(String type) {
		this.type = type;
		return this;
	}

	@Override
	public Builder setStartTime(long startTime) {
		this.startTime = startTime;
		return this;
	}

	@Override
	public Builder setEndTime(long endTime) {
		this.endTime = endTime;
		return this;
	}

	@Override
	public Builder setOriginalStartTime(long originalStartTime) {
		this.originalStartTime = originalStartTime;
		return this;
	}

	@Override
	public Builder setCreationTime(long creationTime) {
		this.creationTime = creationTime;
		return this;
	}

	@Override
	public Builder setContact(String contact) {
		this.contact = contact;
		return this;
	}

	@Override
	public Builder setAcknowledged(boolean acknowledged) {
		this.acknowledged = acknowledged;;
		return this;
	}

	@Override
	public Builder setAuthor(String author) {
		this.author = author;
		return this;
	}

	@Override
	public Builder setInserts(Map<String, String> inserts) {
		// Stores the given map reference itself, so later putInserts and removeInserts calls
		// change the caller's map; null is accepted.
		this.inserts = inserts;
		return this;
	}

	@Override
	public Builder putInserts(String key, String value) {
		// Pairs with a null key or value are dropped silently; an existing key is overwritten.
		if (key != null && value != null) {
			if (this.inserts == null) {
				this.inserts = new HashMap<String, String>();
			}
			this.inserts.put(key,value);
		}
		return this;
	}

	@Override
	public Builder putAllInserts(Map<String, String> inserts) {
		// A null map is ignored; keys already present are overwritten by the incoming values.
		if (inserts == null) {
			return this;
		}
		if (this.inserts == null) {
			this.inserts = new HashMap<String, String>();
		}
		this.inserts.putAll(inserts);
		return this;
	}

	@Override
	public Builder removeInserts(String key) {
		// Does nothing when the key is null or no map exists yet.
		if (key != null && inserts != null) {
			inserts.remove(key);
		}
		return this;
	}

	@Override
	public OutageNotification build() {
		// Returns the same instance, so setter calls made after build() still change the returned
		// notification.
		return this;
	}

	@Override
	public Builder clear() {
		this.id = null;
		this.planned = false;
		// Unlike setSeverity, clear leaves severity null.
		this.severity = null;
		this.type = null;
		this.startTime = 0;
		this.endTime = 0;
		this.originalStartTime = 0;
		this.creationTime = 0;
		this.contact = null;
		this.acknowledged = false;
		this.author = null;
		this. inserts = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject( JsonObject obj ) throws IOException {
		// A null object leaves every field as it was.
		if( obj == null ) return this;
		try {
			JsonElement element = obj.get( "id" );
			if( element != null && !element.isJsonNull() ){
				setId( element.getAsString() );
			}
			element =  obj.get( "planned" );
			if( element != null && !element.isJsonNull() ){
				setPlanned( element.getAsBoolean() );
			}
			element =  obj.get( "severity" );
			if( element != null && !element.isJsonNull() ){
				// Severity is matched by name; if forName yields null, setSeverity substitutes the
				// value numbered 0.
				setSeverity( OutageSeverity.forName( element.getAsString() ) );
			}
			element =  obj.get( "type" );
			if( element != null && !element.isJsonNull() ){
				setType( element.getAsString() );
			}
			element =  obj.get( "startTime" );
			if( element != null && !element.isJsonNull() ){
				setStartTime( element.getAsLong() );
			}
			element =  obj.get( "endTime" );
			if( element != null && !element.isJsonNull() ){
				setEndTime( element.getAsLong() );
			}
			element =  obj.get( "originalStartTime" );
			if( element != null && !element.isJsonNull() ){
				setOriginalStartTime( element.getAsLong() );
			}
			element =  obj.get( "creationTime" );
			if( element != null && !element.isJsonNull() ){
				setCreationTime( element.getAsLong() );
			}
			element =  obj.get( "contact" );
			if( element != null && !element.isJsonNull() ){
				setContact( element.getAsString() );
			}
			element =  obj.get( "acknowledged" );
			if( element != null && !element.isJsonNull() ){
				setAcknowledged( element.getAsBoolean() );
			}
			element =  obj.get( "author" );
			if( element != null && !element.isJsonNull() ){
				setAuthor( element.getAsString() );
			}
			element =  obj.get( "inserts" );
			if( element != null && !element.isJsonNull() ){
				// Entries are merged into any existing map, and JSON keys overwrite matching ones;
				// a non-object element or a null entry value throws.
				JsonObject jobj = element.getAsJsonObject();
				if( inserts == null )
					inserts = new HashMap<String,String>();
				Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
				for( Map.Entry<String, JsonElement> entry : entries ) {
					String key = entry.getKey();
					String value = entry.getValue().getAsString();
					inserts.put( key, value );
				}
			}
		} catch( Throwable t ) {
			// Any failure is rethrown as IOException, but fields set before the failing key stay
			// set.
			throw new IOException( t );
		}
		return this;
	}

}

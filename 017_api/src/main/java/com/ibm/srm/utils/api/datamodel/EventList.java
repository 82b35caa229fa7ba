package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.EventListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.EventListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;

/**
 * Data model element for a page of events, together with the requested and total event counts.
 */
public class EventList extends Message {
	static {
		// Register the custom schema with the protostuff runtime
		RuntimeSchema.register(EventList.class, EventListSchema.getInstance());
	}
	/**
	 * Same singleton instance that the static block registers with the protostuff runtime.
	 */
	private static final Schema<EventList> SCHEMA = EventListSchema.getInstance();
	
	protected List<Event> events = null;
	/**
	 * Defaults to 0, which also means "unset": getJsonObject omits the key whenever the value is
	 * 0.
	 */
	protected int requestEventCount = 0;
	protected int totalEventCount = 0;
	
	
	/**
	 * Use {@link #newBuilder()} or {@link #toBuilder()} to create an instance of this class.
	 */
	protected EventList() {
	}
	
	public java.util.List<Event> getEvents() { return events; };

	public java.util.List<Event> getEventsList() { return getEvents(); };

	public int getEventsCount() {
		if ( getEvents() != null ) return getEvents().size();
		else return 0;
	};

	public int getRequestEventCount() { return requestEventCount; };

	public int getTotalEventCount() { return totalEventCount; };

	
	/**
	 * Create a builder for this data model element with all the properties already set.
	 * @return the builder
	 */
	public EventList.Builder toBuilder() {
		// Returns this instance cast rather than a copy; builder edits change the original.
		return (EventList.Builder) this;
	}
	
	/**
	 * Create a new builder for this data model element.
	 * @return the new builder
	 */
	public static EventList.Builder newBuilder() {
		return new EventListBuilder();
	}

	/**
	 * Create a new data model element from a GSON JsonObject data.
	 * @param jsonObject the GSON JsonObject to extract the data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventList fromJsonObject(JsonObject jsonObject) throws IOException {
		if ( jsonObject == null ) return null;
		try {
			return newBuilder().mergeJsonObject(jsonObject).build();
		}catch ( Throwable t ) {
			throw new IOException( t );
		}
	}

	/**
	 * Create a new data model element from JSON data.
	 * @param jsonStream an InputStream containing the JSON data to extract the JSON data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventList fromJSON( final InputStream jsonStream ) throws IOException {
		if ( jsonStream == null ) throw new IOException( "InputStream is null" );
		try {
			// The reader uses the platform default charset.
			JsonElement jsonElement = new JsonParser().parse( new InputStreamReader( jsonStream ));
			// A top-level JSON null gives null; any non-object value ends up as IOException.
			if ( jsonElement == null  || JsonNull.class.isAssignableFrom( jsonElement.getClass() )) return null;
			return fromJsonObject( jsonElement.getAsJsonObject() );
		}catch ( Throwable t ) {
			throw new IOException( t );
		}
	}

	/**
	 * Create a new data model element from JSON data.
	 * @param json a String containing the JSON data to extract the JSON data from
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventList fromJSON( final String json ) throws IOException {
		if ( json == null ) return null;
		try {
			JsonElement jsonElement = new JsonParser().parse(json);
			if ( jsonElement == null  || JsonNull.class.isAssignableFrom( jsonElement.getClass() )) return null;
			return fromJsonObject( jsonElement.getAsJsonObject() );
		}catch ( Throwable t ) {
			throw new IOException( t );
		}
	}

	/**
	 * Create a new data model element from Protobuf data.
	 * @param protobufStream the InputStream with the protobuf data to extract the Protobuf data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventList fromProtobuf( final InputStream protobufStream ) throws IOException {
		if ( protobufStream == null ) throw new IOException( "InputStream is null" );
		// Merges onto an empty instance, so absent fields stay null or 0.
		EventList instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom( protobufStream, instance, SCHEMA );
		return instance;
	}

	/**
	 * Create a new data model element from Protobuf data.
	 * @param protobuf the byte array with the Protobuf data to extract the Protobuf data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventList fromProtobuf( final byte[] protobuf ) throws IOException {
		if ( protobuf == null ) throw new IOException( "Protobuf array is null" );
		EventList instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom( protobuf, instance, SCHEMA );
		return instance;
	}
	
	/**
	 * Get the schema for the data
	 * @return the schema
	 */
	protected Schema<EventList> getSchema() {
		return SCHEMA;
	}
	protected JsonObject getJsonObject() {
		JsonObject jsonObject = new JsonObject();
		if ( events != null ) {
			JsonArray jsonArray = new JsonArray();
			for ( Event obj : events ) {
				jsonArray.add( obj.getJsonObject() );
			}
			jsonObject.add( "events", jsonArray );
		}
		// Because a count of 0 is omitted, a JSON round trip can't tell an explicit 0 from an
		// unset value; both read back as 0.
		if ( requestEventCount != 0 ) jsonObject.addProperty( "requestEventCount", requestEventCount );
		if ( totalEventCount != 0 ) jsonObject.addProperty( "totalEventCount", totalEventCount );
		return jsonObject;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( !(obj instanceof EventList) ) return false;
		if ( obj == this ) return true;
		boolean equal = true;
		equal = equal ? Objects.equals( events, ((EventList)obj).getEvents() ) : false;
		// The int counts are boxed for Objects.equals, which compares them by value.
		equal = equal ? Objects.equals( requestEventCount, ((EventList)obj).getRequestEventCount() ) : false;
		equal = equal ? Objects.equals( totalEventCount, ((EventList)obj).getTotalEventCount() ) : false;
		return equal;
	}


	@Override
	public int hashCode() {
		// Uses the same fields as equals; Objects.hashCode of a boxed int equals the int itself.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode( events );
		hash = 31 * hash + Objects.hashCode( requestEventCount );
		hash = 31 * hash + Objects.hashCode( totalEventCount );
		return hash;
	}
	
	/**
	 * Interface for builders of this data mode element.
	 */
	public interface Builder {
		public java.util.List<Event> getEvents();
		public java.util.List<Event> getEventsList();
		public int getEventsCount();
		public Builder setEvents( java.util.List<Event> events );
		public Builder addEvents( Event events );
		public Builder addEvents( Event.Builder events );
		public Builder addAllEvents( java.util.Collection<Event> events );
		public Builder removeEvents( Event events );
		public Builder removeEvents( Event.Builder events );
		
		public int getRequestEventCount();
		public Builder setRequestEventCount( int requestEventCount );

		public int getTotalEventCount();
		public Builder setTotalEventCount( int totalEventCount );
		
		public EventList build();
		public Builder clear();
		public Builder mergeJsonObject( JsonObject jsonObject ) throws IOException;
	}
	
}

package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.EventInstanceBuilder;
import com.ibm.srm.utils.api.datamodel.impl.EventInstanceSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;

/**
 * Data model element for a single occurrence of an event: its detail rows, an instance identifier,
 * and the component violations.
 */
public class EventInstance extends Message {
	static {
		// Register the custom schema with the protostuff runtime
		RuntimeSchema.register(EventInstance.class, EventInstanceSchema.getInstance());
	}
	/**
	 * Same singleton instance that the static block registers with the protostuff runtime.
	 */
	private static final Schema<EventInstance> SCHEMA = EventInstanceSchema.getInstance();
	
	/**
	 * Null lists are left out of the JSON entirely; an empty list is written as an empty array.
	 */
	protected List<EventDetailRows> details = null;
	protected String instanceUUID = null;
	protected List<AlertComponentViolations> componentsViolations = null;
	
	
	/**
	 * Use {@link #newBuilder()} or {@link #toBuilder()} to create an instance of this class.
	 */
	protected EventInstance() {
	}
	
	public java.util.List<EventDetailRows> getDetails() { return details; };

	public java.util.List<EventDetailRows> getDetailsList() { return getDetails(); };

	public int getDetailsCount() {
		if ( getDetails() != null ) return getDetails().size();
		else return 0;
	};

	public String getInstanceUUID() { return instanceUUID; };

	public java.util.List<AlertComponentViolations> getComponentsViolations() { return componentsViolations; };

	public java.util.List<AlertComponentViolations> getComponentsViolationsList() { return getComponentsViolations(); };

	public int getComponentsViolationsCount() {
		if ( getComponentsViolations() != null ) return getComponentsViolations().size();
		else return 0;
	};

	
	/**
	 * Create a builder for this data model element with all the properties already set.
	 * @return the builder
	 */
	public EventInstance.Builder toBuilder() {
		// No copy is made; the cast only succeeds when the runtime object also implements Builder,
		// and edits through the builder change this instance.
		return (EventInstance.Builder) this;
	}
	
	/**
	 * Create a new builder for this data model element.
	 * @return the new builder
	 */
	public static EventInstance.Builder newBuilder() {
		return new EventInstanceBuilder();
	}

	/**
	 * Create a new data model element from a GSON JsonObject data.
	 * @param jsonObject the GSON JsonObject to extract the data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventInstance fromJsonObject(JsonObject jsonObject) throws IOException {
		// A null object gives null; a malformed one gives IOException.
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
	public static EventInstance fromJSON( final InputStream jsonStream ) throws IOException {
		if ( jsonStream == null ) throw new IOException( "InputStream is null" );
		try {
			// The reader uses the platform default charset, so the stream's bytes must be in that
			// encoding.
			JsonElement jsonElement = new JsonParser().parse( new InputStreamReader( jsonStream ));
			// A top-level JSON null gives null; a top-level array or primitive fails in
			// getAsJsonObject and is rethrown as IOException.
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
	public static EventInstance fromJSON( final String json ) throws IOException {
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
	public static EventInstance fromProtobuf( final InputStream protobufStream ) throws IOException {
		if ( protobufStream == null ) throw new IOException( "InputStream is null" );
		// Fields missing from the protobuf input keep the defaults of an empty built instance.
		EventInstance instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom( protobufStream, instance, SCHEMA );
		return instance;
	}

	/**
	 * Create a new data model element from Protobuf data.
	 * @param protobuf the byte array with the Protobuf data to extract the Protobuf data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventInstance fromProtobuf( final byte[] protobuf ) throws IOException {
		if ( protobuf == null ) throw new IOException( "Protobuf array is null" );
		EventInstance instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom( protobuf, instance, SCHEMA );
		return instance;
	}
	
	/**
	 * Get the schema for the data
	 * @return the schema
	 */
	protected Schema<EventInstance> getSchema() {
		return SCHEMA;
	}
	protected JsonObject getJsonObject() {
		JsonObject jsonObject = new JsonObject();
		if ( details != null ) {
			JsonArray jsonArray = new JsonArray();
			for ( EventDetailRows obj : details ) {
				// Nested elements are serialized recursively, so a null entry in the list throws
				// NullPointerException.
				jsonArray.add( obj.getJsonObject() );
			}
			jsonObject.add( "details", jsonArray );
		}
		if ( instanceUUID != null ) jsonObject.addProperty( "instanceUUID", instanceUUID );
		if ( componentsViolations != null ) {
			JsonArray jsonArray = new JsonArray();
			for ( AlertComponentViolations obj : componentsViolations ) {
				jsonArray.add( obj.getJsonObject() );
			}
			jsonObject.add( "componentsViolations", jsonArray );
		}
		return jsonObject;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( !(obj instanceof EventInstance) ) return false;
		if ( obj == this ) return true;
		boolean equal = true;
		equal = equal ? Objects.equals( details, ((EventInstance)obj).getDetails() ) : false;
		equal = equal ? Objects.equals( instanceUUID, ((EventInstance)obj).getInstanceUUID() ) : false;
		equal = equal ? Objects.equals( componentsViolations, ((EventInstance)obj).getComponentsViolations() ) : false;
		return equal;
	}


	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, keeping the equals and hashCode contract.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode( details );
		hash = 31 * hash + Objects.hashCode( instanceUUID );
		hash = 31 * hash + Objects.hashCode( componentsViolations );
		return hash;
	}
	
	/**
	 * Interface for builders of this data mode element.
	 */
	public interface Builder {
		public java.util.List<EventDetailRows> getDetails();
		public java.util.List<EventDetailRows> getDetailsList();
		public int getDetailsCount();
		public Builder setDetails( java.util.List<EventDetailRows> details );
		public Builder addDetails( EventDetailRows details );
		/**
		 * Overloads that take a nested Builder let callers add elements without building them
		 * first.
		 */
		public Builder addDetails( EventDetailRows.Builder details );
		public Builder addAllDetails( java.util.Collection<EventDetailRows> details );
		public Builder removeDetails( EventDetailRows details );
		public Builder removeDetails( EventDetailRows.Builder details );
		
		public String getInstanceUUID();
		public Builder setInstanceUUID( String instanceUUID );

		public java.util.List<AlertComponentViolations> getComponentsViolations();
		public java.util.List<AlertComponentViolations> getComponentsViolationsList();
		public int getComponentsViolationsCount();
		public Builder setComponentsViolations( java.util.List<AlertComponentViolations> componentsViolations );
		public Builder addComponentsViolations( AlertComponentViolations componentsViolations );
		public Builder addComponentsViolations( AlertComponentViolations.Builder componentsViolations );
		public Builder addAllComponentsViolations( java.util.Collection<AlertComponentViolations> componentsViolations );
		public Builder removeComponentsViolations( AlertComponentViolations componentsViolations );
		public Builder removeComponentsViolations( AlertComponentViolations.Builder componentsViolations );
		
		public EventInstance build();
		public Builder clear();
		public Builder mergeJsonObject( JsonObject jsonObject ) throws IOException;
	}
	
}

package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.EventNotificationSettingsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.EventNotificationSettingsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;

/**
 * Data model element holding the email addresses that event notifications go to.
 */
public class EventNotificationSettings extends Message {
	static {
		// Register the custom schema with the protostuff runtime
		RuntimeSchema.register(EventNotificationSettings.class, EventNotificationSettingsSchema.getInstance());
	}
	/**
	 * Same singleton instance that the static block registers with the protostuff runtime.
	 */
	private static final Schema<EventNotificationSettings> SCHEMA = EventNotificationSettingsSchema.getInstance();
	
	/**
	 * Null means unset and is left out of the JSON; an empty list is written as an empty array.
	 */
	protected List<String> emails = null;
	
	
	/**
	 * Use {@link #newBuilder()} or {@link #toBuilder()} to create an instance of this class.
	 */
	protected EventNotificationSettings() {
	}
	
	public java.util.List<String> getEmails() { return emails; };

	public java.util.List<String> getEmailsList() { return getEmails(); };

	public int getEmailsCount() {
		if ( getEmails() != null ) return getEmails().size();
		else return 0;
	};

	
	/**
	 * Create a builder for this data model element with all the properties already set.
	 * @return the builder
	 */
	public EventNotificationSettings.Builder toBuilder() {
		// The cast succeeds only when the runtime object also implements Builder; no copy is made.
		return (EventNotificationSettings.Builder) this;
	}
	
	/**
	 * Create a new builder for this data model element.
	 * @return the new builder
	 */
	public static EventNotificationSettings.Builder newBuilder() {
		return new EventNotificationSettingsBuilder();
	}

	/**
	 * Create a new data model element from a GSON JsonObject data.
	 * @param jsonObject the GSON JsonObject to extract the data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventNotificationSettings fromJsonObject(JsonObject jsonObject) throws IOException {
		// A null object gives null rather than an exception.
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
	public static EventNotificationSettings fromJSON( final InputStream jsonStream ) throws IOException {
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
	public static EventNotificationSettings fromJSON( final String json ) throws IOException {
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
	public static EventNotificationSettings fromProtobuf( final InputStream protobufStream ) throws IOException {
		if ( protobufStream == null ) throw new IOException( "InputStream is null" );
		// Protobuf fields are merged onto an empty instance, so an empty input yields an instance
		// with emails still null.
		EventNotificationSettings instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom( protobufStream, instance, SCHEMA );
		return instance;
	}

	/**
	 * Create a new data model element from Protobuf data.
	 * @param protobuf the byte array with the Protobuf data to extract the Protobuf data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventNotificationSettings fromProtobuf( final byte[] protobuf ) throws IOException {
		if ( protobuf == null ) throw new IOException( "Protobuf array is null" );
		EventNotificationSettings instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom( protobuf, instance, SCHEMA );
		return instance;
	}
	
	/**
	 * Get the schema for the data
	 * @return the schema
	 */
	protected Schema<EventNotificationSettings> getSchema() {
		return SCHEMA;
	}
	protected JsonObject getJsonObject() {
		JsonObject jsonObject = new JsonObject();
		if ( emails != null ) {
			JsonArray jsonArray = new JsonArray();
			for ( String obj : emails ) {
				// Each address is written as a JSON string.
				jsonArray.add( new JsonPrimitive( obj ) );
			}
			jsonObject.add( "emails", jsonArray );
		}
		return jsonObject;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( !(obj instanceof EventNotificationSettings) ) return false;
		if ( obj == this ) return true;
		boolean equal = true;
		// List equality is order-sensitive, so the same addresses in a different order are not
		// equal.
		equal = equal ? Objects.equals( emails, ((EventNotificationSettings)obj).getEmails() ) : false;
		return equal;
	}


	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + Objects.hashCode( emails );
		return hash;
	}
	
	/**
	 * Interface for builders of this data mode element.
	 */
	public interface Builder {
		public java.util.List<String> getEmails();
		public java.util.List<String> getEmailsList();
		public int getEmailsCount();
		public Builder setEmails( java.util.List<String> emails );
		public Builder addEmails( String emails );
		public Builder addAllEmails( java.util.Collection<String> emails );
		public Builder removeEmails( String emails );
		
		public EventNotificationSettings build();
		public Builder clear();
		public Builder mergeJsonObject( JsonObject jsonObject ) throws IOException;
	}
	
}

package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.EventFrequencySettingsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.EventFrequencySettingsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;

/**
 * Data model element holding the frequency configuration of an event: which frequency types apply
 * and the time windows for repeating and suppressing.
 */
public class EventFrequencySettings extends Message {
	static {
		// Register the custom schema with the protostuff runtime
		RuntimeSchema.register(EventFrequencySettings.class, EventFrequencySettingsSchema.getInstance());
	}
	/**
	 * Same singleton instance that the static block registers, so protostuff runtime lookups and
	 * the fromProtobuf methods use one schema.
	 */
	private static final Schema<EventFrequencySettings> SCHEMA = EventFrequencySettingsSchema.getInstance();
	
	/**
	 * Null means the field was never set; getJsonObject then leaves the "type" key out instead of
	 * writing an empty array.
	 */
	protected List<FrequencyType> type = null;
	protected TimeWindow repeatedTimeWindow = null;
	protected TimeWindow suppressTimeWindow = null;
	
	
	/**
	 * Use {@link #newBuilder()} or {@link #toBuilder()} to create an instance of this class.
	 */
	protected EventFrequencySettings() {
	}
	
	public java.util.List<FrequencyType> getType() { return type; };

	public java.util.List<FrequencyType> getTypeList() { return getType(); };

	/**
	 * Reports 0 for an unset list, so callers need not check for null first.
	 */
	public int getTypeCount() {
		if ( getType() != null ) return getType().size();
		else return 0;
	};

	public TimeWindow getRepeatedTimeWindow() { return repeatedTimeWindow; };

	public TimeWindow getSuppressTimeWindow() { return suppressTimeWindow; };
	

	/**
	 * Create a builder for this data model element with all the properties already set.
	 * @return the builder
	 */
	public EventFrequencySettings.Builder toBuilder() {
		// Casts the instance itself rather than copying it, so this only works when the runtime
		// object also implements Builder, as the objects made by newBuilder do. Changes through
		// the builder are visible in this instance.
		return (EventFrequencySettings.Builder) this;
	}
	
	/**
	 * Create a new builder for this data model element.
	 * @return the new builder
	 */
	public static EventFrequencySettings.Builder newBuilder() {
		return new EventFrequencySettingsBuilder();
	}

	/**
	 * Create a new data model element from a GSON JsonObject data.
	 * @param jsonObject the GSON JsonObject to extract the data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventFrequencySettings fromJsonObject(JsonObject jsonObject) throws IOException {
		// A null object yields null rather than an exception, unlike the stream overload of
		// fromJSON.
		if ( jsonObject == null ) return null;
		try {
			return newBuilder().mergeJsonObject(jsonObject).build();
		}catch ( Throwable t ) {
			// Every failure, runtime errors included, is wrapped so that callers only have to
			// handle IOException.
			throw new IOException( t );
		}
	}

	/**
	 * Create a new data model element from JSON data.
	 * @param jsonStream an InputStream containing the JSON data to extract the JSON data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventFrequencySettings fromJSON( final InputStream jsonStream ) throws IOException {
		// A null stream is an error here, while a null String in the other overload returns null.
		if ( jsonStream == null ) throw new IOException( "InputStream is null" );
		try {
			JsonElement jsonElement = new JsonParser().parse( new InputStreamReader( jsonStream ));
			// A JSON literal null gives a null result; any other non-object top-level value makes
			// getAsJsonObject throw, and that is rethrown as IOException.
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
	public static EventFrequencySettings fromJSON( final String json ) throws IOException {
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
	public static EventFrequencySettings fromProtobuf( final InputStream protobufStream ) throws IOException {
		if ( protobufStream == null ) throw new IOException( "InputStream is null" );
		// Starts from an empty built instance and merges the protobuf fields into it, so fields
		// absent from the input keep their defaults.
		EventFrequencySettings instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom( protobufStream, instance, SCHEMA );
		return instance;
	}

	/**
	 * Create a new data model element from Protobuf data.
	 * @param protobuf the byte array with the Protobuf data to extract the Protobuf data from.
	 * @return the new data model element
	 * @throws IOException
	 */
	public static EventFrequencySettings fromProtobuf( final byte[] protobuf ) throws IOException {
		if ( protobuf == null ) throw new IOException( "Protobuf array is null" );
		EventFrequencySettings instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom( protobuf, instance, SCHEMA );
		return instance;
	}
	
	/**
	 * Get the schema for the data
	 * @return the schema
	 */
	protected Schema<EventFrequencySettings> getSchema() {
		return SCHEMA;
	}
	protected JsonObject getJsonObject() {
		JsonObject jsonObject = new JsonObject();
		if ( type != null ) {
			JsonArray jsonArray = new JsonArray();
			for ( FrequencyType obj : type ) {
				// Enum values are written by constant name, not by number, so renaming a constant
				// changes the JSON output.
				jsonArray.add( new JsonPrimitive( obj.name() ) );
			}
			jsonObject.add( "type", jsonArray );
		}
		if ( repeatedTimeWindow != null ) jsonObject.add( "repeatedTimeWindow", repeatedTimeWindow.getJsonObject() );
		if ( suppressTimeWindow != null ) jsonObject.add( "suppressTimeWindow", suppressTimeWindow.getJsonObject() );
		return jsonObject;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( !(obj instanceof EventFrequencySettings) ) return false;
		if ( obj == this ) return true;
		boolean equal = true;
		equal = equal ? Objects.equals( type, ((EventFrequencySettings)obj).getType() ) : false;
		equal = equal ? Objects.equals( repeatedTimeWindow, ((EventFrequencySettings)obj).getRepeatedTimeWindow() ) : false;
		equal = equal ? Objects.equals( suppressTimeWindow, ((EventFrequencySettings)obj).getSuppressTimeWindow() ) : false;
		return equal;
	}


	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so objects that are equal also hash equally.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode( type );
		hash = 31 * hash + Objects.hashCode( repeatedTimeWindow );
		hash = 31 * hash + Objects.hashCode( suppressTimeWindow );
		return hash;
	}
	
	/**
	 * Interface for builders of this data mode element.
	 */
	public interface Builder {
		public java.util.List<FrequencyType> getType();
		public java.util.List<FrequencyType> getTypeList();
		public int getTypeCount();
		public Builder setType( java.util.List<FrequencyType> type );
		public Builder addType( FrequencyType type );
		public Builder addAllType( java.util.Collection<FrequencyType> type );
		public Builder removeType( FrequencyType type );
		
		public TimeWindow getRepeatedTimeWindow();
		public TimeWindow.Builder getRepeatedTimeWindowBuilder();
		public Builder setRepeatedTimeWindow( TimeWindow repeatedTimeWindow );
		public Builder setRepeatedTimeWindow( TimeWindow.Builder repeatedTimeWindowBuilder );

		public TimeWindow getSuppressTimeWindow();
		public TimeWindow.Builder getSuppressTimeWindowBuilder();
		public Builder setSuppressTimeWindow( TimeWindow suppressTimeWindow );
		public Builder setSuppressTimeWindow( TimeWindow.Builder suppressTimeWindowBuilder );
		
		public EventFrequencySettings build();
		public Builder clear();
		public Builder mergeJsonObject( JsonObject jsonObject ) throws IOException;
	}
	
	/**
	 * This data model holds the possible frequency configurations
	 * 0=once until alert is cleared
	 * 1=repeated for a specific duration 
	 * 2=suppressed for a specific duration 
	 */
	public enum FrequencyType {
		ONCE_UNTIL_CLEAR( 0 ),
		REPEATED_TIME_WINDOW( 1 ),
		SUPPRESSION_TIME_WINDOW( 2 ),
		/**
		 * Has no case in forNumber or forName, which return null for unknown input instead of this
		 * constant.
		 */
		UNRECOGNIZED( -1 );
		
		private int value;
		FrequencyType( int value ) { this.value = value; }
		public int getNumber() {
			return this.value;
		}
		/**
		 * Maps wire numbers to constants; 0 gives ONCE_UNTIL_CLEAR, and any value outside 0 to 2
		 * gives null.
		 */
		public static FrequencyType forNumber( int value ) {
			switch ( value ) {
			case 0: return ONCE_UNTIL_CLEAR;
			case 1: return REPEATED_TIME_WINDOW;
			case 2: return SUPPRESSION_TIME_WINDOW;
			default: return null;
			}
		}
		/**
		 * Switching on a null name throws NullPointerException; an unknown name returns null.
		 */
		public static FrequencyType forName( String name ) {
			switch ( name ) {
			case "ONCE_UNTIL_CLEAR": return ONCE_UNTIL_CLEAR;
			case "REPEATED_TIME_WINDOW": return REPEATED_TIME_WINDOW;
			case "SUPPRESSION_TIME_WINDOW": return SUPPRESSION_TIME_WINDOW;
			default: return null;
			}
		}
	};
}

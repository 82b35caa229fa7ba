package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentIDFiltersBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentIDFiltersSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 *  Components Filter class
 *
 */
public class ComponentIDFilters extends Message {

	/**
	 * Protobuf schema definition for ComponentIDFilters class
	 */
	private static final Schema<ComponentIDFilters> SCHEMA;

	static {
		// Registers the custom schema so protostuff runtime lookups for this class use it; SCHEMA
		// keeps the same instance.
		RuntimeSchema.register(ComponentIDFilters.class, ComponentIDFiltersSchema.getInstance());
		SCHEMA = ComponentIDFiltersSchema.getInstance();
	}


	/**
	 * Null omits "componentIDFilters" from JSON, while an empty list writes an empty array; equals
	 * treats the two as different.
	 */
	protected List<ComponentIDFilter> componentIDFilters = null;

	/**
	 * Protected constructor for ComponentIDFilters class. Users should use
	 * <code>ComponentIDFilters.newBuilder()</code> to create instances of
	 * ComponentIDFilters.
	 */
	protected ComponentIDFilters() {
		return;
	}

	/**
	 * Retrieve the ComponentIDFilters list
	 * @return the ComponentIDFilters list
	 */
	public List<ComponentIDFilter> getComponentIDFilters() {
		return this.componentIDFilters;
	}
	
	/**
	 * Retrieve the ComponentIDFilters list
	 * @return the ComponentIDFilters list
	 */
	public List<ComponentIDFilter> getComponentIDFiltersList() {
		return this.getComponentIDFilters();
	}
	
	/**
	 * Retrieve the ComponentIDFilters count
	 * @return the ComponentIDFilters count
	 */
	public int getComponentIDFiltersCount() {
		// A null list reports a count of 0.
		if ( getComponentIDFilters() != null ) {
			return getComponentIDFilters().size();
		}
		return 0;
	}

	/**
	 * Create a builder based upon the current instance contents
	 * @return the builder
	 */
	public ComponentIDFilters.Builder toBuilder() {
		// Returns this instance cast to Builder, not a copy, so builder edits change the message
		// itself.
		return (Builder)this;
	}


	/**
	 * Create a ComponentIDFilters instance builder
	 * @return the ComponentIDFilters instance builder
	 */
	public static ComponentIDFilters.Builder newBuilder() {
		return new ComponentIDFiltersBuilder();
	}

	/**
	 * Create a ComponentIDFilters instance from a JSON object
	 * @param obj the JSON object
	 * @return the ComponentIDFilters instance
	 */
	public static ComponentIDFilters fromJsonObject(JsonObject obj) throws IOException {
		// A null JsonObject yields null.
		ComponentIDFilters result = null;
		if ( obj != null ) {
			try {
				result = newBuilder()
						.mergeJsonObject(obj)
						.build();
			} catch (Throwable t) {
				// Every failure, including unchecked ones, is reported as IOException.
				throw new IOException(t);
			}
		}
		return result;
	}

	/**
	 * Create a ComponentIDFilters instance from an JSON input stream
	 * @param in the JSON input stream
	 * @return the ComponentIDFilters instance
	 * @throws IOException
	 */
	public static ComponentIDFilters fromJSON(InputStream in) throws IOException {
		ComponentIDFilters result = null;
		if ( in != null ) {
			try {
				final JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(new InputStreamReader(in));
				if ( elem != null ) {
					// A root JSON null gives a null result; a non-object root such as an array
					// fails in getAsJsonObject and is rethrown as IOException.
					if (!JsonNull.class.isAssignableFrom(elem.getClass())) {
						result = fromJsonObject(elem.getAsJsonObject());
					}
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			// A null stream is rejected, whereas a null String is accepted and returns null.
			throw new IOException("InputStream is null");
		}
		return result;
	}

	/**
	 * Create a ComponentIDFilters instance from a JSON string
	 * @param json the JSON string
	 * @return the ComponentIDFilters instance
	 * @throws IOException
	 */
	public static ComponentIDFilters fromJSON(String json) throws IOException {
		ComponentIDFilters result = null;
		if ( json != null ) {
			try {
				final JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(json);
				if ( elem != null ) {
					if (!JsonNull.class.isAssignableFrom(elem.getClass())) {
						result = fromJsonObject(elem.getAsJsonObject());
					}
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		}
		return result;
	}

	/**
	 * Create a ComponentIDFilters instance from protobuf byte stream
	 * @param in
	 * @return the ComponentIDFilters instance
	 * @throws IOException
	 */
	public static ComponentIDFilters fromProtobuf(InputStream in) throws IOException {
		ComponentIDFilters result = null;
		if ( in != null ) {
			// Merge target is a freshly built empty instance; fields not on the wire keep their
			// defaults.
			result = newBuilder().build();
			ProtobufIOUtil.mergeFrom(in, result, SCHEMA);
		} else {
			throw new IOException("InputStream is null");
		}
		return result;
	}

	/**
	 * Create a ComponentIDFilters instance from protobuf byte array
	 * @param protobuf
	 * @return the ComponentIDFilters instance
	 * @throws IOException
	 */
	public static ComponentIDFilters fromProtobuf(byte[] protobuf) throws IOException {
		ComponentIDFilters result = null;
		if ( protobuf != null ) {
			result = newBuilder().build();
			ProtobufIOUtil.mergeFrom(protobuf, result, SCHEMA);
		} else {
			throw new IOException("Protobuf array is null");
		}
		return result;
	}


	@Override
	protected Schema<ComponentIDFilters> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if ( componentIDFilters != null ) {
			JsonArray jsonArray = new JsonArray();
			// A null element in the list would throw here.
			for(ComponentIDFilter obj : componentIDFilters) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("componentIDFilters", jsonArray);
		}
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if ( !(obj instanceof ComponentIDFilters) ) {
			return false;
		} else if ( obj == this ) {
			return true;
		} else {
			boolean equal = true;
			equal = equal ? Objects.equals(componentIDFilters, ((ComponentIDFilters)obj).getComponentIDFilters()) : false;
			return equal;
		}
	}

	@Override
	public int hashCode() {
		// Hashes only componentIDFilters, matching the single field equals compares.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(componentIDFilters);
		return hash;
	}



	/**
	 * Builder interface for a ComponentIDFilters instance
	 */
	public static interface Builder {

		/**
		 * Retrieve the ComponentIDFilter list
		 * @return the ComponentIDFilter list
		 */
		public List<ComponentIDFilter> getComponentIDFilters();
		
		/**
		 * Retrieve the ComponentIDFilter list
		 * @return the ComponentIDFilter list
		 */
		public List<ComponentIDFilter> getComponentIDFiltersList();
		
		/**
		 * Retrieve the ComponentIDFilter count
		 * @return the ComponentIDFilter count
		 */
		public int getComponentIDFiltersCount();

		/**
		 * Set the ComponentIDFilter list for that builder
		 * @param componentIDFilters the ComponentIDFilter list
		 * @return this instance
		 */
		public ComponentIDFilters.Builder setComponentIDFilters(List<ComponentIDFilter> componentIDFilters);


		/**
		 * Adds a ComponentIDFilter to the components filter list
		 * 
		 * @param componentIDFilter
		 * @return the builder
		 */
		public ComponentIDFilters.Builder addComponentIDFilters(ComponentIDFilter componentIDFilter);
		
		/**
		 * Adds a ComponentIDFilter to the components filter list
		 * 
		 * @param componentIDFilterBuilder
		 * @return the builder
		 */
		public ComponentIDFilters.Builder addComponentIDFilters(ComponentIDFilter.Builder componentIDFilterBuilder);
		
		/**
		 * Adds a collection of ComponentIDFilter to the components filter list
		 * 
		 * @param componentIDFilters
		 * @return the builder
		 */
		public ComponentIDFilters.Builder addAllComponentIDFilters(Collection<ComponentIDFilter> componentIDFilters);
		
		/**
		 * Remove the ComponentIDFilter from the components filter list
		 * 
		 * @param componentIDFilter
		 * @return the builder
		 */
		public ComponentIDFilters.Builder removeComponentIDFilters(ComponentIDFilter componentIDFilter);
		
		/**
		 * Remove the ComponentIDFilter from the components filter list
		 * 
		 * @param componentIDFilterBuilder
		 * @return the builder
		 */
		public ComponentIDFilters.Builder removeComponentIDFilters(ComponentIDFilter.Builder componentIDFilterBuilder);


		/**
		 * Build the ComponentIDFilters instance
		 * @return the ComponentIDFilters instance
		 */
		public ComponentIDFilters build();

		/**
		 * Clear all field of the builder
		 * @return the builder
		 */
		public ComponentIDFilters.Builder clear();

		/**
		 * Merge a JsonObject into the builder
		 * @param json the JsonObject to merge
		 * @return the builder
		 * @throws IOException
		 */
		public ComponentIDFilters.Builder mergeJsonObject(JsonObject json) throws IOException;
	}
}

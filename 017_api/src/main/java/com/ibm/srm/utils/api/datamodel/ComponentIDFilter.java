package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentIDFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentIDFilterSchema;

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
 *  ComponentIDs Filter class
 */
public class ComponentIDFilter extends Message {
	
	/**
	 * Protobuf schema definition for ComponentIDFilter class
	 */
	private static final Schema<ComponentIDFilter> SCHEMA;

	static {
		// Registering the custom schema makes protostuff's runtime schema lookups use it instead
		// of a reflection-derived schema; SCHEMA then holds the same singleton instance.
		RuntimeSchema.register(ComponentIDFilter.class, ComponentIDFilterSchema.getInstance());
		SCHEMA = ComponentIDFilterSchema.getInstance();
	}

	/**
	 * Zero means unset: getJsonObject leaves componentType out of the JSON when it is 0.
	 */
	protected short componentType = (short) 0;
	/**
	 * Null and an empty list are different states: null omits "componentIds" from JSON, while an
	 * empty list writes an empty array; equals also tells them apart.
	 */
	protected List<ComponentID> componentIds = null;
	protected String systemUUID = null;

	/**
	 * Protected constructor for ComponentIDFilter class. Users should use
	 * <code>ComponentIDFilter.newBuilder()</code> to create instances of
	 * ComponentIDFilter.
	 */
	protected ComponentIDFilter() {
		return;
	}

	/**
	 * Retrieve the component type
	 * @return the component type
	 */
	public short getComponentType() {
		return this.componentType;
	}

	/**
	 * Retrieve the component IDs
	 * @return the component IDs
	 */
	public List<ComponentID> getComponentIds() {
		return this.componentIds;
	}
	
	/**
	 * Retrieve the component IDs
	 * @return the component IDs
	 */
	public List<ComponentID> getComponentIdsList() {
		return getComponentIds();
	}
	
	/**
	 * Retrieve the component IDs count
	 * @return the component IDs count
	 */
	public int getComponentIdsCount() {
		// A null list counts as 0 so callers need no null check.
		if ( getComponentIds() != null ) {
			return getComponentIds().size();
		}
		return 0;
	}

	/**
	 * Retrieve the UUID for the system that hosts the filtered components
	 * @return the system UUID
	 */
	public String getSystemUUID() {
		return this.systemUUID;
	}

	/**
	 * Create a builder based upon the current instance contents
	 * @return the builder
	 */
	public ComponentIDFilter.Builder toBuilder() {
		// This is a cast, not a copy, so it only works when the instance is itself a Builder, as
		// newBuilder().build() may return; changes made through the builder alter this instance.
		return (Builder)this;
	}


	/**
	 * Create a ComponentIDFilter instance builder
	 * @return the ComponentIDFilter instance builder
	 */
	public static ComponentIDFilter.Builder newBuilder() {
		return new ComponentIDFilterBuilder();
	}

	/**
	 * Create a ComponentIDFilter instance from a JSON object
	 * @param obj the JSON object
	 * @return the ComponentIDFilter instance
	 */
	public static ComponentIDFilter fromJsonObject(JsonObject obj) throws IOException {
		// A null JsonObject yields null rather than an exception.
		ComponentIDFilter result = null;
		if ( obj != null ) {
			try {
				result = newBuilder()
						.mergeJsonObject(obj)
						.build();
			} catch (Throwable t) {
				// Any failure while merging, including runtime errors, is wrapped so callers only
				// see IOException.
				throw new IOException(t);
			}
		}
		return result;
	}

	/**
	 * Create a ComponentIDFilter instance from an JSON input stream
	 * @param in the JSON input stream
	 * @return the ComponentIDFilter instance
	 * @throws IOException
	 */
	public static ComponentIDFilter fromJSON(InputStream in) throws IOException {
		ComponentIDFilter result = null;
		if ( in != null ) {
			try {
				final JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(new InputStreamReader(in));
				if ( elem != null ) {
					// A JSON literal null returns null; any other non-object root makes
					// getAsJsonObject throw, which becomes an IOException.
					if (!JsonNull.class.isAssignableFrom(elem.getClass())) {
						result = fromJsonObject(elem.getAsJsonObject());
					}
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			// Unlike the String overload, a null stream is an error here rather than a null
			// result.
			throw new IOException("InputStream is null");
		}
		return result;
	}

	/**
	 * Create a ComponentIDFilter instance from a JSON string
	 * @param json the JSON string
	 * @return the ComponentIDFilter instance
	 * @throws IOException
	 */
	public static ComponentIDFilter fromJSON(String json) throws IOException {
		ComponentIDFilter result = null;
		// A null string returns null without an error, unlike the stream overloads.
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
	 * Create a ComponentIDFilter instance from protobuf byte stream
	 * @param in
	 * @return the ComponentIDFilter instance
	 * @throws IOException
	 */
	public static ComponentIDFilter fromProtobuf(InputStream in) throws IOException {
		ComponentIDFilter result = null;
		if ( in != null ) {
			// Starts from an empty built instance and merges the protobuf fields into it through
			// SCHEMA; an empty stream gives an all-default filter.
			result = newBuilder().build();
			ProtobufIOUtil.mergeFrom(in, result, SCHEMA);
		} else {
			throw new IOException("InputStream is null");
		}
		return result;
	}

	/**
	 * Create a ComponentIDFilter instance from protobuf byte array
	 * @param protobuf
	 * @return the ComponentIDFilter instance
	 * @throws IOException
	 */
	public static ComponentIDFilter fromProtobuf(byte[] protobuf) throws IOException {
		ComponentIDFilter result = null;
		if ( protobuf != null ) {
			result = newBuilder().build();
			// An empty array yields an instance with default field values, not null.
			ProtobufIOUtil.mergeFrom(protobuf, result, SCHEMA);
		} else {
			throw new IOException("Protobuf array is null");
		}
		return result;
	}


	@Override
	protected Schema<ComponentIDFilter> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		// Type 0 and an unset type serialize the same, so 0 cannot be sent explicitly in JSON.
		if ( componentType != 0 ) {
			json.addProperty("componentType", componentType);
		}
		if ( componentIds != null ) {
			JsonArray jsonArray = new JsonArray();
			// Each element must be non-null; a null entry would throw here.
			for(ComponentID obj : componentIds) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("componentIds", jsonArray);
		}
		if ( systemUUID != null ) {
			json.addProperty("systemUUID", systemUUID);
		}
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if ( !(obj instanceof ComponentIDFilter) ) {
			return false;
		} else if ( obj == this ) {
			return true;
		} else {
			boolean equal = true;
			equal = equal ? Objects.equals(componentType, ((ComponentIDFilter)obj).getComponentType()) : false;
			equal = equal ? Objects.equals(componentIds, ((ComponentIDFilter)obj).getComponentIds()) : false;
			equal = equal ? Objects.equals(systemUUID, ((ComponentIDFilter)obj).getSystemUUID()) : false;
			return equal;
		}
	}

	@Override
	public int hashCode() {
		// Must hash the same three fields that equals compares, so equal filters get equal hashes.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(componentType);
		hash = 31 * hash + Objects.hashCode(componentIds);
		hash = 31 * hash + Objects.hashCode(systemUUID);
		return hash;
	}

	/**
	 * Builder interface for a ComponentIDFilter instance
	 */
	public static interface Builder {

		/**
		 * Retrieve the component type
		 * @return the component type
		 */
		public short getComponentType();

		/**
		 * Set the component type
		 * @param componentType
		 * @return the builder
		 */
		public ComponentIDFilter.Builder setComponentType(short componentType);

		/**
		 * Retrieve the component IDs
		 * @return the component IDs
		 */
		public List<ComponentID> getComponentIds();
		
		/**
		 * Retrieve the component IDs
		 * @return the component IDs
		 */
		public List<ComponentID> getComponentIdsList();
		
		/**
		 * Retrieve the component IDs count
		 * @return the component IDs count
		 */
		public int getComponentIdsCount();

		/**
		 * Set the component IDs
		 * @param componentIds
		 * @return the builder
		 */
		public ComponentIDFilter.Builder setComponentIds(List<ComponentID> componentIds);

		/**
		 * Add a component id
		 * @param componentId
		 * @return the builder
		 */
		public ComponentIDFilter.Builder addComponentIds(ComponentID componentId);

		/**
		 * Add a component id
		 * @param componentIdBuilder
		 * @return the builder
		 */
		public ComponentIDFilter.Builder addComponentIds(ComponentID.Builder componentIdBuilder);
		
		/**
		 * Add a collection of component ids
		 * 
		 * @param componentIds
		 * @return the builder
		 */
		public ComponentIDFilter.Builder addAllComponentIds(Collection<ComponentID> componentIds);
		

		/**
		 * Remove a component id
		 * @param componentId
		 * @return the builder
		 */
		public ComponentIDFilter.Builder removeComponentIds(ComponentID componentId);

		/**
		 * Remove a component id
		 * @param componentIdBuilder
		 * @return the builder
		 */
		public ComponentIDFilter.Builder removeComponentIds(ComponentID.Builder componentIdBuilder);
		
		
		

		/**
		 * Retrieve the UUID for the system that hosts the filtered components
		 * @return the system UUID
		 */
		public String getSystemUUID();

		/**
		 * Set the system UUID associated to the filtered component types
		 * @param systemUUID
		 * @return the builder
		 */
		public ComponentIDFilter.Builder setSystemUUID(String systemUUID);

		/**
		 * Build the ComponentIDFilter instance
		 * @return the ComponentIDFilter instance
		 */
		public ComponentIDFilter build();


		/**
		 * Clear all field of the builder
		 * @return the builder
		 */
		public ComponentIDFilter.Builder clear();

		/**
		 * Merge a JsonObject into the builder
		 * @param json the JsonObject to merge
		 * @return the builder
		 * @throws IOException
		 */
		public ComponentIDFilter.Builder mergeJsonObject(JsonObject json) throws IOException;
	}
}

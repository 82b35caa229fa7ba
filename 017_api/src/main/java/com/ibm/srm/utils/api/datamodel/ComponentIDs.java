package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentIDsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentIDsSchema;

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
 *  Components class
 */
public class ComponentIDs extends Message {
	
	/**
	 * Protobuf schema definition for ComponentIDs class
	 */
	private static final Schema<ComponentIDs> SCHEMA;
	
	static {
		// Custom schema is registered with protostuff's runtime before SCHEMA is assigned the same
		// singleton.
		RuntimeSchema.register(ComponentIDs.class, ComponentIDsSchema.getInstance());
		SCHEMA = ComponentIDsSchema.getInstance();
	}
	
	
	/**
	 * Null leaves "componentIDs" out of JSON; an empty list writes []. The two are not equal.
	 */
	protected List<ComponentID> componentIDs = null;
	
	/**
	 * Protected constructor for ComponentIDs class. Users should use
	 * <code>ComponentIDs.newBuilder()</code> to create instances of
	 * ComponentIDs.
	 */
	protected ComponentIDs() {
		return;
	}

	/**
	 * Retrieve the ComponentIDs list
	 * @return the ComponentIDs list
	 */
	public List<ComponentID> getComponentIDs() {
		return this.componentIDs;
	}
	
	/**
	 * Retrieve the ComponentIDs list
	 * @return the ComponentIDs list
	 */
	public List<ComponentID> getComponentIDsList() {
		return this.getComponentIDs();
	}
	
	/**
	 * Retrieve the ComponentIDs count
	 * @return the ComponentIDs count
	 */
	public int getComponentIDsCount() {
		// Null list counts as 0.
		if ( getComponentIDs() != null ) {
			return getComponentIDs().size();
		}
		return 0;
	}
	
	/**
	 * Create a builder based upon the current instance contents
	 * @return the builder
	 */
	public ComponentIDs.Builder toBuilder() {
		// Cast rather than copy: only valid when this object also implements Builder, and edits
		// through it mutate this instance.
		return (Builder)this;
	}
	
	
	/**
	 * Create a ComponentIDs instance builder
	 * @return the ComponentIDs instance builder
	 */
	public static ComponentIDs.Builder newBuilder() {
		return new ComponentIDsBuilder();
	}
	
	/**
	 * Create a ComponentIDs instance from a JSON object
	 * @param obj the JSON object
	 * @return the ComponentIDs instance
	 */
	public static ComponentIDs fromJsonObject(JsonObject obj) throws IOException {
		// Null input returns null instead of throwing.
		ComponentIDs result = null;
		if ( obj != null ) {
			try {
				result = newBuilder()
						.mergeJsonObject(obj)
						.build();
			} catch (Throwable t) {
				// Wraps all errors so callers handle a single IOException type.
				throw new IOException(t);
			}
		}
		return result;
	}
	
	/**
	 * Create a ComponentIDs instance from an JSON input stream
	 * @param in the JSON input stream
	 * @return the ComponentIDs instance
	 * @throws IOException
	 */
	public static ComponentIDs fromJSON(InputStream in) throws IOException {
		ComponentIDs result = null;
		if ( in != null ) {
			try {
				final JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(new InputStreamReader(in));
				if ( elem != null ) {
					// JSON null at the root gives null; a non-object root throws inside
					// getAsJsonObject and is rethrown as IOException.
					if (!JsonNull.class.isAssignableFrom(elem.getClass())) {
						result = fromJsonObject(elem.getAsJsonObject());
					}
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			// A null stream throws, unlike the String overload which returns null.
			throw new IOException("InputStream is null");
		}
		return result;
	}
	
	/**
	 * Create a ComponentIDs instance from a JSON string
	 * @param json the JSON string
	 * @return the ComponentIDs instance
	 * @throws IOException
	 */
	public static ComponentIDs fromJSON(String json) throws IOException {
		ComponentIDs result = null;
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
	 * Create a ComponentIDs instance from protobuf byte stream
	 * @param in
	 * @return the ComponentIDs instance
	 * @throws IOException
	 */
	public static ComponentIDs fromProtobuf(InputStream in) throws IOException {
		ComponentIDs result = null;
		if ( in != null ) {
			// Fields absent from the protobuf input stay at their defaults in this fresh instance.
			result = newBuilder().build();
			ProtobufIOUtil.mergeFrom(in, result, SCHEMA);
		} else {
			throw new IOException("InputStream is null");
		}
		return result;
	}
	
	/**
	 * Create a ComponentIDs instance from protobuf byte array
	 * @param protobuf
	 * @return the ComponentIDs instance
	 * @throws IOException
	 */
	public static ComponentIDs fromProtobuf(byte[] protobuf) throws IOException {
		ComponentIDs result = null;
		if ( protobuf != null ) {
			result = newBuilder().build();
			ProtobufIOUtil.mergeFrom(protobuf, result, SCHEMA);
		} else {
			throw new IOException("Protobuf array is null");
		}
		return result;
	}
	
	
	@Override
	protected Schema<ComponentIDs> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if ( componentIDs != null ) {
			JsonArray jsonArray = new JsonArray();
			// Elements must be non-null or serialization throws here.
			for(ComponentID obj : componentIDs) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("componentIDs", jsonArray);
		}
		return json;
	}
	
	@Override
	public boolean equals(Object obj) {
		if ( !(obj instanceof ComponentIDs) ) {
			return false;
		} else if ( obj == this ) {
			return true;
		} else {
			boolean equal = true;
			equal = equal ? Objects.equals(componentIDs, ((ComponentIDs)obj).getComponentIDs()) : false;
			return equal;
		}
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(componentIDs);
		return hash;
	}

	
	
	/**
	 * Builder interface for a ComponentIDs instance
	 */
	public static interface Builder {
		
		/**
		 * Retrieve the ComponentID list
		 * @return the ComponentID list
		 */
		public List<ComponentID> getComponentIDs();
		
		/**
		 * Retrieve the ComponentID list
		 * @return the ComponentID list
		 */
		public List<ComponentID> getComponentIDsList();
		
		/**
		 * Retrieve the ComponentID count
		 * @return the ComponentID count
		 */
		public int getComponentIDsCount();
		
		/**
		 * Set the ComponentIDs list for that builder
		 * @param componentIDs the ComponentID list
		 * @return this instance
		 */
		public ComponentIDs.Builder setComponentIDs(List<ComponentID> componentIDs);


		/**
		 * Adds a ComponentID to the component ID list
		 * 
		 * @param componentID
		 * @return the builder
		 */
		public ComponentIDs.Builder addComponentIDs(ComponentID componentID);
		
		/**
		 * Adds a ComponentID to the component ID list
		 * 
		 * @param componentIDBuilder
		 * @return the builder
		 */
		public ComponentIDs.Builder addComponentIDs(ComponentID.Builder componentIDBuilder);
		
		/**
		 * Adds a collection of ComponentID to the component ID list
		 * 
		 * @param componentIDs
		 * @return the builder
		 */
		public ComponentIDs.Builder addAllComponentIDs(Collection<ComponentID> componentIDs);
		
		/**
		 * Remove the component ID from the component ID list
		 * 
		 * @param componentID
		 * @return the builder
		 */
		public ComponentIDs.Builder removeComponentIDs(ComponentID componentID);
		
		/**
		 * Remove the component ID from the component ID list
		 * 
		 * @param componentIDBuilder
		 * @return the builder
		 */
		public ComponentIDs.Builder removeComponentIDs(ComponentID.Builder componentIDBuilder);

		
		/**
		 * Build the ComponentIDs instance
		 * @return the ComponentIDs instance
		 */
		public ComponentIDs build();

		/**
		 * Clear all field of the builder
		 * @return the builder
		 */
		public ComponentIDs.Builder clear();

		/**
		 * Merge a JsonObject into the builder
		 * @param json the JsonObject to merge
		 * @return the builder
		 * @throws IOException
		 */
		public ComponentIDs.Builder mergeJsonObject(JsonObject json) throws IOException;
	}
}

/*
 * Holds one system's UUID and its list of per-component-type available metrics, and converts the
 * object to and from JSON with Gson and protobuf with protostuff. Instances come from the Builder
 * returned by newBuilder. The JSON readers parse text into a JsonObject, merge it into a fresh
 * builder and then build. The protobuf readers instead build an empty instance and merge the bytes
 * straight into it through the shared static SCHEMA. getJsonObject writes the object back out and
 * nests each ComponentTypeAvailableMetrics through that element's own getJsonObject.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemAvailableMetricsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemAvailableMetricsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class TopLevelSystemAvailableMetrics extends Message {
	
	/*
	 * Protocol Buffer Schema
	 */
	
	private static final Schema<TopLevelSystemAvailableMetrics> SCHEMA;
	
	static {
	
		// Registers the hand-written schema with protostuff's runtime registry, so runtime schema
		// lookups for this class use it, including when the class is nested inside another
		// message.
		RuntimeSchema.register(
				TopLevelSystemAvailableMetrics.class,
				TopLevelSystemAvailableMetricsSchema.getInstance());
		
		// The same singleton is kept here and shared by fromProtobuf and getSchema.
		SCHEMA = TopLevelSystemAvailableMetricsSchema.getInstance();
	}
	
	
	/*
	 * Fields
	 */
	
	protected String systemUUID = null;
	/**
	 * Null means the list was never set; in that case getJsonObject omits the key and
	 * getComponentTypeMetricsCount reports 0.
	 */
	protected List<ComponentTypeAvailableMetrics> componentTypeMetrics = null;
	
	
	/*
	 * Constructors
	 */
	
	protected TopLevelSystemAvailableMetrics() {
		/* Prevent construction externally */
	}
	
	
	/*
	 * Accessors
	 */
	
	public String getSystemUUID() {
		return systemUUID;
	}
	
	public List<ComponentTypeAvailableMetrics> getComponentTypeMetrics() {
		return componentTypeMetrics;
	}
	
	public List<ComponentTypeAvailableMetrics> getComponentTypeMetricsList() {
		return getComponentTypeMetrics();
	}
	
	public int getComponentTypeMetricsCount() {
		// A null list counts as 0, so callers need no null check here, though
		// getComponentTypeMetrics itself may still return null.
		return (getComponentTypeMetrics() != null) ? getComponentTypeMetrics().size() : 0;
	}

	
	/*
	 * To Builder
	 */
	
	public Builder toBuilder() {
		// The cast succeeds only when the runtime object also implements Builder, and otherwise
		// throws ClassCastException; the result is this same object, so changes made through it
		// affect this instance.
		return (Builder) this;
	}
	
	
	/*
	 * New Builder
	 */

	public static Builder newBuilder() {
		return new TopLevelSystemAvailableMetricsBuilder();
	}
	
	
	/*
	 * From JSON Object
	 */
	
	public static TopLevelSystemAvailableMetrics fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return null;
		}
		
		try {
			// Any failure inside the builder, checked or unchecked, is rethrown wrapped in an
			// IOException.
			return newBuilder().mergeJsonObject(obj).build(); 
		} catch(Throwable t) {
			throw new IOException(t);
		}
	}

	
	/*
	 * From JSON
	 */
	
	public static TopLevelSystemAvailableMetrics fromJSON(InputStream in) throws IOException {
		// Unlike fromJSON(String), a null stream is treated as an error and does not produce a
		// null result.
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		try {
			JsonParser parser = new JsonParser();
			JsonElement elem = parser.parse(new InputStreamReader(in));
			
			// A top-level JSON literal null yields a null result rather than an empty object.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			// A top level that is not an object, such as an array or a number, makes
			// getAsJsonObject throw, and the catch turns that into an IOException.
			return fromJsonObject(elem.getAsJsonObject());
			
		} catch(Throwable t) {
			throw new IOException(t);
		}
	}
	

	public static TopLevelSystemAvailableMetrics fromJSON(String json) throws IOException {
		if (json == null) {
			return null;
		}
		
		try {
			JsonParser parser = new JsonParser();
			JsonElement elem = parser.parse(json);
			
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return fromJsonObject(elem.getAsJsonObject());
			
		} catch(Throwable t) {
			throw new IOException(t);
		}
	}
	
		
	/*
	 * From Protobuf
	 */
	
	public static TopLevelSystemAvailableMetrics fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		// Starts from an empty built instance and merges the wire fields into it; an IOException
		// from the merge propagates unwrapped, unlike in the JSON readers.
		TopLevelSystemAvailableMetrics instance = newBuilder().build();
		
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		
		return instance; 
	}
	
	
	public static TopLevelSystemAvailableMetrics fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}
		
		TopLevelSystemAvailableMetrics instance = newBuilder().build();
		
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		
		return instance; 
	}

	
	/*
	 * Implementation of getSchema()
	 */

	@Override
	protected Schema<TopLevelSystemAvailableMetrics> getSchema() {
		return SCHEMA;
	}
	
	
	/*
	 * To JSON Object
	 */

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		
		if (systemUUID != null) {
			json.addProperty("systemUUID", systemUUID);
		}
		
		if (componentTypeMetrics != null) {
			JsonArray jsonArray = new JsonArray();
			
			for (ComponentTypeAvailableMetrics obj : componentTypeMetrics) {
				// Each element is serialised by its own getJsonObject, so the nested form follows
				// the element type's rules.
				jsonArray.add(obj.getJsonObject());
			}
			
			json.add("componentTypeMetrics", jsonArray);
		}
		
		return json;
	}
	
	
	/*
	 * Equals
	 */

	public boolean equals(Object obj) {
		// The instanceof test also makes equals(null) return false.
		if (!(obj instanceof TopLevelSystemAvailableMetrics)) {
			return false;
		}
		
		if (obj == this) {
			return true;
		}
		
		boolean equal = true;
		
		equal = equal ? Objects.equals(this.systemUUID, ((TopLevelSystemAvailableMetrics) obj).getSystemUUID()) : false;
		// List equality compares elements one by one in order, so the same metrics in a different
		// order compare unequal.
		equal = equal ? Objects.equals(this.componentTypeMetrics, ((TopLevelSystemAvailableMetrics) obj).getComponentTypeMetrics()) : false;
		
		return equal;
	}
		

	public int hashCode() {
		
		// The same two fields are used as in equals, so equal objects hash alike; with both fields
		// null the hash is 7*31+0 = 217, then 217*31+0 = 6727.
		int hash = 7;
		
		hash = 31 * hash + Objects.hashCode(this.systemUUID);
		hash = 31 * hash + Objects.hashCode(this.componentTypeMetrics);
		
		return hash;
	}


	
	/*
	 * Builder Interface
	 */

	public static interface Builder {
		
		public String getSystemUUID();

		public Builder setSystemUUID(String systemUUID);
		
		public List<ComponentTypeAvailableMetrics> getComponentTypeMetrics();
		
		public List<ComponentTypeAvailableMetrics> getComponentTypeMetricsList();
		
		public int getComponentTypeMetricsCount();
		
		public Builder setComponentTypeMetrics(List<ComponentTypeAvailableMetrics> componentTypeMetrics);

		public Builder addComponentTypeMetrics(ComponentTypeAvailableMetrics componentTypeMetric);
		
		public Builder addComponentTypeMetrics(ComponentTypeAvailableMetrics.Builder componentTypeMetric);
		
		public Builder addAllComponentTypeMetrics(Collection<ComponentTypeAvailableMetrics> componentTypeMetrics);
		
		public Builder removeComponentTypeMetrics(ComponentTypeAvailableMetrics componentTypeMetric);
		
		public Builder removeComponentTypeMetrics(ComponentTypeAvailableMetrics.Builder componentTypeMetric);

		public TopLevelSystemAvailableMetrics build();
		
		public Builder clear();

		/**
		 * fromJsonObject calls this on a fresh builder and then calls build() on the result.
		 */
		public Builder mergeJsonObject(JsonObject obj) throws IOException;
		
	}
	
	
}

package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.RequestSummaryBuilder;
import com.ibm.srm.utils.api.datamodel.impl.RequestSummarySchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Both counts start at 0. Nothing here checks their range or how they relate to each other.
 */
public class RequestSummary extends Message {

	/**
	 * RequestSummary schema
	 */
	private static final Schema<RequestSummary> SCHEMA;

	static {

		// register the schema with the runtime
		RuntimeSchema.register(RequestSummary.class, RequestSummarySchema.getInstance());

		// assign the real implementation
		SCHEMA = RequestSummarySchema.getInstance();
	}

	// ================
	// == Attributes ==
	// ================

	protected int requestRowCount = 0;
	protected int totalRowCount = 0;

	// =================
	// == Constructor ==
	// =================

	protected RequestSummary() {
		// Intentionally empty
	}

	// ===============
	// == Accessors ==
	// ===============
	
	public int getRequestRowCount() {
		return this.requestRowCount;
	}

	public int getTotalRowCount() {
		return this.totalRowCount;
	}

	// ==================
	// == Mutated copy ==
	// ==================

	/**
	 * Get this object as a builder for modification.
	 * 
	 * @return	This object viewed as a builder.
	 */
	public Builder toBuilder() {
		// No copy is made. The cast succeeds only when the runtime class implements Builder, and
		// setters on the result change this same instance.
		return (Builder)this;
	}

	// ==========================
	// == Builder Construction ==
	// ==========================

	/**
	 * The builder interface used for all initial object creation
	 */
	public interface Builder {
		
		int getRequestRowCount();
		Builder setRequestRowCount(int requestRowCount);

		int getTotalRowCount();
		Builder setTotalRowCount(int totalRowCount);

		RequestSummary build();
		Builder clear();

		Builder mergeJsonObject(JsonObject obj) throws IOException;
	}

	/**
	 * @return	The Builder instance for RequestSummary
	 */
	public static Builder newBuilder() {
		return new RequestSummaryBuilder();
	}
	
	// ========================
	// == Serialize/Deserialize
	// ========================

	/**
	 * Create a request summary from a json object.
	 * 
	 * @param obj	The JsonObject containing a request summary
	 * 
	 * @return	A request summary parsed from a json object
	 */
	public static RequestSummary fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return null;
		}
		
		try {
			// Any failure, runtime errors included, is rethrown as an IOException with the cause
			// kept.
			return RequestSummary.newBuilder().mergeJsonObject(obj).build();
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Create a request summary from a json blob.
	 * 
	 * @param in	The InputStream containing a json request summary
	 * 
	 * @return	A request summary parsed from a json blob
	 */
	public static RequestSummary fromJSON(InputStream in) throws IOException {
		if (in == null) {
			// A null stream is an error here, while the String overload returns null for null
			// input.
			throw new IOException("InputStream is null");
		}
		
		try {
			// The reader decodes with the platform default charset. The stream is not closed here.
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			// A JSON null gives null. A non-object element makes getAsJsonObject throw, and the
			// catch reports it as an IOException.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return RequestSummary.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Create a request summary from a json blob.
	 * 
	 * @param json	The String of a json blob representing a RequestSummary object
	 * 
	 * @return	A RequestSummary object parsed from a json blob
	 */
	public static RequestSummary fromJSON(String json) throws IOException {
		if (json == null) {
			return null;
		}
		
		try {
			JsonElement elem = new JsonParser().parse(json);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return RequestSummary.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Create a request summary from a protobuf stream.
	 * 
	 * @param in	The InputStream containing a protobuf encoded summary object
	 * 
	 * @return	A request summary parsed from a protobuf stream
	 */
	public static RequestSummary fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		// create the object to be filled
		RequestSummary instance = RequestSummary.newBuilder().build();
		// Merges into a freshly built instance, so a count absent from the input keeps that
		// instance's value. Runtime exceptions from the schema are not wrapped.
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}
	
	/**
	 * Create a request summary from a protobuf stream.
	 * 
	 * @param protobuf The byte array containing a protobuf encoded summary object
	 * 
	 * @return	A request summary parsed from a protobuf stream
	 */
	public static RequestSummary fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}
		
		// create the object to be filled
		RequestSummary instance = RequestSummary.newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}
	
	/**
	 * @return	The underlying schema use for protostuff
	 */
	@Override
	protected Schema<RequestSummary> getSchema() {
		return SCHEMA;
	}
	
	/**
	 * @return A JsonObject representing this object
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		
		// A zero count is left out, so the JSON form cannot tell zero from unset. Negative counts
		// are written.
		if (this.requestRowCount != 0) {
			json.addProperty("requestRowCount", this.requestRowCount);
		}
		if (this.totalRowCount != 0) {
			json.addProperty("totalRowCount", this.totalRowCount);
		}
		
		return json;
	}
	
	/**
	 * Compare and value equality.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof RequestSummary)) {
			return false;
		}
		
		boolean equal = true;
		
		// Objects.equals boxes both ints and compares their values.
		equal = equal ? Objects.equals(this.requestRowCount, ((RequestSummary)obj).getRequestRowCount()) : false;
		equal = equal ? Objects.equals(this.totalRowCount, ((RequestSummary)obj).getTotalRowCount()) : false;
		
		return equal;
	}
	
	/**
	 * Compute a hashcode for this object
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		
		hash = 31 * hash + java.util.Objects.hashCode(this.requestRowCount);
		// Example: requestRowCount 2 and totalRowCount 5 give 31 * (31 * 7 + 2) + 5 = 6794.
		hash = 31 * hash + java.util.Objects.hashCode(this.totalRowCount);
		
		return hash;
	}
}

package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ReportTableColumnBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportTableColumnSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * A column is three optional strings. Any of them may be null, and a null one is left out of the
 * JSON form.
 */
public class ReportTableColumn extends Message {

	private static final Schema<ReportTableColumn> SCHEMA;

	static {

		// register the schema with the runtime
		RuntimeSchema.register(ReportTableColumn.class, ReportTableColumnSchema.getInstance());

		// assign the real implementation
		SCHEMA = ReportTableColumnSchema.getInstance();
	}

	// ================
	// == Attributes ==
	// ================
	
	protected String column = null;
	protected String styles = null;
	protected String type = null;

	// =================
	// == Constructor ==
	// =================
	
	protected ReportTableColumn() {
		// Intentionally empty
	}
	
	// ===============
	// == Accessors ==
	// ===============
	
	public String getColumn() {
		return this.column;
	}

	public String getStyles() {
		return this.styles;
	}

	public String getType() {
		return this.type;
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
		// setters called on the result change this same instance.
		return (Builder)this;
	}

	// ==========================
	// == Builder Construction ==
	// ==========================

	/**
	 * The builder interface used for all initial object creation
	 */
	public interface Builder {

		String getColumn();
		Builder setColumn(String column);

		String getStyles();
		Builder setStyles(String styles);

		String getType();
		Builder setType(String type);

		ReportTableColumn build();
		Builder clear();

		Builder mergeJsonObject(JsonObject obj) throws IOException;
	}

	/**
	 * @return	The builder instance for ReportTableColumn
	 */
	public static Builder newBuilder() {
		return new ReportTableColumnBuilder();
	}

	// ========================
	// == Serialize/Deserialize
	// ========================

	/**
	 * Create a report table column from a json object.
	 * 
	 * @param obj	The JsonObject containing a report table column object
	 * 
	 * @return	A report table column parsed from a json object
	 */
	public static ReportTableColumn fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return null;
		}
		
		try {
			// Any failure, runtime errors included, is rethrown as an IOException with the cause
			// kept.
			return ReportTableColumn.newBuilder().mergeJsonObject(obj).build();
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Create a report table column from a json blob.
	 * 
	 * @param in	The InputStream containing a json report table column object
	 * 
	 * @return	A report table column parsed from a json blob
	 */
	public static ReportTableColumn fromJSON(InputStream in) throws IOException {
		if (in == null) {
			// A null stream is an error here, while the String overload returns null for null
			// input.
			throw new IOException("InputStream is null");
		}
		
		try {
			// The reader decodes with the platform default charset. Nothing here closes the
			// stream, so the caller keeps ownership of it.
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			// A JSON null gives null. A non-object element makes getAsJsonObject throw, and the
			// catch reports that as an IOException.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return ReportTableColumn.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Create a report table column from a json blob.
	 * 
	 * @param json	The String of a json blob representing a ReportTableColumn object
	 * 
	 * @return	A ReportTableColumn object parsed from a json blob
	 */
	public static ReportTableColumn fromJSON(String json) throws IOException {
		if (json == null) {
			return null;
		}
		
		try {
			JsonElement elem = new JsonParser().parse(json);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return ReportTableColumn.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Create a report table column from a protobuf stream.
	 * 
	 * @param in	The InputStream containing a protobuf encoded report table column object
	 * 
	 * @return	A report table column parsed from a protobuf stream
	 */
	public static ReportTableColumn fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		// Create the object to be filled
		ReportTableColumn instance = ReportTableColumn.newBuilder().build();
		// Merges into a freshly built instance, so fields missing from the input keep that
		// instance's values. Runtime exceptions from the schema pass through unwrapped.
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}
	
	/**
	 * Create a report table column from a protobuf stream.
	 * 
	 * @param protobuf The byte array containing a protobuf encoded report table column object
	 * 
	 * @return	A report table column parsed from a protobuf stream
	 */
	public static ReportTableColumn fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}
		
		// create the object to be filled
		ReportTableColumn instance = ReportTableColumn.newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}
	
	/**
	 * @return	The underlying schema use for protostuff
	 */
	@Override
	protected Schema<ReportTableColumn> getSchema() {
		return SCHEMA;
	}
	
	/**
	 * @return A JsonObject representing this object
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();

		// Only null is omitted. An empty string is still written as "", so the JSON keeps unset
		// and empty apart.
		if (this.column != null) {
			json.addProperty("column", this.column);
		}
		if (this.styles!= null) {
			json.addProperty("styles", this.styles);
		}
		if (this.type != null) {
			json.addProperty("type", this.type);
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
		if (!(obj instanceof ReportTableColumn)) {
			return false;
		}
		
		boolean equal = true;
		
		// Each string must match exactly, case included. Two nulls count as equal, and the other
		// side is read through its getters, so subclasses compare by value.
		equal = equal ? Objects.equals(this.column, ((ReportTableColumn)obj).getColumn()) : false;
		equal = equal ? Objects.equals(this.styles, ((ReportTableColumn)obj).getStyles()) : false;
		equal = equal ? Objects.equals(this.type, ((ReportTableColumn)obj).getType()) : false;
		
		return equal;
	}

	/**
	 * Compute a hashcode for this object
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		
		// Example: with all three fields null, 31 * (31 * (31 * 7)) = 208537.
		hash = 31 * hash + java.util.Objects.hashCode(this.column);
		hash = 31 * hash + java.util.Objects.hashCode(this.styles);
		hash = 31 * hash + java.util.Objects.hashCode(this.type);
		
		return hash;
	}
}

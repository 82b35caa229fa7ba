package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ReportTableRowBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportTableRowSchema;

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
 * A row is an ordered list of string cells.
 */
public class ReportTableRow extends Message {
	
	/**
	 * ReportTableRow schema
	 */
	private static final Schema<ReportTableRow> SCHEMA;
	
	static {
		
		// register the schema with the runtime
		RuntimeSchema.register(ReportTableRow.class, ReportTableRowSchema.getInstance());
		
		// assign the real implementation
		SCHEMA = ReportTableRowSchema.getInstance();
	}
	
	// ================
	// == Attributes ==
	// ================
	
	protected List<String> row = null;
	
	// =================
	// == Constructor ==
	// =================
	
	protected ReportTableRow() {
		// Intentionally empty
	}
	
	// ===============
	// == Accessors ==
	// ===============
	
	public List<String> getRow() {
		// Returns the live field, not a copy, so changing the returned list changes this row's
		// equality and hash.
		return this.row;
	}
	
	public List<String> getRowList() {
		return this.getRow();
	}
	
	public int getRowCount() {
		// An unset list and an empty list both count as 0, though equals, hashCode and the JSON
		// form differ between them.
		return (this.getRow() != null ? this.getRow().size() : 0);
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
		// edits through the result change this same instance.
		return (Builder)this;
	}
	
	// ==========================
	// == Builder Construction ==
	// ==========================
	
	/**
	 * The builder interface used for all initial object creation
	 */
	public interface Builder {
		
		List<String> getRow();
		List<String> getRowList();
		int getRowCount();
		Builder setRow(List<String> row);
		Builder addRow(String row);
		Builder addAllRow(Collection<String> row);
		Builder removeRow(String row);
		
		ReportTableRow build();
		Builder clear();
		
		Builder mergeJsonObject(JsonObject obj) throws IOException;
	}
	
	/**
	 * @return	The builder instance for ReportTableRow
	 */
	public static Builder newBuilder() {
		return new ReportTableRowBuilder();
	}
	
	// ========================
	// == Serialize/Deserialize
	// ========================
	
	/**
	 * Create a report table row from a json object.
	 * 
	 * @param obj	The JsonObject containing a report table row object
	 * 
	 * @return	A report table row parsed from a json object
	 */
	public static ReportTableRow fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return null;
		}
		
		try {
			// Any failure, runtime errors included, comes out as an IOException with the cause
			// attached.
			return ReportTableRow.newBuilder().mergeJsonObject(obj).build();
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Create a report table row from a json blob.
	 * 
	 * @param in	The InputStream containing a json report table row object
	 * 
	 * @return	A report table row parsed from a json blob
	 */
	public static ReportTableRow fromJSON(InputStream in) throws IOException {
		if (in == null) {
			// Unlike the String overload, a null stream is an error, not a null result.
			throw new IOException("InputStream is null");
		}
		
		try {
			// The reader decodes with the platform default charset. The stream is left open for
			// the caller.
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			// A JSON null gives null. A non-object element makes getAsJsonObject throw, and the
			// catch wraps that in an IOException.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return ReportTableRow.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Create a report table row from a json blob.
	 * 
	 * @param json	The String of a json blob representing a ReportTableRow object
	 * 
	 * @return	A ReportTableRow object parsed from a json blob
	 */
	public static ReportTableRow fromJSON(String json) throws IOException {
		if (json == null) {
			return null;
		}
		
		try {
			JsonElement elem = new JsonParser().parse(json);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return ReportTableRow.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Create a report table row from a protobuf stream.
	 * 
	 * @param in	The InputStream containing a protobuf encoded report table row object
	 * 
	 * @return	A report table row parsed from a protobuf stream
	 */
	public static ReportTableRow fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		// Create the object to be filled
		ReportTableRow instance = ReportTableRow.newBuilder().build();
		// Merges into a freshly built instance, so absent fields keep that instance's values.
		// Runtime exceptions from the schema are not wrapped.
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}
	
	/**
	 * Create a report table row from a protobuf stream.
	 * 
	 * @param protobuf The byte array containing a protobuf encoded report table row object
	 * 
	 * @return	A report table row parsed from a protobuf stream
	 */
	public static ReportTableRow fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}
		
		// create the object to be filled
		ReportTableRow instance = ReportTableRow.newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}
	
	/**
	 * @return	The underlying schema use for protostuff
	 */
	@Override
	protected Schema<ReportTableRow> getSchema() {
		return SCHEMA;
	}
	
	/**
	 * @return A JsonObject representing this ReportTableRow object
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		
		// A null list leaves the key out, while an empty list writes an empty array.
		if (this.row != null) {
			JsonArray jsonArray = new JsonArray();
			for (String obj : this.row) {
				// Each cell becomes a JSON string. A null cell makes the JsonPrimitive constructor
				// throw, so cells must be non-null to serialise.
				jsonArray.add(new JsonPrimitive(obj));
			}
			json.add("row", jsonArray);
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
		if (!(obj instanceof ReportTableRow)) {
			return false;
		}
		
		boolean equal = true;
		
		// Cells are compared in order, so the same values in another order are unequal.
		equal = equal ? Objects.equals(this.row, ((ReportTableRow)obj).getRow()) : false;
		
		return equal;
	}
	
	/**
	 * Compute a hashcode for this ReportTableRow object
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		
		// Example: a row ["a"] has list hash 31 * 1 + 97 = 128, giving 31 * 7 + 128 = 345.
		hash = 31 * hash + java.util.Objects.hashCode(this.row);
		
		return hash;
	}
}

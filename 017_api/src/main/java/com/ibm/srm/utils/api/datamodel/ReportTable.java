package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ReportTableBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportTableSchema;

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
 * A table keeps a column list and a row list independently. Nothing here ties the number of rows,
 * or of cells in a row, to the columns.
 */
public class ReportTable extends Message {

	/**
	 * ReportTable schema
	 */
	private static final Schema<ReportTable> SCHEMA;
	
	static {

		// register the schema with the runtime
		RuntimeSchema.register(ReportTable.class, ReportTableSchema.getInstance());

		// assign the real implementation
		SCHEMA = ReportTableSchema.getInstance();
	}

	// ================
	// == Attributes ==
	// ================
	
	protected List<ReportTableColumn> columns = null;
	protected List<ReportTableRow> rows = null;
	
	// =================
	// == Constructor ==
	// =================
	
	protected ReportTable() {
		// Intentionally empty
	}
	
	// ===============
	// == Accessors ==
	// ===============
	
	public List<ReportTableColumn> getColumns() {
		// Returns the live field, not a copy, so edits to the returned list change this table's
		// equality and hash.
		return this.columns;
	}
	
	public List<ReportTableColumn> getColumnsList() {
		return this.getColumns();
	}
	
	public int getColumnsCount() {
		// An unset list and an empty list both count as 0, though equals, hashCode and the JSON
		// form tell them apart.
		return (this.getColumns() != null ? this.getColumns().size() : 0);
	}
	
	public List<ReportTableRow> getRows() {
		// Also returns the live list; the same ownership rule as for columns applies.
		return this.rows;
	}
	
	public List<ReportTableRow> getRowsList() {
		return this.getRows();
	}
	
	public int getRowsCount() {
		return (this.getRows() != null ? this.getRows().size() : 0);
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
		
		List<ReportTableColumn> getColumns();
		List<ReportTableColumn> getColumnsList();
		int getColumnsCount();
		Builder setColumns(List<ReportTableColumn> columns);
		Builder addColumns(ReportTableColumn column);
		Builder addColumns(ReportTableColumn.Builder column);
		Builder addAllColumns(Collection<ReportTableColumn> columns);
		Builder removeColumns(ReportTableColumn column);
		Builder removeColumns(ReportTableColumn.Builder column);
		
		List<ReportTableRow> getRows();
		List<ReportTableRow> getRowsList();
		int getRowsCount();
		Builder setRows(List<ReportTableRow> rows);
		Builder addRows(ReportTableRow row);
		Builder addRows(ReportTableRow.Builder row);
		Builder addAllRows(Collection<ReportTableRow> rows);
		Builder removeRows(ReportTableRow row);
		Builder removeRows(ReportTableRow.Builder row);
		
		ReportTable build();
		Builder clear();

		Builder mergeJsonObject(JsonObject obj) throws IOException;
	}
	
	/**
	 * @return	The builder instance for ReportTable
	 */
	public static Builder newBuilder() {
		return new ReportTableBuilder();
	}

	// ========================
	// == Serialize/Deserialize
	// ========================

	/**
	 * Create a report table from a json object.
	 * 
	 * @param obj	The JsonObject containing a report table
	 * 
	 * @return	A report table parsed from a json object
	 */
	public static ReportTable fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return null;
		}
		
		try {
			// Any failure, runtime errors included, leaves as an IOException with the cause
			// attached.
			return ReportTable.newBuilder().mergeJsonObject(obj).build();
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Create a report table from a json blob.
	 * 
	 * @param in	The InputStream containing a json report table
	 * 
	 * @return	A report table parsed from a json blob
	 */
	public static ReportTable fromJSON(InputStream in) throws IOException {
		if (in == null) {
			// Unlike the String overload, a null stream is an error rather than a null result.
			throw new IOException("InputStream is null");
		}
		
		try {
			// The reader decodes with the platform default charset. The stream is not closed here,
			// so the caller still owns it.
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			// A JSON null gives null. A non-object element such as an array makes getAsJsonObject
			// throw, and the catch turns that into an IOException.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return ReportTable.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Create a report table from a json blob.
	 * 
	 * @param json	The String of a json blob representing a ReportTable object
	 * 
	 * @return	A ReportTable object parsed from a json blob
	 */
	public static ReportTable fromJSON(String json) throws IOException {
		if (json == null) {
			return null;
		}
		
		try {
			JsonElement elem = new JsonParser().parse(json);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return ReportTable.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Create a report table from a protobuf stream.
	 * 
	 * @param in	The InputStream containing a protobuf encoded report table object
	 * 
	 * @return	A report table parsed from a protobuf stream
	 */
	public static ReportTable fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		// create the object to be filled
		ReportTable instance = ReportTable.newBuilder().build();
		// Merges into a freshly built instance, so fields absent from the input keep that
		// instance's values. Runtime exceptions from the schema are not wrapped, unlike in the
		// JSON readers.
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}
	
	/**
	 * Create a report table from a protobuf stream.
	 * 
	 * @param protobuf The byte array containing a protobuf encoded report table object
	 * 
	 * @return	A report table parsed from a protobuf stream
	 */
	public static ReportTable fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}
		
		// create the object to be filled
		ReportTable instance = ReportTable.newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}
	
	/**
	 * @return	The underlying schema use for protostuff
	 */
	@Override
	protected Schema<ReportTable> getSchema() {
		return SCHEMA;
	}
	
	/**
	 * @return A JsonObject representing this object
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		
		// A null list leaves its key out, while an empty list writes an empty array. Each
		// element's JSON is requested in turn, so a null entry throws.
		if (this.columns != null) {
			JsonArray jsonArray = new JsonArray();
			for (ReportTableColumn obj : this.columns) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("columns", jsonArray);
		}
		if (this.rows != null) {
			JsonArray jsonArray = new JsonArray();
			for (ReportTableRow obj : this.rows) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("rows", jsonArray);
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
		if (!(obj instanceof ReportTable)) {
			return false;
		}
		
		boolean equal = true;
		
		// The other side is read through its getters, so a subclass instance with equal lists
		// compares equal. Lists match element by element, in order.
		equal = equal ? Objects.equals(this.columns, ((ReportTable)obj).getColumns()) : false;
		equal = equal ? Objects.equals(this.rows, ((ReportTable)obj).getRows()) : false;
		
		return equal;
	}
	
	/**
	 * Compute a hashcode for this object
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		
		hash = 31 * hash + java.util.Objects.hashCode(this.columns);
		// Example: with both lists null, 31 * (31 * 7 + 0) + 0 = 6727.
		hash = 31 * hash + java.util.Objects.hashCode(this.rows);
		
		return hash;
	}
}

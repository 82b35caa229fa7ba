package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ReportListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportListSchema;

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
 * A report list object contains a list of report objects
 */
public class ReportList extends Message {
	
	/**
	 * ReportList schema
	 */
	private static final Schema<ReportList> SCHEMA;
	
	static {
		
		// register the schema with the runtime
		RuntimeSchema.register(ReportList.class, ReportListSchema.getInstance());
		
		// assign the real implementation
		SCHEMA = ReportListSchema.getInstance();
	}
	
	// ================
	// == Attributes ==
	// ================
	
	/**
	 * List of reports in this report list
	 */
	protected List<Report> reports = null;
	
	// =================
	// == Constructor ==
	// =================
	
	protected ReportList() {
		// Intentionally empty
	}
	
	// ===============
	// == Accessors ==
	// ===============
	
	public List<Report> getReports() {
		// Returns the live field, not a copy, so changes to the returned list change this object,
		// its equality and its hash.
		return this.reports;
	}
	
	public List<Report> getReportsList() {
		return this.getReports();
	}
	
	public int getReportsCount() {
		// An unset list and an empty list both count as 0, though equals, hashCode and the JSON
		// form tell them apart.
		return (this.getReports() != null ? this.getReports().size() : 0);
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
		List<Report> getReports();
		List<Report> getReportsList();
		int getReportsCount();
		Builder setReports(List<Report> reports);
		Builder addReports(Report reports);
		Builder addReports(Report.Builder reports);
		Builder addAllReports(Collection<Report> reports);
		Builder removeReports(Report reports);
		Builder removeReports(Report.Builder reports);
		
		ReportList build();
		Builder clear();
		
		Builder mergeJsonObject(JsonObject obj) throws IOException;
	}
	
	/**
	 * @return	The builder instance for ReportList
	 */
	public static Builder newBuilder() {
		return new ReportListBuilder();
	}
	
	// ========================
	// == Serialize/Deserialize
	// ========================
	
	/**
	 * Create a report list object from a report list json object.
	 * 
	 * @param obj	The JsonObject representing a report list object
	 * 
	 * @return	A ReportList object parsed from a json object
	 */
	public static ReportList fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return null;
		}
		
		try {
			// Any failure, runtime errors included, leaves as an IOException with the cause
			// attached.
			return ReportList.newBuilder().mergeJsonObject(obj).build();
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Create a report list object from a json blob.
	 * 
	 * @param in	The InputStream containing a json report list object
	 * 
	 * @return	A ReportList object parsed from a json blob
	 */
	public static ReportList fromJSON(InputStream in) throws IOException {
		// Unlike the String overload, a null stream is an error rather than a null result.
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		try {
			// The reader decodes with the platform default charset. The stream is not closed here,
			// so the caller keeps ownership of it.
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			// A JSON null gives null. A non-object element such as an array makes getAsJsonObject
			// throw, and the catch turns that into an IOException.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return ReportList.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Create a ReportList object from a json blob.
	 * 
	 * @param json	The String of a json blob representing a ReportList object
	 * 
	 * @return	A ReportList object parsed from a json blob
	 */
	public static ReportList fromJSON(String json) throws IOException {
		if (json == null) {
			return null;
		}
		
		try {
			JsonElement elem = new JsonParser().parse(json);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return ReportList.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Create a ReportList object from a protobuf stream.
	 * 
	 * @param in	The InputStream containing a protobuf encoded report list object
	 * 
	 * @return	A ReportList object parsed from a protobuf stream
	 */
	public static ReportList fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		// Create the object to be filled
		ReportList instance = ReportList.newBuilder().build();
		// Merges into a freshly built instance, so fields absent from the input keep that
		// instance's values. Runtime exceptions from the schema are not wrapped, unlike in the
		// JSON readers.
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}
	
	/**
	 * Create a ReportList object from a protobuf stream.
	 * 
	 * @param protobuf The byte array containing a protobuf encoded report list object
	 * 
	 * @return	A ReportList object parsed from a protobuf stream
	 */
	public static ReportList fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}
		
		// Create the object to be filled
		ReportList instance = ReportList.newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}
	
	/**
	 * @return	The underlying schema use for protostuff
	 */
	@Override
	protected Schema<ReportList> getSchema() {
		return SCHEMA;
	}
	
	/**
	 * @return A JsonObject representing this ReportList object
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		
		// A null list leaves the key out, while an empty list writes "reports": []. Each element's
		// JSON is requested in turn, so a null entry throws.
		if (this.reports != null) {
			JsonArray jsonArray = new JsonArray();
			for (Report obj : this.reports) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("reports", jsonArray);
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
		if (!(obj instanceof ReportList)) {
			return false;
		}
		
		boolean equal = true;
		
		// The other side is read through its getter, so any subclass instance with an equal list
		// compares equal. Lists match element by element, in order.
		equal = equal ? Objects.equals(this.reports, ((ReportList)obj).getReports()) : false;
		
		return equal;
	}
	
	/**
	 * Compute a hashcode for this ReportList object
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		
		// Example: a null list gives 31 * 7 + 0 = 217, and an empty list gives 31 * 7 + 1 = 218.
		hash = 31 * hash + java.util.Objects.hashCode(this.reports);
		
		return hash;
	}
}

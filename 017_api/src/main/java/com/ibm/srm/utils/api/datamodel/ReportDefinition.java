package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ReportDefinitionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportDefinitionSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * <p>
 * Describes the definition of a report: its UUID, name, type, query parameters, dataset and system UUID.
 * </p>
 */
public class ReportDefinition extends Message
{
	/**
	 * Registers ReportDefinitionSchema for this class in protostuff's runtime registry at class
	 * load.
	 */
	static
	{
		RuntimeSchema.register(ReportDefinition.class,
				ReportDefinitionSchema.getInstance());
	}
	/**
	 * The schema used by fromProtobuf and returned by getSchema.
	 */
	private static final Schema<com.ibm.srm.utils.api.datamodel.ReportDefinition> SCHEMA = ReportDefinitionSchema.getInstance();
	public interface Builder 
	{
		/** @return the (optional) application-assigned UUID for the Report being created. */
		String getReportUUID();

		/** 
		 * Sets the value of the (optional) application-assigned UUID for the Report being created.
		 * @param reportUUID the (optional) application-assigned UUID for the Report being created.
		 * @return 'this' builder object
		 */
		Builder setReportUUID(final String reportUUID);

		/** @return the Name of the Report to display on the graphical user interface (GUI). */
		String getReportName();

		/** 
		 * Sets the value of the Name of the Report to display on the graphical user interface (GUI).
		 * @param reportName the Name of the Report to display on the graphical user interface (GUI).
		 * @return 'this' builder object
		 */
		Builder setReportName(final String reportName);

		/** @return the type of report */
		short getReportType();

		/** 
		 * Sets the value of the type of report
		 * @param reportType the type of report
		 * @return 'this' builder object
		 */
		Builder setReportType(final short reportType);

		/** @return the query params of the ReportDefinition */
		String getQueryParams();

		/** 
		 * Sets the value of the query params of the ReportDefinition
		 * @param queryParams the query params of the ReportDefinition to set
		 * @return 'this' builder object
		 */
		Builder setQueryParams(final String queryParams);

		/** @return the dataset of the ReportDefinition */
		String getDataset();

		/** 
		 * Sets the value of the dataset of the ReportDefinition
		 * @param dataset the dataset of the ReportDefinition to set
		 * @return 'this' builder object
		 */
		Builder setDataset(final String dataset);

		/** @return the systemUUID of the ReportDefinition */
		String getSystemUUID();

		/** 
		 * Sets the value of the systemUUID of the ReportDefinition
		 * @param systemUUID the systemUUID of the ReportDefinition to set
		 * @return 'this' builder object
		 */
		Builder setSystemUUID(final String systemUUID);

		/** @return a new immutable ReportDefinition bean initialized from this builder */
		ReportDefinition build();
		/** Clears out this Builder */
		Builder clear();
		/** 
		 * Merges Builder fields with fields from a JsonObject
		 * @param jobj the fields to merge
		 * @throws IOException if any protobuf or JSON conversion errors occur
		 * @return 'this' builder object
		 */
		Builder mergeJsonObject(JsonObject jobj) throws IOException;
	}

	/**
	 * Protected so that instances come only from ReportDefinitionBuilder or the factory methods.
	 */
	protected ReportDefinition() {} // constructor for new builders

	//=== FIELDS ===
	protected String reportUUID = null;
	protected String reportName = null;
	/**
	 * 0 is the default and is treated as unset: getJsonObject leaves it out.
	 */
	protected short reportType = 0;
	protected String queryParams = null;
	protected String dataset = null;
	protected String systemUUID = null;

	//=== PUBLIC METHODS ===
	/** @return reportUUID the (optional) application-assigned UUID for the Report being created. */
	public String getReportUUID()
	{
		// May be null, since this UUID is optional.
		return this.reportUUID;
	}
	
	/** @return reportName the Name of the Report to display on the graphical user interface (GUI). */
	public String getReportName()
	{
		return this.reportName;
	}
	
	/** @return reportType the type of report */
	public short getReportType()
	{
		return this.reportType;
	}
	
	/** @return queryParams the query params of the ReportDefinition */
	public String getQueryParams()
	{
		return this.queryParams;
	}
	
	/** @return dataset the dataset of the ReportDefinition */
	public String getDataset()
	{
		return this.dataset;
	}
	
	/** @return systemUUID the systemUUID of the ReportDefinition */
	public String getSystemUUID()
	{
		return this.systemUUID;
	}
	
	/** @return 'this' viewed as a Builder */
	public Builder toBuilder()
	{
		return (Builder)this;
	}

	/** @return a new <b>mutable</b> empty ReportDefinition builder */
	public static Builder newBuilder()
	{
		// Every call returns a new, separate, mutable builder.
		return new ReportDefinitionBuilder();
	}

	/**
	 * Creates a new immutable ReportDefinition instance from a JSON object
	 * @param jobj the JsonObject containing the field data
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new ReportDefinition instance built from the JSON
	 */
	public static ReportDefinition fromJsonObject(final JsonObject jobj) throws IOException
	{
		if (jobj == null) return null;
		try {
			// Any failure during merge or build comes out as IOException.
			return newBuilder().mergeJsonObject(jobj).build();
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable ReportDefinition instance from a JSON document
	 * @param in the {@link InputStream} from which to read the field data
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new ReportDefinition instance built from the JSON
	 */
	public static ReportDefinition fromJSON(final InputStream in) throws IOException {
		// A null stream throws, whereas a null string returns null.
		if (in == null) throw new IOException("InputStream is null");
		try {
			JsonElement je = new JsonParser().parse(new InputStreamReader(in));
			// A JSON null document gives null, not an empty definition.
			if (je == null || JsonNull.class.isAssignableFrom(je.getClass())) { return null; }
            return fromJsonObject(je.getAsJsonObject());
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable ReportDefinition instance from a JSON document
	 * @param json the String containing the JSON to deserialize field data from
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new ReportDefinition instance built from the JSON
	 */
	public static ReportDefinition fromJSON(final String json) throws IOException {
		// A null string gives null.
		if (json == null) return null;
		try {
			JsonElement je = new JsonParser().parse(json);
			if (je == null || JsonNull.class.isAssignableFrom(je.getClass())) { return null; }
            return fromJsonObject(je.getAsJsonObject());
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable ReportDefinition instance from a Protobuf document
	 * @param in the {@link InputStream} from which to read the field data
	 * @throws IOException if any Protobuf conversion errors occur
	 * @return the new ReportDefinition instance built from the Protobuf
	 */
	public static ReportDefinition fromProtobuf(final InputStream in) throws IOException {
		if (in == null) throw new IOException("InputStream is null");
		// Fields that are not on the wire stay null, and reportType stays 0.
		ReportDefinition instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/**
	 * Creates a new immutable ReportDefinition instance from a Protobuf document
	 * @param protobuf the byte array from which to read the field data
	 * @throws IOException if any Protobuf conversion errors occur
	 * @return the new ReportDefinition instance built from the Protobuf
	 */
	public static ReportDefinition fromProtobuf(final byte[] protobuf) throws IOException {
		// A null array is rejected. Protostuff decoding errors pass through unwrapped.
		if (protobuf == null) throw new IOException("Protobuf array is null");
		ReportDefinition instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	@Override
	protected Schema<com.ibm.srm.utils.api.datamodel.ReportDefinition> getSchema() { return SCHEMA; }

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if(reportUUID != null) {
			json.addProperty("reportUUID", reportUUID);
		}
		if(reportName != null) {
			json.addProperty("reportName", reportName);
		}
		// A reportType of 0 is left out. Reading the JSON back gives the default 0 again, so the
		// value still round-trips.
		if(reportType != 0) {
			json.addProperty("reportType", reportType);
		}
		if(queryParams != null) {
			json.addProperty("queryParams", queryParams);
		}
		if(dataset != null) {
			json.addProperty("dataset", dataset);
		}
		if(systemUUID != null) {
			json.addProperty("systemUUID", systemUUID);
		}
		return json;
	}

	/**
	 * Field-by-field equality comparison. A null argument is never considered to be equal.
	 * @return true if and only if both objects are equivalent.  
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (!(obj instanceof ReportDefinition)) return false;
		if (obj == this) return true;

		boolean equal = true;
		
		equal = equal ? java.util.Objects.equals(this.reportUUID, ((ReportDefinition)obj).getReportUUID()) : false;
		equal = equal ? java.util.Objects.equals(this.reportName, ((ReportDefinition)obj).getReportName()) : false;
		// The short values are boxed before comparing, and equal shorts compare equal.
		equal = equal ? java.util.Objects.equals(this.reportType, ((ReportDefinition)obj).getReportType()) : false;
		equal = equal ? java.util.Objects.equals(this.queryParams, ((ReportDefinition)obj).getQueryParams()) : false;
		equal = equal ? java.util.Objects.equals(this.dataset, ((ReportDefinition)obj).getDataset()) : false;
		equal = equal ? java.util.Objects.equals(this.systemUUID, ((ReportDefinition)obj).getSystemUUID()) : false;
		
		return equal;
	}

	/**
	 * Computes a hash code based on this object's inner values. If two objects are {@link #equals(Object)}, it implies that
	 * their hash codes must also be the same. However, two objects with the same hash code may or may not be equal.
	 */
	@Override
	public int hashCode()
	{
		// Folds fields in the same order that equals compares them, starting from 7 and
		// multiplying by 31 at each step.
		int hash = 7;

		hash = 31 * hash + java.util.Objects.hashCode(this.reportUUID);
		hash = 31 * hash + java.util.Objects.hashCode(this.reportName);
		hash = 31 * hash + java.util.Objects.hashCode(this.reportType);
		hash = 31 * hash + java.util.Objects.hashCode(this.queryParams);
		hash = 31 * hash + java.util.Objects.hashCode(this.dataset);
		hash = 31 * hash + java.util.Objects.hashCode(this.systemUUID);
	
		return hash;
	}
}

package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ReportActionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportActionSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * <p>
 * Pairs a Report with the action to take on it.
 * 
 * </p><p>
 * Details:<br/>
 * (1) <b>action:</b> An action enumeration such as (update, run_now).<br/>
 * (2) <b>report:</b> The Report.<br/>
 * </p>
 */
public class ReportAction extends Message
{
	/**
	 * Links ReportActionSchema to this class in protostuff's runtime registry at class load.
	 */
	static
	{
		RuntimeSchema.register(ReportAction.class,
				ReportActionSchema.getInstance());
	}
	/**
	 * The schema used for protobuf decoding and returned by getSchema.
	 */
	private static final Schema<com.ibm.srm.utils.api.datamodel.ReportAction> SCHEMA = ReportActionSchema.getInstance();
	/**
	 * The numbers 0 and 1 are the protobuf wire values. UNRECOGNIZED holds -1 but is never
	 * returned by forNumber or forName.
	 */
	public enum Action
	{
		update(0),
		run_now(1),
		UNRECOGNIZED(-1);

		private int value;

		private Action(int value) {
			this.value = value;
		}

		/**
		 * Gets the integer value for this enum constant.
		 * 
		 * @return An integer value.
		 */
		public int getNumber() {
			return this.value;
		}

		/**
		 * Any number outside 0 and 1 gives null, not UNRECOGNIZED.
		 */
		public static Action forNumber(int value) {
			switch (value) {
			case 0: return update;
			case 1: return run_now;
			default: return null;
			}
		}

		/**
		 * Matching is exact and case-sensitive against the constant names. Unknown names give
		 * null, and a null name throws NullPointerException because of the string switch.
		 */
		public static Action forName(String name) {
			switch(name) {
			case "update": return update;
			case "run_now": return run_now;
			default: return null;
			}
		}

	};

	public interface Builder 
	{
		/** @return the action enumeration */
		Action getAction();

		/** 
		 * Sets the value of the action enumeration
		 * @param action the action enumeration
		 * @return 'this' builder object
		 */
		Builder setAction(final Action action);

		/** @return the Report */
		com.ibm.srm.utils.api.datamodel.Report getReport();
		/** @return a Report Builder to build the resulting object offline */
		com.ibm.srm.utils.api.datamodel.Report.Builder getReportBuilder();

		/** 
		 * Sets the value of the Report
		 * @param report the Report to set
		 * @return 'this' builder object
		 */
		Builder setReport(final com.ibm.srm.utils.api.datamodel.Report report);

		/** 
		 * Sets the value of the Report from an embedded builder
		 * @param reportBuilder the builder for the embedded Report
		 * @return 'this' builder object
		 */
		Builder setReport(final com.ibm.srm.utils.api.datamodel.Report.Builder reportBuilder);

		/** @return a new immutable ReportAction bean initialized from this builder */
		ReportAction build();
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
	 * Protected so that only subclasses such as ReportActionBuilder create instances.
	 */
	protected ReportAction() {} // constructor for new builders

	//=== FIELDS ===
	protected Action action = Action.forNumber(0);
	protected com.ibm.srm.utils.api.datamodel.Report report = null;

	//=== PUBLIC METHODS ===
	/** @return action the action enumeration */
	public Action getAction()
	{
		// A null action, whether set explicitly or left unmatched, reads back as update (0), so
		// callers never see null.
		if (this.action == null)
		{
			 // Lazy repair: this getter writes the field, so even a call that only reads it
			 // changes the object.
			 this.action = Action.forNumber(0);
		}
		return this.action;
	}
	
	/** @return report the Report */
	public com.ibm.srm.utils.api.datamodel.Report getReport()
	{
		return this.report;
	}
	
	/** @return 'this' viewed as a Builder */
	public Builder toBuilder()
	{
		return (Builder)this;
	}

	/** @return a new <b>mutable</b> empty ReportAction builder */
	public static Builder newBuilder()
	{
		return new ReportActionBuilder();
	}

	/**
	 * Creates a new immutable ReportAction instance from a JSON object
	 * @param jobj the JsonObject containing the field data
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new ReportAction instance built from the JSON
	 */
	public static ReportAction fromJsonObject(final JsonObject jobj) throws IOException
	{
		if (jobj == null) return null;
		try {
			// Wraps every failure, errors included, into IOException.
			return newBuilder().mergeJsonObject(jobj).build();
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable ReportAction instance from a JSON document
	 * @param in the {@link InputStream} from which to read the field data
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new ReportAction instance built from the JSON
	 */
	public static ReportAction fromJSON(final InputStream in) throws IOException {
		// A null stream is an error, unlike null in the String overload.
		if (in == null) throw new IOException("InputStream is null");
		try {
			JsonElement je = new JsonParser().parse(new InputStreamReader(in));
			// The JSON literal null gives a null result.
			if (je == null || JsonNull.class.isAssignableFrom(je.getClass())) { return null; }
            return fromJsonObject(je.getAsJsonObject());
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable ReportAction instance from a JSON document
	 * @param json the String containing the JSON to deserialize field data from
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new ReportAction instance built from the JSON
	 */
	public static ReportAction fromJSON(final String json) throws IOException {
		// Null in, null out.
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
	 * Creates a new immutable ReportAction instance from a Protobuf document
	 * @param in the {@link InputStream} from which to read the field data
	 * @throws IOException if any Protobuf conversion errors occur
	 * @return the new ReportAction instance built from the Protobuf
	 */
	public static ReportAction fromProtobuf(final InputStream in) throws IOException {
		if (in == null) throw new IOException("InputStream is null");
		// Starts from a built default, so action begins as update unless the input overrides it.
		ReportAction instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/**
	 * Creates a new immutable ReportAction instance from a Protobuf document
	 * @param protobuf the byte array from which to read the field data
	 * @throws IOException if any Protobuf conversion errors occur
	 * @return the new ReportAction instance built from the Protobuf
	 */
	public static ReportAction fromProtobuf(final byte[] protobuf) throws IOException {
		// A null array is rejected before decoding starts.
		if (protobuf == null) throw new IOException("Protobuf array is null");
		ReportAction instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	@Override
	protected Schema<com.ibm.srm.utils.api.datamodel.ReportAction> getSchema() { return SCHEMA; }

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if(action != null) {
			// Writes the constant name, such as "update", which matches the names that forName
			// accepts.
			json.addProperty("action", action.name());
		}
		if(report != null) {
			json.add("report", report.getJsonObject());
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
		if (!(obj instanceof ReportAction)) return false;
		if (obj == this) return true;

		boolean equal = true;
		
		equal = equal ? java.util.Objects.equals(this.action, ((ReportAction)obj).action) : false;
		equal = equal ? java.util.Objects.equals(this.report, ((ReportAction)obj).getReport()) : false;
		
		return equal;
	}

	/**
	 * Computes a hash code based on this object's inner values. If two objects are {@link #equals(Object)}, it implies that
	 * their hash codes must also be the same. However, two objects with the same hash code may or may not be equal.
	 */
	@Override
	public int hashCode()
	{
		int hash = 7;

		// The raw field is hashed, so null contributes 0.
		hash = 31 * hash + java.util.Objects.hashCode(this.action);
		hash = 31 * hash + java.util.Objects.hashCode(this.report);
	
		return hash;
	}
}

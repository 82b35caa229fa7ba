package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ReportEmailBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportEmailSchema;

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
 * Report caller email details
 *
 */
public class ReportEmail extends Message {

	/**
	 * Builder of ReportEmail
	 *
	 */
	public interface Builder {
		/**
		 * The list accessors mirror protobuf-style naming: get, getList and getCount all describe
		 * the same addresses field.
		 */
		public List<String> getAddresses();

		public List<String> getAddressesList();

		public int getAddressesCount();

		public Builder setAddresses(List<String> addresses);

		public Builder addAddresses(String addresses);

		public Builder addAllAddresses(Collection<String> addresses);

		public Builder removeAddresses(String addresses);

		public String getSubject();

		public Builder setSubject(String subject);

		public String getBody();

		public Builder setBody(String body);

		public ReportEmail build();

		public Builder clear();

		public Builder mergeJsonObject(JsonObject jsonObj) throws IOException;
	}

	static {
		// Registers the custom schema with protostuff so nested ReportEmail values use it.
		RuntimeSchema.register(ReportEmail.class, ReportEmailSchema.getInstance());
	}

	private static final Schema<ReportEmail> SCHEMA = ReportEmailSchema.getInstance();

	protected List<String> addresses = null;

	protected String subject = null;

	protected String body = null;

	/**
	 * Protected so that instances come from newBuilder or the from* factories.
	 */
	protected ReportEmail() {
	}

	/**
	 * Gets caller naming addresses
	 * 
	 * @return Caller naming addresses
	 */
	public List<String> getAddresses() {
		// Returns the stored list itself, or null when unset, not an empty list.
		return addresses;
	}

	/**
	 * Gets caller naming addresses
	 * 
	 * @return Caller naming addresses
	 */
	public List<String> getAddressesList() {
		return getAddresses();
	}

	/**
	 * Gets number of caller naming addresses
	 * 
	 * @return Number of addresses, 0 if none are set
	 */
	public int getAddressesCount() {
		// A null list counts as zero, so callers need not null-check before sizing.
		if (getAddresses() != null) {
			return getAddresses().size();
		}
		return 0;
	}

	/**
	 * Gets caller naming subject
	 * 
	 * @return Caller naming subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * Gets caller naming body
	 * 
	 * @return Caller naming body
	 */
	public String getBody() {
		return body;
	}

	/**
	 * Returns this instance as a report email builder.
	 *
	 * @return Report email builder
	 */
	public Builder toBuilder() {
		// The cast succeeds only for instances that also implement Builder, such as those from
		// newBuilder().build(). Mutating the result mutates this object.
		return (Builder) this;
	}

	/**
	 * Creates mutable report email builder.
	 *
	 * @return Mutable report email builder
	 */
	public static Builder newBuilder() {
		return new ReportEmailBuilder();
	}

	/**
	 * Creates ReportEmail from ReportEmail json
	 * representation.<br>
	 *
	 * @param jsonObj
	 *            ReportEmail JSON representation
	 * @return Created ReportEmail
	 * @throws IOException
	 */
	public static ReportEmail fromJsonObject(JsonObject jsonObj) throws IOException {
		// A null object returns null. Any Throwable from the merge is rethrown as an IOException.
		if (jsonObj == null) {
			return null;
		}

		try {
			return newBuilder().mergeJsonObject(jsonObj).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates ReportEmail from json file representation.<br>
	 *
	 * @param in
	 *            InputStream of json file representing ReportEmail. The
	 *            InputStream is not closed by this method.
	 * @return Created ReportEmail
	 * @throws IOException
	 */
	public static ReportEmail fromJSON(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		try {
			// Uses the default platform charset. The caller keeps ownership of the stream and
			// closes it.
			JsonElement json = new JsonParser().parse(new InputStreamReader(in));

			// Empty input or a null literal gives null. A JSON array or primitive fails in
			// getAsJsonObject and surfaces as an IOException.
			if (json == null || JsonNull.class.isAssignableFrom(json.getClass())) {
				return null;
			}

			return fromJsonObject(json.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates ReportEmail from json text representation.<br>
	 *
	 * @param json
	 *            Json text representing ReportEmail.
	 * @return Created ReportEmail
	 * @throws IOException
	 */
	public static ReportEmail fromJSON(String json) throws IOException {
		// A null string is treated as absent and returns null, rather than throwing like the
		// stream form.
		if (json == null) {
			return null;
		}

		try {
			JsonElement jsonElement = new JsonParser().parse(json);

			if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) {
				return null;
			}

			return fromJsonObject(jsonElement.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates ReportEmail from InputStream containing protobuf
	 * representation.<br>
	 *
	 * @param in
	 *            InputStream of protobuf representing ReportEmail. The
	 *            InputStream is not closed by this method.
	 * @return Created ReportEmail
	 * @throws IOException
	 */
	public static ReportEmail fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		// The merge fills an empty instance, so absent fields stay null.
		ReportEmail msg = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, msg, SCHEMA);
		return msg;
	}

	/**
	 * Creates ReportEmail from array of bytes containing protobuf
	 * that represents ReportEmail.<br>
	 *
	 * @param protobuf
	 *            array of bytes of protobuf representing ReportEmail
	 * @return Created ReportEmail
	 * @throws IOException
	 */
	public static ReportEmail fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}

		ReportEmail msg = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, msg, SCHEMA);
		return msg;
	}

	@Override
	protected Schema<ReportEmail> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();

		// A null list is omitted, while an empty list is written as []. The two stay
		// distinguishable in JSON.
		if (addresses != null) {
			JsonArray jsonArray = new JsonArray();
			for (String obj : addresses) {
				// A null address in the list would fail to convert to a primitive here.
				jsonArray.add(new JsonPrimitive(obj));
			}
			json.add("addresses", jsonArray);
		}

		if (subject != null) {
			json.addProperty("subject", subject);
		}

		if (body != null) {
			json.addProperty("body", body);
		}

		return json;
	}

	/**
	 * Checks ReportEmail for equality.<br>
	 * For parameters of type Message implementation uses equal method of
	 * corresponding message instead of straight reference comparison.
	 *
	 * @return ReportEmail is equal to obj
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ReportEmail)) {
			return false;
		}
		if (obj == this) {
			return true;
		}

		boolean eq = true;
		// Address order matters because List.equals compares element by element.
		eq = eq && Objects.equals(addresses, ((ReportEmail) obj).getAddresses());

		eq = eq && Objects.equals(subject, ((ReportEmail) obj).getSubject());

		eq = eq && Objects.equals(body, ((ReportEmail) obj).getBody());

		return eq;
	}

	/**
	 * Retrieves hash value of ReportEmail. The hash value is based on
	 * all fields of ReportEmail.
	 * 
	 * @return hash value
	 */
	@Override
	public int hashCode() {
		// Uses the same three fields as equals, keeping hashCode consistent with it.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(addresses);
		hash = 31 * hash + Objects.hashCode(subject);
		hash = 31 * hash + Objects.hashCode(body);
		return hash;
	}
}

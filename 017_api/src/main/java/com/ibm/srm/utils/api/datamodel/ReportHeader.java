package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ReportHeaderBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportHeaderSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Report header
 *
 */
public class ReportHeader extends Message {

	/**
	 * Builder of ReportHeader
	 *
	 */
	public interface Builder {
		/**
		 * Each setter returns the builder for chaining. clear resets the fields so the builder can
		 * be reused.
		 */
		public String getProductName();

		public Builder setProductName(String productName);

		public String getCreator();

		public Builder setCreator(String creator);

		public String getDateCreated();

		public Builder setDateCreated(String dateCreated);

		public String getMessage();

		public Builder setMessage(String message);

		public ReportHeader build();

		public Builder clear();

		public Builder mergeJsonObject(JsonObject jsonObj) throws IOException;
	}

	static {
		// Registers the hand-written schema for protostuff runtime lookups of ReportHeader.
		RuntimeSchema.register(ReportHeader.class, ReportHeaderSchema.getInstance());
	}

	private static final Schema<ReportHeader> SCHEMA = ReportHeaderSchema.getInstance();

	protected String productName = null;

	protected String creator = null;

	/**
	 * Kept as plain text. No date parsing or format check is done here.
	 */
	protected String dateCreated = null;

	protected String message = null;

	/**
	 * Protected so that instances come from newBuilder or the from* factories.
	 */
	protected ReportHeader() {
	}

	/**
	 * Gets product name
	 * 
	 * @return Product name
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * Gets creator
	 * 
	 * @return Creator
	 */
	public String getCreator() {
		return creator;
	}

	/**
	 * Gets creation date
	 * 
	 * @return Creation date
	 */
	public String getDateCreated() {
		return dateCreated;
	}

	/**
	 * Gets message
	 * 
	 * @return Message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Returns this instance as a report header builder.
	 *
	 * @return Report header builder
	 */
	public Builder toBuilder() {
		// Valid only for objects that also implement Builder, such as those from
		// newBuilder().build(). Changes through the builder alter this instance.
		return (Builder) this;
	}

	/**
	 * Creates mutable report header builder.
	 *
	 * @return Mutable report header builder
	 */
	public static Builder newBuilder() {
		return new ReportHeaderBuilder();
	}

	/**
	 * Creates ReportHeader from ReportHeader json
	 * representation.<br>
	 *
	 * @param jsonObj
	 *            ReportHeader JSON representation
	 * @return Created ReportHeader
	 * @throws IOException
	 */
	public static ReportHeader fromJsonObject(JsonObject jsonObj) throws IOException {
		// A null object returns null. Failures while merging or building are wrapped in an
		// IOException.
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
	 * Creates ReportHeader from json file representation.<br>
	 *
	 * @param in
	 *            InputStream of json file representing ReportHeader. The
	 *            InputStream is not closed by this method.
	 * @return Created ReportHeader
	 * @throws IOException
	 */
	public static ReportHeader fromJSON(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		try {
			// Read with the platform default charset. The stream is not closed.
			JsonElement json = new JsonParser().parse(new InputStreamReader(in));

			// Empty input or a JSON null returns null. Non-object JSON becomes an IOException
			// through getAsJsonObject.
			if (json == null || JsonNull.class.isAssignableFrom(json.getClass())) {
				return null;
			}

			return fromJsonObject(json.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates ReportHeader from json text representation.<br>
	 *
	 * @param json
	 *            Json text representing ReportHeader.
	 * @return Created ReportHeader
	 * @throws IOException
	 */
	public static ReportHeader fromJSON(String json) throws IOException {
		// A null string returns null, whereas a null stream throws an IOException.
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
	 * Creates ReportHeader from InputStream containing protobuf
	 * representation.<br>
	 *
	 * @param in
	 *            InputStream of protobuf representing ReportHeader. The
	 *            InputStream is not closed by this method.
	 * @return Created ReportHeader
	 * @throws IOException
	 */
	public static ReportHeader fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		// Starts from an empty header, so fields absent from the protobuf stay null.
		ReportHeader msg = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, msg, SCHEMA);
		return msg;
	}

	/**
	 * Creates ReportHeader from array of bytes containing protobuf
	 * that represents ReportHeader.<br>
	 *
	 * @param protobuf
	 *            array of bytes of protobuf representing ReportHeader
	 * @return Created ReportHeader
	 * @throws IOException
	 */
	public static ReportHeader fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}

		ReportHeader msg = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, msg, SCHEMA);
		return msg;
	}

	@Override
	protected Schema<ReportHeader> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();

		// Null fields are skipped, so the output holds only the fields that were set. An all-null
		// header serializes to {}.
		if (productName != null) {
			json.addProperty("productName", productName);
		}

		if (creator != null) {
			json.addProperty("creator", creator);
		}

		if (dateCreated != null) {
			json.addProperty("dateCreated", dateCreated);
		}

		if (message != null) {
			json.addProperty("message", message);
		}

		return json;
	}

	/**
	 * Checks ReportHeader for equality.<br>
	 * For parameters of type Message implementation uses equal method of
	 * corresponding message instead of straight reference comparison.
	 *
	 * @return ReportHeader is equal to obj
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ReportHeader)) {
			return false;
		}
		if (obj == this) {
			return true;
		}

		boolean eq = true;
		eq = eq && Objects.equals(productName, ((ReportHeader) obj).getProductName());

		eq = eq && Objects.equals(creator, ((ReportHeader) obj).getCreator());

		eq = eq && Objects.equals(dateCreated, ((ReportHeader) obj).getDateCreated());

		eq = eq && Objects.equals(message, ((ReportHeader) obj).getMessage());

		return eq;
	}

	/**
	 * Retrieves hash value of ReportHeader. The hash value is based on
	 * all fields of ReportHeader.
	 * 
	 * @return hash value
	 */
	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, in the same order.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(productName);
		hash = 31 * hash + Objects.hashCode(creator);
		hash = 31 * hash + Objects.hashCode(dateCreated);
		hash = 31 * hash + Objects.hashCode(message);
		return hash;
	}
}

package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ReportDiskBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportDiskSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Report caller disk details
 *
 */
public class ReportDisk extends Message {

	/**
	 * Builder of ReportDisk
	 *
	 */
	public interface Builder {
		/**
		 * Builder methods return the builder so calls can be chained.
		 */
		public String getPath();

		public Builder setPath(String path);

		public ReportDisk build();

		public Builder clear();

		public Builder mergeJsonObject(JsonObject jsonObj) throws IOException;
	}

	static {
		// Registers the hand-written schema so protostuff resolves ReportDisk through it,
		// including when it is nested as a recipient.
		RuntimeSchema.register(ReportDisk.class, ReportDiskSchema.getInstance());
	}

	private static final Schema<ReportDisk> SCHEMA = ReportDiskSchema.getInstance();

	protected String path = null;

	/**
	 * Protected so that instances come from newBuilder or the from* factories.
	 */
	protected ReportDisk() {
	}

	/**
	 * Gets caller naming path
	 * 
	 * @return Caller naming path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Returns this instance as a report disk builder.
	 *
	 * @return Report disk builder
	 */
	public Builder toBuilder() {
		// Works only when this object also implements Builder, as instances from
		// newBuilder().build() do. Edits through the result change this object.
		return (Builder) this;
	}

	/**
	 * Creates mutable report disk builder.
	 *
	 * @return Mutable report disk builder
	 */
	public static Builder newBuilder() {
		return new ReportDiskBuilder();
	}

	/**
	 * Creates ReportDisk from ReportDisk json
	 * representation.<br>
	 *
	 * @param jsonObj
	 *            ReportDisk JSON representation
	 * @return Created ReportDisk
	 * @throws IOException
	 */
	public static ReportDisk fromJsonObject(JsonObject jsonObj) throws IOException {
		// A null object returns null. Errors raised while merging are wrapped as IOException.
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
	 * Creates ReportDisk from json file representation.<br>
	 *
	 * @param in
	 *            InputStream of json file representing ReportDisk. The
	 *            InputStream is not closed by this method.
	 * @return Created ReportDisk
	 * @throws IOException
	 */
	public static ReportDisk fromJSON(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		try {
			// Decoded with the platform default charset. The stream is left open for the caller.
			JsonElement json = new JsonParser().parse(new InputStreamReader(in));

			// Empty input or a JSON null literal returns null. A non-object value fails in
			// getAsJsonObject and becomes an IOException.
			if (json == null || JsonNull.class.isAssignableFrom(json.getClass())) {
				return null;
			}

			return fromJsonObject(json.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates ReportDisk from json text representation.<br>
	 *
	 * @param json
	 *            Json text representing ReportDisk.
	 * @return Created ReportDisk
	 * @throws IOException
	 */
	public static ReportDisk fromJSON(String json) throws IOException {
		// A null string returns null, whereas a null stream throws.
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
	 * Creates ReportDisk from InputStream containing protobuf
	 * representation.<br>
	 *
	 * @param in
	 *            InputStream of protobuf representing ReportDisk. The
	 *            InputStream is not closed by this method.
	 * @return Created ReportDisk
	 * @throws IOException
	 */
	public static ReportDisk fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		// An empty instance is filled by merging, so fields missing from the input keep their
		// defaults, and path stays null.
		ReportDisk msg = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, msg, SCHEMA);
		return msg;
	}

	/**
	 * Creates ReportDisk from array of bytes containing protobuf
	 * that represents ReportDisk.<br>
	 *
	 * @param protobuf
	 *            array of bytes of protobuf representing ReportDisk
	 * @return Created ReportDisk
	 * @throws IOException
	 */
	public static ReportDisk fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}

		ReportDisk msg = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, msg, SCHEMA);
		return msg;
	}

	@Override
	protected Schema<ReportDisk> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();

		// A null path is omitted, so a missing key and a null path read back the same way.
		if (path != null) {
			json.addProperty("path", path);
		}

		return json;
	}

	/**
	 * Checks ReportDisk for equality.<br>
	 * For parameters of type Message implementation uses equal method of
	 * corresponding message instead of straight reference comparison.
	 *
	 * @return ReportDisk is equal to obj
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ReportDisk)) {
			return false;
		}
		if (obj == this) {
			return true;
		}

		boolean eq = true;
		eq = eq && Objects.equals(path, ((ReportDisk) obj).getPath());

		return eq;
	}

	/**
	 * Retrieves hash value of ReportDisk. The hash value is based on
	 * all fields of ReportDisk.
	 * 
	 * @return hash value
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		// Matches equals, which compares only path. With a null path the result is 31 * 7 + 0 =
		// 217.
		hash = 31 * hash + Objects.hashCode(path);
		return hash;
	}
}

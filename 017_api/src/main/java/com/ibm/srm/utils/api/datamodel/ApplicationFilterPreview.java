/*
 * Pairs an ApplicationFilter with a ConfigurationFilter in one message and moves that pair between
 * Gson JSON and protobuf. JSON is parsed to a JsonObject and handed to the builder's
 * mergeJsonObject. Protobuf data is merged into an empty built instance through
 * ApplicationFilterPreviewSchema. Output JSON nests each member's own getJsonObject result, and
 * equals and hashCode cover both members.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ApplicationFilterPreviewBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ApplicationFilterPreviewSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class ApplicationFilterPreview extends Message {
	static {
		// Registers the schema with RuntimeSchema on class initialization so lookups of this type
		// use ApplicationFilterPreviewSchema.
		RuntimeSchema.register(ApplicationFilterPreview.class, ApplicationFilterPreviewSchema.getInstance());
	}

	private static final Schema<ApplicationFilterPreview> SCHEMA = ApplicationFilterPreviewSchema.getInstance();

	/**
	 * Either member may stay null; getJsonObject then drops its key and equals treats two nulls as
	 * equal.
	 */
	protected ApplicationFilter applicationFilter = null;
	protected ConfigurationFilter configurationFilter = null;

	protected ApplicationFilterPreview() {
		super();
	}
	
	public ApplicationFilter getApplicationFilter() {
		return this.applicationFilter;
	}
	
	public ConfigurationFilter getConfigurationFilter() {
		return this.configurationFilter;
	}
	
	/**
	 * The cast returns this same object, so setters on the result modify this message; it throws
	 * ClassCastException if the runtime class does not implement Builder.
	 */
	public Builder toBuilder() {
		return (Builder) this;
	}
	
	/**
	 * Each nested filter can be supplied as a built value or as its Builder, and the setters
	 * return the Builder for chaining.
	 */
	public interface Builder {
		public ApplicationFilter getApplicationFilter();
		public ApplicationFilter.Builder getApplicationFilterBuilder();
		public Builder setApplicationFilter(ApplicationFilter applicationFilter);
		public Builder setApplicationFilter(ApplicationFilter.Builder applicationFilter);
		public ConfigurationFilter getConfigurationFilter();
		public ConfigurationFilter.Builder getConfigurationFilterBuilder();
		public Builder setConfigurationFilter(ConfigurationFilter configurationFilter);
		public Builder setConfigurationFilter(ConfigurationFilter.Builder configurationFilter);
		public ApplicationFilterPreview build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject jsonObj) throws IOException;
	}
	
	public static Builder newBuilder() {
		return new ApplicationFilterPreviewBuilder();
	}
	
	/**
	 * Null input gives null, and any Throwable from merging or building is rethrown as
	 * IOException.
	 */
	public static ApplicationFilterPreview fromJsonObject(JsonObject jsonObj) throws IOException {
		if (jsonObj == null) {
			return null;
		}
		try {
			return ApplicationFilterPreview.newBuilder().mergeJsonObject(jsonObj).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * A null stream throws, whereas a null String passed to the other overload returns null.
	 */
	public static ApplicationFilterPreview fromJSON(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		try {
			JsonElement elem = (new JsonParser()).parse(new InputStreamReader(in));
			// JSON null parses to JsonNull and yields a null result; a non-object element makes
			// getAsJsonObject throw, which becomes IOException.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return ApplicationFilterPreview.fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	public static ApplicationFilterPreview fromJSON(String jsonStr) throws IOException {
		if (jsonStr == null) {
			return null;
		}
		try {
			JsonElement elem = (new JsonParser()).parse(jsonStr);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return ApplicationFilterPreview.fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	public static ApplicationFilterPreview fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		// Fills an empty built instance in place through SCHEMA; errors from the merge are not
		// wrapped.
		ApplicationFilterPreview instance = ApplicationFilterPreview.newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, ApplicationFilterPreview.SCHEMA);
		return instance;
	}
	
	public static ApplicationFilterPreview fromProtobuf(byte[] input) throws IOException {
		if (input == null) {
			throw new IOException("Protobuf array is null");
		}
		ApplicationFilterPreview instance = ApplicationFilterPreview.newBuilder().build();
		ProtobufIOUtil.mergeFrom(input, instance, ApplicationFilterPreview.SCHEMA);
		return instance;
	}
	
	@Override
	protected Schema<ApplicationFilterPreview> getSchema() {
		return SCHEMA;
	}
	
	@Override
	protected JsonObject getJsonObject() {
		JsonObject jsonObj = new JsonObject();
		// Example: with only applicationFilter set and its filterMatches 2, the output is
		// {"applicationFilter":{"filterMatches":2}}.
		if (applicationFilter != null) {
			jsonObj.add("applicationFilter", applicationFilter.getJsonObject());
		}
		if (configurationFilter != null) {
			jsonObj.add("configurationFilter", configurationFilter.getJsonObject());
		}
		return jsonObj;
	}
	
	@Override
	public boolean equals(final Object other) {
		if (other == null) {
			return false;
		}
		if (other == this) {
			return true;
		}
		// Objects that are not an ApplicationFilterPreview are never equal to this one.
		if (!(other instanceof ApplicationFilterPreview)) {
			return false;
		}
		boolean isEquals = true;
		// Nested members are compared by their own equals, so two previews match only when both
		// filters match field by field.
		isEquals = isEquals && Objects.equals(this.applicationFilter, ((ApplicationFilterPreview) other).getApplicationFilter());
		isEquals = isEquals && Objects.equals(this.configurationFilter, ((ApplicationFilterPreview) other).getConfigurationFilter());
		return isEquals;
	}

	@Override
	public int hashCode() {
		// With both members null, each step adds 0: 31*7 = 217, then 31*217 = 6727, so every empty
		// preview hashes to 6727.
		final int prime = 31;
		int hash = 7;
		hash = prime * hash + Objects.hashCode(this.applicationFilter);
		hash = prime * hash + Objects.hashCode(this.configurationFilter);
		return hash;
	}

}

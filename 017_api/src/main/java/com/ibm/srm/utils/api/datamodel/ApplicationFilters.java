/*
 * Wraps a list of ApplicationFilter messages and converts it to and from JSON and protobuf. JSON
 * input goes through Gson to fromJsonObject and the builder's mergeJsonObject. Protobuf input is
 * merged into an empty built instance through ApplicationFiltersSchema. getJsonObject writes the
 * list as an array of each element's JSON object, and equals and hashCode rely on the list's own
 * equality and hash.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ApplicationFiltersBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ApplicationFiltersSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class ApplicationFilters extends Message {
	static {
		// Class initialization registers ApplicationFiltersSchema with RuntimeSchema for this
		// type.
		RuntimeSchema.register(ApplicationFilters.class, ApplicationFiltersSchema.getInstance());
	}

	private static final Schema<ApplicationFilters> SCHEMA = ApplicationFiltersSchema.getInstance();

	/**
	 * Stays null until set.
	 */
	protected List<ApplicationFilter> applicationFilters = null;

	protected ApplicationFilters() {
		super();
	}
	
	/**
	 * Returns the stored list itself rather than a copy, so changes made through it alter this
	 * message.
	 */
	public List<ApplicationFilter> getApplicationFilters() {
		return this.applicationFilters;
	}
	
	public List<ApplicationFilter> getApplicationFiltersList() {
		return getApplicationFilters();
	}
	
	/**
	 * A null list counts as 0 elements instead of throwing.
	 */
	public int getApplicationFiltersCount() {
		if (getApplicationFilters() != null) {
			return getApplicationFilters().size();
		}
		return 0;
	}
	
	/**
	 * Returns this same object cast to Builder, so building on it changes this message; it throws
	 * ClassCastException if the runtime class does not implement Builder.
	 */
	public Builder toBuilder() {
		return (Builder) this;
	}
	
	/**
	 * Elements can be added or removed as built values or as Builders, and addAll takes any
	 * Collection.
	 */
	public interface Builder {
		public List<ApplicationFilter> getApplicationFilters();
		public List<ApplicationFilter> getApplicationFiltersList();
		public int getApplicationFiltersCount();
		public Builder setApplicationFilters(List<ApplicationFilter> applicationFilters);
		public Builder addApplicationFilters(ApplicationFilter applicationFilters);
		public Builder addApplicationFilters(ApplicationFilter.Builder applicationFilters);
		public Builder addAllApplicationFilters(Collection<ApplicationFilter> applicationFilters);
		public Builder removeApplicationFilters(ApplicationFilter applicationFilters);
		public Builder removeApplicationFilters(ApplicationFilter.Builder applicationFilters);
		public ApplicationFilters build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject jsonObj) throws IOException;
	}
	
	public static Builder newBuilder() {
		return new ApplicationFiltersBuilder();
	}
	
	/**
	 * Null input gives null, and any Throwable from merging or building is rethrown as
	 * IOException.
	 */
	public static ApplicationFilters fromJsonObject(JsonObject jsonObj) throws IOException {
		if (jsonObj == null) {
			return null;
		}
		try {
			return ApplicationFilters.newBuilder().mergeJsonObject(jsonObj).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * A null stream throws, while the String overload returns null; JSON null input yields null.
	 */
	public static ApplicationFilters fromJSON(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		try {
			JsonElement elem = (new JsonParser()).parse(new InputStreamReader(in));
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return ApplicationFilters.fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	public static ApplicationFilters fromJSON(String jsonStr) throws IOException {
		if (jsonStr == null) {
			return null;
		}
		try {
			JsonElement elem = (new JsonParser()).parse(jsonStr);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return ApplicationFilters.fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Merges decoded protobuf data straight into an empty built instance.
	 */
	public static ApplicationFilters fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		ApplicationFilters instance = ApplicationFilters.newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, ApplicationFilters.SCHEMA);
		return instance;
	}
	
	public static ApplicationFilters fromProtobuf(byte[] input) throws IOException {
		if (input == null) {
			throw new IOException("Protobuf array is null");
		}
		ApplicationFilters instance = ApplicationFilters.newBuilder().build();
		ProtobufIOUtil.mergeFrom(input, instance, ApplicationFilters.SCHEMA);
		return instance;
	}
	
	@Override
	protected Schema<ApplicationFilters> getSchema() {
		return SCHEMA;
	}
	
	@Override
	protected JsonObject getJsonObject() {
		JsonObject jsonObj = new JsonObject();
		// A null list leaves the key out, while an empty list writes "applicationFilters":[];
		// elements keep their list order.
		if (applicationFilters != null) {
			JsonArray jsonArray = new JsonArray();
			for (ApplicationFilter obj : applicationFilters) {
				jsonArray.add(obj.getJsonObject());
			}
			jsonObj.add("applicationFilters", jsonArray);
		}
		return jsonObj;
	}
	
	@Override
	public boolean equals(final Object other) {
		// instanceof is false for null, so a null argument is rejected here.
		if (!(other instanceof ApplicationFilters)) {
			return false;
		}
		if (other == this) {
			return true;
		}
		boolean isEquals = true;
		// List equality depends on element order. A null list differs from an empty one.
		isEquals = isEquals && Objects.equals(this.applicationFilters, ((ApplicationFilters) other).getApplicationFilters());
		return isEquals;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int hash = 7;
		// A null list gives 31*7 + 0 = 217, while an empty list's hashCode is 1, giving 218.
		hash = prime * hash + Objects.hashCode(this.applicationFilters);
		return hash;
	}

}

/*
 * Carries one application filter as a message: two UUID strings, a filter string with a short
 * component type, a belongs-to flag with its own type and filter, a match count and nested
 * ComponentIDs. Instances come from the Builder that newBuilder returns, and toBuilder views the
 * same object as that Builder. JSON input goes through Gson to fromJsonObject and the builder's
 * mergeJsonObject. Protobuf input is merged into an empty built instance through the registered
 * schema. getJsonObject writes JSON and skips default values, and equals and hashCode cover all
 * nine fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ApplicationFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ApplicationFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class ApplicationFilter extends Message {
	static {
		// Runs when the class is initialized, so protostuff RuntimeSchema lookups for this type,
		// such as when it is nested in another message, resolve to ApplicationFilterSchema.
		RuntimeSchema.register(ApplicationFilter.class, ApplicationFilterSchema.getInstance());
	}

	/**
	 * Cached schema used by both fromProtobuf overloads and returned by getSchema.
	 */
	private static final Schema<ApplicationFilter> SCHEMA = ApplicationFilterSchema.getInstance();

	/**
	 * Fields start at null, 0 or false, and getJsonObject treats exactly these values as unset.
	 */
	protected String applicationUUID = null;
	protected String filterUUID = null;
	protected short filterCompType = 0;
	protected String filter = null;
	protected boolean belongsTo = false;
	protected short belongsToCompType = 0;
	protected String belongsToFilter = null;
	protected int filterMatches = 0;
	protected ComponentIDs filterComponentIDs = null;

	/**
	 * Protected, so code outside this package and its subclasses cannot call new and goes through
	 * newBuilder().
	 */
	protected ApplicationFilter() {
		super();
	}
	
	public String getApplicationUUID() {
		return this.applicationUUID;
	}
	
	public String getFilterUUID() {
		return this.filterUUID;
	}
	
	public short getFilterCompType() {
		return this.filterCompType;
	}
	
	public String getFilter() {
		return this.filter;
	}
	
	public boolean isBelongsTo() {
		return this.belongsTo;
	}
	
	public short getBelongsToCompType() {
		return this.belongsToCompType;
	}
	
	public String getBelongsToFilter() {
		return this.belongsToFilter;
	}
	
	public int getFilterMatches() {
		return this.filterMatches;
	}
	
	public ComponentIDs getFilterComponentIDs() {
		return this.filterComponentIDs;
	}
	
	/**
	 * Casts rather than copies: the returned Builder is this same object, so its setters change
	 * this message, and the cast throws ClassCastException if the runtime class does not implement
	 * Builder.
	 */
	public Builder toBuilder() {
		return (Builder) this;
	}
	
	/**
	 * Setters return the Builder for chaining, and the nested ComponentIDs can be set either as a
	 * built value or as its Builder.
	 */
	public interface Builder {
		public String getApplicationUUID();
		public Builder setApplicationUUID(String applicationUUID);
		public String getFilterUUID();
		public Builder setFilterUUID(String filterUUID);
		public short getFilterCompType();
		public Builder setFilterCompType(short filterCompType);
		public String getFilter();
		public Builder setFilter(String filter);
		public boolean isBelongsTo();
		public Builder setBelongsTo(boolean belongsTo);
		public short getBelongsToCompType();
		public Builder setBelongsToCompType(short belongsToCompType);
		public String getBelongsToFilter();
		public Builder setBelongsToFilter(String belongsToFilter);
		public int getFilterMatches();
		public Builder setFilterMatches(int filterMatches);
		public ComponentIDs getFilterComponentIDs();
		public ComponentIDs.Builder getFilterComponentIDsBuilder();
		public Builder setFilterComponentIDs(ComponentIDs filterComponentIDs);
		public Builder setFilterComponentIDs(ComponentIDs.Builder filterComponentIDs);
		public ApplicationFilter build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject jsonObj) throws IOException;
	}
	
	public static Builder newBuilder() {
		return new ApplicationFilterBuilder();
	}
	
	/**
	 * A null object yields null rather than an empty message.
	 */
	public static ApplicationFilter fromJsonObject(JsonObject jsonObj) throws IOException {
		if (jsonObj == null) {
			return null;
		}
		try {
			return ApplicationFilter.newBuilder().mergeJsonObject(jsonObj).build();
		} catch (Throwable t) {
			// Catching Throwable means parse and build failures, unchecked ones included, reach
			// the caller as an IOException with the original as its cause.
			throw new IOException(t);
		}
	}
	
	/**
	 * A null stream is an error here, while the String overload returns null for null input.
	 */
	public static ApplicationFilter fromJSON(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		try {
			JsonElement elem = (new JsonParser()).parse(new InputStreamReader(in));
			// The JSON literal null parses to JsonNull, so that input yields a null result rather
			// than an empty message.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			// An array or primitive makes getAsJsonObject throw IllegalStateException, which the
			// catch turns into IOException; an IOException from fromJsonObject gets wrapped a
			// second time.
			return ApplicationFilter.fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	public static ApplicationFilter fromJSON(String jsonStr) throws IOException {
		if (jsonStr == null) {
			return null;
		}
		try {
			JsonElement elem = (new JsonParser()).parse(jsonStr);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return ApplicationFilter.fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Unlike the JSON readers, an IOException from the protostuff merge propagates unwrapped.
	 */
	public static ApplicationFilter fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		// Starts from an empty built instance and lets mergeFrom write the decoded fields straight
		// into it.
		ApplicationFilter instance = ApplicationFilter.newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, ApplicationFilter.SCHEMA);
		return instance;
	}
	
	public static ApplicationFilter fromProtobuf(byte[] input) throws IOException {
		if (input == null) {
			throw new IOException("Protobuf array is null");
		}
		ApplicationFilter instance = ApplicationFilter.newBuilder().build();
		ProtobufIOUtil.mergeFrom(input, instance, ApplicationFilter.SCHEMA);
		return instance;
	}
	
	@Override
	protected Schema<ApplicationFilter> getSchema() {
		return SCHEMA;
	}
	
	@Override
	protected JsonObject getJsonObject() {
		// Example: with only filterCompType 3 and filter "a" set, the result is
		// {"filterCompType":3,"filter":"a"}, so a real 0 or false is indistinguishable from unset.
		JsonObject jsonObj = new JsonObject();
		if (applicationUUID != null) {
			jsonObj.addProperty("applicationUUID", applicationUUID);
		}
		if (filterUUID != null) {
			jsonObj.addProperty("filterUUID", filterUUID);
		}
		if (filterCompType != 0) {
			jsonObj.addProperty("filterCompType", filterCompType);
		}
		if (filter != null) {
			jsonObj.addProperty("filter", filter);
		}
		if (belongsTo) {
			jsonObj.addProperty("belongsTo", belongsTo);
		}
		if (belongsToCompType != 0) {
			jsonObj.addProperty("belongsToCompType", belongsToCompType);
		}
		if (belongsToFilter != null) {
			jsonObj.addProperty("belongsToFilter", belongsToFilter);
		}
		if (filterMatches != 0) {
			jsonObj.addProperty("filterMatches", filterMatches);
		}
		if (filterComponentIDs != null) {
			jsonObj.add("filterComponentIDs", filterComponentIDs.getJsonObject());
		}
		return jsonObj;
	}
	
	@Override
	public boolean equals(final Object other) {
		// instanceof is false for null, so this test rejects a null argument before the identity
		// check.
		if (!(other instanceof ApplicationFilter)) {
			return false;
		}
		if (other == this) {
			return true;
		}
		// The short, boolean and int fields are boxed, so Objects.equals compares them by value.
		boolean isEquals = true;
		isEquals = isEquals && Objects.equals(this.applicationUUID, ((ApplicationFilter) other).getApplicationUUID());
		isEquals = isEquals && Objects.equals(this.filterUUID, ((ApplicationFilter) other).getFilterUUID());
		isEquals = isEquals && Objects.equals(this.filterCompType, ((ApplicationFilter) other).getFilterCompType());
		isEquals = isEquals && Objects.equals(this.filter, ((ApplicationFilter) other).getFilter());
		isEquals = isEquals && Objects.equals(this.belongsTo, ((ApplicationFilter) other).isBelongsTo());
		isEquals = isEquals && Objects.equals(this.belongsToCompType, ((ApplicationFilter) other).getBelongsToCompType());
		isEquals = isEquals && Objects.equals(this.belongsToFilter, ((ApplicationFilter) other).getBelongsToFilter());
		isEquals = isEquals && Objects.equals(this.filterMatches, ((ApplicationFilter) other).getFilterMatches());
		isEquals = isEquals && Objects.equals(this.filterComponentIDs, ((ApplicationFilter) other).getFilterComponentIDs());
		return isEquals;
	}

	@Override
	public int hashCode() {
		// Folds each field's boxed hashCode in with multiplier 31 from seed 7, letting int
		// arithmetic wrap; Boolean adds 1231 for true and 1237 for false.
		final int prime = 31;
		int hash = 7;
		hash = prime * hash + Objects.hashCode(this.applicationUUID);
		hash = prime * hash + Objects.hashCode(this.filterUUID);
		hash = prime * hash + Objects.hashCode(this.filterCompType);
		hash = prime * hash + Objects.hashCode(this.filter);
		hash = prime * hash + Objects.hashCode(this.belongsTo);
		hash = prime * hash + Objects.hashCode(this.belongsToCompType);
		hash = prime * hash + Objects.hashCode(this.belongsToFilter);
		hash = prime * hash + Objects.hashCode(this.filterMatches);
		hash = prime * hash + Objects.hashCode(this.filterComponentIDs);
		return hash;
	}

}

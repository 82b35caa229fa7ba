package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.FilteringConditionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.FilteringConditionSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Filtering condition of a simple form: column, operator and condition value
 */
public class FilteringCondition extends Message {
	/**
	 * One shared schema instance serves both protostuff's runtime registry and this class's own
	 * serialization.
	 */
	private static final Schema<FilteringCondition> SCHEMA;

	static {
		// Registers this schema before use so that nested FilteringCondition values are serialized
		// with it.
		RuntimeSchema.register(FilteringCondition.class, FilteringConditionSchema.getInstance());
		SCHEMA = FilteringConditionSchema.getInstance();
	}

	/**
	 * Interface shared by its builder and itself
	 */
	public interface Builder {
		/**
		 * Filtering condition column
		 */
		String getColumn();
		/**
		 * Filtering condition column
		 */
		Builder setColumn(String column);
		/**
		 * Filtering condition value
		 */
		String getCondition();
		/**
		 * Filtering condition value
		 */
		Builder setCondition(String condition);
		/**
		 * Filtering condition operator
		 */
		ConditionOperator getOperator();
		/**
		 * Filtering condition operator
		 */
		Builder setOperator(ConditionOperator operator);

		/**
		 * Build an instance of the containing class
		 */
		FilteringCondition build();
		/**
		 * Clear all fields in this builder
		 */
		Builder clear();

		/**
         * Fill the builder with values from a provided {@link com.google.gson.JsonObject}
         * @param obj A {@link com.google.gson.JsonObject} which contains values for the desired fields.
         * The expected fields of this object are the following: column, condition, operator
         * @return An instance of this builder
         */
        Builder mergeJsonObject(JsonObject obj) throws IOException;
	}

	/**
	 * Instances come from newBuilder, whose type implements Builder and satisfies the cast in
	 * toBuilder.
	 */
	protected FilteringCondition() {}

	/**
	 * Filtering condition column
	 */
	protected String column = null;
	/**
	 * Filtering condition value
	 */
	protected String condition = null;
	/**
	 * Filtering condition operator
	 */
	protected ConditionOperator operator = ConditionOperator.forNumber(0);

	/**
	 * Filtering condition column
	 */
	public String getColumn() {
		return column;
	}
	/**
	 * Filtering condition value
	 */
	public String getCondition() {
		return condition;
	}
	/**
	 * Filtering condition operator
	 */
	public ConditionOperator getOperator() {
		// A null operator is lazily replaced by the number-0 constant and stored, so the change
		// persists after the first read.
		if (operator == null) {
			operator = ConditionOperator.forNumber(0);
		}
		return operator;
	}

	/**
	 * @return A {@link com.ibm.srm.utils.api.datamodel.FilteringCondition.Builder} representation of this instance
	 */
	public Builder toBuilder() {
		// This cast succeeds only when the runtime object is the builder subclass.
		return (Builder) this;
	}

	/**
	 * @return A new instance of the {@link com.ibm.srm.utils.api.datamodel.FilteringCondition.Builder} for FilteringCondition
	 */
	public static FilteringCondition.Builder newBuilder() {
		return new FilteringConditionBuilder();
	}

	/**
     * This is a convenience function which creates a {@link com.ibm.srm.utils.api.datamodel.FilteringCondition.Builder},
     * merges the content of the provided {@link com.google.gson.JsonObject} into fields of the builder and immediately
     * invokes the build method of the builder.
     * @param obj A {@link com.google.gson.JsonObject} which contains values for the desired fields.
     * The expected fields of this object are the following: column, condition, operator
     * @return An instance of this FilteringCondition generated from the provided JsonObject.
     */
	public static FilteringCondition fromJsonObject(JsonObject obj) throws IOException {
    	// Null input yields null; any failure in merge or build is wrapped in IOException.
    	if (obj == null) {
    		return null;
    	}

        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
        	throw new IOException(t);
        }
    }

	/**
     * This is a convenience function which transforms the provided JSON string into a {@link com.google.gson.JsonObject}
     * and then forwards it to {@link #fromJsonObject(JsonObject)}.
     * @param in A {@link java.io.InputStream} which contains string represented JSON object that provides values
     * for the desired fields. The expected fields of this object are the following: column, condition, operator
     * @return An instance of this FilteringCondition generated from the JSON object read from
     * the provided {@link java.io.InputStream}.
     */
	public static FilteringCondition fromJSON(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		try {
			// The stream is decoded with the platform default charset; JSON null yields null, and
			// a non-object element raises IOException.
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
     * This is a convenience function which transforms the provided JSON string into a {@link com.google.gson.JsonObject}
     * and then forwards it to {@link #fromJsonObject(JsonObject)}.
     * @param json A {@link java.lang.String} which contains JSON object that provides values
     * for the desired fields. The expected fields of this object are the following: column, condition, operator
     * @return An instance of this FilteringCondition generated from the JSON object read from
     * the provided {@link java.lang.String}.
     */
    public static FilteringCondition fromJSON(String json) throws IOException {
    	// A null string returns null, while a null stream throws.
    	if (json == null) {
    		return null;
    	}

    	try {
    		JsonElement elem = new JsonParser().parse(json);
    		if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
    			return null;
    		}
    		return fromJsonObject(elem.getAsJsonObject());
    	} catch (Throwable t) {
    		throw new IOException(t);
    	}
    }

	/**
	 * Return an instance of this {@link com.ibm.srm.utils.api.datamodel.FilteringCondition} initialized from
	 * a {@link java.io.InputStream} which is expected to hold binary representation of protobufed instance of this object.
	 * @param in A {@link java.io.InputStream} which references binary representation of protobufed instance
	 * of this {@link com.ibm.srm.utils.api.datamodel.FilteringCondition}
	 * @return An instance of this initialized with the values from provided binary stream
	 */
	public static FilteringCondition fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		// The input is merged over a default instance, so column and condition stay null unless
		// present.
		FilteringCondition instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/**
	 * Return an instance of this {@link com.ibm.srm.utils.api.datamodel.FilteringCondition} initialized from
	 * a byte array which is expected to hold binary representation of protobufed instance of this object.
	 * @param protobuf A byte array which is expected to hold binary representation of protobufed instance
	 * of this {@link com.ibm.srm.utils.api.datamodel.FilteringCondition}
	 * @return An instance of this initialized with the values from the provided byte array
	 */
	public static FilteringCondition fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}

		FilteringCondition instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	/**
	 * @return A static {@link io.protostuff.Schema} which binds this class into protostuff serialization mechanism
	 */
	@Override
	protected Schema<FilteringCondition> getSchema() {
		return SCHEMA;
	}

	/**
	 * @return A {@link com.google.gson.JsonObject} representation of this
	 * {@link com.ibm.srm.utils.api.datamodel.FilteringCondition} instance.
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		// Null fields are omitted, whereas an empty string is still written.
		if (column != null) {
			json.addProperty("column", column);
		}
		if (condition != null) {
			json.addProperty("condition", condition);
		}
		// Written by constant name; a null operator is skipped here because this method reads the
		// field, not the getter.
		if (operator != null) {
			json.addProperty("operator", operator.name());
		}
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FilteringCondition)) {
			return false;
		}
		if (obj == (Object) this) {
			return true;
		}

		boolean equal = true;
		equal = equal ? Objects.equals((this).column, ((FilteringCondition) obj).getColumn()) : equal;
		equal = equal ? Objects.equals((this).condition, ((FilteringCondition) obj).getCondition()) : equal;
		equal = equal ? Objects.equals((this).operator, ((FilteringCondition) obj).operator) : equal;

		return equal;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(column);
		hash = 31 * hash + Objects.hashCode(condition);
		hash = 31 * hash + Objects.hashCode(operator);
		return hash;
	}
}

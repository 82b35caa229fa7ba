package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.FilteringConditionsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.FilteringConditionsSchema;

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
 * Filtering conditions data
 */
public class FilteringConditions extends Message {
	/**
	 * One shared schema instance serves both protostuff's runtime registry and this class's own
	 * serialization.
	 */
	private static final Schema<FilteringConditions> SCHEMA;

	static {
		// Registers this schema before use so that nested FilteringConditions values are
		// serialized with it.
		RuntimeSchema.register(FilteringConditions.class, FilteringConditionsSchema.getInstance());
		SCHEMA = FilteringConditionsSchema.getInstance();
	}

	/**
	 * Interface shared by its builder and itself
	 */
	public interface Builder {
		/**
		 * Filtering conditions
		 */
		List<FilteringCondition> getConditions();
		/**
		 * Filtering conditions
		 */
		List<FilteringCondition> getConditionsList();
		/**
		 * @return The count of {@link com.ibm.srm.utils.api.datamodel.FilteringCondition} objects in {@link #getConditions()}
		 */
		int getConditionsCount();
		/**
		 * Filtering conditions
		 */
		Builder setConditions(List<FilteringCondition> conditions);
		/**
		 * Filtering conditions
		 */
		Builder addConditions(FilteringCondition condition);
		/**
		 * Filtering conditions
		 */
		Builder addConditions(FilteringCondition.Builder condition);
		/**
		 * Filtering conditions
		 */
		Builder addAllConditions(Collection<FilteringCondition> conditions);
		/**
		 * Filtering conditions
		 */
		Builder removeConditions(FilteringCondition condition);
		/**
		 * Filtering conditions
		 */
		Builder removeConditions(FilteringCondition.Builder condition);
		/**
		 * Filtering conditions expression
		 * AND/OR combination of conditions. Ordering is according to order of the conditions in the list.
		 */
		String getLogicalExpression();
		/**
		 * Filtering conditions expression
		 * AND/OR combination of conditions. Ordering is according to order of the conditions in the list.
		 */
		Builder setLogicalExpression(String logicalExpression);

		/**
		 * Build an instance of the containing class
		 */
		FilteringConditions build();
		/**
		 * Clear all fields in this builder
		 */
		Builder clear();

		/**
         * Fill the builder with values from a provided {@link com.google.gson.JsonObject}
         * @param obj A {@link com.google.gson.JsonObject} which contains values for the desired fields.
         * The expected fields of this object are the following: conditions, logicalExpression
         * @return An instance of this builder
         */
        Builder mergeJsonObject(JsonObject obj) throws IOException;
	}

	protected FilteringConditions() {}

	/**
	 * Filtering conditions
	 */
	protected List<FilteringCondition> conditions = null;
	/**
	 * Filtering conditions expression
	 * AND/OR combination of conditions. Ordering is according to order of the conditions in the list.
	 */
	protected String logicalExpression = null;

	/**
	 * Filtering conditions
	 */
	public List<FilteringCondition> getConditions() {
		// Returns the stored list itself, so changes a caller makes to it affect this instance.
		return conditions;
	}

	/**
	 * Filtering conditions
	 */
	public List<FilteringCondition> getConditionsList() {
		return getConditions();
	}

	/**
	 * @return The count of {@link com.ibm.srm.utils.api.datamodel.FilteringCondition} objects in {@link #getConditions()}
	 */
	public int getConditionsCount() {
		// Reports 0 for a null list, so a count of 0 does not tell an absent list from an empty
		// one.
		if (getConditions() != null) {
			return getConditions().size();
		}
		return 0;
	}
	/**
	 * Filtering conditions expression
	 * AND/OR combination of conditions. Ordering is according to order of the conditions in the list.
	 */
	public String getLogicalExpression() {
		return logicalExpression;
	}

	/**
	 * @return A {@link com.ibm.srm.utils.api.datamodel.FilteringConditions.Builder} representation of this instance
	 */
	public Builder toBuilder() {
		// This cast succeeds only when the runtime object is the builder subclass.
		return (Builder) this;
	}

	/**
	 * @return A new instance of the {@link com.ibm.srm.utils.api.datamodel.FilteringConditions.Builder} for FilteringConditions
	 */
	public static FilteringConditions.Builder newBuilder() {
		return new FilteringConditionsBuilder();
	}

	/**
     * This is a convenience function which creates a {@link com.ibm.srm.utils.api.datamodel.FilteringConditions.Builder},
     * merges the content of the provided {@link com.google.gson.JsonObject} into fields of the builder and immediately
     * invokes the build method of the builder.
     * @param obj A {@link com.google.gson.JsonObject} which contains values for the desired fields.
     * The expected fields of this object are the following: conditions, logicalExpression
     * @return An instance of this FilteringConditions generated from the provided JsonObject.
     */
	public static FilteringConditions fromJsonObject(JsonObject obj) throws IOException {
    	// Null input yields null; any merge or build failure becomes IOException.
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
     * for the desired fields. The expected fields of this object are the following: conditions, logicalExpression
     * @return An instance of this FilteringConditions generated from the JSON object read from
     * the provided {@link java.io.InputStream}.
     */
	public static FilteringConditions fromJSON(InputStream in) throws IOException {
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
     * for the desired fields. The expected fields of this object are the following: conditions, logicalExpression
     * @return An instance of this FilteringConditions generated from the JSON object read from
     * the provided {@link java.lang.String}.
     */
    public static FilteringConditions fromJSON(String json) throws IOException {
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
	 * Return an instance of this {@link com.ibm.srm.utils.api.datamodel.FilteringConditions} initialized from
	 * a {@link java.io.InputStream} which is expected to hold binary representation of protobufed instance of this object.
	 * @param in A {@link java.io.InputStream} which references binary representation of protobufed instance
	 * of this {@link com.ibm.srm.utils.api.datamodel.FilteringConditions}
	 * @return An instance of this initialized with the values from provided binary stream
	 */
	public static FilteringConditions fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		// The input is merged over a default instance, so a missing list and expression stay null.
		FilteringConditions instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/**
	 * Return an instance of this {@link com.ibm.srm.utils.api.datamodel.FilteringConditions} initialized from
	 * a byte array which is expected to hold binary representation of protobufed instance of this object.
	 * @param protobuf A byte array which is expected to hold binary representation of protobufed instance
	 * of this {@link com.ibm.srm.utils.api.datamodel.FilteringConditions}
	 * @return An instance of this initialized with the values from the provided byte array
	 */
	public static FilteringConditions fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}

		FilteringConditions instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	/**
	 * @return A static {@link io.protostuff.Schema} which binds this class into protostuff serialization mechanism
	 */
	@Override
	protected Schema<FilteringConditions> getSchema() {
		return SCHEMA;
	}

	/**
	 * @return A {@link com.google.gson.JsonObject} representation of this
	 * {@link com.ibm.srm.utils.api.datamodel.FilteringConditions} instance.
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if (conditions != null) {
			JsonArray jsonArray = new JsonArray();
			// Elements are written in list order, which logicalExpression depends on; a null
			// element throws NullPointerException.
			for (FilteringCondition obj : conditions) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("conditions", jsonArray);
		}
		if (logicalExpression != null) {
			json.addProperty("logicalExpression", logicalExpression);
		}
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FilteringConditions)) {
			return false;
		}
		if (obj == (Object) this) {
			return true;
		}

		boolean equal = true;
		// List comparison is order sensitive, matching how logicalExpression refers to conditions.
		equal = equal ? Objects.equals((this).conditions, ((FilteringConditions) obj).getConditions()) : equal;
		equal = equal ? Objects.equals((this).logicalExpression, ((FilteringConditions) obj).getLogicalExpression()) : equal;

		return equal;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(conditions);
		hash = 31 * hash + Objects.hashCode(logicalExpression);
		return hash;
	}
}

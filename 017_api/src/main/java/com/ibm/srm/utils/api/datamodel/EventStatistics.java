package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.EventStatisticsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.EventStatisticsSchema;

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
 * Facilitates accumulation of event statistics
 */
public class EventStatistics extends Message {
	/**
	 * One shared schema instance serves both protostuff's runtime registry and this class's own
	 * serialization.
	 */
	private static final Schema<EventStatistics> SCHEMA;

	static {
		// Registers this schema before any serialization so that nested EventStatistics values
		// resolve to it.
		RuntimeSchema.register(EventStatistics.class, EventStatisticsSchema.getInstance());
		SCHEMA = EventStatisticsSchema.getInstance();
	}

	/**
	 * Interface shared by its builder and itself
	 */
	public interface Builder {
		/**
		 * Event statistics
		 */
		List<EventStatistic> getStatistics();
		/**
		 * Event statistics
		 */
		List<EventStatistic> getStatisticsList();
		/**
		 * @return The count of {@link com.ibm.srm.utils.api.datamodel.EventStatistic} objects in {@link #getStatistics()}
		 */
		int getStatisticsCount();
		/**
		 * Event statistics
		 */
		Builder setStatistics(List<EventStatistic> statistics);
		/**
		 * Event statistics
		 */
		Builder addStatistics(EventStatistic statistic);
		/**
		 * Event statistics
		 */
		Builder addStatistics(EventStatistic.Builder statistic);
		/**
		 * Event statistics
		 */
		Builder addAllStatistics(Collection<EventStatistic> statistics);
		/**
		 * Event statistics
		 */
		Builder removeStatistics(EventStatistic statistic);
		/**
		 * Event statistics
		 */
		Builder removeStatistics(EventStatistic.Builder statistic);

		/**
		 * Build an instance of the containing class
		 */
		EventStatistics build();
		/**
		 * Clear all fields in this builder
		 */
		Builder clear();

		/**
         * Fill the builder with values from a provided {@link com.google.gson.JsonObject}
         * @param obj A {@link com.google.gson.JsonObject} which contains values for the desired fields.
         * The expected fields of this object are the following: statistics
         * @return An instance of this builder
         */
        Builder mergeJsonObject(JsonObject obj) throws IOException;
	}

	protected EventStatistics() {}

	/**
	 * Event statistics
	 */
	protected List<EventStatistic> statistics = null;

	/**
	 * Event statistics
	 */
	public List<EventStatistic> getStatistics() {
		// Returns the stored list itself, so changes a caller makes to it affect this instance.
		return statistics;
	}

	/**
	 * Event statistics
	 */
	public List<EventStatistic> getStatisticsList() {
		return getStatistics();
	}

	/**
	 * @return The count of {@link com.ibm.srm.utils.api.datamodel.EventStatistic} objects in {@link #getStatistics()}
	 */
	public int getStatisticsCount() {
		// Reports 0 for a null list, so a count of 0 does not tell an absent list from an empty
		// one.
		if (getStatistics() != null) {
			return getStatistics().size();
		}
		return 0;
	}

	/**
	 * @return A {@link com.ibm.srm.utils.api.datamodel.EventStatistics.Builder} representation of this instance
	 */
	public Builder toBuilder() {
		// This cast succeeds only when the runtime object is the builder subclass.
		return (Builder) this;
	}

	/**
	 * @return A new instance of the {@link com.ibm.srm.utils.api.datamodel.EventStatistics.Builder} for EventStatistics
	 */
	public static EventStatistics.Builder newBuilder() {
		return new EventStatisticsBuilder();
	}

	/**
     * This is a convenience function which creates a {@link com.ibm.srm.utils.api.datamodel.EventStatistics.Builder},
     * merges the content of the provided {@link com.google.gson.JsonObject} into fields of the builder and immediately
     * invokes the build method of the builder.
     * @param obj A {@link com.google.gson.JsonObject} which contains values for the desired fields.
     * The expected fields of this object are the following: statistics
     * @return An instance of this EventStatistics generated from the provided JsonObject.
     */
	public static EventStatistics fromJsonObject(JsonObject obj) throws IOException {
    	// Null input yields null; all merge and build failures below become IOException.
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
     * for the desired fields. The expected fields of this object are the following: statistics
     * @return An instance of this EventStatistics generated from the JSON object read from
     * the provided {@link java.io.InputStream}.
     */
	public static EventStatistics fromJSON(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		try {
			// The stream is decoded with the platform default charset; a JSON null gives a null
			// result, and a non-object element raises IOException.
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
     * for the desired fields. The expected fields of this object are the following: statistics
     * @return An instance of this EventStatistics generated from the JSON object read from
     * the provided {@link java.lang.String}.
     */
    public static EventStatistics fromJSON(String json) throws IOException {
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
	 * Return an instance of this {@link com.ibm.srm.utils.api.datamodel.EventStatistics} initialized from
	 * a {@link java.io.InputStream} which is expected to hold binary representation of protobufed instance of this object.
	 * @param in A {@link java.io.InputStream} which references binary representation of protobufed instance
	 * of this {@link com.ibm.srm.utils.api.datamodel.EventStatistics}
	 * @return An instance of this initialized with the values from provided binary stream
	 */
	public static EventStatistics fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		// The protobuf bytes are merged into a default instance, so a missing list stays null.
		EventStatistics instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/**
	 * Return an instance of this {@link com.ibm.srm.utils.api.datamodel.EventStatistics} initialized from
	 * a byte array which is expected to hold binary representation of protobufed instance of this object.
	 * @param protobuf A byte array which is expected to hold binary representation of protobufed instance
	 * of this {@link com.ibm.srm.utils.api.datamodel.EventStatistics}
	 * @return An instance of this initialized with the values from the provided byte array
	 */
	public static EventStatistics fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}

		EventStatistics instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	/**
	 * @return A static {@link io.protostuff.Schema} which binds this class into protostuff serialization mechanism
	 */
	@Override
	protected Schema<EventStatistics> getSchema() {
		return SCHEMA;
	}

	/**
	 * @return A {@link com.google.gson.JsonObject} representation of this
	 * {@link com.ibm.srm.utils.api.datamodel.EventStatistics} instance.
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if (statistics != null) {
			JsonArray jsonArray = new JsonArray();
			// A null element in the list causes a NullPointerException here.
			for (EventStatistic obj : statistics) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("statistics", jsonArray);
		}
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof EventStatistics)) {
			return false;
		}
		if (obj == (Object) this) {
			return true;
		}

		boolean equal = true;
		// List equality is order sensitive, and a null list is not equal to an empty one.
		equal = equal ? Objects.equals((this).statistics, ((EventStatistics) obj).getStatistics()) : equal;

		return equal;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(statistics);
		return hash;
	}
}

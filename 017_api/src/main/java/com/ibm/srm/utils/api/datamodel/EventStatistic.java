package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.EventStatisticBuilder;
import com.ibm.srm.utils.api.datamodel.impl.EventStatisticSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Event statistic categorization
 */
public class EventStatistic extends Message {
	/**
	 * One shared schema instance serves both protostuff's runtime registry and this class's own
	 * serialization, so both paths encode fields identically.
	 */
	private static final Schema<EventStatistic> SCHEMA;

	static {
		// Registration has to happen in the static initializer, before any instance is serialized,
		// so that nested EventStatistic fields inside other messages resolve to this schema
		// instead of a reflective one.
		RuntimeSchema.register(EventStatistic.class, EventStatisticSchema.getInstance());
		SCHEMA = EventStatisticSchema.getInstance();
	}

	/**
	 * Event statistic name
	 */
	public enum EventCounter {
		unspecified(0),
		critical(1),
		critical_acknowledged(2),
		warning(3),
		warning_acknowledged(4),
		info(5),
		info_acknowledged(6),
		acknowledged(7),
		unacknowledged(8),
		/**
		 * UNRECOGNIZED is never returned by forNumber or forName, which return null for unknown
		 * input; getNumber on it yields -1.
		 */
		UNRECOGNIZED(-1);

		private int value;

		private EventCounter(int value) {
			this.value = value;
		}

		public int getNumber() {
			return value;
		}

	    /**
	     * Maps a wire number to a constant. Any value outside 0..8, including -1, returns null
	     * rather than UNRECOGNIZED, so callers must handle null.
	     */
	    public static EventCounter forNumber(int value) {
			switch (value) {
				case 0: return unspecified;
				case 1: return critical;
				case 2: return critical_acknowledged;
				case 3: return warning;
				case 4: return warning_acknowledged;
				case 5: return info;
				case 6: return info_acknowledged;
				case 7: return acknowledged;
				case 8: return unacknowledged;
				default: return null;
			}
		}

	    /**
	     * Name lookup is exact and case sensitive, so "Critical" returns null. A null name throws
	     * NullPointerException from the string switch.
	     */
	    public static EventCounter forName(String name) {
			switch (name) {
				case "unspecified": return unspecified;
				case "critical": return critical;
				case "critical_acknowledged": return critical_acknowledged;
				case "warning": return warning;
				case "warning_acknowledged": return warning_acknowledged;
				case "info": return info;
				case "info_acknowledged": return info_acknowledged;
				case "acknowledged": return acknowledged;
				case "unacknowledged": return unacknowledged;
				default: return null;
			}
		}
	}

	/**
	 * Interface shared by its builder and itself
	 */
	public interface Builder {
		/**
		 * Event statistic name
		 */
		EventCounter getName();
		/**
		 * Event statistic name
		 */
		Builder setName(EventCounter name);
		/**
		 * Event statistic value
		 */
		short getValue();
		/**
		 * Event statistic value
		 */
		Builder setValue(short value);
		/**
		 * Event statistic normalized count
		 */
		int getCount();
		/**
		 * Event statistic normalized count
		 */
		Builder setCount(int count);

		/**
		 * Build an instance of the containing class
		 */
		EventStatistic build();
		/**
		 * Clear all fields in this builder
		 */
		Builder clear();

		/**
         * Fill the builder with values from a provided {@link com.google.gson.JsonObject}
         * @param obj A {@link com.google.gson.JsonObject} which contains values for the desired fields.
         * The expected fields of this object are the following: name, value, count
         * @return An instance of this builder
         */
        Builder mergeJsonObject(JsonObject obj) throws IOException;
	}

	/**
	 * Instances are created through newBuilder, since the builder type is what implements Builder
	 * and toBuilder casts to it.
	 */
	protected EventStatistic() {}

	/**
	 * Event statistic name
	 */
	protected EventCounter name = EventCounter.forNumber(0);
	/**
	 * Event statistic value
	 */
	protected short value = 0;
	/**
	 * Event statistic normalized count
	 */
	protected int count = 0;

	/**
	 * Event statistic name
	 */
	public EventCounter getName() {
		// The field can become null when a merge supplies an unknown number; the getter replaces
		// it with unspecified and stores that, so later reads also see unspecified.
		if (name == null) {
			name = EventCounter.forNumber(0);
		}
		return name;
	}
	/**
	 * Event statistic value
	 */
	public short getValue() {
		return value;
	}
	/**
	 * Event statistic normalized count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return A {@link com.ibm.srm.utils.api.datamodel.EventStatistic.Builder} representation of this instance
	 */
	public Builder toBuilder() {
		// This cast succeeds only when the runtime object is the builder subclass; a plain
		// EventStatistic throws ClassCastException here.
		return (Builder) this;
	}

	/**
	 * @return A new instance of the {@link com.ibm.srm.utils.api.datamodel.EventStatistic.Builder} for EventStatistic
	 */
	public static EventStatistic.Builder newBuilder() {
		return new EventStatisticBuilder();
	}

	/**
     * This is a convenience function which creates a {@link com.ibm.srm.utils.api.datamodel.EventStatistic.Builder},
     * merges the content of the provided {@link com.google.gson.JsonObject} into fields of the builder and immediately
     * invokes the build method of the builder.
     * @param obj A {@link com.google.gson.JsonObject} which contains values for the desired fields.
     * The expected fields of this object are the following: name, value, count
     * @return An instance of this EventStatistic generated from the provided JsonObject.
     */
	public static EventStatistic fromJsonObject(JsonObject obj) throws IOException {
    	// Null input yields null, not an exception, unlike the stream overloads.
    	if (obj == null) {
    		return null;
    	}

        // Every failure, including runtime errors and Errors from the merge, is rethrown as
        // IOException with the original cause.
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
     * for the desired fields. The expected fields of this object are the following: name, value, count
     * @return An instance of this EventStatistic generated from the JSON object read from
     * the provided {@link java.io.InputStream}.
     */
	public static EventStatistic fromJSON(InputStream in) throws IOException {
		// A null stream is treated as a caller error and throws, while a null string in the other
		// overload returns null.
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		try {
			// The reader uses the platform default charset. A JSON null literal yields JsonNull,
			// which maps to a null result.
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			// Any non-object element, such as an array or number, makes getAsJsonObject throw, and
			// that is reported as IOException.
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
     * This is a convenience function which transforms the provided JSON string into a {@link com.google.gson.JsonObject}
     * and then forwards it to {@link #fromJsonObject(JsonObject)}.
     * @param json A {@link java.lang.String} which contains JSON object that provides values
     * for the desired fields. The expected fields of this object are the following: name, value, count
     * @return An instance of this EventStatistic generated from the JSON object read from
     * the provided {@link java.lang.String}.
     */
    public static EventStatistic fromJSON(String json) throws IOException {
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
	 * Return an instance of this {@link com.ibm.srm.utils.api.datamodel.EventStatistic} initialized from
	 * a {@link java.io.InputStream} which is expected to hold binary representation of protobufed instance of this object.
	 * @param in A {@link java.io.InputStream} which references binary representation of protobufed instance
	 * of this {@link com.ibm.srm.utils.api.datamodel.EventStatistic}
	 * @return An instance of this initialized with the values from provided binary stream
	 */
	public static EventStatistic fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		// Starts from a freshly built default instance and merges the bytes into it, so fields
		// absent from the input keep their defaults.
		EventStatistic instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/**
	 * Return an instance of this {@link com.ibm.srm.utils.api.datamodel.EventStatistic} initialized from
	 * a byte array which is expected to hold binary representation of protobufed instance of this object
	 * @param protobuf A byte array which is expected to hold binary representation of protobufed instance
	 * of this {@link com.ibm.srm.utils.api.datamodel.EventStatistic}
	 * @return An instance of this initialized with the values from the provided byte array
	 */
	public static EventStatistic fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}

		EventStatistic instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	/**
	 * @return A static {@link io.protostuff.Schema} which binds this class into protostuff serialization mechanism
	 */
	@Override
	protected Schema<EventStatistic> getSchema() {
		return SCHEMA;
	}

	/**
	 * @return A {@link com.google.gson.JsonObject} representation of this
	 * {@link com.ibm.srm.utils.api.datamodel.EventStatistic} instance.
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if (name != null) {
			json.addProperty("name", name.name());
		}
		// Zero is the default, so it is omitted from JSON. For example, value 0 and count 3 give
		// {"name":"unspecified","count":3}.
		if (value != 0) {
			json.addProperty("value", value);
		}
		if (count != 0) {
			json.addProperty("count", count);
		}
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof EventStatistic)) {
			return false;
		}
		if (obj == (Object) this) {
			return true;
		}

		boolean equal = true;
		equal = equal ? Objects.equals((this).name, ((EventStatistic) obj).name) : equal;
		equal = equal ? Objects.equals((this).value, ((EventStatistic) obj).getValue()) : equal;
		equal = equal ? Objects.equals((this).count, ((EventStatistic) obj).getCount()) : equal;

		return equal;
	}

	/**
	 * Hashes the raw name field, so a null name and an unspecified name hash differently even
	 * after getName has normalized one of them.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(name);
		hash = 31 * hash + Objects.hashCode(value);
		hash = 31 * hash + Objects.hashCode(count);
		return hash;
	}
}

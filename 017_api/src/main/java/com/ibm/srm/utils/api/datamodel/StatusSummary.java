/*
 * Holds a short status value and an int count, and converts the pair from JSON or protobuf and
 * back to JSON. Parsing goes through Gson into a fresh builder's mergeJsonObject. Protobuf bytes
 * or streams are merged by protostuff into an empty built instance, using the schema registered
 * with RuntimeSchema when the class loads. Zero is the default for both fields and is left out of
 * JSON output, so an all-zero summary serializes as an empty object.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.StatusSummaryBuilder;
import com.ibm.srm.utils.api.datamodel.impl.StatusSummarySchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * A value object class. Java bean pattern. Objects can be instantiated by the outer class
 * {@link com.ibm.srm.utils.api.datamodel.StatusSummary} or the internal {@link com.ibm.srm.utils.api.datamodel.StatusSummary.Builder} class.
 */
public class StatusSummary extends Message {

	/**
	 * Register Schema immediately.
	 */
	static {
		// Runs at class load, ahead of the SCHEMA initializer below.
		RuntimeSchema.register(StatusSummary.class, StatusSummarySchema.getInstance());
	}
	private static final Schema<StatusSummary> SCHEMA = StatusSummarySchema.getInstance();

    /**
     * A short, so it holds -32768..32767; 0 is the default and is omitted from JSON.
     */
    protected short status = 0;
    /**
     * Zero is also treated as unset for JSON output.
     */
    protected int statusCount = 0;


    protected StatusSummary() {
        // Nothing here
    }


    /**
     * {@link StatusSummary#status}
     */
    public short getStatus() {
        return status;
    }


    /**
     * {@link StatusSummary#statusCount}<br/>
     * Possible values: N/A
     */
    public int getStatusCount() {
        return statusCount;
    }

    /**
     * Returns this object cast, not a copy; throws ClassCastException if the runtime class does
     * not implement Builder.
     */
    public Builder toBuilder() { return (Builder)this; }
    public static Builder newBuilder() { return new StatusSummaryBuilder(); }
    public static StatusSummary fromJsonObject(JsonObject obj) throws IOException{
    	if (obj != null) {
			try {
				// Wraps every Throwable from merge or build, even unchecked ones, in IOException.
				return newBuilder().mergeJsonObject(obj).build();
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			return null;
		}
    }
    public static StatusSummary fromJSON(InputStream in) throws IOException {
    	if (in != null) {
			try {
				JsonParser parser = new JsonParser();
				// The reader uses the platform default charset, since no charset is passed.
				JsonElement elem = parser.parse(new InputStreamReader(in));

				// A document that is JSON null returns null; a non-object element fails in
				// getAsJsonObject and surfaces as IOException.
				if (elem != null && !(JsonNull.class.isAssignableFrom(elem.getClass()))) {
					StatusSummary instance = fromJsonObject(elem.getAsJsonObject());
					return instance;
				} else {
					return null;
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			throw new IOException("InputStream is null");
		}
    }
	public static StatusSummary fromJSON(String json) throws IOException {
		// A null string returns null here, whereas the stream overload throws.
		if (json != null) {
			try {
				JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(json);

				if (elem != null && !(JsonNull.class.isAssignableFrom(elem.getClass()))) {
					StatusSummary instance = fromJsonObject(elem.getAsJsonObject());
					return instance;
				} else {
					return null;
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			return null;
		}
	}
	public static StatusSummary fromProtobuf(InputStream in) throws IOException {
		if (in != null) {
			// Merging into a built instance means fields missing from the input stay at zero.
			StatusSummary instance = StatusSummary.newBuilder().build();
			ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
			return instance;
		} else {
			throw new IOException("InputStream is null");
		}
	}
	public static StatusSummary fromProtobuf(byte[] protobuf) throws IOException {
		// A null array is rejected with IOException rather than yielding an empty summary.
		if (protobuf != null) {
			StatusSummary instance = StatusSummary.newBuilder().build();
			ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
			return instance;
		} else {
			throw new IOException("Protobuf array is null");
		}
	}

	@Override
	protected Schema<StatusSummary> getSchema() {
		return SCHEMA;
	}
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();

        // Example: status 2 with count 0 gives {"status":2}; the zero count is dropped.
        if (status != 0) {
            json.addProperty("status", status);
        }
        if (statusCount != 0) {
            json.addProperty("statusCount", statusCount);
        }

		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof StatusSummary)) {
			return false;
		} else if (obj == this) {
			return true;
		} else {
			boolean equal = true;
			// Objects.equals boxes the short and int here.
			equal = equal ? Objects.equals(status, ((StatusSummary) obj).getStatus()) : false;
			equal = equal ? Objects.equals(statusCount, ((StatusSummary) obj).getStatusCount()) : false;
			return equal;
		}
	}
	@Override
	public int hashCode() {
		int hash = 7;
		// Short and Integer hash to their own values, so status 2 and count 5 give 31*7+2 = 219,
		// then 31*219+5 = 6794.
		hash = (31 * hash) + (Objects.hashCode(status));
		hash = (31 * hash) + (Objects.hashCode(statusCount));
		return hash;
	}


    /**
     * An axis for fluency. Java bean pattern. Objects can be instantiated by the outer class
     * {@link com.ibm.srm.utils.api.datamodel.StatusSummary} or the internal {@link com.ibm.srm.utils.api.datamodel.StatusSummary.Builder} class.
     */
    public interface Builder {


        /**
         * {@link StatusSummary#status}
         */
        short getStatus();

        /**
         * {@link StatusSummary#status}
         */
        Builder setStatus(short status);


        /**
         * {@link StatusSummary#statusCount}<br/>
         * Possible values: N/A
         */
        int getStatusCount();

        /**
         * {@link StatusSummary#statusCount}<br/>
         * Possible values: N/A
         */
        Builder setStatusCount(int statusCount);


        StatusSummary build();
        Builder clear();
		/**
		 * fromJsonObject calls this on a fresh builder and then build.
		 */
		Builder mergeJsonObject(JsonObject obj) throws IOException;
    }

}

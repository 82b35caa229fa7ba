/*
 * Wraps a single map from string keys to PropertyValue messages and converts it to and from JSON
 * and protobuf. Parsing builds through a fresh builder (JSON) or merges wire data into an empty
 * built instance with the schema registered at class load (protobuf). getJsonObject renders the
 * map as a nested JSON object keyed by the same strings. A null map and an empty map are kept
 * apart: the first omits "row" and the second writes "row": {}.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.EventDetailRowsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.EventDetailRowsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;

public class EventDetailRows extends Message {

    /**
     * Null means no map was set; getRowCount reports 0 for it, the same as for an empty map.
     */
    protected Map<String, PropertyValue> row = null;

    static {
        // Registration and caching run once at class initialisation, so the schema is in place
        // before any fromProtobuf call.
        RuntimeSchema.register(EventDetailRows.class, EventDetailRowsSchema.getInstance());
        SCHEMA = EventDetailRowsSchema.getInstance();
    }
    private static final Schema<EventDetailRows> SCHEMA;

    protected EventDetailRows() {

    }

    public Map<String, PropertyValue> getRow() {
        return row;
    }

    public Map<String, PropertyValue> getRowMap() {
        return getRow();
    }

    public int getRowCount() {
        if(getRow() != null) {
            return getRow().size();
        }
        return 0;
    }

    /**
     * Returns this same object, not a copy; the cast throws ClassCastException unless the runtime
     * object also implements EventDetailRows.Builder.
     */
    public Builder toBuilder() {
        return (EventDetailRows.Builder) this;
    }

    public interface Builder {

        // row (map)

        public Map<String, PropertyValue> getRow();
        public Map<String, PropertyValue> getRowMap();
        public int getRowCount();
        public EventDetailRows.Builder setRow(Map<String, PropertyValue> row);
        public EventDetailRows.Builder putRow(String key, PropertyValue value);
        public EventDetailRows.Builder putRow(String key, PropertyValue.Builder valueBuilder);
        public EventDetailRows.Builder putAllRow(Map<String, PropertyValue> rows);
        public EventDetailRows.Builder removeRow(String key);

        // common methods

        public EventDetailRows build();
        public EventDetailRows.Builder clear();
        public EventDetailRows.Builder mergeJsonObject(JsonObject obj) throws IOException;
    }

    public static EventDetailRows.Builder newBuilder() {
        return new EventDetailRowsBuilder();
    }

    /**
     * A null object gives null; any Throwable raised while merging or building is wrapped in an
     * IOException.
     */
    public static EventDetailRows fromJsonObject(JsonObject obj) throws IOException {
        if(obj == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * A null stream is an error and a JSON null literal gives null; a top-level array or primitive
     * makes getAsJsonObject throw, which ends up in an IOException.
     */
    public static EventDetailRows fromJSON(InputStream in) throws IOException {
        if(in == null) {
            throw new IOException("InputStream is null");
        }
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * A null string returns null here, whereas the stream overload throws.
     */
    public static EventDetailRows fromJSON(String json) throws IOException {
        if(json == null) {
            return null;
        }
        try {
            JsonElement elem = new JsonParser().parse(json);
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Keys and values absent from the input leave the empty instance's defaults; errors from
     * mergeFrom propagate unwrapped.
     */
    public static EventDetailRows fromProtobuf(InputStream in) throws IOException {
        if(in == null) {
            throw new IOException("InputStream is null");
        }
        EventDetailRows instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static EventDetailRows fromProtobuf(byte[] protobuf) throws IOException {
        if(protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        EventDetailRows instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<EventDetailRows> getSchema() {
        return SCHEMA;
    }

    /**
     * Entries follow the map's own iteration order. Each value's getJsonObject is called directly,
     * so values must be non-null.
     */
    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if(row != null) {
            JsonObject jsonObject = new JsonObject();
            for(String key : row.keySet()) {
                // String concatenation turns a null key into the property name "null".
                jsonObject.add("" + key, row.get(key).getJsonObject());
            }
            json.add("row", jsonObject);
        }
        return json;
    }

    /**
     * Map.equals compares entry by entry, so two maps of different implementation classes with the
     * same entries are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof EventDetailRows)) {
            return false;
        }
        if(obj == this) {
            return true;
        }
        boolean equal = true;
        equal = equal ? Objects.equals(row, ((EventDetailRows)obj).getRow()) : false;
        return equal;
    }

    /**
     * With a null row the result is 7*31 = 217; otherwise it follows Map.hashCode, the sum of the
     * entry hashes.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(row);
        return hash;
    }
}

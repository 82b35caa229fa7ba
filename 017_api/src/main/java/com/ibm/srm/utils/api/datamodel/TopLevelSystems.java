/*
 * Holds a list of TopLevelSystem entries and an optional RequestSummary as one message that can be
 * read from JSON or protobuf and written back to a Gson JsonObject. Every JSON entry point ends in
 * newBuilder().mergeJsonObject(obj).build(). The protobuf entry points instead build an empty
 * instance and let the shared SCHEMA merge fields into it in place. The static block fills SCHEMA
 * during class initialization, so it is set before any factory method can use it.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemsSchema;

import io.protostuff.Schema;

import java.io.InputStreamReader;

public class TopLevelSystems extends Message {

    private static final Schema<TopLevelSystems> SCHEMA;
    /**
     * Stays null until set. A null list and an empty list differ: getJsonObject omits the key for
     * null and writes an empty array for an empty list.
     */
    protected java.util.List<TopLevelSystem> topLevelSystems = null;
    protected RequestSummary requestSummary = null;


    protected TopLevelSystems() {}



    public java.util.List<TopLevelSystem> getTopLevelSystems() { return topLevelSystems; }
    public java.util.List<TopLevelSystem> getTopLevelSystemsList() { return getTopLevelSystems(); }
    /**
     * Treats a null list as zero entries, so callers can count without a null check. Duplicate
     * entries each count once per occurrence.
     */
    public int getTopLevelSystemsCount() {
        if (getTopLevelSystems() != null) {
            return getTopLevelSystems().size();
        }

        return 0;
    }
    public RequestSummary getRequestSummary() { return requestSummary; }



    // Instances are created by the builder implementation, which also implements Builder
    public Builder toBuilder() { return (Builder) this; }
    public static Builder newBuilder() { return new TopLevelSystemsBuilder(); }



    /**
     * A null object yields null rather than an exception. Anything thrown while merging or
     * building, unchecked errors included, is rethrown wrapped in an IOException.
     */
    public static TopLevelSystems fromJsonObject(JsonObject obj) throws java.io.IOException {
        if (obj == null) {
            return null;
        }

        try {
            return newBuilder().mergeJsonObject(obj).build();
        }
        catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }
    /**
     * Unlike the String overload, a null stream is an error here. The reader uses the platform
     * default charset, and this method does not close the stream. A top-level array or primitive
     * makes getAsJsonObject throw, and that is rewrapped as IOException.
     */
    public static TopLevelSystems fromJSON(java.io.InputStream in) throws java.io.IOException {
        if (in == null) {
            throw new java.io.IOException("InputStream is null");
        }

        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return TopLevelSystems.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }
    public static TopLevelSystems fromJSON(String json) throws java.io.IOException {
        if (json == null) {
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return TopLevelSystems.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }
    /**
     * Starts from an empty built instance and merges the encoded fields into it, so absent fields
     * keep whatever the empty build produced. Exceptions from mergeFrom propagate unwrapped,
     * unlike in the JSON paths.
     */
    public static TopLevelSystems fromProtobuf(java.io.InputStream in) throws java.io.IOException {
        if (in == null) {
            throw new java.io.IOException("InputStream is null");
        }

        TopLevelSystems instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }
    public static TopLevelSystems fromProtobuf(byte[] protobuf) throws java.io.IOException {
        if (protobuf == null) {
            throw new java.io.IOException("Protobuf array is null");
        }

        TopLevelSystems instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }
    protected Schema<TopLevelSystems> getSchema() { return SCHEMA; }
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();

        // Each entry is serialized through its own getJsonObject, so every entry must be non-null.
        if (topLevelSystems != null) {
            JsonArray jsonArray = new JsonArray();
            for (TopLevelSystem obj : topLevelSystems) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("topLevelSystems", jsonArray);
        }
        if (requestSummary != null) { json.add("requestSummary", requestSummary.getJsonObject()); }

        return json;
    }



    public boolean equals(Object obj) {
        if (!(obj instanceof TopLevelSystems)) {
            return false;
        }
        else if (obj == this) {
            return true;
        }

        boolean equal = true;
        // Once equal turns false, the ternary skips the remaining comparisons. List comparison
        // depends on order.
        equal = equal ? java.util.Objects.equals(topLevelSystems, ((TopLevelSystems)obj).getTopLevelSystems()) : false;
        equal = equal ? java.util.Objects.equals(requestSummary, ((TopLevelSystems)obj).getRequestSummary()) : false;

        return equal;
    }
    public int hashCode() {
        int hash = 7;

        // Seed 7 and factor 31 fold the fields in the same order as equals. Objects.hashCode maps
        // null to 0, and int overflow simply wraps.
        hash = 31*hash + java.util.Objects.hashCode(topLevelSystems);
        hash = 31*hash + java.util.Objects.hashCode(requestSummary);

        return hash;
    }

    static {
        // Registers this class's schema with protostuff's runtime registry, so runtime lookups get
        // the same instance SCHEMA holds.
        io.protostuff.runtime.RuntimeSchema.register(TopLevelSystems.class, TopLevelSystemsSchema.getInstance());
        SCHEMA = TopLevelSystemsSchema.getInstance();
    }

    public static interface Builder {
        public java.util.List<TopLevelSystem> getTopLevelSystems();
        public java.util.List<TopLevelSystem> getTopLevelSystemsList();
        public int getTopLevelSystemsCount();
        public Builder setTopLevelSystems(java.util.List<TopLevelSystem> topLevelSystems);
        public Builder addTopLevelSystems(TopLevelSystem topLevelSystem);
        public Builder addTopLevelSystems(TopLevelSystem.Builder builder);
        public Builder addAllTopLevelSystems(java.util.Collection<TopLevelSystem> topLevelSystems);
        public Builder removeTopLevelSystems(TopLevelSystem topLevelSystem);
        public Builder removeTopLevelSystems(TopLevelSystem.Builder builder);
        public RequestSummary getRequestSummary();
        public RequestSummary.Builder getRequestSummaryBuilder();
        public Builder setRequestSummary(RequestSummary requestSummary);
        public Builder setRequestSummary(RequestSummary.Builder builder);
        public TopLevelSystems build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException;
    }
}

/*
 * Pairs a nested ComponentID and a nested Result with a string ID for a created object, and any of
 * the three may be null. It follows the same pattern as Counter: construction goes through the
 * Builder from newBuilder, and JSON input goes through mergeJsonObject. Protobuf input is merged
 * into a default instance via the registered static SCHEMA. For JSON output, getJsonObject
 * delegates to each nested message's own getJsonObject and leaves out null fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.CreationResultBuilder;
import com.ibm.srm.utils.api.datamodel.impl.CreationResultSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class CreationResult extends Message {
    // Schema
    private static final Schema<CreationResult> SCHEMA;
    static {
        // Runs once at class initialization, so that protostuff's runtime lookups for
        // CreationResult.class find the hand-written schema that is also stored in SCHEMA.
        RuntimeSchema.register(CreationResult.class, CreationResultSchema.getInstance());
        SCHEMA = CreationResultSchema.getInstance();
    }

    // Fields
    protected ComponentID componentID;
    /**
     * Null means unset for all three fields, and getJsonObject omits them in that case.
     */
    protected Result result;
    protected String createdObjectID;

    // Constructor
    protected CreationResult() {
        componentID = null;
        result = null;
        createdObjectID = null;
    }

    // Getters
    public ComponentID getComponentID() {
        return componentID;
    }
    public Result getResult() {
        return result;
    }
    public String getCreatedObjectID() {
        return createdObjectID;
    }

    // Builders
    public interface Builder {
        // Getters
        public ComponentID getComponentID();
        public ComponentID.Builder getComponentIDBuilder();
        public Result getResult();
        public Result.Builder getResultBuilder();
        public String getCreatedObjectID();

        // Setters
        public Builder setComponentID(ComponentID componentID);
        /**
         * Each nested field can be set either from a finished value or from that message's own
         * builder.
         */
        public Builder setComponentID(ComponentID.Builder builder);
        public Builder setResult(Result result);
        public Builder setResult(Result.Builder builder);
        public Builder setCreatedObjectID(String createdObjectID);

        // Build
        public CreationResult build();

        // Utilities
        public Builder clear();
        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
    public Builder toBuilder() {
        // Works only when the runtime object also implements Builder; otherwise the cast throws
        // ClassCastException.
        return (Builder)this;
    }
    public static Builder newBuilder() {
        return new CreationResultBuilder();
    }

    // JSON methods
    public static CreationResult fromJsonObject(JsonObject obj) throws IOException {
        // Null input gives null. Any failure while merging or building is rethrown as IOException.
        if (obj == null) {
            return null;
        }
        try {
            return CreationResult.newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    public static CreationResult fromJSON(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // A JSON null literal gives null. An array or other non-object element makes
            // getAsJsonObject throw, and the catch wraps that as IOException.
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return CreationResult.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    public static CreationResult fromJSON(String json) throws IOException {
        // Unlike the stream overload, which throws on null, null text simply returns null.
        if (json == null) {
            return null;
        }
        try {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return CreationResult.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    // Protobuf methods
    public static CreationResult fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        // The default instance has all fields null, and merging fills in only those present in the
        // wire data.
        CreationResult instance = CreationResult.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }
    public static CreationResult fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        CreationResult instance = CreationResult.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    // Message overrides
    @Override
    protected Schema<CreationResult> getSchema() {
        return SCHEMA;
    }
    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if (componentID != null) {
            // Nested messages are embedded as JSON objects from their own getJsonObject, so
            // whatever omission rules they apply hold inside these sub-objects.
            json.add("componentID", componentID.getJsonObject());
        }
        if (result != null) {
            json.add("result", result.getJsonObject());
        }
        if (createdObjectID != null) {
            json.addProperty("createdObjectID", createdObjectID);
        }
        return json;
    }

    // Overrides
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CreationResult)) {
            return false;
        } else if (obj == this) {
            return true;
        } else {
            boolean equal = true;
            // Nested values are compared with their own equals.
            equal = equal && Objects.equals(componentID, ((CreationResult)obj).getComponentID());
            equal = equal && Objects.equals(result, ((CreationResult)obj).getResult());
            equal = equal && Objects.equals(createdObjectID, ((CreationResult)obj).getCreatedObjectID());
            return equal;
        }
    }
    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null field, so an instance with all fields null hashes to
        // ((7*31)*31)*31 = 208537.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(componentID);
        hash = 31 * hash + Objects.hashCode(result);
        hash = 31 * hash + Objects.hashCode(createdObjectID);
        return hash;
    }
}

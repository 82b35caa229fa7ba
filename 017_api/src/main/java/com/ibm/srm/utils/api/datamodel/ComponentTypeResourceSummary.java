/*
 * Summarizes one component type as a type code, a component count, a worst status code with its
 * count and an optional nested ComponentTypeStatusSummary, and converts it between objects, JSON
 * and protobuf. All factories start from newBuilder(). JSON is parsed with Gson, then merged and
 * built by the builder. Protobuf input is merged by protostuff into an empty built instance
 * through SCHEMA. getJsonObject writes only non-default fields and embeds the nested summary's own
 * JSON object, while equals and hashCode cover all five fields in the same order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTypeResourceSummaryBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTypeResourceSummarySchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

// Class definition ::
// class ComponentTypeResourceSummary extends Message

public class ComponentTypeResourceSummary extends Message {
    /**
     * Fixed by the static block and handed to protostuff by getSchema and fromProtobuf.
     */
    private static final Schema<ComponentTypeResourceSummary> SCHEMA;


    static {
        // Registration makes RuntimeSchema lookups for this class resolve to this schema instead
        // of one built by reflection.
        RuntimeSchema.register(ComponentTypeResourceSummary.class,
            ComponentTypeResourceSummarySchema.getInstance());
        SCHEMA = ComponentTypeResourceSummarySchema.getInstance();
    }


    // Data model fields

    protected short componentType = 0;
    protected int componentCount = 0;
    protected short worstStatus = 0;
    protected int worstStatusCount = 0;
    /**
     * Null means there is no nested summary; it is then left out of the JSON and compared through
     * Objects.equals.
     */
    protected ComponentTypeStatusSummary componentTypeStatusSummary = null;


    // Default constructor; instances are created through the Builder

    protected ComponentTypeResourceSummary() {
    }


    // Getters for fields

    public short getComponentType() {
        return componentType;
    }

    public int getComponentCount() {
        return componentCount;
    }

    public short getWorstStatus() {
        return worstStatus;
    }

    public int getWorstStatusCount() {
        return worstStatusCount;
    }

    public ComponentTypeStatusSummary getComponentTypeStatusSummary() {
        // Returns the nested message itself, not a copy.
        return componentTypeStatusSummary;
    }


    public Builder toBuilder() {
        // Returns this object under the Builder type; the cast throws a ClassCastException unless
        // the runtime class implements Builder.
        return (Builder) this;
    }

    public static Builder newBuilder() {
        return new ComponentTypeResourceSummaryBuilder();
    }

    public static ComponentTypeResourceSummary fromJsonObject(JsonObject obj)
            throws IOException {
        // Check for null in case we're parsing
        // out part of a larger JSON structure
        if (obj == null) {
            return null;
        }

        try {
            // Errors as well as exceptions from merge or build are rethrown inside an IOException.
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }


    public static ComponentTypeResourceSummary fromJSON(InputStream in)
            throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        try {
            JsonElement elem = new JsonParser().parse(
                    new InputStreamReader(in));

            // Return if an empty stream
            if (elem == null
                    || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            // A JSON array or primitive at the top level makes getAsJsonObject throw, which ends
            // up as an IOException.
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }


    public static ComponentTypeResourceSummary fromJSON(String json)
            throws IOException {
        if (json == null) {
            // Unlike the stream overload, null text yields null instead of an exception.
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            // Return null if a null value
            if (elem == null
                    || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }

    }


    public static ComponentTypeResourceSummary fromProtobuf(InputStream in)
            throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        // Starting from an empty built instance means fields absent from the input keep its
        // values.
        ComponentTypeResourceSummary instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static ComponentTypeResourceSummary fromProtobuf(byte[] protobuf)
            throws IOException {
        if (protobuf == null) {
            // Null arrays are refused before protostuff sees them.
            throw new IOException("Protobuf array is null");
        }

        ComponentTypeResourceSummary instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }


    @Override
    protected Schema<ComponentTypeResourceSummary> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // Each numeric field is written only when nonzero, so 0 and a missing key look the same:
        // type 1, count 4, other fields zero and no nested summary give
        // {"componentType":1,"componentCount":4}.
        if (componentType != 0) {
            json.addProperty("componentType", componentType);
        }
        if (componentCount != 0) {
            json.addProperty("componentCount", componentCount);
        }
        if (worstStatus != 0) {
            json.addProperty("worstStatus", worstStatus);
        }
        if (worstStatusCount != 0) {
            json.addProperty("worstStatusCount", worstStatusCount);
        }
        if (componentTypeStatusSummary != null) {
            // The nested summary contributes its own getJsonObject output, which this class can
            // call because both classes share this package.
            json.add("componentTypeStatusSummary", componentTypeStatusSummary
                    .getJsonObject());
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ComponentTypeResourceSummary)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        boolean equal = true;

        // Fields are compared in declaration order, and once equal turns false the ternaries skip
        // the remaining Objects.equals calls. Boxed primitives compare by value, and the nested
        // summary by its own equals.
        equal = equal ? Objects.equals(componentType,
                ((ComponentTypeResourceSummary) obj).getComponentType()) :
                false;
        equal = equal ? Objects.equals(componentCount,
                ((ComponentTypeResourceSummary) obj).getComponentCount()) :
                false;
        equal = equal ? Objects.equals(worstStatus,
                ((ComponentTypeResourceSummary) obj).getWorstStatus()) :
                false;
        equal = equal ? Objects.equals(worstStatusCount,
                ((ComponentTypeResourceSummary) obj).getWorstStatusCount()) :
                false;
        equal = equal ? Objects.equals(componentTypeStatusSummary,
                ((ComponentTypeResourceSummary) obj)
                        .getComponentTypeStatusSummary()) : false;

        return equal;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Short and Integer hash as their values: type 1, count 4 and everything else zero or null
        // give 218, 6762, then 209622, 6498282 and 201446742.
        hash = 31 * hash + Objects.hashCode(componentType);
        hash = 31 * hash + Objects.hashCode(componentCount);
        hash = 31 * hash + Objects.hashCode(worstStatus);
        hash = 31 * hash + Objects.hashCode(worstStatusCount);
        hash = 31 * hash + Objects.hashCode(componentTypeStatusSummary);
        return hash;
    }

    /**
     * Implemented by the class newBuilder returns; fromJsonObject calls its mergeJsonObject and
     * then build.
     */
    public interface Builder {

        // Builder-specific methods

        public short getComponentType();

        public Builder setComponentType(short componentType);

        public int getComponentCount();

        public Builder setComponentCount(int componentCount);

        public short getWorstStatus();

        public Builder setWorstStatus(short worstStatus);

        public int getWorstStatusCount();

        public Builder setWorstStatusCount(int worstStatusCount);

        public ComponentTypeStatusSummary getComponentTypeStatusSummary();

        public ComponentTypeStatusSummary.Builder
                getComponentTypeStatusSummaryBuilder();

        public Builder setComponentTypeStatusSummary(
            ComponentTypeStatusSummary componentTypeStatusSummary);

        public Builder setComponentTypeStatusSummary(ComponentTypeStatusSummary
                .Builder componentTypeStatusSummaryBuilder);

        // Common methods

        public ComponentTypeResourceSummary build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject obj) throws IOException;
    }
}

/*
 * Pairs one short component type code with an optional list of short metric type codes, and
 * converts the pair between objects, JSON and protobuf. Every factory starts from newBuilder().
 * JSON text or streams are parsed with Gson into an object that the builder merges and builds, and
 * protobuf input is merged by protostuff into an empty built instance through SCHEMA.
 * getJsonObject works in the reverse direction and drops fields that hold their defaults.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTypeAvailableMetricsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTypeAvailableMetricsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

// Class definition ::
// class ComponentTypeAvailableMetrics extends Message

public class ComponentTypeAvailableMetrics extends Message {
    /**
     * Set once in the static initializer; getSchema and both fromProtobuf overloads use it.
     */
    private static final Schema<ComponentTypeAvailableMetrics> SCHEMA;


    static {
        RuntimeSchema.register(ComponentTypeAvailableMetrics.class,
            ComponentTypeAvailableMetricsSchema.getInstance());
        SCHEMA = ComponentTypeAvailableMetricsSchema.getInstance();
    }


    // Data model fields

    protected short componentType = 0;
    /**
     * Null means no list was supplied, and equals and the JSON output keep it distinct from an
     * empty list.
     */
    protected List<Short> metricTypes = null;


    // Default constructor; instances are created through the Builder

    protected ComponentTypeAvailableMetrics() {
    }


    // Getters for fields

    public short getComponentType() {
        return componentType;
    }

    public List<Short> getMetricTypes() {
        return metricTypes;
    }

    /**
     * Protobuf-style alias that returns the same reference as getMetricTypes.
     */
    public List<Short> getMetricTypesList() {
        return getMetricTypes();
    }

    /**
     * Returns 0 for a null list, so loops over the count need no null check.
     */
    public int getMetricTypesCount() {
        if (getMetricTypes() != null) {
            return getMetricTypes().size();
        }
        return 0;
    }


    /**
     * Returns this object cast, not a copy; a ClassCastException follows when the runtime instance
     * does not implement Builder.
     */
    public Builder toBuilder() {
        return (Builder) this;
    }

    public static Builder newBuilder() {
        return new ComponentTypeAvailableMetricsBuilder();
    }

    public static ComponentTypeAvailableMetrics fromJsonObject(JsonObject obj)
            throws IOException {
        // Check for null in case we're parsing
        // out part of a larger JSON structure
        if (obj == null) {
            return null;
        }

        try {
            // Exceptions and errors alike from mergeJsonObject or build are wrapped in an
            // IOException with the original as its cause.
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }


    public static ComponentTypeAvailableMetrics fromJSON(InputStream in)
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
            // getAsJsonObject throws for an array or primitive at the top level, and the catch
            // turns that into an IOException.
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }


    public static ComponentTypeAvailableMetrics fromJSON(String json)
            throws IOException {
        if (json == null) {
            // Null input gives null here, whereas the stream overload throws.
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


    public static ComponentTypeAvailableMetrics fromProtobuf(InputStream in)
            throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        ComponentTypeAvailableMetrics instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * A null array is refused up front; otherwise decoding uses the same empty-instance merge as
     * the stream overload.
     */
    public static ComponentTypeAvailableMetrics fromProtobuf(byte[] protobuf)
            throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }

        ComponentTypeAvailableMetrics instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }


    @Override
    protected Schema<ComponentTypeAvailableMetrics> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // Defaults are omitted, so a componentType of 0 writes no key: componentType 0 with
        // metricTypes [3, 5] serializes to {"metricTypes":[3,5]}.
        if (componentType != 0) {
            json.addProperty("componentType", componentType);
        }
        if (metricTypes != null) {
            JsonArray jsonArray = new JsonArray();
            for (Short obj : metricTypes) {
                // Each Short becomes a JSON number, in list order.
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("metricTypes", jsonArray);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ComponentTypeAvailableMetrics)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        boolean equal = true;

        // Objects.equals boxes the short, so this compares values. Metric type lists must match in
        // order, and a null list never equals an empty one.
        equal = equal ? Objects.equals(componentType,
                ((ComponentTypeAvailableMetrics) obj).getComponentType())
                : false;
        equal = equal ? Objects.equals(metricTypes,
                ((ComponentTypeAvailableMetrics) obj).getMetricTypes()) :
                false;

        return equal;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // A Short hashes as its value: componentType 2 with a null list gives 31*7+2 = 219, then
        // 31*219+0 = 6789.
        hash = 31 * hash + Objects.hashCode(componentType);
        hash = 31 * hash + Objects.hashCode(metricTypes);
        return hash;
    }

    /**
     * Implemented by the class newBuilder returns; the fromJsonObject path is its mergeJsonObject
     * followed by build.
     */
    public interface Builder {

        // Builder-specific methods

        public short getComponentType();

        public Builder setComponentType(short componentType);

        public List<Short> getMetricTypes();

        public List<Short> getMetricTypesList();

        public int getMetricTypesCount();

        public Builder setMetricTypes(List<Short> metricTypes);

        public Builder addMetricTypes(Short metricType);

        public Builder addAllMetricTypes(Collection<Short> metricTypes);

        public Builder removeMetricTypes(Short metricType);

        // Common methods

        public ComponentTypeAvailableMetrics build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject obj) throws IOException;
    }
}

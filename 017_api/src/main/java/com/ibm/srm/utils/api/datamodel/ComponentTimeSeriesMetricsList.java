/*
 * Holds one optional list of ComponentTimeSeriesMetrics messages and converts it between objects,
 * JSON and protobuf. Parsing always starts from newBuilder(): JSON is read with Gson, merged by
 * the builder's mergeJsonObject and finished by build(). Protobuf bytes are merged by protostuff
 * into an empty built instance through SCHEMA. getJsonObject goes the other way and nests each
 * element's own JSON object.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTimeSeriesMetricsListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTimeSeriesMetricsListSchema;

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
// class ComponentTimeSeriesMetricsList extends Message

public class ComponentTimeSeriesMetricsList extends Message {
    private static final Schema<ComponentTimeSeriesMetricsList> SCHEMA;


    static {
        // Registering this schema makes RuntimeSchema lookups for the class resolve to it,
        // including for fields of this type inside other messages, rather than to a schema built
        // by reflection.
        RuntimeSchema.register(ComponentTimeSeriesMetricsList.class,
            ComponentTimeSeriesMetricsListSchema.getInstance());
        SCHEMA = ComponentTimeSeriesMetricsListSchema.getInstance();
    }


    // Data model fields

    protected List<ComponentTimeSeriesMetrics> metricsList = null;


    // Default constructor; instances are created through the Builder

    protected ComponentTimeSeriesMetricsList() {
    }


    // Getters for fields

    public List<ComponentTimeSeriesMetrics> getMetricsList() {
        // Returns the field itself, not a copy, so edits made through it change this message's
        // equals, hashCode and JSON output.
        return metricsList;
    }

    public List<ComponentTimeSeriesMetrics> getMetricsListList() {
        return getMetricsList();
    }

    /**
     * Null and empty lists both count as 0, although equals and getJsonObject tell them apart.
     */
    public int getMetricsListCount() {
        if (getMetricsList() != null) {
            return getMetricsList().size();
        }
        return 0;
    }


    public Builder toBuilder() {
        return (Builder) this;
    }

    public static Builder newBuilder() {
        return new ComponentTimeSeriesMetricsListBuilder();
    }

    /**
     * Any Throwable from merging or building, Errors included, is rethrown wrapped in an
     * IOException with the original as its cause.
     */
    public static ComponentTimeSeriesMetricsList fromJsonObject(JsonObject obj)
            throws IOException {
        // Check for null in case we're parsing
        // out part of a larger JSON structure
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
     * A null stream throws here, while the String overload returns null for null input. The reader
     * decodes with the platform default charset, and the stream is left open. A top-level array or
     * primitive makes getAsJsonObject throw, and the catch reports that as an IOException.
     */
    public static ComponentTimeSeriesMetricsList fromJSON(InputStream in)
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
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }


    /**
     * A null string, or the JSON text null, returns null instead of throwing.
     */
    public static ComponentTimeSeriesMetricsList fromJSON(String json)
            throws IOException {
        if (json == null) {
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


    /**
     * Protostuff merges the encoded fields into a freshly built empty instance, so fields absent
     * from the input keep that instance's values.
     */
    public static ComponentTimeSeriesMetricsList fromProtobuf(InputStream in)
            throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        ComponentTimeSeriesMetricsList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static ComponentTimeSeriesMetricsList fromProtobuf(byte[] protobuf)
            throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }

        ComponentTimeSeriesMetricsList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }


    @Override
    protected Schema<ComponentTimeSeriesMetricsList> getSchema() {
        return SCHEMA;
    }

    /**
     * A null list omits the key, while an empty list still emits "metricsList": [].
     */
    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if (metricsList != null) {
            JsonArray jsonArray = new JsonArray();
            for (ComponentTimeSeriesMetrics obj : metricsList) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("metricsList", jsonArray);
        }
        return json;
    }

    /**
     * Null is rejected by the instanceof test, and the list comparison is order-sensitive.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ComponentTimeSeriesMetricsList)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        boolean equal = true;

        equal = equal ? Objects.equals(metricsList,
                ((ComponentTimeSeriesMetricsList) obj).getMetricsList()) : false;

        return equal;
    }

    /**
     * A null list hashes as 0, giving 31*7 = 217; an empty list hashes as 1, giving 218.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(metricsList);
        return hash;
    }

    /**
     * Implemented by the class newBuilder returns; fromJsonObject chains mergeJsonObject and then
     * build on it.
     */
    public interface Builder {

        // Builder-specific methods

        public List<ComponentTimeSeriesMetrics> getMetricsList();

        public List<ComponentTimeSeriesMetrics> getMetricsListList();

        public int getMetricsListCount();

        public Builder setMetricsList(List<ComponentTimeSeriesMetrics>
                metricsList);

        public Builder addMetricsList(ComponentTimeSeriesMetrics metrics);

        public Builder addMetricsList(ComponentTimeSeriesMetrics.
                Builder metricsBuilder);

        public Builder addAllMetricsList(Collection<ComponentTimeSeriesMetrics>
                metricsCollection);

        public Builder removeMetricsList(ComponentTimeSeriesMetrics metrics);

        public Builder removeMetricsList(ComponentTimeSeriesMetrics.
                Builder metricsBuilder);

        // Common methods

        public ComponentTimeSeriesMetricsList build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject obj) throws IOException;
    }
}

/*
 * Wraps a list of Metric entries and a MetricStatistics summary and converts them between JSON and
 * protobuf. JSON goes through fromJsonObject to a builder's mergeJsonObject and build, protobuf is
 * merged into a freshly built empty instance through the static schema, and getJsonObject nests
 * each child's own JSON.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.MetricsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.MetricsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class Metrics extends Message {
    private final static Schema<Metrics> SCHEMA = MetricsSchema.getInstance();

    static {
        // Runtime registration of schema
        RuntimeSchema.register(Metrics.class, SCHEMA);
    }

    protected Metrics() {}

    protected List<Metric> metrics                 = null;
    protected MetricStatistics statistics                = null;

    /**
     * Returns the stored list itself, not a copy, so changes to it show up in this message, its
     * JSON and its hash; it may be null.
     */
    public List<Metric> getMetrics()                {
        return this.metrics;
    }
    public List<Metric> getMetricsList()                {
        return getMetrics();
    }
    /**
     * A null list and an empty list both count as 0, though getJsonObject tells them apart.
     */
    public int getMetricsCount()                {
        if ( getMetrics() != null ) {
            return getMetrics().size();
        }
        return 0;
    }
    public MetricStatistics getStatistics()                {
        return this.statistics;
    }

    /**
     * The cast hands back this object, so builder edits change it in place; it throws
     * ClassCastException unless the runtime class implements Builder.
     */
    public Builder toBuilder() {
        return (Builder) this;
    }

    public static interface Builder {
        public List<Metric> getMetrics();
        public List<Metric> getMetricsList();
        public int getMetricsCount();
        public Builder setMetrics(List<Metric> metrics);
        public Builder addMetrics(Metric metrics);
        public Builder addMetrics(Metric.Builder metrics);
        public Builder addAllMetrics(Collection<Metric> metrics);
        public Builder removeMetrics(Metric metrics);
        public Builder removeMetrics(Metric.Builder metrics);
        public MetricStatistics getStatistics();
        public MetricStatistics.Builder getStatisticsBuilder();
        public Builder setStatistics(MetricStatistics statistics);
        public Builder setStatistics(MetricStatistics.Builder statistics);

        public Metrics build();
        public Builder clear();

        public Builder mergeJsonObject(JsonObject obj) throws IOException;
    }

    public static Builder newBuilder() {
        return new MetricsBuilder();
    }

    /**
     * Returns null for null input and wraps any Throwable from the builder in an IOException.
     */
    public static Metrics fromJsonObject(JsonObject obj) throws IOException {
        if ( obj == null ) {
            return null;
        }

        try {
            return Metrics.newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    /**
     * A null stream throws and a JSON null literal gives null; a top-level value that is not an
     * object fails in getAsJsonObject and is rethrown as IOException.
     */
    public static Metrics fromJSON(InputStream in) throws IOException {
        if ( in == null ) {
            throw new IOException("InputStream is null");
        }

        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if ( ( elem == null ) || JsonNull.class.isAssignableFrom(elem.getClass()) ) {
                return null;
            }
            return Metrics.fromJsonObject(elem.getAsJsonObject());

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    /**
     * Null input returns null here, whereas the stream overload throws.
     */
    public static Metrics fromJSON(String json) throws IOException {
        if ( json == null ) {
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            if ( ( elem == null ) || JsonNull.class.isAssignableFrom(elem.getClass()) ) {
                return null;
            }
            return Metrics.fromJsonObject(elem.getAsJsonObject());

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    public static Metrics fromProtobuf(InputStream in) throws IOException {
        if ( in == null ) {
            throw new IOException("InputStream is null");
        }

        // Merging into a newly built instance means fields missing from the encoded data keep that
        // instance's values.
        Metrics instance = Metrics.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }
    public static Metrics fromProtobuf(byte[] protobuf) throws IOException {
        if ( protobuf == null ) {
            throw new IOException("Protobuf array is null");
        }

        Metrics instance = Metrics.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    protected Schema<Metrics> getSchema() {
        return SCHEMA;
    }

    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();

        // A null list is omitted but an empty list is written as an empty "metrics" array, so the
        // two serialize differently; a null element in the list makes obj.getJsonObject throw
        // NullPointerException.
        if ( this.metrics  != null    ) {
            JsonArray jsonArray = new JsonArray();
            for ( Metric obj : this.metrics ) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("metrics", jsonArray);
        }
        if ( this.statistics  != null    ) {
            json.add("statistics", this.statistics.getJsonObject());
        }

        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if ( !(obj instanceof Metrics) ) {
            return false;
        }
        if ( obj == this ) {
            return true;
        }

        boolean equal = true;
        // List equality goes element by element in order, so the same metrics in another order are
        // unequal.
        equal =  equal ? Objects.equals(this.metrics  , ((Metrics)obj).getMetrics()) : false;
        equal =  equal ? Objects.equals(this.statistics  , ((Metrics)obj).getStatistics()) : false;

        return equal;
    }

    @Override
    public int hashCode() {
        int multi = 31;
        int hash = 7;

        // With both fields null each term adds 0: 7 * 31 = 217, then 217 * 31 = 6727.
        hash = multi * hash + Objects.hashCode(metrics);
        hash = multi * hash + Objects.hashCode(statistics);

        return hash;
    }

}

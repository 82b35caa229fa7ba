/*
 * Holds one filter condition made of a short metric number, a MetricStatisticsType, a
 * ConditionOperator and a nested PropertyValue, and converts it to and from JSON and protobuf.
 * JSON input goes from fromJSON to fromJsonObject, which feeds the object to a builder's
 * mergeJsonObject and build. Protobuf input instead merges into an empty built instance through
 * the static schema. getJsonObject leaves out a zero metric and null fields, while the enum
 * getters swap a null field for the number-0 value the first time it is read.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.MetricValueFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.MetricValueFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class MetricValueFilter extends Message {
    /**
     * Must stay declared above the static block: static initializers run in text order, so moving
     * it below would register a null schema.
     */
    private final static Schema<MetricValueFilter> SCHEMA = MetricValueFilterSchema.getInstance();

    static {
        // Runtime registration of schema
        RuntimeSchema.register(MetricValueFilter.class, SCHEMA);
    }

    protected MetricValueFilter() {}

    protected short metric                       = 0;
    protected MetricStatisticsType statistic        = MetricStatisticsType.forNumber(0);
    protected ConditionOperator condition           = ConditionOperator.forNumber(0);
    protected PropertyValue value                = null;

    public short getMetric()                {
        return this.metric;
    }
    public MetricStatisticsType getStatistic()                {
        // Stores forNumber(0) into a null field, so later reads, JSON output and equals all see
        // that stored value.
        if ( this.statistic == null   ) {
            this.statistic    = MetricStatisticsType.forNumber(0);
        }
        return this.statistic;
    }
    public ConditionOperator getCondition()                {
        if ( this.condition == null   ) {
            this.condition    = ConditionOperator.forNumber(0);
        }
        return this.condition;
    }
    public PropertyValue getValue()                {
        return this.value;
    }

    /**
     * Returns this same object cast to Builder, so edits through the result change this message;
     * the cast throws ClassCastException unless the runtime class implements Builder.
     */
    public Builder toBuilder() {
        return (Builder) this;
    }

    public static interface Builder {
        public short getMetric();
        public Builder setMetric(short metric);
        public MetricStatisticsType getStatistic();
        public Builder setStatistic(MetricStatisticsType statistic);
        public ConditionOperator getCondition();
        public Builder setCondition(ConditionOperator condition);
        public PropertyValue getValue();
        public PropertyValue.Builder getValueBuilder();
        public Builder setValue(PropertyValue value);
        public Builder setValue(PropertyValue.Builder value);

        public MetricValueFilter build();
        public Builder clear();

        public Builder mergeJsonObject(JsonObject obj) throws IOException;
    }

    public static Builder newBuilder() {
        return new MetricValueFilterBuilder();
    }

    /**
     * A null object yields null; any Throwable from merging or building, runtime exceptions
     * included, is rethrown wrapped in an IOException.
     */
    public static MetricValueFilter fromJsonObject(JsonObject obj) throws IOException {
        if ( obj == null ) {
            return null;
        }

        try {
            return MetricValueFilter.newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    /**
     * Reads with the platform default charset and leaves the stream open. A null stream throws, a
     * JSON null literal returns null, and a top-level array or primitive makes getAsJsonObject
     * throw, which surfaces as an IOException.
     */
    public static MetricValueFilter fromJSON(InputStream in) throws IOException {
        if ( in == null ) {
            throw new IOException("InputStream is null");
        }

        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if ( ( elem == null ) || JsonNull.class.isAssignableFrom(elem.getClass()) ) {
                return null;
            }
            return MetricValueFilter.fromJsonObject(elem.getAsJsonObject());

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    /**
     * Unlike the stream overload, a null string returns null; an IOException raised inside
     * fromJsonObject is caught and wrapped a second time.
     */
    public static MetricValueFilter fromJSON(String json) throws IOException {
        if ( json == null ) {
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            if ( ( elem == null ) || JsonNull.class.isAssignableFrom(elem.getClass()) ) {
                return null;
            }
            return MetricValueFilter.fromJsonObject(elem.getAsJsonObject());

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    public static MetricValueFilter fromProtobuf(InputStream in) throws IOException {
        if ( in == null ) {
            throw new IOException("InputStream is null");
        }

        // Starts from a freshly built instance, so fields absent from the encoded data keep that
        // instance's values; a null source throws, unlike fromJSON(String).
        MetricValueFilter instance = MetricValueFilter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }
    public static MetricValueFilter fromProtobuf(byte[] protobuf) throws IOException {
        if ( protobuf == null ) {
            throw new IOException("Protobuf array is null");
        }

        MetricValueFilter instance = MetricValueFilter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    protected Schema<MetricValueFilter> getSchema() {
        return SCHEMA;
    }

    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();

        // Zero is both the default and the omitted value, so a metric of 0 and an unset metric
        // give the same JSON.
        if ( this.metric  != 0    ) {
            json.addProperty("metric", this.metric);
        }
        // Reads the field directly rather than through getStatistic, so a null statistic is left
        // out instead of defaulted; enums are written by name, not number.
        if ( this.statistic  != null    ) {
            json.addProperty("statistic", this.statistic.name());
        }
        if ( this.condition  != null    ) {
            json.addProperty("condition", this.condition.name());
        }
        if ( this.value  != null    ) {
            json.add("value", this.value.getJsonObject());
        }

        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if ( !(obj instanceof MetricValueFilter) ) {
            return false;
        }
        if ( obj == this ) {
            return true;
        }

        boolean equal = true;
        // Stops comparing once one field differs. metric is boxed to Short; statistic and
        // condition are read as raw fields on both sides, so the result rests on stored values,
        // not on what the defaulting getters would return.
        equal =  equal ? Objects.equals(this.metric  , ((MetricValueFilter)obj).getMetric()) : false;
        equal =  equal ? Objects.equals(this.statistic  , ((MetricValueFilter)obj).statistic) : false;
        equal =  equal ? Objects.equals(this.condition  , ((MetricValueFilter)obj).condition) : false;
        equal =  equal ? Objects.equals(this.value  , ((MetricValueFilter)obj).getValue()) : false;

        return equal;
    }

    @Override
    public int hashCode() {
        int multi = 31;
        int hash = 7;

        // Folds each field as hash = 31 * hash + fieldHash from a seed of 7; with metric 2 the
        // first step gives 7 * 31 + 2 = 219.
        hash = multi * hash + Objects.hashCode(metric);
        hash = multi * hash + Objects.hashCode(statistic);
        hash = multi * hash + Objects.hashCode(condition);
        hash = multi * hash + Objects.hashCode(value);

        return hash;
    }

}

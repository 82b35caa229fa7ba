/*
 * Carries fifteen numeric fields: an integer type code, a timestamp, integer value, duration and
 * data-point count, and floating-point max, min, average, variance, first and last, plus
 * timestamps for max, min, first and last. Instances come from the Builder returned by newBuilder,
 * either set field by field or filled from JSON through mergeJsonObject. They can also come from
 * protobuf data merged into a freshly built default instance through the shared static SCHEMA.
 * getJsonObject writes the fields back out, skipping zero and non-finite values, and equals and
 * hashCode cover all fifteen fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.CounterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.CounterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class Counter extends Message {
    // Schema
    private static final Schema<Counter> SCHEMA;
    static {
        // Runs once at class initialization. Registering CounterSchema with RuntimeSchema makes
        // protostuff's runtime lookups for Counter.class return this hand-written schema instead
        // of a reflection-built one. The same instance is kept in SCHEMA for fromProtobuf and
        // getSchema.
        RuntimeSchema.register(Counter.class, CounterSchema.getInstance());
        SCHEMA = CounterSchema.getInstance();
    }

    // Fields
    protected short counterType;
    /**
     * Every field uses 0 as its unset value, so after a JSON round trip a genuine zero reading and
     * a never-set field look the same.
     */
    protected long timestamp;
    protected long value;
    protected long duration;
    protected long numDataPoints;
    protected double max;
    protected long maxTimestamp;
    protected double min;
    protected long minTimestamp;
    protected double average;
    protected double variance;
    protected double first;
    protected long firstTimestamp;
    protected double last;
    protected long lastTimestamp;

    // Constructor
    protected Counter() {
        // These zeros repeat Java's defaults, and zero is what getJsonObject treats as absent, so
        // a freshly built instance serializes to an empty JSON object.
        counterType = 0;
        timestamp = 0;
        value = 0;
        duration = 0;
        numDataPoints = 0;
        max = 0;
        maxTimestamp = 0;
        min = 0;
        minTimestamp = 0;
        average = 0;
        variance = 0;
        first = 0;
        firstTimestamp = 0;
        last = 0;
        lastTimestamp = 0;
    }

    // Getters
    public short getCounterType() {
        return counterType;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public long getValue() {
        return value;
    }
    public long getDuration() {
        return duration;
    }
    public long getNumDataPoints() {
        return numDataPoints;
    }
    public double getMax() {
        return max;
    }
    public long getMaxTimestamp() {
        return maxTimestamp;
    }
    public double getMin() {
        return min;
    }
    public long getMinTimestamp() {
        return minTimestamp;
    }
    public double getAverage() {
        return average;
    }
    public double getVariance() {
        return variance;
    }
    public double getFirst() {
        return first;
    }
    public long getFirstTimestamp() {
        return firstTimestamp;
    }
    public double getLast() {
        return last;
    }
    public long getLastTimestamp() {
        return lastTimestamp;
    }

    // Builders
    public interface Builder {
        // Getters
        public short getCounterType();
        public long getTimestamp();
        public long getValue();
        public long getDuration();
        public long getNumDataPoints();
        public double getMax();
        public long getMaxTimestamp();
        public double getMin();
        public long getMinTimestamp();
        public double getAverage();
        public double getVariance();
        public double getFirst();
        public long getFirstTimestamp();
        public double getLast();
        public long getLastTimestamp();

        // Setters
        public Builder setCounterType(short counterType);
        public Builder setTimestamp(long timestamp);
        public Builder setValue(long value);
        public Builder setDuration(long duration);
        public Builder setNumDataPoints(long numDataPoints);
        public Builder setMax(double max);
        public Builder setMaxTimestamp(long maxTimestamp);
        public Builder setMin(double min);
        public Builder setMinTimestamp(long minTimestamp);
        public Builder setAverage(double average);
        public Builder setVariance(double variance);
        public Builder setFirst(double first);
        public Builder setFirstTimestamp(long firstTimestamp);
        public Builder setLast(double last);
        public Builder setLastTimestamp(long lastTimestamp);

        // Build
        public Counter build();

        // Utilities
        public Builder clear();
        /**
         * fromJsonObject relies on this to copy the JSON properties onto the builder before build
         * is called.
         */
        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
    public Builder toBuilder() {
        // The cast succeeds only when the runtime object also implements Builder; otherwise the
        // language throws ClassCastException.
        return (Builder)this;
    }
    public static Builder newBuilder() {
        return new CounterBuilder();
    }

    // JSON methods
    public static Counter fromJsonObject(JsonObject obj) throws IOException {
        // A null object yields null rather than an exception.
        if (obj == null) {
            return null;
        }
        try {
            // Any Throwable from merging or building, unchecked ones included, is rethrown wrapped
            // in IOException, so callers handle one checked failure type.
            return Counter.newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    public static Counter fromJSON(InputStream in) throws IOException {
        // A null stream is an error here, while the String overload returns null for null input.
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // A JSON null literal yields null. Any other non-object element, such as an array or a
            // number, makes getAsJsonObject throw IllegalStateException, which the catch turns
            // into IOException.
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return Counter.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    public static Counter fromJSON(String json) throws IOException {
        // Null text returns null instead of throwing.
        if (json == null) {
            return null;
        }
        try {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return Counter.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    // Protobuf methods
    public static Counter fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        // Starts from a default instance with every field zero and merges the wire data into it in
        // place, so fields absent from the input stay zero.
        Counter instance = Counter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }
    public static Counter fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        Counter instance = Counter.newBuilder().build();
        // Same flow as the stream overload, reading from an in-memory array instead.
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    // Message overrides
    @Override
    protected Schema<Counter> getSchema() {
        // Hands back the schema registered in the static block, so instance and static protobuf
        // paths share one schema.
        return SCHEMA;
    }
    @Override
    protected JsonObject getJsonObject() {
        // Integer fields are written only when nonzero. Doubles must also be finite, because JSON
        // numbers cannot hold NaN or infinity. For example, max = 3.5 gives "max":3.5, while max =
        // NaN or max = 0.0 writes no key. Since -0.0 != 0 is false, negative zero is dropped as
        // well.
        JsonObject json = new JsonObject();
        if (counterType != 0) {
            json.addProperty("counterType", counterType);
        }
        if (timestamp != 0) {
            json.addProperty("timestamp", timestamp);
        }
        if (value != 0) {
            json.addProperty("value", value);
        }
        if (duration != 0) {
            json.addProperty("duration", duration);
        }
        if (numDataPoints != 0) {
            json.addProperty("numDataPoints", numDataPoints);
        }
        if (max != 0 && Double.isFinite(max)) {
            json.addProperty("max", max);
        }
        if (maxTimestamp != 0) {
            json.addProperty("maxTimestamp", maxTimestamp);
        }
        if (min != 0 && Double.isFinite(min)) {
            json.addProperty("min", min);
        }
        if (minTimestamp != 0) {
            json.addProperty("minTimestamp", minTimestamp);
        }
        if (average != 0 && Double.isFinite(average)) {
            json.addProperty("average", average);
        }
        if (variance != 0 && Double.isFinite(variance)) {
            json.addProperty("variance", variance);
        }
        if (first != 0 && Double.isFinite(first)) {
            json.addProperty("first", first);
        }
        if (firstTimestamp != 0) {
            json.addProperty("firstTimestamp", firstTimestamp);
        }
        if (last != 0 && Double.isFinite(last)) {
            json.addProperty("last", last);
        }
        if (lastTimestamp != 0) {
            json.addProperty("lastTimestamp", lastTimestamp);
        }
        return json;
    }

    // Overrides
    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null. Objects.equals boxes each primitive, and
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
        if (!(obj instanceof Counter)) {
            return false;
        } else if (obj == this) {
            return true;
        } else {
            boolean equal = true;
            equal = equal && Objects.equals(counterType, ((Counter)obj).getCounterType());
            equal = equal && Objects.equals(timestamp, ((Counter)obj).getTimestamp());
            equal = equal && Objects.equals(value, ((Counter)obj).getValue());
            equal = equal && Objects.equals(duration, ((Counter)obj).getDuration());
            equal = equal && Objects.equals(numDataPoints, ((Counter)obj).getNumDataPoints());
            equal = equal && Objects.equals(max, ((Counter)obj).getMax());
            equal = equal && Objects.equals(maxTimestamp, ((Counter)obj).getMaxTimestamp());
            equal = equal && Objects.equals(min, ((Counter)obj).getMin());
            equal = equal && Objects.equals(minTimestamp, ((Counter)obj).getMinTimestamp());
            equal = equal && Objects.equals(average, ((Counter)obj).getAverage());
            equal = equal && Objects.equals(variance, ((Counter)obj).getVariance());
            equal = equal && Objects.equals(first, ((Counter)obj).getFirst());
            equal = equal && Objects.equals(firstTimestamp, ((Counter)obj).getFirstTimestamp());
            equal = equal && Objects.equals(last, ((Counter)obj).getLast());
            equal = equal && Objects.equals(lastTimestamp, ((Counter)obj).getLastTimestamp());
            return equal;
        }
    }
    @Override
    public int hashCode() {
        // Boxed Double.hashCode uses the same bit patterns as Double.equals, keeping hashCode
        // consistent with equals. For example, counterType 2 turns the seed 7 into 31*7+2 = 219
        // before timestamp is folded in.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(counterType);
        hash = 31 * hash + Objects.hashCode(timestamp);
        hash = 31 * hash + Objects.hashCode(value);
        hash = 31 * hash + Objects.hashCode(duration);
        hash = 31 * hash + Objects.hashCode(numDataPoints);
        hash = 31 * hash + Objects.hashCode(max);
        hash = 31 * hash + Objects.hashCode(maxTimestamp);
        hash = 31 * hash + Objects.hashCode(min);
        hash = 31 * hash + Objects.hashCode(minTimestamp);
        hash = 31 * hash + Objects.hashCode(average);
        hash = 31 * hash + Objects.hashCode(variance);
        hash = 31 * hash + Objects.hashCode(first);
        hash = 31 * hash + Objects.hashCode(firstTimestamp);
        hash = 31 * hash + Objects.hashCode(last);
        hash = 31 * hash + Objects.hashCode(lastTimestamp);
        return hash;
    }
}

/*
 * Assembles Counter values: the builder is itself a Counter subclass, so each setter writes
 * straight into the inherited fields and build() hands back that same object rather than a copy.
 * Values arrive either one at a time through the chained setters or in bulk from a Gson
 * JsonObject, where mergeJsonObject sends each present, non-null key through its matching setter.
 * clear() puts every field back to zero, and those zero values are exactly the ones
 * CounterSchema.writeTo leaves out of the serialized form.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Counter;

import java.io.IOException;

/**
 * Builder for Counter value objects.
 */
public final class CounterBuilder extends Counter implements Counter.Builder {
    
    public CounterBuilder() {
    }
    
    /**
     * Like every setter here, stores the value in the inherited field and returns this so calls
     * chain, e.g. setValue(5).setDuration(60).build().
     */
    @Override
    public Builder setCounterType(short counterType) {
        this.counterType = counterType;
        return this;
    }
    
    @Override
    public Builder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
    
    @Override
    public Builder setValue(long value) {
        this.value = value;
        return this;
    }
    
    @Override
    public Builder setDuration(long duration) {
        this.duration = duration;
        return this;
    }
    
    @Override
    public Builder setNumDataPoints(long numDataPoints) {
        this.numDataPoints = numDataPoints;
        return this;
    }
    
    /**
     * Values are stored as given; nothing here checks that max is at least min or that the
     * timestamps are ordered.
     */
    @Override
    public Builder setMax(double max) {
        this.max = max;
        return this;
    }
    
    @Override
    public Builder setMaxTimestamp(long maxTimestamp) {
        this.maxTimestamp = maxTimestamp;
        return this;
    }
    
    @Override
    public Builder setMin(double min) {
        this.min = min;
        return this;
    }
    
    @Override
    public Builder setMinTimestamp(long minTimestamp) {
        this.minTimestamp = minTimestamp;
        return this;
    }
    
    @Override
    public Builder setAverage(double average) {
        this.average = average;
        return this;
    }
    
    @Override
    public Builder setVariance(double variance) {
        this.variance = variance;
        return this;
    }
    
    @Override
    public Builder setFirst(double first) {
        this.first = first;
        return this;
    }
    
    @Override
    public Builder setFirstTimestamp(long firstTimestamp) {
        this.firstTimestamp = firstTimestamp;
        return this;
    }
    
    @Override
    public Builder setLast(double last) {
        this.last = last;
        return this;
    }
    
    @Override
    public Builder setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
        return this;
    }
    
    /**
     * Returns this same instance, so setter calls made after build() also change the Counter
     * already handed out.
     */
    @Override
    public Counter build() {
        return this;
    }
    
    /**
     * Zeroes all fifteen fields; since CounterSchema.writeTo skips zero values, a cleared counter
     * serializes to no fields at all.
     */
    @Override
    public Builder clear() {
        counterType = 0;
        timestamp = 0L;
        value = 0L;
        duration = 0L;
        numDataPoints = 0L;
        max = 0.0d;
        maxTimestamp = 0L;
        min = 0.0d;
        minTimestamp = 0L;
        average = 0.0d;
        variance = 0.0d;
        first = 0.0d;
        firstTimestamp = 0L;
        last = 0.0d;
        lastTimestamp = 0L;
        return this;
    }
    
    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        // A null object is a no-op and returns the builder unchanged.
        if (obj == null) {
            return this;
        }
        // Keys that are absent or hold JSON null leave the current field in place, so merging
        // {"value":7} into a builder whose timestamp is 100 keeps timestamp 100 and sets value to
        // 7.
        try {
            // parse counterType
            JsonElement element = obj.get("counterType");
            if ((element != null) && (!element.isJsonNull())) {
                // Gson converts the element to a short; a non-numeric value such as "abc" throws,
                // and the catch below wraps that failure.
                setCounterType(element.getAsShort());
            }
            // parse timestamp
            element = obj.get("timestamp");
            if ((element != null) && (!element.isJsonNull())) {
                setTimestamp(element.getAsLong());
            }
            // parse value
            element = obj.get("value");
            if ((element != null) && (!element.isJsonNull())) {
                setValue(element.getAsLong());
            }
            // parse duration
            element = obj.get("duration");
            if ((element != null) && (!element.isJsonNull())) {
                setDuration(element.getAsLong());
            }
            // parse numDataPoints
            element = obj.get("numDataPoints");
            if ((element != null) && (!element.isJsonNull())) {
                setNumDataPoints(element.getAsLong());
            }
            // parse max
            element = obj.get("max");
            if ((element != null) && (!element.isJsonNull())) {
                // Statistics are read with getAsDouble while counts and timestamps use getAsLong,
                // matching the double and sint64 wire types CounterSchema uses for the same
                // fields.
                setMax(element.getAsDouble());
            }
            // parse maxTimestamp
            element = obj.get("maxTimestamp");
            if ((element != null) && (!element.isJsonNull())) {
                setMaxTimestamp(element.getAsLong());
            }
            // parse min
            element = obj.get("min");
            if ((element != null) && (!element.isJsonNull())) {
                setMin(element.getAsDouble());
            }
            // parse minTimestamp
            element = obj.get("minTimestamp");
            if ((element != null) && (!element.isJsonNull())) {
                setMinTimestamp(element.getAsLong());
            }
            // parse average
            element = obj.get("average");
            if ((element != null) && (!element.isJsonNull())) {
                setAverage(element.getAsDouble());
            }
            // parse variance
            element = obj.get("variance");
            if ((element != null) && (!element.isJsonNull())) {
                setVariance(element.getAsDouble());
            }
            // parse first
            element = obj.get("first");
            if ((element != null) && (!element.isJsonNull())) {
                setFirst(element.getAsDouble());
            }
            // parse firstTimestamp
            element = obj.get("firstTimestamp");
            if ((element != null) && (!element.isJsonNull())) {
                setFirstTimestamp(element.getAsLong());
            }
            // parse last
            element = obj.get("last");
            if ((element != null) && (!element.isJsonNull())) {
                setLast(element.getAsDouble());
            }
            // parse lastTimestamp
            element = obj.get("lastTimestamp");
            if ((element != null) && (!element.isJsonNull())) {
                setLastTimestamp(element.getAsLong());
            }
        } catch (Throwable t) {
            // Any failure, including a wrong JSON type, becomes an IOException with the original
            // as its cause; setters already applied for earlier keys stay applied, so the builder
            // can be left partly merged.
            throw new IOException(t);
        }
        return this;
    }
}

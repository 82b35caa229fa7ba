/*
 * Builder for Metric that is also the Metric itself. Each of the fourteen setters writes straight
 * into the inherited field and returns this for chaining. build hands back the same object, so
 * later setter calls also change a Metric already built. The values are a metric type, a timestamp
 * and value, a data point count, average and variance, and max, min, first and last values each
 * paired with its own timestamp. clear zeroes all fourteen fields, and mergeJsonObject overlays
 * values read from a Gson JsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Metric;

import java.io.IOException;

public final class MetricBuilder extends Metric implements Metric.Builder {

    @Override
    public Metric.Builder setMetricType(short metricType) {
        this.metricType = metricType;
        return this;
    }

    @Override
    public Metric.Builder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public Metric.Builder setValue(double value) {
        this.value = value;
        return this;
    }

    @Override
    public Metric.Builder setNumDataPoints(long numDataPoints) {
        this.numDataPoints = numDataPoints;
        return this;
    }

    @Override
    public Metric.Builder setMax(double max) {
        this.max = max;
        return this;
    }

    @Override
    public Metric.Builder setMaxTimestamp(long maxTimestamp) {
        this.maxTimestamp = maxTimestamp;
        return this;
    }

    @Override
    public Metric.Builder setMin(double min) {
        this.min = min;
        return this;
    }

    @Override
    public Metric.Builder setMinTimestamp(long minTimestamp) {
        this.minTimestamp = minTimestamp;
        return this;
    }

    @Override
    public Metric.Builder setAverage(double average) {
        this.average = average;
        return this;
    }

    @Override
    public Metric.Builder setVariance(double variance) {
        this.variance = variance;
        return this;
    }

    @Override
    public Metric.Builder setFirst(double first) {
        this.first = first;
        return this;
    }

    @Override
    public Metric.Builder setFirstTimestamp(long firstTimestamp) {
        this.firstTimestamp = firstTimestamp;
        return this;
    }

    @Override
    public Metric.Builder setLast(double last) {
        this.last = last;
        return this;
    }

   
    @Override
    public Metric.Builder setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
        return this;
    }
    

	@Override
	public Metric build() {
		// Returns this rather than a copy, so the builder and the result share state.
		return this;
	}

	@Override
	public Metric.Builder clear() {
		// Every field goes back to 0, the doubles included, so after clear a field that was never
		// set looks the same as one set to 0.
		metricType = 0;
		timestamp = 0;
		value = 0;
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
		return this;
	}
	
	/**
	 * Keys are looked up by exact name, in the order below. A key that is missing or holds JSON
	 * null keeps the current value, so merging {"max":9.5,"maxTimestamp":100} changes only those
	 * two fields. numDataPoints and all timestamps use getAsLong, metricType uses getAsShort and
	 * the rest use getAsDouble.
	 */
	@Override
	public Metric.Builder mergeJsonObject(JsonObject json) throws IOException {
		if (json == null) return this;
		try {
			JsonElement elem = null;
			
			elem = json.get("metricType");
			if (elem != null && !elem.isJsonNull()) setMetricType(elem.getAsShort());
			
			elem = json.get("timestamp");
			if (elem != null && !elem.isJsonNull()) setTimestamp(elem.getAsLong());
			
			elem = json.get("value");
			if (elem != null && !elem.isJsonNull()) setValue(elem.getAsDouble());
			
			elem = json.get("numDataPoints");
			if (elem != null && !elem.isJsonNull()) setNumDataPoints(elem.getAsLong());
			
			elem = json.get("max");
			if (elem != null && !elem.isJsonNull()) setMax(elem.getAsDouble());
			
			elem = json.get("maxTimestamp");
			if (elem != null && !elem.isJsonNull()) setMaxTimestamp(elem.getAsLong());
			
			elem = json.get("min");
			if (elem != null && !elem.isJsonNull()) setMin(elem.getAsDouble());
			
			elem = json.get("minTimestamp");
			if (elem != null && !elem.isJsonNull()) setMinTimestamp(elem.getAsLong());
			
			elem = json.get("average");
			if (elem != null && !elem.isJsonNull()) setAverage(elem.getAsDouble());

			elem = json.get("variance");
			if (elem != null && !elem.isJsonNull()) setVariance(elem.getAsDouble());
			
			elem = json.get("first");
			if (elem != null && !elem.isJsonNull()) setFirst(elem.getAsDouble());
			
			elem = json.get("firstTimestamp");
			if (elem != null && !elem.isJsonNull()) setFirstTimestamp(elem.getAsLong());
			
			elem = json.get("last");
			if (elem != null && !elem.isJsonNull()) setLast(elem.getAsDouble());
			
			elem = json.get("lastTimestamp");
			if (elem != null && !elem.isJsonNull()) setLastTimestamp(elem.getAsLong());
			
			return this;
			
		} catch (Throwable e) {
			// A value Gson cannot convert, such as "abc" for timestamp, ends the merge with an
			// IOException wrapping the cause. Fields set from earlier keys stay changed.
			throw new IOException(e);
		}
	}

}

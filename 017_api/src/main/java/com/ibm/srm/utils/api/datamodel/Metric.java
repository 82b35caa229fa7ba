/*
 * Carries one metric sample: a type code, a timestamp and value, and summary statistics (point
 * count, max and min with their timestamps, average, variance, and first and last values with
 * their timestamps). Every field is a primitive that starts at 0. Instances come from
 * MetricBuilder, either by merging a Gson JsonObject or by merging protobuf bytes through the
 * schema registered at class load. JSON output writes only nonzero fields, and only finite
 * doubles, while equals and hashCode cover all fourteen fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.MetricBuilder;
import com.ibm.srm.utils.api.datamodel.impl.MetricSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * SRM Utils datamodel for a Metric
 * 
 *
 */
public class Metric extends Message {
	
	 static {
	     // Registering here makes protostuff's runtime schema lookup for Metric return
	     // MetricSchema.
	     RuntimeSchema.register(Metric.class, MetricSchema.getInstance());
	 }
		private static final io.protostuff.Schema<Metric> SCHEMA = MetricSchema.getInstance();

	 /**
	  * Zero is the default and is also what getJsonObject treats as unset, so an explicit 0 is
	  * never written to JSON.
	  */
	 protected short metricType = 0;
	 protected long timestamp = 0;
	 protected double value = 0;
	 protected long numDataPoints = 0;
	 protected double max = 0;
	 protected long maxTimestamp = 0;
	 protected double min = 0;
	 protected long minTimestamp = 0;
	 protected double average = 0;
	 protected double variance = 0;
	 protected double first = 0;
	 protected long firstTimestamp = 0;
	 protected double last = 0;
	 protected long lastTimestamp = 0;

	protected Metric() {
	}

	public short getMetricType() {
		return metricType;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public double getValue() {
		return value;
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

	/**
	 * The cast succeeds only when this object's runtime class also implements Builder; otherwise
	 * it throws ClassCastException.
	 */
	public Builder toBuilder() {
		return (Builder) this;
	}

	public static Builder newBuilder() {
		return new MetricBuilder();
	}

	/**
	 * Any failure while merging or building, unchecked ones included, reaches the caller as an
	 * IOException.
	 */
	public static Metric fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null)
			return null; 
		try {
			return newBuilder().mergeJsonObject(obj).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * A null stream throws, while a JSON null literal returns null. A non-object top-level value
	 * fails in getAsJsonObject and is rewrapped. Decoding uses the platform default charset.
	 */
	public static Metric fromJSON(InputStream in) throws IOException {
		if (in == null) throw new IOException("InputStream is null");
    	try {
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
				return null;
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * A null string returns null here, unlike the stream overload, which throws.
	 */
	public static Metric fromJSON(String json) throws IOException {
		if (json == null) return null;
		try {
			JsonElement elem = new JsonParser().parse(json);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
				return null;
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	public static Metric fromProtobuf(InputStream in) throws IOException {
		if (in == null) throw new IOException("InputStream is null");
        // The protobuf data is merged into an empty built instance, so fields missing from the
        // input stay at whatever the builder set.
        Metric instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
	}

	public static Metric fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) throw new IOException("Protobuf array is null");
        Metric instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
	}

	@Override
	protected io.protostuff.Schema<Metric> getSchema() {
		return SCHEMA;
	}
	
	@Override
	protected JsonObject getJsonObject() {
		// Each key is added only when its field is nonzero; doubles must also be finite. For
		// example, value=2.5, max=NaN, timestamp=0 gives {"value":2.5}. Because -0.0 != 0 is
		// false, a negative zero is also omitted.
		JsonObject json = new JsonObject();
    	if (metricType != 0)
    		json.addProperty("metricType", metricType);
    	if (timestamp != 0)
			json.addProperty("timestamp", timestamp);
		if (value != 0 && Double.isFinite(value))
			json.addProperty("value", value);
		if (numDataPoints != 0)
			json.addProperty("numDataPoints", numDataPoints);
		if (max != 0 && Double.isFinite(max))
			json.addProperty("max", max);
		if (maxTimestamp != 0)
			json.addProperty("maxTimestamp", maxTimestamp);
		if (min != 0 && Double.isFinite(min))
			json.addProperty("min", min);
		if (minTimestamp != 0)
			json.addProperty("minTimestamp", minTimestamp);
		if (average != 0 && Double.isFinite(average))
			json.addProperty("average", average);
		if (variance != 0 && Double.isFinite(variance))
			json.addProperty("variance", variance);
		if (first != 0 && Double.isFinite(first))
			json.addProperty("first", first);
		if (firstTimestamp != 0)
			json.addProperty("firstTimestamp", firstTimestamp);
		if (last != 0 && Double.isFinite(last))
			json.addProperty("last", last);
		if (lastTimestamp != 0)
			json.addProperty("lastTimestamp", lastTimestamp);
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		// Null or any object that is not a Metric returns false before the casts below.
		if (!(obj instanceof Metric)) return false;
		if (obj == this) return true;
		boolean equal = true;
    	// Objects.equals boxes the primitives, so doubles compare with Double.equals. That means
    	// NaN equals NaN and 0.0 differs from -0.0, unlike ==. Two metrics can therefore be
    	// unequal even though both omit the field in JSON.
    	equal = equal ? Objects.equals(metricType, ((Metric)obj).getMetricType()) : false;
		equal = equal ? Objects.equals(timestamp, ((Metric)obj).getTimestamp()) : false;
		equal = equal ? Objects.equals(value, ((Metric)obj).getValue()) : false;
		equal = equal ? Objects.equals(numDataPoints, ((Metric)obj).getNumDataPoints()) : false;
		equal = equal ? Objects.equals(max, ((Metric)obj).getMax()) : false;
		equal = equal ? Objects.equals(maxTimestamp, ((Metric)obj).getMaxTimestamp()) : false;
		equal = equal ? Objects.equals(min, ((Metric)obj).getMin()) : false;
		equal = equal ? Objects.equals(minTimestamp, ((Metric)obj).getMinTimestamp()) : false;
		equal = equal ? Objects.equals(average, ((Metric)obj).getAverage()) : false;
		equal = equal ? Objects.equals(variance, ((Metric)obj).getVariance()) : false;
		equal = equal ? Objects.equals(first, ((Metric)obj).getFirst()) : false;
		equal = equal ? Objects.equals(firstTimestamp, ((Metric)obj).getFirstTimestamp()) : false;
		equal = equal ? Objects.equals(last, ((Metric)obj).getLast()) : false;
		equal = equal ? Objects.equals(lastTimestamp, ((Metric)obj).getLastTimestamp()) : false;
		return equal;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// The same fourteen fields are hashed in the same order that equals compares them.
		// Double.hashCode agrees with Double.equals, which keeps equal metrics hashing alike.
		hash = 31 * hash + Objects.hashCode(metricType);
		hash = 31 * hash + Objects.hashCode(timestamp);
		hash = 31 * hash + Objects.hashCode(value);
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
	
	/**
	 * Each setter returns the builder, so calls can be chained before build(). clear() and
	 * mergeJsonObject also return the builder for further chaining.
	 */
	public interface Builder {
		public short getMetricType();
		public Builder setMetricType(short type);
		public long getTimestamp();
		public Builder setTimestamp(long timestamp);
		public double getValue();
		public Builder setValue(double value);
		public long getNumDataPoints();
		public Builder setNumDataPoints(long points);
		public double getMax();
		public Builder setMax(double max);
		public long getMaxTimestamp();
		public Builder setMaxTimestamp(long timestamp);
		public double getMin();
		public Builder setMin(double min);
		public long getMinTimestamp();
		public Builder setMinTimestamp(long timestamp);
		public double getAverage();
		public Builder setAverage(double average);
		public double getVariance();
		public Builder setVariance(double variance);
		public double getFirst();
		public Builder setFirst(double first);
		public long getFirstTimestamp();
		public Builder setFirstTimestamp(long timestamp);
		public double getLast();
		public Builder setLast(double last);
		public long getLastTimestamp();
		public Builder setLastTimestamp(long timestamp);
		public Metric build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject json) throws IOException;
	}

}

/*
 * Holds one set of precomputed statistics for a metric series (counts, sums, extremes with their
 * timestamps, first and last values, change, range and a linear fit) as read-only fields filled
 * through the Builder. Instances come from newBuilder, from JSON parsed with Gson and routed
 * through Builder.mergeJsonObject, or from protobuf bytes merged into a freshly built instance
 * with the protostuff schema held in SCHEMA. getSchema and getJsonObject override hooks from
 * Message, and getJsonObject leaves out any statistic that is zero or, for doubles, not finite.
 * equals and hashCode cover all twenty-one fields in the same order, so the two stay consistent.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.MetricStatisticsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.MetricStatisticsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class MetricStatistics extends Message
{
    /**
     * Hand-written protostuff schema shared by getSchema and both fromProtobuf overloads; it is
     * assigned once in the static block below.
     */
    private static final Schema<MetricStatistics> SCHEMA;
    /**
     * Runs at class initialization, so the registration happens before any factory here can use
     * SCHEMA; registering makes protostuff's runtime schema lookup for this class return the
     * hand-written schema, and SCHEMA then holds that same instance.
     */
    static
    {
        RuntimeSchema.register(MetricStatistics.class,
                MetricStatisticsSchema.getInstance());
        SCHEMA = MetricStatisticsSchema.getInstance();
    }
    
    /**
     * Every statistic defaults to 0, and getJsonObject treats 0 as not set, so a genuine zero
     * result, such as a change of 0 for a flat series, never appears in JSON output.
     */
    protected long numDataPoints = 0;
    protected long sumValue = 0;
    protected long sumDuration = 0;
    protected double max = 0;
    protected double min = 0;
    protected double average = 0;
    protected double overall = 0;
    protected double standardDeviation = 0;
    protected long maxTimestamp = 0;
    protected long minTimestamp = 0;
    protected double first = 0;
    protected long firstTimestamp = 0;
    protected double last = 0;
    protected long lastTimestamp = 0;
    protected double change = 0;
    protected double changePercent = 0;
    protected double range = 0;
    protected double rangePercent = 0;
    protected double slope = 0;
    protected double rSquared = 0;
    protected double intercept = 0;
    
    /**
     * Protected so that callers obtain instances through newBuilder or the from* factories rather
     * than through new.
     */
    protected MetricStatistics()
    {
    }

    public long getNumDataPoints()
    {
        return numDataPoints;
    }

    public long getSumValue()
    {
        return sumValue;
    }

    public long getSumDuration()
    {
        return sumDuration;
    }

    public double getMax()
    {
        return max;
    }

    public double getMin()
    {
        return min;
    }

    public double getAverage()
    {
        return average;
    }

    public double getOverall()
    {
        return overall;
    }

    public double getStandardDeviation()
    {
        return standardDeviation;
    }

    public long getMaxTimestamp()
    {
        return maxTimestamp;
    }

    public long getMinTimestamp()
    {
        return minTimestamp;
    }

    public double getFirst()
    {
        return first;
    }

    public long getFirstTimestamp()
    {
        return firstTimestamp;
    }

    public double getLast()
    {
        return last;
    }

    public long getLastTimestamp()
    {
        return lastTimestamp;
    }

    public double getChange()
    {
        return change;
    }

    public double getChangePercent()
    {
        return changePercent;
    }

    public double getRange()
    {
        return range;
    }

    public double getRangePercent()
    {
        return rangePercent;
    }

    public double getSlope()
    {
        return slope;
    }

    public double getRSquared()
    {
        return rSquared;
    }

    public double getIntercept()
    {
        return intercept;
    }

    /**
     * Mutable counterpart used to fill the fields. Each setter returns the builder so calls can be
     * chained, build produces the MetricStatistics, and mergeJsonObject copies values from a Gson
     * object, reporting problems as IOException.
     */
    public interface Builder
    {
        long getNumDataPoints();

        Builder setNumDataPoints(long numDataPoints);

        long getSumValue();

        Builder setSumValue(long sumValue);

        long getSumDuration();

        Builder setSumDuration(long sumDuration);

        double getMax();

        Builder setMax(double max);

        double getMin();

        Builder setMin(double min);

        double getAverage();

        Builder setAverage(double average);

        double getOverall();

        Builder setOverall(double overall);

        double getStandardDeviation();

        Builder setStandardDeviation(double standardDeviation);

        long getMaxTimestamp();

        Builder setMaxTimestamp(long maxTimestamp);

        long getMinTimestamp();

        Builder setMinTimestamp(long minTimestamp);

        double getFirst();

        Builder setFirst(double first);

        long getFirstTimestamp();

        Builder setFirstTimestamp(long firstTimestamp);

        double getLast();

        Builder setLast(double last);

        long getLastTimestamp();

        Builder setLastTimestamp(long lastTimestamp);

        double getChange();

        Builder setChange(double change);

        double getChangePercent();

        Builder setChangePercent(double changePercent);

        double getRange();

        Builder setRange(double range);

        double getRangePercent();

        Builder setRangePercent(double rangePercent);

        double getSlope();

        Builder setSlope(double slope);

        double getRSquared();

        Builder setRSquared(double rSquared);

        double getIntercept();

        Builder setIntercept(double intercept);
        
        MetricStatistics build();

        Builder clear();

        Builder mergeJsonObject(JsonObject jsonObj)
                throws IOException;

    }

    /**
     * The cast succeeds only when this object's runtime class also implements Builder; on any
     * other instance it throws ClassCastException.
     */
    public Builder toBuilder()
    {
        return (Builder) this;
    }

    /**
     * Each call returns a new, independent MetricStatisticsBuilder.
     */
    public static Builder newBuilder()
    {
        return new MetricStatisticsBuilder();
    }

    /**
     * Null input yields null rather than an empty instance. Anything thrown while merging or
     * building, including unchecked exceptions and errors, is rethrown as IOException with the
     * original as its cause.
     */
    public static MetricStatistics fromJsonObject(JsonObject jsonObj)
            throws IOException
    {
        if (jsonObj == null)
            return null;
        
        try
        {
            return MetricStatistics.newBuilder().mergeJsonObject(jsonObj).build();
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Reads one JSON value from the stream with the platform default charset and leaves the stream
     * open for the caller. A null stream is an error here, unlike in the String overload, while a
     * stream whose content is the literal null returns null.
     */
    public static MetricStatistics fromJSON(InputStream inputStream)
            throws IOException
    {
        if (inputStream == null)
            throw new IOException("InputStream is null");
        try
        {
            JsonElement jsonEl = new JsonParser()
                    .parse(new InputStreamReader(inputStream));
            if (jsonEl == null || JsonNull.class.isAssignableFrom(jsonEl.getClass()))
                return null;
            // A top-level array or primitive gets past the null check but makes getAsJsonObject
            // throw IllegalStateException, which the catch turns into IOException.
            return MetricStatistics.fromJsonObject(jsonEl.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Null text returns null instead of throwing, and the text null also returns null.
     * fromJSON("[1]") fails with IOException because the array is not an object.
     */
    public static MetricStatistics fromJSON(String json)
            throws IOException
    {
        if (json == null)
            return null;
        try
        {
            JsonElement jsonEl = new JsonParser()
                    .parse(json);
            if (jsonEl == null || JsonNull.class.isAssignableFrom(jsonEl.getClass()))
                return null;
            return MetricStatistics.fromJsonObject(jsonEl.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Decoding starts from an empty built instance and merges the stream into it through SCHEMA,
     * so fields the message omits keep that instance's values. IOException from the merge
     * propagates unwrapped, whereas the JSON factories wrap every Throwable.
     */
    public static MetricStatistics fromProtobuf(InputStream inputStream)
            throws IOException
    {
        if (inputStream == null)
            throw new IOException("InputStream is null");
        MetricStatistics ret = MetricStatistics.newBuilder().build();
        ProtobufIOUtil.mergeFrom(inputStream, ret, SCHEMA);
        return ret;
    }

    /**
     * Same merge as the stream overload, over a byte array; a null array fails with IOException
     * before any decoding starts.
     */
    public static MetricStatistics fromProtobuf(byte[] protobuf)
            throws IOException
    {
        if (protobuf == null)
            throw new IOException("Protobuf array is null");
        MetricStatistics ret = MetricStatistics.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, ret, SCHEMA);
        return ret;
    }

    /**
     * Gives the inherited Message code the same schema instance that the static block registered.
     */
    @Override
    protected Schema<MetricStatistics> getSchema()
    {
        return SCHEMA;
    }

    /**
     * Builds the JSON form field by field: a long is written only when nonzero, and a double only
     * when nonzero and finite. With max = 5.0, min = NaN and average = 0, only "max":5.0 is
     * emitted among those three.
     */
    @Override
    protected JsonObject getJsonObject()
    {
        JsonObject jsonObj = new JsonObject();
        if (numDataPoints != 0)
            jsonObj.addProperty("numDataPoints", numDataPoints);
        if (sumValue != 0)
            jsonObj.addProperty("sumValue", sumValue);
        if (sumDuration != 0)
            jsonObj.addProperty("sumDuration", sumDuration);
        if (max != 0 && Double.isFinite(max))
            jsonObj.addProperty("max", max);
        if (min != 0 && Double.isFinite(min))
            jsonObj.addProperty("min", min);
        if (average != 0 && Double.isFinite(average))
                jsonObj.addProperty("average", average);
        if (overall != 0 && Double.isFinite(overall))
            jsonObj.addProperty("overall", overall);
        if (standardDeviation != 0 && Double.isFinite(standardDeviation))
            jsonObj.addProperty("standardDeviation", standardDeviation);
        if (maxTimestamp != 0)
            jsonObj.addProperty("maxTimestamp", maxTimestamp);
        if (minTimestamp != 0)
            jsonObj.addProperty("minTimestamp", minTimestamp);
        if (first != 0 && Double.isFinite(first))
            jsonObj.addProperty("first", first);
        if (firstTimestamp != 0)
            jsonObj.addProperty("firstTimestamp", firstTimestamp);
        if (last != 0 && Double.isFinite(last))
            jsonObj.addProperty("last", last);
        if (lastTimestamp != 0)
            jsonObj.addProperty("lastTimestamp", lastTimestamp);
        if (change != 0 && Double.isFinite(change))
            jsonObj.addProperty("change", change);
        if (changePercent != 0 && Double.isFinite(changePercent))
            jsonObj.addProperty("changePercent", changePercent);
        if (range != 0 && Double.isFinite(range))
            jsonObj.addProperty("range", range);
        if (rangePercent != 0 && Double.isFinite(rangePercent))
            jsonObj.addProperty("rangePercent", rangePercent);
        if (slope != 0 && Double.isFinite(slope))
            jsonObj.addProperty("slope", slope);
        if (rSquared != 0 && Double.isFinite(rSquared))
            jsonObj.addProperty("rSquared", rSquared);
        if (intercept != 0 && Double.isFinite(intercept))
            jsonObj.addProperty("intercept", intercept);
        return jsonObj;
    }
    
    /**
     * Null and foreign types fail the instanceof test before the identity shortcut. Each primitive
     * is autoboxed, so doubles follow Double.equals: two NaN values count as equal, and 0.0
     * differs from -0.0. Once a field differs, result stays false and the ternary skips the later
     * comparisons.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof MetricStatistics)) 
            return false;
        
        if (obj == this) 
            return true;

        boolean result = true;
        
        result = result ? Objects.equals(numDataPoints, ((MetricStatistics) obj).getNumDataPoints()) : false;
        result = result ? Objects.equals(sumValue, ((MetricStatistics) obj).getSumValue()) : false;
        result = result ? Objects.equals(sumDuration, ((MetricStatistics) obj).getSumDuration()) : false;
        result = result ? Objects.equals(max, ((MetricStatistics) obj).getMax()) : false;
        result = result ? Objects.equals(min, ((MetricStatistics) obj).getMin()) : false;
        result = result ? Objects.equals(average, ((MetricStatistics) obj).getAverage()) : false;
        result = result ? Objects.equals(overall, ((MetricStatistics) obj).getOverall()) : false;
        result = result ? Objects.equals(standardDeviation, ((MetricStatistics) obj).getStandardDeviation()) : false;
        result = result ? Objects.equals(maxTimestamp, ((MetricStatistics) obj).getMaxTimestamp()) : false;
        result = result ? Objects.equals(minTimestamp, ((MetricStatistics) obj).getMinTimestamp()) : false;
        result = result ? Objects.equals(first, ((MetricStatistics) obj).getFirst()) : false;
        result = result ? Objects.equals(firstTimestamp, ((MetricStatistics) obj).getFirstTimestamp()) : false;
        result = result ? Objects.equals(last, ((MetricStatistics) obj).getLast()) : false;
        result = result ? Objects.equals(lastTimestamp, ((MetricStatistics) obj).getLastTimestamp()) : false;
        result = result ? Objects.equals(change, ((MetricStatistics) obj).getChange()) : false;
        result = result ? Objects.equals(changePercent, ((MetricStatistics) obj).getChangePercent()) : false;
        result = result ? Objects.equals(range, ((MetricStatistics) obj).getRange()) : false;
        result = result ? Objects.equals(rangePercent, ((MetricStatistics) obj).getRangePercent()) : false;
        result = result ? Objects.equals(slope, ((MetricStatistics) obj).getSlope()) : false;
        result = result ? Objects.equals(rSquared, ((MetricStatistics) obj).getRSquared()) : false;
        result = result ? Objects.equals(intercept, ((MetricStatistics) obj).getIntercept()) : false;

        return result;
    }

    /**
     * Seeds with 7 and folds in each field with multiplier 31, in the same order as equals,
     * letting int arithmetic wrap on overflow. Boxed double hashes come from doubleToLongBits, the
     * same basis Double.equals uses, so objects that are equal always hash alike, even when a
     * field holds NaN.
     */
    @Override
    public int hashCode()
    {
        int hc = 7;
        int mult = 31;

        hc = mult * hc + Objects.hashCode(numDataPoints);
        hc = mult * hc + Objects.hashCode(sumValue);
        hc = mult * hc + Objects.hashCode(sumDuration);
        hc = mult * hc + Objects.hashCode(max);
        hc = mult * hc + Objects.hashCode(min);
        hc = mult * hc + Objects.hashCode(average);
        hc = mult * hc + Objects.hashCode(overall);
        hc = mult * hc + Objects.hashCode(standardDeviation);
        hc = mult * hc + Objects.hashCode(maxTimestamp);
        hc = mult * hc + Objects.hashCode(minTimestamp);
        hc = mult * hc + Objects.hashCode(first);
        hc = mult * hc + Objects.hashCode(firstTimestamp);
        hc = mult * hc + Objects.hashCode(last);
        hc = mult * hc + Objects.hashCode(lastTimestamp);
        hc = mult * hc + Objects.hashCode(change);
        hc = mult * hc + Objects.hashCode(changePercent);
        hc = mult * hc + Objects.hashCode(range);
        hc = mult * hc + Objects.hashCode(rangePercent);
        hc = mult * hc + Objects.hashCode(slope);
        hc = mult * hc + Objects.hashCode(rSquared);
        hc = mult * hc + Objects.hashCode(intercept);

        return hc;
    }

}

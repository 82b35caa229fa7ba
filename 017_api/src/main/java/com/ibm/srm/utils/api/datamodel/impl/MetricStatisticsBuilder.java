/*
 * Mutable builder for MetricStatistics that is itself a MetricStatistics: each setter writes the
 * inherited field and returns this for chaining, build returns the same object, and clear zeroes
 * all 21 numeric fields. mergeJsonObject overlays values from a Gson object by key, using the same
 * setters. Because building does not copy, a message obtained from build keeps changing if the
 * builder is used afterwards.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;

import java.io.IOException;

public final class MetricStatisticsBuilder extends MetricStatistics implements MetricStatistics.Builder
{
    /**
     * Setters store the value unchecked and return this, so setMax(9.5).setMin(1.0).build() yields
     * an object with max 9.5 and min 1.0 and every other field unchanged.
     */
    public MetricStatistics.Builder setNumDataPoints(long numDataPoints)
    {
        this.numDataPoints = numDataPoints;

        return this;
    }

    /**
     * sumValue and sumDuration are longs, unlike the double max, min and average, so the JSON
     * merge reads them with getAsLong.
     */
    public MetricStatistics.Builder setSumValue(long sumValue)
    {
        this.sumValue = sumValue;

        return this;
    }

    public MetricStatistics.Builder setSumDuration(long sumDuration)
    {
        this.sumDuration = sumDuration;

        return this;
    }

    public MetricStatistics.Builder setMax(double max)
    {
        this.max = max;

        return this;
    }

    public MetricStatistics.Builder setMin(double min)
    {
        this.min = min;

        return this;
    }

    public MetricStatistics.Builder setAverage(double average)
    {
        this.average = average;

        return this;
    }

    public MetricStatistics.Builder setOverall(double overall)
    {
        this.overall = overall;

        return this;
    }

    public MetricStatistics.Builder setStandardDeviation(double standardDeviation)
    {
        this.standardDeviation = standardDeviation;

        return this;
    }

    public MetricStatistics.Builder setMaxTimestamp(long maxTimestamp)
    {
        this.maxTimestamp = maxTimestamp;

        return this;
    }

    public MetricStatistics.Builder setMinTimestamp(long minTimestamp)
    {
        this.minTimestamp = minTimestamp;

        return this;
    }

    public MetricStatistics.Builder setFirst(double first)
    {
        this.first = first;

        return this;
    }

    public MetricStatistics.Builder setFirstTimestamp(long firstTimestamp)
    {
        this.firstTimestamp = firstTimestamp;

        return this;
    }

    public MetricStatistics.Builder setLast(double last)
    {
        this.last = last;

        return this;
    }

    public MetricStatistics.Builder setLastTimestamp(long lastTimestamp)
    {
        this.lastTimestamp = lastTimestamp;

        return this;
    }

    public MetricStatistics.Builder setChange(double change)
    {
        this.change = change;

        return this;
    }

    public MetricStatistics.Builder setChangePercent(double changePercent)
    {
        this.changePercent = changePercent;

        return this;
    }

    public MetricStatistics.Builder setRange(double range)
    {
        this.range = range;

        return this;
    }

    public MetricStatistics.Builder setRangePercent(double rangePercent)
    {
        this.rangePercent = rangePercent;

        return this;
    }

    public MetricStatistics.Builder setSlope(double slope)
    {
        this.slope = slope;

        return this;
    }

    public MetricStatistics.Builder setRSquared(double rSquared)
    {
        this.rSquared = rSquared;

        return this;
    }

    public MetricStatistics.Builder setIntercept(double intercept)
    {
        this.intercept = intercept;

        return this;
    }

    /**
     * Returns this same object rather than a copy, so the builder and the built message share
     * every field.
     */
    public MetricStatistics build()
    {
        return this;
    }

    /**
     * Every numeric field returns to 0, so the schema's writeTo then emits none of them; the same
     * object is returned to start a new chain.
     */
    public MetricStatistics.Builder clear()
    {
        this.numDataPoints = 0;
        this.sumValue = 0;
        this.sumDuration = 0;
        this.max = 0;
        this.min = 0;
        this.average = 0;
        this.overall = 0;
        this.standardDeviation = 0;
        this.maxTimestamp = 0;
        this.minTimestamp = 0;
        this.first = 0;
        this.firstTimestamp = 0;
        this.last = 0;
        this.lastTimestamp = 0;
        this.change = 0;
        this.changePercent = 0;
        this.range = 0;
        this.rangePercent = 0;
        this.slope = 0;
        this.rSquared = 0;
        this.intercept = 0;

        return this;
    }

    /**
     * Keys that are absent or JSON null leave their field as it is, and keys not listed below are
     * ignored. A null object returns this unchanged.
     */
    public MetricStatistics.Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if( obj == null )
            return this;

        try
        {
            JsonElement element;

            element = obj.get("numDataPoints");
            // getAsLong lets Gson parse a numeric string such as "42"; an object, array or
            // non-numeric string throws and stops the merge at this key.
            if ((element != null) && !element.isJsonNull())
                setNumDataPoints(element.getAsLong());

            element = obj.get("sumValue");
            if ((element != null) && !element.isJsonNull())
                setSumValue(element.getAsLong());

            element = obj.get("sumDuration");
            if ((element != null) && !element.isJsonNull())
                setSumDuration(element.getAsLong());

            // Double fields use getAsDouble, so an integral JSON number such as 3 is accepted as
            // 3.0.
            element = obj.get("max");
            if ((element != null) && !element.isJsonNull())
                setMax(element.getAsDouble());

            element = obj.get("min");
            if ((element != null) && !element.isJsonNull())
                setMin(element.getAsDouble());

            element = obj.get("average");
            if ((element != null) && !element.isJsonNull())
                setAverage(element.getAsDouble());

            element = obj.get("overall");
            if ((element != null) && !element.isJsonNull())
                setOverall(element.getAsDouble());

            element = obj.get("standardDeviation");
            if ((element != null) && !element.isJsonNull())
                setStandardDeviation(element.getAsDouble());

            element = obj.get("maxTimestamp");
            if ((element != null) && !element.isJsonNull())
                setMaxTimestamp(element.getAsLong());

            element = obj.get("minTimestamp");
            if ((element != null) && !element.isJsonNull())
                setMinTimestamp(element.getAsLong());

            element = obj.get("first");
            if ((element != null) && !element.isJsonNull())
                setFirst(element.getAsDouble());

            element = obj.get("firstTimestamp");
            if ((element != null) && !element.isJsonNull())
                setFirstTimestamp(element.getAsLong());

            element = obj.get("last");
            if ((element != null) && !element.isJsonNull())
                setLast(element.getAsDouble());

            element = obj.get("lastTimestamp");
            if ((element != null) && !element.isJsonNull())
                setLastTimestamp(element.getAsLong());

            element = obj.get("change");
            if ((element != null) && !element.isJsonNull())
                setChange(element.getAsDouble());

            element = obj.get("changePercent");
            if ((element != null) && !element.isJsonNull())
                setChangePercent(element.getAsDouble());

            element = obj.get("range");
            if ((element != null) && !element.isJsonNull())
                setRange(element.getAsDouble());

            element = obj.get("rangePercent");
            if ((element != null) && !element.isJsonNull())
                setRangePercent(element.getAsDouble());

            element = obj.get("slope");
            if ((element != null) && !element.isJsonNull())
                setSlope(element.getAsDouble());

            element = obj.get("rSquared");
            if ((element != null) && !element.isJsonNull())
                setRSquared(element.getAsDouble());

            element = obj.get("intercept");
            if ((element != null) && !element.isJsonNull())
                setIntercept(element.getAsDouble());
        }
        catch( Throwable t )
        {
            // Any failure, Gson's parse errors included, is rethrown as IOException with the cause
            // attached. Keys handled before the failing one keep their new values: with
            // {"numDataPoints":5,"sumValue":"x"}, numDataPoints is already 5 when the exception is
            // thrown.
            throw new IOException( t );
        }

        return this;
    }
}

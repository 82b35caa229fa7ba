/*
 * Maps MetricStatistics to and from protostuff's tagged field stream with field numbers 1 to 21,
 * covering three long counters, min, max, average and overall figures, extreme and end-point
 * timestamps, change and range values with percentages, and slope, rSquared and intercept.
 * getFieldName and getFieldNumber translate between names and numbers. writeTo emits each non-zero
 * field in ascending order, and mergeFrom reads numbers until 0, applying each value to a builder
 * from the message. The numbering differs from MetricSchema's even for shared names, so max is 4
 * here but 5 there, and a stream written with one schema does not read back through the other.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.MetricStatistics;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class MetricStatisticsSchema implements Schema<MetricStatistics>
{
    /**
     * Created eagerly when the class loads; with the constructor private, getInstance always
     * returns this one object.
     */
    private static MetricStatisticsSchema instance = new MetricStatisticsSchema();

    private MetricStatisticsSchema()
    {
    }

    public static MetricStatisticsSchema getInstance()
    {
        return instance;
    }

    /**
     * Numbers 1 to 21 give names that match the JSON keys read by
     * MetricStatisticsBuilder.mergeJsonObject; anything else, 0 and negatives included, gives
     * null.
     */
    public String getFieldName(int number)
    {
        switch( number )
        {
            case 1:
                return "numDataPoints";
            case 2:
                return "sumValue";
            case 3:
                return "sumDuration";
            case 4:
                return "max";
            case 5:
                return "min";
            case 6:
                return "average";
            case 7:
                return "overall";
            case 8:
                return "standardDeviation";
            case 9:
                return "maxTimestamp";
            case 10:
                return "minTimestamp";
            case 11:
                return "first";
            case 12:
                return "firstTimestamp";
            case 13:
                return "last";
            case 14:
                return "lastTimestamp";
            case 15:
                return "change";
            case 16:
                return "changePercent";
            case 17:
                return "range";
            case 18:
                return "rangePercent";
            case 19:
                return "slope";
            case 20:
                return "rSquared";
            case 21:
                return "intercept";
            default:
                return null;
        }
    }

    /**
     * Matching is exact and case-sensitive: "rSquared" gives 20 but "RSquared" gives 0, the result
     * for any unknown name. A null name makes the switch throw NullPointerException.
     */
    public int getFieldNumber(String name)
    {
        switch( name )
        {
            case "numDataPoints":
                return 1;
            case "sumValue":
                return 2;
            case "sumDuration":
                return 3;
            case "max":
                return 4;
            case "min":
                return 5;
            case "average":
                return 6;
            case "overall":
                return 7;
            case "standardDeviation":
                return 8;
            case "maxTimestamp":
                return 9;
            case "minTimestamp":
                return 10;
            case "first":
                return 11;
            case "firstTimestamp":
                return 12;
            case "last":
                return 13;
            case "lastTimestamp":
                return 14;
            case "change":
                return 15;
            case "changePercent":
                return 16;
            case "range":
                return 17;
            case "rangePercent":
                return 18;
            case "slope":
                return 19;
            case "rSquared":
                return 20;
            case "intercept":
                return 21;
            default:
                return 0;
        }
    }

    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(MetricStatistics message)
    {
        return true;
    }

    /**
     * Deserialization starts from a message built by an empty builder, which mergeFrom then fills.
     */
    public MetricStatistics newMessage()
    {
        return MetricStatistics.newBuilder().build();
    }

    public String messageName()
    {
        return MetricStatistics.class.getSimpleName();
    }

    public String messageFullName()
    {
        return MetricStatistics.class.getName();
    }

    public Class<? super MetricStatistics> typeClass()
    {
        return MetricStatistics.class;
    }

    /**
     * Values go to the builder from message.toBuilder() in stream order, so a repeated field
     * number keeps the last value read.
     */
    public void mergeFrom(Input input, MetricStatistics message) throws IOException
    {
        MetricStatistics.Builder builder = message.toBuilder();
        for( int number = input.readFieldNumber( this ) ; ; number = input.readFieldNumber( this ) )
        {
            switch( number )
            {
                // readFieldNumber returns 0 at the end of the message, which ends the merge.
                case 0:
                    return;
                case 1:
                    // The counters and all timestamps are zigzag sint64, matching writeTo;
                    // changing the type on one side only would misread the bytes of that field and
                    // of the ones after it.
                    builder.setNumDataPoints( input.readSInt64() );
                    break;
                case 2:
                    builder.setSumValue( input.readSInt64() );
                    break;
                case 3:
                    builder.setSumDuration( input.readSInt64() );
                    break;
                case 4:
                    // The statistics are plain doubles on both sides, so values such as NaN or
                    // infinity pass through unchanged.
                    builder.setMax( input.readDouble() );
                    break;
                case 5:
                    builder.setMin( input.readDouble() );
                    break;
                case 6:
                    builder.setAverage( input.readDouble() );
                    break;
                case 7:
                    builder.setOverall( input.readDouble() );
                    break;
                case 8:
                    builder.setStandardDeviation( input.readDouble() );
                    break;
                case 9:
                    builder.setMaxTimestamp( input.readSInt64() );
                    break;
                case 10:
                    builder.setMinTimestamp( input.readSInt64() );
                    break;
                case 11:
                    builder.setFirst( input.readDouble() );
                    break;
                case 12:
                    builder.setFirstTimestamp( input.readSInt64() );
                    break;
                case 13:
                    builder.setLast( input.readDouble() );
                    break;
                case 14:
                    builder.setLastTimestamp( input.readSInt64() );
                    break;
                case 15:
                    builder.setChange( input.readDouble() );
                    break;
                case 16:
                    builder.setChangePercent( input.readDouble() );
                    break;
                case 17:
                    builder.setRange( input.readDouble() );
                    break;
                case 18:
                    builder.setRangePercent( input.readDouble() );
                    break;
                case 19:
                    builder.setSlope( input.readDouble() );
                    break;
                case 20:
                    builder.setRSquared( input.readDouble() );
                    break;
                case 21:
                    builder.setIntercept( input.readDouble() );
                    break;
                // Numbers above 21 go to the input's unknown-field handling, and the loop
                // continues with the next number.
                default:
                    input.handleUnknownField( number, this );
            }
        }
    }

    /**
     * Each field is written only when non-zero, so a cleared MetricStatisticsBuilder writes no
     * fields, and reading an omitted field leaves the builder's value as it was.
     */
    public void writeTo(Output output, MetricStatistics message) throws IOException
    {
        if( message.getNumDataPoints() != 0 )
            output.writeSInt64( 1, message.getNumDataPoints(), false );

        if( message.getSumValue() != 0 )
            output.writeSInt64( 2, message.getSumValue(), false );

        if( message.getSumDuration() != 0 )
            output.writeSInt64( 3, message.getSumDuration(), false );

        // The double test is numeric equality, so -0.0 counts as zero and is dropped, while NaN is
        // not equal to 0 and is written.
        if( message.getMax() != 0 )
            output.writeDouble( 4, message.getMax(), false );

        if( message.getMin() != 0 )
            output.writeDouble( 5, message.getMin(), false );

        if( message.getAverage() != 0 )
            output.writeDouble( 6, message.getAverage(), false );

        if( message.getOverall() != 0 )
            output.writeDouble( 7, message.getOverall(), false );

        if( message.getStandardDeviation() != 0 )
            output.writeDouble( 8, message.getStandardDeviation(), false );

        if( message.getMaxTimestamp() != 0 )
            output.writeSInt64( 9, message.getMaxTimestamp(), false );

        if( message.getMinTimestamp() != 0 )
            output.writeSInt64( 10, message.getMinTimestamp(), false );

        if( message.getFirst() != 0 )
            output.writeDouble( 11, message.getFirst(), false );

        if( message.getFirstTimestamp() != 0 )
            output.writeSInt64( 12, message.getFirstTimestamp(), false );

        if( message.getLast() != 0 )
            output.writeDouble( 13, message.getLast(), false );

        if( message.getLastTimestamp() != 0 )
            output.writeSInt64( 14, message.getLastTimestamp(), false );

        if( message.getChange() != 0 )
            output.writeDouble( 15, message.getChange(), false );

        if( message.getChangePercent() != 0 )
            output.writeDouble( 16, message.getChangePercent(), false );

        if( message.getRange() != 0 )
            output.writeDouble( 17, message.getRange(), false );

        if( message.getRangePercent() != 0 )
            output.writeDouble( 18, message.getRangePercent(), false );

        if( message.getSlope() != 0 )
            output.writeDouble( 19, message.getSlope(), false );

        if( message.getRSquared() != 0 )
            output.writeDouble( 20, message.getRSquared(), false );

        // Field 21 is the highest number; a new field needs the next free number added here, in
        // mergeFrom and in both lookup methods.
        if( message.getIntercept() != 0 )
            output.writeDouble( 21, message.getIntercept(), false );
    }
}

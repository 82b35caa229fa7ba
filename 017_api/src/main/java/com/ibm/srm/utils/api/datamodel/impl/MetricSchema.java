/*
 * Maps a Metric message to and from protostuff's tagged field stream, using fixed field numbers 1
 * to 14: the metric type, a timestamp and value, and count, extreme, average, variance, first and
 * last readings with their timestamps. getFieldName and getFieldNumber are inverse lookups over
 * the same table. writeTo emits each non-zero field under its number, and mergeFrom reads numbers
 * back until the stream reports 0, feeding each value to a builder taken from the message. The
 * only state is the static instance, so the one shared object serves every caller.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Metric;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class MetricSchema implements Schema<Metric>
{
    /**
     * Created eagerly when the class loads; with the constructor private, getInstance always hands
     * out this one object.
     */
    private static MetricSchema instance = new MetricSchema();

    private MetricSchema()
    {
    }

    public static MetricSchema getInstance()
    {
        return instance;
    }

    /**
     * Gives the property name for a wire field number; any number outside 1 to 14, including 0,
     * gives null.
     */
    public String getFieldName(int number)
    {
        switch( number )
        {
            case 1:
                return "metricType";
            case 2:
                return "timestamp";
            case 3:
                return "value";
            case 4:
                return "numDataPoints";
            case 5:
                return "max";
            case 6:
                return "maxTimestamp";
            case 7:
                return "min";
            case 8:
                return "minTimestamp";
            case 9:
                return "average";
            case 10:
                return "variance";
            case 11:
                return "first";
            case 12:
                return "firstTimestamp";
            case 13:
                return "last";
            case 14:
                return "lastTimestamp";
            default:
                return null;
        }
    }

    /**
     * Inverse of getFieldName: "min" gives 7, and an unknown or differently cased name gives 0,
     * which no field here uses. Switching on a null name throws NullPointerException.
     */
    public int getFieldNumber(String name)
    {
        switch( name )
        {
            case "metricType":
                return 1;
            case "timestamp":
                return 2;
            case "value":
                return 3;
            case "numDataPoints":
                return 4;
            case "max":
                return 5;
            case "maxTimestamp":
                return 6;
            case "min":
                return 7;
            case "minTimestamp":
                return 8;
            case "average":
                return 9;
            case "variance":
                return 10;
            case "first":
                return 11;
            case "firstTimestamp":
                return 12;
            case "last":
                return 13;
            case "lastTimestamp":
                return 14;
            default:
                return 0;
        }
    }

    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(Metric message)
    {
        return true;
    }

    /**
     * Deserialization starts from a message built by an empty builder, which mergeFrom then fills.
     */
    public Metric newMessage()
    {
        return Metric.newBuilder().build();
    }

    public String messageName()
    {
        return Metric.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Metric.class.getName();
    }

    public Class<? super Metric> typeClass()
    {
        return Metric.class;
    }

    /**
     * Values are applied to the builder from message.toBuilder() in stream order, so a field
     * number that appears twice keeps the value read last.
     */
    public void mergeFrom(Input input, Metric message) throws IOException
    {
        Metric.Builder builder = message.toBuilder();
        for( int number = input.readFieldNumber( this ) ; ; number = input.readFieldNumber( this ) )
        {
            switch( number )
            {
                // readFieldNumber returns 0 at the end of the message, which ends the merge.
                case 0:
                    return;
                case 1:
                    // The zigzag int is narrowed to short, keeping only its low 16 bits: 70000
                    // becomes 4464 and 40000 becomes -25536.
                    builder.setMetricType( (short) input.readSInt32() );
                    break;
                case 2:
                    // Counts and timestamps use zigzag sint64, so small negative values stay short
                    // on the wire; writeTo uses the same type for the same numbers, and the two
                    // must change together.
                    builder.setTimestamp( input.readSInt64() );
                    break;
                case 3:
                    builder.setValue( input.readDouble() );
                    break;
                case 4:
                    builder.setNumDataPoints( input.readSInt64() );
                    break;
                case 5:
                    builder.setMax( input.readDouble() );
                    break;
                case 6:
                    builder.setMaxTimestamp( input.readSInt64() );
                    break;
                case 7:
                    builder.setMin( input.readDouble() );
                    break;
                case 8:
                    builder.setMinTimestamp( input.readSInt64() );
                    break;
                case 9:
                    builder.setAverage( input.readDouble() );
                    break;
                case 10:
                    builder.setVariance( input.readDouble() );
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
                // Numbers above 14 go to the input's unknown-field handling, and the loop goes on
                // to the next number.
                default:
                    input.handleUnknownField( number, this );
            }
        }
    }

    /**
     * Fields go out in ascending number order and only when non-zero, so an all-zero message
     * writes no fields, and on reading an omitted field leaves the builder's value as it was.
     */
    public void writeTo(Output output, Metric message) throws IOException
    {
        if( message.getMetricType() != 0 )
            output.writeSInt32( 1, message.getMetricType(), false );

        if( message.getTimestamp() != 0 )
            output.writeSInt64( 2, message.getTimestamp(), false );

        // The double test is numeric equality, so -0.0 counts as zero and is dropped, while NaN is
        // not equal to 0 and is written.
        if( message.getValue() != 0 )
            output.writeDouble( 3, message.getValue(), false );

        if( message.getNumDataPoints() != 0 )
            output.writeSInt64( 4, message.getNumDataPoints(), false );

        if( message.getMax() != 0 )
            output.writeDouble( 5, message.getMax(), false );

        if( message.getMaxTimestamp() != 0 )
            output.writeSInt64( 6, message.getMaxTimestamp(), false );

        if( message.getMin() != 0 )
            output.writeDouble( 7, message.getMin(), false );

        if( message.getMinTimestamp() != 0 )
            output.writeSInt64( 8, message.getMinTimestamp(), false );

        if( message.getAverage() != 0 )
            output.writeDouble( 9, message.getAverage(), false );

        if( message.getVariance() != 0 )
            output.writeDouble( 10, message.getVariance(), false );

        if( message.getFirst() != 0 )
            output.writeDouble( 11, message.getFirst(), false );

        if( message.getFirstTimestamp() != 0 )
            output.writeSInt64( 12, message.getFirstTimestamp(), false );

        if( message.getLast() != 0 )
            output.writeDouble( 13, message.getLast(), false );

        if( message.getLastTimestamp() != 0 )
            output.writeSInt64( 14, message.getLastTimestamp(), false );
    }
}

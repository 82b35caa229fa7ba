/*
 * Serializes and deserializes Counter values with protostuff, giving each of the fifteen fields a
 * fixed number from 1 to 15. getFieldName, getFieldNumber, mergeFrom and writeTo each hard-code
 * the same numbering, so a change to one must be made in all four or stored data will be misread.
 * Reading pulls field numbers from the Input and routes each to a Counter.Builder setter until
 * number 0 ends the message; writing emits only fields that differ from zero. One shared instance
 * is handed out through getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Counter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Schema for Counter POJOs. 
 */
public class CounterSchema implements Schema<Counter> {

    /**
     * Created eagerly at class load; the schema keeps no per-message state, so this one instance
     * serves every caller.
     */
    private static CounterSchema instance = new CounterSchema();
    
    private CounterSchema() {
    }
    
    public static CounterSchema getInstance() {
        return instance;
    }
    
    @Override
    public String getFieldName(int number) {
        // Numbers outside 1 to 15 return null.
        switch (number) {
            case 1:
                return "counterType";
            case 2:
                return "timestamp";
            case 3:
                return "value";
            case 4:
                return "duration";
            case 5:
                return "numDataPoints";
            case 6:
                return "max";
            case 7:
                return "maxTimestamp";
            case 8:
                return "min";
            case 9:
                return "minTimestamp";
            case 10:
                return "average";
            case 11:
                return "variance";
            case 12:
                return "first";
            case 13:
                return "firstTimestamp";
            case 14:
                return "last";
            case 15:
                return "lastTimestamp";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Unknown names return 0, which is never a valid field number here; a null name throws
        // NullPointerException, as any switch on a null String does.
        switch (name) {
            case "counterType":
                return 1;
            case "timestamp":
                return 2;
            case "value":
                return 3;
            case "duration":
                return 4;
            case "numDataPoints":
                return 5;
            case "max":
                return 6;
            case "maxTimestamp":
                return 7;
            case "min":
                return 8;
            case "minTimestamp":
                return 9;
            case "average":
                return 10;
            case "variance":
                return 11;
            case "first":
                return 12;
            case "firstTimestamp":
                return 13;
            case "last":
                return 14;
            case "lastTimestamp":
                return 15;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(Counter message) {
        return true;
    }

    @Override
    public Counter newMessage() {
        return Counter.newBuilder().build();
    }

    @Override
    public String messageName() {
        return Counter.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return Counter.class.getName();
    }

    @Override
    public Class<? super Counter> typeClass() {
        return Counter.class;
    }

    @Override
    public void mergeFrom(Input input, Counter message) throws IOException {
        // Values are applied through the builder from message.toBuilder(), using the same setters
        // that CounterBuilder.mergeJsonObject calls.
        Counter.Builder builder = message.toBuilder();
        // readFieldNumber returns 0 once the message's fields are exhausted, which exits through
        // case 0; the loop has no other exit short of an exception.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    // Counter type travels as a zigzag sint32 and is narrowed to short, keeping
                    // only the low 16 bits: a stored 70000 reads back as 4464.
                    builder.setCounterType((short)input.readSInt32());
                    break;
                case 2:
                    builder.setTimestamp(input.readSInt64());
                    break;
                case 3:
                    builder.setValue(input.readSInt64());
                    break;
                case 4:
                    builder.setDuration(input.readSInt64());
                    break;
                case 5:
                    builder.setNumDataPoints(input.readSInt64());
                    break;
                case 6:
                    builder.setMax(input.readDouble());
                    break;
                case 7:
                    builder.setMaxTimestamp(input.readSInt64());
                    break;
                case 8:
                    builder.setMin(input.readDouble());
                    break;
                case 9:
                    builder.setMinTimestamp(input.readSInt64());
                    break;
                case 10:
                    builder.setAverage(input.readDouble());
                    break;
                case 11:
                    builder.setVariance(input.readDouble());
                    break;
                case 12:
                    builder.setFirst(input.readDouble());
                    break;
                case 13:
                    builder.setFirstTimestamp(input.readSInt64());
                    break;
                case 14:
                    builder.setLast(input.readDouble());
                    break;
                case 15:
                    builder.setLastTimestamp(input.readSInt64());
                    break;
                default:
                    // Unknown numbers are handed back to the Input to skip, and the loop goes on
                    // to the next field.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, Counter message) throws IOException {
        // Zero values are left out; because mergeFrom calls no setter for a missing field, a field
        // set to 0 and one never set look the same on the wire.
        if (message.getCounterType() != 0) {
            // The final false marks the field as not repeated; sint encoding is zigzag, so small
            // negatives such as -1 stay as short as small positives.
            output.writeSInt32(1, message.getCounterType(), false);
        }
        if (message.getTimestamp() != 0L) {
            output.writeSInt64(2, message.getTimestamp(), false);
        }
        if (message.getValue() != 0L) {
            output.writeSInt64(3, message.getValue(), false);
        }
        if (message.getDuration() != 0L) {
            output.writeSInt64(4, message.getDuration(), false);
        }
        if (message.getNumDataPoints() != 0L) {
            output.writeSInt64(5, message.getNumDataPoints(), false);
        }
        // For doubles the test is numeric, so -0.0 compares equal to 0.0 and is skipped, while NaN
        // compares unequal and is written.
        if (message.getMax() != 0.0d) {
            output.writeDouble(6, message.getMax(), false);
        }
        if (message.getMaxTimestamp() != 0L) {
            output.writeSInt64(7, message.getMaxTimestamp(), false);
        }
        if (message.getMin() != 0.0d) {
            output.writeDouble(8, message.getMin(), false);
        }
        if (message.getMinTimestamp() != 0L) {
            output.writeSInt64(9, message.getMinTimestamp(), false);
        }
        if (message.getAverage() != 0.0d) {
            output.writeDouble(10, message.getAverage(), false);
        }
        if (message.getVariance() != 0.0d) {
            output.writeDouble(11, message.getVariance(), false);
        }
        if (message.getFirst() != 0.0d) {
            output.writeDouble(12, message.getFirst(), false);
        }
        if (message.getFirstTimestamp() != 0L) {
            output.writeSInt64(13, message.getFirstTimestamp(), false);
        }
        if (message.getLast() != 0.0d) {
            output.writeDouble(14, message.getLast(), false);
        }
        if (message.getLastTimestamp() != 0L) {
            output.writeSInt64(15, message.getLastTimestamp(), false);
        }
    }
}

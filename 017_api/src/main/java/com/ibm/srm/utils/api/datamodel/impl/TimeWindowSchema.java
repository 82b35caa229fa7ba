/*
 * Protostuff schema for TimeWindow with two fields: value, field 1, written as a signed int, and
 * unit, field 2, written as an enum number. writeTo leaves out default values, meaning value 0 and
 * a null unit or unit 0. As a result, an empty TimeWindow writes nothing, and on read those fields
 * keep what the target message already held.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.TimeWindow;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TimeWindowSchema implements Schema<TimeWindow>
{
    /**
     * Single shared instance behind a private constructor. The class holds no mutable state of its
     * own.
     */
    private static TimeWindowSchema instance = new TimeWindowSchema(); 
    
    private TimeWindowSchema()
    {}
    
    public static TimeWindowSchema getInstance() { return instance; }
    
    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1 : return "value";
            case 2 : return "unit";
            default: return null;
        }
    }

    @Override    
    public int getFieldNumber(String fieldName)
    {
        switch(fieldName)
        {
            case "value": return 1;
            case "unit": return 2;
            default: return 0;
        }
    }

    @Override
    public boolean isInitialized(TimeWindow message)
    {
        return true;
    }

    @Override
    public TimeWindow newMessage()
    {
        return TimeWindow.newBuilder().build();
    }

    @Override
    public String messageName()
    {
        return TimeWindow.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return TimeWindow.class.getName();
    }

    @Override
    public Class<? super TimeWindow> typeClass()
    {
        return TimeWindow.class;
    }

    @Override
    public void mergeFrom(Input input, TimeWindow message) throws IOException
    {
        TimeWindow.Builder builder = message.toBuilder();
        // Loops until readFieldNumber returns 0. Any field other than 1 or 2 is passed to
        // handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {   
                case 0:
                    return;
                case 1:
                    // The int read from the wire is narrowed to a byte, so values outside -128 to
                    // 127 wrap around. For example, 300 from another writer becomes 44.
                    builder.setValue((byte)input.readSInt32());
                    break;
                case 2:
                    // The enum number is mapped back through forNumber. If that yields null,
                    // setUnit falls back to the unit numbered 0.
                    builder.setUnit(TimeWindow.Unit.forNumber(input.readEnum()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, TimeWindow message) throws IOException
    {
        if(message.getValue() != 0)
            output.writeSInt32(1, message.getValue(), false);
        
        // Unit 0 is treated as the default and never written, which matches the fallback in
        // setUnit.
        if(message.getUnit() != null && message.getUnit().getNumber() != 0)
            output.writeEnum(2, message.getUnit().getNumber(), false);
    }
}

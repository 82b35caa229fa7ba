/*
 * Protostuff schema that reads and writes BlackoutPeriod's start and end hour and minute as sint32
 * fields numbered 1 to 4. Callers share one instance from getInstance. writeTo skips any field
 * equal to zero, and mergeFrom copies each field it reads into the message's builder, so a zero
 * value and a missing field look the same on the wire.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.BlackoutPeriod;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class BlackoutPeriodSchema implements Schema<BlackoutPeriod>
{

    private BlackoutPeriodSchema() {
    }

    private static BlackoutPeriodSchema instance = new BlackoutPeriodSchema();

    public static BlackoutPeriodSchema getInstance() {
        return instance;
    }

    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "startHour";
            case 2:
                return "startMinute";
            case 3:
                return "endHour";
            case 4:
                return "endMinute";
            default:
                return null;
        }
    }

    /**
     * Unknown names map to 0, which matches none of the field numbers 1 to 4.
     */
    public int getFieldNumber(String name) {
        switch (name) {
        case "startHour": 
            return 1;

        case "startMinute":
            return 2;
        case "endHour":
            return 3;
        case "endMinute":
            return 4;
        default:
            return 0;
        }
    }

    public boolean isInitialized(BlackoutPeriod message) {
        return true;
    }

    public BlackoutPeriod newMessage() {
        return BlackoutPeriod.newBuilder().build();
    }

    public String messageName()
    {
        return BlackoutPeriod.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return BlackoutPeriod.class.getName();
    }
    
    public Class<? super BlackoutPeriod> typeClass()
    {
        return BlackoutPeriod.class;
    }

    public void mergeFrom(Input input, BlackoutPeriod message)
            throws IOException
    {
        BlackoutPeriod.Builder builder = message.toBuilder();
        // Fields may come in any order, and a repeated number overwrites the earlier value because
        // each case calls a setter. The break leaves only the switch, and the loop ends only on
        // tag 0.
        loop: for (int number; ; ) {
            number = input.readFieldNumber(this);
            switch (number) {
            case 0: 
                break loop;
            case 1: 
                builder.setStartHour(input.readSInt32());
                break;
            case 2:
                builder.setStartMinute(input.readSInt32());
                break;
            case 3:
                builder.setEndHour(input.readSInt32());
                break;
            case 4:
                builder.setEndMinute(input.readSInt32());
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }
    
    public void writeTo(Output output, BlackoutPeriod message)
            throws IOException
    {
        if (message.getStartHour() != 0) {
            // sint32 uses zigzag encoding, so small negative values stay short: -1 is written as 1
            // and 1 as 2. The false flag marks the field as not repeated.
            output.writeSInt32(1, message.getStartHour(), false);
        }
        
        if (message.getStartMinute() != 0)
        {
            output.writeSInt32(2, message.getStartMinute(), false);
        }
        
        if (message.getEndHour() != 0)
        {
            output.writeSInt32(3, message.getEndHour(), false);
        }
        
        if (message.getEndMinute() != 0)
        {
            output.writeSInt32(4, message.getEndMinute(), false);
        }
    }
}

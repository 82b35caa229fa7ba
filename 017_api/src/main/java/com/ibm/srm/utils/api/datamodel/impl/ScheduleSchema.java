/*
 * Maps a Schedule message to and from protostuff's numbered-field encoding. writeTo emits each of
 * the eleven fields under a fixed number. It skips zero integers, false flags, enums that are null
 * or numbered 0, a null time zone and a null or empty day list. mergeFrom reads numbered fields
 * until the input reports 0 and applies each one through the message's builder. getFieldName and
 * getFieldNumber expose the same number-to-name table, so all four methods must change together
 * when a field is added or renumbered.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Schedule;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ScheduleSchema implements Schema<Schedule>
{

    /**
     * Created eagerly; the schema has no instance fields, so one shared instance serves every
     * caller.
     */
    private static ScheduleSchema instance = new ScheduleSchema();

    private ScheduleSchema()
    {
    }

    public static ScheduleSchema getInstance()
    {
        return instance;
    }

    /**
     * Inverse of getFieldNumber; any number outside 1 to 11, such as 12, yields null.
     */
    public String getFieldName(int number)
    {
        switch (number)
        {
        case 1:
            return "interval";
        case 2:
            return "intervalUnit";
        case 3:
            return "enabled";
        case 4:
            return "fixedStartTime";
        case 5:
            return "startHour";
        case 6:
            return "startMinute";
        case 7:
            return "startDay";
        case 8:
            return "dayOfWeek";
        case 9:
            return "frequency";
        case 10:
            return "startSecond";
        case 11:
            return "timeZone";
        default:
            return null;
        }
    }

    /**
     * A null name throws NullPointerException from the string switch. An unknown name yields 0,
     * which no field uses because mergeFrom treats 0 as the end of input.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
        case "interval":
            return 1;
        case "intervalUnit":
            return 2;
        case "enabled":
            return 3;
        case "fixedStartTime":
            return 4;
        case "startHour":
            return 5;
        case "startMinute":
            return 6;
        case "startDay":
            return 7;
        case "dayOfWeek":
            return 8;
        case "frequency":
            return 9;
        case "startSecond":
            return 10;
        case "timeZone":
            return 11;
        default:
            return 0;
        }
    }

    /**
     * No field is required, so any Schedule counts as complete.
     */
    public boolean isInitialized(Schedule message)
    {
        return true;
    }

    public Schedule newMessage()
    {
        return Schedule.newBuilder().build();
    }

    public String messageName()
    {
        return Schedule.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Schedule.class.getName();
    }

    public Class<? super Schedule> typeClass()
    {
        return Schedule.class;
    }

    /**
     * Fields absent from the input keep the builder's current values, so a stream holding only
     * field 5 changes just startHour.
     */
    public void mergeFrom(Input input, Schedule message) throws IOException
    {
        Schedule.Builder builder = message.toBuilder();
        loop: for (;;)
        {
            // protostuff returns 0 once this message's fields are exhausted, which ends the loop.
            final int number = input.readFieldNumber(this);
            switch (number)
            {
            case 0:
                break loop;
            case 1:
                builder.setInterval(input.readSInt32());
                continue loop;
            case 2:
                // The wire carries the enum's number; forNumber maps it back to a constant,
                // reversing getNumber in writeTo.
                builder.setIntervalUnit(Schedule.IntervalUnit.forNumber(input.readEnum()));
                continue loop;
            case 3:
                // Any nonzero value reads as true, so both the 1 that writeTo sends and a 2 give
                // true.
                builder.setEnabled(input.readUInt32() != 0);
                continue loop;
            case 4:
                builder.setFixedStartTime(input.readUInt32() != 0);
                continue loop;
            case 5:
                builder.setStartHour(input.readSInt32());
                continue loop;
            case 6:
                builder.setStartMinute(input.readSInt32());
                continue loop;
            case 7:
                builder.setStartDay(input.readSInt32());
                continue loop;
            case 8:
                // dayOfWeek is repeated: each occurrence of field 8 appends one value, so three
                // entries on the wire add three days in wire order.
                builder.addDayOfWeek(Schedule.DayOfWeek.forNumber(input.readEnum()));
                continue loop;
            case 9:
                builder.setFrequency(Schedule.Frequency.forNumber(input.readEnum()));
                continue loop;
            case 10:
                builder.setStartSecond(input.readSInt32());
                continue loop;
            case 11:
                builder.setTimeZone(input.readString());
                continue loop;
            default:
                // Numbers this schema does not know are handed to the input to skip or keep, so
                // data carrying extra fields still reads.
                input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Writes only non-default values. For example, interval 0, enabled false and a null frequency
     * produce no bytes for fields 1, 3 and 9, and mergeFrom then leaves those fields untouched.
     */
    public void writeTo(Output output, Schedule message) throws IOException
    {
        if (message.getInterval() != 0)
        {
            // SInt32 uses zigzag encoding, which keeps small negative values such as -1 short on
            // the wire.
            output.writeSInt32(1, message.getInterval(), false);
        }

        if (message.getIntervalUnit() != null && message.getIntervalUnit().getNumber() != 0)
        {
            output.writeEnum(2, message.getIntervalUnit().getNumber(), false);
        }

        if (message.isEnabled())
        {
            // Booleans go out as unsigned 1 and are written only when true.
            output.writeUInt32(3, 1, false);
        }

        if (message.isFixedStartTime())
        {
            output.writeUInt32(4, 1, false);
        }

        if (message.getStartHour() != 0)
        {
            output.writeSInt32(5, message.getStartHour(), false);
        }

        if (message.getStartMinute() != 0)
        {
            output.writeSInt32(6, message.getStartMinute(), false);
        }

        if (message.getStartDay() != 0)
        {
            output.writeSInt32(7, message.getStartDay(), false);
        }

        // Each non-null day is written as its own field-8 entry with the repeated flag set, so a
        // list of three with one null element writes two entries.
        if (message.getDayOfWeek() != null && message.getDayOfWeek().size() != 0)
        {
            for (Schedule.DayOfWeek obj : message.getDayOfWeek())
            {
                if (obj != null)
                {
                    output.writeEnum(8, obj.getNumber(), true);
                }
            }
        }

        if (message.getFrequency() != null && message.getFrequency().getNumber() != 0)
        {
            output.writeEnum(9, message.getFrequency().getNumber(), false);
        }

        if (message.getStartSecond() != 0)
        {
            output.writeSInt32(10, message.getStartSecond(), false);
        }

        // Unlike the numeric fields, the time zone is checked only for null, so any non-null
        // string is written.
        if (message.getTimeZone() != null)
        {
            output.writeString(11, message.getTimeZone(), false);
        }

    }

}

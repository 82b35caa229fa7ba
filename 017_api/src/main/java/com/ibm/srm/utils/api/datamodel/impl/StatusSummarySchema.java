/*
 * Protostuff schema for StatusSummary: status is zigzag int field 1 and statusCount is zigzag int
 * field 2, each omitted when zero. mergeFrom reads fields until the input reports 0 and applies
 * them through the summary's builder.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.StatusSummary;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class StatusSummarySchema implements Schema<StatusSummary>
{

    /**
     * Created eagerly; the schema has no instance fields, so one instance is shared.
     */
    private static StatusSummarySchema instance = new StatusSummarySchema();

    private StatusSummarySchema()
    {
    }

    public static StatusSummarySchema getInstance()
    {
        return instance;
    }

    public String getFieldName(int number)
    {
        switch (number)
        {
        case 1:
            return "status";
        case 2:
            return "statusCount";
        default:
            return null;
        }
    }

    /**
     * A null name throws NullPointerException from the string switch; an unknown name gives 0.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
        case "status":
            return 1;
        case "statusCount":
            return 2;
        default:
            return 0;
        }
    }

    public boolean isInitialized(StatusSummary message)
    {
        return true;
    }

    public StatusSummary newMessage()
    {
        return StatusSummary.newBuilder().build();
    }

    public String messageName()
    {
        return StatusSummary.class.getSimpleName();
    }

    public String messageFullName()
    {
        return StatusSummary.class.getName();
    }

    public Class<? super StatusSummary> typeClass()
    {
        return StatusSummary.class;
    }

    /**
     * Fields absent from the input keep the builder's current values.
     */
    public void mergeFrom(Input input, StatusSummary message) throws IOException
    {
        StatusSummary.Builder builder = message.toBuilder();
        loop: for (;;)
        {
            final int number = input.readFieldNumber(this);
            switch (number)
            {
            case 0:
                break loop;
            case 1:
                // The wire holds a full 32-bit value but status is a short, so the cast keeps only
                // the low 16 bits: 70000 would come back as 4464. Values written by writeTo always
                // fit in a short, so they round-trip.
                builder.setStatus((short) input.readSInt32());
                continue loop;
            case 2:
                builder.setStatusCount(input.readSInt32());
                continue loop;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, StatusSummary message) throws IOException
    {
        if (message.getStatus() != 0)
        {
            // The short status widens to int for writeSInt32; a status of 0 is not sent.
            output.writeSInt32(1, message.getStatus(), false);
        }

        if (message.getStatusCount() != 0)
        {
            output.writeSInt32(2, message.getStatusCount(), false);
        }

    }

}

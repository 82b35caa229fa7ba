/*
 * Serializes EventAction messages with protostuff as three tagged fields: action as an enum
 * number, filter as a nested message handled by EventFilterSchema, and userName as a string. The
 * singleton from getInstance supplies the name and number mappings together with mergeFrom and
 * writeTo, which must agree on these numbers. writeTo leaves out absent values, and mergeFrom
 * reads fields until the stream signals the end with 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.EventAction;
import com.ibm.srm.utils.api.datamodel.EventFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Protostuff schema for instances of {@link EventAction}.
 */
public class EventActionSchema implements Schema<EventAction>
{
    private static EventActionSchema instance = new EventActionSchema();
    
    private EventActionSchema()
    {
        super();
    }
    
    public static EventActionSchema getInstance()
    {
        return instance;
    }

    public String getFieldName(int number)
    {
        switch (number)
        {
        case 1:
            return "action";
        case 2:
            return "filter";
        case 3:
            return "userName";
        default:
            return null;
        }
    }

    public int getFieldNumber(final String name)
    {
        // Unknown names give 0, and a null name throws NullPointerException from the String
        // switch.
        switch (name)
        {
        case "action":
            return 1;
        case "filter":
            return 2;
        case "userName":
            return 3;
        default:
            return 0;
        }
    }

    public boolean isInitialized(final EventAction message)
    {
        return true;
    }

    public EventAction newMessage()
    {
        return EventAction.newBuilder().build();
    }

    public String messageName()
    {
        return EventAction.class.getSimpleName();
    }

    public String messageFullName()
    {
        return EventAction.class.getName();
    }

    public Class<? super EventAction> typeClass()
    {
        return EventAction.class;
    }

    public void mergeFrom(final Input input, final EventAction message) throws IOException
    {
        // Decoded values go to the builder obtained from the message, through the same setters the
        // JSON path uses.
        final EventAction.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
            case 0:
                return;
            case 1:
                // The wire number is mapped back to the enum with UpdateAction.forNumber before it
                // reaches setAction.
                builder.setAction(EventAction.UpdateAction.forNumber(input.readEnum()));
                break;
            case 2:
                // Passing null as the existing value has the filter read as a new object through
                // EventFilterSchema, and that object then replaces any earlier filter.
                builder.setFilter(input.mergeObject(null, EventFilterSchema.getInstance()));
                break;
            case 3:
                builder.setUserName(input.readString());
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(final Output output, final EventAction message) throws IOException
    {
        // Number 0 is skipped along with null, so an action holding that value is not written, and
        // reading the message back never calls setAction for field 1.
        if (message.getAction() != null && message.getAction().getNumber() != 0)
        {
            output.writeEnum(1, message.getAction().getNumber(), false);
        }
        if (message.getFilter() != null)
        {
            // The filter is written as a nested message with the same EventFilterSchema that
            // mergeFrom uses to read it.
            output.writeObject(2, message.getFilter(), EventFilterSchema.getInstance(), false);
        }
        if (message.getUserName() != null)
        {
            output.writeString(3, message.getUserName(), false);
        }
    }
}

/*
 * Converts a Components message to and from protostuff's field form. Field 1 is a repeated list of
 * Component, each passed to ComponentSchema. Field 2 is a single RequestSummary, passed to
 * RequestSummarySchema. mergeFrom reads field numbers until it gets 0, and writeTo writes only
 * non-null values.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.Components;
import com.ibm.srm.utils.api.datamodel.RequestSummary;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ComponentsSchema
    implements Schema<Components>
{

    /**
     * Single shared instance, reached only through getInstance because the constructor is private.
     */
    private static ComponentsSchema instance = new ComponentsSchema();

    private ComponentsSchema()
    {

    }

    public static ComponentsSchema getInstance()
    {
        return instance;
    }

    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "components";
            case 2:
                return "requestSummary";
            default:
                return null;
        }
    }

    /**
     * Unknown names map to 0, the number mergeFrom treats as end of message.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
            case "components":
                return 1;
            case "requestSummary":
                return 2;
            default:
                return 0;
        }
    }

    public boolean isInitialized(Components message)
    {
        return true;
    }

    public Components newMessage()
    {
        return Components.newBuilder().build();
    }

    public String messageName()
    {
        return Components.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Components.class.getName();
    }

    public Class<? super Components> typeClass()
    {
        return Components.class;
    }

    public void mergeFrom(Input input, Components message)
        throws IOException
    {
        Components.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number =
            input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // Each field 1 occurrence is decoded as a new Component and appended, so list
                    // order follows the order in the input.
                    builder.addComponents(input.mergeObject(null,
                            ComponentSchema.getInstance()));
                    break;
                case 2:
                    // Each field 2 occurrence is decoded as a new RequestSummary and passed to
                    // setRequestSummary.
                    builder.setRequestSummary(input.mergeObject(null,
                        RequestSummarySchema.getInstance()));
                    break;
                default:
                    // Any other field number is handed back to the input to deal with, not treated
                    // as an error.
                    input.handleUnknownField(number, this);
            }
        }

    }

    public void writeTo(Output output, Components message)
        throws IOException
    {
        // A null or empty list writes nothing, and null elements are skipped one by one.
        if (message.getComponents() != null && message.getComponents().size() != 0)
        {
            for (Component obj : message.getComponents())
            {
                if (obj != null)
                {
                    output.writeObject(1, obj,
                        ComponentSchema.getInstance(), true);
                }
            }
        }
        // The summary is written once, without the repeated flag, and only when present.
        if (message.getRequestSummary() != null)
            output.writeObject(2, message.getRequestSummary(),
                RequestSummarySchema.getInstance(), false);
    }
}

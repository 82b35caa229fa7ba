/*
 * Tells protostuff how to read and write a TenantConfigurationProperty, where key is field 1 and
 * value is field 2, both strings. getFieldName and getFieldNumber translate between those numbers
 * and names, writeTo emits the fields that are not null, and mergeFrom reads tags until the input
 * reports 0, applying each value through the message's builder. One shared instance is exposed
 * through getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.TenantConfigurationProperty;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TenantConfigurationPropertySchema
     implements Schema<TenantConfigurationProperty>
{

    private static TenantConfigurationPropertySchema instance =
        new TenantConfigurationPropertySchema();


    private TenantConfigurationPropertySchema() {}


    public static TenantConfigurationPropertySchema getInstance()
    {
        return instance;
    }


    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "key";
            case 2:
                return "value";
            default:
                return null;
        }
    }


    /**
     * Unknown names map to 0, the same number that mergeFrom treats as the end of a message, while
     * getFieldName returns null for anything but 1 or 2.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
            case "key":
                return 1;
            case "value":
                return 2;
            default:
                return 0;
        }
    }


    /**
     * No field is required, so every message counts as initialized, even when both strings are
     * null.
     */
    public boolean isInitialized(TenantConfigurationProperty message)
    {
        return true;
    }


    public TenantConfigurationProperty newMessage()
    {
        return TenantConfigurationProperty.newBuilder().build();
    }


    public String messageName()
    {
        return TenantConfigurationProperty.class.getSimpleName();
    }


    public String messageFullName()
    {
        return TenantConfigurationProperty.class.getName();
    }


    public Class<? super TenantConfigurationProperty> typeClass()
    {
        return TenantConfigurationProperty.class;
    }


    /**
     * Values go through toBuilder() rather than straight onto message, and a field absent from the
     * input keeps its previous value.
     */
    public void mergeFrom(Input input, TenantConfigurationProperty message)
        throws IOException
    {
        final TenantConfigurationProperty.Builder builder = (message.toBuilder());
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    {
                        builder.setKey(input.readString());
                        break;
                    }
                case 2:
                    {
                        builder.setValue(input.readString());
                        break;
                    }
                // Unrecognized tags are handed to the input to skip, and reading continues with
                // the next tag.
                default:
                    {
                        input.handleUnknownField(number, this);
                    }
            }
        }
    }


    /**
     * Null strings are not written, so after a round trip they come back as absent, not as empty
     * strings.
     */
    public void writeTo(Output output, TenantConfigurationProperty message)
        throws IOException
    {
        if (message.getKey() != null)
        {
            output.writeString(1, message.getKey(), false);
        }
        if (message.getValue() != null)
        {
            output.writeString(2, message.getValue(), false);
        }
    }
}

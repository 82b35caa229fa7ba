/*
 * Protostuff schema that writes and reads ConfigurationFilters, whose only field, number 1, is a
 * repeated nested ConfigurationFilter encoded through ConfigurationFilterSchema. A single shared
 * instance is reached through getInstance. writeTo emits one field-1 entry per non-null filter,
 * and mergeFrom reads entries until the input reports field 0, adding each decoded filter to a
 * builder obtained from the target message.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ConfigurationFilter;
import com.ibm.srm.utils.api.datamodel.ConfigurationFilters;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Default implementation of the Schema for ConfigurationFilters to
 * support (de)serialization.
 */
public class ConfigurationFiltersSchema implements Schema<ConfigurationFilters>
{
    private static ConfigurationFiltersSchema instance = new ConfigurationFiltersSchema();

    private ConfigurationFiltersSchema ()
    {

    }

    public static ConfigurationFiltersSchema getInstance()
    {
        return instance;
    }

    @Override
    public String getFieldName (final int fieldNumber)
    {
        // Numbers and names must stay paired with getFieldNumber; any number other than 1 gives
        // null.
        switch (fieldNumber)
        {
            case 1:
                return "configurationFilters";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber (final String fieldName)
    {
        // An unknown name maps to 0, the same value mergeFrom treats as the end of the message.
        switch (fieldName)
        {
            case "configurationFilters":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized (final ConfigurationFilters message)
    {
       // No field is required, so every message counts as initialized.
       return true;
    }

    @Override
    public ConfigurationFilters newMessage ()
    {
        return ConfigurationFilters.newBuilder().build();
    }

    @Override
    public String messageName ()
    {
        return ConfigurationFilters.class.getSimpleName();
    }

    @Override
    public String messageFullName ()
    {
        return ConfigurationFilters.class.getName();
    }

    @Override
    public Class<? super ConfigurationFilters> typeClass ()
    {
        return ConfigurationFilters.class;
    }

    @Override
    public void mergeFrom (final Input input, final ConfigurationFilters message) throws IOException
    {
        ConfigurationFilters.Builder builder = message.toBuilder();
        while (true)
        {
            // readFieldNumber yields 0 once the message ends, which is the only way out of this
            // loop.
            final int fieldNumber = input.readFieldNumber(this);
            switch (fieldNumber)
            {
                case 0:
                    return;
                case 1:
                    // Passing null asks protostuff to create the nested message from
                    // ConfigurationFilterSchema; a list arrives as separate field-1 entries, one
                    // per element.
                    builder.addConfigurationFilters(input.mergeObject(null, ConfigurationFilterSchema.getInstance()));
                    break;
                default:
                    // Field numbers other than 0 and 1 are handed to the input's unknown-field
                    // handling instead of stopping the read.
                    input.handleUnknownField(fieldNumber, this);
            }
        }
    }

    @Override
    public void writeTo (final Output output, final ConfigurationFilters message) throws IOException
    {
        // A null or empty list writes nothing, so it reads back as no field-1 entries at all.
        if (message.getConfigurationFilters() != null && message.getConfigurationFilters().size() != 0)
        {
            for (ConfigurationFilter obj : message.getConfigurationFilters())
            {
                // Null elements are skipped, so a list of three with one null writes two entries;
                // the final true marks the field as repeated.
                if (obj == null)
                    continue;
                output.writeObject(1, obj, ConfigurationFilterSchema.getInstance(), true);
            }
        }
    }
}

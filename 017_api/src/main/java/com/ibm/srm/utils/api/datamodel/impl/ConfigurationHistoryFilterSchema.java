/*
 * Protostuff schema for ConfigurationHistoryFilter with three fields: 1 and 2 carry the start and
 * end timestamps as signed varints, and 3 repeats once per nested
 * ComponentConfigurationHistoryFilter written through its own schema. writeTo leaves out zero
 * timestamps and null or empty lists, and mergeFrom reads field numbers until 0, routing each
 * value into a builder taken from the target message.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentConfigurationHistoryFilter;
import com.ibm.srm.utils.api.datamodel.ConfigurationHistoryFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Default implementation of the Schema for ConfigurationHistoryFilter to
 * support (de)serialization.
 */
public class ConfigurationHistoryFilterSchema implements Schema<ConfigurationHistoryFilter>
{
    private static ConfigurationHistoryFilterSchema instance = new ConfigurationHistoryFilterSchema();

    private ConfigurationHistoryFilterSchema ()
    {

    }

    public static ConfigurationHistoryFilterSchema getInstance()
    {
        return instance;
    }

    @Override
    public String getFieldName (final int fieldNumber)
    {
        // These number-name pairs must stay in step with getFieldNumber and with the numbers used
        // in mergeFrom and writeTo.
        switch (fieldNumber)
        {
            case 1:
                return "startTimestamp";
            case 2:
                return "endTimestamp";
            case 3:
                return "componentFilters";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber (final String fieldName)
    {
        switch (fieldName)
        {
            case "startTimestamp":
                return 1;
            case "endTimestamp":
                return 2;
            case "componentFilters":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized (final ConfigurationHistoryFilter message)
    {
       // Nothing is mandatory, so every message is reported as initialized.
       return true;
    }

    @Override
    public ConfigurationHistoryFilter newMessage ()
    {
        return ConfigurationHistoryFilter.newBuilder().build();
    }

    @Override
    public String messageName ()
    {
        return ConfigurationHistoryFilter.class.getSimpleName();
    }

    @Override
    public String messageFullName ()
    {
        return ConfigurationHistoryFilter.class.getName();
    }

    @Override
    public Class<? super ConfigurationHistoryFilter> typeClass ()
    {
        return ConfigurationHistoryFilter.class;
    }

    @Override
    public void mergeFrom (final Input input, final ConfigurationHistoryFilter message) throws IOException
    {
        ConfigurationHistoryFilter.Builder builder = message.toBuilder();
        while (true)
        {
            final int fieldNumber = input.readFieldNumber(this);
            switch (fieldNumber)
            {
                case 0:
                    return;
                case 1:
                    // readSInt64 undoes the zigzag encoding used by writeSInt64, which keeps small
                    // negative values short: -5 is sent as 9.
                    builder.setStartTimestamp(input.readSInt64());
                    break;
                case 2:
                    builder.setEndTimestamp(input.readSInt64());
                    break;
                case 3:
                    // Each field-3 entry decodes one nested filter and appends it to the list.
                    builder.addComponentFilters(input.mergeObject(null, ComponentConfigurationHistoryFilterSchema.getInstance()));
                    break;
                default:
                    // Unrecognized numbers are passed to the input's handler instead of stopping
                    // the read.
                    input.handleUnknownField(fieldNumber, this);
            }
        }
    }

    @Override
    public void writeTo (final Output output, final ConfigurationHistoryFilter message) throws IOException
    {
        // A zero timestamp is not written, so on reading the field keeps the message's current
        // value and 0 cannot be told apart from unset.
        if(message.getStartTimestamp() != 0)
        {
            output.writeSInt64(1, message.getStartTimestamp(), false);
        }

        if(message.getEndTimestamp() != 0)
        {
            output.writeSInt64(2, message.getEndTimestamp(), false);
        }

        // A null or empty list writes no field-3 entries.
        if (message.getComponentFilters() != null && message.getComponentFilters().size() != 0)
        {
            for (ComponentConfigurationHistoryFilter obj : message.getComponentFilters())
            {
                if (obj == null)
                    continue;
                // Null entries are skipped, and the true flag marks field 3 as repeated.
                output.writeObject(3, obj, ComponentConfigurationHistoryFilterSchema.getInstance(), true);
            }
        }
    }
}

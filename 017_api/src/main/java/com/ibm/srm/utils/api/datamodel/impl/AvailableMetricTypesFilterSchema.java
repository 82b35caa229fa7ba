/*
 * Protostuff schema that turns AvailableMetricTypesFilter into tagged fields and back: the string
 * list systemUUIDs is field 1 and the short list componentTypes is field 2. Callers share one
 * instance from getInstance. writeTo writes one entry per non-null element, and mergeFrom appends
 * each entry it reads to the message's builder until the input returns field 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AvailableMetricTypesFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class AvailableMetricTypesFilterSchema implements Schema<AvailableMetricTypesFilter>
{

    private AvailableMetricTypesFilterSchema() {
    }

    private static AvailableMetricTypesFilterSchema instance = new AvailableMetricTypesFilterSchema();

    public static AvailableMetricTypesFilterSchema getInstance() {
        return instance;
    }

    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "systemUUIDs";
            case 2:
                return "componentTypes";
            default:
                return null;
        }
    }

    /**
     * An unknown name gives 0, which is not one of the field numbers mergeFrom accepts. A null
     * name throws NullPointerException, because a Java switch on a String dereferences it.
     */
    public int getFieldNumber(String name) {
        switch (name) {
            case "systemUUIDs": 
                return 1;

            case "componentTypes":
                return 2;
            default:
                return 0;
        }
    }

    public boolean isInitialized(AvailableMetricTypesFilter message) {
        return true;
    }

    public AvailableMetricTypesFilter newMessage() {
        return AvailableMetricTypesFilter.newBuilder().build();
    }

    public String messageName()
    {
        return AvailableMetricTypesFilter.class.getSimpleName();
    }

    public String messageFullName()
    {
        return AvailableMetricTypesFilter.class.getName();
    }

    public Class<? super AvailableMetricTypesFilter> typeClass()
    {
        return AvailableMetricTypesFilter.class;
    }

    public void mergeFrom(Input input, AvailableMetricTypesFilter message)
            throws IOException
    {
        AvailableMetricTypesFilter.Builder builder = message.toBuilder();
        // Each pass reads one tag. A tag of 0 ends the message, and unknown numbers go to
        // protostuff to be skipped. Every other case loops again for the next tag.
        loop: for (int number; ; ) {
            number = input.readFieldNumber(this);
            switch (number) {
            case 0:
                break loop;
            case 1:
                builder.addSystemUUIDs(input.readString());
                continue;

            case 2:
                // The value arrives as a zigzag sint32 and is narrowed here, so values outside the
                // short range wrap: 70000 becomes 4464 (70000 minus 65536).
                builder.addComponentTypes((short) input.readSInt32());
                continue;
            default:
                input.handleUnknownField(number, this);
            }

        }
    }
    
    public void writeTo(Output output, AvailableMetricTypesFilter message)
            throws IOException
    {
        // A null list and an empty list both write nothing. Null elements are skipped, so ["a",
        // null] is read back as ["a"].
        if ((message.getSystemUUIDs() != null) && (message.getSystemUUIDs().size() != 0)) {
            for (String obj : message.getSystemUUIDs()) {
                if (obj != null) {
                    output.writeString(1, obj, true);
                }
            }
        }
        if ((message.getComponentTypes() != null) && (message.getComponentTypes().size() != 0)) {
            for (Short obj : message.getComponentTypes()) {
                if (obj != null) {
                    output.writeSInt32(2, obj.shortValue(), true);
                }
            }
        }
    }

}

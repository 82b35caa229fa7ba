/*
 * Encodes a SystemList for protostuff as repeated occurrences of field 1, each a nested
 * SystemInformation written and read with the shared SystemInformationSchema. writeTo skips a null
 * or empty list and any null element. mergeFrom appends one element per occurrence read, through
 * the builder from toBuilder, until the input reports field 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SystemInformation;
import com.ibm.srm.utils.api.datamodel.SystemList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/*
 * Schema definition for serializing and deserializing
 * SystemList objects.
 *
 */
public class SystemListSchema implements Schema<SystemList> {
    private static SystemListSchema instance = new SystemListSchema();
    
    private SystemListSchema() {}
    
    public static SystemListSchema getInstance() {
        return instance;
    }

    /**
     * The name of the field of the message.
     */
    public String getFieldName(int number) {
        // 1 is the only field number; any other number gives null.
        switch (number) {
            case 1:
                return "systemList";
            default:
                return null;
        }
    }

    /**
     * The index of the field of the message.
     */
    public int getFieldNumber(String name) {
        // Any name other than systemList gives 0, and a null name throws from the String switch.
        switch (name) {
            case "systemList":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(SystemList message)
    {
        // No field is required, so a message with an absent or empty list is still complete.
        return true;
    }

    @Override
    public SystemList newMessage()
    {
        return SystemList.newBuilder().build();
    }

    public String messageName()
    {
        return SystemList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return SystemList.class.getName();
    }

    public Class<? super SystemList> typeClass()
    {
        return SystemList.class;
    }

    @Override
    public void mergeFrom(Input input, SystemList message) throws IOException
    {
        SystemList.Builder builder = message.toBuilder();
        while(true) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                case 0:
                    return;
                case 1:
                    // Passing null as the existing value makes each occurrence decode into a new
                    // element, which is then appended rather than replacing earlier ones.
                    builder.addSystemList(input.mergeObject(null, SystemInformationSchema.getInstance()));
                    break;
                default:
                    // Unknown numbers go back to the input and add nothing to the list.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, SystemList message) throws IOException
    {
        // Null elements are dropped on write, so [a, null, b] is written as two field-1 entries
        // and reads back as [a, b]; the true flag marks field 1 as repeated.
        if(message.getSystemList() != null
                && message.getSystemList().size() != 0) {
            for(SystemInformation obj : message.getSystemList()) {
                if(obj != null) {
                    output.writeObject(1, obj, SystemInformationSchema.getInstance(), true);
                }
            }
        }
    }
}

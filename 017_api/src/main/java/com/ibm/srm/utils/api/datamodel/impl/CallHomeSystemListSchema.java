/*
 * Protostuff schema for CallHomeSystemList with one repeated field, number 1, that holds nested
 * CallHomeSystem messages. Encoding of each nested message is handed to CallHomeSystemSchema's
 * shared instance. writeTo writes each non-null entry as a nested object, and mergeFrom reads each
 * nested object back and appends it through the message's builder.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.CallHomeSystem;
import com.ibm.srm.utils.api.datamodel.CallHomeSystemList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class CallHomeSystemListSchema implements Schema<CallHomeSystemList>
{
    private CallHomeSystemListSchema() {
    }

    private static CallHomeSystemListSchema instance = new CallHomeSystemListSchema();

    public static CallHomeSystemListSchema getInstance() {
        return instance;
    }

    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "callHomeSystems";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name) {
        switch (name) {
            case "callHomeSystems":
                return 1;
            default:
                return 0;
        }
    }

    public boolean isInitialized(CallHomeSystemList message) {
        return true;
    }

    public CallHomeSystemList newMessage() {
        return CallHomeSystemList.newBuilder().build();
    }

    public String messageName()
    {
        return CallHomeSystemList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CallHomeSystemList.class.getName();
    }

    public Class<? super CallHomeSystemList> typeClass()
    {
        return CallHomeSystemList.class;
    }

    public void mergeFrom(Input input, CallHomeSystemList message)
            throws IOException
    {
        CallHomeSystemList.Builder builder = message.toBuilder();
        loop: for (int number; ; ) {
            number = input.readFieldNumber(this);
            switch (number) {
            case 0:
                break loop;
            case 1:
                // Passing null lets protostuff create a fresh message through the nested schema's
                // newMessage before merging, so each entry read is a new object.
                builder.addCallHomeSystems(input.mergeObject(null, CallHomeSystemSchema.getInstance()));
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, CallHomeSystemList message)
            throws IOException
    {
        // A null or empty list writes nothing, so nothing is read back for it and the list is not
        // restored as an empty one.
        if ((message.getCallHomeSystems() != null) && (message.getCallHomeSystems().size() != 0)) {
            for (CallHomeSystem obj : message.getCallHomeSystems()) {
                if (obj != null) {
                    output.writeObject(1, obj, CallHomeSystemSchema.getInstance(), true);
                }
            }
        }
    }
}

/*
 * Encodes a SystemSupportInformationList for protostuff as repeated occurrences of field 1, each a
 * nested SystemSupportInformation handled by the shared SystemSupportInformationSchema. writeTo
 * writes every non-null element in list order and nothing for a null or empty list. mergeFrom
 * decodes each occurrence into a new element and appends it through the builder from toBuilder,
 * stopping when the input reports field 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SystemSupportInformation;
import com.ibm.srm.utils.api.datamodel.SystemSupportInformationList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/*
 * Schema definition for serializing and deserializing
 * SystemSupportInformationList objects.
 *
 */
public class SystemSupportInformationListSchema implements Schema<SystemSupportInformationList> {
    private static SystemSupportInformationListSchema instance = new SystemSupportInformationListSchema();
    
    private SystemSupportInformationListSchema() {}
    
    public static SystemSupportInformationListSchema getInstance() {
        return instance;
    }

    /**
     * The name of the field of the message.
     */
    public String getFieldName(int number) {
        // Field 1, named SystemSupportList with a capital S as in the JSON key the builder reads,
        // is the only field; other numbers give null.
        switch (number) {
            case 1:
                return "SystemSupportList";
            default:
                return null;
        }
    }

    /**
     * The index of the field of the message.
     */
    public int getFieldNumber(String name) {
        // Names are case-sensitive, so systemSupportList gives 0, as does any other unknown name.
        switch (name) {
            case "SystemSupportList":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(SystemSupportInformationList message)
    {
        // With no required field, a message with a null or empty list is still complete.
        return true;
    }

    @Override
    public SystemSupportInformationList newMessage()
    {
        return SystemSupportInformationList.newBuilder().build();
    }

    public String messageName()
    {
        return SystemSupportInformationList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return SystemSupportInformationList.class.getName();
    }

    public Class<? super SystemSupportInformationList> typeClass()
    {
        return SystemSupportInformationList.class;
    }

    @Override
    public void mergeFrom(Input input, SystemSupportInformationList message) throws IOException
    {
        SystemSupportInformationList.Builder builder = message.toBuilder();
        while(true) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                case 0:
                    return;
                case 1:
                    // Null as the existing value makes each occurrence decode into its own
                    // element, so three occurrences add three elements after any already in the
                    // list.
                    builder.addSystemSupportList(input.mergeObject(null, SystemSupportInformationSchema.getInstance()));
                    break;
                default:
                    // Unknown numbers go back to the input and add nothing.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, SystemSupportInformationList message) throws IOException
    {
        // Null elements are skipped, so [a, null] writes a single field-1 entry; the true flag
        // marks field 1 as repeated.
        if(message.getSystemSupportList() != null
                && message.getSystemSupportList().size() != 0) {
            for(SystemSupportInformation obj : message.getSystemSupportList()) {
                if(obj != null) {
                    output.writeObject(1, obj, SystemSupportInformationSchema.getInstance(), true);
                }
            }
        }
    }
}

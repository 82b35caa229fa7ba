/*
 * Maps a SystemInformation to and from the protostuff wire form, using field numbers 1 to 3 for
 * machineType, modelNumber and serialNumber. A single shared instance serves all callers. writeTo
 * emits only the non-null strings, and mergeFrom reads numbered fields in any order until the
 * input reports field 0, passing each value to the builder from toBuilder. The numbers in
 * getFieldName, getFieldNumber, mergeFrom and writeTo must stay in step, or data lands in the
 * wrong field.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SystemInformation;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/*
 * Schema definition for serializing and deserializing
 * SystemInformation objects.
 *
 */
public class SystemInformationSchema implements Schema<SystemInformation> {
    /**
     * Created once at class load; SystemListSchema passes this same instance for every nested
     * element it reads or writes.
     */
    private static SystemInformationSchema instance = new SystemInformationSchema();
    
    private SystemInformationSchema() {}
    
    public static SystemInformationSchema getInstance() {
        return instance;
    }

    /**
     * The name of the field of the message.
     */
    public String getFieldName(int number) {
        // Numbers outside 1 to 3 yield null.
        switch (number) {
            case 1:
                return "machineType";
            case 2:
                return "modelNumber";
            case 3:
                return "serialNumber";
            default:
                return null;
        }
    }

    /**
     * The index of the field of the message.
     */
    public int getFieldNumber(String name) {
        // Unknown names yield 0, the same value that ends mergeFrom; a null name throws
        // NullPointerException, since a switch on a String calls its hashCode.
        switch (name) {
            case "machineType":
                return 1;
            case "modelNumber":
                return 2;
            case "serialNumber":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(SystemInformation message)
    {
        // No field is required, so any message counts as complete, even with all three values
        // null.
        return true;
    }

    @Override
    public SystemInformation newMessage()
    {
        return SystemInformation.newBuilder().build();
    }

    public String messageName()
    {
        return SystemInformation.class.getSimpleName();
    }

    public String messageFullName()
    {
        return SystemInformation.class.getName();
    }

    public Class<? super SystemInformation> typeClass()
    {
        return SystemInformation.class;
    }

    @Override
    public void mergeFrom(Input input, SystemInformation message) throws IOException
    {
        SystemInformation.Builder builder = message.toBuilder();
        while(true) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                // Field number 0 marks the end of the message.
                case 0:
                    return;
                case 1:
                    builder.setMachineType(input.readString());
                    break;
                case 2:
                    builder.setModelNumber(input.readString());
                    break;
                case 3:
                    builder.setSerialNumber(input.readString());
                    break;
                default:
                    // Numbers other than 1 to 3 are handed back to the input rather than stored,
                    // so they never reach the builder.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, SystemInformation message) throws IOException
    {
        // Null values are left out entirely, and the false flag writes each as a single, not
        // repeated, value; on reading, a field that was left out stays at whatever the target
        // already holds.
        if(message.getMachineType() != null)
            output.writeString(1, message.getMachineType(), false);

        if(message.getModelNumber() != null)
            output.writeString(2, message.getModelNumber(), false);

        if(message.getSerialNumber() != null)
            output.writeString(3, message.getSerialNumber(), false);
    }
}

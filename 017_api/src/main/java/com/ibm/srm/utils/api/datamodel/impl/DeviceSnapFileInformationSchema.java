/*
 * Serializes and deserializes a DeviceSnapFileInformation with protostuff as two string fields:
 * number 1 for fileName and number 2 for displayname. getFieldName and getFieldNumber translate
 * between those numbers and names. mergeFrom reads the fields into a builder, and writeTo writes
 * only the values that are not null. List schemas reach the single shared instance through
 * getInstance and use it for nested elements.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DeviceSnapFileInformation;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Protostuff Schema for {@link com.ibm.srm.utils.api.datamodel.DeviceSnapFileInformation }.
 * 
 */
public class DeviceSnapFileInformationSchema implements Schema<DeviceSnapFileInformation> {

    /**
     * Eagerly built shared instance; the private constructor keeps getInstance the only entry
     * point.
     */
    private static DeviceSnapFileInformationSchema instance = new DeviceSnapFileInformationSchema();


    private DeviceSnapFileInformationSchema() {}

    public static DeviceSnapFileInformationSchema getInstance() {
        return instance;
    }


     // Schema methods


    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "fileName";
            case 2:
                return "displayname";
            default:
            return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Unrecognized names map to 0, meaning no field; matching is case sensitive, so
        // displayName does not match displayname.
        switch (name) {
            case "fileName":
                return 1;
            case "displayname":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(DeviceSnapFileInformation message) {
        return true;
    }

    @Override
    public DeviceSnapFileInformation newMessage() {
        return DeviceSnapFileInformation.newBuilder().build();
    }

    @Override
    public String messageName() {
        return DeviceSnapFileInformation.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return DeviceSnapFileInformation.class.getName();
    }

    @Override
    public Class<? super DeviceSnapFileInformation> typeClass() {
        return DeviceSnapFileInformation.class;
    }



    @Override
    public void mergeFrom(Input input, DeviceSnapFileInformation message) throws IOException {
        DeviceSnapFileInformation.Builder b = message.toBuilder();
        
        // Reading stops when the input returns field number 0; if a field appears twice, the later
        // setter call wins, because each case simply overwrites the value.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    b.setFileName(input.readString());
                    break;
                case 2:
                    b.setDisplayname(input.readString());
                    break;
                default:
                    // Unknown field numbers are passed back to the input to be skipped.
                    input.handleUnknownField(number, this);
            }
        }
    }


    @Override
    public void writeTo(Output output, DeviceSnapFileInformation message) throws IOException {
        // Null strings are left out of the output entirely, while an empty string is still
        // written.
        if (message.getFileName() != null) {
            // false marks the field as not repeated.
            output.writeString(1, message.getFileName(), false);
        }
        if (message.getDisplayname() != null) {
            output.writeString(2, message.getDisplayname(), false);
        }
    }
}

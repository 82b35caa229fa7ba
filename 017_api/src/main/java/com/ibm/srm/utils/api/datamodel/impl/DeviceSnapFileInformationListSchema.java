/*
 * Serializes and deserializes a DeviceSnapFileInformationList with protostuff, using a single
 * repeated field, number 1 named DeviceLogFileList, whose elements are nested
 * DeviceSnapFileInformation messages. writeTo emits each non-null element through the element
 * schema, and mergeFrom reads the elements back one at a time through that same schema. Both sides
 * therefore rely on DeviceSnapFileInformationSchema for the element layout. All callers share one
 * instance obtained from getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DeviceSnapFileInformation;
import com.ibm.srm.utils.api.datamodel.DeviceSnapFileInformationList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Protostuff Schema for {@link com.ibm.srm.utils.api.datamodel.DeviceSnapFileInformationList }.
 * <p>
 */
public class DeviceSnapFileInformationListSchema implements Schema<DeviceSnapFileInformationList> {

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to obtain this stateless schema.
     */
    private static DeviceSnapFileInformationListSchema instance = new DeviceSnapFileInformationListSchema();


    private DeviceSnapFileInformationListSchema() {}

    public static DeviceSnapFileInformationListSchema getInstance() {
        return instance;
    }


     // Schema methods


    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "DeviceLogFileList";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Any name other than DeviceLogFileList maps to 0, which protostuff treats as no such
        // field; a null name throws NullPointerException from the string switch.
        switch (name) {
            case "DeviceLogFileList":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(DeviceSnapFileInformationList message) {
        // No field is required, so every message counts as complete, even one whose list is null.
        return true;
    }

    @Override
    public DeviceSnapFileInformationList newMessage() {
        return DeviceSnapFileInformationList.newBuilder().build();
    }

    @Override
    public String messageName() {
        return DeviceSnapFileInformationList.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return DeviceSnapFileInformationList.class.getName();
    }

    @Override
    public Class<? super DeviceSnapFileInformationList> typeClass() {
        return DeviceSnapFileInformationList.class;
    }



    @Override
    public void mergeFrom(Input input, DeviceSnapFileInformationList message) throws IOException {
        DeviceSnapFileInformationList.Builder b = message.toBuilder();
        
        // Loops until readFieldNumber yields 0, which marks the end of this message; each field-1
        // occurrence is one list element, so three occurrences append three entries in the order
        // read.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Passing null lets the element schema create a fresh element through its
                    // newMessage; that element is filled and then appended.
                    b.addDeviceLogFileList(input.mergeObject(null, DeviceSnapFileInformationSchema.getInstance()));
                    break;
                default:
                    // Unknown field numbers are handed back to the input so it can skip them and
                    // continue reading.
                    input.handleUnknownField(number, this);
            }
        }
    }


    @Override
    public void writeTo(Output output, DeviceSnapFileInformationList message) throws IOException {
        // A null or empty list writes nothing, so the field is absent on the wire; null entries
        // are skipped, so a list of [a, null, b] is written as two elements.
        if (message.getDeviceLogFileList() != null && !message.getDeviceLogFileList().isEmpty()) {
            for (DeviceSnapFileInformation m : message.getDeviceLogFileList()) {
                if (m != null) {
                    // The final true marks the field as repeated.
                    output.writeObject(1, m, DeviceSnapFileInformationSchema.getInstance(), true);
                }
            }            
        }

    }
}

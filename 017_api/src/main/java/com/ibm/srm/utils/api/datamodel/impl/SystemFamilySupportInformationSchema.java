/*
 * Protostuff schema for SystemFamilySupportInformation with two fields. Field 1 is systemType,
 * written as sint32. Field 2 is the support list, whose entries are written as enum numbers, one
 * record per constant. mergeFrom reads records into a builder made from the message until
 * readFieldNumber gives 0. writeTo leaves out a zero systemType and an empty or null list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SystemFamilySupportInformation;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SystemFamilySupportInformationSchema implements Schema<SystemFamilySupportInformation> {

    private static SystemFamilySupportInformationSchema instance = new SystemFamilySupportInformationSchema();

    private SystemFamilySupportInformationSchema (){

    }

    public static SystemFamilySupportInformationSchema getInstance(){
        return instance;
    }

    /**
     * Must stay in step with getFieldNumber: 2 maps to "support" here and back to 2 there. Other
     * numbers give null.
     */
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "systemType";
            case 2:
                return "support";
            default:
                return null;
        }
    }

    /**
     * Other names give 0, meaning no field.
     */
    public int getFieldNumber(String name) {
        switch (name) {
            case "systemType":
                return 1;
            case "support":
                return 2;
            default:
                return 0;
        }
    }

    public boolean isInitialized(SystemFamilySupportInformation message) {
        return true;
    }

    public SystemFamilySupportInformation newMessage() {
        return SystemFamilySupportInformation.newBuilder().build();
    }

    public String messageName() {
        return SystemFamilySupportInformation.class.getSimpleName();
    }

    public String messageFullName() {
        return SystemFamilySupportInformation.class.getName();
    }

    public Class<? super SystemFamilySupportInformation> typeClass() {
        return SystemFamilySupportInformation.class;
    }

    /**
     * Field 1 replaces systemType each time it appears, and each field 2 record appends one
     * constant. Unknown numbers go to handleUnknownField.
     */
    public void mergeFrom(Input input, SystemFamilySupportInformation message) throws IOException {
        SystemFamilySupportInformation.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // systemType is an int, so no narrowing cast is needed, unlike the short
                    // fields in SystemDomainMappingSchema.
                    builder.setSystemType(input.readSInt32());
                    break;
                case 2:
                    // If forNumber returns null, addSupport ignores it, so no null entry is
                    // stored.
                    builder.addSupport(SystemFamilySupportInformation.CollectionSupportInformation.forNumber(input.readEnum()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, SystemFamilySupportInformation message) throws IOException {
        // A zero systemType is not written, so a reader keeps 0 because field 1 never appears.
        if (message.getSystemType() != 0) {
            output.writeSInt32(1, message.getSystemType(), false);
        }
        if (message.getSupport() != null && message.getSupport().size() != 0) {
            for (com.ibm.srm.utils.api.datamodel.SystemFamilySupportInformation.CollectionSupportInformation obj : message.getSupport()) {
                // The wire carries each constant's number from getNumber, while the JSON form
                // handled by the builder uses its name.
                if(obj != null) output.writeEnum(2, obj.getNumber(), true);
            }
        }
    }
}

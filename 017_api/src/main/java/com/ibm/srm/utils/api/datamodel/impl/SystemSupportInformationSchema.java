/*
 * Maps a SystemSupportInformation to and from the protostuff wire form, giving each of its nine
 * string fields a number from 1 (customerNumber) to 9 (underContract). A single shared instance is
 * used here and by the list schema for nested elements. writeTo emits each non-null field under
 * its number, and mergeFrom reads fields in any order, passing each to the matching setter on the
 * builder from toBuilder until the input reports field 0. The numbers in getFieldName,
 * getFieldNumber, mergeFrom and writeTo must all agree, or a value ends up in the wrong field.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SystemSupportInformation;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/*
 * Schema definition for serializing and deserializing
 * SystemSupportInformation objects.
 *
 */
public class SystemSupportInformationSchema implements Schema<SystemSupportInformation> {
    /**
     * Created once at class load; SystemSupportInformationListSchema passes this instance for
     * every nested element.
     */
    private static SystemSupportInformationSchema instance = new SystemSupportInformationSchema();
    
    private SystemSupportInformationSchema() {}
    
    public static SystemSupportInformationSchema getInstance() {
        return instance;
    }

    /**
     * The name of the field of the message.
     */
    public String getFieldName(int number) {
        // Numbers 1 to 9 follow the order of the builder's fields; anything else gives null.
        switch (number) {
            case 1:
                return "customerNumber";
            case 2:
                return "countryCode";
            case 3:
                return "serialNumber";
            case 4:
                return "serialNumberFix";
            case 5:
                return "machineType";
            case 6:
                return "machineTypeFix";
            case 7:
                return "machineModel";
            case 8:
                return "underWarranty";
            case 9:
                return "underContract";
            default:
                return null;
        }
    }

    /**
     * The index of the field of the message.
     */
    public int getFieldNumber(String name) {
        // Names must match exactly, case included; unknown names give 0, and a null name throws
        // NullPointerException from the String switch.
        switch (name) {
            case "customerNumber":
                return 1;
            case "countryCode":
                return 2;
            case "serialNumber":
                return 3;
            case "serialNumberFix":
                return 4;
            case "machineType":
                return 5;
            case "machineTypeFix":
                return 6;
            case "machineModel":
                return 7;
            case "underWarranty":
                return 8;
            case "underContract":
                return 9;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(SystemSupportInformation message)
    {
        // No field is required, so a message with every field null still counts as complete.
        return true;
    }

    @Override
    public SystemSupportInformation newMessage()
    {
        return SystemSupportInformation.newBuilder().build();
    }

    public String messageName()
    {
        return SystemSupportInformation.class.getSimpleName();
    }

    public String messageFullName()
    {
        return SystemSupportInformation.class.getName();
    }

    public Class<? super SystemSupportInformation> typeClass()
    {
        return SystemSupportInformation.class;
    }

    @Override
    public void mergeFrom(Input input, SystemSupportInformation message) throws IOException
    {
        SystemSupportInformation.Builder builder = message.toBuilder();
        while(true) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                // 0 means the input has no more fields, which ends the read.
                case 0:
                    return;
                case 1:
                    // Each case pairs one wire number with one setter; fields may arrive in any
                    // order, and a repeated number overwrites, so field 3 read twice keeps the
                    // second serial number.
                    builder.setCustomerNumber(input.readString());
                    break;
                case 2:
                    builder.setCountryCode(input.readString());
                    break;
                case 3:
                    builder.setSerialNumber(input.readString());
                    break;
                case 4:
                    builder.setSerialNumberFix(input.readString());
                    break;
                case 5:
                    builder.setMachineType(input.readString());
                    break;
                case 6:
                    builder.setMachineTypeFix(input.readString());
                    break;
                case 7:
                    builder.setMachineModel(input.readString());
                    break;
                case 8:
                    builder.setUnderWarranty(input.readString());
                    break;
                case 9:
                    builder.setUnderContract(input.readString());
                    break;
                default:
                    // Unknown numbers are handed to the input rather than stored, so they never
                    // reach the builder.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, SystemSupportInformation message) throws IOException
    {
        // Only non-null fields are written, each as a single value (false for repeated); a record
        // with just customerNumber and underContract set emits fields 1 and 9 alone.
        if(message.getCustomerNumber() != null)
            output.writeString(1, message.getCustomerNumber(), false);

        if(message.getCountryCode() != null)
            output.writeString(2, message.getCountryCode(), false);

        if(message.getSerialNumber() != null)
            output.writeString(3, message.getSerialNumber(), false);

        if(message.getSerialNumberFix() != null)
            output.writeString(4, message.getSerialNumberFix(), false);

        if(message.getMachineType() != null)
            output.writeString(5, message.getMachineType(), false);

        if(message.getMachineTypeFix() != null)
            output.writeString(6, message.getMachineTypeFix(), false);

        if(message.getMachineModel() != null)
            output.writeString(7, message.getMachineModel(), false);

        if(message.getUnderWarranty() != null)
            output.writeString(8, message.getUnderWarranty(), false);

        // mergeFrom accepts fields in any order, so writing them as 1 to 9 is not needed for
        // reading back; the numbers themselves, though, must match getFieldNumber and mergeFrom.
        if(message.getUnderContract() != null)
            output.writeString(9, message.getUnderContract(), false);
    }
}

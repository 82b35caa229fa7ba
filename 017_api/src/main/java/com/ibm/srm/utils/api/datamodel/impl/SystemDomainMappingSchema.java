/*
 * Protostuff schema for SystemDomainMapping with six numbered fields: two short codes, three
 * strings and a repeated list of shorts. Short values are written as sint32, meaning zigzag
 * varints, and cast back to short when read. writeTo leaves out zero shorts, null strings and
 * empty lists. These are the values SystemDomainMappingBuilder.clear sets, so a cleared mapping
 * writes no fields.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SystemDomainMapping;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SystemDomainMappingSchema implements Schema<SystemDomainMapping> {

    private static SystemDomainMappingSchema instance = new SystemDomainMappingSchema();

    private SystemDomainMappingSchema (){

    }

    public static SystemDomainMappingSchema getInstance(){
        return instance;
    }

    /**
     * Must stay in step with getFieldNumber: 6 maps to "personalities" here and back to 6 there.
     * Numbers outside 1 to 6 give null.
     */
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "systemType";
            case 2:
                return "systemId";
            case 3:
                return "domainId";
            case 4:
                return "tenantId";
            case 5:
                return "familyType";
            case 6:
                return "personalities";
            default:
                return null;
        }
    }

    /**
     * Unknown names give 0, and matching is case-sensitive.
     */
    public int getFieldNumber(String name) {
        switch (name) {
            case "systemType":
                return 1;
            case "systemId":
                return 2;
            case "domainId":
                return 3;
            case "tenantId":
                return 4;
            case "familyType":
                return 5;
            case "personalities":
                return 6;
            default:
                return 0;
        }
    }

    public boolean isInitialized(SystemDomainMapping message) {
        return true;
    }

    public SystemDomainMapping newMessage() {
        return SystemDomainMapping.newBuilder().build();
    }

    public String messageName() {
        return SystemDomainMapping.class.getSimpleName();
    }

    public String messageFullName() {
        return SystemDomainMapping.class.getName();
    }

    public Class<? super SystemDomainMapping> typeClass() {
        return SystemDomainMapping.class;
    }

    /**
     * Each record is passed to a builder made from message. Scalar fields are replaced if they
     * appear again, and each personalities record appends one element. The loop ends when
     * readFieldNumber gives 0.
     */
    public void mergeFrom(Input input, SystemDomainMapping message) throws IOException {
        SystemDomainMapping.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // readSInt32 returns an int, and the cast keeps only the low 16 bits: a wire
                    // value of 70000 becomes 4464. Values written by writeTo always fit, because
                    // they start as shorts.
                    builder.setSystemType((short)input.readSInt32());
                    break;
                case 2:
                    builder.setSystemId(input.readString());
                    break;
                case 3:
                    builder.setDomainId(input.readString());
                    break;
                case 4:
                    builder.setTenantId(input.readString());
                    break;
                case 5:
                    builder.setFamilyType((short)input.readSInt32());
                    break;
                case 6:
                    // Each field 6 record adds one element through addPersonalities.
                    builder.addPersonalities((short)input.readSInt32());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, SystemDomainMapping message) throws IOException {
        // A zero systemType is not written, so a reader gets 0 by simply not seeing field 1.
        if (message.getSystemType() != 0) {
            // Zigzag encoding keeps small negative codes short: -3 is sent as 5 and 2 as 4.
            output.writeSInt32(1, message.getSystemType(), false);
        }
        if (message.getSystemId() != null) {
            output.writeString(2, message.getSystemId(), false);
        }
        if (message.getDomainId() != null) {
            output.writeString(3, message.getDomainId(), false);
        }
        if (message.getTenantId() != null) {
            output.writeString(4, message.getTenantId(), false);
        }
        if (message.getFamilyType() != 0) {
            output.writeSInt32(5, message.getFamilyType(), false);
        }
        // Unlike the scalar shorts, list elements are not checked for zero, so a personality of 0
        // is still written.
        if (message.getPersonalities() != null && message.getPersonalities().size() != 0) {
            for (java.lang.Short obj : message.getPersonalities()) {
                // Each non-null element is written as its own field 6 record with repeated set to
                // true, in list order.
                if(obj != null) output.writeSInt32(6, obj.shortValue(), true);
            }
        }
    }
}

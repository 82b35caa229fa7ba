/*
 * Protostuff schema for a zone member. Field 1 is a nested alias encoded by the ZoneAlias schema,
 * field 2 is the wwpn string and field 3 is the domainPortIndex string. mergeFrom reads field
 * numbers until the input returns 0 and applies each value through the builder from the message.
 * writeTo writes only the non-null fields.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ZoneAlias;
import com.ibm.srm.utils.api.datamodel.ZoneMember;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * {@link Schema} implementation for {@link com.ibm.srm.utils.api.datamodel.ZoneMember}
 */
public class ZoneMemberSchema implements Schema<ZoneMember> {
    
    // singleton
    private static ZoneMemberSchema instance = new ZoneMemberSchema();
    
    private ZoneMemberSchema() {
        
    }
    
    public static ZoneMemberSchema getInstance() {
        return ZoneMemberSchema.instance;
    }

    @Override
    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "alias";
            case 2:
                return "wwpn";
            case 3:
                return "domainPortIndex";
            default:
                // Unknown numbers give null, and unknown names below give 0, which is not a valid
                // field number.
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch(name) {
            case "alias":
                return 1;
            case "wwpn":
                return 2;
            case "domainPortIndex":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(ZoneMember message) {
        // No field is required, so every zone member counts as initialized.
        return true;
    }

    @Override
    public ZoneMember newMessage() {
        // Decoding starts from an empty member created through the public builder.
        return ZoneMember.newBuilder().build();
    }

    @Override
    public String messageName() {
        return ZoneMember.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return ZoneMember.class.getName();
    }

    @Override
    public Class<? super ZoneMember> typeClass() {
        return ZoneMember.class;
    }

    @Override
    public void mergeFrom(Input input, ZoneMember message) throws IOException {
        ZoneMember.Builder builder = message.toBuilder();
        loop: for(;;) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                case 0:
                    // readFieldNumber returns 0 at the end of the message, which ends the labelled
                    // loop.
                    break loop;
                case 1:
                    // A new alias is decoded from its schema because the target is null. If field
                    // 1 appears twice, the later alias replaces the earlier one.
                    builder.setAlias(input.mergeObject(null, ZoneAliasSchema.getInstance()));
                    break;
                case 2:
                    // The string fields are single-valued too, so a repeated occurrence overwrites
                    // the earlier value.
                    builder.setWwpn(input.readString());
                    break;
                case 3:
                    builder.setDomainPortIndex(input.readString());
                    break;
                default:
                    // Unrecognised field numbers are handed to the input so their data is skipped.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, ZoneMember message) throws IOException {
        // Each field is written at most once, with the repeated flag false. A member with only a
        // wwpn produces a single field 2 entry.
        if(message.getAlias() != null) {
            output.writeObject(1, message.getAlias(), ZoneAliasSchema.getInstance(), false);
        }
        if(message.getWwpn() != null) {
            output.writeString(2, message.getWwpn(), false);
        }
        if(message.getDomainPortIndex() != null) {
            output.writeString(3, message.getDomainPortIndex(), false);
        }
    }
}

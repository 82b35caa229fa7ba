/*
 * Protostuff schema that encodes a zone alias as field 1 for the name string and one field 2 entry
 * per alias member, handing member encoding to the AliasMember schema singleton. getFieldName and
 * getFieldNumber translate between those numbers and the key names. mergeFrom decodes fields until
 * the input reports field 0, and writeTo emits only the fields that hold data.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AliasMember;
import com.ibm.srm.utils.api.datamodel.ZoneAlias;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * {@link Schema} implementation for {@link com.ibm.srm.utils.api.datamodel.ZoneAlias}
 */
public class ZoneAliasSchema implements Schema<ZoneAlias> {
    
    // singleton
    private static ZoneAliasSchema instance = new ZoneAliasSchema();
    
    private ZoneAliasSchema() {
        
    }
    
    public static ZoneAliasSchema getInstance() {
        return ZoneAliasSchema.instance;
    }

    @Override
    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "name";
            case 2:
                return "members";
            default:
                // Unknown numbers map to null here, and unknown names map to 0 below, which is not
                // a valid field number.
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch(name) {
            case "name":
                return 1;
            case "members":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(ZoneAlias message) {
        // The message has no required fields, so every alias counts as initialized.
        return true;
    }

    @Override
    public ZoneAlias newMessage() {
        // Decoding starts from an empty alias created through the public builder.
        return ZoneAlias.newBuilder().build();
    }

    @Override
    public String messageName() {
        return ZoneAlias.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return ZoneAlias.class.getName();
    }

    @Override
    public Class<? super ZoneAlias> typeClass() {
        return ZoneAlias.class;
    }

    @Override
    public void mergeFrom(Input input, ZoneAlias message) throws IOException {
        // Each decoded value is applied through the builder that the message hands out.
        ZoneAlias.Builder builder = message.toBuilder();
        loop: for(;;) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                case 0:
                    // readFieldNumber returns 0 at the end of the message, which ends the labelled
                    // loop.
                    break loop;
                case 1:
                    builder.setName(input.readString());
                    break;
                case 2:
                    // Field 2 repeats. Each occurrence decodes one new member, created from the
                    // member schema because the target passed is null, and appends it.
                    builder.addMembers(input.mergeObject(null, AliasMemberSchema.getInstance()));
                    break;
                default:
                    // Field numbers other than 1 and 2 are passed back to the input so their data
                    // can be skipped.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, ZoneAlias message) throws IOException {
        if(message.getName() != null) {
            // The name is written only when it is non-null, and it is flagged as non-repeated.
            output.writeString(1, message.getName(), false);
        }
        // Each non-null member is written as its own field 2 entry flagged as repeated. For
        // members [a, null, b], two entries are written. A null or empty list writes nothing.
        if(message.getMembers() != null && message.getMembers().size() != 0) {
            for(AliasMember obj : message.getMembers()) {
                if(obj != null) {
                    output.writeObject(2, obj, AliasMemberSchema.getInstance(), true);
                }
            }
        }
    }
}

/*
 * Maps TopLevelSystemID to and from protostuff fields 1, 2, 3 and 5; number 4 has no field.
 * getInstance returns a single shared, stateless instance. mergeFrom reads numbers until 0 and
 * routes each value to a builder setter. writeTo writes only fields that differ from their
 * defaults.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TopLevelSystemIDSchema implements Schema<TopLevelSystemID> {

    private static TopLevelSystemIDSchema instance = new TopLevelSystemIDSchema();
    
    private TopLevelSystemIDSchema() {}
    
    public static TopLevelSystemIDSchema getInstance() {
        return instance;
    }
    
    @Override
    public String getFieldName(int number) {
        switch (number) {
        case 1: return "systemType";
        case 2: return "systemUUID";
        case 3: return "naturalKey";
        // Number 4 is unassigned, so a field 4 in the input is passed to handleUnknownField.
        case 5: return "osType";
        default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
        case "systemType": return 1;
        case "systemUUID": return 2;
        case "naturalKey": return 3;
        case "osType": return 5;
        // Unknown names map to 0, the number mergeFrom treats as the end of the message.
        default: return 0;
        }
    }
    
    @Override
    public boolean isInitialized(TopLevelSystemID message) {
        return true;
    }

    @Override
    public TopLevelSystemID newMessage() {
        return TopLevelSystemID.newBuilder().build();
    }
    
    @Override
    public String messageName() {
        return TopLevelSystemID.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return TopLevelSystemID.class.getName();
    }

    @Override
    public Class<? super TopLevelSystemID> typeClass() {
        return TopLevelSystemID.class;
    }

    @Override
    public void mergeFrom(Input input, TopLevelSystemID message) throws IOException {
        TopLevelSystemID.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // The zigzag int is cast to short without a range check: 40000 becomes -25536.
                builder.setSystemType((short) input.readSInt32());
                break;
            
            case 2:
                builder.setSystemUUID(input.readString());
                break;
            
            case 3:
                builder.setNaturalKey(input.readString());
                break;
            
            case 5:
                // osType keeps the full int range, so it needs no cast.
                builder.setOsType(input.readSInt32());
                break;
            
            default:
                input.handleUnknownField(number, this);
            }
        }      
    }

    @Override
    public void writeTo(Output output, TopLevelSystemID message) throws IOException {
        // Zero numbers and null strings are skipped, so they read back as unset, which has the
        // same value.
        if (message.getSystemType() != 0) {
            output.writeSInt32(1, message.getSystemType(), false);
        }
        if (message.getSystemUUID() != null) {
            output.writeString(2, message.getSystemUUID(), false);
        }
        if (message.getNaturalKey() != null) {
            output.writeString(3, message.getNaturalKey(), false);
        }
        if (message.getOsType() != 0) {
            output.writeSInt32(5, message.getOsType(), false);
        }
    }

}

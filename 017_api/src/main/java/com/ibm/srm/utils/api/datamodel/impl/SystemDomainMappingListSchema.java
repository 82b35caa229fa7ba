/*
 * Protostuff schema for SystemDomainMappingList, whose only field, number 1, holds the systems
 * list. Each entry is read and written through the shared SystemDomainMappingSchema instance. On
 * the wire the list is a series of separate field 1 nested messages, not a single array value.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SystemDomainMapping;
import com.ibm.srm.utils.api.datamodel.SystemDomainMappingList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SystemDomainMappingListSchema implements Schema<SystemDomainMappingList> {

    private static SystemDomainMappingListSchema instance = new SystemDomainMappingListSchema();

    private SystemDomainMappingListSchema (){

    }

    public static SystemDomainMappingListSchema getInstance(){
        return instance;
    }

    /**
     * Only field 1 exists, so any other number gives null.
     */
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "systems";
            default:
                return null;
        }
    }

    /**
     * Any name other than "systems" gives 0, which means no field.
     */
    public int getFieldNumber(String name) {
        switch (name) {
            case "systems":
                return 1;
            default:
                return 0;
        }
    }

    public boolean isInitialized(SystemDomainMappingList message) {
        return true;
    }

    public SystemDomainMappingList newMessage() {
        return SystemDomainMappingList.newBuilder().build();
    }

    public String messageName() {
        return SystemDomainMappingList.class.getSimpleName();
    }

    public String messageFullName() {
        return SystemDomainMappingList.class.getName();
    }

    public Class<? super SystemDomainMappingList> typeClass() {
        return SystemDomainMappingList.class;
    }

    /**
     * Each field 1 record appends one mapping to a builder made from message. The loop ends when
     * readFieldNumber gives 0, and unknown numbers go to handleUnknownField.
     */
    public void mergeFrom(Input input, SystemDomainMappingList message) throws IOException {
        SystemDomainMappingList.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Passing null makes each entry a new SystemDomainMapping rather than a merge
                    // into an existing one.
                    builder.addSystems(input.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.SystemDomainMappingSchema.getInstance()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, SystemDomainMappingList message) throws IOException {
        // A null or empty list writes nothing at all for this message.
        if (message.getSystems() != null && message.getSystems().size() != 0) {
            for (com.ibm.srm.utils.api.datamodel.SystemDomainMapping obj : message.getSystems()) {
                // Null entries are skipped, so a list of three with one null writes two records.
                if(obj != null) output.writeObject(1, obj, com.ibm.srm.utils.api.datamodel.impl.SystemDomainMappingSchema.getInstance(), true);
            }
        }
    }
}

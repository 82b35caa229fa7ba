/*
 * Maps TopLevelSystemComponentsFilter to and from protostuff's numbered fields 1 to 7, using one
 * shared, stateless instance. getFieldName and getFieldNumber translate between names and numbers.
 * mergeFrom reads field numbers until 0 and passes each value to a builder setter. writeTo emits
 * only fields that differ from their defaults, so a value of 0, false or null reads back the same
 * as unset.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TopLevelSystemComponentsFilterSchema implements Schema<TopLevelSystemComponentsFilter> {

    /**
     * Created eagerly when the class loads; the class holds no per-call state, so every caller
     * shares this one object.
     */
    private static TopLevelSystemComponentsFilterSchema instance = new TopLevelSystemComponentsFilterSchema();
    
    private TopLevelSystemComponentsFilterSchema() {}
    
    public static TopLevelSystemComponentsFilterSchema getInstance() {
        return instance;
    }
    
    @Override
    public String getFieldName(int number) {
        // Numbers 3 and 4 are the two oneof members; they match the comptypeCase values that the
        // builder stores.
        switch (number) {
        case 1: return "systemUUID";
        case 2: return "systemPersonality";
        case 3: return "componentType";
        case 4: return "relatedComponentType";
        case 5: return "relationshipType";
        case 6: return "allComponents";
        case 7: return "naturalKeys";
        default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
        case "systemUUID": return 1;
        case "systemPersonality": return 2;
        case "relationshipType": return 5;
        case "allComponents": return 6;
        case "naturalKeys": return 7;
        case "componentType": return 3;
        case "relatedComponentType": return 4;
        // 0 is returned for an unknown name; mergeFrom treats 0 as the end of the message, so no
        // field can use it.
        default: return 0;
        }
    }
    
    @Override
    public boolean isInitialized(TopLevelSystemComponentsFilter message) {
        return true;
    }

    @Override
    public TopLevelSystemComponentsFilter newMessage() {
        // Returns an empty message; build() returns the builder object itself.
        return TopLevelSystemComponentsFilter.newBuilder().build();
    }
    
    @Override
    public String messageName() {
        return TopLevelSystemComponentsFilter.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return TopLevelSystemComponentsFilter.class.getName();
    }

    @Override
    public Class<? super TopLevelSystemComponentsFilter> typeClass() {
        return TopLevelSystemComponentsFilter.class;
    }

    @Override
    public void mergeFrom(Input input, TopLevelSystemComponentsFilter message) throws IOException {
        TopLevelSystemComponentsFilter.Builder builder = message.toBuilder();
        // The loop has no condition and exits only through the return on field number 0.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                builder.setSystemUUID(input.readString());
                break;
            
            case 2:
                // Values arrive as zigzag sint32 and are narrowed by the cast without a range
                // check: 70000 becomes 4464 (70000 minus 65536).
                builder.setSystemPersonality((short) input.readSInt32());
                break;
            
            case 3:
                // If the stream holds both 3 and 4, the one read last decides the oneof, because
                // each setter overwrites comptype and its case.
                builder.setComponentType((short) input.readSInt32());
                break;
            
            case 4:
                builder.setRelatedComponentType((short) input.readSInt32());
                break;
            
            case 5:
                // The byte cast keeps only the low 8 bits: 300 becomes 44.
                builder.setRelationshipType((byte) input.readSInt32());
                break;
            
            case 6:
                // Any nonzero varint counts as true; writeTo only ever writes 1.
                builder.setAllComponents(input.readUInt32() != 0);
                break;
            
            case 7:
                // Each occurrence of field 7 appends one key, so repeated entries accumulate.
                builder.addNaturalKeys(input.readString());
                break;
            
            default:
                input.handleUnknownField(number, this);
            }
        }      
    }

    @Override
    public void writeTo(Output output, TopLevelSystemComponentsFilter message) throws IOException {
        // Defaults (null string, zero number, false) are skipped; nonzero short and byte values
        // are widened and written as zigzag sint32 to match the reads.
        if (message.getSystemUUID() != null) {
            output.writeString(1, message.getSystemUUID(), false);
        }
        if (message.getSystemPersonality() != 0) {
            output.writeSInt32(2, message.getSystemPersonality(), false);
        }
        if (message.getRelationshipType() != 0) {
            output.writeSInt32(5, message.getRelationshipType(), false);
        }
        if (message.isAllComponents()) {
            output.writeUInt32(6, 1, false);
        }
        if (message.getNaturalKeys() != null && message.getNaturalKeys().size() != 0) {
            for (String obj : message.getNaturalKeys()) {
                if (obj == null) continue;
                // Each non-null key is written under tag 7 with the repeated flag set; null
                // entries are dropped silently.
                output.writeString(7, obj, true);
            }
        }
        // Only the member named by the case is written, under its own field number; the default
        // branch is reached only if the case is some other value.
        if (message.getComptypeCase() != TopLevelSystemComponentsFilter.ComptypeCase.COMPTYPE_NOT_SET) {
            switch(message.getComptypeCase()) {
                case COMPONENTTYPE:
                    output.writeSInt32(3, message.getComponentType(), false);
                    break;
                
                case RELATEDCOMPONENTTYPE:
                    output.writeSInt32(4, message.getRelatedComponentType(), false);
                    break;
                
                default:
                    throw new IOException("The oneof is setup incorrectly");
            }
        }
    }

}

/*
 * Protostuff schema that writes a PropertyValuesRelationship as numbered fields and reads it back.
 * Its one field, number 1, is a map, and each key/value pair is carried in a Tuple. The inner
 * entry schema writes that Tuple as one repeated nested message, with the key as field 1 and the
 * PropertyValues as field 2; the PropertyValues itself is handled by PropertyValuesSchema. Reading
 * reverses this: each field-1 message is decoded into a Tuple, and the pair is put into the
 * builder as one map entry.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.PropertyValues;
import com.ibm.srm.utils.api.datamodel.PropertyValuesRelationship;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class PropertyValuesRelationshipSchema implements Schema<PropertyValuesRelationship> {
    
    /**
     * Shared singleton; the constructor is private, so getInstance is the only way to obtain it.
     */
    private static PropertyValuesRelationshipSchema instance = new PropertyValuesRelationshipSchema();
    /**
     * One entry-schema instance serves every map entry, both when writing and when reading.
     */
    private static final Schema<Tuple> propertyNameToValuesMapSchema = new PropertyNameToValuesMapSchema();
    
    
    private PropertyValuesRelationshipSchema() {
        super();
    }

    public static PropertyValuesRelationshipSchema getInstance() {
        return instance;
    }
    
    @Override
    public String getFieldName(int number) {
        switch(number) {
            case 1: return "propertyNameToValuesMap";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch(name) {
            case "propertyNameToValuesMap": return 1;
            // Returns 0 for an unknown name, the same number readFieldNumber uses to mark the end
            // of a message.
            default: return 0;
        }
    }

    @Override
    public boolean isInitialized(PropertyValuesRelationship message) {
        // No field is required, so every message counts as complete.
        return true;
    }

    @Override
    public PropertyValuesRelationship newMessage() {
        return PropertyValuesRelationship.newBuilder().build();
    }

    @Override
    public String messageName() {
        return PropertyValuesRelationship.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PropertyValuesRelationship.class.getName();
    }

    @Override
    public Class<? super PropertyValuesRelationship> typeClass() {
        return PropertyValuesRelationship.class;
    }

    @Override
    public void mergeFrom(Input input, PropertyValuesRelationship message) throws IOException {
        final PropertyValuesRelationship.Builder builder = message.toBuilder();
        while(true) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                // readFieldNumber returns 0 once the message ends, and that is the only way out of
                // this loop.
                case 0:
                    return;
                case 1:
                    Tuple propertyNameToValuesMapEntry = input.mergeObject(null, propertyNameToValuesMapSchema);
                    if (propertyNameToValuesMapEntry != null) {
                        // An entry that arrived without a key or without a value is dropped rather
                        // than put with a null half.
                        if (propertyNameToValuesMapEntry.obj1 != null && propertyNameToValuesMapEntry.obj2 != null) {
                            builder.putPropertyNameToValuesMap((String) propertyNameToValuesMapEntry.obj1, (PropertyValues) propertyNameToValuesMapEntry.obj2);
                        }
                    }
                    continue;
                default:
                    // Unknown field numbers are left to the input to handle, and the loop then
                    // goes on to the next field.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PropertyValuesRelationship message) throws IOException {
        // A null or empty map writes nothing, so the reader sees no field 1 and never creates a
        // map.
        if (message.getPropertyNameToValuesMap() != null && message.getPropertyNameToValuesMap().size() != 0) {
            for(Object key : message.getPropertyNameToValuesMap().keySet()) {
                if(key != null) {
                    Object value = message.getPropertyNameToValuesMap().get(key);
                    if (value != null) {
                        // A fresh Tuple is made for each entry, and the true flag marks field 1 as
                        // repeated. Example: {"a":v1,"b":v2} gives two field-1 messages, each
                        // holding a key string and a PropertyValues.
                        Tuple entry = new Tuple();
                        entry.obj1 = key;
                        entry.obj2 = value;
                        output.writeObject(1, entry, propertyNameToValuesMapSchema, true);
                    }
                }
            }
        }
    }

    private static class PropertyNameToValuesMapSchema extends TupleSchemaBase {
        @Override
        public void mergeFrom(Input input, Tuple message) throws IOException {
            while(true) {
                final int number = input.readFieldNumber(this);
                switch(number) {
                    case 0:
                        return;
                    case 1:
                    	message.obj1 = input.readString();
                        continue;
                    case 2:
                    	PropertyValuesSchema valueSchema = PropertyValuesSchema.getInstance();
                    	message.obj2 = input.mergeObject(null, valueSchema);
                        continue;
                    default:
                        // Unlike the outer schema, this entry schema treats an unknown field as
                        // bad data instead of skipping it.
                        throw new IOException("The map was incorrectly serialized");
                }
            }
        }

        @Override
        public void writeTo(Output output, Tuple message) throws IOException {
            // A pair with a null half is not written at all, which matches the reader's rule of
            // dropping such entries.
            if(message.obj1 != null && message.obj2 != null) {
            	output.writeString(1, (String) message.obj1, false);
            	output.writeObject(2, (PropertyValues) message.obj2, PropertyValuesSchema.getInstance(), false);
            }
        }
    }
}

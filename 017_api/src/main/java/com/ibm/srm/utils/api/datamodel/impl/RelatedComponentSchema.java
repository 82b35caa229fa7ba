/*
 * Protostuff schema that writes a RelatedComponent as two fields: field 1 is its ComponentID,
 * handled by ComponentIDSchema, and field 2 is its property map. Each map pair goes out as one
 * repeated nested message built from a Tuple by the inner entry schema, with the key as field 1
 * and the PropertyValue as field 2 through PropertyValueSchema. Reading walks the field numbers
 * until 0, setting the ID and putting each complete pair into the builder.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class RelatedComponentSchema implements Schema<RelatedComponent> {
    
    /**
     * Shared singleton; the private constructor leaves getInstance as the only way to get it.
     */
    private static RelatedComponentSchema instance = new RelatedComponentSchema();
    /**
     * One entry-schema instance handles every property pair, both when writing and when reading.
     */
    private static final Schema<Tuple> propertiesSchema = new PropertiesSchema();
    
    
    private RelatedComponentSchema() {
        super();
    }

    public static RelatedComponentSchema getInstance() {
        return instance;
    }
    
    @Override
    public String getFieldName(int number) {
        switch(number) {
            case 1: return "componentID";
            case 2: return "properties";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch(name) {
            case "componentID": return 1;
            case "properties": return 2;
            // 0 means there is no such field, the same value readFieldNumber returns at the end of
            // a message.
            default: return 0;
        }
    }

    @Override
    public boolean isInitialized(RelatedComponent message) {
        // No field is required, so any message passes.
        return true;
    }

    @Override
    public RelatedComponent newMessage() {
        return RelatedComponent.newBuilder().build();
    }

    @Override
    public String messageName() {
        return RelatedComponent.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return RelatedComponent.class.getName();
    }

    @Override
    public Class<? super RelatedComponent> typeClass() {
        return RelatedComponent.class;
    }

    @Override
    public void mergeFrom(Input input, RelatedComponent message) throws IOException {
        final RelatedComponent.Builder builder = message.toBuilder();
        while(true) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                case 0:
                    return;
                case 1:
		    		// A repeated field 1 replaces any earlier ID, so the last one in the stream
		    		// wins.
		    		builder.setComponentID(input.mergeObject(null, ComponentIDSchema.getInstance()));
                    continue;
                case 2:
                    Tuple propertiesEntry = input.mergeObject(null, propertiesSchema);
                    if (propertiesEntry != null) {
                        // A pair missing its key or its value is dropped rather than put.
                        if (propertiesEntry.obj1 != null && propertiesEntry.obj2 != null) {
                            builder.putProperties((String) propertiesEntry.obj1, (PropertyValue) propertiesEntry.obj2);
                        }
                    }
                    continue;
                default:
                    // Unknown field numbers are passed to the input's handler, and reading then
                    // continues with the next field.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, RelatedComponent message) throws IOException {
        // A null ID is left out, so the reader never calls setComponentID for it.
        if(message.getComponentID() != null) {
            output.writeObject(1, message.getComponentID(), ComponentIDSchema.getInstance(), false);
        }
        if (message.getProperties() != null && message.getProperties().size() != 0) {
            for(Object key : message.getProperties().keySet()) {
                if(key != null) {
                    Object value = message.getProperties().get(key);
                    if (value != null) {
                        Tuple entry = new Tuple();
                        entry.obj1 = key;
                        entry.obj2 = value;
                        // Example: properties {"size":p} writes one field-2 message holding the
                        // string "size" as field 1 and p as field 2.
                        output.writeObject(2, entry, propertiesSchema, true);
                    }
                }
            }
        }
    }

    private static class PropertiesSchema extends TupleSchemaBase {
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
                    	PropertyValueSchema valueSchema = PropertyValueSchema.getInstance();
                    	message.obj2 = input.mergeObject(null, valueSchema);
                        continue;
                    default:
                        // Inside a map entry, any field other than 1 or 2 is rejected instead of
                        // skipped.
                        throw new IOException("The map was incorrectly serialized");
                }
            }
        }

        @Override
        public void writeTo(Output output, Tuple message) throws IOException {
            // A pair with a null half writes nothing, which matches the reader's rule of dropping
            // incomplete pairs.
            if(message.obj1 != null && message.obj2 != null) {
            	output.writeString(1, (String) message.obj1, false);
            	output.writeObject(2, (PropertyValue) message.obj2, PropertyValueSchema.getInstance(), false);
            }
        }
    }
}

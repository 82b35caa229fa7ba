/*
 * Protostuff schema for RelatedComponents, whose one field, number 1, is repeated. Each list
 * element is written as a nested message by RelatedComponentSchema. Reading decodes each field-1
 * message and appends it through the builder, keeping the order of the stream.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class RelatedComponentsSchema implements Schema<RelatedComponents> {
    
    /**
     * Shared singleton; the constructor is private, so callers use getInstance.
     */
    private static RelatedComponentsSchema instance = new RelatedComponentsSchema();
    
    
    private RelatedComponentsSchema() {
        super();
    }

    public static RelatedComponentsSchema getInstance() {
        return instance;
    }
    
    @Override
    public String getFieldName(int number) {
        switch(number) {
            case 1: return "relatedComponents";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch(name) {
            case "relatedComponents": return 1;
            // Returns 0 for an unknown name, the same value that marks the end of a message when
            // reading.
            default: return 0;
        }
    }

    @Override
    public boolean isInitialized(RelatedComponents message) {
        // No field is required, so every message is treated as complete.
        return true;
    }

    @Override
    public RelatedComponents newMessage() {
        return RelatedComponents.newBuilder().build();
    }

    @Override
    public String messageName() {
        return RelatedComponents.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return RelatedComponents.class.getName();
    }

    @Override
    public Class<? super RelatedComponents> typeClass() {
        return RelatedComponents.class;
    }

    @Override
    public void mergeFrom(Input input, RelatedComponents message) throws IOException {
        final RelatedComponents.Builder builder = message.toBuilder();
        while(true) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                case 0:
                    return;
                case 1:
                    Object relatedComponentsObj = input.mergeObject(null, RelatedComponentSchema.getInstance());
		    		// Each occurrence adds one element: a list of three writes three field-1
		    		// messages and reads back as three adds.
		    		builder.addRelatedComponents((RelatedComponent) relatedComponentsObj);
                    continue;
                default:
                    // Unknown field numbers go to the input's handler, and the loop keeps reading.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, RelatedComponents message) throws IOException {
        // A null or empty list writes nothing, and null elements are skipped, so they do not come
        // back on reading.
        if(message.getRelatedComponents() != null && message.getRelatedComponents().size() != 0) {
            for(RelatedComponent obj : message.getRelatedComponents()) {
                if(obj != null) {
                    output.writeObject(1, obj, RelatedComponentSchema.getInstance(), true);
                }
            }
        }
    }
}

/*
 * Protostuff schema for PropertyValues, a message whose only field, number 1, is a list of
 * PropertyValue objects. Each list element is written as its own nested message through
 * PropertyValueSchema. Reading adds each decoded element to a builder in the order the elements
 * arrive.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.PropertyValues;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class PropertyValuesSchema implements Schema<PropertyValues> {
    
    /**
     * Shared singleton, reached only through getInstance because the constructor is private.
     */
    private static PropertyValuesSchema instance = new PropertyValuesSchema();
    
    
    private PropertyValuesSchema() {
        super();
    }

    public static PropertyValuesSchema getInstance() {
        return instance;
    }
    
    @Override
    public String getFieldName(int number) {
        switch(number) {
            case 1: return "propertyValues";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch(name) {
            case "propertyValues": return 1;
            default: return 0;
        }
    }

    @Override
    public boolean isInitialized(PropertyValues message) {
        return true;
    }

    @Override
    public PropertyValues newMessage() {
        return PropertyValues.newBuilder().build();
    }

    @Override
    public String messageName() {
        return PropertyValues.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PropertyValues.class.getName();
    }

    @Override
    public Class<? super PropertyValues> typeClass() {
        return PropertyValues.class;
    }

    @Override
    public void mergeFrom(Input input, PropertyValues message) throws IOException {
        final PropertyValues.Builder builder = message.toBuilder();
        while(true) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                // A field number of 0 marks the end of the message and is the loop's only exit.
                case 0:
                    return;
                case 1:
                    Object propertyValuesObj = input.mergeObject(null, PropertyValueSchema.getInstance());
		    		// Each field-1 occurrence appends one element, so repeated occurrences rebuild
		    		// the list in stream order.
		    		builder.addPropertyValues((PropertyValue) propertyValuesObj);
                    continue;
                default:
                    // Unknown field numbers go to the input's own handler, and the loop then
                    // continues.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PropertyValues message) throws IOException {
        // A null or empty list writes nothing. Null elements are skipped, so the list read back
        // can be shorter than the one written: [p, null, q] comes back as two elements.
        if(message.getPropertyValues() != null && message.getPropertyValues().size() != 0) {
            for(PropertyValue obj : message.getPropertyValues()) {
                if(obj != null) {
                    output.writeObject(1, obj, PropertyValueSchema.getInstance(), true);
                }
            }
        }
    }
}

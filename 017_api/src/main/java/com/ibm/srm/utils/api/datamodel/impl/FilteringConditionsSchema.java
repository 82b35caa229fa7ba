/*
 * Serializes FilteringConditions with protostuff, using field 1 for each condition and field 2 for
 * the logical expression string. Each condition is delegated to FilteringConditionSchema. Callers
 * share the single instance from getInstance. mergeFrom reads field numbers until the input
 * returns 0 and applies each value through the message's builder. writeTo emits every non-null
 * condition as its own field-1 entry, and after them the expression if it is set.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.FilteringCondition;
import com.ibm.srm.utils.api.datamodel.FilteringConditions;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Protostuff schema implementation for FilteringConditions, which represents filtering conditions.
 */
public class FilteringConditionsSchema implements Schema<FilteringConditions> {
    
    /**
     * The instance is created eagerly when the class loads; the private constructor keeps it the
     * only one.
     */
    private static FilteringConditionsSchema instance = new FilteringConditionsSchema();
    
    private FilteringConditionsSchema() {
        super();
    }
    
    public static FilteringConditionsSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        // This switch and the one in getFieldNumber must stay exact inverses. Unknown values give
        // null here and 0 there, and 0 is not a valid protobuf field number.
        switch (number) {
            case 1:
                return "conditions";
            case 2:
                return "logicalExpression";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
            case "conditions":
                return 1;
            case "logicalExpression":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(FilteringConditions message) {
        // No field is required, so any message counts as complete.
        return true;
    }

    @Override
    public FilteringConditions newMessage() {
        // A new message is an empty FilteringConditions produced through a fresh builder.
        return FilteringConditions.newBuilder().build();
    }

    @Override
    public String messageName() {
        return FilteringConditions.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return FilteringConditions.class.getName();
    }

    @Override
    public Class<? super FilteringConditions> typeClass() {
        return FilteringConditions.class;
    }

    @Override
    public void mergeFrom(Input input, FilteringConditions message) throws IOException {
        FilteringConditions.Builder builder = message.toBuilder();
        int number;
        // readFieldNumber returns 0 when the message ends, and that ends the loop.
        while ((number = input.readFieldNumber(this)) != 0) {
            switch (number) {
                case 1:
                    // Each field-1 occurrence decodes into a new object (the null first argument)
                    // and is appended, so repeated entries build up in wire order.
                    builder.addConditions(input.mergeObject(null, FilteringConditionSchema.getInstance()));
                    break;
                case 2:
                    // If field 2 appears more than once, the last value read wins.
                    builder.setLogicalExpression(input.readString());
                    break;
                default:
                    // Numbers other than 1 and 2 are passed to the Input implementation to handle.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, FilteringConditions message) throws IOException {
        // A null or empty list writes nothing for field 1.
        if (message.getConditions() != null && message.getConditions().size() != 0) {
            // repeated type: FilteringCondition
            for (FilteringCondition obj : message.getConditions()) {
                if (obj != null) {
                    // The repeated flag is true and each element gets its own field-1 tag; null
                    // elements are skipped.
                    output.writeObject(1, obj, FilteringConditionSchema.getInstance(), true);
                }
            }
        }
        if (message.getLogicalExpression() != null) {
            // Only a null expression is omitted; an empty string is still written.
            output.writeString(2, message.getLogicalExpression(), false);
        }
     }
}

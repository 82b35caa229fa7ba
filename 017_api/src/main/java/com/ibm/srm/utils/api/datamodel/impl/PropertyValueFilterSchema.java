/*
 * Protostuff schema for PropertyValueFilter using four field numbers: 1 for the property string, 2
 * for the statistic enum, 3 for the condition enum and 4 for the nested PropertyValue. writeTo
 * skips null fields and enums whose number is 0, so a default filter writes nothing. mergeFrom
 * reads fields in whatever order they arrive and hands each to the message's builder, stopping at
 * field 0. The nested value goes through the PropertyValueSchema singleton, and one shared
 * instance of this schema is exposed via getInstance().
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ConditionOperator;
import com.ibm.srm.utils.api.datamodel.MetricStatisticsType;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.PropertyValueFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class PropertyValueFilterSchema implements Schema<PropertyValueFilter> {
    private static PropertyValueFilterSchema instance = new PropertyValueFilterSchema();

    private PropertyValueFilterSchema() {
    }

    public static PropertyValueFilterSchema getInstance() {
        return instance;
    }


    @Override
    public String getFieldName(final int number) {
        switch (number) {
            case 1:
                return "property";
            case 2:
                return "statistic";
            case 3:
                return "condition";
            case 4:
                return "value";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(final String name) {
        switch (name) {
            case "property":
                return 1;
            case "statistic":
                return 2;
            case "condition":
                return 3;
            case "value":
                return 4;
            default:
                // Unknown names map to 0, the number that also ends mergeFrom's loop, so 0 never
                // names a real field.
                return 0;
        }
    }

    @Override
    public boolean isInitialized(final PropertyValueFilter message) {
        // No field is required, so every message counts as complete.
        return true;
    }

    @Override
    public PropertyValueFilter newMessage() {
        return PropertyValueFilter.newBuilder().build();
    }

    @Override
    public String messageName() {
        return PropertyValueFilter.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PropertyValueFilter.class.getName();
    }

    @Override
    public Class<? super PropertyValueFilter> typeClass() {
        return PropertyValueFilter.class;
    }

    @Override
    public void mergeFrom(final Input input, final PropertyValueFilter message) throws IOException {
        final PropertyValueFilter.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    builder.setProperty(input.readString());
                    break;
                case 2:
                    // The wire holds the enum number; forNumber turns it back into a constant, and
                    // setStatistic swaps a null result for the number-0 constant.
                    builder.setStatistic(MetricStatisticsType.forNumber(input.readEnum()));
                    break;
                case 3:
                    builder.setCondition(ConditionOperator.forNumber(input.readEnum()));
                    break;
                case 4:
                    // Passing null lets protostuff create a fresh PropertyValue through
                    // PropertyValueSchema.newMessage and fill it from the nested bytes; setValue
                    // then replaces any earlier value rather than merging into it.
                    builder.setValue(input.mergeObject(null, PropertyValueSchema.getInstance()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(final Output output, final PropertyValueFilter message) throws IOException {
        if (message.getProperty() != null) {
            output.writeString(1, message.getProperty(), false);
        }
        // Number 0 is never written, so after a round trip such a statistic is simply absent from
        // the wire; the condition below follows the same rule.
        if (message.getStatistic() != null && message.getStatistic().getNumber() != 0) {
            output.writeEnum(2, message.getStatistic().getNumber(), false);
        }
        if (message.getCondition() != null && message.getCondition().getNumber() != 0) {
            output.writeEnum(3, message.getCondition().getNumber(), false);
        }
        if (message.getValue() != null) {
            output.writeObject(4, message.getValue(), PropertyValueSchema.getInstance(), false);
        }
    }
}

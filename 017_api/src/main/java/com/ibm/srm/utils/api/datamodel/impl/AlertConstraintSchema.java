/*
 * Serializes AlertConstraint messages with protostuff, giving each of the seven fields a fixed tag
 * number from 1 to 7. writeTo emits only fields holding a non-null or non-zero value. mergeFrom
 * reads tags until the input reports 0 and passes each decoded value to a setter on the builder
 * obtained from the message. getInstance hands out one shared instance, which keeps no per-call
 * state.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AlertConstraint;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class AlertConstraintSchema implements Schema<AlertConstraint> {
    /**
     * Created when the class loads; the private constructor makes every caller share this one
     * object.
     */
    private static AlertConstraintSchema instance = new AlertConstraintSchema();

    private AlertConstraintSchema() {
    }

    public static AlertConstraintSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        // Tag numbers here must match getFieldNumber, mergeFrom and writeTo; an unknown number
        // gives null.
        switch (number) {
            case 1:
                return "name";
            case 2:
                return "operator";
            case 3:
                return "propertyValue";
            case 4:
                return "metricValue";
            case 5:
                return "unit";
            case 6:
                return "type";
            case 7:
                return "metricUnit";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
            case "name":
                return 1;
            case "operator":
                return 2;
            case "propertyValue":
                return 3;
            case "metricValue":
                return 4;
            case "unit":
                return 5;
            case "type":
                return 6;
            case "metricUnit":
                return 7;
            default:
                // 0 marks an unknown name, since real tags start at 1.
                return 0;
        }
    }

    @Override
    public boolean isInitialized(AlertConstraint message) {
        // No field is required, so any message counts as complete.
        return true;
    }

    @Override
    public AlertConstraint newMessage() {
        return AlertConstraint.newBuilder().build();
    }

    @Override
    public String messageName() {
        return AlertConstraint.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return AlertConstraint.class.getName();
    }

    @Override
    public Class<? super AlertConstraint> typeClass() {
        return AlertConstraint.class;
    }

    @Override
    public void mergeFrom(Input input, AlertConstraint message) throws IOException {
        AlertConstraint.Builder builder = message.toBuilder();

        // The loop ends only when readFieldNumber returns 0. Fields may arrive in any order, and a
        // tag seen twice overwrites the earlier value.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    builder.setName(input.readString());
                    break;
                case 2:
                    builder.setOperator(input.readString());
                    break;
                case 3:
                    // mergeObject with null starts a fresh PropertyValue instead of merging into
                    // the current one, so the nested value is replaced whole.
                    builder.setPropertyValue(input.mergeObject(null, PropertyValueSchema.getInstance()));
                    break;
                case 4:
                    builder.setMetricValue(input.readDouble());
                    break;
                case 5:
                    // The sint32 is narrowed to byte, so only -128 to 127 survive unchanged; a
                    // stream value of 300 becomes 44.
                    builder.setUnit((byte)input.readSInt32());
                    break;
                case 6:
                    builder.setType((byte)input.readSInt32());
                    break;
                case 7:
                    builder.setMetricUnit((byte)input.readSInt32());
                    break;
                default:
                    // Unrecognised tags go to the input's own handling rather than failing here.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, AlertConstraint message) throws IOException {
        if (message.getName() != null) {
            output.writeString(1, message.getName(), false);
        }
        if (message.getOperator() != null) {
            output.writeString(2, message.getOperator(), false);
        }
        if (message.getPropertyValue() != null) {
            output.writeObject(3, message.getPropertyValue(), PropertyValueSchema.getInstance(), false);
        }
        // Default values are left out: a metricValue of 0.0 writes nothing, and the reader keeps
        // whatever the fresh message already holds.
        if (message.getMetricValue() != 0d) {
            output.writeDouble(4, message.getMetricValue(), false);
        }
        if (message.getUnit() != 0) {
            // Written as sint32, whose zigzag form keeps small negative bytes such as -1 to a
            // single wire byte.
            output.writeSInt32(5, message.getUnit(), false);
        }
        if (message.getType() != 0) {
            output.writeSInt32(6, message.getType(), false);
        }
        if (message.getMetricUnit() != 0) {
            output.writeSInt32(7, message.getMetricUnit(), false);
        }
    }
}

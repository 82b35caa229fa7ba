/*
 * Serializes AlertDefinitionAction with protostuff as five repeated fields, tags 1 to 5. writeTo
 * emits one entry per non-null element and skips null or empty lists, while nested definitions go
 * through AlertDefinitionSchema. mergeFrom reads tags until 0 and hands each value to the matching
 * add method of the builder from toBuilder, so repeated tags accumulate instead of overwriting.
 * getInstance returns a single instance that holds no state.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AlertDefinition;
import com.ibm.srm.utils.api.datamodel.AlertDefinitionAction;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class AlertDefinitionActionSchema implements Schema<AlertDefinitionAction> {
    /**
     * One shared instance, created at class load; the private constructor keeps it the only one.
     */
    private static AlertDefinitionActionSchema instance = new AlertDefinitionActionSchema();

    private AlertDefinitionActionSchema() {
    }

    public static AlertDefinitionActionSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        // Tag numbers must agree with getFieldNumber, mergeFrom and writeTo.
        switch (number) {
            case 1:
                return "addAlertDefinitions";
            case 2:
                return "enableDefinitionUUIDs";
            case 3:
                return "disableDefinitionUUIDs";
            case 4:
                return "deleteDefinitionUUIDs";
            case 5:
                return "updateAlertDefinitions";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
            case "addAlertDefinitions":
                return 1;
            case "enableDefinitionUUIDs":
                return 2;
            case "disableDefinitionUUIDs":
                return 3;
            case "deleteDefinitionUUIDs":
                return 4;
            case "updateAlertDefinitions":
                return 5;
            default:
                // 0 means unknown, as no field uses tag 0.
                return 0;
        }
    }

    @Override
    public boolean isInitialized(AlertDefinitionAction message) {
        // No field is required, so every message passes.
        return true;
    }

    @Override
    public AlertDefinitionAction newMessage() {
        return AlertDefinitionAction.newBuilder().build();
    }

    @Override
    public String messageName() {
        return AlertDefinitionAction.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return AlertDefinitionAction.class.getName();
    }

    @Override
    public Class<? super AlertDefinitionAction> typeClass() {
        return AlertDefinitionAction.class;
    }

    @Override
    public void mergeFrom(Input input, AlertDefinitionAction message) throws IOException {
        AlertDefinitionAction.Builder builder = message.toBuilder();

        // Each occurrence of a tag adds one element in stream order: three tag-2 entries give
        // three enable UUIDs, appended after any already present.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // mergeObject with null starts a new AlertDefinition for every entry, so each
                    // one becomes a separate list element.
                    builder.addAddAlertDefinitions(input.mergeObject(null, AlertDefinitionSchema.getInstance()));
                    break;
                case 2:
                    builder.addEnableDefinitionUUIDs(input.readString());
                    break;
                case 3:
                    builder.addDisableDefinitionUUIDs(input.readString());
                    break;
                case 4:
                    builder.addDeleteDefinitionUUIDs(input.readString());
                    break;
                case 5:
                    builder.addUpdateAlertDefinitions(input.mergeObject(null, AlertDefinitionSchema.getInstance()));
                    break;
                default:
                    // Unknown tags go to the input's own handling rather than failing here.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, AlertDefinitionAction message) throws IOException {
        // Empty and null lists write nothing, so after decoding such a field keeps whatever the
        // fresh message holds.
        if (message.getAddAlertDefinitions() != null && message.getAddAlertDefinitions().size() != 0) {
            for (AlertDefinition obj : message.getAddAlertDefinitions()) {
                // Null elements are skipped, so [a, null, b] is written as two entries and comes
                // back with two elements.
                if (obj != null) {
                    // The final true marks the field as repeated, which lets the same tag be
                    // written once per element.
                    output.writeObject(1, obj, AlertDefinitionSchema.getInstance(), true);
                }
            }
        }
        if (message.getEnableDefinitionUUIDs() != null && message.getEnableDefinitionUUIDs().size() != 0) {
            for (String obj : message.getEnableDefinitionUUIDs()) {
                if (obj != null) {
                    output.writeString(2, obj, true);
                }
            }
        }
        if (message.getDisableDefinitionUUIDs() != null && message.getDisableDefinitionUUIDs().size() != 0) {
            for (String obj : message.getDisableDefinitionUUIDs()) {
                if (obj != null) {
                    output.writeString(3, obj, true);
                }
            }
        }
        if (message.getDeleteDefinitionUUIDs() != null && message.getDeleteDefinitionUUIDs().size() != 0) {
            for (String obj : message.getDeleteDefinitionUUIDs()) {
                if (obj != null) {
                    output.writeString(4, obj, true);
                }
            }
        }
        if (message.getUpdateAlertDefinitions() != null && message.getUpdateAlertDefinitions().size() != 0) {
            for (AlertDefinition obj : message.getUpdateAlertDefinitions()) {
                if (obj != null) {
                    output.writeObject(5, obj, AlertDefinitionSchema.getInstance(), true);
                }
            }
        }
    }
}

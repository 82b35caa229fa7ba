/*
 * A Protostuff Schema for AlertDefinitionList, with one repeated field, number 1,
 * "alertDefinitions". Each element is written and read as a nested message through the
 * AlertDefinitionSchema singleton. Reading works through message.toBuilder(), adding one
 * definition per occurrence of field 1. Writing emits nothing for a null or empty list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AlertDefinition;
import com.ibm.srm.utils.api.datamodel.AlertDefinitionList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class AlertDefinitionListSchema implements Schema<AlertDefinitionList> {

    /**
     * The single shared instance; the private constructor keeps other code from making more.
     */
    private static AlertDefinitionListSchema instance = new AlertDefinitionListSchema();

    private AlertDefinitionListSchema() {
    }

    public static AlertDefinitionListSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        switch (number) {
        case 1:
            return "alertDefinitions"; //$NON-NLS-1$
        default:
            // Any number other than 1 has no name here.
            return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
        case "alertDefinitions": //$NON-NLS-1$
            return 1;
        default:
            // 0 is returned for unknown names, and 0 is also the end-of-message marker in
            // mergeFrom.
            return 0;
        }
    }

    @Override
    public boolean isInitialized(AlertDefinitionList message) {
        return true;
    }

    @Override
    public AlertDefinitionList newMessage() {
        return AlertDefinitionList.newBuilder().build();
    }

    @Override
    public String messageName() {
        return AlertDefinitionList.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return AlertDefinitionList.class.getName();
    }

    @Override
    public Class<? super AlertDefinitionList> typeClass() {
        return AlertDefinitionList.class;
    }

    @Override
    public void mergeFrom(Input input, AlertDefinitionList message) throws IOException {
        AlertDefinitionList.Builder builder = message.toBuilder();
        // readFieldNumber yields 0 once the input holds no more fields, which ends the loop;
        // unknown numbers go to handleUnknownField.
        LOOP: for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                break LOOP;
            case 1:
                // Passing null asks Protostuff to create a new AlertDefinition from the schema;
                // each occurrence of field 1 adds one more list element.
                builder.addAlertDefinitions(input.mergeObject((AlertDefinition)null, AlertDefinitionSchema.getInstance()));
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, AlertDefinitionList message) throws IOException {
        // A null or empty list writes nothing, and null elements are skipped. Reading such output
        // back gives an empty list, so nulls are not preserved.
        if (message.getAlertDefinitions() != null && message.getAlertDefinitions().size() != 0) {
            for (AlertDefinition obj : message.getAlertDefinitions()) {
                if (obj != null)
                    output.writeObject(1, obj, AlertDefinitionSchema.getInstance(), true);
            }
        }
    }
}

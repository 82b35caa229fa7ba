/*
 * Converts TopLevelSystemAvailableMetrics messages to and from protostuff form using two fields:
 * number 1 holds systemUUID as a string, and number 2 repeats nested ComponentTypeAvailableMetrics
 * messages. Nested elements are read and written through the shared
 * ComponentTypeAvailableMetricsSchema instance. TopLevelSystemAvailableMetricsListSchema in turn
 * calls this schema once for each element of its own list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentTypeAvailableMetrics;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemAvailableMetrics;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Schema for ProtoStuff serialization.
 */
public class TopLevelSystemAvailableMetricsSchema implements Schema<TopLevelSystemAvailableMetrics> {

    /**
     * Single shared instance, built at class load; the list schema reaches it through getInstance.
     */
    private static TopLevelSystemAvailableMetricsSchema instance = new TopLevelSystemAvailableMetricsSchema();

    private TopLevelSystemAvailableMetricsSchema() {
    }

    public static TopLevelSystemAvailableMetricsSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "systemUUID";
            case 2:
                return "componentTypeMetrics";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Lookup is exact and case-sensitive; any other name yields 0, a number no field uses.
        switch (name) {
            case "systemUUID":
                return 1;
            case "componentTypeMetrics":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(TopLevelSystemAvailableMetrics message) {
        return true;
    }

    @Override
    public TopLevelSystemAvailableMetrics newMessage() {
        return TopLevelSystemAvailableMetrics.newBuilder().build();
    }

    @Override
    public String messageName() {
        return TopLevelSystemAvailableMetrics.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return TopLevelSystemAvailableMetrics.class.getName();
    }

    @Override
    public Class<? super TopLevelSystemAvailableMetrics> typeClass() {
        return TopLevelSystemAvailableMetrics.class;
    }

    @Override
    public void mergeFrom(Input input, TopLevelSystemAvailableMetrics message) throws IOException {
        TopLevelSystemAvailableMetrics.Builder builder = message.toBuilder();

        int number = 0;
        while(true) {
            // Fields may arrive in any order and may repeat: a second field 1 calls setSystemUUID
            // again, each field 2 appends one element, and 0 from readFieldNumber ends the
            // message.
            number = input.readFieldNumber(this);
            switch(number) {
                case 0:
                    return;

                case 1:
                    builder.setSystemUUID(input.readString());
                    break;
                case 2:
                    // mergeObject is given null, so the nested schema creates a fresh element for
                    // every occurrence instead of merging into an existing one.
                    builder.addComponentTypeMetrics(input.mergeObject(null, ComponentTypeAvailableMetricsSchema.getInstance()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, TopLevelSystemAvailableMetrics message) throws IOException {
        // A null UUID is left out of the output. The list skips null, empty and null-element cases
        // the same way the list schema does, writing one field-2 entry per non-null element.
        if (message.getSystemUUID() != null)
            output.writeString(1, message.getSystemUUID(), false);
        if (message.getComponentTypeMetrics() != null && message.getComponentTypeMetrics().size() != 0) {
            for (ComponentTypeAvailableMetrics obj : message.getComponentTypeMetrics()) {
                if (obj == null) continue;
                output.writeObject(2, obj, ComponentTypeAvailableMetricsSchema.getInstance(), true);
            }
        }
    }

}

/*
 * Converts TopLevelSystemAvailableMetricsList messages to and from protostuff form, where field 1,
 * the only field, carries the systemMetrics list as repeated nested messages. Reading and writing
 * both pass each element to the shared TopLevelSystemAvailableMetricsSchema instance, which
 * handles one element at a time.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.TopLevelSystemAvailableMetrics;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemAvailableMetricsList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Schema for ProtoStuff serialization.
 */
public class TopLevelSystemAvailableMetricsListSchema implements Schema<TopLevelSystemAvailableMetricsList> {

    /**
     * Created once at class load and never replaced; the schema keeps no per-message state, so
     * this one object serves every caller.
     */
    private static TopLevelSystemAvailableMetricsListSchema instance = new TopLevelSystemAvailableMetricsListSchema();

    private TopLevelSystemAvailableMetricsListSchema() {
    }

    public static TopLevelSystemAvailableMetricsListSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "systemMetrics";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Any other name yields 0, a number no field uses and the one mergeFrom treats as end of
        // input.
        switch (name) {
            case "systemMetrics":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(TopLevelSystemAvailableMetricsList message) {
        // No field is required, so every message counts as complete.
        return true;
    }

    @Override
    public TopLevelSystemAvailableMetricsList newMessage() {
        return TopLevelSystemAvailableMetricsList.newBuilder().build();
    }

    @Override
    public String messageName() {
        return TopLevelSystemAvailableMetricsList.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return TopLevelSystemAvailableMetricsList.class.getName();
    }

    @Override
    public Class<? super TopLevelSystemAvailableMetricsList> typeClass() {
        return TopLevelSystemAvailableMetricsList.class;
    }

    @Override
    public void mergeFrom(Input input, TopLevelSystemAvailableMetricsList message) throws IOException {
        TopLevelSystemAvailableMetricsList.Builder builder = message.toBuilder();

        int number = 0;
        while(true) {
            // readFieldNumber returns 0 when the input has no more fields, which ends the loop;
            // each field-1 occurrence appends one element, so elements accumulate in read order.
            number = input.readFieldNumber(this);
            switch(number) {
                case 0:
                    return;

                case 1:
                    builder.addSystemMetrics(input.mergeObject(null, TopLevelSystemAvailableMetricsSchema.getInstance()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, TopLevelSystemAvailableMetricsList message) throws IOException {
        // A null or empty list writes nothing and null elements are skipped, so a list [a, null,
        // b] produces two field-1 entries; the true flag marks field 1 as repeated.
        if (message.getSystemMetrics() != null && message.getSystemMetrics().size() != 0) {
            for (TopLevelSystemAvailableMetrics obj : message.getSystemMetrics()) {
                if (obj == null) continue;
                output.writeObject(1, obj, TopLevelSystemAvailableMetricsSchema.getInstance(), true);
            }
        }
    }

}

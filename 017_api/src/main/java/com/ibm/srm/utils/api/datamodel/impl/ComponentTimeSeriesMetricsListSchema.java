/*
 * Tells protostuff how to encode ComponentTimeSeriesMetricsList: the list becomes repeated field
 * 1, and each element is a nested message encoded by ComponentTimeSeriesMetricsSchema. A single
 * instance is shared through getInstance. The field lookups only know "metricsList" and 1,
 * returning null or 0 for anything else.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetricsList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ComponentTimeSeriesMetricsListSchema implements Schema<ComponentTimeSeriesMetricsList> {
    private static ComponentTimeSeriesMetricsListSchema instance = new ComponentTimeSeriesMetricsListSchema();
    
    private ComponentTimeSeriesMetricsListSchema() {}
    public static ComponentTimeSeriesMetricsListSchema getInstance() { return instance; }

    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "metricsList";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name) {
        // A null name makes the String switch throw NullPointerException instead of returning 0.
        switch (name) {
            case "metricsList":
                return 1;
            default:
                return 0;
        }
    }

    public boolean isInitialized(ComponentTimeSeriesMetricsList message) { return true; }

    public ComponentTimeSeriesMetricsList newMessage() { return ComponentTimeSeriesMetricsList.newBuilder().build(); }
    
    public String messageName() { return ComponentTimeSeriesMetricsList.class.getSimpleName(); }

    public String messageFullName() { return ComponentTimeSeriesMetricsList.class.getName(); }

    public Class<? super ComponentTimeSeriesMetricsList> typeClass() { return ComponentTimeSeriesMetricsList.class; }

    /**
     * Decoded elements go to a builder taken from the message, and each field-1 occurrence appends
     * one element in stream order.
     */
    public void mergeFrom(Input input, ComponentTimeSeriesMetricsList message) throws IOException {
        ComponentTimeSeriesMetricsList.Builder builder = message.toBuilder();
        
        // Field number 0 marks the end of the message and returns. Any other unrecognized number
        // is handed to handleUnknownField, so it does not stop the read.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:    
                builder.addMetricsList(input.mergeObject(null, ComponentTimeSeriesMetricsSchema.getInstance()));    
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, ComponentTimeSeriesMetricsList message) throws IOException {
        // A null or empty list writes nothing, and null elements are skipped, so reading back
        // gives only the non-null elements, in their original order.
        if (message.getMetricsList() != null && message.getMetricsList().size() != 0) {
            for( ComponentTimeSeriesMetrics obj : message.getMetricsList()) {
                if (obj != null) {
                    output.writeObject(1, obj, ComponentTimeSeriesMetricsSchema.getInstance(), true);
                }
            }
        }
    }

}

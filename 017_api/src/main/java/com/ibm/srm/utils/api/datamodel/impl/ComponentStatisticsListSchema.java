/*
 * Tells protostuff how to encode ComponentStatisticsList: each list element becomes one occurrence
 * of repeated field 1, encoded as a nested message by ComponentStatisticsSchema. One shared
 * instance is reached through getInstance. The name and number lookups translate between
 * "componentStatistics" and 1, giving null or 0 for anything else.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentStatistics;
import com.ibm.srm.utils.api.datamodel.ComponentStatisticsList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ComponentStatisticsListSchema implements Schema<ComponentStatisticsList> {
    private static ComponentStatisticsListSchema instance = new ComponentStatisticsListSchema();
    
    private ComponentStatisticsListSchema() {}
    public static ComponentStatisticsListSchema getInstance() { return instance; }

    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "componentStatistics";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name) {
        // A null name makes the String switch throw NullPointerException instead of returning 0.
        switch (name) {
            case "componentStatistics":
                return 1;
            default:
                return 0;
        }
    }

    public boolean isInitialized(ComponentStatisticsList message) { return true; }

    public ComponentStatisticsList newMessage() { return ComponentStatisticsList.newBuilder().build(); }
    
    public String messageName() { return ComponentStatisticsList.class.getSimpleName(); }

    public String messageFullName() { return ComponentStatisticsList.class.getName(); }

    public Class<? super ComponentStatisticsList> typeClass() { return ComponentStatisticsList.class; }

    public void mergeFrom(Input input, ComponentStatisticsList message) throws IOException {
        ComponentStatisticsList.Builder builder = message.toBuilder();
        
        // Field numbers are read until 0, which ends the message. Each field-1 occurrence adds one
        // decoded element in stream order, and any other number goes to handleUnknownField, so it
        // does not stop the read.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:    
                builder.addComponentStatistics(input.mergeObject(null, ComponentStatisticsSchema.getInstance()));    
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, ComponentStatisticsList message) throws IOException {
    	// A null or empty list writes nothing, and null elements are skipped, so a list of three
    	// with one null reads back as two elements.
    	if (message.getComponentStatistics() != null && message.getComponentStatistics().size() != 0) {
    	    for( ComponentStatistics obj : message.getComponentStatistics()) {
    	        if (obj != null) {
                    output.writeObject(1, obj, ComponentStatisticsSchema.getInstance(), true);
    	        }
    	    }
    	}
    }

}

/*
 * Maps TopLevelSystemFilter to and from protostuff fields: 1 and 2 hold the timestamps, and 3
 * holds repeated nested ComponentFilter messages handled by ComponentFilterSchema. getInstance
 * returns a single shared, stateless instance. mergeFrom reads field numbers until 0 and applies
 * each one through the message's builder. writeTo skips default values and writes each filter as
 * its own nested message.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TopLevelSystemFilterSchema implements Schema<TopLevelSystemFilter> {

    private static TopLevelSystemFilterSchema instance = new TopLevelSystemFilterSchema();
    
    private TopLevelSystemFilterSchema() {}
    
    public static TopLevelSystemFilterSchema getInstance() {
        return instance;
    }
    
    @Override
    public String getFieldName(int number) {
        switch (number) {
        case 1: return "startTimestamp";
        case 2: return "endTimestamp";
        case 3: return "componentFilters";
        default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
        case "startTimestamp": return 1;
        case "endTimestamp": return 2;
        case "componentFilters": return 3;
        // 0 is returned for an unknown name; it is never a real field number, because mergeFrom
        // stops on 0.
        default: return 0;
        }
    }
    
    @Override
    public boolean isInitialized(TopLevelSystemFilter message) {
        return true;
    }

    @Override
    public TopLevelSystemFilter newMessage() {
        return TopLevelSystemFilter.newBuilder().build();
    }
    
    @Override
    public String messageName() {
        return TopLevelSystemFilter.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return TopLevelSystemFilter.class.getName();
    }

    @Override
    public Class<? super TopLevelSystemFilter> typeClass() {
        return TopLevelSystemFilter.class;
    }

    @Override
    public void mergeFrom(Input input, TopLevelSystemFilter message) throws IOException {
        TopLevelSystemFilter.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // Timestamps use zigzag sint64, so the full long range, including negative values,
                // round-trips.
                builder.setStartTimestamp(input.readSInt64());
                break;
            
            case 2:
                builder.setEndTimestamp(input.readSInt64());
                break;
            
            case 3:
                // Passing null to mergeObject lets ComponentFilterSchema create a new filter for
                // each occurrence; each occurrence appends one entry.
                builder.addComponentFilters(input.mergeObject(null, ComponentFilterSchema.getInstance()));
                break;
            
            default:
                // Any number other than 1 to 3 is handed back to the input to deal with.
                input.handleUnknownField(number, this);
            }
        }      
    }

    @Override
    public void writeTo(Output output, TopLevelSystemFilter message) throws IOException {
        // A zero timestamp is omitted, so after a round trip it cannot be told apart from one that
        // was never set.
        if (message.getStartTimestamp() != 0) {
            output.writeSInt64(1, message.getStartTimestamp(), false);
        }
        if (message.getEndTimestamp() != 0) {
            output.writeSInt64(2, message.getEndTimestamp(), false);
        }
        if (message.getComponentFilters() != null && message.getComponentFilters().size() != 0) {
            for (ComponentFilter obj : message.getComponentFilters()) {
                if (obj == null) continue;
                // Each non-null filter is written as a nested message under tag 3 with the
                // repeated flag set.
                output.writeObject(3, obj, ComponentFilterSchema.getInstance(), true);
            }
        }
    }

}

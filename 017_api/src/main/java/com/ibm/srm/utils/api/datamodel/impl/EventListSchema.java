/*
 * Maps EventList to and from protostuff's numbered-field format. Field 1 repeats one Event per
 * entry, encoded through EventSchema, and fields 2 and 3 hold the requested and total event counts
 * as signed varints. getInstance returns the single shared instance, and the numbers used by
 * getFieldName, getFieldNumber, mergeFrom and writeTo must agree.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Event;
import com.ibm.srm.utils.api.datamodel.EventList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class EventListSchema implements Schema<EventList>{

    private static EventListSchema instance = new EventListSchema();

    private EventListSchema(){
        
    }
    
    public static EventListSchema getInstance(){
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        String res = null;
        switch(number){
        case 1:
            res = "events";
            break;
        case 2:
            res = "requestEventCount";
            break;
        case 3:
            res = "totalEventCount";
            break;
        }
        return res;
    }

    @Override
    public int getFieldNumber(String name) {
        int res = 0;
        // Unknown names give 0, the value mergeFrom treats as the end of a message.
        switch(name){
        case "events":
            res = 1;
            break;
        case "requestEventCount":
            res = 2;
            break;
        case "totalEventCount":
            res = 3;
            break;
        }
        return res;
    }

    @Override
    public boolean isInitialized(EventList message) {

        return true;
    }

    @Override
    public EventList newMessage() {
        return EventList.newBuilder().build();
    }

    @Override
    public String messageName() {
        return EventList.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return EventList.class.getName();
    }

    @Override
    public Class<? super EventList> typeClass() {
        return EventList.class;
    }

    @Override
    public void mergeFrom(Input input, EventList message) throws IOException {
        EventList.Builder builder = message.toBuilder();
        // Stops when readFieldNumber returns 0; numbers above 3 go to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // Appends one Event per field-1 entry, in the order they appear in the stream.
                builder.addEvents(input.mergeObject(null, EventSchema.getInstance()));
                break;
                
            case 2:
                // readSInt32 must pair with writeSInt32 below. Its zigzag encoding keeps small
                // negatives short: for example, -1 is written as 1 and read back as -1.
                builder.setRequestEventCount(input.readSInt32());
                break;
                
            case 3:
                builder.setTotalEventCount(input.readSInt32());
                break;
                
            default:
                input.handleUnknownField(number, this);
                break;
            }
        }
    }

    @Override
    public void writeTo(Output output, EventList message) throws IOException {
        
        if (message.getEvents() != null && message.getEvents().size() != 0) {
            for (Event obj : message.getEvents()) {
                if (obj != null) {
                    output.writeObject(1, obj, EventSchema.getInstance(), true);
                }
            }
        }
        
        
        // Zero counts are not written, so reading into a message whose count is already 5 leaves
        // it at 5 rather than resetting it to 0.
        if (message.getRequestEventCount() != 0) {
            output.writeSInt32(2, message.getRequestEventCount(), false);
        }
        
        
        if (message.getTotalEventCount() != 0) {
            output.writeSInt32(3, message.getTotalEventCount(), false);
        }
        
    }

}

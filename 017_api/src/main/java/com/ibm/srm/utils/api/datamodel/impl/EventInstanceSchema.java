/*
 * Maps EventInstance to and from protostuff's numbered-field format. Field 1 holds detail rows,
 * field 2 the instance UUID and field 3 component violations, and nested elements are handed to
 * EventDetailRowsSchema and AlertComponentViolationsSchema. getInstance returns the one shared
 * instance. The numbers used in getFieldName, getFieldNumber, mergeFrom and writeTo must agree, or
 * data written under one number is read back into another field.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AlertComponentViolations;
import com.ibm.srm.utils.api.datamodel.EventDetailRows;
import com.ibm.srm.utils.api.datamodel.EventInstance;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class EventInstanceSchema implements Schema<EventInstance>{

    /**
     * Created when the class loads; the private constructor makes this the only instance.
     */
    private static EventInstanceSchema instance = new EventInstanceSchema();

    private EventInstanceSchema(){
        
    }
    
    public static EventInstanceSchema getInstance(){
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        String res = null;
        switch(number){
        case 1:
            res = "details";
            break;
        case 2:
            res = "instanceUUID";
            break;
        case 3:
            res = "componentsViolations";
            break;
        }
        return res;
    }

    @Override
    public int getFieldNumber(String name) {
        int res = 0;
        // Unrecognised names give 0, the same value mergeFrom reads as the end of a message.
        switch(name){
        case "details":
            res = 1;
            break;
        case "instanceUUID":
            res = 2;
            break;
        case "componentsViolations":
            res = 3;
            break;
        }
        return res;
    }

    @Override
    public boolean isInitialized(EventInstance message) {

        return true;
    }

    @Override
    public EventInstance newMessage() {
        return EventInstance.newBuilder().build();
    }

    @Override
    public String messageName() {
        return EventInstance.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return EventInstance.class.getName();
    }

    @Override
    public Class<? super EventInstance> typeClass() {
        return EventInstance.class;
    }

    @Override
    public void mergeFrom(Input input, EventInstance message) throws IOException {
        EventInstance.Builder builder = message.toBuilder();
        // Loops until readFieldNumber returns 0, which marks the end of this message's fields.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // Each field-1 entry carries one element, so a list of three rows arrives as three
                // entries and is rebuilt by three addDetails calls. Passing null to mergeObject
                // builds a fresh nested object.
                builder.addDetails(input.mergeObject(null, EventDetailRowsSchema.getInstance()));
                break;
                
            case 2:
                builder.setInstanceUUID(input.readString());
                break;
                
            case 3:
                builder.addComponentsViolations(input.mergeObject(null, AlertComponentViolationsSchema.getInstance()));
                break;
                
            default:
                // Numbers other than 1 to 3 are handed back to the input to skip or keep.
                input.handleUnknownField(number, this);
                break;
            }
        }
    }

    @Override
    public void writeTo(Output output, EventInstance message) throws IOException {
        
        // A null or empty list writes nothing, and null elements are skipped, so reading back
        // yields only the non-null entries.
        if (message.getDetails() != null && message.getDetails().size() != 0) {
            for (EventDetailRows obj : message.getDetails()) {
                if (obj != null) {
                    output.writeObject(1, obj, EventDetailRowsSchema.getInstance(), true);
                }
            }
        }
        
        
        // A null UUID is omitted, so reading the data into an existing message leaves its current
        // UUID in place.
        if (message.getInstanceUUID() != null) {
            output.writeString(2, message.getInstanceUUID(), false);
        }
        
        
        if (message.getComponentsViolations() != null && message.getComponentsViolations().size() != 0) {
            for (AlertComponentViolations obj : message.getComponentsViolations()) {
                if (obj != null) {
                    output.writeObject(3, obj, AlertComponentViolationsSchema.getInstance(), true);
                }
            }
        }
        
    }

}

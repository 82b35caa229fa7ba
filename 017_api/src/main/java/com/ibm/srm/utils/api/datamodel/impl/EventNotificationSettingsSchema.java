/*
 * Maps EventNotificationSettings to and from protostuff's numbered-field format, where field 1
 * carries the email strings, one per entry. getInstance returns the one shared instance. mergeFrom
 * appends each string it reads through the builder, and writeTo emits each non-null string.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.EventNotificationSettings;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class EventNotificationSettingsSchema implements Schema<EventNotificationSettings>{

    private static EventNotificationSettingsSchema instance = new EventNotificationSettingsSchema();

    private EventNotificationSettingsSchema(){
        
    }
    
    public static EventNotificationSettingsSchema getInstance(){
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        String res = null;
        // Only 1 is a known number; any other gives null.
        switch(number){
        case 1:
            res = "emails";
            break;
        }
        return res;
    }

    @Override
    public int getFieldNumber(String name) {
        int res = 0;
        // Any name other than "emails" gives 0.
        switch(name){
        case "emails":
            res = 1;
            break;
        }
        return res;
    }

    @Override
    public boolean isInitialized(EventNotificationSettings message) {

        // No field is required, so every message counts as complete.
        return true;
    }

    @Override
    public EventNotificationSettings newMessage() {
        return EventNotificationSettings.newBuilder().build();
    }

    @Override
    public String messageName() {
        return EventNotificationSettings.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return EventNotificationSettings.class.getName();
    }

    @Override
    public Class<? super EventNotificationSettings> typeClass() {
        return EventNotificationSettings.class;
    }

    @Override
    public void mergeFrom(Input input, EventNotificationSettings message) throws IOException {
        EventNotificationSettings.Builder builder = message.toBuilder();
        // Reads until field number 0 marks the end; any other unknown number goes to
        // handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // Each entry appends one string, so a list written as ["a", "b"] arrives as two
                // field-1 entries and two addEmails calls, keeping its order.
                builder.addEmails(input.readString());
                break;
                
            default:
                input.handleUnknownField(number, this);
                break;
            }
        }
    }

    @Override
    public void writeTo(Output output, EventNotificationSettings message) throws IOException {
        
        // A null or empty list writes nothing, and null strings are dropped, so a three-item list
        // with one null reads back with two items.
        if (message.getEmails() != null && message.getEmails().size() != 0) {
            for (String obj : message.getEmails()) {
                if (obj != null) {
                    // The true flag marks field 1 as repeated.
                    output.writeString(1, obj, true);
                }
            }
        }
        
    }

}

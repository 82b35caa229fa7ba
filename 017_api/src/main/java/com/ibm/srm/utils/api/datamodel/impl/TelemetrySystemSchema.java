/*
 * Protostuff schema for TelemetrySystem: userId travels as a single string under tag 1, and
 * pageNames as one tag-2 string per element. writeTo skips a null userId, null or empty lists and
 * null names. mergeFrom reads tags until the end marker, setting userId and appending each page
 * name in order. One shared instance is exposed through getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.TelemetrySystem;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TelemetrySystemSchema implements Schema<TelemetrySystem> {

    /**
     * Single eagerly created instance; the private constructor prevents others.
     */
    private static TelemetrySystemSchema instance = new TelemetrySystemSchema();

    private TelemetrySystemSchema() {
    }

    public static TelemetrySystemSchema getInstance() {
        return instance;
    }

    /**
     * Inverse of getFieldNumber; other numbers give null.
     */
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "userId";
            case 2:
                return "pageNames";
        }
        return null;
    }

    /**
     * Unknown names give 0, which mergeFrom reads as end of message; a null name throws
     * NullPointerException.
     */
    public int getFieldNumber(String name) {
        switch(name) {
            case "userId": return 1;
            case "pageNames": return 2;
        }
        return 0;
    }
    
    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(TelemetrySystem message) {
        return true;
    }
    
    public TelemetrySystem newMessage() {
        return TelemetrySystem.newBuilder().build();
    }
    
    public String messageName() {
        return TelemetrySystem.class.getSimpleName();
    }
    
    public String messageFullName() {
        return TelemetrySystem.class.getName();
    }
        
    public Class<? super TelemetrySystem> typeClass() {
        return TelemetrySystem.class;
    }

    /** 
     * Constructs (reads) a TelemetrySystem message.
     */
    public void mergeFrom(Input input, TelemetrySystem message) throws IOException {
        TelemetrySystem.Builder builder = message.toBuilder();
        // Fields may come in any order; a repeated tag 1 keeps the last userId, while every tag 2
        // adds another page name.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {            
                case 0: {
                    return;
                }
                case 1: {
                    builder.setUserId(input.readString());
                    break;
                }
                case 2: {
                    // Each tag-2 entry appends one name, so two entries yield two names in that
                    // order.
                    builder.addPageNames(input.readString());
                    break;
                }
                default: {
                    // Unknown tags are passed to the Input so decoding continues past them.
                    input.handleUnknownField(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(Output output, TelemetrySystem message) throws IOException {
        // fields holding their default values are skipped
        if (message.getUserId() != null) output.writeString(1, message.getUserId(), false);
        // A null or empty list writes nothing and null names are skipped; for example, [a, null,
        // b] is written as two tag-2 entries, a then b.
        if (message.getPageNames() != null && message.getPageNames().size()!=0)
            for (String obj: message.getPageNames())
                if (obj!=null) output.writeString(2, obj, true);
    }
}
